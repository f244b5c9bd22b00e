package com.solvemex.driver_common.DTO;

/**
 * One option of the passenger-info survey: its name and whether the driver selected it.
 */
public class UseCarTypeItemBean {
    private String itemName;
    private boolean selected;

    public UseCarTypeItemBean(String itemName, boolean selected) {
        this.itemName = itemName;
        this.selected = selected;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
