/*
 * Base LinearLayout for one trade entry page. Subclasses supply a layout id and return their
 * widgets from the per-label getters, which return null here. The final setters and
 * getViewText/setValue go through those getters and fall back to a hidden label-to-string map when
 * no TextView exists. EditTexts registered through bindSoftKeyBoard are collected for a soft
 * keyboard, and when a length is given they also get a TextViewWatcher whose listener calls
 * onEditChanged. Actions go to one OnEntrustViewActionListener, and registering it sends
 * VIEW_INIT. The constructors call inflateView and then init, so subclass overrides of
 * inflateLayout and init run before the subclass's own field initializers.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.model.Action;
import com.wellebex.winner.trade.model.Label;
import com.wellebex.winner.trade.model.TextViewWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 交易子页的View
 * 
 */
public class TradeEntrustMainView extends LinearLayout {

    /**
     * 添加的EditText的列表
     */
    private List<EditText> mEditList;
    /**
     * Values for labels that have no TextView; created lazily in setValue, so null until the first
     * such call.
     */
    private Map<Label, String> mHiddenMap;
    /**
     * Links each listener created in bindSoftKeyBoard(EditText, int) to its EditText, so the
     * shared handler code can tell which field changed.
     */
    private Map<TextSizeListener, EditText> mWatcherMap;

