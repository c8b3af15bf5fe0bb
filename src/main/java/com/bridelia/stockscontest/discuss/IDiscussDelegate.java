/*
 * Contract for a discussion list that reloads fully or appends its next page.
 */
package com.bridelia.stockscontest.discuss;

public interface IDiscussDelegate {

    /**
     * 刷新一个 所有的讨论列表的内容
     */
    public void refresh();

    /**
     * 加载多一页列表
     */
    public void loadNextPage();

}
