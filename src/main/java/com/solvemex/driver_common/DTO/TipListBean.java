/*
 * Holds one month's tip summary: two amount strings and a list of per-order tip records, each in
 * the nested TipRecordDTOListBean. All amounts are Strings, so any formatting or parsing is left
 * to whoever sets or reads them.
 */
package com.solvemex.driver_common.DTO;

import java.util.List;

/**
 * 小费
 */
public class TipListBean {

    /**
     * monthSalary and sumMonthSalary are separate values, and nothing here adds up the records to
     * produce either of them.
     */
    private String monthSalary;
    private String sumMonthSalary;
    private List<TipRecordDTOListBean> tipRecordDTOList;

    public String getMonthSalary() {
        return monthSalary;
    }

    public String getSumMonthSalary() {
        return sumMonthSalary;
    }

    /**
     * Returns the stored list itself, or null if setTipRecordDTOList was never called; changes to
     * the returned list show up in this object.
     */
    public List<TipRecordDTOListBean> getTipRecordDTOList() {
        return tipRecordDTOList;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public void setSumMonthSalary(String sumMonthSalary) {
        this.sumMonthSalary = sumMonthSalary;
    }

    public void setTipRecordDTOList(List<TipRecordDTOListBean> tipRecordDTOList) {
        this.tipRecordDTOList = tipRecordDTOList;
    }

    /**
     * One tip record with customer name, date, start and end address, order number and realAmount.
     * All are Strings with no parsing, so sorting by date or summing amounts needs conversion by
     * the caller.
     */
    public static class TipRecordDTOListBean {

        private String customerName;
        private String date;
        private String endAddress;
        private String orderNo;
        private String realAmount;
        private String startAddress;

        public String getCustomerName() {
            return customerName;
        }

        public String getDate() {
            return date;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }
    }
}
