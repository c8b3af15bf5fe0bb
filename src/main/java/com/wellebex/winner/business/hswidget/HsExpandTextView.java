/*
 * A block of text with a button that switches the text between a collapsed height and the full
 * height of all its lines. toggleExpand applies one of the two stored heights, flips the flag and
 * relabels the button. measureHeights records the two heights from the text view's current
 * measurement. setText collapses the view first if needed, sets the new text, then posts an
 * ExpandTextViewRunnable to the text view so that work runs later on the UI thread, not inside
 * setText.
 */
package com.wellebex.winner.business.hswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.business.R;

public class HsExpandTextView extends LinearLayout {

    int collapsedHeight;
    int expandedHeight;
    boolean expanded;
    TextView contentView;
    Button toggleButton;

    // 在展开和收起之间切换
    static void toggleExpand(HsExpandTextView view) {
        if (!view.expanded) {
            // The flag flips only after the height is applied, so expanded always matches the
            // height on screen. The button label then names the opposite action.
            view.contentView.setHeight(view.expandedHeight);
            view.expanded = !view.expanded;
            view.toggleButton.setText("收起");
        } else {
            view.contentView.setHeight(view.collapsedHeight);
            view.expanded = !view.expanded;
            view.toggleButton.setText("全文");
        }
    }

    // 记录收起时的高度和全部文字的高度
    static void measureHeights(HsExpandTextView view) {
        view.expanded = false;
        view.collapsedHeight = view.contentView.getMeasuredHeight();
        // Example: 12 lines at a 40 px line height give an expanded height of 480 px. Padding is
        // not added, and the collapsed height is whatever height the text view had at its last
        // measurement.
        view.expandedHeight = view.contentView.getLineCount() * view.contentView.getLineHeight();
    }

    public HsExpandTextView(Context context) {
        super(context);
        initView();
    }

    public HsExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView(){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hs_expandable_textview, this);

        contentView = (TextView) findViewById(R.id.expandable_text);
        toggleButton = (Button) findViewById(R.id.expandable_button);
        toggleButton.setOnClickListener(new ExpandTextViewClickListener(this));
    }


    public void setText(CharSequence text) {
        // Collapsing first keeps the flag in step with the new text, whose heights have not yet
        // been measured.
        if (expanded) {
            toggleExpand(this);
        }
        contentView.setText(text);
        contentView.post(new ExpandTextViewRunnable(this));
    }

}
