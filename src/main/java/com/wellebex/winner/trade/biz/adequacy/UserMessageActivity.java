/*
 * Shows the signed-in client's profile and lets a non-institutional client edit some of it and
 * submit the changes. On init the views are collected, the profession, education and bad-record
 * option lists are parsed from configuration into code/name maps, a UserInfoQuery is sent, and
 * every field starts disabled. mHandler fills the fields from the response and records organFlag,
 * which the title button needs before it will switch into edit mode. In edit mode the pickers and
 * the multi-select bad-record dialog write selected codes into infoMap or clientRights. Submitting
 * validates, copies the remaining fields into infoMap and sends the update after a confirmation
 * dialog.
 */
package com.wellebex.winner.trade.biz.adequacy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.widget.pickerview.OptionsPickerView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageActivity extends AbstractTradeActivity implements View.OnClickListener {
    private EditText      name;
    private EditText      handset;
    private EditText      mail;
    private EditText      faxes;
    private EditText      address;

    private EditText      dawk;
    private TextView      education;
    private TextView      profession;
    private EditText      earnings;
    private TextView      practical;
    private EditText      idno;
    private TextView      record;
    /**
     * True while the form is in edit mode; onClick flips it and initViews reads it to enable or
     * disable the fields.
     */
    private boolean       isCompile;
    /**
     * Every input view, in a fixed order, so initViews can lock them all in one loop; filled by
     * addViews before initViews first runs.
     */
    private List<View>    views;
    private EditText      company;
    private EditText      post;
    private TextView      userinfo;
    /**
     * Profession display names in configuration order; the picker index from showSingleAlertDialog
     * indexes into this list.
     */
    private List<String>  professions;
    /**
     * Choices for the actual-controller picker: the client's name and "not self". Built on first
     * tap, so it keeps the name as it was then.
     */
    private List<String>  professionList;
    private List<String>  educations;
    /**
     * Bad-record display names in configuration order; recordData rows and adapter positions
     * follow the same order.
     */
    private List<String>  records;
    /**
     * Bad-record codes joined by ";" from the last confirmed dialog; empty until then, which makes
     * setInfoMap fall back to combi_no_crdt.
     */
    private String        clientRights;

    private String        recordText;

    /**
     * The organ_flag value from the query response; "1" selects the institution layout and blocks
     * editing, and it stays null until the response arrives.
     */
    private String        organFlag;
    private String        config;
    private String        config1;
    private String        educationint;
    /**
     * Bad-record codes as the server returned them, ";"-separated; used to restore the checkboxes
     * on cancel and as the fallback when submitting.
     */
    private String        combi_no_crdt;

    private AlertDialog   alertDialog;
    private SetSimpleAdapter adapter;

    /**
     * Fields to send with the update; created in queryUserInfo and filled by the pickers and by
     * setInfoMap.
     */
    private Map<String, String> infoMap;

    /**
     * Name-to-code maps (professionMap, educationMap, recordMap) are replaced by splitString's
     * return value. The get-prefixed maps hold code-to-name and are filled by splitString as a
     * side effect.
     */
    private Map<String, String> professionMap      = new HashMap<String, String>();
    private Map<String, String> getProfessionMap   = new HashMap<String, String>();

    private Map<String, String> educationMap       = new HashMap<String, String>();
    private Map<String, String> geteducationMap    = new HashMap<String, String>();

    private Map<String, String> recordMap          = new HashMap<String, String>();
    private Map<String, String> getrecordMap       = new HashMap<String, String>();

    /**
     * Checked state of each bad-record option keyed by display name. Each name from configuration
     * starts false, so the adapter can unbox every lookup.
     */
    private Map<String, Boolean> recordBooleanMap  = new HashMap<String, Boolean>();

    /**
     * Rows for the bad-record list, each holding its name under the key "record" for SimpleAdapter
     * binding.
     */
    private ArrayList<Map<String, Object>> recordData;

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        name = (EditText) findViewById(R.id.message_name);
        handset = (EditText) findViewById(R.id.message_handset);
        mail = (EditText) findViewById(R.id.message_mail);
        faxes = (EditText) findViewById(R.id.message_faxes);
        address = (EditText) findViewById(R.id.message_detailed_address);
        dawk = (EditText) findViewById(R.id.message_dawk);
        education = (TextView) findViewById(R.id.message_education);
        education.setTag(1);
        profession = (TextView) findViewById(R.id.message_profession);
        profession.setTag(1);
        earnings = (EditText) findViewById(R.id.message_earnings);
        practical = (TextView) findViewById(R.id.message_practical);
        practical.setTag(1);
        practical.setOnClickListener(this);
        idno = (EditText) findViewById(R.id.message_id_no);
        record = (TextView) findViewById(R.id.message_record);
        record.setTag(1);
        record.setOnClickListener(this);
        company = (EditText) findViewById(R.id.message_company);
        post = (EditText) findViewById(R.id.message_post);

        // Order matters: views must exist before initViews loops over them, and queryUserInfo must
        // create the option lists before the response handler or the pickers use them.
        addViews();
        queryUserInfo();
        initViews();

    }

    private void addViews() {
        views = new ArrayList<View>();
        views.add((View) name);
        views.add((View) handset);
        views.add((View) mail);
        views.add((View) faxes);
        views.add((View) address);
        views.add((View) dawk);
        views.add((View) education);
        views.add((View) profession);
        views.add((View) earnings);
        views.add((View) practical);
        views.add((View) idno);
        views.add((View) record);
        views.add((View) company);
        views.add((View) post);

    }

    /**
     * With isCompile false every view is disabled and greyed out. In edit mode name and ID number
     * stay locked, and education and profession are enabled only for organFlag 0. organFlag must
     * be numeric here; onClick only enters edit mode after it is set and not "1".
     */
    private void initViews() {
        if (!isCompile) {
            for (int i = 0; i < views.size(); i++) {
                TextView view = (TextView) views.get(i);
                view.setEnabled(false);
                view.setTextColor(getResources().getColor(R.color.column_title_intro_color));
            }
        } else {
            name.setEnabled(false);
            name.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            handset.setEnabled(true);
            handset.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            mail.setEnabled(true);
            mail.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            faxes.setEnabled(true);
            faxes.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            address.setEnabled(true);
            address.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            // Resetting the text, then focusing and selecting at length(), leaves the cursor at
            // the end of the address so typing appends to it.
            address.setText(address.getText());
            address.requestFocus();
            address.setSelection(address.length());
            dawk.setEnabled(true);
            dawk.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            record.setEnabled(true);
            record.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            if (Integer.parseInt(organFlag) == 0) {
                education.setEnabled(true);
            }
            education.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            // These listeners are attached only in edit mode. While a view is disabled it still
            // ignores taps, so a client with organFlag other than 0 cannot open these pickers.
            education.setOnClickListener(this);
            if (Integer.parseInt(organFlag) == 0) {
                profession.setEnabled(true);
            }
            profession.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            profession.setOnClickListener(this);
            earnings.setEnabled(true);
            earnings.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            practical.setEnabled(true);
            practical.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            practical.setOnClickListener(this);
            idno.setEnabled(false);
            idno.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            company.setEnabled(true);
            company.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
            post.setEnabled(true);
            post.setTextColor(getResources().getColor(R.color.pickerview_topbar_title));
        }

    }

    /**
     * Each option list is built only when its configuration string is non-empty. Otherwise the
     * list stays null and the matching picker or dialog has no data.
     */
    private void queryUserInfo() {
        config = HsConfiguration.getInstance().getParamConfig().getConfig("userInfoProfession_type");
        config1 = HsConfiguration.getInstance().getParamConfig().getConfig("userInfoEduRecord_type");
        String config2 = HsConfiguration.getInstance().getParamConfig().getConfig("userInfo_bad_record_type");

        if (!Tools.isEmpty(config)) {
            professions = new ArrayList<String>();
            professionMap = splitString(config, 0);
        }

        if (!Tools.isEmpty(config1)) {
            educations = new ArrayList<String>();
            educationMap = splitString(config1, 1);
        }

        if (!Tools.isEmpty(config2)) {
            recordData = new ArrayList<Map<String, Object>>();
            records = new ArrayList<String>();
            recordMap = splitString(config2, 2);

            // One row and one unchecked flag per bad-record name, in the same order as records, so
            // adapter position i matches records.get(i).
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("record", records.get(i));
                    recordData.add(item);
                    recordBooleanMap.put(records.get(i), false);
                }
            }

        }
        infoMap = new HashMap<String, String>();
        // The response comes back through mHandler; the fields stay empty until then.
        TradeRequestAPI.sendJYrequest(new UserInfoQuery(), mHandler);

    }

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.user_message_activity, getMainLayout());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        userinfo = (TextView) findViewById(R.id.tv_inifo);
        userinfo.setVisibility(View.VISIBLE);
        userinfo.setOnClickListener(this);
    }

    /**
     * Receives the network responses for this screen on the main thread. msg.obj is always cast to
     * INetworkEvent, and the function id selects the handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler                            mHandler   = new Handler() {
                                                              @Override
                                                              public void handleMessage(Message msg) {
                                                                  super.handleMessage(msg);
                                                                  INetworkEvent event = (INetworkEvent) msg.obj;
                                                                  // Function 415 is the user-info response: each field
                                                                  // is copied into its view, and education and
                                                                  // profession codes are shown through the
                                                                  // code-to-name maps built from configuration.
                                                                  if (event.getFunctionId() == 415) {
                                                                      UserInfoQuery query = new UserInfoQuery(
                                                                              event.getMessageBody());

                                                                      String clientName = query.getInfoByParam("client_name");
                                                                      name.setText(clientName);
                                                                      String mObile = query.getInfoByParam("mobiletelephone");
                                                                      handset.setText(mObile);
                                                                      String mEmail = query
                                                                              .getInfoByParam("e_mail");
                                                                      mail.setText(mEmail);
                                                                      String mCode = query
                                                                              .getInfoByParam("phonecode");
                                                                      faxes.setText(mCode);
                                                                      String mAddress = query.getInfoByParam("address");
                                                                      address.setText(mAddress);
                                                                      String mZipCode = query.getInfoByParam("zipcode");
                                                                      dawk.setText(mZipCode);

                                                                      String edu = query.getInfoByParam("xldm");
                                                                      education.setText(geteducationMap.get(edu));
                                                                      String pro = query.getInfoByParam("zydm");
                                                                      profession.setText(getProfessionMap.get(pro));

                                                                      String benefit_person = query.getInfoByParam("benefit_person");
                                                                      earnings.setText(benefit_person);
                                                                      String account_control_person = query
                                                                              .getInfoByParam("account_control_person");
                                                                      practical.setText(account_control_person);
                                                                      String id_no = query.getInfoByParam("id_no");
                                                                      idno.setText(id_no);
                                                                      String duty = query.getInfoByParam("duty");
                                                                      post.setText(duty);
                                                                      String company_name = query.getInfoByParam("company_name");
                                                                      company.setText(company_name);
                                                                      combi_no_crdt = query.getInfoByParam("combi_no_crdt");
                                                                      // The second splitString overload turns the server's
                                                                      // codes into names for display and also ticks those
                                                                      // names in recordBooleanMap, so the dialog opens
                                                                      // with the saved selection.
                                                                      record.setText(splitString(combi_no_crdt, getrecordMap));

                                                                      organFlag = query.getInfoByParam("organ_flag");

                                                                      // Institutional clients get a reduced layout; other
                                                                      // organ_flag values keep the personal layout.
                                                                      if ("1".equals(organFlag)) {
                                                                          accountType();
                                                                      }
                                                                  }

                                                                  // Function 206 responses only surface their error
                                                                  // info as a toast when it is non-empty.
                                                                  if (event.getFunctionId() == 206) {
                                                                      TablePacket mResponsePacket = new TablePacket(
                                                                              event.getMessageBody());
                                                                      if (!Tools.isEmpty(mResponsePacket.getErrorInfo())) {
                                                                              Tools.showToast(mResponsePacket.getErrorInfo());
                                                                          }
                                                                  }

                                                              }
                                                          };

    /**
     * Relabels the name row as "institution name", hides the personal-only rows and shows row 7.
     */
    private void          accountType() {
                                                              TextView title_name = (TextView) findViewById(R.id.titre_name);
                                                              title_name.setText("机构名称");
                                                              findViewById(R.id.relativeLayout3).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout4).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout5).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout7).setVisibility(View.VISIBLE);
                                                              findViewById(R.id.relativeLayout8).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout9).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout10).setVisibility(View.GONE);

                                                              findViewById(R.id.relativeLayout12).setVisibility(View.GONE);
                                                              findViewById(R.id.relativeLayout13).setVisibility(View.GONE);

                                                              RelativeLayout l = (RelativeLayout) findViewById(R.id.relativeLayout14);
                                                              // Row 14 is given a fixed height of 250 pixels,
                                                              // because LayoutParams sizes are in pixels.
                                                              LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
                                                              l.setLayoutParams(parama);
                                                          }

    // Turns ";"-separated codes into their display names joined by ",", marking each found name as checked
    private String splitString(String configs, Map<String, String> maps) {
        // Example: configs "A;B;C" with maps {A: Late, C: Default} gives "Late,Default"; code B is
        // skipped and Late and Default become true in recordBooleanMap.
        String recordstring = "";
        if(!Tools.isEmpty(configs)){
            String[] listRecords = configs.split(";");
            for (int i = 0; i < listRecords.length; i++) {
               String recordString = maps.get(listRecords[i]);
                if(!Tools.isEmpty(recordString)){
                    recordBooleanMap.put(recordString, true);
                    // The comma goes only between names that were found.
                    recordstring = recordstring.length() == 0 ? recordString : recordstring + "," + recordString;
                }
            }
        }

        return recordstring;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title button doubles as a mode switch: its text "编辑" (edit) means read-only, and
        // "提交" (submit) means editing.
        if (id == R.id.tv_inifo) {
            if (userinfo.getText().toString().equals("编辑")) {

                // No response yet, so there is no organFlag to decide with; the tap is ignored.
                if (organFlag == null) {
                    return;
                }
                if (organFlag.equals("1")) {
                    // Institutional clients are told to change their details at a branch office
                    // and stay read-only.
                    Tools.showToast("机构客户修改信息请到营业部办理");
                } else {
                    userinfo.setText("提交");
                    isCompile = !isCompile;
                    initViews();
                }
            } else {
                // The button text goes back to edit only once validation passes, so failed checks
                // leave the form editable.
                if (inforJudge()) {
                    userinfo.setText("编辑");
                    setInfoMap();
                    // The first listener keeps editing and puts the button back to submit. The
                    // second sends infoMap, closes the screen and resets the mode.
                    TradeDialogUtils.showSimpleDialog(UserMessageActivity.this, "确定修改个人信息？", new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public final void onClickListener(CommonSelectDialog dialog) {
                            dialog.dismiss();
                            userinfo.setText("提交");
                        }
                    }, new CommonSelectDialog.OnDialogClickListener() {
                        @Override
                        public final void onClickListener(CommonSelectDialog dialog) {

                            TradeRequestAPI.updateUserInfo(infoMap, mHandler);
                            dialog.dismiss();
                            finish();
                            isCompile = !isCompile;
                            initViews();
                            dialog.dismiss();

                        }
                    });
                }

            }
        } else if (id == R.id.message_education) {
            educationint = "0";
            showSingleAlertDialog("请选择学历", education);
        } else if (id == R.id.message_profession) {
            educationint = "1";
            showSingleAlertDialog("请选择职业", profession);
        } else if (id == R.id.message_record) {
            // recordData exists only when bad-record configuration was present, so without it the
            // tap does nothing.
            if (recordData != null) {

                ShowAlertDialog("不良记录");
            }
        } else if (id == R.id.message_practical) {
            // First-tap example: name "Li Lei" gives choices ["Li Lei", "非本人"]. inforJudge then
            // accepts only the first choice.
            if (professionList == null) {
                professionList = new ArrayList<String>();
                professionList.add(name.getText().toString().trim());
                professionList.add("非本人");
            }
            showSingleAlertDialog("实际控制人", practical);
        }
    }

    /**
     * Builds a multi-choice list dialog over recordData. Row taps go to ItemOnClick, and the
     * confirm and cancel buttons go to onclickListener, which reads or resets recordBooleanMap.
     */
    private void ShowAlertDialog(String dialogTitle) {
        View view = LayoutInflater.from(UserMessageActivity.this).inflate(R.layout.dialog_record_listview, null);
        ListView dialogList = (ListView) view.findViewById(R.id.X_listview);
        Button X_determine = (Button) view.findViewById(R.id.dialog_determine);
        Button X_cancel = (Button) view.findViewById(R.id.dialog_cancel);
        TextView title_text = (TextView) view.findViewById(R.id.dialog_title);
        adapter = new SetSimpleAdapter(UserMessageActivity.this,recordData,R.layout.dialog_record_listitem,new String[] { "record" },new int[] { R.id.X_item_text });

        dialogList.setAdapter(adapter);
        dialogList.setItemsCanFocus(false);
        dialogList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dialogList.setOnItemClickListener(new ItemOnClick());
        alertDialog = new AlertDialog.Builder(UserMessageActivity.this,3).setView(view).create();
        alertDialog.show();
        // Touching outside does not dismiss the dialog, so the selection is settled through its
        // confirm or cancel buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        title_text.setText(dialogTitle);
        X_determine.setOnClickListener(onclickListener);
        X_cancel.setOnClickListener(onclickListener);

    }

    /**
     * SimpleAdapter that also sets each row's checkbox from recordBooleanMap, so checks survive
     * row recycling and notifyDataSetChanged redraws.
     */
    class SetSimpleAdapter extends SimpleAdapter {

        public SetSimpleAdapter(Context context,
                List<? extends Map<String, ?>> data, int resource,
                String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LinearLayout.inflate(getBaseContext(), R.layout.dialog_record_listitem,null);
                }
                CheckBox rb1 = (CheckBox) view.findViewById(R.id.X_checkbox);
                // records.get(position) matches the row because recordData was built from records
                // in the same order. Every name was put into the map, so unboxing does not hit
                // null.
                if(recordBooleanMap.get(records.get(position))){
                    rb1.setChecked(true);
                }else{
                    rb1.setChecked(false);
                }
            // The prepared view is passed on, so SimpleAdapter binds the name text into the same
            // row that holds the checkbox.
            return super.getView(position, view, parent);
        }};
    /**
     * Handles the bad-record dialog's two buttons; either one closes the dialog only while it is
     * showing.
     */
    private View.OnClickListener onclickListener  = new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {

                                                       if (v.getId() == R.id.dialog_cancel) {
                                                           if (alertDialog != null && alertDialog.isShowing()) {
                                                               for(int i = 0; i<records.size();i++){
                                                                   recordBooleanMap.put(records.get(i), false);
                                                               }
                                                               // Cancel clears every check, then re-ticks the names
                                                               // for the server's codes. The return value is
                                                               // unused; the call runs only for its effect on
                                                               // recordBooleanMap.
                                                               splitString(combi_no_crdt, getrecordMap);
                                                               alertDialog.dismiss();

                                                           }

                                                       } else if (v.getId() == R.id.dialog_determine) {
                                                           if (alertDialog != null && alertDialog.isShowing()) {
                                                               int j=0;
                                                               recordText = "";
                                                               clientRights = "";
                                                               // Confirm collects the checked names and their codes
                                                               // in one pass, with j counting hits so the first
                                                               // item gets no separator. Example: checked Late(A)
                                                               // and Default(B) gives recordText "Late、Default" and
                                                               // clientRights "A;B", ordered as the HashMap
                                                               // iterates.
                                                               for (Map.Entry<String, Boolean> entry : recordBooleanMap.entrySet()) {
                                                                   String key = entry.getKey();
                                                                   boolean value = entry.getValue();

                                                                   if(value){
                                                                       if(j>0){
                                                                           String recordint = recordMap.get(key);

                                                                           recordText = recordText+"、"+key;

                                                                           clientRights = clientRights+";"+recordint;
                                                                       }else{
                                                                           recordText = key;

                                                                           clientRights = recordMap.get(key);
                                                                       }
                                                                       j++;
                                                                   }

                                                               }

                                                               // With nothing checked, recordText and clientRights
                                                               // are left empty.
                                                               record.setText(recordText);
                                                               alertDialog.dismiss();

                                                           }
                                                       }
                                                   }
                                               };

    /**
     * Toggles the tapped row's checkbox, then keeps "无" (none) exclusive of the other options in
     * recordBooleanMap. It assumes the option names include "无", because that key is unboxed
     * directly.
     */
    private class ItemOnClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            CheckBox rb1 = (CheckBox) view.findViewById(R.id.X_checkbox);
            int k = 0;
            // The checkbox is flipped first, and the branches below read its new state to update
            // the map.
            if (rb1.isChecked()) {
                rb1.setChecked(false);
            } else {
                LogUtils.i("TAG", "取消该选项");
                rb1.setChecked(true);

             // Checking any row clears a previously checked "无". When the tapped row is itself
             // "无", the branch below sets it back.
             if(recordBooleanMap.get("无")){
                 recordBooleanMap.put("无", false);
                 adapter.notifyDataSetChanged();
             }
                   }

                // Checking "无" clears every other option and leaves only "无" true.
                if(records.get(position).equals("无") && rb1.isChecked()){

                        for(int i = 0 ; i < records.size() ; i++){
                            recordBooleanMap.put(records.get(i), false);
                              recordBooleanMap.put("无", true);
                     }

                        adapter.notifyDataSetChanged();
               }else if(records.get(position).equals("无") && !rb1.isChecked()){
                   recordBooleanMap.put(records.get(position), false);
                   adapter.notifyDataSetChanged();
               }

                // Other options mirror their checkbox into the map.
                if(!records.get(position).equals("无") && !rb1.isChecked()){
                    recordBooleanMap.put(records.get(position), false);
                    adapter.notifyDataSetChanged();
               }else if(!records.get(position).equals("无") && rb1.isChecked()){
                   recordBooleanMap.put(records.get(position), true);
                    // Counts checked options from index 1 onward, stopping at the first unchecked
                    // one. Example: records [无, A, B] with A and B checked reaches k == 2 ==
                    // size-1 and refreshes the list.
                    for(int i=1;i<records.size();i++){
                        if(recordBooleanMap.get(records.get(i))){
                            k++;
                         if(k==records.size()-1){
                             adapter.notifyDataSetChanged();
                         }
                     }else{
                         break;
                     }
                    }
                }


        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: actual controller present
     * and equal to the name, beneficiary present, bad record non-empty.
     */
    private boolean inforJudge() {
        if (Tools.isEmpty(practical.getText().toString())) {
            Tools.showToast("请输入实际控制人且必须为本人！");
            return false;
        }
        if (!name.getText().toString().equals(practical.getText().toString())) {
            Tools.showToast("实际控制人必须为本人！");
            return false;
        }

        if (Tools.isEmpty(earnings.getText().toString())) {
            Tools.showToast("受益人不能为空");
            return false;
        }

        if (Tools.isEmpty(record.getText().toString().trim())) {
            Tools.showToast("不良记录不能为空");
            return false;
        }

        return true;
    }

    /**
     * Adds the editable free-text fields to infoMap. Education and profession codes are put by the
     * picker callback when chosen.
     */
    private void setInfoMap() {

          infoMap.put("benefit_person", earnings.getText().toString().trim());
          infoMap.put("account_control_person",practical.getText().toString().trim());
          // An empty clientRights means the record dialog was never confirmed with a selection, so
          // the server's original codes are sent unchanged.
          infoMap.put("combi_no_crdt", Tools.isEmpty(clientRights)? combi_no_crdt: clientRights);
          infoMap.put("duty",post.getText().toString().trim());
          infoMap.put("company_name",company.getText().toString().trim());
    }

    // Parses "code=name;code=name" into a name->code map and fills the matching code->name map and name list
    private Map<String,String> splitString(String configs,final int whichConfig) {
        // Each ";" item must be "code=name". Example: "1=Teacher;2=Doctor" with whichConfig 0
        // returns {Teacher: 1, Doctor: 2}, fills getProfessionMap {1: Teacher, 2: Doctor} and
        // appends both names to professions. The target list must already exist.
        String[] configStrings = configs.split(";");
        Map<String, String> mMap = new HashMap<String, String>();
        for (int i = 0; i < configStrings.length; i++) {
            String[] configItems = configStrings[i].split("=");
            mMap.put(configItems[1], configItems[0]);
            if(whichConfig==0){
                getProfessionMap.put(configItems[0], configItems[1]);
                professions.add(configItems[1]);
            }else if(whichConfig==1){
                geteducationMap.put(configItems[0], configItems[1]);
                educations.add(configItems[1]);
            }else if(whichConfig==2){
                getrecordMap.put(configItems[0], configItems[1]);
                records.add(configItems[1]);
            }

        }
        return mMap;
    }

    /**
     * Shows a bottom picker whose list and result handling are chosen by the exact title string.
     * The titles passed from onClick must match the ones compared here.
     */
    private void showSingleAlertDialog(final String title, final TextView ctv) {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public final void onOptionsSelect(int options1, int options2,int options3, View v) {
                LogUtils.i("OptionsPickerView",
                        "onOptionsSelect: options1==" + options1 + "---options2==" +
                                        options2 + "--options3" + options3 + "--v" + v);


                // The picker returns an index. The shown name comes from the list, and its code is
                // looked up through the name-to-code map into infoMap.
                if(title.equals("请选择学历")){
                    ctv.setText(educations.get(options1));
                    infoMap.put("xldm",educationMap.get(educations.get(options1)));
                }else if (title.equals("请选择职业")){
                    ctv.setText(professions.get(options1));
                    infoMap.put("zydm",professionMap.get(professions.get(options1)));
                }

                // The actual controller choice only changes the text; setInfoMap later reads it
                // from the view.
                if(title.equals("实际控制人")){
                    ctv.setText(professionList.get(options1));
                }
            }
        }).setTitleText(title).build();

        // When the matching list is null no data is set on the picker.
        if(title.equals("请选择学历")&& educations != null){
              optionsPickerView.setPicker(educations);
        }else if(title.equals("实际控制人") && professionList != null){
              optionsPickerView.setPicker(professionList);
        }else if(title.equals("请选择职业") && professions != null){
              optionsPickerView.setPicker(professions);
        }

        optionsPickerView.show(Gravity.BOTTOM);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
