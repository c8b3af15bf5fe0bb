/*
 * Shows a quote header for one stock (name, code, latest price and change ratio), plus two
 * alternate panels that display values handed in for a focused point on a time-share or K-line
 * chart. setCodeInfo stores the stock, adjusts which labels show for its type and requests quote
 * fields. The reply arrives on mHandler, which scales the prices, records the previous close and
 * calls setData. After that first reply, setAutoPushData sends pushed prices through the same
 * setData path. setPressData switches between the default header and the focus panels, and pauses
 * push updates while the time-share panel is shown.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ColorUtils;
import com.wellebex.winner.tools.HsHandler;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明 普通股票对象信息视图的显示
 */
public class QuoteObjectStockView extends LinearLayout {

    /** 指数名称 */
    private TextView object_name;
    /** 指数代码 */
    private TextView object_code;
    /** 现价 */
    private TextView object_new_price;
    /** 总体涨幅 */
    private TextView object_rise_ratio;

    /**
     * Set by setCodeInfo; requestData, the reply handler and setAutoPushData all read it, so
     * setCodeInfo must run before any of them.
     */
    private Stock codeInfo;
    /** 昨收 */
    private float preClosePrice = -1;

    /**
     * Stays false until the first field reply for this stock has been handled, so pushed prices
     * are ignored until a previous close is known.
     */
    private boolean requestDataReturn = false;

    //**************kline************
    /** K线压力看开盘 */
    private TextView kline_open;
    /** K线压力看最高 */
    private TextView kline_high;
    /** K线压力最低 */
    private TextView kline_low;
    /** K线压力看收盘 */
    private TextView kline_colse;
    /** K线压力看涨幅 */
    private TextView kline_up_down;
    /** K线压力看时间 */
    private TextView kline_time;
    /** kline进来的焦点压力 */
    private LinearLayout klineFocusLayout;

    private LinearLayout fenshiFocusLayout;
    private TextView fenshi_time;
    private TextView fenshi_price;
    private TextView fenshi_up_down_persent;
    private TextView fenshi_amount;
    private TextView fenshi_average_price;
    /**
     * Price format chosen for the stock in setCodeInfo; setData needs it to be set before it
     * formats any price.
     */
    private DecimalFormat df;
    private List<CodeInfo> autoPushCodeList;
    private View defaultLayout;

    /**
     * Divisor applied to raw field prices. It starts at 1000 and is replaced by the unit in a
     * reply's option info when that unit is nonzero, and the last such value is kept for later
     * replies.
     */
    private int optionUnit = 1000;
    /**
     * Cleared while the time-share focus panel is shown and set again when the default header
     * comes back; setAutoPushData skips updates while it is false.
     */
    private boolean needAuto = true;
    private String currentTime = "";

    public QuoteObjectStockView(Context context) {
        super(context);
        init();
    }

