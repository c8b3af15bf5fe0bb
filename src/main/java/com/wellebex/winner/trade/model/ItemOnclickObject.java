/*
 * Holds a Label and a string parameter together, in two public fields set by the constructor.
 */
package com.wellebex.winner.trade.model;

public class ItemOnclickObject {
	
	public Label label;
	
	public String param;
	
	public  ItemOnclickObject( Label label , String param){
		this.label =label;
		this.param = param;
	}
	
}
