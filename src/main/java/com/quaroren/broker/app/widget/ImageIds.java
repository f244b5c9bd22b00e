/*
 * Integer image resource ids; PhotoAdapter passes PLACEHOLDER and ERROR to ImageLoader.load for
 * each photo row.
 */
package com.quaroren.broker.app.widget;

public final class ImageIds {
    public static final int ERROR = 2131230904;
    public static final int IMAGE_FOURTH = 2131231220;
    public static final int IMAGE_THIRD = 2131230956;
    public static final int PLACEHOLDER = 2131230903;
}
