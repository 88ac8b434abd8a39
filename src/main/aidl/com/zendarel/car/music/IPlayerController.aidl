// Bound through service.IAidlPlayerService: another app drives the player (codes in service.RequestCode).
package com.zendarel.car.music;

import com.zendarel.car.music.bean.Request;
import com.zendarel.car.music.bean.Response;
import com.zendarel.car.music.IRequestCallBack;

interface IPlayerController {
    Response excRequest(in Request request);
    void registerCallback(IRequestCallBack callBack);
    void unregisterCallback(IRequestCallBack callBack);
}
