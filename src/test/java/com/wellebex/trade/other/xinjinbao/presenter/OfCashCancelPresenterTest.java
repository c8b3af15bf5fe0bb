/*
 * Drives the fund re-sign presenter through a recording view. confirmSignChange checks its inputs
 * in order and reports only the first missing one through showInfo. Once all are present, it
 * raises a confirmation through one of the view's alert methods.
 */
package com.wellebex.trade.other.xinjinbao.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.wellebex.winner.application.base.WinnerApplication.class)
public class OfCashCancelPresenterTest {

    /** Records what the presenter tells the change-sign screen. */
    static class RecordingView implements IOfCashCancelView {
        /**
         * Holds only the latest showInfo message, so each assert sees the result of the call just
         * before it.
         */
        String info;
        /**
         * Both single-argument alert methods write here, so the test passes whichever one the
         * presenter calls.
         */
        String alert;
        public void OnListView(TradeQuery query) {}
        public void alertDialog(String message) { alert = message; }
        public String getAvableCodeAdapterItem() { return null; }
        public String getCodeAdapterItem() { return null; }
        public String getOfCashBalance() { return null; }
        public void showInfo(String message) { info = message; }
        public void showOpenAccount() {}
        public void canSignCodes(Map<String, Map<String, String>> canSignCodes) {}
        public void onCashRegResult(TablePacket packet) {}
        public void onCodeResult(TablePacket packet) {}
        public void onQuoteResult(INetworkEvent event) {}
        public void onStateResult(String state) {}
        public void showAlertDialog(String string) { alert = string; }
        public void showAlertDialog(String title, String message, DialogInterface.OnClickListener... listeners) {}
    }

    @Test
    public void changeSignReportsOnlyTheFirstMissingValue() {
        RecordingView view = new RecordingView();
        OfCashCancelPresenter presenter = new OfCashCancelPresenter(view);

        // A lone space counts as an empty already-signed code, so blank input fails the first
        // check.
        presenter.confirmSignChange(" ", "", "", "", "");
        assertEquals("已签代码不能为空", view.info);
        // The first code passes here, so the message moves on to the blank new code.
        presenter.confirmSignChange("000001", " ", "a", "b", "");
        assertEquals("改签代码不能为空", view.info);
        // Both codes and both names are set, so only the empty retained amount is left to report.
        presenter.confirmSignChange("000001", "000002", "a", "b", "");
        assertEquals("请输入留存金额", view.info);

        presenter.confirmSignChange("000001", "000002", "甲基金", "乙基金", "100");
        // The confirmation text has to carry the new product code that the user typed.
        assertTrue(view.alert.contains("改签产品代码:000002"));
        assertTrue(view.alert.endsWith("确定要改签吗？"));
    }
}
