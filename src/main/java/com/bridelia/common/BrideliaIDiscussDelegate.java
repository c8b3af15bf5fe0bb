/*
 * Callback pair for a paged list: fetch the next page, or refresh.
 */
package com.bridelia.common;

public interface BrideliaIDiscussDelegate {
	public void loadNextPage();
	public void refresh();
}
