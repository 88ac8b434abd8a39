/*
 * Holds a list of SoundBoxBean speaker entries, stored by reference. The list is null after the
 * no-argument constructor until it is set.
 */
package com.zendarel.sdk.eq.bean;

import java.util.ArrayList;

public class SoundBoxXs {
    ArrayList<SoundBoxBean> soundBoxList;

    public SoundBoxXs() {
    }

    public SoundBoxXs(ArrayList<SoundBoxBean> soundBoxList) {
        this.soundBoxList = soundBoxList;
    }

    public ArrayList<SoundBoxBean> getSoundBoxList() {
        return soundBoxList;
    }

    public void setSoundBoxList(ArrayList<SoundBoxBean> soundBoxList) {
        this.soundBoxList = soundBoxList;
    }
}
