/*
 * Sends the mileage screen's network requests and routes each response back to
 * MileAgeReportActivity. Each call wraps a service observable with LifecycleObservable, binds it
 * to this presenter's lifecycle and returns the Subscription. The activity drives the order:
 * upLoadImage, then checkMileage, then one of the three submit methods chosen by its origin. The
 * upload reports back through upLoadImageSuccess and the check through handleCheckResult. The
 * three submits and the check all handle error 61040 the same way, with a titled dialog whose
 * button calls resetInput; other errors are shown as a toast.
 */
package com.solvemex.driver_common.camera;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.eventbusDTO.EventBusMultiMileage;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.FileParts;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.common.base.R;
import app.order.api.ImageUploadService;
import app.order.api.OrderService;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import rx.Subscription;

public class MileAgePresenter extends MileAgeBasePresenter {
  private OrderService mileageApi;
  private ImageUploadService uploadApi;
  private MileAgeReportActivity activity;

  /**
   * Keeps the activity for callbacks and dialogs, and creates its own order and upload service
   * instances.
   */
  public MileAgePresenter(MileAgeReportActivity mileageActivity) {
    activity = mileageActivity;
    mileageApi = new OrderService();
    uploadApi = new ImageUploadService();
  }

  /**
   * Punch mileage is tied to punchId instead of an order number; on success the screen simply
   * closes.
   */
  public Subscription submitPunchMileage(int inputMilage, String imageUrl, long punchId) {
    return LifecycleObservable.create(mileageApi.addCarDistance(inputMilage, imageUrl, punchId)).bindLifecycle(this).subscribe(
        new LoadingResultSubscriber<JSONObject>(activity, "提交中", false) {
          @Override protected void onCCSuccess(JSONObject jsonObject) {
            activity.finish();
          }

          @Override protected void onFailed(int errorCode, String message) {
            // Error 61040 keeps the screen open, and through resetInput the mileage field regains
            // focus so the value can be corrected.
            if (errorCode == 61040) {
              DialogUtils.showTitledDialog(activity, activity.getString(R.string.alarm_top_filling),
                  activity.getString(R.string.alarm_bottom_filling), "", "好的",
                  new DialogUtils.ButtonClickListener() {
                    @Override public void onRightClicked() {
                      activity.resetInput();
                    }
                  });
            } else {
              ToastUtil.showMessage(message);
            }
          }
        });
  }

  /**
   * operateType is 1 or 2, as chosen by the activity's origin. On success a toast is shown and an
   * EventBusMultiMileage event is posted before finishing, so subscribers can refresh.
   */
  public Subscription submitMileageReport(long orderNo, int operateType, int inputMilage, String imageUrl,
      int bizType) {
    return LifecycleObservable.create(
        mileageApi.addBaocheDistance(orderNo, operateType, inputMilage, imageUrl, bizType))
        .bindLifecycle(this)
        .subscribe(new LoadingResultSubscriber<JSONObject>(activity, "提交中", true) {
          @Override protected void onCCSuccess(JSONObject jsonObject) {
            ToastUtil.showMessage("上传成功");
            EventBus.getDefault().post(new EventBusMultiMileage());
            activity.finish();
          }

          @Override protected void onFailed(int errorCode, String message) {
            if (errorCode == 61040) {
              DialogUtils.showTitledDialog(activity, activity.getString(R.string.alarm_top_filling),
                  activity.getString(R.string.alarm_bottom_filling), "", "好的",
                  new DialogUtils.ButtonClickListener() {
                    @Override public void onRightClicked() {
                      activity.resetInput();
                    }
                  });
            } else {
              ToastUtil.showMessage(message);
            }
          }
        });
  }

  /**
   * Same request shape as submitMileageReport but for the order bill; only operateType 2 with a
   * non-null body goes on to the balance screen.
   */
  public Subscription submitFeeReport(long orderNo, int operateType, int inputMilage, String imageUrl,
      int bizType) {
    return LifecycleObservable.create(
        mileageApi.addOrderBillDistance(orderNo, operateType, inputMilage, imageUrl, bizType))
        .bindLifecycle(this)
        .subscribe(new LoadingResultSubscriber<JSONObject>(activity, "提交中", true) {
          @Override protected void onCCSuccess(JSONObject jsonObject) {
            // An empty body, or any operateType other than 2, just closes the screen.
            if (jsonObject == null || operateType != 2) {
              activity.finish();
              return;
            }
            try {
              // The body is serialized again and parsed into FeeDetail. If that step or the
              // navigation throws, the trace is printed and the screen stays open because finish
              // is skipped.
              FeeDetail feeDetail = JSON.parseObject(jsonObject.toJSONString(), FeeDetail.class);
              RouteNavigator.navigateToBalance(activity, feeDetail);
              activity.finish();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }

          @Override protected void onFailed(int errorCode, String message) {
            if (errorCode == 61040) {
              DialogUtils.showTitledDialog(activity, activity.getString(R.string.alarm_top_filling),
                  activity.getString(R.string.alarm_bottom_filling), "", "好的",
                  new DialogUtils.ButtonClickListener() {
                    @Override public void onRightClicked() {
                      activity.resetInput();
                    }
                  });
            } else {
              ToastUtil.showMessage(message);
            }
          }
        });
  }

  /**
   * Runs without a loading dialog, and a null body is ignored. Otherwise handleCheckResult decides
   * whether to warn before submitting, and inputMilage is passed along so the warning can quote
   * it.
   */
  public Subscription checkMileage(int inputMilage, long orderNo) {
    return LifecycleObservable.create(mileageApi.checkDistance(inputMilage, orderNo))
        .bindLifecycle(this)
        .subscribe(new BizResultSubscriber<JSONObject>(false) {
          @Override protected void onCCSuccess(JSONObject jsonObject) {
            if (jsonObject != null) {
              activity.handleCheckResult(inputMilage, jsonObject);
            }
          }

          @Override protected void onFailed(int errorCode, String message) {
            if (errorCode == 61040) {
              DialogUtils.showTitledDialog(activity, activity.getString(R.string.alarm_top_filling),
                  activity.getString(R.string.alarm_bottom_filling), "", "好的",
                  new DialogUtils.ButtonClickListener() {
                    @Override public void onRightClicked() {
                      activity.resetInput();
                    }
                  });
            } else {
              ToastUtil.showMessage(message);
            }
          }
        });
  }

  /**
   * Nothing happens at start; requests are made only when the activity calls in.
   */
  @Override public void start() {

  }

  public Subscription upLoadImage(File file) {
    // The file is sent as a multipart part named "photo", and the returned string is parsed as
    // JSON.
    return LifecycleObservable.create(uploadApi.uploadImage(FileParts.createImagePart(file, "photo")))
        .bindLifecycle(this)
        .subscribe(new LoadingResultSubscriber<String>(activity, "提交中", true) {
          @Override protected void onCCSuccess(String result) {
            JSONObject resultObject = JSON.parseObject(result);
            // A response without "photo" yields an empty URL, which is passed on to the activity
            // as is.
            String imageUrl = "";
            if (resultObject.containsKey("photo")) {
              imageUrl = resultObject.getString("photo");
            }
            activity.upLoadImageSuccess(imageUrl);
          }

          @Override protected void onFailed(int errorCode, String message) {
            // A failed upload shows the error and stops here; the mileage check does not run.
            ToastUtil.showMessage(message);
          }
        });
  }
}
