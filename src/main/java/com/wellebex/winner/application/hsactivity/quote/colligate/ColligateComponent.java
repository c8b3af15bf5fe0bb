package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.winner.model.Stock;

import java.util.List;

/**
 * Contract for a quote component of the winner quote screens (winner Stock model). addNeedRequestField collects the fields it needs for a stock.
 * The setRealTimeData and setFiledData calls then deliver the answers for that stock.
 */
public interface ColligateComponent {
    /**
     * 设置当前的stock种类，股票/股指/期货等
     */
    void setStock(Stock stock);

    /**
     * 清理所有的需要请求的字段
     */
    void clearData();

    /**
     * 增加行情字段需要请求的字段
     *
     */
    void addNeedRequestField(Stock stock, List<Byte> child);

    /**
     * 收到实时数据
     *@param stock 当前请求综合的stock
     *@param packet 请求回来的数据包
     *
     */
    void setRealTimeData(Stock stock, QuoteRealTimePacket packet);

    /**
     * 接收支持自动请求的数据
     *@param stock 当前请求综合的stock
     *@param bundle 数据内容，按照具体的各个实现
     *
     */
    void setRealTimeData(Stock stock, Bundle bundle);

    /**
     * 设置个性化的代码信息字段
     *@param stock 当前请求综合的stock
     *@param packet 请求回来的对应的封包
     *
     */
    void setFiledData(Stock stock, QuoteFieldsPacket packet);

    /**
     * 设置是否接收自动推送的数据
     * @param receiveAutoData 是否接收
     */
    void setReceiveAutoData(boolean receiveAutoData);
}
