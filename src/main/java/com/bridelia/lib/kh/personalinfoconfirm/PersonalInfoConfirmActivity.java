/*
 * Shows a form for confirming a client's personal details, filled either from an ID card scan
 * passed in the launch intent or from a client-info query sent when the screen opens. Pressing
 * next checks the fields locally and sends an info-submit request. When that succeeds, a
 * confirmation dialog opens, and its positive button sends the update request. A successful update
 * completes the step, moves to the next one, and copies the name, ID and education into
 * AppSingleValue and SpUtils. Education and profession are picked from dictionary lists, which
 * share one picker dialog and one listener.
 */
package com.bridelia.lib.kh.personalinfoconfirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.DataDictionaryVO;
import com.bridelia.lib.kh.model.InfoSubmitVO;
import com.bridelia.lib.kh.model.QryClientInfoVO;
import com.bridelia.lib.kh.model.UpdateClientInfoVO;
import com.bridelia.lib.kh.utils.SpUtils;
import com.bridelia.lib.kh.utils.TimeUtils;
import com.bridelia.lib.kh.weight.PersonalInfoConfirmDialog;
import com.bridelia.lib.kh.weight.PickerView;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

import dalravex.exocrengine.EXIDCardResult;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoConfirmActivity extends KHBaseActivity {

    private Button nextBtn;

    private EditText nameET, idET, addressET, liveAddressET;
    private RelativeLayout professionRL, eduRL;
    private Switch syrSwitch, kzrSwitch, cxjlSwitch;
    private TextView professionTV;
    private TextView eduTV;
    /**
     * Codes sent by uploadInfo. They keep these defaults unless the user confirms a choice in the
     * picker, which replaces them with the chosen entry's subentry.
     */
    public String degreeCode = "3";
    public String professionCode = "99";
    private TextView agreeTaxCB;
    private AlertDialog dialog;
    private PickerView pickerView;
    private List<String> list;
    private RadioGroup rgTax;
    private CheckBox cbTax;
    private KhDelegate khDelegate;
    /**
     * Front and back scan results from the launch intent. Both stay null when the screen is opened
     * without extras.
     */
    private EXIDCardResult exidCardResult, exidCardResultBack;
    /**
     * Parts of the back side's validdate split on "-". For example, "20150101-20350101" gives
     * ["20150101", "20350101"], used by uploadInfo as the begin and end dates.
     */
    private String[] validdates;

    /**
     * When non-null, uploadInfo takes dates, birthday, issuing office and gender from here instead
     * of from the scan results.
     */
    public QryClientInfoVO mQryClientInfoVO;

    IBrideliaOnResultListener<QryClientInfoVO> qryClientInfoVOIBrideliaOnResultListener = new IBrideliaOnResultListener<QryClientInfoVO>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object requestTag, Object extra) {

        }

        @Override
        public void onSuccess(Object requestTag, QryClientInfoVO qryClientInfoVO, Object extra) {
            //如果通过扫描进入，则忽略此接口返回的数据
            if (getIntent().getExtras() != null) {
                return;
            }

            if (qryClientInfoVO != null) {
                // Only a zero error_no counts as success. The result is kept only then, so
                // uploadInfo falls back to scan data if the query failed. A null result is ignored
                // without a message.
                if (qryClientInfoVO.error_no == 0) {
                    mQryClientInfoVO = qryClientInfoVO;
                    // Assumes the view fields are set. initView assigns them in onCreate right
                    // after the query is sent, so this relies on the reply arriving after onCreate
                    // finishes.
                    refreshUI();
                } else {
                    showToast(qryClientInfoVO.error_info);
                }
            }
        }
    };

    IBrideliaOnResultListener<InfoSubmitVO> infoSubmitVOIBrideliaOnResultListener = new IBrideliaOnResultListener<InfoSubmitVO>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object requestTag, Object extra) {
            showToast("网络异常！");
        }

        @Override
        public void onSuccess(Object requestTag, InfoSubmitVO infoSubmitVO, Object extra) {
            if (infoSubmitVO != null) {
                if (infoSubmitVO.error_no == 0) {
                    // The local checks passed before this request was sent, so a successful submit
                    // moves on to the confirmation dialog rather than straight to the update.
                    checkPersonalInfo();
                } else {
                    showToast(infoSubmitVO.error_info);
                }
            } else {
                showToast("个人税收证明信息提交失败！");
            }
        }
    };

    IBrideliaOnResultListener<UpdateClientInfoVO> infoIBrideliaOnResultListener = new IBrideliaOnResultListener<UpdateClientInfoVO>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onFailure(Object requestTag, Object extra) {
            showToast("网络异常！");
        }

        @Override
        public void onSuccess(Object requestTag, UpdateClientInfoVO updateClientInfoVO, Object extra) {
            if (updateClientInfoVO == null) {
                showToast("请仔细检查个人信息是否正确！");
            } else if (updateClientInfoVO.error_no == 0) {
                // Marks step 1 complete and then advances. The fields below are still copied into
                // AppSingleValue after goNext is called.
                KHGoNextHelper.getInstance().complete(1);
                KHGoNextHelper.getInstance().goNext();

                if (exidCardResult != null) {
                    // Age is recomputed only when a front scan exists. Otherwise the "age" value
                    // written to SpUtils below is whatever AppSingleValue already held.
                    AppSingleValue.getInstance().age = TimeUtils.getAgeByBirth(TimeUtils.strToDate(exidCardResult.birth));
                }
                AppSingleValue.getInstance().edu = eduTV.getText().toString().trim();
                AppSingleValue.getInstance().name = nameET.getText().toString().trim();
                AppSingleValue.getInstance().id_no = idET.getText().toString().trim();
                AppSingleValue.getInstance().id_kind = "0";//类型，永远都是身份证
                SpUtils.getInstance().put("age", AppSingleValue.getInstance().age);
                SpUtils.getInstance().put("edu", AppSingleValue.getInstance().edu);
                SpUtils.getInstance().put("name", AppSingleValue.getInstance().name);
            } else {
                showToast(updateClientInfoVO.error_info);
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_confirm);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Both extras are read under the same "has extras" check that makes the client-info
            // listener ignore server data. A scanned launch therefore always keeps the scanned
            // values in the form.
            exidCardResult = (EXIDCardResult) intent.getExtras().getParcelable("info");
            exidCardResultBack = (EXIDCardResult) intent.getExtras().getParcelable("back_info");
            if (exidCardResultBack != null && exidCardResultBack.validdate != null) {
                validdates = exidCardResultBack.validdate.split("-");
            }
        }

        // The query is started before the views exist. The order is safe only because its reply is
        // handled asynchronously.
        iniService();

        initView();
    }

    private void iniService() {
        khDelegate = new KhDelegate();
        list = new ArrayList<>();

        khDelegate.qryClientInfo(qryClientInfoVOIBrideliaOnResultListener);
    }

    private void refreshUI() {
        nameET.setText(mQryClientInfoVO.client_name);
        idET.setText(mQryClientInfoVO.id_no);
        addressET.setText(mQryClientInfoVO.id_address);
        liveAddressET.setText(mQryClientInfoVO.address);
    }

    private void initView() {

        nameET = (EditText) findViewById(R.id.name_et);
        idET = (EditText) findViewById(R.id.id_et);
        addressET = (EditText) findViewById(R.id.address_et);
        liveAddressET = (EditText) findViewById(R.id.live_address_et);
        professionTV = (TextView) findViewById(R.id.profession_tv);
        eduTV = (TextView) findViewById(R.id.edu_tv);

        initSwitchBtn();

        agreeTaxCB = (TextView) findViewById(R.id.agree_tax_tv);
        // The leading full-width spaces indent the first line of the agreement text.
        agreeTaxCB.setText("　　" + getResources().getString(R.string.tax_agree_text));

        //如果是身份证识别进入，将识别出来的内容放置于页面
        if (exidCardResult != null) {
            nameET.setText(exidCardResult.name);
            idET.setText(exidCardResult.cardnum);
            addressET.setText(exidCardResult.address);
            liveAddressET.setText(exidCardResult.address);
        }


        professionRL = (RelativeLayout) findViewById(R.id.profession_rl);
        professionRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows are disabled until the dictionary request ends, so only one request is
                // in flight. Every callback of iBrideliaOnResultListener turns them back on.
                professionRL.setEnabled(false);
                eduRL.setEnabled(false);
                // "1015" is the dictionary key the picker's OK handler maps to the profession
                // field; "1014" maps to education.
                khDelegate.searchBranch("1015", iBrideliaOnResultListener);
            }
        });

        eduRL = (RelativeLayout) findViewById(R.id.edu_rl);
        eduRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables both rows, as the profession row does, so the two dictionary requests
                // cannot overlap on the shared list and dialog.
                eduRL.setEnabled(false);
                professionRL.setEnabled(false);
                khDelegate.searchBranch("1014", iBrideliaOnResultListener);
            }
        });

        rgTax = (RadioGroup) findViewById(R.id.rg_personal_info_tax);
        rgTax.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting rb2 or rb3 only shows a notice. The group is then forced back to rb1,
                // so rb1 is the only choice that can remain selected. The nested callback for rb1
                // falls into the empty branch.
                if (checkedId == R.id.rb1) {
                    //什么也不用做
                } else if (checkedId == R.id.rb2) {
                    showSelectTaxDialog(R.string.dialog_msg_not_tax_people);
                } else if (checkedId == R.id.rb3) {
                    showSelectTaxDialog(R.string.dialog_msg_both_tax_people);
                }
                rgTax.check(R.id.rb1);
            }
        });
        cbTax = (CheckBox) findViewById(R.id.agree_tax_cb);

        nextBtn = (Button) findViewById(R.id.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: name, an 18-character ID
                // number, ID address, contact address, then the agreement checkbox.
                if(TextUtils.isEmpty(nameET.getText().toString().trim())){
                    showToast("请输入您的真实姓名");
                }else if(TextUtils.isEmpty(idET.getText().toString().trim()) || idET.getText().toString().trim().length() != 18){
                    showToast("请输入您的真实身份证号");
                }else {
                    //判断是否更改身份证号码
                    AppSingleValue.getInstance().isAlterIDCard = !idET.getText().toString().trim().equals(AppSingleValue.getInstance().id_no);
                    if (TextUtils.isEmpty(addressET.getText().toString().trim())) {
                        showToast("请输入您的身份证件地址");
                    } else if (TextUtils.isEmpty(liveAddressET.getText().toString().trim())) {
                        showToast("请输入您的联系地址");
                    } else if (!cbTax.isChecked()) {
                        showToast(getString(R.string.cb_toast_confirme_tax_info));
                    } else {
                        // Only the client id is sent here. The form values are sent later by
                        // uploadInfo, after the user confirms them in the dialog.
                        khDelegate.postInfoSubmit(AppSingleValue.getInstance().clientId, infoSubmitVOIBrideliaOnResultListener);
                    }
                }
            }
        });
    }

    private void checkPersonalInfo() {
        // The dialog shows the trimmed name, ID number and ID address as they stand at the moment
        // the submit succeeds.
        final PersonalInfoConfirmDialog personalInfoConfirmDialog = new PersonalInfoConfirmDialog(activity).setContent(nameET.getText().toString().trim(), idET.getText().toString().trim(), addressET.getText().toString().trim());
        personalInfoConfirmDialog.show();
        personalInfoConfirmDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalInfoConfirmDialog.dismiss();
            }
        });
        personalInfoConfirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the client info whose result is handled by infoIBrideliaOnResultListener.
                uploadInfo();
                personalInfoConfirmDialog.dismiss();
            }
        });
    }

    IBrideliaOnResultListener<DataDictionaryVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<DataDictionaryVO>() {
        @Override
        public void onCompleted() {
            // Every callback turns both rows back on, so a failed or empty reply still leaves the
            // user able to retry.
            professionRL.setEnabled(true);
            eduRL.setEnabled(true);
        }

        @Override
        public void onFailure(Object requestTag, Object extra) {
            professionRL.setEnabled(true);
            eduRL.setEnabled(true);
        }

        @Override
        public void onSuccess(Object requestTag, final DataDictionaryVO dataDictionaryVO, Object extra) {
            professionRL.setEnabled(true);
            eduRL.setEnabled(true);
            // A null or empty list returns right after the rows are re-enabled, and no picker is
            // shown.
            if (dataDictionaryVO == null || ListUtil.isEmpty(dataDictionaryVO.resultList)) {
                return;
            }

            View outerView = LayoutInflater.from(activity).inflate(R.layout.dialog_picker, null);
            pickerView = (PickerView) outerView.findViewById(R.id.picker);
            pickerView.setOffset(2);
            pickerView.setSeletion(3);
            Button cancleBTN = (Button) outerView.findViewById(R.id.cancle_btn);
            Button okBTN = (Button) outerView.findViewById(R.id.ok_btn);

            // One AlertDialog is created lazily and reused for both dictionaries. Each reply
            // inflates a fresh picker layout and installs new button listeners.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(activity).create();
            }
            dialog.show();
            okBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The kind of list is decided by the first entry's dict_entry, not by which
                    // row was tapped. A list matching neither key closes the dialog without
                    // changing anything.
                    if ("1014".equals(dataDictionaryVO.resultList.get(0).dict_entry)) {
                        eduTV.setText(pickerView.getSeletedItem());
                        // The picker's index points into resultList because the picker items are
                        // built from resultList in the same order. For example, index 2 takes
                        // resultList.get(2).subentry.
                        degreeCode = dataDictionaryVO.resultList.get(pickerView.getSeletedIndex()).subentry;
                    } else if ("1015".equals(dataDictionaryVO.resultList.get(0).dict_entry)){
                        professionTV.setText(pickerView.getSeletedItem());
                        professionCode = dataDictionaryVO.resultList.get(pickerView.getSeletedIndex()).subentry;
                    }
                    dialog.dismiss();
                }
            });
            cancleBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The shared list is cleared and refilled with each entry's dict_prompt. The picker
            // therefore shows prompts, while the codes stay in resultList.
            list.clear();
            for (DataDictionaryVO.Data data : dataDictionaryVO.resultList) {
                list.add(data.dict_prompt);
            }
            pickerView.setItems(list);
            // The content view is set after show(). AlertDialog installs its own layout when it is
            // first shown, and this call replaces it.
            dialog.setContentView(outerView);
        }
    };

    /**
     * Shows a notice with a single button that only closes it. The selection has already been
     * reset by the caller.
     */
    private void showSelectTaxDialog(int msg) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_tip_wxts_str)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_ok_str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void uploadInfo() {
        String idBegindate;
        String idEnddate;
        String birthday;
        String issuedDepart;
        String sex;
        // Server data from the client-info query takes priority. Scan data is used only when that
        // query gave nothing, and then both the front scan and the split validity dates must be
        // present.
        if (mQryClientInfoVO == null) {
            if (exidCardResult == null || validdates == null) {
                showToast("个人信息获取失败，请重新扫描身份证！");
                return;
            }
            idBegindate = validdates[0];
            idEnddate = validdates[1];
            // Removes the dashes from the scanned birth date, so "1990-01-02" becomes "19900102".
            // Values from the server are sent unchanged.
            birthday = exidCardResult.birth.replace("-", "");
            // The issuing office comes from the back scan. In this branch validdates is non-null,
            // which only happens when exidCardResultBack was non-null in onCreate.
            issuedDepart = exidCardResultBack.office;
            sex = exidCardResult.sex;
        } else {
            idBegindate = mQryClientInfoVO.id_begindate;
            idEnddate = mQryClientInfoVO.id_enddate;
            birthday = mQryClientInfoVO.birthday;
            issuedDepart = mQryClientInfoVO.issued_depart;
            sex = mQryClientInfoVO.client_gender;
        }
        // The name and ID number are each passed twice, in the positions the delegate's signature
        // expects. All text values are read from the form at confirm time, so user edits are what
        // gets sent.
        khDelegate.updateClientInfo(AppSingleValue.getInstance().clientId, idET.getText().toString().trim(), nameET.getText().toString().trim(), addressET.getText().toString().trim(), liveAddressET.getText().toString().trim(), nameET.getText().toString().trim(), idET.getText().toString().trim(),
                AppSingleValue.getInstance().mobileTel, degreeCode, professionCode, idBegindate, idEnddate,
                birthday, sex, issuedDepart, infoIBrideliaOnResultListener);
    }

    /**
     * The three switches cannot be turned off. Any change shows a notice and sets the switch back
     * to checked.
     */
    private void initSwitchBtn() {
        syrSwitch = (Switch) findViewById(R.id.syr_switch);
        kzrSwitch = (Switch) findViewById(R.id.kzr_switch);
        cxjlSwitch = (Switch) findViewById(R.id.cxjl_switch);

        syrSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showToast("如果收益人不是本人，请联系开户营业部，联系方式：400-000-0000！");
                // Setting the switch back to checked from inside its own listener keeps it on
                // whatever the user does.
                syrSwitch.setChecked(true);
            }
        });
        kzrSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showToast("控制人必须是本人！");
                kzrSwitch.setChecked(true);
            }
        });
        cxjlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Like the other two switches, the notice explains who to contact instead of
                // allowing the switch to be turned off.
                showToast("如有不良诚信记录请联系开户营业部，联系方式：400-000-0000");
                cxjlSwitch.setChecked(true);
            }
        });
    }
}
