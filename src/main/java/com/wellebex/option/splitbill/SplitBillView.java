/*
 * A compound Android view that lets the user switch order splitting on, pick one of three
 * strategies in a spinner and step one or two numeric parameters with plus and minus buttons, then
 * turns an order quantity into pieces through SplitAlgorithms. resetData must run first: it stores
 * the SplitLimit and seeds a two-level cache, keyed first by the ShiJia property flag and then by
 * strategy position, with default parameter text. Switching strategy or property first saves the
 * edit boxes under the old key, then reloads the boxes and button visibility from the new key.
 * getSplitResult reads the boxes when the order is placed, and clearData drops the limits and the
 * cache.
 */
package com.wellebex.option.splitbill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.option.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 拆单组件
 *
 */
public class SplitBillView extends LinearLayout {

    // 勾选拆单
    private CheckBox mCheckBox;
    // 拆单活动布局
    private LinearLayout mActiveLayout;
    // 拆单策略
    private Spinner mStrategySp;
    // [减]按钮
    private Button mReduceButton;
    // 参数1
    private EditText mValueEdit;
    // [加]按钮
    private Button mIncreaseButton;
    // 参数2布局
    private LinearLayout mRowLayout2;
    // 标签
    private TextView mLableTv2;
    // [减]按钮2
    private Button mReduceButton2;
    // 参数2
    private EditText mValueEdit2;
    // [加]按钮2
    private Button mIncreaseButton2;

    // 策略
    private final String[] strategyStr = new String[]{"固定数量", "数量递减", "区间随机"};
    // 当前拆单策略
    private int currentSplitStrategy;
    // 是否是事加委托属性
    private boolean isShiJiaEntrustProp = true;
    // 拆单限制属性
    private SplitLimit splitLimitObject;
    // 缓存数据，包括普通委托属性和事加委托属性
    private HashMap<Boolean, HashMap<Integer, CacheEntry>> caches;

    /**
     * Each constructor inflates the layout and wires up the child views through setContentView.
     */
    public SplitBillView(Context context) {
        super(context);
        setContentView();
    }

