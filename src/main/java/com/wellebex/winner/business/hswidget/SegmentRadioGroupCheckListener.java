/*
 * Forwards a RadioGroup check to the SegmentRadioGroup's itemSelectedListener, passing the checked
 * id, selectedIndex and the valueMap entry keyed by the checked button's text. An id of -1, which
 * RadioGroup reports when the check is cleared, is ignored.
 */
package com.wellebex.winner.business.hswidget;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class SegmentRadioGroupCheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener
{
	final SegmentRadioGroup segmentRadioGroup;

	SegmentRadioGroupCheckListener(SegmentRadioGroup segmentradiogroup)
	{
		super();
		segmentRadioGroup = segmentradiogroup;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i)
	{
		if (segmentRadioGroup.itemSelectedListener != null && i != -1)
		{
			segmentRadioGroup.itemSelectedListener.onItemSelection(
					radiogroup, i, segmentRadioGroup.selectedIndex,
					(String) segmentRadioGroup.valueMap.get(((RadioButton) radiogroup
							.findViewById(i)).getText().toString()));
		}
	}

}
