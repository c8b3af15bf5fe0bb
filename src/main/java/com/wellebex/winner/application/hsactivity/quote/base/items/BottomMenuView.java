/*
 * Builds the bottom action bar of a stock detail screen: an add/remove-watchlist button, buy and
 * sell buttons, and a "more" button that opens a popup with detail, related-sector, F10 and K-line
 * entries. The two-argument constructor inflates the bar, wires its clicks and builds the popup.
 * Callers then hand over the activity, application, symbol code, tab id and user id, and finally
 * call setStock, which fetches watchlist membership and hides popup entries that do not apply to
 * the instrument type. Watchlist changes go through a Retrofit service, and the callbacks update
 * isAdd and the button and tell the main web view through a Cordova document event. Buy and sell
 * open DealActivity.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.data.constant.ConstantValue;
import com.wellebex.common.model.Session;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.model.Stock;
import com.wellebex.winner.tools.ForwardUtils;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;
import com.bridelia.stockscontest.data.selfselection.SelfSelectUpdateSymbolVO;
import com.bridelia.stockscontest.data.selfselection.StockIsBelongVO;
import com.bridelia.stockscontest.deal.DealActivity;
import com.tencent.stat.StatService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The view is its own click listener for the bar buttons, while popup entries use the inner
 * OnMyPopWindowsClick.
 */
public class BottomMenuView extends LinearLayout implements View.OnClickListener {

    private LayoutInflater mInflater;

    private LinearLayout bmenu_addordel;
    private LinearLayout bmenu_mairu;
    private LinearLayout bmenu_maichu;

    private TextView bmenu_mingxi;
    private TextView bmenu_f10;
    private TextView bmenu_guanlianbankuai;
    private TextView bmenu_kline;

    private View mingxiView;
    private View banKuaiView;
    private View ziXunView;

    private ImageView addMyStockImg;
    private TextView addMyStockText;

    /**
     * True while the margin trade type (value 3) is selected; setStock may set it and the
     * double-margin branch of onClick flips it.
     */
    private boolean double_margin_clicked = false;

    private PopupWindow popupWindow;
    private WinnerApplication mWinnerApplication;
    private StockDetailActivity mStockDetailActivity;
    private QuoteFieldsPacket fieldsPacket;
    private View bottomMenuLayout;
    private int hand=0;

    /**
     * Service used for both the membership check and the add/delete request.
     */
    private SelfSelectService selectService;
    /**
     * Must contain an underscore, because buy and sell send only the part after the first "_" as
     * the stock code; for a code of the form "a_b" the deal screen gets "b".
     */
    private String symbolCode;
    private String userId;
    private String tabId;
    private Stock stock;

    private Context mContext;

    /**
     * True when the latest server answer says the stock is in the user's watchlist; it decides
     * whether the add/delete button sends "delete" or "create".
     */
    private boolean isAdd;
    private boolean mMyStockIsExist;
    private Call<StockIsBelongVO> stockIsBelongVOCall;
    private Call<SelfSelectUpdateSymbolVO> selfSelectUpdateSymbolVOCall;

    /**
     * Only calls super, so every view field and the service stay null; setStock and the click
     * handlers need the views built by the two-argument constructor.
     */
    public BottomMenuView(Context context) {
        super(context);
    }

