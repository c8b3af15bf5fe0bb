/*
 * Row of dot images for paged content, with one dot drawn as on. init must run before any move
 * call because it creates the dots array.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.winner.business.R;

public class PointIndicator extends LinearLayout {

	public PointIndicator(Context context) {
		super(context);
	}

	public PointIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int currentPage = 0;
	private int pageCount = 0;
	private ImageView[] dots;

	/**
	 * Builds pageNum dots, each with a 6-pixel left margin, and turns on the first.
	 */
	public void init(int pageNum){
		pageCount = pageNum;
		
		setGravity(Gravity.CENTER);
        
        dots = new ImageView[pageNum];
        for (int i = 0; i < pageNum; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageResource(R.drawable.btn_radio_off_main);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.WRAP_CONTENT, 
            		LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(6, 0, 0, 0);
            dots[i].setLayoutParams(layoutParams);
            addView(dots[i]);
        }
        
        moveTo(0);
    }
    
    /**
     * page must be from 0 to pageCount - 1; the dot that was on is turned off first.
     */
    public void moveTo(int page){
        dots[currentPage].setImageResource(R.drawable.btn_radio_off_main);
        dots[page].setImageResource(R.drawable.btn_radio_on_main);
        currentPage = page;
    }
    
    public void moveNext(){
    	// Example: with 3 pages, moving next from 2 wraps to 0, and moving back from 0 wraps to 2.
    	currentPage++;
    	if(currentPage >= pageCount){
    		currentPage = 0;
    	}
    	moveTo(currentPage);
    }

    public void movePrev(){
    	currentPage--;
    	if(currentPage < 0){
    		currentPage = pageCount - 1;
    	}
    	moveTo(currentPage);
    }
}
