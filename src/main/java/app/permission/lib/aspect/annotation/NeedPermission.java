package app.permission.lib.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that needs the listed runtime permissions before it runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedPermission {
    String[] value();

    /** When true, the method is not run if a permission is refused. */
    boolean rejectExecute() default true;

    /** When true, a refusal is told to the user. */
    boolean isMsg() default false;
}
