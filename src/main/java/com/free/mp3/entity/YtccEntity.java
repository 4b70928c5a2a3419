/*
 * Read-only model of a reply that carries an mp3 path. Callers must check both getMp3() and
 * getData().getMp3(), and must guard data against null first.
 */
package com.free.mp3.entity;

/**
 * YTCC reply: the mp3 path sits either at the top level or under data. Either is null when absent.
 */
public class YtccEntity {
    private String mp3;
    private DataDTO data;

    public String getMp3() {
        return mp3;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String mp3;

        public String getMp3() {
            return mp3;
        }
    }
}
