/*
 * Shows a list of banks fetched through KhDelegate and returns the tapped one to the caller.
 * onCreate builds the list view and its adapter before it starts the request, so the listener
 * always has an adapter to fill. The listener filters the response into resultList and hands that
 * same list to the adapter, which keeps row positions and resultList indexes aligned for the click
 * handler.
 */
package com.bridelia.lib.kh.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.model.SearchBranchForBankVO;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends KHBaseActivity {

	private ListView listView;
	private BankListAdapter bankListAdapter;
	private KhDelegate khDelegate;
	/**
	 * Filtered banks. It is null until a successful response arrives, and the adapter holds the
	 * same list by reference.
	 */
	private List<SearchBranchForBankVO.Data> resultList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		initView();
		initService();
	}


	/**
	 * Issues the bank search. Results arrive later through searchBranchListener, not as a return
	 * value.
	 */
	private void initService() {
		khDelegate = new KhDelegate();
		khDelegate.searchBranchForBank(searchBranchListener);
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listview);
		bankListAdapter = new BankListAdapter();
		listView.setAdapter(bankListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				goBackWithInfo(position);
			}
		});
	}

	/**
	 * Puts the chosen item under "bank_info" with result code 4369 and closes. resultList is set
	 * by then, because the adapter shows no rows before setData.
	 */
	private void goBackWithInfo(int position) {
		Intent intent = new Intent();
		intent.putExtra("bank_info", resultList.get(position));
		setResult(4369, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Field initializers run before onCreate, so this listener exists by the time initService
	 * passes it.
	 */
	IBrideliaOnResultListener<SearchBranchForBankVO> searchBranchListener = new IBrideliaOnResultListener<SearchBranchForBankVO>() {
		@Override
		public void onSuccess(Object tag, SearchBranchForBankVO response, Object extra) {
			// A null response is dropped without a toast, which leaves the list empty.
			if (null == response) {
				return;
			}
			if (response.error_no == 0) {
				// A fresh list replaces any earlier result instead of appending to it.
				resultList = new ArrayList<>();
				List<SearchBranchForBankVO.Data> data = response.resultList;
				//只保留 fun_flag 为 11 或 12 的银行
				for (SearchBranchForBankVO.Data item : data) {
					if (item.fun_flag == 11 || item.fun_flag == 12) {
						resultList.add(item);
					}
				}
				bankListAdapter.setData(resultList);
			} else {
				// A non-zero error_no shows the server's error_info and leaves the current rows
				// untouched.
				showToast(response.error_info);
			}
		}

		@Override
		public void onFailure(Object tag, Object extra) {
			showToast("获取银行列表失败，请稍后重试");
		}

		@Override
		public void onCompleted() {

		}
	};

}
