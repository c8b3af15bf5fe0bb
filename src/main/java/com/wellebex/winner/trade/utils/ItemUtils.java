/*
 * Builds Android views for trade screens: icon buttons, menu entries and lists of title/value rows
 * for query results. The packAdapter methods turn a TablePacket (driven by FuncObj parameters) or
 * a TradeQuery (driven by its detail indexes) into rows. Each row is inflated into a fresh
 * LinearLayout by one of the private layout builders. The ViewGroupAdapter methods hand the list
 * to the adapter before filling it. packQueryAdapterByTQ builds TextPair entries and creates its
 * adapter after the list is complete.
 */
package com.wellebex.winner.trade.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.common.model.FuncObj;
import com.wellebex.common.model.FuncParam;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.utils.viewprotect.ProtectViewThread;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.adapter.GeneralQueryDetailAdapter;
import com.wellebex.winner.trade.adapter.ViewGroupAdapter;
import com.wellebex.winner.trade.adapter.TextPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 打包各种item子项
 */
public class ItemUtils {
	// 图标化按钮
	private static Button getIconifiedButton(Drawable icon, int id, String str, Context cxt,
			OnClickListener listener) {
		// Padding is in raw pixels while the text size is 22sp. The drawable sits at the left at
		// its intrinsic size.
		Button button = new Button(cxt);
		button.setPadding(40, 4, 40, 4);
		button.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		button.setText(str);
		button.setId(id);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		button.setBackgroundResource(R.drawable.info_background1);
		button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

		button.setOnClickListener(listener);
		button.setTextColor(Color.BLACK);
		return button;
	}

	public static Button getIconifiedButton(int icon, int id, String info, Context cxt,
			OnClickListener listener) {
		// Resolves the drawable resource id and delegates to the Drawable overload.
		Drawable drawable = cxt.getResources().getDrawable(icon);
		return getIconifiedButton(drawable, id, info, cxt, listener);
	}

	// 带标题icon的包含的viewgroup
	public static ViewGroup getTradeBtn(int resid, int title, Context cxt, OnClickListener listener) {
		// 加载布局
		ViewGroup group = (ViewGroup) View.inflate(cxt, R.layout.trade_menulist_item, null);
		// The icon is made neither focusable nor clickable, so touches reach the group's listener.
		ImageButton imgbtn = (ImageButton) group.findViewById(R.id.icon_image);
		imgbtn.setBackgroundResource(resid);
		imgbtn.setFocusable(false);
		imgbtn.setClickable(false);
		((TextView) group.findViewById(R.id.textview)).setText(title);

		// The title's string resource id doubles as the view id, so a shared listener can tell
		// entries apart with getId.
		group.setId(title);
		group.setOnClickListener(listener);
		return group;

	}

	// 带标题icon的包含的viewgroup
	public static ViewGroup getTradeBtn(String id, int resid, String title, Context cxt,
			OnClickListener listener) {
		// 加载布局
		ViewGroup group = (ViewGroup) View.inflate(cxt, R.layout.trade_menulist_item, null);
		ImageButton imgbtn = (ImageButton) group.findViewById(R.id.icon_image);
		imgbtn.setBackgroundResource(resid);
		imgbtn.setFocusable(false);
		imgbtn.setClickable(false);
		((TextView) group.findViewById(R.id.textview)).setText(title);

		// This overload identifies the entry by a string tag instead of a view id.
		group.setTag(id);
		group.setOnClickListener(listener);
		return group;

	}

	// 生成普通的list条目adapter
	public static ViewGroupAdapter packAdapter(Context context, FuncObj func, TablePacket result) {
		// The adapter receives the list before any rows are added.
		List<ViewGroup> list = new ArrayList<ViewGroup>();
		ViewGroupAdapter adapter = new ViewGroupAdapter(context, list);

		for (FuncParam parm : func.getdParam()) {

			String fieldvalue = null;
			// 配置了PClick时依次取值，以最后一项为准
			if (parm.getPclick() != null) {
				// Each Pclick parameter overwrites fieldvalue, so only the last one counts. If it
				// is null or empty, the value named by getValue is used.
				String[] paramclicks = parm.getPclick();
				for (String param : paramclicks) {
					fieldvalue = result.getInfoByParam(param);
					if (fieldvalue != null) {
						fieldvalue.length();
					}
				}
			}
			// 直接获取value
			if (fieldvalue == null || fieldvalue.length() == 0)
				fieldvalue = result.getInfoByParam(parm.getValue());

			// 是否需要格式化数据tag
			if (parm.isTag()) {
				// A tag parameter maps the raw value to display text; unmapped values pass through
				// unchanged.
				String valueTmp = parm.getMap().get(fieldvalue);
				if (valueTmp != null)
					fieldvalue = valueTmp;
			}

			// 值为空则不显示
			if (fieldvalue == null || fieldvalue.trim().length() == 0)
				continue;

			// 最后显示项处理
			ViewGroup viewGroup = getLayoutView(context, parm.getName(), fieldvalue);
			// A row is added only for non-blank values, so the list can be shorter than getdParam.
			list.add(viewGroup);
		}
		return adapter;
	}
	