    public QuoteObjectStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造方法入口
     */
    private void init() {
        autoPushCodeList = new ArrayList<CodeInfo>();
        inflate(getContext(), R.layout.stock_object_view, this);
        defaultLayout = findViewById(R.id.default_layout);
        // Setting a listener makes the default layout clickable, so taps on it are consumed there
        // instead of reaching views underneath.
        defaultLayout.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            }
        });
        klineFocusLayout = (LinearLayout) findViewById(R.id.kline_foucus_layout);
        object_name = (TextView) findViewById(R.id.stock_name);
        object_code = (TextView) findViewById(R.id.stock_code);
        object_new_price = (TextView) findViewById(R.id.new_price);
        object_rise_ratio = (TextView) findViewById(R.id.up_down_persent);

        Button close = (Button) findViewById(R.id.close);

        kline_open = (TextView) findViewById(R.id.kline_open);
        kline_high = (TextView) findViewById(R.id.kline_high);
        kline_low = (TextView) findViewById(R.id.kline_low);
        kline_colse = (TextView) findViewById(R.id.kline_close);
        kline_up_down = (TextView) findViewById(R.id.kline_up_down_persent);
        kline_time = (TextView) findViewById(R.id.kline_time);

        fenshiFocusLayout = (LinearLayout) findViewById(R.id.fenshi_foucus_layout);
        fenshi_price = (TextView) findViewById(R.id.fenshi_price);
        fenshi_up_down_persent = (TextView) findViewById(R.id.fenshi_up_down_persent);
        fenshi_amount = (TextView) findViewById(R.id.fenshi_amount);
        fenshi_average_price = (TextView) findViewById(R.id.fenshi_average_price);
        fenshi_time = (TextView) findViewById(R.id.fenshi_time);

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the view was created with an Activity context; any other context type
                // makes this cast throw.
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });
    }

    /**
     * 设置现在的股票
     * @param codeInfo 股票信息
     */
    public void setCodeInfo(Stock codeInfo) {
        this.codeInfo = codeInfo;
        object_code.setText("(" + codeInfo.getCode() + ")");
        // The format depends on the stock's code info and is used later by setData for the price
        // text.
        df = QuoteSimpleInitPacket.getDecimalFormat(codeInfo.getCodeInfo());
        autoPushCodeList.add(this.codeInfo.getCodeInfo());
        //恒生指数或者国企指数成交额不需要显示
        if (Tool.isHKIndex(codeInfo.getCodeType())) {
            // For codes that Tool.isHKIndex accepts, the time-share amount label and its value are
            // hidden.
            findViewById(R.id.fenshi_amount_label).setVisibility(View.GONE);
            fenshi_amount.setVisibility(View.GONE);
        }

        final TextView average_price_tv = (TextView) findViewById(R.id.fenshi_average_price_tv);
        // Codes that Tool.isLeadTrend accepts keep the average-price row but relabel it; other
        // index codes hide both the row label and its value.
        if (Tool.isLeadTrend(codeInfo.getCodeInfo())) {
            ((TextView) findViewById(R.id.fenshi_average_price_tv)).setText("领先");
        } else if (Tool.isIndex(codeInfo.getCodeInfo().getCodeType()) || Tool.isHKIndex(codeInfo.getCodeInfo().getCodeType())) {
            average_price_tv.setVisibility(View.GONE);
            fenshi_average_price.setVisibility(View.GONE);
        }

        // The request is sent last, after the formatter and the visibility are set, because the
        // reply path uses them.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Each call sends a fresh request for the five listed field IDs. The reply comes back to
        // mHandler, which reads fields 49, 1, 2, 77 and 117 from it.
        ArrayList<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
        codeInfos.add(codeInfo.getCodeInfo());
        RequestAPI.requestHSFields(codeInfos, new byte[] { 49, 1, 2, 77, 117 }, mHandler, null);
    }

    /**
     * 设置报价推送的数据信息
     * @param rtdAutoPacket 报价推送的数据信息对象
     */
    public void setAutoPushData(QuoteRtdAutoPacket rtdAutoPacket) {
        // Three conditions must all hold: the first field reply has arrived, push updates are not
        // paused, and the packet accepts this stock's code. The name is passed as null so the
        // displayed name stays unchanged, and the stored previous close is reused.
        if (requestDataReturn && needAuto && rtdAutoPacket.setAnsCodeInfo(codeInfo.getCodeInfo())) {
            setData(null, rtdAutoPacket.getNewPrice(), preClosePrice);
        }
    }

    /**
     * 具体现价的设置
     * @param name 股票名
     * @param newPrice 当前价
     * @param preClosePrice 昨收价
     */
    private void setData(final String name, final float newPrice, final float preClosePrice) {
        // The update is posted to mHandler so the view changes run on the thread that owns that
        // handler, whichever thread calls this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A previous close of -1 means no reply has set it yet, and nothing is drawn.
                if (preClosePrice != -1) {
                    if (!TextUtils.isEmpty(name)) {
                        object_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Tool.getFormatEngTextSize(18, 5, name));
                        object_name.setText(name);
                    }

                    String newPriceStr = df.format(newPrice);
                    int color = ColorUtils.getColor(newPrice, preClosePrice);
                    object_new_price.setText(newPriceStr);
                    object_new_price.setTextColor(color);

                    /** 涨幅的计算 */
                    String rise_ratio = "0.00%";
                    // The ratio is computed only when QuoteTool.isFloatZero rejects the previous
                    // close and the new price is nonzero; otherwise 0.00% is shown. Example: a new
                    // price of 10.5 against 10 gives (0.5 × 100) / 10 = 5, shown as "+", then 5
                    // formatted by DECIMALFORMAT_2, then "%". A fall to 9.5 gives -5 with no added
                    // sign, since the minus comes from the format.
                    if (!QuoteTool.isFloatZero(preClosePrice) && newPrice != 0) {
                        String sign = "";
                        if (newPrice - preClosePrice > 0) {
                            sign = "+";
                        }
                        rise_ratio = sign + QuoteSimpleInitPacket.DECIMALFORMAT_2.format(((newPrice - preClosePrice) * 100) / preClosePrice) + "%";
                    }

                    object_rise_ratio.setText(rise_ratio);
                    object_rise_ratio.setTextColor(color);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action goes to the default handling; the switch has no other case.
        switch (event.getAction()) {
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 设置kline的焦点
     */
    private void setKlineFoucusData(Bundle bundle) {
        // Colors are read with Bundle.getInt, which yields 0 when a key is missing.
        kline_open.setText(bundle.getString("openPrice"));
        kline_open.setTextColor(bundle.getInt("openPriceColor"));

        kline_high.setText(bundle.getString("maxPrice"));
        kline_high.setTextColor(bundle.getInt("maxPriceColor"));

        kline_low.setText(bundle.getString("minPrice"));
        kline_low.setTextColor(bundle.getInt("minPriceColor"));

        kline_colse.setText("" + bundle.getString("closePrice"));
        kline_colse.setTextColor(bundle.getInt("closePriceColor"));

        kline_up_down.setText(bundle.getString("range"));
        kline_up_down.setTextColor(bundle.getInt("rangeColor"));

        String time = bundle.getString("time");
        String formattedTime = "";
        // An eight-character time is split 4-2-2 with dashes, so "12345678" becomes "1234-56-78";
        // any other value, including an empty one, is shown unchanged.
        if (!TextUtils.isEmpty(time) && time.length() == 8) {
            formattedTime += time.substring(0, 4);
            formattedTime += "-";
            formattedTime += time.substring(4, 6);
            formattedTime += "-";
            formattedTime += time.substring(6, 8);
        } else {
            formattedTime = time;
        }

        kline_time.setText(formattedTime);
        // Shows only the K-line panel. This method sets the visibility itself, unlike
        // setFenshiFoucusData.
        defaultLayout.setVisibility(View.GONE);
        fenshiFocusLayout.setVisibility(View.GONE);
        klineFocusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置Fenshi焦点的数据
     * @param bundle 焦点数据
     */
    private void setFenshiFoucusData(Bundle bundle) {
        // Only fills the time-share panel's text and colors, and setPressData makes the panel
        // visible. The amount keeps its current color.
        fenshi_price.setText(bundle.getString("fenshi_price"));
        fenshi_price.setTextColor(bundle.getInt("fenshi_price_color"));

        fenshi_up_down_persent.setText(bundle.getString("fenshi_up_down_persent"));
        fenshi_up_down_persent.setTextColor(bundle.getInt("fenshi_up_down_persent_color"));

        fenshi_amount.setText(bundle.getString("fenshi_amount"));

        fenshi_average_price.setText(bundle.getString("fenshi_average_price"));
        fenshi_average_price.setTextColor(bundle.getInt("fenshi_average_price_color"));
        fenshi_time.setText(bundle.getString("fenshi_time"));
    }

    /**
     * 设置焦点图的数据和相应的隐藏显示
     * @param message 消息
     */
    public void setPressData(Message message) {

        // Message codes work as follows. 987 shows the time-share panel and pauses push updates.
        // 9997 shows the K-line panel without touching needAuto. 9998 hides the K-line panel, and
        // any other code hides the time-share panel. Those last two also restore the default
        // header, resume pushes and request fresh fields so the header is current again.
        if (message.what == 987) {
            needAuto = false;
            fenshiFocusLayout.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.GONE);
            setFenshiFoucusData(message.getData());
        } else if (message.what == 9997) {
            setKlineFoucusData(message.getData());
        } else if (message.what == 9998) {
            klineFocusLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
            needAuto = true;
            requestData();
        } else {
            fenshiFocusLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.VISIBLE);
            needAuto = true;
            requestData();
        }
    }

    /**
     * Lets a caller show or hide the time-share panel directly, without changing needAuto or the
     * default header.
     */
    public void setFenshiFocusLayoutVisibility(int visibility) {
        fenshiFocusLayout.setVisibility(visibility);
    }

    /**
     * Handles the field reply; only function ID 1039 is acted on, and other events fall through.
     */
    private Handler mHandler = new HsHandler() {
        @Override
        public void hsHandleMessage(Message msg) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            switch (event.getFunctionId()) {
                case 1039:
                    QuoteHsFieldsPacket quoteFieldsPacket = new QuoteHsFieldsPacket(event.getMessageBody());
                    // The packet is used only when it carries answer data and setCurrentStock
                    // accepts this stock's code.
                    if (quoteFieldsPacket != null && quoteFieldsPacket.getAnsDataObj() != null
                            && quoteFieldsPacket.setCurrentStock(codeInfo.getCodeInfo())) {

                        OptionInfo optionInfo = (OptionInfo) quoteFieldsPacket.getFieldData((byte) 117);
                        // A zero unit is ignored so the divisions below never divide by zero; the
                        // previous unit stays.
                        if (optionInfo.getOptionUnit() != 0) {
                            optionUnit = optionInfo.getOptionUnit();
                        }

                        // Raw values are parsed from their text and divided by the unit; for
                        // example, 12345 with a unit of 1000 gives 12.345.
                        float newPrice = (Float.parseFloat(quoteFieldsPacket.getFieldData((byte) 49).toString()))
                                / optionUnit;
                        preClosePrice = (Float.parseFloat(quoteFieldsPacket.getFieldData((byte) 2).toString()))
                                / optionUnit;
                        // For codes that Tool.isStockOption or Tool.isFutures accepts, the
                        // previous close comes from field 77 instead of field 2.
                        if (Tool.isStockOption(codeInfo.getCodeType()) || Tool.isFutures(codeInfo.getCodeType())) {
                            preClosePrice = (Float.parseFloat(quoteFieldsPacket.getFieldData((byte) 77).toString()))
                                    / optionUnit;
                        }

                        // Set before setData so push updates are accepted from now on. Field 1's
                        // text is passed as the display name.
                        requestDataReturn = true;
                        setData(quoteFieldsPacket.getFieldData((byte) 1).toString(), newPrice, preClosePrice);
                    }
                    break;
            }
        }

        // Errors are ignored, and the header keeps whatever it showed before.
        @Override
        public void errorResult() {

        }
    };

}
