package com.solvemex.driver_common.DTO;

/**
 * Codes for an order's origin field. The values are sparse (1, 2, 4, then 31 to 42), so they
 * cannot index an array.
 */
public interface OrderOrigin {
    int APP = 1; // App
    int CUSTOMER_SERVICE = 2; // 客服
    int DAIJIAO = 4; // 呼叫中心
    int CAOCAO = 31; // 曹操
    int CTRIP = 32; // 携程
    int GAODE = 33; //高德
    int CRGT = 34; // 全球通
    int FLIGGY = 35; // 飞猪
    int TONGCHENG = 36; // 同程
    int INTERNATIONAL_PLATFORM = 37; // 外部平台
    int INTERNATIONAL_SITE = 38; // 入境端
    int INTERNATIONAL_APP = 39; // 国际版APP( H5 + Native)
    int UMETRIP = 40;
    int MEITUAN = 41;//美团
    int YUEXIGNG = 42;//悦行
}
