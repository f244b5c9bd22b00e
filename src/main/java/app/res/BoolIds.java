package app.res;

/** 用于存放 res 的 bool 引用 */
public final class BoolIds {

  /**
   * A fixed literal, so it won't follow resources if the build renumbers them.
   */
  public static final int boolA = 2131034118;
}
