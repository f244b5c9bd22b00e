/*
 * Back-camera capture screen that returns the path of a compressed photo to its caller. onCreate
 * requests permissions and posts startCamera onto the preview view; when the CameraX provider
 * future completes, bindCameraUseCases binds a preview and an image-capture use case matched to
 * the display. The shutter saves a timestamped JPEG and switches the UI to review state, while
 * retake deletes it and switches back. Confirm compresses the shot with Luban, deletes the
 * original and finishes with the compressed path in the "photo" extra. photoFile, cameraProvider
 * and imageCapture are the state these steps share.
 */
package com.solvemex.driver_common.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.FileUtils;

import app.common.base.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自定义的相机
 */
@Route(path = "/camera/capture") public class CameraActivity extends BaseActivity
    implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


  private TextView mTxtRetake;
  private TextView mTxtConfirm;
  private ImageView mImgShoot;
  private ImageView mImgClose;
  private ImageView mImgPreview;
  private File photoFile;
  private PreviewView mPrvCamera;
  private Camera camera;
  private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
  private ProcessCameraProvider cameraProvider;

  private Preview preview;
  private ImageCapture imageCapture;
  private int aspectRatio;
  private Handler handler;
  private final String[] permissions =
      { "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE" };
  private String permissionRationale = "请授予权限，否则影响部分使用功能";
  private int permissionRequestCode = 10001;

  public CameraActivity() {
    new Handler(Looper.getMainLooper());
  }

  /**
   * Picks whichever of 4:3 and 16:9 is nearer to the display's long/short ratio, returning 0 for
   * 4:3 and 1 for 16:9, and ties go to 4:3. Example: 1080x2340 gives 2.167, which is 0.83 from
   * 1.333 and 0.39 from 1.778, so the result is 1; 1536x2048 gives exactly 1.333, so the result is
   * 0.
   */
  private int calculateAspectRatio(int width, int height) {
    double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
    if (Math.abs(previewRatio - 4.0 / 3.0) <= Math.abs(previewRatio - 16.0 / 9.0)) {
      return 0;
    }
    return 1;
  }

  private void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // getDisplay() is only non-null once the view is attached, which is why onCreate posts
    // startCamera onto mPrvCamera instead of calling it directly.
    mPrvCamera.getDisplay().getRealMetrics(displayMetrics);
    aspectRatio = calculateAspectRatio(displayMetrics.widthPixels, displayMetrics.heightPixels);

    Preview.Builder previewBuilder = new Preview.Builder();
    previewBuilder.setTargetAspectRatio(aspectRatio);
    previewBuilder.setTargetRotation(mPrvCamera.getDisplay().getRotation());
    preview = previewBuilder.build();

    CameraSelector.Builder cameraSelectorBuilder = new CameraSelector.Builder();
    cameraSelectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
    CameraSelector cameraSelector = cameraSelectorBuilder.build();

    ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
    imageCaptureBuilder.setCaptureMode(1);
    imageCaptureBuilder.setTargetAspectRatio(aspectRatio);
    imageCaptureBuilder.setTargetRotation(mPrvCamera.getDisplay().getRotation());
    imageCapture = imageCaptureBuilder.build();

    // Unbinding first means a repeated call replaces the earlier use cases instead of adding to
    // them; binding to this activity's lifecycle lets CameraX open and close the camera along with
    // it.
    cameraProvider.unbindAll();
    camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
    // The surface provider is attached after binding so preview frames are drawn into the
    // on-screen PreviewView.
    preview.setSurfaceProvider(mPrvCamera.getSurfaceProvider());
  }

  /**
   * 拍照
   */
  private void takePhoto() {
    // The shutter does nothing until startCamera's listener has stored the provider and
    // bindCameraUseCases has built imageCapture, so a press during startup or after a failed start
    // has no effect.
    if (cameraProvider == null || imageCapture == null) {
      return;
    }
    // If the camera query throws, the back camera is assumed and the image is not marked as
    // mirrored.
    boolean defBack = true;
    try {
      boolean hasBack = cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
      defBack = hasBack;
    } catch (CameraInfoUnavailableException e) {
      e.printStackTrace();
    }
    /*获取拍的Photo*/
    photoFile = createPhotoFile();

    ImageCapture.OutputFileOptions.Builder outputFileOptionsBuilder =
        new ImageCapture.OutputFileOptions.Builder(photoFile);
    ImageCapture.Metadata metadata = new ImageCapture.Metadata();
    /*如果是使用前置摄像头，将标记位置反转*/
    metadata.setReversedHorizontal(!defBack);

    outputFileOptionsBuilder.setMetadata(metadata);

    // The callback runs on the main executor, so it can update views directly.
    imageCapture.takePicture(outputFileOptionsBuilder.build(), ContextCompat.getMainExecutor(this),
        new ImageCapture.OnImageSavedCallback() {
          @Override public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
            // The file is checked even after a reported save; if it is missing, a toast is shown
            // and the screen stays in shooting state.
            if (!photoFile.exists()) {
              Toast.makeText(CameraActivity.this, "图片保存出错!", Toast.LENGTH_LONG).show();
              return;
            }
            Glide.with(CameraActivity.this).load(photoFile).into(mImgPreview);
            mImgPreview.setVisibility(View.VISIBLE);

            /*拍照后的一系列显示状态变更*/
            setPreviewState(false);
          }

          // On failure the message is shown and the UI stays in shooting state, so the shutter can
          // be pressed again.
          @Override public void onError(ImageCaptureException exception) {
            Toast.makeText(CameraActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
          }
        });
  }

  /**
   * Returns <external pictures>/camera/luban/, creating it when missing, as Luban's output folder,
   * apart from the raw shots made by createPhotoFile.
   */
  private String getCompressDir() {
    String outPath =
        getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera/luban/";
    File outFile = new File(outPath);
    if (!outFile.exists()) {
      outFile.mkdirs();
    }
    return outPath;
  }

  /**
   * 压缩图片
   */
  private void compressPhoto() {
    // Confirm does nothing before a photo has been taken.
    if (photoFile != null) {
      Luban.Builder builder = Luban.with(this);
      builder.load(photoFile);//传入要压缩的图片
      builder.ignoreBy(100);
      builder.setTargetDir(getCompressDir());
      builder.setCompressListener(new OnCompressListener() {
        @Override public void onSuccess(File file) {//压缩成功后调用，返回压缩后的图片文件
          // The raw shot is deleted only after compression succeeds; the caller receives the
          // compressed file's path under the "photo" key with RESULT_OK.
          FileUtils.deleteFile(photoFile);
          dismissLoadingDialogs();
          Intent intent = new Intent();
          intent.putExtra("photo", file.getPath());
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        // On failure only the dialog closes: the raw photo and the review state remain, so confirm
        // can be pressed again.
        @Override public void onError(Throwable e) {
          dismissLoadingDialogs();
        }

        @Override public void onStart() {
          showLoadingDialog("处理中", false);
        }
      });
      builder.launch();
    }
  }

  /**
   * Requests camera and storage access only when at least one of them is missing; the answer comes
   * back through onRequestPermissionsResult.
   */
  private void checkPermissions() {
    if (!EasyPermissions.hasPermissions(this, permissions)) {
      EasyPermissions.requestPermissions(this, permissionRationale,
          permissionRequestCode, permissions);
    }
  }

  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
  }

  /**
   * The settings dialog appears only when a denial is permanent, because the system no longer
   * shows the request prompt in that case.
   */
  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }

  /**
   * true means shooting state, with only the shutter shown; false means review state, showing the
   * captured image with retake and confirm.
   */
  private void setPreviewState(boolean isShootState) {
    mTxtConfirm.setVisibility(isShootState ? View.GONE : View.VISIBLE);
    mTxtRetake.setVisibility(isShootState ? View.GONE : View.VISIBLE);
    mImgShoot.setVisibility(isShootState ? View.VISIBLE : View.GONE);
    mImgPreview.setVisibility(!isShootState ? View.VISIBLE : View.GONE);
  }

  /**
   * ProcessCameraProvider.getInstance completes asynchronously, and the listener runs on the main
   * thread to store the provider for takePhoto and bind the use cases. If getting the provider
   * throws, the trace is printed and cameraProvider stays null.
   */
  private void startCamera(Context context) {
    cameraProviderFuture = ProcessCameraProvider.getInstance(context);
    cameraProviderFuture.addListener(new Runnable() {
      @Override public void run() {
        try {
          cameraProvider = cameraProviderFuture.get();
          bindCameraUseCases(cameraProvider);
        } catch (ExecutionException e) {
          e.printStackTrace();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }, ContextCompat.getMainExecutor(context));
  }

  /**
   * 创建拍照后的Photo文件夹
   */
  public File createPhotoFile() {
    // Raw shots go to <external pictures>/camera/<current millis>.jpg, and the folder is created
    // if missing.
    String outPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/camera";
    File outFile = new File(outPath);
    if (!outFile.exists()) {
      outFile.mkdirs();
    }
    return new File(outFile, System.currentTimeMillis() + ".jpg");
  }

  @SuppressLint({ "MissingPermission", "UnsafeExperimentalUsageError" })
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);
    // Permissions are requested without waiting for the answer; the camera start below is posted
    // separately.
    checkPermissions();
    mTxtRetake = findViewById(R.id.txt_retake);
    mTxtRetake.setOnClickListener(new DebouncedClickListener(this));
    mTxtConfirm = findViewById(R.id.txt_confirm);
    mTxtConfirm.setOnClickListener(new DebouncedClickListener(this));
    mImgShoot = findViewById(R.id.img_shoot);
    mImgShoot.setOnClickListener(new DebouncedClickListener(this));
    mImgClose = findViewById(R.id.img_close);
    mImgClose.setOnClickListener(new DebouncedClickListener(this));
    mImgPreview = findViewById(R.id.img_preview);
    /*获取并设置相机预览区域*/
    mPrvCamera = findViewById(R.id.prv_camera);

    /*启动相机*/
    mPrvCamera.post(new Runnable() {
      @Override public void run() {
        startCamera(CameraActivity.this);
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (handler != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        handler.getLooper().quitSafely();
      } else {
        handler.getLooper().quit();
      }
      handler = null;
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding to EasyPermissions is what leads to onPermissionsGranted or onPermissionsDenied
    // being called.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.txt_retake) {
      /*重拍*/
      FileUtils.deleteFile(photoFile);
      setPreviewState(true);
    } else if (v.getId() == R.id.txt_confirm) {
      /*确认*/
      compressPhoto();
    } else if (v.getId() == R.id.img_close) {
      // Closing finishes without setResult, so the caller gets RESULT_CANCELED and no photo.
      finish();
    } else if (v.getId() == R.id.img_shoot) {
      /*照相按钮*/
      takePhoto();
    }
  }
}
