/*
 * AspectJ around-closure whose run ignores its arguments and calls
 * WorkPageNewFragment.requestCameraAdvice with the fragment and join point from state, returning
 * null.
 */
package com.solvemex.driver_home.module.home.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeInvocation extends AroundClosure {
    public ResumeInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        WorkPageNewFragment.requestCameraAdvice((WorkPageNewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
