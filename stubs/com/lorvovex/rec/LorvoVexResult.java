package com.lorvovex.rec;

/**
 * Stand-in for the music-recognition SDK's result: the service's JSON answer.
 */
public class LorvoVexResult {
    private final String result;

    public LorvoVexResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
