/*
 * Holds an int num, a label and an isCurSet flag as plain mutable properties.
 */
package com.zendarel.car.music.bean;

public class LatelySettingBean {

    private int num;
    private String label;
    private boolean isCurSet;

    /**
     * The two-argument form always starts isCurSet as false; use the three-argument form to start
     * it true.
     */
    public LatelySettingBean(int num, String label) {
        this.num = num;
        this.label = label;
        isCurSet=false;
    }

    public LatelySettingBean(int num, String label, boolean isCurSet) {
        this.num = num;
        this.label = label;
        this.isCurSet = isCurSet;
    }

    public boolean isCurSet() {
        return isCurSet;
    }

    public void setCurSet(boolean curSet) {
        isCurSet = curSet;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
