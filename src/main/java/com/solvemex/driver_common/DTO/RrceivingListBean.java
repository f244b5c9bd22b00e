/*
 * Final holder for one page of a paged Order list together with its paging data: cursor, hasNext,
 * pageNum, pageSize and total.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

import kotlin.Metadata;

@Metadata
public final class RrceivingListBean {
    /**
     * cursor and hasNext are typed Object, so callers must check the runtime type before using
     * them; both start as null.
     */
    private Object cursor;
    private Object hasNext;
    private List<? extends Order> list;
    private Integer pageNum;
    private Integer pageSize;
    private int total;

    public final Object getCursor() {
        return this.cursor;
    }

    public final Object getHasNext() {
        return this.hasNext;
    }

    /**
     * Casts the stored List<? extends Order> to List<Order> without copying it. The cast is
     * unchecked, and the method returns the same list object, or null if setList was never called.
     */
    public final List<Order> getList() {
        return (List<Order>) this.list;
    }

    public final Integer getPageNum() {
        return this.pageNum;
    }

    public final Integer getPageSize() {
        return this.pageSize;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setCursor(Object cursor) {
        this.cursor = cursor;
    }

    public final void setHasNext(Object hasNext) {
        this.hasNext = hasNext;
    }

    public final void setList(List<? extends Order> list) {
        this.list = list;
    }

    public final void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
