/*
 * Base class for the cash product pages. It creates the shared fund-code adapter during page init
 * and gives the view callbacks empty defaults that subclasses override as needed. It also builds
 * yes/no dialogs, and showInfo tells the user no product is signed and closes the page once that
 * dialog is confirmed.
 */
package com.wellebex.trade.other.xinjinbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.trade.other.xinjinbao.presenter.IXJBBaseView;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.Map;

/*
 *  信金保功能页面的基类
 *
 */

public abstract class XJBAbstractActivity extends AbstractTradeActivity implements IXJBBaseView {
    /**
     * Null until onWellebexInitPage runs, so subclasses must call super before they use it.
     */
    protected ArrayAdapter<String> codeAdapter;

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // Each page init replaces the adapter with a new empty one.
        codeAdapter = cloneAdapter();
    }

    public ArrayAdapter<String> cloneAdapter() {
        // Each call makes a new empty adapter with the platform spinner layouts; subclasses also
        // use it for lists other than fund codes.
        ArrayAdapter<String> codeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return codeAdapter;
    }

    @Override
    public void onCodeResult(TablePacket packet) {

    }

    @Override
    public void onStateResult(String packet) {

    }

    /*
     *  当查询过现金类产品时作出的反馈
     */
    @Override
    public void onCashRegResult(TablePacket packet) {
    }

    @Override
    public void canSignCodes(Map<String, Map<String, String>> map) {

    }

    @Override
    public void showAlertDialog(String msg) {

    }

    @Override
    public void showAlertDialog(String title, String msg, DialogInterface.OnClickListener... listener) {
        // At least two listeners must be passed; a null listener leaves out its button.
        android.content.DialogInterface.OnClickListener posiClick = listener[0];
        android.content.DialogInterface.OnClickListener negClick = listener[1];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        if (posiClick != null) {
            builder.setPositiveButton("是", posiClick);
        }
        if (negClick != null) {
            builder.setNegativeButton("否", negClick);
        }
        builder.show();
    }

    @Override
    public void onQuoteResult(INetworkEvent result) {
    }

    public void showInfo() {
        TradeDialogUtils.showSimpleDialog(
                XJBAbstractActivity.this,
                "您暂时没有签约信金保产品",
                new CommonSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClickListener(CommonSelectDialog dialog) {
                        // Confirming finishes the page first, then dismisses the dialog.
                        XJBAbstractActivity.this.finish();
                        dialog.dismiss();
                    }
                });
    }
}
