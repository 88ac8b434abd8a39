package com.rich.homeplatformlibrary.bean;

/**
 * Common part of every reply: code ("000000" success, "200" for statistics) and message.
 */
public class Result {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
