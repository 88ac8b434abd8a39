/*
 * Pairs a name with a list of picture strings. Both start as null, and the list kept is the
 * caller's own instance.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class ExtendInfo {
    private String name;
    private List<String> pic;

    public ExtendInfo() {
    }

    public String getName() {
        return this.name;
    }

    public List<String> getPic() {
        return this.pic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
