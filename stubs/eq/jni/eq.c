/*
 * Stand-in for the native effects engine "eq" (libeq.so) that com.zendarel.sdk.eq.EqNative loads.
 * No engine is in the tree; this one keeps the six calls' contract and applies no effect:
 * setConfigration records the PCM format, which input needs; setInputBuffer hands the same PCM
 * back at once through EqSDK.getInstance().getCallBack().setAllCallback(byte[], int, SignalInfo);
 * effect accepts the preset JSON; shutDown drops the preset and exit also forgets the format
 * (clearInput has nothing to drop). Calls return 0, or -1 on a bad argument, before
 * setConfigration, or with no callback set.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int configured;
static jint sampleRate, channels, bitLength;
static jboolean bigEndian;
static char *effectJson;

static void dropEffect(void) {
    free(effectJson);
    effectJson = NULL;
}

JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_setConfigration(JNIEnv *env, jclass cls,
        jint rate, jint channel, jint bits, jboolean isBigEdian) {
    if (rate <= 0 || channel <= 0 || (bits != 8 && bits != 16 && bits != 24 && bits != 32)) {
        return -1;
    }
    sampleRate = rate;
    channels = channel;
    bitLength = bits;
    bigEndian = isBigEdian;
    configured = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_setInputBuffer(JNIEnv *env, jclass cls,
        jbyteArray bytes, jint size) {
    if (!configured || bytes == NULL || size < 0 || size > (*env)->GetArrayLength(env, bytes)) {
        return -1;
    }
    jclass sdkClass = (*env)->FindClass(env, "com/zendarel/sdk/eq/EqSDK");
    if (sdkClass == NULL) return -1;
    jmethodID getInstance = (*env)->GetStaticMethodID(env, sdkClass, "getInstance",
            "()Lcom/zendarel/sdk/eq/EqSDK;");
    jmethodID getCallBack = (*env)->GetMethodID(env, sdkClass, "getCallBack",
            "()Lcom/zendarel/sdk/eq/TransferCallback;");
    if (getInstance == NULL || getCallBack == NULL) return -1;
    jobject sdk = (*env)->CallStaticObjectMethod(env, sdkClass, getInstance);
    if (sdk == NULL) return -1;
    jobject callback = (*env)->CallObjectMethod(env, sdk, getCallBack);
    if (callback == NULL) return -1;

    jclass infoClass = (*env)->FindClass(env, "com/zendarel/sdk/eq/bean/SignalInfo");
    if (infoClass == NULL) return -1;
    jmethodID infoInit = (*env)->GetMethodID(env, infoClass, "<init>", "()V");
    jobject info = (*env)->NewObject(env, infoClass, infoInit);
    jclass callbackClass = (*env)->GetObjectClass(env, callback);
    jmethodID setAllCallback = (*env)->GetMethodID(env, callbackClass, "setAllCallback",
            "([BILcom/zendarel/sdk/eq/bean/SignalInfo;)V");
    if (info == NULL || setAllCallback == NULL) return -1;

    /* The output is a block of its own holding the input bytes unchanged. */
    jbyteArray out = (*env)->NewByteArray(env, size);
    if (out == NULL) return -1;
    jbyte *pcm = (*env)->GetByteArrayElements(env, bytes, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, size, pcm);
    (*env)->ReleaseByteArrayElements(env, bytes, pcm, JNI_ABORT);

    (*env)->CallVoidMethod(env, callback, setAllCallback, out, size, info);
    /* An exception thrown by the callback stays pending and is rethrown to the Java caller. */
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_effect(JNIEnv *env, jclass cls, jstring json) {
    if (json == NULL) return -1;
    const char *text = (*env)->GetStringUTFChars(env, json, NULL);
    if (text == NULL) return -1;
    dropEffect();
    effectJson = strdup(text);
    (*env)->ReleaseStringUTFChars(env, json, text);
    return effectJson == NULL ? -1 : 0;
}

/* Input is handed back within setInputBuffer, so no input is held to clear. */
JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_clearInput(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_shutDown(JNIEnv *env, jclass cls) {
    dropEffect();
    return 0;
}

JNIEXPORT jint JNICALL Java_com_zendarel_sdk_eq_EqNative_exit(JNIEnv *env, jclass cls) {
    dropEffect();
    configured = 0;
    return 0;
}
