// Bound through launcher.SourceService: another app asks for the column resources.
package com.zendarel.car.music;

import com.zendarel.car.music.ISourceCallBack;

interface ISourceController {
    void request();
    void registerCallback(ISourceCallBack callBack);
    void unregisterCallback();
}
