package com.wellebex.widget.pickerview;

/**
 * An item a picker can show: the text for its row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
