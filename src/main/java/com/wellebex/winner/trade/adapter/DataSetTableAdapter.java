/*
 * Backs a list of trade rows held in one TablePacket: each row view is built by reflection from
 * the view class passed in and is bound according to its concrete type or its view name. Data,
 * listeners and a name arrive through the setDatas overloads, which update the row count and
 * refresh the list; getView then reads the packet at each position. For check rows the adapter
 * keeps the indices of the selected rows plus one index, main, that selection changes skip. Once
 * setCurPage has been called it also holds a NavigationView for paging. getItem moves the packet's
 * shared cursor, so a caller reads a row before asking for another.
 */
package com.wellebex.winner.trade.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.winner.trade.views.NavigationView;
import com.wellebex.winner.trade.views.item.DataSetTableView;
import com.wellebex.winner.trade.views.item.FourTradeButtonView;
import com.wellebex.winner.trade.views.item.NewThridmarketQuoteView;
import com.wellebex.winner.trade.views.item.SixTradeButtonFliterView;
import com.wellebex.winner.trade.views.item.SixTradeButtonView;
import com.wellebex.winner.trade.views.item.SixTradeButtonWithMenuName;
import com.wellebex.winner.trade.views.item.SixTradeCheckView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 交易table的adapter
 * 
 */
public class DataSetTableAdapter<T extends DataSetTableView> extends BaseAdapter {
	/**
	 * Incremented in getView each time a check row with main_flag "1" is bound, and returned by
	 * isUnShow.
	 */
	private int unShow = 0;

	/** 是否可以翻页 */
	private boolean mhasNext = false;
	private boolean mhasPrev = false;

	/** 当前页 */
	private int mCurPage = 1;

	/** 用于保存dx的值 */
	protected int[] mDx = null;

	/** 返回的总行数 */
	private int mRowCount = -1;

	protected Context mContext;

	private boolean mPageAble = false;
	private Class<T> mViewClazz;

	private NavigationView mPagesView;

	private int mDxTotal = -1;
	/** 查询的总条数 */
	protected int mTotalCount = -1;

	private TablePacket mFilterPacket;
	private String mKeyFilter;

	private String name;

	/** 每页展示listview的条数 */
	private int mPageSize = 0;
	/**
	 * Row count reported by getCount: the protected constructor seeds it from the records list,
	 * and each setDatas call with a non-null packet replaces it with the packet's row count.
	 */
	private int number = 0;

	private ArrayList<String> mRecords;
	private ArrayList<String> mDates;

	// 用于多选
	private ArrayList<Integer> selectArrayList = new ArrayList<Integer>();
	/**
	 * Index of the check row that selection changes skip; it stays -1 until getView finds that
	 * row, and once set getView does not reassign it.
	 */
	private int main = -1;
	/**
	 * Row whose menu getView shows for SixTradeButtonWithMenuName views; the value -1 matches no
	 * row.
	 */
	private int position = -1;

	public ArrayList<Integer> getSelectArrayList() {
		return selectArrayList;
	}

	public void setFilterPacket(TablePacket filterPacket, String keyFilter) {
		mFilterPacket = filterPacket;
		mKeyFilter = keyFilter;
	}

	private CompoundButton.OnCheckedChangeListener changeListener;

	public int getMain() {
		return main;
	}

	/**
	 * Meant for subclasses; records must not be null because its size seeds number, and getCount
	 * still reports 0 until a packet is set.
	 */
	protected DataSetTableAdapter(Context context, Class<T> viewClazz, ArrayList<String> records, ArrayList<String> dates, int size) {
		mContext = context;
		mViewClazz = viewClazz;
		mRecords = records;
		mDates = dates;
		mPageSize = size;
		number = records.size();
	}

	protected void getSize() {

	}

	/**
	 * 选取checkbox
	 */
	public void selectCheckBox(int index, T view) {
		// Adds the index at most once, so repeated calls leave a single entry; the main row is
		// ignored entirely.
		if (index != main) {
			if (!selectArrayList.contains(index)) {
				selectArrayList.add(index);
			}
			if (view != null) {
				SixTradeCheckView v = (SixTradeCheckView) view;
				if (v != null) {
					v.setCheck(true);
				}
			}
		}
	}

	/**
	 * 取消选取checkbox
	 */
	public void unselectCheckBox(int index, T view) {
		if (index != main) {
			if (selectArrayList.contains(index)) {
				// The cast makes remove delete by value rather than by list position; without it,
				// index 3 would remove whatever entry sits at position 3.
				selectArrayList.remove((Integer) index);
			}
			if (view != null) {
				SixTradeCheckView v = (SixTradeCheckView) view;
				if (v != null) {
					v.setCheck(false);
				}
			}
		}
	}

