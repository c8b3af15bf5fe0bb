/*
 * Adds an entrust-property spinner to the normal entrust view. Choosing the PROP_0 item re-enables
 * the price field and restores the last typed price; any other item saves that price, locks the
 * field showing "市价" and sets isMarketTrade. For stocks where Tools.isKcb holds in market mode, a
 * protect-price row is shown, and its text becomes the result of getPrice. That text is also
 * checked in validate and listed in getSubmitConfirmMsg. doClearData resets the spinner, the saved
 * price and the protect price.
 */
package com.wellebex.winner.trade.views.entrustview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.QueryStockTypePacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.constant.Keys;
import com.wellebex.common.utils.Tools;
import com.wellebex.widget.dialog.listdialog.MiddleListMenuItem;
import com.wellebex.winner.business.hswidget.keyboard.MySoftKeyBoard;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.inter.TextSizeListener;
import com.wellebex.winner.trade.utils.TradeDialogUtils;
import com.wellebex.winner.trade.utils.TradeTools;
import com.wellebex.winner.trade.utils.TradeValidator;

import java.util.ArrayList;

public class TradeMarketEntrustView extends HsTradeNormalEntrustView {
    
    protected boolean mEnableRepaymentMethodSelect;
    
    public boolean isAutoSetEntrustProp() {
        return mAutoSetEntrustProp;
    }

    /**
     * @param mAutoSetEntrustProp the mAutoSetEntrustProp to set
     */
    public void setAutoSetEntrustProp(boolean mAutoSetEntrustProp) {
        this.mAutoSetEntrustProp = mAutoSetEntrustProp;
    }

    /**
     * When true, delStockType rebuilds the spinner items from the exchange type each time
     * stock-type data arrives.
     */
    private boolean mAutoSetEntrustProp = true;
    /**
     * Read only when an adapter is built in setEntrustPropAdapter(String), so it affects only
     * adapters built after it is set.
     */
    private boolean mAddProp0;
    
    public TradeMarketEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TradeMarketEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeMarketEntrustView(Context context) {
        super(context);
    }
    
    /**
     * @param isAddProp0 the mAddProp0 to set
     */
    public void setAddProp0(boolean isAddProp0) {
        this.mAddProp0 = isAddProp0;
    }

    @Override
    protected void inflate(Context context) {
        inflate(context, R.layout.trade_market_entrust_view, this);
        // loadViews must follow the inflate, because it looks up views from this layout.
        loadViews();
    }
    
    /**
     * 委托属性行布局
     */
    protected LinearLayout mEntrustPropRow;
    private Spinner mEntrustPropSP;
    private LinearLayout mPriceRow;
    private LinearLayout priceProtectRow;// 保护限价
    private EditText priceProtect;// 保护限价
    private String currentProtectPrice;
    protected boolean isMarketTrade;
    
