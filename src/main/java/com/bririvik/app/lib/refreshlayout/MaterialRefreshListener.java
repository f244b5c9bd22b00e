package com.bririvik.app.lib.refreshlayout;

/** Told when the user pulls the list down to refresh or up to load the next page. */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh();

    public abstract void onRefreshLoadMore();
}
