/*
 * Extends the editable amount list with a check request for each row. After typing in a row pauses
 * for one second, the entered amount is sent as a RepurchasedaimaCheck request. The request
 * carries the row's stock code and exchange type plus the contract details set through the
 * setters. The reply's entrust_amount is stored for that row in stockValues, and the list is
 * redrawn to show it beside the input. Input flows from the TextViewWatcher callback into
 * editValues and the change listener, then through inputHandler, sendRepurchasedaimaCheck and
 * mHandler back into stockValues. The setters need to be called before the first check, since
 * their values go into every request.
 */
package com.wellebex.trade.other.stockrepurchase.item;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.TextViewWatcher;

import java.util.HashMap;

public class TradeEditRzAdapter extends TradeEditAdapter {
    private String exchangetype;
    private String type;
    private String funderno;
    private String entrustdate;
    private String dateback;
    private String srpkindcode;
    /**
     * Row of the most recently sent check request; the reply handler writes its result under this
     * index as it stands when the reply arrives.
     */
    private int stockIndex;
    /**
     * Checked share amount per list position, filled from replies; an empty string marks a failed
     * request.
     */
    private HashMap<Integer, String> stockValues = new HashMap<Integer, String>();

    public TradeEditRzAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int pos, View v, ViewGroup viewGroup) {
        View view = View.inflate(mContext, R.layout.winner_trade_edit_rz_item, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.item);
        layout.setTag(pos);
        if (null != clickListener) {
            layout.setOnClickListener(clickListener);
        }
        if (mSoftKeyBoardForEditText == null) {
            mSoftKeyBoardForEditText = new MySoftKeyBoard(context, 0);
            if (null != sv)
                mSoftKeyBoardForEditText.init(sv);
        }
        final EditText editText = (EditText) view.findViewById(R.id.trade_option);
        mSoftKeyBoardForEditText.addEditViewListener(editText);
        if (editValues.get(pos) != null)
            editText.setText(editValues.get(pos));
        if (mTradeQuery != null) {
            mTradeQuery.setIndex(pos);
            ((TextView) view.findViewById(R.id.name)).setText(mTradeQuery.getInfoByParam("stock_name"));
            ((TextView) view.findViewById(R.id.money)).setText(mTradeQuery.getInfoByParam(getMoneyKey()));
        }

        TextView amount = (TextView) view.findViewById(R.id.amount);
        // Example: a stored amount of 1000 shows as 1000股; after a network error, the stored empty
        // string shows only the suffix.
        if (stockValues.get(pos) != null)
            amount.setText(stockValues.get(pos) + "股");

        if (pos == focusIndex) {
            editText.requestFocus();
        }
        TextViewWatcher textViewWatcher = new TextViewWatcher(4, 12);
        textViewWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public final void handler(CharSequence text) {
                // Non-empty text that does not parse as a number ends here, so it is not stored,
                // reported or checked; empty text passes through.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        Double.valueOf(text.toString());
                    } catch (Exception e) {
                        return;
                    }
                }
                mTradeQuery.setIndex(pos);
                double balance = Double.valueOf(mTradeQuery.getInfoByParam(getMoneyKey()));
                // The text is saved only for rows whose amount field is non-zero, but the listener
                // is called and the check is scheduled either way.
                if (balance != 0) {
                    editValues.put(pos, text.toString());
                }
                if (null != editAdapterChanged)
                    editAdapterChanged.onTextChange(editValues);
                // Using the row position as the message code makes the debounce per row, so a new
                // keystroke cancels only this row's pending check. Example: typing 1, 12 and 120
                // within a second sends a single check carrying 120, one second after the last
                // key.
                if (inputHandler.hasMessages(pos))
                    inputHandler.removeMessages(pos);
                inputHandler.sendMessageDelayed(inputHandler.obtainMessage(pos, text.toString()), 1000);
            }
        });
        editText.addTextChangedListener(textViewWatcher);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus == true
                        && Tools.isTrimEmpty(editText.getText().toString())) {
                    if (focusIndex != pos) {
                        mTradeQuery.setIndex(pos);
                        editText.setText(mTradeQuery
                                .getInfoByParam(getMoneyKey()));
                    }
                }
                if (hasFocus == true) {
                    focusIndex = pos;
                }
            }
        });
        return view;
    }

    private Handler mHandler = new HsHandler() {
        @Override
        protected void netWorkError(INetworkEvent event) {
            switch (event.getFunctionId()) {
                // On a failed check request, the row's amount becomes an empty string and the list
                // is redrawn.
                case 7790:
                    stockValues.put(stockIndex, "");
                    notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void hsHandleMessage(Message msg) {
            // Only network event objects are handled; any other message is ignored.
            if (null == msg || null == msg.obj
                    || !(msg.obj instanceof INetworkEvent)) {
                return;
            }
            INetworkEvent event = INetworkEvent.class.cast(msg.obj);
            switch (event.getFunctionId()) {
                case 7790: {
                    RepurchasedaimaCheck check = new RepurchasedaimaCheck(event.getMessageBody());
                    // The result goes under stockIndex, the row of the latest sent request.
                    // notifyDataSetChanged then rebuilds the rows so getView shows the result,
                    // with typed values restored from editValues and focus from focusIndex.
                    stockValues.put(stockIndex, check.getInfoByParam("entrust_amount"));
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void errorResult() {

        }
    };

    // Debounces input: the check request is sent once typing has paused
    private Handler inputHandler = new Handler() {
        // Each delivered message becomes a check request for the row in msg.what, with the text in
        // msg.obj; the handler runs on the looper of the thread that created the adapter.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            sendRepurchasedaimaCheck(msg.what, (String) msg.obj);
        }
    };

    private void sendRepurchasedaimaCheck(int pos, String balance) {
        // Recording the row before sending is what lets mHandler store the reply under it.
        mTradeQuery.setIndex(pos);
        stockIndex = pos;
        RepurchasedaimaCheck repurchasedaimaCheck = new RepurchasedaimaCheck();
        repurchasedaimaCheck.setExchangeType(mTradeQuery.getInfoByParam("exchange_type"));
        // The stock account is looked up with the exchangetype set through setExchangetype, while
        // the exchange type sent in the request comes from the query row.
        repurchasedaimaCheck.setStockAccount(HsConfiguration.getInstance().getTradeConfig().getCurrentSession().
                getStockAccount(exchangetype, 0));
        repurchasedaimaCheck.setStockCode(mTradeQuery.getInfoByParam("stock_code"));
        repurchasedaimaCheck.setFunderNo(funderno);
        repurchasedaimaCheck.setEntrustBalance(balance);
        repurchasedaimaCheck.setEntrustDate(entrustdate);
        repurchasedaimaCheck.setDateBack(dateback);
        repurchasedaimaCheck.setJoinContractId("");
        repurchasedaimaCheck.setSrpKindCode(srpkindcode);
        repurchasedaimaCheck.setSrpKind(type);
        // mHandler is passed as the response handler, and its 7790 cases store the outcome in
        // stockValues.
        TradeRequestAPI.sendJYrequest(repurchasedaimaCheck, mHandler);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExchangetype(String exchangetype) {
        this.exchangetype = exchangetype;
    }

    public void setFunderno(String funderno) {
        this.funderno = funderno;
    }

    public void setEntrustdate(String entrustdate) {
        this.entrustdate = entrustdate;
    }

    public void setDateback(String dateback) {
        this.dateback = dateback;
    }

    public void setSrpkindcode(String srpkindcode) {
        this.srpkindcode = srpkindcode;
    }
}