    @Override
    protected void loadViews() {
        // The protect-price views are looked up before super.loadViews(), so they are already set
        // if the superclass setup reaches the overridden setPriceListener, which uses them.
        priceProtectRow = (LinearLayout) findViewById(R.id.price_protect_row);
        priceProtect = (EditText) findViewById(R.id.price_protect);
        super.loadViews();
        mEntrustPropRow = (LinearLayout) findViewById(R.id.entrustPropRow);
        mEntrustPropSP = (Spinner) findViewById(R.id.entrustPropSpinner);
        // A first adapter is built with entrust type "1"; delStockType replaces it once the
        // exchange type is known, unless auto-setting is off.
        setEntrustPropAdapter("1");
        mPriceRow = (LinearLayout) findViewById(R.id.priceRow);
        mEntrustPropSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                    int position, long id) {
                // Item views that are not TextViews cause no mode switch at all.
                if (view instanceof TextView){
                    TextView tv = (TextView)view;
                    if (view instanceof TextView
                            && Keys.PROP_0.equals(tv.getText())) {
                        setPriceListener();
                        if (!mPriceET.isEnabled()) {
                            mPriceET.setEnabled(true);
                        }
                        // The saved price is restored only if it is non-blank and a float;
                        // otherwise the field is emptied.
                        if (!Tools.isTrimEmpty(mOldPrice) && Tools.isFloat(mOldPrice)) {
                            mPriceET.setText(mOldPrice);
                        }
                        else{
                            mPriceET.setText("");
                        }
                        isMarketTrade = false;
                    }
                    else{
                        setTypePriceListener();
                        // The price is saved only while the field is still editable; otherwise it
                        // would hold "市价" from an earlier switch and overwrite the saved price.
                        if (mPriceET.isEnabled()) {
                            mOldPrice = getPrice();
                        }
                        mPriceET.setText("市价");
                        mPriceET.setEnabled(false);
                        /**
                         * 如果 是科创板 市价交易的情况 ； 
                         * 1、不自动更新价格
                         * 2、显示保护限价控件
                         */
                        isMarketTrade = true;
                        // For such stocks in market mode, the status listener gets the property
                        // code and priceChange is not called; for other stocks, priceChange("")
                        // runs instead.
                        if (mStock != null && Tools.isKcb(mStock.getCodeInfo())) {
                            if (view instanceof TextView && mStatusChangedListener != null) {
                                mStatusChangedListener.OnEntrustPropChanged(TradeTools.getEntrustProp(tv.getText()));
                            }
                        } else {
                            priceChange("");
                        }
                       
                    }
                    // Runs after either branch, so the protect-price row follows every selection.
                    kcbPriceProtect();
                }
                
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }});
    }

    @Override
    protected void setPriceListener() {
        super.setPriceListener();
        // The handler calls priceChange on the first change while currentProtectPrice is null.
        // After that, it calls it only for a non-empty float that differs from the last text:
        // after "10.5", typing "10.6" triggers it, but clearing to "" only records "".
        protectPriceWatcher.setTextSizeListener(new TextSizeListener() {

            @Override
            public final void handler(CharSequence sequence) {
                if (currentProtectPrice != null) {
                    if(!currentProtectPrice.equals(sequence.toString()) && !Tools.isEmpty(sequence.toString()) &&Tools.isFloat(sequence.toString())){
                        priceChange(sequence);
                    }
                }
                if(currentProtectPrice == null){
                    priceChange(sequence);
                }
                currentProtectPrice = sequence.toString();
            }
        });
        priceProtect.addTextChangedListener(protectPriceWatcher);   
    }
    
    
    @Override
    public void setKeyBoard(MySoftKeyBoard keyBoard) {
        super.setKeyBoard(keyBoard);
        // The protect-price field is registered with the same keyboard as the other fields.
        keyBoard.addEditViewListener(priceProtect);
    }
    
   /**
    * Does nothing when mStock is null. The hint depends on whether enableAmountLabelStr contains
    * "买", and focus goes to the protect field if it is empty, otherwise to the amount field.
    */
   public void kcbPriceProtect() {
       if (mStock != null) {
           if (isMarketTrade
                   && Tools.isKcb(mStock.getCodeInfo())) {
               priceProtectRow.setVisibility(View.VISIBLE);
               if (enableAmountLabelStr.contains("买")) {
                   priceProtect.setHint("请输入最高买入价");  
               }else{
                   priceProtect.setHint("请输入最低卖出价");   
               }
               if (Tools.isEmpty(priceProtect.getText().toString())) {
                   priceProtect.requestFocus();   
               }else{
                   amountRequestFocus();
               }    
           } else {
               priceProtectRow.setVisibility(View.GONE);
           }
        }
    }
    
    @Override
    protected void priceChange(CharSequence sequence) {
        super.priceChange(sequence);
    }

    @Override
    public String getPrice(){
        // Returns the protect-price text for such stocks in market mode, and "1" whenever the
        // price field is disabled; otherwise it returns the superclass price.
        if (mStock != null && Tools.isKcb(mStock.getCodeInfo()) && isMarketTrade) {
            return priceProtect.getText().toString();
        }else{
            if (mPriceET.isEnabled()) {
                return super.getPrice();
            }
            else{
                return "1";
            }
        }
        
    }

    @Override
    public void setPrice(String price) {
        // Ignored while the field is disabled, so "市价" stays shown. Otherwise it also updates
        // mOldPrice, so switching back to PROP_0 restores this price.
        if (mPriceET.isEnabled()) {
            mPriceET.setText(price);
            mOldPrice = price;
        }       
    }
    
    
    /**
     * 是否显示委托类别行
     */
    public void enableEntrustProp(boolean isShow){
        if (isShow) {
            mEntrustPropRow.setVisibility(View.VISIBLE);
        }else{
            mEntrustPropRow.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设定显示价格的LinearLayout是否显示
     */
    public void setPriceRowVisibility(int visibility) {
        mPriceRow.setVisibility(visibility);
    }
    
    public boolean isMarketTrade(){
        return isMarketTrade;
    }
    
    @Override
    protected void onCodeInfoLoaded() {
        super.onCodeInfoLoaded();
    }
    
    private String mOldPrice = null; 
    
    @Override
    public void delStockType(QueryStockTypePacket packet) {
        super.delStockType(packet);
        if (mAutoSetEntrustProp) {
            setEntrustPropAdapter(getExchangeType());
        }
    }
    
    public void setEntrustPropAdapter(String entrustType){
        // Items depend on the stock type, the given entrust type and mAddProp0.
        mEntrustPropSP.setAdapter(TradeTools.getEntrustPropAdapter(getStockType(), entrustType , getContext(), mAddProp0));
    }
    
    public void setEntrustPropAdapter(ArrayAdapter<CharSequence> adapter){
        mEntrustPropSP.setAdapter(adapter);
    }
    
    /**
     * 获取委托属性
     */
    @Override
    public String getEntrustProp(){
        // Returns null when the spinner is missing or has no selection.
        if (mEntrustPropSP != null && mEntrustPropSP.getSelectedItem() != null) {
                return TradeTools.getEntrustProp(mEntrustPropSP.getSelectedItem().toString());
        }
        return null;
    }
    
    /**
     * 获取委托属性名
     */
    @Override
    public String getEntrustPropName(){
        if (mEntrustPropSP != null && mEntrustPropSP.getSelectedItem() != null) {
            return mEntrustPropSP.getSelectedItem().toString();
        }
        return null;
    }
    
    @Override
    public String getEnableAmount(){
        return mEnableAmountLabel.getText().toString().trim();
    }
    
    /**
     * A blank property shows a toast and fails; PROP_VALUE_0 also requires checkPrice to pass; any
     * other property passes.
     */
    private boolean checkEntrustProp(){
        boolean result = false;
        String entrustProp =  getEntrustProp();
        if (Tools.isTrimEmpty(entrustProp)) {
            showToast("委托类型不正确！");
        }
        else if (Keys.PROP_VALUE_0.equals(entrustProp)){
            if (checkPrice()) {
                result = true;
            }
        }
        else{
            result = true;
        }
        return result;
    }
    
    @Override
    public boolean validate() {
        // The protect price is checked first, and only for such stocks in market mode. The chain
        // then stops at the first failing check, and checkPrice can run twice because
        // checkEntrustProp repeats it for PROP_VALUE_0.
        if(mStock!=null && Tools.isKcb(mStock.getCodeInfo()) &&isMarketTrade){
            if(!checkPriceProtect()){
                return false;
            }
        }
         
        return checkAccount()&&checkCode()&&checkPrice()&&checkAmount()&&checkEntrustProp();
    }
    
    public boolean checkPriceProtect(){
        boolean result = false;
        // Any nonzero result from TradeValidator.validatePrice shows the dialog and returns false.
        if (TradeValidator.validatePrice(priceProtect.getText().toString()) != 0){
            TradeDialogUtils.showCommonSelectDialog(getContext(), "保护限价价格不能为空");
        } else {
            result = true;
        }
        return result;
    }
    
    @Override
    public ArrayList<MiddleListMenuItem> getSubmitConfirmMsg() {
        ArrayList<MiddleListMenuItem> list = new ArrayList<MiddleListMenuItem>(); 
        // The account line appears only when a current trading session exists.
        if (HsConfiguration.getInstance().getTradeConfig().getCurrentSession()!=null) {
            list.add(new MiddleListMenuItem("股东代码", getStockAccount()));
        }
        if (!Tools.isTrimEmpty(getStockName())) {
            list.add(new MiddleListMenuItem("证券名称", getStockName()));
        }
        list.add(new MiddleListMenuItem("证券代码", getCode()));
        // The price line is left out in market mode, because the field is disabled there.
        if (isPriceEditorShown() && mPriceET.isEnabled()) {
            list.add(new MiddleListMenuItem("委托价格", getPrice()));
        }
        if (mEntrustPropRow.isShown() && mEntrustPropRow.isEnabled()) {
            list.add(new MiddleListMenuItem("委托方式", getEntrustPropName()));
        }
        // The protect-price line appears only for such stocks in market mode, and only while the
        // property row is shown and enabled.
        if(Tools.isKcb(mStock.getCodeInfo())&&isMarketTrade && mEntrustPropRow.isShown() && mEntrustPropRow.isEnabled()){
            list.add(new MiddleListMenuItem("保护限价", priceProtect.getText().toString()));
        }        
        list.add(new MiddleListMenuItem("委托数量", getAmount()));
        return list;
    };

    @Override
    public String getSubmitConfirmMessage() {
        StringBuilder builder = new StringBuilder();
        // Unlike the list form, this text always includes the account and never includes the
        // protect price.
        builder.append("股东代码：").append(getStockAccount());
        if(!Tools.isTrimEmpty(getStockName())){
            builder.append("\n证券名称：").append(getStockName());
        }
        builder.append("\n证券代码：").append(getCode());
        if (isPriceEditorShown() && mPriceET.isEnabled()) {
            builder.append("\n委托价格：").append(getPrice());
        }
        if(mEntrustPropRow.isShown() && mEntrustPropRow.isEnabled()){
            builder.append("\n委托方式：").append(getEntrustPropName());
        }
        builder.append("\n委托数量：").append(getAmount());
        return builder.toString();
    }
    @Override
    public void doClearData(boolean isClear) {
        // The saved price is dropped so that a later switch back to PROP_0 starts from an empty
        // price.
        mOldPrice = null;
        if (mEntrustPropSP != null && mEntrustPropSP.getCount() > 0) {
            mEntrustPropSP.setSelection(0);
        }
          
        String entrustProp = getEntrustProp();
        // If the first item is PROP_VALUE_0 and the field is still locked from market mode, it is
        // re-enabled here.
        if (!Tools.isTrimEmpty(entrustProp) && Keys.PROP_VALUE_0.equals(entrustProp) && !mPriceET.isEnabled()) {
            mPriceET.setEnabled(true);
        }
        
        if (priceProtect != null) {
            clearText(priceProtect);
            
        }
        // It is set to "" rather than null, so after a clear the first-change rule in the
        // protect-price handler no longer applies.
        currentProtectPrice = "";
        super.doClearData(isClear);
    }
}
