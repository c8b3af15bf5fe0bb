package com.bridelia.stockscontest.password;

/**
 * 类型</br>
 * 数字、文本、网页
 */
public enum PasswordType {
    /** 数字 */
    NUMBER,
    /** 文本 */
    TEXT, 
    /** 可视文本 */
    TEXTVISIBLE, 
    /** web类型 */
    TEXTWEB, 
    /**
     * The lone semicolon ends the constant list; any fields or methods would follow it.
     */
    ;
}
