/*
 * Shows the IPO calendar's "listed soon" tab: new shares open for subscription today, followed by
 * shares not yet issued. onCreate inflates the layout, initData attaches the adapter, and
 * sendPacket fires two HTTP queries that share one listener. Each response is passed to
 * parsePacket, which parses it on the activity's UI thread. It appends rows to the shared
 * datas/detailDatas lists, collects purchasable items into ipoPurchaseItems and enables or
 * disables the fragment's purchase button. setActivity must run before responses arrive, because
 * parsePacket ignores responses while no live activity is set.
 */
package com.wellebex.trade.general.ipo.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.network.center.HsHttpResponse;
import com.wellebex.common.network.center.HttpNetworkListener;
import com.wellebex.common.network.center.WinnerNetManager;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.SPUtil;
import com.wellebex.trade.general.R;
import com.wellebex.trade.general.ipo.activity.IPONewStockActivity;
import com.wellebex.trade.general.ipo.fragment.IPOCalendarFragment;
import com.wellebex.trade.general.ipo.model.IpoStockItem;
import com.wellebex.winner.business.hswidget.tab.TabPage;
import com.wellebex.winner.business.model.IPOPurchaseItem;
import com.wellebex.winner.business.packet.IpoCalendarPacket;
import com.wellebex.winner.trade.data.TradeIntentKeys;
import com.wellebex.winner.trade.utils.TradeForwardUtils;
import com.wellebex.winner.trade.utils.TradeTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 即将上市calendars list view
 * 
 */
public class ListedSoonCalendarListView extends TabPage {

	/**
	 * Created with this view, so it is bound to the thread that constructs the view; the shown
	 * code never posts to it.
	 */
	private Handler handler = new Handler();
	private Context context;
    /**新股日历activity**/
    private IPONewStockActivity activity;
	
	/**listview**/
	private ListView listView;
	/**adapter**/
	private ListedSoonAdapter mAdapter;
	
	/**
	 * Display rows built by parsePacket. Positions match detailDatas one to one, so a row index
	 * can look up its raw JSON record.
	 */
	private ArrayList<IpoStockItem> datas;
	/**
	 * Raw JSON record behind each row, handed to the detail screen when a row is tapped.
	 */
	private ArrayList<JSONObject> detailDatas;
	private IPOCalendarFragment iPOCalendarFragment;
    private ImageView nothingImage;
	private TextView noWord;

	/**
	 * Subscription entries built only from purchase-today responses; exposed through
	 * getIpoPurchaseItems.
	 */
	private List<IPOPurchaseItem> ipoPurchaseItems = new ArrayList<IPOPurchaseItem>();

	public ListedSoonCalendarListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public ListedSoonCalendarListView(Context context, IPOCalendarFragment f) {
		super(context);
		this.context = context;
		iPOCalendarFragment = f;
	}
	
	@Override
	protected void onCreate() {
		
		this.inflate(getContext(), R.layout.calendar_listview, this);
		
		listView = (ListView) this.findViewById(R.id.calendar_list);
        nothingImage = (ImageView) findViewById(R.id.nothing_image);
        noWord = (TextView) findViewById(R.id.no_word);
		
		// initData must run before sendPacket, because parsePacket later calls setDatas on the
		// adapter created here.
		initData();
		sendPacket();
		
	}
	
	private void initData() {
		
		mAdapter = new ListedSoonAdapter(getContext());
		mAdapter.setItemListener(new ListedSoonAdapter.onItemBtnClickListener() {
			@Override
			public void onItemBtn() {
                // Switches the host activity's pager to its first page; does nothing if no
                // activity or pager is set.
                if(activity != null){
                    if(activity.getViewPager() != null){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.getViewPager().setCurrentItem(0);
                            }
                        });
                    }
                }

			}

