package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRangDayKLinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.hk.QuoteSimpleXRHK;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.base.items.HistroyTrendDialog;
import com.wellebex.winner.application.hsactivity.quote.base.items.KLineSetDialog;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateComponent;
import com.wellebex.winner.data.runtimeconfig.RuntimeConfig;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.network.MacsNetManager;
import com.bridelia.event.R;
import java.util.List;

/**
 * <p>
 * Title:K线图视图<br>
 * </p>
 */
public class KlineView extends View implements ColligateComponent {
    public enum PaintType {
        NORMAL, SHAPE
    }
    public interface CursorShowListener {
        void onCusorShow(boolean show);
    }

    /** 数据引用 */
    private QuoteRangDayKLinePacket quoteRangDayKLinePacket;

    /** 数据引用（复权因子） */
    private QuoteSimpleXR quoteSimpleXR;

    /** 数据引用（复权因子---港股） */
    private QuoteSimpleXRHK quoteSimpleXRHK;
    /** 数据引用 */
    private QuoteKlinePacket quoteKlinePacket;

    /** 区域的高度(K线部分，不含下部指标) */
    private int klineAreaHeight;

    private Handler klineHandler;
    private LinearLayout mFunctionButtons;

    /** 下部指标类型 */
    private int zhibiaoType;

    private int zhibiaoHeight;

    private boolean hasShowAmount = false;

    private boolean isLand;

    public boolean isDrawIn = false;

    private int mLeftNumWidth;

    private boolean doublePoint;

    private boolean isAddSmallLarge;

    private KLineSetDialog kLineSetDialog;

    private HistroyTrendDialog histroyTrendDialog;

    private float capitalization;
    private Handler msgHandler;

    private CursorShowListener cursorShowListener;

    private float width;

    private float zhibiaox;

    private float zhibiaoy;
    public static final Typeface REGULAR_TEXT_FONT = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    private short mPeriod;
    private Context mContext;
    private boolean mLock;
    private Stock mStock;
    private float klinex;
    private float klineWidth;
    private int kliney;
    public Handler macdHandler;

    /**
     * k线图上每屏最多显示的天数
     */
    private int klineCountPerScreen;
    /** 单根K线的宽度 */
    int klineBarWidth;
    private float cursorRedPointX;
    private int cursorRedPointWidth;
    private int cursorRedPointY;
    private int cursorRedPointHeight;
    private float focusLineCoordinate;
    /** 当前焦点位置 */
    public int focusIndex;
    int startIndex;
    private int mTextSize;
    public void setPeriodLinearLayout(LinearLayout buttons) {
        mFunctionButtons = buttons;
    }

    public void showSetDialog() {
        // The dialog is built once and reused. A call while it is showing returns without
        // rebinding the handlers.
        if (kLineSetDialog == null) {
            kLineSetDialog = new KLineSetDialog(mContext);
            Window dialogWindow = kLineSetDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            // 设置宽度
            int width = getContext().getResources().getDimensionPixelSize(R.dimen.kline_setting_dialog_width);
            // 设置高度
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.kline_setting_dialog_height);
            lp.height = width;
            lp.width = height;
            dialogWindow.setAttributes(lp);
        } else {
            if (kLineSetDialog.isShowing()) {
                return;
            }

        }

