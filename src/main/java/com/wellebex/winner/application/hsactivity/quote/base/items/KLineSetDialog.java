/*
 * Shows a centered dialog where the user sets three moving-average periods and up to six
 * parameters of one chosen chart indicator, all kept as integers in the application's
 * RuntimeConfig. Each show() clears pending edits, reloads the three MA values, rebuilds the fixed
 * list of fifteen indicators and reselects the remembered position, which fires the selection
 * listener that lays out and fills the parameter spinners from config. Every spinner change is
 * recorded into a key-to-value map. On submit, if every visible value passes
 * NumberUtil.indicatorIslegal, the map is written back to config and the handlers are messaged.
 * setHandlerX must be called before a submit.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.hsinterface.NumberSpinnerValueChangeListener;
import com.wellebex.winner.application.hsactivity.base.items.NumberSpinner;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.KlineIndex;
import com.wellebex.winner.tools.NumberUtil;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * K线配置选项，从系统“运行参数”中抽取
 */
public class KLineSetDialog extends Dialog {

    /**
     * Wires every view to one of three shared listeners. The six parameter spinners sit in an
     * array so that array index i matches index i of the selected indicator's key and text lists.
     * initProperty() then fixes the window size once, at construction.
     */
    public KLineSetDialog(Context context) {
        super(context, R.style.centerDialog);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the inflate and set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View viewLayout = getLayoutInflater().inflate(R.layout.quote_kline_set_view, null);
        setContentView(viewLayout);
        titleTextView = (TextView) viewLayout.findViewById(R.id.dialog_title);

        maFirstSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_first);
        maFirstSpinner.setText(R.string.kline_set_ma_1);
        maFirstSpinner.setNumberSpinnerValueChangeListener(valueChangeListener);
        maSecondSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_second);
        maSecondSpinner.setText(R.string.kline_set_ma_2);
        maSecondSpinner.setNumberSpinnerValueChangeListener(valueChangeListener);
        maThirdSpinner = (NumberSpinner) findViewById(R.id.kline_set_ma_third);
        maThirdSpinner.setText(R.string.kline_set_ma_3);
        maThirdSpinner.setNumberSpinnerValueChangeListener(valueChangeListener);
        ixSpinner = (Spinner) viewLayout.findViewById(R.id.kline_set_ix_spinner);
        ixSpinner.setOnItemSelectedListener(itemSelectedListener);
        Button submit = (Button) viewLayout.findViewById(R.id.submit_setting);
        submit.setOnClickListener(setClickListener);
        ixAyNSpinner = new NumberSpinner[6];
        ixAyNSpinner[0] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_1);
        ixAyNSpinner[1] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_2);
        ixAyNSpinner[2] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_3);
        ixAyNSpinner[3] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_4);
        ixAyNSpinner[4] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_5);
        ixAyNSpinner[5] = (NumberSpinner) viewLayout.findViewById(R.id.kline_set_ix_6);
        ixAyNSpinner[0].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixAyNSpinner[1].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixAyNSpinner[2].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixAyNSpinner[3].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixAyNSpinner[4].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixAyNSpinner[5].setNumberSpinnerValueChangeListener(valueChangeListener);
        ixParamLayout1 = (LinearLayout) viewLayout.findViewById(R.id.kline_set_ix_param_1);
        ixParamLayout2 = (LinearLayout) viewLayout.findViewById(R.id.kline_set_ix_param_2);
        noDataLayout = (LinearLayout) viewLayout.findViewById(R.id.kline_set_no_param);
        initProperty();
    }

    @Override
    public void setTitle(int titleResId) {
        // The title goes into the layout's own TextView, since the window title bar was removed in
        // the constructor.
        titleTextView.setText(titleResId);
        titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Dropping pending edits here stops values changed in an earlier session that was
        // dismissed without submit from being saved by the next submit. initData runs before
        // super.show() so the spinners already hold config values when first drawn.
        keyValues.clear();
        initData();
        super.show();
    }

    /**
     * Codes sent as arg1 of the what=9995 message built by sendXRMessage.
     */
    public static final int XR_FORWARD = 0;
    public static final int XR_BACK = 1;
    public static final int XR_MARK = 2;
    public static final int XR_CANCEL = 3;

    private android.view.View.OnClickListener setClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.submit_setting://提交设置
                    // Nothing is saved and the dialog stays open when any visible value fails the
                    // check.
                    if (islegal()) {
                        //保存现有的设定值
                        if (keyValues != null) {
                            // Writes every key changed since the dialog was last shown, including
                            // keys of indexes other than the one now selected. Each value is
                            // stored as its string form.
                            Iterator iter = keyValues.entrySet().iterator();
                            RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                Object key = entry.getKey();
                                Object val = entry.getValue();
                                config.setConfig(key.toString(), val.toString());
                            }
                        }
                        // mHandlerX is used without a null check, so it must be set by now. arg1
                        // carries the selected position and obj that indicator's name, while what
                        // stays 0.
                        Message msg = new Message();
                        msg.arg1 = currentPostion;
                        msg.obj = ayKlineIndex.get(currentPostion).getIndexName();
                        mHandlerX.sendMessage(msg);
                        KLineSetDialog.this.dismiss();
                        // mHandler is optional. It gets what=9994 with curName, the name of the
                        // last indicator picked in the selector.
                        if (mHandler != null) {
                            Message message = new Message();
                            message.obj = curName;
                            message.what = 9994;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        Toast.makeText(getContext(), "输入参数超出最小值:2, 请重新输入参数", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 单个历史值的容器
     */
    private HashMap<String, Integer> keyValues = new HashMap<String, Integer>();
    /**
     * Scratch fields for the listener below; they hold only the most recent change.
     */
    private String key = null;
    private int value = 0;
    private NumberSpinnerValueChangeListener valueChangeListener = new NumberSpinnerValueChangeListener() {

        @Override
        public void onChanged(NumberSpinner view) {

            // A parameter spinner's key depends on which indicator is selected at the moment it
            // changes. For example, if the selected indicator has keys [a, b, c], a change on
            // kline_set_ix_2 is recorded under b.
            List<String> keys = null;
            if (ayKlineIndex != null) {
                keys = ayKlineIndex.get(ixSpinner.getSelectedItemPosition()).getKeys();
            }
            switch (view.getId()) {
                case R.id.kline_set_ma_first:
                    key = "kline_set_ma1";
                    break;
                case R.id.kline_set_ma_second:
                    key = "kline_set_ma2";
                    break;
                case R.id.kline_set_ma_third:
                    key = "kline_set_ma3";
                    break;
                case R.id.kline_set_ix_1:
                    key = keys != null ? keys.get(0) : null;
                    break;
                case R.id.kline_set_ix_2:
                    key = keys != null ? keys.get(1) : null;
                    break;
                case R.id.kline_set_ix_3:
                    key = keys != null ? keys.get(2) : null;
                    break;
                case R.id.kline_set_ix_4:
                    key = keys != null ? keys.get(3) : null;
                    break;
                case R.id.kline_set_ix_5:
                    key = keys != null ? keys.get(4) : null;
                    break;
                case R.id.kline_set_ix_6:
                    key = keys != null ? keys.get(5) : null;
                    break;
            }


            value = (int) view.getValue();
            // Only the latest value per key is kept. The map is cleared on each show(), so it
            // builds up until submit.
            keyValues.put(key, value);


        }
    };

    /**
     * Index into ayKlineIndex of the last indicator that had both keys and texts. It survives
     * across shows, is reselected by initData, and can be set from outside through
     * setCurrentPostion.
     */
    private int currentPostion = 0;
    private String curName = "成交量";
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // ayKlineIndex is null until the first initData, so a selection event before then does
            // nothing.
            if (ayKlineIndex == null || ayKlineIndex.size() == 0) {
                return;
            }

            KlineIndex selectKlineIndex = ayKlineIndex.get(position);

            // curName changes even when keys or texts are null, while currentPostion and the
            // layout below change only when both lists are present.
            curName = selectKlineIndex.getIndexName();

            List<String> keys = selectKlineIndex.getKeys();
            List<String> texts = selectKlineIndex.getTexts();

            if (keys != null && texts != null) {
                currentPostion = position;

                // Zero keys shows the no-parameter panel, one to three keys show only the first
                // row, and four or more show both rows. For example, three keys give row one only
                // and five keys give both rows.
                if (keys.size() < 1) {
                    ixParamLayout1.setVisibility(View.GONE);
                    ixParamLayout2.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else if (keys.size() < 4) {
                    ixParamLayout1.setVisibility(View.VISIBLE);
                    ixParamLayout2.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    ixParamLayout1.setVisibility(View.VISIBLE);
                    ixParamLayout2.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }

                RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();

                // Spinners past the key count become INVISIBLE rather than GONE, so they keep
                // their space. islegal skips them because it checks only VISIBLE spinners. For
                // example, with four keys, spinners 0 to 3 get texts and config values and
                // spinners 4 and 5 are hidden.
                for (int i = 0; i < ixAyNSpinner.length; i++) {
                    if (i < keys.size()) {
                        ixAyNSpinner[i].setVisibility(View.VISIBLE);
                        ixAyNSpinner[i].setText(texts.get(i));
                        // Values are read from config, not from keyValues.
                        ixAyNSpinner[i].setValue(config.getConfigInt(keys.get(i)));
                    } else {
                        ixAyNSpinner[i].setVisibility(View.INVISIBLE);
                    }
                }

                int index = currentPostion;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    private TextView titleTextView;
    private LinearLayout ixParamLayout1;
    private LinearLayout ixParamLayout2;
    private LinearLayout noDataLayout;
    /**
     * Packs the picked date as year*10000 + month*100 + day. DatePicker months start at 0, hence
     * the +1, so monthOfYear 0 and day 9 add 109 to year*10000.
     */
    private DatePickerDialog.OnDateSetListener xrDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            int date = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
            // Reports the date under XR_MARK and then closes the dialog.
            sendXRMessage(XR_MARK, date);
            KLineSetDialog.this.dismiss();
        }
    };
    private NumberSpinner maFirstSpinner;
    private NumberSpinner maSecondSpinner;
    private NumberSpinner maThirdSpinner;
    private NumberSpinner[] ixAyNSpinner;
    private Spinner ixSpinner;
    /**
     * Rebuilt on every show and null before the first one, which both listeners check for.
     */
    private List<KlineIndex> ayKlineIndex;


    /**
     * 初始化dialog的属性数据
     */

    private void initData() {

        // The three MA spinners always start from the saved config values, not from anything
        // edited earlier.
        RuntimeConfig config = WinnerApplication.getInstance().getRuntimeConfig();
        int ma = config.getConfigInt("kline_set_ma1");
        maFirstSpinner.setValue(ma);
        ma = config.getConfigInt("kline_set_ma2");
        maSecondSpinner.setValue(ma);
        ma = config.getConfigInt("kline_set_ma3");
        maThirdSpinner.setValue(ma);

        // The list is fixed and its order defines the positions stored in currentPostion and sent
        // as arg1 on submit.
        ayKlineIndex = new ArrayList<KlineIndex>(15);
        ayKlineIndex.add(KlineIndex.getKlineIndex("成交量", "成交量"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("MACD", "MACD"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("RSI", "RSI"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("WR", "WR"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("KDJ", "KDJ"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("PSY", "PSY"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("BIAS", "BIAS"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("BOLL", "BOLL"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("DMA", "DMA"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("ASI", "ASI"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("VR", "VR"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("OBV", "OBV"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("DMI", "DMI"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("VOL", "VOL"));
        ayKlineIndex.add(KlineIndex.getKlineIndex("CCI", "CCI"));

        // Names are added in list order, so adapter position n is ayKlineIndex element n.
        List<CharSequence> ixDataArray = new ArrayList<CharSequence>(ayKlineIndex.size());
        for (KlineIndex kindex : ayKlineIndex) {
            ixDataArray.add(kindex.getIndexName());
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                getContext(), R.layout.spinner_item_mktbuy, ixDataArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ixSpinner.setAdapter(adapter);
        // Reselecting the remembered position lets the item-selected listener lay out and fill the
        // parameter spinners for it.
        ixSpinner.setSelection(currentPostion);
    }

    /**
     * Checks the visible parameter spinners first and returns false at the first one that fails,
     * then requires all three MA values to pass. Hidden spinners are never checked, so stale
     * values in them cannot block a submit.
     */
    private boolean islegal() {
        boolean legal = false;
        for (int i = 0; i < ixAyNSpinner.length; i++) {
            if (ixAyNSpinner[i].getVisibility() == View.VISIBLE) {
                if (NumberUtil.indicatorIslegal(ixAyNSpinner[i].getValue()) == false) {
                    return legal;
                }
            }
        }

        if (NumberUtil.indicatorIslegal(maFirstSpinner.getValue()) &&
                NumberUtil.indicatorIslegal(maSecondSpinner.getValue()) &&
                NumberUtil.indicatorIslegal(maThirdSpinner.getValue())) {

            legal = true;
        }
        return legal;
    }

    /**
     * int 年*10000+月*100+日
     */
    private void sendXRMessage(int xr, int date) {
        // Does nothing without mHandler. Otherwise it sends what=9995 with the code in arg1 and
        // the packed date in arg2.
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = 9995;
            msg.arg1 = xr;
            msg.arg2 = date;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Lets a touch outside the dialog cancel it, centers the window, and makes it as wide as the
     * display minus Tool.dpToPx(10). For example, if that gives 30 on a 1080-pixel-wide display,
     * the width is 1050. x and y of 0 mean no offset from the centered position.
     */
    protected void initProperty() {
        this.setCanceledOnTouchOutside(true);

        WindowManager winManage = this.getWindow().getWindowManager();
        Display winDisplay = winManage.getDefaultDisplay();
        int winWeight = winDisplay.getWidth();//获取屏幕的宽度

        Window window = KLineSetDialog.this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = 0;
        int margin = Tool.dpToPx(10);
        wl.width = winWeight - margin;

        wl.gravity = Gravity.CENTER;//dialog在屏幕中居中显示
        window.setAttributes(wl);

    }

    /**
     * mHandler is optional and null-checked. mHandlerX is required by the submit path.
     */
    private Handler mHandler;
    private Handler mHandlerX;

    /**
     * 设置指定的handler
     */
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setHandlerX(Handler handlerX) {
        this.mHandlerX = handlerX;
    }

    public int getCurrentPostion() {
        return currentPostion;
    }

    /**
     * Takes effect at the next show, when initData selects this position.
     */
    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

}
