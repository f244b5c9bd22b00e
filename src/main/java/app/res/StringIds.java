package app.res;

/** 用于存放 res 的 string 引用 */
public final class StringIds {

  /**
   * stringB is two above stringA, so neither can be derived from the other.
   */
  public static final int stringA = 2130970203;
  public static final int stringB = 2130970205;
}
