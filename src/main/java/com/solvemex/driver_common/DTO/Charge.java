/*
 * Serializable record of a charge session: order and pile identifiers, start and end info strings,
 * integer type and status codes, and a nested ChargePayVO carrying payment state. Only getters and
 * setters are present, with no checks, so ints read 0 and references read null until set.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class Charge implements Serializable {
    /**
     * Holds the ChargePayVO reference as given; because both classes are Serializable, serializing
     * a Charge also serializes this nested object.
     */
    private ChargePayVO chargePayVO;
    private int chargeType;
    private String code;
    private String endInfo;
    private String orderId;
    private String pileNo;
    private String startInfo;
    /**
     * Integer code stored as is; no range is enforced here.
     */
    private int status;
    private String stubNo;

    public ChargePayVO getChargePayVO() {
        return this.chargePayVO;
    }

    public int getChargeType() {
        return this.chargeType;
    }

    public String getCode() {
        return this.code;
    }

    public String getEndInfo() {
        return this.endInfo;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPileNo() {
        return this.pileNo;
    }

    public String getStartInfo() {
        return this.startInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStubNo() {
        return this.stubNo;
    }

    public void setChargePayVO(ChargePayVO chargePayVO) {
        this.chargePayVO = chargePayVO;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndInfo(String endInfo) {
        this.endInfo = endInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public void setStartInfo(String startInfo) {
        this.startInfo = startInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStubNo(String stubNo) {
        this.stubNo = stubNo;
    }
}
