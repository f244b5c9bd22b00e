/*
 * AspectJ around-closure whose run ignores its arguments and calls WorkPageNewFragment.emptyAdvice
 * with the fragment and join point kept in state, returning null.
 */
package com.solvemex.driver_home.module.home.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckInvocation extends AroundClosure {
    public CheckInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WorkPageNewFragment.emptyAdvice((WorkPageNewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
