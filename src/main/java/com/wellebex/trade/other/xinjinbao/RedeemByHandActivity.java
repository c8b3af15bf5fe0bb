/*
 * Runs a manual redemption screen for a cash fund product. On setup it builds a RedeemPresenter
 * and asks for the client's cash product account. onCashRegResult checks that the account status
 * is "0" and that its fund code appears in the configured credit_codes_filter text, then requests
 * fund quotes. onQuoteResult fills the product code spinner from that reply. Picking a code fills
 * the name and registrar from presenter.fundInfoMap and queries the redeemable shares and the
 * redemption limit. The redeem button hands validation to the presenter, and the IRedeemView
 * methods here are how the presenter reads input and shows results.
 */
package com.wellebex.trade.other.xinjinbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundLimitQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.xinjinbao.presenter.IRedeemView;
import com.wellebex.trade.other.xinjinbao.presenter.RedeemPresenter;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

/*
 * @Description : 现金宝赎回
 */

public class RedeemByHandActivity extends XJBAbstractActivity implements IRedeemView{
	private Spinner productCode;
	private EditText productName;
	private EditText regCompany;
	private EditText redeemAvable;
	private Spinner redeemType;
	private EditText entrustAmount;
	private TextView redeemLimit;
	private Button cashRedeem;
	
	private RedeemPresenter presenter;

	/**
	 * The position in this array is the redeem mode: setRedeemMode stores the spinner position,
	 * and showAlertDialog turns getRedeemMode() back into a label. So 0 means "T+0赎回" and 1 means
	 * "非T+0赎回".
	 */
	private String[] redeemTypes = { "T+0赎回", "非T+0赎回" };
	private String selectCode;
	private ArrayAdapter<String> redeemTypeAdapter;
	
	private AdapterView.OnItemSelectedListener itemSelectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The spinner only holds fund code strings added in onQuoteResult, so the cast holds.
			// Every code in the list must already have an entry in presenter.fundInfoMap, or the
			// chained get calls fail.
			selectCode = (String) parent.getAdapter().getItem(position);
			String exchangeName = presenter.fundInfoMap.get(selectCode).get("exchange_name");
			String productname = presenter.fundInfoMap.get(selectCode).get("fund_name");
			String fundCompany = presenter.fundInfoMap.get(selectCode).get("fund_company");
			productName.setText(productname);
			regCompany.setText(exchangeName);
			//查询可赎回份额
			presenter.queryRedeemable(selectCode,fundCompany);
			
