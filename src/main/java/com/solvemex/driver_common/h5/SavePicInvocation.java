/*
 * AspectJ around-closure whose run passes its state array to ActWebview.savePicBody: the
 * ActWebview, the picture string and the JoinPoint, in that order. It returns null.
 */
package com.solvemex.driver_common.h5;

public class SavePicInvocation extends org.aspectj.runtime.internal.AroundClosure {
public SavePicInvocation(java.lang.Object[] state) {
super(state);
}
@Override
public java.lang.Object run(java.lang.Object[] args) {
Object[] state = this.state;
ActWebview.savePicBody(((ActWebview) state[0]), ((String) state[1]), ((org.aspectj.lang.JoinPoint) state[2]));
return null;
}
}
