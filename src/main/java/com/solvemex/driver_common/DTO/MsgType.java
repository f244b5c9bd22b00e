package com.solvemex.driver_common.DTO;

public interface MsgType {
    /**
     *  消息推送类型
     */

    int ACTIVITY_NOTICE = 52;           // 活动推广
    /**
     * Codes fall in two ranges, 1 to 4 and 51 to 57, and each value must stay unique.
     */
    int DAILY_NOTICE = 57;           // 日报
    int PATMENT_NOTICE = 56;           // 工资单
    int GET_HOME_NOTICE = 55;           // 归集
    int ASSIGN_NOTICE = 54;           // 派单
    int OUTAGE_NOTICE = 53;           // 停工
    int IM_NOTICE = 51;           // IM
    int INSPECT_NOTICE = 4;         // 安检
    int RISK_MANAGEMENT_NOTICE = 3; // 风险管理
    int TRAIN_NOTICE = 2;           // 训练资讯
    int POLICY_NOTICE = 1;          // 政策文件

}
