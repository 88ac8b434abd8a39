package com.zendarel.sdk.eq.bean;

/**
 * One speaker channel's placement and level. The constants are channel labels.
 */
public class SoundBoxBean {
    public final static String FrontLeft = "FL";         //front left;
    public final static String FrontRight = "FR";        //front right;
    public final static String FrontCenter = "FC";       //front center;
    public final static String LowFrequency = "LFE";     //low frequency;
    public final static String BackLeft = "BL";          //back left;
    public final static String BackRight = "BR";

    /**
     * 0:  高音最右;   100:  正前方   200/-200：  最左
     */
    private int azimuth;
    /**
     * 0: 中间平面; 1:  高于平面; -1:  低于平面
     */
    private int elevation;
    /**
     * -1: 不支持该channel;   1:  表示该声道有声音;   0: 无声音;
     */
    private int state;
    /**
     * 0~100
     */
    private int soundVal;
    /**
     * Stays null when built with the four-argument constructor.
     */
    private String boxName;

    public SoundBoxBean() {
    }

    /**
     * Stores every value as given. The documented ranges for azimuth, elevation, state and
     * soundVal are not checked here or in any setter.
     */
    public SoundBoxBean(String boxName, int azimuth, int elevation,
                        int state, int soundVal) {
        this.boxName = boxName;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.state = state;
        this.soundVal = soundVal;
    }

    /**
     * Leaves boxName null; set it afterwards if the channel must be named.
     */
    public SoundBoxBean(int azimuth, int elevation, int state,  int soundVal) {
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.state = state;
        this.soundVal = soundVal;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    /**
     * 0:  高音最右;   100:  正前方   200/-200：  最左
     */
    public int getAzimuth() {
        return azimuth;
    }

    /**
     * 0:  高音最右;   100:  正前方   200/-200：  最左
     * @param azimuth   int
     */
    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    /**
     * 0: 中间平面; 1:  高于平面; -1:  低于平面
     */
    public int getElevation() {
        return elevation;
    }

    /**
     * 0: 中间平面; 1:  高于平面; -1:  低于平面
     * @param elevation  沉浸声参数
     */
    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    /**
     * -1: 不支持该channel;   1:  表示该声道有声音;   0: 无声音;
     */
    public int getState() {
        return state;
    }

    /**
     * -1: 不支持该channel;   1:  表示该声道有声音;   0: 无声音;
     * @param state  沉浸声参数
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Documented range is 0 to 100 but not enforced.
     */
    public int getSoundVal() {
        return soundVal;
    }

    /**
     * @param soundVal  沉浸声参数
     */
    public void setSoundVal(int soundVal) {
        this.soundVal = soundVal;
    }

}
