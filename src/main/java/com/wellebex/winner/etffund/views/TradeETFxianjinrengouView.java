/*
 * Lets the user subscribe to an ETF with cash by entering a subscription code and an amount. When
 * the offline linkage group's code-changed listener reports a lookup, the view switches the stock
 * account to the code's exchange and calls refreshMoney. It then stores the query, shows the cash
 * maximum and minimum, and passes a Stock to the outer listener. The status listener also
 * registered on the group clears fields but does nothing on a code change. The single amount field
 * serves as both amount and price, and validate checks code, account and that amount.
 */
package com.wellebex.winner.etffund.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.common.model.Stock;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.LinkageViewGroup;
import com.wellebex.winner.trade.views.OfflineLinkageViewGroup;

import java.util.ArrayList;

/**
 * etf现金认购界面
 */
public class TradeETFxianjinrengouView extends TradeETFAbstractView {

	public TradeETFxianjinrengouView(Context context) {
		super(context);
	}

	public TradeETFxianjinrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void loadViews() {
        super.loadViews();
        inflate(getContext(), R.layout.etf_xianjinrengou_view, this);
		enable_num = (TextView) findViewById(R.id.enable_num);
		entrustNumEt = (EditText) findViewById(R.id.price_amount);
		rengou_up = (TextView) findViewById(R.id.rengou_up);
		rengou_down = (TextView) findViewById(R.id.rengou_down);
		linkageViewGroup = (OfflineLinkageViewGroup) findViewById(R.id.LinkedGroup);
		linkageViewGroup.setCodeLabel("认购代码");
		linkageViewGroup.setNameLabel("认购名称");
		// The available-funds label is also assigned to the inherited refreshText field.
		refreshText = enable_num;
		
		// The code-change methods of this listener are empty; the work is done by the code-changed
		// listener registered below.
		linkageViewGroup.setStatusChangedListener(new LinkageViewGroup.StatusChangedListener() {
			
			@Override
			public void doClear() {
				enable_num.setText("");
				entrustNumEt.setText("");
				rengou_up.setText("");
				rengou_down.setText("");
				etfCodeInfoQuery = null;
			}
			
			@Override
			public void OnCodeChanged(EtfCodeInfoQuery query) {
				
			}
			
			@Override
			public void OnCodeChanged(MacsStockExQuery query) {
				
			}
		});
		
		linkageViewGroup.setCodeChangedListener(new OfflineLinkageViewGroup.CodeChangedListener() {
			
			@Override
			public void doClear() {
				enable_num.setText("");
				entrustNumEt.setText("");
				rengou_up.setText("");
				rengou_down.setText("");
				etfCodeInfoQuery = null;
			}
			
			@Override
			public void OnCodeChanged(EtfCodeInfoQuery query) {
				// refreshMoney runs after the account has switched to this code's exchange but
				// before etfCodeInfoQuery is stored.
				selectStockAccountByType(query.getExchangeType());
				refreshMoney();
				etfCodeInfoQuery = query;
				Stock stock = new Stock();
				CodeInfo codeInfo = new CodeInfo();
				codeInfo.setCode(query.getStockCode());
				stock.setCodeInfo(codeInfo);
				stock.setStockName(query.getStockName());

				// The cash maximum fills the upper-limit label and the cash minimum fills the
				// lower-limit label, both as returned by the query.
				rengou_up.setText(query.getCashMax());
				rengou_down.setText(query.getCashMin());
				if (null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeInfoLoaded(stock);
				}
				
			}
		});
	}

	public void setCode(String listCode) {
		linkageViewGroup.setCode(listCode);
	}

	@Override
	public String getExchangeType() {
		// Returns null until a code has been loaded, and again after either doClear callback
		// resets the query.
		if (etfCodeInfoQuery != null) {
    		return etfCodeInfoQuery.getExchangeType();
    	}
    	return null;
	}

	@Override
	public void setEnableAmount(String s) {
	}

	@Override
	public void setCodeType(String s) {
	}

	@Override
	public void setKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.addEditViewListener(entrustNumEt);
		keyBoard.addEditViewListener(linkageViewGroup.getEditText());
	}

	@Override
	public void doClearData(boolean flag) {
		linkageViewGroup.clear(flag);
		entrustNumEt.setText("");
		enable_num.setText("");
		rengou_up.setText("");
		rengou_down.setText("");
	}

	@Override
	public boolean validate() {
		return linkageViewGroup.checkCode() && checkAccount() && checkAmount();
	}

	/**
	 * Uses the shared amount validator, where 0 means valid. The null, error and zero message ids
	 * are replaced by their subscription-worded versions. Any other nonzero id is shown unchanged.
	 */
	private boolean checkAmount() {
		int ints = TradeValidator.validateAmount(entrustNumEt.getText().toString());
		if (ints != 0) {
			if (ints == R.string.amountisnull) {
				ints = R.string.rengou_amountisnull;
			}
			if (ints == R.string.amountiserror) {
				ints = R.string.rengou_amountiserror;
			}
			if (ints == R.string.amountiszero) {
				ints = R.string.rengou_amountiszero;
			}
			this.showToast(ints);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public String getStockName() {
		if (etfCodeInfoQuery!=null) {
			return etfCodeInfoQuery.getStockName();
		}
		return null;
	}

	@Override
	public String getCode() {
		return linkageViewGroup.getCode();
	}

	@Override
	public StockType getStockType() {
		return null;
	}

	@Override
	public void setAmount(String amount) {
		entrustNumEt.setText(amount);
	}

	@Override
	public String getAmount() {
		// The amount and the price are the same value, the text of the single entry field.
		return getPrice();
	}

	@Override
	public String getPrice() {
		return entrustNumEt.getText().toString();

	}

	@Override
	public String getSubmitConfirmMessage() {
		String msg = "股票代码：";
		msg += linkageViewGroup.getCode();
		msg += "\n股票名称:";
		msg += linkageViewGroup.getName();
		msg += "\n股东账号:";
		msg += getStockAccount();
		msg += "\n认购金额:";
		msg += getPrice();
		return msg;
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		
		ArrayList list = new ArrayList();
		list.add(new MiddleListMenuItem("股东代码", this.getStockAccount()));
		list.add(new MiddleListMenuItem("证券名称", linkageViewGroup.getName()));
		list.add(new MiddleListMenuItem("证券代码", linkageViewGroup.getCode()));
		list.add(new MiddleListMenuItem("认购金额", this.getPrice()));
		
		return list;
	}
	
	/**
	 * The subclass type is needed because setCodeChangedListener is only available on
	 * OfflineLinkageViewGroup.
	 */
	private OfflineLinkageViewGroup linkageViewGroup;
	private EditText entrustNumEt;
	/**
	 * This query is the only source for getExchangeType and getStockName.
	 */
	private EtfCodeInfoQuery etfCodeInfoQuery;
	private TextView enable_num;
	private TextView rengou_up;
	private TextView rengou_down;

}
