/*
 * Filters an Android text field: it trims the text to a maximum length, hands the first overflow
 * character to a TextCodeListener, and rolls back any insertion that breaks the chosen character
 * type. beforeTextChanged snapshots the text, onTextChanged records whether the change was an
 * insertion, and afterTextChanged uses both to validate; isLock keeps the watcher from reacting to
 * its own trimming. A TextSizeListener receives the resulting text after each unlocked change.
 */
package com.wellebex.winner.trade.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellebex.winner.trade.inter.TextCodeListener;
import com.wellebex.winner.trade.inter.TextSizeListener;

public class TextViewWatcher implements TextWatcher {
	public static final int INTEGER = 1;// 数字
	private static final int CHAR = 2;// 字母
	public static final int CHARORINT = 3;// 字母或数字
	public static final int DOUBLE = 4;// 浮点类型
	public static final int ANY = 10;// 任意

	/**
	 * A maxSize of -1 turns off trimming.
	 */
	private static final int ANYSIZE = -1;

	/**
	 * 限制输入的类型
	 */
	private int mType;

	/**
	 * 提供干预的接口
	 */
	private TextSizeListener mListener;

	/**
	 * 新输入字符的位置，-1 表示没有待校验的输入
	 */
	private int mStart = -1;

	/**
	 * 限制输入的长度，如果是ANYSIZE则不限制长度
	 */
	private int mMaxSize;

	/**
	 * Receives focus when a line feed is inserted.
	 */
	private View mNextView;
	/**
	 * 判断是否停止text变化监听器
	 */
	private boolean isLock;

	/**
	 * 字母及数字注册监听器
	 * 
	 * @param type
	 *            监听类型
	 * @param maxSize
	 *            控件长度
	 */
	public TextViewWatcher(int type, int maxSize) {
		mMaxSize = maxSize;
		mType = type;
	}

	public TextViewWatcher(int type, int maxSize, View nextView) {
		mMaxSize = maxSize;
		mType = type;
		mNextView = nextView;
	}

	private TextCodeListener mCodeListner;

	public void setTextCodeListener(TextCodeListener listener) {
		mCodeListner = listener;
	}

	@Override
	public void afterTextChanged(Editable edt) {

		if (!isLock) {
			// 当text的size过大时
			CharSequence va = null;
			// With a maximum of 6 and text "1234567", the text becomes "123456" and "7" goes to
			// onTextOther; only the one character at the maximum index is passed on.
			if (!(mMaxSize == ANYSIZE || edt.length() <= mMaxSize)) {
				va = edt.subSequence(0, mMaxSize);
				CharSequence other = edt.subSequence(mMaxSize, mMaxSize + 1);
				isLock = true;
				edt.clear();
				edt.append(va);
				isLock = false;
				va = other;
			}
			if (mCodeListner != null && va != null)
				mCodeListner.onTextOther(va);
			if (mStart != -1) {
				boolean isDelete = false;
				switch (mType) {
				case INTEGER:
					for (int i = 0; i < edt.length(); i++) {
						if (edt.charAt(i) < '0' || edt.charAt(i) > '9') {
							isDelete = true;
							break;
						}
					}
					break;
				case CHAR:
					for (int i = 0; i < edt.length(); i++) {
						if (!((edt.charAt(i) >= 'a' && edt.charAt(i) <= 'z') || (edt
								.charAt(i) >= 'A' && edt.charAt(i) <= 'Z'))) {
							isDelete = true;
							break;
						}
					}
					break;
				case CHARORINT:
					for (int i = 0; i < edt.length(); i++) {
						if (!((edt.charAt(i) >= 'a' && edt.charAt(i) <= 'z') || (edt
								.charAt(i) >= 'A' && edt.charAt(i) <= 'Z')
								|| (edt.charAt(i) >= '0' && edt.charAt(i) <= '9'))) {
							isDelete = true;
							break;
						}
					}
					break;
				case DOUBLE:
					// Double.parseDouble accepts a trailing d or f suffix, so those are rejected
					// here first; "1.5" passes, while "1.5f" and "1.5x" do not.
					if (edt.length() > 0 && (Character.toLowerCase(edt.charAt(edt.length() - 1))=='d' || Character.toLowerCase(edt.charAt(edt.length() - 1))=='f')) {
						isDelete = true;
						break;
					}
					try {
						Double.parseDouble(edt.toString());

					} catch (NumberFormatException e) {
						isDelete = true;
						break;
					}

					break;
				}
				if (isDelete) {
					// Copied to a local first: the clear and append run with isLock false, so they
					// fire this watcher again and beforeTextChanged replaces beforeStr.
					CharSequence temp = beforeStr;
					edt.clear();
					edt.append(temp);
				}
				mStart = -1;
			}
			if (mListener != null) {
				mListener.handler(edt.toString());
			}
		}
	}

	private CharSequence beforeStr;

	@Override
	public void beforeTextChanged(CharSequence cs, int start, int count,
			int after) {
		// Snapshot of the full text before each unlocked change, used as the rollback value.
		if (!isLock)
			beforeStr = cs.subSequence(0, cs.length());
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {
		// A before of 0 means nothing was replaced, so only pure insertions are validated;
		// deletions and replacements clear mStart.
		if (before == 0) {
			if (cs.length() == 0)
				return;
			mStart = start;
			// First byte of the first inserted character in the default charset; 10 is the ASCII
			// line feed.
			int type = cs.subSequence(start, start + 1).toString().getBytes()[0];
			if (type == 10 && mNextView != null) {
				mNextView.requestFocus();
			}
		} else
			mStart = -1;

	}

	public void setTextSizeListener(TextSizeListener listener) {
		mListener = listener;
	}

}
