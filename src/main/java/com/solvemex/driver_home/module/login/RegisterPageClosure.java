/*
 * Wraps the register action as an AspectJ AroundClosure so InterceptAspect can decide whether to
 * run it.
 */
package com.solvemex.driver_home.module.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterPageClosure extends AroundClosure {

    public RegisterPageClosure(Object[] v) {
        super(v);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginFragment.openRegisterPage((LoginFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
