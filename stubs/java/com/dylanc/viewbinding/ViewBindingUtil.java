// Stand-in for ViewBindingKTX (com.dylanc.viewbinding), which no reachable registry serves.
package com.dylanc.viewbinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Inflates the ViewBinding named by a type argument of the owner's class or its superclasses. */
public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater layoutInflater) {
        Class<?> clazz = genericOwner.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            Method inflate = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class);
                            return (VB) inflate.invoke(null, layoutInflater);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot inflate " + arg, e);
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalArgumentException("No ViewBinding type argument on " + genericOwner.getClass());
    }
}