    public TradeEntrustMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
        init();
    }

    public TradeEntrustMainView(Context context) {
        super(context);
        inflateView();
        init();
    }

    /**
     * Inflates only when inflateLayout returns something other than -1; the inflated views are
     * added as children of this view.
     */
    private void inflateView() {
        int layoutId = inflateLayout();
        if (layoutId != -1) {
            inflate(getContext(), layoutId, this);
        }
    }

    /**
     * 绑定布局，返回-1时不加载布局
     */
    protected int inflateLayout() {
        return -1;
    };

    /**
     * 初始化
     */
    protected void init() {
    };

    public boolean check() {
        return true;
    }

    /**
     * 判断输入框内容是否为合要求的正double类型
     */
    protected final boolean checkDouble(EditText et) {
        // A null field counts as invalid.
        if (et == null) {
            return false;
        }
        try {
            Double d = Double.parseDouble(et.getText().toString());

            // Values within 0.0001 of zero are rejected, so "0" or "0.00001" fail.
            if (d > -0.0001 && d < 0.0001) {
                return false;
            }

            // With the previous check, only values of at least 0.0001 get past parsing; for
            // example "-3" is rejected here.
            if (d <= -0.0001) {
                return false;
            }
        } catch (Exception e) {
            // Text that does not parse as a double, such as "" or "abc", fails.
            return false;
        }
        // After a numeric parse succeeds, the raw text is split on dots and every piece must also
        // pass Tools.isNum; one failing piece makes the result false.
        String vals[] = et.getText().toString().split("\\.");
        int length = vals.length;
        boolean isNum = true;
        for (int i = 0; i < length; i++) {
            if (!Tools.isNum(vals[i])) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }

    /**
     * 重置一些默认值
     */
    public void reset() {

    }

    /**
     * 设置标签的值
     * 
     * @param label
     *            标签
     * @param text
     *            标签的值
     */
    public final void setLabel(Label label, int text) {
        // The int is passed to TextView.setText(int), so it is a string resource id; nothing
        // happens when getLable returns null.
        TextView label1 = getLable(label);
        if (label1 != null)
            label1.setText(text);
    }

    public final void setLabel(Label label, CharSequence text) {
        TextView label1 = getLable(label);
        if (label1 != null)
            label1.setText(text);
    }

    /**
     * 根据标签获取TextView控件 如果要获取的TextView在子页的更下面一层，
     * 使用getLinearLayout(Label label)获取并判断类型
     */
    public TextView getLable(Label label) {
        // Returns null here, so setLabel and getLableText do nothing until a subclass maps labels
        // to views.
        return null;
    }

    /**
     * 获取标签对于主TextView的文本,如果没有返回null
     * 
     * @param label
     * @return
     */
    public String getLableText(Label label) {
        // Returns null rather than an empty string when the label has no TextView.
        TextView tv = getLable(label);
        return tv != null ? tv.getText().toString() : null;
    }

    /**
     * 根据标签获取button控件
     */
    public Button getButton(Label label) {
        return null;
    }

    /**
     * 根据标签获取textView控件 注： 如是对用View并非这种类型则需要根据下面的方法获取
     */
    public TextView getView(Label label) {
        return null;
    }

    /**
     * 根据标签获取Spinner控件
     */
    public Spinner getSpinner(Label label) {
        return null;
    }

    /**
     * 根据标签获取TableRow控件
     */
    public TableRow getTableRow(Label label) {
        return null;
    }

    /**
     * 根据标签获取LinearLayout控件
     */
    public LinearLayout getLinearLayout(Label label) {
        return null;
    }

    /**
     * 根据标签获取CheckBox控件
     */
    public CheckBox getCheckBox(Label label) {
        return null;
    }

    /**
     * 根据标签获取RadioGroup控件
     */
    public RadioGroup getRadioGroup(Label label) {
        return null;
    }

    /**
     * 设置某个标签所对应的View控件的值
     * 
     * @param label
     * @param text
     */
    public final void setView(Label label, int text) {
        // The int is used as a string resource id; this silently does nothing if getView returns
        // null.
        TextView view = getView(label);
        if (view != null)
            view.setText(text);
    }

    /**
     * 设置某个标签所对应的Spinner控件的适配器
     * 
     * @param label
     * @param adapter
     *            所赋的适配器
     */
    public final void setSpinner(Label label, SpinnerAdapter adapter) {
        Spinner spinner = getSpinner(label);
        if (spinner != null)
            spinner.setAdapter(adapter);
    }

    /**
     * 设置标签内容
     * 
     * @param label
     * @param str
     */
    public final void setView(Label label, CharSequence str) {
        TextView view = getView(label);
        if (view != null)
            view.setText(str);
    }

    /**
     * 绑定软键盘
     */
    public final List<EditText> bindSoftKeyboard() {
        // Returns the same list that bindSoftKeyBoard fills, or null when no field has been
        // registered.
        return mEditList;
    }

    /**
     * 绑定键盘对像
     * 
     * @param editText
     */
    protected final void bindSoftKeyBoard(EditText editText) {

        // The list is created on first use; the same EditText can be added more than once.
        if (mEditList == null) {
            mEditList = new ArrayList<EditText>();
        }
        mEditList.add(editText);
    }

    /**
     * 绑定键盘对像
     * 
     * @param editText
     * @param number
     */
    protected final void bindSoftKeyBoard(EditText editText, int number) {
        // A null field is ignored entirely, so no watcher or map entry is created.
        if (editText != null) {
            this.bindSoftKeyBoard(editText);

            // 绑定TextWatcher控件
            final TextSizeListener listener = new TextSizeListener() {

                @Override
                public final void handler(CharSequence sequence) {
                    if (mWatcherMap == null || mWatcherMap.size() == 0) {
                        return;
                    }
                    // Here this is the anonymous listener, the same object stored as the key by
                    // addWatcher below.
                    EditText edit = mWatcherMap.get(this);
                    onEditChanged(edit, sequence);
                }
            };
            TextViewWatcher code = new TextViewWatcher(number, 100);
            code.setTextSizeListener(listener);
            editText.addTextChangedListener(code);

            // The map entry is what lets the handler find its EditText; until it is added, the
            // handler returns early.
            this.addWatcher(listener, editText);
        }
    }

    /**
     * 获取当前输入框中的代码长度
     * 
     * @param len
     * @return
     */
    protected int getCodeLength(int len) {
        // By default it returns its argument, so the length test in onEditChanged always passes
        // and QUERY_CODE is sent on every change; an override returning 6 would send QUERY_CODE
        // only at exactly 6 characters.
        return len;
    }

    /**
     * 编辑框内容改变时调用，这里是当在代码控件输入，并且长度符合时会执行查询
     */
    protected void onEditChanged(EditText edit, CharSequence sequence) {
        // 代码录入时自动查询名称
        if (edit.getId() == R.id.trade_code) {
            // For example, with getCodeLength returning 6, typing "6000" calls clear() and typing
            // "600000" sends QUERY_CODE.
            if (sequence.length() == getCodeLength(sequence.length())) {
                sendAction(Action.QUERY_CODE);
            } else {
                clear();
            }
        }
    }

    /**
     * 清理页面时调用
     */
    protected void clear() {

    }

    /**
     * 绑定Spinner控件的选择事件
     */
    protected final void bindSpinnerListener(Spinner spinner) {
        if (spinner != null) {
            // All bound spinners share one listener, which forwards the position to
            // onSpinnerSelected.
            spinner.setOnItemSelectedListener(itemSelectedListener);
        }
    }

    /**
     * Does nothing by default; subclasses react to selections from spinners bound with
     * bindSpinnerListener.
     */
    protected void onSpinnerSelected(AdapterView<?> adapterView,
            int insertIndex) {

    }

    /**
     * Spinner选择事件
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                int insertIndex, long id) {
            onSpinnerSelected(adapterView, insertIndex);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * 添加TextSizeListeneer事件
     * 
     * @param listener
     *            委托事件
     * @param editText
     *            所绑定的键盘控件
     */
    private void addWatcher(TextSizeListener listener, EditText editText) {
        // If either argument is null, nothing is stored.
        if (listener == null || editText == null) {
            return;
        }
        if (mWatcherMap == null) {
            mWatcherMap = new HashMap<TextSizeListener, EditText>();
        }
        mWatcherMap.put(listener, editText);
    }

    /**
     * 返回编辑框的值(如有子类重写，如果有子类重写TextView则以子类为主，返回父类为隐藏域的值)
     * 
     * @param args
     *            要取值的标签
     */
    public String getViewText(Label args) {
        // A TextView returned by getView takes priority; otherwise the hidden map is used, and
        // null comes back when neither has the label.
        String result = null;
        TextView view = this.getView(args);
        if (view == null) {
            if (mHiddenMap != null && mHiddenMap.containsKey(args)) {
                result = mHiddenMap.get(args);
            }
        } else {
            result = view.getText().toString();
        }

        return result;
    }

    /**
     * 为某个标签控件赋值(如有子类重写，则以子类为主,反之设置隐藏域的值)
     * 
     * @param args
     * @param value
     */
    public void setValue(Label args, String value) {
        // When a TextView exists, null is written as an empty string; otherwise null removes the
        // label from the hidden map, so a later getViewText returns null.
        TextView view = this.getView(args);
        if (view == null) {
            if (mHiddenMap == null) {
                mHiddenMap = new HashMap<Label, String>();
            }
            if (value == null) {
                mHiddenMap.remove(args);
            } else {
                mHiddenMap.put(args, value);
            }
        } else {
            view.setText(value == null ? "" : value);
        }
    }

    /**
     * 发送行为事件
     * 
     * @param action
     */
    protected final void sendAction(Action action) {
        // Actions are dropped while no listener is registered.
        if (listener != null) {
            listener.onAction(action);
        }
    }

    /**
     * 注册监听器后被调用，重写可实现对父类控件属性修改
     */
    protected void onInitAction() {
        sendAction(Action.VIEW_INIT);
    }

    private OnEntrustViewActionListener listener;

    /**
     * 注册行为事件监听器
     * 
     * @param listener
     */
    public final void setOnEntrustViewActionListener(
            OnEntrustViewActionListener listener) {
        // The listener is assigned before onInitAction so that VIEW_INIT reaches it; each new
        // registration sends VIEW_INIT again.
        this.listener = listener;
        this.onInitAction();
    }

    /**
     * 视图行为监听器
     */
    public interface OnEntrustViewActionListener {

        /**
         * 当有行为发生时
         * 
         * @param action
         *            行为类型
         */
        void onAction(Action action);
    }

    /**
     * 判断字符串是否全为数字
     * 
     * @param str
     * @return
     */
    public boolean isAllNumber(String str) {
        // "[0-9]*" also matches an empty string.
        Pattern pattern = Pattern.compile("[0-9]*");
        boolean result = pattern.matcher(str).matches();
        // 验证数字起始是不是0,是的认为错
        if (result && !str.startsWith("0")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
