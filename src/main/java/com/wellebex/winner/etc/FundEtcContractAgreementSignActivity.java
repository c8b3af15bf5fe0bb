/*
 * Shows an agreement text and lets the user sign it, recording the signature in the session's
 * client_rights string. loadViews reads client_rights to decide whether the agreement is already
 * signed, and wires the check box to enable submit. On ZXZQ builds it also blocks the check box
 * and submit until a countdown ends. Pressing submit sends a full agreement sign packet on ZXZQ
 * builds and an authority-add packet otherwise. hsHandler then updates the page and client_rights
 * on success.
 */
package com.wellebex.winner.etc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.packet.macs.ERightSignPacket;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.lock.ProtectViewCountTimer;

public class FundEtcContractAgreementSignActivity extends AbstractTradeActivity implements View.OnClickListener {

	private TextView status;
	private Button submit;
	/**
	 * True until the agreement is known to be signed. It guards submit() and the check box
	 * listener.
	 */
	private boolean isEnable = true;
    private boolean isCheck = true;
    /**
     * Set to true only for ZXZQ builds, in onWellebexInitPage.
     */
    private boolean needMark = false;// 是否需要协议签署留痕
    /**
     * Set by the countdown callback. When needMark is set, the touch listener lets the check box
     * change only once this is true.
     */
    private boolean countdownFinished = false;

