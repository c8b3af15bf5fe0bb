/*
 * Presets a query's date range to a single day, the trading session's init_date. start first lets
 * QueryPresenter show or hide the date bar and then parses init_date as yyyyMMdd. If there is no
 * session, or the date does not parse, it falls back to the current date. The same Calendar object
 * is passed as both begin and end.
 */
package com.wellebex.winner.trade.biz.query.sx;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 根据交易会话的init_date来初始化时间查询范围
 */
public final class InitDatePresenter extends QueryPresenter {

    /**
     * @param view
     * @param activityId 查询页的activityId
     * @param detailActivityId 明细页的activityId
     * @param titleName  明细标题
     */
    public InitDatePresenter(QueryContract.View view, String activityId, String detailActivityId, String titleName) {
        super(view, activityId, detailActivityId, titleName);
    }

    @Override
    public final void start() {
        // Runs before setSearchDate, so the date bar's visibility is decided before its dates are
        // filled.
        super.start();
        Calendar calendar;
        HsConfiguration configuration = HsConfiguration.getInstance();
        Session session = configuration.getTradeConfig().getCurrentSession();
        if (session != null) {
            String loginDate = session.getUserInfo().get("init_date");
            try {
                // Expects eight digits, year then month then day, with no separators.
                DateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                Date beginDate = sdf.parse(loginDate);
                calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(beginDate);
            } catch (ParseException e) {
                // An unparsable init_date falls back to the current date instead of failing start.
                calendar = Calendar.getInstance(Locale.CHINA);
            }
        } else {
            calendar = Calendar.getInstance(Locale.CHINA);
        }
        view.setSearchDate(calendar, calendar);//开始时间和结束时间都一样
    }
}
