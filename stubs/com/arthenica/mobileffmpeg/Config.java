package com.arthenica.mobileffmpeg;

/**
 * Replacement for the mobile-ffmpeg settings: holds the log callback that FFmpeg hands lines to.
 */
public class Config {
    static LogCallback logCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }
}
