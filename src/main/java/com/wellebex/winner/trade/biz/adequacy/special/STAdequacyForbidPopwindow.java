/*
 * Shows the unsuitable-product warning on top of the base popup: initData reads an STAdequacyData
 * extra and puts its user risk level, in red, into an HTML notice. Both buttons share one
 * listener. The product button only closes the popup, while the refresh button first forwards
 * either to a page at a configured URL with a result, or to a fixed page id, depending on
 * Tools.isHXZQ, and then closes.
 */
package com.wellebex.winner.trade.biz.adequacy.special;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 不适当警示弹窗
 * 
 * 
 */
public class STAdequacyForbidPopwindow extends AbstractStaProcessPopwindow {

	public STAdequacyForbidPopwindow(AbstractTradeActivity activity, Intent intent) {
		super(activity, intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.adequacy_forbid_activity;
	}

	@Override
	protected void initView() {
		super.initView();

		// This runs inside the super constructor; the clickListener field has no initializer, so
		// the value set here stays.
		clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (v.getId() != R.id.product_btn) {
					if (Tools.isHXZQ()) {
						Intent intent = new Intent();
						intent.putExtra("key_url",
								HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
						intent.putExtra("activity_title_key", "示例掌厅");
						TradeForwardUtils.forwardForResult(mActivity, "1-826", intent);
					} else {
						TradeForwardUtils.forward(mActivity, "1-21-4-27-1");
					}
				}
				
				dismiss();
			}
		};
		
		findViewById(R.id.product_btn).setOnClickListener(clickListener);
		findViewById(R.id.refresh_btn).setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener;
	
	@Override
	protected void initData() {
		// The extra must be present, because data.getUserLevel is called without a null check.
		STAdequacyData data = (STAdequacyData)getIntent().getSerializableExtra("stadequacy_data");
		
		TextView content = (TextView)findViewById(R.id.content_tv);

		String font = "<font color='#F24957'>";
		String temp = "尊敬的投资者：<br/>您的风险承受能力等级为%s，根据《证券期货投资者适当性管理办法》"
		+ "的规定，您不适合购买本产品。建议您关注与您风险承受能力相匹配的产品。";
		
		// The %s becomes the red font tag around the level, so a level X gives <font
		// color='#F24957'>X</font> inside the notice.
		String text = String.format(temp, font + data.getUserLevel() + "</font>");

		content.setText(Html.fromHtml(text));
	}
	
	@Override
	public CharSequence getCustomeTitle() {
		return "不适当警示";
	}
}
