/*
 * Shows a stock code search panel: an input field capped at six characters and a list of matching
 * stocks. Text changes pass through a TradeTextViewWatcher to the listener's onCodeChanged, and
 * the caller answers by passing results to setData. setData either picks a lone exact-length match
 * at once or refreshes the list, where a tap reports the chosen stock. Each selection, cancel or
 * clear empties the shared result list and hides the divider. setKeyBoard must be called before
 * any selection, because selecting dismisses that keyboard.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.Simple217Stock;
import com.wellebex.winner.trade.model.TradeTextViewWatcher;

import java.util.List;

public class HsTradeCodeSearchLayout extends LinearLayout {
    private EditText mCodeEt;
    private ListView mCodeListView;
    /**
     * Maximum code length, 6. It caps typing through the length filter, bounds the text watcher,
     * and is the length at which setData auto-selects a single match.
     */
    private int mCodeWatcherLength = 6;
    /**
     * Holds the caller's list by reference from setData, and clearData empties that same list in
     * place. It is null until the first setData, which getCount and clearData both allow for.
     */
    private List<Simple217Stock> mDatas;
    private MyAdapter adapter;
    private MySoftKeyBoard keyboard;
    private View mListBottomDivier;
    private Context mContext;
    private CodeSearchLayoutListener codeSearchLayoutListener;

    public void setCodeSearchLayoutListener(CodeSearchLayoutListener codeSearchLayoutListener) {
        this.codeSearchLayoutListener = codeSearchLayoutListener;
    }

    private CodeSearchLayoutClearListener codeSearchLayoutClearListener;

    public void setCodeSearchLayoutClearListener(CodeSearchLayoutClearListener codeSearchLayoutClearListener) {
        this.codeSearchLayoutClearListener = codeSearchLayoutClearListener;
    }

    public CodeSearchLayoutClearListener getCodeSearchLayoutClearListener() {
        return codeSearchLayoutClearListener;
    }

    public HsTradeCodeSearchLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public HsTradeCodeSearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.hs_trade_code_search_layout, this);
        mCodeEt = (EditText) findViewById(R.id.code_et);
        mCodeEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeWatcherLength)});
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(mClickListener);

        ImageView clearIv = (ImageView) findViewById(R.id.clear_code_iv);
        clearIv.setOnClickListener(mClickListener);
        mCodeListView = (ListView) findViewById(R.id.code_listview);
        adapter = new MyAdapter();
        mCodeListView.setAdapter(adapter);
        mCodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection and the follow-up clear happen only when a listener is set; without
                // one, a tap does nothing.
                if (codeSearchLayoutListener != null) {
                    codeSearchLayoutListener.onItemSelected(mDatas.get(position));
                    // Passing true dismisses the keyboard, so setKeyBoard must have been called
                    // before an item can be tapped.
                    clearData(true);
                }
            }
        });
        mListBottomDivier = findViewById(R.id.list_bottom_divier);
        initTextViewWatcher();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.clear_code_iv) {
                clear();
            } else if (v.getId() == R.id.cancel_tv) {
                cancel();
            }
        }
    };

    /**
     * Empties the results and notifies both listeners, so one object registered through both
     * setters hears onClear twice.
     */
    private void clear() {
        clearData(false);
        if (codeSearchLayoutListener != null) {
            codeSearchLayoutListener.onClear();
        }
        if (codeSearchLayoutClearListener != null) {
            codeSearchLayoutClearListener.onClear();
        }
    }

    /**
     * Empties the results like clear but reports onCancel instead of onClear, and leaves the
     * keyboard as it is.
     */
    private void cancel() {
        clearData(false);
        if (codeSearchLayoutListener != null) {
            codeSearchLayoutListener.onCancel();
        }
    }

    private void clearData(boolean needHideKeyboard) {
        if (needHideKeyboard) {
            keyboard.dismiss();
        }
        if (mDatas != null) {
            mDatas.clear();
            // Setting the adapter again makes the list rebuild its rows from the now empty list.
            mCodeListView.setAdapter(adapter);
        }
        // The divider is hidden on every clear; setData shows it again only for more than one
        // result.
        mListBottomDivier.setVisibility(GONE);
    }

    public void show(String code) {
        setVisibility(VISIBLE);
        mCodeEt.requestFocus();
        // A non-empty code is prefilled with the cursor at its end so typing continues after it;
        // setText also reaches the watcher added in initTextViewWatcher.
        if (!TextUtils.isEmpty(code)) {
            mCodeEt.setText(code);
            mCodeEt.setSelection(code.length());
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            // Returns the position, not the stock, so item clicks read mDatas directly instead of
            // using getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed and inflates a new one only when none is.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.hs_trade_code_search_item, null);
            }
            TextView mNameTv = (TextView) convertView.findViewById(R.id.name_tv);
            TextView mCodeTv = (TextView) convertView.findViewById(R.id.code_tv);
            mNameTv.setText(mDatas.get(position).getStockName());
            mCodeTv.setText(mDatas.get(position).getCode());
            return convertView;
        }
    }

    public void setKeyBoard(MySoftKeyBoard keyboard) {
        this.keyboard = keyboard;
        // Registers the code field with the keyboard so that keyboard's input reaches it.
        this.keyboard.addEditViewListener(mCodeEt);
    }

    private void initTextViewWatcher() {
        TradeTextViewWatcher textViewWatcher = new TradeTextViewWatcher(3, mCodeWatcherLength);
        textViewWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public void handler(CharSequence s) {
                // Only text whose trimmed length is at most 6 is acted on. Empty text counts as a
                // clear and notifies onClear; anything else goes to onCodeChanged for the caller
                // to query.
                if (s.toString().trim().length() <= mCodeWatcherLength) {
                    if (TextUtils.isEmpty(s)) {
                        clear();
                    } else {
                        if (codeSearchLayoutListener != null) {
                            codeSearchLayoutListener.onCodeChanged(s.toString());
                        }
                    }
                }
            }
        });
        mCodeEt.addTextChangedListener(textViewWatcher);
    }

    /**
     * result must not be null. It is stored, not copied, so a later clearData empties the caller's
     * list.
     */
    public void setData(List<Simple217Stock> result) {
        mDatas = result;
        // Untrimmed length of the current text. For example, with "600000" typed and result
        // holding one stock, codeLength is 6 and that stock is selected at once without showing
        // the list.
        int codeLength = mCodeEt.getText() != null ? mCodeEt.getText().length() : 0;
        if (mDatas.size() == 1 && codeLength == mCodeWatcherLength) {
            if (codeSearchLayoutListener != null) {
                codeSearchLayoutListener.onItemSelected(mDatas.get(0));
                clearData(true);
            }
        } else {
            if (mDatas.size() > 1) {
                // The divider below the list appears only when there is more than one row to
                // separate.
                mListBottomDivier.setVisibility(VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }


    public interface CodeSearchLayoutListener extends CodeSearchLayoutClearListener {
        void onItemSelected(Simple217Stock stock);

        void onCodeChanged(String code);

        void onCancel();
    }

    public interface CodeSearchLayoutClearListener {
        void onClear();
    }
}
