/*
 * Tests for the music data helpers: JSON song lists kept in files or strings, MP3 tag, cover and
 * lyric editing, cover loading and downloading, cover URL extraction, path-list pruning, folder
 * size formatting, and a streaming proxy that caches each song. The tag tests work on real MP3
 * files made by ffmpeg. The shadow below makes MediaMetadataRetriever return the artwork that
 * jaudiotagger finds in the file, so cover checks see what was written. Network tests use loopback
 * servers on ports chosen at run time.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import app.jaudiotagger.mp3;
import com.Melvilor.FolderSizeConverter;
import com.SolmeVia.apm.music_;
import com.cytera.FileChecker;
import com.mp3.mp3Socket;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.datatype.Artwork;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Registers the shadow for every test here, in place of Robolectric's own retriever.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicDataTest.EmbeddedPictureRetriever.class)
public class MusicDataTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Robolectric's retriever reads no files: this one gives the picture that the MP3's tag holds. */
    @Implements(MediaMetadataRetriever.class)
    public static class EmbeddedPictureRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Set by either setDataSource overload and read by getEmbeddedPicture, which returns the
         * first artwork's bytes, or null when the tag has none.
         */
        private String path;

        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        protected void setDataSource(android.content.Context context, android.net.Uri uri) {
            this.path = uri.getPath();
        }

        @Implementation
        protected byte[] getEmbeddedPicture() throws Exception {
            Artwork artwork = AudioFileIO.read(new File(path)).getTag().getFirstArtwork();
            return artwork == null ? null : artwork.getBinaryData();
        }
    }

    static File makeMp3(File file) throws Exception {
        // Needs ffmpeg on the PATH. It writes a 2-second 440 Hz tone at 128 kbit/s with an ID3v2.3
        // tag holding title, artist and album; a non-zero exit fails the test.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-b:a", "128k", "-id3v2_version", "3", "-metadata", "title=Tone", "-metadata", "artist=Sine",
                "-metadata", "album=Test", file.getPath()).inheritIO().start();
        assertEquals(0, process.waitFor());
        return file;
    }

    private File png(int color) throws Exception {
        // A 16x16 image of one colour saved as lossless PNG, so any pixel read back equals the
        // colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = temp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int count(String json) throws JSONException {
        return new JSONObject(json).getJSONArray("userlist").length();
    }

    private static String idAt(String json, int index) throws JSONException {
        return new JSONObject(json).getJSONArray("userlist").getJSONObject(index).getString("id");
    }

    @Test
    public void musicListsToggleMoveAndAdd() throws Exception {
        MusicListHelper helper = new MusicListHelper();
        String path = new File(temp.getRoot(), "like.json").getPath();
        // 添加或取消喜欢 returns new list text without writing it, so the test saves it. Run again with
        // the same entry it removes it; with the same id but another artist it leaves the text as
        // it was.
        String liked = helper.添加或取消喜欢(path, "A", "X", "1", "s");
        helper.saveTextToFile(liked, path);
        assertTrue(helper.是否是喜欢(path, "1"));
        assertEquals(0, count(helper.添加或取消喜欢(path, "A", "X", "1", "s")));
        assertEquals(liked, helper.添加或取消喜欢(path, "A", "other", "1", "s"));

        helper.saveTextToFile(helper.添加json数据(liked, "B", "Y", "2", "s"), path);
        // 添加历史列表 and 添加本地列表 move an entry that is already present to the end instead of adding it
        // twice. With a different artist, the same id counts as new, giving three entries.
        String history = helper.添加历史列表(path, "A", "X", "1", "s");
        assertEquals(2, count(history));
        assertEquals("1", idAt(history, 1));
        assertEquals("1", idAt(helper.添加本地列表(path, "A", "X", "1", "s"), 1));
        assertEquals(3, count(helper.添加历史列表(path, "A", "Z", "1", "s")));

        // 添加数据不覆盖 returns "-1" for an id already stored and otherwise the enlarged text, yet the
        // file keeps two entries. 添加数据不覆盖1 writes to the file and returns "0".
        assertEquals("-1", helper.添加数据不覆盖(path, "C", "Z", "2", "s"));
        assertEquals(3, count(helper.添加数据不覆盖(path, "C", "Z", "3", "s")));
        assertEquals(2, helper.json数量(path));
        assertEquals("0", helper.添加数据不覆盖1(path, "C", "Z", "3", "s"));
        assertEquals("-1", helper.添加数据不覆盖1(path, "C", "Z", "3", "s"));
        assertEquals(3, helper.json数量(path));
        assertTrue(helper.查询id是否存在(path, "3"));
        assertFalse(helper.查询id是否存在(path, "9"));
        assertEquals(2, count(helper.删除json项(path, "C", "Z", "3", "s")));
        // Removing index 0 leaves id 2 first in the file.
        assertTrue(helper.removeEntryAt(path, 0));
        assertEquals("2", idAt(MusicListHelper.readFile(path), 0));
        // The exact string depends on the key order name, artist, id, so.
        assertEquals("{\"name\":\"A\",\"artist\":\"X\",\"id\":\"1\",\"so\":\"s\"}", helper.json生成("A", "X", "1", "s").toString());
    }

    @Test
    public void musicListErrorsOnMissingOrBadFiles() throws Exception {
        MusicListHelper helper = new MusicListHelper();
        String missing = new File(temp.getRoot(), "none.json").getPath();
        // A missing file counts as an empty list for adding and counting, gives false for the like
        // check and error text for deletion. removeEntryAt throws JSONException on it, and
        // non-JSON text given to 添加json数据 gives null.
        assertEquals(1, count(helper.添加数据不覆盖(missing, "A", "X", "1", "s")));
        assertEquals(0, helper.json数量(missing));
        assertFalse(helper.是否是喜欢(missing, "1"));
        assertTrue(helper.删除json项(missing, "A", "X", "1", "s").startsWith("错误:"));
        assertNull(helper.添加json数据("not json", "A", "X", "1", "s"));
        try {
            helper.removeEntryAt(missing, 0);
            throw new AssertionError("no exception");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void userListHelperEditsTextAndFiles() throws Exception {
        JsonUserListHelper helper = new JsonUserListHelper();
        // main with null text starts a new list, so two chained calls give two entries.
        String json = helper.main(helper.main(null, "A", "X", "1", "s"), "B", "Y", "2", "s");
        assertEquals(2, count(json));
        assertTrue(helper.containsUserId(json, "2"));
        assertFalse(helper.containsUserId(json, "3"));
        assertEquals("2", idAt(helper.removeEntry(json, "A", "X", "1", "s"), 0));
        // removeEntry matches on every field, so a different last field removes nothing.
        assertEquals(2, count(helper.removeEntry(json, "A", "X", "1", "other")));
        String path = new File(temp.getRoot(), "list.json").getPath();
        assertTrue(helper.saveTextToFile(json, path));
        assertEquals(2, helper.json数量(path));
        assertTrue(helper.removeEntryAt(path, 1));
        assertEquals("1", idAt(JsonUserListHelper.readFile(path), 0));

        // Malformed text gives null from main and error text from removeEntry. Text without a
        // userlist array holds no id, and a missing file counts 0.
        assertNull(helper.main("[", "A", "X", "1", "s"));
        assertTrue(helper.removeEntry("[", "A", "X", "1", "s").startsWith("错误:"));
        assertFalse(helper.containsUserId("{}", "1"));
        assertEquals(0, helper.json数量(path + ".missing"));
    }

    @Test
    public void tagsAreReadAndWritten() throws Exception {
        String path = makeMp3(temp.newFile("song.mp3")).getPath();
        mp3 tags = new mp3();
        // getmp3 lists title, artist and album first. Bit rate comes as kbit/s text, and length as
        // whole minutes and seconds: 0分2秒 for the 2-second tone.
        assertArrayEquals(new String[]{"Tone", "Sine", "Test"}, java.util.Arrays.copyOf(mp3.getmp3(path), 3));
        assertEquals("128", tags.getbitRate(path));
        assertEquals("0分2秒", tags.gettime(path));
        // setSongInfo takes artist before title and comment before year, while getmp3 gives title,
        // artist, album, year, comment.
        assertTrue(mp3.setSongInfo(path, "Singer", "Name", "Album", "Note", "2020"));
        assertArrayEquals(new String[]{"Name", "Singer", "Album", "2020", "Note"}, java.util.Arrays.copyOf(mp3.getmp3(path), 5));

        String text = png(0xff000000).getPath();
        // A PNG is not audio: reads give null or "-1", and writing returns false.
        assertNull(mp3.getmp3(text));
        assertEquals("-1", tags.getbitRate(text));
        assertEquals("-1", tags.gettime(text));
        assertFalse(mp3.setSongInfo(text, "a", "b", "c", "d", "e"));
    }

    @Test
    public void embeddedCoverIsSetReadAndDeleted() throws Exception {
        String path = makeMp3(temp.newFile("cover.mp3")).getPath();
        // A fresh file has no artwork, and deleting a cover that is not there reports false.
        assertNull(mp3.getMusicImg(path));
        assertFalse(mp3.DeleteCover(path));
        assertTrue(new mp3().setMusicCover(path, png(0xff0000ff).getPath()));
        assertEquals(0xff0000ff, mp3.getMusicImg(path).getPixel(3, 3));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // getimg with a context returns the same embedded picture. After deletion both reads give
        // null, and a missing MP3 cannot take a cover.
        assertEquals(0xff0000ff, mp3.getimg(path, activity).getPixel(3, 3));
        assertTrue(mp3.DeleteCover(path));
        assertNull(mp3.getMusicImg(path));
        assertNull(mp3.getimg(path, activity));
        assertFalse(new mp3().setMusicCover(path + ".missing", path));
    }

    @Test
    public void embeddedLyricsAreWrittenAndRemoved() throws Exception {
        String path = makeMp3(temp.newFile("lrc.mp3")).getPath();
        File lrc = temp.newFile("a.lrc");
        Files.write(lrc.toPath(), "[00:01.00]你好\n[00:02.00]world".getBytes(StandardCharsets.UTF_8));
        mp3 tags = new mp3();
        assertEquals("[00:01.00]你好\n[00:02.00]world", tags.readToString(lrc.getPath()));
        assertTrue(tags.WriteLrc(path, lrc.getPath()));
        // The embedded lyric comes back exactly as written. After deletion an MP3 gives an empty
        // string, while a non-audio file gives null.
        assertEquals("[00:01.00]你好\n[00:02.00]world", mp3.extractLyrics(path));
        assertTrue(mp3.DeleteLrc(path));
        assertEquals("", mp3.extractLyrics(path));
        assertNull(mp3.extractLyrics(lrc.getPath()));
        // A non-audio target cannot take lyrics, and deleting from a missing file fails.
        assertFalse(tags.WriteLrc(lrc.getPath(), lrc.getPath()));
        assertFalse(mp3.DeleteLrc(lrc.getPath() + ".missing"));
    }

    @Test
    public void coverLoaderSetsEmbeddedOrDefaultCover() throws Exception {
        // AsyncTask work runs inline, and idling the main looper delivers the result to the view.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String path = makeMp3(temp.newFile("loader.mp3")).getPath();
        new mp3().setMusicCover(path, png(0xff00ff00).getPath());
        ImageView view = new ImageView(Robolectric.buildActivity(Activity.class).get());
        new CoverLoader().loadCoverImageAsync(path, view);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap loaded = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0xff00ff00, loaded.getPixel(3, 3));
        mp3.DeleteCover(path);
        view.setImageDrawable(null);
        // Loading the same path again is expected to set the earlier Bitmap instance at once, with
        // no idle, even though the cover was deleted.
        new CoverLoader().loadCoverImageAsync(path, view);
        assertSame(loaded, ((BitmapDrawable) view.getDrawable()).getBitmap());

        // For an MP3 with no artwork, the loader shows obneno/.ImgCover/112.jpg. The file holds
        // PNG bytes, so decoding goes by content, not by extension.
        File cover = new File(Environment.getExternalStorageDirectory(), "obneno/.ImgCover/112.jpg");
        cover.getParentFile().mkdirs();
        Files.copy(png(0xffff0000).toPath(), cover.toPath());
        String bare = makeMp3(temp.newFile("bare.mp3")).getPath();
        new CoverLoader().loadCoverImageAsync(bare, view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xffff0000, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(3, 3));
    }

    private static HttpServer serve(String path, int status, byte[] body) throws Exception {
        // Binds port 0 on loopback and answers every request under the path with the given status
        // and body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void coverDownloaderSaves700SquareJpeg() throws Exception {
        HttpServer server = serve("/", 200, Files.readAllBytes(png(0xff123456).toPath()));
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The downloaded 16x16 image comes back scaled to 700x700 and is saved as
            // obneno/.ImgCover/<name>.jpg.
            Bitmap bitmap = new CoverDownloader().downloadImage(base + "/a.png", "abc");
            assertEquals(700, bitmap.getWidth());
            assertEquals(700, bitmap.getHeight());
            assertTrue(new File(Environment.getExternalStorageDirectory(), "obneno/.ImgCover/abc.jpg").length() > 0);
            server.createContext("/gone", exchange -> {
                // Length -1 sends no body. A 404 and a malformed URL both give null.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
            assertNull(new CoverDownloader().downloadImage(base + "/gone", "b"));
            assertNull(new CoverDownloader().downloadImage("no url", "c"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void coverUrlIsTakenFromFirstSong() {
        // Only the first song's car_url_https is taken. An empty list gives 未知出错, and JSON without
        // songs gives error text.
        assertEquals("https://img/1.jpg", music_.extractCoverUrl("{\"songs\":[{\"car_url_https\":\"https://img/1.jpg\"},{\"car_url_https\":\"x\"}]}"));
        assertEquals("未知出错", music_.extractCoverUrl("{\"songs\":[]}"));
        assertTrue(music_.extractCoverUrl("{}").startsWith("错误:"));
    }

    @Test
    public void fileCheckerKeepsExistingPaths() throws Exception {
        File list = temp.newFile("list.txt");
        String kept = temp.newFile("kept.mp3").getPath();
        // The list holds one existing and one missing path. FileChecker returns only the existing
        // ones and rewrites the list with them, each line ending in a newline.
        Files.write(list.toPath(), (kept + "\n/no/such/file.mp3\n").getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(new String[]{kept}, new FileChecker().main(list.getPath()));
        assertEquals(kept + "\n", new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void folderSizeIsScaledToUnit() throws Exception {
        File folder = temp.newFolder();
        // Sizes are summed through subfolders and shown with two decimals in a unit scaled by
        // 1024. For example, 1536 bytes is 1.50 KB, and 1536 + 3145728 = 3147264 bytes is 3.0015
        // MB, shown as 3.00 MB.
        assertEquals("0.00 B", FolderSizeConverter.main(folder.getPath()));
        new File(folder, "sub").mkdir();
        Files.write(new File(folder, "sub/a").toPath(), new byte[1536]);
        assertEquals("1.50 KB", FolderSizeConverter.main(folder.getPath()));
        Files.write(new File(folder, "b").toPath(), new byte[3 * 1024 * 1024]);
        assertEquals("3.00 MB", FolderSizeConverter.main(folder.getPath()));
        try {
            // A file path given instead of a folder is rejected with IllegalArgumentException.
            FolderSizeConverter.main(new File(folder, "b").getPath());
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void mp3SocketStreamsAndCachesSongAfterSong() throws Exception {
        // Each streamed song is also written to this one cache file, replacing the previous song.
        File cache = new File("/sdcard/obneno/Cache/.Mp3Cache.m");
        cache.delete();
        // 首次运行：缓存目录和它的上级目录都还没有
        new File("/sdcard/obneno/Cache").delete();
        new File("/sdcard/obneno").delete();
        // The bytes run 0 to 255 and repeat, so a dropped or shifted byte shows up in the
        // comparison.
        byte[] song = new byte[5000];
        for (int i = 0; i < song.length; i++) {
            song[i] = (byte) i;
        }
        byte[] second = new byte[3000];
        java.util.Arrays.fill(second, (byte) 7);
        HttpServer server = serve("/song", 200, song);
        server.createContext("/outer/url", exchange -> {
            // The second body is sent only for the exact query id=186016.mp3. So the proxy must
            // pass on everything after medialink=, including its own ? and =.
            boolean whole = "id=186016.mp3".equals(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(whole ? 200 : 404, whole ? second.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(whole ? second : new byte[0]);
            }
        });
        int port;
        // Binding port 0 and closing it gives a port that is free at that moment for the proxy to
        // listen on.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        final int proxyPort = port;
        Thread proxy = new Thread(() -> mp3Socket.main(proxyPort));
        // mp3Socket.main blocks while serving; a daemon thread lets the JVM exit without stopping
        // it.
        proxy.setDaemon(true);
        proxy.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            for (Object[] c : new Object[][]{{"/song", song}, {"/outer/url?id=186016.mp3", second}}) {
                Socket socket = null;
                // Retries for up to about 5 seconds, 50 tries 100 ms apart, while the proxy starts
                // listening.
                for (int i = 0; socket == null && i < 50; i++) {
                    try {
                        socket = new Socket("127.0.0.1", port);
                    } catch (java.net.ConnectException e) {
                        Thread.sleep(100);
                    }
                }
                socket.setSoTimeout(5000);
                socket.getOutputStream().write(("GET /?medialink=" + base + c[0] + " HTTP/1.1\r\n\r\n").getBytes());
                byte[] answer;
                try (InputStream in = socket.getInputStream()) {
                    // Reads until the proxy closes the connection. The answer must be a bare
                    // status line and blank line, then the body byte for byte, and that body must
                    // also be the whole cache file.
                    answer = in.readAllBytes();
                }
                byte[] head = "HTTP/1.1 200 OK\r\n\r\n".getBytes();
                assertArrayEquals(head, java.util.Arrays.copyOf(answer, head.length));
                assertArrayEquals((byte[]) c[1], java.util.Arrays.copyOfRange(answer, head.length, answer.length));
                assertArrayEquals((byte[]) c[1], Files.readAllBytes(cache.toPath()));
            }
        } finally {
            server.stop(0);
        }
        assertNotNull(proxy);
    }
}
