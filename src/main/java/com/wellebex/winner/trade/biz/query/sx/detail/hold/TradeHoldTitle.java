/*
 * Lets the presenter push quote data, as a TitleInfo, into a title view.
 */
package com.wellebex.winner.trade.biz.query.sx.detail.hold;

import com.wellebex.winner.trade.biz.query.sx.detail.data.TitleInfo;

/**
 * 持仓详情标题视图接口。
 */
public interface TradeHoldTitle {
    void setTitleView(TitleInfo titleData);
}
