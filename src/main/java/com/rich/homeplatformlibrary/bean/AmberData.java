/*
 * Nests one AmberDevInfo and a list of AmberEvent records under a DI string, and toString prints
 * the whole tree by calling the nested toString methods.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class AmberData {
    private String DI;
    private AmberDevInfo DevInfo;
    private ArrayList<AmberEvent> Events;

    public String getDI() {
        return DI;
    }

    public AmberDevInfo getDevInfo() {
        return DevInfo;
    }

    public ArrayList<AmberEvent> getEvents() {
        return Events;
    }

    public void setDI(String DI) {
        this.DI = DI;
    }

    public void setDevInfo(AmberDevInfo devInfo) {
        DevInfo = devInfo;
    }

    /**
     * Requires an ArrayList and keeps the caller's own list, so later additions by the caller show
     * through getEvents.
     */
    public void setEvents(ArrayList<AmberEvent> events) {
        Events = events;
    }

    @Override
    public String toString() {
        return "AmberData{" +
                "DI='" + DI + '\'' +
                ", DevInfo=" + DevInfo +
                ", Events=" + Events +
                '}';
    }
}
