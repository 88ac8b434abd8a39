/*
 * Represents one event with an EID string, a long ETM and one nested AmberTDT, which toString
 * prints together as a unit.
 */
package com.rich.homeplatformlibrary.bean;

public class AmberEvent {
    private String EID;
    /**
     * A primitive long, so an event that was never given a value reports 0 rather than null.
     */
    private long ETM;
    private AmberTDT TDT;

    public String getEID() {
        return EID;
    }

    public long getETM() {
        return ETM;
    }

    public AmberTDT getTDT() {
        return TDT;
    }

    public void setEID(String EID) {
        this.EID = EID;
    }

    public void setETM(long ETM) {
        this.ETM = ETM;
    }

    public void setTDT(AmberTDT TDT) {
        this.TDT = TDT;
    }

    @Override
    public String toString() {
        return "AmberEvent{" +
                "EID='" + EID + '\'' +
                ", ETM=" + ETM +
                ", TDT=" + TDT +
                '}';
    }
}
