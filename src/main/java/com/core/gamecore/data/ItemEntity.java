/*
 * Read-only record of an id and two ints whose meaning depends on where it is used. It has no
 * setters, and an unset int reads as 0, so an entry with no type counts as the first kind listed.
 */
package com.core.gamecore.data;

/**
 * One configured id. For ads the type names the network: 0 AdMob, 1 Facebook, 2 Unity, 3 Vungle.
 * For pay items it names the product kind: 0 subscription, 1 non-consumable, any other consumable;
 * num is the number purchase results are reported under.
 */
public class ItemEntity {
    private String id;
    private int type;
    private int num;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
