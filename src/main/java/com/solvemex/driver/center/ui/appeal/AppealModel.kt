/*
 * Provides the network calls for the appeal screens. Each method passes its arguments unchanged to
 * a Retrofit CenterAPI service and returns the Observable without subscribing; the presenter does
 * the subscribing. Two services are built from the same interface on different base URLs.
 * uploadImage is the only method that uses mImgAPI, and every other call goes through mApi.
 */
package com.solvemex.driver.center.ui.appeal

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.center.api.CenterAPI
import com.solvemex.driver.center.dto.AppealListBean
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.dto.ViolationListBean
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient
import app.config.ServerConfig
import okhttp3.MultipartBody
import rx.Observable

class AppealModel {
    /**
     * Both services are created once per model instance. The list, detail, dictionary, bill and
     * appeal-creation calls all use this one, on ServerConfig.capUrl.
     */
    private var mApi: CenterAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, CenterAPI::class.java)
    private val mImgAPI: CenterAPI = RetrofitClient.getInstance().createService(ServerConfig.rubickUrl, CenterAPI::class.java)


    fun creatRemoteDto(
        orderNo: Long,
        appealReason: String,
        appealDescribe: String,
        appealImgPath: String
    ): Observable<BaseEntity<String>> {
        return mApi.creatRemoteDto(orderNo, appealReason, appealDescribe, appealImgPath)
    }

    fun getDriverBillInfo(
        driverNo: Long
    ): Observable<BaseEntity<JSONObject>> {
        return mApi.getDriverBillInfo(driverNo)
    }

    fun queryDicList(
    ): Observable<BaseEntity<MutableList<String>>> {
        return mApi.queryDicList()
    }


    fun queryDriverRadarDetail(
        orderNo: Long
    ): Observable<BaseEntity<ViolationDetailBean>> {
        return mApi.queryDriverRadarDetail(orderNo)
    }


    fun queryDriverRadarList(
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseEntity<ViolationListBean>> {
        return mApi.queryDriverRadarList(pageNum, pageSize)
    }

    fun queryDriverRemoteDetail(
        orderNo: Long,
        workOrderId: Long
    ): Observable<BaseEntity<ViolationDetailBean>> {
        return mApi.queryDriverRemoteDetail(orderNo, workOrderId)
    }

    fun queryDriverRemoteList(
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseEntity<AppealListBean>> {
        return mApi.queryDriverRemoteList(pageNum, pageSize)
    }

    /**
     * The multipart part is built by the caller. This method only sends it to the image service on
     * ServerConfig.rubickUrl.
     */
    fun uploadImage(part: MultipartBody.Part): Observable<BaseEntity<String>> {
        return mImgAPI.uploadImage(part)
    }

}
