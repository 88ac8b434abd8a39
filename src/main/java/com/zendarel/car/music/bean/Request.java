/*
 * Carries a command across process boundaries as a Parcelable: an int code and a string of
 * parameters, both fixed once built. The sender flattens it with writeToParcel, and the receiving
 * side rebuilds it through CREATOR, which calls the Parcel constructor.
 */
package com.zendarel.car.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A command another app sends through IPlayerController: a code from service.RequestCode and its
 * parameters (e.g. a JSON object for a search).
 */
public class Request implements Parcelable {
    private final int cmdCode;
    private final String params;

    public Request(int cmdCode, String params) {
        this.cmdCode = cmdCode;
        this.params = params;
    }

    /**
     * Reads the int first and then the string, the order writeToParcel writes them; changing one
     * order without the other shifts every field read.
     */
    protected Request(Parcel in) {
        cmdCode = in.readInt();
        params = in.readString();
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public String getParams() {
        return params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cmdCode);
        dest.writeString(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
