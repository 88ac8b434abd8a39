package com.zendarel.car.music.bean;

import com.rich.homeplatformlibrary.bean.Content;

/**
 * A song row of a list screen: the content plus whether the row is ticked (edit mode).
 */
public class PlayListBean extends Content {

    private boolean check;

    public void setCheck(boolean check) {
        this.check = check;
    }
}
