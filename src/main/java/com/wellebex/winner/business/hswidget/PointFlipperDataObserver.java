/*
 * Keeps a PointFlipper in step with its adapter: both a data change and an invalidation make it
 * rebuild through refreshFromAdapter.
 */
package com.wellebex.winner.business.hswidget;

import android.database.DataSetObserver;

/**
 * 数据监听
 */
final class PointFlipperDataObserver extends DataSetObserver
{
	final PointFlipper pointFlipper;

	PointFlipperDataObserver(PointFlipper flipper)
	{
		super();
		pointFlipper = flipper;
	}

	public final void onChanged()
	{
		super.onChanged();
		PointFlipper.refreshFromAdapter(pointFlipper);
	}

	public final void onInvalidated()
	{
		super.onInvalidated();
		PointFlipper.refreshFromAdapter(pointFlipper);
	}
}
