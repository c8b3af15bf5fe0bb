/*
 * Drives the block trade declaration form, one screen type shared by several activity ids. The
 * activity id picks the entrust property and direction codes, and the mode chooses which row group
 * is shown: contact and phone, or counterparty seat and agreement id. Pressing entrust validates
 * the inputs, then shows a confirmation list. Confirming builds a BlockTradeEntrustConfirmPacket
 * from the fields and sends it through TradeRequestAPI, with replies going to mHandler. Most state
 * lives in inherited fields that these methods share, such as entrustProp, entrustBs, tradeAccount
 * and the widgets.
 */
package com.wellebex.winner.blocktrade.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.blocktrade.BlockTradeEntrustConfirmPacket;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.widget.dialog.listdialog.MiddleRealMiddleList;
import com.wellebex.widget.dialog.listdialog.interfaces.OnDialogClickListener;
import com.wellebex.winner.blocktrade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.util.ArrayList;

/** 
 * 大宗交易意向申报\报价申报\成交申报
 */
public class BlockTradeIntentionActivity extends BlockTradeBaseActivity {
    private LinearLayout mBlockTradeContactTr;//联系人row
    private LinearLayout mBlockTradeTelTr;//联系方式row
    private LinearLayout mBlockTradeSeatTr;//对方席位row
    private LinearLayout mBlockTradeIdTr;//约定号row

    @Override
    protected void onWellebexInitPage() {
        super.onWellebexInitPage();
        // The default stays in effect when the activity id matches none of the cases in
        // loadEntrustProp.
        entrustProp = "a";
        errorMessage = "委托操作失败!";
        isLoadEnableAmount = true;
        mEnableTr = (LinearLayout) findViewById(R.id.block_trade_entrustMaxCount_row);
        // Has to follow the mEnableTr lookup above, because buy ids hide that row. loadView has to
        // run before setBaseSoftInputListener, because it assigns the seat, id and phone fields
        // that the listener registers.
        loadEntrustProp();
        loadBaseView();
        loadView();
        setBaseSoftInputListener();
        initDo();
        loadEnalbeMoney();
    }

    @Override
    public void loadEntrustProp() {
        // Ids come in pairs that share an entrustProp: 1/2 give "a", 3/4 give "b", 5/6 give "c"
        // and 13/14 give "AFC". The odd id of each pair sets entrustBs "1", shows the buy label
        // and hides the max-count row. The even id sets "2", shows the sell label and leaves the
        // row shown. The ids are distinct, so at most one of these independent ifs matches.
        if ("1-21-53-1".equals(getActivityId())) {
            entrustProp = "a";
            entrustBs = "1";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可买数量");
            mEnableTr.setVisibility(View.GONE);
        }
        if ("1-21-53-2".equals(getActivityId())) {
            entrustProp = "a";
            entrustBs = "2";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可卖数量");
        }
        if ("1-21-53-3".equals(getActivityId())) {
            entrustProp = "b";
            entrustBs = "1";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可买数量");
            mEnableTr.setVisibility(View.GONE);
        }
        if ("1-21-53-4".equals(getActivityId())) {
            entrustProp = "b";
            entrustBs = "2";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可卖数量");
        }
        if ("1-21-53-5".equals(getActivityId())) {
            entrustProp = "c";
            entrustBs = "1";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可买数量");
            mEnableTr.setVisibility(View.GONE);
        }
        if ("1-21-53-6".equals(getActivityId())) {
            entrustProp = "c";
            entrustBs = "2";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可卖数量");
        }
        if ("1-21-53-13".equals(getActivityId())) {
            entrustProp = "AFC";
            entrustBs = "1";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可买数量");
            mEnableTr.setVisibility(View.GONE);
        }
        if ("1-21-53-14".equals(getActivityId())) {
            entrustProp = "AFC";
            entrustBs = "2";
            ((TextView) findViewById(R.id.enableAmount_label)).setText("可卖数量");
        }
    }

