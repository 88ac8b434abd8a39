/*
 * Callback receiving the position of a newly selected item, via onSelected.
 */
package com.zendarel.car.music.callback;

public interface OnItemSelectedListener {
    void onSelected(int position);
}
