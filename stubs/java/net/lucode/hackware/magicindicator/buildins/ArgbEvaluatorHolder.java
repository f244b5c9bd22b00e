// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no reachable registry serves.
package net.lucode.hackware.magicindicator.buildins;

/** Blends two ARGB colours channel by channel. */
public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int a = (startValue >> 24) & 0xff, r = (startValue >> 16) & 0xff, g = (startValue >> 8) & 0xff, b = startValue & 0xff;
        int ea = (endValue >> 24) & 0xff, er = (endValue >> 16) & 0xff, eg = (endValue >> 8) & 0xff, eb = endValue & 0xff;
        return ((a + (int) (fraction * (ea - a))) << 24) | ((r + (int) (fraction * (er - r))) << 16)
                | ((g + (int) (fraction * (eg - g))) << 8) | (b + (int) (fraction * (eb - b)));
    }
}
