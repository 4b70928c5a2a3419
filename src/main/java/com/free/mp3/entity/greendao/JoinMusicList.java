/*
 * Link row for the many-to-many relation between songs and song lists. Both MusicEntity and
 * SongListEntity name it in @JoinEntity to resolve their lists.
 */
package com.free.mp3.entity.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One song (mId = MusicEntity._id) in one song list (lId = SongListEntity._id), at position sort.
 */
@Entity
public class JoinMusicList {
    @Id(autoincrement = true)
    private Long id;
    private Long lId;
    private Long mId;
    /**
     * The column is NOT NULL, so a link built with the empty constructor is saved with sort 0.
     */
    private int sort;

    public JoinMusicList(Long id, Long lId, Long mId, int sort) {
        this.id = id;
        this.lId = lId;
        this.mId = mId;
        this.sort = sort;
    }

    public JoinMusicList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLId() {
        return this.lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public Long getMId() {
        return this.mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
