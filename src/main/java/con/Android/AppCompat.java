/*
 * Checks and requests the camera runtime permission for an activity, using request code 100, which
 * the activity receives back in onRequestPermissionsResult.
 */
package con.Android;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AppCompat {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    /**
     * Requests only when the permission is not yet granted, whereas 申请相机权限 requests regardless of
     * the current state.
     */
    public void Compa(Activity a){
        if (ContextCompat.checkSelfPermission(a, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(a,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    public boolean 是否授权(Activity a) {
        return ContextCompat.checkSelfPermission(a,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void 申请相机权限(Activity a) {
        ActivityCompat.requestPermissions(a,
                new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST_CODE);
    }

}
