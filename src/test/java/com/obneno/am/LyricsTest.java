/*
 * Tests for lyric handling: fetching and caching lyrics by id through a local server acting as
 * HTTP proxy, turning a JSON line list into timed lines, converting second marks to minute marks
 * in a saved file, and seeking a player when a scrolled lyric view is tapped.
 */
package com.obneno.am;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import com.solnorix.ap.LyricsConverter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lyricserver.LyricServer;
import me.wcy.lrcview.LrcView;
import me.wcy.lrcview.Lrc_Click;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void neteaseLyricsAreFetchedCachedAndShortened() throws Exception {
        // The three-digit fraction .234 must come back cut to .23, a line with no time mark is
        // kept, and a trailing newline is added.
        String raw = "[00:01.234]你好\n[00:02.50]world\nno time";
        Files.write(new File(temp.getRoot(), "7.lrc").toPath(), raw.getBytes(StandardCharsets.UTF_8));
        // Port 0 picks a free port. The proxy properties send the fetcher's plain HTTP requests to
        // this server, which answers with the file written above.
        HttpServer server = LyricServer.start(0, temp.getRoot());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        NeteaseLyricFetcher fetcher = new NeteaseLyricFetcher();
        try {
            assertEquals("[00:01.23]你好\n[00:02.50]world\nno time\n", fetcher.网易歌词解析("7"));
            // The cache keeps the raw text as fetched, before marks are shortened.
            File cached = new File(Environment.getExternalStorageDirectory(), "obneno/Cache/.MusicLrc/7.lrc");
            assertEquals(raw, new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
            assertEquals("null", fetcher.网易歌词解析("8"));
        } finally {
            // Clearing the properties keeps later HTTP use in the same JVM away from the stopped
            // server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
        assertEquals("null", fetcher.网易("9", "{\"nolrc\":1}"));
        // Lines whose bracket is not a minute mark pass through unchanged; only the newline is
        // added.
        assertEquals("]x\n[1.2345]y\n", fetcher.lrc处理("]x\n[1.2345]y"));
    }

    @Test
    public void kuwoLyricsBecomeTimedLines() {
        KuwoLyricParser parser = new KuwoLyricParser();
        // 75.678 seconds is 1 minute 15.678 seconds, written as 01:15.67 with the fraction cut
        // rather than rounded. "2" becomes 00:02.00.
        assertEquals("[01:15.67] 一\n[00:02.00] two", parser.酷我歌词解析(
                "{\"data\":{\"lrclist\":[{\"lineLyric\":\"一\",\"time\":\"75.678\"},{\"lineLyric\":\"two\",\"time\":\"2\"}]}}"));
        assertEquals("解析失败: 输入的JSON字符串为空", parser.酷我歌词解析(""));
        assertEquals("解析失败: JSON数据中没有找到'lrclist'数组", parser.酷我歌词解析("{\"data\":{\"lrclist\":[]}}"));
        assertTrue(parser.酷我歌词解析("{\"data\":1}").startsWith("解析失败: "));
    }

    @Test
    public void secondsMarksBecomeMinuteMarksAndAreSaved() throws Exception {
        File file = new File(temp.getRoot(), "out.lrc");
        String converted = LyricsConverter.convertLyricsTime("[75.678]a\n[3]b\n[x]c", file.getPath());
        // The same conversion leaves the non-numeric [x] mark alone and writes the result to the
        // file. A failed save is reported as text rather than thrown.
        assertEquals("[01:15.67]a\n[00:03.00]b\n[x]c", converted);
        assertEquals(converted, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(LyricsConverter.convertLyricsTime("[1]a", temp.getRoot() + "/no/dir/x.lrc").startsWith("保存文件出错："));
    }

    @Test
    public void playTapOnDraggedLyricsSeeksPlayer() throws Exception {
        LrcView view = new LrcView(Robolectric.buildActivity(Activity.class).get());
        Lrc_Click click = new Lrc_Click();
        click.op(view);
        // performClick is true only when a click listener ran. So op alone attaches none, and the
        // later media_init call leads to one.
        assertFalse(view.performClick());

        // The shadow player prepares only sources that have media info: here 10000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("song");
        player.prepare();
        click.media_init(player);
        view.scrollTo(0, 1500);
        assertTrue(view.performClick());
        // Scrolling to y 1500 is expected to seek to 1500 ms. The seek lands only after the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, player.getCurrentPosition());
    }
}
