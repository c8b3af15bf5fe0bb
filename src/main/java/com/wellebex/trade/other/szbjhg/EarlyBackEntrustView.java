/*
 * Builds the early-buyback form: product code and name, available and entrust amounts, a date
 * field, and an order checkbox. The date field takes no soft keyboard input and starts from
 * TradeTools.getTomoDate(). isCheck switches between reservation mode, which shows the date row
 * with reservation labels, and early mode, which hides the row with early-buyback labels. check
 * requires a product code and a valid amount, and reset restores the default date.
 */
package com.wellebex.trade.other.szbjhg;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

/**
 * 提前购回委托界面
 */
public class EarlyBackEntrustView extends TradeEntrustMainView {

	private TableRow dateRow;
	private EditText productCode;
	private EditText productName;
	private EditText enableBalance;
	private EditText entrustBalance;
	private EditText dateChoose;
	private TextView enableLabel;
	private TextView entrustLabel;
	private CheckBox isOrder;

	public EarlyBackEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EarlyBackEntrustView(Context context) {
		super(context);
	}

	/*
	 * 初始化view
	 */
	@Override
	protected void init() {
		super.init();
		dateRow = (TableRow) findViewById(R.id.date_row);
		productCode = (EditText) findViewById(R.id.product_code_et);
		productName = (EditText) findViewById(R.id.product_name);
		enableBalance = (EditText) findViewById(R.id.enable_back_balance);
		entrustBalance = (EditText) findViewById(R.id.order_back_balance);
		dateChoose = (EditText) findViewById(R.id.order_date);
		enableLabel = (TextView) findViewById(R.id.enable_label);
		entrustLabel = (TextView) findViewById(R.id.entrust_label);

		// TYPE_NULL keeps the soft keyboard from opening, so the date is not typed in by hand.
		dateChoose.setInputType(InputType.TYPE_NULL); // disable soft input
		dateChoose.setText(TradeTools.getTomoDate());
		isOrder = (CheckBox) findViewById(R.id.isorder);
		// Only the entrust amount is tied to the soft keyboard.
		bindSoftKeyBoard(entrustBalance);
	}

	/*
	 * 获取布局文件
	 */
	@Override
	protected int inflateLayout() {
		return R.layout.early_back_entrust_view;
	}

	@Override
	public TableRow getTableRow(Label label) {
		if (Label.date == label) {
			return dateRow;
		}
		return super.getTableRow(label);
	}

	@Override
	public TextView getView(Label label) {
		// Unmapped labels give null here instead of reaching the base class, unlike getLable and
		// getCheckBox.
		TextView view = null;
		if (Label.code == label) {
			view = productCode;
		} else if (Label.name == label) {
			view = productName;
		} else if (Label.enable_balance == label) {
			view = enableBalance;
		} else if (Label.amount == label) {
			view = entrustBalance;
		} else if (Label.date == label) {
			view = dateChoose;
		}
		return view;
	}

	@Override
	public CheckBox getCheckBox(Label label) {
		if (Label.flag == label) {
			return isOrder;
		}
		return super.getCheckBox(label);
	}

	@Override
	public TextView getLable(Label label) {
		TextView view = null;
		if (Label.enable_balance == label) {
			view = enableLabel;
		} else if (Label.amount == label) {
			view = entrustLabel;
		} else {
			view = super.getLable(label);
		}
		return view;
	}

	/*
	 * 校验页面条件
	 */
	@Override
	public boolean check() {
		if (Tools.isTrimEmpty(productCode.getText().toString())) {
			Tools.showToast("产品信息不能为空");
			return false;
		}
		if (!checkDouble(entrustBalance)) {
			Tools.showToast("委托金额错误，请检查");
			return false;
		}
		return super.check();
	}

	/*
	 * 重置页面输入
	 */
	@Override
	public void reset() {
		// The date returns to the TradeTools.getTomoDate() value instead of being left empty.
		super.reset();
		productCode.setText("");
		productName.setText("");
		enableBalance.setText("");
		dateChoose.setText(TradeTools.getTomoDate());
		entrustBalance.setText("");
	}

	boolean mChecked = false;

	/**
	 * true shows the date row and the reservation labels ("可预约购回金额", "预约购回金额"); false hides the
	 * row with GONE, so it takes no space, and uses the early-buyback labels.
	 */
	public void isCheck(boolean isChecked) {
		if (isChecked) {
			dateRow.setVisibility(View.VISIBLE);
			enableLabel.setText("可预约购回金额");
			entrustLabel.setText("预约购回金额");
		} else {
			dateRow.setVisibility(View.GONE);
			enableLabel.setText("可提前购回金额");
			entrustLabel.setText("提前购回金额");
		}
	}
}