	private HsHandler hsHandler = new HsHandler(){
		@SuppressWarnings("unused")
		@Override
		public void hsHandleMessage(Message msg){
			dismissProgressDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] bytes = event.getMessageBody();
			int functionId = event.getFunctionId();
			// Reply to the authority-add request. On success the page is locked, and the config
			// tag etc_agreement_right_tag is appended to client_rights, so loadViews sees the
			// agreement as signed next time.
			if (functionId == 207) {
				CustomerAddAuthority packet = new CustomerAddAuthority(bytes);
				if (!"0".equals(packet.getErrorNum())) {
					TradeDialogUtils.showSimpleDialog(FundEtcContractAgreementSignActivity.this, "签署失败,错误信息：" + packet.getErrorInfo());
				} else {
					TradeDialogUtils.showSimpleDialog(FundEtcContractAgreementSignActivity.this, "签署成功");
					submit.setEnabled(false);
					status.setText("已签署");
					isEnable = false;

					// On HTZQ builds opened with the finish extra, "e" is appended and the page
					// closes; the tag append below still runs.
					if (Tools.isHTZQ() && getIntent().getBooleanExtra("finish", false)) {
						String client_rights = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights");
						StringBuilder builder = new StringBuilder(client_rights);
						HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("client_rights", builder.append("e").toString());
						finish();
					}
					String client_rights = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights") + HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag");
					HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("client_rights", client_rights);
				}
			} else if (28498 /*整套协议签名*/== functionId) {
				ERightSignPacket packet = new ERightSignPacket(bytes);
				if (!"0".equals(packet.getErrorNum())) {
					TradeDialogUtils.showSimpleDialog(FundEtcContractAgreementSignActivity.this, "签署失败,错误信息：" + packet.getErrorInfo());
					return;
				}
				TradeDialogUtils.showSimpleDialog(FundEtcContractAgreementSignActivity.this, "签署成功");

				submit.setEnabled(false);
				status.setText("已签署");
				isEnable = false;
				// This appends "e" to the existing client_rights value.
				String rights = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights");
				HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("client_rights", (rights == null ? "" : rights) + "e");//直接将e标志写入
			}
		}
		@Override
		public void errorResult(){
			dismissProgressDialog();
		}
	};

	@Override
	protected void onSetContentView(Context context, ViewGroup group) {
		View.inflate(context, R.layout.fund_etc_agreement_sign_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
        if(Tools.isZXZQ()){
            needMark = true;
        }
		loadViews();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void loadViews(){
		status = (TextView) findViewById(R.id.agreement_status);
		TextView docs = (TextView) findViewById(R.id.agreement_text);
		submit = (Button) findViewById(R.id.agreement_submit);
		CheckBox check = (CheckBox) findViewById(R.id.agreement_check);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isEnable) {// 未签署时才随勾选切换按钮
                    submit.setEnabled(isChecked);
                }
            }
        });
        if (Tools.isZXZQ()) {// 未签署且未阅读完时拦截勾选
            check.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch so the check box does not toggle;
                    // returning false lets it toggle normally.
                    if (!isEnable) {
                        Tools.showToast("您已签署");
                        return true;
                    }
                    else if (!needMark || countdownFinished) {
                        return false;
                    }
                    else {
                        Tools.showToast("您还未阅读上述内容");
                        return true;
                    }
                }
            });
        }
		submit.setOnClickListener(this);
		// Submit starts disabled. Only checking the box or the end of the countdown enables it.
		submit.setEnabled(false);
		
		docs.setText(HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_doc_details"));
		String client_rights = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights");
		// The agreement counts as signed when client_rights contains the configured tag. In that
		// case the page is locked and the user is told.
		if (!Tools.isTrimEmpty(client_rights) && client_rights.contains(HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag"))) {
			status.setText("已签署");
			isEnable = false;
			TradeDialogUtils.showCommonSelectDialog(this, "已签署", "约定书已签署", new CommonSelectDialog.OnDialogClickListener() {
				@Override
				public void onClickListener(CommonSelectDialog dialog) {
                    dialog.dismiss();
				}
			});
		}else{
			status.setText("未签署");
            if (needMark) { // 倒计时结束前提交按钮禁用
                // Defaults to 10 seconds. The config value is split on '|', and the part after '='
                // in the second piece is parsed, so "a|b=15" gives 15 seconds. Any parse failure
                // keeps 10.
                int freezeTime = 10 ;
                String freezeTimeString = HsConfiguration.getInstance().getParamConfig().getConfig("eligbility_protocol_company_and_freezetime");
				if(!TextUtils.isEmpty(freezeTimeString)){
					try{
						String[] freezeTimeStringArr = freezeTimeString.split("\\|");
						if(freezeTimeStringArr.length > 1){
							freezeTime = Integer.valueOf(freezeTimeStringArr[1].split("=")[1]);
						}
					}catch(Exception e){}
				}
                // Counts down freezeTime*1000 ms in 1000 ms ticks, using submit's label plus a
                // seconds placeholder as the text format. When it finishes, it marks the countdown
                // done and enables submit.
                ProtectViewCountTimer countTimer = new ProtectViewCountTimer(submit, true, freezeTime * 1000, 1000L, new ProtectViewCountTimer.CountTimerFinishCallback() {// 倒计时结束后启用提交按钮
                    @Override
                    public void onSuccess() {
                    	countdownFinished = true;
                    	submit.setEnabled(true);
                    }
                }, submit.getText().toString() + "（%sS）");
                countTimer.start();
            }
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.agreement_submit) {
			submit();
            // The mark request is sent after submit() whenever needMark is set, and its reply also
            // goes to hsHandler.
            if (needMark) {// 签署留痕
				TradeRequestAPI.requestSTAMark("[604]电子签名约定书签署", hsHandler);
			}
		}
	}

	private void submit(){
		// Nothing is sent once the page is marked as signed.
		if (!isEnable) {
			return;
		}
		showProgressDialog();
        // ZXZQ builds sign the whole agreement set with agreement type "e". Other builds add the
        // configured right tag.
        if (Tools.isZXZQ()) {// 使用整套约定书签署
            ERightSignPacket packet = new ERightSignPacket();
            packet.setAgreeType("e");
            TradeRequestAPI.sendJYrequest(packet, hsHandler);
        } else {
            CustomerAddAuthority packet = new CustomerAddAuthority();
            packet.setClientRights(HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag"));
            TradeRequestAPI.sendJYrequest(packet, hsHandler);
        }
	}
}
