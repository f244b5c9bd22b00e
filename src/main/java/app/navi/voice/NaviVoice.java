/*
 * Turns AMap navigation events into speech through one shared instance. The overridden events
 * (route failure, arrival, end of emulated navigation, SDK guidance text, rerouting) call
 * playMessage, which stops current speech and speaks through the SpeechEngine with a finish
 * listener that calls the launcher's startSpeak. stopSpeaking resets the shared priority, callback
 * and currentOrderNo, stops the engine and calls the launcher's stopSpeak. initSpeech and init
 * must run before speaking.
 */
package app.navi.voice;

import android.content.Context;

import app.navi.NaviLauncher;
import app.speech.api.SpeechCompletionListener;
import app.speech.api.SpeechEngine;
import app.speech.impl.XunfeiSpeechEngine;

import com.iflytek.cloud.SpeechUtility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NaviVoice extends NaviListenerAdapter {


    /**
     * 单例
     */
    private static final NaviVoice INSTANCE = new NaviVoice();

    /**
     * 消息优先级
     */
    private int priority;

    /**
     * 语音引擎
     */
    private SpeechEngine engine;

    /**
     * 当前消息播放条的回调
     */
    private SpeakFinishListener callback;

    /**
     * 当前按订单播报的订单号（0 表示没有）
     */
    private long currentOrderNo;

    private NaviVoice() {
        engine = new XunfeiSpeechEngine();
    }

    public static NaviVoice getInstance() {
        return INSTANCE;
    }

    /**
     * 通过语音引擎播放文字
     *
     * @param text
     */
    private void speak(String text) {
        if (engine != null) {
            engine.speakText(text);
        }
    }

    /**
     * 通过语音引擎播放文字(某一段时间)
     */
    private void speakTimed(String text, long time) {
        if (engine != null) {
            engine.speak(text, time);
        }
    }


    /**
     * 初始化
     *
     * @param context
     */
    public void initSpeech(Context context) {
        SpeechUtility.createUtility(context, "appid=PLACEHOLDER_APP_ID");
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(final Context context) {
        // engine.init runs on a fresh single-thread executor so the caller does not block;
        // shutdown lets that one queued task finish but accepts no more.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            public void run() {
                /**
                 * 语音引擎初始化
                 */
                engine.init(context);
            }
        });
        executor.shutdown();
        // The completion listener is set on the calling thread right away, without waiting for
        // engine.init to finish on the worker.
        engine.setCompletionListener(new SpeechCompletionListener() {


            @Override
            public void onComplete() {
                // callback is read when speech completes, so after stopSpeaking it is null and
                // nothing fires.
                if (callback != null) {
                    callback.onSpeakFinish();
                }
            }
        });
    }

    /**
     * 讲话播报接口回调
     */
    public interface SpeakFinishListener {
        void onSpeakFinish();
    }

    public void onTick(long millisUntilFinished) {
    }

    /**
     * 播放一条新消息.
     * <p>
     * 播放前立即中断当前的消息播放
     *
     * @param text     播放的文字
     * @param priority 消息的优先级
     */
    public void playMessage(String text, int priority) {
        stopSpeaking();
        this.priority = priority;
        // When this message finishes, the launcher's startSpeak is called; playTimed sets no such
        // listener.
        playWithCallback(text, priority, new SpeakFinishListener() {
            public void onSpeakFinish() {
                sTrack.startSpeak();
            }
        });
    }

    /**
     * 播放一条新消息.
     * <p>
     * 播放前立即中断当前的消息播放
     *
     * @param text     播放的文字
     * @param priority 消息的优先级
     * @param time     时间
     */
    public void playTimed(String text, int priority, long time) {
        stopSpeaking();
        this.priority = priority;
        // currentOrderNo takes the time argument, which is what cancelOrderTask later compares
        // against.
        this.currentOrderNo = time;
        speakTimed(text, time);
    }

    /**
     * 播放语音并在播放完毕后回调
     *
     * @param text
     * @param priority
     * @param callback
     */
    public void playWithCallback(String text, int priority,
                                 SpeakFinishListener callback) {
        // Unlike playMessage this does not call stopSpeaking first; it only replaces priority and
        // the finish listener before handing text to the engine.
        this.priority = priority;
        this.callback = callback;
        speak(text);
    }

    /**
     * 取消该订单的播报：正在播报的是这个订单时立即停止.
     */
    public void cancelOrderTask(long orderNo) {
        // Zero means no tracked order, so cancelOrderTask(0) stops nothing even when
        // currentOrderNo is also 0.
        if (orderNo != 0 && orderNo == currentOrderNo) {
            stopSpeaking();
        }
    }

    /**
     * 立即停止播报.<br/>
     */
    public void stopSpeaking() {
        this.priority = 0;
        this.currentOrderNo = 0;
        this.callback = null;

        if (engine != null) {
            engine.stop();
        }

        // Runs even when the engine is null, so the launcher is told that speaking stopped.
        sTrack.stopSpeak();
    }

    /**
     * 检测路径计算失败并语音播报
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        String msg = "路径计算失败，请检查网络或输入参数";
        playMessage(msg, 5);
    }


	/*以下为导航的语音播报时机和播报内容*/

    private NaviLauncher sTrack = new NaviLauncher();

    @Override
    public void onArriveDestination() {
        // 到达目的地
        String msg = "到达目的地";
        playMessage(msg, 5);
    }

    /**
     * 检测结束模拟导航时回调 并语音播报
     */
    @Override
    public void onEndEmulatorNavi() {
        String msg = "导航结束";
        playMessage(msg, 5);
    }

    /**
     * 导航状态下语音播报内容回调
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        // Speaks the SDK's guidance text as given, ignoring type; each new text interrupts the
        // previous one via playMessage.
        playMessage(text, 5);
    }

    /**
     * 前方拥堵重新规划路线时播报
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        String msg = "前方路线拥堵，路线重新规划";
        playMessage(msg, 5);
    }

    @Override
    public void onReCalculateRouteForYaw() {
        String msg = "您已偏航";
        playMessage(msg, 5);
    }
}
