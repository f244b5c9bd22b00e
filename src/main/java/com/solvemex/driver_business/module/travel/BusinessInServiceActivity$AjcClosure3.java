/*
 * Calls onReportClick_aroundBody2 from a four-slot state array, with slot 0 as the activity, slots
 * 1 and 2 passed through b.d and b.b, and slot 3 as the JoinPoint; it returns null.
 */
package com.solvemex.driver_business.module.travel;

import i.a.a.a.a;
import i.a.a.a.b;

import org.aspectj.lang.JoinPoint;

public class BusinessInServiceActivity$AjcClosure3 extends a {
    public BusinessInServiceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BusinessInServiceActivity.onReportClick_aroundBody2((BusinessInServiceActivity) state[0], b.d(state[1]), b.b(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
