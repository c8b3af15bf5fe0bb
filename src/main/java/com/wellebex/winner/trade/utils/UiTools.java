/*
 * Loads the refresh rotation animation from resources and starts it on the given view, after
 * passing the view to ItemUtils.protectView.
 */
package com.wellebex.winner.trade.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.wellebex.winner.trade.R;

public class UiTools {
	public static void refreshAnimation(View moveview){
		
		Animation anim = AnimationUtils.loadAnimation(moveview.getContext(),R.anim.title_refreshbtn_rotateanim);
		ItemUtils.protectView(moveview,2,false);
		moveview.startAnimation(anim);
	}
}
