/*
 * greenDAO entity for the history table. HistoryEntityDao builds it with the two-argument
 * constructor when it reads rows.
 */
package com.free.mp3.entity.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search keyword (data) in the search history.
 */
@Entity
public class HistoryEntity {
    /**
     * Left null on a new entity; the DAO fills it with the row id SQLite assigns on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String data;

    public HistoryEntity(Long id, String data) {
        this.id = id;
        this.data = data;
    }

    public HistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
