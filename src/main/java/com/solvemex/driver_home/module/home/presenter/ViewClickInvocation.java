/*
 * AspectJ around-closure whose run ignores its arguments and calls WorkPageNewFragment.handleClick
 * with the fragment, clicked view and join point from state. Anything thrown passes straight
 * through.
 */
package com.solvemex.driver_home.module.home.presenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickInvocation extends AroundClosure {
    public ViewClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WorkPageNewFragment.handleClick((WorkPageNewFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
