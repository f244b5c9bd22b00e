package com.solvemex.driver_common.views.GridPasswordView;

/**
 * Input mode of the grid password view. It sets how entered characters are shown.
 */
public enum PasswordType {
    //数字
    NUMBER,
    //文字密文显示
    TEXT,
    //文字明文显示
    TEXTVISIBLE,
    //密码,前端密文显示
    TEXTWEB
}
