/*
 * Shows one shareholder meeting's motions for online voting and submits the chosen votes. The
 * meeting arrives as a NetVoteObject intent extra, and loadData requests its motions. The handler
 * groups the returned rows by the whole-number part of vote_motion, sorts the groups, and on the
 * UI thread builds a choice group or a text-entry group for each one. The top radio group pushes
 * one choice into every choice group at once. Submitting gathers each row view's checkSelectItem
 * text into batch_info and, after confirmation, sends a vote packet. The same handler shows the
 * vote reply and, when code, market or account are missing, fills them in from a code query.
 */
package com.wellebex.trade.other.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingMotionPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.NetMeetingVotePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.HsHandler;
import com.wellebex.common.utils.Tools;
import com.wellebex.trade.other.R;
import com.wellebex.trade.other.vote.model.NetVoteObject;
import com.wellebex.widget.dialog.commondialog.CommonSelectDialog;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;
import com.wellebex.winner.trade.base.AbstractTradeActivity;
import com.wellebex.winner.trade.factory.TradeRequestAPI;
import com.wellebex.winner.trade.utils.TradeAccountUtils;
import com.wellebex.winner.trade.utils.TradeDialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetVoteDetailActivity extends AbstractTradeActivity{
	private String meetingSeq;
	private String stockCode;
	private String exchangeType;
	private String stockAccount;
	/**
	 * Groups motions by integer sort key in arrival order; the first row for a key is the head,
	 * and later rows with the same key join its children.
	 */
	private LinkedHashMap<String,VoteItem> linkedHashMap =new LinkedHashMap<String, VoteItem>();
	private RadioGroup allRadioGroup;
	private LinearLayout contentLayout;
	private NetVoteObject netVoteObject;
	/**
	 * Trade type value from the session, where 3 routes packets to subsystem 112; it stays 1 when
	 * no meeting object is passed.
	 */
	private int tradeType = 1;


	@Override
	public CharSequence getCustomeTitle() {
		// Falls back to the fixed title "网络投票" when the company name is empty.
		String title = netVoteObject.getCompanyName();
		return Tools.isEmpty(title)? "网络投票":title;
	}

	@Override
	protected void onSetContentView(Context context, ViewGroup mainlayout) {
		View.inflate(context, R.layout.stock_net_vote_detail_activity, getMainLayout());
	}

	@Override
	protected void onWellebexInitPage() {
		super.onWellebexInitPage();
		// Order matters: initData fills netVoteObject and the codes that initView and loadData
		// read, and initView must find contentLayout before loadData clears it.
		initData();
		initView();
		loadData();
	}

	private void initData() {
		// If the extra is absent, the codes stay null and tradeType stays 1.
		netVoteObject = (NetVoteObject) getIntent().getSerializableExtra("netVoteObject");
		if(netVoteObject!=null){
			meetingSeq = netVoteObject.getMeetingSeq();
			stockCode = netVoteObject.getStockCode();
			exchangeType = netVoteObject.getExchangeType();
			// Takes the first account (index 0) for the meeting's market; requestCode checks
			// whether this came back empty.
			stockAccount = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getStockAccount(exchangeType, 0);
			tradeType = HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue();
		}
	}
	
	/**
	 * Compares today with the begin and end dates, each parsed as yyyyMMdd at the start of the
	 * day. Voting counts as in progress only strictly after the begin day and strictly before the
	 * end day, so both boundary days report stopped. For example, with begin on day 1 and end on
	 * day 10, day 5 is in progress while days 1 and 10 are stopped. A date that fails to parse
	 * leaves "--".
	 */
	@SuppressLint("SimpleDateFormat")
	private String initDealStatusView(){
		//投票状态
		String status = "--";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");						
		String currentDate = sdf.format(new Date());
		String startDate = netVoteObject.getBeginDate();
		String endDate = netVoteObject.getEndDate();
		try {
			Date end = sdf.parse(endDate);
			Date current = sdf.parse(currentDate);
			Date start = sdf.parse(startDate);
			// These are millisecond differences, and only their signs are used.
			long cur = current.getTime() - start.getTime();
			long cu = end.getTime() - current.getTime();
			if (cur > 0 && cu > 0) {
				//进行中
				status = "正在投票";
			}else {
				//停止
				status = "停止投票";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}				
		return status;
	}
	

	
	@Override
	protected void createTitleView() {
		super.createTitleView();	
		// Adds a submit text button tagged "head_text", the tag that onHeaderClick matches.
		HeaderTypeName headText=new HeaderTypeName("head_text",getResources().getString(R.string.submit));
		mHeaderView.setButtons(1,headText);	
	}


	@Override
	public void onHeaderClick(String tag) {
		super.onHeaderClick(tag);
		if("head_text".equals(tag)){
			// Declared final so the confirm-dialog listener can read it after this method returns.
			final StringBuffer batchInfo=new StringBuffer();
			for(int i=0;i<contentLayout.getChildCount();i++){
				View childAt = contentLayout.getChildAt(i);
				// Only child views that implement StockNetVoteInterface take part. Text starting
				// with "*" is a vote fragment and is appended without the star. Any other
				// non-blank text is shown as a message and stops the submit, and blank results are
				// skipped.
				if(childAt instanceof StockNetVoteInterface){
					StockNetVoteInterface nvInterface = (StockNetVoteInterface)childAt;
					String info = nvInterface.checkSelectItem();
					if(!Tools.isTrimEmpty(info)){
						if(info.startsWith("*")){
							// Fragments are appended with no separator added, so any delimiter has
							// to come inside the fragment itself.
							batchInfo.append(info.substring(1));
						}else{
							TradeDialogUtils.showSimpleDialog(NetVoteDetailActivity.this, info);
							return;
						}
					}
				}
			}
			// Sending happens only on the confirm button, and the batch is empty if no row
			// returned a starred value.
			TradeDialogUtils.showCommonSelectDialog(NetVoteDetailActivity.this, "网络投票", "确认提交?", "取消", 
					new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dlg) {
							dlg.dismiss();
						}
					}, "确定", new CommonSelectDialog.OnDialogClickListener() {
						@Override
						public void onClickListener(CommonSelectDialog dlg) {
							submit(batchInfo.toString());
							dlg.dismiss();
						}
					});
		}
	}
	
	private void initView() {
		TextView tv1 = (TextView) findViewById(R.id.vote_info);
		tv1.setText(netVoteObject.getMeetingName());
		TextView tvStatus = (TextView) findViewById(R.id.vote_status);
		tvStatus.setText("状态："+initDealStatusView());
		TextView tvDate = (TextView) findViewById(R.id.vote_end_date);
		// An eight-character yyyyMMdd value gets dashes inserted at 4 and then at 7, where the
		// second index counts the first dash, so ABCDEFGH becomes ABCD-EF-GH. Shorter values are
		// shown unchanged.
		StringBuilder endDate = new StringBuilder(netVoteObject.getEndDate());
		if (!Tools.isEmpty(endDate.toString())&&endDate.length() > 7) {
			endDate.insert(4, "-");
			endDate.insert(7, "-");
		}
		tvDate.setText("结束时间："+endDate);
		contentLayout = (LinearLayout) findViewById(R.id.net_vote_content);
		allRadioGroup = (RadioGroup) findViewById(R.id.net_vote_radiogroup);
		// All three top buttons share one listener, which forwards the chosen option to every
		// choice group.
		allRadioGroup.findViewById(R.id.r1).setOnClickListener(allGroupRadioClickListener);
		allRadioGroup.findViewById(R.id.r2).setOnClickListener(allGroupRadioClickListener);
		allRadioGroup.findViewById(R.id.r3).setOnClickListener(allGroupRadioClickListener);
	}

	private void loadData() {
		// Removes the previous motion views before fresh ones are requested.
		contentLayout.removeAllViews();
		NetMeetingMotionPacket netMeetingMotionPacket = new NetMeetingMotionPacket();
		// Trade type 3 routes the request to subsystem 112; otherwise the packet keeps its default
		// subsystem.
		if (tradeType == 3) {
			netMeetingMotionPacket.setSubSystemNo(112);
		}
		netMeetingMotionPacket.setInfoByParam("meeting_seq", meetingSeq);
		netMeetingMotionPacket.setInfoByParam("stock_code", stockCode);
		netMeetingMotionPacket.setInfoByParam("exchange_type", netVoteObject.getExchangeType());
		// The reply goes to mHandler, which dispatches on the function id.
		TradeRequestAPI.sendJYrequest(netMeetingMotionPacket, mHandler);
	}

	/**
	 * Queries only when the market is empty or "0", or no account was found; the reply (function
	 * 217) refills exchangeType and stockAccount.
	 */
	private void requestCode() {
		if(Tools.isEmpty(exchangeType)||exchangeType.equals("0")||Tools.isEmpty(stockAccount)){
			TradeRequestAPI.requestJyCodeQuery(mHandler,4,stockCode);
		}
	}
	
	/**
	 * exchangeType is overwritten as soon as the reply has a row. The account is then taken from
	 * the first shareholder account for that market, but only when both the market and the stock
	 * name are non-blank. With no account, the user is asked to choose another code.
	 */
	private void processMacsStockExQuery217(INetworkEvent message) {
		MacsStockExQuery query = new MacsStockExQuery(message.getMessageBody());
		if (query.getRowCount() > 0) {
			exchangeType = query.getExchangeType();
			String stockName = query.getStockName();
			if (stockName.trim().length()>0&&exchangeType.trim().length()>0) {
				ArrayList<String> stockAccountByExchangeType = TradeAccountUtils.getStockAccountByExchangeType(exchangeType);
				if (stockAccountByExchangeType.size() > 0) {
					stockAccount = stockAccountByExchangeType.get(0);
				}else {
					TradeDialogUtils.showSimpleDialog(NetVoteDetailActivity.this, "没有对应股东账号,请重新选择投票代码!");
				}
			}
		}
	}

	/**
	 * Dispatches on the function id: 7805 goes to doPacket, 28558 is the submit reply, and 217 is
	 * the code query. errorResult is empty, so a failed request shows nothing.
	 */
	private HsHandler mHandler = new HsHandler() {

		@Override
		public void hsHandleMessage(Message msg) {
			INetworkEvent message = (INetworkEvent) msg.obj;
			if (message.getFunctionId() == 7805) {
				doPacket(message);
			}else if (message.getFunctionId() == 28558) {
				TradePacket result = new TradePacket(message.getMessageBody());
				// A non-blank error_result is shown as it is; otherwise error_code "0" shows
				// success and any other value shows failure.
				String error = result.getInfoByParam("error_result");
				if (Tools.isTrimEmpty(error)) {
					String error_code = result.getInfoByParam("error_code");
					if (error_code.equals("0")) {
						error = "提交成功!";
					}else {
						error = "提交失败!";
					}
				}
				TradeDialogUtils.showSimpleDialog(NetVoteDetailActivity.this, error);
			}else if (message.getFunctionId() == 217){
				processMacsStockExQuery217(message);
			}
		}

		@Override
		public void errorResult() {
		}
	};
	
	class VoteMotion{
		// motions that share the same sort key
		List<VoteMotion> items = new ArrayList<VoteMotion>();
		String motionKey;
		String voteMotion;
		String voteInfo;
		String voteType;
		String voteNumControl;
		String enRefCode;
		String voteRelation;
		String meetingSeq;
		String meetingName;
	}

	/**
	 * Filled by createLayout; the top radio buttons drive every entry.
	 */
	private ArrayList<StockNetVoteChoiceGroup> for1ChoiceGroups = new ArrayList<StockNetVoteChoiceGroup>();
	private void doPacket(INetworkEvent message) {
		// The grouping map is rebuilt from scratch for each motion reply.
		linkedHashMap.clear();
		TradePacket result = new TradePacket(message.getMessageBody());
		// With no stock code from the intent, en_refcode from the reply is used, and the market
		// and account are then looked up.
		if (Tools.isEmpty(stockCode) && result.getRowCount() > 0) {
			stockCode = result.getInfoByParam("en_refcode");
			requestCode();
		}
		for (int i = 0; i < result.getRowCount(); i++) {
			result.setIndex(i);
			// Each row overwrites meetingSeq, so the last row's value is the one submitted.
			meetingSeq = result.getInfoByParam("meeting_seq");
			String motionKey = result.getInfoByParam("vote_motion");
			if (Tools.isTrimEmpty(motionKey)) {
				continue;
			}
			int mKey;
			// vote_motion is parsed as a float and truncated, so "1", "1.01" and "1.02" all get
			// key 1 and form one group; non-numeric keys are skipped.
			try {
				float tempKey = Float.valueOf(motionKey);
				mKey = (int) tempKey;
			} catch (Exception e) {
				continue;
			} 
			VoteItem voteMotion = new VoteItem();
			voteMotion.sortKey = String.valueOf(mKey);
			voteMotion.number = result.getInfoByParam("vote_motion");
			voteMotion.title = result.getInfoByParam("vote_info");
			voteMotion.voteType = result.getInfoByParam("vote_type");
			voteMotion.voteCount = result.getInfoByParam("vote_numcontrol");
			voteMotion.enRefcode = result.getInfoByParam("en_refcode");
			voteMotion.voteRelation = result.getInfoByParam("vote_relation");
			voteMotion.meetingSeq = result.getInfoByParam("meeting_seq");
			voteMotion.meetingName = result.getInfoByParam("meeting_name");
			// The first row for a key becomes the group head, and later rows with that key are
			// added to its children in row order.
			if (linkedHashMap.containsKey(String.valueOf(mKey))) {
				linkedHashMap.get(String.valueOf(mKey)).children.add(voteMotion);
			}else {
				linkedHashMap.put(String.valueOf(mKey), voteMotion);
			}
		}
		
		// sortData hands the sorted groups to the UI thread to build the views.
		sortData(linkedHashMap);
			
	}
	
	/**
	 * Sorts groups by integer key, ascending. Keys 10, 2, 1 come out as 1, 2, 10, where a string
	 * sort would give 1, 10, 2. The difference is reduced to -1, 0 or 1.
	 */
	private void sortData(LinkedHashMap<String,VoteItem> mapData) {
		
		final List<Map.Entry<String,VoteItem>> list = new ArrayList<Map.Entry<String,VoteItem>>(mapData.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String,VoteItem>>(){

			@Override
			public int compare(Map.Entry<String, VoteItem> voteMotion,
					Map.Entry<String, VoteItem> voteMotion1) {
				int key = Integer.parseInt(voteMotion.getValue().sortKey)-Integer.parseInt(voteMotion1.getValue().sortKey);
				return key==0?0:(key>0?1:-1);
			}
			
		});
		// View creation is posted with runOnUiThread, which runs it at once if already on the UI
		// thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				createLayout(list);
			}
		});
	}

	
	/**
	 * Sends the joined vote text together with the meeting, code, market and account gathered
	 * earlier; the reply comes back to mHandler.
	 */
	private void submit(String batchInfo) {
		NetMeetingVotePacket netMeetingVotePacket = new NetMeetingVotePacket();
		if (tradeType == 3) {
			netMeetingVotePacket.setSubSystemNo(112);
		}
		netMeetingVotePacket.setInfoByParam("batch_info", batchInfo);
		netMeetingVotePacket.setInfoByParam("meeting_seq", meetingSeq);
		netMeetingVotePacket.setInfoByParam("stock_code", stockCode);
		netMeetingVotePacket.setInfoByParam("exchange_type",exchangeType);
		netMeetingVotePacket.setInfoByParam("stock_account",stockAccount);
		TradeRequestAPI.sendJYrequest(netMeetingVotePacket, mHandler);
	}
	
	private void createLayout(List<Map.Entry<String,VoteItem>> list) {
		for (Map.Entry<String,VoteItem> voteMotions : list) {
			VoteItem voteMotion = voteMotions.getValue();
			// vote_type "0" builds a choice group, and any other value builds a text-entry group.
			if(voteMotion.voteType.equals("0")){
				StockNetVoteChoiceGroup tmpChoiceGroup =new StockNetVoteChoiceGroup(this);
				tmpChoiceGroup.setData(voteMotion);
				contentLayout.addView(tmpChoiceGroup);
				for1ChoiceGroups.add(tmpChoiceGroup);
			}else {
				StockNetVoteEditTextGroup editTextGroup = new StockNetVoteEditTextGroup(this);
				editTextGroup.setData(voteMotion);
				contentLayout.addView(editTextGroup);
			}
		}
		
		// Runs after all views are added, passing the top radio group to every choice group in the
		// list.
		for (int i = 0; i < for1ChoiceGroups.size(); i++) {
			for1ChoiceGroups.get(i).setPGroup(allRadioGroup);
		}
	}
	
	private View.OnClickListener allGroupRadioClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each top button forces the matching first, second or third choice on every choice
			// group.
			if (v.getId() == R.id.r1) {
				for (StockNetVoteChoiceGroup selectChoice : for1ChoiceGroups) {
					selectChoice.performClickBtn1();
				}
			}else if (v.getId() == R.id.r2) {
				for (StockNetVoteChoiceGroup selectChoice : for1ChoiceGroups) {
					selectChoice.performClickBtn2();
				}
			}else if (v.getId() == R.id.r3) {
				for (StockNetVoteChoiceGroup selectChoice : for1ChoiceGroups) {
					selectChoice.performClickBtn3();
				}
			}
		}
	};
}
