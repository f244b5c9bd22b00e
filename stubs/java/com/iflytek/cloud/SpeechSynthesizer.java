// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served). Speech is a device-like
// service: this synthesizer keeps its parameters, plays nothing but keeps the texts it was given
// (as a device's speaker would sound them), and reports begin and completion of each utterance to
// its listener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** The texts spoken, oldest first. */
    public static final java.util.List<String> spoken = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener current;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        spoken.add(text);
        current = listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current != listener) {
                        return;
                    }
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, 0, null);
                    listener.onSpeakProgress(100, 0, 0);
                    current = null;
                    listener.onCompleted(null);
                }
            });
        }
        return 0;
    }

    public boolean isSpeaking() {
        return current != null;
    }

    public void stopSpeaking() {
        current = null;
    }
}
