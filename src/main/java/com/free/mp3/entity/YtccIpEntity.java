/*
 * Mutable holder for a single ip string, set either by the constructor or by setIp.
 */
package com.free.mp3.entity;

/**
 * The URL prefix IpConverterFactory reads from the ytmp3 page.
 */
public class YtccIpEntity {
    private String ip;

    public YtccIpEntity(String ip) {
        this.ip = ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
