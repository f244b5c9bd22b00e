/*
 * Picks the spoken prompt for a business type and trip stage from the voice configuration saved in
 * driver preferences, falling back to fixed default texts when no entry matches or the match has
 * no text.
 */
package app.navi.voice;

import android.text.TextUtils;

import com.solvemex.driver_common.DTO.Configs;
import com.solvemex.driver_common.base.DriverSharedPrefs;

import java.util.List;

/**
 * @desc 播报语音
 */

public class SpeechTexts {
    /**
     * 重复字符串（拼接 times - 1 次）
     *
     * @param base
     * @param times
     * @return
     */
    public static String repeat(String base, int times) {
        StringBuilder builder = new StringBuilder();
        // The loop runs times - 1 times: repeat("ab", 3) gives "abab", and times of 1 or less
        // gives an empty string.
        for (int i = 0; i < times - 1; i++) {
            builder.append(base);
        }
        return builder.toString();
    }

    /**
     * 从配置的语音串中，查出对应节点的提示语音串
     *
     * @param bizType     业务类型
     * @param processCode 行程节点
     * @return 提示语音串
     */
    public static String speechFor(int bizType, int processCode) {
        String speech = "";

        List<Configs.SpeechListBean> configs = DriverSharedPrefs.getVoiceConfig();
        if (configs != null && configs.size() > 0) {
            for (Configs.SpeechListBean bean : configs) {
                // The first entry matching both bizType and processCode wins, even if its speech
                // is empty, in which case the default is used rather than a later match.
                if (bean.getBizType() == bizType && bean.getProcessCode() == processCode) {
                    speech = bean.getSpeech();
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(speech)) {
            return speech;
        }

        return defaultSpeech(processCode);
    }

    /**
     * 默认提示语音串
     *
     * @param processCode 行程节点
     * @return
     */
    public static String defaultSpeech(int processCode) {
        switch (processCode) {
            case 1:
                return "已到达上车点,请安全驾驶,礼让行人";
            case 2:
                return "行程开始，请提醒贵宾系好安全带，注意安全驾驶";
            case 3:
                return "行程结束，请提醒乘客带好随身物品，注意停车安全";
            case 4:
                return "开始服务，请准时到达上车点";
            // Stage codes other than 1 to 4 get no default text.
            default:
                return "";
        }
    }
}
