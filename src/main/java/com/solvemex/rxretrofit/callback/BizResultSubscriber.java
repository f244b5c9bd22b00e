/*
 * Splits each BaseEntity response into success or business failure by checking its code against a
 * shared static set of success codes. The set starts as {0} and can be replaced with
 * updateSuccessCode. A matching code hands the payload to onCCSuccess. Any other code is parsed by
 * DataStore.parseBizError and offered to onBizError, and it reaches onFailed only if that hook
 * returns false. Transport and parsing errors arrive in onError, which offers them to
 * onHttpOrDataRevertError, falls back to onFailed, and then calls onFinish. onFinish is empty
 * here, so subclasses put completion work there.
 */
package com.solvemex.rxretrofit.callback;

import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.error.DataStore;
import com.solvemex.rxretrofit.error.ErrorInfo;

import java.util.HashSet;
import java.util.Set;

public abstract class BizResultSubscriber<T> extends ResultSubscriber<BaseEntity<T>> {
    /**
     * One set is shared by every instance and read on each response, so replacing it also affects
     * subscribers already in flight.
     */
    public static Set<Integer> sSuccessCodes;

    static {
        sSuccessCodes = new HashSet<>();
        sSuccessCodes.add(0);
    }

    /**
     * 异常处理是否直接弹toast
     */
    public BizResultSubscriber(boolean showErrorToast) {
        super(showErrorToast);
    }

    public BizResultSubscriber() {
    }

    @Override
    protected void onFinish() {
        //do nothing
    }

    /**
     * Returns true to suppress the default failure handling. Default implementation returns false.
     *
     * @return true if the business error has been handled.
     */
    protected boolean onBizError(BaseEntity<T> entity) {
        return false;
    }

    private void handleBiz(BaseEntity entity) {
        ErrorInfo errorInfo = DataStore.parseBizError(entity);
        if (!onBizError(entity)) {
            onFailed(errorInfo.code, errorInfo.message);
        }
    }

    //判断code是否属于成功码
    private boolean isSuccessCode(int code) {
        return sSuccessCodes.contains(code);
    }

    /**
     * Builds a fresh set and then swaps the reference instead of changing the live one. Null or
     * empty input restores {0}. Any other input replaces the default completely: {200, 200} gives
     * {200}, so 0 then counts as a failure.
     */
    public static void updateSuccessCode(int[] successCodes) {
        if (successCodes == null || successCodes.length == 0) {
            sSuccessCodes = new HashSet<>();
            sSuccessCodes.add(0);
        } else {
            HashSet<Integer> successCodeSet = new HashSet<>();
            for (int code : successCodes) {
                successCodeSet.add(code);
            }
            sSuccessCodes = successCodeSet;
        }
    }

    /**
     * Final so subclasses customise failures through onHttpOrDataRevertError. onFinish runs after
     * onFailed, so the failure is reported before the finish hook runs.
     */
    @Override
    public final void onError(Throwable e) {
        ErrorInfo errorInfo = DataStore.parseError(e);
        if (!onHttpOrDataRevertError(errorInfo.code, errorInfo.message)) {
            onFailed(errorInfo.code, errorInfo.message);
        }
        onFinish();
    }

    /**
     * http error handle
     *
     * @return 是否拦截默认错误弹框提示
     */
    protected boolean onHttpOrDataRevertError(int code, String msg) {
        return false;
    }

    /**
     * A business failure does not call onFinish here; the parent's onCompleted calls it when the
     * stream completes.
     */
    @Override
    protected final void onSuccess(BaseEntity<T> baseEntity) {
        if (isSuccessCode(baseEntity.code)) {
            onCCSuccess(baseEntity.data);
        } else {
            handleBiz(baseEntity);
        }
    }

    protected abstract void onCCSuccess(T t);
}
