/*
 * Command codes that IPlayerControllerImpl.excRequest switches on.
 */
package com.zendarel.car.music.service;

/**
 * 描述：请求码
 * <p>
 */
public interface RequestCode {
    int P_PLAY = 1001;
    int P_PAUSE = 1002;
    int P_NEXT = 1003;
    int P_PREV = 1004;
    int M_GET_MUSIC = 2001;
    int M_SEARCH_INFO = 2002;
}
