/*
 * Encodes text as a ZXing QR matrix, renders it as black modules on a transparent bitmap, paints a
 * logo bitmap over the centre, and shows the result in the given ImageView. setQrCode drives the
 * flow and toBitmap does the rendering.
 */
package com.quavovo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    private ImageView imageView;

    /**
     * Encoding failures are only printed, so the view keeps whatever image it had before.
     */
    public void setQrCode(ImageView imageView, Bitmap rBitmap, String data, int width, int height) {
        try {
            // 高容错级别，使中心图片遮住的模块仍可识别；UTF-8 保留中文
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, height, hints);
            imageView.setImageBitmap(toBitmap(bitMatrix,rBitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix,Bitmap rBitmap) {
        int width = matrix.getWidth(); // 获取位图的宽
        int height = matrix.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 申请一块大小为宽高乘积的整型数组空间
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一张空位图
        Canvas canvas = new Canvas(bitmap); // 创建一张画布
        // 遍历位图的所有像素信息，其中true表示有填充像素块，false表示空白处
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) { // true表示填充像素
                    pixels[y * width + x] = 0xff000000; // 位图设置黑色像素块
                } else { // false表示空白处
                    // Transparent pixels let whatever is behind the ImageView show through the
                    // light areas of the code.
                    pixels[y * width + x] = 0x00000000; // 位图不设置像素值
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // 中心图片的边长为二维码短边的六分之一
        int size = Math.min(width, height)/6;
        // Centres the logo square: a 600x600 matrix gives size 100 and left and top 250, so the
        // logo covers 250 to 350 on both axes.
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Rect destRect = new Rect(left, top, left + size, top + size);
        // The canvas wraps the same bitmap, so the logo is scaled into destRect on top of the code
        // in the bitmap that is returned.
        canvas.drawBitmap(rBitmap,null,destRect,null);
        return bitmap;
    }
}
