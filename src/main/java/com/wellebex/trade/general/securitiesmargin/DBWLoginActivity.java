/*
 * Shows a login form for a securities account, fills it from the current trade session, and at
 * once tries a login with the stored password. Replies come back through mHandler. A function 200
 * reply with error "716044" can carry auth_product_type, which rebuilds the safety-tool choices so
 * the user can retry with an extra credential. A successful 200 reply builds a new Session and
 * asks for stockholder accounts on the same handler, and the 407 reply stores the account,
 * forwards on and closes the page. mSafetyMapList is shared by the spinner adapter, the selection
 * listener and login, so its order must match the spinner positions.
 */
package com.wellebex.trade.general.securitiesmargin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.general.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBWLoginActivity extends AbstractTradeActivity {

    public final static String KEY_TRADETYPE = "tradetype";

    private TextView mClientID;
    private EditText passwordET;
    /**
     * Read from the "dbw_login" intent extra; it picks the page title and is passed on as the
     * "dbw" extra after a successful login.
     */
    private boolean isDbwLogin = false;
    private TradeType curTradeType;
    private TradeType lastTradeType;
    protected SharedPreferences mPreferences;
    ScrollView sv;

    TableRow commrow;

    private Spinner safetyTypeSp;
    private TextView safetyPwdLabel;
    private EditText safetyPwdET;
    private TableRow safetyTypeRow;
    private TableRow verifyRow;
    private TableRow safetyPwdRow;
    TableRow captcha_row;
    /**
     * Safety-tool choices in spinner order; login indexes it with the spinner's selected position.
     * An empty list means no extra credential is sent and the safety rows are hidden.
     */
    private List<SafetyType> mSafetyMapList = new ArrayList<SafetyType>(4);
    /**
     * Stays true for the automatic login started when the page opens; a press of OK sets it to
     * false, and only then are server errors shown in a dialog.
     */
    private boolean isDefaultLogin = true;

    @Override
    protected void onSetContentView(Context context, ViewGroup parent) {
        View.inflate(context, R.layout.trade_securitiesmargin_dbwlogin_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // A missing extra counts as true.
        isDbwLogin = getIntent().getBooleanExtra("dbw_login", true);
        loadViews();
        loadInitData();
        // loadInitData leaves curTradeType null and finishes the page when no trade type is
        // configured, so stop before setViewCenter and login dereference it.
        if (curTradeType == null) {
            return;
        }
        setViewCenter();
        // Automatic login with the session's stored password; isDefaultLogin is still true, so a
        // server error here is not shown to the user.
        login(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getPassword());
    }


    /**
     * 初始化安全工具类型
     *
     */
    private void initSafetyType(String str) {
        // str is a "|" separated list of codes. For example "2|3" adds 通讯密码 and then 动态口令, while
        // codes other than 2 and 3 are skipped. Any "0" element clears the list and stops the
        // loop. A whole value that is empty or "0" also clears the list. Otherwise the list is
        // only appended to, so callers clear it first.
        if (!TextUtils.isEmpty(str) && !str.equals("0")) {
            SafetyType safetyType;
            String authProductTypes[] = str.split("\\|");
            HashMap<String, String> map;
            for (String authProductType : authProductTypes) {
                safetyType = null;
                map = new HashMap<String, String>(2);

                map.put("safety_type", authProductType);
                if (!TextUtils.isEmpty(authProductType)) {
                    if (authProductType.equals("0")) {
                        if (mSafetyMapList.size() > 0) {
                            mSafetyMapList.clear();
                        }
                        break;
                    } else if (authProductType.equals("2")) {
                        safetyType = new SafetyType("通讯密码", authProductType);
                    } else if (authProductType.equals("3")) {
                        safetyType = new SafetyType("动态口令", authProductType);
                    }
                    if (safetyType != null) {
                        mSafetyMapList.add(safetyType);
                    }
                }
            }
        } else {
            if (mSafetyMapList.size() > 0) {
                mSafetyMapList.clear();
            }
        }
        // The adapter draws each SafetyType through toString, which is its label. verifyRow is
        // left to the selection listener when choices exist, but is hidden with the other rows
        // when there are none.
        if (mSafetyMapList.size() > 0) {
            safetyTypeRow.setVisibility(View.VISIBLE);
            safetyPwdRow.setVisibility(View.VISIBLE);
            ArrayAdapter<SafetyType> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mSafetyMapList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            safetyTypeSp.setAdapter(adapter);
        } else {
            safetyTypeRow.setVisibility(View.GONE);
            verifyRow.setVisibility(View.GONE);
            safetyPwdRow.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the safety choices from the current trade type's entrustsafety string, clearing old
     * entries first because initSafetyType only appends.
     */
    private void setViewCenter() {
        if (mSafetyMapList.size() > 0) {
            mSafetyMapList.clear();
        }
        String str = curTradeType.getEntrustsafety();
        initSafetyType(str);
    }

    private void loadInitData() {
        // Client id and password are copied from the session only when it has a client id;
        // otherwise the form starts empty.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId() != null) {
            setClientId(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getClientId());
            passwordET.setText(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getPassword());
        }
        // With no trade types the page shows a toast and finishes, leaving curTradeType null. With
        // one or more, the first one is always used.
        if (HsConfiguration.getInstance().getTradeConfig().getTradeTypes().size() == 0) {
            Tools.showToast("未配置交易！");
            finish();
        } else {
            curTradeType = HsConfiguration.getInstance().getTradeConfig().getTradeTypes().get(0);
        }
    }

    private void loadViews() {
        mClientID = (TextView) findViewById(R.id.clientID);
        passwordET = (EditText) findViewById(R.id.passwordet);
        safetyTypeRow = (TableRow) findViewById(R.id.safety_type_row);
        safetyTypeSp = (Spinner) findViewById(R.id.safety_type);
        safetyTypeSp.setOnItemSelectedListener(mSafetySelectedListener);
        safetyPwdLabel = (TextView) findViewById(R.id.safety_pwd_label);
        verifyRow = (TableRow) findViewById(R.id.verify_row);
        safetyPwdRow = (TableRow) findViewById(R.id.safety_pwd_row);
        safetyPwdET = (EditText) findViewById(R.id.safety_password);

        Button btn = ((Button) findViewById(R.id.ok_button));
        btn.setOnClickListener(mOnClickListener);

        // Both password fields share one custom soft keyboard.
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.addEditViewListener(passwordET);
        mSoftKeyBoardForEditText.addEditViewListener(safetyPwdET);


    }

    @Override
    public CharSequence getCustomeTitle() {
        if (isDbwLogin)
            return getResources().getString(R.string.rr_dbwdtj);
        else
            return getResources().getString(R.string.rr_dbwdfh);
    }


    private void setClientId(String clientId) {

        mClientID.setText(clientId);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.ok_button) {

                String password = passwordET.getText().toString();
                // Marks this login as started by the user, so a failure shows the server's error
                // text.
                isDefaultLogin = false;
                DBWLoginActivity.this.login(password);
            }
        }
    };


    private AdapterView.OnItemSelectedListener mSafetySelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // The safety password is cleared on every selection, so a value typed for one tool is
            // never sent as another.
            safetyPwdET.setText("");
            if (mSafetyMapList == null || mSafetyMapList.size() == 0) {
                return;
            }
            SafetyType cs = mSafetyMapList.get(position);

            if (cs != null) {
                String code = cs.getCode();
                String label = cs.getLabel();
                // The input type is captured before the hint and transformation change and
                // reapplied at the end, so the field keeps the type it had.
                int type = safetyPwdET.getInputType();
                if (TextUtils.isEmpty(code)) {
                    verifyRow.setVisibility(View.GONE);
                    safetyPwdET.setVisibility(View.GONE);
                } else {
                    // Code "1" shows the verify row and leaves the text visible. Code "2" hides
                    // the verify row and masks the text. Code "3" hides the verify row and leaves
                    // the text visible.
                    if (code.equals("1")) {
                        verifyRow.setVisibility(View.VISIBLE);
                        safetyPwdET.setHint(R.string.login_safety_verify_hint);
                        safetyPwdLabel.setText(label);
                        safetyPwdET
                                .setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                    } else if (code.equals("2")) {
                        verifyRow.setVisibility(View.GONE);
                        // Only the hint resource depends on Tools.isHCZL; the label and masking
                        // are the same either way.
                        if (Tools.isHCZL()) {
                            safetyPwdET.setHint(com.wellebex.winner.trade.R.string.zlxg_login_safety_comm_hint);
                        } else {
                            safetyPwdET.setHint(com.wellebex.winner.trade.R.string.login_safety_comm_hint);
                        }
                        safetyPwdLabel.setText(label);
                        safetyPwdET
                                .setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                    } else if (code.equals("3")) {
                        verifyRow.setVisibility(View.GONE);
                        safetyPwdET.setHint(R.string.login_safety_dyn_hint);
                        safetyPwdLabel.setText(label);
                        safetyPwdET
                                .setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                    }
                    safetyPwdET.setInputType(type);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * 安全工具类型封装类
     */
    public final class SafetyType {
        private String label;
        private String code;

        public final String getLabel() {
            return this.label;
        }

        public final String getCode() {
            return this.code;
        }

        public SafetyType(String label, String code) {
            this.label = label;
            this.code = code;
        }

        /**
         * The spinner shows this value, so each entry appears by its label while login reads its
         * code.
         */
        @Override
        public final String toString() {
            return this.label;
        }
    }

    /**
     * The password comes in as a parameter rather than from the field, so the automatic login can
     * use the session password and the OK button can use the typed one.
     */
    private void login(String pwd) {
        String clientid = mClientID.getText().toString();
        SecuLoginPacket pk = new SecuLoginPacket();
        // With choices present, the selected tool's code is sent as the safety type. Code "2" puts
        // the typed value in both communication password setters and code "3" puts it in the
        // dynamic password. Any other code sends only the code.
        if (mSafetyMapList.size() > 0) {
            SafetyType st = mSafetyMapList.get(safetyTypeSp.getSelectedItemPosition());
            String inputType = st.getCode();
            String typeValue = safetyPwdET.getText().toString();
            pk.setEtstSafety(inputType);
            if (inputType.equals("2")) {//通讯密码
                pk.setCommPwd(typeValue);
                pk.setCommpassWord(typeValue);
            } else if (inputType.equals("3")) {
                pk.setDynPwd(typeValue);
            }
        }
        pk.setEntrustWay(curTradeType.getOpentrustway());
        // Uses getBranchList()[1][0] when the trade type has a branch list, otherwise "1001"; the
        // success handler falls back to the same value.
        pk.setBranchNum(curTradeType.getBranchList() != null ? curTradeType.getBranchList()[1][0] : "1001");
        // An empty client id or password shows the invalid-input dialog and sends nothing. This
        // also applies to the automatic login, for example when the session holds an empty
        // password.
        if (clientid.length() == 0 || pwd.length() == 0) {
            TradeDialogUtils.showCommonSelectDialog(this, HsConfiguration.getInstance().getContext().
                    getString(R.string.longin_invalid_dialog_text));
        } else {
            showProgressDialog();
            pk.setInputContent("6");
            pk.setContentType("0");
            pk.setPassword(pwd);
            pk.setAccountContent(clientid);
            pk.setOpStation(getWinnerApplication().getRuntimeConfig().getUserTelephone());
            showProgressDialog();
            // The reply, and later the stockholder reply, are both delivered to mHandler.
            TradeRequestAPI.sendJYrequest(pk, mHandler);

        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // msg.obj is cast to INetworkEvent, so every message sent to this handler must carry
            // one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    INetworkEvent event = (INetworkEvent) msg.obj;
                    dismissProgressDialog();
                    if (event.getReturnCode() != 0) {
                        // Only a 200 failure with error "716044" and a non-blank auth_product_type
                        // rebuilds the safety choices, which makes the safety rows appear for the
                        // retry.
                        if (event.getFunctionId() == 200 && event.getErrorNo().equals("716044")) {
                            TradePacket packet = new TradePacket(event.getMessageBody());
                            String authProductTypes = packet.getInfoByParam("auth_product_type");
                            if (!Tools.isTrimEmpty(authProductTypes)) {
                                if (mSafetyMapList.size() > 0) {
                                    mSafetyMapList.clear();
                                }
                                initSafetyType(authProductTypes);
                            }
                        }
                        // Failures of the automatic login are silent; user-started ones show the
                        // server's error text.
                        if (!isDefaultLogin) {
                            TradeDialogUtils.showCommonSelectDialog(DBWLoginActivity.this,
                                    event.getErrorInfo());
                        }
                        // Both password fields are cleared after any failure, so a retry needs
                        // fresh input.
                        passwordET.setText("");
                        if (safetyPwdET != null)
                            safetyPwdET.setText("");
                    } else {
                        // A successful 722 reply is received but ignored.
                        if (event.getFunctionId() == 722) {
                        } else if (event.getFunctionId() == 200) {
                            SecuLoginPacket loginPk = new SecuLoginPacket(event.getMessageBody());
                            Map<String, String> info = new HashMap<>();

                            String stockAccount = loginPk.getFundAccount();
                            // Login only goes on when the reply has a non-blank fund account;
                            // otherwise a toast reports that none came back.
                            if ((stockAccount != null) && (stockAccount.trim().length() > 0)) {//有无资金账号
                                //从登录报文中获取交易单元，如果为空就获取默认交易单元
                                String branchNo = loginPk.getBranchNo();
                                // A blank branch in the reply falls back to the branch the
                                // login sent: the trade type's default one, or "1001".
                                if ((branchNo == null) || (branchNo.trim().length() <= 0)) {
                                    branchNo = curTradeType.getBranchList() != null ? curTradeType.getBranchList()[1][0] : "1001";
                                }
                                //从登录报文中获取session_no,如果为空就取session_num
                                String session_no = loginPk.getSessionNo();
                                // session_no falls back to session_num, and a blank result is
                                // stored as null under "SessionNo".
                                if (Tools.isTrimEmpty(session_no)) {
                                    session_no = loginPk.getSessionNum();
                                }
                                if ((session_no == null) || (session_no.trim().length() <= 0)) {
                                    session_no = null;
                                }

                                info.put("SessionNo", session_no);

                                String userCode = loginPk.getUserCode();
                                // A blank user code is replaced by the fund account under
                                // "UserCode".
                                if ((userCode == null) || (userCode.trim().length() <= 0)) userCode = null;
                                if (userCode == null) {
                                    info.put("UserCode", stockAccount);
                                } else {
                                    info.put("UserCode", userCode);
                                }
                                String cid = loginPk.getClientId();
                                if ((cid == null) || (cid.trim().length() <= 0)) cid = null;
                                // The login date and time from the reply are combined into one
                                // value for the session.
                                String logintime = TradeAccountUtils.getLastLoginDateAndTime(
                                        loginPk.getLoginDate(), loginPk.getLoginTime());

                                Session session = new Session();
                                session.setUserInfo(info);
                                session.setFundAccount(stockAccount);
                                session.setBranchNo(branchNo);
                                session.setOpBranchNo(branchNo);
                                session.setLoginDate(logintime);
                                session.setClientId(cid);

                                // Account and password come from the form fields, which the
                                // automatic login filled from the previous session.
                                session.setAccountContent(mClientID.getText().toString());
                                session.setPassword(passwordET.getText().toString());
                                session.setTradeType(curTradeType);

                                // Asks for stockholder accounts with the new session; the answer
                                // returns as a 407 reply on this same handler.
                                TradeRequestAPI.getStockAccount(mHandler, session);
                                // The stock session is stored only when the reply has answer data,
                                // and the 407 branch reads it back from the current session.
                                if (loginPk.getAnsDataObj() != null) {
                                    HsConfiguration.getInstance().getTradeConfig().getCurrentSession().setStockSession(session);
                                }
                            } else {
                                Toast.makeText(DBWLoginActivity.this,
                                        "柜台没有返回资金账号！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (event.getFunctionId() == 407) {
                            StockholderQuery soh = new StockholderQuery(event.getMessageBody());
                            HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockSession()
                                    .setCurStockAccount(soh);
                            // This activity's own intent is reused, so the extras it was started
                            // with are passed on together with "dbw".
                            Intent intent = getIntent();
                            if (isDbwLogin) {
                                intent.putExtra("dbw", true);
                            } else {
                                intent.putExtra("dbw", false);
                            }
                            // When the page is already finishing, the account is still stored but
                            // there is no forward or toast.
                            if (!isFinishing()) {
                                TradeForwardUtils.forward(DBWLoginActivity.this, "1-21-9-4-1", intent);
                                Tools.showToast("登录成功！");
                                finish();
                            }
                        }
                    }
                }
            });
        }
    };

}
