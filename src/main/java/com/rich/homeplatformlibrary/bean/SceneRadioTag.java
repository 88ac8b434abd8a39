package com.rich.homeplatformlibrary.bean;

/**
 * One scene radio; its id is the channel asked for by getRadioScene.
 */
public class SceneRadioTag {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
