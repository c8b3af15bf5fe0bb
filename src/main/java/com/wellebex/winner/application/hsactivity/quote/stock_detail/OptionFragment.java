/*
 * Shows trading signals and a profit curve for one stock code, and hands row clicks to the web
 * page in the main activity. onCreateView restores code and stockName from the arguments, builds
 * the Retrofit service and then calls init, so the service and views exist before requestServer
 * starts the two async calls. getPageInfo sorts the signal list: MAIN entries fill the header with
 * buy/sell text, colour and time, and the other entries feed the list adapter. getPointData passes
 * the trade list to drawProfitLine for the chart. onItemClick builds a JSON payload for the
 * clicked row's signal type, fires a Cordova document event in the main activity's web view,
 * records a stat event and closes the hosting activity 500 ms later.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.data.LineCharDataVO;
import com.wellebex.data.MarketOperationVO;
import com.wellebex.winner.application.base.WinnerApplication;
import com.bridelia.event.R;
import com.bridelia.stockscontest.base.ServiceGenerator;
import com.bridelia.stockscontest.util.TimeFactoryUtil;
import com.bridelia.stockscontest.data.selfselection.SelfSelectService;
import com.tencent.stat.StatService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class OptionFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set by the two-argument constructor and then overwritten from the arguments Bundle in
     * onCreateView; used as the request key and in click payloads.
     */
    private String code;
    private String stockName;
    /**
     * Built in onCreateView before init runs, because getPageInfo and getPointData both call
     * through it.
     */
    private SelfSelectService selectSeviceForJpush;
    /**
     * Last body returned by the operation-info call; onFailure shows the empty layout only while
     * this is still null, so an earlier response keeps the data layout visible.
     */
    private MarketOperationVO marketOperationVO;
    private LineCharDataVO lineCharDataVO;
    private Call<MarketOperationVO> marketOperationVOCall;
    private Call<LineCharDataVO> lineCharDataVOCall;
    private List<MarketOperationVO.IndicesSignalListBean> data;
    /**
     * Non-MAIN signals in response order; it is the adapter's list, so a row position in
     * onItemClick indexes straight into it.
     */
    private ArrayList<MarketOperationVO.IndicesSignalListBean> MarketList;
    private TextView tvRemTime;
    private TextView singleType;
    private UnmovedListView listView;
    private LinearLayout ll_haveData;
    private LinearLayout ll_noData;
    private LineChartView lineChartView;
    /**
     * Starts true so the first requestServer also loads the chart; drawProfitLine negates it after
     * each drawing, so after one drawing requestServer skips getPointData.
     */
    private boolean isDrawable = true;
    private OptListViewAdapter optListViewAdapter;
    private WinnerApplication wApplication;

    public OptionFragment() {
        super();
    }

    /**
     * This constructor takes arguments, so lint's ValidFragment check is suppressed. code and
     * stockName are also kept in the arguments Bundle, so a fragment the system recreates through
     * the empty constructor gets them back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public OptionFragment(String code, String stockName) {
        this.code = code;
        this.stockName = stockName;
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("stockName", stockName);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_option_layout, null);
        if (getArguments() != null) {
            code = getArguments().getString("code");
            stockName = getArguments().getString("stockName");
        }
        // Must come before init, because init ends by calling requestServer, which uses this
        // service.
        selectSeviceForJpush = ServiceGenerator.getJPushUrlService(SelfSelectService.class);
        // onItemClick reaches the main activity's web view through this application object.
        wApplication = (WinnerApplication) getActivity().getApplication();
        init(view);
        return view;

    }


    private void init(View view) {
        tvRemTime = (TextView) view.findViewById(R.id.tv_recommendTime);
        singleType = (TextView) view.findViewById(R.id.tv_singleType);
        listView = (UnmovedListView) view.findViewById(R.id.lv_optListView);
        ll_haveData = (LinearLayout) view.findViewById(R.id.ll_haveData);
        ll_noData = (LinearLayout) view.findViewById(R.id.ll_noData);
        lineChartView = (LineChartView) view.findViewById(R.id.lineChartView);
        listView.setOnItemClickListener(this);
        // The adapter starts empty and is attached to the list only once getPageInfo has signals
        // to show.
        optListViewAdapter = new OptListViewAdapter(getActivity());
        requestServer();
    }

    /**
     * Page info is requested on every call; the chart request is sent only while isDrawable is
     * true.
     */
    public void requestServer() {
        getPageInfo(code);
        if (isDrawable) {
            getPointData(code);
        }
    }

    /**
     * 获得数据
     *
     * @param code
     */
    public void getPageInfo(String code) {
        marketOperationVOCall = selectSeviceForJpush.getOperationInfo(code);
        marketOperationVOCall.enqueue(new Callback<MarketOperationVO>() {
            @Override
            public void onResponse(Response<MarketOperationVO> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    marketOperationVO = response.body();
                    // Only server code 0 with a non-null list goes on; an empty list changes
                    // nothing on screen, so the layout visibility stays as it was.
                    if (marketOperationVO.message.code == 0 && marketOperationVO.indicesSignalList != null) {
                        if (marketOperationVO.indicesSignalList.size() > 0) {

                            //处理上方数据
                            for (MarketOperationVO.IndicesSignalListBean bean : marketOperationVO.indicesSignalList) {
                                if ("MAIN".equals(bean.signalCode)) {
                                    if ("buy".equals(bean.entrustBs)) {
                                        singleType.setText("买入");
                                        singleType.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        singleType.setText("卖出");
                                        singleType.setTextColor(getResources().getColor(R.color.green));
                                    }
                                    tvRemTime.setText(TimeFactoryUtil.getMMddTime(Long.valueOf(bean.occurTime)));
                                }
                            }
                            // The data layout is shown whenever the list has entries, even if all
                            // of them are MAIN and the list below ends up empty.
                            ll_haveData.setVisibility(View.VISIBLE);
                            ll_noData.setVisibility(View.GONE);
                            //处理下方数据
                            MarketList = new ArrayList<>();
                            if (marketOperationVO.indicesSignalList != null) {
                                for (int i = 0; i < marketOperationVO.indicesSignalList.size(); i++) {
                                    if (!("MAIN".equals(marketOperationVO.indicesSignalList.get(i).signalCode))) {
                                        MarketList.add(marketOperationVO.indicesSignalList.get(i));
                                    }
                                }
                            }
                            optListViewAdapter.setList(MarketList);
                            listView.setAdapter(optListViewAdapter);
                            data = marketOperationVO.indicesSignalList;

                        }
                    } else if (marketOperationVO == null) {
                        ll_haveData.setVisibility(View.GONE);
                        ll_noData.setVisibility(View.VISIBLE);
                    }

                }


            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure shows the empty layout only if no earlier response was stored.
                if (marketOperationVO == null) {
                    ll_haveData.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // java调用H5方法
        JSONObject params = null;
        // Types outside the six branches send no event, but they are still tracked and still close
        // the activity.
        String type = MarketList.get(position).signalType;
        if ("INDEX".equals(type)) {
            params = new JSONObject();
            try {
                params.put("detailType", type);
                params.put("stockCode", code);
                params.put("analyseName", MarketList.get(position).signalCode);
                params.put("stockName", stockName);
                // The JSON text replaces %s, so the page gets the object as the argument of its
                // showDetailView document event.
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("ANALYST".equals(type)) {
            // ANALYST, like GOLDSTOCK, sends only detailType.
            params = new JSONObject();
            try {
                params.put("detailType", type);
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("EVENT".equals(type)) {
            // EVENT sends the row's signalCode as eveTypePar and its occurTime as eveHapDate.
            params = new JSONObject();
            try {
                params.put("detailType", type);
                params.put("stockCode", code);
                params.put("eveTypePar", MarketList.get(position).signalCode);
                params.put("eveHapDate", MarketList.get(position).occurTime);
                params.put("stockName", stockName);
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("REPORT".equals(type)) {
            params = new JSONObject();
            try {
                params.put("detailType", type);
                params.put("stockCode", code);
                params.put("stockName", stockName);
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("GOLDSTOCK".equals(type)) {
            params = new JSONObject();
            try {
                params.put("detailType", type);
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("LHB".equals(type)) {
            params = new JSONObject();
            try {
                params.put("detailType", type);
                // LHB sends the row's signalCode under the key mainSeatcode.
                params.put("mainSeatcode", MarketList.get(position).signalCode);
                params.put("stockName", stockName);
                params.put("stockCode", code);
                String jsEvent = String.format("cordova.fireDocumentEvent('showDetailView',%s)", params.toString());
                wApplication.getMainActivity().mWebview.sendJavascript(jsEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // type is sent as the event argument even when no branch matched.
        StatService.trackCustomEvent(getActivity(), "stock_detail_operate_list", type);

        //延时销毁activity
        final Activity activity = getActivity();
        // The 500 ms sleep runs off the UI thread so it does not block it; finish and the
        // transition run back on the UI thread through runOnUiThread. An interrupt only logs and
        // ends the wait early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                        // Called right after finish, so slide_left_in and slide_right_out become
                        // this activity's exit animation.
                        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                    }
                });
            }
        }).start();
    }

    public void getPointData(String code) {
        Log.e("=========>code", "" + code);
        lineCharDataVOCall = selectSeviceForJpush.getLineCharData(code);
        lineCharDataVOCall.enqueue(new Callback<LineCharDataVO>() {
            @Override
            public void onResponse(Response<LineCharDataVO> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    lineCharDataVO = response.body();
                    Log.e("=========>code", "" + lineCharDataVO.message.code);

                    // Drawing needs code 0 and a non-empty trade list; in any other case, failure
                    // included, the chart stays as it is and isDrawable stays true, so the next
                    // requestServer asks again.
                    if (lineCharDataVO.message.code == 0 && lineCharDataVO.tradeList != null) {
                        if (lineCharDataVO.tradeList.size() > 0) {
                            //绘制曲线
                            drawProfitLine((ArrayList<LineCharDataVO.TradeListBean>) lineCharDataVO.tradeList);
                        }
                    }
                }


            }

            @Override
            public void onFailure(Throwable throwable) {
            }


        });


    }

    /**
     * Each trade is split into two parallel lists, and both are reversed the same way so pairs
     * stay aligned; for example trades [a, b, c] become rates [c.rate, b.rate, a.rate] and times
     * [c.time, b.time, a.time]. tradeTime is parsed with Long.valueOf.
     */
    private void drawProfitLine(List<LineCharDataVO.TradeListBean> data) {
        List<BigDecimal> profitRates = new ArrayList<>();
        List<Long> tradeTimes = new ArrayList<>();
        for (LineCharDataVO.TradeListBean trade : data) {
            profitRates.add(trade.profitRate);
            tradeTimes.add(Long.valueOf(trade.tradeTime));
        }
        Collections.reverse(profitRates);
        Collections.reverse(tradeTimes);
        lineChartView.drawPic(profitRates, tradeTimes, 360, 150, "0");
        isDrawable = !isDrawable;
    }
    
}
