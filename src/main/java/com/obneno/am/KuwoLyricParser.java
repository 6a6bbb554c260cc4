/*
 * Turns a lyric JSON response, whose data.lrclist entries hold lineLyric text and a time in
 * seconds, into LRC text with one "[mm:ss.cc] text" line per entry. Errors come back as strings
 * starting with 解析失败 rather than as exceptions, so callers must check the text.
 */
package com.obneno.am;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuwoLyricParser {

    public String 酷我歌词解析(String jsonLyrics) {
        StringBuilder 歌词 = new StringBuilder();
        try {
            // 检查输入的JSON字符串是否为空
            if (jsonLyrics == null || jsonLyrics.isEmpty()) {
                // 如果JSON字符串为空，返回错误信息
                return "解析失败: 输入的JSON字符串为空";
            }
            
            // 将输入的JSON字符串转换为JSONObject
            JSONObject jsonObject = new JSONObject(jsonLyrics);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray lyrics = data.getJSONArray("lrclist");

            // 检查lrclist是否为空
            if (lyrics.length() == 0) {
                // 如果lrclist为空，返回错误信息
                return "解析失败: JSON数据中没有找到'lrclist'数组";
            }

            // 遍历歌词数组
            for (int i = 0; i < lyrics.length(); i++) {
                JSONObject lyric = lyrics.getJSONObject(i);
                // 提取每行歌词的文本和时间戳
                String lineLyric = lyric.getString("lineLyric");
                // Below, the int cast binds before division, so seconds are truncated to whole
                // numbers first. Example: time 75.5 gives minutes 1, seconds 15 and hundredths 50,
                // so the tag is [01:15.50]; minutes above 99 simply print more digits.
                double time = lyric.getDouble("time");

                // 将时间戳转换为分:秒.百分秒格式
                int minutes = (int) time / 60;
                int seconds = (int) time % 60;
                int hundredths = (int) ((time - (int) time) * 100);

                // 将处理后的歌词添加到结果中
                歌词.append(String.format("[%02d:%02d.%02d]", minutes, seconds, hundredths)).append(" ").append(lineLyric).append("\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 当发生JSON解析异常时，返回异常信息
            return "解析失败: " + e.getMessage() + "\n" + e.getLocalizedMessage();
        }
        // 返回解析后的歌词字符串
        return 歌词.toString().trim();
    }
}
