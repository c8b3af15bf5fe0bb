/*
 * Shows the account's assets for one currency at a time: total assets, market value, available
 * balance and withdrawable balance. request() sends a money query, and its reply reaches mHandler,
 * which parses the reply for function 405 into a BankCapitalQuery, records each row's money type
 * and shows the first. Tapping the total area steps through those types in order, wrapping around
 * and moving the point indicator. The handler, the click listener and setMoneyInfo share
 * mBankCapital, moneyTypes and onclickTime, and setMoneyInfo moves the query's row cursor to the
 * chosen type before reading it.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.winner.business.hswidget.PointIndicator;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.CurrencyFormat;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

/**
 * 股票交易，资产信息
 * 
 */
public class TradeZiChanView extends LinearLayout {

	private TextView label, total, shizhi, keyong, kequ;
	private BankCapitalQuery mBankCapital;
	private PointIndicator pointIndicator;
	private String[] moneyTypes;
	/**
	 * Index into moneyTypes of the currency on screen, reset to 0 on each 405 reply that has rows.
	 */
	private int onclickTime = 0;
	private Context context;
	private View totalUnit;
	private View clickLayout;

	public TradeZiChanView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TradeZiChanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		inflate(context, R.layout.trade_zichan_view, this);
		clickLayout = findViewById(R.id.total_layout);
		clickLayout.setOnClickListener(clickListener);
		label = (TextView) findViewById(R.id.money_total_label);
		total = (TextView) findViewById(R.id.money_total);
		shizhi = (TextView) findViewById(R.id.money_shizhi);
		keyong = (TextView) findViewById(R.id.money_keyong);
		kequ = (TextView) findViewById(R.id.money_kequ);
		Button yinzheng = (Button) findViewById(R.id.yinzheng_btn);
		pointIndicator = (PointIndicator) findViewById(R.id.point_indicator);
		// Three points are set up whatever the row count, and the indicator is hidden only when
		// exactly one type comes back.
		pointIndicator.init(3);
		totalUnit = findViewById(R.id.money_unit);

		boolean is6 = HsConfiguration.getInstance().getTradeSysConfig().getTradeItems("general", "1-21-6", null) != null;
		boolean is7 = HsConfiguration.getInstance().getTradeSysConfig().getTradeItems("general", "1-21-7", null) != null;

		// The 1-21-6 entry wins when both are configured, and with neither the button is hidden.
		if (is6) {
			yinzheng.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TradeForwardUtils.forward(context, "1-21-6");
				}
			});
		} else if (is7) {
			yinzheng.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TradeForwardUtils.forward(context, "1-21-7");
				}
			});
		} else {
			yinzheng.setVisibility(View.GONE);
		}
	}

	public void request() {
		TradeRequestAPI.queryMoney(false, mHandler);
	}

	private HsHandler mHandler = new HsHandler() {
		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent handleEvent = (INetworkEvent) msg.obj;

			int functionNo = handleEvent.getFunctionId();
			byte[] data = handleEvent.getMessageBody();

			// A reply with no body is dropped, and the earlier figures stay on screen.
			if (data == null)
				return;

			if (405 == functionNo) {
				mBankCapital = new BankCapitalQuery(data);
				int count = mBankCapital.getRowCount();
				// The array is rebuilt on every reply, and setIndex moves the query to row i so
				// that getMoneyType reads that row.
				moneyTypes = new String[count];
				for (int i = 0; i < count; i++) {
					mBankCapital.setIndex(i);
					String moneyType = mBankCapital.getMoneyType();
					moneyTypes[i] = moneyType;
				}
				// With no rows nothing is shown, and because moneyTypes is then empty, clicks do
				// nothing.
				if (count > 0) {
					clickLayout.setClickable(true);
					onclickTime = 0;
					setMoneyInfo(moneyTypes[onclickTime]);
					pointIndicator.moveTo(onclickTime);
				}

				if (moneyTypes.length == 1) {
					pointIndicator.setVisibility(View.GONE);
				}
			}

		}

		@Override
		public void errorResult() {
		}
	};

	// 点击循环切换币种
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// mBankCapital is checked first because moneyTypes stays null until the first 405
			// reply.
			if (mBankCapital == null || moneyTypes.length == 0) {
				return;
			}
			onclickTime++;
			// With three types and the index at 2, a click makes it 3, which wraps back to 0.
			if (moneyTypes.length <= onclickTime) {
				onclickTime = 0;
			}
			setMoneyInfo(moneyTypes[onclickTime]);
			pointIndicator.moveTo(onclickTime);
		}
	};

	private void setMoneyInfo(final String moneyType) {
		if (mBankCapital != null && mBankCapital.getRowCount() != 0) {
			// Queued on mHandler so that the cursor walk and the text updates run together as one
			// step.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					String money = moneyType;
					// An empty money type is looked up and labelled as "0".
					if (TextUtils.isEmpty(money)) {
						money = "0";
					}
					// 定位到该币种所在的行
					mBankCapital.beforeFirst();
					// Scans from the top until the row with this type is current, so the getters
					// below read that row.
					while (mBankCapital.nextRow()) {
						if (money.equals(mBankCapital.getMoneyType())) {
							break;
						}
					}
					String type = "";
					// Codes 0, 1 and 2 get their own names, and any other code is labelled with
					// the name for 0.
					if (money.equals("0")) {
						type = "人民币";
					} else if (money.equals("1")) {
						type = "美元";
					} else if (money.equals("2")) {
						type = "港币";
					} else {
						type = "人民币";
					}
					label.setText("总资产(" + type + "):");
					CurrencyFormat.FormatedNumber number = CurrencyFormat.formatCurrency(mBankCapital.getAssetBalance());
					total.setText(number.getNumber());
					// The unit view is shown only when the total comes back in the UNIT_YI unit.
					if (number.getUnit().equals(CurrencyFormat.FormatedNumber.UNIT_YI)) {
						totalUnit.setVisibility(View.VISIBLE);
					} else {
						totalUnit.setVisibility(View.GONE);
					}
					shizhi.setText(CurrencyFormat.formatCurrencyString(mBankCapital.getMarketValue()));
					keyong.setText(CurrencyFormat.formatCurrencyString(mBankCapital.getEnableBalance()));
					kequ.setText(CurrencyFormat.formatCurrencyString(mBankCapital.getFetchBalance()));
				}
			});

		}
	}

	public void clear() {
		// Placeholders are set through the same handler queue, so the reset runs after any update
		// queued before it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				label.setText("总资产:");
				total.setText("");
				shizhi.setText("---");
				keyong.setText("---");
				kequ.setText("---");
			}
		});
	}
}
