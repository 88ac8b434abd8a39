// Answer of ISourceController: the column resources as one JSON string.
package com.zendarel.car.music;

interface ISourceCallBack {
    void onSuccess(String data);
}
