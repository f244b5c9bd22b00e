package app.aop.core.aspect.check;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for methods marked with @Intercept. The woven callers get the single instance
 * from aspectOf() and hand over the join point; the method body runs when the aspect proceeds.
 */
public class InterceptAspect {
    private static final InterceptAspect INSTANCE = new InterceptAspect();

    public static InterceptAspect aspectOf() {
        return INSTANCE;
    }

    public Object intercept(ProceedingJoinPoint joinPoint, Intercept intercept) throws Throwable {
        return joinPoint.proceed();
    }
}
