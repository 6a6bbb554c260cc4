/*
 * Robolectric tests for the app's entry activities, its custom music notification, its broadcast
 * receivers, the sleep-timer service and the media-session callback. Activities are built from
 * test intents, and the intents they start are inspected. Notifications are rebuilt into real
 * views from their RemoteViews. Broadcasts and timer ticks happen only when the test idles the
 * main looper, which is why idle calls follow each send and each simulated span of time. The timer
 * tests read the remaining time through a separately created MusicTimerService object, so that
 * count must be reachable across instances.
 */
package com.SolmeVia.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.xmlui.XmlUiLauncher;
import cn.almenex.session.MediaSessionCallback;
import com.SolmeVia.Music_Q;
import com.dramelia.MusicNotificationReceiver;
import com.iapp.app.run.mian;
import com.obneno.am.MusicTimerService;
import com.obneno.app.IntentHandlerActivity;
import com.obneno.app.ViewerLauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the handler with a VIEW intent, then checks four things: it starts mian, with exactly
     * FLAG_ACTIVITY_CLEAR_TOP, with the script named in the OpenFilexmlui extra, and it finishes
     * itself.
     */
    private static void assertForwards(Class<? extends Activity> handler, Intent view, String script) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(handler, view).setup();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(mian.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals(script, started.getStringExtra("OpenFilexmlui"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void viewerLauncherOpensBrowserScript() {
        // A web URL selects the browser script.
        assertForwards(ViewerLauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")), "浏览器.iyu");
    }

    @Test
    public void intentHandlerOpensFileManagerScript() {
        // A file URI selects the file-manager script instead.
        assertForwards(IntentHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/a.mp3")), "文件管理.iyu");
    }

    @Test
    public void xmlUiLauncherHandsXmlToRuntime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // openXmlUi only starts an activity. Building mian from that intent is what shows the XML
        // text as the first child of the content view.
        new XmlUiLauncher().openXmlUi(activity, "<ui/>");
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(mian.class, started).setup().get();
        assertEquals("<ui/>", ((TextView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    private View shownNotification() {
        // The music notification is posted with id 2 on channel DX_notification_Music. Applying
        // its contentView inflates a real view whose children the tests read.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals("DX_notification_Music", notification.getChannelId());
        return notification.contentView.apply(app, null);
    }

    private static Bitmap imageOf(View view, int id) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void notificationShowsSongAndFollowsUpdates() throws Exception {
        // CustomNotification holds its manager, remote views and builder in static fields. Nulling
        // them makes this test start as if nothing had been shown, whatever ran earlier in the
        // same class loader.
        for (String name : new String[]{"notificationManager", "remoteViews", "builder"}) {
            Field field = CustomNotification.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // While those fields are empty, update and state calls must post nothing.
        CustomNotification.updateTime_CN("0:01");
        CustomNotification.Music_State(app, 1);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // A cover path that does not exist falls back to the Notification/643697.png asset, and
        // the fresh notification shows the 549491 image on tx3.
        new CustomNotification().showCustomNotification(app, "/no/such/cover.jpg", "Song", "Singer", 0, null);
        View view = shownNotification();
        assertEquals("Song", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("Singer", ((TextView) view.findViewById(R.id.artist)).getText().toString());
        assertTrue(imageOf(view, R.id.tx1).sameAs(CustomNotification.img(app, "Notification/643697.png")));
        assertTrue(imageOf(view, R.id.tx3).sameAs(CustomNotification.img(app, "Notification/549491.png")));
        // Each of the three control views must carry a click handler.
        for (int id : new int[]{R.id.tx2, R.id.tx3, R.id.tx4}) {
            assertTrue(view.findViewById(id).hasOnClickListeners());
        }

        CustomNotification.updateTime_CN("1:05");
        CustomNotification.updateTime_DN("3:30");
        CustomNotification.updateProgressBar(40);
        // After these calls, the posted notification carries both times, progress 40, the 649499
        // image for state 1 and the new cover.
        CustomNotification.Music_State(app, 1);
        // The 8x8 cover is one solid colour, so the centre pixel (4, 4) matches whatever scaling
        // is applied.
        Bitmap cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        cover.eraseColor(0xff00ff00);
        CustomNotification.MusicCover(cover);
        view = shownNotification();
        assertEquals("1:05", ((TextView) view.findViewById(R.id.time_cn)).getText().toString());
        assertEquals("3:30", ((TextView) view.findViewById(R.id.time_dn)).getText().toString());
        assertEquals(40, ((ProgressBar) view.findViewById(R.id.progress)).getProgress());
        assertTrue(imageOf(view, R.id.tx3).sameAs(CustomNotification.img(app, "Notification/649499.png")));
        assertEquals(0xff00ff00, imageOf(view, R.id.tx1).getPixel(4, 4));

        // The path overload decodes the file. PNG at quality 100 is lossless, so the red pixel
        // comes back exactly.
        File file = new File(app.getCacheDir(), "cover.png");
        cover.eraseColor(0xffff0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomNotification.MusicCover(file.getPath());
        assertEquals(0xffff0000, imageOf(shownNotification(), R.id.tx1).getPixel(4, 4));
    }

    @Test
    public void notificationButtonsSendMusicCodes() throws Exception {
        final List<String> codes = new ArrayList<>();
        // Collects, through Music_Q.返回, the code carried by each com_Music_Notice broadcast.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(Music_Q.返回(intent));
            }
        }, new IntentFilter("com_Music_Notice"));
        for (String action : new String[]{"ACTION_PREVIOUS", "ACTION_PAUSE", "ACTION_NEXT"}) {
            // Each action's PendingIntent reaches YourBroadcastReceiver, which sends
            // com_Music_Notice with codes 0, 1 and 2 in turn. Idling delivers each broadcast
            // before the next send, and the last code also appears as a toast.
            YourBroadcastReceiver.createPendingIntent(app, action).send();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("0", "1", "2"), codes);
        assertEquals("2", ShadowToast.getTextOfLatestToast());

        // ACTION_STOP maps to no code, so nothing new is collected.
        new YourBroadcastReceiver().onReceive(app, new Intent("ACTION_STOP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, codes.size());
    }

    @Test
    public void musicNotificationReceiverToastsButton() {
        String[][] cases = {{"Previous", "上一曲"}, {"Pause_Play", "暂停/播放"}, {"NEXT", "下一曲"},
                {"MusicLrc", "歌词"}, {"App_Stop", "停止App"}};
        for (String[] c : cases) {
            // Each action, limited to this package, should toast its button label after the fixed
            // prefix. An unknown action leaves the label empty.
            app.sendBroadcast(new Intent(c[0]).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("当前点击的按钮：" + c[1], ShadowToast.getTextOfLatestToast());
        }
        new MusicNotificationReceiver().onReceive(app, new Intent("Other"));
        assertEquals("当前点击的按钮：", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimerCountsDownThenStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicTimerService script = new MusicTimerService();
        // 启动 returns "0" and starts the service for one minute, that is 60 seconds, counted down
        // once per second. So 10 simulated seconds leave 50.
        assertEquals("0", script.启动(activity, 1));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicTimerService.class.getName(), started.getComponent().getClassName());
        // The folder where the service writes stop.db when time runs out.
        File cache = new File(Environment.getExternalStorageDirectory(), "obneno/Cache");
        cache.mkdirs();

        ServiceController<MusicTimerService> controller = Robolectric.buildService(MusicTimerService.class, started);
        MusicTimerService service = controller.create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(50, script.getRemainingTime());
        // A second start with minutes 5 while the timer is counting does not reset the remaining
        // time.
        controller.withIntent(new Intent(app, MusicTimerService.class).putExtra("minutes", 5)).startCommand(0, 2);
        assertEquals(50, script.getRemainingTime());

        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals(0, script.getRemainingTime());
        // Reaching 0 does not stop the service yet. The following tick stops it, shows the toast
        // and writes stop.db.
        assertFalse(shadowOf(service).isStoppedBySelf());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("计时任务结束,将在本音乐结束时暂停!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(cache, "stop.db").isFile());
    }

    @Test
    public void sleepTimerClosedBeforeItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File stop = new File(Environment.getExternalStorageDirectory(), "obneno/Cache/stop.db");
        stop.getParentFile().mkdirs();
        // Removing any stop.db left by another test means the exists check below can only see a
        // file written in this run.
        stop.delete();
        MusicTimerService script = new MusicTimerService();
        script.启动(activity, 1);
        ServiceController<MusicTimerService> controller = Robolectric.buildService(MusicTimerService.class, shadowOf(app).getNextStartedService());
        controller.create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        // 关闭 returns 0 and stops the service. After destroy the count reads 0, and two more
        // simulated minutes bring no toast and no stop.db.
        assertEquals(0, script.关闭(activity));
        assertEquals(MusicTimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertEquals(0, script.getRemainingTime());
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(stop.exists());

        // 进程被杀后粘性服务以 null intent 重启：计时在第一秒结束
        MusicTimerService restarted = Robolectric.buildService(MusicTimerService.class).create().get();
        restarted.onStartCommand(null, 0, 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void mediaSessionCallbacksReachListener() throws Exception {
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every listener method called. It returns true for
        // boolean methods and null for the rest.
        MediaSessionCallback.MediaSessionCallbackListener listener = (MediaSessionCallback.MediaSessionCallbackListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediaSessionCallback.MediaSessionCallbackListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? true : null;
                });
        MediaSessionCallback callback = new MediaSessionCallback();
        Method[] methods = MediaSessionCallback.MediaSessionCallbackListener.class.getMethods();
        // The first pass, with no listener, must call nothing and throw nothing. Because calls
        // keeps accumulating, the second pass matches the method count only if each callback
        // forwards exactly once.
        for (MediaSessionCallback.MediaSessionCallbackListener l : new MediaSessionCallback.MediaSessionCallbackListener[]{null, listener}) {
            callback.setMediaSessionCallbackListener(l);
            for (Method method : methods) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Each argument gets a plain value by type: 1L for long, 1f for float, an
                    // empty Intent for Intent, and null otherwise.
                    args[i] = type == long.class ? 1L : type == float.class ? 1f : type == Intent.class ? new Intent() : null;
                }
                // Looking up the same name and parameter types on MediaSessionCallback requires a
                // public method for each listener method.
                MediaSessionCallback.class.getMethod(method.getName(), method.getParameterTypes()).invoke(callback, args);
            }
            assertEquals(l == null ? 0 : methods.length, calls.size());
        }

        callback.setMediaSessionCallbackListener(null);
        MediaSession session = new MediaSession(app, "test");
        session.setCallback(callback);
        session.setPlaybackState(new PlaybackState.Builder().setActions(PlaybackState.ACTION_PLAY).build());
        // With no listener set, a play key event sent to a session that allows ACTION_PLAY is
        // still reported as handled.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(callback.onMediaButtonEvent(button));
    }
}
