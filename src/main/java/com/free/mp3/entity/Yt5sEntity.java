/*
 * Holds two strings, c_status and d_url, read straight from JSON. Both stay null when their keys
 * are missing.
 */
package com.free.mp3.entity;

public class Yt5sEntity {
    private String c_status;
    private String d_url;

    public String getC_status() {
        return c_status;
    }

    public String getD_url() {
        return d_url;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }

    public void setD_url(String d_url) {
        this.d_url = d_url;
    }
}
