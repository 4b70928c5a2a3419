/*
 * Wraps one string, dlink, that stays null until set.
 */
package com.free.mp3.entity;

public class Mp3NowEntity {
    private String dlink;

    public String getDlink() {
        return dlink;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }
}
