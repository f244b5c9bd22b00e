/*
 * AspectJ around-closure. When run, it calls UpdatePopurView.launchInstaller with the
 * UpdatePopurView at index 0 and the JoinPoint at index 1 of the state array given at
 * construction. The arguments to run are not read, and it returns null.
 */
package com.solvemex.driver_common.views.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopupHideAdvice extends AroundClosure {
    public PopupHideAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        UpdateDialog.Builder.UpdatePopurView.launchInstaller((UpdateDialog.Builder.UpdatePopurView) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
