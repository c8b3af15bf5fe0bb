/*
 * Holds a fixed lookup table from hyphen-separated activity-id strings to an Event that carries a
 * numeric event id string and a Chinese label. The first getInstance call runs the constructor,
 * which fills the static map, and getEventMap hands that map to callers. In TDTools,
 * onClickEventByActivityId looks keys up here to get the id and label it reports. Many keys share
 * one event id, so the id groups related entries and the label tells them apart. Labels are not
 * unique either: "申购" appears under several ids.
 */
package com.wellebex.winner.business.takingdata;

import java.util.HashMap;
import java.util.Map;

public class TDEvent {

    /**
     * Stays null until the first getInstance call, then holds the one object that call creates.
     */
    private static TDEvent instance;
    /**
     * The table is static but filled in the constructor, so it is empty (null) until getInstance
     * has run once; callers reach it through getEventMap.
     */
    private static Map<String, Event> eventMap;

    /**
     * An inner, non-static class, so each Event needs an enclosing TDEvent; that is why every
     * entry is built inside the constructor. Its fields are package-private, so TDTools reads
     * eventId and eventLabel directly.
     */
    public class Event {

        String eventId;
        String eventLabel;

        /**
         * Stores both values as given, with no checks, so a null id or label is kept as is.
         */
        public Event(String id, String label) {
            eventId = id;
            eventLabel = label;
        }
    }

    ;

