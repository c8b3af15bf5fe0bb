/*
 * Margin trading order form that extends the market entrust form with repayment-method,
 * contract-number and amount-due rows. When repayment selection is enabled, the repayment spinner
 * chooses between automatic repayment (first item, contract row hidden) and a chosen contract.
 * loadData requests the contract list, the reply arrives in processOtherData and fills the
 * contract spinner, and picking a contract fills the amount due (and, for MARGIN_RQ, the stock
 * code). The type set through setType picks which request is sent and which reply fields supply
 * the amount. validate, doClearData and both confirmation builders read the spinners' shown and
 * enabled state.
 */
package com.wellebex.trade.general.securitiesmargin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.views.entrustview.TradeMarketEntrustView;

import java.util.ArrayList;

/**
 *
 * 融资融券委托界面
 */
public class TradeMarginEntrustView extends TradeMarketEntrustView {

	/** 担保品买入，融资买入 融券卖出 */
	public final static String MARGIN_RZ = "rz";
	/** 融券卖券还券 */
	public final static String MARGIN_RQ = "rq";

	private TextView mRepaymentLabelTV; // 还款方式标签

	private Spinner mRepaymentSP; // 还款方式

	private Spinner mContractSP; // 合约编号

	private TextView mContractLabelTV; // 合约标签

	private TextView mNeedAmount; // 需还金额

	private LinearLayout mRepaymentRow;// 还款方式

	private LinearLayout mContractRow;// 合约编号

	private LinearLayout mNeedAmountRow;

	private OnRepaymentItemSelectedListener onRepaymentItemSelectedListener;

	private ArrayAdapter<String> adapter;
	/**
	 * Serial number of the last picked contract, used to reselect it when a fresh contract list
	 * arrives.
	 */
	private String lastContractId;

	/**
	 * Must be set through setType before loadData or a contract selection, since both call equals
	 * on it.
	 */
	private String type;

	public TradeMarginEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeMarginEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeMarginEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void inflate(Context context) {
		inflate(context, R.layout.trade_margin_entrust_view, this);

		loadViews();

		mRepaymentRow = (LinearLayout) findViewById(R.id.repayment_row);
		mRepaymentLabelTV = (TextView) findViewById(R.id.repayment_label);
		mRepaymentSP = (Spinner) findViewById(R.id.repayment_sp);

		// 合约编号
		mContractRow = (LinearLayout) findViewById(R.id.contract_no_row);
		mContractLabelTV = (TextView) findViewById(R.id.contract_no_label);
		mContractSP = (Spinner) findViewById(R.id.contract_no_sp);
		// The contract spinner starts hidden and disabled, which isSystemRepayment reads as
		// automatic repayment.
		mContractSP.setVisibility(View.GONE);
		mContractSP.setEnabled(false);
		mContractSP.setPrompt("选择合约编号");

		// 需还金额
		mNeedAmountRow = (LinearLayout) findViewById(R.id.needamount_tablerow);
		mNeedAmount = (TextView) findViewById(R.id.needlamount);

		// With selection disabled here, the loadRepaymentData call below creates no adapter.
		// Callers must enable selection and call loadRepaymentData again before addRepaymentData.
		enableRepaymentMethodSelect(false);
		enableNeedAmount(false);

		loadRepaymentData();
	}

	public boolean ismEnableRepaymentMethodSelect() {
		return mEnableRepaymentMethodSelect;
	}

	/**
	 * Sets the flag that gates loadRepaymentData, addRepaymentData, loadData, getContratNo and the
	 * repayment lines of both confirmations. It only toggles row visibility, not the contract
	 * spinner's own state.
	 */
	public void enableRepaymentMethodSelect(boolean enable) {
		this.mEnableRepaymentMethodSelect = enable;
		if (enable) {
			mRepaymentRow.setVisibility(View.VISIBLE);
			mContractRow.setVisibility(View.VISIBLE);
		} else {
			mRepaymentRow.setVisibility(View.GONE);
			mContractRow.setVisibility(View.GONE);
		}
	}

