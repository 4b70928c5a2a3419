/*
 * Three-string record of jsname, sig and url, each null until the JSON or a setter fills it; it
 * holds no logic.
 */
package com.free.mp3.entity;

public class H5Entity {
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
