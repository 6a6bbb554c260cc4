/*
 * Stand-in for the czxing native library, which no registry serves. writeCode encodes the
 * contents in the named format with com.google.zxing (called through JNI), puts an int array of
 * width*height ARGB pixels in out[0] (color for set modules, white for the rest) and returns 0;
 * it returns a negative number when encoding fails. Contents are UTF-8, and QR codes use error
 * correction level H so that a logo in the middle still decodes.
 */
#include <jni.h>

static void putHint(JNIEnv *env, jobject hints, const char *key, jobject value) {
    jclass hintClass = (*env)->FindClass(env, "com/google/zxing/EncodeHintType");
    jfieldID field = (*env)->GetStaticFieldID(env, hintClass, key, "Lcom/google/zxing/EncodeHintType;");
    jmethodID put = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, hints), "put",
            "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    (*env)->CallObjectMethod(env, hints, put, (*env)->GetStaticObjectField(env, hintClass, field), value);
}

static int failed(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_me_velbetra_czxing_BarcodeWriter_writeCode(JNIEnv *env, jclass caller,
        jstring contents, jint width, jint height, jint color, jstring format, jobjectArray out) {
    jclass formatClass = (*env)->FindClass(env, "com/google/zxing/BarcodeFormat");
    jclass writerClass = (*env)->FindClass(env, "com/google/zxing/MultiFormatWriter");
    jclass matrixClass = (*env)->FindClass(env, "com/google/zxing/common/BitMatrix");
    if (failed(env) || width <= 0 || height <= 0) {
        return -1;
    }
    jmethodID valueOf = (*env)->GetStaticMethodID(env, formatClass, "valueOf",
            "(Ljava/lang/String;)Lcom/google/zxing/BarcodeFormat;");
    jobject zxingFormat = (*env)->CallStaticObjectMethod(env, formatClass, valueOf, format);
    if (failed(env)) {
        return -2;
    }
    jclass mapClass = (*env)->FindClass(env, "java/util/HashMap");
    jobject hints = (*env)->NewObject(env, mapClass, (*env)->GetMethodID(env, mapClass, "<init>", "()V"));
    putHint(env, hints, "CHARACTER_SET", (*env)->NewStringUTF(env, "UTF-8"));
    jclass levelClass = (*env)->FindClass(env, "com/google/zxing/qrcode/decoder/ErrorCorrectionLevel");
    putHint(env, hints, "ERROR_CORRECTION", (*env)->GetStaticObjectField(env, levelClass,
            (*env)->GetStaticFieldID(env, levelClass, "H", "Lcom/google/zxing/qrcode/decoder/ErrorCorrectionLevel;")));
    if (failed(env)) {
        return -2;
    }
    jobject writer = (*env)->NewObject(env, writerClass, (*env)->GetMethodID(env, writerClass, "<init>", "()V"));
    jmethodID encode = (*env)->GetMethodID(env, writerClass, "encode",
            "(Ljava/lang/String;Lcom/google/zxing/BarcodeFormat;IILjava/util/Map;)Lcom/google/zxing/common/BitMatrix;");
    jobject matrix = (*env)->CallObjectMethod(env, writer, encode, contents, zxingFormat, width, height, hints);
    if (failed(env)) {
        return -3;
    }
    jmethodID get = (*env)->GetMethodID(env, matrixClass, "get", "(II)Z");
    jint matrixWidth = (*env)->CallIntMethod(env, matrix, (*env)->GetMethodID(env, matrixClass, "getWidth", "()I"));
    jint matrixHeight = (*env)->CallIntMethod(env, matrix, (*env)->GetMethodID(env, matrixClass, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, width * height);
    if (failed(env)) {
        return -4;
    }
    jint *row = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            jboolean set = x < matrixWidth && y < matrixHeight && (*env)->CallBooleanMethod(env, matrix, get, x, y);
            row[y * width + x] = set ? color : (jint) 0xFFFFFFFF;
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, row, 0);
    (*env)->SetObjectArrayElement(env, out, 0, pixels);
    return failed(env) ? -5 : 0;
}
