/*
 * Exercises the static and instance helpers of u5de5u5177u7c7b on the JVM under Robolectric, one
 * test method per area: system-bar flags, view styling, text selection, broadcast filters and
 * intent messages, file and path handling, JSON playlist editing, number and time formatting, HTTP
 * helpers, device services and video metadata. The activity field and the temporary folder are
 * rebuilt for every test method, so tests share no state. Results are read back from the views
 * themselves or from Robolectric shadows, which record the requests, started intents, toasts and
 * torch states that the helpers produce.
 */
package com.obneno.am;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.media.MediaMetadataRetriever;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * TemporaryFolder creates a fresh directory before each test and deletes it afterwards, so the
     * file tests always start from an empty tree and leave nothing behind.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * setup() drives the activity through create, start and resume, so its window and decor view
     * exist before any helper touches them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Used for the instance helpers; the static ones are called on the class itself.
     */
    private final u5de5u5177u7c7b tools = new u5de5u5177u7c7b();

    /**
     * Whole values are compared against this bitfield, so a flag left set by an earlier call makes
     * the assertion fail.
     */
    private int uiFlags() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void windowAndBars() {
        u5de5u5177u7c7b.makeImmersive(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        // The expected value is exactly the three layout flags, so the assertion also proves that
        // no hide or light flag was added.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        assertEquals(immersive, uiFlags());
        u5de5u5177u7c7b.底部导浅色模式(activity);
        // The light-navigation bit must be ORed onto the immersive bits, so the preceding call
        // keeps flags that are already set.
        assertEquals(immersive | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, uiFlags());
        u5de5u5177u7c7b.setStatusBarLightMode(activity);
        // The layout bits are gone but light-navigation survives, so this call replaces the layout
        // part of the bitfield instead of adding to it.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, uiFlags());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        u5de5u5177u7c7b.l(activity);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, uiFlags());
        u5de5u5177u7c7b.kk(activity);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, uiFlags());
        u5de5u5177u7c7b.mt(activity);
        assertEquals(0, uiFlags());

        // The expected height is read from the same platform resource, so the check does not
        // depend on the pixel value that the density qualifier produces.
        int status = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(activity.getResources().getDimensionPixelSize(status), tools.状态栏高度(activity));
        // Without this, both sides agreeing on zero would still pass the equality check above.
        assertTrue(tools.状态栏高度(activity) > 0);
        // Only the agreement of the two helpers is checked here; no fixed height is expected.
        assertEquals(u5de5u5177u7c7b.底部键盘高度(activity), tools.导航键盘高度(activity));
        // Under the xhdpi qualifier the density is 2, so 100 px becomes 100 / 2 = 50.
        assertEquals(50, tools.pxToDp(activity, 100));
    }

    @Test
    public void viewStyling() throws Exception {
        TextView text = new TextView(activity);
        u5de5u5177u7c7b.textView_Scrolling(text);
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.getEllipsize());
        // A TextView only runs its marquee while it is selected, so the text must be selected as
        // well as ellipsized.
        assertTrue(text.isSelected());
        // -1 is the platform's value for repeating the marquee without limit.
        assertEquals(-1, text.getMarqueeRepeatLimit());
        tools.文本字体颜色(text, "#123456");
        // A six-digit colour string has no alpha, and parsing fills in 0xff, which gives
        // 0xff123456.
        assertEquals(0xff123456, text.getCurrentTextColor());

        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(9);
        picker.setValue(3);
        tools.p(picker);
        // setValue does not notify listeners, so the current value-change listener is invoked by
        // hand for a move from 2 to 3.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 3);
        // Each EditText child is checked: the one showing 3 must be at 20 and any other at 10.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                EditText child = (EditText) picker.getChildAt(i);
                // getTextSize is in pixels, so dividing by scaledDensity turns it back into sp
                // before it is compared.
                assertEquals(Integer.parseInt(child.getText().toString()) == 3 ? 20f : 10f, child.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
            }
        }
        u5de5u5177u7c7b.pi(picker, "#ff0000");
        assertEquals(Color.RED, picker.getTextColor());

        View view = new View(activity);
        // Only the fill colour and the radius of 12 are asserted; the stroke colour and width are
        // not checked.
        u5de5u5177u7c7b.setRoundedBorder(view, "#00ff00", "#0000ff", 12, 3);
        GradientDrawable border = (GradientDrawable) view.getBackground();
        assertEquals(Color.GREEN, border.getColor().getDefaultColor());
        assertEquals(12f, border.getCornerRadius(), 0f);
        u5de5u5177u7c7b.控件圆角(view, 1, 2, 3, 4, "#ff0000");
        // GradientDrawable stores radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so 1, 2, 3, 4 become {1,1,2,2,3,3,4,4}.
        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, ((GradientDrawable) view.getBackground()).getCornerRadii(), 0f);
        View plain = new View(activity);
        // An unparseable colour must leave the background untouched rather than throw.
        u5de5u5177u7c7b.控件圆角(plain, 1, 2, 3, 4, "not a colour");
        assertNull(plain.getBackground());
        tools.setGradientBackground(view);
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, ((GradientDrawable) view.getBackground()).getOrientation());
        // The gradient runs from opaque black to 0, which is fully transparent black.
        assertArrayEquals(new int[]{0xff000000, 0}, ((GradientDrawable) view.getBackground()).getColors());
        tools.k(view);
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ((GradientDrawable) view.getBackground()).getOrientation());

        ImageView icon = new ImageView(activity);
        u5de5u5177u7c7b.图标着色(icon, "#ff0000");
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        SwitchCompat toggle = new SwitchCompat(activity);
        u5de5u5177u7c7b.SwitchTrackColor(toggle);
        // Only the presence of a track drawable is checked, not its colours.
        assertNotNull(toggle.getTrackDrawable());

        RelativeLayout grid = new RelativeLayout(activity);
        grid.layout(0, 0, 200, 90);
        u5de5u5177u7c7b.c(activity, grid, 4, 3);
        assertEquals(5, grid.getChildCount());
        assertEquals(100, ((RelativeLayout.LayoutParams) grid.getChildAt(1).getLayoutParams()).leftMargin);
        assertEquals(60, ((RelativeLayout.LayoutParams) grid.getChildAt(4).getLayoutParams()).topMargin);

        ListView list = new ListView(activity);
        tools.列表快速滑动(list);
        // The field is declared on AbsListView, and getDeclaredField does not search superclasses,
        // so it is looked up there rather than on ListView.
        java.lang.reflect.Field fastScroll = android.widget.AbsListView.class.getDeclaredField("mFastScrollEnabled");
        fastScroll.setAccessible(true);
        assertEquals(true, fastScroll.get(list));

        ViewPager pager = new ViewPager(activity);
        // Three pages are needed because ViewPager clamps setCurrentItem to count - 1;
        // instantiateItem returns the page it added, so the identity test in isViewFromObject
        // matches.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        tools.滑动窗体切换(pager, 2);
        assertEquals(2, pager.getCurrentItem());

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        tools.p(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void textFields() {
        EditText edit = new EditText(activity);
        edit.setText("0123456789");
        tools.选择指定文字(edit);
        // On the ten-digit text the selection is expected to cover indices 2 to 5.
        assertEquals(2, edit.getSelectionStart());
        assertEquals(5, edit.getSelectionEnd());
        edit.setSelection(4);
        // With the cursor at 4, "ab" goes between '3' and '4', giving "0123ab456789".
        tools.光标处插入内容(edit, "ab");
        assertEquals("0123ab456789", edit.getText().toString());
    }

    @Test
    public void broadcasts() {
        IntentFilter filter = tools.广播注册(activity);
        // Only the action count and two sample actions are checked, one custom and one platform
        // action.
        assertEquals(14, filter.countActions());
        assertTrue(filter.hasAction("com_Music_Notice") && filter.hasAction(Intent.ACTION_HEADSET_PLUG));
        IntentFilter screen = tools.屏幕状态广播注册(activity);
        assertEquals(2, screen.countActions());
        assertTrue(screen.hasAction(Intent.ACTION_SCREEN_ON) && screen.hasAction(Intent.ACTION_SCREEN_OFF));

        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        // The intent has no "state" extra yet, which must give the fallback text.
        assertEquals("无效状态", u5de5u5177u7c7b.BL_E(Intent.ACTION_HEADSET_PLUG, plug));
        // putExtra changes and returns the same intent, so the next line sees state overwritten
        // from 0 to 1.
        assertEquals("耳机已断开", u5de5u5177u7c7b.BL_E(Intent.ACTION_HEADSET_PLUG, plug.putExtra("state", 0)));
        assertEquals("耳机已连接", u5de5u5177u7c7b.BL_E(Intent.ACTION_HEADSET_PLUG, plug.putExtra("state", 1)));
        // These intents are empty, so the result can only come from the action string.
        assertEquals("蓝牙耳机已连接", u5de5u5177u7c7b.BL_E(BluetoothDevice.ACTION_ACL_CONNECTED, new Intent()));
        assertEquals("蓝牙耳机已断开", u5de5u5177u7c7b.BL_E(BluetoothDevice.ACTION_ACL_DISCONNECTED, new Intent()));
        Intent state = new Intent();
        // The same intent is reused: first without EXTRA_STATE, then with STATE_ON, then with
        // STATE_TURNING_ON, and the last gives the same fallback as an unknown action.
        assertEquals("蓝牙已关闭", u5de5u5177u7c7b.BL_E(BluetoothAdapter.ACTION_STATE_CHANGED, state));
        assertEquals("蓝牙已开启", u5de5u5177u7c7b.BL_E(BluetoothAdapter.ACTION_STATE_CHANGED, state.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)));
        assertEquals("无效状态", u5de5u5177u7c7b.BL_E(BluetoothAdapter.ACTION_STATE_CHANGED, state.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON)));
        assertEquals("无效状态", u5de5u5177u7c7b.BL_E("other", state));

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // The receiver is registered straight on the activity, so the helper's unregister call is
        // tested apart from any registration helper.
        activity.registerReceiver(receiver, screen);
        assertTrue(tools.unregisterReceiver(activity, receiver));
        try {
            // A second unregister of the same receiver must raise the platform's
            // IllegalArgumentException rather than return false.
            tools.unregisterReceiver(activity, receiver);
            // AssertionError is not caught by the IllegalArgumentException handler, so reaching
            // this line fails the test.
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void files() throws Exception {
        File dir = temp.newFolder("music");
        File song = new File(dir, "a.mp3");
        // Success is reported as the string "true"; the text holds two blank or whitespace-only
        // lines, which the line checks below rely on.
        assertEquals("true", tools.writeTextToFile("one\n\n  \ntwo\n", song.getPath()));
        // The "no" directory does not exist, and the failure must come back as an error string
        // rather than an exception.
        assertTrue(tools.writeTextToFile("x", dir + "/no/such.txt").startsWith("错误:"));
        assertEquals(new Date(song.lastModified()).toString(), tools.File_Time(song.getPath()));
        assertTrue(tools.文件或路径是否存在(song.getPath()) && tools.文件或路径是否存在(dir.getPath()));
        assertFalse(tools.文件或路径是否存在(dir + "/none"));
        // Both the space and the slash become underscores: "a b/c.mp3" gives "a_b_c.mp3".
        assertEquals("a_b_c.mp3", tools.名称字符过滤("a b/c.mp3"));
        // Of the four lines written, the empty one and the spaces-only one are not counted, which
        // leaves 2.
        assertEquals(2, tools.countLines(song.getPath()));
        assertArrayEquals(new String[]{"one", "two"}, tools.e(song.getPath()));
        assertArrayEquals(new String[]{"-1"}, tools.e(dir + "/none"));
        // Every element is followed by a newline, and null is written as "null".
        assertEquals("1\nnull\n", tools.Object数组转内容(new Object[]{1, null}));

        // a.mp3 exists from the write above, so "(1)" is inserted before the extension.
        assertEquals(dir + "/a(1).mp3", u5de5u5177u7c7b.重复路径加编号(song.getPath()));
        // With a(1).mp3 now present, the next free number is 2.
        Files.write(new File(dir, "a(1).mp3").toPath(), new byte[0]);
        assertEquals(dir + "/a(2).mp3", u5de5u5177u7c7b.重复路径加编号(song.getPath()));
        // b.mp3 does not exist yet, so the path comes back unchanged.
        assertEquals(dir + "/b.mp3", u5de5u5177u7c7b.重复路径加编号(dir + "/b.mp3"));
        // newFile creates README, and a name with no extension gets the number appended at its
        // end.
        assertEquals(dir + "/README(1)", u5de5u5177u7c7b.重复路径加编号(temp.newFile("music/README").getPath()));
        // Success returns the new absolute path; the call below fails because a.mp3 has already
        // been renamed away.
        assertEquals(new File(dir, "b.mp3").getAbsolutePath(), u5de5u5177u7c7b.renameFile(song.getPath(), "b.mp3"));
        assertEquals("false", u5de5u5177u7c7b.renameFile(song.getPath(), "c.mp3"));
        assertEquals("true", tools.renameFileOrDirectory(dir + "/b.mp3", dir + "/c.mp3"));
        // b.mp3 was just moved to c.mp3, so renaming it again reports "false".
        assertEquals("false", tools.renameFileOrDirectory(dir + "/b.mp3", dir + "/d.mp3"));

        // Everything after the last slash is kept, including both extensions.
        assertEquals("a.tar.gz", tools.取文件名("/x/a.tar.gz"));
        assertEquals("/x", u5de5u5177u7c7b.文件路径转路径("/x/a.mp3"));
        // With no slash in the path there is no parent, and null is returned.
        assertNull(u5de5u5177u7c7b.文件路径转路径("a.mp3"));
        assertEquals("a.tar", tools.取文件名不含后缀("a.tar.gz"));
        // Only the text after the last dot is removed, so "a.tar.gz" gives "a.tar" and ".nomedia"
        // leaves an empty string.
        assertEquals("", tools.取文件名不含后缀(".nomedia"));
        assertEquals("a.tar", u5de5u5177u7c7b.路径取文件名("/x/a.tar.gz"));
        // A leading-dot name is kept whole, and so is a trailing dot on the next line.
        assertEquals(".nomedia", u5de5u5177u7c7b.getPathFileName("/x/.nomedia"));
        assertEquals("name.", u5de5u5177u7c7b.getPathFileName("/x/name."));
        assertEquals("mp3", u5de5u5177u7c7b.取文件路径后缀("/x/a.mp3"));
        // A null path gives an empty suffix instead of an exception.
        assertEquals("", u5de5u5177u7c7b.取文件路径后缀(null));

        File nested = new File(dir, "p/q");
        assertTrue(u5de5u5177u7c7b.文件夹创建(nested.getPath()));
        // The directories now exist, so a second create reports false.
        assertFalse(u5de5u5177u7c7b.文件夹创建(nested.getPath()));
        Files.write(new File(nested, "f").toPath(), new byte[1]);
        // p holds q, which holds a file, so only a recursive delete removes p.
        tools.删除文件夹(new File(dir, "p").getPath());
        assertFalse(new File(dir, "p").exists());

        // The argument is placed first on its own line and removed from the rest: "a\nbc" without
        // "b" is "a\nc", giving "b\na\nc"; when it is absent, it is only prepended.
        assertEquals("b\na\nc", tools.内容是否存在("a\nbc", "b"));
        assertEquals("z\nabc", tools.内容是否存在("abc", "z"));

        View view = new View(activity);
        // The view is laid out to 20 by 10, so it has a size to draw into the saved image.
        view.layout(0, 0, 20, 10);
        File png = new File(dir, "view.png");
        tools.视图转图片保存(activity, view, png.getPath());
        assertTrue(png.length() > 0);
        assertEquals("保存完成!\n" + png, ShadowToast.getTextOfLatestToast());
        // The missing directory makes the save fail, and that is reported by toast instead of an
        // exception.
        tools.视图转图片保存(activity, view, dir + "/no/view.png");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败!"));
    }

    @Test
    public void json() throws Exception {
        String list = "[{\"name\":\"A\",\"artist\":\"X\",\"id\":\"1\",\"so\":\"s\"},{\"name\":\"B\",\"id\":\"2\"},{\"name\":\"A\",\"artist\":\"X\",\"id\":\"1\",\"so\":\"s\"}]";
        // Every matching entry is removed: both identical A objects go, which leaves only B.
        JSONArray kept = new JSONArray(tools.歌单(list, "A", "X", "1", "s"));
        assertEquals(1, kept.length());
        assertEquals("2", kept.getJSONObject(0).getString("id"));
        // Removing the single B entry leaves the two A entries, 2 of the 3.
        assertEquals(2, new JSONArray(tools.歌单(list, "B", "", "2", "")).length());
        // An array element that is not an object yields an error string.
        assertTrue(tools.歌单("[1]", "A", "X", "1", "s").startsWith("错误:"));

        assertEquals("{\"n\":1}", u5de5u5177u7c7b.oi("{\"playListInfo\":{\"n\":1},\"x\":2}"));
        assertTrue(u5de5u5177u7c7b.oi("{}").startsWith("错误:"));
        // The output is indented by four spaces per level.
        assertEquals("{\n    \"a\": 1\n}", tools.json格式化("{\"a\":1}"));
        // An array input is not formatted and gives "-1".
        assertEquals("-1", tools.json格式化("[1]"));

        // The entry added second comes out first, so new entries are put at the front of the
        // array.
        JSONArray created = new JSONArray(u5de5u5177u7c7b.json创建(u5de5u5177u7c7b.json创建(null, "A", "X", "1", "s"), "B", "Y", "2", "s"));
        assertEquals("2", created.getJSONObject(0).getString("id"));
        assertEquals("1", created.getJSONObject(1).getString("id"));
        // Malformed JSON input gives null.
        assertNull(u5de5u5177u7c7b.json创建("{", "A", "X", "1", "s"));
    }

    @Test
    public void formatting() {
        // 12345 becomes one decimal place with a suffix, while 9999 stays plain.
        assertEquals("1.2万", u5de5u5177u7c7b.formatNumber(12345));
        assertEquals("9999", u5de5u5177u7c7b.formatNumber(9999));
        assertEquals("2", tools.kk(125));
        assertEquals("0", tools.kk(59));
        // 179 / 60 truncates to 2, and a negative input gives 0 rather than -2.
        assertEquals(2, tools.formatTime(179));
        assertEquals(0, tools.formatTime(-120));
        assertEquals("LV.0", tools.getLevel(299));
        assertEquals("LV.1", tools.getLevel(999));
        assertEquals("LV.19", tools.getLevel(6000000));
        // 3725999 ms truncates to 3725 s, which is 1 h 2 min 5 s, and the fields are not
        // zero-padded.
        assertEquals("1:2:5", tools.毫秒转时间(3725999));
        String date = u5de5u5177u7c7b.日期获取();
        // Only the prefix and the red font tag around today's day of month are checked; the middle
        // part is not.
        assertTrue(date, date.startsWith("(html)") && date.endsWith(" <font color=\"red\"> " + new SimpleDateFormat("dd日").format(new Date()) + "</font>"));
    }

    /**
     * Answers every path with the same three-line HTML body and picks the Content-Type from the
     * path suffix.
     */
    private static HttpServer server() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "<html>\n<p>hi</p>\n</html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".mp3") ? "audio/mpeg" : "text/html; charset=utf-8");
            // Paths starting with /missing get 404; a length of -1 tells the server that a HEAD
            // response has no body.
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("HEAD".equals(exchange.getRequestMethod()) ? new byte[0] : body);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void network() throws Exception {
        HttpServer server = server();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The type is read from the response Content-Type: image/png gives "png", audio/mpeg
            // gives "mp3", and HTML gives "Unknown".
            assertEquals("png", tools.获取文件类型(base + "/a.png"));
            assertEquals("mp3", tools.获取文件类型(base + "/a.mp3"));
            assertEquals("Unknown", tools.获取文件类型(base + "/page"));
            assertTrue(tools.获取文件类型("bad url").startsWith("错误:"));
            assertTrue(tools.获取链接文件大小(base + "/page").endsWith(" 字节"));
            assertTrue(tools.获取链接文件大小("bad url").startsWith("错误:"));
            // The newlines of the body are removed in the result.
            assertEquals("<html><p>hi</p></html>", u5de5u5177u7c7b.网页源码(base + "/page"));
            // A 404 response gives "-1" instead of the error page.
            assertEquals("-1", u5de5u5177u7c7b.网页源码(base + "/missing"));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }

        // The server is already stopped; the DownloadManager shadow only records the request and
        // never fetches it.
        tools.下载文件(activity, base + "/a.mp3", "a.mp3");
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(base + "/a.mp3", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // The shadow records the started intent instead of launching anything, so its component
        // and data can be checked.
        u5de5u5177u7c7b.openUrlInSpecificBrowser(activity, "https://example.org/", "com.browser", "com.browser.Main");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.browser.Main", started.getComponent().getClassName());
        assertEquals("https://example.org/", started.getDataString());

        WebView web = new WebView(activity);
        // Passing false here must turn automatic image loading off.
        tools.无图模式(web, "https://example.org/a", false);
        assertFalse(web.getSettings().getLoadsImagesAutomatically());
        // Passing true here must leave JavaScript enabled.
        tools.禁止js(web, "https://example.org/b", true);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://example.org/b", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void device() throws Exception {
        CameraManager cameras = activity.getSystemService(CameraManager.class);
        // A camera with id "0" is registered so the torch calls have a device to act on.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        u5de5u5177u7c7b.turnOnFlashlight(activity);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        u5de5u5177u7c7b.turnOffFlashlight();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        assertEquals(1, u5de5u5177u7c7b.版本号获取(activity));
        assertEquals("1.0", u5de5u5177u7c7b.版本获取(activity));
        assertTrue(tools.软件是否安装(activity, activity.getPackageName()));
        assertFalse(tools.软件是否安装(activity, "no.such.app"));
        // A file that is not an APK yields no icon rather than an exception.
        assertNull(tools.getApkIcon(activity, temp.newFile("not.apk").getPath()));

        // The started intent is recorded by the activity shadow, and getNextStartedActivity reads
        // it.
        tools.系统修改权限(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        assertEquals("package:com.SolmeVia.apm", started.getDataString());
    }

    @Test
    public void video() {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        String path = "/sdcard/clip.mp4";
        // 3725500 ms is 1 h 2 min 5.5 s, which is shown as "1:2:5".
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725500");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);
        // Frames are registered at time 0 and at half the duration in microseconds, so either
        // position a cover helper requests is found.
        ShadowMediaMetadataRetriever.addFrame(path, 3725500L * 1000 / 2, frame);
        assertEquals("1:2:5", tools.视频总时长(path));
        assertTrue(frame.sameAs(tools.视频封面获取(path)));
        assertEquals(64, u5de5u5177u7c7b.getVideoThumbnail(path).getWidth());
        assertNull(u5de5u5177u7c7b.getVideoThumbnail("/sdcard/none.mp4"));

        // AsyncTask background work runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ImageView view = new ImageView(activity);
        u5de5u5177u7c7b.setVideoThumbnail(activity, path, view);
        // The result is posted to the main looper, so idling it lets the drawable be set before
        // the check.
        ShadowLooper.idleMainLooper();
        assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
    }
}
