/*
 * Builds a single scrolling menu from trade configuration items grouped into tabs. onCreate picks
 * a configuration category from the trade type, loads the tabs through the presenter, and flattens
 * them into one list. It also records each tab's size so the adapter can find where every tab
 * begins. The host activity, captured in onAttach, receives item taps through
 * OnListFragmentInteractionListener.
 */
package com.wellebex.winner.trade.base.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.config.TradeSysConfig;
import com.wellebex.winner.trade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用RecyclerView按tab分组展示菜单项
 */
public class ListColumnItemFragment extends Fragment {
    /**
     * Argument key for the function id.
     */
    private static final String FUNCTION_ID = "function_id";
    private int mTradeType = 1;
    /**
     * Holds the items of all tabs concatenated in tab order.
     */
    private List<TradeSysConfig.TradeSysConfigItem> itemsList = new ArrayList<>();
    //总共有几个tab,每个tab的字段个数，供适配器使用
    private int[] mColumnNums;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside attachment.
     */
    private OnListFragmentInteractionListener mListener;
    private ColumnItemPresenter presenter;

    public static ListColumnItemFragment newInstance(String functionId, int tradeType) {
        ListColumnItemFragment fragment = new ListColumnItemFragment();
        Bundle args = new Bundle();
        args.putString(FUNCTION_ID, functionId);
        args.putInt("tradeType", tradeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ColumnItemPresenter(this);
        String functionId = null;
        // Only trade type 3 selects "margin"; any other value, including 4, keeps "general".
        String limitTdType = "general";

        if (getArguments() != null) {
            functionId = getArguments().getString(FUNCTION_ID);
            // getInt returns 0 when the argument is missing, which keeps the "general" category.
            mTradeType = getArguments().getInt("tradeType");

            if (mTradeType == 1) {
                limitTdType = "general";
            } else if (mTradeType == 3) {
                limitTdType = "margin";
            }
        }

        List<List<TradeSysConfig.TradeSysConfigItem>> listItem = presenter.getTabItems(limitTdType, functionId);

        // A null result means no tab configuration, so the flat item list is used as one tab.
        if (listItem == null) {
            listItem = presenter.getTradeItems(limitTdType, functionId);
        }

        //记录每个tab的项目个数，以便判断各tab的首行
        mColumnNums = new int[listItem.size()];

        for (int i = 0; i < listItem.size(); i++) {
            List<TradeSysConfig.TradeSysConfigItem> cList = listItem.get(i);
            itemsList.addAll(cList);
            // For tabs of sizes 3 and 2, itemsList ends with 5 items and mColumnNums is {3, 2}.
            mColumnNums[i] = cList.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // If the layout root is not a RecyclerView, no adapter is attached and the view is
        // returned as is.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter captures the listener as it is now; onAttach runs before onCreateView,
            // so it is already set.
            recyclerView.setAdapter(new MyListColumnItemRecyclerViewAdapter(itemsList, mColumnNums, mListener));
            recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, R.color.red));
        }

        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to act on the tapped configuration item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(TradeSysConfig.TradeSysConfigItem item);
    }
}
