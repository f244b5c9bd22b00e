/*
 * Resource id that PhotoAdapter loads into the trailing add tile.
 */
package com.quaroren.broker.app.widget;

public final class PlaceholderIds {
    public static final int ADD_PLACEHOLDER = 2131558400;
}
