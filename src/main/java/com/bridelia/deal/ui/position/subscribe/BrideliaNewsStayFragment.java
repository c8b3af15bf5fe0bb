/*
 * Shows today's subscribable new stocks and upcoming ones, and sends subscription orders either
 * for one stock or for every selected stock at once. Each onResume reloads both lists. The today
 * reply fills the shared results list and decides whether the list or a date-and-message panel is
 * shown. The future reply fills the upcoming adapter and passes today's price data to the today
 * adapter. Orders go through a confirm dialog and an hour check, each successful order reloads
 * both lists, and the isAllOrAlone flag set before sending picks which toast a reply shows.
 */
package com.bridelia.deal.ui.position.subscribe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelia.common.BrideliaAlertDialog;
import com.bridelia.common.BrideliaNewsStayFutureListView;
import com.bridelia.common.BrideliaNewsStayTodayListView;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.common.utils.BrideliaLogUtil;
import com.bridelia.common.utils.BrideliaToastUtils;
import com.bridelia.deal.model.BrideliaDealUserModel;
import com.bridelia.deal.model.BrideliaNewsStayFutureVO;
import com.bridelia.deal.model.BrideliaNewsStaySubscribeVo;
import com.bridelia.deal.model.BrideliaNewsStayTodayVo;
import com.bridelia.deal.service.BrideliaDealDelegate;
import com.bridelia.mylibrary.R;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

/**
 * @Description 新股申购
 */
public class BrideliaNewsStayFragment extends BrideliaBaseFragment {

    /**
     * Bound by the generated view binding, which also routes its clicks to btnStaySubscribe;
     * isEnableBtn enables it when at least one today stock can still be ordered.
     */
    @BindView(R.id.btn_stay_subscribe)
    Button btnStaySubscribe;//一键申购
    /**
     * Compared with getWeek's output, so these two constants must match entries of its weeks table
     * exactly.
     */
    private static final String SATURDAY = "周六";
    private static final String SUNDAY = "周日";

