/*
 * Entry form for signing a financing-subscription agreement, made of an account spinner, amount
 * fields and a consent checkbox that the shared entrust framework reaches through the Label-keyed
 * getters. init wires the widgets and builds one read row for each configured agreement, plus a
 * risk-questionnaire row. Opening an agreement marks it read in record. The consent box stays
 * checked only when every agreement has been read and the questionnaire total is non-empty. check
 * requires that consent, and a valid new amount while editing is enabled, before deferring to the
 * base checks.
 */
package com.wellebex.trade.other.rongzidaxin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.views.entrustview.TradeEntrustMainView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class XYRAgreementSignEntrustView extends TradeEntrustMainView {

	public XYRAgreementSignEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public XYRAgreementSignEntrustView(Context context) {
		super(context);
	}
	
	/**
	 * Filled from the session's account list stored under key "2", and returned for
	 * Label.stockaccount.
	 */
	private Spinner stockAccounts;
	
	private EditText newMoney;
	
	private EditText oldMoney;

	
	private TableLayout modifyRow;

	/**
	 * 是否同意协议的复选框
	 */
	private CheckBox isCheckBox;
	
	/**
	 * Toggles whether newMoney can be edited; it is returned for Label.type.
	 */
	private CheckBox isModify;
	
	private TableLayout agreementLayout;
	
	/**
	 * 其他协议链接地址
	 */
	private List<String[]> agreementUrls;

	/**
	 * Shared by every agreement read button, it uses the button's id as the index into
	 * agreementUrls and record.
	 */
	private OnClickListener agreementClickListener;
	
	/**
	 * Read flags kept parallel to agreementUrls, one per agreement row; null when no agreements
	 * are configured.
	 */
	private List<Boolean> record;
	
	@Override
	protected void init() {
		super.init();
		findViewById(R.id.stockaccount_row).setVisibility(GONE);
		findViewById(R.id.title_row).setVisibility(VISIBLE);
		
		stockAccounts = (Spinner) findViewById(R.id.agreement_account);
		isCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
		modifyRow = (TableLayout) findViewById(R.id.modify_row);
		oldMoney = (EditText) findViewById(R.id.old_money);
		newMoney = (EditText) findViewById(R.id.new_money);
		isModify = (CheckBox) findViewById(R.id.ismodify);
		
		// A session with no list under "2" gets an empty account spinner.
		List<String> entrustAccounts = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccountMap().get("2");
        String[] acs = new String[entrustAccounts == null ? 0 : entrustAccounts.size()];
        for (int i = 0; i < acs.length; i++) {
        	acs[i] = entrustAccounts.get(i);
		}
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item_mktbuy, acs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stockAccounts.setAdapter(adapter);

        agreementLayout = (TableLayout) findViewById(R.id.agreement_tb);
        agreementClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (agreementUrls != null && agreementUrls.size() > 0) {
					// The view id equals the agreement's position assigned in initAgreement, e.g.
					// the second configured agreement has id 1 and reads agreementUrls.get(1).
					String[] agreements = agreementUrls.get(v.getId());
					if (agreements != null && agreements.length >= 2) {
						// The agreement is marked read as soon as its reader is opened. Element 1
						// holds the URL and element 0 the title.
						record.set(v.getId(), true);
						Intent intent = new Intent();
						intent.putExtra("key_url", agreements[1]);
						intent.putExtra("activity_title_key", agreements[0]);
						TradeForwardUtils.forward(getContext(), "1-21-49-0-1", intent);
					}
				}
				
			}
		};
        
		stockAccounts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each selection is reported to the framework as a spinner action.
				sendAction(Action.SPINNER_SELECT);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		bindSoftKeyBoard(newMoney);
		isModify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The new amount can be edited only while the modify box is checked, and check()
				// validates it only in that state.
				newMoney.setEnabled(isChecked);
			}
		});
		
		isCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking needs no validation; this also ends the nested call made when the
				// code below unchecks the box.
				if (!isChecked) {
					return;
				}
				for (int i = 0; agreementUrls != null && i < agreementUrls.size(); i++) {
					if (!record.get(i)) {
						Tools.showToast(agreementUrls.get(i)[0] + "未阅读");
						isCheckBox.setChecked(false);
						return;
					}
				}
				// Even with all agreements read, consent is refused until the questionnaire's
				// shared total string holds an answer.
				if (RZDXQuestionnaireActivity.total.length()<=0) {
					Tools.showToast("请进行风险评估答题");
					isCheckBox.setChecked(false);
				}
			}
		});
        initAgreement();
	}
	
	/**
	 * Shows a URL in a WebView inside a non-cancelable dialog with one confirm button. The
	 * isClicked flag lets that button dismiss the dialog only once, and tapped links load inside
	 * the same view.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showAgreement(String title, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(title)
				.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					boolean isClicked;
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!isClicked) {
							isClicked = true;
							dialog.dismiss();
						}
					}
				});
		AlertDialog dialog = builder.create();
		WebView wv = new WebView(getContext());
		wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
            }
		});
		wv.loadUrl(url);
		wv.getSettings().setJavaScriptEnabled(true);   //设置webview支持javascript脚本
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		dialog.setView(wv);
		dialog.show();
	}
	
	private void initAgreement() {
		// The config value is a ';'-separated list of 'title|url' pairs, e.g. "A|u1;;B|u2" yields
		// rows A and B with ids 0 and 1 and skips the empty entry.
		String agreementUrlStr = HsConfiguration.getInstance().getParamConfig().getConfig("kyr_agreement_url");
		// With no config value, agreementUrls and record stay null, and neither agreement rows nor
		// the questionnaire row are added.
		if (!TextUtils.isEmpty(agreementUrlStr)) {
			agreementUrls = new ArrayList<String[]>();
			record = new ArrayList<Boolean>();
			String[] Agreements = agreementUrlStr.split(";");
			int i = 0;
			for (String agreement : Agreements) {
				if (TextUtils.isEmpty(agreement)) {
					continue;
				}
				String[] urlAndTitle = agreement.split("\\|");
				// Entries with fewer than two parts are skipped without advancing i, which keeps
				// button ids, agreementUrls and record aligned.
				if (urlAndTitle != null && urlAndTitle.length >= 2) {
					TableRow contentRow = new TableRow(getContext());
					TextView textView = new TextView(getContext());
					textView.setText(urlAndTitle[0]);
					textView.setTextColor(R.color.home_text_color);
					textView.setTextAppearance(getContext(), R.style.trade_label);
					contentRow.addView(textView);
					
					Button btnArrow = new Button(getContext());
					btnArrow.setText("阅读");
					btnArrow.setBackgroundResource(R.drawable.trade_operate_button);
					btnArrow.setTextColor(Color.WHITE);
					btnArrow.setId(i);
					btnArrow.setOnClickListener(agreementClickListener);
					contentRow.addView(btnArrow);
					
					agreementLayout.addView(contentRow);
					
					agreementUrls.add(urlAndTitle);
					record.add(false);
					i++;
				}
			}
			// The questionnaire row is appended after the agreement rows, with an id equal to the
			// agreement count; it has its own listener, so that id is never used as an index.
			TableRow contentRow = new TableRow(getContext());
			TextView textView = new TextView(getContext());
			textView.setText("风险评估答题");
			textView.setTextColor(R.color.home_text_color);
			textView.setTextAppearance(getContext(), R.style.trade_label);
			contentRow.addView(textView);
			
			Button btnArrow = new Button(getContext());
			btnArrow.setText("答题");
			btnArrow.setBackgroundResource(R.drawable.trade_operate_button);
			btnArrow.setTextColor(Color.WHITE);
			btnArrow.setId(i);
			btnArrow.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					// One branch opens a configured web page for a result; otherwise the local
					// questionnaire activity is started.
					if(Tools.isHXZQ()){
						String url = HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url");
						intent.putExtra("key_url", url);
						intent.putExtra("activity_title_key", "示例掌厅");
						TradeForwardUtils.forwardForResult(getContext(), "1-826", intent);
					}else{
						intent.setClass(getContext(), RZDXQuestionnaireActivity.class);
						intent.putExtra("activity_id", "1-21-4-27-1");
						getContext().startActivity(intent);
					}
				}
			});
			contentRow.addView(btnArrow);
			
			agreementLayout.addView(contentRow);
		}
	}
	
	
	@Override
	public Spinner getSpinner(Label label) {
		if (label == Label.stockaccount) {
			return stockAccounts;
		} 
		return super.getSpinner(label);
	}
	
	@Override
	public TextView getView(Label label) {
		// Label.balance maps to the new amount and Label.amount to the old one, so the framework
		// reads and fills these fields by label.
		if(Label.balance == label){
			return newMoney;
		}else if (Label.amount == label) {
			return oldMoney;
		}
		return super.getView(label);
	}
	
	@Override
	public CheckBox getCheckBox(Label label) {
		if (label == Label.flag) {
			return isCheckBox;
		} else if (Label.type == label) {
			return isModify;
		}
		return super.getCheckBox(label);
	}
	
	@Override
	public LinearLayout getLinearLayout(Label label) {
		// modifyRow is handed out for Label.enable_row so the framework can reach the modify
		// section by label.
		if (Label.enable_row == label) {
			return modifyRow;
		}
		return super.getLinearLayout(label);
	}
	
	@Override
	public boolean check() {
		if (!isCheckBox.isChecked()) {
			Tools.showToast("请先勾选同意协议");
			return false;
		}
		
		// The new amount is validated only while it is editable, that is, while isModify is
		// checked.
		if(newMoney.isEnabled() && !checkDouble(newMoney)){
            Tools.showToast("请输入正确的金额");
            return false;
        }
		return super.check();
	}
	
	@Override
	protected int inflateLayout() {
		return R.layout.rzdx_agreement_sign;
	}

	@Override
	public void reset() {
		super.reset();
		// The reset action is sent only when the form passes check(), which shows a toast for the
		// first rule that fails.
		if (check()) {
			sendAction(Action.ENTRUST_RESET);
		}
	}
}
