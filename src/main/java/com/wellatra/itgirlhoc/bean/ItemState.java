/*
 * Records a name, a checked flag and a position; all three are set only in the constructor, and
 * only getters follow, so they never change afterwards.
 */
package com.wellatra.itgirlhoc.bean;

public class ItemState {
    private String name;
    private boolean checked;
    private int position;

    public int getPosition() {
        return position;
    }

    public ItemState(String name, boolean checked, int position) {
        this.name = name;
        this.checked = checked;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
