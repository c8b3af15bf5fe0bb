/*
 * Runs the screen that opens a new quoted-repurchase buy order. Page setup reads the entrust mode,
 * binds the views, fills the shareholder spinner and then loads the variety list, either from a
 * data set passed by index in the intent, from the session cache, or by a network request.
 * Choosing a variety sets the shared position index into mSelectItem, and setFieldsValue fills the
 * form from that entry and requests usable funds. Typing an amount triggers an amount-dependent
 * rate query. Submit validates the form, builds a BjhgCommitPacket and sends it after a
 * confirmation dialog, and every reply comes back through mNetHandler, which dispatches on the
 * function id.
 */
package com.wellebex.trade.other.baojiahuigou;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCommitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.baojiahuigou.items.PinZhongSpinnerItemView;
import com.wellebex.trade.other.baojiahuigou.model.BjhgCodeHelper;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.business.utils.DialogUtils;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.views.BjhgDatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 * 类说明：新开回购
 */
public class XinKaiHuiGouActivity extends AbstractTradeActivity {

    /**
     * 回购品种成员
     */
    private PinZhongSpinnerItemView[] mSelectItem;
    /**
     * 交易单位
     */
    private TextView mTradeUnitTV;
    /**
     * 可回购额度
     */
    private TextView mEnableQuotaTV;
    /**
     * 可用资金
     */
    private TextView mUsableMoneyTV;
    /**
     * 回购金额或回购数量
     */
    private EditText mAmountMoneyET;
    /**
     * 期限行
     */
    private TableRow mDeadlineTR;
    /**
     * 是否续约
     */
    private CheckBox mContinueCB;
    /**
     * 期限利率
     */
    private TextView mDeadlineRateTV;
    /**
     * 提前终止年利率
     */
    private TextView mAheadRateTV;
    /**
     * 股东代码Spinner
     */
    private Spinner mShareHolderSpinner;
    /**
     * 品种代码Spinner
     */
    private Spinner mPinZhongCodesSpinner;
    /**
     * 品种名称
     */
    private TextView mPinZhongNameTV;
    /**
     * 期限
     */
    private TextView mDeadlineTV;
    /**
     * Index of the chosen variety in both mSelectItem and the variety spinner; every handler that
     * reads mSelectItem[position] depends on it staying within the array's length.
     */
    private int position;
    /**
     * Holds each parsed row's expire_year_rate in parse order, so afterTextChanged can put back
     * the rate the variety came with once the amount field is cleared.
     */
    private List<String> mDeadlineRateValue = new ArrayList<String>();
    /**
     * 续约 control
     */
    private TextView continueTextView;

    /**
     * 到期 control
     */
    private TableRow endDateTableRow;

    /**
     * 终止日期
     */
    private EditText endDateEditText;

    /**
     * Eight-digit yyyyMMdd value sent as the end date whenever the variety's end-date flag is "0"
     * but an end date is still required (see submit).
     */
    private static String DEFAULT_END_DATE = "22001231";

    /**
     * 委托方式：1 按回购数量委托，其他按回购金额委托
     */
    private int mEntrustMode;

    /**
     * 回购数量/回购金额 提示语
     */

    private String mEntrustAmountLabel = "回购金额";

