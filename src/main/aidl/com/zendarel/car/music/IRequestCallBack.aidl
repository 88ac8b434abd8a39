// Later answers of IPlayerController (e.g. search results).
package com.zendarel.car.music;

import com.zendarel.car.music.bean.Response;

interface IRequestCallBack {
    void onSuccess(in Response response);
}
