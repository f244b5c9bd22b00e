/*
 * Empty abstract type that places rob-order presenters under LifecyclePresenter without adding
 * members.
 */
package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import app.base.lifecycle.LifecyclePresenter;

public abstract class RobOrderBaseDialog extends LifecyclePresenter {
}
