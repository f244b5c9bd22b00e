package app.core.ordercenter;

/** Colour resource ids of the order-center screens. */
public final class ColorIds {
    public static final int confirmTextColor = com.solvemex.driver_business.R.color.confirm_text_color;

    private ColorIds() {
    }
}
