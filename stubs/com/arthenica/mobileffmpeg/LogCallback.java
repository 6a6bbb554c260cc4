package com.arthenica.mobileffmpeg;

/**
 * Replacement for the mobile-ffmpeg log callback: receives each line that ffmpeg prints.
 */
public interface LogCallback {
    void apply(LogMessage message);
}
