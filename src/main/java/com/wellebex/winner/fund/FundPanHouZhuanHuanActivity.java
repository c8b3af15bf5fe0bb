/*
 * Drives a fund conversion form in which the user enters a source fund code, a target fund code
 * and a share amount, and the screen sends a conversion order. Typing a six-character code into
 * either code field starts a lookup. The replies arrive in mHandler and fill shared fields such as
 * available shares, fund company, charge type, dividend method and fund risk level, which submit()
 * later copies into the order packet. The submit button runs doCheck(), then may run
 * client-rights, contract or risk checks and a confirmation dialog, and ends in submit(); the
 * order reply is shown in a result dialog and the form is cleared.
 */
package com.wellebex.winner.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundConvertPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.HxzqStockEligPrincipleProcess;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.model.UserInforData;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.utils.FundRiskChecker;
import com.wellebex.winner.utils.FundUserHelper;

public class FundPanHouZhuanHuanActivity extends AbstractTradeActivity {

    private EditText            mOutCodeET;
    private EditText            mInCodeET;
    private EditText            mAmountET;
    private TextView            mAvailableAmountET;
    /**
     * Fund company taken from the 7413 reply, which the in-code lookup triggers. It is passed to
     * the risk check in doSubmit() and stays "" until that reply arrives.
     */
    private String              mFundCompany        = "";
    /**
     * chargeType, dividendmethod and fund_risk_level are also filled from the 7413 reply and keep
     * the previous lookup's values until a new reply replaces them.
     */
    private String              chargeType;
    private String              dividendmethod;
    private String              fund_risk_level;
    protected FundUserHelper    fundUserHelper;
    /**
     * Kept only for app types where Tools.isHXZQ() holds, and only when the reply's fund code
     * equals the current in-code text; doCheck() hands it to the client-rights and contract
     * helpers.
     */
    private FundQuoteQuery      fundQuoteQuery;
    /**
     * Receives the outcome of FundRiskChecker and carries the flag that submit() puts into the
     * order.
     */
    private Handler				mNewRuleHandler;
    private FundRiskChecker		mFundNewRulesHelper;
    private HxzqStockEligPrincipleProcess hxzqStockEligPrincipleProcess ;
    /**
     * Fund company from the first row of the 7411 reply. Unlike mFundCompany, this value goes into
     * the order packet, and it is set to null when that reply has no rows.
     */
    private String fundCompany ;//基金公司代码
    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.trade_fund_panhouzhuanhuan_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Reads corp_valid_flag from the message bundle and submits at once, so a finished risk
        // check leads straight to sending the order without another prompt.
        mNewRuleHandler = new Handler(){
            public void handleMessage(Message msg) {
                String corp_valid_flag = (String) msg.getData().get("corp_valid_flag");
                submit(corp_valid_flag);
            };
        };
        initComponent();
        //添加新规 风险匹配 
		if(isSupportFundNewRules()){
			String is_choice = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("is_choice");
			mFundNewRulesHelper = new FundRiskChecker(FundPanHouZhuanHuanActivity.this,mNewRuleHandler);
			if(is_choice==null||!is_choice.equals("true")){
				mFundNewRulesHelper.queryRiskLevel();
			}
		}
        // Only for the "hxzq" app type: an eligibility process whose continue callback opens the
        // confirmation dialog, plus a check of the session's key valid flag.
        if ("hxzq".equals(HsConfiguration.getInstance().getAppType())) {
            hxzqStockEligPrincipleProcess = new HxzqStockEligPrincipleProcess(FundPanHouZhuanHuanActivity.this, new ContinueEntruest() {
                @Override
                public void goEntruest() {
                    entruest();
                }
                @Override
                public void cancleElig() {
                }
            });
            Session session = HsConfiguration.getInstance().getTradeConfig()
                    .getCurrentSession();
            if(session != null){
                String flag = session.getKeyValidFlag();
                // Any flag other than "0" or "3" blocks the screen. The dialog says the risk
                // assessment is missing or has expired.
                if (!"0".equals(flag) && !"3".equals(flag)) {
                    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("key_url", HsConfiguration
                                    .getInstance().getParamConfig()
                                    .getConfig("hxzq_wangting_url"));
                            intent.putExtra("activity_title_key","示例营业厅");
                            TradeForwardUtils.forwardForResult(
                                    FundPanHouZhuanHuanActivity.this,
                                    "1-826",
                                    intent);
                            finish();
                        }
                    };
                    DialogInterface.OnClickListener negtiveListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    };
    	        	// Whichever button is pressed, the screen finishes. "确定" first forwards to
    	        	// page "1-826" with the configured URL and title so the assessment can be
    	        	// redone.
    	        	TradeDialogUtils.showCommonSelectDialog(this, "提示", "尊敬的投资者，由于您尚未进行风险评测或您的风险等级已过期，为保护您的投资权益，不影响您的正常交易，请您尽快重新完成风险承受能力测评问卷，谢谢！", "取消", new CommonSelectDialog.OnDialogClickListener() {
    	        		
    					@Override
    					public void onClickListener(CommonSelectDialog dialog) {
    						dialog.dismiss();
    	        			finish();
    					}
    	        	},"确定", new CommonSelectDialog.OnDialogClickListener() {
    					
    					@Override
    					public void onClickListener(CommonSelectDialog dialog) {
    						dialog.dismiss();
    						Intent intent = new Intent();
                            intent.putExtra("key_url", HsConfiguration
                                    .getInstance().getParamConfig()
                                    .getConfig("hxzq_wangting_url"));
                            intent.putExtra("activity_title_key","示例营业厅");
                            TradeForwardUtils.forwardForResult(FundPanHouZhuanHuanActivity.this,
                                    "1-826", intent);
                            finish();
    					}
    	        	});
                }
            }
            
        }
    }

    private void initComponent() {

        mOutCodeET = (EditText) findViewById(R.id.outcode_et);
        mInCodeET = (EditText) findViewById(R.id.incode_et);

        mAvailableAmountET = (TextView) findViewById(R.id.availableamount_et);
        mAmountET = (EditText) findViewById(R.id.amount_et);

        // The available-amount field is display-only and is filled from the 7411 reply.
        mAvailableAmountET.setCursorVisible(false);
        mAvailableAmountET.setFocusable(false);
        mAvailableAmountET.setFocusableInTouchMode(false);
        // Rejects any letter typed into the amount field. For example, typing "12a" shows the
        // "请输入数字!" toast and leaves the field empty.
        mAmountET.addTextChangedListener(new TextWatcher() {
            boolean error = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().matches("(?is).*[a-z].*")) {
                    // error is set before the field is rewritten, because setText calls
                    // onTextChanged again. Without it, the nested calls could repeat the toast
                    // while the text still holds a letter.
                    if(!error){
                        error = true;
                        mAmountET.setText(count==1?"":s.subSequence(0,count-1));
                        Editable text = mAmountET.getText();
                        mAmountET.setSelection(text.length());
                        Tools.showToast("请输入数字!");
                        mAmountET.setText("");
                    }
                } else {
                    error = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Button submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(mOnClickListener);

        ScrollView scollview = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this , 0) ;
        mSoftKeyBoardForEditText.init(scollview);

        this.mSoftKeyBoardForEditText.addEditViewListener(mOutCodeET);
        this.mSoftKeyBoardForEditText.addEditViewListener(mInCodeET);
        this.mSoftKeyBoardForEditText.addEditViewListener(mAmountET);

        // 转出代码
        TextViewWatcher outCodeWatcher = new TextViewWatcher(1, 6);
        outCodeWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence s) {
                // Each time this listener fires, the stale availability is reset to "--" before
                // any new lookup.
                mAvailableAmountET.setText("--");
                String currentCode = s.toString();
                // Only a code whose trimmed length is exactly 6 starts the fund-lot query, so
                // partial codes never hit the network.
                if ( currentCode!= null && currentCode.trim().length() == 6) {
                    showProgressDialog();
                    TradeRequestAPI.queryFundLot(currentCode, mHandler);
                }
            }
        });
        // 转入代码
        TextViewWatcher inCodeWatcher = new TextViewWatcher(1, 6);
        inCodeWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence s) {
                String script = s.toString();
                // In the same way, a six-character target code starts the fund-info query whose
                // reply fills the risk level, charge type and company fields.
                if ( script!= null && script.trim().length() == 6) {
                    showProgressDialog();
                    TradeRequestAPI.queryFundInfo(s.toString(), mHandler);
                }
            }
        });
        mInCodeET.addTextChangedListener(inCodeWatcher);
        mOutCodeET.addTextChangedListener(outCodeWatcher);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.submit_button) {
                doCheck();
            }
        }
    };

    /**
     * Handles every reply to the requests sent from this screen. The progress dialog is closed
     * first, then the reply is dispatched by function id on the UI thread, because the handlers
     * update views.
     */
    private Handler mHandler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            final INetworkEvent event = (INetworkEvent) msg.obj;
            final byte[] body = event.getMessageBody();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switch (event.getFunctionId()) {
                        // A null body means the target code was not found, so a toast is shown and
                        // the previously stored fund fields are left as they were.
                        case 7413: {
                            if (body != null) {
                                FundQuoteQuery queryInfo = new FundQuoteQuery(body);
                                fund_risk_level = queryInfo.getInfoByParam("fund_risklevel");
                                chargeType = queryInfo.getChargeType();
                                dividendmethod = queryInfo.getInfoByParam("dividendmethod");
								mFundCompany = queryInfo.getFundCompany();
                                if (Tools.isHXZQ()) {
                                    // Comparing against the current in-code text keeps a late
                                    // reply for an earlier code from replacing fundQuoteQuery.
                                    if (mInCodeET.getText().toString().equals(queryInfo.getFundCode())) {
                                        fundQuoteQuery = new FundQuoteQuery(body);
                                    }
                                }
                            }else {
                                Tools.showToast(R.string.nullsuchfund);
                            }
                            break;
                        }
                        // Only the first row is read. An empty result shows "0" available and
                        // clears fundCompany, so the next order carries no company.
                        case 7411: {
                            TradeQuery queryInfo = new TradeQuery(event.getMessageBody());
                            if (queryInfo.getRowCount() > 0) {
                                queryInfo.setIndex(0);

                                String amount = queryInfo.getInfoByParam("enable_shares");
                                // If enable_shares is empty, the field keeps the "--" set when the
                                // code changed.
                                if (!Tools.isEmpty(amount)) {
                                    mAvailableAmountET.setText(amount);
                                }
                                fundCompany = queryInfo.getInfoByParam("fund_company");
                            } else {
                                mAvailableAmountET.setText("0");
                                fundCompany = null;
                            }
                            break;
                        }
                        // The success text includes the serial number when one is present. The
                        // form is cleared after any 7405 reply, even when the packet has no answer
                        // data.
                        case 7405: {
                            FundConvertPacket pak = new FundConvertPacket(body);
                            if (pak.getAnsDataObj() != null) {
                                String msg = pak.getSerialNo();
                                if (msg != null && msg.trim().length() > 0) {
                                    msg = "委托成功!流水号: " + msg;
                                } else {
                                    msg = "委托成功!";
                                }
                                showTradeResultMsgDlg(msg, FundPanHouZhuanHuanActivity.this);
                            }
                            clear();
                            break;
                            
                        }
                    }
                }
            });
        }

        @Override
        public void error(final INetworkEvent event) {
            dismissProgressDialog();
            // Order failures show the server's error text in the same trade-result dialog as a
            // success. Other failures fall back to the default HsHandler handling.
            if(event.getFunctionId() == 7405){
            	runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showTradeResultMsgDlg(event.getErrorInfo(),FundPanHouZhuanHuanActivity.this);
					}
				});
            }else {
            
            super.error(event);
            }
        }

        @Override
        public void errorResult() {
            dismissProgressDialog();
        }
    };

    /**
     * Parses a risk-check reply, shows its error text as a warning when it is non-empty, and
     * returns the risk_flag value, or whatever the packet gives when that value is absent.
     */
    public String handleFundRiskCheck(byte[] data, final Context context) {
        FundTradeRiskPacket riskPacket = new FundTradeRiskPacket(data);
        String msg = riskPacket.getErrorInfo();
        if (msg != null && msg.length() > 0) {
            showWarningMsgDlg(msg, context);
        }
        return riskPacket.getInfoByParam("risk_flag");
    }

    private static void showTradeResultMsgDlg(final String msg, Context context) {
        TradeDialogUtils.showCommonSelectDialog(context, "交易结果", msg);
    }

    private void showWarningMsgDlg(final String msg, Context context) {
        TradeDialogUtils.showCommonSelectDialog(context, msg);
    }

    /**
     * Clearing the code fields triggers their watchers, but empty text never reaches length 6, so
     * no lookup is sent.
     */
    private void clear() {
        mOutCodeET.setText("");
        mInCodeET.setText("");
        mAvailableAmountET.setText("--");
        mAmountET.setText("");
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "基金转换";
    }

    /**
     * The checks run in order: source code, target code, then amount. The first failure shows its
     * message and stops. An exception from check() is reported as a missing amount.
     */
    private void doCheck() {
        if (Tools.isEmpty(mOutCodeET.getText().toString())) {
            showWarningMsgDlg("转出代码不能为空！", this);
        } else if (Tools.isEmpty(mInCodeET.getText().toString())) {
            showWarningMsgDlg("转入代码不能为空！", this);
        } else {
            try {
                if (!check(mAmountET.getText().toString())) {
                    return;
                }
            } catch (Exception e) {
                showWarningMsgDlg("请输入转换数量！", this);
                return;
            }
            // For these app types the order never goes through entruest() here. It passes the
            // client-rights check first, then either submits directly or goes through contract
            // verification.
            if(Tools.isHXZQ()){
                if(!FundUserHelper.checkClientRights(FundPanHouZhuanHuanActivity.this,fundQuoteQuery)){
                    return;
                }else{
                	String sign_type = HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type") ;
                	// A sign type of "2" skips contract verification and submits at once.
                	if(sign_type.equals("2")){
                		doSubmit() ;
                	}else{
                		// The helper is created once and reused. Later calls only refresh it with
                		// the current fundQuoteQuery, and its verifyPass() callback is what
                		// finally submits.
                		if(fundUserHelper == null){
                			fundUserHelper = new FundUserHelper(FundPanHouZhuanHuanActivity.this,
                					new FundUserHelper.FundEtcContractEntrustInterface() {

                				@Override
                				public void verifyPass() {
                					doSubmit() ;
                				}

                				@Override
                				public void promptInfor(String key_valid_flag, UserInforData userInfor) {
                				}
                			}, fundQuoteQuery);
                		}else{
                			fundUserHelper.initFundInfo(fundQuoteQuery);
                		}
                	}
                }
                return;
            }
            
            //基金转换确认弹框
            entruest();
        }
    }

    /**
     * Shows a summary of both codes, the amount and the client's risk level name. Only the confirm
     * button has a listener, and it proceeds to doSubmit().
     */
    public void entruest() {
    	TradeDialogUtils.showCommonSelectDialog(this, "提示", "转出代码："+mOutCodeET.getText().toString()+"\n"+"转入代码："+mInCodeET.getText().toString()+"\n"
				+"转入份额："+mAmountET.getText().toString()+"\n"+"客户风险等级："+Tools.getCorpRiskName(FundRiskChecker.getFundRiskLevel2()), new CommonSelectDialog.OnDialogClickListener() {

			@Override
			public void onClickListener(CommonSelectDialog dialog) {
				dialog.dismiss();
				doSubmit();
			}
		} );
	}

	private void  doSubmit(){
		// With the requirement enabled, the order waits for the risk check on the target code and
		// mFundCompany. Its result comes back through mNewRuleHandler, which calls submit() with
		// the flag. Otherwise the order is sent with an empty flag.
		if(isSupportFundNewRules()){
			mFundNewRulesHelper.submitFundRiskCheck(mInCodeET.getText().toString(), mFundCompany, "");
		}else{
			submit("");
		}
	}
	//是否支持 基金新规
	private boolean isSupportFundNewRules() {
		return HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13");
	}
	
	/**
	 * Builds the conversion packet from the current field text and the values stored by the 7411
	 * and 7413 replies. The order therefore uses whatever those lookups last returned.
	 */
	private void submit(String corp_valid_flag) {
		showProgressDialog();
		FundConvertPacket pak = new FundConvertPacket();
		pak.setFundCode(mOutCodeET.getText().toString());//转出代码
		pak.setTransCode(mInCodeET.getText().toString());//转入代码
		pak.setTransAmount(mAmountET.getText().toString());
		pak.setFundCompany(fundCompany);
		pak.setChargeType(chargeType);
		pak.setInfoByParam("dividendmethod",dividendmethod);
		// 风险校验标志
		pak.setInfoByParam("risk_flag", corp_valid_flag);
		// 支持基金新规时，需要传递上送的客户分类，和返回的基金产品风险等级
		if(HsConfiguration.getInstance().getRequirmentConfig().hasThisRequirment("1-21-5-13")){
			// Under the requirement, the client's risk level from FundRiskChecker and the fund
			// risk level from the 7413 reply are also sent.
			pak.setInfoByParam("client_risklevel", FundRiskChecker.getFundRiskLevel2());
			pak.setInfoByParam("fund_risklevel", fund_risk_level);
		}
		TradeRequestAPI.sendJYrequest(pak, mHandler);
	}

   

    /**
     * Returns true only when no message was chosen. Blank text gives amountisnull. A value with
     * absolute size under 0.0001 gives amountiszero, so "0.00005" fails. A value at or below
     * -0.0001 gives amountisnegative, so "-1" fails. Text that does not parse, such as "abc",
     * gives amountiserror. "10" passes.
     */
    private boolean check(String amountStr) {
        boolean flag = false;
        int messageID = 0;
        if (Tools.isTrimEmpty(amountStr)) {
            messageID = R.string.amountisnull;
        } else {
            try {
                Double amount = Double.parseDouble(amountStr);
                // Zero is tested inside a small window rather than with equality, so tiny nonzero
                // inputs like 0.00001 also count as zero.
                if (amount > -0.0001 && amount < 0.0001) {
                    messageID = R.string.amountiszero;
                } else if (amount <= -0.0001) {
                    messageID = R.string.amountisnegative;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("HSEXCEPTION", e.getMessage());
                messageID = R.string.amountiserror;
            }
        }
        if (messageID != 0) {
            Tools.showToast(messageID);
        } else {
            flag = true;
        }
        return flag;
    }

}
