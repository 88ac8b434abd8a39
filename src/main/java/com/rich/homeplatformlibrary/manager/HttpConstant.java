/*
 * Constants shared by the clients and the response handlers: the success codes each server
 * returns, the error codes reported to callbacks for local failures, and the two mutable base URLs
 * that requests and endpoint matching are built from.
 */
package com.rich.homeplatformlibrary.manager;

public class HttpConstant {
    public static boolean DEBUG_MODE;
    public static final String VERSION_CODE = "1.0.19";
    public static final String DEBUG_MODE_LEVEL_NO_DEBUG = "1";
    public static final String DEBUG_MODE_LEVEL_2 = "2";
    public static final String DEBUG_MODE_LEVEL_3 = "3";
    /**
     * MiguAmberHttpResultByPost treats this code as success; the home API uses HTTP_SUCCESS
     * instead.
     */
    public static final String HTTP_AMBER_SUCCESS = "200";
    public static final String HTTP_SUCCESS = "000000";
    public static final String HTTP_SERVICE_NOT_AVAILABLE = "10000";
    public static final String HTTP_SERVICE_PERMISSION_DENIED = "20000";
    public static final String HTTP_SERVICE_LACK_NECESSARY_ARGUMENT = "30000";
    public static final String HTTP_SERVICE_ILLEGALITY_ARGUMENT = "40000";
    public static final String HTTP_SERVICE_BUSINESS_PROCESS_FAILED = "50000";
    public static final String HTTP_SERVICE_API_NOT_COMPATIBILITY = "60000";
    /**
     * Reported when the transport fails (onError); HTTP_SERVICE_UNKNOW_ERROR is reported when a
     * reply cannot be mapped onto a Result.
     */
    public static final String HTTP_SERVICE_RESPONSE_ERROR = "70000";
    public static final String HTTP_SERVICE_UNKNOW_ERROR = "90000";

    /**
     * AnalyticResultByPost builds its endpoint matches from this value, so changing it while
     * requests are in flight changes which replies store credentials.
     */
    public static String url = "https://home.migu.cn:8444/miguhome";

    public static String url_amber = "https://uem.migu.cn:18088/udcc/server.html";

    static {
        // The system property "homeplatform.server" (e.g. http://127.0.0.1:8080) replaces both hosts.
        if (System.getProperty("homeplatform.server") != null) {
            setServer(System.getProperty("homeplatform.server"));
        }
    }

    /**
     * Points both APIs at one server, keeping their paths: server + "/miguhome" and
     * server + "/udcc/server.html".
     */
    public static void setServer(String server) {
        url = server + "/miguhome";
        url_amber = server + "/udcc/server.html";
    }
}
