/*
 * Bridges LoginFragment and LoginRepository: each request is wrapped in a LifecycleObservable
 * bound to this presenter and subscribed with a LoadingResultSubscriber on the fragment's
 * activity, and the results are routed back to fragment methods. A sent code starts the fragment's
 * countdown; a login either succeeds into onLoginSuccess, is diverted to onVersionUpdate for
 * business code 120006, or falls through to onLoginFailed.
 */
package com.solvemex.driver_home.module.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Subscription;

public class LoginPresenter extends LoginApi {
    private LoginFragment loginView;
    private LoginRepository repository;
    protected LoginPresenter(LoginFragment loginView) {
        this.loginView = loginView;
        // Each presenter builds its own repository, and so its own DriverApi service.
        this.repository = new LoginRepository();
    }

    @Override
    public Subscription sendCode(String phone) {
        //接口向服务端发送手机号，请求验证码
        return LifecycleObservable.create(repository.getSmsCode(phone))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(loginView.getActivity(), true) {
                    @Override
                    protected void onCCSuccess(JSONObject entity) {
                        loginView.startCountdown();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures get only the subscriber's default handling; the countdown does
                        // not start, so the get-code button stays enabled for another try.
                        super.onFailed(code, msg);
                    }
                });
    }

    @Override
    public Subscription login(String phone, String code, String deviceToken) {
        return LifecycleObservable.create(repository.login(phone, code, deviceToken))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<Driver>(loginView.getActivity(), "\u767b\u5f55\u4e2d", true) {
                    @Override
                    protected void onCCSuccess(Driver driver) {
                        loginView.onLoginSuccess(driver);
                    }

                    @Override
                    protected boolean onBizError(BaseEntity entity) {
                        if (entity.code == 120006) {
                            // entity.data is serialized back to JSON text and parsed as Version,
                            // whatever shape it was decoded into.
                            Version version = JSON.parseObject(JSON.toJSONString(entity.data), Version.class);
                            loginView.onVersionUpdate(version);
                            // Returning true here means super.onBizError is not called for this
                            // code.
                            return true;
                        }
                        return super.onBizError(entity);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Every other failure goes to the fragment, which picks a dialog or toast
                        // by code.
                        loginView.onLoginFailed(code,msg);


                    }
                });
    }

    @Override
    public void start() {

    }
}
