/*
 * Binds a list of TitleListViewItem rows into a ListView. Each row is laid out as up to four
 * columns of one or two text cells, with an optional date header, up to three stamp-and-text
 * blocks and an expandable bar of menu buttons. setTitle fixes the column count and the per-column
 * styles. setItems stores the rows and builds per-row state: which positions start a date header,
 * and an open/closed flag for each menu bar. getView reads all of this while binding, and because
 * it indexes items and showMenuBar directly, rows are bound only after setItems has run. Taps come
 * back through two listeners: row and menu-button taps go to OnItemMenuClickListener, and
 * stamp-block taps go to OnItemExpandClickListener.
 */
package com.wellebex.winner.trade.biz.query.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.utils.ColorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每行按title的长度平均分列
 */
@SuppressWarnings("deprecation")
@SuppressLint("InlinedApi")
public class TitleListViewAdapter extends BaseAdapter {

	/**
	 * While true, opening one row's menu bar closes any other open one; nothing in this class
	 * changes it.
	 */
	private boolean singleMenuBar = true;
	/**
	 * Number of columns shown per row, with 0 meaning not yet decided; setTitle without styles and
	 * setColumnCount only fill it while it is 0, but column styles always replace it.
	 */
	private int columnCount = 0;
	private Context mContext;
	/**
	 * Chooses the row layout in getView: the two special values inflate cash_title_list_item, and
	 * every other value inflates title_list_item.
	 */
	private int functionId;
	/**
	 * True only when the title supplied a non-empty style array; columnStyles[i] of 1 shows just
	 * the first cell of column i, and 2 shows both cells.
	 */
	private boolean isSupportStyle;
	private int[] columnStyles;

	public TitleListViewAdapter(Context mContext) {
		this.mContext = mContext;

		// Every separator drawn between menu buttons uses these same params: 1dp wide, full
		// height, with 10dp top and bottom margins.
		menuSplitParams = new LinearLayout.LayoutParams(Tools.dpToPx(1.0F),
				ViewGroup.LayoutParams.MATCH_PARENT);
		int margin = Tools.dpToPx(10.0F);
		menuSplitParams.setMargins(0, margin, 0, margin);
	}

	/**
	 * Row-body views carry the row position as their tag, while menu buttons carry row * 10 + menu
	 * index, so decoding holds only for menus with fewer than ten entries.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int poi = (Integer) v.getTag();
			if (v.getId() == R.id.title_list_items) {
				// A row that has menus toggles its menu bar instead of reporting the tap, so only
				// rows without menus reach onItem.
				if (items.get(poi).getItemMenus() != null) {
					showMenuBar(poi);
				} else if (onItemMenuClickListener != null) {
					onItemMenuClickListener.onItem(poi);
				}
			} else {
				// 菜单按钮的tag为 行号 * 10 + 菜单序号
				int posi = poi / 10;
				int menuId = poi % 10;
				TitleListViewItem item = items.get(posi);
				if (onItemMenuClickListener != null) {
					onItemMenuClickListener.onItemMenu(TitleListViewAdapter.this, item.getItemMenus().get(menuId), posi, menuId);
				}
			}
		}
	};

	/**
	 * Caches the nine text views of one inflated row. Cells come in pairs per column: 1/2 for
	 * column one, 3/4 for two, 5/6 for three and 7/8 for four.
	 */
	private class ViewHolder {
		TextView titleListItem1;
		TextView titleListItem2;
		TextView titleListItem3;
		TextView titleListItem4;
		TextView titleListItem5;
		TextView titleListItem6;
		TextView titleListItem7;
		TextView titleListItem8;
		TextView titleListItemsDate;
	}

	private TitleListViewTitle title;
	private List<TitleListViewItem> items;
	/**
	 * Keys are the positions that start a new run of date flags; a row with no key gets no header.
	 */
	private Map<Integer, Boolean> datePositionMap;
	private OnItemMenuClickListener onItemMenuClickListener;
	private LinearLayout.LayoutParams menuSplitParams;
	/**
	 * One open/closed flag per row, recreated as all closed by every setItems call.
	 */
	private boolean[] showMenuBar;

	/**
	 * A null title is ignored and earlier state is kept.
	 */
	public void setTitle(TitleListViewTitle title) {
		if (title == null) {
			return;
		}
		this.title = title;
		columnStyles = title.getColumnStyles();
		isSupportStyle = false;
		if (columnStyles != null && columnStyles.length > 0) {
			isSupportStyle = true;
			columnCount = columnStyles.length;
		} else {
			// Without styles the count becomes half the title count rounded up, so 5 titles give 2
			// + 1 = 3 columns. It only changes while still 0, so a count set earlier by
			// setColumnCount or by a previous title is kept.
			if (columnCount == 0)
				columnCount = title.getTitleLength() / 2 + title.getTitleLength() % 2;
			// A title with no entries falls back to 4 columns.
			if (columnCount == 0)
				columnCount = 4;
		}
	}

