/*
 * Checks and requests two Android permissions for a given Activity: write access to external
 * storage through the runtime permission dialog, and the system-settings write permission through
 * the system settings screen. Both requests are asynchronous. The answer arrives later in the
 * Activity's own callbacks, matched by the request code, so any value returned here reflects the
 * state before the user answered.
 */
package Android_M.Permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Collection {
    /**
     * The Activity's onActivityResult sees this code when the user leaves the settings screen
     * opened by onCreate below.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS_PERMISSION = 1;
    public final static int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1;

    //动态申请读写扩展卡权限
    public static int 申请授权读写权限(Activity context)
    {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and the dialog is
        // requested only in the denied case.
        int permissionCheck = ContextCompat.checkSelfPermission( context,
                                          "android.permission.WRITE_EXTERNAL_STORAGE" );

        if ( permissionCheck != PackageManager.PERMISSION_GRANTED )
        {
            ActivityCompat.requestPermissions( context,
                                               new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" },
                                               REQUEST_CODE_WRITE_EXTERNAL_STORAGE );
        }
        // This is the status from before the request, so a caller that gets DENIED must wait for
        // onRequestPermissionsResult with REQUEST_CODE_WRITE_EXTERNAL_STORAGE.
        return permissionCheck;
    }
    
    //检测读写扩展卡权限
    public int 是否授权读写权限(Activity context)
    {
        return ActivityCompat.checkSelfPermission( context,
                                                   "android.permission.WRITE_EXTERNAL_STORAGE" );
    }

    //检测修改系统设置权限
    public void onCreate( Activity context)
    {
        // Settings.System.canWrite exists only from API 23, so nothing is requested on older
        // versions.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            if ( !Settings.System.canWrite( context ) )
            {
                //如果未授权则请求授权
                Intent intent = new Intent( Settings.ACTION_MANAGE_WRITE_SETTINGS );
                // The package URI opens the settings page for this app alone rather than the list
                // of all apps.
                intent.setData( Uri.parse( "package:" + context.getPackageName() ) );
                context.startActivityForResult( intent, REQUEST_CODE_WRITE_SETTINGS_PERMISSION );
            }
        }
    }

    //判断系统权限修改权限
    public boolean 系统修改权限( Activity activity )
    {
        // canWrite is called directly, so callers must already be running on API 23 or later.
        return Settings.System.canWrite( activity );
    }
}
