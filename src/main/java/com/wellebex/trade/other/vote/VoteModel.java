/*
 * Pairs a type code with a display name; picker views show only the name.
 */
package com.wellebex.trade.other.vote;

import com.wellebex.widget.pickerview.IPickerViewData;

public class VoteModel implements IPickerViewData {
	public String type;
	public String name;
	
	public VoteModel(String type, String name){
		this.type = type;
		this.name = name;
	}
	
	@Override
	public String getPickerViewText() {
		return name;
	}
	
}
