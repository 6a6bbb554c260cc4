/*
 * Robolectric tests for the app's Android helpers: camera and storage permission checks and
 * requests, the write-settings and battery-optimization settings screens, progress bar tinting and
 * two drawable resource ids. Each test reads its results back through Robolectric shadows. The
 * shadows record requested permissions and started activities, and let the test grant permissions
 * or change app-op and power-manager state between calls. Most checks come in pairs, first with
 * the permission or exemption absent and then present, to show that a request or screen happens
 * only in the first case.
 */
package com.B;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.ProgressBar;

import Android_M.Permission.Collection;
import com.obneno.am.WidgetStyler;
import com.velririo.ImageResources;
import con.Android.AppCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Built and taken through setup for each test instance, so the permission requests and started
     * activities recorded by its shadow start empty in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cameraAndStoragePermissionsAreCheckedAndRequested() {
        AppCompat camera = new AppCompat();
        // Before any grant, the camera check is false and Compa records a camera request with
        // request code 100.
        assertFalse(camera.是否授权(activity));
        camera.Compa(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(100, request.requestCode);

        Collection storage = new Collection();
        // The static storage call both returns the current state and, while denied, requests
        // WRITE_EXTERNAL_STORAGE with request code 1.
        assertEquals(PackageManager.PERMISSION_DENIED, Collection.申请授权读写权限(activity));
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1, request.requestCode);
        assertEquals(PackageManager.PERMISSION_DENIED, storage.是否授权读写权限(activity));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Kept so the assertSame below can show that, once both are granted, neither Compa nor the
        // storage call records a new request.
        request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(camera.是否授权(activity));
        camera.Compa(activity);
        assertEquals(PackageManager.PERMISSION_GRANTED, Collection.申请授权读写权限(activity));
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        // Unlike Compa, 申请相机权限 still records a camera request when the permission is already
        // granted, replacing the storage request kept above.
        camera.申请相机权限(activity);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.PERMISSION_GRANTED, storage.是否授权读写权限(activity));
    }

    @Test
    public void writeSettingsScreenOpensOnlyWithoutPermission() {
        Collection collection = new Collection();
        ShadowAppOpsManager appOps = shadowOf(activity.getSystemService(AppOpsManager.class));
        // With the WRITE_SETTINGS app op errored, 系统修改权限 reports false and onCreate opens the
        // manage-write-settings screen for this package with request code 1.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(collection.系统修改权限(activity));
        collection.onCreate(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.intent.getAction());
        assertEquals("package:com.SolmeVia.apm", started.intent.getDataString());
        assertEquals(1, started.requestCode);

        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(collection.系统修改权限(activity));
        collection.onCreate(activity);
        // Once the op is allowed, onCreate starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void batteryRequestOpensUnlessExempt() {
        BatteryOptimizationUtil.openBatteryOptimizationDialog(activity);
        // peek leaves the intent queued, so the next line reads the data string from the same
        // intent. Taking it then empties the queue, so the null check later sees only new starts.
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(activity).peekNextStartedActivity().getAction());
        assertEquals("package:com.SolmeVia.apm", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(new BatteryOptimizationUtil().isIgnoringBatteryOptimizations(activity));

        // Marking the package exempt flips isIgnoringBatteryOptimizations to true and stops the
        // dialog from opening.
        shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.SolmeVia.apm", true);
        assertTrue(new BatteryOptimizationUtil().isIgnoringBatteryOptimizations(activity));
        BatteryOptimizationUtil.openBatteryOptimizationDialog(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void progressColourAndImageResources() {
        // The horizontal style gives a LayerDrawable. 进度条颜色 parses the colour text and puts an
        // SRC_IN filter on layer 0, so "#FF0000" becomes Color.RED.
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        new WidgetStyler().进度条颜色(bar, "#FF0000");
        LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), layers.getDrawable(0).getColorFilter());
        try {
            // Text that is not a colour is expected to surface as IllegalArgumentException.
            new WidgetStyler().进度条颜色(bar, "red-ish");
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
        }

        assertEquals("material_ic_keyboard_arrow_left_black_24dp", activity.getResources().getResourceEntryName(ImageResources.backArrowIcon()));
        assertEquals("notification_icon", activity.getResources().getResourceEntryName(ImageResources.notificationIcon()));
        // A positive intrinsic width shows that each id loads a real drawable and is not just a
        // resource name.
        assertTrue(activity.getDrawable(ImageResources.backArrowIcon()).getIntrinsicWidth() > 0);
        assertTrue(activity.getDrawable(ImageResources.notificationIcon()).getIntrinsicWidth() > 0);
    }
}
