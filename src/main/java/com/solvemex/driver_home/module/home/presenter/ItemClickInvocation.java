/*
 * AspectJ around-closure whose run ignores its arguments and forwards five saved values to
 * WorkPageNewFragment.handleItemClick: the fragment, the view, the holder, state[3] passed through
 * Conversions.b, and the join point.
 */
package com.solvemex.driver_home.module.home.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickInvocation extends AroundClosure {
    public ItemClickInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold values in exactly this order and with these types, or the
        // casts throw ClassCastException.
        WorkPageNewFragment.handleItemClick((WorkPageNewFragment) state[0], (View) state[1], (RecyclerView.c0) state[2], Conversions.b(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
