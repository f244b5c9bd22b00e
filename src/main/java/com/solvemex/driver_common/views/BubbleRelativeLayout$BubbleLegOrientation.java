/*
 * Lists the sides a bubble's leg can point to, or none.
 */
package com.solvemex.driver_common.views;

/**
 * 对话气泡的箭头朝向
 */
public enum BubbleRelativeLayout$BubbleLegOrientation {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM,
    NONE
}
