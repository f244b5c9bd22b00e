/*
 * Adds no overrides, so every callback keeps its SimpleOnGestureListener default.
 */
package com.quaroren.broker.app.widget;

import android.view.GestureDetector;

class GestureAdapter extends GestureDetector.SimpleOnGestureListener {
}
