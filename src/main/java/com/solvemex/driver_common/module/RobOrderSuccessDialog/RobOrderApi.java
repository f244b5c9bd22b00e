package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.BaseEntity;

import retrofit2.o.c;
import retrofit2.o.e_2;
import retrofit2.o.k;
import retrofit2.o.o;

/**
 * Paths are relative to ServerConfig.capUrl, the base that RobOrderRepository creates this service
 * with.
 */
public interface RobOrderApi {
    @o("/dc/bookOrderClick/1.0")
    @e_2
    @k("e:1")
    rx.Observable<BaseEntity<String>> bookOrderClick(@c("bizType") int bizType,
                                                  @c("driverNo") long driverNo,
                                                  @c("orderNo") long orderNo
    );

    @e_2
    @k("e:1")
    @o("/dc/confirmMessage/1.0")
    rx.Observable<BaseEntity<JSONObject>> messageConfirm(
            @c("msgId") long msgId,
            @c("remark") String remark
    );
}
