package app.res;

/** 用于存放 res 的 attr 引用 */
public final class AttrIds {

  /**
   * Compile-time constants, so callers inline them; changing one needs callers recompiled.
   */
  public static final int attrA = 2130771990;
  public static final int attrB = 2130771991;
  /**
   * attrC is 32 above attrB, so these values are not sequential.
   */
  public static final int attrC = 2130772023;
}
