/*
 * Fetches a song's lyric JSON from the NetEase music lyric API, extracts lrc.lyric, saves that raw
 * LRC text to obneno/Cache/.MusicLrc/<song id>.lrc on external storage, and returns a copy whose
 * time tags are cut from milliseconds to hundredths. 网易歌词解析 sends the request and hands the body
 * to 网易, which parses, caches and converts it. Failures return the literal text "null", not a null
 * reference.
 */
package com.obneno.am;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class NeteaseLyricFetcher {
    // 解析歌词JSON，缓存原始歌词并返回处理后的歌词
    public String 网易(String name,String 歌词) {
        // The raw lyric is saved only after conversion, and a JSON error skips both, returning
        // "null".
        String lyrictext = null;
        try {
            JSONObject jsonObject = new JSONObject(歌词);
            JSONObject lrc = jsonObject.getJSONObject("lrc");
            lyrictext = lrc.getString("lyric");
            String lrc1 = lrc处理(lyrictext);
            writeTextToLrcFile(name,lyrictext);
            return lrc1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "null";
    }
    
    public String lrc处理(String lyrictext) {
        String[] lines = lyrictext.split("\n");
        StringBuilder lrc1 = new StringBuilder();
        for (String line : lines) {
            // Only the first closing bracket is handled, so a line with several time tags keeps
            // the later ones unchanged. Example: "[00:12.345]Hello" splits into 00:12 and 345,
            // which becomes "[00:12.34]Hello"; tags without a dot, like [ar:name], and two-digit
            // fractions stay as they are.
            int startIndex = line.indexOf("]");
            if (startIndex > 0) {
                String timePart = line.substring(0, startIndex + 1);
                String[] timeComponents = timePart.substring(1, timePart.length() - 1).split("\\.");
                if (timeComponents.length == 2 && timeComponents[1].length() == 3) {
                    timeComponents[1] = timeComponents[1].substring(0, 2);
                    line = "[" + timeComponents[0] + "." + timeComponents[1] + "]" + line.substring(startIndex + 1);
                }
            }
            lrc1.append(line).append("\n");
        }
        return lrc1.toString();
    }
    
    public String 网易歌词解析(String songId) {
        // The song id is inserted into the query unencoded.
        String Url = "http://music.163.com/api/song/lyric?os=pc&id=" + songId + "&lv=-1&kv=-1&tv=-1";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        
        try {
            URL url = new URL(Url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 8.1.0; SM-P585Y) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.71 Safari/537.36");
            
            // getInputStream sends the request; an HTTP error status raises IOException, which
            // leads to the "null" result.
            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            
            String line;
            // readLine strips line breaks and they are not re-added; JSON needs them only between
            // tokens, so parsing is unaffected.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            
            // The song id doubles as the cache file name.
            return 网易(songId,response.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return "null";
    }
    
    /**
     * Writes the text to obneno/Cache/.MusicLrc/<name>.lrc, overwriting any earlier file. Errors
     * are only logged.
     */
    public void writeTextToLrcFile(String name, String text) {
        String filePath = Environment.getExternalStorageDirectory() + "/obneno/Cache/.MusicLrc/";
        File file = new File(filePath, name + ".lrc");

        try {
            file.getParentFile().mkdirs(); // Create directories if they don't exist

                try (FileWriter writer = new FileWriter(file)) {
                    writer.write(text);
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
