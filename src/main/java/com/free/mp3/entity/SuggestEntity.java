/*
 * Mutable holder for a list of suggestion strings. getData returns whatever list was last set, and
 * that may be null.
 */
package com.free.mp3.entity;

import java.util.List;

/**
 * Search suggestions, one string per suggestion.
 */
public class SuggestEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
