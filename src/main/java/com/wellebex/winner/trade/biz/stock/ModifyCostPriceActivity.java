/*
 * Lets the user submit a new cost price for one holding. The stock name, code, exchange type and
 * old cost price arrive as intent string extras and are displayed. Submit validates the input,
 * then sends a TradeQuery built from a number chosen by the session's trade type and 309. mHandler
 * reads error_no from the reply whose function id is 309. Both reset and a successful reply clear
 * the new-price field.
 */
package com.wellebex.winner.trade.biz.stock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;

public class ModifyCostPriceActivity extends AbstractTradeActivity {
	private String stock_name;
	private String stock_code;
	private String exchange_type;
	private String cost_price;
	private TextView stockName;
	private TextView stockCode;
	private TextView oldPrice;
	private EditText newPrice;
	private Button resetButton;
	private Button submitButton;
	
	@Override
	protected void onSetContentView(Context ctx, ViewGroup mainLayout) {
		View.inflate(ctx, R.layout.modify_cost_price, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// checkData trims stock_code and exchange_type, so both extras must be present before
		// submit is pressed.
		stock_name = getIntent().getStringExtra("stock_name");
		stock_code = getIntent().getStringExtra("stock_code");
		exchange_type = getIntent().getStringExtra("exchange_type");
		cost_price = getIntent().getStringExtra("cost_price");
		// initView must run first, because initData writes into the views it looks up.
		initView();
		initData();
	}

	public void initView() {
		View sv = findViewById(R.id.sv);

		stockCode = (TextView) findViewById(R.id.stock_code);
		stockName = (TextView) findViewById(R.id.stock_name);
		oldPrice = (TextView) findViewById(R.id.old_price);
		newPrice = (EditText) findViewById(R.id.new_price);
		newPrice.requestFocus();

		resetButton = (Button) findViewById(R.id.reset_button);
		resetButton.setOnClickListener(onClickListener);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(onClickListener);
	}

	public void initData() {
		stockCode.setText(stock_code);
		stockName.setText(stock_name);
		oldPrice.setText(cost_price);
	}
	//确认信息是否正确
		public boolean checkData() {
			// Checks run in order and only the first failure is toasted; text made only of
			// whitespace counts as empty.
			boolean IsSuccess = false;

			if (TextUtils.isEmpty(stock_code.trim())) {
				Tools.showToast("代码不能为空");
			} else if (TextUtils.isEmpty(exchange_type.trim())) {
				Tools.showToast("交易类别错误");
			} else if (TextUtils.isEmpty(newPrice.getText().toString().trim())) {
				Tools.showToast("修改价格不能为空");
			} else {
				IsSuccess = true;
			}
			return IsSuccess;
		}


		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.reset_button) {
					clearData();
				} else if (v.getId() == R.id.submit_button) {
					if (checkData()) {
						// The field text is sent as entered, not trimmed.
						String currentPrice = newPrice.getText().toString();
						submitData(currentPrice);
					}
				}
			}
		};

		public void submitData(String currentPrice) {
			// Example: trade type 3 gives 112, 2 gives 111, 4 gives 18, and any other type, such
			// as 1, keeps 103.
			int functionID = 103;
			// 根据交易类型得出相应的功能号
			int type = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
			if (type == 3) {
				// 融资融券
				functionID = 112;
			} else if (type == 2) {
				functionID = 111;
			} else if (type == 4) {
				// 股票期权
				functionID = 18;
			}
			TradeQuery query = new TradeQuery(functionID,
					309);
			query.setInfoByParam("exchange_type", exchange_type);
			query.setInfoByParam("stock_code", stock_code);
			query.setInfoByParam("cost_price", currentPrice);
			// The reply, or an error, comes back through mHandler.
			RequestAPI.sendJYrequest(query, mHandler);
		}
		
		Handler mHandler = new HsHandler() {
			@Override
			public void errorResult() {
				Tools.showToast("修改成本价失败");
			}

			public void hsHandleMessage(Message msg) {
				//判断是否有返回值
				if (msg.obj != null) {
				    INetworkEvent event = (INetworkEvent) msg.obj;
				  //判断是否为改价的返回值
					if (event.getFunctionId() == 309) {
						TablePacket packet = new TablePacket(event.getMessageBody());
						String error_no = packet.getInfoByParam("error_no");
						// "0" means success: the input is cleared and a dialog is shown. Any other
						// value shows the failure toast.
						if (error_no.equals("0")) {
						    //改价成功
							clearData();
							Tools.showSimpleDialog(ModifyCostPriceActivity.this, "修改成本价成功");
						} else {
							Tools.showToast("修改成本价失败");
						}
					}
				}
			}
		};

		public void clearData() {
			newPrice.setText("");
		}
		@Override
		public CharSequence getCustomeTitle() {
			return "修改成本价";
		}
	}
