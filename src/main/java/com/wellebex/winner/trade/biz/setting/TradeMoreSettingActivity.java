/*
 * Shows the user's chosen trade functions as a three-column grid above an expandable list of every
 * configured trade function group, and lets the user edit that choice. initData loads the choice
 * from the cache key "trade_more_setting" as comma-separated ids and wires both adapters and their
 * listeners to filterData. Each add or delete changes filterData, then refreshes both adapters.
 * onPause writes the list back to the cache. The title's right button toggles edit mode, which
 * snapshots filterData so cancel can restore it, and may first send the user to another screen,
 * with onResume re-clicking the button when they return.
 */
package com.wellebex.winner.trade.biz.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.winner.business.hswidget.HsExpandableListView;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.biz.setting.model.ItemDragHelperCallback;
import com.wellebex.winner.trade.biz.setting.model.TradeSettingData;
import com.wellebex.winner.trade.biz.setting.model.TradeSettingExpandListAdapter;
import com.wellebex.winner.trade.biz.setting.model.TradeSettingGridListener;
import com.wellebex.winner.trade.biz.setting.model.TradeSettingGridRecyclerAdapter;
import com.wellebex.winner.trade.biz.setting.model.TradeSettingListListener;
import com.wellebex.winner.trade.utils.TradeForwardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 更多设置
 */
public class TradeMoreSettingActivity extends AbstractTradeActivity {
	/**
	 * Grid of the selected functions; items can be dragged through the ItemTouchHelper built in
	 * initData.
	 */
	private RecyclerView mGridRecyclerView;
	private TradeSettingGridRecyclerAdapter gridRecyclerAdapter;
	private HsExpandableListView mExpandableListView;
	private TradeSettingExpandListAdapter mTradeSettingExpandAdapter;

    private ImageButton homeBtn;
    private TextView rightTV;
	private TextView cancelTV;
	/**
	 * Toggled only by eidtClickEvent and by the cancel branch of titleClickListener; both then
	 * push the new value into both adapters.
	 */
	private boolean isEdit;
	/**
	 * Ordered selected items; this order is what onPause persists.
	 */
	private List<TradeSettingData> filterData;//编辑后的数据
	/**
	 * Created lazily on first entry into edit mode; the cancel branch copies it back into
	 * filterData.
	 */
	private List<TradeSettingData> tmpFilterData;//用于缓存编辑前数据
	/**
	 * Set before leaving for the user-info screen so onResume knows to resume the edit click.
	 */
	private boolean toUserLogin = false;

