/*
 * Builds and shows the trade module's dialogs and toasts: alert and confirm boxes, a bottom
 * warning sheet, a suitability-mismatch dialog filled from a StockEligMode, a date picker that
 * writes eight-digit dates into an EditText, a WebView-backed content dialog, and builders for
 * list-style confirm and entrust-result dialogs. Three AlertDialog helpers share one static slot,
 * sAlertDialog plus sDialogContext. While one of their dialogs is showing for a given Context, a
 * second request from that same Context is dropped. Those helpers run their body on the main
 * thread, directly when already there and otherwise through a main-looper Handler. The
 * showSimpleDialog, showTradeDialog and showCommonSelectDialog overloads fill in defaults and pass
 * the call down to a fuller overload.
 */
package com.wellebex.winner.trade.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.dialog.entrustresultdialog.EntrustResultDialog;
import com.wellebex.widget.dialog.listdialog.MiddleListAdapter;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.adequacy.HxzqStockEligPrincipleProcess;
import com.wellebex.winner.trade.biz.adequacy.StockEligMode;
import com.wellebex.winner.trade.biz.adequacy.TradeBtnCallBack;
import com.wellebex.winner.trade.views.TradeEntrustResultDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Static helpers with no state except the shared alert slot below; each method needs a Context
 * that can host a window. The suppressions silence deprecation warnings such as
 * getDefaultDisplay().getHeight() and setSavePassword.
 */
@SuppressWarnings({ "deprecation", "rawtypes" })
public class TradeDialogUtils {
	// Bound to the main looper, so runnables posted here run on the UI thread whatever thread
	// called the helper.
	private static Handler handler = new Handler(Looper.getMainLooper());
	// The dialog most recently shown by showConfirmDialog, the fund confirm showSimpleDialog or
	// showCdrSignResultDialog; it is reset to null by their buttons. It is read and written only
	// inside those runnables and click listeners, which all execute on the main thread, so no
	// locking is used.
	private static AlertDialog sAlertDialog;
	// The Context that opened sAlertDialog. It is compared by identity, which lets a different
	// screen open its own dialog even while another screen's dialog is still showing.
	private static Context sDialogContext;

	// Single-button notice with the fixed title 提示, button 确定 and no click callback. It goes
	// through the five-argument showCommonSelectDialog, which leaves the left and right buttons
	// empty.
	public static void showSimpleDialog(final Context context, String content) {
		showCommonSelectDialog(context, "提示", content, "确定", null);
	}


	// Same notice, but confirmListener is passed as the single button's listener.
	public static void showSimpleDialog(final Context context, String content, final CommonSelectDialog.OnDialogClickListener confirmListener) {
		showCommonSelectDialog(context, "提示", content, "确定", confirmListener);
	}

	// Two-button variant: the left button 取消 gets leftListener, the right button 确定 gets
	// rightListener, and the single button gets an empty text and a null listener.
	public static void showSimpleDialog(Context context, String content, final CommonSelectDialog.OnDialogClickListener leftListener, final CommonSelectDialog.OnDialogClickListener rightListener){
		showCommonSelectDialog(context, "提示", content, "取消", leftListener, "确定", rightListener, "", null);
	}

