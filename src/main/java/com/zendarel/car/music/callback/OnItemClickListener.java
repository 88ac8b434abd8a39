/*
 * Callback receiving the position of a clicked item, via click.
 */
package com.zendarel.car.music.callback;

public interface OnItemClickListener {

    void click(int position);
}
