/*
 * Feeds a ListView of quote rows whose cells come from one of four sources: a CodeInfo list, a
 * sort packet, a forex query or a global index query. SortListFactory turns each source row into a
 * DataElement array. The set...(packet, count) methods switch the source, clear the others, set
 * the row count and reset sortMap to identity order, which setSortMap may replace. getView calls
 * createDataElement to fetch a row's elements, then createDataConvertView builds or reuses a row
 * view through initConvertView and binds the text. A row has a fixed block of two stacked texts
 * for the first two elements and a horizontally scrolled block for the rest, and every row's
 * scrolled block is shifted by the shared offsetX.
 */
package com.wellebex.winner.application.hsactivity.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.SortListFactory;
import com.wellebex.winner.tools.Tool;
import com.bridelia.event.R;

import java.util.ArrayList;

public class DataAdapter extends BaseAdapter {
	protected Context mContext;
	private QuoteMacsSortPacket macsSortPacket;
	protected InfoForexQuery ansInfoForexQuery;
	protected InfoGlobalStockIndexQuery mGlobalDataSet;
	/**
	 * Column codes handed to SortListFactory for the sort packet; getMaxLength also derives the
	 * scrollable width from their count.
	 */
	protected byte[] fields;
	/**
	 * Text size for scrolled single-text cells; any value above zero overrides each element's own
	 * size, and -1 means unset.
	 */
	private float textSize = -1;
	/**
	 * Cached result of getMaxLength; -1 until first computed.
	 */
	private int MaxLength = -1;
	/**
	 * Horizontal scroll shared by every row's scrolled block, applied again on each bind.
	 */
	private int offsetX = 0;
	protected LinearLayout.LayoutParams fixedLayoutParams,layoutParams,titleLayoutParams;
	LinearLayout dragLayout = null, fixedLayout = null;
	private int top = 0, bottom = 0, left = 0, right = 0;
	private int mCount = 0;
	private int column;
	private int width;
	private int padding;
	/**
	 * Maps a list position to a row index in the current source; identity after each setter.
	 */
	private int[] sortMap;
	/**
	 * Fixed id given to each row's scrolled block.
	 */
	private static final int DragID = -6709249;
	/**
	 * Element count of the last row fetched; row views are tagged with it, so a view built for a
	 * different count is rebuilt rather than reused.
	 */
	private int preIndex = 0;
	private ArrayList<CodeInfo> list = null ;

	public DataAdapter(Context context) {
		mContext = context;
		
		initLayoutParams();
	}

	/**
	 * mCount is still zero here, so sortMap starts empty until a setter supplies a count.
	 */
	public DataAdapter(Context context, QuoteMacsSortPacket info) {
		mContext = context;
		macsSortPacket = info;
		ansInfoForexQuery = null;
		mGlobalDataSet = null;
		list = null;
		initMap(mCount);
		
		initLayoutParams();
	}
	
	public DataAdapter(Context context, byte[] fields, int column){
		mContext = context;
		this.fields = fields;
		this.column = column;
		
		initLayoutParams();
	}
	
