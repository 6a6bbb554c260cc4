/*
 * Groups independent helpers for an Android app: styling views and system bars, building broadcast
 * filters and turning received actions into status text, editing a JSON array of track records,
 * reading, writing, renaming and deleting files, probing URLs over HTTP, and reading media and
 * package metadata. Most methods take everything they need as arguments and keep no state. The
 * exception is the camera manager and camera id, which turnOnFlashlight fills and
 * turnOffFlashlight reads, so the off call depends on an earlier on call. Many methods report
 * failure through return values such as an error prefix plus the exception text, "-1", "false" or
 * null, so callers must check the result. The HTTP helpers block the calling thread, while video
 * thumbnails can be decoded off the main thread through the nested AsyncTask.
 */
package com.obneno.am;

import android.app.Activity;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class u5de5u5177u7c7b {

    /**
     * A marquee only runs while the view is single line, selected and focusable, so every one of
     * those properties is set here rather than only the ellipsize mode.
     */
    public static void textView_Scrolling(TextView textView) {

        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        // A repeat limit of -1 makes the marquee scroll endlessly instead of stopping after a
        // fixed number of passes.
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setScrollX(0);
        textView.setGravity(Gravity.LEFT);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Registers a listener that runs after each value change. It walks the picker's direct
     * children, enlarges the EditText whose number equals the new value to 20sp and shrinks every
     * other EditText to 10sp.
     */
    public void p(NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < picker.getChildCount(); i++) {
                    View child = picker.getChildAt(i);
                    if (child instanceof EditText) {
                        EditText editText = (EditText) child;
                        // Assumes the inner field shows the plain integer value. If the picker
                        // shows display strings such as "Mon", parseInt throws
                        // NumberFormatException inside the listener.
                        int value = Integer.parseInt(editText.getText().toString());
                        if (value == newVal) {
                            editText.setTextSize(20.0f);

                        } else {
                            editText.setTextSize(10.0f);

                        }
                    }
                }
            }
        });

    }

    public static void pi(NumberPicker numberPicker, String color) {
        // NumberPicker.setTextColor exists only from API 29; below that nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color and throws
            // IllegalArgumentException for anything else.
            numberPicker.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Lets content draw under a translucent status bar and behind the navigation area.
     * LAYOUT_STABLE keeps the reported insets constant while the bars show and hide.
     */
    public static void makeImmersive(Activity activity) {

        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setSystemUiVisibility replaces the whole flag set, so any light-bar flags set earlier by
        // the other helpers are cleared here.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }

    /**
     * The view must already be laid out. With a width or height of 0, createBitmap throws
     * IllegalArgumentException before any file is opened.
     */
    public void 视图转图片保存(Context mContext, View view, String path) {
        // 创建一个和view相同大小的位图
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        // 将view绘制到位图上
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // 保存位图到指定路径
        FileOutputStream outputStream = null;
        // Only FileNotFoundException is caught, which occurs when the target directory is missing
        // or cannot be written. The finally block closes the stream whether or not writing
        // succeeded. PNG is lossless, so the quality argument of 100 has no effect on the output.
        try {
            // 创建文件输出流，指定保存路径
            outputStream = new FileOutputStream(path);

            // 将位图压缩为PNG格式，并写入文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            // 显示保存成功的提示
            Toast.makeText(mContext, "保存完成!\n" + path, Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            // 显示保存失败的提示
            e.printStackTrace();
            Toast.makeText(mContext, "保存失败!\n" + e, Toast.LENGTH_SHORT).show();
        } finally {
            // 关闭输出流
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets light status and navigation bars (dark icons) and paints both bars white so the icons
     * stay readable. Below API 23 the method does nothing. The navigation flag only takes effect
     * from API 26.
     */
    public static void setStatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The assignment replaces every existing flag, so fullscreen layout flags set by
            // makeImmersive are dropped.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.white));
            window.setNavigationBarColor(activity.getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Replaces all system UI flags with the light status bar flag alone, clearing any layout or
     * navigation flags that were set before.
     */
    public static void l(Activity activity) {
        // 只在Android M及以上系统版本支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // 设置状态栏文字颜色为黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * SYSTEM_UI_FLAG_VISIBLE has the value 0, so this call clears every flag and returns both bars
     * to their default appearance.
     */
    public static void mt(Activity activity) {
        // 只在Android M及以上系统版本支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // 恢复为默认状态栏样式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Sets only the light navigation flag and overwrites the others. 底部导浅色模式 instead ORs the flag
     * into the existing set.
     */
    public static void kk(Activity activity) {
        // 只在Android 8.0及以上系统版本支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = activity.getWindow().getDecorView();
            // 导航栏使用浅色样式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * The corner radius and stroke width are in pixels, not dp. Both color strings go through
     * parseColor, so an invalid string throws before the background is replaced.
     */
    public static void setRoundedBorder(View view, String color, String strokeColor, int cornerRadius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius); // 设置圆角半径
        drawable.setColor(Color.parseColor(color)); // 设置填充颜色（十六进制颜色值）
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor)); // 设置边框
        view.setBackground(drawable);
    }

    /**
     * Returns true in every case where Context.unregisterReceiver returns. If the receiver was
     * never registered, the framework throws IllegalArgumentException and the exception propagates
     * to the caller.
     */
    public boolean unregisterReceiver(Context cx, BroadcastReceiver receiver) {
        cx.unregisterReceiver(receiver);
        return true;
    }

    /**
     * Builds one filter for screen, headset, Bluetooth and custom app actions so that a single
     * receiver gets them all. The custom action strings must match exactly what senders put in
     * their intents. Registering the filter is left to the caller. BL_E turns several of these
     * actions into text.
     */
    public IntentFilter 广播注册(Context cx) {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_SCREEN_OFF); // 添加屏幕状态，判断熄灭状态
        intentfilter.addAction(Intent.ACTION_SCREEN_ON); // 屏幕状态,判断亮的状态
        intentfilter.addAction(Intent.ACTION_MEDIA_BUTTON); // 按钮检测
        intentfilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY); // 设备拔出
        intentfilter.addAction(Intent.ACTION_HEADSET_PLUG); // 手机耳机插拔通知广播
        intentfilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED); // 蓝牙耳机连接通知广播
        intentfilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED); // 蓝牙耳机断开通知广播
        intentfilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 蓝牙开关
        intentfilter.addAction(BluetoothDevice.ACTION_FOUND); // 蓝牙搜索到
        intentfilter.addAction("GET_RESPONSE_SO1"); // 自定义广播
        intentfilter.addAction("GET_RESPONSE_SO2"); // 自定义广播
        intentfilter.addAction("GET_RESPONSE_SO3"); // 自定义广播
        intentfilter.addAction("com_Music_Notice"); // 自定义广播
        intentfilter.addAction("com_Music_Stop"); // 自定义广播

        return intentfilter;
    }

    /**
     * Maps a received action to a Chinese status text. Any action not listed here, a headset state
     * other than 0 or 1, or an intermediate Bluetooth state such as turning on falls through to
     * the initial default text.
     */
    public static String BL_E(String action, Intent intent) {
        String headsetStateText = "无效状态";

        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            // A missing "state" extra reads as -1, which matches neither branch, so the default
            // text is returned.
            int state = intent.getIntExtra("state", -1);
            if (state == 0) {
                headsetStateText = "耳机已断开";
            } else if (state == 1) {
                headsetStateText = "耳机已连接";
            }
        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            headsetStateText = "蓝牙耳机已连接";
        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            headsetStateText = "蓝牙耳机已断开";
        } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state extra defaults to STATE_OFF, so such an intent is reported as
            // Bluetooth switched off.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_ON) {
                headsetStateText = "蓝牙已开启";
            } else if (state == BluetoothAdapter.STATE_OFF) {
                headsetStateText = "蓝牙已关闭";
            }
        }

        return headsetStateText;
    }


    /**
     * Tints the track drawable fully transparent. SRC_IN keeps the drawable's shape but replaces
     * its pixels with the tint, so only the thumb stays visible.
     */
    public static void SwitchTrackColor(SwitchCompat toggleSwitch) {

        // 将轨道着色为透明
        toggleSwitch.getTrackDrawable().setTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        toggleSwitch.getTrackDrawable().setTintMode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * lastModified returns 0 for a file that does not exist, so a missing path yields the epoch
     * instant. Date.toString formats it in the default time zone.
     */
    public String File_Time(String path) {
        File file = new File(path);
        long lastModified = file.lastModified();
        return "" + new Date(lastModified);
    }

    /**
     * Returns a copy of the array without every entry whose four fields all equal the targets. An
     * entry that differs in any single field is kept. For example, removing id "1" from two
     * entries that differ only in id leaves the other entry. All exact duplicates are removed
     * together. getJSONObject throws if an element is not an object.
     */
    static String manipulateJson(String jsonInput, String targetName, String targetArtist, String targetId, String targetSo) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonInput);
        JSONArray resultArray = new JSONArray();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            String name = jsonObject.optString("name");
            String artist = jsonObject.optString("artist");
            String id = jsonObject.optString("id");
            String so = jsonObject.optString("so");

            // equals(null) is false, so a null target never matches and the array comes back
            // unchanged.
            if (!(name.equals(targetName) && artist.equals(targetArtist) && id.equals(targetId) && so.equals(targetSo))) {
                resultArray.put(jsonObject);
            }
        }

        return resultArray.toString();
    }

    /**
     * Same result as manipulateJson, but malformed input is returned as an error prefix plus the
     * exception text, so callers must check for that prefix before storing the result.
     */
    public String 歌单(String jsonInput, String targetName, String targetArtist, String targetId, String targetSo) {
        try {
            return manipulateJson(jsonInput, targetName, targetArtist, targetId, targetSo);
        } catch (JSONException e) {
            e.printStackTrace();
            return "错误:" + e;
        }
    }

    /**
     * Opens the system screen where the user grants the modify-system-settings permission. The
     * "package:" URI takes the user straight to this app's entry instead of the full app list.
     */
    public void 系统修改权限(Activity activity) {
        // 打开系统修改权限页面
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void 列表快速滑动(ListView listView) {
        listView.setFastScrollEnabled(true);
    }

    /**
     * setCornerRadii takes eight values as x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left. Each corner gets equal x and y, so every corner is a circular
     * arc. Any exception, such as an invalid color string, is swallowed and the previous
     * background stays. A stroke width of 0 draws no border.
     */
    public static void 控件圆角(View view, int topLeft, int topRight, int bottomRight, int bottomLeft, String color) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
            gradientDrawable.setColor(Color.parseColor(color)); // 设置填充色
            gradientDrawable.setStroke(0, Color.parseColor("#ffffff")); // 设置边框大小和颜色
            view.setBackgroundDrawable(gradientDrawable);
        } catch (Exception e) {
        }
    }

    /**
     * Moves content to the front. Every occurrence is removed, then content and a newline are
     * prepended. For example, "a\nb\nc" with content "b" becomes "b\na\n\nc", leaving a blank line
     * where "b" was. Matches inside longer lines are removed as well.
     */
    public String 内容是否存在(String text, String content) {
        // 判断内容是否存在
        boolean contains = text.contains(content);

        if (contains) {
            // 如果存在，则去除原有内容后放到开头
            String updatedText = text.replace(content, "");
            return content + "\n" + updatedText;
        } else {
            // 如果不存在，则在开头插入内容
            return content + "\n" + text;
        }
    }

    /**
     * setColorFilter(int) applies SRC_ATOP, so only the non-transparent pixels of the icon take
     * the color.
     */
    public static void 图标着色(ImageView imageView, String colorString) {
        int color = Color.parseColor(colorString); // 将颜色代码转换为整数值
        imageView.setColorFilter(color); // 设置 ImageView 的颜色
    }

    /**
     * Reads the framework's configured navigation bar dimension by name. getIdentifier returns 0
     * when the name is unknown, hence the positive check. The value comes from resources, not from
     * whether a bar is currently shown.
     */
    public int 导航键盘高度(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        // 未找到资源时返回0
        return 0;
    }

    public int 状态栏高度(Context ct) {
        // 获取状态栏高度
        int statusBarHeight = 0;
        // Same lookup as the navigation bar height, but for the status bar. A missing resource
        // leaves the result at 0.
        int resourceId = ct.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = ct.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Values of 10000 and above are divided by 10000 and shown with one decimal and a Chinese unit
     * suffix: 12345 gives "1.2万" and 99999 gives "10.0万", while 9999 stays "9999". String.format
     * uses the default locale, so some locales print a comma as the decimal separator.
     */
    public static String formatNumber(int number) {
        if (number >= 10000) {
            return String.format("%.1f万", number / 10000.0);
        } else {
            return String.format("%d", number);
        }
    }

    /**
     * Runs synchronously on the calling thread. The platform returns null when no frame can be
     * extracted from the file.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Decoding happens in ThumbnailLoadTask's background step, and the result is set on the view
     * from the UI thread. This keeps the main thread free while the video is read.
     */
    public static void setVideoThumbnail(Context context, String videoPath, ImageView imageView) {
        new ThumbnailLoadTask(context, imageView).execute(videoPath);
    }

    /**
     * Whole minutes by integer division: 59 gives "0" and 125 gives "2". Negative input yields a
     * quotient below 1 and therefore "0".
     */
    public String kk(int value) {
        int minutes = value / 60;
        if (minutes >= 1) {
            return String.valueOf(minutes);
        } else {
            return "0";
        }
    }

    /**
     * Same rule as the string variant, returning the number instead. For example, 600 gives 10.
     */
    public int formatTime(int value) {
        int minutes = value / 60;
    if (minutes >= 1) {
        return minutes;
    } else {
        return 0;
    }
}
    /**
     * Always selects the characters at indices 2 to 4. setSelection throws
     * IndexOutOfBoundsException when the text is shorter than 5 characters.
     */
    public void 选择指定文字(EditText editText) {
        // 获取焦点
        editText.requestFocus();
        // 选中指定范围的文字
        int start = 2; // 起始位置（索引）
        int end = 5; // 结束位置（索引，不包含该位置的字符）
        editText.setSelection(start, end);
    }

    /**
     * Strips only the last extension, and only when the dot is neither the first nor the last
     * character. "a.tar.gz" gives "a.tar", while ".bashrc" and "name." come back unchanged.
     */
    public static String getPathFileName(String path) {
        File file = new File(path);
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
            fileName = fileName.substring(0, dotIndex);
        }
        return fileName;
    }


    /**
     * Parses the archive without installing it. Both sourceDir fields must point at the archive,
     * because loadIcon resolves resources through them. Without that step the icon is looked up
     * for a package that is not installed. Returns null when the file cannot be parsed as a
     * package.
     */
    public Drawable getApkIcon(Context context, String sourceDir) {
        PackageManager pm = context.getPackageManager();

        PackageInfo pi = pm.getPackageArchiveInfo(sourceDir, PackageManager.GET_META_DATA);
        if (pi != null) {
            pi.applicationInfo.sourceDir = sourceDir;
            pi.applicationInfo.publicSourceDir = sourceDir;
            Drawable icon = pi.applicationInfo.loadIcon(pm);
            if (icon != null) return icon;

        }
        return null;
    }

    /**
     * True for any existing path that is a regular file or a directory. An existing entry that is
     * neither returns false.
     */
    public boolean 文件或路径是否存在(String path) {
        File file = new File(path);

        if (file.exists()) {
            if (file.isFile()) {
                return true;

            } else if (file.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces each character that is not a letter, a digit, a dot, an underscore or a hyphen with
     * an underscore, one for one. "my song?.mp3" becomes "my_song_.mp3". Unicode letters such as
     * Chinese characters are kept because of \p{L}.
     */
    public String 名称字符过滤(String name) {
        String regex = "[^\\p{L}\\p{N}._-]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.replaceAll("_");
    }

    // 行数
    public int countLines(String filePath) {
        // Counts only lines that contain non-whitespace characters. On a read error the count
        // reached so far is returned, and a missing file gives 0.
        int count = 0;
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.trim().isEmpty()) {   // 添加过滤条件
                    count++;
                }
            }
            bufferedReader.close();
            fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the non-blank lines, untrimmed and in file order. A single "-1" element marks a
     * missing file or a file with no non-blank lines. A read error partway through keeps the lines
     * already read.
     */
    public String[] e(String filePath) {
        File file = new File(filePath);

        if (!file.exists()) {
            return new String[]{"-1"};
        }

        List<String> lines = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Remove empty lines
        List<String> nonEmptyLines = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                nonEmptyLines.add(line);
            }
        }

        if (nonEmptyLines.size() < 1) {
            return new String[]{"-1"};
        }

        return nonEmptyLines.toArray(new String[0]);
    }

    /**
     * Every element, including the last, is followed by a newline. Null elements appear as "null",
     * and an empty array gives an empty result.
     */
    public String Object数组转内容(Object[] objects) {
        StringBuilder sb = new StringBuilder();

        for (Object element : objects) {
            sb.append(element).append("\n");
        }

        return sb.toString();
    }

    /**
     * FileWriter truncates any existing file and writes with the platform default charset. Success
     * is reported as the string "true", not a boolean, so callers compare text.
     */
    public String writeTextToFile(String text, String filePath) {
        try {
            // 创建文件写入器
            try (FileWriter fileWriter = new FileWriter(filePath)) {
                fileWriter.write(text);
            }
            return "true";
        } catch (IOException e) {
            e.printStackTrace(); // 输出异常信息
            return "错误:" + e;
        }
    }

    /**
     * parseColor throws IllegalArgumentException for an unrecognized string, leaving the current
     * color unchanged.
     */
    public void 文本字体颜色(TextView textView, String colorString) {
        // 将字符串颜色代码转换为整数值
        int color = Color.parseColor(colorString);

        // 设置文本字体颜色
        textView.setTextColor(color);
    }

    /**
     * The true argument animates the change as a smooth scroll instead of jumping straight to the
     * page.
     */
    public void 滑动窗体切换(ViewPager viewPager, int index) {
        viewPager.setCurrentItem(index, true);
    }

    /**
     * Extracts the nested "playListInfo" object and returns its JSON text. A missing key, a
     * non-object value or malformed JSON all return an error prefix with the exception.
     */
    public static String oi(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject playListInfo = jsonObject.getJSONObject("playListInfo");
            return playListInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "错误:" + e;
        }
    }


    /**
     * The level is the index of the first threshold above the experience value. For example, 0–299
     * gives LV.0, 300 gives LV.1, 2999 gives LV.2 and 3000 gives LV.3. Anything at or above the
     * last threshold gives LV.19, the array length. Negative values give LV.0.
     */
    public String getLevel(int experience) {
        int[] levelRequirements = {300, 1000, 3000, 6000, 12000, 20000, 30000, 50000, 70000, 100000, 150000, 200000, 300000, 500000, 800000, 1300000, 2000000, 3500000, 6000000};
        for (int i = 0; i < levelRequirements.length; i++) {
            if (experience < levelRequirements[i]) {
                return "LV." + i;
            }
        }
        return "LV." + levelRequirements.length;
    }

    /**
     * Shared between the two flashlight methods. Only turnOnFlashlight assigns these fields, so
     * turnOffFlashlight uses whatever camera was chosen on the last on call.
     */
    private static CameraManager cameraManager;
    private static String cameraId;

    // 给外面调用的打开手电筒方法
    public static void turnOnFlashlight(Context mContext) {
        // Takes the first camera id in the list. If the list is empty or that camera has no flash
        // unit, the resulting exception is caught and only printed, and the torch stays off.
        cameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraId = cameraManager.getCameraIdList()[0];
            cameraManager.setTorchMode(cameraId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 给外面调用的关闭手电筒方法
    public static void turnOffFlashlight() {
        try {
            // If turnOnFlashlight never ran, cameraManager is null. The resulting
            // NullPointerException falls into the catch block and is only printed.
            cameraManager.setTorchMode(cameraId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a grid of columns-1 vertical and rows-1 horizontal 2px lines over the layout. The
     * layout must already be measured, otherwise width and height are 0. Each call adds new views
     * without removing earlier ones, so repeated calls stack lines.
     */
    public static void c(Activity activity, RelativeLayout layout, int columns, int rows) {
        // 获取布局的宽度和高度
        int width = layout.getWidth();
        int height = layout.getHeight();

        // 绘制竖线
        for (int i = 1; i < columns; i++) {
            View verticalLine = new View(activity);
            verticalLine.setBackgroundColor(Color.parseColor("#87ffffff")); // 设置线条颜色

            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(2, height); // 设置线条宽度为2px
            // Multiplying before dividing rounds only once. A width of 300 with 3 columns puts
            // lines at 100 and 200, and a width of 100 puts them at 33 and 66.
            lineParams.leftMargin = i * width / columns; // 设置线条的左边位置

            layout.addView(verticalLine, lineParams);
        }

        // 绘制横线
        for (int i = 1; i < rows; i++) {
            View horizontalLine = new View(activity);
            horizontalLine.setBackgroundColor(Color.parseColor("#87ffffff")); // 设置线条颜色

            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(width, 2); // 设置线条高度为2px
            lineParams.topMargin = i * height / rows; // 设置线条的顶部位置

            layout.addView(horizontalLine, lineParams);
        }
    }

    /**
     * Opaque black at the top fading to fully transparent at the bottom. This suits a shade behind
     * text at the top edge.
     */
    public void setGradientBackground(View view) {
        int startColor = Color.parseColor("#ff000000");
        int endColor = Color.parseColor("#00000000");
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
        view.setBackground(gradient);
    }

    /**
     * Same two colors, but BOTTOM_TOP puts the opaque black at the bottom edge and fades upward.
     */
    public void k(View view) {
        int startColor = Color.parseColor("#ff000000");
        int endColor = Color.parseColor("#00000000");
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{startColor, endColor});
        view.setBackground(gradient);
    }

    /**
     * Returns markup prefixed with "(html)": the full month name in the Chinese locale followed by
     * the zero-padded day wrapped in a red font tag. The day format uses the default locale.
     */
    public static String 日期获取(){
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.CHINA);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd日");
        Date today = new Date();
        return "(html)"+monthFormat.format(today)+" <font color=\"red\"> "+dayFormat.format(today)+"</font>";
    }

    public static void 底部导浅色模式(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // The light navigation flag exists from API 26. ORing it into the current flags keeps any
        // layout or status bar flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Same framework dimension lookup as 导航键盘高度, but static, so it can be called without an
     * instance.
     */
    public static int 底部键盘高度(Context ctx) {
        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * Divides by the physical horizontal dpi over 160, not by the logical density. With an xdpi of
     * 320, 320px gives 160dp, and the result is rounded to the nearest integer.
     */
    public int pxToDp(Context mContext, int px) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float dpi = displayMetrics.xdpi;
        float dp = px / (dpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(dp);
    }


    /**
     * Renames within the file's own parent directory. The result is the new absolute path on
     * success, "false" when the source is missing or renameTo fails, and an error prefix when an
     * exception is thrown.
     */
    public static String renameFile(String path, String newName) {
        try {
            File mFile = new File(path);
            String fileDir = mFile.getParent();
            File newFile = new File(fileDir + File.separator + newName);
            if (mFile.exists() && mFile.renameTo(newFile)) {
                return newFile.getAbsolutePath();
            } else {

                return "false";
            }

        } catch (Exception ex) {
            return "错误:" + ex;
        }
    }

    /**
     * renameTo can also move an entry to another directory on the same filesystem. The result is
     * "true", "false" or one of the Chinese error messages, chosen by exception type.
     */
    public String renameFileOrDirectory(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);

            boolean success = oldFile.renameTo(newFile);
            if (success) {
                return "true";
            } else {
                return "false";
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return "错误: 您没有权限访问该文件或文件夹。";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "错误: 文件或文件夹路径无效。";
        } catch (Exception e) {
            e.printStackTrace();
            return "错误: " + e;
        }
    }

    /**
     * The transparent window background lets the sheet's own background, such as rounded corners,
     * show through. The dialog is shown only when its window is non-null. The light navigation
     * flag is ORed in, so existing flags are kept.
     */
    public void p(BottomSheetDialog bottomSheetDialog) {

        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }

            View decorView = window.getDecorView();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |

                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

            }

            bottomSheetDialog.show();
        }
    }

    /**
     * setDataSource throws for an unreadable source, and parseLong throws if the duration metadata
     * is missing. Otherwise the parts are printed unpadded: 3723000 ms gives "1:2:3".
     */
    public String 视频总时长(String str) {

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(str);
        String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long timeInmillisec = Long.parseLong(duration);
        try { retr.release(); } catch (IOException e) { e.printStackTrace(); }
        final long hour = timeInmillisec / (60 * 60 * 1000);
        final long minute = (timeInmillisec - hour * (60 * 60 * 1000)) / (60 * 1000);
        final long second = (timeInmillisec - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

        return "" + hour + ":" + minute + ":" + second;
    }

    /**
     * Sub-second remainders are dropped before splitting. 59999 ms gives "0:0:59", and 3723000 ms
     * gives "1:2:3" with no zero padding.
     */
    public String 毫秒转时间(long millis) {

        long totalSeconds = millis / 1000;
        long hour = totalSeconds / (60 * 60);
        long minute = (totalSeconds - hour * (60 * 60)) / 60;
        long second = totalSeconds - hour * (60 * 60) - minute * 60;

        return hour + ":" + minute + ":" + second;
    }

    /**
     * OPTION_CLOSEST_SYNC at time 0 returns the key frame nearest the start. The result can be
     * null when no frame can be decoded.
     */
    public Bitmap 视频封面获取(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        Bitmap image = retr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try { retr.release(); } catch (IOException e) { e.printStackTrace(); }
        return image;
    }

    /**
     * Returns the last path segment, extension included.
     */
    public String 取文件名(String path) {
        File file = new File(path);
        return file.getName();
    }

    public static String 文件路径转路径(String path) {
        File file = new File(path);
        // getParent returns null when the path has no separator, for example a bare file name.
        return file.getParent(); //获取上一级目录的路径
    }

    /**
     * Returns the path unchanged when nothing exists there. Otherwise it tries name(1).ext,
     * name(2).ext and so on until one is free. For example, if "/d/a.mp3" and "/d/a(1).mp3" both
     * exist, the result is "/d/a(2).mp3". Only existence is checked and nothing is created.
     */
    public static String 重复路径加编号(String path) {
        File file = new File(path);
        String parentDir = file.getParent();
        String baseName = file.getName();
        File newFile = new File(parentDir, baseName);
        if (newFile.exists()) {
            int extensionIndex = baseName.lastIndexOf('.');
            // 没有后缀时编号加在名称末尾
            if (extensionIndex == -1) {
                extensionIndex = baseName.length();
            }
            String nameWithoutExtension = baseName.substring(0, extensionIndex);
            // The number goes before the last dot, so "a.tar.gz" becomes "a.tar(1).gz". A name
            // without a dot gets the number at its end.
            String extension = baseName.substring(extensionIndex);

            // 检查文件是否已经存在，如果存在，添加编号并递增编号
            int count = 1;
            while (newFile.exists()) {
                String newName = nameWithoutExtension + "(" + count + ")" + extension;
                newFile = new File(parentDir, newName);
                count++;
            }
            return parentDir + "/" + newFile.getName();
        }
        return path;
    }


    /**
     * Cuts at the last dot wherever it is, so "a.b.c" gives "a.b". This differs from 路径取文件名, which
     * keeps a leading-dot name whole.
     */
    public String 取文件名不含后缀(String name) {
        int lastIndex = name.lastIndexOf('.');
        if (lastIndex != -1) {
            name = name.substring(0, lastIndex);
        }
        return name;
    }

    /**
     * Same rule as getPathFileName: only the last extension is removed, and only when the dot is
     * neither the first nor the last character of the name.
     */
    public static String 路径取文件名(String path) {
        File file = new File(path);
        String filename = file.getName();

        int dotIndex = filename.lastIndexOf('.');
        if (dotIndex > 0 && dotIndex < filename.length() - 1) {
            filename = filename.substring(0, dotIndex);
        }

        return filename;
    }

    /**
     * Returns the text after the last dot, so "song.mp3" gives "mp3". A null path or a path
     * without a dot returns an empty result.
     */
    public static String 取文件路径后缀(String filePath) {
        if (filePath != null && filePath.lastIndexOf(".") != -1) {
            return filePath.substring(filePath.lastIndexOf(".") + 1);
        }
        return "";

    }

    /**
     * Returns true only when this call created the directories. An existing path, even an existing
     * directory, returns false, so false does not mean the directory is missing.
     */
    public static boolean 文件夹创建(String path) {
        File file = new File(path);

        // 检查路径是否存在
        if (!file.exists()) {
            // 创建所有必需的父路径和文件夹
            return file.mkdirs();

        }
        return false;
    }

    /**
     * Pretty-prints with 4-space indentation. Only objects are accepted, so array or malformed
     * input returns "-1".
     */
    public String json格式化(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.toString(4);
        } catch (JSONException e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * Inserts at the selection start. When a range is selected, the content goes in front of it
     * and the selected text stays.
     */
    public void 光标处插入内容(EditText editText, String content) {
        int cursorPosition = editText.getSelectionStart();
        editText.getText().insert(cursorPosition, content);
    }

    private void moveCursorUp(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        if (cursorPosition > 0) {
            int currentLine = editText.getLayout().getLineForOffset(cursorPosition);
            if (currentLine > 0) {
                int lineStart = editText.getLayout().getLineStart(currentLine - 1);
                editText.setSelection(lineStart);
            }
        }
    }

    private void moveCursorDown(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        if (cursorPosition < editText.length()) {
            int currentLine = editText.getLayout().getLineForOffset(cursorPosition);
            int lineEnd = editText.getLayout().getLineEnd(currentLine);
            editText.setSelection(lineEnd);
        }
    }

    private void moveCursorLeft(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        if (cursorPosition > 0) {
            editText.setSelection(cursorPosition - 1);
        }
    }

    private void moveCursorRight(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        if (cursorPosition < editText.length()) {
            editText.setSelection(cursorPosition + 1);
        }
    }

    /**
     * A narrower filter than 广播注册, holding only the two screen state actions.
     */
    public IntentFilter 屏幕状态广播注册(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        return filter;
    }

    /**
     * setClassName makes the intent explicit, so only the named browser component can handle it.
     * startActivity throws ActivityNotFoundException when that component is not installed.
     */
    public static void openUrlInSpecificBrowser(Context context, String url, String browserName, String browserClass) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName(browserName, browserClass);

        context.startActivity(intent);
    }

    public void 无图模式(WebView webView, String url, boolean enabled) {
        // The setting is changed before loadUrl so it applies to this page. It stays on the
        // WebView for later loads until changed again.
        webView.getSettings().setLoadsImagesAutomatically(enabled);
        webView.loadUrl(url);
    }

    public void 禁止js(WebView webView, String url, boolean enabled) {
        // As with the image setting, the JavaScript flag persists on this WebView for every later
        // page, not just this URL.
        webView.getSettings().setJavaScriptEnabled(enabled);
        webView.loadUrl(url);
    }

    /**
     * Performs network I/O on the calling thread. On the main thread the platform throws
     * NetworkOnMainThreadException, which is not an IOException and is not caught here.
     */
    public String 获取文件类型(String url) {
        try {
            return getFileType(url);
        } catch (IOException e) {
            e.printStackTrace();
            return "错误:" + e;
        }
    }

    /**
     * Comparison is exact, so a header with parameters such as "image/jpeg; charset=..." or a null
     * content type falls through to "Unknown".
     */
    private static String getFileType(String url) throws IOException {
        URL fileUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) fileUrl.openConnection();
        connection.setRequestMethod("HEAD"); // 只获取头信息，不下载文件内容

        // 获取文件类型信息
        String contentType = connection.getContentType();

        // 根据文件类型信息识别文件格式
        if ("image/jpeg".equals(contentType)) {
            return "jpg";
        } else if ("image/png".equals(contentType)) {
            return "png";
        } else if ("image/gif".equals(contentType)) {
            return "gif";
        } else if ("image/bmp".equals(contentType)) {
            return "bmp";
        } else if ("image/tiff".equals(contentType)) {
            return "tiff";
        } else if ("image/webp".equals(contentType)) {
            return "webp";
        } else if ("application/vnd.android.package-archive".equals(contentType)) {
            return "apk";
        } else if ("audio/mpeg".equals(contentType) || "audio/mp3".equals(contentType)) {
            return "mp3";
        } else if ("audio/flac".equals(contentType)) {
            return "flac";
        } else if ("audio/aac".equals(contentType)) {
            return "aac";
        } else if ("application/zip".equals(contentType)) {
            return "zip";
        } else if ("application/x-rar-compressed".equals(contentType)) {
            return "rar";
        } else {
            return "Unknown";
        }


    }

    /**
     * getContentLength returns -1 when the length header is absent or exceeds Integer.MAX_VALUE,
     * so the result then reads "-1 字节". The HEAD request blocks the calling thread.
     */
    public String 获取链接文件大小(String url) {
        String result = "";
        try {
            result = getFileSize(url)+" 字节";

        } catch (IOException e) {
            e.printStackTrace();
            result = "错误:" + e;
        }
        return result;
    }

    private static long getFileSize(String fileUrl) throws IOException {
        URL url = new URL(fileUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("HEAD"); // 只获取头信息，不下载文件内容

        return connection.getContentLength();
    }

    /**
     * Returns -1 if the package lookup fails. versionCode is the legacy int field and does not
     * include a long version code's upper part.
     */
    public static int 版本号获取(Context context) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * The default text is returned only when the lookup throws NameNotFoundException.
     */
    public static String 版本获取(Context context) {
        String versionName = "未知版本";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * readLine strips line terminators, so lines are joined with no separator and the platform
     * default charset decodes the body. An HTTP error status makes getInputStream throw, which
     * yields "-1". The connection is always disconnected.
     */
    public static String 网页源码(String url) {
        String text = "";
        HttpURLConnection connection = null;
        try {
            URL pageUrl = new URL(url);
            connection = (HttpURLConnection) pageUrl.openConnection();
            connection.setRequestMethod("GET");

            StringBuilder response = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }
            text = response.toString();
        } catch (IOException e) {
            e.printStackTrace();
            text = "-1";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return text;
    }

    /**
     * Reports installed by whether the lookup throws. On Android 11 and later, packages hidden by
     * package visibility rules also report as not installed.
     */
    public boolean 软件是否安装(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true; // 包名对应的软件已安装
        } catch (PackageManager.NameNotFoundException e) {
            return false; // 包名对应的软件未安装
        }
    }

    /**
     * Hands the download to the system DownloadManager, which runs it asynchronously. The returned
     * id is not kept. The file lands in the public Downloads directory under fileName, and a
     * notification is shown during and after completion.
     */
    public void 下载文件(Context mContext, String mFileUrl, String fileName) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(mFileUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children go
     * before their parent. A false return from delete is not checked, so entries that cannot be
     * removed stay silently.
     */
    public void 删除文件夹(String path){
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    删除文件夹(f.getAbsolutePath());
                }
            }
        }

        file.delete();
    }

    /**
     * Builds a new record and places it before all previously saved entries. For example, saved
     * [A, B] gives [new, A, B]. No duplicate check is made, so the same record can appear twice;
     * manipulateJson removes matches. Malformed saved JSON returns null.
     */
    public static String json创建(String savedJson, String name, String artist, String id, String so) {
        try {
            // 创建一个新的JSON对象
            JSONObject formData = new JSONObject();
            formData.put("name", name);
            formData.put("artist", artist);
            formData.put("id", id);
            formData.put("so", so);

            // 读取之前存储的参数内容
            JSONArray savedDataArray;
            if (savedJson == null || savedJson.isEmpty()) {
                // 如果没有之前保存的数据，则创建一个新的JSON数组
                savedDataArray = new JSONArray();
            } else {
                // 使用之前保存的数据初始化JSON数组
                savedDataArray = new JSONArray(savedJson);
            }

            // 将当前的表单数据添加到新的JSON数组的开头
            JSONArray newArray = new JSONArray();
            newArray.put(formData);

            // 将之前保存的数据添加到新的JSON数组中
            for (int i = 0; i < savedDataArray.length(); i++) {
                newArray.put(savedDataArray.get(i));
            }

            return newArray.toString();
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();
            return null;
        }
    }
    public String 共有目录获取() {
        // Returns the root of primary shared external storage as an absolute path.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Holds the target ImageView until the task finishes, then sets the decoded frame on it from
     * the UI thread.
     */
    private static class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final Context context;
        private final ImageView imageView;

        ThumbnailLoadTask(Context context, ImageView imageView) {
            this.context = context;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first path is used, and any extra arguments passed to execute are ignored.
            String videoPath = params[0];
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        }

        @Override
        protected void onPostExecute(Bitmap thumbnail) {
            // Runs on the UI thread. A null thumbnail clears the image currently shown.
            imageView.setImageBitmap(thumbnail);
        }
    }

}
