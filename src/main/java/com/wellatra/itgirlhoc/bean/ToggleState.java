/*
 * Holds three mutable booleans, enabled, expanded and selected, each with a getter and a setter.
 */
package com.wellatra.itgirlhoc.bean;

public class ToggleState {
    private boolean expanded = false;
    private boolean enabled = true;
    private boolean selected = false;

    /**
     * Arguments come in the order enabled, expanded, selected, unlike the field order; the field
     * initializers never survive because this sole constructor overwrites all three.
     */
    public ToggleState(boolean enabled, boolean expanded, boolean selected) {
        this.expanded = expanded;
        this.enabled = enabled;
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
