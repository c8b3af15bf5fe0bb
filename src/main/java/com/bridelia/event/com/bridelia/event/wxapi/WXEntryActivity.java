/*
 * Activity WeChat returns to after sharing; all handling comes from the Umeng base class.
 */
package com.bridelia.event.com.bridelia.event.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//封装好的分享类
public class WXEntryActivity extends WXCallbackActivity {

	public WXEntryActivity() {
		super();
	}

}