	/**
	 * Column width is the screen width divided by column, or by four when column is 0 or above 3;
	 * for example 1080 px and 3 columns give 360. layoutParams makes each column fill the row
	 * height, fixedLayoutParams lets stacked texts in a nested cell share height by weight, and
	 * titleLayoutParams splits the two title texts evenly with zero height and weight 1.
	 */
	private void initLayoutParams(){
		if (column == 0 || column > 3) {
			width = mContext.getResources().getDisplayMetrics().widthPixels / 4;
		} else {
			width = mContext.getResources().getDisplayMetrics().widthPixels / column;
		}
		
		layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.FILL_PARENT);
        fixedLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        fixedLayoutParams.weight = 1.0f;
        titleLayoutParams = new LinearLayout.LayoutParams(width, 0);
        titleLayoutParams.weight = 1.0f;
	}
	
	public DataAdapter(Context context, QuoteMacsSortPacket info, byte[] fields){
		this(context, info);
		this.fields = fields;
		
		initLayoutParams();
	}

	
	/**
	 * Switches the source to the sort packet and clears the others, so getContent and getItem pick
	 * this one; sortMap becomes identity over count rows.
	 */
	public void setQuoteMacsSortPacket(QuoteMacsSortPacket info, int count) {
		macsSortPacket = info;
		ansInfoForexQuery = null;
		mGlobalDataSet = null;
		list = null;
		mCount = count;
		initMap(mCount);
	}

	public void setInfoForexQuery(InfoForexQuery info, int count) {
		ansInfoForexQuery = info;
		macsSortPacket = null;
		mGlobalDataSet = null;
		list = null;
		mCount = count;
		initMap(mCount);
	}

	public void setInfoGlobalStockIndexQuery(InfoGlobalStockIndexQuery info, int count) {
		mGlobalDataSet = info;
		macsSortPacket = null;
		ansInfoForexQuery = null;
		list = null;
		mCount = count;
		initMap(mCount);
	}
	
	/**
	 * Same as the two-argument form, but also replaces the column codes used to build cells.
	 */
	public void setQuoteMacsSortPacket(QuoteMacsSortPacket info,
			byte[] fields, int count) {
		macsSortPacket = info;
		ansInfoForexQuery = null;
		mGlobalDataSet = null;
		list = null;
		mCount = count;
		initMap(mCount);
		this.fields = fields;
	}

	/**
	 * Does not clear the other sources. getContent prefers a non-empty list over all of them, and
	 * createDataElement indexes the list directly, bypassing sortMap, only when its size equals
	 * mCount.
	 */
	public void setList( ArrayList<CodeInfo> list ){
		this.list = list;
	}
	
	public void setFields(byte[] fields) {
		this.fields = fields;
	}
	private void initMap(int count){
		sortMap = new int[count];
		for(int i = 0; i < sortMap.length; i++){
			sortMap[i] = i;
		}
	}
	
	/**
	 * A null map is ignored and the previous order kept; positions past the map's end fall back to
	 * placeholder rows.
	 */
	public void setSortMap(int[] map){
		if(map != null)
			sortMap = map;
	}
	
	/**
	 * Reuses convertView only when its tag equals preIndex, the element count of the row about to
	 * be bound; otherwise it builds a new row. content needs at least two elements: the first two
	 * go to the fixed block, and each later one becomes a scrolled child, either a vertical group
	 * of texts when it has nested elements or a single text.
	 */
	protected View initConvertView(View convertView, DataElement[] content) {
		if (convertView == null || ((Integer) convertView.getTag()) != preIndex) {
			convertView = new LinearLayout(mContext);
			convertView.setTag(Integer.valueOf(preIndex));
			((LinearLayout) convertView)
					.setLayoutParams(new AbsListView.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
			((LinearLayout) convertView).setMinimumHeight(Tool.pxToDp(50));
			convertView.setPadding(left, top, right, bottom);
			((LinearLayout) convertView).setGravity(Gravity.CENTER_VERTICAL);

			fixedLayout = new LinearLayout(mContext);
			fixedLayout.setLayoutParams(layoutParams);
			
			fixedLayout.setOrientation(LinearLayout.VERTICAL);
			fixedLayout.setGravity(Gravity.CENTER);
			
			TextView textViewUp = new TextView(mContext);
			textViewUp.setEllipsize(TextUtils.TruncateAt.END);
			textViewUp.setLayoutParams(titleLayoutParams);
			textViewUp.setSingleLine(true);
			textViewUp.setGravity(content[0].gravity);
			textViewUp.setPadding(2, 6, 2, 0);
			
			TextView textViewDown = new TextView(mContext);
			textViewDown.setEllipsize(TextUtils.TruncateAt.END);
			textViewDown.setLayoutParams(titleLayoutParams);
			textViewDown.setSingleLine(true);
			textViewDown.setGravity(content[1].gravity);
			textViewDown.setPadding(2, 0, 2, 6);

			fixedLayout.addView(textViewUp);
			fixedLayout.addView(textViewDown);
			((LinearLayout) convertView).addView(fixedLayout);
			
			dragLayout = new LinearLayout(mContext);
			dragLayout.setId(DragID);
			// The width object is shared by all rows with the same element count; see
			// getDragLayoutparams.
			dragLayout.setLayoutParams(getDragLayoutparams(content.length));

			for (int i = 2; i < content.length; i++) {
				DataElement[] datas = content[i].getDataElementList();
				if (datas != null) {
					LinearLayout linearLayout = new LinearLayout(mContext);
					
					linearLayout.setLayoutParams(layoutParams);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					linearLayout.setGravity(Gravity.CENTER);
					
					for (int j = 0; j < datas.length; j++) {
						TextView textViewTemp = new TextView(mContext);
						textViewTemp.setEllipsize(TextUtils.TruncateAt.END);
						textViewTemp.setLayoutParams(fixedLayoutParams);
						textViewTemp.setGravity(datas[j].gravity);
						textViewTemp.setSingleLine(true);
						
						linearLayout.addView(textViewTemp);
					}
					
					dragLayout.addView(linearLayout);
				} else {
					TextView textView = new TextView(mContext);
					textView.setEllipsize(TextUtils.TruncateAt.END);
					textView.setLayoutParams(layoutParams);
					textView.setSingleLine(true);
					textView.setGravity(content[i].gravity);
					
					dragLayout.addView(textView);
				}
			}
			
			((LinearLayout) convertView).addView(dragLayout);
		}
		
		// Padding is applied again here so reused views pick up values from setPadding.
		convertView.setPadding(left, top, right, bottom);
		return convertView;
	}

	/**
	 * Fetches the elements for position and records their count in preIndex. A list whose size
	 * equals mCount is read at position directly. Otherwise the position goes through sortMap, and
	 * past the map's end two "--" placeholders are used. An index error returns null, and getView
	 * then hands back convertView unbound.
	 */
	protected DataElement [] createDataElement(DataElement [] content,int position)
	{

		int temp = 2;
		DataElement [] element = null;
		try{
		if (list != null && list.size() == mCount) {
			element = getContent(position);
			temp = element != null ? element.length: 2;
		} else {
			if (position < sortMap.length)
				element = getContent(sortMap[position]);
			else{
				// DataElement is an inner class, so a throwaway adapter is created to own the
				// placeholder.
				DataElement dataElement = new DataAdapter(WinnerApplication.getInstance()).new DataElement("--");
				element = new DataElement[]{
					dataElement, dataElement
				};
			}
			temp = element != null ? element.length: 2;
		}
		}
		catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
			return null;
		}
		// A new element count clears the cached scrolled-block width, so the next row built
		// recomputes it.
		if (temp != preIndex)
			dragLayoutParams = null;
		
		preIndex = temp;
		return element;
	}
	/**
	 * Returns convertView unchanged when no elements could be fetched.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DataElement[] content = null;
		content = createDataElement(content, position);
		if (content != null) {
			View mainView = createDataConvertView(convertView, content);
			mainView.setBackgroundColor(android.graphics.Color.WHITE);
			convertView = mainView;
		}

		return convertView;
	}
	
	/**
	 * Binds content into the row view. Fixed texts with blank content are hidden, and the first
	 * two get fixed small font sizes. A scrolled text gets the element's content, colour and size,
	 * or textSize when set. A scrolled group gets one nested element per text view, so the nested
	 * array must be at least as long as the group.
	 */
	protected View createDataConvertView(View convertView, DataElement[] content)
	{
		View view = initConvertView(convertView, content);
		
		fixedLayout = (LinearLayout) ((LinearLayout) view).getChildAt(0);
		dragLayout = (LinearLayout) ((LinearLayout) view).getChildAt(1);
		// Applies the shared offset so all rows scroll together.
		dragLayout.scrollTo(offsetX, 0);

		int j = 0;
		for (; j < fixedLayout.getChildCount(); j++) {
			if (j >= content.length)
				break;
			TextView tempTextView = (TextView) fixedLayout.getChildAt(j);
			
			if(content[j].getContent().trim().length() == 0){
				tempTextView.setVisibility(View.GONE);
			}else{
				tempTextView.setVisibility(View.VISIBLE);
				tempTextView.setText(content[j].getContent());
				tempTextView.setTextColor(content[j].getColor());
				
				if(j == 0){
					tempTextView.setTextSize(Tool.pxToDp(Tool.getDimensionPixelSize(R.dimen.font_small)));
				}else if(j == 1){
					tempTextView.setTextSize(Tool.pxToDp(Tool.getDimensionPixelSize(R.dimen.font_smallest)));
				}
			}
		}

		for (int i = 2; i < content.length; i++) 
		{
			// Child i - 2 matches content[i], since the first two elements live in the fixed
			// block.
			if(dragLayout.getChildAt(i - 2) instanceof TextView){
				TextView textView = (TextView)dragLayout.getChildAt(i - 2);
				textView.setText(content[i].getContent());
				if (textSize > 0) {
					textView.setTextSize(textSize);
				} else {
					textView.setTextSize(content[i].getTextSize());
				}
				textView.setTextColor(content[i].getColor());
			}else if ( 0 != dragLayout.getChildCount() )
			{
				LinearLayout l = (LinearLayout)dragLayout.getChildAt(i - 2);
				for ( int m = 0; m < l.getChildCount(); m++ )
				{
					TextView textView = (TextView)l.getChildAt( m );
					textView.setText( content[ i ].dataElements[ m ].getContent() );
					textView.setTextSize( content[ i ].dataElements[ m ].getTextSize() );
					textView.setTextColor( content[ i ].dataElements[ m ].getColor() );
				}
			}
		}
		
        return view;
	}
	
	protected LinearLayout.LayoutParams dragLayoutParams = null;
	/**
	 * The cached width covers length - 1 columns, each reduced by a quarter of padding; for
	 * example width 270, padding 40 and 6 elements give (270 - 10) * 5 = 1300.
	 */
	private ViewGroup.LayoutParams getDragLayoutparams(int length) {
		if (dragLayoutParams == null)
			dragLayoutParams = new LinearLayout.LayoutParams(
					(width - padding/4) * (length - 1),
					ViewGroup.LayoutParams.FILL_PARENT);

		return dragLayoutParams;
	}

	public void setOffsetX(int offset) {
		offsetX = offset;
	}

	public int getOffsetX() {
		return offsetX;
	}

	/**
	 * Computed on the first call and returned unchanged afterwards. Forex data gives 0, global
	 * index data gives 11 columns, and otherwise fields.length minus 5 columns are used, less the
	 * left and right padding; for example width 270, 9 fields and no padding give 1080. Negative
	 * results, and having no source, give 0.
	 */
	public int getMaxLength() {
		if (MaxLength == -1) {
			if (ansInfoForexQuery != null) {
				MaxLength = 0;
			} else if (mGlobalDataSet != null) {
				MaxLength = width * 11 - right - left;
			} else if (fields != null) {
				MaxLength = width * (fields.length - 4 - 1) - right - left;
			}

			if (MaxLength < 0) {
				MaxLength = 0;
			}
		}

		return MaxLength;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the shared source object moved to the row, so its values must be read before another
	 * call moves it. Only the sort packet goes through sortMap. Returns null when no source is set
	 * or the position is past sortMap.
	 */
	@Override
	public Object getItem(int position) {
		Object object = null;
		if (macsSortPacket != null) {
			if (null != sortMap && position < sortMap.length){
				macsSortPacket.setIndex(sortMap[position]);
				object = macsSortPacket;
			}
		}else if (ansInfoForexQuery != null) {
			ansInfoForexQuery.setIndex(position);
			object = ansInfoForexQuery;
		} else if (mGlobalDataSet != null) {
			mGlobalDataSet.setIndex(position);
			object = mGlobalDataSet;
		} 
				
		return object;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	/**
	 * A set list overrides count with its size. A zero count drops the forex and global sources
	 * but keeps the sort packet.
	 */
	public void setCount(int count) {
		if (list != null) {
			count = list.size();
		}
		
		if (count == 0) {
			ansInfoForexQuery = null;
			mGlobalDataSet = null;
		}
		
		this.mCount = count;
	}

	public void setTextSize(float contentTextSize) {
		this.textSize = contentTextSize;
	}

	/**
	 * Source priority is a non-empty list, then the sort packet, forex, and global; returns null
	 * when none is set.
	 */
	protected DataElement[] getContent(int pos) {
		DataElement[] tempDataElements = null;
		if(list != null && list.size() != 0){
			tempDataElements = SortListFactory.create(list,pos);
		}else if (macsSortPacket != null) {
			// Locking the packet keeps the cursor move and the row read together for code that
			// synchronizes on the same packet.
			synchronized (macsSortPacket) {
			macsSortPacket.setIndex(pos);
			tempDataElements = SortListFactory.create(macsSortPacket, fields);
			}
		} else if (ansInfoForexQuery != null) {
			ansInfoForexQuery.setIndex(pos);
			tempDataElements = SortListFactory.create(ansInfoForexQuery);
		} else if (mGlobalDataSet != null) {
			mGlobalDataSet.setIndex(pos);
			tempDataElements = SortListFactory.create(mGlobalDataSet);
		}
		
		return tempDataElements;
	}

	public void setPadding(int top, int bottom, int left, int right) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	public QuoteMacsSortPacket getMacsSortPacket(){
		return macsSortPacket;
	}
	
	/**
	 * Walks every raw row of the sort packet, in packet order rather than sortMap order, and
	 * merges the real-time data into the rows whose code the auto packet accepts.
	 */
	public void setAutoPacket(QuoteRtdAutoPacket rtdAutoPacket, byte mAscending, byte field, Integer sequenceIds){
		for(int i=0;i<mCount;i++){
			macsSortPacket.setIndex(i);
			if(rtdAutoPacket.setAnsCodeInfo(macsSortPacket.getCodeInfo())){
				SortListFactory.updateData(macsSortPacket,rtdAutoPacket, fields);					
			}
		}
	}

	/**
	 * Holds one cell's text, colour, size and gravity, defaulting to "--", white, 15 and centred;
	 * dataElements, when set, turns the cell into a vertical stack of nested cells.
	 */
	public class DataElement {
		public DataElement() {
		}

		public DataElement(String content) {
			this.content = content;
		}

		public void setGravity(int gravity){
			this.gravity = gravity;
		}
		
		public DataElement(String content, int color) {
			this(content);
			this.color = color;
		}

		public DataElement(String content, float size) {
			this(content);
			this.textSize = size;
		}

		public DataElement(String content, float size, int color) {
			this(content, color);
			this.textSize = size;
		}

		public String getContent() {
			return content;
		}
		
		public void setDataElementList(DataElement [] dataElements)
		{
			this.dataElements = dataElements;
		}
		
		public DataElement [] getDataElementList()
		{
			return this.dataElements;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public float getTextSize() {
			return textSize;
		}

		public void setTextSize(float size) {
			this.textSize = size;
		}

		String content = "--";
		int color = android.graphics.Color.WHITE; 
		float textSize = 15;
		int gravity = Gravity.CENTER;
		DataElement [] dataElements = null;
	}
	
	/**
	 * Shrinks each column width by a quarter of i plus one, for example 11 px for i = 40, and
	 * keeps i for later scrolled-block widths. The reduction is applied again on every call.
	 */
	public void setWidthPadding(int i) {
		padding = i;
		if(layoutParams != null)
			layoutParams.width -= i/4 + 1;
		if(layoutParams != null)
			fixedLayoutParams.width -= i/4 + 1;
		if(dragLayoutParams != null)
			dragLayoutParams.width -= i/4 + 1;
	}
	
	public ArrayList<CodeInfo> getList(){
		return list;
	}
}
