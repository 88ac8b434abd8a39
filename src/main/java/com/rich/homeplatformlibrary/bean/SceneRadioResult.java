/*
 * Wraps a list of SceneRadio entries as the data payload of a Result, stored and returned by
 * reference.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

//场景电台
public class SceneRadioResult extends Result {
    private ArrayList<SceneRadio> data;

    public ArrayList<SceneRadio> getData() {
        return data;
    }

    public void setData(ArrayList<SceneRadio> data) {
        this.data = data;
    }
}
