package com.wellebex.winner.trade.biz.query;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.trade.biz.query.view.TitleListViewItem;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;

import java.util.List;

/**
 * 查询的业务类逻辑接口.查询实现该接口，将查询的业务逻辑封在里面
 */
public interface TradeQueryBusiness {
	/**
	 * 获取查询请求包
	 * 
	 * @return
	 */
	public TablePacket getPacket();

	/**
	 * 查询的表头
	 * 
	 * @return
	 */

	public TitleListViewTitle getTitle();

	/**
	 * 取得列表项内容
	 * 
	 * @param dataset
	 * @return
	 */
	public List<TitleListViewItem> getItems(TradeQuery dataset);

	/**
	 * 取得列表项内容
	 * 
	 * @param packet
	 * @return
	 */
	public List<TitleListViewItem> getItems(TablePacket packet);

	/**
	 * 取得列表项内容
	 * 
	 * @param event
	 * @return
	 */
	public List<TitleListViewItem> getItems(INetworkEvent event);

	/**
	 * 根据返回事件设置显示风格
	 * 
	 * @param event
	 */
	public void setStyle(INetworkEvent event);
}
