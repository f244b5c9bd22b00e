/*
 * Copies three styleable attribute arrays from the common module's R into static fields, each
 * followed by the index fields for its attributes. Each int[] field refers to the same array
 * object as the R field it is read from.
 */
package app.res.values;

/** Holds the common module's styleable resource ids. */
public final class StyleableRes {
    /**
     * An int[] here is the attribute set passed to obtainStyledAttributes; the int fields named
     * Array_attr are indexes into the TypedArray that call returns.
     */
    public static final int[] MaxHeightRecyclerView = com.solvemex.driver_common.R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_maxHeight = com.solvemex.driver_common.R.styleable.MaxHeightRecyclerView_maxHeight;
    public static final int[] ShapeLayout = com.solvemex.driver_common.R.styleable.ShapeLayout;
    public static final int ShapeLayout_backgroundColor = com.solvemex.driver_common.R.styleable.ShapeLayout_backgroundColor;
    public static final int ShapeLayout_clipCorners = com.solvemex.driver_common.R.styleable.ShapeLayout_clipCorners;
    public static final int ShapeLayout_cornerRadius = com.solvemex.driver_common.R.styleable.ShapeLayout_cornerRadius;
    public static final int ShapeLayout_strokeColor = com.solvemex.driver_common.R.styleable.ShapeLayout_strokeColor;
    public static final int ShapeLayout_strokeWidth = com.solvemex.driver_common.R.styleable.ShapeLayout_strokeWidth;
    public static final int[] TopBar = com.solvemex.driver_common.R.styleable.TopBar;
    public static final int TopBar_title = com.solvemex.driver_common.R.styleable.TopBar_title;

    private StyleableRes() {
    }
}
