/*
 * Builds and drives a trade-entry form with a shareholder-account picker, a code field, an amount
 * field and an available-amount display, for subclasses to reuse by overriding labels and the
 * entrust property. onCreateContentView only binds views; onWellebexInitPage then creates the
 * DebtToEquityPresenter, wires the custom keyboard, search panel and watchers, and starts the
 * account load. The presenter calls back through the DebtToEquityViewAction methods, and most of
 * these post their UI changes through the shared handler. A submit runs checkEntrustParam, then a
 * confirmation dialog, then presenter.entrust, and showEntrustResultDialog reports the outcome.
 * The account text field is the only place the selected account is kept; getCurrentStockAccount
 * reads it back from there.
 */
package com.wellebex.trade.other.zhuanguhuishou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.wellebex.common.utils.FormatUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.widget.pickerview.CustomListener;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.business.base.AbstractBaseFragment;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.viewprotect.ViewProtectUtils;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.AccountBean;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.model.TradeTextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.HsTradeCodeSearchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description:转股
 */
public class DebtToEquityFragment extends AbstractBaseFragment implements
		DebtToEquityViewAction {
	/**
	 * Search panel for codes, fed by codeKeyboard input; it is hidden on cancel, on clear and when
	 * an item is picked.
	 */
	protected HsTradeCodeSearchLayout searchLayout;
	protected TextView accountText;

	protected RelativeLayout codeEditLayout;
	protected TextView codeLabel;
	protected EditText codeEdit;
	protected TextView codeNameText;
	protected ImageView clearCodeImage;

	protected RelativeLayout valueEditLayout;
	protected TextView valueLabel;
	protected EditText valueEdit;
	protected ImageView clearValueImage;

	protected LinearLayout enableLayout;
	protected TextView enableLabel;
	protected TextView enableTv;
	protected Button enableGetAll;
	protected Button submit;

	/**
	 * Null until onWellebexInitPage runs; getCurrentStock, getAccounts and onDestroy dereference
	 * it without a check.
	 */
	private DebtToEquityPresenter mPresenter;
	protected OptionsPickerView<AccountBean> accountPickerView;

	protected OptionsPickerView.OnOptionsSelectListener optionsSelectListener;

	protected MySoftKeyBoard codeKeyboard;

	/**
	 * Created with the fragment, so posted runnables run on that thread's looper; onDestroy drops
	 * any still pending.
	 */
	protected Handler handler = new Handler();
	protected HsTradeCodeSearchLayout.CodeSearchLayoutListener codeSearchListener;
	/**
	 * One listener dispatches every clickable view by id, so each new clickable view needs both a
	 * branch here and a setOnClickListener call in onCreateContentView.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.accountText) {
				if (accountPickerView != null
						&& !accountPickerView.isShowing()) {
					accountPickerView.show(Gravity.BOTTOM);
				}
			} else if (i == R.id.codeEditLayout) {
				simulateAClick(codeEdit);
			} else if (i == R.id.valueEditLayout) {
				simulateAClick(valueEdit);
			} else if (i == R.id.clearCodeImage) {
				clear();
			} else if (i == R.id.clearValueImage) {
				clearValue();
			} else if (i == R.id.submit) {
				// Repeated quick taps on submit are ignored. The keyboard is closed before
				// validation runs and before the confirmation dialog opens.
				if (!ViewProtectUtils.isFastDoubleClick(v.getId())) {
					if (codeKeyboard.isShowing()) {
						codeKeyboard.dismiss();
					}
					if (checkEntrustParam()) {
						showEntrustConfirmDialog();
					}
				}
			} else if (i == R.id.enableGetAll) {
				// Copies the available amount into the amount field. Empty text and the "--"
				// placeholder set by clearEnableAmount are skipped. Commas are stripped so
				// checkEntrustParam can parse the value: "1,200" becomes "1200".
				String numString = getViewText(enableTv);
				if (Tools.isEmpty(numString) || "--".equals(numString)) {
					return;
				}
				numString = numString.replace(",", "");
				valueEdit.setText(numString);
				// Puts the cursor after the copied digits.
				valueEdit.setSelection(numString.length());
			}

		}
	};

	@Override
	protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_debt_to_equity, container, false);
		searchLayout = (HsTradeCodeSearchLayout) view.findViewById(R.id.codeSearchLayout);
		accountText = (TextView) view.findViewById(R.id.accountText);
		accountText.setOnClickListener(onClickListener);

		codeEditLayout = (RelativeLayout) view.findViewById(R.id.codeEditLayout);
		codeLabel = (TextView) view.findViewById(R.id.codeLabel);
		codeEdit = (EditText) view.findViewById(R.id.codeEdit);
		codeNameText = (TextView) view.findViewById(R.id.codeNameText);
		clearCodeImage = (ImageView) view.findViewById(R.id.clearCodeImage);
		codeEditLayout.setOnClickListener(onClickListener);
		clearCodeImage.setOnClickListener(onClickListener);

		valueEditLayout = (RelativeLayout) view.findViewById(R.id.valueEditLayout);
		valueLabel = (TextView) view.findViewById(R.id.valueLabel);
		valueEdit = (EditText) view.findViewById(R.id.valueEdit);
		clearValueImage = (ImageView) view.findViewById(R.id.clearValueImage);
		valueEditLayout.setOnClickListener(onClickListener);
		clearValueImage.setOnClickListener(onClickListener);

		enableLayout = (LinearLayout) view.findViewById(R.id.enableLayout);
		enableLabel = (TextView) view.findViewById(R.id.enableLabel);
		enableTv = (TextView) view.findViewById(R.id.enableTv);
		enableGetAll = (Button) view.findViewById(R.id.enableGetAll);
		enableGetAll.setOnClickListener(onClickListener);

		submit = (Button) view.findViewById(R.id.submit);
		submit.setOnClickListener(onClickListener);

		return view;
	}

	@Override
	protected void onWellebexInitPage() {
		mPresenter = new DebtToEquityPresenter(this);
		initAccountSelectView();
		// initCodeEdit must run before initValueEdit, because initValueEdit registers valueEdit
		// with the codeKeyboard created in initCodeEdit.
		initCodeEdit();
		initValueEdit();

		String label = getCodeInputLabel();
		codeLabel.setText(label);
		codeEdit.setHint("请输入" + label);

		label = getAmountInputLabel();
		valueLabel.setText(label);
		valueEdit.setHint("请输入" + label);

		label = getEnableAmountLabel();
		enableLabel.setText(label);
		// Accounts arrive later through initAccountView, which fills the picker.
		mPresenter.loadAccounts();
	}

	private void initCodeEdit() {
		codeKeyboard = new MySoftKeyBoard(getActivity(), 0);
		codeKeyboard.setSoftKeyBoardListener(new MySoftKeyBoard.SoftKeyBoardListener() {
			@Override
			public void onTouchListener(View view, MotionEvent event) {

			}

			@Override
			public boolean onInputTextListener(String text) {
				boolean isHandled = false;
				if (codeEdit.hasFocus()) {
					isHandled = true;
					if (!TextUtils.isEmpty(text)) {
						searchLayout.show(text);
					}
				}
				return isHandled;
			}
		});

		codeSearchListener = new HsTradeCodeSearchLayout.CodeSearchLayoutListener() {
			@Override
			public void onClear() {
				searchLayout.setVisibility(View.GONE);
				clear();
			}

			@Override
			public void onCancel() {
				searchLayout.setVisibility(View.GONE);

			}

			@Override
			public void onCodeChanged(String code) {
				if (!TextUtils.isEmpty(code)) {
					mPresenter.queryCode(code);
				}
			}

			@Override
			public void onItemSelected(Simple217Stock s) {
				searchLayout.setVisibility(View.GONE);
				mPresenter.selectStock(s);
			}
		};
		searchLayout.setKeyBoard(codeKeyboard);
		searchLayout.setCodeSearchLayoutListener(codeSearchListener);

		codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon shows only while the field is focused and non-empty.
				if (hasFocus && !Tools.isEmpty(getViewText(codeEdit))) {
					clearCodeImage.setVisibility(View.VISIBLE);
				} else {
					clearCodeImage.setVisibility(View.INVISIBLE);
				}
			}
		});
		TradeTextViewWatcher tradeTextViewWatcher = new TradeTextViewWatcher(3, 6);
		// This watcher's listener re-evaluates the submit button whenever the code text changes.
		tradeTextViewWatcher.setTextSizeListener(new TextSizeListener() {
			@Override
			public void handler(CharSequence s) {
				setSubmitEnable();
			}
		});
		codeEdit.addTextChangedListener(tradeTextViewWatcher);
		codeKeyboard.addEditViewListener(codeEdit);
	}

	private void initValueEdit() {
		// Caps the amount input at 15 characters.
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(15);
		valueEdit.setFilters(new InputFilter[]{lengthFilter});
		valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !Tools.isEmpty(getViewText(valueEdit))) {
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
				if (s.length() > 0) {
					clearValueImage.setVisibility(View.VISIBLE);
				} else {
					clearValueImage.setVisibility(View.INVISIBLE);
				}
				setSubmitEnable();
			}
		});

		codeKeyboard.addEditViewListener(valueEdit);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mPresenter is null until onWellebexInitPage runs. Becoming visible retries the account
		// load only if no accounts are held yet.
		if (isVisibleToUser) {
			if (mPresenter != null) {
				if (mPresenter.getAccounts() == null) {
					mPresenter.loadAccounts();
				}
			}
		} else {
			// codeKeyboard is null before onWellebexInitPage, so hiding an uninitialised page is a
			// no-op.
			if (codeKeyboard != null && codeKeyboard.isShowing()) {
				codeKeyboard.dismiss();
			}
		}
	}

	@Override
	public void showCodeLinkageAccount(final int position) {
		// position must be a valid index into getAccounts(); the picker selection and account text
		// are updated together on the handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				accountPickerView.setSelectOptions(position);
				setCurrentStockAccount(getAccounts().get(position).getPickerViewText());
			}
		});
	}

	private void initAccountSelectView() {
		optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// Only the first picker column is used; an index outside the account list is
				// ignored, leaving the previous account text.
				if (getAccounts() != null && getAccounts().size() > options1) {
					setCurrentStockAccount(getAccounts().get(options1).getPickerViewText());
				}
			}
		};
		// The custom layout's confirm button returns the picked data and its cancel button only
		// dismisses; outside taps do not close the dialog.
		OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getActivity(), optionsSelectListener);
		builder.setContentTextSize(17)
				.setLineSpacingMultiplier(2.0f)
				.setLayoutRes(R.layout.trade_account_pickerview, new CustomListener() {
					@Override
					public void customLayout(View v) {
						TextView confirm = (TextView) v.findViewById(R.id.account_finish);
						TextView cancel = (TextView) v.findViewById(R.id.account_cancel);
						confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								accountPickerView.returnData(v);
							}
						});
						cancel.setOnClickListener(new View.OnClickListener() {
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

	private String getViewText(TextView textView) {
		return textView.getText().toString();
	}

	/**
	 * Full reset of code, amount and available amount, used by the clear icon, the search panel
	 * and after a successful entrust.
	 */
	private void clear() {
		clearCode();
		clearValue();
		clearEnableAmount();
	}

	private void clearCode() {
		codeEdit.setText("");
		// The hint is restored because showSelectStock blanks it while a code is shown.
		codeEdit.setHint("请输入" + getCodeInputLabel());
		codeNameText.setText("");
		clearCodeImage.setVisibility(View.INVISIBLE);
	}

	private void clearValue() {
		// The valueEdit watcher then hides the clear icon and disables submit.
		valueEdit.setText("");

	}

	private void clearEnableAmount() {
		// "--" is the placeholder that the enableGetAll branch checks for.
		enableTv.setText("--");
		enableGetAll.setVisibility(View.GONE);
	}

	private void simulateAClick(View view) {
		// Forwards a tap on the surrounding layout to the field as one synthetic ACTION_UP, so
		// focus and keyboard handling behave as if the field itself were tapped.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, view.getLeft(), view.getTop(), 0));

	}

	private void setSubmitEnable() {
		// Submit is enabled when both fields are non-empty; whether their contents are valid is
		// decided only by checkEntrustParam.
		boolean enable = !Tools.isEmpty(getViewText(codeEdit)) && !Tools.isEmpty(getViewText(valueEdit));
		submit.setEnabled(enable);
	}

	/**
	 * Checks in order, stopping at the first failure with a single toast: account present, amount
	 * parses and is above zero, code field equals the selected stock's code. "0" gives the zero
	 * toast, and "abc" throws NumberFormatException and gives the format toast. A typed code that
	 * differs from getCurrentStock().getCode(), or no selected stock at all, fails the last check.
	 */
	private boolean checkEntrustParam() {
		boolean isRight = true;
		if (Tools.isEmpty(getCurrentStockAccount())) {
			isRight = false;
			showToast("股东账号不能为空!");
		} else {
			String valueLabel = getAmountInputLabel();
			try {
				double value = Double.parseDouble(getViewText(valueEdit));
				if (value <= 0) {
					isRight = false;
					showToast(valueLabel + "不能为0!");
				}
			} catch (NumberFormatException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
				isRight = false;
				showToast(valueLabel + "格式错误!");
			}
			if (isRight) {
				if (getCurrentStock() == null || !getViewText(codeEdit).equals(getCurrentStock().getCode())) {
					isRight = false;
					showToast("无此代码，或该账号不支持此类股票交易!");
				}
			}

		}
		return isRight;
	}

	private void setCurrentStockAccount(String text) {
		// The displayed text is the account state; getCurrentStockAccount parses it back.
		accountText.setText(text);
	}

	private void showEntrustConfirmDialog() {
		// Runs only after checkEntrustParam passed, so s is non-null. The amount is captured now,
		// so later edits do not change what confirm sends.
		Simple217Stock s = getCurrentStock();
		final String value = getViewText(valueEdit);
		ArrayList<MiddleListMenuItem> list = new ArrayList<>();
		list.add(new MiddleListMenuItem("股东账号", getCurrentStockAccount()));
		String label = getEntrustLabel();
		list.add(new MiddleListMenuItem(label + "代码", s.getCode()));
		list.add(new MiddleListMenuItem(label + "名称", s.getStockName()));
		// The quantity row appends a unit suffix to the raw text.
		list.add(new MiddleListMenuItem(label + "数量", value + "手"));
		TradeDialogUtils.getTradeConfirmDialog("确认提交此笔委托", null,
				new OnDialogClickListener() {
					@Override
					public void onClickListener(MiddleRealMiddleList middleRealMiddleList) {
						mPresenter.entrust(value);
					}

				}, getContext(), list, null).create().show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending posted updates are removed before the presenter is released, so none of them
		// runs on a torn-down view.
		handler.removeCallbacksAndMessages(null);
		mPresenter.release();
	}

	@Override
	public boolean isAlive() {
		// The presenter can use this to skip callbacks once the fragment is detached.
		return isAdded();
	}

	@Override
	public void showToast(String message) {
		// Empty messages, and any message while the page is not user-visible, are dropped.
		if (!Tools.isEmpty(message) && getUserVisibleHint()) {
			Tools.showToast(message);
		}
	}


	@Override
	public void initAccountView(final List<AccountBean> accounts) {
		// A null or empty list leaves the picker as it was; otherwise the account at the picker's
		// current selection is shown.
		if (accounts != null && !accounts.isEmpty()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					accountPickerView.setPicker(accounts);
					setCurrentStockAccount(accounts.get(accountPickerView.getSelectedItemPosition()).getPickerViewText());
				}
			});

		}
	}

	@Override
	public void showCodeQueryResult(final List<Simple217Stock> datas) {
		// The list is passed on unchanged, including null or empty results.
		handler.post(new Runnable() {
			@Override
			public void run() {
				searchLayout.setData(datas);
			}
		});
	}

	@Override
	public void showSelectStock(final Simple217Stock simple217Stock) {
		// Setting the code text fires the code watcher, which re-evaluates submit; focus then
		// moves to the amount field.
		if (simple217Stock != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					codeEdit.setHint("");
					codeEdit.setText(simple217Stock.getCode());
					codeNameText.setText(simple217Stock.getStockName());
					valueEdit.requestFocus();
				}
			});
		}
	}

	@Override
	public String getEntrustProp() {
		return "7";
	}

	@Override
	public void showEnableAmount(final String amount) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Unparseable text becomes 0.0. A positive amount is shown formatted with the
					// fill-all button; zero, negative or unparseable input is shown as given with
					// the button hidden, so "0" shows "0".
					double amountLong = StringUtils.toDouble(amount, 0.0);
					if (amountLong > 0) {
						enableTv.setText(FormatUtils.formatAmount(amountLong));
						enableGetAll.setVisibility(View.VISIBLE);
					} else {
						enableTv.setText(amount);
						enableGetAll.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		});
	}

	@Override
	public String getCodeInputLabel() {
		return "转股代码";
	}

	@Override
	public String getAmountInputLabel() {
		return "转股数量";
	}

	@Override
	public String getEnableAmountLabel() {
		return "可转数量";
	}

	@Override
	public String getEntrustLabel() {
		return "转股";
	}

	@Override
	public void showEntrustResultDialog(boolean isSuccess, String message) {
		String negativeLabel = "取消";
		String positiveLabel = "重新提交";
		EntrustResultDialog.OnResultClickListener positiveClickListener = null;
		EntrustResultDialog.OnResultClickListener negativeClickListener = null;
		// Success clears the form, and its listener opens the trade activity with tradeType 1.
		// Failure's listener re-entrusts with the current amount text without running
		// checkEntrustParam again.
		if (isSuccess) {
			clear();
			negativeLabel = "查看委托";
			positiveLabel = "确认";
			positiveClickListener = new EntrustResultDialog.OnResultClickListener() {
				@Override
				public void OnClick(Dialog dialog) {
					Intent intent = new Intent();
					intent.putExtra("tradeType", 1);
					TradeForwardUtils.openTradeActivity(getContext(), "1-21-4-9", intent);
				}
			};
		} else {
			negativeClickListener = new EntrustResultDialog.OnResultClickListener() {
				@Override
				public void OnClick(Dialog dialog) {
					mPresenter.entrust(getViewText(valueEdit));
				}
			};
		}
		TradeDialogUtils.getEntrustResultDialog(getActivity(), isSuccess, message, negativeLabel, positiveClickListener,
				positiveLabel, negativeClickListener);
	}

	@Override
	public String getCurrentStockAccount() {
		// Removes the market name that the picker text carries, leaving the value used for
		// validation and the confirmation dialog.
		return TradeTools.deleteMarketName(getViewText(accountText));
	}

	@Override
	public Simple217Stock getCurrentStock() {
		// Both getters delegate to the presenter and need onWellebexInitPage to have run.
		return mPresenter.getCurrentStock();
	}

	@Override
	public List<AccountBean> getAccounts() {
		return mPresenter.getAccounts();
	}
}
