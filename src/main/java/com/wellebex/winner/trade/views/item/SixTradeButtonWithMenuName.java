/*
 * Button list item that inflates a layout with an extra menu container. init repeats the parent's
 * lookups for this layout and also keeps the menu view, which getLMenu hands to callers that show
 * or hide it.
 */
package com.wellebex.winner.trade.views.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.winner.trade.R;

/**
 * 带操作按钮和展开菜单栏的列表项；菜单栏由适配器按选中行显示或隐藏。
 */
public class SixTradeButtonWithMenuName extends SixTradeButtonView {
	private View lMenu;

	public SixTradeButtonWithMenuName(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_sixinfo_button_menu_list_item, this, true);
		findSixViews();
		button = (Button) findViewById(R.id.cancelBtn);
		mLinearLayout = (LinearLayout) findViewById(R.id.ll_button);
		lMenu = findViewById(R.id.ll_menu);
	}

	public View getLMenu() {
		return lMenu;
	}
}
