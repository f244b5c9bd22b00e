/*
 * A contract for objects that expose a LifeCycleSignal.
 */
package com.solvemex.rxretrofit.lifecycle;

public interface LifeCycleProvider {

    LifeCycleSignal getLifeCycleObservable();

}
