/*
 * Hosts the holdings screen, a summary header above a pull-to-refresh holdings list. Data loads on
 * resume only after onShowOrHidden has marked the fragment shown. The list then reports back
 * through loaded, which copies its profit total into the header. Pending requests of both views
 * are cancelled on stop and on release.
 */
package com.bridelia.deal.ui.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wellebex.hk.R;
import com.bridelia.common.base.BrideliaBaseFragment;
import com.bridelia.deal.IFragmentShowOrHidden;

public class BrideliaHoldPositionsFragment extends BrideliaBaseFragment implements IRPullToListItemListener, IFragmentShowOrHidden {

	@BindView(R.id.hold_view)
	BrideliaLowerListView holdView;
	@BindView(R.id.deal_hold_position_head_view)
	BrideliaHoldPositionHeadView mHeadrView;

	/**
	 * Defaults to false, so nothing loads on resume until onShowOrHidden(true) has been called.
	 */
	private boolean isShow = false;

	private Double profitLossD = 0D;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = getInjectedView(inflater, com.bridelia.mylibrary.R.layout.fragment_deal_hold_positions_dlib);
		initListener();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!isShow) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isShow) {
			mHeadrView.getGuestMoneyData();
			// The fragment must be handed over before the list request, because hold() builds a
			// new adapter only when a fragment is set.
			holdView.setFragment(this);
			updateChiCangHandler();
		}
	}

	private void initListener() {
		holdView.setListItemListener(this);
	}

	@Override
	protected void onRelease() {
		super.onRelease();
		if (holdView != null) {
			holdView.cancle();
		}
		if (mHeadrView != null) {
			mHeadrView.cancle();
		}

	}


	@Override
	public void onStop() {
		super.onStop();
		holdView.cancle();
		mHeadrView.cancle();
	}

	@Override
	public void onItemClickListener(String stockName, String stockCode, int position) {

	}

	/**
	 * If holdView is null, the last stored total is sent instead, which starts at 0.
	 */
	@Override
	public void loaded() {
		if(holdView != null){
			profitLossD = holdView.getProfitLossD();
		}
		if (mHeadrView != null) {
			mHeadrView.setProfitLossD(profitLossD);
		}
	}

	public void updateChiCangHandler() {
		if (holdView != null) {
			holdView.getHoldListViewData(BrideliaLowerListView.HOLDPOSITION);
		}
	}

	@Override
	public void onShowOrHidden(boolean isShow) {
		this.isShow = isShow;
	}

}
