/*
 * Runs FFmpeg commands through mobile-ffmpeg while collecting their log text. Each execute clears
 * the shared buffer and installs a callback that appends every log message, and getLog hands that
 * text out only when it differs from what it last returned.
 */
package i.app;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

public class FFmpeg {
    private static StringBuilder log;
    public static String log2;
    public static int execute(String[] args) {
        if(log==null)log=new StringBuilder();
        else log.setLength(0);
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage message) {
                    log.append(message.getText());
                }
            });
        // Returns the library's return code for the command.
        return com.arthenica.mobileffmpeg.FFmpeg.execute(args);

    }
    public static int execute(String args) {
        if(log==null)log=new StringBuilder();
        else log.setLength(0);
        Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage message) {
                    log.append(message.getText());
                }
            });
        return com.arthenica.mobileffmpeg.FFmpeg.execute(args);

    }
    public static String getLog(){
        // Null before any execute, and null again when nothing new was logged since the previous
        // call; a second call after an unchanged run returns null.
        if(log==null)return null;
        else if(log2==null){
            log2=log.toString();
            return log2;
        }else if(!log.toString().equals(log2)){
            log2=log.toString();
            return log2;
        }else return null;
    } 
}
