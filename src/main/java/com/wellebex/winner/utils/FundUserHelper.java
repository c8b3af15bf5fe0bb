/*
 * Runs the checks that must pass before a fund order goes ahead, as a chain of trade requests
 * whose replies all come back to one HsHandler and are dispatched there by function id. A
 * constructor reads the fund's fields, then checkAccountOpen asks whether the client has an
 * account at the fund company; later replies lead to the e-signature agreement check in
 * showSignDialog, the electronic-contract query in queryEtcContract, checkbox dialogs for risk
 * disclosure and contracts, and the sign or retro-sign requests. Each reply starts the next step,
 * so state written early (fund fields, signFlag, needSignFlag, signStatus, contractContent, the
 * current dialogs) is read by later steps. The chain ends by calling callback.verifyPass() or
 * callback.promptInfor(...), or it stops at a prompt the user must act on.
 */
package com.wellebex.winner.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.message.MsgSubPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundTradeRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CustomerAddAuthority;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.utils.DownLoadFileTools;
import com.wellebex.winner.fund.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.adequacy.ContinueEntruest;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessFactory;
import com.wellebex.winner.trade.biz.adequacy.StockEligPrincipleProcessSerevice;
import com.wellebex.winner.trade.biz.adequacy.StockInfomation;
import com.wellebex.winner.trade.elig.ZszqStockEligDialog;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.model.UserInforData;
import com.wellebex.winner.trade.utils.ColorUtils;
import com.wellebex.winner.trade.utils.ItemUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.UserinforUtils;
import com.wellebex.winner.trade.views.WinnerDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the PositiveBtnCallBack of ZszqStockEligDialog, so the buttons of verifyDialog come
 * back through callBack(action, view) below.
 */
public final class FundUserHelper implements ZszqStockEligDialog.PositiveBtnCallBack {
    /**
     * Filled from the client_rights field of each 415 user-info reply. Where Tools.isXSD() holds,
     * this value replaces the session's client_rights in showSignDialog, openFundAccount, the 207
     * branch and checkClientRights. It is static so that the static checkClientRights can read it
     * as well.
     */
    private static String sharedClientRights;
    /**
     * Built in initFundInfo from the fund name, code and company, and handed to eligService.start
     * when the branch for other app types runs.
     */
    private StockInfomation stockInfo;
    /**
     * Created only by the constructor that takes an instrBatchNo. While it is non-null, a 415
     * reply goes to the phone-number branch of the handler instead of the user-info branch.
     */
    private ZszqStockEligDialog verifyDialog;
    private String mobileTelephone;
    private String profFlag;
    private String fundCompany;
    private String companyName;
    private String fundCode;
    private String chargeType;
    private String endDate;
    /**
     * Reset to false on each initFundInfo call, then set to true when contract_type is "1", or
     * when contract_type is blank and en_other_flag contains "7". It decides whether the HCZQ
     * branches and the eligibility continuation show the agreement dialog or pass straight away.
     */
    private boolean fundContractFlag = false;
    /**
     * Chooses between showSignDialog and callback.verifyPass on every ZSZQ branch of the handler
     * and of checkAccountOpen.
     */
    private boolean zszqVerifyFlag = true;
    private String ofundType;
    /**
     * Set only by initFundInfoWithBatch. When contract_type is blank it becomes "1" if
     * en_other_flag contains "7", and "0" otherwise.
     */
    private String contractType;

    /**
     * The multi-checkbox contract dialog made by showContractDialog. The 7437 and 7438 replies
     * dismiss it, and checkChangeListener enables its positive button.
     */
    private WinnerDialog contractDialog;
    /**
     * Set to true just before the risk disclosure is shown for prodcode_kind "1". On the 28033
     * reply it makes the handler send signEtcContract instead of queryOpenAccountState. The 7437
     * reply clears it and then re-queries.
     */
    private boolean signFlag = false;
    /**
     * Reused for each single-checkbox dialog (account agreement, risk disclosure, e-signature
     * agreement). Every new dialog replaces this reference, so the checkbox listeners and the 207
     * branch act on whichever dialog was built last.
     */
    private WinnerDialog winnerDialog;
    private UserInforData userInfor;
    private String fundName;
    private Button signButton;
    /**
     * Risk-disclosure page address from the 10400 reply. The literal "[code]" in it is replaced
     * with fundCode before the page is loaded.
     */
    private String subRiskUrl;
    private String prodcodeKind;
    private String econtractFlag;
    private String econtractVersion;
    /**
     * Kept only on the XSD path and by setFundQuery. It is handed to initFundInfo once the 415
     * user-info reply passes its checks.
     */
    private FundQuoteQuery fundQuery;
    /**
     * Read by retroSignListener when its button is clicked: "3" sends the retroactive sign
     * request, "0" sends a first-time sign request, and any other value sends nothing.
     */
    private String signStatus = "";
    boolean needSignFlag = false;
    /**
     * The default is overwritten from the trade_etc_contract_sign_type config in both
     * constructors. "1" selects fast signing, which uses etcconvention_rights, the 28498 request,
     * contractContent and file downloads. Any other value selects form signing.
     */
    private String signType = "0";
    /**
     * Kept between calls, so initFundInfo sends the 272 query only while this is empty. Once a
     * reply has filled it, later calls decide from the cached value.
     */
    private CharSequence minRankFlag;
    /**
     * From the 28952 reply. It is passed to UserinforUtils.userInforQuery when the following 415
     * reply is checked.
     */
    private String benefitPerson;

    // 电子合同签署的内容
    private String contractContent = "";

