/*
 * Compound row view that inflates table_row_text into itself, keeps its title TextView and divider
 * view, and styles them from XML attributes or through public setters. The attribute constructor
 * reads every setting first, then inflates the children, then pushes each value through the same
 * setters callers use later, so the children must exist before any setter runs.
 */
package com.solneria.util.tabrow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solneria.util.R;

public class TextTableRow extends LinearLayout {
    private TextView tvTitle;
    private View vLine;
    private String title;
    private boolean isShowLine;
    private int gravity;
    private int titleColor;
    private float size;

    /**
     * Only inflates; no attribute values or setter calls are applied, so the title keeps whatever
     * the layout file defines.
     */
    public TextTableRow(Context context) {
        super(context);
        initComment(context);
    }

    /**
     * The defStyleAttr value is dropped; this delegates to the two-argument constructor, so no
     * default style is applied.
     */
    public TextTableRow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public TextTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.text_table_row);
        title = a.getString(R.styleable.text_table_row_titleText);
        isShowLine = a.getBoolean(R.styleable.text_table_row_isShowLine, true);
        gravity = a.getInteger(R.styleable.text_table_row_title_gravity, Gravity.CENTER);
        //用代码调用getColor()获取颜色资源的方法已过时
        titleColor = a.getColor(R.styleable.text_table_row_titleColor, getResources().getColor(R.color.C2));
        // getDimension returns pixels, matching the COMPLEX_UNIT_PX unit used in setTitleSize, so
        // the size is not scaled a second time.
        size = a.getDimension(R.styleable.text_table_row_titleSize, getResources().getDimension(R.dimen.F6));
        a.recycle();
        // Inflation must come before the setter calls below, which dereference tvTitle and vLine.
        initComment(context);

        setTitleText(title);
        setIsShowLine(isShowLine);
        setTitleColor(titleColor);
        setTitleSize(size);
        setTitleGravity(gravity);
    }

    private void initComment(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.table_row_text, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vLine = findViewById(R.id.tv_line);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);

    }

    public void setIsShowLine(boolean isShowLine) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        vLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);

    }

    public void setTitleSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);

    }

    public void setTitleGravity(int gravity) {
        tvTitle.setGravity(gravity);

    }
}
