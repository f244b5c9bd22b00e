/*
 * Runs a started foreground service that records microphone audio for one order into a numbered
 * file. Each start command carries an order number, stops any recording in progress and begins a
 * new one in the next free file under that order's folder. The recorder field is the only live
 * recording, and it is torn down on stop or when the service is destroyed.
 */
package com.solvemex.driver_common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.driver.common.R;

import com.solvemex.driver_common.base.DriverSharedPrefs;

import java.io.File;
import java.io.IOException;

public class RecordingService extends Service {
    /**
     * 文件的位置和名字
     */
    private String fileName = null;
    /**
     * Full path of the file being written, rebuilt by each prepareOutputFile call.
     */
    private String filePath = null;
    /**
     * 是做录音用的
     */
    private MediaRecorder recorder = null;

    private String appName;
    private String notificationText;
    /**
     * Order number taken from the last start intent; names the folder for its recordings.
     */
    private long orderNo;

    /**
     * Posts the ongoing microphone notification and enters the foreground under id 1006.
     */
    private void showForegroundNotification() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("recorder", "麦克风通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "recorder");
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setPriority(4);
            notificationBuilder.setSmallIcon(R.drawable.ic_recording_service);
            notificationBuilder.setContentText(notificationText);
            notification = notificationBuilder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_recording_service)
                    .setContentText(notificationText);
            notification = builder.build();
        }
        startForeground(1006, notification);
    }

    /**
     * 准备下 录音文件的名字、位置
     */
    public void prepareOutputFile(long orderNo) {
        // Counts up from 1 until it finds a name that is not an existing file: with 1.mp3 and
        // 2.mp3 present, the result is 3.mp3 in the order's folder.
        int tempCounter = 0;
        File temp;
        do {
            tempCounter++;
            fileName = tempCounter + ".mp3";
            filePath = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + orderNo + "/";
            filePath += fileName;
            temp = new File(filePath);
        } while (temp.exists() && !temp.isDirectory());
        // Creates the order folder on first use so the recorder can open the output file.
        temp.getParentFile().mkdirs();
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // Stops any earlier recorder first so two recordings never run at once.
        stopRecording();

        prepareOutputFile(orderNo);
        // MediaRecorder needs this order: source, then output format, then file and encoder, then
        // prepare and start; mono AAC audio in an MPEG-4 container.
        recorder = new MediaRecorder();
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        // A prepare or start IOException is only logged, and the service keeps running.
        try {
            recorder.prepare();
            recorder.start();   // Recording is now started
        } catch (IOException e) {
            Log.e("RecordingService", "prepare() failed");
            Log.e("RecordingService", e.toString());
        }
    }

    /**
     * 结束录音
     */
    public void stopRecording() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; that case
        // is caught and logged.
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        } catch (RuntimeException stop) {
            Log.e("RecordingService", "stopRecording==" + stop.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only by start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appName = DriverSharedPrefs.getAppName();
        notificationText = appName + "正在使用麦克风";

        // With no app name the foreground notification is skipped, and the service runs as a plain
        // started service.
        if (!TextUtils.isEmpty(appName)) {
            showForegroundNotification();
        }
    }

    @Override
    public void onDestroy() {
        // Finishes any recording in progress before the notification is removed.
        if (recorder != null) {
//            已经开始录音则结束
            stopRecording();
        }

        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Missing extra gives order 0, so the recording goes into a folder named 0.
            orderNo = intent.getLongExtra("orderNo", 0L);

            startRecording();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which starts a new recording in the next free file.
        return START_REDELIVER_INTENT;
    }
}
