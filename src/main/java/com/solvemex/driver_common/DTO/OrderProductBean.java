/*
 * Serializable record of one service sub-item on an order: product, item name, quantity, status,
 * sub-order number, remarks and a list of integer remark codes. Identity is tied to spOrderNo.
 * equals treats two beans with the same nonzero spOrderNo as equal whatever their other fields,
 * and hashCode hashes that number, so in sets and maps the beans group by sub-order. Beans whose
 * spOrderNo is 0 are equal only to themselves.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class OrderProductBean implements Serializable {
    /**
     * 产品类型
     */
    private long serviceProductId;
    /**
     * 产品名称
     */
    private String serviceProductName;
    /**
     * 服务子项
     */
    private String productItemName;
    /**
     * 服务数量
     */
    private int num;
    /**
     * 服务子项状态
     */
    private int orderStatus;
    /**
     *服务子项订单编号
     */
    private long spOrderNo;
    /**
     * 通知类型
     */
    private int notifyType;
    /**
     * 服务备注
     */
    private String serviceRemark;
    /**
     * 操作者类型
     */
    private int operatorType;
    /**
     * 司机服务说明
     */
    private String driverServiceExplain;

    /**
     * 司机端的sp备注：司机修改
     */
    private String driverRemark;

    /**
     * May stay null; getMessageRemarkList hides that from callers.
     */
    private List<Integer> messageRemarkList;

    public long getServiceProductId() {
        return serviceProductId;
    }

    public String getServiceProductName() {
        return serviceProductName;
    }

    public String getProductItemName() {
        return productItemName;
    }

    public int getNum() {
        return num;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getSpOrderNo() {
        return spOrderNo;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public String getDriverServiceExplain() {
        return driverServiceExplain;
    }

    public String getDriverRemark() {
        return driverRemark;
    }

    public List<Integer> getMessageRemarkList() {
        // When the field is null, a fresh empty ArrayList is returned but not stored, so adding to
        // it does not change the bean; use setMessageRemarkList to keep changes. When the field is
        // set, the stored list itself is returned.
        return null == messageRemarkList ? new ArrayList<>() : messageRemarkList;
    }

    public void setServiceProductId(long serviceProductId) {
        this.serviceProductId = serviceProductId;
    }

    public void setServiceProductName(String serviceProductName) {
        this.serviceProductName = serviceProductName;
    }

    public void setProductItemName(String productItemName) {
        this.productItemName = productItemName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSpOrderNo(long spOrderNo) {
        this.spOrderNo = spOrderNo;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setDriverServiceExplain(String driverServiceExplain) {
        this.driverServiceExplain = driverServiceExplain;
    }

    public void setDriverRemark(String driverRemark) {
        this.driverRemark = driverRemark;
    }

    public void setMessageRemarkList(List<Integer> messageRemarkList) {
        this.messageRemarkList = messageRemarkList;
    }

    /**
     * Groups the sub-item status codes 1 to 4. With SOURCE retention, the annotation is discarded
     * at compile time, so only its constant values remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpOrderStatus {
        int PREPARE = 1;   // 待备货
        int READY = 2;     // 已备货
        int COMPLETE = 3;  // 已完成
        int CANCEL = 4;    // 已取消
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrderProductBean) {
            OrderProductBean tmpBean = (OrderProductBean) obj;
            // The nonzero test means two beans both at 0 never match here. For example, two beans
            // with spOrderNo 1001 are equal even if their names differ, while two with 0 fall
            // through to the identity check below.
            if (tmpBean.getSpOrderNo() != 0 && tmpBean.getSpOrderNo() == getSpOrderNo()) {
                return true;
            }
        }
        // Object.equals compares references, so without a number match only the same instance is
        // equal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: a nonzero spOrderNo decides the hash, zero falls back to Object identity.
        if (spOrderNo != 0) {
            // Folds the 64-bit number into 32 bits, as Long.hashCode does; for spOrderNo 5 the
            // high half is 0, so the hash is 5.
            return (int) (spOrderNo ^ (spOrderNo >>> 32));
        }
        return super.hashCode();
    }
}
