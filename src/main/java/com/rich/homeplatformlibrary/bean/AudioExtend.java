/*
 * Holds only the actor and director name lists that AudioDetail also carries, storing the caller's
 * List references without copying.
 */
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class AudioExtend {
    private List<String> actor;
    private List<String> director;

    public List<String> getActor() {
        return actor;
    }

    public List<String> getDirector() {
        return director;
    }

    public void setActor(List<String> actor) {
        this.actor = actor;
    }

    public void setDirector(List<String> director) {
        this.director = director;
    }
}
