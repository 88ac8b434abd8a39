/*
 * A lazily created singleton that forwards configuration, input, effect and shutdown calls to
 * EqNative and returns their int results. It also holds the TransferCallback that other classes
 * register and read back. get_effect_params_json builds an effect request with fastjson.
 */
package com.zendarel.sdk.eq;

import com.alibaba.fastjson.JSON;
import com.zendarel.sdk.eq.bean.JEffect;
import com.zendarel.sdk.eq.bean.JsonEffect;

public class EqSDK {
    private static EqSDK instance = null;

    private EqSDK() {
    }

    public static EqSDK getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new EqSDK();
        }
        return instance;
    }

    public void init( ) {
        System.loadLibrary("eq");
    }
    /**
     * System.load expects a full path to the library file, not a short library name.
     */
    public void init(String packageName ) {
        System.load(packageName);
    }

    public void setCallBack(TransferCallback callBack) {
        this.mCallBack = callBack;
    }

    public TransferCallback getCallBack() {
        return mCallBack;
    }

    private TransferCallback mCallBack;

    public int setConfigration(int sampleRate, int channels, int bitsPerSample, boolean isBigEdian) {
        return EqNative.setConfigration(sampleRate, channels, bitsPerSample, isBigEdian);
    }

    public int setInputBuffer(byte[] bytes, int size) {
        return EqNative.setInputBuffer(bytes, size);
    }

    public int exit() {
        return EqNative.exit();
    }

    public int clearInput() {
        return EqNative.clearInput();
    }

    public int shutDown() {
        return EqNative.shutDown();
    }


    public int effect(String effect) {
        return EqNative.effect(effect);
    }

    public String get_effect_params_json(String name) {
        // Returns null for a null or empty name. Otherwise the JsonEffect, with version "1.0",
        // type "name" and the name as data, is serialized wrapped in a JEffect.
        if (name != null && !"".equals(name)) {
            JsonEffect auEffect = new JsonEffect("1.0");
            auEffect.setType("name");
            auEffect.setData(name);
            return JSON.toJSONString(new JEffect(auEffect));
        }
        return null;
    }
}
