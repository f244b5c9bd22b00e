/*
 * Four shape choices: triangle, circle, square and rectangle.
 */
package com.solvemex.driver_common.views;

public enum WaveLoadingView$ShapeType{
    TRIANGLE, CIRCLE, SQUARE, RECTANGLE
}
