/*
 * Lets the user bind a bank card: the user picks a bank from a list, by camera scan or from an
 * album photo, enters the card number and, for banks that need one, a password, then accepts an
 * agreement. Picking a bank loads that bank's agreement config, and the next button stays disabled
 * until the load returns. Pressing next sends the card number to a remote card lookup over OkHttp
 * and posts the result to mHandler. When the looked-up bank matches the chosen one, the bind call
 * and the agreement-signing call start side by side. Each call sets its own success flag, and
 * checkEnd saves the card and moves the flow on only when both flags are set.
 */
package com.bridelia.lib.kh.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.ActivityRequsetCode;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.BindVO;
import com.bridelia.lib.kh.model.CheckBankCardVO;
import com.bridelia.lib.kh.model.GetEcontractTextConfigVO;
import com.bridelia.lib.kh.model.SearchBranchForBankVO;
import com.bridelia.lib.kh.model.SignAgreementVO;
import com.bridelia.lib.kh.net.MyOkHttp;
import com.bridelia.lib.kh.protocal.ProtocalTextActivity;
import com.bridelia.lib.kh.utils.ParamsUtil;
import com.bridelia.lib.kh.utils.SpUtils;
import com.bridelia.lib.kh.weight.SelectorPopupWindow;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.DirectBankPhoto;
import dalravex.bankcard.EXBankCardInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the photo callback so that a card recognized from an album image fills in the form
 * through onBankPjotoCallBack.
 */
public class BankCardBindingActivity extends KHBaseActivity implements DirectBankPhoto.BankPhotoCallBack {
    private LinearLayout selectBankLL;
    private ImageView iconIV;
    private TextView nameTV;
    private EditText cardNoET;
    private EditText passwordET;
    private View psdDividerView;
    private LinearLayout psdLL;
    private TextView protocalTV;
    private CheckBox protocalCB;
    private Button nextBtn;
    private ImageView cameraIV;
    private SelectorPopupWindow selectorPopupWindow;

