/*
 * Shows a mixed list of stock news, reports and announcements in a single row layout, and opens
 * the matching article when a row is tapped. getView reuses rows through a ViewHolder kept in the
 * view's tag, then handleItemData picks the fields by the item's runtime class. Each click records
 * a StatService custom event and starts ArticleDetailActivity with the item's id and a type string
 * ("news", "report" or "announcement"). Dates are stored as epoch milliseconds and shown as
 * yyyy-MM-dd.
 */
package com.bridelia.stockscontest.deal.gaiban;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bridelia.event.R;
import com.bridelia.stockscontest.data.deal.StockAnnouncementVO;
import com.bridelia.stockscontest.data.deal.StockNewsVO;
import com.bridelia.stockscontest.data.deal.StockReportVO;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.List;

public class DetailOfStockCharactersAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list that may hold any of the three item classes; rows of any other class are not filled
	 * in.
	 */
	private List mList;
	private LayoutInflater inflater;

	public DetailOfStockCharactersAdapter(Context context, List mList) {
		this.context = context;
		this.mList = mList;
		inflater = LayoutInflater.from(context);
	}

	public List getmList() {
		return mList;
	}

	/**
	 * Swaps the list without calling notifyDataSetChanged, so the caller must do that before the
	 * ListView shows the change.
	 */
	public void setmList(List mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Caches the three views found by xUtils injection so a reused row skips the view lookup.
	 */
	class ViewHolder {

		@ViewInject(R.id.title)
		TextView title;

		@ViewInject(R.id.time)
		TextView time;

		@ViewInject(R.id.news_item_rl)
		RelativeLayout rl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Object obj = mList.get(position);
		// A null convertView means no row is free for reuse, so a new one is inflated, injected
		// and tagged; later calls read the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.bridelia_item_detail_of_stock_news, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Always rebinds text and the click listener, since a reused row still holds the previous
		// item's values.
		handleItemData(holder, obj);
		return convertView;
	}

	/**
	 * Only these three classes are handled; for any other object a reused row keeps its old title,
	 * time and listener.
	 */
	private void handleItemData(ViewHolder holder, Object obj) {
		if (obj instanceof StockNewsVO.NewsVO) {
			StockNewsVO.NewsVO newsVO = (StockNewsVO.NewsVO) obj;
			holder.title.setText(newsVO.title);
			holder.time.setText(parseTime(newsVO.time));
			final String newsId = newsVO.id;
			holder.rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					StatService.trackCustomEvent(context,
							"stock_detail_news_list",
							"news_list_click");
					goToArticleDetailActivity("news",
							newsId);
				}
			});

		} else if (obj instanceof StockReportVO.ReportVO) {
			StockReportVO.ReportVO reportVO = (StockReportVO.ReportVO) obj;
			holder.title.setText(reportVO.title);
			holder.time.setText(parseTime(reportVO.date));
			final String reportId = reportVO.id;
			holder.rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					StatService.trackCustomEvent(context,
							"stock_detail_notice_list",
							"notice_list_click");
					goToArticleDetailActivity("report",
							reportId);
				}
			});
		} else if (obj instanceof StockAnnouncementVO.AnnouncementVO) {
			StockAnnouncementVO.AnnouncementVO announcementVO = (StockAnnouncementVO.AnnouncementVO) obj;
			holder.title.setText(announcementVO.title);
			holder.time.setText(parseTime(announcementVO.date));
			final String announceId = announcementVO.id;
			holder.rl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					StatService.trackCustomEvent(context,
							"stock_detail_report_list",
							"report_list_click");
					goToArticleDetailActivity("announcement",
							announceId);
				}
			});
		}
	}

	private void goToArticleDetailActivity(String type, String id) {
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		// NEW_TASK lets startActivity succeed when the stored context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@SuppressLint("SimpleDateFormat")
	public String parseTime(long timeLong) {
		// The long is boxed and formatted as epoch milliseconds in the device's default time zone,
		// e.g. 86400000 gives 1970-01-02 in UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(timeLong);
	}
}