			//查询赎回限额
			FundLimitQuery query = new FundLimitQuery();
			// Selecting a product sends two requests: redeemable shares through the presenter, and
			// this limit query, whose reply goes to presenter.cashRegHandler.
			query.setFundCode(selectCode);
			query.setFundCompany(fundCompany);
			query.setClientType("!");
			query.setBusinessFlag("98");
			TradeRequestAPI.sendJYrequest(query, presenter.cashRegHandler);
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	private View.OnClickListener onRedeemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The presenter decides what happens next; it can read the typed amount back through
			// getEntrustAmount.
			presenter.validateRedeemInput();
		}
	};
	
	private void initData() {
		//现金类产品户查询
		presenter.queryCashProductReg();
	}
	
	@Override
	protected void onSetContentView(Context context, ViewGroup mBody) {
		View.inflate(context, R.layout.xinjb_redeem, getMainLayout());
	}
	
	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		
		presenter = new RedeemPresenter(this);
		// The account query goes out before the views are looked up. Its handler, onCashRegResult,
		// uses redeemType and cashRedeem, so those fields must be assigned by the time the reply
		// is handled.
		initData();
		productCode = (Spinner) this.findViewById(R.id.product_code);
		productName = (EditText) this.findViewById(R.id.product_name);
		regCompany = (EditText) this.findViewById(R.id.register_company);
		redeemAvable = (EditText) this.findViewById(R.id.annualized_return);
		redeemType = (Spinner) this.findViewById(R.id.redeem_type);
		entrustAmount = (EditText) this.findViewById(R.id.entrust_amount);
		redeemLimit = (TextView) this.findViewById(R.id.person_up_limit);
		cashRedeem = (Button) this.findViewById(R.id.redeem_btn);
		
		ScrollView rootLayout = (ScrollView) this.findViewById(R.id.sv);
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this,0);
		mSoftKeyBoardForEditText.init(rootLayout);
		mSoftKeyBoardForEditText.addEditViewListener(entrustAmount);
		
		//设置下拉框list数据
		productCode.setAdapter(codeAdapter);
		
		cashRedeem.setOnClickListener(onRedeemClickListener);
		productCode.setOnItemSelectedListener(itemSelectListener);
	}
	
	@Override
	public void onCashRegResult(TablePacket packet) {
		super.onCashRegResult(packet);
		// The type spinner is given the two labels and the listener before the status check, so it
		// is populated even on the path that closes the screen.
		redeemTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, redeemTypes);	
		redeemTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		redeemType.setAdapter(redeemTypeAdapter);
		redeemTypeAdapter.notifyDataSetChanged();
		redeemType.setOnItemSelectedListener(onTypeSelectedListener);
		
		String state = packet.getInfoByParam("ofcashacct_status");
		if(state.equals("0")){//现金类产品户状态
			CashProductRegQuery query = (CashProductRegQuery) packet;
			String code = query.getFundCode();
			String creditCodes = HsConfiguration.getInstance().getParamConfig().getConfig("credit_codes_filter");// 信金保基金代码列表
			// contains is a substring test on the whole configured string. For example, code "123"
			// passes if the list text contains "123" anywhere.
			boolean isCreditCodeIncluded = creditCodes.contains(code);// 判断当前基金是否属于信金保基金
			if(!isCreditCodeIncluded){
				cashRedeem.setClickable(false);
				// The text passed here is not what the user sees: the override below either builds
				// its own confirmation or shows a fixed message, depending on fundInfoMap.
				showAlertDialog("您已签约其他现金类产品，如需签约信金保的货币基金，请先解除已签约现金类产品");
			}else{				
				//初始化赎回模式
				redeemTypeAdapter = cloneAdapter();
				redeemType.setAdapter(redeemTypeAdapter);
				for (int i = 0; i < redeemTypes.length; i++) {
					redeemTypeAdapter.add(redeemTypes[i]);
				}
				redeemTypeAdapter.notifyDataSetChanged();
				redeemType.setOnItemSelectedListener(onTypeSelectedListener);
				String fundCode = packet.getInfoByParam("fund_code");
				String fundCompany = packet.getInfoByParam("fund_company");
				//查询该客户可签约基金报价
				presenter.requestFundQuote(fundCode, fundCompany, presenter.quoteHandler);
			}
		}else{
			// With any status other than "0", confirming this dialog closes the screen.
			TradeDialogUtils.showSimpleDialog(this, "您暂未有签约的代码", new CommonSelectDialog.OnDialogClickListener() {
				
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					finish();
					dialog.dismiss();
				}
			});
		}
	}
	
	@Override
	public void onQuoteResult(INetworkEvent event) {
		super.onQuoteResult(event);
		codeAdapter.clear();
		// Only a reply with this function id fills the list. Any other reply leaves it empty,
		// because it was cleared just above.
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

	@Override
	public void onRedeemAvable(String redeemable) {
		redeemAvable.setText(redeemable);
	}
	
	@Override
	public String getEntrustAmount() {
		return entrustAmount.getText().toString();
	}
	
	@Override
	public void showToast(String tip) {
		Tools.showToast(tip);
	}
	@Override
	public void showAlertDialog(String msg) {
		// The confirmation is shown only when the current selection has product info. The dialog
		// displays presenter.fundCode, while submitRedeem receives selectCode.
		if(presenter.fundInfoMap.get(selectCode)!=null){			
			msg = "产品代码: "+presenter.fundCode+'\n'
					+"产品名称: "+productName.getText().toString()+'\n'
					+"赎回方式: "+redeemTypeAdapter.getItem(presenter.getRedeemMode())+'\n' 
					+"赎回份额: "+getEntrustAmount()+'\n'+'\n'
					+"确定要赎回吗？";
			TradeDialogUtils.showSimpleDialog(this, msg, new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
					String fundCompany = presenter.fundInfoMap.get(selectCode).get("fund_company");
					// The redemption is sent only after the user confirms, using the fund company
					// stored for the selected code at that moment.
					presenter.submitRedeem(selectCode,fundCompany);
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
	public void showFundLimit(String fundLimit) {
		redeemLimit.setText(fundLimit);
	}
	
	@Override
	public void clearEdit() {
		entrustAmount.getText().clear();
	}
	
	@Override
	public void refreshRedeem() {
		// This re-runs the redeemable-share query for the current selection, so a code must
		// already be selected and present in fundInfoMap.
		String fundCompany = presenter.fundInfoMap.get(selectCode).get("fund_company");
		presenter.queryRedeemable(selectCode,fundCompany);
	}

	@Override
	public String getAdapterItem() {
		// Returns the first item of the list, not the selected one, and "" when the list is empty
		// or that item is null.
		Object item = productCode.getAdapter().getCount() == 0 ? null : productCode.getAdapter().getItem(0);
		if (item == null) {
			return "";
		}
		return item.toString();
	}
	
	private AdapterView.OnItemSelectedListener onTypeSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			presenter.setRedeemMode(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
}
