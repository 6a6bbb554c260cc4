/*
 * Tints a ProgressBar's progress drawable with a color given as text, such as "#FF0000", keeping
 * the drawable's shape through SRC_IN.
 */
package com.obneno.am;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

public class WidgetStyler {
    // 修改进度条颜色
    public void 进度条颜色(ProgressBar progressBar, String color) {
        progressBar.getProgressDrawable().setColorFilter(
                Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }
}
