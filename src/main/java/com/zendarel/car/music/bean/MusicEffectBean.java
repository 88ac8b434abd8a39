package com.zendarel.car.music.bean;

/**
 * One sound effect as the effect grid shows it: its name and its icons when not selected and when
 * selected.
 */
public class MusicEffectBean {

    private String name;
    private int resourceId;
    private int selectedResourceId;

    public MusicEffectBean(String name, int resourceId, int selectedResourceId) {
        this.name = name;
        this.resourceId = resourceId;
        this.selectedResourceId = selectedResourceId;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSelectedResourceId() {
        return selectedResourceId;
    }
}
