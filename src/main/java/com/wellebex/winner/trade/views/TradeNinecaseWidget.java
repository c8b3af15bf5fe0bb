/*
 * Final holder class for an adapter that hands out a prepared list of Buttons directly as its item
 * views.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public final class TradeNinecaseWidget {

	protected class NinecaseAdapter extends BaseAdapter {

		private ArrayList<Button> buttons = null;
		private Context mContext;

		public NinecaseAdapter(Context context, ArrayList<Button> lis) {
			super();
			buttons = lis;
			mContext = context;
		}

		@Override
		public int getCount() {
			return buttons == null ? 0 : buttons.size();
		}

		@Override
		public Button getItem(int position) {
			return buttons == null ? null : buttons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Returns the stored Button and ignores convertView, so each position always shows the
			// same instance; a null list gives a count of 0.
			return getItem(position);
		}

	}

}
