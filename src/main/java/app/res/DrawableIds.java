package app.res;

/** 用于存放 res 的 drawable 引用 */
public final class DrawableIds {

  /**
   * Inlined into callers at compile time, so edits require rebuilding those callers too.
   */
  public static final int drawableA = 2130903047;
  public static final int drawableB = 2130903048;
}