	/**
	 * 见面弹出确认框
	 *
	 * @param context
	 * @param message
	 */
	public static void showConfirmDialog(final Context context, final String message, final DialogInterface.OnClickListener confirm, final DialogInterface.OnClickListener cancel) {
		// The work is wrapped in a Runnable so the same body can run inline on the UI thread or be
		// posted there from a worker thread.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try{
					// Guards against stacking. A new dialog is built only if none is tracked, the
					// tracked one is no longer showing, or it belongs to another Context. A repeat
					// call from the same Context while the first dialog is up does nothing.
					if (null == sAlertDialog || !sAlertDialog.isShowing() || sDialogContext != context) {
						AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(context).setTitle(R.string.dialog_title_waring_defalut).setMessage(message);
						// With no cancel listener there is one non-cancelable button, so the user
						// can only leave through confirm. With a cancel listener, the positive
						// button carries the cancel action and the negative button carries the
						// confirm action.
						if (null == cancel) {
							builder.setCancelable(false);
							builder.setPositiveButton("去评测", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The shared fields are cleared before the callback runs, so a
									// callback that opens another guarded dialog is not blocked by
									// the guard.
									if (null != sAlertDialog && sAlertDialog.isShowing()) {
										sAlertDialog.dismiss();
									}
									sAlertDialog = null;
									sDialogContext = null;
									if (null != confirm) {
										confirm.onClick(dialog, which);
									}
								}
							});
						} else {
							builder.setPositiveButton("忽略", new Dialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (null != sAlertDialog && sAlertDialog.isShowing()) {
										sAlertDialog.dismiss();
									}
									sAlertDialog = null;
									sDialogContext = null;
									// cancel is known to be non-null on this branch, so it is
									// called without a null test.
									cancel.onClick(dialog, which);
								}
							}).setNegativeButton("去评测", new Dialog.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (null != sAlertDialog && sAlertDialog.isShowing()) {
										sAlertDialog.dismiss();
									}
									sAlertDialog = null;
									sDialogContext = null;
									if (null != confirm) {
										confirm.onClick(dialog, which);
									}
								}
							}).setCancelable(false);
						}
						// builder.show() both creates and displays the dialog, and its return
						// value becomes the tracked instance. The Context is stored only after
						// show succeeds, so a BadTokenException leaves the previous state in
						// place.
						sAlertDialog = builder.show();
						sDialogContext = context;
					}
				}catch(WindowManager.BadTokenException e){
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};
		// Compares threads to decide how to run. On the main thread the dialog appears before this
		// method returns; otherwise it appears later, when the handler runs the runnable.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}

	}

	/**
	 * 风险提示
	 * @param context
	 * @param title
	 * @param message 消息内容
	 * @param confirm 确定文本
	 * @param listener 回调
     */
	public static void showDialog(final Context context, final String title, final String message,final String confirm, final DialogInterface.OnClickListener listener) {

		// Inflates the warning layout without a parent; the view is attached later through
		// setContentView.
		View view = View.inflate(context, R.layout.warning_dialog, null);

		ImageView iv = (ImageView) view.findViewById(R.id.warning_iv);

		TextView tv_title = (TextView) view.findViewById(R.id.warning_title);

		TextView tv_content = (TextView) view.findViewById(R.id.warning_content);
		Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
		tv_title.setText(title);
		tv_content.setText(message);
		ok_btn.setText(confirm);

		// Uses the MyDialog style; the window's position and height are set through its layout
		// attributes rather than by the layout file.
		final Dialog dialog = new Dialog(context,R.style.MyDialog);
		Window window = dialog.getWindow();
		assert window != null;
		WindowManager.LayoutParams lp = window.getAttributes();
		WindowManager wm = (WindowManager)
				context.getSystemService(Context.WINDOW_SERVICE);
		assert wm != null;
		// Screen height drives the sheet size. With a display height of 1920 pixels, lp.height is
		// 2*1920/5 = 768, computed in integer arithmetic.
		int h = wm.getDefaultDisplay().getHeight();

		// Anchors the dialog to the bottom edge, horizontally centred.
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		lp.height = 2*h/5;

		// Touching outside closes the dialog without calling listener.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setContentView(view);

		// 事件的绑定
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The close icon dismisses the dialog without notifying listener.
				dialog.dismiss();
			}
		});


		ok_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ok button forwards to listener with BUTTON_POSITIVE only while the dialog is
				// showing. It does not dismiss the dialog itself, so closing after confirm is left
				// to the listener, which receives the dialog.
				if (dialog != null && dialog.isShowing() && null != listener) {
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			}
		});
	}

	

	/**
	 * 见面弹出基金定投提示框
	 *
	 * @param context
	 * @param content1
	 * @param content2
	 * @param confirm 确定按钮文本
	 * @param action 确定按钮事件
	 */
	public static void showSimpleDialog(final Context context, final String content1, final String content2,
										final String confirm, final DialogInterface.OnClickListener action) {

		// Follows the same main-thread and shared-slot rules as showConfirmDialog, but the body is
		// a custom layout with two text lines and one button.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try{
					// Same guard: the call is ignored while a tracked dialog is still up for this
					// Context.
					if (null == sAlertDialog || !sAlertDialog.isShowing() || sDialogContext != context) {

				View view = View.inflate(context, R.layout.fund_fixed_confirm_dialog, null);

				TextView tv_content1 = (TextView) view.findViewById(R.id.content1);

				TextView tv_content2 = (TextView) view.findViewById(R.id.content2);
				Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
				tv_content1.setText(content1);
				tv_content2.setText(content2);
				confirm_btn.setText(confirm);

						AlertDialog.Builder builder;
						// Transparent theme, so only the inflated view's own background is visible
						// once it replaces the dialog content.
						builder = new AlertDialog.Builder(context, R.style.Theme_Transparent);

						//alertDialog在dialog中的确定按钮
						// 事件的绑定
				confirm_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The button calls action with the tracked dialog and BUTTON_POSITIVE,
						// then clears the shared slot. It does not dismiss the dialog, so closing
						// it is left to the action through the DialogInterface it receives.
						if (null != sAlertDialog && sAlertDialog.isShowing()&& null != action) {
							action.onClick(sAlertDialog, DialogInterface.BUTTON_POSITIVE);
						}
						sAlertDialog = null;
						sDialogContext = null;
					}
				});
						// The content is replaced after show() because an AlertDialog builds its
						// own layout when it is first shown, which would overwrite a view set
						// earlier.
						sAlertDialog = builder.show();
						sAlertDialog.setContentView(view);
						sDialogContext = context;
					}
				}catch(WindowManager.BadTokenException e){
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};

		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}

	/**
	 * 确认提示框
	 * @param context 上下文
	 * @param title 提示标题
	 * @param message 提示信息
     * @param action 确定按钮事件
     * @param cancelAction 取消点击事件
	 */
	public static void showSimpleDialog(final Context context, String title, final String message,final DialogInterface.OnClickListener action, final DialogInterface.OnClickListener cancelAction, final String content1) {
		// Unlike the guarded helpers, this one always opens a new dialog, runs on the calling
		// thread and uses no shared state.
		View view = View.inflate(context, R.layout.confirm_dialog, null);

		TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);

		TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
		TextView dialog_content1 = (TextView) view.findViewById(R.id.dialog_content1);
		TextView dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
		TextView dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);

		dialog_title.setText(title);
		dialog_content.setText(message);
		dialog_content1.setText(content1);

		final AlertDialog alertDialog;
		// create() rather than show(), so the dialog instance exists for the button listeners to
		// capture before it appears.
		alertDialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();


		dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button forwards to its listener only while the dialog is showing. Neither
				// button dismisses the dialog, so the listeners decide when it closes.
				if (null != alertDialog && alertDialog.isShowing() && null != cancelAction) {
					cancelAction.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});

		dialog_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != alertDialog && alertDialog.isShowing() && null != action) {
					action.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
				}
			}
		});

		// The back key and outside touches cannot close it; only the listeners can.
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Set after show() for the same reason as the fund dialog: AlertDialog installs its own
		// layout on first show.
		alertDialog.setContentView(view);

	}

	/**
	 * 显示交易确认窗口
	 * @param context
	 * @param title
	 * @param message 交易结果信息
	 */
	public static TradeEntrustResultDialog showTradeDialog(final Context context, String title, final String message) {
		// Passes a null listener, and that overload in turn passes a null button text, so the
		// dialog keeps its default confirm text and click handling.
		return showTradeDialog(context, title, message, null);
	}

	/**
	 * @param context
	 * @param title
	 * @param message
     */
	public static TradeEntrustResultDialog showTradeDialog(final Context context, String title, final SpannableStringBuilder message){
		// The styled-message overload; no listener or button text can be passed, only the title
		// and the spannable message.
		TradeEntrustResultDialog tradeDialog = new TradeEntrustResultDialog(context);
		tradeDialog.show(title, message);
		return tradeDialog;
	}
	
	/**
	 * 显示交易确认窗口
	 * @param context
	 * @param title
	 * @param message 交易结果信息
	 * @param listener 给确认按钮设置回调处理
	 */
	public static TradeEntrustResultDialog showTradeDialog(final Context context, String title, final String message, TradeEntrustResultDialog.ComfrimClickListener listener) {
		return showTradeDialog(context, title, message, null,listener);
	}
	
	/**
	 * 显示交易确认窗口
	 * @param context
	 * @param title
	 * @param message 交易结果信息
	 * @param btntxt 确认按钮的文言
	 * @param listener 给确认按钮设置回调处理
	 */
	public static TradeEntrustResultDialog showTradeDialog(final Context context, String title, final String message, String btntxt, TradeEntrustResultDialog.ComfrimClickListener listener) {
		// A fresh dialog is created on every call; nothing is tracked in the shared slot.
		TradeEntrustResultDialog tradeDialog = new TradeEntrustResultDialog(context);
		// A null listener and an empty or null btntxt leave the dialog's own defaults untouched.
		if(listener != null){
			tradeDialog.setComfrimClickListener(listener);
		}
		if(!TextUtils.isEmpty(btntxt)){
			tradeDialog.setComfrimBtnText(btntxt);
		}
		tradeDialog.show(title,message);
		// Returned already shown, so callers can keep it and dismiss it later.
		return tradeDialog;
	}

	public static void showCdrSignResultDialog(final Context context,final String message){
		// One-button acknowledgement dialog in the shared slot, with the same threading and
		// repeat-suppression rules as showConfirmDialog.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try{
					// Also skips when context is null; in that case nothing is shown and nothing
					// is logged.
					if ((null == sAlertDialog || !sAlertDialog.isShowing() || sDialogContext != context)&&context != null) {
						AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(context).setTitle(R.string.dialog_title_waring_defalut).setMessage(message)
								.setPositiveButton(R.string.dialog_i_know, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

                                        sAlertDialog = null;
                                        if (null != sAlertDialog && sAlertDialog.isShowing()) {
                                            sAlertDialog.dismiss();
                                        }
                                        sAlertDialog = null;
                                        // The button only resets the shared fields; an AlertDialog
                                        // closes itself after one of its builder buttons is
                                        // clicked.
                                        sDialogContext = null;
									}
								});
						// Not cancelable, so the user can close it only with the button, which is
						// the path that resets the slot.
						builder.setCancelable(false);
						sAlertDialog = builder.show();
						sDialogContext = context;

					}
				}catch(WindowManager.BadTokenException e){
					LogUtils.e("HSEXCEPTION", e.getMessage());
				}
			}
		};

		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			handler.post(runnable);
		}
	}


    /**
     * 绑定提示框
     * @param context
     * @param message
     */
    public static void showBindToast(Context context,String message) {
        // Custom toast view inflated from the bind layout; the message goes into its content
        // TextView.
        View toastRoot = View.inflate(context, R.layout.bind_show, null);
        TextView textView = (TextView) toastRoot.findViewById(R.id.content);
        textView.setText(message);
        Toast toast = new Toast(context);
        // Centred on screen with no offset, shown for the short duration.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

	/**
	 * 开通成功的提示
	 * @param context
	 * @param message
     */
	public static void showOpenSuccessToast(Context context,String message) {
		// Same construction as showBindToast, using a different layout.
		View toastRoot = View.inflate(context, R.layout.open_success_toast_show, null);
		TextView textView = (TextView) toastRoot.findViewById(R.id.content);
		textView.setText(message);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}

	/**
	 * 适当性不匹配提示框
	 * @param context
	 * @param isContinue
	 * @param errorCode
	 * @param btn
	 * @param mode
	 */
	public static void createStockLevelDialog(final Context context, boolean isContinue, int errorCode, String btn, StockEligMode mode, final TradeBtnCallBack callBack) {
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// Created but not shown yet; the listeners below capture it so each button can dismiss it.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		LayoutInflater inflater = LayoutInflater.from(context);
		// One layout holds two panels. The inside panel has two pass/fail rows; the outside panel
		// has up to four comparison rows, each filled by setProdtaView.
		View view = inflater.inflate(R.layout.stock_elig_priniciple_waring_layout, null);
		LinearLayout ll_outside = (LinearLayout) view.findViewById(R.id.outside);
		LinearLayout ll_inside = (LinearLayout) view.findViewById(R.id.inside);

		// 内部产品，风险承受能力等级
		view.findViewById(R.id.inside_corp_risk_level_layout);
		ImageView inside_corp_risk_level_icon = (ImageView) view.findViewById(R.id.inside_corp_risk_level_icon);
		TextView inside_corp_risk_level_tv = (TextView) view.findViewById(R.id.inside_corp_risk_level_tv);
		// 内部产品，投资品种
		LinearLayout inside_invest_kind_layout = (LinearLayout) view.findViewById(R.id.inside_invest_kind_layout);
		ImageView inside_invest_kind_icon = (ImageView) view.findViewById(R.id.inside_invest_kind_icon);
		TextView inside_invest_kind_tv = (TextView) view.findViewById(R.id.inside_invest_kind_tv);

		TextView tv_dlg_cancle = (TextView) view.findViewById(R.id.cancle_btn);
		TextView submit_button = (TextView) view.findViewById(R.id.submit_button);
		TextView describe_content = (TextView) view.findViewById(R.id.describe_content);
		TextView tv_siyi_type = (TextView) view.findViewById(R.id.shouyi_type);
		// 产品名称 代码申明格式化
		String stockCode = mode.getStockCode();
		// Builds the message by replacing placeholders. The product name is the plain
		// concatenation of fund, stock and product names: fund name "", stock name "AB", product
		// name "" and code "123" give AB(123). {action} is filled in afterwards, based on
		// isContinue.
		String describe = "尊敬的投资者，您委托的{stock_name}({stock_code})与您本身的风险等级承受不匹配，是否要{action}？".replace("{stock_name}", mode.getFundName() + mode.getStockName() + mode.getProdName()).replace("{stock_code}", stockCode);
		if (isContinue) {
			describe_content.setText(describe.replace("{action}", "继续交易"));
		} else {
			describe_content.setText(describe.replace("{action}","重新评测"));
		}

		// 产品的信息
		LinearLayout prod_rick_level_layout = (LinearLayout) view.findViewById(R.id.corp_risk_level_layout);
		ImageView prod_rick_level_icon = (ImageView) view.findViewById(R.id.corp_risk_level_icon);
		TextView prod_rick_level_tv_right = (TextView) view.findViewById(R.id.prod_risk_level);
		TextView prod_rick_level_tv_left = (TextView) view.findViewById(R.id.corp_risk_level);

		LinearLayout invest_kind_field_layout = (LinearLayout) view.findViewById(R.id.en_invest_kind_layout);
		ImageView invest_kind_field_icon = (ImageView) view.findViewById(R.id.en_invest_kind_icon);
		TextView invest_kind_field_tv_right = (TextView) view.findViewById(R.id.prod_type);
		TextView invest_kind_field_tv_left = (TextView) view.findViewById(R.id.en_invest_kind);

		LinearLayout prod_invest_term_layout = (LinearLayout) view.findViewById(R.id.invest_term_layout);
		ImageView prod_invest_term_icon = (ImageView) view.findViewById(R.id.invest_term_icon);
		TextView prod_invest_term_tv_right = (TextView) view.findViewById(R.id.invest_term);
		TextView prod_invest_term_tv_left = (TextView) view.findViewById(R.id.en_invest_term);

		LinearLayout prod_terminal_deficit_rate_layout = (LinearLayout) view.findViewById(R.id.max_deficit_rate_layout);

		// Under this flag three rows are hidden up front. setProdtaView never sets a row layout
		// back to visible, so they stay hidden even in the 431 branch.
		if (Tools.isSCZQ()) {
			invest_kind_field_layout.setVisibility(View.GONE);
			prod_invest_term_layout.setVisibility(View.GONE);
			prod_terminal_deficit_rate_layout.setVisibility(View.GONE);
		}
		ImageView prod_terminal_deficit_rate_icon = (ImageView) view.findViewById(R.id.max_deficit_rate_icon);
		TextView prod_terminal_deficit_rate_tv_right = (TextView) view.findViewById(R.id.max_deficit_rate);
		TextView prod_terminal_deficit_rate_tv_left = (TextView) view.findViewById(R.id.en_maxdeficit_rate);
		// Codes 300 and 7762 select the inside panel and 431 selects the outside panel. Any other
		// code changes neither panel's visibility, so the layout's defaults apply.
		if(errorCode == 300 || errorCode == 7762){// 风险等级
			ll_outside.setVisibility(View.GONE);
			ll_inside.setVisibility(View.VISIBLE);

			// Any risk flag other than "0" shows the qualified icon; the getter has to return a
			// non-null value because equals is called on it.
			if(mode.getRiskFlag().equals("0"))  {
				inside_corp_risk_level_icon.setImageResource(R.drawable.unqualified);
				inside_corp_risk_level_tv.setText("产品风险承受能力不匹配");
			}else {
				inside_corp_risk_level_icon.setImageResource(R.drawable.qualified);
				inside_corp_risk_level_tv.setText("产品风险承受能力匹配");
			}

			if(mode.getInvestKindFlag().equals("0")){
				inside_invest_kind_icon.setImageResource(R.drawable.unqualified);
				inside_invest_kind_tv.setText("产品投资品种不匹配");
			}else{
				inside_invest_kind_icon.setImageResource(R.drawable.qualified);
				inside_invest_kind_tv.setText("产品投资品种匹配");
			}

			// Under this flag the invest kind row is hidden and the divider is made INVISIBLE,
			// which keeps its space, unlike GONE.
			if (Tools.isHCZLED()) {
				inside_invest_kind_layout.setVisibility(View.GONE);
				view.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
			}

		}
		else if(errorCode == 431){
			ll_inside.setVisibility(View.GONE);
			ll_outside.setVisibility(View.VISIBLE);
			// Risk level row: the product's level goes on the right, the investor's level on the
			// left after the label.
			setProdtaView(prod_rick_level_icon,mode.getRiskFlag(),prod_rick_level_layout,mode.getProdRiskLevelName(),prod_rick_level_tv_right,mode.getCorpRiskLevelName(),prod_rick_level_tv_left,"您的风险承受能力：");
			if (Tools.isSCZQ()) {
				// The right-hand text of the invest kind row comes from getEligStatus under this
				// flag and from getInvestTypeName otherwise; the left side is the same in both
				// cases.
				setProdtaView(invest_kind_field_icon,mode.getInvestKindFlag(),invest_kind_field_layout,mode.getEligStatus(),invest_kind_field_tv_right,mode.getEnInvestKindTerm(),invest_kind_field_tv_left,"您的投资品种范围：");
			} else {
				setProdtaView(invest_kind_field_icon,mode.getInvestKindFlag(),invest_kind_field_layout,mode.getInvestTypeName(),invest_kind_field_tv_right,mode.getEnInvestKindTerm(),invest_kind_field_tv_left,"您的投资品种范围：");
			}

			// Under this flag the term row shows getEligRemark, and the last row is relabelled and
			// driven by getEligDetail with level and result texts. Otherwise the term row shows
			// getProdTerm and the last row compares the max deficit rate.
			if (Tools.isXSD()) {
				setProdtaView(prod_invest_term_icon,mode.getTermFlag(),prod_invest_term_layout,mode.getEligRemark(),prod_invest_term_tv_right,mode.getEnInvestTerm(),prod_invest_term_tv_left,"您的投资期限：");
				tv_siyi_type.setText("收益类型");
				setProdtaView(prod_terminal_deficit_rate_icon,mode.getEligDetail(),prod_terminal_deficit_rate_layout,mode.getEligLevel(),prod_terminal_deficit_rate_tv_right,mode.getEligResult(),prod_terminal_deficit_rate_tv_left,"您的期望收益：");
			} else {
				setProdtaView(prod_invest_term_icon,mode.getTermFlag(),prod_invest_term_layout,mode.getProdTerm(),prod_invest_term_tv_right,mode.getEnInvestTerm(),prod_invest_term_tv_left,"您的投资期限：");
				setProdtaView(prod_terminal_deficit_rate_icon,mode.getDeficitRateFlag(),prod_terminal_deficit_rate_layout,mode.getMaxDeficitRate(),prod_terminal_deficit_rate_tv_right,mode.getEnMaxDeficitRate(),prod_terminal_deficit_rate_tv_left,"您可承受的亏损率：");
			}
		}

		// 确定点击事件
		submit_button.setText(btn);
		// callBack must be non-null. Its callBack runs first, then the dialog is dismissed.
		submit_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBack();
				dialog.dismiss();
			}
		});

		// 取消按钮，重新评测
		tv_dlg_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel runs cancleCallBack, then dismisses.
				callBack.cancleCallBack();
				dialog.dismiss();
			}
		});

		// show() comes before setting the window content, since AlertDialog installs its own
		// layout on first show.
		dialog.show();
		assert dialog.getWindow() != null;
		dialog.getWindow().setContentView(view);
	}

	/**
	 * 自定义弹框样式
	 * @param context
	 * @param isContinue
	 * @param errorCode
	 * @param btn
	 * @param mode
	 * @param callBack
     */
	public static void createHxzqStockLevelDialog(final Context context, boolean isContinue, int errorCode, String btn, StockEligMode mode, final HxzqStockEligPrincipleProcess.TradeBtnCallBack callBack) {
		HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
		// Same layout and filling as createStockLevelDialog with three differences: only code 300
		// selects the inside panel, no flag hides the invest kind row or divider, and the cancel
		// button only dismisses.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.stock_elig_priniciple_waring_layout, null);
		LinearLayout ll_outside = (LinearLayout) view.findViewById(R.id.outside);
		LinearLayout ll_inside = (LinearLayout) view.findViewById(R.id.inside);
		// 内部产品，风险承受能力等级
		view.findViewById(R.id.inside_corp_risk_level_layout);
		ImageView inside_corp_risk_level_icon = (ImageView) view.findViewById(R.id.inside_corp_risk_level_icon);
		TextView inside_corp_risk_level_tv = (TextView) view.findViewById(R.id.inside_corp_risk_level_tv);
		// 内部产品，投资品种
		view.findViewById(R.id.inside_invest_kind_layout);
		ImageView inside_invest_kind_icon = (ImageView) view.findViewById(R.id.inside_invest_kind_icon);
		TextView inside_invest_kind_tv = (TextView) view.findViewById(R.id.inside_invest_kind_tv);

		TextView tv_dlg_cancle = (TextView) view.findViewById(R.id.cancle_btn);
		TextView submit_button = (TextView) view.findViewById(R.id.submit_button);
		TextView describe_content = (TextView) view.findViewById(R.id.describe_content);
		TextView tv_siyi_type = (TextView) view.findViewById(R.id.shouyi_type);

		// 产品名称 代码申明格式化
		String stockCode = mode.getStockCode();
		String describe = "尊敬的投资者，您委托的{stock_name}({stock_code})与您本身的风险等级承受不匹配，是否要{action}？".replace("{stock_name}", mode.getFundName() + mode.getStockName() + mode.getProdName()).replace("{stock_code}", stockCode);
		if (isContinue) {
			describe_content.setText(describe.replace("{action}", "继续交易"));
		} else {
			describe_content.setText(describe.replace("{action}", "重新评测"));
		}

		// 产品的信息
		LinearLayout prod_rick_level_layout = (LinearLayout) view.findViewById(R.id.corp_risk_level_layout);
		ImageView prod_rick_level_icon = (ImageView) view.findViewById(R.id.corp_risk_level_icon);
		TextView prod_rick_level_tv_right = (TextView) view.findViewById(R.id.prod_risk_level);
		TextView prod_rick_level_tv_left = (TextView) view.findViewById(R.id.corp_risk_level);

		LinearLayout invest_kind_field_layout = (LinearLayout) view.findViewById(R.id.en_invest_kind_layout);
		ImageView invest_kind_field_icon = (ImageView) view.findViewById(R.id.en_invest_kind_icon);
		TextView invest_kind_field_tv_right = (TextView) view.findViewById(R.id.prod_type);
		TextView invest_kind_field_tv_left = (TextView) view.findViewById(R.id.en_invest_kind);

		LinearLayout prod_invest_term_layout = (LinearLayout) view.findViewById(R.id.invest_term_layout);
		ImageView prod_invest_term_icon = (ImageView) view.findViewById(R.id.invest_term_icon);
		TextView prod_invest_term_tv_right = (TextView) view.findViewById(R.id.invest_term);
		TextView prod_invest_term_tv_left = (TextView) view.findViewById(R.id.en_invest_term);

		LinearLayout prod_terminal_deficit_rate_layout = (LinearLayout) view.findViewById(R.id.max_deficit_rate_layout);

		if (Tools.isSCZQ()) {
			invest_kind_field_layout.setVisibility(View.GONE);
			prod_invest_term_layout.setVisibility(View.GONE);
			prod_terminal_deficit_rate_layout.setVisibility(View.GONE);
		}
		ImageView prod_terminal_deficit_rate_icon = (ImageView) view.findViewById(R.id.max_deficit_rate_icon);
		TextView prod_terminal_deficit_rate_tv_right = (TextView) view.findViewById(R.id.max_deficit_rate);
		TextView prod_terminal_deficit_rate_tv_left = (TextView) view.findViewById(R.id.en_maxdeficit_rate);
		// Only 300 here; 7762 falls into neither branch and leaves the panels as the layout
		// defines them.
		if(errorCode == 300){// 风险等级
			ll_outside.setVisibility(View.GONE);
			ll_inside.setVisibility(View.VISIBLE);

			if(mode.getRiskFlag().equals("0"))  {
				inside_corp_risk_level_icon.setImageResource(R.drawable.unqualified);
				inside_corp_risk_level_tv.setText("产品风险承受能力不匹配");
			}else {
				inside_corp_risk_level_icon.setImageResource(R.drawable.qualified);
				inside_corp_risk_level_tv.setText("产品风险承受能力匹配");
			}

			if(mode.getInvestKindFlag().equals("0")){
				inside_invest_kind_icon.setImageResource(R.drawable.unqualified);
				inside_invest_kind_tv.setText("产品投资品种不匹配");
			}else{
				inside_invest_kind_icon.setImageResource(R.drawable.qualified);
				inside_invest_kind_tv.setText("产品投资品种匹配");
			}
		}
		else if(errorCode == 431){
			ll_inside.setVisibility(View.GONE);
			ll_outside.setVisibility(View.VISIBLE);
			setProdtaView(prod_rick_level_icon, mode.getRiskFlag(), prod_rick_level_layout, mode.getProdRiskLevelName(), prod_rick_level_tv_right, mode.getCorpRiskLevelName(), prod_rick_level_tv_left, "您的风险承受能力：");
			if (Tools.isSCZQ()) {
				setProdtaView(invest_kind_field_icon,mode.getInvestKindFlag(),invest_kind_field_layout,mode.getEligStatus(),invest_kind_field_tv_right,mode.getEnInvestKindTerm(),invest_kind_field_tv_left,"您的投资品种范围：");
			} else {
				setProdtaView(invest_kind_field_icon, mode.getInvestKindFlag(), invest_kind_field_layout, mode.getInvestTypeName(), invest_kind_field_tv_right, mode.getEnInvestKindTerm(), invest_kind_field_tv_left, "您的投资品种范围：");
			}

			if (Tools.isXSD()) {
				setProdtaView(prod_invest_term_icon,mode.getTermFlag(),prod_invest_term_layout,mode.getEligRemark(),prod_invest_term_tv_right,mode.getEnInvestTerm(),prod_invest_term_tv_left,"您的投资期限：");
				tv_siyi_type.setText("收益类型");
				setProdtaView(prod_terminal_deficit_rate_icon,mode.getEligDetail(),prod_terminal_deficit_rate_layout,mode.getEligLevel(),prod_terminal_deficit_rate_tv_right,mode.getEligResult(),prod_terminal_deficit_rate_tv_left,"您的期望收益：");
			} else {
				setProdtaView(prod_invest_term_icon,mode.getTermFlag(),prod_invest_term_layout,mode.getProdTerm(),prod_invest_term_tv_right,mode.getEnInvestTerm(),prod_invest_term_tv_left,"您的投资期限：");
				setProdtaView(prod_terminal_deficit_rate_icon,mode.getDeficitRateFlag(),prod_terminal_deficit_rate_layout,mode.getMaxDeficitRate(),prod_terminal_deficit_rate_tv_right,mode.getEnMaxDeficitRate(),prod_terminal_deficit_rate_tv_left,"您可承受的亏损率：");
			}
		}

		// 确定点击事件
		submit_button.setText(btn);
		submit_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBack();
				dialog.dismiss();
			}
		});

		// 取消按钮
		tv_dlg_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// Dismisses without touching callBack, so only the confirm path notifies the
					// caller.
					dialog.dismiss();
			}
		});

		dialog.show();
		assert dialog.getWindow() != null;
		dialog.getWindow().setContentView(view);
	}


	/**
	 * 适当性匹配项-数据填充
	 * @param imageView
	 * @param riskFlag
	 * @param prod_rick_level_layout
	 * @param prodName
	 * @param prod_rick_level_tv_right
	 * @param coreName
	 * @param prod_rick_level_tv_left
	 * @param title
     */
	private static void setProdtaView(ImageView imageView, String riskFlag, LinearLayout prod_rick_level_layout, String prodName, TextView prod_rick_level_tv_right, String coreName, TextView prod_rick_level_tv_left,String title){

		// An empty or null flag hides the row and leaves the right text unset; the left text is
		// still processed below.
		if(TextUtils.isEmpty(riskFlag)){ // 标志为空时隐藏整行
			prod_rick_level_layout.setVisibility(View.GONE);
		} else {
			// "0" marks a mismatch with the unqualified icon and red left text; "1" marks a match
			// with the qualified icon and grey text. Any other non-empty flag keeps the layout's
			// icon and colour but still sets the right text.
			if(riskFlag.equals("0"))  {
				imageView.setImageResource(R.drawable.unqualified);
				prod_rick_level_tv_left.setTextColor(ColorUtils.getColor(R.color.tab_line_red));
			} else if(riskFlag.equals("1")){
				imageView.setImageResource(R.drawable.qualified);
				prod_rick_level_tv_left.setTextColor(ColorUtils.getColor(R.color._666666));
			}
			prod_rick_level_tv_right.setText(prodName);
		}

		// A whitespace-only coreName counts as empty and hides the left text. Otherwise the left
		// text shows title and coreName joined, e.g. label 您的投资期限： followed by "X".
		if(TextUtils.isEmpty(coreName.trim())) {
			prod_rick_level_tv_left.setVisibility(View.GONE);
		} else {
			prod_rick_level_tv_left.setVisibility(View.VISIBLE);
			prod_rick_level_tv_left.setText(title + coreName);
		}

	}
	
	/**
	 * 弹出系统日期选择框, edittext用于显示，不为空
	 * 
	 * @param context
	 * @param edit
	 */
	public static void showDataPicker(Context context, final EditText edit) {
		// Starting values; a year of 0 means no usable date has been read yet.
		int beiginIndex = 0;
		int endIndex = 4;
		int yearInt = 0;
		int monthInt = 0;
		int dayInt = 0;
		if (edit != null) {
			String temp = edit.getText().toString();
			// Only an eight-character text is parsed: four year digits, two month digits, and the
			// rest as the day. A month part "03" gives monthInt 2, because DatePicker months start
			// at 0.
			if (temp.length() == 8) {
				try {
					yearInt = Integer.parseInt(temp.substring(beiginIndex, endIndex));
					beiginIndex = 4;
					endIndex = 6;
					monthInt = Integer.parseInt(temp.substring(beiginIndex, endIndex)) - 1;
					beiginIndex = 6;
					dayInt = Integer.parseInt(temp.substring(beiginIndex));
				} catch (Exception e) {
					yearInt = 0;
					monthInt = 0;
					dayInt = 0;
				}
			}
		}
		// Falls back to today's date when nothing was parsed, or when the parsed year is 0.
		if (yearInt == 0) {
			Calendar c = Calendar.getInstance();
			yearInt = c.get(Calendar.YEAR);
			monthInt = c.get(Calendar.MONTH);
			dayInt = c.get(Calendar.DAY_OF_MONTH);
		}
		DatePickerDialog dialog;
		OnDateSetListener dataSet = new OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String temp = "";
				temp = temp + year;
				// Converts back to a 1-based month and zero-pads month and day to two digits.
				// Month index 2 and day 5 give "03" and "05", so the result keeps the eight-digit
				// form the parser above reads.
				monthOfYear = monthOfYear + 1;
				if (monthOfYear < 10) {
					temp = temp + "0";
				}
				temp = temp + monthOfYear;
				if (dayOfMonth < 10) {
					temp = temp + "0";
				}
				temp = temp + dayOfMonth;
				assert edit != null;
				// The picked date replaces the whole text of edit, so reopening the picker starts
				// from it.
				edit.setText(temp);
			}
		};
		dialog = new DatePickerDialog(context, dataSet, yearInt, monthInt, dayInt);
		dialog.show();
	}
	
	/**
	 * 获取 WebView 视图 
	 * @param context
	 * @param dialog
	 * @param layout
	 * @param title
	 * @param content
	 * @param onlyOkButton
	 * @return
	 */
	@SuppressLint("JavascriptInterface")
	public static View getView(final Context context, final AlertDialog dialog,int layout,final String title,final String content,Boolean onlyOkButton){
	
		// Inflates the caller's layout, which must contain the title, the content WebView and the
		// button ids used below.
		View v = View.inflate(context, layout, null);
		
		TextView headTextView = (TextView)v.findViewById(R.id.tv_title);
		headTextView.setText(title);

		// A null content leaves the WebView with the layout's own visibility.
		if(content != null) {
			WebView contentTextView = (WebView)v.findViewById(R.id.tv_content);
			contentTextView.setVisibility(View.VISIBLE);
			if(content.startsWith("http://") || content.startsWith("https://")){
				contentTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(200)));
				contentTextView.getSettings().setSavePassword(false);
				contentTextView.getSettings().setJavaScriptEnabled(true);
				contentTextView.getSettings().setDefaultTextEncodingName("utf-8");
				// LOAD_NO_CACHE makes each load fetch fresh content instead of reusing cached
				// responses.
				contentTextView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				contentTextView.loadUrl(content);
			} else {
				// Line breaks become <br/> tags because HTML rendering collapses plain newlines;
				// "a\nb" then renders on two lines.
				String strWeb = content.replace("\n","<br/>");
				contentTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(76)));
		        // 启用支持javascript
		        WebSettings settings = contentTextView.getSettings();
		        settings.setJavaScriptEnabled(true);
		        settings.setDefaultTextEncodingName("utf-8");
		        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				// 移除系统注入的js接口
				contentTextView.removeJavascriptInterface("searchBoxJavaBridge_");
				contentTextView.removeJavascriptInterface("accessibility");
				contentTextView.removeJavascriptInterface("accessibilityTraversal");
				contentTextView.setWebViewClient(new WebViewClient() {
					// Set when loading fails; onPageFinished then skips showing the dialog.
					private boolean error;

					 @Override
					 public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
						 super.onReceivedError(view, errorCode, description, failingUrl);
						 // 加载出错时记录，页面结束后不再弹框
						 error = true;
					 }
		        
		        @Override
		 		public void onPageFinished(WebView view, String url) {
		 			super.onPageFinished(view, url);
					 // This cast requires context to be an Activity. The dialog is shown only if
					 // loading succeeded and the Activity is not finishing, so nothing is shown
					 // into a closing window.
					 if(!error && !((Activity)context).isFinishing()){
						 dialog.show();
					 }
		 		}
		         });
				contentTextView.addJavascriptInterface(context, "myObject");
				// Null base URL and history URL; the HTML is loaded inline as UTF-8.
				contentTextView.loadDataWithBaseURL(null, strWeb, "text/html", "utf-8",null);
			}
		}

		// onlyOkButton must be non-null because it is unboxed here. Single-OK mode hides the
		// bottom button row and reveals btn_only_ok; otherwise the cancel button dismisses the
		// dialog.
		if(onlyOkButton){
			v.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
			v.findViewById(R.id.btn_only_ok).setVisibility(View.VISIBLE);
		}else{
			v.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		// The dialog is shown here for either content type and its content is then replaced with
		// v. The returned view lets callers wire up further buttons.
		dialog.show();
		dialog.setContentView(v); // 用自定义布局替换系统提供的布局
		return v;
	}

    public static float getDialogWidth() {
        // Dialog width as 0.747 of Tools.getWidth(); for 1080 this returns 806.76.
        return 0.747f * Tools.getWidth();
    }

    public static int getDialogHeight() {
        // WRAP_CONTENT height, so the dialog grows with its list.
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public static MiddleRealMiddleList.Builder getTradeConfirmDialog(OnDialogClickListener leftListener, OnDialogClickListener rightListener, Context cxt,
                                                                     ArrayList<MiddleListMenuItem> data, String tips) {
        // Default-title overload that delegates to the titled version.
        return getTradeConfirmDialog("交易确认", leftListener, rightListener, cxt, data, tips);
    }

    public static MiddleRealMiddleList.Builder getTradeConfirmDialog(String strTitle, OnDialogClickListener leftListener, OnDialogClickListener rightListener,
                                                                     Context cxt, ArrayList<MiddleListMenuItem> data, String tips) {
        // The list view is built in code with no scroll bars, no dividers, a fully transparent
        // selector and a zero cache colour hint, so row presses and scrolling show no highlight or
        // background fill.
        LinearLayout.LayoutParams singlelistParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView singleListView = new ListView(cxt);
        singleListView.setVerticalScrollBarEnabled(false);
        singleListView.setHorizontalScrollBarEnabled(false);
        singleListView.setDividerHeight(0);
        singleListView.setSelector(new ColorDrawable(0x00000000));
        singleListView.setCacheColorHint(0);
        singleListView.setLayoutParams(singlelistParams);
        // Returns the builder without showing it; the left button reads 取消 and the right button
        // 确认.
        return new MiddleRealMiddleList.Builder(cxt)
                .setProperty(getDialogWidth(), getDialogHeight())
                .setTitle(strTitle)
                .setListTabView(null)// 设置列表标题
                .setSingleListView(singleListView)// 设置单列表
                .setAdapter(new MiddleListAdapter(cxt, data))// 设置适配器用于批量设置内容
                .setLeftButtonText("取消").setRightButtonText("确认")
                .setOnClickListener(leftListener,rightListener) // 按钮监听
                .setTips(tips);
    }

	// Three-button variant: same list setup, but caller-given button texts and listeners replace
	// the left/right pair.
	public static MiddleRealMiddleList.Builder getTradeConfirmDialog(String strTitle, String moreButtonTxt1, String moreButtonTxt2, String moreButtonTxt3,
																	 OnDialogClickListener moreBtnListener1, OnDialogClickListener moreBtnListener2, OnDialogClickListener moreBtnListener3, Context cxt, ArrayList<MiddleListMenuItem> data, String tips) {
		LinearLayout.LayoutParams singlelistParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView singleListView = new ListView(cxt);
		singleListView.setVerticalScrollBarEnabled(false);
		singleListView.setHorizontalScrollBarEnabled(false);
		singleListView.setDividerHeight(0);
		singleListView.setSelector(new ColorDrawable(0x00000000));
		singleListView.setCacheColorHint(0);
		singleListView.setLayoutParams(singlelistParams);
		return new MiddleRealMiddleList.Builder(cxt)
				.setProperty(getDialogWidth(), getDialogHeight())
				.setTitle(strTitle)
				.setListTabView(null)// 设置列表标题
				.setSingleListView(singleListView)// 设置单列表
				.setAdapter(new MiddleListAdapter(cxt, data))// 设置适配器用于批量设置内容
				.setMoreButton1Text(moreButtonTxt1).setMoreButton2Text(moreButtonTxt2).setMoreButton3Text(moreButtonTxt3)
				.setOnClickListener(moreBtnListener1,moreBtnListener2,moreBtnListener3) // 按钮监听
				.setTips(tips);
	}

	// Creates the dialog but does not show it. The title is chosen from isSuccess, the buttons are
	// fixed to 取消 and 确认, and the touchable flag is off.
	public static EntrustResultDialog getEntrustResultDialog(Context context, boolean isSuccess, String content, EntrustResultDialog.OnResultClickListener leftClickListener,
                                                             EntrustResultDialog.OnResultClickListener rightClickListener) {
		return new EntrustResultDialog.Builder(context)
				.setSuccess(isSuccess)
				.setTouchable(false)
				.setTitle(isSuccess?"委托提交成功":"委托提交失败")
				.setContent(content)
				.setLeftButtonInterface("取消",
						leftClickListener)
				.setRightButtonInterface("确认",
						rightClickListener)
				.create();
	}

	// Same as above but with caller-given button texts; the dialog is shown immediately and not
	// returned.
	public static void getEntrustResultDialog(Context context, boolean isSuccess, String content, String leftDesc, EntrustResultDialog.OnResultClickListener leftClickListener
			, String rightDesc, EntrustResultDialog.OnResultClickListener rightClickListener) {
		new EntrustResultDialog.Builder(context)
				.setSuccess(isSuccess)
				.setTouchable(false)
				.setTitle(isSuccess?"委托提交成功":"委托提交失败")
				.setContent(content)
				.setLeftButtonInterface(leftDesc,
						leftClickListener)
				.setRightButtonInterface(rightDesc,
						rightClickListener)
				.create()
				.show();
	}

	// The caller supplies the title instead of having it derived from isSuccess; the dialog is
	// shown at once.
	public static void getEntrustResultDialog(Context context, boolean isSuccess, String title, String content, String leftDesc, EntrustResultDialog.OnResultClickListener leftClickListener
			, String rightDesc, EntrustResultDialog.OnResultClickListener rightClickListener) {
		new EntrustResultDialog.Builder(context)
				.setSuccess(isSuccess)
				.setTouchable(false)
				.setTitle(title)
				.setContent(content)
				.setLeftButtonInterface(leftDesc,
						leftClickListener)
				.setRightButtonInterface(rightDesc,
						rightClickListener)
				.create()
				.show();
	}


	// The full form that every String-content showCommonSelectDialog and showSimpleDialog overload
	// ends in. Content is start-aligned at size 14 with the touchable flag off, and the width is
	// 0.747 of Tools.getWidth() truncated to int, so 1080 gives 806. Callers pass empty texts with
	// null listeners for the button slots they don't use.
	public static void showCommonSelectDialog(Context context, String title, String content, String leftText, CommonSelectDialog.OnDialogClickListener leftClickListener,
									   String rightText, CommonSelectDialog.OnDialogClickListener rightClickListener, String singleText, CommonSelectDialog.OnDialogClickListener singleClickListener) {
		new CommonSelectDialog.Builder(context)
				.setTitle(title)
				.setContent(content)
				.setLeftButtonInterface(leftText, leftClickListener)
				.setRightButtonInterface(rightText, rightClickListener)
				.setOneButtonInterface(singleText, singleClickListener)
				.setTouchAble(false)
				.setContentGravity(Gravity.START)
				.setContentSize(14)
				.show(0, 0, (int)(0.747f * Tools.getWidth()));
	}

	// Overload for Spanned styled text; identical except that the content is centred.
	public static void showCommonSelectDialog(Context context, String title, Spanned content, String leftText, CommonSelectDialog.OnDialogClickListener leftClickListener,
											  String rightText, CommonSelectDialog.OnDialogClickListener rightClickListener, String singleText, CommonSelectDialog.OnDialogClickListener singleClickListener) {
		new CommonSelectDialog.Builder(context)
				.setTitle(title)
				.setContent(content)
				.setLeftButtonInterface(leftText, leftClickListener)
				.setRightButtonInterface(rightText, rightClickListener)
				.setOneButtonInterface(singleText, singleClickListener)
				.setTouchAble(false)
				.setContentGravity(Gravity.CENTER)
				.setContentSize(14)
				.show(0, 0, (int)(0.747f * Tools.getWidth()));
	}

	public static void showCommonSelectDialog(Context context, String title, String content, String leftText, CommonSelectDialog.OnDialogClickListener leftClickListener,
											  String rightText, CommonSelectDialog.OnDialogClickListener rightClickListener) {
		// Two-button form with no single button.
		showCommonSelectDialog(context, title, content, leftText, leftClickListener, rightText, rightClickListener, "", null);
	}

	public static void showCommonSelectDialog(Context context, String content) {
		// The title defaults to 提示.
		showCommonSelectDialog(context, "提示", content);
	}

	public static void showCommonSelectDialog(Context context, String title, String content) {
		// Single 确定 button with no listener.
		showCommonSelectDialog(context, title, content, "确定", null);
	}

	public static void showCommonSelectDialog(Context context, String title, String content, CommonSelectDialog.OnDialogClickListener confirm) {
		showCommonSelectDialog(context, title, content, "确定", confirm);
	}

	public static void showCommonSelectDialog(Context context, String title, String content, String singleText, CommonSelectDialog.OnDialogClickListener singleClickListener) {
		// Blank left and right texts with null listeners, so only the single button is configured.
		showCommonSelectDialog(context, title, content, "", null, "", null, singleText, singleClickListener);
    }
	
}