    private void loadView() {
        mEnableMoneyTV = (TextView) findViewById(R.id.block_trade_enableMoney_TV);
        mEntrustMaxCountTV = (TextView) findViewById(R.id.block_trade_entrustMaxCount_TV);
        mBlockTradeContact = (EditText) findViewById(R.id.block_trade_contact_ET);
        mBlockTradeTel = (EditText) findViewById(R.id.block_trade_phone_ET);
        mBlockTradeSeat = (EditText) findViewById(R.id.block_trade_seat_ET);
        mBlockTradeId = (EditText) findViewById(R.id.block_trade_confer_ET);

        mBlockTradeContactTr = (LinearLayout) findViewById(R.id.block_trade_contact_row);
        mBlockTradeTelTr = (LinearLayout) findViewById(R.id.block_trade_phone_row);
        mBlockTradeSeatTr = (LinearLayout) findViewById(R.id.block_trade_seat_row);
        mBlockTradeIdTr = (LinearLayout) findViewById(R.id.block_trade_confer_row);
        // Contact is the only one of the four text fields that setBaseSoftInputListener does not
        // register. Touching it instead closes both custom keyboards.
        mBlockTradeContact.setOnTouchListener(onclick);

        // If no mode predicate holds, none of the four rows changes and each keeps its layout
        // visibility.
        if (isIntentionBS() || isPricedBS() || isAfterPricedBS()) {
            mBlockTradeContactTr.setVisibility(View.VISIBLE);
            mBlockTradeTelTr.setVisibility(View.VISIBLE);
            mBlockTradeSeatTr.setVisibility(View.GONE);
            mBlockTradeIdTr.setVisibility(View.GONE);
        } else if (isConfirmBS()) {
            mBlockTradeContactTr.setVisibility(View.GONE);
            mBlockTradeTelTr.setVisibility(View.GONE);
            mBlockTradeSeatTr.setVisibility(View.VISIBLE);
            mBlockTradeIdTr.setVisibility(View.VISIBLE);
        }

        // The after-priced mode swaps the price input for a price kind spinner. The confirm dialog
        // and the packet follow the same split.
        if (isAfterPricedBS()) {
            mPriceKindll.setVisibility(View.VISIBLE);
            mPricell.setVisibility(View.GONE);
        } else {
            mPriceKindll.setVisibility(View.GONE);
            mPricell.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void doClearData() {
        mBlockTradeStockCode.setText("");
        mBlockTradeStockName.setText("");
        mBlockTradeEntrustPriceET.setText("");
        // Clearing the code, exchange type and account means a new code must be chosen before
        // entrusting again; clientDataCheck rejects a null account.
        mCode = null;
        mCurExchangeType = null;
        codeInfo = null;
        mEntrustMaxCountTV.setText("");
        tradeAccount = null;
        mSubscribeCountET.setText("");
        mBlockTradeContact.setText("");
        mBlockTradeTel.setText("");
        mBlockTradeSeat.setText("");
        mBlockTradeId.setText("");
        loadEnalbeMoney();
    }

    /**
     * 用户意向申报交易。
     */
    @Override
    public void doBlockTradeEntrustTrade() {
        // 获取布局上相应的值
        String stockCode = mBlockTradeStockCode.getText().toString();
        String price = mBlockTradeEntrustPriceET.getText().toString();
        // Validation reads the tradeAccount field as it stands; the confirm dialog later
        // overwrites it with the spinner's selection.
        String stockAccount = tradeAccount;
        String subscribeCount = mSubscribeCountET.getText().toString();
        if (clientDataCheck(stockCode, price, subscribeCount, stockAccount)) {
            blockTradeSubscribeTradeConfirmDialog(mCurExchangeType, price,
                    stockCode);

        }
    }

    /**
     * 客户数据检查
     */
    private boolean clientDataCheck(String stockCode, String price,
                                    String enturstNum, String stockAcc) {

        // The checks run in a fixed order, and the first failure shows its message and returns
        // false. True comes back only after the common checks and the checks for the active mode
        // all pass.
        boolean flag = false;
        if (stockCode == null || stockCode.trim().length() <= 0) {
            TradeDialogUtils.showCommonSelectDialog(this,  "代码不能为空!");

        } else if (stockAcc == null || stockAcc.trim().length() <= 0) {
            TradeDialogUtils.showCommonSelectDialog(this,  "股东账号不能为空!");

        } else if (!Tools.isFloat(price)) {
            TradeDialogUtils.showCommonSelectDialog(this,  "委托价格格式不正确,请重新输入!");

        } else if (!Tools.isInteger(enturstNum)) {
            TradeDialogUtils.showCommonSelectDialog(this,  "委托数量格式不正确,请重新输入!");

        } else {
            // The mode checks below test the same groups as loadView, so only the rows that are
            // visible are required.
            if (isIntentionBS() || isPricedBS() || isAfterPricedBS()) {
                String mBlockTradeContactText = mBlockTradeContact.getText()
                        .toString();
                if (mBlockTradeContactText == null
                        || mBlockTradeContactText.length() <= 0) {
                    TradeDialogUtils.showCommonSelectDialog(this,  "联系人不能为空!");
                    return flag;
                }

                String mBlockTradeTelText = mBlockTradeTel.getText().toString();
                if (mBlockTradeTelText == null
                        || mBlockTradeTelText.trim().length() <= 0) {
                    TradeDialogUtils.showCommonSelectDialog(this,  "联系方式不能为空!");
                    return flag;
                }
            }
            if (isConfirmBS()) {
                String mBlockTradeSeatText = mBlockTradeSeat.getText().toString();
                if (mBlockTradeSeatText == null
                        || mBlockTradeSeatText.trim().length() <= 0) {
                    TradeDialogUtils.showCommonSelectDialog(this, "对方席位不能为空!");
                    return flag;
                }
                String mBlockTradeIdText = mBlockTradeId.getText().toString();
                if (mBlockTradeIdText == null
                        || mBlockTradeIdText.trim().length() <= 0) {
                    TradeDialogUtils.showCommonSelectDialog(this,  "约定号不能为空!");
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * 大宗交易定价申报确认
     */
    private void blockTradeSubscribeTradeConfirmDialog(final String exchangeType,
                                                       final String entrustPrice, final String stockCode) {
        // 设置股东账号
        CharSequence[][] stockAccounts = getWinnerApplication().getTradeConfig()
                .getCurrentSession().getStockAccounts();
        // The account request is asynchronous and its reply goes to mHandler. This call still sees
        // null, shows the error below and returns, and a later tap can then use the loaded
        // accounts.
        if (stockAccounts == null) {
            showProgressDialog();
            TradeRequestAPI.getStockAccount(mHandler, 1);
        }
        // Row 0 is only tested for emptiness. The account string comes from row 1 at the spinner's
        // selected index; for example, position 2 reads stockAccounts[1][2].
        if (stockAccounts == null || stockAccounts[0].length == 0) {
            TradeDialogUtils.showCommonSelectDialog(this, "股东账号获取错误!");
            return;
        } else {
            tradeAccount = stockAccounts[1][mBlockTradeStockAccount
                    .getSelectedItemPosition()].toString();
        }
        // Disabled only once the account has resolved, and re-enabled by both dialog buttons, so a
        // second tap can't stack dialogs while one is open.
        entrustBtn.setEnabled(false);
        ArrayList<MiddleListMenuItem> listTempList = new ArrayList<MiddleListMenuItem>();
        listTempList
                .add(new MiddleListMenuItem(
                        getResources().getString(R.string.loffund_stockaccount),
                        tradeAccount));
        listTempList
                .add(new MiddleListMenuItem(
                        getResources()
                                .getString(R.string.bjhg_agency_code_name),
                        mBlockTradeStockName.getText().toString()));
        listTempList.add(new MiddleListMenuItem(getResources().getString(
                R.string.bjhg_agency_code), stockCode));
        // Shows the selected price kind in after-priced mode and the typed price otherwise, as
        // loadView chose which of the two the user could see.
        if (isAfterPricedBS()) {
            listTempList.add(new MiddleListMenuItem("价格类型",
                    mPriceKindSp.getSelectedItem().toString()));
        } else {
            listTempList.add(new MiddleListMenuItem(getResources().getString(
                    R.string.lof_entrust_price), entrustPrice));
        }
        listTempList.add(new MiddleListMenuItem(getResources().getString(
                R.string.entrust_amount), mSubscribeCountET.getText()
                .toString()));

        // Lists the same mode-specific fields that clientDataCheck required.
        if (isIntentionBS() || isPricedBS() || isAfterPricedBS()) {
            listTempList.add(new MiddleListMenuItem("联系人",
                    mBlockTradeContact.getText()
                            .toString()));
            listTempList.add(new MiddleListMenuItem("联系方式",
                    mBlockTradeTel.getText().toString()));
        } else if (isConfirmBS()) {
            listTempList.add(new MiddleListMenuItem("对方席位",
                    mBlockTradeSeat.getText()
                            .toString()));
            listTempList.add(new MiddleListMenuItem("约定号",
                    mBlockTradeId.getText().toString()));
        }

        MiddleRealMiddleList.Builder bul = TradeDialogUtils
                .getTradeConfirmDialog(getCustomeTitle().toString(),
                        new OnDialogClickListener() {// 设置取消监听

                            @Override
                            public final void onClickListener(
                                    MiddleRealMiddleList dialog) {
                                dialog.dismiss();
                                entrustBtn.setEnabled(true);
                            }
                        }, new OnDialogClickListener() {

                            @Override
                            public final void onClickListener(
                                    MiddleRealMiddleList dialog) {
                                dialog.dismiss();

                                showProgressDialog();
                                // Re-enables the button right after sending, not when the reply
                                // arrives in mHandler.
                                doEntrustPacket(stockCode, exchangeType, entrustPrice);
                                entrustBtn.setEnabled(true);
                            }
                        }, this, listTempList, "确定要发出委托吗?");
        bul.create().show();

    }

    /**
     * 大宗交易-定价申报委托
     */
    protected void doEntrustPacket(String stockCode, String exchangeType,
                                   String entrustPrice) {
        BlockTradeEntrustConfirmPacket entrustConfirmPacket = new BlockTradeEntrustConfirmPacket();
        entrustConfirmPacket.setStockCode(stockCode);
        entrustConfirmPacket.setExchangeType(exchangeType);
        entrustConfirmPacket.setStockAccount(tradeAccount);
        entrustConfirmPacket.setEntrustProp(entrustProp);
        entrustConfirmPacket.setEntrustBs(entrustBs);
        entrustConfirmPacket.setConfirmFlag("1");
        Tools.stringToInt(mSubscribeCountET.getText()
                .toString(), 0);
        // The price is read again from the text field and formatted as a double, so "10" is sent
        // as "10.0" and "10.5" as "10.5".
        double entrustPriceDouble = Tools.stringToNumber(mBlockTradeEntrustPriceET
                .getText().toString());
        if (isAfterPricedBS()) {
            // After-priced entrusts send an empty price string instead of a number.
            entrustConfirmPacket.setEntrustPrice("");
        } else {
            entrustConfirmPacket.setEntrustPrice(String.valueOf(entrustPriceDouble));
        }
        entrustConfirmPacket.setEntrustAmount(mSubscribeCountET.getText()
                .toString());
        // All four optional fields go out whatever the mode, so hidden rows add whatever text they
        // hold. doClearData leaves them empty.
        entrustConfirmPacket.setRelationName(mBlockTradeContact.getText()
                .toString());
        entrustConfirmPacket
                .setRelationTel(mBlockTradeTel.getText().toString());
        entrustConfirmPacket
                .setPropSeatNo(mBlockTradeSeat.getText().toString());
        entrustConfirmPacket.setCbpconferId(mBlockTradeId.getText().toString());
        // reductionType is an inherited field and travels as the extra "reduction_type" parameter.
        entrustConfirmPacket.setInfoByParam("reduction_type", reductionType);
        TradeRequestAPI.sendJYrequest(entrustConfirmPacket, mHandler);

    }

    @Override
    public void setBaseSoftInputListener() {

        // The base registrations run first, then this screen's fields join the custom keyboard;
        // the contact field is left to the onclick listener.
        super.setBaseSoftInputListener();
        mSoftKeyBoardForEditText.addEditViewListener(mSubscribeCountET);
        mSoftKeyBoardForEditText.addEditViewListener(mBlockTradeSeat);
        mSoftKeyBoardForEditText.addEditViewListener(mBlockTradeId);
        mSoftKeyBoardForEditText.addEditViewListener(mBlockTradeTel);
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup titleGroup) {
        // Inflates the form into the base class's main layout and attaches it there; the R.id
        // lookups in this class find their views in this layout.
        View.inflate(context, R.layout.blocktrade_intention_activity,
                getMainLayout());
    }

    private View.OnTouchListener onclick = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (mSoftKeyBoardForEditText != null
                    && mSoftKeyBoardForEditText.isShowing()) {
                mSoftKeyBoardForEditText.dismiss();
            }
            if (mSoftKeyBoard != null && mSoftKeyBoard.isShowing()) {
                mSoftKeyBoard.dismiss();
            }
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // handles the event normally.
            return false;
        }
    };
}
