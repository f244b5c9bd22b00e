/*
 * Plays text as speech through the iFlytek SpeechSynthesizer. init must run first: it creates the
 * synthesizer and applies the engine, voice, speed, volume, pitch and audio-file settings once.
 * While the synthesizer is null, speak, speakText and stop do nothing. Both speak methods hand the
 * shared synthListener to startSpeaking. That listener records progress, sets the speaking flag
 * and forwards the end of each session to the registered SpeechCompletionListener. Voice names are
 * read only in configureParameters, so changing the static voice fields takes effect only at a
 * later init.
 */
package app.speech.impl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

import app.driver.core.AppResources;
import app.speech.api.SpeechCompletionListener;
import app.speech.api.SpeechEngine;

/**
 * 讯飞语音合成
 */
public class XunfeiSpeechEngine implements SpeechEngine {
    private Context context;
    // 语音合成对象
    private SpeechSynthesizer synthesizer;
    /**
     * These hold the last percentages the SDK reported for buffering and for playback. They are
     * written and logged here.
     */
    private int synthProgress = 0;
    private int speakProgress;
    /**
     * Picks the branch in configureParameters and the asset folder in buildResourcePath. The
     * values are cloud or local, and any other value is treated as purextts.
     */
    private String engineType = "cloud";
    // 合成完成回调
    private SpeechCompletionListener completionListener;
    // 是否正在播放
    private boolean speaking;

    private static String TAG = "a";
    // 默认本地发音人
    public static String localVoice = "xiaoyan";

    // 默认 purextts 发音人
    public static String pureVoice = "xiaoyan";
    // 默认在线合成发音人
    public static String cloudVoice = "xiaoyan";

    // 初始化监听
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // The init result code is only logged; nothing else reacts to it.
            Log.d(TAG, "InitListener init() code = " + code);
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener synthListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "\u5f00\u59cb\u64ad\u653e\uff1a" + System.currentTimeMillis());
            // Set when audio starts, and cleared only on an error-free completion, so it stays
            // true after a failed session.
            speaking = true;
        }

        @Override
        public void onSpeakPaused() {
            Log.d(TAG, "\u6682\u505c\u64ad\u653e");
        }

        @Override
        public void onSpeakResumed() {
            Log.d(TAG, "\u7ee7\u7eed\u64ad\u653e");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            synthProgress = percent;
            Log.d(TAG, "\u5408\u6210\u8fdb\u5ea6=" + synthProgress);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            speakProgress = percent;
            Log.d(TAG, "\u64ad\u653e\u8fdb\u5ea6=" + speakProgress);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // The callback runs before the error check, so listeners are told on both success and
            // failure and cannot tell the two apart.
            if (completionListener != null) {
                completionListener.onComplete();
            }
            if (null == error) {
                Log.d(TAG, "\u64ad\u653e\u5b8c\u6210");
                speaking = false;
            } else if (null != error) {
                Log.d(TAG, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_AUDIO_URL);
                Log.d(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * Builds the local resource path from two asset paths joined by a semicolon: the shared
     * common.jet, then the voice file. For example, engineType local with localVoice xiaoyan gives
     * tts/common.jet;tts/xiaoyan.jet. With purextts the folder switches to xtts and the voice to
     * pureVoice.
     */
    private String buildResourcePath() {
        StringBuffer tempBuffer = new StringBuffer();
        String type = "tts";
        if (engineType.equals("purextts")) {
            type = "xtts";
        }
        // 通用资源
        tempBuffer
                .append(ResourceUtil.generateResourcePath(context,
                        ResourceUtil.RESOURCE_TYPE.assets, type + "/common.jet"))
                .append(";");
        // 发音人资源
        if (engineType.equals("purextts")) {
            tempBuffer.append(ResourceUtil.generateResourcePath(context,
                    ResourceUtil.RESOURCE_TYPE.assets,
                    type + "/" + pureVoice + ".jet"));
        } else {
            tempBuffer.append(ResourceUtil.generateResourcePath(context,
                    ResourceUtil.RESOURCE_TYPE.assets,
                    type + "/" + localVoice + ".jet"));
        }
        return tempBuffer.toString();
    }


    /**
     * 参数设置
     */
    private void configureParameters() {
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        // Parameters are cleared just before this, so settings from an earlier configuration don't
        // carry over. Only the cloud branch sets no resource path.
        if (engineType.equals("cloud")) {
            // 设置使用云端引擎
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, cloudVoice);
        } else if (engineType.equals("local")) {
            // 设置使用本地引擎
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            // 设置合成资源路径
            synthesizer.setParameter(ResourceUtil.TTS_RES_PATH, buildResourcePath());
            // 设置本地合成发音人
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, localVoice);
        } else {
            // 设置使用 purextts 引擎
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "purextts");
            // 设置合成资源路径
            synthesizer.setParameter(ResourceUtil.TTS_RES_PATH, buildResourcePath());
            // 设置 purextts 发音人
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, pureVoice);
        }
        // 设置语速
        synthesizer.setParameter(SpeechConstant.SPEED, "60");
        // 设置音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "70");
        // 设置音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        //设置音频保存路径
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Synthesized audio is also written as WAV to a fixed file under external storage.
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()
                + "/msc/tts.wav");
    }

    @Override
    public void setCompletionListener(SpeechCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void speak(String content, long placeOrderNo) {
        if (synthesizer != null) {
            // Starts a session for content with the shared listener, which fires the completion
            // callback when the session ends.
            synthesizer.startSpeaking(content, synthListener);
        }
    }

    @Override
    public void speakText(String content) {
        // Makes the same call as speak, for callers that have no message id.
        if (synthesizer != null) {
            synthesizer.startSpeaking(content, synthListener);
        }
    }

    @Override
    public void init(Context context) {
        // The context is kept for buildResourcePath, which needs it to resolve asset paths for the
        // local and purextts engines.
        this.context = context;
        // 创建语音合成对象
        synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        // 加载发音人列表
        Resources res = context.getResources();
        String[] cloudVoicesValue = res.getStringArray(AppResources.cloudVoices);
        String[] localVoicesValue = res.getStringArray(AppResources.localVoices);
        // 设置参数
        configureParameters();

    }

    @Override
    public void stop() {
        if (synthesizer != null) {
            // Halts current playback through the SDK.
            synthesizer.stopSpeaking();
        }
    }
}
