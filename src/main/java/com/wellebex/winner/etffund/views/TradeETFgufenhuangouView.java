/*
 * An ETF entry form that pairs a rengou code with a component stock code, a stock account and a
 * quantity, laid out below the base view's account spinner. Choosing a component stock re-selects
 * the spinner for that stock's exchange, reports the stock to the status listener and queries its
 * held amount into enable_num. The rengou code's query result drives getExchangeType and
 * getStockAccount, while component-side getters read the component query results, preferring the
 * MacsStockExQuery one. validate checks both codes, the account and the quantity in that order,
 * and the confirm text and list show the spinner account, both codes and names and, unless
 * Tools.isXSD() is true, the quantity.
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
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.LinkageViewGroup;
import com.wellebex.winner.trade.views.OfflineLinkageViewGroup;

import java.util.ArrayList;

public class TradeETFgufenhuangouView extends TradeETFAbstractView {
	/**
	 * Shows the held amount returned by the component query.
	 */
	private TextView enable_num;
	/**
	 * Quantity input; both getAmount and getPrice read it.
	 */
	private EditText entrustNumEt;
	private EtfCodeInfoQuery etfCodeInfoQuery;//认购代码查询
	private EtfCodeInfoQuery componentEtfCodeInfoQuery;//股票代码查询
	/**
	 * Set by the component group's callbacks and cleared together in doClear; getStockName and
	 * getComponentExchangeType prefer this over componentEtfCodeInfoQuery.
	 */
	private MacsStockExQuery macsComponentStockExQuery;
	private OfflineLinkageViewGroup rengouLinkageViewGroup;//认购查询实体
	private LinkageViewGroup componentStockLinkageViewGroup;
	/** The last held-amount query, kept so that its reply handler lives until the reply comes. */
	private ComponentEnableAmountQuery enableAmountQuery;
	/**
	 * Reads the spinner directly with the base dash rule, unlike the overridden getStockAccount,
	 * which may open a dialog.
	 */
	public String getComponentStockAccount() {
		String mSelecttedAccount = null;
		if (mAccountSP.getSelectedItem() != null) {
			mSelecttedAccount = mAccountSP.getSelectedItem().toString();
			if (mSelecttedAccount.indexOf("-") > 0 && mSelecttedAccount.length() > mSelecttedAccount.indexOf("-") + 1) {
				mSelecttedAccount = mSelecttedAccount.substring(mSelecttedAccount.indexOf("-") + 1);
			}
		}
		return mSelecttedAccount;
	}

	public TradeETFgufenhuangouView(Context context) {
		super(context);
	}

	/**
	 * Null until a rengou code has been chosen; otherwise delegates to getStockAccountByStringType
	 * for the rengou exchange type, which may block on a dialog when several accounts match.
	 */
	@Override
	public String getStockAccount() {
		String stockAccount = null;
		if (etfCodeInfoQuery != null) {
			stockAccount = getStockAccountByStringType(etfCodeInfoQuery.getExchangeType());
		}
		return stockAccount;
	}

	/**
	 * Sets the component code, while getCode reads the rengou code.
	 */
	@Override
	public void setCode(String code) {
		componentStockLinkageViewGroup.setCode(code);
	}

	public TradeETFgufenhuangouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from the base constructor, before this class's field initializers, so fields assigned
	 * here must not get initializers or they would be reset. super binds the spinner; this layout
	 * is then added after the base layout.
	 */
	@Override
	protected void loadViews() {
		super.loadViews();
		inflate(getContext(), R.layout.etf_gufenhuangou_view, this);
		enable_num = (TextView) findViewById(R.id.enable_num);
		entrustNumEt = (EditText) findViewById(R.id.price_amount);

		rengouLinkageViewGroup = (OfflineLinkageViewGroup) findViewById(R.id.rengouLinkedGroup);
		rengouLinkageViewGroup.setCodeLabel("认购代码");
		rengouLinkageViewGroup.setNameLabel("认购名称");

		componentStockLinkageViewGroup = (LinkageViewGroup) findViewById(R.id.stockLinkedGroup);
		componentStockLinkageViewGroup.setCodeLabel("股票代码");
		componentStockLinkageViewGroup.setNameLabel("股票名称");
		componentStockLinkageViewGroup.setStatusChangedListener(new LinkageViewGroup.StatusChangedListener() {

			@Override
			public void doClear() {
				// Clearing both query results makes getStockName return null and
				// getComponentExchangeType return an empty string.
				enable_num.setText("");
				entrustNumEt.setText("");
				componentEtfCodeInfoQuery = null;
				macsComponentStockExQuery = null;
			}

			@Override
			public void OnCodeChanged(MacsStockExQuery stock) {
				macsComponentStockExQuery = stock;
				// The spinner must switch to this stock's exchange first, since the query below
				// reads the account from it.
				selectStockAccountByType(macsComponentStockExQuery.getExchangeType());
				Stock componentStock = new Stock();
				CodeInfo infowarrant = new CodeInfo(macsComponentStockExQuery.getStockCode(),
						(int) macsComponentStockExQuery.getStockType());
				componentStock.setCodeInfo(infowarrant);
				componentStock.setStockName(macsComponentStockExQuery.getStockName());
				if (mStatusChangedListener != null) {
					mStatusChangedListener.OnCodeInfoLoaded(componentStock);
				}

				// Kept in a field so its handler stays referenced until the reply arrives.
				enableAmountQuery = new ComponentEnableAmountQuery();
				enableAmountQuery.amountView = enable_num;
				enableAmountQuery.queryEtfStocks();
			}

			@Override
			public void OnCodeChanged(EtfCodeInfoQuery info) {
				componentEtfCodeInfoQuery = info;
				selectStockAccountByType(componentEtfCodeInfoQuery.getExchangeType());

				Stock componentStock = new Stock();
				CodeInfo infowarrant = new CodeInfo();
				infowarrant.setCode(componentEtfCodeInfoQuery.getStockCode());
				componentStock.setCodeInfo(infowarrant);
				componentStock.setStockName(componentEtfCodeInfoQuery.getStockName());
				if (mStatusChangedListener != null) {
					mStatusChangedListener.OnCodeInfoLoaded(componentStock);
				}

				enableAmountQuery = new ComponentEnableAmountQuery();
				enableAmountQuery.amountView = enable_num;
				enableAmountQuery.queryEtfStocks();
			}
		});
		rengouLinkageViewGroup.setCodeChangedListener(new OfflineLinkageViewGroup.CodeChangedListener() {

			@Override
			public void doClear() {

			}

			@Override
			public void OnCodeChanged(EtfCodeInfoQuery s) {
				// Only stored; it then decides getExchangeType and getStockAccount.
				etfCodeInfoQuery = s;
			}

		});
	}

	@Override
	public String getExchangeType() {
		String exchangetype = null;
		if (etfCodeInfoQuery != null)
			exchangetype = etfCodeInfoQuery.getExchangeType();
		return exchangetype;
	}

	@Override
	public void setKeyBoard(MySoftKeyBoard mKeyBoard) {
		// Registers the quantity field and both code inputs with the soft keyboard.
		mKeyBoard.addEditViewListener(entrustNumEt);
		mKeyBoard.addEditViewListener(componentStockLinkageViewGroup.getEditText());
		mKeyBoard.addEditViewListener(rengouLinkageViewGroup.getEditText());
	}

	@Override
	public void setEnableAmount(String enableamount) {
	}

	@Override
	public void doClearData(boolean resetPara) {
		componentStockLinkageViewGroup.clear(resetPara);
		entrustNumEt.setText("");
		clear();
	}

	public void doClearRengou(boolean resetPara) {
		rengouLinkageViewGroup.clear(resetPara);
	}

	@Override
	public boolean validate() {
		return rengouLinkageViewGroup.checkCode() && componentStockLinkageViewGroup.checkCode() && checkAccount()
				&& checkAmount();
	}

	private boolean checkAmount() {
		int mark = TradeValidator.validateAmount(entrustNumEt.getText().toString());
		// A nonzero code from validateAmount is shown as a string resource id in a dialog.
		if (mark != 0) {
			showToast(mark);
			return false;
		}
		return true;
	}

	@Override
	public String getStockName() {
		String stockName = null;
		if (macsComponentStockExQuery != null) {
			stockName = macsComponentStockExQuery.getStockName();
		} else if (componentEtfCodeInfoQuery != null) {
			stockName = componentEtfCodeInfoQuery.getStockName();
		}
		return stockName;
	}

	@Override
	public String getCode() {
		return rengouLinkageViewGroup.getCode();
	}

	@Override
	public StockType getStockType() {
		return null;
	}

	public String getComponentCode() {
		return componentStockLinkageViewGroup.getCode();
	}

	@Override
	public void setAmount(String amount) {
		entrustNumEt.setText(amount);
	}

	@Override
	public String getAmount() {
		String num = entrustNumEt.getText().toString();
		return num;
	}

	/**
	 * Returns the quantity text, the same value as getAmount.
	 */
	@Override
	public String getPrice() {
		String num = entrustNumEt.getText().toString();
		return num;
	}

	@Override
	public String getSubmitConfirmMessage() {
		StringBuilder b = new StringBuilder();
		b.append("股东账户:" + getComponentStockAccount());
		b.append("\n认购代码:" + getCode());
		b.append("\n认购名称:" + rengouLinkageViewGroup.getName());
		b.append("\n股票代码：" + componentStockLinkageViewGroup.getCode());
		b.append("\n股票名称:" + componentStockLinkageViewGroup.getName());
		if (!Tools.isXSD()) {
			b.append("\n换购数量:" + getPrice());
		}
		return b.toString();
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		ArrayList<MiddleListMenuItem> mList = new ArrayList<MiddleListMenuItem>();
		mList.add(new MiddleListMenuItem("股东账户", getComponentStockAccount()));
		mList.add(new MiddleListMenuItem("认购代码", getCode()));
		mList.add(new MiddleListMenuItem("认购名称", rengouLinkageViewGroup.getName()));
		mList.add(new MiddleListMenuItem("股票代码", componentStockLinkageViewGroup.getCode()));
		mList.add(new MiddleListMenuItem("股票名称", componentStockLinkageViewGroup.getName()));
		if (!Tools.isXSD()) {
			mList.add(new MiddleListMenuItem("换购数量", getPrice()));
		}
		return mList;
	}

	@Override
	public void setCodeType(String codetype) {

	}

	/**
	 * Returns an empty string, not null, when no component stock is loaded.
	 */
	public String getComponentExchangeType() {
		String exchangetype = "";
		if (macsComponentStockExQuery != null) {
			exchangetype = macsComponentStockExQuery.getExchangeType();
		} else if (componentEtfCodeInfoQuery != null) {
			exchangetype = componentEtfCodeInfoQuery.getExchangeType();
		}
		return exchangetype;
	}

	/**
	 * Queries with the component code, spinner account and component exchange type instead of the
	 * base class's rengou code and dialog-backed getStockAccount.
	 */
	final class ComponentEnableAmountQuery extends TradeETFAbstractView.EnableAmountQuery {
		@Override
		public void queryEtfStocks() {
			TradeRequestAPI.queryEtfStocks(handler, getComponentCode(), getComponentStockAccount(),
					TradeAccountUtils.isMarginTrade(), getComponentExchangeType());
		}
	}

}