	/**
	 * @Title: packAdapterByTQ
	 * @Description: 查询交易返回数据pack进List
	 */
	public static ViewGroupAdapter packAdapterByTQ(Context context, TradeQuery packet) {
		List<ViewGroup> list = new ArrayList<ViewGroup>();
		ViewGroupAdapter adapter = new ViewGroupAdapter(context, list);

		// A null packet yields null, not an empty adapter.
		if (null == packet) {
			return null;
		}
		// 订制显示项名称
		String[] titles = null;
		// 订制显示项值
		String[] values = null;
		// The detail indexes set which columns appear and in what order.
		int[] indexs = packet.getDetailindexs();

		titles = new String[indexs.length];
		values = new String[indexs.length];
		for (int i = 0; i < indexs.length; ++i) {
			titles[i] = packet.getTitle(indexs[i]);
			values[i] = packet.getTradeContent(indexs[i]);
	        // For this title under Tools.isZXZQ, the value is recomputed as av_margin_ratio *
	        // real_back_balance / entrust_balance. For example, 1.5 * 200 / 100 = 3.0, which
	        // TradeTools.formatPrecent then formats.
	        if(Tools.isZXZQ() && titles[i].equals("履约保障率")){//履约保障率 (维持担保比例*可取可用保证金/可取担保品总额)
    			double hisurvive;
    			// When either balance is the string "0", the margin ratio is used as is, avoiding
    			// a division by a zero balance.
    			if(!"0".equals(packet.getInfoByParam("real_back_balance")) && !"0".equals(packet.getInfoByParam("entrust_balance"))){
    				hisurvive = Double.parseDouble(packet.getInfoByParam("av_margin_ratio")) * Double.parseDouble(packet.getInfoByParam("real_back_balance")) / Double.parseDouble(packet.getInfoByParam("entrust_balance")); 
    			}else{
    				hisurvive =  Double.parseDouble(packet.getInfoByParam("av_margin_ratio"));
    			}
    			values[i] = TradeTools.formatPrecent(hisurvive);
	        }
			// 最后显示项处理
			ViewGroup viewGroup = getLayoutView(context, titles[i], values[i]);
			list.add(viewGroup);
		}

		return adapter;
	}
	
	/**
	 * Same rows and margin-ratio rule as packAdapterByTQ, but built as TextPair entries.
	 */
	public static GeneralQueryDetailAdapter packQueryAdapterByTQ(Context context, TradeQuery packet) {
		List<TextPair> list = new ArrayList<TextPair>();
		GeneralQueryDetailAdapter adapter = null;

		if (null == packet) {
			return null;
		}
		// 订制显示项名称
		String[] titles = null;
		// 订制显示项值
		String[] values = null;
		int[] indexs = packet.getDetailindexs();

		titles = new String[indexs.length];
		values = new String[indexs.length];
		for (int i = 0; i < indexs.length; ++i) {
			titles[i] = packet.getTitle(indexs[i]);
			values[i] = packet.getTradeContent(indexs[i]);
	        if(Tools.isZXZQ() && titles[i].equals("履约保障率")){//履约保障率 (维持担保比例*可取可用保证金/可取担保品总额)
    			double hisurvive;
    			if(!"0".equals(packet.getInfoByParam("real_back_balance")) && !"0".equals(packet.getInfoByParam("entrust_balance"))){
    				hisurvive = Double.parseDouble(packet.getInfoByParam("av_margin_ratio")) * Double.parseDouble(packet.getInfoByParam("real_back_balance")) / Double.parseDouble(packet.getInfoByParam("entrust_balance")); 
    			}else{
    				hisurvive =  Double.parseDouble(packet.getInfoByParam("av_margin_ratio"));
    			}
    			values[i] = TradeTools.formatPrecent(hisurvive);
	        }
			list.add(new TextPair(titles[i],values[i]));
		}
		// This adapter is created only after the list is complete.
		adapter = new GeneralQueryDetailAdapter(context, list);
		return adapter;
	}

