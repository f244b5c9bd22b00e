/*
 * AspectJ around-closure whose run calls ActWebview.startFileChooserBody with the ActWebview at
 * state[0] and the JoinPoint at state[1]. The run arguments are ignored and null is returned.
 */
package com.solvemex.driver_common.h5;

public class StartFileChooserInvocation extends org.aspectj.runtime.internal.AroundClosure {

    public StartFileChooserInvocation(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        ActWebview.startFileChooserBody(((ActWebview) state[0]), ((org.aspectj.lang.JoinPoint) state[1]));
        return null;
    }
}
