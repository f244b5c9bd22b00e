/*
 * Three public states whose toString overrides each return the constant's own name, the same text
 * Enum.toString gives.
 */
package com.quaroren.broker.app.widget;

public enum ScrollLayout$Status {
    EXIT {
        public String toString() {
            return "EXIT";
        }
    }, OPENED {
        public String toString() {
            return "OPENED";
        }
    }, CLOSED {
        public String toString() {
            return "CLOSED";
        }
    }
}
