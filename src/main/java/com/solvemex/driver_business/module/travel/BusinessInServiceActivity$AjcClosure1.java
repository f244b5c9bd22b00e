/*
 * Stores call arguments in state and, when run, passes the saved activity and JoinPoint to
 * handleStartBill_aroundBody0, ignoring run's own args and always returning null.
 */
package com.solvemex.driver_business.module.travel;

import i.a.a.a.a;

import org.aspectj.lang.JoinPoint;

public class BusinessInServiceActivity$AjcClosure1 extends a {
    public BusinessInServiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BusinessInServiceActivity.handleStartBill_aroundBody0((BusinessInServiceActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
