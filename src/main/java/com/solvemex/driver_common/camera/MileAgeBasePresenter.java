/*
 * Abstract base for MileAgePresenter that adds nothing to LifecyclePresenter.
 */
package com.solvemex.driver_common.camera;

import app.base.lifecycle.LifecyclePresenter;

public abstract class MileAgeBasePresenter extends LifecyclePresenter {

}
