/*
 * Builds barcode bitmaps through the native czxing library. The public overloads fill in defaults
 * (black, square QR_CODE, or CODE_128 for bar codes) and all end in the private write, which asks
 * native writeCode for the pixel colours and wraps them in a bitmap, adding a logo when one is
 * given.
 */
package me.velbetra.czxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import me.velbetra.czxing.util.BitmapUtil;

public class BarcodeWriter {
    static {
        // Loaded when the class initialises, so the native writeCode is bound before any write
        // runs.
        System.loadLibrary("czxing");
    }

    public Bitmap write(String contents, int size) {
        return write(contents, size, Color.BLACK);
    }

    public Bitmap write(String contents, int size, int color) {
        return write(contents, size, color, null);
    }

    public Bitmap write(String contents, int size, int color, Bitmap logoBitmap) {
        return write(contents, size, size, color, BarcodeFormat.QR_CODE, logoBitmap);
    }

    public Bitmap writeBarCode(String contents, int width, int height) {
        return writeBarCode(contents, width, height, Color.BLACK);
    }

    public Bitmap writeBarCode(String contents, int width, int height, BarcodeFormat format) {
        return write(contents, width, height, Color.BLACK, format, null);
    }

    public Bitmap writeBarCode(String contents, int width, int height, int color) {
        return write(contents, width, height, color, BarcodeFormat.CODE_128, null);
    }

    private Bitmap write(String contents, int width, int height, int color, BarcodeFormat format, Bitmap logoBitmap) {
        Bitmap bitmap = null;
        Object[] out = new Object[1];
        // The format is passed by its enum name; a result of -1 or lower leaves bitmap null,
        // otherwise out[0] holds the int[] of width*height colours for createBitmap.
        int result = BarcodeWriter.writeCode(contents, width, height, color, format.name(), out);
        if (result > -1) {
            int[] rgb = (int[]) out[0];
            bitmap = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888);
            if (logoBitmap != null) {
                bitmap = BitmapUtil.addLogoInQRCode(bitmap, logoBitmap);
            }
        }
        return bitmap;
    }

    public static native int writeCode(String contents, int width, int height, int color, String format, Object[] out);

}
