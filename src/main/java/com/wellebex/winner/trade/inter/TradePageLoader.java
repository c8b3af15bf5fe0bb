/*
 * Base for paged trade queries that turns the list's up and down gestures into previous and next
 * page turns. It asks the subclass whether a turn is allowed and, if so, lets it adjust its state
 * and then requests page+1 with its start and limit marks. When no turn is possible, onPageReady
 * is called instead.
 */
package com.wellebex.winner.trade.inter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.thirdwidget.pulllist.PagerListener;

public abstract class TradePageLoader implements PagerListener{
	/**从最近到最早*/
	protected int page = 0;
	protected final static int SIZE = 999;
	/**跳到最近*/
	public void reset(){
		page = 0;
	}
	@Override
	public void up() {
		prevPage();
	}
	@Override
	public void down() {
		nextPage();
	}

	
	/**
	 * The subclass's onPrevPage runs before onTurnPage, so any change it makes to page, start or
	 * limit is included in the request.
	 */
	private void prevPage() {
		if(hasPrevPage()) {
			onPrevPage();
			onTurnPage(page+1, getStart(),getLimit());
		} else {
			onPageReady();
		}
	}
	
	private void nextPage() {
		if(hasNextPage()) {
			onNextPage();
			onTurnPage(page+1, getStart(),getLimit());
		} else {
			// Unlike prevPage, reaching the end also shows a toast before onPageReady.
			Tools.showToast("已经是最后一页");
			onPageReady();
		}
	}
	
	/**
	 * Reloads the current page without moving: with page at 2, this calls onTurnPage(3,
	 * getStart(), getLimit()).
	 */
	public final void refresh() {
		onTurnPage(page+1, getStart(),getLimit());
	}
	/**
	 * 是否允许有上一页
	 * @return
	 */
	protected abstract boolean hasPrevPage();
	/**
	 * 是否允许有下一页
	 * @return
	 */
	protected abstract boolean hasNextPage();
	/**
	 * 点击上一页按钮
	 */
	protected abstract void onPrevPage();
	/**
	 * 点击下一页按钮
	 */
	protected abstract void onNextPage();
	/**
	 * 翻到第几页
	 */
	protected abstract void onTurnPage(int page,String start,String limit);
	/**
	 * 获取起始标记
	 * @return
	 */
	protected abstract String getStart();
	/**
	 * 获取结束标记
	 * @return
	 */
	protected abstract String getLimit();
	/**
	 * 不需要上一页、下一页，（重复点击了没反应）
	 */
	protected abstract void onPageReady();
	/**
	 * 更新flag到本loader,重设next中间的标记
	 * @param query
	 */
	public abstract void update(TradeQuery query);

}
