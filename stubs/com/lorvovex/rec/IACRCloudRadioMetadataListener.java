package com.lorvovex.rec;

/**
 * Stand-in for the music-recognition SDK's radio metadata listener.
 */
public interface IACRCloudRadioMetadataListener {
    void onRadioMetadataResult(String result);
}
