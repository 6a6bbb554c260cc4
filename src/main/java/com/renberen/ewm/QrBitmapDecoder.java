/*
 * Decodes a barcode from an Android Bitmap with ZXing. The pixels are copied row by row into an
 * ARGB array, wrapped as a luminance source, binarised and passed to a MultiFormatReader, which
 * tries each format it supports.
 */
package com.renberen.ewm;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class QrBitmapDecoder {
	public static Result scanQRCodeFromBitmap(Bitmap bitmap){
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w*h]; bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		RGBLuminanceSource source = new RGBLuminanceSource(w,h,pixels);  // 使用像素数组创建RGBLuminanceSource
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));  // 使用RGBLuminanceSource创建BinaryBitmap
		MultiFormatReader reader = new MultiFormatReader();  // 创建一个MultiFormatReader对象来解码二维码
		// Stays null when no code is found or decoding throws, because the exception is discarded,
		// so callers must check for null.
		Result decodeResult = null;
		try{
			decodeResult = reader.decode(binaryBitmap);  // 获取解码结果
		}
		catch(Exception e){} 
		return decodeResult;
	}
}
