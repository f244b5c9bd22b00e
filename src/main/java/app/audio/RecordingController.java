package app.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.eventbusDTO.EventBusOssUrl;
import com.solvemex.driver_common.service.RecordingService;
import com.solvemex.driver_common.utils.FileParts;
import com.solvemex.rxretrofit.LifecycleObservable;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.order.api.ImageUploadService;

/**
 * Starts and stops the trip recording, which RecordingService makes in the order's folder.
 */
public class RecordingController {

    /**
     * Returns false when the service cannot be started, so billing does not begin unrecorded.
     */
    public static boolean startRecording(Context context, long orderNo) {
        Intent intent = new Intent(context, RecordingService.class);
        intent.putExtra("orderNo", orderNo);
        return context.startService(intent) != null;
    }

    public static void stopRecording(Context context) {
        context.stopService(new Intent(context, RecordingService.class));
    }

    /**
     * Uploads each finished recording through the app's upload service and posts its URL for the
     * order (EventBusOssUrl), which the home screen reports; an uploaded file is deleted.
     */
    public static void uploadRecording(Context context, int type) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        File[] folders = root == null ? null : root.listFiles();
        if (folders == null) {
            return;
        }
        for (File folder : folders) {
            File[] files = folder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                long orderNo = Long.parseLong(folder.getName());
                LifecycleObservable.create(new ImageUploadService().uploadImage(FileParts.createImagePart(file, "photo")))
                        .subscribe(new BizResultSubscriber<String>(false) {
                            @Override
                            protected void onCCSuccess(String result) {
                                file.delete();
                                EventBus.getDefault().post(new EventBusOssUrl(orderNo, JSON.parseObject(result).getString("photo")));
                            }

                            @Override
                            protected void onFailed(int code, String message) {
                                Log.i("RecordingController", "upload failed, type " + type + ": " + message);
                            }
                        });
            }
        }
    }
}
