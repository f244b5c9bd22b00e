package app.order;

import com.solvemex.driver_common.DTO.AppNewBean;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one global order state: the dispatched orders list, the order in service,
 * the next-order info and the flags screens share.
 */
public class OrderState {

    /** Orders waiting to be grabbed or answered, newest first. */
    public static List<Order> orders = new ArrayList<>();
    /** Same list, as named by callers of the former Constants. */
    public static List<Order> orderList = orders;

    public static NextOrderInfo nextOrderInfo;
    public static AppNewBean newAppInfo;

    public static long lastOrderNo;
    public static long startTime;
    public static long endTime;
    public static long lastUpdateTime;
    public static long elapsedTime;

    /** Map zoom level used to show an order's start point. */
    public static float pageSize = 16f;

    public static int status;
    public static int selectedIndex;
    public static int orderStatus;

    public static boolean isEnabled;
    public static boolean isShowing;
    public static boolean isOffline;
    public static boolean isLoading;
    public static boolean isCancelled;
    public static boolean isRefreshing;
    public static boolean isPaused;
    public static boolean isActive;
    public static boolean isOnline;
    public static boolean isFloating;
    public static boolean hasPendingOrder;

    /** Position of the order (matched by order number) in {@link #orders}, or -1. */
    public static int indexOfOrder(Order order) {
        return orders.indexOf(order);
    }
}
