/*
 * Checked exception that carries an error number alongside a message. Most constructors pass the
 * number and text through ErrorFormatter.format and keep the result in the message field.
 * getMessage then prefixes that message with the number in brackets. getErrorMessage returns the
 * same prefixed text, and the setters let either part be replaced after construction.
 */
package com.wellebex.armo.t2sdk.interfaces.exception;

/**
 * Superclass of all the exceptions thrown by <code>T2SDK</code> 发生在SDK内部的异常.
 * 
 */
public class T2SDKBaseException extends Exception implements
        IT2SDKBaseErrorMessage {

    /**
     * The constructors that take no number set this to "0". The no-argument constructor leaves it
     * null, so getMessage then renders "[null] null".
     */
    protected String errorNo;

    protected String message;

    public T2SDKBaseException() {
        super();
    }

    /**
     * Keeps the text as given, without ErrorFormatter, under error number "0".
     */
    public T2SDKBaseException(String message) {
        super(message);
        this.errorNo = "0";
        this.message = message;
    }

    public T2SDKBaseException(Throwable cause, String errorMessage) {
        super(cause);
        this.errorNo = "0";
        this.message = ErrorFormatter.format(errorNo, errorMessage);
    }

    public T2SDKBaseException(String errorNo, String errorMessage) {
        super(errorMessage);
        this.errorNo = errorNo;
        this.message = ErrorFormatter.format(errorNo, errorMessage);
    }

    /**
     * 新构造体
     * 
     * @param errorNo
     *             - 错误号
     * @param errorMessage
     *             - 错误信息描述
     * @param cause
     *             - 异常原因Throwable类型
     */
    public T2SDKBaseException(String errorNo, String errorMessage,
            Throwable cause) {
        super(cause);
        this.errorNo = errorNo;
        this.message = ErrorFormatter.format(errorNo, errorMessage);
    }

    /**
     * Formats from the varargs instead of a message string. The cause goes to the superclass while
     * the formatted text stays in the message field.
     */
    public T2SDKBaseException(String errorNo, Throwable cause, Object... args) {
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
        // Rebuilt on each call, so the setters change it. Example: errorNo "1001" and message
        // "timeout" give "[1001] timeout".
        return "[" + this.errorNo + "] " + this.message;
    }

    @Override
    public String getErrorMessage() {
        return getMessage();
    }

    /**
     * 设置异常号.
     * 
     * @param errorNo
     */
    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    /**
     * 设置异常描述.
     * 
     * @param message
     * @see #getMessage
     */
    public void setErrorMessage(String message) {
        this.message = message;
    }

}