    /**
     * Full width and two thirds of the screen height; the division happens first, so a height of
     * 1920 gives 1920 / 3 * 2 = 1280.
     */
    private LinearLayout.LayoutParams contractLayoutParams;
    /**
     * Set in initFundInfo on the hxzq path when the fund has no risk level and ofund_risklevel is
     * not "1". Together with min_rank_flag "1" it blocks the order with a prompt to go to the
     * branch office.
     */
    private boolean riskWarnFlag = false;
    @SuppressLint("HandlerLeak")
	HsHandler handler = new HsHandler() {

        @Override
        public void hsHandleMessage(Message msg) {
            // The network layer puts the reply event in msg.obj; its function id picks the branch
            // and its message body is decoded by the packet class for that reply.
            final INetworkEvent event = (INetworkEvent) msg.obj;
            // The reply to checkAccountOpen: no rows means the client has no account at
            // fundCompany, and at least one row means the account exists.
            if (event.getFunctionId() == 7414) {// 是否开户
                final FundAccountInfoQuery truster = new FundAccountInfoQuery(event.getMessageBody());
                if (truster.getRowCount() <= 0) {
                    LogUtils.i("HS", "返回fid:" + event.getFunctionId() + "未开户");
                    final Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                    // A corp risk level that does not parse stays 0. That puts it below both
                    // thresholds below, so the client is asked to take the assessment again.
                    int corpRisk = 0;
                    try {
                        corpRisk = Integer.valueOf(session.getCorpRiskLevel());
                    } catch (NumberFormatException e) {
                        // 风险等级无法解析时按0处理
                    }
                    // With Tools.isSCZQ() and a level under 10, only the reassessment prompt is
                    // offered. There is no return here, so the XSD and ZSZQ steps below still run.
                    if (Tools.isSCZQ() && corpRisk < 10) {
                        TradeDialogUtils.showSimpleDialog(activity, "尊敬的投资者，根据中国证监会的适当性要求，你还未做过新的风险测评，请重新进行风险评测，马上去测评?",
                                new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {

                                        Intent intent = new Intent();
                                        // HXZQ goes to the web hall page (URL from
                                        // hxzq_wangting_url) and expects a result back. Other
                                        // builds open the risk assessment page "1-21-4-27-1",
                                        // titled with the item name of "1-21-5-16".
                                        if (Tools.isHXZQ()) {
                                            intent.putExtra("key_url",
                                                    HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                                            intent.putExtra("activity_title_key", "掌上营业厅");
                                            TradeForwardUtils.forwardForResult(activity, "1-826", intent);
                                        } else {
                                            intent.putExtra("title", HsConfiguration.getInstance().getTradeSysConfig().getItemName("1-21-5-16"));
                                            TradeForwardUtils.forward(activity, "1-21-4-27-1", intent);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    } else if (Tools.isHTZQ() && corpRisk <= 4) {
                        TradeDialogUtils.showCommonSelectDialog(activity, "提示", "尊敬的投资者，根据中国证监会的适当性要求，您还未做过新的风险测评，请重新进行风险评测，马上去测评?",
                                "取消", new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, "去评测", new CommonSelectDialog.OnDialogClickListener() {

                                    @Override
                                    public void onClickListener(CommonSelectDialog dialog) {

                                        Intent intent = new Intent();
                                        if (Tools.isHXZQ()) {
                                            intent.putExtra("key_url",
                                                    HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                                            intent.putExtra("activity_title_key", "掌上营业厅");
                                            TradeForwardUtils.forwardForResult(activity, "1-826", intent);
                                        } else {
                                            TradeForwardUtils.forward(activity, "1-21-4-27-1", intent);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        // Ends this reply here, so no XSD prompt and no ZSZQ agreement dialog
                        // follow the HTZQ reassessment prompt.
                        return;
                    } else if (!Tools.isZSZQ() && !activity.isFinishing()) {
                        String text = HsConfiguration.getInstance().getParamConfig().getConfig("fund_open_account_doc_details");
                        // When the fund_open_account_doc_details config is set, the agreement text
                        // is shown with a checkbox; otherwise a simpler yes/no or notice dialog is
                        // used.
                        if (!Tools.isTrimEmpty(text)) {
                            final WinnerDialog fundAccountDialog = new WinnerDialog(activity);
                            fundAccountDialog.setTitle(companyName + "开户");
                            LinearLayout layout = new LinearLayout(activity);
                            layout.setLayoutParams(contractLayoutParams);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            View view = activity.getLayoutInflater().inflate(R.layout.fund_etc_agreement_sign_activity, null);
                            TextView contractText = (TextView) view.findViewById(R.id.agreement_text);
                            // The config stores the two characters backslash and n; they become
                            // real line breaks here, so "a\nb" is shown on two lines.
                            text = text.replace("\\n", "\n");
                            contractText.setText(text);
                            Button submitButton = (Button) view.findViewById(R.id.agreement_submit);
                            submitButton.setVisibility(View.GONE);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    fundAccountDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
                                }

                            });
                            // The confirm button starts disabled and the checkbox listener above
                            // enables it only while the box is ticked.
                            fundAccountDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            TextView contactTel = (TextView) view.findViewById(R.id.agreement_status);
                            contactTel.setVisibility(View.GONE);
                            ((TextView) view.findViewById(R.id.textView1)).setVisibility(View.GONE);
                            layout.addView(view);
                            fundAccountDialog.setContentView(layout);

                            fundAccountDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认开户?",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The user ticked the agreement and confirmed, so the
                                            // account request goes out through openFundAccount
                                            // with this same handler.
                                            openFundAccount(handler);
                                        }
                                    });
                            fundAccountDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                            if (!fundAccountDialog.isShowing()) {
                                fundAccountDialog.show();
                                // Disabled again right after show(), so the displayed dialog opens
                                // with its confirm button off until the checkbox is ticked.
                                fundAccountDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            }
                        } else if (Tools.isSCZQ() && activity.getActivityId().equals("1-21-17-7")) {

                            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                            dialog.setTitle("是否开户");
                            dialog.setMessage("是否开通" + companyName + "账户？");
                            dialog.setPositiveButton("是", openAccountListener);
                            dialog.setNegativeButton("否", null);
                            dialog.show();
                        } else {

                            // Read now, outside the click, so the organ-flag check below uses the
                            // session that was current when the dialog was built.
                            final Session accountSession = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                            TradeDialogUtils.showDialog(activity, "您未开通沪TA账户!", fundName + "需要开通沪TA账户", "开通账户 继续添加",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On XSD, an institution (organ flag "1") at fund
                                            // company "99" or "98" only gets a notice to go to the
                                            // counter; no request is sent and the dialog stays
                                            // open.
                                            if (Tools.isXSD() && accountSession.getOrganFlag().equals("1") && (fundCompany.equals("99") || fundCompany.equals("98"))) {
                                                Tools.showSimpleDialog(activity, "敬的投资者，由于您是机构投资者，请至我公司营业部临柜办理开放式基金账户开通业务。");
                                            } else {
                                                dialog.dismiss();
                                                openFundAccount(handler);
                                            }
                                        }
                                    });
                        }
                    }
                    // On XSD the caller is also told with prompt type "2" whenever no account was
                    // found. This runs after whichever dialog was shown above, except after the
                    // HTZQ return.
                    if (Tools.isXSD()) {
                        callback.promptInfor("2", userInfor);
                    }
                    // ZSZQ shows its own account-opening agreement as a web page, which the user
                    // must tick before "确定" opens the account through openDialogListener.
                    if (Tools.isZSZQ()) {
                        if (!activity.isFinishing()) {
                            winnerDialog = new WinnerDialog(activity);
                            winnerDialog.setTitle("证券理财开户协议");
                            final LinearLayout layout = new LinearLayout(activity);
                            // Screen width minus 150 by half the screen height; on 1080 by 1920
                            // that is 930 by 960.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150, Tools.getHeight() / 2);
                            layoutParams.gravity = Gravity.CENTER;
                            layout.setLayoutParams(layoutParams);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                            view.setLayoutParams(layoutParams);
                            WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                            String url = HsConfiguration.getInstance().getParamConfig().getConfig("fundproduct_open_url");
                            // The fundproduct_open_url config is a template whose "####" marks the
                            // fund company, so "####.htm" with company "12" becomes "12.htm". A
                            // built-in page is used when the config is empty.
                            if (TextUtils.isEmpty(url)) {
                                url = "https://www.broker.example/contract/TA.htm";
                            } else {
                                url = url.replace("####", fundCompany);
                            }

                            webView.loadUrl(url);
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
                                }

                            });
                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            layout.addView(view);
                            winnerDialog.setContentView(layout);
                            winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", openDialogListener);
                            winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                            if (!winnerDialog.isShowing()) {
                                winnerDialog.show();
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            }
                        }
                    }
                } else {
                    // The account exists, so the chain moves on. ZSZQ and HCZQ go to the agreement
                    // check or pass at once; other builds run the eligibility service, whose
                    // goEntruest continues the same way.
                    if (Tools.isZSZQ()) {
                        if (zszqVerifyFlag) {
                            showSignDialog();
                        } else {
                            callback.verifyPass();
                        }
                    } else if (Tools.isHCZQ()) {
                        if (fundContractFlag) {
                            showSignDialog();
                        } else {
                            callback.verifyPass();
                        }
                    } else {
                        eligService.start(stockInfo);
                    }
                }
            } else if (event.getFunctionId() == 7418) {// 开户申请
                // After the account-opening request the chain continues exactly as if the account
                // had been found.
                Tools.showToast("开户申请已提交！");
                if (Tools.isZSZQ()) {
                    if (zszqVerifyFlag) {
                        showSignDialog();
                    } else {
                        callback.verifyPass();
                    }
                } else {
                    if (Tools.isHCZQ()) {
                        if (fundContractFlag) {
                            showSignDialog();
                        } else {
                            callback.verifyPass();
                        }
                    } else {
                        eligService.start(stockInfo);
                    }
                }
            } else if (event.getFunctionId() == 7439) {// 电子合同基金信息查询
                // On ZSZQ each row of this reply is one contract version the client has already
                // signed.
                if (Tools.isZSZQ()) {
                    TradePacket truster = new TradePacket(event.getMessageBody());
                    if (truster.getRowCount() > 0) {//==================签过协议版本
                        String signVerison = "";
                        for (int i = 0; i < truster.getRowCount(); i++) {
                            truster.setIndex(i);
                            // Each row's version is prepended with a ";" separator, so rows "2.0"
                            // then "1.0" give "1.0;2.0;". The check below matches only a whole
                            // entry of that joined text, so econtractVersion "2.0" matches.
                            signVerison = truster.getInfoByParam("econtract_version") + ";" + signVerison;
                        }
                        // When the current version is signed, the user still has to tick the risk
                        // disclosure; its "确定" goes through verifyPassListener to
                        // queryOpenAccountState.
                        if (signVerison != null && (";" + signVerison).contains(";" + econtractVersion + ";")) {// 已签署当前版本的协议
                            if (!activity.isFinishing()) {
                                winnerDialog = new WinnerDialog(activity);
                                winnerDialog.setTitle("产品风险揭示书");
                                final LinearLayout layout = new LinearLayout(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                        Tools.getHeight() / 2);
                                layoutParams.gravity = Gravity.CENTER;
                                layout.setLayoutParams(layoutParams);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                                view.setLayoutParams(layoutParams);
                                WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                                if (Tools.isZSZQ()) {
                                    view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                                }
                                WebSettings ws = webView.getSettings();
                                // JavaScript, automatic window opening and multiple windows are
                                // on, and both clients are set, so scripts and pop-ups inside the
                                // disclosure page run in this WebView.
                                ws.setJavaScriptEnabled(true);  // 设置支持js
                                ws.setJavaScriptCanOpenWindowsAutomatically(true);
                                ws.setSupportMultipleWindows(true);
                                webView.setWebViewClient(new WebViewClient());
                                webView.setWebChromeClient(new WebChromeClient());
                                // For example, a subRiskUrl of "risk?code=[code]" and fund
                                // "000001" gives "risk?code=000001".
                                webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                                    }

                                });
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                layout.addView(view);
                                winnerDialog.setContentView(layout);
                                winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", verifyPassListener);
                                winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                                if (!winnerDialog.isShowing()) {
                                    winnerDialog.show();
                                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                }
                            }
                        } else {
                            // The current version is not signed. For prodcode_kind "1" the risk
                            // disclosure comes first: its confirmation sends 28033, and with
                            // signFlag set that reply goes on to sign the contract.
                            if (prodcodeKind != null && prodcodeKind.equals("1")) {
                                signFlag = true;
                                if (!activity.isFinishing()) {
                                    winnerDialog = new WinnerDialog(activity);
                                    winnerDialog.setTitle("产品风险揭示书");
                                    final LinearLayout layout = new LinearLayout(activity);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                            Tools.getHeight() / 2);
                                    layoutParams.gravity = Gravity.CENTER;
                                    layout.setLayoutParams(layoutParams);
                                    layout.setOrientation(LinearLayout.VERTICAL);
                                    View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                                    view.setLayoutParams(layoutParams);
                                    WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                                    if (Tools.isZSZQ()) {
                                        view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                                    }
                                    WebSettings ws = webView.getSettings();
                                    ws.setJavaScriptEnabled(true);  // 设置支持js
                                    ws.setJavaScriptCanOpenWindowsAutomatically(true);
                                    ws.setSupportMultipleWindows(true);
                                    webView.setWebViewClient(new WebViewClient());
                                    webView.setWebChromeClient(new WebChromeClient());
                                    webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView,
                                                                     boolean isChecked) {
                                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                                        }

                                    });
                                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                    layout.addView(view);
                                    winnerDialog.setContentView(layout);
                                    winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", riskDisplayListener);
                                    winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                                    if (!winnerDialog.isShowing()) {
                                        winnerDialog.show();
                                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                    }
                                }
                            } else {
                                // The user is shown the contract list. signStatus "0" set just
                                // after still takes effect, because retroSignListener reads it
                                // only when "同意" is clicked.
                                needSignFlag = true;
                                // 需要签字，显示签字对话框，不需要，执行验证通过的操作
                                if (needSignFlag) {
                                    showContractDialog();
                                } else {
                                    if (callback != null) {
                                        callback.verifyPass();
                                    }
                                }
                                signStatus = "0";
                            }
                        }
                    } else {
                        // No signed versions at all is handled the same way as a version mismatch.
                        if (prodcodeKind != null && prodcodeKind.equals("1")) {
                            signFlag = true;
                            if (!activity.isFinishing()) {
                                winnerDialog = new WinnerDialog(activity);
                                winnerDialog.setTitle("产品风险揭示书");
                                final LinearLayout layout = new LinearLayout(activity);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                        Tools.getHeight() / 2);
                                layoutParams.gravity = Gravity.CENTER;
                                layout.setLayoutParams(layoutParams);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                                view.setLayoutParams(layoutParams);
                                WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                                if (Tools.isZSZQ()) {
                                    view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                                }
                                WebSettings ws = webView.getSettings();
                                ws.setJavaScriptEnabled(true);  // 设置支持js
                                ws.setJavaScriptCanOpenWindowsAutomatically(true);
                                ws.setSupportMultipleWindows(true);
                                webView.setWebViewClient(new WebViewClient());
                                webView.setWebChromeClient(new WebChromeClient());
                                webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                                    }

                                });
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                layout.addView(view);
                                winnerDialog.setContentView(layout);
                                winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", riskDisplayListener);
                                winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                                if (!winnerDialog.isShowing()) {
                                    winnerDialog.show();
                                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                }
                            }
                        } else {
                            needSignFlag = true;
                            // 需要签字，显示签字对话框，不需要，执行验证通过的操作
                            if (needSignFlag) {
                                showContractDialog();
                            } else {
                                if (callback != null) {
                                    callback.verifyPass();
                                }
                            }
                            signStatus = "0";
                        }
                    }
                } else {
                    // For builds other than ZSZQ, signStatus and needSignFlag decide whether a
                    // contract must be signed before the order can proceed.
                    TradePacket truster = new TradePacket(event.getMessageBody());
                    if (truster.getRowCount() > 0) {
                        needSignFlag = false;
                        signStatus = truster.getInfoByParam("status");
                        signStatus = "1";
                        if (signStatus.equals("0") || signStatus.equals("3")) {
                            needSignFlag = true;
                        }
                    } else {
                        signStatus = "0";
                        needSignFlag = true;
                    }
                    // Form signing: the contract dialog if signing is needed, otherwise the chain
                    // ends with verifyPass.
                    if (signType.equals("0")) {// 表格签字
                        // 需要签字，显示签字对话框，不需要，执行验证通过的操作
                        if (needSignFlag) {
                            showContractDialog();
                        } else {
                            if (callback != null) {
                                callback.verifyPass();
                            }
                        }
                    } else {// ecat快速签约
                        // Fast signing first sends a risk-match request; the 7423 branch decodes
                        // its reply as FundTradeRiskPacket and decides whether to fetch the
                        // contract list.
                        if (needSignFlag) {
                            String operType = "20";
                            // Business flag "20" is used on activity "1-21-5-1" and "22" on any
                            // other activity.
                            if ("1-21-5-1".equals(activity.getActivityId())) {
                                operType = "20";
                            } else {
                                operType = "22";
                            }
                            FundTradeRiskPacket packet = new FundTradeRiskPacket();
                            packet.setFundCode(fundCode);
                            packet.setFundCompany(fundCompany);
                            packet.setBusinessFlag(operType);
                            TradeRequestAPI.sendJYrequest(packet, handler);

                        } else {
                            if (callback != null) {
                                callback.verifyPass();
                            }
                        }

                    }
                }
            } else if (event.getFunctionId() == 207) {
                // Reply to the form-signing CustomerAddAuthority request built in
                // signClickListener; error number "0" means the e-signature agreement was signed.
                CustomerAddAuthority customerAddAuthority = new CustomerAddAuthority(event.getMessageBody());
                String errorNo = customerAddAuthority.getErrorNum();
                if ("0".equals(errorNo))// 成功
                {
                    Tools.showToast("电子签名约定书签署成功！");
                    // Turns off the agreement dialog's button so the same agreement can't be
                    // submitted twice.
                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    String etftestflag = HsConfiguration.getInstance().getTradeConfig()
                            .getCurrentSession().getUserInfo().get("client_rights");
                    if (Tools.isXSD()) {
                        etftestflag = sharedClientRights;
                    }

                    String signTag = HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag");
                    // The sign tag is appended to the local copy of the rights and written back
                    // into the session, so the next showSignDialog finds the tag and skips the
                    // agreement. For example, rights "AB" with tag "X" become "ABX".
                    etftestflag += signTag;
                    HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("client_rights", etftestflag);

                    // With the agreement signed, the chain moves on to the fund's
                    // electronic-contract status.
                    queryEtcContract();
                } else {
                    TradeDialogUtils.showSimpleDialog(activity, "电子签名约定书签署失败,错误信息：" + customerAddAuthority.getErrorInfo());

                }
            } else if (event.getFunctionId() == 7437) {// 电子合同签约
                // Reply to the first-time contract signing.
                if (Tools.isZSZQ()) {
                    if (contractDialog != null) {
                        contractDialog.dismiss();
                        Tools.showToast("电子合同签署成功！");
                    }
                    // signFlag means the risk disclosure was already confirmed before this
                    // signing, so the flag is cleared and the next step is the 272 query.
                    if (signFlag) {
                        signFlag = false;
                        queryOpenAccountState();
                    } else {
                        // Otherwise the risk disclosure is shown now. Its confirmation sends
                        // 28033, and with signFlag false that reply goes straight to
                        // queryOpenAccountState.
                        if (!activity.isFinishing()) {
                            winnerDialog = new WinnerDialog(activity);
                            winnerDialog.setTitle("产品风险揭示书");
                            final LinearLayout layout = new LinearLayout(activity);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                    Tools.getHeight() / 2);
                            layoutParams.gravity = Gravity.CENTER;
                            layout.setLayoutParams(layoutParams);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                            view.setLayoutParams(layoutParams);
                            WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                            if (Tools.isZSZQ()) {
                                view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                            }
                            WebSettings ws = webView.getSettings();
                            ws.setJavaScriptEnabled(true);  // 设置支持js
                            ws.setJavaScriptCanOpenWindowsAutomatically(true);
                            ws.setSupportMultipleWindows(true);
                            webView.setWebViewClient(new WebViewClient());
                            webView.setWebChromeClient(new WebChromeClient());
                            webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                                }

                            });
                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            layout.addView(view);
                            winnerDialog.setContentView(layout);
                            winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", riskDisplayListener);
                            winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                            if (!winnerDialog.isShowing()) {
                                winnerDialog.show();
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            }
                        }
                    }
                } else {
                    // Outside ZSZQ, a successful signing ends the chain.
                    contractDialog.dismiss();
                    Tools.showToast("电子合同签署成功！");
                    if (callback != null) {
                        callback.verifyPass();
                    }
                }

            } else if (event.getFunctionId() == 7438) {// 电子合同补签
                // Reply to the retroactive signing; on ZSZQ it is always followed by the risk
                // disclosure before the chain can continue.
                if (Tools.isZSZQ()) {
                    if (contractDialog != null) {
                        contractDialog.dismiss();
                    }
                    Tools.showToast("电子合同补签成功！");
                    if (!activity.isFinishing()) {
                        winnerDialog = new WinnerDialog(activity);
                        winnerDialog.setTitle("产品风险揭示书");
                        final LinearLayout layout = new LinearLayout(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                Tools.getHeight() / 2);
                        layoutParams.gravity = Gravity.CENTER;
                        layout.setLayoutParams(layoutParams);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                        view.setLayoutParams(layoutParams);
                        WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                        if (Tools.isZSZQ()) {
                            view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                        }
                        WebSettings ws = webView.getSettings();
                        ws.setJavaScriptEnabled(true);  // 设置支持js
                        ws.setJavaScriptCanOpenWindowsAutomatically(true);
                        ws.setSupportMultipleWindows(true);
                        webView.setWebViewClient(new WebViewClient());
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                            }

                        });
                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        layout.addView(view);
                        winnerDialog.setContentView(layout);
                        winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", riskDisplayListener);
                        winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                        if (!winnerDialog.isShowing()) {
                            winnerDialog.show();
                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        }
                    }
                } else {
                    contractDialog.dismiss();
                    Tools.showToast("电子合同补签成功！");
                    if (callback != null) {
                        callback.verifyPass();
                    }
                }

            } else if (7423 == event.getFunctionId()) {
                // Risk match result for fast signing. Enable flag "1" goes straight to the
                // contract list when signing is needed. "0", or an empty flag, first shows a
                // warning (the server's error text if it sent one) that the user must accept.
                final FundTradeRiskPacket packet = new FundTradeRiskPacket(event.getMessageBody());
                if (!activity.isFinishing()) {
                    // The dialogs below are created inside runOnUiThread on the activity.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String errorFlag = packet.getEnableFlag();
                            if (!TextUtils.isEmpty(errorFlag)) {
                                if (errorFlag.equals("1")) {
                                    if (needSignFlag) {
                                        // Message 729004 with the fund code asks for the contracts
                                        // to sign; its reply fills contractContent and opens the
                                        // contract dialog.
                                        MsgSubPacket message = new MsgSubPacket(729004);
                                        message.setInfoByParam("prod_code", fundCode);
                                        MacsNetManager.sendRequest(message, handler);
                                    }
                                } else if (errorFlag.equals("0")) {
                                    if (!activity.isFinishing()) {
                                        String info = "目标基金风险级别超过您的风险承受能力,是否继续交易";
                                        if (!TextUtils.isEmpty(packet.getErrorInfo())) {
                                            info = packet.getErrorInfo();
                                        }
                                        TradeDialogUtils.showCommonSelectDialog(activity, "提示", info, "取消",
                                                new CommonSelectDialog.OnDialogClickListener() {

                                                    @Override
                                                    public void onClickListener(CommonSelectDialog dialog) {
                                                        dialog.dismiss();
                                                    }
                                                }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                                                    @Override
                                                    public void onClickListener(CommonSelectDialog dialog) {
                                                        dialog.dismiss();
                                                        if (needSignFlag) {
                                                            MsgSubPacket message = new MsgSubPacket(729004);
                                                            message.setInfoByParam("prod_code", fundCode);
                                                            MacsNetManager.sendRequest(message, handler);
                                                        } else {
                                                            if (callback != null) {
                                                                callback.verifyPass();
                                                            }
                                                        }

                                                    }

                                                });
                                    }

                                }
                            } else {
                                if (!activity.isFinishing()) {
                                    String info = "目标基金风险级别超过您的风险承受能力,是否继续交易";
                                    if (!TextUtils.isEmpty(packet.getErrorInfo())) {
                                        info = packet.getErrorInfo();
                                    }
                                    TradeDialogUtils.showCommonSelectDialog(activity, "提示", info, "取消",
                                            new CommonSelectDialog.OnDialogClickListener() {

                                                @Override
                                                public void onClickListener(CommonSelectDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }, "确定", new CommonSelectDialog.OnDialogClickListener() {

                                                @Override
                                                public void onClickListener(CommonSelectDialog dialog) {
                                                    dialog.dismiss();
                                                    if (needSignFlag) {
                                                        MsgSubPacket message = new MsgSubPacket(729004);
                                                        message.setInfoByParam("prod_code", fundCode);
                                                        MacsNetManager.sendRequest(message, handler);
                                                    } else {
                                                        if (callback != null) {
                                                            callback.verifyPass();
                                                        }
                                                    }

                                                }

                                            });
                                }
                            }

                        }
                    });
                }

            } else if (event.getFunctionId() == 729004) {
                // Builds contractContent as "name|url;" for each row. Rows (A, u1) and (B, u2)
                // give "A|u1;B|u2;", which buildContractLayout splits first on ";" and then on
                // "|".
                MsgSubPacket subPacket = new MsgSubPacket(event.getMessageBody());
                // 拼装合同内容：名称|地址;
                contractContent = "";
                for (int i = 0; i < subPacket.getRowCount(); i++) {
                    subPacket.setIndex(i);
                    contractContent += subPacket.getInfoByParam("contract_name");
                    contractContent += "|";
                    contractContent += subPacket.getInfoByParam("contract_url");
                    contractContent += ";";

                }
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showContractDialog();
                        }
                    });
                }


            } else if (event.getFunctionId() == 28498) {// 电子签约约定书
                // Fast-sign agreement reply. Storing "0" in etcconvention_rights matches the
                // fast-mode sign tag in showSignDialog, so the agreement is not asked for again in
                // this session.
                Tools.showToast("电子签名约定书签署成功！");
                HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().put("etcconvention_rights", "0");
                queryEtcContract();
            } else if (event.getFunctionId() == 10400) {
                // ZSZQ contract info requested by queryEtcContract: the risk page, product kind,
                // whether re-signing is needed and the current contract version. The 7439 branch
                // uses these fields later.
                TablePacket truster = new TablePacket(event.getMessageBody());
                subRiskUrl = truster.getInfoByParam("sub_risk_url");
                prodcodeKind = truster.getInfoByParam("prodcode_kind");
                econtractFlag = truster.getInfoByParam("econtract_flag");
                econtractVersion = truster.getInfoByParam("econtract_version");
                // econtract_flag "0" needs no new signature, so only the risk disclosure is shown.
                // Any other value asks for the client's signing records.
                if (econtractFlag.equals("0")) {// 不需要补签
                    if (!activity.isFinishing()) {
                        winnerDialog = new WinnerDialog(activity);
                        winnerDialog.setTitle("产品风险揭示书");
                        final LinearLayout layout = new LinearLayout(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.getWidth() - 150,
                                Tools.getHeight() / 2);
                        layoutParams.gravity = Gravity.CENTER;
                        layout.setLayoutParams(layoutParams);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        View view = activity.getLayoutInflater().inflate(R.layout.fund_open_account_activity, null);
                        view.setLayoutParams(layoutParams);
                        WebView webView = (WebView) view.findViewById(R.id.agreement_text);
                        if (Tools.isZSZQ()) {
                            view.findViewById(R.id.remind_lab).setVisibility(View.VISIBLE);
                        }
                        WebSettings ws = webView.getSettings();
                        ws.setJavaScriptEnabled(true);  // 设置支持js
                        ws.setJavaScriptCanOpenWindowsAutomatically(true);
                        ws.setSupportMultipleWindows(true);
                        webView.setWebViewClient(new WebViewClient());
                        webView.setWebChromeClient(new WebChromeClient());
                        webView.loadUrl(subRiskUrl.replace("[code]", fundCode));
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);

                            }

                        });
                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        layout.addView(view);
                        winnerDialog.setContentView(layout);
                        winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", verifyPassListener);
                        winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                        if (!winnerDialog.isShowing()) {
                            winnerDialog.show();
                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        }
                    }
                } else {// 需要补签
                    if (Tools.isZSZQ()) {
                        TradeRequestAPI.queryEtcContractFundZszq(fundCode, fundCompany, handler);
                    } else {
                        TradeRequestAPI.queryEtcContractFund(fundCode, fundCompany, handler);
                    }
                }
            } else if (event.getFunctionId() == 28033) {
                // Reply to sendSignRequest after the risk disclosure was confirmed: sign the
                // contract now if signFlag is set, otherwise move on to the 272 query.
                if (signFlag) {// 签约
                    TradeRequestAPI.signEtcContract(fundCode, fundCompany, chargeType, "1", endDate,
                            handler);
                } else {
                    queryOpenAccountState();
                }
            } else if (event.getFunctionId() == 415 && verifyDialog != null) {// 用户信息
                // Phone number held by the counter for the SMS check. If it is blank after trim,
                // the user is told to update it at the counter; otherwise the phone dialog opens,
                // whose buttons reach callBack.
                TablePacket packet = new TablePacket(event.getMessageBody());
                mobileTelephone = packet.getInfoByParam("mobiletelephone");
                if (TextUtils.isEmpty(mobileTelephone.trim())) {
                    TradeDialogUtils.showCommonSelectDialog(activity, "柜台预留手机号为空，请先去柜台完善信息！");
                } else {
                    verifyDialog.showPhoneDialog(mobileTelephone);
                }

            } else if (event.getFunctionId() == 28038) {// 验证通过
                // Reply to the code check sent by callBack; only return code 0 closes the dialog
                // and passes, and any other code leaves the dialog open.
                if (event.getReturnCode() == 0) {
                    verifyDialog.dismiss();
                    if (callback != null) {
                        callback.verifyPass();
                    }
                }
            } else if (event.getFunctionId() == 28458) {// 手机验证码发送
                Tools.showToast("验证码已发送，请注意查收");
            } else if (event.getFunctionId() == 272) {
                // Reply to the 272 query. On HXZQ min_rank_flag gates the order: empty means the
                // query failed, and "1" on a flagged fund blocks it; otherwise the account check
                // runs. Elsewhere prof_flag "1" passes at once and "0" queries user info.
                TablePacket packet = new TablePacket(event.getMessageBody());
                profFlag = packet.getInfoByParam("prof_flag");
                minRankFlag = packet.getInfoByParam("min_rank_flag");
                if (Tools.isHXZQ()) {
                    if (TextUtils.isEmpty(minRankFlag)) {
                        Tools.showToast("客户风险等级信息查询失败~");
                    } else if (riskWarnFlag && "1".equals(minRankFlag)) {
                        Tools.showSimpleDialog(activity, "尊敬的客户：您所购买的产品风险等级较高，请联系营业部现场办理，谢谢您的配合！");
                    } else {
                        checkAccountOpen();
                    }
                } else if (profFlag.equals("1")) {
                    if (callback != null) {
                        callback.verifyPass();
                    }
                } else if (profFlag.equals("0")) {
                    queryUserInfo();
                }

            } else if (event.getFunctionId() == 28952) {
                // XSD start: the benefit person is kept for the user-info check, and the user-info
                // query is sent next.
                TradePacket packet = new TradePacket(event.getMessageBody());
                benefitPerson = packet.getInfoByParam("benefit_person");
                TradeRequestAPI.sendJYrequest(new UserInfoQuery(), handler);
            } else if (event.getFunctionId() == 415) {// 用户信息

                // Reused across replies; each 415 reply is checked through
                // UserinforUtils.userInforQuery, which also receives benefitPerson.
                if (userInfor == null) {
                    userInfor = new UserInforData();
                }
                UserInfoQuery query = new UserInfoQuery(event.getMessageBody());
                sharedClientRights = query.getInfoByParam("client_rights");
                String identityNumState = query.getInfoByParam("id_status");
                // 客户信息判断
                UserinforUtils.userInforQuery(query, userInfor, benefitPerson);
                // id_status "1" stops with prompt "1". Institutions (organ prop "1") stop with
                // "JG" when isOrganInfor holds. Individuals continue only when isUserInfor returns
                // an empty value; otherwise that value is the prompt type.
                if (identityNumState.equals("1")) {
                    callback.promptInfor("1", userInfor);
                } else {
                    if (userInfor.getInforOrganProp().equals("1")) {// 机构信息校验
                        if (userInfor.isOrganInfor()) {
                            callback.promptInfor("JG", userInfor);
                        } else {
                            // Passes on the fundQuery kept by the XSD constructor or setFundQuery,
                            // which starts the fund checks.
                            initFundInfo(fundQuery);
                        }
                    } else {// 个人账户校验
                        if (Tools.isEmpty(userInfor.isUserInfor())) {
                            initFundInfo(fundQuery);
                        } else {
                            callback.promptInfor(userInfor.isUserInfor(), userInfor);
                        }
                    }
                }
            } else if (event.getFunctionId() == 272) {
                TablePacket packet = new TablePacket(event.getMessageBody());
                minRankFlag = packet.getInfoByParam("min_rank_flag");
                if (TextUtils.isEmpty(minRankFlag)) {
                    Tools.showToast("客户风险等级信息查询失败~");
                } else if (riskWarnFlag && "1".equals(minRankFlag)) {
                    TradeDialogUtils.showCommonSelectDialog(activity, "尊敬的客户：您所购买的产品风险等级较高，请联系营业部现场办理，谢谢您的配合！");
                } else {
                    checkAccountOpen();
                }
            }
        }

        @Override
        public void errorResult() {

        }
    };
    /**
     * Receives the outcome of the chain: verifyPass when the order may go ahead, promptInfor with
     * a type code when the caller must show something instead.
     */
    FundEtcContractEntrustInterface callback;
    AbstractTradeActivity activity;
    /**
     * Set only by initFundInfoWithBatch and sent as instr_batch_no by sendSignRequest; with the
     * other constructor it stays null.
     */
    private String instrBatchNo;
    /**
     * Created only by the first constructor; its goEntruest continues the chain after the
     * eligibility check for the other app types.
     */
    private StockEligPrincipleProcessSerevice eligService;

    private DialogInterface.OnClickListener openDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button opens the account; the negative button has its own null
            // listener.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                openFundAccount(handler);
            }
        }
    };

    /**
     * 确认风险揭示签字点击监听
     */
    private DialogInterface.OnClickListener riskDisplayListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The confirmation text is fund name, the disclosure title, user name, fund
                // account and the current time followed by the words for agreed and confirmed. It
                // is sent as oper_info.
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                String operInfo = fundName + "《产品风险揭示书》" + session.getUserName() + session.getFundAccount() + "已于"
                        + Tools.formatDateYMDHMS(System.currentTimeMillis()) + "同意并确认";
                sendSignRequest(operInfo);
            }
        }
    };

    private DialogInterface.OnClickListener verifyPassListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Sends the 272 query; its reply runs the risk-rank or prof_flag checks in the
                // handler.
                queryOpenAccountState();

            }
        }
    };


    /**
     * 电子签名约定书签约
     */
    private DialogInterface.OnClickListener signClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // On XSD an institution (organ flag "1") only gets a notice to sign at the counter,
            // whichever button was pressed.
            if (Tools.isXSD() && HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getOrganFlag().equals("1")) {
                TradeDialogUtils.showCommonSelectDialog(activity, "敬的投资者，由于您是机构投资者，请至我公司营业部临柜办理开放式基金账户开通业务。");
            } else {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Fast signing sends packet 28498; form signing sends CustomerAddAuthority
                    // with the configured tag, whose reply is the 207 branch.
                    if (signType.equals("1")) {// 快速签约
                        TradeRequestAPI.sendJYrequest(new TradePacket(28498), handler);
                    } else {
                        CustomerAddAuthority customerAddAuthority = new CustomerAddAuthority();
                        String texts = HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag");
                        customerAddAuthority.setClientRights(texts);
                        TradeRequestAPI.sendJYrequest(customerAddAuthority, handler);
                    }
                }
            }

        }

    };

    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Nothing changes while no checkbox exists. Otherwise "同意" is enabled only when every
            // contract checkbox is ticked, and the loop stops at the first unticked one.
            if (contractCheckBoxes == null || contractCheckBoxes.size() == 0) {
                return;
            }
            boolean checkFlag = true;
            for (CheckBox checkBox : contractCheckBoxes) {
                if (!checkBox.isChecked()) {
                    checkFlag = false;
                    break;
                }
            }
            contractDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkFlag);
        }
    };

    private DialogInterface.OnClickListener retroSignListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // signStatus "3" sends the retroactive request and "0" the first-time request;
                // both carry the fund, company, charge type and "1", and the first-time one also
                // sends endDate.
                if (signStatus.equals("3")) {// 补签
                    TradeRequestAPI.signEtcContractRetroactive(fundCode, fundCompany, chargeType,
                            "1", handler);
                } else if (signStatus.equals("0")) {// 签约
                    TradeRequestAPI.signEtcContract(fundCode, fundCompany, chargeType, "1", endDate,
                            handler);
                }
            }
        }
    };

    private DialogInterface.OnClickListener openAccountListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Unlike openDialogListener this one ignores which button was pressed, since it is
            // attached only to the "是" button.
            openFundAccount(handler);
            dialog.dismiss();
        }

    };

    /**
     * 电子合同判断
     */
    public FundUserHelper(AbstractTradeActivity activity, FundEtcContractEntrustInterface callback, FundQuoteQuery fundQuery) {
        // The first constructor starts the chain at once. XSD keeps fundQuery and first fetches
        // the benefit person, which leads through 415 to initFundInfo; other builds call
        // initFundInfo directly.
        this.activity = activity;
        this.callback = callback;
        signType = HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type");
        contractLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getHeight() / 3 * 2);
        eligService = StockEligPrincipleProcessFactory.getServices(activity,
                new ContinueEntruest() {

                    // Runs when the eligibility process lets the order continue: the agreement
                    // dialog if the fund needs a contract, otherwise the chain ends with
                    // verifyPass.
                    @Override
                    public void goEntruest() {
                        if (fundContractFlag) {
                            showSignDialog();
                        } else {
                            FundUserHelper.this.callback.verifyPass();
                        }
                    }

                    @Override
                    public void cancleElig() {

                    }

                });

        if (Tools.isXSD()) {
            this.fundQuery = fundQuery;
            queryBenefitPerson();
        } else {
            initFundInfo(fundQuery);
        }

    }

    public FundUserHelper(AbstractTradeActivity activity, FundEtcContractEntrustInterface callback, FundQuoteQuery fundQuery,
                          String instrBatchNo) {
        // The batch constructor also creates the phone verification dialog and routes its buttons
        // to callBack. It creates no eligService and goes straight to initFundInfoWithBatch.
        this.activity = activity;
        this.callback = callback;
        verifyDialog = new ZszqStockEligDialog(activity);
        verifyDialog.setCallBack(this);
        signType = HsConfiguration.getInstance().getParamConfig().getConfig("trade_etc_contract_sign_type");
        contractLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getHeight() / 3 * 2);
        initFundInfoWithBatch(fundQuery, instrBatchNo);

    }

    /**
     * Restarts the XSD chain for another fund: benefit person, then user info, then initFundInfo
     * with this query.
     */
    public final void setFundQuery(FundQuoteQuery fundQuery) {
        this.fundQuery = fundQuery;
        queryBenefitPerson();
    }

    private void queryBenefitPerson() {
        // Benefit-person request on system 103; its 28952 reply queries user info next.
        TradePacket packet = new TradePacket(103, 28952);
        TradeRequestAPI.sendJYrequest(packet, handler);
    }

    private void checkAccountOpen() {
        // The account query is sent only when trade menu "1-21-5-15" or "1-21-15-7" is configured.
        // Without either one the account is taken to exist, and the chain continues directly.
        if (HsConfiguration.getInstance().getTradeSysConfig().getTradeSysConfigMap().containsKey("1-21-5-15")
                || HsConfiguration.getInstance().getTradeSysConfig().getTradeSysConfigMap().containsKey("1-21-15-7")) {
            FundAccountInfoQuery truster = new FundAccountInfoQuery();
            truster.setFundCompany(fundCompany);
            LogUtils.i("请求查询是否开户fid:" + truster.getFunctionId(), "fund_company:" + fundCompany + "");
            TradeRequestAPI.sendJYrequest(truster, handler);
        } else {
            if (Tools.isZSZQ()) {
                if (zszqVerifyFlag) {
                    showSignDialog();
                } else {
                    callback.verifyPass();
                }
            } else {
                if (Tools.isHCZQ()) {
                    if (fundContractFlag) {
                        showSignDialog();
                    } else {
                        callback.verifyPass();
                    }
                } else {
                    eligService.start(stockInfo);
                }

            }

        }
    }

    public final void initFundInfo(FundQuoteQuery fundQuery) {
        // Flags and contract text are reset first, so nothing from an earlier fund carries over
        // when the same helper is reused.
        fundContractFlag = false;
        riskWarnFlag = false;
        needSignFlag = false;
        contractContent = "";
        if (fundQuery != null) {
            fundCompany = fundQuery.getInfoByParam("fund_company");
            companyName = fundQuery.getInfoByParam("company_name");
            fundName = fundQuery.getInfoByParam("fund_name");
            fundCode = fundQuery.getInfoByParam("fund_code");
            chargeType = fundQuery.getInfoByParam("charge_type");
            endDate = fundQuery.getInfoByParam("end_date");
            ofundType = fundQuery.getInfoByParam("ofund_type");
            String contract_type = fundQuery.getInfoByParam("contract_type");
            // The contract flag comes from contract_type when it is present. Only if it is blank
            // is en_other_flag used, where any "7" counts: "37" sets the flag and "35" does not.
            if (Tools.isTrimEmpty(contract_type)) {
                String en_other_flag = fundQuery.getInfoByParam("en_other_flag");
                if (en_other_flag.contains("7")) {
                    fundContractFlag = true;
                }
            } else {
                if (contract_type.equals("1")) {
                    fundContractFlag = true;
                }
            }
        }
        needSignFlag = false;
        stockInfo = new StockInfomation(false, 1, fundName, fundCode, fundCompany);
        final String appType = HsConfiguration.getInstance().getAppType();
        // Only app type hxzq checks the client's minimum risk rank before the account check,
        // sending 272 when no rank is cached yet.
        if ("hxzq".equals(appType) && fundQuery != null) {
            // Set when the fund has no risk level and ofund_risklevel isn't "1". It is reset to
            // false at the start of each call.
            if (TextUtils.isEmpty(fundQuery.getFundRisklevel()) && !"1".equals(fundQuery.getInfoByParam("ofund_risklevel"))) {
                riskWarnFlag = true;
            }
            if (TextUtils.isEmpty(minRankFlag)) {
                TablePacket packet = new TablePacket(103, 272);
                RequestAPI.sendJYrequest(packet, handler);
            } else if (riskWarnFlag && "1".equals(minRankFlag)) {
                TradeDialogUtils.showSimpleDialog(activity, "尊敬的客户：您所购买的产品风险等级较高，请联系营业部现场办理，谢谢您的配合！");
            } else {
                checkAccountOpen();
            }
        } else {
            checkAccountOpen();
        }


    }

    /**
     * 通过批次号快速签约
     */
    public final void initFundInfoWithBatch(FundQuoteQuery fundQuery, String instrBatchNo) {
        // Like initFundInfo, but it leaves fundContractFlag and riskWarnFlag as they are, stores
        // the batch number, records contractType, and goes straight to the account check.
        needSignFlag = false;
        this.instrBatchNo = instrBatchNo;
        contractContent = "";
        if (fundQuery != null) {
            fundCompany = fundQuery.getInfoByParam("fund_company");
            companyName = fundQuery.getInfoByParam("company_name");
            fundName = fundQuery.getInfoByParam("fund_name");
            fundCode = fundQuery.getInfoByParam("fund_code");
            chargeType = fundQuery.getInfoByParam("charge_type");
            endDate = fundQuery.getInfoByParam("end_date");
            ofundType = fundQuery.getInfoByParam("ofund_type");
            contractType = fundQuery.getInfoByParam("contract_type");
            if (Tools.isTrimEmpty(contractType)) {
                contractType = fundQuery.getInfoByParam("en_other_flag");
                if (contractType.contains("7")) {
                    contractType = "1";
                } else {
                    contractType = "0";
                }
            }
        }
        needSignFlag = false;
        checkAccountOpen();

    }

    /**
     * 提交产品风险揭示书的确认信息
     */
    public final int sendSignRequest(String operInfo) {
        // Sends 28033 on system 103 for stock sessions and 112 for margin sessions, with the batch
        // number and the confirmation text. It returns what sendJYrequest returns, and the reply
        // comes to the 28033 branch.
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 28033);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 28033);
        }
        packet.setInfoByParam("instr_batch_no", instrBatchNo);
        packet.setInfoByParam("oper_info", operInfo);
        return TradeRequestAPI.sendJYrequest(packet, handler);
    }

    /**
     * 电子签名约定书签署判断
     */
    private void showSignDialog() {
        String etftestflag;
        String signTag;
        // Fast signing checks etcconvention_rights for "0". Form signing checks client_rights
        // (sharedClientRights on XSD) for the configured tag. Finding it means the agreement is
        // already signed.
        if (signType.equals("1")) {// 快速签约
            etftestflag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("etcconvention_rights");
            signTag = "0";
        } else {// 表格签字
            etftestflag = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights");
            if (Tools.isXSD()) {
                etftestflag = sharedClientRights;
            }
            signTag = HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag");
        }

        if (!Tools.isTrimEmpty(etftestflag) && etftestflag.contains(signTag)) {// 已经签署电子签名约定书
            queryEtcContract();
        } else {
            // XSD leaves the unsigned agreement to the caller with prompt type "3"; other builds
            // show the agreement text with a checkbox.
            if (Tools.isXSD()) {
                callback.promptInfor("3", userInfor);
            } else {
                if (!activity.isFinishing()) {
                    winnerDialog = new WinnerDialog(activity);
                    winnerDialog.setTitle("电子签名约定书");
                    final LinearLayout layout = new LinearLayout(activity);
                    layout.setLayoutParams(contractLayoutParams);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    String text = HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_doc_details");
                    View view = activity.getLayoutInflater().inflate(R.layout.fund_etc_agreement_sign_activity, null);
                    TextView contractText = (TextView) view.findViewById(R.id.agreement_text);
                    if (!TextUtils.isEmpty(text)) {
                        // Escaped "\n" sequences in the config text become real line breaks, as in
                        // the account agreement.
                        text = text.replace("\\n", "\n");
                        contractText.setText(text);
                    }
                    signButton = (Button) view.findViewById(R.id.agreement_submit);
                    signButton.setVisibility(View.GONE);
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_check);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked);
                        }

                    });
                    winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    TextView contactTel = (TextView) view.findViewById(R.id.agreement_status);
                    contactTel.setVisibility(View.GONE);
                    TextView contactTell = (TextView) view.findViewById(R.id.textView1);
                    contactTell.setVisibility(View.GONE);
                    layout.addView(view);
                    winnerDialog.setContentView(layout);
                    // "签署协议" goes through signClickListener, which sends the fast or form signing
                    // request.
                    winnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "签署协议", signClickListener);
                    winnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                    if (!winnerDialog.isShowing()) {
                        winnerDialog.show();
                        winnerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Sends 272 on system 103 for stock and 112 for margin sessions; the 272 branch reads
     * prof_flag and min_rank_flag from the reply.
     */
    public final void queryOpenAccountState() {
        TablePacket packet = null;
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        if (session.isStockType()) {
            packet = new TablePacket(103, 272);
        } else if (session.isMarginType()) {
            packet = new TablePacket(112, 272);
        }
        TradeRequestAPI.sendJYrequest(packet, handler);
    }

    /**
     * Sends 415 on system 103 for stock and 112 for margin sessions. With verifyDialog set the
     * reply opens the phone dialog; otherwise the user-info checks run.
     */
    public final void queryUserInfo() {
        Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
        TablePacket packet = null;
        if (session.isStockType()) {
            packet = new TablePacket(103, 415);
        } else if (session.isMarginType()) {

            packet = new TablePacket(112, 415);
        }
        TradeRequestAPI.sendJYrequest(packet, handler);
    }

    /**
     * 显示电子合同签署信息对话框
     */
    private void showContractDialog() {
        if (!activity.isFinishing()) {
            contractDialog = new WinnerDialog(activity);
            contractDialog.setTitle("电子合同相关介绍");
            // One row per contract entry, each with a checkbox wired to checkChangeListener, so
            // "同意" waits until all are ticked.
            LinearLayout layout = buildContractLayout(checkChangeListener);
            contractDialog.setContentView(layout);
            // "同意" goes through retroSignListener, which picks the first-time or retroactive
            // request from signStatus.
            contractDialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", retroSignListener);
            contractDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
            if (!contractDialog.isShowing()) {
                // Unticks every box before showing and then disables "同意", so the user must tick
                // each contract again each time the dialog opens.
                if (contractCheckBoxes != null) {
                    for (CheckBox cb : contractCheckBoxes) {
                        cb.setChecked(false);
                    }
                }
                contractDialog.show();
                contractDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }

    /**
     * 开通基金账户
     */
    private void openFundAccount(final Handler handler) {
        // On XSD an account can be opened only when the client rights (sharedClientRights) contain
        // "W"; otherwise the user is told to open a fund account first.
        if (Tools.isXSD()) {
            String clientRights1 = HsConfiguration.getInstance().getTradeConfig().getCurrentSession()
                    .getUserInfo().get("client_rights");
            if (Tools.isXSD()) {
                clientRights1 = sharedClientRights;
            }
            boolean flag1 = (clientRights1 != null && clientRights1.contains("W"));
            if (!flag1) {
                TradeDialogUtils.showCommonSelectDialog(activity, "提示", "尚未开通基金账户，请先开通基金账户");
                return;
            }
        }

        if (Tools.isXSD()) {
            // XSD shows a risk warning from the risk_alert_url config; its "是" button sends the
            // opening request.
            String text = HsConfiguration.getInstance().getParamConfig().getConfig("risk_alert_url");
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            View view = TradeTools.getView(activity, alertDialog, R.layout.common_warning_dialog, "风险提示", text, false);
            ((TextView) view.findViewById(R.id.tv_title)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.btn_cancel)).setText("否");
            ((TextView) view.findViewById(R.id.btn_ok)).setText("是");
            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openFundUser(handler);
                    alertDialog.dismiss();

                }
            });
        } else {
            String appType = HsConfiguration.getInstance().getAppType();
            // hxzq sends the user to the web hall page to open the account there; other builds
            // send the request directly.
            if ("hxzq".equals(appType)) {
                Intent intent = new Intent();
                intent.putExtra("key_url",
                        HsConfiguration.getInstance().getParamConfig().getConfig("hxzq_wangting_url"));
                intent.putExtra("activity_title_key", "掌上营业厅");
                TradeForwardUtils.forwardForResult(activity, "1-826", intent);
            } else {
                openFundUser(handler);
            }
        }
    }

    private void openFundUser(Handler handler) {
        FundOpenAccountPakcet truster = new FundOpenAccountPakcet();
        // Action "1" asks to open an account at fundCompany; the reply comes to this helper's
        // handler.
        truster.setActionIn("1");// 开户
        truster.setFundCompany(fundCompany);
        TradeRequestAPI.openFundUser(truster, handler);
    }

    /**
     * Holds the checkboxes of the latest contract dialog; each buildContractLayout empties and
     * refills it, so checkChangeListener only looks at boxes on screen.
     */
    private ArrayList<CheckBox> contractCheckBoxes;

    /**
     * 构建合同界面
     */
    private LinearLayout buildContractLayout(CompoundButton.OnCheckedChangeListener checkChangeListener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);


        // The contract list comes from the trade_electronic_contract config, from contractContent
        // when signType is "1", and from trade_cash_financial_contract when ofund_type is "m", the
        // last winning.
        String contract = HsConfiguration.getInstance().getParamConfig().getConfig("trade_electronic_contract");
        if (signType.equals("1")) {// 使用的是快速签约
            contract = contractContent;
        }
        if (ofundType.equals("m")) {
            contract = HsConfiguration.getInstance().getParamConfig().getConfig("trade_cash_financial_contract");
        }
        if (!TextUtils.isEmpty(contract)) {
            // Entries are separated by ";" and each is "name|url". Empty entries and ones with
            // fewer than two parts are skipped, so the trailing ";" of contractContent adds no
            // row.
            String[] contractInfos = contract.split(";");
            if (contractCheckBoxes == null) {
                contractCheckBoxes = new ArrayList<CheckBox>(contractInfos.length);
            } else {
                contractCheckBoxes.clear();
            }
            // 生成对应的条目
            for (String contractInfo : contractInfos) {
                if (!TextUtils.isEmpty(contractInfo)) {
                    String[] contractInfoArr = contractInfo.split("\\|");
                    if (contractInfoArr == null || contractInfoArr.length < 2) {
                        continue;
                    }
                    String code = fundCode;
                    // The literal "xxxx" in the address is the fund-code slot: "doc/xxxx.pdf" with
                    // fund "F1" becomes "doc/F1.pdf".
                    final String url = contractInfoArr[1].replace("xxxx", code);
                    final View item = inflater.inflate(R.layout.fund_etc_contract_item, null);
                    // 标题
                    TextView title = (TextView) item.findViewById(R.id.tract_title);
                    title.setText(contractInfoArr[0]);
                    // The title and the read button both carry "url;name", which
                    // contractClickListener splits to learn what to open or download.
                    title.setTag(url + ";" + contractInfoArr[0]);
                    title.setOnClickListener(contractClickListener);
                    // 阅读按钮
                    Button read = (Button) item.findViewById(R.id.tract_read);
                    read.setTag(url + ";" + contractInfoArr[0]);
                    read.setOnClickListener(contractClickListener);
                    // 同意协议的checkbox
                    CheckBox agree = (CheckBox) item.findViewById(R.id.tract_agree);
                    agree.setOnCheckedChangeListener(checkChangeListener);
                    layout.addView(item);
                    contractCheckBoxes.add(agree);
                }
            }
            // ZSZQ adds a reminder line under the contract rows.
            if (Tools.isZSZQ()) {
                TextView item = new TextView(activity);
                item.setTextColor(ColorUtils.getColor(R.color.home_text_color));
                item.setText("温馨提示：请您务必仔细阅读需签署的各项文件，包括但不限于产品有关信息和风险揭示内容等，若与宣传推介存在不一致的皆以签署文本为准。");
                layout.addView(item);
            }
        }
        return layout;
    }

    /**
     * 合同点击监听
     */
    private View.OnClickListener contractClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag was set as "url;name" in buildContractLayout, so part 0 is the address and
            // part 1 the file name.
            String url = v.getTag().toString().split(";")[0];
            String fileName = v.getTag().toString().split(";")[1];
            if (url.length() <= 0) {
                return;
            }
            // Fast signing downloads the contract into a folder named after the package on
            // external storage, using buildFileName for the name. Form signing opens the address
            // in any app that handles ACTION_VIEW.
            if (signType.equals("1")) {// 快速签约文件下载
                if (Tools.sdCardIsAvailable()) {
                    DownLoadFileTools downLoadFileTools = new DownLoadFileTools(activity);
                    String startPath = activity.getPackageName();
                    downLoadFileTools.setFile(new File(Environment.getExternalStorageDirectory() + "/" + startPath + "/" + buildFileName(url, fileName)));
                    downLoadFileTools.execute(new String[]{url, startPath, buildFileName(url, fileName), "general_file_tag"});
                } else {
                    Toast.makeText(activity, "未检测到SD卡", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        }
    };

    @Override
    public final void callBack(String action, View parant) {
        TablePacket packet = null;
        // "phone_verification_code" passes 30 and the send button to ItemUtils.protectView, then
        // asks for an SMS code with 28458 on system 103 or 112.
        if (action.equals("phone_verification_code")) {
            Button sendCode = (Button) parant;
            String codeTime = "30";
            if (!Tools.isEmpty(codeTime) && Tools.isNum(codeTime) && !codeTime.equals("0")) {
                int num = Integer.parseInt(codeTime);
                ItemUtils.protectView(sendCode, num, true);
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                if (session.isStockType()) {
                    packet = new TablePacket(103, 28458);
                } else if (session.isMarginType()) {

                    packet = new TablePacket(112, 28458);
                }
                TradeRequestAPI.sendJYrequest(packet, handler);
            }

        } else if (action.equals("checkVerificationCode")) {
            // "checkVerificationCode" rejects an input that is blank after trim; otherwise it
            // sends the code as auth_check_code with 28038, whose reply closes the dialog on
            // success.
            final String code = verifyDialog.getVerificationCode();
            if (TextUtils.isEmpty(verifyDialog.getVerificationCode().trim())) {
                Tools.showToast("验证码输入不正确！");
            } else {
                Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
                if (session.isStockType()) {
                    packet = new TablePacket(103, 28038);
                } else if (session.isMarginType()) {

                    packet = new TablePacket(112, 28038);
                }
                packet.setInfoByParam("auth_check_code", code);
                TradeRequestAPI.sendJYrequest(packet, handler);

            }
        } else if (action.equals("cancel_code")) {
            verifyDialog.dismiss();
        }
    }

    /**
     * 查询电子合同签署情况
     */
    private void queryEtcContract() {
        // ZSZQ first asks for the product's contract info (10400 with prod_code); other builds go
        // straight to the fund's contract-signing query.
        if (Tools.isZSZQ()) {
            TablePacket packet = null;
            Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
            if (session.isStockType()) {
                packet = new TablePacket(103, 10400);
            } else if (session.isMarginType()) {
                packet = new TablePacket(112, 10400);
            }
            packet.setInfoByParam("prod_code", fundCode);
            TradeRequestAPI.sendJYrequest(packet, handler);
        } else {
            TradeRequestAPI.queryEtcContractFund(fundCode, fundCompany, handler);
        }

    }

    private static String buildFileName(String url, String filename) {
        // A name without an extension takes the one at the end of the address: "Agreement" with
        // "doc/a.pdf" becomes "Agreement.pdf". A dot at index 0 also counts as no extension, so
        // ".cfg" gets one appended.
        int dot = filename.lastIndexOf(".");
        if (dot <= 0) {
            filename += url.substring(url.lastIndexOf("."));
        }
        return filename;
    }

    /**
     * 理财产品权限验证
     *
     * @param activity
     * @param fundQuery
     * @return true表示权限一致
     */
    public static boolean checkClientRights(Context activity, FundQuoteQuery fundQuery) {
        // A missing query passes. Only XSD funds whose en_other_flag contains "6" are checked, by
        // looking for the e-signature tag in sharedClientRights; without it the user is told to
        // apply at the counter and false is returned.
        if (fundQuery == null) {
            return true;
        }
        if (Tools.isXSD() && fundQuery.getInfoByParam("en_other_flag").contains("6")) {

            String clientRights = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getUserInfo().get("client_rights");
            if (Tools.isXSD()) {
                clientRights = sharedClientRights;
            }
            String signTag = HsConfiguration.getInstance().getParamConfig().getConfig("etc_agreement_right_tag");

            boolean flag = clientRights != null && clientRights.contains(signTag);

            LogUtils.i("HS", "clientRights:" + clientRights);
            LogUtils.i("HS", "signTag:" + signTag);
            if (!flag) {
                TradeDialogUtils.showCommonSelectDialog(activity, "您未开通理财产品电子签名权限，请持本人身份证到开户营业部现场申请开通权限");
                return false;
            }
        }
        return true;
    }

    /**
     * verifyPass means every check passed. promptInfor carries a type this class uses: "1", "2",
     * "3", "JG", or the value returned by UserInforData.isUserInfor().
     */
    public interface FundEtcContractEntrustInterface {
        void verifyPass();

        void promptInfor(String promptType, UserInforData userInfor);

    }
}
