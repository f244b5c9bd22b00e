/*
 * Groups entries under a title: MoreListBean holds a title and a list of ItemBean entries, each
 * with a name, an int itemResouce and a development flag.
 */
package com.solvemex.driver_common.DTO;

import java.util.ArrayList;

public class MoreListBean {

    private String titleName;
    /**
     * Stays null until setItemList is called; the getter returns this same list object, so callers
     * that modify it change this bean.
     */
    private ArrayList<ItemBean> itemList;

    public ArrayList<ItemBean> getItemList() {
        return itemList;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setItemList(ArrayList<ItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Static nested, so it can be created without an enclosing MoreListBean.
     */
    public static class ItemBean {
        private String itemName;
        private int itemResouce;
        /**
         * 能否进入开发人员控制
         */
        private boolean isDevelopment;

        public String getItemName() {
            return itemName;
        }

        public int getItemResouce() {
            return itemResouce;
        }

        public boolean isDevelopment() {
            return isDevelopment;
        }

        public void setDevelopment(boolean development) {
            isDevelopment = development;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemResouce(int itemResouce) {
            this.itemResouce = itemResouce;
        }
    }
}
