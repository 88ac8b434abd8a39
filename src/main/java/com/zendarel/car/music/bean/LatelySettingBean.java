package com.zendarel.car.music.bean;

public class LatelySettingBean {

    private int num;
    private String str;
    private boolean isCurSet;

    /**
     * This form always starts with isCurSet false. Use the three-argument constructor to mark the
     * entry as current when it is created.
     */
    public LatelySettingBean(int num, String str) {
        this.num = num;
        this.str = str;
        isCurSet=false;
    }

    public LatelySettingBean(int num, String str, boolean isCurSet) {
        this.num = num;
        this.str = str;
        this.isCurSet = isCurSet;
    }

    public boolean isCurSet() {
        return isCurSet;
    }

    public void setCurSet(boolean curSet) {
        isCurSet = curSet;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
