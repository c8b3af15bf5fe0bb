/*
 * Filters typing in an Android text field: afterTextChanged cuts the text back to mMaxSize
 * characters, reporting the first cut-off character to the TextCodeListener, then checks what
 * remains against the rule chosen by mType and either deletes the last character or hands the
 * accepted text to the TextSizeListener. The isLock flag keeps the truncation's own edits from
 * re-running the check.
 */
package com.wellebex.winner.trade.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;

/**
 * 特殊的 文本过滤类 设置了文本过滤 和字数限制
 * 功能：
 * 1.过滤掉除数字以外的字符
 * 2.过滤掉除字母以外的字符
 * 3.过滤掉除数字字母以外的字符
 * 4.过滤double
 * 5.字数限制 ，字数监听 字符大于指定字符后 立即把输入的不符合的字符过滤掉
 */
public class TradeTextViewWatcher implements TextWatcher {
    /**
     * Rule codes for mType; any code without a case below, ANY included, skips the content check
     * so every text reaches the TextSizeListener.
     */
    public static final int CHARORINT = 3;
    private static final int ANYSIZE = -1;
    private static final int INTEGER = 1;
    private static final int CHAR = 2;
    private static final int DOUBLE = 4;
    private static final int ANY = 10;
    /**
     * Set only while truncation rewrites the Editable, so the nested afterTextChanged calls that
     * rewrite causes return at once.
     */
    private boolean isLock;
    private TextSizeListener mListener;
    private TextCodeListener mCodeListner;
    private int mMaxSize = Integer.MAX_VALUE;
    private int mType;

    /**
     * @param type    过滤的规则
     * @param maxSize 最大输入长度
     */
    public TradeTextViewWatcher(int type, int maxSize) {
        mMaxSize = maxSize;
        mType = type;
    }

    /**
     * @param type 过滤的规则
     */
    public TradeTextViewWatcher(int type) {
        mMaxSize = Integer.MAX_VALUE;
        mType = type;
    }

    public void setTextCodeListener(TextCodeListener listener) {
        mCodeListner = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean clear = false;
        CharSequence other = null;
        if (!isLock) {
            //检查输入字符的个数
            if (mMaxSize != ANYSIZE && s.length() > mMaxSize) {
                // Example with maxSize 6 and INTEGER: typing 7 after 123456 gives 1234567, which
                // is cut back to 123456 while "7" goes to onTextOther, and handler then gets
                // "123456". A maxSize of ANYSIZE skips this step.
                CharSequence temp = s.subSequence(0, mMaxSize);
                other = s.subSequence(mMaxSize, mMaxSize + 1);
                isLock = true;
                s.clear();
                s.append(temp);
                isLock = false;
            }
            if (mCodeListner != null && other != null) {
                mCodeListner.onTextOther(other);//向监听器中传出超出长度的字符
            }
            //检查输入字符的内容
            switch (mType) {
                case INTEGER:
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c < '0' || c > '9') {
                            clear = true;
                            break;
                        }
                    }
                    break;
                case CHAR:
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // Flags any character outside a–z (between '`' and '{') and A–Z (between
                        // '@' and '['); the CHARORINT case below also allows 0–9 (between '/' and
                        // ':').
                        if (((c >= '{' || c <= '`')//小写字母
                                && (c <= '@' || c >= '[')))//大写字母
                        {
                            clear = true;
                            break;
                        }
                    }
                    break;
                case CHARORINT:
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if ((c <= '/' || c >= ':')//数字
                                && ((c >= '{' || c <= '`')//小写字母
                                && (c <= '@' || c >= '[')))//大写字母
                        {
                            clear = true;
                            break;
                        }
                    }
                    break;
                case DOUBLE:
                    //这里的代码只能过滤输入的字符的最后一位
                    if (s.length() > 0 && (Character.toLowerCase(s.charAt(s.length() - 1)) == 'd' ||
                            Character.toLowerCase(s.charAt(s.length() - 1)) == 'f')) {
                        clear = true;
                    } else {
                        try {
                            Double.parseDouble(s.toString());
                            clear = false;
                        } catch (NumberFormatException e) {
                            clear = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            // One character goes per pass, but this delete is not under the lock, so the watcher
            // runs again on the shorter text: a pasted 1a2 under INTEGER shrinks to 1a, then to 1,
            // and only that last pass calls handler.
            if (clear) {
                if (s.length() > 0) {
                    s.delete(s.length() - 1, s.length());
                }
            } else {
                if (mListener != null) {
                    mListener.handler(s.toString());//向监听器中传出值
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void setTextSizeListener(TextSizeListener listener) {
        mListener = listener;
    }

}
