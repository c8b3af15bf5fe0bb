/*
 * Pages through query results using a position_str cursor instead of numeric offsets. Each page's
 * start cursor is kept in a list whose first entry is the empty string. update reads a new cursor
 * from a large result and deletes the extra row, hasNextPage compares the list size with the page
 * index, and going back trims the list to match.
 */
package com.wellebex.winner.trade.model;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.inter.TradePageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionstrPageTurner extends TradePageLoader {

	private List<String> mPositionList = new ArrayList<String>();
	
	
	
	public PositionstrPageTurner() {
		mPositionList.add("");
	}



	@Override
	protected boolean hasPrevPage() {
		return page > 0;
	}



	@Override
	protected boolean hasNextPage() {
		// A next page exists only after update has stored a cursor beyond the current page.
		return mPositionList.size() > page + 1;
	}
	
	
	
	@Override
	protected String getStart() {
		// The start of a request is always the most recently stored cursor, which is "" on the
		// first page.
		return mPositionList.get(mPositionList.size() - 1);
	}
	
	

	@Override
	protected String getLimit() {
		return "1000";//因持仓查询 和交易查询第一页的PageCount为999，所以只为999以上才返回
	}



	@Override
	public void reset() {
		super.reset();
		mPositionList.clear();
		mPositionList.add("");
	}



	@Override
	protected void onPrevPage() {
		page--;
		if (page < 0) page = 0;
		// Drops cursors past the new page, so getStart again returns the cursor of the page now
		// shown.
		while (page + 1 < mPositionList.size()) {
			mPositionList.remove(mPositionList.size() - 1);
		}
	}



	@Override
	protected void onNextPage() {
		page++;
	}

	public void update(TradeQuery holdQuery){
		int rowCount = holdQuery.getRowCount();
		// Only a result of more than 999 rows carries a cursor; the query is positioned at
		// rowCount - 2 to read position_str, and the row at rowCount - 1 is deleted, e.g. row 999
		// of a 1000-row result.
		if(rowCount> 999){//因持仓查询 和交易查询第一页的PageCount为999，所以只为999以上才返回
		holdQuery.setIndex(rowCount - 2);
		if(!Tools.isTrimEmpty(holdQuery.getInfoByParam("position_str"))){
			mPositionList.add(holdQuery.getInfoByParam("position_str"));//最后一个数读取position_str，
			holdQuery.deleteRow(--rowCount);//删除持仓数目为1000的记录(利用position_str获取的记录)
		}
		}
	}
	
	
	@Override
	protected abstract void onTurnPage(int i ,String start,String limit);

}
