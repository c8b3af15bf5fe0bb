/*
 * Bridge object whose annotated methods a web page can call to report its content height and to
 * request a quote page, both passed on to the CallBack.
 */
package com.wellebex.winner.business.webview;

import android.webkit.JavascriptInterface;

import com.wellebex.winner.business.xsdwebview.CallBack;

public class HtmlObject {
	private CallBack callBack;
	
	public HtmlObject(CallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	@JavascriptInterface
	public String toString() {
		return "egos";
	}

	/**
	 * @function 用于返回网页的高度
	 */
	@JavascriptInterface
	public void returnHeight(String height) {
		try {
			// A non-numeric height throws and is ignored.
			int iHeight = Integer.valueOf(height);
			if (callBack != null) {
				callBack.OnHeightChange(iHeight);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * @function:行情跳转 类型.代码
	 * @param code
	 */
	@JavascriptInterface
	public void callquotation(String code) {
		if (code != null) {
			// Example: "A.123" gives type "A" and code "123"; text without a dot does nothing, and
			// parts after a second dot are ignored.
			String[]myStr = code.split("\\.");
			if (myStr.length < 2) {
				return;
			}
			String type = myStr[0];
			String codeTmp = myStr[1];
			if (callBack != null) {
				callBack.forwardByCode(codeTmp, type);
			}
		}
		
	}

}
