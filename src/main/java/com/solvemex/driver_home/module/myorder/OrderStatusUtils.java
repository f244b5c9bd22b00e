/*
 * Static helpers that map integer order status codes to a working-state check and to a display
 * label.
 */
package com.solvemex.driver_home.module.myorder;

public class OrderStatusUtils {


    public static boolean isWorkingStatus(int status) {
        // Only 3, 9 and 12 count as working; handleOrderAction uses this to open the main screen.
        return status == 3 || status == 9 || status == 12;
    }


    public static String getStatusText(int orderCode, int orderStatus) {
        // Codes -1 and 45 are handled before the switch; any code without a case, such as 1 or 11,
        // yields an empty string.
        if (orderStatus == -1) {
            return "已免单";
        } else if (orderStatus == 45) {
            return "已改派";
        }
        switch (orderStatus) {
            case 2: {
                return "待服务";
            }
            case 12: {
                return "服务中";
            }
            case 13: {
                return "已支付";
            }
            case 3:
            case 8:
            case 9: {
                return "服务中";
            }
            case 6:
            case 7: {
                return "已支付";
            }
            case 5:
            case 10: {
                return "待支付";
            }
            case 4: {
                return "已取消";
            }
        }
        return "";
    }
}
