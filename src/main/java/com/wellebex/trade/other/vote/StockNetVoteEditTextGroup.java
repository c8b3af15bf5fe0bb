/*
 * Shows one motion where the voter types a number for each child item, under a heading that shows
 * the motion's voteCount. setData inflates the heading, then adds one row per child and tags each
 * row with the child's title. checkSelectItem returns either the encoded answer built from child
 * numbers and typed values, or a message naming the first blank row.
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;

import java.util.ArrayList;

public class StockNetVoteEditTextGroup extends LinearLayout implements StockNetVoteInterface{
	private VoteItem voteMotion;
	
	private LinearLayout childLayout;
	/**
	 * Rows in the same order as voteMotion.children; checkSelectItem walks them in this order.
	 */
	private ArrayList<StockNetVoteEditTextGroupChildItem> edChilidItems = new ArrayList<StockNetVoteEditTextGroupChildItem>();
	
	public StockNetVoteEditTextGroup(Context context) {
        super(context);
	}
	
	public StockNetVoteEditTextGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
	
	public void setData(VoteItem voteMotion) {
		this.voteMotion = voteMotion;
		initViewGroup();
		initViewChild();
	}
	
	private void initViewGroup() {
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.stock_net_vote_ed_group, this);
		
		TextView name = (TextView)view.findViewById(R.id.title_tv);
		name.setText(voteMotion.number + ". " + voteMotion.title);
		
		TextView msg = (TextView)view.findViewById(R.id.vote_number);
		// voteCount is only displayed; checkSelectItem never compares the typed values against it.
		msg.setText("投票应选数：" + voteMotion.voteCount);
		
		childLayout = (LinearLayout)view.findViewById(R.id.net_vote_ed_group_child_layout);
	}
	
	private void initViewChild() {
		for(VoteItem item:voteMotion.children){
			StockNetVoteEditTextGroupChildItem childItem = new StockNetVoteEditTextGroupChildItem(getContext());
			childItem.setData(item);
			// The title tag is read back to name the row in the blank-field message.
			childItem.setTag(item.title);
			childLayout.addView(childItem);
			edChilidItems.add(childItem);
		}
	}
	
	@Override
	public String checkSelectItem() {
		StringBuffer number = new StringBuffer();
		
		String error = "";
		// A blank or whitespace-only field returns at once, naming that row. Example: rows
		// numbered 1 and 2 holding "100" and "0" give "*1,100;2,0;"; text is appended as typed,
		// untrimmed.
		for(StockNetVoteEditTextGroupChildItem item:edChilidItems){
			if(Tools.isTrimEmpty(item.childVoteNumber.getText().toString())){
				error = "\"" + (String) item.getTag() + "\"项未填写";
				return error;
			} else {
				number.append(item.chilidVoteMotion.number + "," + item.childVoteNumber.getText().toString() + ";");
			}
		}
		
		// The marker goes in front after the loop, so a motion with no children yields just "*".
		number.insert(0, "*");
		
		return number.toString();
	}
	
	class StockNetVoteEditTextGroupChildItem extends LinearLayout{
		EditText childVoteNumber;
		VoteItem chilidVoteMotion;
		
		public StockNetVoteEditTextGroupChildItem(Context context) {
	        super(context);
		}
		
		public StockNetVoteEditTextGroupChildItem(Context context, AttributeSet attrs) {
	        super(context, attrs);
		}
		
		public void setData(VoteItem chilidVoteMotion){
			this.chilidVoteMotion = chilidVoteMotion;
			initViewChild();
		}
		
		private void initViewChild(){
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.stock_net_vote_ed_item, this);
			
			TextView name = (TextView)view.findViewById(R.id.title_tv);
			name.setText(this.chilidVoteMotion.number + ". " + this.chilidVoteMotion.title);
			
			childVoteNumber = (EditText) view.findViewById(R.id.vote_number);
		}
		
	}
	
}
