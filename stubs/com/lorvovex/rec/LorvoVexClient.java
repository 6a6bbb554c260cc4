package com.lorvovex.rec;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the music-recognition SDK's client, which records the microphone and asks a
 * server that can't be had here. A started recognition answers, on the main looper, with the
 * service's answer for no match.
 */
public class LorvoVexClient {
    static final String NO_RESULT = "{\"status\":{\"msg\":\"No result\",\"code\":1001,\"version\":\"1.0\"}}";
    private LorvoVexConfig config;

    public boolean initWithConfig(LorvoVexConfig config) {
        if (config == null || config.lorvovexListener == null || config.host == null) {
            return false;
        }
        this.config = config;
        return true;
    }

    public boolean startRecognize() {
        if (config == null) {
            return false;
        }
        final IACRCloudListener listener = config.lorvovexListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new LorvoVexResult(NO_RESULT));
            }
        });
        return true;
    }

    public void release() {
        config = null;
    }
}
