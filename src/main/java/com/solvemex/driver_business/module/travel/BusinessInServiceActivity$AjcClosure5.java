/*
 * Calls onReportClick_aroundBody4 with the stored activity, two state values passed through b.d
 * and b.b, and the JoinPoint, then returns null; run declares NoSuchMethodException, so its
 * callers must handle it.
 */
package com.solvemex.driver_business.module.travel;

import i.a.a.a.a;
import i.a.a.a.b;

import org.aspectj.lang.JoinPoint;

public class BusinessInServiceActivity$AjcClosure5 extends a {
    public BusinessInServiceActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws NoSuchMethodException {
        Object[] state = this.state;
        BusinessInServiceActivity.onReportClick_aroundBody4((BusinessInServiceActivity) state[0], b.d(state[1]), b.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