    @BindView(R.id.todayList)
    BrideliaNewsStayTodayListView todayList;
    @BindView(R.id.futureList)
    BrideliaNewsStayFutureListView futureList;
    /**
     * Created in initView from onCreateView, so it exists before onResume sends requests and
     * before onPause cancels them.
     */
    private BrideliaDealDelegate delegate;
    private BrideliaNewsStayTodayAdapter todayAdapter;
    private BrideliaNewsStayFutureAdapter futureAdapter;
    /**
     * Stored from the today reply and indexed by allSubscribe with the keys of the adapter's sub
     * map, so those keys are positions in this list; it stays null until a today reply with code 0
     * arrives.
     */
    private List<BrideliaNewsStayTodayVo.Results> results;
    @BindView(R.id.rl_stay_state)
    RelativeLayout rlStayState;
    @BindView(R.id.tv_stay_date)
    TextView tvStayDate;
    @BindView(R.id.tv_stay_week)
    TextView tvStayWeek;
    @BindView(R.id.tv_stay_text)
    TextView tvStayText;
    private ArrayList<BrideliaNewsStayFutureVO.TodayNewStocks> todayNewStocks;
    private ArrayList<BrideliaNewsStayFutureVO.NewStocks> newStocks;
    /**
     * True when the last orders were sent by one-tap subscribe and false for a single order; read
     * only in getSubscribe's reply handler to choose the toast, so it reflects whichever path sent
     * most recently.
     */
    private boolean isAllOrAlone = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getInjectedView(inflater, R.layout.fragment_subscribe_stay_dlib);
        // Runs after the view is obtained; initData in onResume needs the adapters it creates.
        initView();
        return view;
    }

    private void initView() {
        delegate = new BrideliaDealDelegate();
        todayAdapter = new BrideliaNewsStayTodayAdapter(getBaseActivity());
        futureAdapter = new BrideliaNewsStayFutureAdapter(getBaseActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @OnClick(R.id.btn_stay_subscribe)
    public void btnStaySubscribe(View view) {
        final BrideliaAlertDialog brideliaAlertDialog = new BrideliaAlertDialog(getBaseActivity());
        brideliaAlertDialog.setMessage("确定要进行一键申购？");
        brideliaAlertDialog.setPositiveButton("确认", new View.OnClickListener() {//确定按钮
            @Override
            public void onClick(View v) {
                brideliaAlertDialog.dismiss();
                // Entries map a position in results to a share quantity; a null or empty map sends
                // nothing and shows no message.
                HashMap<Integer, Integer> subMap = todayAdapter.getSubMap();
                if (subMap != null && subMap.size() > 0) {
                    if (getIsOpenTime()) {
                        allSubscribe(subMap);
                    } else {
                        BrideliaToastUtils.showToast("未到开盘时间，不可申购!");
                    }
                }
            }
        });
        brideliaAlertDialog.setNegativeButton("取消", new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {

                brideliaAlertDialog.dismiss();
            }
        });
    }

    /**
     * Uses the device clock's hour rather than server time, so hours 9 through 15 pass; for
     * example, 15:40 gives 15 and passes, while 16:05 gives 16 and fails.
     */
    private boolean getIsOpenTime() {
        Date date = new Date();
        int hours = date.getHours();
        boolean isOpenTime = false;
        // 9-15 也就是交易时间
        if (9 <= hours && hours <= 15) {
            isOpenTime = true;
        }
        return isOpenTime;

    }

    /**
     * Sends one order per entry whose stock is not entrusted and has a nonzero cap; the quantity
     * sent is the map value, not the cap, and each successful reply reloads both lists.
     */
    private void allSubscribe(HashMap<Integer, Integer> subMap) {
        isAllOrAlone = true;//一键申购
        Set<Map.Entry<Integer, Integer>> entries = subMap.entrySet();
        Iterator<Map.Entry<Integer, Integer>> iterator = entries.iterator();
        for (iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, Integer> next = iterator.next();
            Integer key = next.getKey();
            BrideliaNewsStayTodayVo.Results resultVO = results.get(key);
            // The cap is the smaller of enableAmount and highAmount; for example, enable 5000 and
            // high 3000 give 3000, and a cap of 0 skips the stock.
            Long amount = resultVO.enableAmount > resultVO.highAmount ? resultVO.highAmount : resultVO.enableAmount;//获取当前最大可申请量
            if (!resultVO.entrusted && amount != 0) {//当前新股可申请，发送申请
                Integer value = next.getValue();
                getSubscribe(value, resultVO.exchangeType, resultVO.stockCode, resultVO.lastPrice);
            }
        }
    }

    private void initData() {

        // Only the future adapter is cleared here; the today adapter keeps its list until a reply
        // replaces it, and the requests run asynchronously, so the adapters are attached before
        // any reply arrives.
        futureAdapter.clear();
        getDataFromWeb();
        todayList.setAdapter(todayAdapter);
        futureList.setAdapter(futureAdapter);
        todayAdapter.setOnSubscribeClickListener(new BrideliaNewsStayTodayAdapter.OnSubscribeClickListener() {
            @Override
            public void setOnSubscribeClickListener(final String stockName, final int valuse, final String exchangeType, final String stockCode, final BigDecimal lastPricce) {
                final BrideliaAlertDialog brideliaAlertDialog = new BrideliaAlertDialog(getBaseActivity());
                brideliaAlertDialog.setMessage("确定要申购" + valuse + "股" + stockName + "(" + stockCode + ")" + "吗？");
                brideliaAlertDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brideliaAlertDialog.dismiss();
                        isAllOrAlone = false;
                        if (getIsOpenTime()) {
                            getSubscribe(valuse, exchangeType, stockCode, lastPricce);
                        } else {
                            BrideliaToastUtils.showToast("不再开盘时间内，不可申购!");
                        }
                    }
                });
                brideliaAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        brideliaAlertDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Stops at the first stock with a nonzero cap that is not entrusted and leaves the button
     * enabled; otherwise every pass disables it. An empty list leaves the button's state
     * unchanged.
     */
    private void isEnableBtn(List<BrideliaNewsStayTodayVo.Results> results) {
        for (BrideliaNewsStayTodayVo.Results resultVO : results
                ) {
            Long amount = resultVO.enableAmount > resultVO.highAmount ? resultVO.highAmount : resultVO.enableAmount;//获取当前最大可申请量
            if (resultVO.entrusted || amount == 0) {//若当前最大可申请量为0 或已申请 则不可申购
                btnStaySubscribe.setEnabled(false);
            } else {
                btnStaySubscribe.setEnabled(true);
                break;//能申请过一只 即为打开一键申购
            }
        }
    }

    /*
     * 获取新股数据
     * */
    public void getDataFromWeb() {
        getTodayDate();
        getFrutureDate();
    }

    private void getTodayDate() {
        // The request carries the device's current date as a yyyyMMdd string parsed into a long.
        Long msgTime = Long.parseLong(getSystemTime());
        IBrideliaOnResultListener<BrideliaNewsStayTodayVo> stayNewsListener = new IBrideliaOnResultListener<BrideliaNewsStayTodayVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object call, BrideliaNewsStayTodayVo brideliaNewsStayTodayVo, Object extra) {
                Response<BrideliaNewsStayTodayVo> response = (Response<BrideliaNewsStayTodayVo>) call;
                if (response.isSuccessful()) {
                    BrideliaNewsStayTodayVo stayTodayVo = brideliaNewsStayTodayVo;
                    if (stayTodayVo != null) {
                        // Code 0 means the data is usable; for other codes, a message containing
                        // either session-expiry text closes the activity, and failures are
                        // ignored.
                        if (stayTodayVo.message.code == 0) {
                            isShowTodayStay(stayTodayVo);
                        } else if (stayTodayVo.message.message.contains("会话超时,请重新登陆") || stayTodayVo.message.message.contains("session id not found")) {
                            getBaseActivity().finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object error, Object extra) {
            }
        };
        delegate.getStayToday(BrideliaDealUserModel.instance().sessionId, msgTime, stayNewsListener);
    }

    /**
     * The checks run in order: weekend first, then before 9 by server hour, then data present. A
     * weekend therefore shows the panel even when stocks exist, and results is stored before any
     * check so that allSubscribe can still read it.
     */
    private void isShowTodayStay(BrideliaNewsStayTodayVo stayTodayVo) {
        results = stayTodayVo.results;
        // serverTime is epoch milliseconds from the reply, so the weekend and hour checks follow
        // server time, unlike getIsOpenTime.
        Date date = new Date(stayTodayVo.serverTime);
        if (SATURDAY.equals(getWeek(date)) || SUNDAY.equals(getWeek(date))) {
            setNoTimeOrNoData(stayTodayVo, date, "未到申购时间");
        } else if (9 > date.getHours()) {
            setNoTimeOrNoData(stayTodayVo, date, "未到申购时间,请9点再来查看");
        } else if (results != null && results.size() > 0) {
            isEnableBtn(results);
            rlStayState.setVisibility(View.GONE);
            todayList.setVisibility(View.VISIBLE);
            todayAdapter.setmTodaylist(results);
        } else {
            setNoTimeOrNoData(stayTodayVo, date, "当日没有可申购的新股");
        }
    }

    /**
     * Hides the list and fills the panel with the server date, its weekday and the given message.
     */
    private void setNoTimeOrNoData(BrideliaNewsStayTodayVo stayTodayVo, Date date, String s) {
        todayList.setVisibility(View.GONE);
        rlStayState.setVisibility(View.VISIBLE);
        String today = transferLongToDate("yyyy-MM-dd", stayTodayVo.serverTime);
        String week = getWeek(date);
        tvStayWeek.setText(week);
        tvStayDate.setText(today);
        tvStayText.setText(s);
    }

    private void getFrutureDate() {
        IBrideliaOnResultListener<BrideliaNewsStayFutureVO> stayFrutureListener = new IBrideliaOnResultListener<BrideliaNewsStayFutureVO>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object call, BrideliaNewsStayFutureVO brideliaNewsStayFutureVO, Object extra) {
                Response<BrideliaNewsStayFutureVO> response = (Response<BrideliaNewsStayFutureVO>) call;
                if (response.isSuccessful()) {
                    BrideliaNewsStayFutureVO stayFuture = brideliaNewsStayFutureVO;
                    if (stayFuture != null) {
                        if (stayFuture.message.code == 0) {
                            newStocks = stayFuture.newStocks;
                            todayNewStocks = stayFuture.todayNewStocks;
                            // Reapplies the shared results before the price list is attached; if
                            // this reply comes before the today reply, results still holds its
                            // earlier value, which is null on the first load.
                            todayAdapter.setmTodaylist(results);
                            // A null or empty upcoming list leaves the adapter as initData cleared
                            // it.
                            if (newStocks != null && newStocks.size() > 0) {
                                futureAdapter.setList(newStocks);
                            }
                            if (todayNewStocks != null && todayNewStocks.size() > 0) {
                                todayAdapter.setmTodayPriceList(todayNewStocks);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object error, Object extra) {
                Throwable t = (Throwable) error;
                BrideliaLogUtil.i("TAG", "t:  " + t.getMessage());
            }
        };
        delegate.getStayFuture("7", stayFrutureListener);
    }

    /*
     * 申购逻辑
     * */
    public void getSubscribe(int valuse, String exchangeType, String stockCode, BigDecimal lastPricce) {
        IBrideliaOnResultListener<BrideliaNewsStaySubscribeVo> newsStaySubscribeListener = new IBrideliaOnResultListener<BrideliaNewsStaySubscribeVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Object call, BrideliaNewsStaySubscribeVo brideliaNewsStaySubscribeVo, Object extra) {
                Response<BrideliaNewsStaySubscribeVo> response = (Response<BrideliaNewsStaySubscribeVo>) call;
                if (response.isSuccessful()) {
                    BrideliaNewsStaySubscribeVo body = brideliaNewsStaySubscribeVo;
                    if (body != null && body.message.code == 0) {
                        getDataFromWeb();
                        if (!isAllOrAlone) {
                            Toast.makeText(getBaseActivity(), "申购成功", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        if (isAllOrAlone) {
                            Toast.makeText(getBaseActivity(), "申购异常， 部分申购失败请重新提交", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getBaseActivity(), "申购失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Object error, Object extra) {
                showToastFault();
            }
        };
        delegate.getStaySubscribe(BrideliaDealUserModel.instance().sessionId, exchangeType, stockCode, Long.parseLong("" + valuse), lastPricce, "1", "0", newsStaySubscribeListener);
    }

    public String getSystemTime() {
        // Formats with the default locale and time zone of the device.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    //毫秒数转日期
    private String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /*
     * 将日期转换成星期几
     * */
    public static String getWeek(Date date) {
        String[] weeks = {"周日", "周一", "周二",
                "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the delegate's pending requests; onResume sends them again.
        delegate.cancelAllRequest();
    }
}
