package com.solvemex.driver_common.adapter.car;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the heat map's nearby-car list; the screen only asks it to refresh.
 */
public abstract class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