			@Override
			public void onItem(int which) {

				Intent intent = new Intent();
				try {
					// Passes the tapped row's raw record as a Parcelable extra. A failed cast or
					// an out-of-range index is caught below and only logged, so the tap has no
					// effect.
					intent.putExtra("detail", (Parcelable) detailDatas.get(which));
                    // Stores the fragment flag in shared preferences before forwarding, so it is
                    // in place when the forwarded screen opens.
                    SPUtil.put(getContext(), TradeIntentKeys.FRAGMENT_SHOW, 1);
					TradeForwardUtils.forward(getContext(), "1-94-1", intent);
				} catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
				}

			}
		});
		
		listView.setAdapter(mAdapter);
	}
	
	/** 沪市、深市的市场代码*/
	private final String SECU_MARKET_SH = "83";
	/**
	 * Compared against each record's secu_market value to pick the 沪 or 深 label. Any other code
	 * leaves the label empty.
	 */
	private final String SECU_MARKET_SZ = "90";
	
	/**
	 * Ids returned by sendHttp. parsePacket compares a response's request id with these to tell
	 * which of the two queries it answers.
	 */
	private int purchaseTodayRequestId;
	private int notIssuedRequestId;
	
	private void sendPacket() {
		// Clearing both lists makes the next response start fresh lists instead of appending to
		// earlier results.
		this.datas = null;
		this.detailDatas = null;
		
		// 获取可申购今日的新股列表
		IpoCalendarPacket packet = new IpoCalendarPacket("info/v2/query/new_share/purchase_today");
		packet.setPageCount("200");
		// Both requests go out at once with the same listener. The two responses can arrive in
		// either order.
		purchaseTodayRequestId = WinnerNetManager.getInstance().sendHttp(packet, listener);
		
		// 获取未上市的新股列表
		IpoCalendarPacket packet2 = new IpoCalendarPacket("info/v2/query/new_share/not_issued");
		packet2.setPageCount("200");
		notIssuedRequestId = WinnerNetManager.getInstance().sendHttp(packet2, listener);
	}
	
	private HttpNetworkListener listener = new HttpNetworkListener() {
		
		// Errors are ignored, so a failed query leaves the list and the purchase button as they
		// were.
		@Override
		public void onError(Exception error) {
		}

		@Override
		public void onHttpResponse(HsHttpResponse response) {
			IpoCalendarPacket packet = new IpoCalendarPacket(response);
			parsePacket(packet);
		}
	};

	
	/**
	 * Synchronized so the two responses cannot both create the lists at once. The parsing itself
	 * is queued to the UI thread, and it only runs while an activity is set and not finishing.
	 */
	private synchronized void parsePacket(final IpoCalendarPacket packet) {
		
		if(datas == null){
			datas = new ArrayList<IpoStockItem>();
		}
		if(detailDatas == null){
			detailDatas = new ArrayList<JSONObject>();
		}

        if(activity != null && !activity.isFinishing()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = packet.getJson();
                    try {
                        // 获取可申购新股记录
                        JSONObject ob0 = json.getJSONArray("data").getJSONObject(0);
                        // Records sit under the first key of the first element of "data". Whatever
                        // that key is called, its array is taken as the list of records.
                        final JSONArray jsArr = ob0.getJSONArray(ob0.names().getString(0));
                        int requestId = packet.getRequestId();

                        // Only the purchase-today response drives the purchase button: enabled
                        // when it has at least one record, disabled when it is empty.
                        if(purchaseTodayRequestId == requestId) {
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        iPOCalendarFragment.setPurchaseBtnEnable(jsArr != null && jsArr.length() > 0);
                                    }
                                });
                            }
                        }
                        for (int i = 0; i < jsArr.length(); i++) {
                            JSONObject obj = jsArr.getJSONObject(i);
                            String code = obj.getString("prod_code");
                            String name = obj.getString("prod_name");
                            // Placeholder kept when the price is missing or cannot be formatted;
                            // the same holds for the worth value below.
                            String pp = "- -";
                            try {
                                pp = TradeTools.formatBalance(obj.getString("issue_price"), 2);
                            } catch (Exception e) {
                            }
                            String ov = "- -";
                            try {
                                ov = TradeTools.formatBalance(obj.getString("worth_value"), 2);
                            } catch (Exception e) {
                            }
                            // Keeps the first 10 characters of prospectus_date. A shorter value
                            // throws, and the whole response is then abandoned in the catch below.
                            String da = obj.getString("prospectus_date").substring(0, 10);
                            String marketTypeKey = obj.getString("secu_market");
                            String marketType = "";
                            if (SECU_MARKET_SH.equals(marketTypeKey)) {
                                marketType = "沪";
                            } else if (SECU_MARKET_SZ.equals(marketTypeKey)) {
                                marketType = "深";
                            }
                            IpoStockItem item = new IpoStockItem(name, code, marketType, pp, da, ov);
                            // Purchase-today records are inserted at index i, so they fill
                            // positions 0..n-1 even when the not-issued response came first. With
                            // 3 not-issued rows already present, 2 purchase-today rows land at
                            // positions 0 and 1, ahead of them. The last one is marked as the end
                            // of that group.
                            if (purchaseTodayRequestId == requestId) {
                                if (i == jsArr.length() - 1)
                                    item.markLast();
                                datas.add(i, item);
                                detailDatas.add(i, obj);

                                IPOPurchaseItem ipoPurchaseItem = new IPOPurchaseItem();
                                ipoPurchaseItem.setStockName(name);
                                ipoPurchaseItem.setStockCode(code);
                                ipoPurchaseItem.setPurchasePrice(pp);
                                // 单笔申购上限
                                ipoPurchaseItem.setMaxPurchaseAmount(obj.getString("allot_max"));
                                // 市场类型
                                ipoPurchaseItem.setMaketType(TradeTools.formatMarketType(obj.getString("secu_market")));

                                ipoPurchaseItems.add(ipoPurchaseItem);
                            } else if (notIssuedRequestId == requestId) {
                                // Not-issued records are appended, so they always follow the
                                // purchase-today group.
                                datas.add(item);
                                detailDatas.add(obj);

                            }
                        }

                        // With no rows at all, the empty-state image and text are shown and the
                        // adapter keeps its earlier data.
                        if (datas.size() == 0) {
                            nothingImage.setVisibility(View.VISIBLE);
                            noWord.setVisibility(View.VISIBLE);
                        } else {
                            nothingImage.setVisibility(View.GONE);
                            noWord.setVisibility(View.GONE);
                            mAdapter.setDatas(datas);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                        // Any parse failure, such as a missing field or an unexpected shape, also
                        // turns the purchase button off.
                        iPOCalendarFragment.setPurchaseBtnEnable(false);
                    }
                }
            });
        }
	}
	
	/**
	 * Required for any response to be shown, and for the pager-switch button to work.
	 */
	public void setActivity(IPONewStockActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the live list, not a copy, so callers see later additions.
	 */
	public List<IPOPurchaseItem> getIpoPurchaseItems() {
		return ipoPurchaseItems;
	}
}
