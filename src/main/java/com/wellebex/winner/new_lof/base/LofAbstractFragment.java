/*
 * Drives the base LOF subscribe/redeem entry screen, which has an account selector, a code field,
 * a quantity field, NAV and price text, and a holdings list. onCreateContentView looks up every
 * view, and when Tools.isDWZQ() it also builds an eligibility process whose continue callback
 * calls entrust(). onWellebexInitPage then wires the clicks, the custom soft keyboard, the text
 * watchers, the account picker and the holdings adapter, and sets isCreated last. Subclasses
 * supply entrust() and the listener fields before that init runs. The submit button is enabled
 * only while both the code field and the quantity field hold text.
 */
package com.wellebex.winner.new_lof.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.widget.nestedscrollview.HsNestedScrollView;
import com.wellebex.widget.nestedscrollview.MaxHeightRecyclerView;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.DwzqStockEligPrincipleProcess;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.query.recycler.OnItemMenuClickListener;
import com.wellebex.winner.trade.biz.query.recycler.TradeRecyclerViewAdapter;
import com.wellebex.winner.trade.biz.query.recycler.TradeTitleRecyclerView;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.TradeTextViewWatcher;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

/**
 * LOF申赎
 */
public class LofAbstractFragment extends AbstractBaseFragment implements View.OnClickListener {

	/**
	 * Hidden while the code search layout is shown. Its nested-scroll callback sets the maximum
	 * height of the holdings list.
	 */
	protected HsNestedScrollView entrustView;
	protected TextView accountText; //账号
	protected EditText codeEdit;
	protected HsTradeCodeSearchLayout searchLayout;
	protected TextView nameText;
	protected ImageView clearCodeImage;
	protected RelativeLayout valueEditLayout;
	protected TextView valueLabel;
	protected EditText valueEdit; //数量编辑框
	protected ImageView clearValueImage;
	protected TextView yesterdayNav;
	protected TextView currentPrice;
	protected LinearLayout enableLayout;
	protected TextView enableLabel;
	protected TextView enableTv;
	protected Button enableGetAll;
	protected Button submit;
	protected RelativeLayout codeEditLayout;
	/**
	 * Null until onWellebexInitPage creates it. Both edit fields are registered with it, and the
	 * same instance is handed to searchLayout.
	 */
	protected MySoftKeyBoard keyboard;
	protected TradeTitleRecyclerView recyclerView;

