/*
 * Fetches a cash fund's daily yield records from the /prod/fund/net/query endpoint for a date
 * window ending today and hands them to the UI. loadDataView fetches a week of records and writes
 * one yield into a TextView on the UI thread, keeping its list local. load fetches a week, month,
 * quarter or year into the shared fundYieldList and then messages the Handler given to setContext,
 * using the period type as what; getFundYieldList, getMaxFundYield and getMinFundYield read that
 * list afterwards. Both requests pass callbacks to OkHttpUtils.getEnqueue and send dates as
 * yyyyMMdd strings in the device time zone.
 */
package com.wellebex.winner.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.FailureCallback;
import com.wellebex.common.network.OkHttpUtils;
import com.wellebex.common.network.ServerAddr;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.trade.model.FundYield;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FundYieldHelp {

    /**
     * Period codes shared by load, getLongTime and the Handler message what values.
     */
    private static final int WEEK_FUND_YIELD = 0;

    private static final int MONTH_FUND_YIELD = 1;

    private static final int QUARTER_FUND_YIELD = 2;

    private static final int YEAR_FUND_YIELD = 3;

    private static FundYieldHelp instance;

    /**
     * Result of the most recent load, cleared and refilled inside the response callback; readers
     * should wait for the Handler message before reading it.
     */
    private List<FundYield> fundYieldList = new ArrayList<FundYield>();

    private Context context;

    private Handler handler;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static FundYieldHelp getInstance() {
        if (instance == null) {
            instance = new FundYieldHelp();
        }
        return instance;
    }

    public String getFundCode() {
        // Read on every request, so a changed cash_fund_code setting takes effect on the next
        // fetch.
        return HsConfiguration.getInstance().getParamConfig().getConfig("cash_fund_code");
    }


    /**
     * load sends its completion message to this handler, so this must be called before a load
     * response arrives.
     */
    public void setContext(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void loadDataView(final Activity activity, final TextView view) {
        // A recycled row's view gets another tag; the late answer then leaves it alone.
        final Object boundTag = view.getTag();
        final String currentDate = getCurrentDay();
        final String sixDayAgo = getLongTime(WEEK_FUND_YIELD);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fund_code", getInstance().getFundCode());
        params.put("begin_date", sixDayAgo);
        params.put("end_date", currentDate);
        params.put("start", "0");
        // Asks for up to 7 records from offset 0 within the week window built by
        // getLongTime(WEEK_FUND_YIELD).
        params.put("limit", "7");
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/prod/fund/net/query"), params, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        final String res = response.body().string();
                        JSONObject json = new JSONObject(res);
                        JSONArray jsonArray = json.getJSONArray("items");
                        final List<FundYield> fundList = new ArrayList<FundYield>();
                        if (jsonArray.length() > 0) {
                            // Walks the items from last to first, so fundList is in reverse server
                            // order and its last element, whose yield is shown, is the server's
                            // first item.
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                FundYield fundYield = new FundYield();
                                fundYield.setDate(data.getString("data_date"));
                                fundYield.setYield(data.getDouble("fund_yield"));
                                fundYield.setGain(data.getDouble("gain"));
                                fundList.add(fundYield);
                            }
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Compares by reference with the tag captured before the request
                                // was sent.
                                if (view.getTag() != boundTag) {
                                    return;
                                }
                                // An empty items array hides the view; a failed response or bad
                                // JSON leaves the view as it was.
                                if (fundList != null && fundList.size() > 0) {
                                    view.setVisibility(View.VISIBLE);
                                    view.setText("收益率" + TradeTools.doubleToString(fundList.get(fundList.size() - 1).getYield()) + "%");
                                } else {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        });


                    } catch (JSONException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
                // Called after the body has been read, whether or not the response was successful.
                super.onResponse(call, response);
            }
        });
    }

    public void load(final int type) {
        final String currentDate = getCurrentDay();
        // Any other type keeps these defaults: a limit of 7 and the initial longTime.
        int days = 7;
        String longTime = "";
        switch (type) {
            case WEEK_FUND_YIELD: {
                days = 7;
                longTime = getLongTime(WEEK_FUND_YIELD);
                break;
            }
            case MONTH_FUND_YIELD: {
                // Limits of 31, 93 and 365 allow one record for each day of the month, quarter and
                // year windows.
                days = 31;
                longTime = getLongTime(MONTH_FUND_YIELD);
                break;
            }
            case QUARTER_FUND_YIELD: {
                days = 93;
                longTime = getLongTime(QUARTER_FUND_YIELD);
                break;
            }
            case YEAR_FUND_YIELD: {
                days = 365;
                longTime = getLongTime(YEAR_FUND_YIELD);
                break;
            }
            default:
                break;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fund_code", getInstance().getFundCode());
        params.put("begin_date", longTime);
        params.put("end_date", currentDate);
        params.put("start", "0");
        params.put("limit", days + "");
        OkHttpUtils.getEnqueue(ServerAddr.getServerAddr("/prod/fund/net/query"), params, new FailureCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String res = response.body().string();
                        JSONObject json = new JSONObject(res);
                        JSONArray jsonArray = json.getJSONArray("items");
                        // Cleared before refilling so the list never mixes two periods; items are
                        // reversed as in loadDataView.
                        fundYieldList.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                FundYield fundYield = new FundYield();
                                fundYield.setDate(data.getString("data_date"));
                                fundYield.setYield(data.getDouble("fund_yield"));
                                fundYield.setGain(data.getDouble("gain"));
                                fundYieldList.add(fundYield);
                            }
                        }
                        // what carries the period type so the handler knows which window the list
                        // now holds.
                        Message msg = handler.obtainMessage();
                        msg.what = type;
                        handler.sendMessage(msg);

                    } catch (JSONException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                        fundYieldList.clear();
                        // A malformed body still notifies the handler, now with an empty list; a
                        // non-successful HTTP status sends no message at all.
                        handler.sendMessage(handler.obtainMessage(type));
                    }
                }
                super.onResponse(call, response);
            }
        });
    }


    private String getCurrentDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Formatted in the device's default time zone, the same way getDateStr formats the start
        // date.
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 获取前一多少天时间
     *
     * @param type 周、月、季、年
     * @return yyyyMMdd 格式的日期
     */
    private String getLongTime(int type) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        switch (type) {
            case WEEK_FUND_YIELD:
                // Sets day-of-month to today minus 7, and the lenient Calendar rolls negative
                // values back: on the 3rd after a 28-day month, -4 becomes the 24th of that month.
                cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 7);
                break;
            case MONTH_FUND_YIELD:
                cal.setTime(date);
                // add clamps the day, so the 31st minus one month lands on the last day of a
                // shorter month.
                cal.add(Calendar.MONTH, -1);
                break;
            case QUARTER_FUND_YIELD:
                cal.setTime(date);
                cal.add(Calendar.MONTH, -3);
                break;
            case YEAR_FUND_YIELD:
                // Same day-of-month subtraction as the week case, rolled back across months and
                // across the year boundary.
                cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 365);
                break;
        }
        // An unrecognized type leaves cal at the current time, giving today's date.
        return getDateStr(cal.getTimeInMillis());
    }

    private static String getDateStr(long longtime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(new Date(longtime));
    }

    public List<FundYield> getFundYieldList() {
        return fundYieldList;
    }

    public double getMaxFundYield() {
        try {
            double max = 0;
            int size = fundYieldList.size();
            if (size > 0) {
                // Seeded with the first yield so a list of only negative yields reports its true
                // maximum; an empty list returns 0.
                max = fundYieldList.get(0).getYield();
                for (int i = 0; i < size; i++) {
                    double temp = fundYieldList.get(i).getYield();
                    max = temp > max ? temp : max;
                }
            }
            return max;
        } catch (Exception e) {
            // Rethrows the same exception unchanged, so callers see it as if it were not caught.
            throw e;
        }
    }

    public double getMinFundYield() {
        try {
            double min = 0;
            int size = fundYieldList.size();
            if (size > 0) {
                // Seeded with the first yield in the same way as getMaxFundYield; an empty list
                // returns 0.
                min = fundYieldList.get(0).getYield();
                for (int i = 0; i < size; i++) {
                    double temp = fundYieldList.get(i).getYield();
                    min = min > temp ? temp : min;
                }
            }
            return min;
        } catch (Exception e) {
            // Rethrows the same exception unchanged, so callers see it as if it were not caught.
            throw e;
        }
    }
}
