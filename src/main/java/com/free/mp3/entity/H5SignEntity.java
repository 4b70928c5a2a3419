/*
 * Carries the same three string fields as H5Entity under its own type, each null until filled.
 * Nothing here checks or links them.
 */
package com.free.mp3.entity;

public class H5SignEntity {
    private String jsname;
    private String sig;
    private String url;

    public String getJsname() {
        return jsname;
    }

    public String getSig() {
        return sig;
    }

    public String getUrl() {
        return url;
    }

    public void setJsname(String jsname) {
        this.jsname = jsname;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
