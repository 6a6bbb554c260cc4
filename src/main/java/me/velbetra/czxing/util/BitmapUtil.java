package me.velbetra.czxing.util;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Returns a copy of the QR bitmap with the logo scaled into its middle, a sixth of the short
     * side wide, so the code still decodes.
     */
    public static Bitmap addLogoInQRCode(Bitmap qrBitmap, Bitmap logo) {
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        int size = Math.max(1, Math.min(width, height) / 6);
        int[] pixels = new int[size * size];
        Bitmap.createScaledBitmap(logo, size, size, true).getPixels(pixels, 0, size, 0, 0, size, size);
        Bitmap bitmap = qrBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.setPixels(pixels, 0, size, (width - size) / 2, (height - size) / 2, size, size);
        return bitmap;
    }
}
