package com.solvemex.map.api.search.listener;

import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * Receives AMap input tips as they are, without conversion, plus the return code.
 */
public interface KeyPromptListener {
    /**
     * @param tipList 输入提示结果
     * @param i 返回码
     */
    void onGetInputtips(List<Tip> tipList, int i);
}
