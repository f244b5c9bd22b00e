/*
 * Abstract base that critical-help presenters extend to inherit LifecyclePresenter behavior.
 */
package com.solvemex.driver_home.module.criticalhelp;

import app.base.lifecycle.LifecyclePresenter;

public abstract class BaseCriticalHelpPresenter extends LifecyclePresenter {
}
