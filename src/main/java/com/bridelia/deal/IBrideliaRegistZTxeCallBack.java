package com.bridelia.deal;

import com.bridelia.deal.ui.BrideliaDealFragmentNew;

/**
 * Callback that receives an BrideliaDealFragmentNew instance.
 */
public interface IBrideliaRegistZTxeCallBack {
	void registZTxeCallBack(BrideliaDealFragmentNew dealFragment);
}