    /**
     * Private, so instances come only from getInstance. Every key below is distinct, so no put
     * overwrites another, and insertion order has no effect on a HashMap.
     */
    private TDEvent() {
        eventMap = new HashMap<String, Event>();
        eventMap.put("1-21-5-1", new Event("100048", "认购"));
        eventMap.put("1-21-5-2", new Event("100048", "申购"));
        eventMap.put("1-21-5-3", new Event("100048", "赎回"));
        eventMap.put("1-21-5-4", new Event("100048", "分红设置"));
        eventMap.put("1-21-5-5", new Event("100048", "撤单"));
        eventMap.put("1-21-5-12", new Event("100048", "基金转换"));
        eventMap.put("1-21-5-6", new Event("100048", "份额"));
        eventMap.put("1-21-5-7", new Event("100048", "当日申请查询"));
        eventMap.put("1-21-5-8", new Event("100048", "历史申请查询"));
        eventMap.put("1-21-5-9", new Event("100048", "历史成交查询"));
        eventMap.put("1-21-5-10", new Event("100048", "基金账户"));
        eventMap.put("1-21-5-11", new Event("100048", "基金信息"));
        // These keys have five parts rather than four. Lookups match the whole string exactly, so
        // "1-21-13-4-1" is found only by that exact key, never by a prefix such as "1-21-13-4".
        eventMap.put("1-21-13-4-1", new Event("100049", "申购"));
        eventMap.put("1-21-13-4-2", new Event("100049", "赎回"));
        eventMap.put("1-21-13-4-3", new Event("100049", "申购查撤"));
        eventMap.put("1-21-4-1", new Event("100050", "买入"));
        eventMap.put("1-21-4-2", new Event("100050", "卖出"));
        eventMap.put("1-21-66-1", new Event("100050", "基金分拆"));
        eventMap.put("1-21-66-2", new Event("100050", "基金合并"));
        eventMap.put("1-21-66-3", new Event("100050", "基金盘后撤单"));
        eventMap.put("1-21-4-42", new Event("100050", "基金盘后当日委托"));
        eventMap.put("1-21-4-43", new Event("100050", "基金盘后当日成交"));
        eventMap.put("1-21-4-44", new Event("100050", "基金盘后历史委托"));
        eventMap.put("1-21-51-1", new Event("100051", "认购"));
        eventMap.put("1-21-51-2", new Event("100051", "申购"));
        eventMap.put("1-21-51-3", new Event("100051", "基金赎回"));
        eventMap.put("1-21-51-5", new Event("100051", "母基金分拆"));
        eventMap.put("1-21-51-6", new Event("100051", "子基金合并"));
        eventMap.put("1-21-51-7", new Event("100051", "委托查询"));
        eventMap.put("1-21-51-8", new Event("100051", "成交查询"));
        eventMap.put("1-21-51-9", new Event("100051", "历史委托查询"));
        eventMap.put("1-21-51-10", new Event("100051", "历史成交查询"));
        eventMap.put("1-21-21-1-2", new Event("100052", "产品信息"));
        eventMap.put("1-21-21-1-3", new Event("100052", "认购"));
        eventMap.put("1-21-21-1-4", new Event("100052", "申购"));
        eventMap.put("1-21-21-1-5", new Event("100052", "赎回"));
        eventMap.put("1-21-21-1-6", new Event("100052", "资产查询"));
        eventMap.put("1-21-21-1-7", new Event("100052", "申赎委托查询"));
        eventMap.put("1-21-21-1-8", new Event("100052", "申赎撤单"));
        //债券回购
        eventMap.put("1-21-67-2", new Event("100053", "债券回购"));
        eventMap.put("1-21-67-1", new Event("100053", "债券逆回购"));
        //资金管理
        eventMap.put("1-21-7-1", new Event("100057", "存管账户查询"));
        eventMap.put("1-21-7-2", new Event("100057", "银行转证券"));
        eventMap.put("1-21-7-3", new Event("100057", "证券转银行"));
        eventMap.put("1-21-7-4", new Event("100057", "主辅资金划转"));
        eventMap.put("1-21-7-5", new Event("100057", "一键汇集"));
        eventMap.put("1-21-7-6", new Event("100057", "内转流水查询"));
        eventMap.put("1-21-7-7", new Event("100057", "转账流水查询"));
        eventMap.put("1-21-7-8", new Event("100057", "余额查询"));
        // 风险承受能力
        eventMap.put("1-21-4-27-1", new Event("100058", "风险承受能力评估"));
        eventMap.put("1-21-4-27-2", new Event("100058", "查询风险承受能力等级"));

        //网络投票
        eventMap.put("1-21-4-37-1", new Event("100059", "上海网络投票"));
        eventMap.put("1-21-4-37-2", new Event("100059", "深圳网络投票"));
        eventMap.put("1-21-68-3", new Event("100059", "网络投票密码服务"));
        // This key shares the 1-21-4 prefix with the entries under 100050, yet it maps to 100059,
        // so the prefix of a key does not decide its id.
        eventMap.put("1-21-4-38", new Event("100059", "网络投票委托查询"));
        // 融资融券
        eventMap.put("1-21-9-2-2", new Event("100063", "卖券还款"));
        eventMap.put("1-21-9-2-3", new Event("100063", "现金还款"));
        eventMap.put("1-21-9-3-2", new Event("100063", "买券还券"));
        eventMap.put("1-21-9-3-3", new Event("100063", "现券还券"));
        //担保品
        eventMap.put("1-21-9-4-1", new Event("100065", "担保品提交"));
        eventMap.put("1-21-9-4-2", new Event("100065", "担保品返回"));
        eventMap.put("1-21-9-4-3", new Event("100065", "担保品撤单"));
        eventMap.put("1-21-9-4-4", new Event("100065", "担保品标的查询"));
        eventMap.put("1-21-9-4-5", new Event("100065", "非交易过户查询"));
        //信用查询
        eventMap.put("1-21-9-1-8", new Event("100066", "当日委托"));
        eventMap.put("1-21-9-1-9", new Event("100066", "当日成交"));
        eventMap.put("1-21-9-1-10", new Event("100066", "历史委托"));
        eventMap.put("1-21-9-1-11", new Event("100066", "历史成交"));

        // The 100066 group spans keys under 9-1, 9-5, 9-2 and 9-3. Keys with one prefix can
        // therefore map to different ids: 1-21-9-2-2 gives 100063 while 1-21-9-2-4 gives 100066.
        eventMap.put("1-21-9-5-6", new Event("100066", "负债汇总信息"));
        eventMap.put("1-21-9-5-9", new Event("100066", "信用资产查询"));
        eventMap.put("1-21-9-5-12", new Event("100066", "信用股东查询"));
        eventMap.put("1-21-9-5-16", new Event("100066", "资金变动流水"));

        eventMap.put("1-21-9-2-4", new Event("100066", "可融资证券查询"));
        eventMap.put("1-21-9-2-5", new Event("100066", "融资负债订单明细"));
        eventMap.put("1-21-9-2-7", new Event("100066", "融资负债汇总"));

        eventMap.put("1-21-9-3-4", new Event("100066", "可融券证券查询"));
        eventMap.put("1-21-9-3-5", new Event("100066", "融券负债订单明细"));
        eventMap.put("1-21-9-3-7", new Event("100066", "融券负债汇总"));
    }

    /**
     * Creates the object on the first call, which also fills the map, and returns that same object
     * on every later call.
     */
    public static TDEvent getInstance() {
        if (null == instance) {
            instance = new TDEvent();
        }
        return instance;
    }

    /**
     * Returns the map itself rather than a copy, so any put or remove by a caller changes what
     * every later lookup sees.
     */
    public Map<String, Event> getEventMap() {
        return eventMap;
    }

}
