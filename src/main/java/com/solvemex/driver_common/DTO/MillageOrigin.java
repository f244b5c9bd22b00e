package com.solvemex.driver_common.DTO;

public interface MillageOrigin {
    /**
     * Each origin code from 0 to 5 must stay unique.
     */
    int WORK = 0;// 工作里程
    int OFF_WORK = 1;//下班里程
    int StartBill = 2;//发车时的记录里程
    int StopBill = 3;//收车时的记录里程
    int MultiStart = 4;//多点启程
    int MultiStop = 5;//多点停止
}
