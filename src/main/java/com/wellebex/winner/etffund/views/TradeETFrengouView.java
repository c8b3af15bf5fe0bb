/*
 * Builds one ETF order form: it inflates a layout with a code-lookup group and an amount field,
 * then reacts when the lookup group resolves or clears a code. A resolved code arrives as one of
 * two query types. It is stored, used to pick the stock account by its exchange type, and triggers
 * a money refresh. It is then passed on as a Stock to the optional status listener. The getters
 * read the stored queries and the amount field to build the order values and the confirmation
 * text, so exchange type and name stay null until a code resolves.
 */
package com.wellebex.winner.etffund.views;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;

public class TradeETFrengouView extends TradeETFAbstractView{
	private TextView enable_price;
	private EditText entrustPriceEt;
	/**
	 * Last general quote query delivered by the lookup group; doClear resets it to null, and the
	 * getters read it before the ETF query.
	 */
	private MacsStockExQuery macsStockExQuery;
	private EtfCodeInfoQuery mEtfCodeInfoQuery;
	private LinkageViewGroup linkageViewGroup;

	public TradeETFrengouView(Context context) {
		super(context);
	}

	public TradeETFrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void loadViews() {
		super.loadViews();
		inflate(getContext(), R.layout.etf_shengou_view, this);
		enable_price = (TextView) findViewById(R.id.enable_price);
		entrustPriceEt = (EditText) findViewById(R.id.price_amount);

		linkageViewGroup = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
		linkageViewGroup.setCodeLabel("认购代码");
		linkageViewGroup.setNameLabel("股票名称");

		TextView rengou_price = (TextView) findViewById(R.id.rengou_price);
		rengou_price.setText("认购金额");

		// Points the inherited refreshText field at the available-price label, the same label
		// doClear empties.
		refreshText = enable_price;
		linkageViewGroup.setStatusChangedListener(new LinkageViewGroup.StatusChangedListener() {

			@Override
			public void OnCodeChanged(MacsStockExQuery macsStockExQuery) {
				TradeETFrengouView.this.macsStockExQuery = macsStockExQuery;
				// The account is chosen from the new query's exchange type and money is refreshed,
				// both before the listener hears of the new stock.
				selectStockAccountByType(TradeETFrengouView.this.macsStockExQuery.getExchangeType());
				refreshMoney();
				// 设置当前选中股票的信息
				Stock stock = new Stock();
				// The query's stock type is narrowed to int by a cast because CodeInfo takes it as
				// an int.
				stock.setCodeInfo(new CodeInfo(TradeETFrengouView.this.macsStockExQuery.getStockCode(),
						(int) TradeETFrengouView.this.macsStockExQuery.getStockType()));
				stock.setStockName(TradeETFrengouView.this.macsStockExQuery.getStockName());
				if(null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeInfoLoaded(stock);
				}
			}

			@Override
			public void OnCodeChanged(EtfCodeInfoQuery etfInfoQuery) {
				TradeETFrengouView.this.mEtfCodeInfoQuery = etfInfoQuery;
				selectStockAccountByType(TradeETFrengouView.this.mEtfCodeInfoQuery.getExchangeType());
				refreshMoney();
				Stock stock = new Stock();
				// Unlike the other overload, only the code is set on this CodeInfo; no stock type
				// is given.
				CodeInfo codeInfo = new CodeInfo();
                codeInfo.setCode(TradeETFrengouView.this.mEtfCodeInfoQuery.getStockCode());

				stock.setCodeInfo(codeInfo);
				stock.setStockName(TradeETFrengouView.this.mEtfCodeInfoQuery.getStockName());
				if(null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeInfoLoaded(stock);
				}
			}

			@Override
			public void doClear() {
				enable_price.setText("");
				entrustPriceEt.setText("");
				// Both queries are dropped, so getExchangeType and getStockName return null until
				// another code resolves.
				mEtfCodeInfoQuery = null;
				macsStockExQuery = null;
				if(null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeChanged();
				}
			}
		});
	}

	@Override
	public void setCodeType(String mCodeType) {

	}

	@Override
	public void setCode(String code) {
		linkageViewGroup.setCode(code);
	}

	@Override
	public String getExchangeType() {
		// The general quote query wins when both are set, because neither OnCodeChanged overload
		// clears the other field.
		if (macsStockExQuery != null) {
			return macsStockExQuery.getExchangeType();
		} else if (mEtfCodeInfoQuery != null) {
			return mEtfCodeInfoQuery.getExchangeType();
		}
        return null;
	}

	@Override
	public void setEnableAmount(String amount) {
	}

	@Override
	public void setKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.addEditViewListener(entrustPriceEt);
		keyBoard.addEditViewListener(linkageViewGroup.getEditText());
	}

	@Override
	public void doClearData(boolean keepCodeType) {
		linkageViewGroup.clear(keepCodeType);
		entrustPriceEt.setText("");
	}

	@Override
	public boolean validate() {
		// Checks run left to right and stop at the first failure, so a bad code skips the account
		// and amount checks and any message they would show.
		return linkageViewGroup.checkCode() && checkAccount() && checkAmount();
	}

	/**
	 * 验证
	 * 
	 * @return
	 */
	private boolean checkAmount() {
		String volume = entrustPriceEt.getText().toString();

		// A result of 0 means the amount passed; any other value is a string resource id shown as
		// a toast.
		int errorMsgId = TradeValidator.validateAmount(volume);
		if (errorMsgId != 0) {
			showToast(errorMsgId);
			return false;
		}
		return true;
	}

	@Override
	public String getStockName() {
		if (macsStockExQuery != null) {
			return macsStockExQuery.getStockName();
		} else if (mEtfCodeInfoQuery != null) {
			return mEtfCodeInfoQuery.getStockName();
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
		entrustPriceEt.setText(amount);
	}

	@Override
	public String getAmount() {
		// An empty field is reported as "0", so an untouched field gives "0" here and in both
		// confirmation outputs rather than a blank.
		String str = entrustPriceEt.getText().toString();
		if (TextUtils.isEmpty(str)) {
			str = "0";
		}
		return str ;
	}

	@Override
	public String getPrice() {
		// The price is always the fixed string "1", whatever amount was entered.
		return "1";
	}

	@Override
	public String getSubmitConfirmMessage() {
		String str = "股票代码：" + linkageViewGroup.getCode();
		str = str + "\n股票名称:" + linkageViewGroup.getName();
		str = str + "\n股东账号:" + getStockAccount();
		str = str + "\n认购金额:" + getAmount();
		return str;
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		// Rows are added in a fixed order: account, name, code, then amount.
		ArrayList<MiddleListMenuItem> list = new ArrayList();

		MiddleListMenuItem item = new MiddleListMenuItem("股东代码", getStockAccount());
		list.add(item);

		item = new MiddleListMenuItem("证券名称", linkageViewGroup.getName());
		list.add(item);

		item = new MiddleListMenuItem("证券代码", linkageViewGroup.getCode());
		list.add(item);

		item = new MiddleListMenuItem("认购金额", getAmount());
		list.add(item);

		return list;
	}

}
