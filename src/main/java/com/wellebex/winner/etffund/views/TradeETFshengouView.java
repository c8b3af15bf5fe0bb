/*
 * Builds the other ETF order form on the same layout as its sibling view: a code-lookup group plus
 * an amount field, wired to the lookup group's resolve and clear callbacks. A resolved code from
 * either query type is stored, selects the stock account by exchange type, refreshes money and is
 * forwarded as a Stock to the optional status listener. The getters derive the exchange type and
 * name from the stored queries and the order values from the amount field. Here the price reported
 * for the order equals the entered amount, and amount errors open a dialog instead of a toast.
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
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.newstock.entity.StockType;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeValidator;
import com.wellebex.winner.trade.views.LinkageViewGroup;

import java.util.ArrayList;

public class TradeETFshengouView extends TradeETFAbstractView {
	/**
	 * Public so outside code can reach the lookup group directly; the same instance is set up in
	 * loadViews.
	 */
	public LinkageViewGroup linkageViewGroup;

	private MacsStockExQuery macsStockExQuery;
	/**
	 * Filled by the ETF overload of OnCodeChanged; getExchangeType and getStockName consult it
	 * only when the general quote query is null.
	 */
	private EtfCodeInfoQuery mEtfCodeInfoQuery;

	public EditText entrustAmountEt;

	private TextView enable_price;

	public TradeETFshengouView(Context context) {
		super(context);
	}

	public TradeETFshengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void loadViews() {
		super.loadViews();
		inflate(getContext(), R.layout.etf_shengou_view, this);
		enable_price = (TextView) findViewById(R.id.enable_price);
		entrustAmountEt = (EditText) findViewById(R.id.price_amount);
		linkageViewGroup = (LinkageViewGroup) findViewById(R.id.LinkedGroup);
		linkageViewGroup.setCodeLabel("申购代码");
		linkageViewGroup.setNameLabel("股票名称");

		// The inherited refreshText field is pointed at the available-price label, which both
		// clear paths empty.
		refreshText = enable_price;
		linkageViewGroup.setStatusChangedListener(new LinkageViewGroup.StatusChangedListener() {

			@Override
			public void OnCodeChanged(MacsStockExQuery macsStockExQuery) {
				TradeETFshengouView.this.macsStockExQuery = macsStockExQuery;
				// Account selection and the money refresh happen before the listener is told about
				// the new stock.
				selectStockAccountByType(TradeETFshengouView.this.macsStockExQuery
						.getExchangeType());
				refreshMoney();
				// 设置当前选中股票的信息
				Stock stock = new Stock();
				// The stock type is cast to int for CodeInfo, while the ETF overload below sets
				// only the code.
				stock.setCodeInfo(new CodeInfo(TradeETFshengouView.this.macsStockExQuery
						.getStockCode(),
						(int) TradeETFshengouView.this.macsStockExQuery.getStockType()));
				stock.setStockName(TradeETFshengouView.this.macsStockExQuery.getStockName());
				if(null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeInfoLoaded(stock);
				}
			}

			@Override
			public void OnCodeChanged(EtfCodeInfoQuery etfInfoQuery) {
				TradeETFshengouView.this.mEtfCodeInfoQuery = etfInfoQuery;
				selectStockAccountByType(TradeETFshengouView.this.mEtfCodeInfoQuery.getExchangeType());
				refreshMoney();
				Stock stock = new Stock();
                CodeInfo info = new CodeInfo();
                info.setCode(TradeETFshengouView.this.mEtfCodeInfoQuery.getStockCode());

				stock.setCodeInfo(info);
				stock.setStockName(TradeETFshengouView.this.mEtfCodeInfoQuery.getStockName());
				if(null != mStatusChangedListener) {
					mStatusChangedListener.OnCodeInfoLoaded(stock);
				}
			}

			@Override
			public void doClear() {
				enable_price.setText("");
				entrustAmountEt.setText("");
				// Dropping both queries makes getExchangeType and getStockName return null until
				// the next resolved code.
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
		// When both queries are set, the general one is preferred, since neither callback clears
		// the other.
		if (macsStockExQuery != null) {
			return macsStockExQuery.getExchangeType();
		}
		else if (mEtfCodeInfoQuery != null) {
			return mEtfCodeInfoQuery.getExchangeType();
		}
        return null;
	}
	
	@Override
	public void setEnableAmount(String amount) {
	}

	@Override
	public void setKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.addEditViewListener(entrustAmountEt);
		keyBoard.addEditViewListener(linkageViewGroup.getEditText());
	}

	@Override
	public void doClearData(boolean keepCodeType) {
		linkageViewGroup.clear(keepCodeType);
		// Unlike the lookup group's own clear callback, this path also receives keepCodeType,
		// which is passed through to the group.
		enable_price.setText("");
		entrustAmountEt.setText("");
	}

	@Override
	public boolean validate() {
		// Short-circuit order: a code failure skips the account check, and an account failure
		// skips the amount check and its dialog.
		return linkageViewGroup.checkCode() && checkAccount() && checkAmount();
	}

	/**
	 * 验证
	 * 
	 * @return
	 */
	protected boolean checkAmount() {
		String volume = entrustAmountEt.getText().toString();

		int errorMsgId = TradeValidator.validateAmount(volume);
		if (errorMsgId != 0) {
			
			// The error id is resolved to text through the application context and shown in a
			// dialog on this view's context.
			TradeDialogUtils.showCommonSelectDialog(getContext(), HsConfiguration.getInstance().getContext().getString(errorMsgId));
			return false;
		}
		return true;
	}

	@Override
	public String getStockName() {
		if (macsStockExQuery != null) {
			return macsStockExQuery.getStockName();
		}
		else if (mEtfCodeInfoQuery != null) {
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
		entrustAmountEt.setText(amount);
	}

	@Override
	public String getAmount() {
		// An empty field becomes "0", for example "" returns "0", so getPrice also yields "0"
		// then.
		String str = entrustAmountEt.getText().toString();
		if (TextUtils.isEmpty(str)) {
			str = "0";
		}
		return str;
	}

	@Override
	public String getPrice() {
		// The price mirrors the amount text, so a field holding "500" gives "500" for both.
		return getAmount();
	}

	@Override
	public String getSubmitConfirmMessage() {
		String str = "股票代码：" + linkageViewGroup.getCode();
		str = str + "\n股票名称:" + linkageViewGroup.getName();
		str = str + "\n股东账号:" + getStockAccount();
		str = str + "\n申购数量:" + getAmount();
		return str;
	}

	@Override
	public ArrayList getSubmitConfirmMsg() {
		// Rows are added in a fixed order: account, name, code, then quantity.
		ArrayList<MiddleListMenuItem> list = new ArrayList();

		MiddleListMenuItem item = new MiddleListMenuItem("股东代码", getStockAccount());
		list.add(item);

		item = new MiddleListMenuItem("证券名称", linkageViewGroup.getName());
		list.add(item);

		item = new MiddleListMenuItem("证券代码", linkageViewGroup.getCode());
		list.add(item);

		item = new MiddleListMenuItem("委托数量", getAmount());
		list.add(item);

		return list;
	}

}
