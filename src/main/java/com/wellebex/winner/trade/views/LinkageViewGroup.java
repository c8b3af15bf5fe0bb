/*
 * Provides a stock code field linked to a name label. Each text change can query the code through
 * TradeRequestAPI, and the handler accepts only the response whose event id equals the last
 * request id. A 217 response either fills the name and notifies the listener for one full-length
 * match, or fills the dropdown with candidates. It falls back to an ETF query when there are no
 * rows or the first row has no name or exchange type. A 6304 response fills the name from the ETF
 * data or clears it with a toast. All view updates are posted to the view's UI thread.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.CodeSearchAdapter;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.HashMap;

/**
 * 公共的股票代码输入及名称加载控件
 */
public class LinkageViewGroup extends LinearLayout {
    /**
     * Each instance keeps its own. It holds the last queried text and is null
     * from each text change until a new query.
     */
    private String code;
    /**
     * Length, 6, at which a code counts as complete; it also bounds the text watcher.
     */
    private int mCodeWatcherLength = 6;
    private AutoCompleteTextView mCodeET;
    protected TextView name_label, code_label, name_text;
    /**
     * Event id of the most recent request; a response carrying any other id is ignored, so late
     * replies to earlier text cannot overwrite the current result.
     */
    private int last;
    /**
     * True only while the text length is exactly 6; a single 217 match is applied directly only in
     * that state.
     */
    private boolean isCodeClickcomplete = false;
    private StatusChangedListener statusChangedListener;

    //股票、ETF代码改变监听器
    public interface StatusChangedListener {
        //股票代码改变
        public void OnCodeChanged(MacsStockExQuery stockInfo1);

        //Etf代码改变
        public void OnCodeChanged(EtfCodeInfoQuery etfInfo);

        /**
         * Called whenever the code or name is cleared, so the listener can drop data tied to the
         * previous code.
         */
        public void doClear();
    }

    public LinkageViewGroup(Context context) {
        super(context);
        inflate(context);
    }

    public LinkageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public void setCodeLabel(String label) {
        code_label.setText(label);
    }

    public void setStatusChangedListener(StatusChangedListener statusChangedListener) {
        this.statusChangedListener = statusChangedListener;
    }

    public void setNameLabel(String label) {
        name_label.setText(label);
    }

    public void setNameText(String text) {
        name_text.setText(text);
    }

    public AutoCompleteTextView getEditText() {

        return mCodeET;
    }

    public String getName() {

        return name_text.getText().toString();
    }

    private void loadView() {
        mCodeET = (AutoCompleteTextView) findViewById(R.id.code_et);
        code_label = (TextView) findViewById(R.id.code_label);
        name_label = (TextView) findViewById(R.id.name_label);
        name_text = (TextView) findViewById(R.id.name_et);
        // A threshold of 1 lets the dropdown open after a single character; its height is a
        // quarter of Tools.getHeight().
        mCodeET.setThreshold(1);
        mCodeET.setDropDownHeight(Tools.getHeight() / 4);
    }

    public void clear(boolean needClearCode) {
        if (needClearCode) {
            mCodeET.setText("");
        }
        // Clearing the code is optional, but the name is always blanked.
        name_text.setText("");
    }

    public boolean checkCode() {
        boolean res = true;
        // An empty field shows a dialog and returns false; callers should stop on false.
        if (TextUtils.isEmpty(mCodeET.getText())) {
            res = false;
            TradeDialogUtils.showCommonSelectDialog(getContext(), HsConfiguration.getInstance().getContext()
                    .getString(R.string.codeisnull));
        }
        return res;
    }

    public String getCode() {
        return mCodeET.getText().toString();
    }

    public void setCode(String code) {
        mCodeET.setText(code);
    }

