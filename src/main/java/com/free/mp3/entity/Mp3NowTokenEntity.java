/*
 * Models a JSON reply that Gson maps field by field: several top-level strings, a boxed number t,
 * and a links object. The links object nests mp3 variants keyed by numeric strings, each variant
 * holding four strings. A MusicEntity list sits alongside and can be filled through its setter.
 * All members are plain accessors, so absent keys leave fields null.
 */
package com.free.mp3.entity;

import com.free.mp3.entity.greendao.MusicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mp3NowTokenEntity {

    // Field names match the JSON keys read by Gson
    private String a;
    private String status;
    private String vid;
    private String title;
    private String mess;
    /**
     * Boxed Integer, so an absent key leaves null rather than 0. Unboxing getT() into an int on
     * such a reply throws NullPointerException.
     */
    private Integer t;
    private String p;
    private List<MusicEntity> musicEntityList;
    /**
     * Each hop from links to mp3 to a variant can be null when the reply lacks that object, so
     * readers check every step.
     */
    private LinksDTO links;

    public String getA() {
        return a;
    }

    public LinksDTO getLinks() {
        return links;
    }

    public String getMess() {
        return mess;
    }

    public List<MusicEntity> getMusicEntityList() {
        return musicEntityList;
    }

    public String getP() {
        return p;
    }

    public String getStatus() {
        return status;
    }

    public Integer getT() {
        return t;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setLinks(LinksDTO links) {
        this.links = links;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setMusicEntityList(List<MusicEntity> musicEntityList) {
        this.musicEntityList = musicEntityList;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public static class LinksDTO {

        private Mp3DTO mp3;

        public Mp3DTO getMp3() {
            return mp3;
        }

        public void setMp3(Mp3DTO mp3) {
            this.mp3 = mp3;
        }

        public static class Mp3DTO {

            @SerializedName("128")
            private _DTO $128;
            @SerializedName("64")
            private _DTO $64;
            @SerializedName("192")
            private _DTO $192;
            /**
             * Here the annotation repeats the field name, so the key maps the same way as an
             * unannotated field.
             */
            @SerializedName("mp3128")
            private _DTO mp3128;

            public _DTO get$128() {
                return $128;
            }

            public void set$128(_DTO $128) {
                this.$128 = $128;
            }

            public _DTO get$64() {
                return $64;
            }

            public void set$64(_DTO $64) {
                this.$64 = $64;
            }

            public _DTO get$192() {
                return $192;
            }

            public void set$192(_DTO $192) {
                this.$192 = $192;
            }

            public _DTO getMp3128() {
                return mp3128;
            }

            public void setMp3128(_DTO mp3128) {
                this.mp3128 = mp3128;
            }

            /**
             * One mp3 variant. All four fields, size included, are plain strings, so any numeric
             * use needs parsing by the caller.
             */
            public static class _DTO {

                private String f;
                private String k;
                private String q;
                private String size;

                public String getF() {
                    return f;
                }

                public void setF(String f) {
                    this.f = f;
                }

                public String getK() {
                    return k;
                }

                public void setK(String k) {
                    this.k = k;
                }

                public String getQ() {
                    return q;
                }

                public void setQ(String q) {
                    this.q = q;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }
            }
        }
    }
}