	@Override
	protected void onSetContentView(Context context, ViewGroup mainLayout) {
		View.inflate(context, R.layout.trade_more_setting_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		mGridRecyclerView = (RecyclerView) findViewById(R.id.grid_recy_view);
		// Three items per grid row.
		mGridRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		mExpandableListView = (HsExpandableListView) findViewById(R.id.expandable_list_view);
		// Runs after both views are found, because it sets adapters and listeners on them.
		initData();
	}

	private void initData() {
		mTradeSettingExpandAdapter = new TradeSettingExpandListAdapter();
		mTradeSettingExpandAdapter.setListener(new TradeSettingListListener() {
			@Override
			public final void onAddclick(TradeSysConfig.TradeSysConfigItem curItem) {
				// 添加新的菜单
				filterData.add(new TradeSettingData(curItem.getCaption(), curItem.getName()));
				mTradeSettingExpandAdapter.notifyDataSetChanged();
				gridRecyclerAdapter.notifyDataSetChanged();
			}
		});
		List<TradeSysConfig.TradeSysConfigItem> data = new ArrayList<>();
		// The configured groups are copied into a List, since setDatas takes a List rather than a
		// Collection.
		Collection<TradeSysConfig.TradeSysConfigItem> tradeConfig = HsConfiguration.getInstance().getTradeSysConfig().getTradeSysGroupConfigList();
		data.addAll(tradeConfig);
		mTradeSettingExpandAdapter.setDatas(data);
		// Falls back to an empty string when nothing is cached; e.g. "a,b" yields the ids "a" and
		// "b".
		String filterStr = HsConfiguration.getInstance().getDataMan().getCache().getString("trade_more_setting", "");
		String[] filterArray = filterStr.split(",");
		filterData = new ArrayList<>();
		for (String id : filterArray) {
			TradeSettingData dataItem = new TradeSettingData(id);
			TradeSysConfig.TradeSysConfigItem configItem = HsConfiguration.getInstance().getTradeSysConfig().getOnlyFunction("general", id);
			// Ids with no "general" function in the current config are dropped, so the next
			// onPause no longer saves them.
			if (configItem != null) {
				dataItem.setName(configItem.getCaption());
				filterData.add(dataItem);
			}
		}
		// The same filterData instance is later given to the grid adapter via setModels.
		mTradeSettingExpandAdapter.setFilterDatas(filterData);
		mExpandableListView.setAdapter(mTradeSettingExpandAdapter);
		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Navigation happens only outside edit mode; returning false in edit mode leaves
				// the click unhandled here.
				if (!isEdit) {
					Intent intent = new Intent();
					String functionId = mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getName();
					// Each function id chooses its own extras and whether openTradeActivity or
					// forward is used; e.g. an unlisted id "x" falls to the last branch with
					// function_id "x" and its caption as title_name.
					if (functionId.equals("1-21-39")) {
						intent.putExtra("tradeType", 1);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-39", intent);
					} else if(functionId.equals("1-21-69")) {
						intent.putExtra("tradeType", 1);
						TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-69", intent);
					} else if(functionId.equals("1-21-80")){
						intent.putExtra("tradeType", 1);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-80", intent);
					}else if(functionId.equals("1-21-58")){
						intent.putExtra("tradeType", 1);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-58", intent);
					}else if(functionId.equals("1-21-30")){
						intent.putExtra("tradeType", 1);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-30", intent);
					}else if (functionId.equals("1-21-65")) {
						// This id gets an intent with no extras.
						TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-65", intent);
					} else if(functionId.equals("1-21-51")){
						intent.putExtra("function_id", functionId);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-51", intent);
					} else {
						intent.putExtra("function_id", functionId);
						intent.putExtra("title_name", mTradeSettingExpandAdapter.getChild(groupPosition, childPosition).getCaption());
						// 其余功能统一跳转到 1-21-63
						TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-63", intent);
					}
					return true;
				}
				return false;
			}
		});
		// The touch helper is attached to the grid and also handed to the grid adapter.
		ItemDragHelperCallback callback = new ItemDragHelperCallback();
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(mGridRecyclerView);
		gridRecyclerAdapter = new TradeSettingGridRecyclerAdapter(this, itemTouchHelper);
		gridRecyclerAdapter.setListener(new TradeSettingGridListener() {
			@Override
			public final void onDeleteclick(TradeSettingData curItem) {
				// Removal depends on how TradeSettingData defines equality; both adapters are
				// refreshed after the list changes.
				filterData.remove(curItem);
				mTradeSettingExpandAdapter.notifyDataSetChanged();
				gridRecyclerAdapter.notifyDataSetChanged();
			}

			@Override
			public final void onItemClick(TradeSettingData curItem) {
				Intent intent = new Intent();
				String functionId= curItem.getId();
				if (functionId.equals("1-21-39")) {
					intent.putExtra("tradeType", 1);
					intent.putExtra("title_name", curItem.getName());
					TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-39", intent);
				} else if(functionId.equals("1-21-58")){
					intent.putExtra("tradeType", 1);
					intent.putExtra("title_name", curItem.getName());
					TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-58", intent);
				}else if(functionId.equals("1-21-30")){
					intent.putExtra("tradeType", 1);
					intent.putExtra("title_name", curItem.getName());
					TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-30", intent);
				}else if(functionId.equals("1-21-80")){
					intent.putExtra("tradeType", 1);
					intent.putExtra("title_name", curItem.getName());
					TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-80", intent);
				}else if (functionId.equals("1-21-65")){
					TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-65", intent);
				}else if(functionId.equals("1-21-51")){
					intent.putExtra("function_id", functionId);
					intent.putExtra("title_name", curItem.getName());
					TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-51", intent);
				}else if (functionId.equals("1-21-69")){
					intent.putExtra("tradeType", 1);
					TradeForwardUtils.openTradeActivity(TradeMoreSettingActivity.this, "1-21-69", intent);
				} else {
					intent.putExtra("function_id", functionId);
					intent.putExtra("title_name", curItem.getName());
					// 其余功能统一跳转到 1-21-63
					TradeForwardUtils.forward(TradeMoreSettingActivity.this, "1-21-63", intent);
				}
			}
		});
		gridRecyclerAdapter.setModels(filterData);
		mGridRecyclerView.setAdapter(gridRecyclerAdapter);
		// Runs after the adapter is set so getGroupCount reflects the loaded config; every group
		// starts expanded.
		for (int i = 0; i < mTradeSettingExpandAdapter.getGroupCount(); i++) {
			mExpandableListView.expandGroup(i);
		}
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Joins ids with commas and no trailing comma: [a, b, c] gives "a,b,c", an empty list
		// gives "".
		StringBuffer settingInfo = new StringBuffer();
		for (int i = 0; i < filterData.size(); i++) {
			settingInfo.append(filterData.get(i).getId());
			if (i < filterData.size() - 1) {
				settingInfo.append(",");
			}

		}
		// Runs on every pause, including while edit mode is on, so the list as it stands is
		// written.
		HsConfiguration.getInstance().getDataMan().getCache().setObject("trade_more_setting", settingInfo.toString());
		// setObject stores the value and save is then called on the cache; the order is kept.
		HsConfiguration.getInstance().getDataMan().getCache().save();
        System.out.println("devuser=====   onpause===="+settingInfo.toString());
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in edit mode runs the same toggle as the right button, so it leaves edit mode
        // keeping the edited list rather than restoring the snapshot.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (isEdit) {
                eidtClickEvent();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	private View.OnClickListener titleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cancel puts back the snapshot taken when edit mode was entered, then flips isEdit
			// and resets the title to its non-edit look.
			if (v.getId() == R.id.cancel_tv) {
                filterData.clear();
                filterData.addAll(tmpFilterData);
                isEdit = !isEdit;
                gridRecyclerAdapter.setEditMode(isEdit);
                gridRecyclerAdapter.notifyDataSetChanged();
                mTradeSettingExpandAdapter.setEdit(isEdit);
                mTradeSettingExpandAdapter.notifyDataSetChanged();
                rightTV.setText("编辑");
                homeBtn.setVisibility(View.VISIBLE);
                cancelTV.setVisibility(View.GONE);
			} else if (v.getId() == R.id.left_back_button) {
                finish();
			} else {
                // If user info must be completed first, the edit toggle is deferred until
                // onResume.
                if(HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()){
                    toUserLogin=true;
                    // The target screen depends on the "user_active_mode" parameter: 1 gives
                    // "1-875", anything else gives "1-3".
                    TradeForwardUtils.forward(TradeMoreSettingActivity.this, HsConfiguration.getInstance().getParamConfig().getConfigInt("user_active_mode")==1?"1-875":"1-3", new Intent());
                }else{
                    eidtClickEvent();
                }
			}
		}
	};

	@Override
	protected void createTitleView() {
		// The title view is inserted at index 0 of the main layout so it sits above the inflated
		// content.
		super.preCreateTitleView();
		View titleView = getLayoutInflater().inflate(R.layout.trade_more_setting_title, null);
		getMainLayout().addView(titleView, 0);
		setImmersive(titleView);
		homeBtn = (ImageButton) findViewById(R.id.left_back_button);
        // Only homeBtn is null-checked; cancelTV and rightTV are used directly.
        if (homeBtn != null) {
            homeBtn.setOnClickListener(titleClickListener);
        }
		cancelTV = (TextView) findViewById(R.id.cancel_tv);
		rightTV = (TextView) findViewById(R.id.right_tv);
		cancelTV.setOnClickListener(titleClickListener);
		rightTV.setOnClickListener(titleClickListener);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag first so a later resume does not repeat the click.
        if(toUserLogin){
            toUserLogin=false;
            if(!HsConfiguration.getInstance().getRuntimeConfig().isNeedPerfectUserInfo()){
                // performClick re-enters titleClickListener, which now reaches eidtClickEvent
                // because the info check passes.
                rightTV.performClick();
            }
        }
    }

	/**
	 * Toggles edit mode: entering copies filterData's elements into tmpFilterData and shows
	 * cancel, while leaving keeps filterData as edited.
	 */
	private void eidtClickEvent(){
		isEdit = !isEdit;
		if (isEdit) {
			if(tmpFilterData == null) {
				tmpFilterData = new ArrayList<TradeSettingData>();
			}
			tmpFilterData.clear();
			tmpFilterData.addAll(filterData);
			rightTV.setText("完成");
			homeBtn.setVisibility(View.GONE);
			cancelTV.setVisibility(View.VISIBLE);
            // Tracking event sent only when entering edit mode.
            TDTools.onClickEvent(TradeMoreSettingActivity.this, "TDSX0020", null);
		} else {
			rightTV.setText("编辑");
			homeBtn.setVisibility(View.VISIBLE);
			cancelTV.setVisibility(View.GONE);
		}
		// Both adapters get the new mode and a refresh on either branch.
		gridRecyclerAdapter.setEditMode(isEdit);
		gridRecyclerAdapter.notifyDataSetChanged();
		mTradeSettingExpandAdapter.setEdit(isEdit);
		mTradeSettingExpandAdapter.notifyDataSetChanged();
	}

}