        kLineSetDialog.setHandler(klineHandler);
        kLineSetDialog.setHandlerX(macdHandler);
        kLineSetDialog.show();
    }

    /**
     * 判断触点是否落在光标红点或竖线附近
     *
     */
    protected boolean isPointInCursorMiddle(float x, float y) {

        // Any one test is enough to count as a hit: x over the red point's width, y over its
        // height, or within 50 pixels of the focus line.
        return (x > cursorRedPointX && x < (cursorRedPointX + cursorRedPointWidth))
                || (y > cursorRedPointY && y < (cursorRedPointY + cursorRedPointHeight))
                || (x >= focusLineCoordinate - 50 && x <= focusLineCoordinate + 50);
    }

    private int findCursorIndex(float x) {
        int focusIndex;
        // In two-finger mode the slot is 0, which isCursorShow treats as no cursor.
        if (doublePoint) {
            focusIndex = 0;
        } else {
            // This converts touch x into a 1-based slot, where each bar takes klineBarWidth plus a
            // one-pixel gap. With klinex 10, bar width 5 and x 40, (40 - 10) / 6 + 1 = 6, the
            // sixth visible bar.
            focusIndex = (int) ((x - klinex) / (klineBarWidth + 1) + 1);
            /* 如果选择位置大于页面显示的天数，则取页面显示的最大值 */
            if (focusIndex > klineCountPerScreen) {
                focusIndex = klineCountPerScreen;
            }
            /*如果第一个可见点加上cursor的位置大于天数,则cursor的位置为数据长度减第一个可见点。*/
            if (startIndex + focusIndex > quoteKlinePacket.getDataSize() && quoteKlinePacket.getDataSize() > startIndex) {
                focusIndex = quoteKlinePacket.getDataSize() - startIndex;
            }
        }
        return focusIndex;
    }

    private boolean isPointInKlineView(float x, float y) {
        return x > klinex && x < (klinex + klineWidth) && y > kliney && y < (kliney + klineAreaHeight);
    }

    private boolean isPointInZhibiaoView(float x, float y) {
        return x > zhibiaox && x < (zhibiaox + width) && y > zhibiaoy && y < (zhibiaoy + zhibiaoHeight);
    }

    /**
     * @param zhiBiaoType 设置下面指标的类型
     */
    public void setZhiBiaoType(int zhiBiaoType) {
        if (zhiBiaoType < 0) {
            zhiBiaoType = 0 - zhiBiaoType;
        }

        // Negative types are mirrored before wrapping into 0..14, so -16 becomes 1.
        this.zhibiaoType = zhiBiaoType % 15;

    }

    /**
     * Unlike setZhiBiaoType, this stores the value as given, resets hasShowAmount and repaints.
     */
    public void setZhiBiaoTypeX(int zhiBiaoType) {
        this.setHasShowAmount(false);
        this.zhibiaoType = zhiBiaoType;
        repaint();

    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        boolean result = true;
        float x = event.getX();
        float y = event.getY();
        // Purely horizontal trackball motion steps the cursor and redraws, and purely vertical
        // motion maps to up or down. Diagonal motion goes to the default handling.
        if (y == 0) {// 左右滚动球时
            if (x > 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_RIGHT);
            } else if (x < 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            this.invalidate();
        } else if (x == 0) {
            if (y < 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_UP);
            } else if (y > 0) {
                dealKey(KeyEvent.KEYCODE_DPAD_DOWN);
            }
        } else {
            result = super.onTrackballEvent(event);
        }
        return result;
    }

    public boolean isCursorShow() {
        return this.focusIndex != 0;
    }

    public void showFocusFenshiDialog(int currentIndex) {
        // The history dialog is reused in the same way, and a call while it is showing changes no
        // cursor state.
        if (histroyTrendDialog == null) {
            histroyTrendDialog = new HistroyTrendDialog(mContext);
        } else {
            if (histroyTrendDialog.isShowing()) {
                return;
            }
        }

        histroyTrendDialog.setHandler(klineHandler);
        histroyTrendDialog.setStock(mStock);
        // The window is pinned to the newest bars. With 100 bars and 60 per screen, startIndex is
        // 41. Fewer bars than a screen clamp it to 0.
        startIndex = quoteKlinePacket.getDataSize() - klineCountPerScreen + 1;
        if (startIndex < 0) {
            startIndex = 0;
        }

        // Turns the absolute currentIndex into a 1-based slot within that window.
        focusIndex = currentIndex - startIndex + 1;

        mStock.setPrevClosePrice(quoteKlinePacket.getPreClosePrice());
        mStock.setNewPrice(quoteKlinePacket.getClosePrice(focusIndex));
        histroyTrendDialog.show();

    }

    public void requestFocusFenshi(short period, int direct) {
        if (direct == -1) {
            dealKey(KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (direct == 1) {
            dealKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        }

        // The slot is 1-based, so the bar index is startIndex + focusIndex - 1. The arrow key is
        // handled first so that the moved cursor is the one requested.
        quoteKlinePacket.setIndex(startIndex + focusIndex - 1);
        long date = quoteKlinePacket.getDate();
        // This applies the same date shift as checkHisTrendDate, so both sides compare values in
        // the same form.
        if (date > 100000000) {
            date = date / 10000 + 1990 * 10000;
        }
        QuoteHisTrendPacket packet = new QuoteHisTrendPacket();
        // A request is sent only when the selected date changes, so repeated calls on the same bar
        // do not resend it.
        if (histroyTrendDialog.getCurrentDate() != date) {
            histroyTrendDialog.setCurrentDate(date);

            packet.setDate((int) date);
            packet.setReqCodeInfo(mStock.getCodeInfo());
            MacsNetManager.sendRequest(packet, klineHandler);
        }

    }

    public void setHistroyTrendData(QuoteHisTrendPacket ansHisTrendPacket) {
        histroyTrendDialog.setHistroyTrendData(ansHisTrendPacket);
    }

    /**
     * 设置中心能否画k线
     *
     * @param lock
     */
    public void setDrawLock(boolean lock) {
        this.mLock = lock;
    }

    public void setXRData(QuoteSimpleXR quoteSimpleXR) {
        this.quoteSimpleXR = quoteSimpleXR;
    }

    public boolean hasXRData() {
        return quoteSimpleXR != null;
    }

    public void setXRHKData(QuoteSimpleXRHK xRHK) {
        this.quoteSimpleXRHK = xRHK;
    }

    public boolean hasXRHKData() {
        return quoteSimpleXRHK != null;
    }

    /**
     * 复权处理方法
     *
     * @param type
     *            复权类型
     * @param date
     *            定点复权日期
     */
    public void doXR(int type, int date) {
        // Mainland factors take precedence when both sets are present. Type 0 is forward, 1
        // backward, 2 fixed at date, and 3 cancel. Any other type leaves the data as is but still
        // repaints.
        if (quoteSimpleXR == null && quoteSimpleXRHK == null) {
            return;
        }
        if (quoteSimpleXR != null) {
            switch (type) {
            case 0:
                // Ranged day-K data is passed along only when it holds bars. Otherwise the restore
                // uses the factors alone.
                if (quoteRangDayKLinePacket != null && quoteRangDayKLinePacket.getDataSize() > 0) {
                    quoteKlinePacket.fowardRestoreXR(quoteSimpleXR, quoteRangDayKLinePacket, mPeriod);
                } else {
                    quoteKlinePacket.fowardRestoreXR(quoteSimpleXR);
                }
                break;
            case 1:
                if (quoteRangDayKLinePacket != null && quoteRangDayKLinePacket.getDataSize() > 0) {
                    quoteKlinePacket.backwardRestoreXR(quoteSimpleXR, quoteRangDayKLinePacket, mPeriod);
                } else {
                    quoteKlinePacket.backwardRestoreXR(quoteSimpleXR);
                }
                break;
            case 2:
                quoteKlinePacket.fixedRestoreXR(quoteSimpleXR, date);
                break;
            case 3:
                quoteKlinePacket.cancelRestoreXR();
                break;
            }
        } else if (quoteSimpleXRHK != null) {// 港股除权
            switch (type) {
            case 0:
                quoteKlinePacket.fowardRestoreXRHK(quoteSimpleXRHK);
                break;
            case 1:
                quoteKlinePacket.backwardRestoreXRHK(quoteSimpleXRHK);
                break;
            case 2:
                quoteKlinePacket.fixedRestoreXRHK(quoteSimpleXRHK, date);
                break;
            case 3:
                quoteKlinePacket.cancelRestoreXR();
                break;
            }
        }
        repaint();
    }

    public void loadConfig() {
        RuntimeConfig sysConfig = WinnerApplication.getInstance().getRuntimeConfig();
        int[] param_ma = { sysConfig.getConfigInt("kline_set_ma1"), sysConfig.getConfigInt("kline_set_ma2"),
                sysConfig.getConfigInt("kline_set_ma3") };
        QuoteKlinePacket.setParam_MA(param_ma);

        int[] param_macd = { sysConfig.getConfigInt("kline_index_macd1"), sysConfig.getConfigInt("kline_index_macd2"),
                sysConfig.getConfigInt("kline_index_macd3") };
        QuoteKlinePacket.setParam_MACD(param_macd);

        int[] param_rsi = { sysConfig.getConfigInt("kline_index_rsi1"), sysConfig.getConfigInt("kline_index_rsi2"),
                sysConfig.getConfigInt("kline_index_rsi3") };
        QuoteKlinePacket.setParam_RSI(param_rsi);

        int[] param_wr = { sysConfig.getConfigInt("kline_index_wr1"), sysConfig.getConfigInt("kline_index_wr2"), };
        QuoteKlinePacket.setParam_WR(param_wr);

        int[] param_kdj = { sysConfig.getConfigInt("kline_index_kdj1"), sysConfig.getConfigInt("kline_index_kdj2"),
                sysConfig.getConfigInt("kline_index_kdj3") };
        QuoteKlinePacket.setParam_KDJ(param_kdj);

        int[] param_psy = { sysConfig.getConfigInt("kline_index_psy1"), sysConfig.getConfigInt("kline_index_psy2"), };
        QuoteKlinePacket.setParam_PSY(param_psy);

        int[] param_bias = { sysConfig.getConfigInt("kline_index_bias1"), sysConfig.getConfigInt("kline_index_bias2"),
                sysConfig.getConfigInt("kline_index_bias3") };
        QuoteKlinePacket.setParam_BIAS(param_bias);

        int[] param_volhs = { sysConfig.getConfigInt("kline_index_volhs1"),
                sysConfig.getConfigInt("kline_index_volhs2"), };
        QuoteKlinePacket.setParam_VOLHS(param_volhs);

        int[] param_boll = { sysConfig.getConfigInt("kline_index_boll1"), sysConfig.getConfigInt("kline_index_boll2"), };
        QuoteKlinePacket.setParam_BOLL(param_boll);

        int[] param_dma = { sysConfig.getConfigInt("kline_index_dma1"), sysConfig.getConfigInt("kline_index_dma2"),
                sysConfig.getConfigInt("kline_index_dma3") };
        QuoteKlinePacket.setParam_DMA(param_dma);

        int[] param_vr = { sysConfig.getConfigInt("kline_index_vr1"), };
        QuoteKlinePacket.setParam_VR(param_vr);

        int[] param_dmi = { sysConfig.getConfigInt("kline_index_dmi1"), sysConfig.getConfigInt("kline_index_dmi2") };
        QuoteKlinePacket.setParam_DMI(param_dmi);

        int[] param_cci = { sysConfig.getConfigInt("kline_index_cci1"), };
        QuoteKlinePacket.setParam_CCI(param_cci);

        // The parameters are static on QuoteKlinePacket, so an already loaded packet recomputes
        // with initData to pick them up.
        if (quoteKlinePacket != null) {
            quoteKlinePacket.initData();
        }
    }

    public void needRefreshButtons() {
        isAddSmallLarge = false;
    }

    public void addNeedRequestField(Stock stock, List<Byte> fields) {
    }

    public void setFiledData(Stock stock, QuoteFieldsPacket quoteFieldsPacket) {
        if (stock.getCodeInfo().getKind() == 2) {
            // Kind 2 reads getCapitalizationB and every other kind reads getCapitalizationPassA.
            // Both are scaled by 10000.
            capitalization = quoteFieldsPacket.getCapitalizationB() * 10000.0F;
        } else {
            capitalization = quoteFieldsPacket.getCapitalizationPassA() * 10000.0F;
        }
    }

    public void setRealTimeData(Stock stock, QuoteRealTimePacket ansQuoteRealTimePacket) {
    }

    public void setRealTimeData(Stock stock, Bundle bundle) {

    }

    public void clearData() {

    }

    public void setReceiveAutoData(boolean flag) {

    }

    /**
     * Returns the index of the bar whose date equals nCurrentDate. It returns -1 when the date is
     * before the first bar or no packet is loaded, -2 when it is after the last bar, and -3 when
     * it is inside the range without a match or the packet is empty. Only the two ends are
     * compared for range, so bars are expected in ascending date order.
     */
    public int checkHisTrendDate(int nCurrentDate) {
        if (quoteKlinePacket != null) {
            for (int i = 0; i < quoteKlinePacket.getDataSize(); i++) {
                long temp = quoteKlinePacket.getDate(i);
                // Dates of 100000000 or more drop their last four digits and are shifted by
                // 19900000 before comparing. For example, 123456789 becomes 12345 + 19900000 =
                // 19912345.
                if (temp / 100000000 > 0) {
                    temp = 1990 * 10000 + temp / 10000;
                }
                if (i == 0 && nCurrentDate < temp) {
                    return -1;
                }

                if (nCurrentDate == temp) {
                    return i;
                }
                if (i == quoteKlinePacket.getDataSize() - 1 && nCurrentDate > temp) {
                    return -2;
                }
            }
            return -3;
        }
        return -1;
    }

    private void initLeftNumWidth() {
        Paint mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setTypeface(REGULAR_TEXT_FONT);
        if (isLand) {
            // Landscape reserves a left column for a six-character price plus 7 pixels. Portrait
            // gets none, and setLand marks that mode with isDrawIn.
            mLeftNumWidth = (int) mPaint.measureText("999.99") + 7;
        } else {
            mLeftNumWidth = 0;
        }

    }

    private int correctmTextSize(String maxStr, String minStr) {
        int mTextSize = this.mTextSize;
        int deflateLegth = "999.99".length();
        int correctLegth = maxStr.length();
        if (maxStr.length() < minStr.length()) {
            correctLegth = minStr.length();
        }
        // Text shrinks in proportion when the longer of the two labels has more than the six
        // characters of "999.99". An 8-character label at size 24 gives 24 * 6 / 8 = 18, while
        // shorter labels keep the full size.
        if ((float) correctLegth / deflateLegth > 1) {
            mTextSize = (int) (this.mTextSize * deflateLegth / (float) correctLegth);
        }
        return mTextSize;
    }

    public long getCurrentDate() {
        // Uses the same 1-based slot arithmetic as requestFocusFenshi.
        return quoteKlinePacket.getDate(startIndex + focusIndex - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the cursor shows, the parent may not intercept, so drags move the cursor instead
        // of scrolling. Otherwise the parent is allowed to intercept again.
        if (isCursorShow()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param hasShowAmount the hasShowAmount to set
     */
    public void setHasShowAmount(boolean hasShowAmount) {
        this.hasShowAmount = hasShowAmount;
    }

    public void setLand(boolean isLand) {
        this.isLand = isLand;
        isDrawIn = !isLand;
    }

    public void setMsgHandler(Handler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void setCursorShowListener(CursorShowListener cursorShowListener) {
        this.cursorShowListener = cursorShowListener;
    }

    public QuoteSimpleXR getQuoteSimpleXR() {
        return quoteSimpleXR;
    }
    public QuoteKlinePacket getQuoteKlinePacket() {
        return quoteKlinePacket;
    }
    public QuoteRangDayKLinePacket getQuoteRangDayKLinePacket() {
        return quoteRangDayKLinePacket;
    }

    public void setQuoteRangDayKLinePacket(QuoteRangDayKLinePacket quoteRangDayKLinePacket) {
        this.quoteRangDayKLinePacket = quoteRangDayKLinePacket;
    }

    private void zoomInOut(int zoomDirection) {
        if (zoomDirection == 0) {
            startIndex = -1;
            // Bars widen or narrow by 2 only while they stay below a fifteenth and above a 240th
            // of the width. With width 720, the bar width stays above 3 and below 48. Direction 0
            // widens, 1 narrows, and any other value does nothing.
            if (klineBarWidth + 2 < width / 15) {
                klineBarWidth += 2;
            }
        } else if (zoomDirection == 1) {
            startIndex = -1;
            startIndex = -1;
            if (klineBarWidth - 2 > width / 240) {
                klineBarWidth -= 2;
            }
        }
    }

}
