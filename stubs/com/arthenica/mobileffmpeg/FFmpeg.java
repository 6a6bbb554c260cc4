package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the mobile-ffmpeg runner: runs the machine's ffmpeg (Debian's) with the
 * arguments, hands each line it prints to the log callback and returns its exit code.
 */
public class FFmpeg {

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (Config.logCallback != null) {
                        Config.logCallback.apply(new LogMessage(line));
                    }
                }
            }
            return process.waitFor();
        } catch (Exception e) {
            if (Config.logCallback != null) {
                Config.logCallback.apply(new LogMessage(e.toString()));
            }
            return 1;
        }
    }

    public static int execute(String command) {
        return execute(command.trim().split(" +"));
    }
}
