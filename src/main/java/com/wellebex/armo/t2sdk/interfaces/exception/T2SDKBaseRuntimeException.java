/*
 * Unchecked counterpart of the checked SDK exception: it carries an error number and a stored
 * message, which most constructors build through ErrorFormatter.format. getMessage prefixes that
 * message with the bracketed number. Unlike the checked class, getErrorMessage here returns the
 * stored message without the prefix.
 */
package com.wellebex.armo.t2sdk.interfaces.exception;

/**
 * Superclass of all the runtime exceptions thrown by <code>T2SDK</code> 
 * 发生在SDK内部的运行时异常.
 **/
public class T2SDKBaseRuntimeException extends RuntimeException implements IT2SDKBaseErrorMessage {

    protected String errorNo;
    protected String message;

    public T2SDKBaseRuntimeException() {
        super();
    }

    /**
     * Stores the text unformatted under error number "0". The no-argument constructor instead
     * leaves both fields null.
     */
    public T2SDKBaseRuntimeException(String message) {
        super(message);
        this.errorNo = "0";
        this.message = message;
    }

    public T2SDKBaseRuntimeException(Throwable cause, String errorMessage) {
        super(cause);
        this.errorNo = "0";
        this.message = ErrorFormatter.format(this.errorNo, errorMessage);
    }

    public T2SDKBaseRuntimeException(String errorNo, String errorMessage) {
        super(errorMessage);
        this.errorNo = errorNo;
        this.message = ErrorFormatter.format(this.errorNo, errorMessage);
    }
    /**
     * 新构造体
     * @param errorNo - 错误号
     * @param errorMessage - 错误信息描述
     * @param cause - 异常原因Throwable类型
     */
    public T2SDKBaseRuntimeException(String errorNo, String errorMessage,
            Throwable cause) {
        
        // Only the cause reaches the superclass, so callers see the formatted text only through
        // getMessage and getErrorMessage.
        super(cause);       
        this.errorNo = errorNo;
        this.message = ErrorFormatter.format(this.errorNo, errorMessage);
    }

    public T2SDKBaseRuntimeException(String errorNo, Throwable cause,
            Object... args) {
        super(cause);
        this.errorNo = errorNo;
        this.message = ErrorFormatter.format(errorNo, args);
    }

    @Override
    public String getErrorNo() {
        return errorNo;
    }

    @Override
    public String getMessage() {
        // Rebuilt on each call, so setErrorNo and setErrorMessage change this output. Example:
        // "1001" and "timeout" give "[1001] timeout".
        return "[" + this.errorNo + "] " + this.message;
    }

    @Override
    public String getErrorMessage()
    {
       return this.message;
    }
    /**
     * 设置异常号.
     * @param errorNo
     */
    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    /**
     * 设置异常描述.
     * @param message
     * @see #getMessage
     */
    public void setErrorMessage(String message) {
        this.message = message;
    }

}
