/*
 * Groups a list of SceneRadioTag entries under one name. The list kept is the caller's own
 * instance and is null until setRadios runs.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SceneRadio {
    private String name;
    private List<SceneRadioTag> radios;

    public SceneRadio() {
    }

    public String getName() {
        return this.name;
    }

    public List<SceneRadioTag> getRadios() {
        return this.radios;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRadios(List<SceneRadioTag> radios) {
        this.radios = radios;
    }
}
