/*
 * Shows one voting motion with three radio choices, optionally followed by child rows, each with
 * its own three choices. setData must be called once after construction, because it inflates the
 * layouts, fills the child list and wires the listeners; a second call inflates another copy and
 * appends more children. Checking a choice in the motion's own group checks the same position in
 * every child row. Clicking any choice clears the outer RadioGroup given by setPGroup, and
 * clicking a child choice also clears this motion's own group. checkSelectItem reads the checked
 * buttons and returns either the encoded answer or a "not selected" message.
 */
package com.wellebex.trade.other.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.trade.other.R;

import java.util.ArrayList;

/**
 * 选择组
 */
public class StockNetVoteChoiceGroup extends LinearLayout implements StockNetVoteInterface{
	/**
	 * group holds this motion's own choices; pGroup is an outer RadioGroup from setPGroup, cleared
	 * on every click here.
	 */
	private RadioGroup group,pGroup;
	private RadioButton button1,button2,button3;
	/**
	 * Supplies the number, title and children that drive both the views and the answer string.
	 */
	private VoteItem voteMotion;
	
	private LinearLayout childLayout;
	/**
	 * Child rows in the same order as voteMotion.children; used by the cascade listener and by
	 * checkSelectItem.
	 */
	private ArrayList<StockNetVoteChoiceGroupChildItem> choiceChilidItems = new ArrayList<StockNetVoteChoiceGroupChildItem>();
	
	public StockNetVoteChoiceGroup(Context context) {
        super(context);
	}
	
	public StockNetVoteChoiceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
	
	public void setPGroup(RadioGroup pGroup){
		this.pGroup = pGroup;
	}
	
	/**
	 * initViewGroup must come first, since it sets group and childLayout, which initViewChild
	 * reads.
	 */
	public void setData(VoteItem voteMotion) {
		this.voteMotion = voteMotion;
		initViewGroup();
		initViewChild();
	}
	
	/**
	 * 选中本组及所有子项的第一个选项
	 */
	public void performClickBtn1() {
		button1.setChecked(true);
	}
	
	/**
	 * 选中本组及所有子项的第二个选项
	 */
	public void performClickBtn2() {
		button2.setChecked(true);
	}
	
	/**
	 * 选中本组及所有子项的第三个选项
	 */
	public void performClickBtn3() {
		button3.setChecked(true);
	}
	
