/*
 * Carries the result of a command as a Parcelable with a status code, a message and a text
 * payload, all fixed at construction. The sender flattens it with writeToParcel, and the receiver
 * rebuilds it through CREATOR and the Parcel constructor.
 */
package com.zendarel.car.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a Request: a status, a message and the data as text (e.g. a song as JSON).
 */
public class Response implements Parcelable {
    /**
     * Status value for success; any other status value reports some other outcome.
     */
    public static final int SUCCESS = 0;

    private final int status;
    private final String msg;
    private final String data;

    public Response(int status, String msg, String data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Reads int, string, string in the order writeToParcel writes them; reordering either side
     * alone would swap msg and data or misread the status.
     */
    protected Response(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        data = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