	public void enableNeedAmount(boolean enable) {
		if (enable) {
			mNeedAmountRow.setVisibility(View.VISIBLE);
		} else {
			mNeedAmountRow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// A contract is required only while its spinner is both shown and enabled, that is, in
			// custom repayment.
			if (mContractSP.isShown() && mContractSP.isEnabled() && mContractSP.getSelectedItem() == null) {
				showToast("合约号不能为空！");
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 需还金额 是否显示
	 *
	 * @param hide
	 */
	public void hideNeedAmount(boolean hide) {
		if (hide) {
			mNeedAmountRow.setVisibility(View.GONE);
		} else {
			mNeedAmountRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 需还 方式 是否显示
	 *
	 * @param hide
	 */
	public void hideRepayment(boolean hide) {
		if (hide) {
			mRepaymentRow.setVisibility(View.GONE);
		} else {
			mRepaymentRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 需还合约 是否显示
	 *
	 * @param hide
	 */
	public void hideContractRow(boolean hide) {
		if (hide) {
			mContractRow.setVisibility(View.GONE);
		} else {
			mContractRow.setVisibility(View.VISIBLE);
		}
	}

	public void setmRepaymentLabel(String label) {
		mRepaymentLabelTV.setText(label);
	}

	public void setmRepaymentLabel1(String label) {
		mContractLabelTV.setText(label);
	}

	public void setNeelAmountLabel(String label) {
	}

	public void setNeedAmount(String needAmount) {
		mNeedAmount.setText(needAmount);
	}

	private String getNeedAmount() {
		return String.valueOf(mNeedAmount.getText());
	}

	/**
	 * Parses the displayed amount through StringUtils.toInteger, passing 0 as the fallback
	 * argument.
	 */
	public int getNeedAmountValue() {
		return StringUtils.toInteger(getNeedAmount(), 0);
	}

	public String getContratNo() {
		// Returns an empty string when selection is disabled; otherwise it returns the selected
		// serial number, which is null if the spinner holds no item.
		return mEnableRepaymentMethodSelect ? (String) mContractSP.getSelectedItem() : "";
	}

	public void loadRepaymentData() {
		if (mEnableRepaymentMethodSelect) {
			// A fresh adapter replaces any previous one, so repayment methods added earlier must
			// be added again.
			adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
			mRepaymentSP.setAdapter(adapter);
			mRepaymentSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Form data is cleared while the contract spinner still shows the previous
					// mode, so doClearData judges by the old repayment choice.
					doClearData(true);
					// ArrayAdapter item ids equal positions, so id 0 is the first method added;
					// any other position takes the custom branch.
					if (id == 0) {// 选择了系统自动还款
						mContractSP.setEnabled(false);
						mContractSP.setVisibility(View.GONE);
						hideContractRow(true);
						// Emptying the existing contract adapter leaves no stale contract to pick
						// if custom repayment is chosen again before a new reply.
						if (contractAdapter != null) {
							contractAdapter.clear();
							contractAdapter.notifyDataSetChanged();
						}
						if (onRepaymentItemSelectedListener != null) {
							onRepaymentItemSelectedListener.onFirstRepaymentSelected();
						}
					} else {// 选择了自定义还款
						hideContractRow(false);
						mContractSP.setEnabled(true);
						mContractSP.setVisibility(View.VISIBLE);
						if (onRepaymentItemSelectedListener != null) {
							onRepaymentItemSelectedListener.onSecondRepaymentSelected();
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	/**
	 * Needs loadRepaymentData to have run after selection was enabled; otherwise adapter is still
	 * null.
	 */
	public void addRepaymentData(String repaymentMethod) {
		if (mEnableRepaymentMethodSelect) {
			adapter.add(repaymentMethod);
		}

	}

	public void setOnRepaymentItemSelectedListener(OnRepaymentItemSelectedListener listener) {
		this.onRepaymentItemSelectedListener = listener;
	}

	public interface OnRepaymentItemSelectedListener {
		void onFirstRepaymentSelected();

		void onSecondRepaymentSelected();
	}

	private ArrayAdapter<String> contractAdapter;

	private void processCompactQuery(INetworkEvent event) {
		// The packet is final because the selection listener below keeps reading its rows after
		// this method returns.
		final TablePacket packet = new TablePacket(event.getMessageBody());
		int rowCount = packet.getRowCount();
		// An empty reply clears the previous contracts from the spinner.
		if (rowCount > 0) {
			contractAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);
			contractAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for (int i = 0; i < rowCount; i++) {
				packet.setIndex(i);
				contractAdapter.add(packet.getInfoByParam("serial_no"));
			}
			// post queues the spinner changes to run on the view's UI thread.
			post(new Runnable() {
				@Override
				public void run() {
					mContractSP.setAdapter(contractAdapter);

					// Reselects the previously chosen contract if its serial number is still in
					// the new list; otherwise the new adapter's default selection stands.
					if (lastContractId != null) {
						int index = contractAdapter.getPosition(lastContractId);
						if (index >= 0) {
							mContractSP.setSelection(index);
						}
					}

					mContractSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
							clearText(mNeedAmount);

							// The id equals the position in contractAdapter, which was filled in
							// packet row order, so this points the packet at the chosen contract's
							// row.
							packet.setIndex((int) id);
							lastContractId = packet.getInfoByParam("serial_no");

							String needAmount = null;
							if (type.equals(MARGIN_RZ)) {// 直接还款

								// For MARGIN_RZ the amount due comes from debit_balance_sell,
								// falling back to debit_balance when that is empty. The row is
								// shown only for a non-blank amount, but the text is set either
								// way.
								needAmount = packet.getInfoByParam("debit_balance_sell");
								if (Tools.isEmpty(needAmount)) {
									needAmount = packet.getInfoByParam("debit_balance");
								}
								if (!Tools.isTrimEmpty(needAmount)) {
									mNeedAmountRow.setVisibility(View.VISIBLE);
								}

								setNeedAmount(needAmount);
							}
							if (type.equals(MARGIN_RQ)) {// 直接还券
								needAmount = packet.getInfoByParam("ent_debit_amount");
								if (Tools.isEmpty(needAmount)) {
									needAmount = packet.getInfoByParam("debit_amount");
								}
								if (!Tools.isTrimEmpty(needAmount)) {
									mNeedAmountRow.setVisibility(View.VISIBLE);
								}
								// For MARGIN_RQ the stock code field is also filled from the
								// contract, followed by its ent_debit_amount or, if that is empty,
								// debit_amount.
								mCodeET.setText(packet.getInfoByParam("stock_code"));
								setNeedAmount(needAmount);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> adapterView) {
						}
					});
				}
			});
		} else {
			// The old adapter object stays attached and only its items are removed, while
			// lastContractId is kept for the next non-empty reply.
			post(new Runnable() {
				@Override
				public void run() {
					if (contractAdapter != null) {
						contractAdapter.clear();
						contractAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	protected void processOtherData(INetworkEvent event) {
		// Both contract-list replies, whichever one loadData requested, go to the same handler.
		if (706 == event.getFunctionId() || 720 == event.getFunctionId()) {
			processCompactQuery(event);
		}
	}


	public boolean loadData() {
		if (mEnableRepaymentMethodSelect) {
			// Stays 720 for any type other than MARGIN_RQ; query_type "0" is sent with either
			// function id.
			int functionId = 720;
			if (type.equals(MARGIN_RQ)) {
				functionId = 706;
			} else if (type.equals(MARGIN_RZ)) {
				functionId = 720;
			}
			TradeQuery query = new TradeQuery(112, functionId);
			query.setInfoByParam("query_type", "0");
			TradeRequestAPI.sendJYrequest(query, mHandler, false);
		}
		// Returns true even when nothing is sent because selection is disabled.
		return true;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 判断客户是否选择了自动还款
	 *
	 * @return
	 */
	public boolean isSystemRepayment() {
		// Automatic repayment is inferred from the contract spinner being hidden or disabled, not
		// from the repayment spinner's selection.
		return !mContractSP.isShown() || !mContractSP.isEnabled();

	}

	@Override
	public void doClearData(boolean isAutoRefreshData) {
		super.doClearData(isAutoRefreshData);
		if (isSystemRepayment()) {
			// When the repayment spinner shows the automatic-repayment text, the amount due is
			// left unchanged.
			if (mRepaymentSP != null && mRepaymentSP.getSelectedItem() != null && mRepaymentSP.getSelectedItem().toString().equals(this.getResources().getString(R.string.rr_huan_kuan_fang_shi_auto))) {
				return;
			} else {
				if (mRepaymentSP != null && mRepaymentSP.isShown()) {
					// If both the repayment spinner and the amount row are visible, the second
					// assignment wins and the amount reads "--".
					mNeedAmount.setText("0.00");
				}
				if (mNeedAmountRow != null && mNeedAmountRow.isShown()) {
					mNeedAmount.setText("--");
				}
			}
		}
	}

	@Override
	public String getSubmitConfirmMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append("股东代码：").append(getStockAccount());

		if (mEnableRepaymentMethodSelect) {
			// Position 1 gets the custom label followed directly by the contract number; every
			// other position is reported as automatic.
			if (mRepaymentSP.getSelectedItemPosition() == 1) {// 选择了自定义还款
				sb.append("\n还款方式：").append(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom)).append(getContratNo());
			} else {// 选择了系统自动还款
				sb.append("\n还款方式：").append(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
			}
		}
		if (!Tools.isTrimEmpty(getStockName())) {
			sb.append("\n证券名称：").append(getStockName());
		}
		sb.append("\n证券代码：").append(getCode());
		if (isPriceEditorShown() && mPriceET.isEnabled()) {
			sb.append("\n委托价格：").append(getPrice());
		}
		if (mEntrustPropRow.isShown() && mEntrustPropRow.isEnabled()) {
			sb.append("\n委托方式：").append(getEntrustPropName());
		}
		sb.append("\n委托数量：").append(getAmount());

		return sb.toString();
	}

	@Override
	public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
		ArrayList<MiddleListMenuItem> mMiddleListMenuItem = new ArrayList<MiddleListMenuItem>();
		// The stockholder account row appears only when the trade config has a current session,
		// whereas getSubmitConfirmMessage always includes it.
		if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession() != null) {
			mMiddleListMenuItem.add(new MiddleListMenuItem("股东代码", getStockAccount()));
		}
		if (mEnableRepaymentMethodSelect) {
			if (mRepaymentSP.getSelectedItemPosition() == 1) {// 选择了自定义还款
				mMiddleListMenuItem.add(new MiddleListMenuItem("还款方式", getResources()
						.getString(R.string.rr_huan_kuan_fang_shi_custom)));
				mMiddleListMenuItem.add(new MiddleListMenuItem("合约号", getContratNo()));
			} else {// 选择了系统自动还款
				mMiddleListMenuItem.add(new MiddleListMenuItem("还款方式", getResources()
						.getString(R.string.rr_huan_kuan_fang_shi_auto)));
			}
		}
		if (!Tools.isTrimEmpty(getStockName()))
			mMiddleListMenuItem.add(new MiddleListMenuItem("证券名称", getStockName()));
		mMiddleListMenuItem.add(new MiddleListMenuItem("证券代码", getCode()));
		if (isPriceEditorShown() && mPriceET.isEnabled()) {
			mMiddleListMenuItem.add(new MiddleListMenuItem("委托价格", getPrice()));
		}
		if (mEntrustPropRow.isShown() && mEntrustPropRow.isEnabled()) {
			mMiddleListMenuItem.add(new MiddleListMenuItem("委托方式", getEntrustPropName()));
			// 保护限价单
			if (isMarketTrade && mStock != null && Tools.isKcb(mStock.getCodeInfo())) {
				mMiddleListMenuItem.add(new MiddleListMenuItem("保护限价", getPrice()));
			}
		}
		mMiddleListMenuItem.add(new MiddleListMenuItem("委托数量", getAmount()));
		return mMiddleListMenuItem;
	}

}