    /**
     * The service must exist before any setStock call, and initView must run first because
     * bindingButton uses its fields and initPopuptWindow uses mInflater.
     */
    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectService = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
        mContext = context;
        initView(context);
        bindingButton();
        initPopuptWindow();
    }

    public void setStockDetailActivity(StockDetailActivity activity) {
        this.mStockDetailActivity = activity;
    }

    public void setWinnerApplication(WinnerApplication winnerApplication) {
        this.mWinnerApplication = winnerApplication;
    }

    /**
     * Set this before setStock, because the membership check sends it.
     */
    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * Set this before setStock: a non-empty id switches setStock to the remote membership check,
     * and onClick uses it to choose between a watchlist request and the login event.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves isAdd untouched when no user is set, so it stays false unless an earlier response
     * changed it.
     */
    public void setStock(Stock stock) {
        this.stock = stock;
        // With a user id the button changes later, when the async membership callback runs;
        // without one it shows the add icon and label at once.
        if (userId!=null && !"".equals(userId)) {
            checkStockIsBelong();
        } else {
            addMyStockImg.setImageResource(R.drawable.add_my_stock_btn);
            addMyStockText.setText("添加自选");
        }

        bmenu_addordel.setVisibility(View.VISIBLE);
        bmenu_mairu.setVisibility(View.VISIBLE);
        bmenu_maichu.setVisibility(View.VISIBLE);

        // Rebuilding the popup replaces the entry and divider fields with fresh views, so the
        // visibility rules below act on the new popup and hidden states from an earlier call are
        // dropped.
        initPopuptWindow();

        int codeType = stock.getCodeType();
        // Options, three-board, futures and HK codes always turn margin off. For other codes
        // margin is turned on if the configured default trade type is "3" or the current session's
        // type value is 3; otherwise the flag keeps its earlier value.
        if (Tool.isStockOption(codeType) || Tool.isThreeBoad(codeType) || Tool.isFutures(codeType) || Tool.isHK(codeType)) {
            double_margin_clicked = false;
        } else {
            String setting_trade_type = WinnerApplication.getInstance().getParamConfig().getConfig("hs_setting_default_trade_type");
            Session currentSession = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
            if (setting_trade_type.equals(String.valueOf(3)) || (currentSession != null && currentSession.getTradeType().getTypeValue() == 3)) {
                double_margin_clicked = true;
            }
        }

        // HK stocks lose the sector entry, its divider and the info divider.
        if (Tool.isHK(stock.getCodeInfo())) {
            banKuaiView.setVisibility(View.GONE);
            bmenu_guanlianbankuai.setVisibility(View.GONE);
            ziXunView.setVisibility(View.GONE);
        }

        // Index codes hide the detail, sector and F10 entries.
        if (Tool.isStockIndex(stock.getCodeType())) {
            bmenu_mingxi.setVisibility(View.GONE);
            bmenu_guanlianbankuai.setVisibility(View.GONE);
            bmenu_f10.setVisibility(View.GONE);
            if (WinnerApplication.getInstance().getRequirmentConfig().hasThisRequirment("1-23-1")) {
            }
        } else if (Tool.isIndex(stock.getCodeType())) {
        } else if (Tool.isHKIndex(stock.getCodeType())) {
        }

        // Funds and bonds hide only the sector entry and its divider.
        if (Tool.isFund(stock.getCodeInfo()) || Tool.isBund(stock.getCodeInfo())) {
            banKuaiView.setVisibility(View.GONE);
            bmenu_guanlianbankuai.setVisibility(View.GONE);
        }

        // Options and futures hide the sector and F10 entries and the sector, info and detail
        // dividers; the detail and K-line entries themselves stay.
        if (Tool.isStockOption(stock.getCodeType()) || Tool.isFutures(stock.getCodeInfo())) {
            banKuaiView.setVisibility(View.GONE);
            bmenu_guanlianbankuai.setVisibility(View.GONE);
            ziXunView.setVisibility(View.GONE);
            mingxiView.setVisibility(View.GONE);
            bmenu_f10.setVisibility(View.GONE);
        }
        
        if(Tool.isIndex(stock.getCodeType())) {
        }
    }

    protected void initView(Context context) {
        mInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so bottomMenuLayout and this
        // are the same object.
        bottomMenuLayout = mInflater.inflate(R.layout.quote_bottom_menu_layout, this, true);
        bmenu_addordel = (LinearLayout) bottomMenuLayout.findViewById(R.id.bmenu_addordel);
        bmenu_mairu = (LinearLayout) bottomMenuLayout.findViewById(R.id.bmenu_mairu);
        bmenu_maichu = (LinearLayout) bottomMenuLayout.findViewById(R.id.bmenu_maichu);

        addMyStockImg = (ImageView) bottomMenuLayout.findViewById(R.id.add_my_stock_btn);
        addMyStockText = (TextView) bottomMenuLayout.findViewById(R.id.add_my_stock_text);
    }

    /**
     * Only the add/delete, buy, sell and more buttons get a listener here.
     */
    protected void bindingButton() {
        bmenu_addordel.setOnClickListener(this);
        bmenu_mairu.setOnClickListener(this);
        bmenu_maichu.setOnClickListener(this);
        bottomMenuLayout.findViewById(R.id.bmenu_more).setOnClickListener(this);
    }

    public void setFieldsPacket(QuoteFieldsPacket fieldsPacket) {
        this.fieldsPacket = fieldsPacket;
    }

    /**
     * Each call creates a new PopupWindow and rebinds the entry fields to its content. Focusable
     * plus outside-touchable lets a touch outside dismiss it, and alpha 200 of 255 keeps the dark
     * background slightly see-through.
     */
    protected void initPopuptWindow() {
        View popupWindow_view = mInflater.inflate(R.layout.quote_bottom_popmenu_layout, null);
        popupWindow = new PopupWindow(popupWindow_view, Tool.dpToPx(100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_black));
        popupWindow.getBackground().setAlpha(200);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        OnMyPopWindowsClick onMyPopWindowsClick = new OnMyPopWindowsClick();

        int btnWidth;
        // Entry width is a fifth of the screen width when requirement "1-23-1" is on, else a
        // quarter; on a 1080-pixel-wide screen that gives 216 or 270 pixels.
        if (WinnerApplication.getInstance().getRequirmentConfig().hasThisRequirment("1-23-1")) {
            btnWidth = getResources().getDisplayMetrics().widthPixels / 5;
        } else {
            btnWidth = getResources().getDisplayMetrics().widthPixels / 4;
        }

        bmenu_mingxi = (TextView) popupWindow_view.findViewById(R.id.widget_menu_mingxi);
        mingxiView = popupWindow_view.findViewById(R.id.mingxi_line);
        bmenu_mingxi.setOnClickListener(onMyPopWindowsClick);
        setWidgetWAndH(bmenu_mingxi, btnWidth, 0);

        bmenu_guanlianbankuai = (TextView) popupWindow_view.findViewById(R.id.widget_menu_guanlianbankuai);
        bmenu_guanlianbankuai.setOnClickListener(onMyPopWindowsClick);
        banKuaiView = popupWindow_view.findViewById(R.id.bankuai_line);
        ziXunView = popupWindow_view.findViewById(R.id.zixun_line);
        setWidgetWAndH(bmenu_guanlianbankuai, btnWidth, 0);
        // The info divider is hidden here when the "source_of_information" setting is false, and
        // setStock may also hide it.
        boolean hasInfoSource = WinnerApplication.getInstance().getParamConfig().getConfigBoolean("source_of_information");
        if(!hasInfoSource){
            ziXunView.setVisibility(View.GONE);
        }

        bmenu_f10 = (TextView) popupWindow_view.findViewById(R.id.widget_menu_f10);
        bmenu_f10.setOnClickListener(onMyPopWindowsClick);
        setWidgetWAndH(bmenu_f10, btnWidth, 0);

        bmenu_kline = (TextView) popupWindow_view.findViewById(R.id.widget_menu_kline);
        bmenu_kline.setOnClickListener(onMyPopWindowsClick);
        setWidgetWAndH(bmenu_kline, btnWidth, 0);
    }

    /**
     * Only positive sizes are applied, so passing 0 keeps the size from the layout file. The view
     * must already carry layout params, which the inflated children have from their parent.
     */
    private void setWidgetWAndH(View v, int width, int height) {
        if (v != null) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (width > 0){
                lp.width = width;
            }
            if (height > 0) {
                lp.height = height;
            }
            v.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        new Intent();
        // Dispatches on the id of the bar button that was tapped.
        switch (v.getId()) {
            case R.id.bmenu_double_margin:
                // Toggling persists the default trade type as "1" or "3" and then moves the
                // current session to that type.
                if (double_margin_clicked) {
                    double_margin_clicked = false;
                    WinnerApplication.getInstance().getParamConfig().setConfig("hs_setting_default_trade_type", String.valueOf(1));
                    setCurrentSession(1);
                } else {
                    double_margin_clicked = true;
                    WinnerApplication.getInstance().getParamConfig().setConfig("hs_setting_default_trade_type", String.valueOf(3));
                    setCurrentSession(3);
                }
                break;
            case R.id.bmenu_mairu:
            case R.id.bmenu_maichu:
                // Buy and sell share one path and differ only in the analytics event and the
                // "tradeType" extra.
                boolean isBuy = v.getId() == R.id.bmenu_mairu;
                if (isBuy) {
                    StatService.trackCustomEvent(getContext(), "stock_detail_buy", "buy_click");
                } else {
                    StatService.trackCustomEvent(getContext(), "stock_detail_sell", "sell_click");
                }
                Intent buyIntent = new Intent(mStockDetailActivity, DealActivity.class);
                buyIntent.putExtra("tradeType", isBuy ? "buy" : "sell");
                buyIntent.putExtra("stockCode", symbolCode.split("_")[1]);
                buyIntent.putExtra("stockName", stock.getStockName());
                // NEW_TASK is added to the intent, and it is started from the detail activity.
                buyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mStockDetailActivity.startActivity(buyIntent);
                break;
            case R.id.bmenu_addordel:
                // Logged in: the action follows isAdd, and the button changes only when the update
                // callback succeeds.
                if(userId!=null && !"".equals(userId)){
                    String action;
                    if(isAdd) {
                        action = "delete";
                        StatService.trackCustomEvent(getContext(), "stock_detail_delete", "delete_click");
                    } else {
                        action = "create";
                        StatService.trackCustomEvent(getContext(), "stock_detail_add", "add_click");
                    }
                    addOrDeleteStock(action);
                } else {
                    // Not logged in: after the same analytics event, it asks the web view to show
                    // the login screen and closes the detail activity.
                    if(isAdd) {
                        StatService.trackCustomEvent(getContext(), "stock_detail_delete", "delete_click");
                    } else {
                        StatService.trackCustomEvent(getContext(), "stock_detail_add", "add_click");
                    }
                    JSONObject params = new JSONObject();
                    try {
                        params.put("stockCode", symbolCode);
                        params.put("action", "showStockDetail");
                        // For a symbol code s this sends
                        // cordova.fireDocumentEvent('showLoginView',{"stockCode":s,"action":"showStockDetail"}).
                        String jsEvent = String.format("cordova.fireDocumentEvent('%s',%s)", "showLoginView", params.toString());
                        mWinnerApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
                        mStockDetailActivity.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bmenu_more:
                // Anchored bottom-right with a 10-pixel x offset and a y offset equal to the bar
                // height, so the popup sits just above the bar.
                popupWindow.showAtLocation(bottomMenuLayout, Gravity.BOTTOM | Gravity.RIGHT, 10,
                    bottomMenuLayout.getHeight());
                break;
            default:
        }
    }

    /**
     * Does nothing when there are no sessions or the current session already has the type.
     * Otherwise it scans every session and makes each match current in turn, so the last session
     * with that type wins.
     */
    private void setCurrentSession(int type) {
        List<Session> sesssionList = WinnerApplication.getInstance().getTradeConfig().getSessions();
        if (sesssionList != null && sesssionList.size() > 0) {
            Session curSession = WinnerApplication.getInstance().getTradeConfig().getCurrentSession();
            if (curSession.getTradeType().getTypeValue() != type) {
                int size = sesssionList.size();
                for (int i = 0; i < size; i++) {
                    Session session = sesssionList.get(i);
                    int type_value = sesssionList.get(i).getTradeType().getTypeValue();
                    if (type == type_value) {
                        WinnerApplication.getInstance().getTradeConfig().setCurrentSession(session);
                    }
                }
            }
        }
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    /**
     * The request runs asynchronously; its result arrives only through stockIsBelongVOCallback.
     */
    private void checkStockIsBelong(){
        stockIsBelongVOCall = selectService.checkStockIsBelong(userId, symbolCode);
        stockIsBelongVOCall.enqueue(stockIsBelongVOCallback);
    }

    /**
     * The action is "create" or "delete", and the tab id says which watchlist tab to change.
     */
    private void addOrDeleteStock(String action){
        selfSelectUpdateSymbolVOCall = selectService.setSelfSelectSymbol(action, userId, tabId, symbolCode);
        selfSelectUpdateSymbolVOCall.enqueue(selfSelectUpdateSymbolVOCallback);
    }

    /**
     * isAdd and the button change only on a successful response with message code 0. Other
     * responses leave both as they were. A network failure resets the button and isAdd to the add
     * state.
     */
    Callback<StockIsBelongVO> stockIsBelongVOCallback = new Callback<StockIsBelongVO>() {
        @Override
        public void onResponse(Response<StockIsBelongVO> response, Retrofit retrofit) {
            if (response.isSuccess()) {
                StockIsBelongVO stockIsBelongVO = response.body();
                if (stockIsBelongVO != null && stockIsBelongVO.message != null && stockIsBelongVO.message.code == 0) {
                    isAdd = stockIsBelongVO.belong;
                    if (isAdd) {
                        addMyStockImg.setImageResource(R.drawable.del_my_stock_btn);
                        addMyStockText.setText("删除自选");
                    } else {
                        addMyStockImg.setImageResource(R.drawable.add_my_stock_btn);
                        addMyStockText.setText("添加自选");
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            isAdd = false;
            addMyStockImg.setImageResource(R.drawable.add_my_stock_btn);
            addMyStockText.setText("添加自选");
        }
    };

    /**
     * On success with message code 0, the action echoed by the server decides the new state:
     * "create" sets isAdd and shows the delete button, and any other action is treated as a
     * delete. The web view then gets an "updateOptionalStock" event whose action is "add" or
     * "delete". A network failure leaves the button and isAdd as they were.
     */
    Callback<SelfSelectUpdateSymbolVO> selfSelectUpdateSymbolVOCallback = new Callback<SelfSelectUpdateSymbolVO>() {
        @Override
        public void onResponse(Response<SelfSelectUpdateSymbolVO> response, Retrofit retrofit) {
            if (response.isSuccess()) {
                SelfSelectUpdateSymbolVO sysmbolVO = response.body();
                if (sysmbolVO.message.code == 0) {
                    String action;
                    if("create".equals(sysmbolVO.action)){
                        isAdd = true;
                        action = "add";
                        addMyStockImg.setImageResource(R.drawable.del_my_stock_btn);
                        addMyStockText.setText("删除自选");
                        Tool.showToast(stock.getStockName() + " " + "添加成功");
                    } else {
                        isAdd = false;
                        action = "delete";
                        addMyStockImg.setImageResource(R.drawable.add_my_stock_btn);
                        addMyStockText.setText("添加自选");
                        Tool.showToast(stock.getStockName() + " " + "删除成功");
                    }
                    JSONObject params = new JSONObject();
                    try {
                        params.put("stockCode", symbolCode);
                        params.put("action", action);
                        String jsEvent = String.format("cordova.fireDocumentEvent('%s',%s)",
                            "updateOptionalStock", params.toString());
                        mWinnerApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
        }
    };

    /**
     * Each handled entry acts and then dismisses the popup. Detail, sector and K-line are passed
     * to the activity as a MenuItem with its title string and 0, and F10 opens route "1-90" with a
     * URL built from the current stock and the title "F10".
     */
    class OnMyPopWindowsClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.widget_menu_mingxi:
                    if (hand == 0) {
                    }
                    mStockDetailActivity.onMyButtomMenuItemClicked(v, new MenuItem(R.string.mt_MingXi, 0));
                    popupWindow.dismiss();
                    break;
                case R.id.widget_menu_guanlianbankuai:
                    mStockDetailActivity.onMyButtomMenuItemClicked(v, new MenuItem(R.string.mt_StockBlock, 0));
                    popupWindow.dismiss();

                    break;
                case R.id.widget_menu_f10:
                    Intent intent = new Intent();
                    intent.putExtra("key_url", Tool.assembleInfoUrl(getContext(), ConstantValue.F10TAG, stock));
                    intent.putExtra("activity_title_key", "F10");
                    ForwardUtils.forward(getContext(), "1-90", intent);
                    popupWindow.dismiss();
                    break;
                case R.id.widget_menu_kline:
                    mStockDetailActivity.onMyButtomMenuItemClicked(v, new MenuItem(R.string.mt_KXian, 0));
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

}
