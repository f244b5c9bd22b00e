package lib.updater.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number formatting for the updater dialogs. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** value rounded half-up to the given number of decimals, e.g. format(1.005, 2) = "1.01". */
    public static String format(double value, int decimals) {
        return new BigDecimal(String.valueOf(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
