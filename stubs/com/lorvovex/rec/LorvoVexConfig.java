package com.lorvovex.rec;

/**
 * Stand-in for the music-recognition SDK's settings, with the fields UaoanIACRCloud sets.
 */
public class LorvoVexConfig {
    public IACRCloudListener lorvovexListener;
    public String host;
    public String accessKey;
    public String accessSecret;
    public IACRCloudPartnerDeviceInfo lorvovexPartnerDeviceInfo;
    public RecorderConfig recorderConfig = new RecorderConfig();

    public static class RecorderConfig {
        public int rate;
        public int channels;
        public boolean isVolumeCallback;
    }
}