    private KhDelegate khDelegate;
    /**
     * Labels for the image-source popup; onItemClickListener starts the camera scanner for index 0
     * and the album picker for index 1, so this order must match those branches.
     */
    private static final String[] options = {"拍照", "相册"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_binding);
        // initService must run before initView, because initView can call getProtocolByBankName,
        // which uses khDelegate.
        initService();
        initView();
    }

    private void initView() {
        selectBankLL = findViewById(R.id.select_bank_ll);
        selectBankLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BankListActivity.class);
                // onActivityResult matches request code 1 to read the chosen bank.
                startActivityForResult(intent, 1);
            }
        });
        iconIV = findViewById(R.id.icon);
        nameTV = findViewById(R.id.name);
        cardNoET = findViewById(R.id.card_no_et);
        passwordET = findViewById(R.id.card_psd_et);
        psdDividerView = findViewById(R.id.psd_divider);
        psdLL = findViewById(R.id.psd_ll);
        nextBtn = findViewById(R.id.next);
        // Registered before the saved bank name is restored below, so setting that text also sets
        // the password hint and the visibility of the password row.
        nameTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    String bankName = s.toString();
                    // One bank asks for a query password instead of the card password; only the
                    // hint text differs.
                    if ("民生银行".equals(bankName)) {
                        passwordET.setHint("请输入查询密码");
                    } else {
                        passwordET.setHint("请输入银行卡密码");
                    }

                    // Banks accepted by isNotNeedCheck need no password, so the row and its
                    // divider are hidden; the next-button check also skips the password for them.
                    if (isNotNeedCheck(bankName)) {
                        psdDividerView.setVisibility(View.GONE);
                        psdLL.setVisibility(View.GONE);
                    } else {
                        psdDividerView.setVisibility(View.VISIBLE);
                        psdLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // checkEnd writes this value after a completed binding, keyed per client id; the empty
        // default means nothing has been saved yet.
        String bankName = SpUtils.getInstance().get("card_name" + AppSingleValue.getInstance().clientId, "");
        if (!TextUtils.isEmpty(bankName)) {
            nameTV.setText(bankName);
            nameTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c2));
            iconIV.setImageResource(BankUtils.getBankIconId(bankName));
            iconIV.setVisibility(View.VISIBLE);

            // Reloads the agreement for the restored bank, because mEcontractTextConfigVO is not
            // saved between sessions.
            getProtocolByBankName(bankName);
        }
        String bankNo = SpUtils.getInstance().get("card_no" + AppSingleValue.getInstance().clientId, "");
        if (!TextUtils.isEmpty(bankNo)) {
            cardNoET.setText(bankNo);
            // The card number is already filled in, so focus moves straight to the password.
            passwordET.requestFocus();
        }

        protocalTV = findViewById(R.id.protocal_tv);
        protocalCB = findViewById(R.id.protocal_cb);
        protocalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the agreement config has loaded, tapping the agreement text does nothing.
                if (mEcontractTextConfigVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("econtract_id", mEcontractTextConfigVO.econtract_id);
                    bundle.putString("econtract_name", "三方存管协议");
                    openActivity(ProtocalTextActivity.class, bundle);
                }
            }
        });

        cameraIV = findViewById(R.id.camera_iv);
        cameraIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and kept in the field so that
                // onItemClickListener can dismiss it.
                selectorPopupWindow = new SelectorPopupWindow(activity, true, options, onItemClickListener);
                selectorPopupWindow.show(nextBtn);
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (bank, card number, password, agreement), and
                // the first failure shows its toast and stops before any request is sent.
                if (TextUtils.isEmpty(nameTV.getText().toString())) {
                    showToast("请选择管存银行");
                    return;
                }

                // Spaces are removed before the length check; for example "6222 0000 1111 2222"
                // becomes 16 digits and passes the 15 to 19 range.
                String cardNo = cardNoET.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(cardNo) || cardNo.length() > 19 || cardNo.length() < 15) {
                    showToast("请输入合法的银行卡号");
                    return;
                }

                if (!isNotNeedCheck(nameTV.getText().toString())) {
                    String psdStr = passwordET.getText().toString().trim();
                    // Only emptiness and a minimum of 6 characters are checked here; longer input
                    // or input that is not digits is not rejected.
                    if (TextUtils.isEmpty(psdStr) || psdStr.length() < 6) {
                        showToast("请输入6位数字的银行密码");
                        return;
                    }
                }

                if (!protocalCB.isChecked()) {
                    showToast("请阅读并同意相关协议书");
                    return;
                }

                // Local time is shifted by the stored server time difference so that the timestamp
                // follows the server clock.
                long currentTime = System.currentTimeMillis() + AppSingleValue.getInstance().serverTimeDifference;
                // The map holds the same three fields as the form, so the signcode is computed
                // over exactly the values that are sent.
                HashMap<String, String> paramsHashMap = new HashMap<> ();
                paramsHashMap.put("cardId", cardNo);
                paramsHashMap.put("appkey", "YOUR_APP_KEY");
                paramsHashMap.put("timestamp", currentTime + "");

                RequestBody body = new FormBody.Builder()
                        .add("cardId", cardNo)
                        .add("appkey", "YOUR_APP_KEY")
                        .add("timestamp", currentTime + "")
                        .add("signcode", ParamsUtil.getSignCode("YOUR_SIGN_SECRET", paramsHashMap))
                        .build();
                try {
                    new MyOkHttp().request(body, KHConfig.JINHUI_HOST + "offline/checkBankCard", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Failures go through mHandler like results do; an empty message
                            // carries no obj, so handleMessage only re-enables the button.
                            mHandler.sendEmptyMessage(-1);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseString = null;
                                try {
                                    responseString = response.body().string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                CheckBankCardVO checkBankCardVO = null;
                                try {
                                    checkBankCardVO = JSON.parseObject(responseString, CheckBankCardVO.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A response that cannot be parsed or has no message sends only a
                                // failure message to the handler.
                                if (checkBankCardVO != null && checkBankCardVO.message != null) {
                                    Message message = Message.obtain();
                                    message.obj = checkBankCardVO;
                                    message.what = 0;
                                    mHandler.sendMessage(message);
                                } else {
                                    mHandler.sendEmptyMessage(-1);
                                }
                            } else {
                                // A response that is not successful has its body closed and is
                                // reported with an empty failure message.
                                response.close();
                                mHandler.sendEmptyMessage(-1);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Disabled once the request is issued; handleMessage re-enables it for every
                // message, success or failure.
                nextBtn.setEnabled(false);

            }
        });
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views. Message what 0 with a CheckBankCardVO carries a lookup result; what -1 carries
     * nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nextBtn.setEnabled(true);
            if (msg.obj != null) {
                if (msg.what == 0 && msg.obj instanceof CheckBankCardVO) {
                    CheckBankCardVO checkBankCardVO = (CheckBankCardVO) msg.obj;
                    if (checkBankCardVO.message.code == 0) {
                        String bankName = nameTV.getText().toString().trim();
                        // The short bank name from the lookup must appear inside the chosen bank
                        // name. Any chosen name that does not contain it shows the mismatch toast
                        // instead.
                        if (!TextUtils.isEmpty(bankName) && bankName.contains(checkBankCardVO.data.simpleName)) {

                            String cardNo = cardNoET.getText().toString().trim().replace(" ", "");
                            String psdStr = passwordET.getText().toString().trim();
                            bankName = nameTV.getText().toString().trim();
                            // The button stays disabled while bind and signAgreement run; their
                            // listeners enable it again.
                            nextBtn.setEnabled(false);
                            // Bind type "11" sends the password; every other type uses the
                            // overload without one.
                            if ("11".equals(BankUtils.getBindType(bankName))) {
                                khDelegate.bind(BankUtils.getBankNo(bankName), cardNo, psdStr, BankUtils.getBindType(bankName), bindVOIBrideliaOnResultListener);
                            } else {
                                khDelegate.bind(BankUtils.getBankNo(bankName), cardNo, BankUtils.getBindType(bankName), bindVOIBrideliaOnResultListener);

                            }
                            // Signing starts only when an agreement config has loaded; without
                            // one, isSignAgreementSuccessed stays false and checkEnd cannot finish
                            // the step.
                            if (mEcontractTextConfigVO == null) {
                                showToast("风险协议书获取失败！请重新选择银行");
                            } else {
                                // Signs with agreement type "6" using the config's id and name;
                                // the same md5 value fills three arguments.
                                khDelegate.signAgreement("6", mEcontractTextConfigVO.econtract_id, mEcontractTextConfigVO.econtract_name,
                                        mEcontractTextConfigVO.econtract_md5, mEcontractTextConfigVO.econtract_md5, mEcontractTextConfigVO.econtract_md5,
                                        "NOSN", "100", signAgreementVOIBrideliaOnResultListener);
                            }
                        } else {
                            showToast("银行卡号和银行不匹配");
                        }
                    } else {
                        showToast(checkBankCardVO.message.message + "");
                    }
                }
            }
        }
    };

    /**
     * Returns true only for the four listed bank names, whose binding sends no password; any other
     * name, including an empty one, returns false.
     */
    private boolean isNotNeedCheck(String bankName) {
        if ("广发银行".equals(bankName) || "中国银行".equals(bankName) || "建设银行".equals(bankName) || "交通银行".equals(bankName)) {
            return true;
        }
        return false;
    }

    /**
     * Disables next and clears the old config before the request, so a later press cannot use a
     * previous bank's agreement. The listener restores the button on success or failure.
     */
    private void getProtocolByBankName(String bankName) {
        if (nextBtn != null) {//设置协议书
            nextBtn.setEnabled(false);
            nextBtn.setText("协议获取中...");
        }

        mEcontractTextConfigVO = null;
        khDelegate.getEcontractTextConfig(BankUtils.getEcontractId(bankName), getEcontractTextConfigVOIBrideliaOnResultListener);
    }

    IBrideliaOnResultListener<CheckBankCardVO> checkBankCardVOIBrideliaOnResultListener = new IBrideliaOnResultListener<CheckBankCardVO>() {
        @Override
        public void onCompleted() {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onFailure(Object tag, Object extra) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(Object tag, CheckBankCardVO checkBankCardVO, Object extra) {
            nextBtn.setEnabled(true);
            if (checkBankCardVO != null && checkBankCardVO.message != null) {
                if (checkBankCardVO.message.code == 0) {
                    String bankName = nameTV.getText().toString().trim();
                    if (!TextUtils.isEmpty(bankName) && bankName.contains(checkBankCardVO.data.simpleName)) {

                        String cardNo = cardNoET.getText().toString().trim().replace(" ", "");
                        String psdStr = passwordET.getText().toString().trim();
                        bankName = nameTV.getText().toString().trim();
                        nextBtn.setEnabled(false);

                        khDelegate.bind(BankUtils.getBankNo(bankName), cardNo, psdStr, BankUtils.getBindType(bankName), bindVOIBrideliaOnResultListener);

                        if (mEcontractTextConfigVO == null) {
                            showToast("风险协议书获取失败！请重新选择银行");
                        } else {
                            khDelegate.signAgreement("6", mEcontractTextConfigVO.econtract_id, mEcontractTextConfigVO.econtract_name,
                                    mEcontractTextConfigVO.econtract_md5, mEcontractTextConfigVO.econtract_md5, mEcontractTextConfigVO.econtract_md5,
                                    "NOSN", "100", signAgreementVOIBrideliaOnResultListener);
                        }
                    } else {
                        showToast("银行卡号和银行不匹配");
                    }

                } else {
                    showToast(checkBankCardVO.message.message + "");
                }
            }
        }
    };

    /**
     * Set only by a successful agreement-config response and cleared on each bank change; null
     * means no agreement is available yet.
     */
    private GetEcontractTextConfigVO mEcontractTextConfigVO;
    IBrideliaOnResultListener<GetEcontractTextConfigVO> getEcontractTextConfigVOIBrideliaOnResultListener = new IBrideliaOnResultListener<GetEcontractTextConfigVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object tag, Object extra) {
            // On failure the button comes back but the config stays null, so a later next press
            // shows the agreement-failure toast instead of signing.
            if (nextBtn != null) {
                nextBtn.setEnabled(true);
                nextBtn.setText("下一步");
            }
        }

        @Override
        public void onSuccess(Object tag, GetEcontractTextConfigVO getEcontractTextConfigVO, Object extra) {
            if (nextBtn != null) {
                nextBtn.setEnabled(true);
                nextBtn.setText("下一步");
            }
            if (getEcontractTextConfigVO != null) {
                if (getEcontractTextConfigVO.error_no == 0) {
                    // The config is stored only when error_no is 0. On an error no config is
                    // stored.
                    mEcontractTextConfigVO = getEcontractTextConfigVO;
                    // The agreement name is shown in book-title brackets; tapping it opens the
                    // agreement text by econtract_id.
                    protocalTV.setText("《" + mEcontractTextConfigVO.econtract_name + "》");
                } else {
                    showToast(getEcontractTextConfigVO.error_info);
                }
            }
        }
    };
    /**
     * Set once signing succeeds; checkEnd needs it together with isBindSuccessed.
     */
    private boolean isSignAgreementSuccessed = false;
    IBrideliaOnResultListener<SignAgreementVO> signAgreementVOIBrideliaOnResultListener = new IBrideliaOnResultListener<SignAgreementVO>() {
        @Override
        public void onCompleted() {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onFailure(Object tag, Object extra) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(Object tag, SignAgreementVO signAgreementVO, Object extra) {
            nextBtn.setEnabled(true);
            if (signAgreementVO != null) {
                // A non-zero error_no shows the server's error text and leaves the flag false.
                if (signAgreementVO.error_no == 0) {
                    isSignAgreementSuccessed = true;
                    checkEnd();
                } else {
                    showToast(signAgreementVO.error_info);
                }
            }
        }
    };

    /**
     * Set once binding succeeds; checkEnd needs it together with isSignAgreementSuccessed.
     */
    private boolean isBindSuccessed = false;
    IBrideliaOnResultListener<BindVO> bindVOIBrideliaOnResultListener = new IBrideliaOnResultListener<BindVO>() {
        @Override
        public void onCompleted() {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onFailure(Object tag, Object extra) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(Object tag, BindVO bindVO, Object extra) {
            nextBtn.setEnabled(true);
            if (bindVO != null) {
                // As with signing, a non-zero error_no only shows the error text and leaves the
                // flag unset.
                if (bindVO.error_no == 0) {
                    isBindSuccessed = true;
                    checkEnd();
                } else {
                    showToast(bindVO.error_info);
                }
            }
        }
    };

    /**
     * Both success listeners call this method, so whichever response arrives second finds both
     * flags true. It saves the bank name and card number under the per-client keys that initView
     * reads, then marks step 6 complete and moves to the next step.
     */
    private void checkEnd() {
        if (isBindSuccessed && isSignAgreementSuccessed) {
            SpUtils.getInstance().put("card_name" + AppSingleValue.getInstance().clientId, nameTV.getText().toString());
            // The number is saved trimmed but with any inner spaces kept; initView restores it as
            // is, and the next-button check removes the spaces again.
            SpUtils.getInstance().put("card_no" + AppSingleValue.getInstance().clientId, cardNoET.getText().toString().trim());
            KHGoNextHelper.getInstance().complete(6);
            KHGoNextHelper.getInstance().goNext();
        }
    }

    private void initService() {
        khDelegate = new KhDelegate();
    }

    /**
     * The last bank returned by the bank list screen.
     */
    private SearchBranchForBankVO.Data bank_info;
    /**
     * Created only when the album option is picked; onActivityResult passes other request codes to
     * it.
     */
    private DirectBankPhoto directBankPhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, such as a closed picker, are ignored.
        if (data != null) {
            //选择银行卡
            if (requestCode == 1) {
                bank_info = (SearchBranchForBankVO.Data) data.getSerializableExtra("bank_info");
                if (bank_info != null) {
                    nameTV.setText(bank_info.bank_name);
                    nameTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c2));
                    iconIV.setImageResource(BankUtils.getBankIconId(bank_info.bank_name));
                    iconIV.setVisibility(View.VISIBLE);

                    passwordET.setText("");

                    getProtocolByBankName(bank_info.bank_name);
                } else {
                    // Shown when the list screen returns data but no bank.
                    showToast("未选择银行卡");
                }

            } else if (requestCode == ActivityRequsetCode.MY_SCAN_REQUEST_CODE_BANK) {
                //扫描银行卡
                if (data.hasExtra("dalravex.bankcard.recoResult")) {
                    // The recognition result is kept in the parcelableExtra field.
                    parcelableExtra = data.getParcelableExtra("dalravex.bankcard.recoResult");
                    if (parcelableExtra != null) {
                        // An unsupported bank leaves the form unchanged.
                        if (!BankUtils.isSupportBank(parcelableExtra.strBankName)) {
                            showToast("暂不支持绑定该行的银行卡");
                        } else {
                            cardNoET.setText(parcelableExtra.strNumbers);
                            String bankName = BankUtils.getBankName(parcelableExtra.strBankName);
                            // A credit card only triggers a warning; the number and the bank are
                            // still filled in.
                            if ((parcelableExtra.strCardName != null && parcelableExtra.strCardName.contains("信用卡"))
                                    || (parcelableExtra.strCardType != null && parcelableExtra.strCardType.contains("贷记卡"))) {
                                showToast("扫描识别为信用卡，请使用借记卡");
                            }
                            // One short bank name from the scanner is replaced by its longer form
                            // before it is displayed and used for the agreement lookup.
                            if ("邮政储蓄".equals(bankName)) {
                                bankName = "邮政储蓄银行";
                            }
                            nameTV.setText(bankName);
                            nameTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c2));
                            iconIV.setImageResource(BankUtils.getBankIconId(bankName));
                            iconIV.setVisibility(View.VISIBLE);

                            // Clears any password typed for the previous bank.
                            passwordET.setText("");

                            getProtocolByBankName(bankName);

                        }
                    }
                }
            } else {
                // Any other request code is treated as an album result, and it is passed on only
                // if the album option has created directBankPhoto.
                if (directBankPhoto != null) {
                    directBankPhoto.photoRec(data);
                }
            }

        }
    }

    private EXBankCardInfo parcelableExtra;

    @Override
    public void onBankPjotoCallBack(EXBankCardInfo exBankCardInfo) {
        if (exBankCardInfo != null) {
            // The number is filled in even when the bank is not recognized, and unlike the list
            // and scan paths this path does not clear the password field.
            cardNoET.setText(exBankCardInfo.strNumbers);
            String bankName = BankUtils.getBankName(exBankCardInfo.strBankName);
            if (TextUtils.isEmpty(bankName)) {
                showToast("识别银行卡失败！");
            } else {
                nameTV.setText(bankName);
                nameTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c2));
                iconIV.setImageResource(BankUtils.getBankIconId(bankName));
                iconIV.setVisibility(View.VISIBLE);

                getProtocolByBankName(bankName);
            }

        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Dismisses the popup first; i is the row position in options.
            selectorPopupWindow.dismiss();
            if (i == 0) {
                Intent scanIntent = new Intent(activity, CardRecoActivity.class);
                // The result comes back to onActivityResult under the scan request code.
                activity.startActivityForResult(scanIntent, ActivityRequsetCode.MY_SCAN_REQUEST_CODE_BANK);
            } else if (i == 1) {
                directBankPhoto = new DirectBankPhoto(activity);
                // onActivityResult passes the chosen photo back to this object through its branch
                // for other request codes.
                directBankPhoto.openPhoto();
            }
        }
    };
}
