package me.velbetra.czxing;

/**
 * The formats BarcodeWriter writes; name() is what the native writeCode receives.
 */
public enum BarcodeFormat {
    QR_CODE,
    CODE_128
}
