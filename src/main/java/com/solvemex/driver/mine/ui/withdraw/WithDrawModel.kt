/*
 * Creates one MineAPI Retrofit service against ServerConfig.capUrl and forwards each
 * withdrawal-related call to it unchanged. Each call returns an RxJava Observable of BaseEntity
 * without subscribing, so the request only runs when WithDrawPresenter subscribes to it.
 */
package com.solvemex.driver.mine.ui.withdraw

import app.config.ServerConfig
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.api.MineAPI
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient
import rx.Observable

class WithDrawModel {
    /**
     * Retrofit接口服务类的实例,在构造函数初始化时完成初始化
     */
    private val mAPI: MineAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, MineAPI::class.java)

    /**
     * 绑定支付宝
     */
    fun bindAlipayAccount(
        authorizationCode: String?,
        alipayLogonId: String?,
    ): Observable<BaseEntity<JSONObject>> {
        return mAPI.bindAlipayAccount(authorizationCode, alipayLogonId)
    }

    /**
     * 绑定银行卡
     */
    fun bindBankCard(bankCardNo: String?, openingBank: String?): Observable<BaseEntity<Boolean>> {
        return mAPI.bindBankCard(bankCardNo, openingBank)
    }

    /**
     * 余额提现
     */
    fun cashOut(cashOutPassword: String?, money: String?): Observable<BaseEntity<JSONObject>> {
        return mAPI.cashOut(cashOutPassword, money)
    }

    /**
     * 获取支付宝授权认证信息
     */
    fun getAlipaySign(): Observable<BaseEntity<JSONObject>> {
        return mAPI.getAlipaySign()
    }

    /**
     * 初始化提现密码
     */
    fun initCashOutPassword(cashOutPassword: String?): Observable<BaseEntity<Boolean>> {
        return mAPI.initCashOutPassword(cashOutPassword)
    }

    /**
     * 提现预校验
     */
    fun preCheckCashOut(money: String?): Observable<BaseEntity<JSONObject>> {
        // When called from WithDrawFragment, money is the amount in fen as a decimal string, e.g.
        // "1250" for 12.5 yuan.
        return mAPI.preCheckCashOut(money)
    }
}
