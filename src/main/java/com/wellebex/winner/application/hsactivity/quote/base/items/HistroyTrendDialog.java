/*
 * Shows a single day's historical intraday trend in a ColligateFenshiView, with previous and next
 * buttons. The dialog does not load data itself: each request posts message 9996 to the handler
 * given to setHandler, with arg1 set to a relative day offset, and a returned packet is passed to
 * setHistroyTrendData for drawing. show() first asks for offset 0. setStock and setHandler must be
 * called before show, because without a handler no request is sent and drawing needs the stock
 * copy.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

public class HistroyTrendDialog extends Dialog {

    /**
     * Previous sends offset -1 and next sends +1.
     */
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.histroy_trend_prev:
                    requestHistroyTrend(-1);
                    break;
                case R.id.histroy_trend_next:
                    requestHistroyTrend(1);
                    break;
            }
        }
    };
    private Stock mStock;
    private ColligateFenshiView fenshiView;
    /**
     * 当前的日历
     */
    private long currentDate = -1;
    private boolean isLeadJug = false;
    private TextView mDateTV;
    private Handler mHandler;

    public HistroyTrendDialog(Context context) {
        super(context, R.style.menuDialog);
        View view = getLayoutInflater().inflate(R.layout.quote_histroy_trend_view, null);
        setContentView(view);

        view.findViewById(R.id.histroy_trend_prev).setOnClickListener(btnClickListener);
        view.findViewById(R.id.histroy_trend_next).setOnClickListener(btnClickListener);
        mDateTV = (TextView) view.findViewById(R.id.date_tv);
        fenshiView = (ColligateFenshiView) view.findViewById(R.id.fenshi_view);
        fenshiView.setHistroyTrend(true);
        initProperty();
    }

    @Override
    public void show() {
        requestHistroyTrend(0);
        super.show();
    }

    /**
     * In landscape the dialog takes the screen height minus 60dp and a 10dp margin. In portrait
     * the screen width is used for the height, so at density 3 on a 1080x1920 screen it becomes
     * 1080-180-30=870 high and 1050 wide.
     */
    private void initProperty() {
        // 设置点击窗口外小时，则窗口取消
        setCanceledOnTouchOutside(true);
        // 设置window属性
        WindowManager winManage = getWindow().getWindowManager();
        Display winDisplay = winManage.getDefaultDisplay();
        int winWeight = winDisplay.getWidth();
        int winHeight = winDisplay.getHeight();

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        int margin = Tool.dpToPx(10);
        if (winWeight > winHeight) {
            wl.height = winHeight - Tool.dpToPx(60) - margin;
            wl.width = winWeight - margin;
        } else {
            wl.height = winWeight - Tool.dpToPx(60) - margin;
            wl.width = winWeight - margin;
        }

        // 设置显示位置
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Copies only the code info, last price and previous close into a new Stock, so the later
     * previous-close overwrite does not touch the caller's object.
     */
    public void setStock(Stock stock) {
        if (fenshiView != null) {
            mStock = new Stock();
            mStock.setCodeInfo(stock.getCodeInfo());
            mStock.setNewPrice(stock.getNewPrice());
            mStock.setPrevClosePrice(stock.getPrevClosePrice());
            fenshiView.setStock(mStock);
        }
    }

    public void requestHistroyTrend(int index) {
        if (mHandler != null) {
            // Dropping any pending 9996 message first means rapid taps leave only the latest
            // offset queued.
            mHandler.removeMessages(9996);
            Message msg = new Message();
            msg.what = 9996;
            msg.arg1 = index;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * A positive date stores the date, updates the previous close and draws the packet. A date of
     * zero or less clears the chart and keeps the old date on the label. The label update is
     * posted to the handler, and the chart redraw uses postInvalidate.
     */
    public void setHistroyTrendData(QuoteHisTrendPacket ansHisTrendPacket) {
        final long date = ansHisTrendPacket.getDate();
        if (Tool.isLeadTrend(ansHisTrendPacket.getAnsInfo())) {
            isLeadJug = true;
        } else {
            isLeadJug = false;
        }
        if (date > 0) {
            currentDate = date;
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (date <= 0) {
                        fenshiView.clear();
                    }
                    mDateTV.setText(String.valueOf(currentDate));
                }
            });
        }
        if (date > 0) {
            mStock.setPrevClosePrice(ansHisTrendPacket.getPreClosedPrice());
            fenshiView.setHistroyTrendData(ansHisTrendPacket, mStock.getCodeInfo(), isLeadJug);
            fenshiView.postInvalidate();
        }
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long date) {
        this.currentDate = date;
    }
}
