/*
 * Holds one page of order items plus paging state: pageNum counts from 1 and hasNext says whether
 * another page exists. The list has no default, so getList returns null until setList is called.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {
    private List<OrderListItemBean> list;

    public List<OrderListItemBean> getList() {
        return list;
    }

    public void setList(List<OrderListItemBean> list) {
        this.list = list;
    }

    /**
     * 默认为1，第一页，第二页就为2
     */
    private int pageNum;
    /**
     * 是否还有下一页
     */
    private boolean hasNext;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
