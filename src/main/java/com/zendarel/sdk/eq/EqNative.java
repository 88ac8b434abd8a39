/*
 * Declares the native entry points of the "eq" library, loaded by the static block on first use of
 * the class. Each entry point returns an int from native code.
 */
package com.zendarel.sdk.eq;

public class EqNative {

    static String soName = "eq";

    static {
        System.loadLibrary(soName);
    }

    public native static int exit();

    public native static int clearInput();

    public native static int shutDown();

    public native static int effect(String effect);

    public native static int setConfigration(int SampleRate, int Channel, int BitLength, boolean isBigEdian);

    public native static int setInputBuffer(byte[] bytes, int size);

}
