/*
 * Plain enum of five internal states, with no fields or methods.
 */
package com.quaroren.broker.app.widget;

enum ScrollLayout$InnerStatus {
    EXIT,
    OPENED,
    CLOSED,
    MOVING,
    SCROLLING
}