    private void inflate(Context context) {
        inflate(context, R.layout.linkage_view, this);
        loadView();
        findViewById(R.id.clear_code_img).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only when there is text, so tapping the clear icon on an empty field does
                // not call doClear.
                if (!TextUtils.isEmpty(mCodeET.getText())) {
                    mCodeET.setText("");
                    name_text.setText("");
                    if (statusChangedListener != null) {
                        statusChangedListener.doClear();
                    }
                }
            }
        });
        final TextViewWatcher textViewWatcher = new TextViewWatcher(3,
                mCodeWatcherLength);
        textViewWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence s) {
                // Resetting code first means empty text leaves it null, so a late response for
                // earlier text cannot start an ETF fallback query.
                code = null;
                if (s.length() > 0) {
                    requestCode(s);
                }
                isCodeClickcomplete = false;
                // At full length, a dropdown height of 0 hides suggestions so a lone match can be
                // applied directly. Any other length restores the dropdown and clears the name and
                // the listener.
                if (s.length() == mCodeWatcherLength) {
                    isCodeClickcomplete = true;
                    mCodeET.setDropDownHeight(0);
                } else {
                    mCodeET.setDropDownHeight(Tools.getHeight() / 4);
                    name_text.setText("");
                    if (statusChangedListener != null) {
                        statusChangedListener.doClear();
                    }
                }
            }
        });
        mCodeET.addTextChangedListener(textViewWatcher);
    }

    protected void requestCode(CharSequence s) {
        code = s.toString();
        // Stores the request's event id in last so the handler accepts only its response.
        last = TradeRequestAPI.requestJyCodeQuery(mHandler, 4, code);
    }

    private HsHandler mHandler = new HsHandler() {

        @Override
        public void errorResult() {

        }

        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            if (last == event.getEventId()) {
                if (event.getFunctionId() == 217) {
                    final MacsStockExQuery stockQuery = new MacsStockExQuery(event.getMessageBody());
                    if (stockQuery.getRowCount() > 0) {
                        stockQuery.setIndex(0);
                        final String exchangeType = stockQuery.getExchangeType();
                        post(new Runnable() {

                            @Override
                            public void run() {
                                if (stockQuery.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0) {
                                    // A complete code with at most one row fills the name and
                                    // notifies the listener; otherwise the rows are offered as
                                    // suggestions.
                                    if (isCodeClickcomplete && stockQuery.getRowCount() <= 1) {
                                        mCodeET.dismissDropDown();
                                        name_text.setText(stockQuery.getStockName());
                                        if (statusChangedListener != null)
                                            statusChangedListener.OnCodeChanged(stockQuery);
                                    } else {
                                        // With more rows, the dropdown height may have been set to
                                        // 0 at full length, so it is restored before the
                                        // suggestions are shown.
                                        if (stockQuery.getRowCount() > 1) {
                                            mCodeET.setDropDownHeight(Tools.getHeight() / 4);
                                        }
                                        doCodeAssociate(stockQuery);

                                    }
                                } else {
                                    // When the first row has a blank name or exchange type, the
                                    // code is retried as an ETF, and last is moved to the new
                                    // request.
                                    if (code != null) {
                                        // 请求ETF代码列表查询
                                        last = TradeRequestAPI.requestETFCodeForStock(code, mHandler);
                                    }
                                }
                            }
                        });
                    } else {
                        if (stockQuery.getRowCount() <= 0) {
                            // No rows for the current code leads to an ETF detail query, and last
                            // is updated to follow it.
                            if (code != null) {
                                // 请求ETF代码详情查询
                                last = TradeRequestAPI.requestETFCodeDetail(code, mHandler);
                            }
                        }
                    }
                } else if (event.getFunctionId() == 6304) {
                    final EtfCodeInfoQuery etfQuery = new EtfCodeInfoQuery(event.getMessageBody());
                    if (etfQuery.getRowCount() > 0) {
                        etfQuery.setIndex(0);
                        final String exchangeType = etfQuery.getExchangeType();
                        post(new Runnable() {

                            @Override
                            public void run() {
                                // The name is set even when blank, so a failed ETF lookup leaves
                                // the label empty alongside the clear.
                                name_text.setText(etfQuery.getStockName());
                                if (etfQuery.getStockName().trim().length() > 0 && exchangeType.trim().length() > 0) {
                                    if (statusChangedListener != null)
                                        statusChangedListener.OnCodeChanged(etfQuery);
                                } else {
                                    runDoclear(statusChangedListener);
                                    Tools.showToast("\u65e0\u6b64\u8bc1\u5238\u4ee3\u7801");
                                }
                            }
                        });
                    } else {
                        // No ETF rows clears the listener and shows a toast; the name text is left
                        // unchanged here.
                        if (etfQuery.getRowCount() <= 0) {
                            runDoclear(statusChangedListener);
                            Tools.showToast("\u8f93\u5165\u7684\u80a1\u7968\u4ee3\u7801\u4e0d\u5b58\u5728\uff01");
                        }
                    }
                }
            }
        }
    };

    /**
     * doClear is posted so it runs on the view's UI thread, the same way as the other updates made
     * from the handler.
     */
    private void runDoclear(final StatusChangedListener clearLister) {
        post(new Runnable() {

            @Override
            public void run() {
                if (clearLister != null) {
                    clearLister.doClear();
                }
            }
        });
    }

    /**
     * 代码关联
     *
     * @param obj
     */
    private void doCodeAssociate(final MacsStockExQuery obj) {
        // Maps each code to a StockInfo and builds one "code-name" keyword per row. For example, a
        // row with code 600000 and name A yields the keyword "600000-A"; a repeated code keeps
        // only the last row in the map.
        HashMap<String, StockInfo> codesInName = new HashMap<String, StockInfo>(obj.getRowCount());
        int i = 0;
        String[] keyword;
        keyword = new String[obj.getRowCount()];
        for (obj.beforeFirst(); obj.nextRow(); i++) {
            StockInfo temp = new StockInfo(obj.getStockCode(), (short) (int) obj.getStockType());
            temp.setStockName(obj.getStockName());
            codesInName.put(temp.getCode(), temp);
            keyword[i] = obj.getStockCode() + "-" + obj.getStockName();
        }
        CodeSearchAdapter dropAdp = new CodeSearchAdapter(getContext(), codesInName, keyword);
        dropAdp.getFilter().filter(mCodeET.getText()); // 这句话会调用performfiltering函数
        mCodeET.setAdapter(dropAdp);
        mCodeET.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the query cursor to the tapped position and reports that row to the
                // listener after filling the name.
                obj.setIndex(position);
                mCodeET.dismissDropDown();
                name_text.setText(obj.getStockName());
                if (statusChangedListener != null)
                    statusChangedListener.OnCodeChanged(obj);
            }

        });
    }
}