    /***
     * 品种选择事件
     */
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Fires for user choices and for programmatic ones, such as the selection a spinner makes
        // after a new adapter is set, so the form is refilled in both cases.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            // Stored before setFieldsValue so the refill reads the newly chosen entry.
            position = pos;
            setFieldsValue();

        }

        // Nothing selected keeps the previous position and leaves the form as it was.
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /***
     * 点击事件
     */
    private DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {

        // Used as the positive-button listener of submit's error dialog; it adds no action of its
        // own.
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };

    private View.OnClickListener mBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the submit button is routed here; clicks from any other id are ignored.
            int i = v.getId();
            if (i == R.id.submit_button) {
                submit();
            }
        }
    };
    /**
     * 网络数据接收
     */
    private HsHandler mNetHandler = new HsHandler() {

        // Every reply first closes the progress dialog. A non-zero return code only shows the
        // server's error text, and a zero code is dispatched by function id.
        @Override
        public void hsHandleMessage(Message msg) {
            dismissProgressDialog();
            // msg.obj is expected to hold the INetworkEvent for the finished request.
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (event.getReturnCode() == 0) {
                if (7700 == event.getFunctionId()) {// 品种代码查询
                    TablePacket packet = new TablePacket(
                            event.getMessageBody());
                    // Parses and caches the variety list on the UI thread, then fills the form.
                    handlePinZhongQuery(packet);
                } else if (7701 == event.getFunctionId()) {// 可用资金查询
                    TablePacket packet = new TablePacket(
                            event.getMessageBody());
                    // Reply to the request made in setFieldsValue for the selected variety's code
                    // and exchange type.
                    handleMoneyQuery(packet);
                } else if (7702 == event.getFunctionId()) {// 回购委托
                    // Reply to the order sent from submit's confirm button.
                    BjhgCommitPacket bjhgPacket = new BjhgCommitPacket(
                            event.getMessageBody());
                    String entrustNo = bjhgPacket.getEntrustNo();
                    if (entrustNo != null) {
                        Tools.showToast("委托成功！\r\n委托编号：" + entrustNo);
                    } else {
                        Tools.showToast("委托成功！\r\n");
                    }
                    // Refills the form for the same variety: the amount is cleared, the end date
                    // is reset and funds are queried again.
                    reset();
                } else if (28427 == event.getFunctionId()) {
                    TablePacket packet = new TablePacket(
                            event.getMessageBody());
                    int count = packet.getRowCount();
                    // Only rows from index 2 onward are checked, so a reply with two rows or fewer
                    // changes nothing.
                    if (count > 2) {
                        for (int i = 2; i < packet.getRowCount(); i++) {
                            packet.setIndex(i);
                            String low_balance = packet
                                    .getInfoByParam("low_balance");
                            String high_balance = packet
                                    .getInfoByParam("high_balance");
                            String expire_year_rate = packet
                                    .getInfoByParam("expire_year_rate");
                            String amount = mAmountMoneyET.getText().toString();
                            try {
                                // The amount is parsed as an int and the bounds as doubles. For
                                // example, an amount of 50000 against a row with low 10000 and
                                // high 100000 matches, and that row's rate is stored and shown. A
                                // later matching row overwrites an earlier one. A decimal amount
                                // or a non-numeric bound throws, which is logged, and the row is
                                // skipped.
                                if (Integer.parseInt(amount) >= Double
                                        .parseDouble(low_balance)
                                        && Integer.parseInt(amount) <= Double
                                        .parseDouble(high_balance)) {
                                    mSelectItem[position]
                                            .setExpireYearRate(expire_year_rate);
                                    mDeadlineRateTV
                                            .setText(expire_year_rate);
                                }
                            } catch (Exception e) {
                                LogUtils.e("HSEXCEPTION", e.getMessage());
                            }
                        }
                    }

                }
            } else {
                Tools.showToast(event.getErrorInfo());
            }
        }

        // Failed requests only close the progress dialog; no message is shown.
        @Override
        public void errorResult() {
            dismissProgressDialog();
        }

    };

    @Override
    protected void onSetContentView(Context context, ViewGroup contentLayout) {
        // Inflates into the base activity's main layout rather than the contentLayout argument.
        View.inflate(context,
                R.layout.trade_bjhg_xinkaihuigou_activity, getMainLayout());
    }

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();

        // Must be read before loadViews, which picks the amount label and the confirmation label
        // from this mode.
        mEntrustMode = HsConfiguration.getInstance().getParamConfig()
                .getConfigInt("trade_bjhg_entrust_mode");

        loadViews();
        // The shareholder spinner needs its adapter before a variety is filled in, because
        // setFieldsValue selects the matching account in it.
        loadShareHolder();
        // -1 means the caller passed no data set.
        int index = getIntent().getIntExtra("dataset_index", -1);
        TablePacket table = TradeForwardUtils.getDataSet(index);
        if (-1 != index && null != table) {
            // 获取到了品种查询数据集
            analyPinZhongQuery(table);
            // The data set index also serves as the starting variety position in the spinner.
            position = index;
            mPinZhongCodesSpinner.setSelection(position);
        } else {
            // 请求品种代码查询
            loadPinZhongInfo();
        }

    }

    /***
     * 找到界面中的控件
     */
    private void loadViews() {
        mShareHolderSpinner = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
        mPinZhongCodesSpinner = (Spinner) findViewById(R.id.bjhg_pinzhong_code_sp);

        mPinZhongNameTV = (TextView) findViewById(R.id.bjhg_pinzhong_name_tv);
        mTradeUnitTV = (TextView) findViewById(R.id.bjhg_trade_unit_tv);

        mDeadlineTV = (TextView) findViewById(R.id.bjhg_deadline_tv);
        mDeadlineTR = (TableRow) findViewById(R.id.bjhg_deadline_tr);
        mContinueCB = (CheckBox) findViewById(R.id.bjhg_continue_btn);
        mDeadlineRateTV = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
        mAheadRateTV = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
        mEnableQuotaTV = (TextView) findViewById(R.id.bjhg_enable_quota_tv);
        mUsableMoneyTV = (TextView) findViewById(R.id.bjhg_usable_money_tv);
        mAmountMoneyET = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);
        // First of two watchers on the amount field; the second is added in setSoftInputListener.
        mAmountMoneyET.addTextChangedListener(textWatcher);

        findViewById(R.id.is_zhanqi_tablerow);

        Button btnBuy = (Button) findViewById(R.id.submit_button);
        // Taps on this button reach submit through mBtnListener.
        btnBuy.setOnClickListener(mBtnListener);

        continueTextView = (TextView) findViewById(R.id.bjhg_continue_tv);
        endDateTableRow = (TableRow) findViewById(R.id.is_endDate_tablerow);
        endDateEditText = (EditText) findViewById(R.id.end_date_et);

        TextView rateLabelTextView = (TextView) findViewById(R.id.bjhg_amouunt_money_label);
        // Mode 1 switches both the on-screen label and the confirmation-dialog label to quantity;
        // any other value keeps the money wording.
        if (1 == mEntrustMode) {
            // 按数量委托
            rateLabelTextView.setText(R.string.bjhg_entrust_amount);
            mEntrustAmountLabel = "回购数量";
        } else {// 默认按金额委托
            rateLabelTextView.setText(R.string.bjhg_entrust_money);
        }

        // init end date picker
        endDateEditText.setInputType(InputType.TYPE_NULL);
        // With no input type and no focus, the field never opens a keyboard; a tap only opens the
        // date picker below.
        endDateEditText.setFocusable(false);

        // Gives the end-date field a value before any variety is chosen.
        setDefaultDate();

        endDateEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Today is the starting date in the picker unless the field already holds a date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                String currentDateString = endDateEditText.getText()
                        .toString();
                // An eight-character value is read as yyyyMMdd. The month slice has 1 subtracted
                // because Calendar months start at 0, and each part falls back to a fixed default
                // if it is not numeric.
                if (currentDateString.length() == 8) {
                    year = StringUtils.toInteger(currentDateString.substring(0,
                            4), 2012);
                    month = StringUtils.toInteger(currentDateString.substring(4,
                            6), 1) - 1;
                    day = StringUtils.toInteger(currentDateString.substring(6),
                            1);
                }

                BjhgDatePickerDialog dpd = new BjhgDatePickerDialog(
                        XinKaiHuiGouActivity.this, getDateSetListener(), year,
                        month, day);
                dpd.setTitle("设置日期");

                // Re-enables the field when the picker closes, whether a date was set or not.
                dpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        endDateEditText.setEnabled(true);
                    }
                });

                dpd.show();
                // While the picker is open the field is disabled, so further taps cannot open a
                // second picker.
                endDateEditText.setEnabled(false);
            }
        });

        mPinZhongCodesSpinner.setPrompt("请选择品种");
        mPinZhongCodesSpinner.setOnItemSelectedListener(mOnItemSelectedListener);

        // Ticking renewal shows the end-date row only when the variety's end-date flag is "1". A
        // flag of "0", or unticking, hides it. Any other flag, or an empty variety list, leaves
        // the row unchanged.
        mContinueCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton checkBox,
                                         boolean isChecked) {
                if (isChecked) {
                    if (mSelectItem == null || mSelectItem.length <= 0) {
                        return;
                    }
                    // The flag was normalised to "0" when blank in analyPinZhongQuery.
                    String flag = mSelectItem[position].getmEndDateFlag();
                    if (!"0".equals(flag)) {

                        if ("1".equals(flag)) {
                            endDateTableRow.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                }
                endDateTableRow.setVisibility(View.GONE);

            }
        });
        // Must run after mAmountMoneyET is bound, since it registers that field with the custom
        // keyboard.
        setSoftInputListener();
    }

    /**
     * Called on every form refill, so changing variety or finishing an order discards a previously
     * picked end date.
     */
    private void setDefaultDate() {
        String defaultEndDate = HsConfiguration.getInstance()
                .getParamConfig().getConfig("bjhg_entrust_date");

        // Blank config yields TradeTools.getDateAfterYearByCalendar for today, "0" yields
        // TradeTools.getTimeByCalendar for today, and any other value is shown as given.
        if (Tools.isTrimEmpty(defaultEndDate)) {

            endDateEditText.setText(TradeTools.getDateAfterYearByCalendar(Calendar.getInstance()));
        } else if ("0".equals(defaultEndDate)) {
            endDateEditText.setText(TradeTools.getTimeByCalendar(Calendar.getInstance()));
        } else {
            endDateEditText.setText(defaultEndDate);
        }

    }

    /**
     * Builds the listener the picker calls with the chosen date.
     */
    private DatePickerDialog.OnDateSetListener getDateSetListener() {
        return new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added. year * 10000 + month * 100 + day packs
                // the date into eight digits; for example, a month index of 2 with day 5 ends in
                // 0305.
                endDateEditText.setText(String.valueOf(year * 10000
                        + (monthOfYear + 1) * 100 + dayOfMonth));
            }
        };
    }

    private void setSoftInputListener() {
        // The custom keyboard is tied to the scroll view, so the form can scroll while the
        // keyboard is showing.
        final ScrollView sv = (ScrollView) findViewById(R.id.sv);
        mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
        mSoftKeyBoardForEditText.init(sv);
        mSoftKeyBoardForEditText.addEditViewListener(mAmountMoneyET);
        TextViewWatcher textViewWatcher = new TextViewWatcher(1, 10);
        // The size listener does nothing, so this watcher's only effects are those inside
        // TextViewWatcher.
        textViewWatcher.setTextSizeListener(new TextSizeListener() {
            @Override
            public void handler(CharSequence num) {
            }
        });
        mAmountMoneyET.addTextChangedListener(textViewWatcher);
    }

    /***
     * 选中spinner中的股东代码
     *
     * @param account 市场类别
     */
    private void selectStockAccount(String account) {
        // Row 0 holds market types and row 1 the account numbers, in the same order used to build
        // the spinner in loadShareHolder. A match on row 0 therefore selects the right spinner
        // row.
        CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getStockAccounts();
        if (stockAccounts != null) {
            // The first account whose market type equals the variety's exchange_type is chosen; if
            // none matches, the selection stays as it was.
            for (int i = 0; i < stockAccounts[0].length; i++) {
                if (stockAccounts[0][i].equals(account)) {
                    mShareHolderSpinner.setSelection(i);
                    return;
                }
            }
        }
    }

    /***
     * 获取当前spinner中选中的股东代码
     *
     * @return 股东代码
     */
    private String getSelectStockAccount(String marketNo) {
        String result = null;
        // The selected label has the form market name, "-", account, as built in loadShareHolder.
        // The marketNo argument is not used.
        String selected = mShareHolderSpinner.getSelectedItem().toString();
        if (!TextUtils.isEmpty(selected)) {
            int index = selected.indexOf("-");
            // The text after the first "-" is taken; for example, "X-A123" gives "A123". With no
            // "-", indexOf returns -1 and the whole label is returned.
            result = selected.substring(index + 1);
        }
        return result;
    }

    /***
     * 获取登录时上送的所有股东账号，用在下拉框中
     */
    private void loadShareHolder() {
        // Accounts are the ones stored in the current trade session at login.
        CharSequence[][] stockAccounts = HsConfiguration.getInstance().getTradeConfig()
                .getCurrentSession().getStockAccounts();
        if (stockAccounts != null && stockAccounts[0].length != 0) {
            int length = stockAccounts[0].length;
            CharSequence[] items = new CharSequence[length];
            for (int index = 0; index < length; index++) {
                // Each row is shown as the market name for row 0's code, a "-", and row 1's
                // account number, which is the format getSelectStockAccount splits.
                items[index] = TradeTools.getMarketName(stockAccounts[0][index]).toString() + "-" + stockAccounts[1][index];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    this, R.layout.spinner_item_mktbuy, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mShareHolderSpinner.setAdapter(adapter);
        } else {
            // With no accounts, the spinner keeps no adapter.
            Tools.showToast("股东代码不存在!");
        }
    }

    /**
     * 请求品种查询
     */
    private void loadPinZhongInfo() {
        // A list already cached in the session is reused. Otherwise a request is sent, and its
        // reply (7700) passes through handlePinZhongQuery, which stores the list in the session.
        TablePacket packet = getWinnerApplication().getTradeConfig()
                .getCurrentSession().getBjhgPinZhong();
        if (packet == null) {
            TradeRequestAPI.requestPinZhongInfo(mNetHandler);
        } else {
            handlePinZhongQuery(packet);
        }
    }


    @Override
    public CharSequence getCustomeTitle() {
        return "新开回购";

    }

    /**
     * 解析品种查询返回数据
     *
     * @param packet 数据集
     */
    private void analyPinZhongQuery(TablePacket packet) {
        // Walks backwards so deleteRow does not shift rows that are still to be visited. Rows
        // whose BjhgCodeHelper buy flag for the code is "0" are removed from the packet itself.
        for (int i = packet.getRowCount() - 1; i >= 0; i--) {
            packet.setIndex(i);
            String buyFlag = BjhgCodeHelper.getBuyFlag(packet.getInfoByParam("stock_code"));
            if ("0".equals(buyFlag)) {
                packet.deleteRow(i);
            }
        }

        int rowCount = packet.getRowCount();
        // If every row was filtered out, mSelectItem and the spinner adapter keep whatever they
        // held before.
        if (rowCount <= 0) {
            Tools.showToast("经查，无可做报价回购的品种.");
        } else {
            // The spinner label at index i and mSelectItem[i] come from the same filtered row, so
            // the spinner position indexes the array directly.
            mSelectItem = new PinZhongSpinnerItemView[rowCount];
            CharSequence[] str = new CharSequence[rowCount];
            for (int i = 0; i < rowCount; i++) {
                packet.setIndex(i);
                // Under Tools.isZXZQ the label is code-name; otherwise it is the code alone.
                if (Tools.isZXZQ()) {
                    str[i] = packet.getInfoByParam("stock_code") + "-" + packet.getInfoByParam("stock_name");
                } else {
                    str[i] = packet.getInfoByParam("stock_code");
                }
                PinZhongSpinnerItemView item = new PinZhongSpinnerItemView(
                        this);
                item.setStockCode(packet.getInfoByParam("stock_code"));
                item.setStockName(packet.getInfoByParam("stock_name"));
                item.setBondTerm(packet.getInfoByParam("bond_term"));
                item.setExpireYearRate(packet
                        .getInfoByParam("expire_year_rate"));
                mDeadlineRateValue.add(packet
                        .getInfoByParam("expire_year_rate"));

                item.setPreendYearRate(packet
                        .getInfoByParam("preend_year_rate"));
                String postponeFlag = packet
                        .getInfoByParam("code_postpone_flag");
                // A blank renewal flag is treated as "0", which is not renewable in
                // setPostponeFlag.
                if (Tools.isTrimEmpty(postponeFlag)) {
                    postponeFlag = "0";
                }

                item.setCodePostponeFlag(postponeFlag);
                item.setBuyFlag(packet.getInfoByParam("buy_flag"));
                item.setLowBalance(packet.getInfoByParam("low_balance"));
                item.setHighBalance(packet.getInfoByParam("high_balance"));
                item.setBuyUnit(packet.getInfoByParam("buy_unit"));
                item.setPostponeName(packet.getInfoByParam("postpone_name"));
                item.setEnableQuota(packet.getInfoByParam("enable_quota"));
                item.setExchangeType(packet.getInfoByParam("exchange_type"));

                String flagString = packet.getInfoByParam("end_date_flag");
                // A blank end-date flag becomes "0", which later means no end-date row and the
                // fixed DEFAULT_END_DATE.
                if (Tools.isTrimEmpty(flagString)) {
                    flagString = "0";
                }

                item.setmEndDateFlag(flagString);
                mSelectItem[i] = item;
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    this, R.layout.spinner_item_mktbuy, str);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting the adapter leads to a selection event that refills the form through the
            // item-selected listener.
            mPinZhongCodesSpinner.setAdapter(adapter);
        }

    }

    /**
     * 界面上显示品种查询结果
     *
     * @param packet 数据集
     */
    private void handlePinZhongQuery(final TablePacket packet) {
        // Network replies arrive off the UI thread, so caching, parsing and view updates are
        // posted to it. The packet is cached before parsing, so the cached copy is the filtered
        // one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWinnerApplication().getTradeConfig().getCurrentSession()
                        .setBjhgPinZhong(packet);
                analyPinZhongQuery(packet);
                setFieldsValue();
            }
        });
    }

    /**
     * 界面上显示资金查询结果
     *
     * @param table 数据集
     */
    private void handleMoneyQuery(final TablePacket table) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no answer data or no rows, only usable funds show "--" and the quota from
                // the variety stays.
                if (table.getAnsDataObj() == null || table.getRowCount() == 0) {
                    Tools.showToast("无资金信息");
                    mUsableMoneyTV.setText("--");
                } else if (table.getRowCount() > 0) {
                    table.setIndex(0);
                    // Values from the first row replace the quota shown from the variety list.
                    mEnableQuotaTV.setText(table.getInfoByParam("enable_quota"));
                    mUsableMoneyTV.setText(table
                            .getInfoByParam("enable_balance"));
                } else {
                    mUsableMoneyTV.setText("--");
                }
            }
        });
    }

    /**
     * 点击spinner后界面自动填充品种数据
     */
    private void setFieldsValue() {
        // Runs on the UI thread so it can also be called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the amount triggers afterTextChanged, which puts back the variety's
                // default rate.
                mAmountMoneyET.setText("");
                setDefaultDate();
                // Stops after clearing when there are no varieties or position is beyond the list.
                if (mSelectItem == null || mSelectItem.length <= position) {
                    return;
                }
                mPinZhongNameTV.setText(mSelectItem[position].getStockName());
                mTradeUnitTV.setText(mSelectItem[position].getBuyUnit());
                // The term row is shown only when the variety has a bond term.
                if (Tools.isTrimEmpty(mSelectItem[position].getBondTerm())) {
                    mDeadlineTR.setVisibility(View.GONE);
                } else {
                    mDeadlineTR.setVisibility(View.VISIBLE);
                    mDeadlineTV.setText(mSelectItem[position].getBondTerm());
                }
                mDeadlineRateTV.setText(mSelectItem[position]
                        .getExpireYearRate());
                mEnableQuotaTV.setText(mSelectItem[position].getEnableQuota());
                mAheadRateTV.setText(mSelectItem[position].getPreendYearRate());
                String postponeFlag = mSelectItem[position]
                        .getCodePostponeFlag();

                String endDateFlag = mSelectItem[position]
                        .getmEndDateFlag();

                // Must run after the entry is read, since it sets the renewal controls and
                // end-date row from its flags.
                setPostponeFlag(postponeFlag, endDateFlag);

                selectStockAccount(mSelectItem[position].getExchangeType());
                // The reply (7701) is handled by handleMoneyQuery.
                TradeRequestAPI.requestBjhgUsableMoney(mSelectItem[position]
                        .getStockCode(), mSelectItem[position]
                        .getExchangeType(), mNetHandler);


            }
        });
    }

    /**
     * setChecked here also fires the renewal checkbox listener, which may change the end-date row,
     * so each branch's explicit visibility call comes after it and wins. For "3" with an end-date
     * flag other than "0" or "1", and for the fallback branch, row visibility is whatever the
     * listener or the previous variety left.
     */
    private void setPostponeFlag(String postponeFlag, String endDateFlag) {
        // 0 不可续约
        // 1 可选择是否续约，默认不续约
        // 2 默认续约且不可更改
        // 3 可选择是否续约，默认续约，按终止日期标志显示终止日期
        // 其他 默认续约且可更改

        if ("0".equals(postponeFlag)) {
            // Hidden checkbox, fixed "否" text: the user cannot opt in.
            mContinueCB.setChecked(false);
            mContinueCB.setEnabled(false);
            mContinueCB.setVisibility(View.GONE);
            continueTextView.setVisibility(View.VISIBLE);
            continueTextView.setText("否");
            endDateTableRow.setVisibility(View.GONE);
        } else if ("2".equals(postponeFlag)) {
            mContinueCB.setChecked(true);
            mContinueCB.setEnabled(false);
            mContinueCB.setVisibility(View.GONE);
            continueTextView.setVisibility(View.VISIBLE);
            continueTextView.setText("是");
            endDateTableRow.setVisibility(View.GONE);
        } else if ("1".equals(postponeFlag)) {
            // Unticked by default; ticking it later runs the listener, which can reveal the
            // end-date row.
            mContinueCB.setChecked(false);
            mContinueCB.setEnabled(true);
            mContinueCB.setVisibility(View.VISIBLE);
            continueTextView.setVisibility(View.GONE);
            endDateTableRow.setVisibility(View.GONE);
        } else if ("3".equals(postponeFlag)) {
            mContinueCB.setChecked(true);
            mContinueCB.setEnabled(true);
            mContinueCB.setVisibility(View.VISIBLE);
            continueTextView.setVisibility(View.GONE);
            if ("0".equals(endDateFlag)) {
                endDateTableRow.setVisibility(View.GONE);
            } else if ("1".equals(endDateFlag)) {
                endDateTableRow.setVisibility(View.VISIBLE);
            }

        } else {
            // 其他取值
            mContinueCB.setChecked(true);
            // Only the checked and enabled state change here; the visibility of the checkbox and
            // the fixed text stays as it was.
            mContinueCB.setEnabled(true);
        }
    }

    /**
     * 提示框上的按钮
     *
     * @return 确认按钮的点击监听
     */
    private DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
        // Gives submit's error dialog the shared no-op listener.
        return mOnClickListener;
    }


    /**
     * 委托
     */
    private void submit() {
        // Checks run in order: amount present and numeric, a variety list present, and a whole
        // multiple of the trade unit. Only then is the packet built and the confirmation shown.
        // Any unexpected exception falls to the catch at the end.
        try {
            String amountMoney = mAmountMoneyET.getText().toString();
            if (!TextUtils.isEmpty(amountMoney)) {
                // Each part around a "." must pass Tools.isNum, so "100.5" passes this check while
                // "10a" fails.
                String[] s = amountMoney.split("\\.");
                for (int i = 0; i < s.length; i++) {
                    if (!Tools.isNum(s[i])) {
                        Tools.showToast("申购金额错误");
                        return;
                    }
                }
            } else {
                Tools.showToast("回购金额不能为空");
                return;
            }

            // Only a missing list is checked; position is assumed to be within mSelectItem.
            if (mSelectItem == null) {
                Tools.showToast("品种不能为空！");
                return;
            }
            if (!Tools.isTrimEmpty(mSelectItem[position].getBuyUnit())) {
                try {
                    // With a trade unit set, the amount must parse as an int. A decimal, or a
                    // value beyond int range, raises NumberFormatException and the format message.
                    // Example: unit 1000 with amount 150000 passes, while 150500 leaves a
                    // remainder of 500 and is rejected.
                    int amount = Integer.parseInt(amountMoney);
                    int unit = Integer
                            .parseInt(mSelectItem[position].getBuyUnit());
                    if (unit > 0 && amount % unit != 0) {
                        Tools.showToast("回购金额应该是交易单位的整数倍！");
                        return;
                    }
                } catch (NumberFormatException e) {
                    Tools.showToast("回购金额格式不正确或者数值太大！");
                    return;
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                }

            }

            final String exchangeType = mSelectItem[position].getExchangeType();
            final String stockCode = mSelectItem[position].getStockCode();
            String codePostponeFlag = mSelectItem[position]
                    .getCodePostponeFlag();

            String dateFlag = mSelectItem[position].getmEndDateFlag();
            // Takes the account number from the shareholder spinner's current label.
            final String stockAccount = getSelectStockAccount(exchangeType);
            // Sent as "1" when the renewal box is ticked and "0" otherwise, whichever flag the
            // variety has.
            final String postponeFlag = mContinueCB.isChecked() ? "1" : "0";
            final String amount = amountMoney;
            final BjhgCommitPacket packet = new BjhgCommitPacket();
            packet.setExchangeType(exchangeType);
            packet.setStockAccount(stockAccount);
            packet.setStockCode(stockCode);
            packet.setPostponeFlag(postponeFlag);
            // Mode 1 sends the figure as a quantity; any other mode sends it as a money balance.
            if (1 == mEntrustMode) {
                packet.setEntrustAmount(amount);

            } else {
                packet.setEntrustBalance(amount);

            }

            // Renewal flag "2" always carries an end date. Flags "1" and "3" carry one only when
            // the box is ticked. The date is DEFAULT_END_DATE for end-date flag "0" and the picked
            // field value for "1"; otherwise no end date is set.
            if ("2".equals(codePostponeFlag)) {
                if ("0".equals(dateFlag)) {
                    packet.setEndDate(DEFAULT_END_DATE);
                } else if ("1".equals(dateFlag)) {
                    packet.setEndDate(endDateEditText.getText().toString());
                }
            } else if (("1".equals(codePostponeFlag) || "3".equals(codePostponeFlag)) && mContinueCB.isChecked()) {
                if ("0".equals(dateFlag)) {
                    packet.setEndDate(DEFAULT_END_DATE);
                } else if ("1".equals(dateFlag)) {
                    packet.setEndDate(endDateEditText.getText().toString());
                }
            }

            // Rows shown in the confirmation dialog. The amount row's label follows the entrust
            // mode chosen in loadViews.
            ArrayList<MiddleListMenuItem> middleItems = new ArrayList<>();
            middleItems.add(new MiddleListMenuItem("买卖方向", "买入"));
            middleItems.add(new MiddleListMenuItem("品种代码", stockCode));
            middleItems.add(new MiddleListMenuItem("品种名称", mSelectItem[position].getStockName()));
            middleItems.add(new MiddleListMenuItem("股东账号", stockAccount));
            middleItems.add(new MiddleListMenuItem(mEntrustAmountLabel, amount));
            middleItems.add(new MiddleListMenuItem("是否续约", mContinueCB.isChecked() ? "是" : "否"));

            // The first listener only closes the dialog. The second shows progress and sends the
            // packet, whose reply arrives as function 7702.
            TradeDialogUtils.getTradeConfirmDialog("交易确认", new OnDialogClickListener() {
                        @Override
                        public void onClickListener(MiddleRealMiddleList dialog) {
                            dialog.dismiss();
                        }
                    },
                    new OnDialogClickListener() {
                        @Override
                        public void onClickListener(MiddleRealMiddleList dialog) {
                            showProgressDialog();
                            TradeRequestAPI.sendJYrequest(packet, mNetHandler);
                            dialog.dismiss();
                        }
                    }, XinKaiHuiGouActivity.this, middleItems, "尊敬的投资者，报价回购业务的约定利率可能与其他市场利率存在偏差，请注意其中的风险。")
                    .create().show();
        } catch (Exception e) {
            // Any exception not handled above is logged and reported as an incorrect amount in a
            // single-button dialog.
            LogUtils.e("HSEXCEPTION", e.getMessage());
            DialogUtils.getDialogSingleDefine(this, getResources().getString(
                            R.string.confirm_title), "回购金额不正确！",
                    getPositiveButtonOnClickListener());
        }

    }

    /***
     * 重置
     */
    private void reset() {
        // Refilling from the current selection clears the amount, resets the end date and
        // re-queries funds after a successful order.
        setFieldsValue();
    }

    /**
     * Sends a request for the selected variety's code; the reply is handled as function 28427 in
     * mNetHandler. It assumes mSelectItem holds an entry at position.
     */
    private void queryExpireYearRate() {
        // 利率查询
        TablePacket currentRatePacket = new TablePacket(103, 28427);
        currentRatePacket.setInfoByParam("stock_code", mSelectItem[position].getStockCode());
        // Sent on every non-empty change to the amount, so each keystroke produces a request.
        TradeRequestAPI.sendJYrequest(currentRatePacket, mNetHandler, true);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 尚无可选品种时不处理
            if (mSelectItem == null || mSelectItem.length <= position) {
                // Guards the position-based reads below when no varieties are loaded yet.
                return;
            }
            // An empty amount restores the rate saved for this position in mDeadlineRateValue,
            // undoing any amount-based rate.
            if (s.toString() == null || s.toString().equals("")) {
                mSelectItem[position].setExpireYearRate(mDeadlineRateValue.get(position));
                mDeadlineRateTV.setText(mSelectItem[position].getExpireYearRate());
            } else {
                // Any non-empty amount asks the server for the rate that fits it.
                queryExpireYearRate();
            }
        }

    };
}
