/*
 * Five load states: loading, success, no data, error and network error.
 */
package com.zendarel.car.music.bean;

public enum LoadState {
    Load_loadding,
    Load_success,
    Load_no_data,
    Load_err,
    Load_err_net,
}
