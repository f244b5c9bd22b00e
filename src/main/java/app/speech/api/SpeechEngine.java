package app.speech.api;

import android.content.Context;

/**
 * Call init first; the engine shown ignores speak requests until then.
 */
public interface SpeechEngine {
    void init(Context context);

    void speakText(String str);

    /**
     * 语音合成并播放
     *
     * @param text   合成的内容
     * @param pushId 消息标识
     */
    void speak(String text, long pushId);

    void stop();

    // 设置合成完成回调
    void setCompletionListener(SpeechCompletionListener listener);
}
