/*
 * Pairs one ContentSection with a check flag; both fields are public and mutable.
 */
package com.zendarel.car.music.bean;

import com.rich.homeplatformlibrary.bean.ContentSection;

import java.io.Serializable;

public class PlayEntity implements Serializable {
    public ContentSection section;
    public boolean isCheck;
}
