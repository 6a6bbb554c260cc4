package com.lorvovex.rec;

/**
 * Stand-in for the music-recognition SDK's result listener.
 */
public interface IACRCloudListener {
    void onResult(LorvoVexResult result);

    void onVolumeChanged(double volume);
}
