package com.zendarel.car.music.view.lrc;

/**
 * One lyric line as parsed from a lyric file: its text, its time range in milliseconds, the
 * language it belongs to and the y at which LrcDrawTool lays it out in the view's content.
 * Lines sort by begin time.
 */
public class LrcBean implements Comparable<LrcBean> {
    /**
     * Text shown on this line; a long line is split over several beans.
     */
    private String lrc;
    /**
     * The whole unwrapped line this piece comes from.
     */
    private String lockLrc;
    private int beginTime;
    private int endTime;
    /**
     * 0 for the first lyric file, 1 for the second-language file.
     */
    private int lrcType;
    /**
     * Index of the source line in its file.
     */
    private int coutNum;
    private float y;

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getLockLrc() {
        return lockLrc;
    }

    public void setLockLrc(String lockLrc) {
        this.lockLrc = lockLrc;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getLrcType() {
        return lrcType;
    }

    public void setLrcType(int lrcType) {
        this.lrcType = lrcType;
    }

    public int getCoutNum() {
        return coutNum;
    }

    public void setCoutNum(int coutNum) {
        this.coutNum = coutNum;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int compareTo(LrcBean other) {
        return Integer.compare(beginTime, other.beginTime);
    }

    @Override
    public String toString() {
        return "LrcBean{lrc='" + lrc + "', beginTime=" + beginTime + ", endTime=" + endTime
                + ", lrcType=" + lrcType + "}";
    }
}
