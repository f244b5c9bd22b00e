/*
 * Re-exports the styleable arrays and attribute indexes of two custom views of the driver_common
 * module, AddressView and CircleLoadingView; it cannot be instantiated.
 */
package app.common.res;

/** Holds the common module's styleable resource ids. */
public final class StyleableRes {
    /**
     * An int[] of attribute ids that is passed to obtainStyledAttributes. The plain int constants
     * named after it are indexes into the returned TypedArray, not resource ids, and each is valid
     * only with the array of its own prefix.
     */
    public static final int[] AddressView = com.solvemex.driver_common.R.styleable.AddressView;
    public static final int AddressView_addr_max_lines = com.solvemex.driver_common.R.styleable.AddressView_addr_max_lines;
    public static final int AddressView_addr_text_color = com.solvemex.driver_common.R.styleable.AddressView_addr_text_color;
    public static final int[] CircleLoadingView = com.solvemex.driver_common.R.styleable.CircleLoadingView;
    public static final int CircleLoadingView_circle_fill_color = com.solvemex.driver_common.R.styleable.CircleLoadingView_circle_fill_color;
    public static final int CircleLoadingView_circle_progress_color = com.solvemex.driver_common.R.styleable.CircleLoadingView_circle_progress_color;
    public static final int CircleLoadingView_circle_ring_color = com.solvemex.driver_common.R.styleable.CircleLoadingView_circle_ring_color;
    public static final int CircleLoadingView_circle_text_color = com.solvemex.driver_common.R.styleable.CircleLoadingView_circle_text_color;
    public static final int CircleLoadingView_circle_text_size = com.solvemex.driver_common.R.styleable.CircleLoadingView_circle_text_size;

    private StyleableRes() {
    }
}
