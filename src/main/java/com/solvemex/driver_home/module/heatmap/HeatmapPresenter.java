/*
 * Runs the heat map's network work for HeatmapActivity and pushes results back through the
 * activity's public methods. pollHeatData requests a city's heat data on a timer and decompresses
 * and parses each reply. It then clears the map, draws grid hexagons and coordinate points, sets
 * the expiry tip and returns the refresh button to idle. queryNearbyCars fetches cars around a
 * point and shows only how many came back. Both subscriptions are bound to this presenter through
 * bindLifecycle, and the activity calls onDestroy on it.
 */
package com.solvemex.driver_home.module.heatmap;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.GeoRealData;
import com.solvemex.driver_common.DTO.HeatMapNearCarBean;
import com.solvemex.driver_common.utils.GzipUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.LifecycleObservable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class HeatmapPresenter extends HeatmapBasePresenter {
    /**
     * Held directly so the subscriber callbacks can update the activity's views.
     */
    HeatmapActivity activity;
    private final HeatmapApi api;

    public HeatmapPresenter(HeatmapActivity activity) {
        this.activity = activity;
        api = new HeatmapApi();
        rx.subjects.PublishSubject.create();
    }

    @Override
    public void start() {

    }

    // polls the heat data immediately and then every five minutes
    public Subscription pollHeatData(final String cityCode) {
        // Each tick starts a fresh request. Errors from one request update the UI and are
        // swallowed into an empty stream, so a single failure does not end the interval. Results
        // are observed on the Android main thread because the callbacks touch views.
        return LifecycleObservable.create(Observable.interval(0L, 5L, TimeUnit.MINUTES)
                .flatMap(new Func1<Long, Observable<BaseEntity<String>>>() {
                    @Override
                    public Observable<BaseEntity<String>> call(Long aLong) {
                        return api.getHeatData(cityCode)
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        activity.updateRefreshState(1);
                                        activity.setExpireTips(5, 0);
                                    }
                                })
                                .onErrorResumeNext(Observable.<BaseEntity<String>>empty());
                    }
                })
        ).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>() {

                    @Override
                    protected void onCCSuccess(String response) {
                        // Clearing first stops the timed redraws from stacking polygons and point
                        // overlays on top of earlier ones.
                        activity.refreshOverlays();
                        try {
                            // The payload is a gzip-compressed string, decompressed before
                            // fastjson parses it into GeoRealData. Empty grid or coordinate lists
                            // skip drawing, but the expiry tip is still set, with 0 points when no
                            // coordinates came back.
                            String jsonStr = GzipUtils.decompress(response);
                            GeoRealData mGeoRealData = JSON.parseObject(jsonStr, GeoRealData.class);
                            List<GeoRealData.GridDTOListBean> mGridDatas = mGeoRealData.getGridDTOList();
                            List<GeoRealData.CoordDTOListBean> mCoordDTOListBean = mGeoRealData.getCoordDTOList();
                            int time = mGeoRealData.getExpireTime();
                            if (mGridDatas != null && mGridDatas.size() > 0) {
                                activity.drawGridPolygons(mGridDatas);
                            }
                            if (mCoordDTOListBean != null && mCoordDTOListBean.size() > 0) {
                                activity.drawCoordPoints(mCoordDTOListBean);
                                activity.setExpireTips(time, mCoordDTOListBean.size());
                            }else {
                                activity.setExpireTips(time,0);
                            }
                            // The refresh button returns to its idle state after the response
                            // is handled.
                            activity.updateRefreshState(1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showMessage("数据解析失败");
                            activity.updateRefreshState(1);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // A business-level failure resets the button and shows the fallback tip
                        // with 5, matching the network-error path above.
                        super.onFailed(code, message);
                        activity.updateRefreshState(1);
                        activity.setExpireTips(5, 0);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public Subscription queryNearbyCars(double longitude, double latitude, String cycle, String adCode) {
        // cycle is passed through unchanged; every call in the activity sends "3000". Success
        // shows only the size of the returned list, with null counted as 0; failure zeroes the
        // count and clears the activity's markers.
        return LifecycleObservable.create(api.getNearbyCars(longitude, latitude, cycle, adCode)).bindLifecycle(this).subscribe(new BizResultSubscriber<List<HeatMapNearCarBean>>() {
            @Override
            protected void onCCSuccess(List<HeatMapNearCarBean> data) {
               if (data != null){
                   activity.setCarCount(data.size());
               }else {
                   activity.setCarCount(0);
               }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                activity.setCarCount(0);
                activity.clearMarkers();
            }
        });
    }
}
