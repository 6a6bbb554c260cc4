/*
 * Static getters return drawable resource IDs from the app's R class, while the three placeholder
 * methods return the constant 0 instead of a resource.
 */
package com.velririo;

import com.SolmeVia.apm.R;

public class ImageResources {

    // Get the ID of the left arrow drawable resource
    public static int backArrowIcon() {
        return R.drawable.material_ic_keyboard_arrow_left_black_24dp;
    }

    public static int notificationIcon() {
        return R.drawable.notification_icon;
    }

    public static int placeholder2() {
        return 0;
    }

    public static int placeholder20() {
        return 0;
    }

    public static int placeholder3() {
        return 0;
    }
}
