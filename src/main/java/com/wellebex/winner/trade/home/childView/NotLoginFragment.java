/*
 * A FrameLayout view, not an android Fragment, shown when no trading account is logged in. It
 * offers a normal login, an optional pbox login and an open-account link. The owner sets
 * curTradeType and then calls resume to decide which controls appear. Both login buttons open
 * column 1-21-1 with is_only_login. The open-account link instead posts an EventMsg, and only when
 * Tools.isHCZLED() is true. isAlive follows attachment to the window.
 */
package com.wellebex.winner.trade.home.childView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.common.interaction.EventExcute;
import com.wellebex.common.interaction.EventMsg;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.json.JSONUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.PboxUtils;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 交易未登录视图
 */
public class NotLoginFragment extends FrameLayout implements View.OnClickListener {
	protected int curTradeType;
	private boolean isAlive;
	private TextView openAccountTv;

	private Button pboxLoginBtn;

	public NotLoginFragment(Context context) {
		super(context);
		init(context);
	}

	public NotLoginFragment(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context) {
		// Inflates the layout into this view itself and wires all three clickable views to this
		// class's onClick.
		inflate(context, R.layout.fragment_not_login, this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		openAccountTv = (TextView) findViewById(R.id.open_account_tv);
		openAccountTv.setOnClickListener(this);
		pboxLoginBtn = (Button) findViewById(R.id.pbox_login_btn);
		pboxLoginBtn.setOnClickListener(this);
	}

	public void setCurTradeType(int curTradeType) {
		this.curTradeType = curTradeType;
	}


	public boolean isAlive() {
		return isAlive;
	}

	public void resume() {
		if (pboxLoginBtn != null) {
			// The pbox button appears only when a pbox limit exists and the trade type is not 3.
			if (!TextUtils.isEmpty(PboxUtils.getUserPboxLimit()) && curTradeType != 3) {
				pboxLoginBtn.setVisibility(VISIBLE);
			} else {
				pboxLoginBtn.setVisibility(GONE);
			}
		}

		// The open-account label is changed only when Tools.isHCZLED() is true; otherwise the
		// layout's own text stays.
		if (Tools.isHCZLED()) {
			if (curTradeType == 1) {
				openAccountTv.setText(getContext().getString(R.string.stock_account_open));
			} else if (curTradeType == 3) {
				openAccountTv.setText(getContext().getString(R.string.margin_account_open));
				// 信用开户不显示文字
				openAccountTv.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		Intent intent = new Intent();
		if (i == R.id.pbox_login_btn) {
			// pbox login always uses trade type 6, whatever curTradeType is.
			intent.putExtra("tradeType", 6);

		} else if (i == R.id.login_btn) {
			intent.putExtra("tradeType", curTradeType);

		} else if (i == R.id.open_account_tv && Tools.isHCZLED()) {
			if (curTradeType == 1) {
				JSONObject jsonObject = new JSONObject();
				JSONUtils.put(jsonObject, "from", "ptkh");
				EventMsg msg = new EventMsg("普通开户", jsonObject.toString(), "6");
				EventExcute.getDefault().post(msg);
			} else if (curTradeType == 3) {
				JSONObject jsonObject = new JSONObject();
				JSONUtils.put(jsonObject, "from", "xykh");
				EventMsg msg = new EventMsg("信用开户", jsonObject.toString(), "7");
				EventExcute.getDefault().post(msg);
			}
			return;
		}
		// Reached only from the two login buttons, or from an open-account click when
		// Tools.isHCZLED() is false; in that last case the intent carries no tradeType.
		intent.putExtra("is_only_login", true);
		TradeForwardUtils.openTradeActivity(getContext(), "1-21-1", intent);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attachment marks the view alive, and detachment in onDetachedFromWindow clears the flag
		// again.
		isAlive = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isAlive = false;
	}
}
