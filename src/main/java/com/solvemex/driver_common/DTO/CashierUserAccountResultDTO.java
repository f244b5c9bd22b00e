/*
 * Serializable holder for one user's cashier account result: user identity fields, a limit amount
 * and a remark, plus a list of per-account balance models. Every member is a plain field with a
 * getter and setter, so no call order is required and nothing is validated or defaulted; a fresh
 * instance has null for every reference field, the list included.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.List;

public class CashierUserAccountResultDTO implements Serializable {

    /**
     * Null until set; the setter keeps the caller's list reference, so later changes to that list
     * show through the getter.
     */
    private List<CashierAccountModel> accountModelList;

    private Long limitAmount;
    private String remark;
    private String userNo;
    private String userType;


    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * CashierUserAccountResultDTO and can only be built through one.
     */
    public class CashierAccountModel implements Serializable {

        /**
         * Amounts are doubles, so sums of them can carry binary rounding error.
         */
        private double frozenAmount;
        private double realAmount;

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        /**
         * Kept beside accountTypeInt with no link between them; setting one does not update the
         * other.
         */
        private String accountType;
        private int accountTypeInt;

        public double getFrozenAmount() {
            return frozenAmount;
        }

        public void setFrozenAmount(double frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public int getAccountTypeInt() {
            return accountTypeInt;
        }

        public void setAccountTypeInt(int accountTypeInt) {
            this.accountTypeInt = accountTypeInt;
        }

    }

    public List<CashierAccountModel> getAccountModelList() {
        return accountModelList;
    }

    public void setAccountModelList(List<CashierAccountModel> accountModelList) {
        this.accountModelList = accountModelList;
    }

    public Long getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Long limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
