/*
 * Read-only holder that pairs a tag with its ordered id list; it has no setters or constructor,
 * and getIds returns null when the list was never set.
 */
package com.core.gamecore.data;

import java.util.List;

/**
 * The ids tried, in order, for one ad tag (banner, inter, native, reward, open).
 */
public class AdsEntity {
    private String tag;
    private List<ItemEntity> ids;

    public String getTag() {
        return tag;
    }

    public List<ItemEntity> getIds() {
        return ids;
    }
}