	/**
	 * Set to true only as the last step of onWellebexInitPage and back to false in onDestroyView,
	 * so it is true only while every view is wired.
	 */
	protected boolean isCreated = false;
	/**
	 * Assigned only when Tools.isDWZQ() is true and stays null otherwise, so callers must check it
	 * before use.
	 */
	protected StockEligPrincipleProcessSerevice stockEligPrincipleProcess;
	/**
	 * These three listeners are read once while the page is being set up. A subclass must assign
	 * them before onWellebexInitPage runs, or null is handed to the widgets.
	 */
	protected HsTradeCodeSearchLayout.CodeSearchLayoutListener codeSearchListener;
	/**
	 * The finish and cancel handlers set up in initPickerView read this field when clicked, after
	 * builder.build() has assigned it.
	 */
	protected OptionsPickerView<AccountBean> accountPickerView;
	protected TradeRecyclerViewAdapter adapter;
	protected OnItemMenuClickListener itemMenuClickListener;
	/**
	 * Passed to the picker builder once, in initPickerView, so it must be set before
	 * onWellebexInitPage.
	 */
	protected OptionsPickerView.OnOptionsSelectListener optionsSelectListener;


	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_lof, container, false);
		searchLayout = (HsTradeCodeSearchLayout) view.findViewById(R.id.layout_lof_code_search);
		entrustView = (HsNestedScrollView) view.findViewById(R.id.layout_lof_entrust_view);
		accountText = (TextView) view.findViewById(R.id.lof_account_selector);
		codeEditLayout = (RelativeLayout) view.findViewById(R.id.layout_lof_code_edit);
		codeEdit = (EditText) view.findViewById(R.id.edit_code_input);
		nameText = (TextView) view.findViewById(R.id.text_code_input_name);
		clearCodeImage = (ImageView) view.findViewById(R.id.image_clear_code);
		valueEditLayout = (RelativeLayout) view.findViewById(R.id.lof_value_edit_layout);
		valueLabel = (TextView) view.findViewById(R.id.label_value_input);
		valueEdit = (EditText) view.findViewById(R.id.edit_value_input);
		clearValueImage = (ImageView) view.findViewById(R.id.image_clear_value);
		yesterdayNav = (TextView) view.findViewById(R.id.text_lof_yesterday_nav);
		currentPrice = (TextView) view.findViewById(R.id.text_lof_current_price);
		enableLayout = (LinearLayout) view.findViewById(R.id.layout_enable);
		enableLabel = (TextView) view.findViewById(R.id.label_enable);
		enableTv = (TextView) view.findViewById(R.id.text_enable);
		enableGetAll = (Button) view.findViewById(R.id.btn_get_all);
		submit = (Button) view.findViewById(R.id.btn_lof_submit);
		recyclerView = (TradeTitleRecyclerView) view.findViewById(R.id.title_recycler_view_lof_hold);
		// A passed eligibility check calls goEntruest, which continues into the same entrust()
		// used for submitting. Cancelling does nothing.
		if (Tools.isDWZQ()) {
			stockEligPrincipleProcess = new DwzqStockEligPrincipleProcess(getContext(), new ContinueEntruest() {
				@Override
				public void goEntruest() {
					entrust();
				}

				@Override
				public void cancleElig() {

				}
			});
		}
		return view;
	}

	/**
	 * 提交委托
	 */
	protected void entrust() {
	}

	@Override
	protected void onWellebexInitPage() {
		accountText.setOnClickListener(this);
		codeEditLayout.setOnClickListener(this);
		clearCodeImage.setOnClickListener(this);
		valueEditLayout.setOnClickListener(this);
		clearValueImage.setOnClickListener(this);
		enableGetAll.setOnClickListener(this);
		submit.setOnClickListener(this);
		// The keyboard must exist before initCodeEdit and initValueEdit, because both register
		// their field with it.
		keyboard = new MySoftKeyBoard(getActivity(), 0);
		initCodeEdit();
		initValueEdit();
		initPickerView();
		initRecyclerView();
		// Whatever height the scroll view reports becomes the cap on the inner recycler, so the
		// holdings list scrolls within that height.
		entrustView.setNestedScrollListener(new HsNestedScrollView.NestedScrollListener() {
			@Override
			public void setNestedChildHeight(int height) {
				((MaxHeightRecyclerView) recyclerView.findViewById(R.id.trade_recycler_view)).setMaxHeight(height);
			}
		});
		isCreated = true;
	}

	@Override
	public void onDestroyView() {
		isCreated = false;
		// A null token removes every pending callback and message, so nothing posted earlier runs
		// against destroyed views.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		int value = v.getId();
		// 选择账号
		if (value == R.id.lof_account_selector) {
			// The picker is shown only when it is not already open, so repeated taps do not stack
			// it.
			if (accountPickerView != null && !accountPickerView.isShowing()) {
				accountPickerView.show(80);
			}
		} else if (v.getId() == R.id.layout_lof_code_edit) {
			// A tap anywhere in the row is forwarded to the edit text as a synthetic ACTION_UP, so
			// the whole row acts like a tap on the field.
			codeEdit.dispatchTouchEvent(
					MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
							codeEdit.getLeft(), codeEdit.getTop(), 0));
		} else if (v.getId() == R.id.lof_value_edit_layout) {
			valueEdit.dispatchTouchEvent(
					MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
							valueEdit.getLeft(), valueEdit.getTop(), 0));
		} else if (value == R.id.image_clear_code) {
			// Clearing the code also clears the quantity, through reset().
			reset();
		} else if (value == R.id.image_clear_value) {
			clearBalance();
		}
	}

	/**
	 * 代码输入框、搜索框
	 */
	private void initCodeEdit() {
		codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon appears only when the field has focus and is not empty. Losing
				// focus always hides it.
				if (hasFocus && !Tools.isEmpty(codeEdit.getText().toString())) {
					clearCodeImage.setVisibility(View.VISIBLE);
				} else {
					clearCodeImage.setVisibility(View.INVISIBLE);
				}
			}
		});
		// On each text change the size listener recomputes whether submit is enabled.
		TradeTextViewWatcher codeEditWatchHelper = new TradeTextViewWatcher(3, 6);
		codeEditWatchHelper.setTextSizeListener(new TextSizeListener() {
			@Override
			public void handler(CharSequence s) {
				setSubmitEnable();
			}
		});
		codeEdit.addTextChangedListener(codeEditWatchHelper);
		searchLayout.setKeyBoard(keyboard);
		// codeSearchListener is read only here, so assigning it later has no effect on the search
		// layout.
		searchLayout.setCodeSearchLayoutListener(codeSearchListener);
		keyboard.setSoftKeyBoardListener(new MySoftKeyBoard.SoftKeyBoardListener() {
			@Override
			public void onTouchListener(View view, MotionEvent motionEvent) {
			}

			@Override
			public boolean onInputTextListener(String inputText) {
				// Input is treated as consumed (true) whenever the code field has focus, even when
				// no search opens. For example, "16" opens the search with "16" and hides the
				// entrust view, but seven characters open nothing. The search also opens only if
				// the layout is currently GONE.
				if (codeEdit.hasFocus()) {
					if (!TextUtils.isEmpty(inputText) && inputText.length() <= 6) {
						if (searchLayout.getVisibility() == View.GONE) {
							entrustView.setVisibility(View.GONE);
							searchLayout.show(inputText);
						}
					}
					return true;
				}
				return false;
			}
		});
		keyboard.addEditViewListener(codeEdit);
	}

	/**
	 * 申购份额/赎回数量
	 */
	private void initValueEdit() {
		valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Same rule as the code field: the icon is visible only with focus and text.
				if (hasFocus && !Tools.isEmpty(valueEdit.getText().toString())) {
					clearValueImage.setVisibility(View.VISIBLE);
				} else {
					clearValueImage.setVisibility(View.INVISIBLE);
				}
			}
		});
		valueEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// After any edit the icon follows whether the field is empty, regardless of focus,
				// and submit is re-evaluated.
				if (s.length() > 0) {
					clearValueImage.setVisibility(View.VISIBLE);
				} else {
					clearValueImage.setVisibility(View.INVISIBLE);
				}
				setSubmitEnable();
			}
		});
		keyboard.addEditViewListener(valueEdit);
	}

	/**
	 * 账户选择器
	 */
	private void initPickerView() {
		OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getActivity(), optionsSelectListener);
		builder.setContentTextSize(17)
				.setLineSpacingMultiplier(2)
				.setLayoutRes(R.layout.trade_account_pickerview, new CustomListener() {
					@Override
					public void customLayout(View view) {
						// The custom layout's finish button hands the selection back through
						// returnData, and cancel dismisses the picker. Outside taps are set not to
						// cancel, so these buttons are the way to close it.
						final TextView tvSubmit = (TextView) view.findViewById(R.id.account_finish);
						final TextView ivCancel = (TextView) view.findViewById(R.id.account_cancel);

						tvSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								accountPickerView.returnData(v);
							}
						});
						ivCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								accountPickerView.dismiss();
							}
						});
					}
				})
				.isDialog(true)
				.setOutSideCancelable(false);
		accountPickerView = builder.build();
	}

	/**
	 * 持仓列表
	 */
	private void initRecyclerView() {
		adapter = new TradeRecyclerViewAdapter(getContext());
		recyclerView.setAdapter(adapter);
		// itemMenuClickListener is read only once, here, when the recycler is set up.
		recyclerView.setOnItemMenuClickListener(itemMenuClickListener);
	}

	/**
	 * 清空代码
	 */
	protected void clearCode() {
		// The clear icon is hidden explicitly because the code field has no watcher that tracks
		// emptiness. NAV and price go back to "--".
		codeEdit.setText("");
		nameText.setText("");
		clearCodeImage.setVisibility(View.INVISIBLE);
		yesterdayNav.setText("--");
		currentPrice.setText("--");
	}

	/**
	 * 清空数量
	 */
	protected void clearBalance() {
		// valueEdit's watcher reacts to this empty text by hiding the clear icon and disabling
		// submit.
		valueEdit.setText("");
	}

	/**
	 * 清空代码和数量
	 */
	protected void reset() {
		clearCode();
		clearBalance();
	}

	/**
	 * 设置提交按钮是否enable
	 */
	void setSubmitEnable() {
		// Only checks that both fields are non-empty, with no number or length validation. For
		// example, code "16" with an empty quantity gives disabled, and once both hold text it is
		// enabled.
		submit.setEnabled(!(Tools.isEmpty(codeEdit.getText().toString())
				|| Tools.isEmpty(valueEdit.getText().toString())));
	}

	/**
	 * 搜索框是否显示
	 */
	public boolean isKeyboardShow() {
		// Reports the search layout's visibility, not the keyboard's: INVISIBLE and GONE both
		// return false.
		return this.searchLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the fragment.
	 * onDestroyView clears it.
	 */
	protected Handler handler = new Handler();
}
