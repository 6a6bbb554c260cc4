package com.SolmeVia.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.iapp.app.run.mian;
import com.obneno.app.ViewerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {

    @Test
    public void viewerLauncherOpensBrowserScript() {
        ActivityController<ViewerLauncherActivity> controller = Robolectric.buildActivity(ViewerLauncherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"))).setup();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(mian.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("浏览器.iyu", started.getStringExtra("OpenFilexmlui"));
        assertTrue(controller.get().isFinishing());
    }
}