	/**
	 * Flips both the selection list and the view: the helpers get null so they change only the
	 * list, and trigggleCheck flips the view itself, so the view must be a non-null
	 * SixTradeCheckView.
	 */
	public void triggerCheckBox(int position, T view) {
		if (position != main) {
			SixTradeCheckView v = (SixTradeCheckView) view;
			if (isChecked(position)) {
				unselectCheckBox(position, null);
			} else {
				selectCheckBox(position, null);
			}
			v.trigggleCheck();
		}
	}

	/**
	 * 判断当前项是否已经被选中
	 */
	public boolean isChecked(int index) {
		return selectArrayList.contains(index);
	}

	public DataSetTableAdapter(Context context, Class<T> viewClazz) {
		mContext = context;
		mViewClazz = viewClazz;
	}

	public int isUnShow() {
		return unShow;
	}

	private void setPageAble(boolean able) {
		mPageAble = able;

		if (mPagesView == null) {
			mPagesView = new NavigationView(mContext);
		}

	}

	@Override
	public int getCount() {
		// Returns 0 until a packet has been set, even if number was already seeded from the
		// records list.
		if (tablePacket == null) {
			return 0;
		}
		return number;
	}

	@Override
	public Object getItem(int position) {
		// The same packet object is returned for every row with its cursor moved to that row, so a
		// result stays valid only until the next call that moves the cursor.
		if (position < tablePacket.getRowCount()) {
			tablePacket.setIndex(position);
			return tablePacket;
		} else {
			// One position past the last row yields the Integer 1 when mhasNext is set; with 10
			// rows, position 10 gives 1 and position 11 gives null.
			if (position == tablePacket.getRowCount() && mhasNext) {
				// 是打包网关 返回dx行 填充到最后一行 作为下一页
				return 1;
			} else {
				return null;
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View icv = convertView;

		// A recycled NavigationView cannot serve as a row, so a new row view is built in its
		// place.
		if (convertView instanceof NavigationView) {
			icv = null;
		}
		if (icv == null) {
			icv = initView(mContext);
		}
		// initView returns null when reflection fails, so this cast and the call below rely on
		// mViewClazz having a public constructor that takes a Context.
		T view = (T) icv;
		String viewName = view.getViewName();
		// The branches are tested in order and the first match wins, so each name or type check
		// takes precedence over every check after it.
		if ("BjhgTradeViewItem".equals(viewName)) {
			((SixTradeButtonView) view).setOperationTypeButtonName(getOperationTypeButtonName());
			((SixTradeButtonView) view).setDataSet(tablePacket, position, name, mHandler);
		} else if (view instanceof SixTradeButtonWithMenuName) {
			((SixTradeButtonWithMenuName) view).setDataSet(tablePacket, position, name, listener);
			// Only the row equal to the stored position shows its menu; all others are hidden, so
			// a recycled view does not keep a stale menu.
			if (position == this.position) {
				((SixTradeButtonWithMenuName) view).getLMenu().setVisibility(View.VISIBLE);
			} else {
				((SixTradeButtonWithMenuName) view).getLMenu().setVisibility(View.GONE);
			}
		} else  if ("BjhgTiQianGouHuiViewItem".equals(viewName)) {
			((SixTradeButtonView) view).setDataSet(tablePacket, position, name, mHandler);
		} else if (view instanceof SixTradeButtonFliterView) {
			((SixTradeButtonFliterView) view).setFilterPacket(mFilterPacket, mKeyFilter);
			((SixTradeButtonFliterView) view).setDataSet(tablePacket, position, name, listener);
		} else if (view instanceof NewThridmarketQuoteView) {
			((NewThridmarketQuoteView) view).setDataSet(tablePacket, position, name, listener);
		} else if (view instanceof SixTradeButtonView) {
			((SixTradeButtonView) view).setDataSet(tablePacket, position, name, listener);
		} else if (view instanceof FourTradeButtonView) {
			((FourTradeButtonView) view).setDataSet(tablePacket, position, name, listener);
		} else if (view instanceof SixTradeCheckView) {
			// The cursor must point at this row before getInfoByParam reads its flags.
			tablePacket.setIndex(position);
			boolean isMain = true;
			// Example, with rows bound in order 0, 1, 2 having main_flag 0, 1, 1 and money_type 0,
			// 1, 0: row 0 keeps isMain true, row 1 is not main but has money_type 1, and row 2
			// becomes main.
			if (tablePacket.getInfoByParam("main_flag").equals("1")) {
				isMain = false;
			}
			if (!isMain) {
				if (tablePacket.getInfoByParam("money_type").equals("0") && this.main == -1) {
					this.main = position;
				}
				unShow++;
			}
			// The checked state comes from selectArrayList rather than from the view, so it
			// survives view recycling.
			view.setDataSet(tablePacket, position, selectArrayList.contains(position), changeListener, isMain);
		} else {
			view.setDataSet(tablePacket, position);
		}

		return view;
	}

	private T initView(Context context) {
		try {
			// getConstructor finds only a public constructor taking exactly one Context.
			Constructor<T> constructors = mViewClazz.getConstructor(Context.class);
			return constructors.newInstance(context);
		} catch (IllegalArgumentException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (SecurityException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (InstantiationException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (IllegalAccessException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (InvocationTargetException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		} catch (NoSuchMethodException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

		// Reached only after one of the reflection failures above has been logged.
		return null;
	}

	protected TablePacket tablePacket;
	protected int mCount;

	/**
	 * Each setDatas overload follows the same order: store the packet, update number only for a
	 * non-null packet, store its own extra arguments, notify the list, then call the getSize hook.
	 * Listeners and a name stored by an earlier overload are kept when a later call does not
	 * replace them.
	 */
	public void setDatas(TablePacket tablePacket) {
		this.tablePacket = tablePacket;
		if(tablePacket != null) {
			number = tablePacket.getRowCount();	
		}
		this.notifyDataSetChanged();
		// Empty hook that subclasses can override; it runs after the list has been notified.
		getSize();
	}

	private Handler mHandler;

	public void setDatas(TablePacket tablePacket, Handler handler) {
		this.tablePacket = tablePacket;
		if(tablePacket != null) {
			number = tablePacket.getRowCount();	
		}
		this.mHandler = handler;
		this.notifyDataSetChanged();
		getSize();
	}

	private View.OnClickListener listener;

	public void setDatas(TablePacket tablePacket, View.OnClickListener listener, String name) {
		this.tablePacket = tablePacket;
		if(tablePacket != null) {
			number = tablePacket.getRowCount();	
		}
		this.listener = listener;
		this.name = name;
		this.notifyDataSetChanged();
		getSize();
	}

	/**
	 * 设置check的监听器,用于可多选item
	 */
	public void setDatas(TablePacket tablePacket, CompoundButton.OnCheckedChangeListener mchangeListener) {
		this.tablePacket = tablePacket;
		if(tablePacket != null) {
			number = tablePacket.getRowCount();	
		}
		this.changeListener = mchangeListener;
		this.notifyDataSetChanged();
		getSize();
	}

	public void setDatas(TablePacket tablePacket, View.OnClickListener listener) {
		this.tablePacket = tablePacket;
		if(tablePacket != null) {
			number = tablePacket.getRowCount();	
		}
		this.listener = listener;
		this.notifyDataSetChanged();
		getSize();
	}

	/**
	 * 设置当前页,同时开启翻页
	 * 
	 * @param curPage
	 *            从1开始
	 */
	public void setCurPage(int curPage) {
		// Creates the NavigationView on first use, so getNavigationView returns null until
		// setCurPage has been called.
		setPageAble(true);
		this.mCurPage = curPage;

		// While mDxTotal is -1, the previous button is enabled only from page 2 onwards: page 1
		// disables it and page 3 enables it.
		if (mDxTotal == -1) {
			if (mCurPage > 1) {
				mhasPrev = true;
				mPagesView.getPreButton().setEnabled(true);
			} else {
				mhasPrev = false;
				mPagesView.getPreButton().setEnabled(false);
			}
		}
	}

	public NavigationView getNavigationView() {
		return mPagesView;
	}

	public void setRowCount(int rowCount) {
		mRowCount = rowCount;

	}

	private Map<Integer, String> operationTypeButtonName;

	private Map<Integer, String> getOperationTypeButtonName() {
		return operationTypeButtonName;
	}

	public void setOperationTypeButtonName(Map<Integer, String> operationTypeButtonName) {
		this.operationTypeButtonName = operationTypeButtonName;
	}

	int in = 0;

	public int getPosition() {
		return position;
	}

	/**
	 * Does not refresh the list itself; the menu moves to the new row the next time getView runs.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

}