	public TitleListViewTitle getTitle() {
		return title;
	}

	public void setItems(List<TitleListViewItem> items) {
		this.items = items;
		showMenuBar = new boolean[items == null ? 0 : items.size()];
		datePositionMap = null;
		// Date headers are built only when the first row has a non-empty date flag.
		if (items != null && items.size() > 0
				&& !TextUtils.isEmpty(items.get(0).getDateFlag())) {
			datePositionMap = new HashMap<Integer, Boolean>();
			// Starting from the empty string marks row 0 at once, and each later row is marked
			// when its flag differs from the one before; flags A, A, B, A mark rows 0, 2 and 3.
			String str = "";
			for (int i = 0; i < items.size(); i++) {
				if (!str.equals(items.get(i).getDateFlag())) {
					str = items.get(i).getDateFlag();
					datePositionMap.put(i, true);
				}
			}
		}
	}

	/**
	 * In single mode a flag ends up true only for the tapped row, and only if that row was closed,
	 * so tapping an open row closes every bar. Otherwise just the tapped row's flag flips.
	 * notifyDataSetChanged rebinds the rows so the bars show or hide.
	 */
	private void showMenuBar(int position) {
		if (singleMenuBar) {
			for (int i = 0; i < showMenuBar.length; i++) {
				showMenuBar[i] = i == position && !showMenuBar[i];
			}
		} else {
			showMenuBar[position] = !showMenuBar[position];
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Column visibility is set only when a row view is first inflated, and recycled views keep
		// that layout. The count and styles therefore have to be in place before any rows are
		// created.
		if(convertView == null) {
			if (functionId == 7452 || functionId == 10493) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.cash_title_list_item, null);
			} else{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.title_list_item, null);
			}
			holder = new ViewHolder();
			holder.titleListItemsDate = (TextView)convertView.findViewById(R.id.title_list_items_date);
			holder.titleListItem1 = (TextView)convertView.findViewById(R.id.title_list_item_1);
			holder.titleListItem2 = (TextView)convertView.findViewById(R.id.title_list_item_2);
			holder.titleListItem3 = (TextView)convertView.findViewById(R.id.title_list_item_3);
			holder.titleListItem4 = (TextView)convertView.findViewById(R.id.title_list_item_4);
			holder.titleListItem5 = (TextView)convertView.findViewById(R.id.title_list_item_5);
			holder.titleListItem6 = (TextView)convertView.findViewById(R.id.title_list_item_6);
			holder.titleListItem7 = (TextView)convertView.findViewById(R.id.title_list_item_7);
			holder.titleListItem8 = (TextView)convertView.findViewById(R.id.title_list_item_8);
	
			convertView.setTag(holder);
	
			// Each of the four columns follows the same pattern: past the column count the whole
			// column is hidden, and a style of 1 hides its second cell.
			if (columnCount > 0) {
				if (isSupportStyle && columnStyles[0] == 1) {
					holder.titleListItem2.setVisibility(View.GONE);
				}
			} else {
				convertView.findViewById(R.id.title_list_item_column_1).setVisibility(View.GONE);
			}
			if (columnCount > 1) {
				if (isSupportStyle && columnStyles[1] == 1) {
					holder.titleListItem4.setVisibility(View.GONE);
				}
			} else {
				convertView.findViewById(R.id.title_list_item_column_2).setVisibility(View.GONE);
			}
			if (columnCount > 2) {
				if (isSupportStyle && columnStyles[2] == 1) {
					holder.titleListItem6.setVisibility(View.GONE);
				}
			} else {
				convertView.findViewById(R.id.title_list_item_column_3).setVisibility(View.GONE);
			}
			if (columnCount > 3) {
				if (isSupportStyle && columnStyles[3] == 1) {
					holder.titleListItem8.setVisibility(View.GONE);
				}
			} else {
				convertView.findViewById(R.id.title_list_item_column_4).setVisibility(View.GONE);
			}
	
