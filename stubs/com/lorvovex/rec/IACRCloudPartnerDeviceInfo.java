package com.lorvovex.rec;

/**
 * Stand-in for the music-recognition SDK's device description.
 */
public interface IACRCloudPartnerDeviceInfo {
    String getDeviceId();

    String getGPS();

    String getRadioFrequency();

    String getDeviceModel();
}
