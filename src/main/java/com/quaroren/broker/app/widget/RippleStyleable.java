/*
 * Styleable attribute arrays, with index constants for reading them from a TypedArray. RippleView
 * obtains RIPPLE_ATTRS and reads it at COLOR, SPACING, FADE, FILL and SPEED. Each of those indices
 * must therefore match its attribute's position in RIPPLE_ATTRS.
 */
package com.quaroren.broker.app.widget;

public final class RippleStyleable {
    public static final int SINGLE_ATTRS_INDEX = 0;
    public static final int QUAD_ATTRS_INDEX_0 = 0;
    public static final int QUAD_ATTRS_INDEX_1 = 1;
    public static final int QUAD_ATTRS_INDEX_2 = 2;
    public static final int QUAD_ATTRS_INDEX_3 = 3;
    public static final int COLOR = 0;
    public static final int FADE = 2;
    public static final int FILL = 3;
    public static final int SPACING = 1;
    public static final int SPEED = 4;
    public static final int[] SINGLE_ATTRS = {2130969897};
    public static final int[] QUAD_ATTRS = {2130968704, 2130968705, 2130968706, 2130968707};
    public static final int[] RIPPLE_ATTRS = {2130968770, 2130968771, 2130968774, 2130968776, 2130968821};

}
