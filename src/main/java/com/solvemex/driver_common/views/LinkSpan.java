/*
 * Clickable text span that passes clicks to a Callback and draws the link with a chosen color and
 * underline setting.
 */
package com.solvemex.driver_common.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    private int color;

    private boolean underlined;

    private Callback callback;

    /**
     * Leaves color 0, underline off and no callback, so a click does nothing and the link color
     * from super stays, but without an underline.
     */
    public LinkSpan() {}

    public LinkSpan(int color, boolean underlined, Callback callback) {
        this.color = color;
        this.underlined = underlined;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onLinkClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Any nonzero value is applied; 0 keeps the color set by super.
        if (color != 0) {
            ds.setColor(color);
        }
        // Runs on every draw, so false removes the underline that the super call turns on.
        ds.setUnderlineText(underlined);
    }

    public interface Callback {
        void onLinkClick(View view);
    }
}
