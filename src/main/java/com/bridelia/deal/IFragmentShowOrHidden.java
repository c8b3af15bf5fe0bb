package com.bridelia.deal;

/**
 * Fragment hiden 或是 show 监听
 */
public interface IFragmentShowOrHidden  {
	/** Fragment hidden 或是 show
	 * @param isHidden false=该fragmennt为显示，true=该fragmenn为隐藏
	 */
	void onShowOrHidden(boolean isHidden);
}
