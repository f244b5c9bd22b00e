package app.res;

/** 用于存放 res 的 dimen 引用 */
public final class DimenIds {

  /**
   * Fixed literals inlined into callers; they must match the built resource ids.
   */
  public static final int dimenA = 2131361801;
  public static final int dimenB = 2131361802;
}
