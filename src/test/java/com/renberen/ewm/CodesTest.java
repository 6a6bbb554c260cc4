/*
 * Checks barcode and QR generation, camera-preview scanning, FFmpeg runs with their log, the start
 * cycle of UaoanIACRCloud and the Calc expression evaluator. Every generated image is decoded back
 * with QrBitmapDecoder, so the writers are verified by round trip instead of by comparing pixels.
 * The scanner test feeds handcrafted luminance frames through the camera shadow's preview
 * callback.
 */
package com.renberen.ewm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.LorvoVex.UaoanIACRCloud;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.quavovo.QrCodeGenerator;
import com.zendeno.yunsuan.Calc;
import i.app.FFmpeg;
import me.velbetra.czxing.BarcodeWriter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A solid 12 by 12 bitmap used as the centre overlay of a generated code.
     */
    private static Bitmap logo(int color) {
        Bitmap logo = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(color);
        return logo;
    }

    /**
     * getText is called directly, so a bitmap with no code throws here; blank input is tested
     * separately below.
     */
    private static String decode(Bitmap bitmap) {
        return QrBitmapDecoder.scanQRCodeFromBitmap(bitmap).getText();
    }

    /**
     * NATIVE graphics mode rasterises Canvas drawing, which the decode of the rendered window
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeGeneratorShowsDecodableCodeWithLogo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The white window behind the view gives the code a light margin around it.
        window.setBackgroundColor(Color.WHITE);
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 300));
        // The left 30 columns are painted white and the right 30 stay black, so the overlay
        // carries both colours.
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(logo).drawRect(0, 0, 30, 60, white);
        // One ASCII URL and one non-ASCII string, so character encoding is checked in the round
        // trip.
        for (String data : new String[]{"https://music.example/share?list=42&song=7", "歌单：晴天 - 周杰伦"}) {
            new QrCodeGenerator().setQrCode(view, logo, data, 300, 300);
            // Running pending main-thread work lets the generated image reach the view before
            // drawing.
            shadowOf(Looper.getMainLooper()).idle();
            // The whole decor view is drawn, so the decode reads what is shown on screen and not
            // the generator's bitmap.
            Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shown));
            assertEquals(data, decode(shown));
        }
    }

    @Test
    public void barcodeWriterMakesDecodableCodes() {
        BarcodeWriter writer = new BarcodeWriter();
        Bitmap qr = writer.write("歌单 https://example.org/a", 240, Color.BLUE, logo(Color.RED));
        assertEquals(240, qr.getWidth());
        // The centre pixel must come from the red logo.
        assertEquals(Color.RED, qr.getPixel(120, 120));
        int[] pixels = new int[240 * 240];
        qr.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        int blue = 0;
        for (int pixel : pixels) {
            // Only the three colours may occur, so any blending or grey edge fails the test.
            assertTrue(pixel == Color.BLUE || pixel == Color.WHITE || pixel == Color.RED);
            blue += pixel == Color.BLUE ? 1 : 0;
        }
        // More than 1000 blue pixels proves the code modules were drawn in the requested colour.
        assertTrue(blue > 1000);
        assertEquals("歌单 https://example.org/a", decode(qr));

        // The first call uses the writer's default format, and the next one passes CODE_128
        // explicitly.
        Bitmap bar = writer.writeBarCode("ABC-123", 400, 120);
        assertEquals(400, bar.getWidth());
        assertEquals(120, bar.getHeight());
        assertEquals("ABC-123", decode(bar));
        assertEquals("ABC-123", decode(writer.writeBarCode("ABC-123", 400, 120, me.velbetra.czxing.BarcodeFormat.CODE_128)));
        // Text this encoder cannot represent gives null instead of throwing.
        assertNull(writer.writeBarCode("中文", 400, 120));
    }

    @Test
    public void blankBitmapDecodesToNull() {
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(QrBitmapDecoder.scanQRCodeFromBitmap(blank));
    }

    @Test
    public void scannerReadsQrCodeFromPreviewFrame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        TextView result = new TextView(activity);
        Scanner scanner = new Scanner();
        scanner.startScanning(layout, activity, result);
        SurfaceView surface = (SurfaceView) layout.getChildAt(0);
        // Robolectric creates no real surface, so the callbacks are fired by hand to let the
        // scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera is read from a private field so its preview size and shadow can be reached.
        Field field = Scanner.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix matrix = new MultiFormatWriter().encode("scan me", BarcodeFormat.QR_CODE, 300, 300);
        // NV21 needs width × height luminance bytes plus half as many chroma bytes; only the
        // luminance plane is written below.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 白纸上的码，和放在深色桌面上、对比度低的灰色码（暗 90 亮 160，背景 40）
        for (int[] scene : new int[][]{{0, 255, 255}, {90, 160, 40}}) {
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    // The 300 by 300 code is centred: for a width of 640 the x offset is (640 -
                    // 300) / 2 = 170.
                    int mx = x - (size.width - 300) / 2, my = y - (size.height - 300) / 2;
                    boolean code = mx >= 0 && my >= 0 && mx < 300 && my < 300;
                    frame[y * size.width + x] = (byte) (!code ? scene[2] : matrix.get(mx, my) ? scene[0] : scene[1]);
                }
            }
            // Clearing the text first makes each assertion prove a fresh decode.
            result.setText("");
            shadowOf(camera).invokePreviewCallback(frame);
            assertEquals("scan me", result.getText().toString());
        }
    }

    @Test
    public void ffmpegRunsCommandsAndKeepsLog() throws Exception {
        String out = new File(temp.getRoot(), "tone.wav").getPath();
        // lavfi generates a 0.2 s sine tone, and -y overwrites any existing output.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "sine=duration=0.2", out}));
        assertTrue(new File(out).length() > 0);
        String log = FFmpeg.getLog();
        assertTrue(log, log.contains("tone.wav"));
        // The second read returns null, so reading the log clears it.
        assertNull(FFmpeg.getLog());
        // The single-string overload is used here, and a missing input gives a non-zero result.
        assertNotEquals(0, FFmpeg.execute("-i /no/such/input.mp3 " + out));
        assertTrue(FFmpeg.getLog().contains("No such file"));
    }

    @Test
    public void recognitionResultIsSavedAndClientReleased() throws Exception {
        // The fixed path is removed first, so the checks see only what this test writes.
        File db = new File("/storage/emulated/0/.music.db");
        db.getParentFile().mkdirs();
        db.delete();
        UaoanIACRCloud recognizer = new UaoanIACRCloud();
        recognizer.setStart(app);
        // Idling the main looper delivers the result, and the saved file must hold code 1001.
        recognizer.start();
        shadowOf(Looper.getMainLooper()).idle();
        String saved = new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("\"code\":1001"));

        db.delete();
        // start without a fresh setStart must show "init error" and write nothing.
        recognizer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("init error", ShadowToast.getTextOfLatestToast());
        assertTrue(!db.exists());

        // Calling setStart again makes start write the file once more.
        recognizer.setStart(app);
        recognizer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(db.exists());
    }

    @Test
    public void calcHonoursPrecedenceAndBrackets() {
        // * and % share a level and run left to right: 3*3 is 9, 9%5 is 4, and 2+4 is 6.
        assertEquals(6.0, Calc.calc("2+3*(4-1)%5"), 0);
        // Left association gives (10-4)-3 = 3, and likewise (8/2)/2 = 2 below.
        assertEquals(3.0, Calc.calc("10-4-3"), 0);
        assertEquals(9.0, Calc.calc("(1+2)*3"), 0);
        assertEquals(14.0, Calc.calc("2 * (3+4)"), 0);
        assertEquals(2.0, Calc.calc("8/2/2"), 0);
        assertEquals(-5.0, Calc.calc("((1+2)-(4*2))"), 0);
    }
}
