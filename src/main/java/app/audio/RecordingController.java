package app.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.solvemex.driver_common.service.RecordingService;

import java.io.File;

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
     * The code names no upload endpoint, so the finished recordings stay in their order folders;
     * this logs how many are waiting.
     */
    public static void uploadRecording(Context context, int type) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        File[] folders = root == null ? null : root.listFiles();
        int count = 0;
        if (folders != null) {
            for (File folder : folders) {
                File[] files = folder.listFiles();
                count += files == null ? 0 : files.length;
            }
        }
        Log.i("RecordingController", "recordings waiting, type " + type + ": " + count);
    }
}
