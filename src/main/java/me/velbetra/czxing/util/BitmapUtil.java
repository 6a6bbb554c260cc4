package me.velbetra.czxing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapUtil {

    /**
     * Returns a copy of the QR bitmap with the logo scaled into its middle, a sixth of the short
     * side wide, so the code still decodes.
     */
    public static Bitmap addLogoInQRCode(Bitmap qrBitmap, Bitmap logo) {
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        Bitmap bitmap = qrBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int size = Math.min(width, height) / 6;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return bitmap;
    }
}
