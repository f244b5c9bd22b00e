/*
 * Screen where a driver enters a mileage reading backed by a photo and submits it for a punch or
 * an order. The "origin" extra sets the hint texts, whether the close button works, whether back
 * is allowed and which presenter call submits. The photo comes back from the capture screen
 * through onActivityResult, and submit is enabled only when there is both a photo and a non-blank
 * reading. Pressing submit asks for confirmation, uploads the photo if it changed since the last
 * upload, runs the mileage check and then submits. Each step hands off to the next through
 * MileAgePresenter callbacks.
 */
package com.solvemex.driver_common.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.StatusBarUtils;

import app.common.base.R;
import app.base.lifecycle.TaggedView;
import happiness.sdk.basis.tool.utils.DensityUtil;

import java.io.File;

@Route(path = "/camera/add_mileage") public class MileAgeReportActivity extends BaseActivity
    implements View.OnClickListener, TaggedView {
  /*真实填写的里程*/
  private EditText mileageInput;
  private TextView submitButton;
  private MileAgePresenter presenter;
  /**
   * origin selects the flow: 0 and 1 are punch mileage, 2 and 3 are fee reports, 4 and 5 are
   * mileage reports. In the fee and mileage pairs the lower value sends operate type 1 and the
   * higher sends type 2.
   */
  private int origin;
  private int bizType;
  private long orderNo;
  private ImageView photoImage;
  /**
   * photoPath is the latest local photo. uploadedPhotoPath and uploadedPhotoUrl record the last
   * successful upload, so an unchanged photo is not sent again.
   */
  private String photoPath;
  private long punchId;
  private String uploadedPhotoPath;
  private ImageView photoAddButton;
  private String uploadedPhotoUrl;
  private TextView photoHintText;
  private TextView tipText;
  private TextView descText;

  private void updateSubmitState() {
    // Spaces are stripped before the length test, so "  " counts as empty; a missing photo
    // disables submit regardless of the text.
    boolean enabled = mileageInput.getText().toString().replace(" ", "").length() > 0;
    if (TextUtils.isEmpty(photoPath)) {
      enabled = false;
    }
    submitButton.setEnabled(enabled);
  }

  private void focusMileageInput() {
    // Without a photo the keyboard is not raised, which keeps taking the photo as the first step.
    if (!TextUtils.isEmpty(photoPath)) {
      AppUtils.showKeyboard(mileageInput);
      mileageInput.setSelection(mileageInput.getText().length());
    }
  }

  private void initView() {
    submitButton = findViewById(R.id.txtSubmitMileage);
    submitButton.setOnClickListener(new DebouncedClickListener(this));

    tipText = findViewById(R.id.tip_text);
    descText = findViewById(R.id.desc_text);
    photoHintText = findViewById(R.id.txt_photo_hint);
    // The view with id img_close serves as this screen's close button; clicking it finishes the
    // activity in onClick.
    photoAddButton = findViewById(R.id.img_close);
    photoImage = findViewById(R.id.img_photo);
    photoImage.setOnClickListener(new DebouncedClickListener(this));

    // Origins outside 0–5 leave the texts unset and give the close button no listener.
    switch (origin) {
      case 0:
        photoAddButton.setOnClickListener(new DebouncedClickListener(this));
        tipText.setText(getString(R.string.tip_punch));
        descText.setText(getString(R.string.tip_top_pic_punch));
        break;
      case 1:
        photoAddButton.setOnClickListener(new DebouncedClickListener(this));
        tipText.setText(getString(R.string.tip_add_mileage));
        descText.setText(getString(R.string.tip_top_photo_add));
        break;
      case 2:
      case 4:
        photoAddButton.setOnClickListener(new DebouncedClickListener(this));
        tipText.setText(AppUtils.buildFillBeforeFeeHint());
        descText.setText(getString(R.string.tip_top_photo_fill));
        break;
      case 3:
        // For origin 3 the close button is hidden and has no listener, and onBackPressedSupport
        // also blocks back, so the screen is left through submission.
        photoAddButton.setVisibility(View.INVISIBLE);
        tipText.setText(AppUtils.buildFillEndFeeHint());
        descText.setText(getString(R.string.tip_top_photo_fill));
        break;
      case 5:
        photoAddButton.setOnClickListener(new DebouncedClickListener(this));
        tipText.setText(AppUtils.buildFillEndFeeHint());
        descText.setText(getString(R.string.tip_top_photo_fill));
        break;
      default:
        break;
    }

    mileageInput = findViewById(R.id.edit_add_mile);
    mileageInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.matches needs the whole text to match, so only an exact "0" is cleared; "05" or
        // "10" stay as typed.
        if (mileageInput.getText().toString().matches("^0")) {
          mileageInput.setText("");
        }
      }

      @Override public void afterTextChanged(Editable s) {
        // Runs after every edit, including the clear above, so the submit state always follows the
        // text.
        updateSubmitState();
      }
    });
  }

  public void resetInput() {
    focusMileageInput();
  }

  /**
   * When "check" is true, the driver sees a warning quoting the entered value and the last
   * "carDistance", and can either go back to edit or submit anyway. When it is false, submission
   * goes ahead at once.
   */
  public void handleCheckResult(int inputMileage, JSONObject result) {
    if (result.getBoolean("check")) {
      DialogUtils.showRichTextDialog(this, AppUtils.buildFillMileageWarning(inputMileage),
          AppUtils.buildLastTripHint(result.getIntValue("carDistance")), "修改里程", "确认正确",
          new DialogUtils.ButtonClickListener() {
            @Override public void onLeftClicked() {
              super.onLeftClicked();
              focusMileageInput();
            }

            @Override public void onRightClicked() {
              submitMileage();
            }
          });
    } else {
      submitMileage();
    }
  }

  public void submitMileage() {
    // Example: origin 3 calls submitFeeReport with operate type 2, origin 4 calls
    // submitMileageReport with type 1, and origins 0 and 1 both submit by punchId. Other origins
    // submit nothing.
    switch (origin) {
      case 5:
        presenter.submitMileageReport(orderNo, 2, Integer.parseInt(mileageInput.getText().toString()),
            uploadedPhotoUrl, bizType);
        break;
      case 4:
        presenter.submitMileageReport(orderNo, 1, Integer.parseInt(mileageInput.getText().toString()),
            uploadedPhotoUrl, bizType);
        break;
      case 3:
        presenter.submitFeeReport(orderNo, 2, Integer.parseInt(mileageInput.getText().toString()),
            uploadedPhotoUrl, bizType);
        break;
      case 2:
        presenter.submitFeeReport(orderNo, 1, Integer.parseInt(mileageInput.getText().toString()),
            uploadedPhotoUrl, bizType);
        break;
      case 1:
      case 0:
        presenter.submitPunchMileage(Integer.parseInt(mileageInput.getText().toString()),
            uploadedPhotoUrl, punchId);
        break;
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with RESULT_OK is handled; a cancelled capture keeps the previous photo.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      if (data != null) {
        /*获取到照相后图片存储的路径*/
        photoPath = data.getStringExtra("photo");
        if (!TextUtils.isEmpty(photoPath)) {
          /*根据图片的存储所在，将图片解析成Bitmap*/
          Glide.with(this).load(photoPath).into(photoImage);
          photoHintText.setText(getString(R.string.tip_take_photo_hint));
        }
        updateSubmitState();
      }
    }
  }

  @Override public void onBackPressedSupport() {
    // Origin 3 ignores back presses; every other origin goes back normally.
    if (origin != 3) {
      super.onBackPressedSupport();
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.txtSubmitMileage) {
      // Submit first asks for confirmation, and the left button returns focus to the mileage
      // field.
      DialogUtils.showTitledDialog(MileAgeReportActivity.this, "请确认里程填写正确", "",
          "修改里程", "确认正确", new DialogUtils.ButtonClickListener() {
            @Override public void onLeftClicked() {
              super.onLeftClicked();
              focusMileageInput();
            }

            @Override public void onRightClicked() {
              // A new or retaken photo is uploaded first and the check follows in
              // upLoadImageSuccess. If this photo was already uploaded, the check runs directly
              // and the stored URL is reused at submission.
              if (!TextUtils.isEmpty(photoPath) && !photoPath.equals(uploadedPhotoPath)) {
                presenter.upLoadImage(new File(photoPath));
              } else {
                presenter.checkMileage(Integer.parseInt(mileageInput.getText().toString()), orderNo);
              }
            }
          });
      return;
    }
    if (v.getId() == R.id.img_photo) {
      /*启动相机*/
      RouteNavigator.navigateToCapture(MileAgeReportActivity.this);
      return;
    }

    if (v.getId() == R.id.img_close) {
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mileage_report);
    // Missing extras default to 0, so with no origin the screen runs the punch flow with punchId
    // 0.
    origin = getIntent().getIntExtra("origin", 0);
    bizType = getIntent().getIntExtra("biz", 0);
    orderNo = getIntent().getLongExtra("orderNo", 0);
    punchId = getIntent().getLongExtra("punchId", 0L);

    StatusBarUtils.setStatusBarColor(MileAgeReportActivity.this, 0, true);

    /*顶部留出状态栏高度*/
    ((FrameLayout.LayoutParams) findViewById(R.id.status_bar).getLayoutParams()).topMargin =
        DensityUtil.getStatusBarHeight(this);

    presenter = new MileAgePresenter(this);
    initView();
  }

  @Override protected void onPause() {
    super.onPause();
    // Hiding the keyboard on pause and refocusing on resume means that returning from the camera
    // with a photo brings the keyboard back up.
    AppUtils.hideKeyboard(mileageInput);
  }

  @Override protected void onResume() {
    super.onResume();
    focusMileageInput();
  }

  /**
   * Also called with an empty URL when the upload response has no "photo". In that case the stored
   * path and URL keep their previous values, which are null if no upload has succeeded, and the
   * check still runs. A failed upload does not call this.
   */
  public void upLoadImageSuccess(String imageUrl) {
    if (!TextUtils.isEmpty(imageUrl)) {
      // Recording the uploaded path lets onClick skip the upload when the same photo is submitted
      // again, for example after the check warning sends the driver back to edit.
      uploadedPhotoPath = photoPath;
      uploadedPhotoUrl = imageUrl;
    }
    presenter.checkMileage(Integer.parseInt(mileageInput.getText().toString()), orderNo);
  }
}
