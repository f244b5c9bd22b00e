// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

/** Returned by extraTransaction(); the app calls nothing on it, so it carries no operations. */
public final class ExtraTransaction {
    ExtraTransaction() {
    }
}