			// This function id combined with Tools.isZXZQ() hides the fourth column whatever the
			// count is.
			if (functionId == 7439 && Tools.isZXZQ()) {
				convertView.findViewById(R.id.title_list_item_column_4).setVisibility(View.GONE);
			}
		} else{
			holder = (ViewHolder)convertView.getTag();
		}

		TitleListViewItem item = items.get(position);
		// A missing map entry and a false entry both hide the header.
		if (datePositionMap != null && datePositionMap.get(position) != null
				&& datePositionMap.get(position)) {
			holder.titleListItemsDate.setText(item.getDateFlag());
			holder.titleListItemsDate.setVisibility(View.VISIBLE);
		} else {
			holder.titleListItemsDate.setVisibility(View.GONE);
		}

		// The drawable is cleared explicitly because a recycled view may still hold the previous
		// row's drawable.
		if (item.getLeftDrawable() == null) {
			holder.titleListItem1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			holder.titleListItem1.setCompoundDrawablesWithIntrinsicBounds(item.getLeftDrawable(), null, null, null);
		}

		// index walks the item's cells in order and consumes a second cell only where a column
		// shows one. With styles {1, 2}, cell 0 goes to view 1, cell 1 to view 3 and cell 2 to
		// view 4.
		int index = 0;
		if (columnCount > 0) {
			setTextView(holder.titleListItem1, item.getItem(index++));
			if ((!isSupportStyle || columnStyles[0] == 2)) {
				setTextView(holder.titleListItem2, item.getItem(index++));
			}
		}
		if (columnCount > 1) {
			setTextView(holder.titleListItem3, item.getItem(index++));
			if ((!isSupportStyle || columnStyles[1] == 2)) {
				setTextView(holder.titleListItem4, item.getItem(index++));
			}
		}
		if (columnCount > 2) {
			setTextView(holder.titleListItem5, item.getItem(index++));
			if ((!isSupportStyle || columnStyles[2] == 2)) {
				setTextView(holder.titleListItem6, item.getItem(index++));
			}
		}
		if (columnCount > 3) {
			setTextView(holder.titleListItem7, item.getItem(index++));
			if ((!isSupportStyle || columnStyles[3] == 2)) {
				setTextView(holder.titleListItem8, item.getItem(index));
			}
		}

		// The divider shows when any of the three stamps is set, even if its text is missing.
		View divider = convertView.findViewById(R.id.divider);
		if (item.getStamp() == null && item.getStamp1() == null && item.getStamp2() == null) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		
		// hold wraps the first two stamp blocks and total wraps all three. total starts hidden and
		// is made visible by any complete stamp/text pair.
		LinearLayout hold = (LinearLayout) convertView.findViewById(R.id.otc_trans_hold_ll);
		LinearLayout total = (LinearLayout)convertView.findViewById(R.id.otc_trans_total);
		total.setVisibility(View.GONE);
		ImageView stampImg = (ImageView) convertView.findViewById(R.id.title_list_stamp);
		TextView multiTv = (TextView) convertView.findViewById(R.id.multi_tv);
		// A block shows only when both its stamp and its text are set, and the view's tag carries
		// the row position for otcListener.
		if (item.getStamp() != null && item.getDrawableTextview() != null){
			hold.setVisibility(View.VISIBLE);
			total.setVisibility(View.VISIBLE);
			stampImg.setImageDrawable(item.getStamp());
			multiTv.setText(item.getDrawableTextview());
			multiTv.setOnClickListener(otcListener);
			multiTv.setTag(position);
		}else{
			hold.setVisibility(View.GONE);
		}
		
		TextView inTransTv = (TextView) convertView.findViewById(R.id.multi_tv1);
		ImageView stampImg1 = (ImageView) convertView.findViewById(R.id.title_list_stamp1);
		if(item.getStamp1() != null && item.getDrawableTextview1() != null){
			total.setVisibility(View.VISIBLE);
			hold.setVisibility(View.VISIBLE);
			stampImg1.setImageDrawable(item.getStamp1());
			inTransTv.setText(item.getDrawableTextview1());
			inTransTv.setOnClickListener(otcListener);
			inTransTv.setTag(position);
		}else if (item.getStamp() == null || item.getDrawableTextview() == null){
			hold.setVisibility(View.GONE);
		}
		
		LinearLayout withdrawals = (LinearLayout) convertView.findViewById(R.id.withdrawals);
		TextView inTransTv2 = (TextView) convertView.findViewById(R.id.multi_tv2);
		ImageView stampImg2 = (ImageView) convertView.findViewById(R.id.title_list_stamp2);
		// For the third block, the click target is the container rather than its text view.
		if(item.getStamp2() != null && item.getDrawableTextview2() != null){
			total.setVisibility(View.VISIBLE);
			withdrawals.setVisibility(View.VISIBLE);
			inTransTv2.setText(item.getDrawableTextview2());
			stampImg2.setImageDrawable(item.getStamp2());
			withdrawals.setOnClickListener(otcListener);
			withdrawals.setTag(position);
		}else{
			withdrawals.setVisibility(View.GONE);
		}
		

		// The tag and listener are set on every bind because a recycled view may have belonged to
		// another row.
		View titleListItems = convertView.findViewById(R.id.title_list_items);
		titleListItems.setTag(position);
		titleListItems.setOnClickListener(listener);

		LinearLayout layout = (LinearLayout) convertView
				.findViewById(R.id.title_list_menu_content);
		layout.setBackgroundResource(Tools.isSXZQ() ? R.color._919191 : android.R.color.transparent);
		// The menu bar is rebuilt on every bind: it is cleared, then one button is added per menu
		// item, with a separator before every button except the first.
		layout.removeAllViews();
		List<TitleListMenuItem> menuItems = item.getItemMenus();
		if (menuItems != null) {
			for (int i = 0; i < menuItems.size(); i++) {
				if (i > 0) {
					View view = new View(mContext);
					view.setLayoutParams(menuSplitParams);
					view.setBackgroundColor(mContext.getResources().getColor(R.color._f0f0f0));
					layout.addView(view);
				}
				layout.addView(createMenuView(position, menuItems.get(i), i));
			}
		}
		convertView.findViewById(R.id.title_list_menu).setVisibility(
				showMenuBar[position] ? View.VISIBLE : View.GONE);

		// parent must be a ListView or the cast fails. When the last visible row has its bar open
		// and the list's scrollY is 0, setSelection moves the list to that row.
		ListView listView = (ListView) parent;
		if (listView.getLastVisiblePosition() == position
				&& showMenuBar[position] && parent.getScrollY() == 0) {
			listView.setSelection(position);
		}
		return convertView;
	}

	private boolean isTextViewEmpty(TextViewItem item) {
		return item == null;
	}

	/**
	 * A null item hides the view. A color, size or background of -1 means unset: the color falls
	 * back to ColorUtils.TRADEFONTCOLOR, while the size and background are left as they already
	 * are on the view.
	 */
	private void setTextView(TextView textView, TextViewItem item) {
		if (textView != null) {
			if (item != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(item.getText());
				if(item.getTextColor() != -1)
					textView.setTextColor(item.getTextColor());
				else
					textView.setTextColor(ColorUtils.TRADEFONTCOLOR);
				
				if(item.getTextSize() != -1)	textView.setTextSize(item.getTextSize());
				if(item.getBgResource() != -1)	textView.setBackgroundResource(item.getBgResource());
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each button sits in a zero-width, weight-1 wrapper, so all buttons share the bar's width
	 * equally, and the button reuses the wrapper's layout params. The tag encodes row * 10 +
	 * index, so row 4, index 1 gives 41.
	 */
	private View createMenuView(int position, TitleListMenuItem item, int index) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.MATCH_PARENT, 1));
		layout.setGravity(Gravity.CENTER);
		Button button = new Button(mContext);
		button.setText(item.getText());
		button.setTextColor(item.getTextColor());
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		button.setCompoundDrawablesWithIntrinsicBounds(null, item.getDrawable(), null, null);
		button.setOnClickListener(listener);
		button.setTag(position * 10 + index);
		button.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
		button.setPadding(0, 0, 0, 0);
		layout.addView(button, layout.getLayoutParams());
		return layout;
	}

	public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener) {
		this.onItemMenuClickListener = onItemMenuClickListener;
	}

	public final int getColumnCount() {
		return columnCount;
	}

	/**
	 * Takes effect only while no count is set and the new value is positive; once setTitle or an
	 * earlier call has fixed the count, later calls do nothing.
	 */
	public final void setColumnCount(int columnCount) {
		if (this.columnCount == 0) {
			if (columnCount > 0) {
				this.columnCount = columnCount;
			}
		}
	}

	/**
	 * Turns the clicked view into the code passed to onItem: -1 for the first stamp text, 0 for
	 * the second, and 1 for the third block's container. Any other view also gives 0.
	 */
	private View.OnClickListener otcListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int position = (Integer) v.getTag();
			int fuctionId = 0;
			if(v.getId() == R.id.multi_tv)	
				fuctionId = -1;
			else if(v.getId() == R.id.multi_tv1){
				fuctionId = 0; //在途
			}else if(v.getId() == R.id.withdrawals){
				fuctionId = 1; //撤单
			}
			if (onItemExpandClickListener != null) {
				onItemExpandClickListener.onItem(position, fuctionId);
			}
			
		}
	};
	
	public interface OnItemExpandClickListener{
		/**
		 * @param position 操作所在的行
		 * @param functionId  操作触发的标识
		 */
		void onItem(int position, int functionId);
	}
	
	private OnItemExpandClickListener onItemExpandClickListener;
	
	public void setOnItemExpandClickListener(OnItemExpandClickListener listener){
		onItemExpandClickListener = listener;
	}
	private View.OnClickListener operateListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int poi = (Integer) v.getTag();
			int posi = poi / 10;
			int menuId = poi % 10;
			TitleListViewItem item = items.get(posi);
			if (onItemMenuClickListener != null) {
				onItemMenuClickListener.onItemMenu(TitleListViewAdapter.this, null, posi, menuId);
			}
			
		}
	};
	
	/**
	 * Read only when getView inflates a new row view, so it has to be set before rows are created.
	 */
	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}
}
