/*
 * Runs a manual subscription screen for a cash fund product. On setup it creates a
 * SubscribePresenter and asks for the client's cash product account. onCashRegResult needs at
 * least one row, status "0" and a fund code found in the configured credit_codes_filter text; only
 * then does it request available funds and fund quotes. Otherwise it calls showInfo, or disables
 * the button with a dialog. The quote reply fills the code spinner, and picking a code copies the
 * name, registrar and income fields from presenter.fundInfoMap. The submit button checks the input
 * locally, then a confirmation dialog calls manualSubscribe.
 */
package com.wellebex.trade.other.xinjinbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.IXJBSGView;
import com.wellebex.trade.other.xinjinbao.presenter.SubscribePresenter;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.regex.Pattern;

/*
 * @Description : 现金宝手工申购页面
 */


public class SubscribeByHandActivity extends XJBAbstractActivity implements IXJBSGView {
	private Spinner productCode;
	private EditText productName;
	private EditText regCompany;
	private EditText enableBalance;
	private EditText subsMoney;
	private EditText incomeRatio;
	private EditText incomeUnit;
	private EditText modifyDate;
	private EditText productState;
	private Button submit;
	/**
	 * Starts as "" so that showAlertDialog looks up "" in fundInfoMap when nothing has been
	 * selected yet.
	 */
	private String selectCode = "";
	private SubscribePresenter presenter;
	private View.OnClickListener OnSubmitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 校验代码和申购金额
			String selectCode = productCode.getAdapter().getCount() == 0 || productCode.getAdapter().getItem(0) == null ? ""
					: productCode.getAdapter().getItem(0).toString();
			if (Tools.isTrimEmpty(selectCode)) {
				Tools.showToast("代码不能为空");
			} else if(Tools.isTrimEmpty(getSubsBalance())){
				Tools.showToast("请输入申购金额");
			}else if(!Pattern.compile("^((0|[0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$").matcher(getSubsBalance()).matches()){
				Tools.showToast("请输入数字类型");
			}else{
				// The argument is unused, because showAlertDialog builds its own text.
				showAlertDialog("");
			}
		}

	};
	@Override
	protected void onSetContentView(Context context, ViewGroup mBody) {
		View.inflate(context, R.layout.xinjb_subscribe, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		presenter = new SubscribePresenter(this);
		productCode = (Spinner) this.findViewById(R.id.product_code);
		productName = (EditText) this.findViewById(R.id.product_name);
		regCompany = (EditText) this.findViewById(R.id.register_company);
		incomeRatio = (EditText) this.findViewById(R.id.income_ratio);
		incomeUnit = (EditText) this.findViewById(R.id.income_unit);
		modifyDate = (EditText) this.findViewById(R.id.modify_date);
		enableBalance = (EditText) this.findViewById(R.id.expland_money);
		subsMoney = (EditText) this.findViewById(R.id.subs_money);
		submit = (Button) this.findViewById(R.id.sign_agreement_btn);

		ScrollView rootLayout = (ScrollView) this.findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this,
				0);
		mSoftKeyBoardForEditText.init(rootLayout);
		mSoftKeyBoardForEditText.addEditViewListener(subsMoney);

		productCode.setAdapter(codeAdapter);
		submit.setOnClickListener(OnSubmitClickListener);
		productCode.setOnItemSelectedListener(itemSelectListener);
		//现金类产品户查询
		presenter.queryCashProductReg();
	}
	
	@Override
	public void onCashRegResult(TablePacket packet) {
		super.onCashRegResult(packet);
		CashProductRegQuery query = (CashProductRegQuery) packet;
		// No rows and a status other than "0" both end in showInfo.
		if(query.getRowCount()>0){
			String state = packet.getInfoByParam("ofcashacct_status");
			if(state.equals("0")){//现金类产品户状态
				String fundCode = packet.getInfoByParam("fund_code");
				String fundCompany = packet.getInfoByParam("fund_company");
				String creditCodes = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");
				// The filter test uses the packet's getFundCode(), while the quote request below
				// uses the fund_code parameter. contains is a substring match on the configured
				// string.
				boolean isCreditCodeIncluded = creditCodes.contains(query.getFundCode());// 判断当前基金是否属于信金保基金
				if (!isCreditCodeIncluded) {
					submit.setClickable(false);
					showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
				}else{					
					//查询资金可用
					presenter.queryBankCapital();
					//查询该客户可签约基金报价
					presenter.requestFundQuote(fundCode, fundCompany, presenter.quoteHandler);
				}
			}else{
				showInfo();
			}
		}else{
			showInfo();
		}
	}
	
	@Override
	public void onCodeResult(TablePacket packet) {}
	
	@Override
	public void onQuoteResult(INetworkEvent event) {
		super.onQuoteResult(event);
		codeAdapter.clear();
		// Only replies with this function id add codes. Any other reply leaves the list empty
		// after the clear above.
		if (event.getFunctionId() == 28494) {
			TablePacket tp = new TablePacket(event.getMessageBody());
			for (int i = 0; i < tp.getRowCount(); i++) {
				tp.setIndex(i);
				String fundCode = tp.getInfoByParam("fund_code");
				codeAdapter.add(fundCode);
			}
		}
		codeAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onStateResult(String state) {
		
	}

	private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The field is updated here, and showAlertDialog and the confirm action read it. Each
			// listed code must have an entry in presenter.fundInfoMap.
			selectCode = (String) parent.getAdapter().getItem(position);
			String exchangeName = presenter.fundInfoMap.get(selectCode).get("exchange_name");
			String productname = presenter.fundInfoMap.get(selectCode).get("fund_name");
			String incomeUnitStr = presenter.fundInfoMap.get(selectCode).get("income_unit");
			String modifyDateStr = presenter.fundInfoMap.get(selectCode).get("modify_date");
			String incomeRatioStr = presenter.fundInfoMap.get(selectCode).get("income_ratio");
			productName.setText(productname);
			regCompany.setText(exchangeName);
			incomeUnit.setText(incomeUnitStr);
			modifyDate.setText(modifyDateStr);
			incomeRatio.setText(incomeRatioStr);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	@Override
	public void showAlertDialog(String msg) {
		// Whatever msg is passed is replaced. A selected code with product info gets a
		// confirmation dialog; otherwise a fixed message is shown.
		if(presenter.fundInfoMap.get(selectCode)!=null){
			msg = new StringBuilder().append("产品代码：").append(selectCode).append("\n产品名称：")
					.append(productName.getText().toString()).append("\n申购金额：")
					.append(getSubsBalance()).append("\n\n确定要申购该产品吗？")
					.toString();
			TradeDialogUtils.showSimpleDialog(this, msg, new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					// The fund company is looked up again when the user confirms, so it matches
					// the code selected at that moment.
					String fundCompany = presenter.fundInfoMap.get(selectCode).get("fund_company");
					presenter.manualSubscribe(selectCode,fundCompany);
					dialog.dismiss();
				}
			});
		}else{
			TradeDialogUtils.showSimpleDialog(this, "您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品" , new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void setEnableBalance(String balance) {
		enableBalance.setText(balance);
	}
	
	@Override
	public String getSubsBalance() {
		return subsMoney.getText().toString();
	}

	@Override
	public void clearEdit() {
		subsMoney.getText().clear();
	}
}