    public SplitBillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContentView();
    }

    public SplitBillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView();
    }

    private void setContentView() {
        // Inflating with this view as the root attaches the layout, which is what lets
        // findViewById below locate the child ids.
        inflate(this.getContext(), R.layout.option_split_bill_view, this);

        // 初始化控件
        mCheckBox = (CheckBox) findViewById(R.id.check_box_select);
        mActiveLayout = (LinearLayout) findViewById(R.id.active_layout);
        mStrategySp = (Spinner) findViewById(R.id.split_strategy_sp);

        mReduceButton = (Button) findViewById(R.id.button_reduce);
        mValueEdit = (EditText) findViewById(R.id.edit_value);
        mIncreaseButton = (Button) findViewById(R.id.button_increase);

        mRowLayout2 = (LinearLayout) findViewById(R.id.row2_layout);
        mLableTv2 = (TextView) findViewById(R.id.text2_lable);
        mReduceButton2 = (Button) findViewById(R.id.button2_reduce);
        mValueEdit2 = (EditText) findViewById(R.id.edit2_value);
        mIncreaseButton2 = (Button) findViewById(R.id.button2_increase);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking only hides the parameter area and keeps the values. getSplitResult
                // then ignores them and splits by the per-order maximum alone.
                mActiveLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mCheckBox.setEnabled(false);// 需要根据当前合约拆单相关属性来重新setEnabled
        mActiveLayout.setVisibility(View.GONE);

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, strategyStr);
        adapter.setDropDownViewResource(R.layout.spinner_select_dialog_checkitem);
        mStrategySp.setAdapter(adapter);
        mStrategySp.setOnItemSelectedListener(itemSelectedListener);

        mReduceButton.setOnClickListener(clickListener);
        // With the edit boxes disabled, the user changes values only through the plus and minus
        // buttons, whose handlers keep them inside the limits.
        mValueEdit.setEnabled(false);
        mIncreaseButton.setOnClickListener(clickListener);

        mReduceButton2.setOnClickListener(clickListener);
        mValueEdit2.setEnabled(false);
        mIncreaseButton2.setOnClickListener(clickListener);
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 先缓存当前数据
            cacheCurrent();
            // 更新视图
            resetView(position);
            // 设置当前拆单策略
            currentSplitStrategy = position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * 更新视图
     */
    private void resetView(int strategyPosition) {
        // Reads the cache that resetData seeds, looked up by the current property flag and then by
        // position.
        CacheEntry cache = caches.get(isShiJiaEntrustProp).get(strategyPosition);
        String value, value2;
        value = cache.value;
        value2 = cache.value2;

        mValueEdit.setText(value);
        // Fixed size takes a single parameter, so the second row is hidden for position 0.
        mRowLayout2.setVisibility(strategyPosition == 0 ? View.GONE : View.VISIBLE);
        mValueEdit2.setText(value2);

        //[if 数量递减]
        if (strategyPosition == 1) {
            mLableTv2.setText("递减数量");
        }
        //[elseif 区间随机]
        else if (strategyPosition == 2) {
            mLableTv2.setText("单笔下限");
        }

        // Text that does not parse converts to 0 here.
        resetButton(strategyPosition, convertInt(value), convertInt(value2));
    }

    /**
     * 根据参数，决定[加][减]按钮状态
     *
     * @param strategyPosition 策略
     * @param value            参数1
     * @param value2           参数2
     */
    private void resetButton(int strategyPosition, int value, int value2) {
        //[if 固定数量]
        if (strategyPosition == 0) {
            // For fixed size with limits 100 and 10, plus hides at 100 and minus hides at 10.
            mIncreaseButton.setVisibility((value == getMaxValue()) ? View.INVISIBLE : View.VISIBLE);
            mReduceButton.setVisibility((value == getMinValue()) ? View.INVISIBLE : View.VISIBLE);
        }
        //[else 数量递减 区间随机]
        else {
            // The two-parameter strategies keep parameter 1 at least one above parameter 2. When
            // the gap is exactly 1 (for example 11 and 10), both minus on row 1 and plus on row 2
            // are hidden.
            int v = value - value2;
            mIncreaseButton.setVisibility((value == getMaxValue()) ? View.INVISIBLE : View.VISIBLE);
            mReduceButton.setVisibility(v == 1 ? View.INVISIBLE : View.VISIBLE);
            mIncreaseButton2.setVisibility((v == 1) ? View.INVISIBLE : View.VISIBLE);
            mReduceButton2.setVisibility((value2 == getMinValue()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int currentStrategyPosition = mStrategySp.getSelectedItemPosition();
            int reduce1 = convertInt(mValueEdit.getText().toString());//参数1-[减]
            int increase1 = reduce1;//参数1-[加]
            // Fixed size has no second parameter, so the floor is set to min − 1, which makes the
            // check below keep parameter 1 at or above min. With min 10, a press at 10 gives 9, 9
            // > 9 fails, and nothing changes.
            int reduce2 = currentStrategyPosition == 0 ? getMinValue() - 1 : convertInt(mValueEdit2.getText().toString());//参数2-[减]
            int increase2 = reduce2;//参数2-[加]

            //[if 参数1-[减]]
            if (id == R.id.button_reduce) {
                reduce1--;
                // A rejected press leaves both the text and the button visibility unchanged. An
                // accepted press refreshes both.
                if (reduce1 > reduce2) {
                    mValueEdit.setText(String.valueOf(reduce1));
                    resetButton(currentStrategyPosition, reduce1, reduce2);
                }
            }
            //[elseif 参数1-[加]]
            else if (id == R.id.button_increase) {
                increase1++;
                // Parameter 1 never rises above the per-order maximum for the current property.
                if (increase1 <= getMaxValue()) {
                    mValueEdit.setText(String.valueOf(increase1));
                    resetButton(currentStrategyPosition, increase1, reduce2);
                }
            }
            //[elseif 参数2-[减]]
            else if (id == R.id.button2_reduce) {
                reduce2--;
                // Parameter 2 never drops below the per-order minimum.
                if (reduce2 >= getMinValue()) {
                    mValueEdit2.setText(String.valueOf(reduce2));
                    resetButton(currentStrategyPosition, reduce1, reduce2);
                }
            }
            //[elseif 参数2-[加]]
            else if (id == R.id.button2_increase) {
                increase2++;
                // Parameter 2 stays strictly below parameter 1. This matches the floor used for
                // the minus button of row 1.
                if (increase2 < reduce1) {
                    mValueEdit2.setText(String.valueOf(increase2));
                    resetButton(currentStrategyPosition, reduce1, increase2);
                }
            }
        }
    };

    /**
     * 缓存当前数据
     */
    private void cacheCurrent() {
        String value, value2;
        value = mValueEdit.getText().toString();
        // Empty text, as left by clearData, skips caching, so blanks never overwrite the stored
        // values.
        if (Tools.isEmpty(value))
            return;
        //[if 固定数量] 参数2=0
        value2 = currentSplitStrategy == 0 ? "0" : mValueEdit2.getText().toString();
        CacheEntry cache = caches.get(isShiJiaEntrustProp).get(currentSplitStrategy);
        cache.value = value;
        cache.value2 = value2;
    }

    private int convertInt(String original) {
        int ret = 0;
        try {
            // Null, empty or non-numeric text makes valueOf throw. The empty catch then leaves the
            // result at 0.
            ret = Integer.valueOf(original);
        } catch (Exception e) {
        }
        return ret;
    }

    private int getMaxValue() {
        // Both limit getters choose the ShiJia or the ordinary pair by the current flag, and they
        // need splitLimitObject to be non-null.
        return isShiJiaEntrustProp ? splitLimitObject.shiJiaMaxValue : splitLimitObject.normalMaxValue;
    }

    private String getMaxValueStr() {
        return isShiJiaEntrustProp ? splitLimitObject.shiJiaMaxValue + "" : splitLimitObject.normalMaxValue + "";
    }

    private int getMinValue() {
        return isShiJiaEntrustProp ? splitLimitObject.shiJiaMinValue : splitLimitObject.normalMinValue;
    }

    private String getMinValueStr() {
        return isShiJiaEntrustProp ? splitLimitObject.shiJiaMinValue + "" : splitLimitObject.normalMinValue + "";
    }

    private boolean checked() {
        // True only after resetData has accepted a valid limit and before clearData runs.
        return splitLimitObject != null && splitLimitObject.valid && caches != null;
    }

    // ================== 外部接口 ==================

    /**
     * 是否是事加委托属性
     *
     * @param isShiJiaEntrustProp_ 是否是事加委托属性
     */
    public void updateView(boolean isShiJiaEntrustProp_) {
        // Does nothing when the flag is unchanged or no limits are loaded. Otherwise it saves
        // under the old flag, flips the flag, then reloads the same strategy under the new flag.
        if ((isShiJiaEntrustProp == isShiJiaEntrustProp_) || !checked())
            return;
        // 先缓存当前数据
        cacheCurrent();
        // 更新拆单委托属性
        isShiJiaEntrustProp = isShiJiaEntrustProp_;
        // 更新视图
        resetView(mStrategySp.getSelectedItemPosition());
    }

    /**
     * 清除数据
     */
    public void clearData() {
        mCheckBox.setEnabled(false);
        // Unchecking fires the check box listener, which hides the parameter area.
        // isShiJiaEntrustProp keeps its last value.
        mCheckBox.setChecked(false);
        mValueEdit.setText("");
        mValueEdit2.setText("");
        currentSplitStrategy = 0;
        splitLimitObject = null;
        caches = null;
    }

    /**
     * 根据合约变化更新拆单属性
     *
     * @param splitLimitObject_ 拆单限制
     */
    public void resetData(SplitLimit splitLimitObject_) {
        // An invalid limit is ignored, so whatever state already exists stays in place.
        if (!splitLimitObject_.valid)
            return;
        mCheckBox.setEnabled(true);
        splitLimitObject = splitLimitObject_;
        caches = new HashMap<Boolean, HashMap<Integer, CacheEntry>>();
        HashMap<Integer, CacheEntry> cache = null;
        /**
         * [普通委托属性]
         * 固定数量  最大下单量    最小下单量-1
         * 数量递减  最大下单量    最小下单量
         * 区间随机  最大下单量    最小下单量
         */
        isShiJiaEntrustProp = false;
        // The flag is set before each block because the min and max helpers read it. It ends up
        // true. Example: ordinary limits of 100 and 10 seed fixed size with ("100", "9") and the
        // other two strategies with ("100", "10").
        cache = new HashMap<Integer, CacheEntry>();
        cache.put(0, new CacheEntry(0, getMaxValueStr(), (getMinValue() - 1) + ""));
        cache.put(1, new CacheEntry(1, getMaxValueStr(), getMinValueStr()));
        cache.put(2, new CacheEntry(2, getMaxValueStr(), getMinValueStr()));
        caches.put(isShiJiaEntrustProp, cache);
        /**
         * [事加委托属性]
         * 固定数量  最大下单量    最小下单量-1
         * 数量递减  最大下单量    最小下单量
         * 区间随机  最大下单量    最小下单量
         */
        isShiJiaEntrustProp = true;
        cache = new HashMap<Integer, CacheEntry>();
        cache.put(0, new CacheEntry(0, getMaxValueStr(), (getMinValue() - 1) + ""));
        cache.put(1, new CacheEntry(1, getMaxValueStr(), getMinValueStr()));
        cache.put(2, new CacheEntry(2, getMaxValueStr(), getMinValueStr()));
        caches.put(isShiJiaEntrustProp, cache);
        // 更新视图
        currentSplitStrategy = mStrategySp.getSelectedItemPosition();
        resetView(currentSplitStrategy);
    }

    /**
     * 获取拆单结果
     */
    public ArrayList<Integer> getSplitResult(int wtamt) {
        ArrayList<Integer> ret = null;
        // Returns null when no valid limits have been loaded.
        if (!mCheckBox.isEnabled() || !checked())
            return null;
        //[if 不勾选拆单]
        if (!mCheckBox.isChecked()) {
            // When unchecked, the order is split only if it exceeds the maximum, into pieces of
            // maximum size. For example, 250 with maximum 100 gives [100, 100, 50]. At or below
            // the maximum, the result is null.
            if (wtamt > getMaxValue())
                ret = SplitAlgorithms.splitByFixedSizeAlt(wtamt, getMaxValue());
        }
        //[else 勾选拆单]
        else {
            int currentSplitStrategy = mStrategySp.getSelectedItemPosition();
            int value = convertInt(mValueEdit.getText().toString());
            // Values come straight from the boxes rather than the cache. For the random strategy,
            // parameter 1 is passed as the upper bound and parameter 2 as the lower bound.
            int value2 = convertInt(mValueEdit2.getText().toString());
            // [if 固定数量]
            if (currentSplitStrategy == 0)
                ret = SplitAlgorithms.splitByFixedSize(wtamt, value);
            //[elseif 数量递减]
            else if (currentSplitStrategy == 1)
                ret = SplitAlgorithms.splitDecreasing(wtamt, value, value2);
            //[else 区间随机]
            else
                ret = SplitAlgorithms.splitRandom(wtamt, value, value2);
        }
        return ret;
    }

    /**
     * Holds the saved edit-box text for one strategy under one property flag. The values are kept
     * as strings so they can be set back into the boxes unchanged.
     */
    final class CacheEntry {
        int strategy;
        String value;
        String value2;

        public CacheEntry(int strategy, String value, String value2) {
            this.strategy = strategy;
            this.value = value;
            this.value2 = value2;
        }
    }
}
