/*
 * Builds Response objects; both return Response.SUCCESS with message "success" and differ only in
 * the data string.
 */
package com.zendarel.car.music.service;

import com.zendarel.car.music.bean.Response;

/**
 * 描述：工厂返回数据
 * <p>
 */
public class ResponseFactory {

    public static Response createEmptyResponse(String msg) {
        return new Response(Response.SUCCESS, "success", "");
    }


    public static Response createDataResponse(String msg,String data) {
        return new Response(Response.SUCCESS, "success", data);
    }
}
