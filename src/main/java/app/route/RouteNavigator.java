/*
 * Resolves ARouter paths to pages and services. navigate starts a route from the current top
 * activity, while the other methods resolve a route to an object and either return it, cast it to
 * a Fragment, or launch its class with a Bundle.
 */
package app.route;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.utils.AppManager;

/**
 * 带有路由的导航
 */
public class RouteNavigator {

    /**
     * 页面路由跳转
     */
    public static void navigate(String routePath) {
        // The top activity from AppManager serves as the navigation context.
        ARouter.getInstance()
                .build(routePath)
                .navigation(AppManager.getTopActivity());
    }

    public static Fragment getFragment(String routePath) {
        // Throws ClassCastException unless the route resolves to a Fragment.
        return (Fragment) ARouter.getInstance()
                .build(routePath)
                .navigation();
    }

    public static void openPage(Context context, String routePath, Bundle bundle) {
        CommonActivityLauncher.startWithBundle(context,
                ARouter.getInstance().build(routePath).navigation().getClass(), bundle);
    }

    public static void openPageWithBundle(String routePath, Bundle bundle) {
        Object obj = ARouter.getInstance()
                .build(routePath)
                .navigation();
        // obj must be non-null. Only its class is launched, and the resolved instance is
        // discarded.
        CommonActivityLauncher.startWithBundle(AppManager.getTopActivity(),
                obj.getClass(), bundle);
    }

    /**
     * 服务路由跳转
     */
    public static <T> T getService(Class<? extends T> clazz) {
        // Looks the service up by type rather than by path.
        return ARouter.getInstance().navigation(clazz);
    }

    public static Object getRouteObject(String routePath) {
        return ARouter.getInstance()
                .build(routePath)
                .navigation();
    }
}
