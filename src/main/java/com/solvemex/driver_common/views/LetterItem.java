/*
 * Each item exposes two read-only values: a letter string and an int type.
 */
package com.solvemex.driver_common.views;

/** 用于分区的item需继承LetterItem*/
public interface LetterItem {

    // 首字母
    public String getLetter();

    public int getType();
}