	/**
	 * Cascades only on a check, never on an uncheck. Example: checking r2 in the motion's group
	 * sets childButton2 in every child row.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				if(buttonView.getId() == R.id.r1){
					for(StockNetVoteChoiceGroupChildItem item:choiceChilidItems){
						item.childButton1.setChecked(true);
					}
				} else if(buttonView.getId() == R.id.r2){
					for(StockNetVoteChoiceGroupChildItem item:choiceChilidItems){
						item.childButton2.setChecked(true);
					}
				} else if(buttonView.getId() == R.id.r3){
					for(StockNetVoteChoiceGroupChildItem item:choiceChilidItems){
						item.childButton3.setChecked(true);
					}
				}
			}
			
		}
	};

	private void initViewGroup() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.stock_net_vote_choice_group, this);
		
		TextView name = (TextView)view.findViewById(R.id.title_tv);
		name.setText(voteMotion.number + "." + voteMotion.title);
		group = (RadioGroup) view.findViewById(R.id.net_vote_radiogroup);
		button1 = (RadioButton)group.findViewById(R.id.r1);
		button2 = (RadioButton)group.findViewById(R.id.r2);
		button3 = (RadioButton)group.findViewById(R.id.r3);
		
		childLayout = (LinearLayout)findViewById(R.id.net_vote_choice_group_child_layout);
		
		button1.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
		button3.setOnClickListener(clickListener);
		
		button1.setOnCheckedChangeListener(checkedChangeListener);
		button2.setOnCheckedChangeListener(checkedChangeListener);
		button3.setOnCheckedChangeListener(checkedChangeListener);
		
		// The divider is shown only when the motion has children.
		if(voteMotion.children.size()>0)
			findViewById(R.id.child_divider).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.child_divider).setVisibility(View.GONE);
	}
	
	private void initViewChild() {
		for(VoteItem item:voteMotion.children){
			StockNetVoteChoiceGroupChildItem childItem = new StockNetVoteChoiceGroupChildItem(getContext());
			// Passing group lets a child click clear the motion's choice, so a motion-wide answer
			// stops showing once one child differs.
			childItem.setPRadioGroup(group);
			childItem.setData(item);
			childLayout.addView(childItem);
			choiceChilidItems.add(childItem);
		}
	}
	
	/**
	 * Example: motion "3" with no children and the second button checked gives "*3,2;"; with
	 * children "5" and "6" choosing first and third it gives "*5,1;6,3;".
	 */
	@Override
	public String checkSelectItem() {
		StringBuffer number = new StringBuffer();
		
		// With children, only the leading marker is written here; the motion's own selection is
		// not encoded, only each child's.
		if(voteMotion.children.size()>0){// 此选择组还有下级,检查子级是否已经选择
			number.append("*");
		} else {
			if(group!=null){
				// getCheckedRadioButtonId returns -1 when nothing is checked, so this test fails
				// and the missing-choice message is returned.
				if(group.getCheckedRadioButtonId()>0){
					RadioButton button = (RadioButton) findViewById(group.getCheckedRadioButtonId());
					// The 1-based code is the button's index inside the RadioGroup, so the order
					// of r1, r2 and r3 in the layout defines the codes.
					int at = group.indexOfChild(button);
					number.append("*");
					number.append(voteMotion.number + "," + (at + 1) + ";");
				}else
					return "第"+voteMotion.number+"项未选择!";
			}
		}
		
		// The first unanswered child stops the walk and returns its message; the partial string is
		// dropped.
		for(StockNetVoteChoiceGroupChildItem item:choiceChilidItems){
			RadioGroup itemGruop = item.getRadioGroup();
			if(itemGruop.getCheckedRadioButtonId()>0){
				RadioButton button = (RadioButton) item.findViewById(itemGruop.getCheckedRadioButtonId());
				int at = itemGruop.indexOfChild(button);
				number.append(item.getData().number + "," + (at + 1) + ";");
			}else
				return "第"+item.getData().number+"项未选择!";
		}
		
		return number.toString();
	}
	
	/**
	 * pGroup is dereferenced without a check, so setPGroup must be called before the user can
	 * click.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			pGroup.clearCheck();
		}
	};
	
	/**
	 * Non-static inner class, so its click listener can reach the outer pGroup.
	 */
	class StockNetVoteChoiceGroupChildItem extends LinearLayout{
		RadioGroup radioGroup;
		RadioButton childButton1,childButton2,childButton3;
		VoteItem chilidVoteMotion;
		RadioGroup pRadioGroup;
		
		public StockNetVoteChoiceGroupChildItem(Context context) {
	        super(context);
		}
		
		public StockNetVoteChoiceGroupChildItem(Context context, AttributeSet attrs) {
	        super(context, attrs);
		}
		
		public void setPRadioGroup(RadioGroup pGroup){
			this.pRadioGroup = pGroup;
		}
		
		/**
		 * setPRadioGroup should come first, because the listeners wired here clear pRadioGroup on
		 * click.
		 */
		public void setData(VoteItem chilidVoteMotion){
			this.chilidVoteMotion = chilidVoteMotion;
			initViewChild();
		}
		
		public VoteItem getData(){
			return this.chilidVoteMotion;
		}
		
		public RadioGroup getRadioGroup(){
			return this.radioGroup;
		}
		
		private void initViewChild(){
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.stock_net_vote_choice_item, this);
			
			TextView name = (TextView)view.findViewById(R.id.title_tv);
			name.setText(this.chilidVoteMotion.number + "." + this.chilidVoteMotion.title);
			
			radioGroup = (RadioGroup)view.findViewById(R.id.net_vote_radiogroup);
			childButton1 = (RadioButton)radioGroup.findViewById(R.id.r1);
			childButton2 = (RadioButton)radioGroup.findViewById(R.id.r2);
			childButton3 = (RadioButton)radioGroup.findViewById(R.id.r3);
			
			childButton1.setOnClickListener(clickListener);
			childButton2.setOnClickListener(clickListener);
			childButton3.setOnClickListener(clickListener);
		}
		
		/**
		 * A child click clears both the motion's own choice and the outer group.
		 */
		private OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				pRadioGroup.clearCheck();
				pGroup.clearCheck();
			}
		};
		
	}
}
