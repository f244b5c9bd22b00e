/*
 * Empty abstract layer that gives heatmap presenters the LifecyclePresenter lifecycle.
 */
package com.solvemex.driver_home.module.heatmap;

import app.base.lifecycle.LifecyclePresenter;

public abstract class HeatmapBasePresenter extends LifecyclePresenter {

}