	// 订制显示项
	private static ViewGroup getLayoutView(Context context, String title, String value) {

		// The inflated layout is attached to this wrapper, and a colon is appended to the title.
		LinearLayout group = new LinearLayout(context);
		// 填充股票交易详细信息布局
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.winner_detail_list_item, group, true);
		((TextView) group.findViewById(R.id.rowname)).setText(title + ":");
		((TextView) group.findViewById(R.id.rowvalue)).setText(value);

		return group;

	}

	// 打包行情
	public static ViewGroupAdapter packQuoteAdapterByTQ(Context context, TradeQuery packet) {
		List<ViewGroup> list = new ArrayList<ViewGroup>();
		ViewGroupAdapter adapter = new ViewGroupAdapter(context, list);

		if (null == packet) {
			return null;
		}
		// 订制显示项名称
		String[] titles = null;
		// 订制显示项值
		String[] values = null;
		int[] indexs = packet.getDetailindexs();

		titles = new String[indexs.length];
		values = new String[indexs.length];
		for (int i = 0; i < indexs.length; ++i) {
			titles[i] = packet.getTitle(indexs[i]);
			values[i] = packet.getTradeContent(indexs[i]);
			// 最后显示项处理
			ViewGroup viewGroup = getQuoteLayoutView(context, titles[i], values[i]);
			list.add(viewGroup);
		}

		return adapter;

	}

	// 订制显示项
	private static ViewGroup getQuoteLayoutView(Context context, String title, String value) {

		LinearLayout group = new LinearLayout(context);
		// 填充股票交易详细信息布局
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Quote rows use their own layout and show the title without a colon.
		vi.inflate(R.layout.winner_quote_detail_list_item, group, true);
		((TextView) group.findViewById(R.id.rowname)).setText(title);
		((TextView) group.findViewById(R.id.rowvalue)).setText(value);

		return group;
	}

	public static void protectView(View view, int style, boolean tradeflag) {
		// Each call starts a new ProtectViewThread.
		new ProtectViewThread(view, style, tradeflag).start();
	}

	/**
	 * @Title: packAdapterByTP
	 * @Description: 查询交易返回数据pack进List 一共两列，1/3 和2/4 两两分组显示
	 */
	public static ViewGroupAdapter packAdapterByTP(Context context, TradeQuery packet) {
		List<ViewGroup> list = new ArrayList<ViewGroup>();
		ViewGroupAdapter adapter = new ViewGroupAdapter(context, list);

		if (null == packet) {
			return null;
		}

		int[] detailindexs = packet.getDetailindexs();

		// Pairs adjacent indexes into one row. Five indexes give rows (0,1), (2,3) and (4, empty).
		for (int i = 0; i < detailindexs.length; i += 2) {
			String title_one = packet.getTitle(detailindexs[i]);
			String value_one = packet.getTradeContent(detailindexs[i]);
			String title_two = "";
			String value_two = "";
			if (i + 1 < detailindexs.length) {
				title_two = packet.getTitle(detailindexs[i + 1]);
				value_two = packet.getTradeContent(detailindexs[i + 1]);
			}
			String opt_one = title_one + ":\t" + value_one;
			String opt_two = title_two + ":\t" + value_two;
			// With an odd count, the last row's second cell is left empty rather than showing a
			// bare ":\t".
			if (i + 1 == detailindexs.length) {
				opt_two = "";
			}
			ViewGroup viewGroup = getFundFixedDetailLayoutView(context, opt_one, opt_two);
			list.add(viewGroup);
		}

		return adapter;
	}

	/**
	 * @Title: getFundFixedDetailLayoutView
	 * @return ViewGroup
	 */
	private static ViewGroup getFundFixedDetailLayoutView(Context context, String opt_one, String opt_two) {
		// The first pair goes into the rowname view and the second into rowvalue.
		LinearLayout group = new LinearLayout(context);
		// 填充股票交易详细信息布局
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi.inflate(R.layout.winner_fund_fixedinvest_detail_list_item, group, true);
		((TextView) group.findViewById(R.id.rowname)).setText(opt_one);
		((TextView) group.findViewById(R.id.rowvalue)).setText(opt_two);
		return group;
	}
}
