/*
 * Rewrites lyric timestamps given in seconds, such as "[75.25]", into the form "[01:15.25]", saves
 * the result to filePath and returns it. Brackets holding anything other than digits and dots,
 * such as an already converted "[01:15.25]", do not match and stay as they are.
 */
package com.solnorix.ap;

import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricsConverter {
    public static String convertLyricsTime(String lyrics, String filePath) {
        Pattern pattern = Pattern.compile("\\[([\\d.]+)]");
        Matcher matcher = pattern.matcher(lyrics);
        StringBuffer dist = new StringBuffer();
        while (matcher.find()) {
            double time = Double.parseDouble(matcher.group(1));
            int minutes = (int) (time / 60);
            int seconds = (int) (time % 60);
            // The fraction is scaled to thousandths, truncated, then integer-divided by 10, so
            // 0.25 gives 250 and then 25.
            int hundredths = (int) ((time - (int) time) * 1000) / 10;
            String replacement = String.format("[%02d:%02d.%02d]", minutes, seconds, hundredths);
            matcher.appendReplacement(dist, replacement);
        }
        matcher.appendTail(dist);
        try {

            try (FileWriter fileWriter = new FileWriter(filePath)) {
                fileWriter.write(dist.toString());
            }
        } catch (IOException e) {
            // On a write failure the caller receives this error message instead of the converted
            // lyrics.
            return "保存文件出错：" + e.getMessage();
        }
        return dist.toString();
    }
}
