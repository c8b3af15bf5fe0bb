/*
 * Abstract layout that shows a row of up to four column headers above a list and connects that
 * list to a TitleListViewAdapter. Subclasses supply the layout resource and locate the list in
 * initListView, which runs during construction right after inflation. setAdapter reads the
 * adapter's title to fill the headers, attaches the adapter to the list, and hands it any menu or
 * expand listener stored earlier, so listeners may be set before or after the adapter.
 */
package com.wellebex.winner.trade.biz.query.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.trade.R;

/**
 * 带标题头的listview
 */
public abstract class AbstractTitleListView extends LinearLayout{

    /**
     * Assigned by the subclass in initListView; the methods here that touch the list rely on that
     * having happened.
     */
    protected ListView listView;
    private TitleListViewAdapter mAdapter;
    private OnItemMenuClickListener listener;
    private TitleListViewAdapter.OnItemExpandClickListener onItemExpandClickListener;

    private TextView titleView1;
    private TextView titleView2;
    private TextView titleView3;
    private TextView titleView4;
    private TextView titleOperate;

    /**
     * Read only inside initTitle, so it must be set before setAdapter for the operate header to
     * react to it.
     */
    private int functionId;

    public AbstractTitleListView(Context context) {
        super(context);
        init();
    }

    public AbstractTitleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 加载布局
     */
    private void init() {
        // Inflating into this view must come first, since every findViewById below and in
        // initListView searches the inflated children.
        inflate(getContext(), getLayoutResId(), this);
        titleView1 = (TextView) findViewById(R.id.trade_list_title_1);
        titleView2 = (TextView) findViewById(R.id.trade_list_title_2);
        titleView3 = (TextView) findViewById(R.id.trade_list_title_3);
        titleView4 = (TextView) findViewById(R.id.trade_list_title_4);
        titleOperate = (TextView)findViewById(R.id.trade_operate);
        // This runs inside the superclass constructor, before subclass field initializers, so a
        // subclass field assigned in initListView must not have an initializer of its own or it
        // would be reset afterwards.
        initListView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initListView();

    /**
     * 设置Adapter
     *
     * @param adapter 适配器
     */
    public void setAdapter(TitleListViewAdapter adapter) {
        // A null adapter is stored but leaves the list and headers untouched.
        this.mAdapter = adapter;
        if (mAdapter != null) {
            initTitle(mAdapter);
            listView.setAdapter(mAdapter);
            if (listener != null) {
                mAdapter.setOnItemMenuClickListener(listener);
            }

            if(onItemExpandClickListener != null){
                mAdapter.setOnItemExpandClickListener(onItemExpandClickListener);
            }
        }
    }

    /**
     * 初始化标题
     *
     * @param baseAdapter adapter
     */
    public void initTitle(TitleListViewAdapter baseAdapter) {
        TitleListViewTitle tit = baseAdapter.getTitle();
        if (tit != null) {
            findViewById(R.id.title_list).setVisibility(View.VISIBLE);

            int i = 0;
            // Without column styles every column joins two titles, so the column count is the
            // title count halved and rounded up: 7 titles give 3 + 1 = 4 columns.
            int endIntex = tit.getTitleLength() / 2 + tit.getTitleLength() % 2;

            int[] columnStyles = tit.getColumnStyles();

            boolean hasStyles = false;
            if (columnStyles != null) {
                hasStyles = true;
                // With styles, the array length sets the column count and each entry decides how
                // many titles its column takes; only the first four columns have header views.
                endIntex = columnStyles.length;
            }

            // style 2: the column combines two titles
            if (endIntex > 0) {
                String s;
                // i walks through the titles in order: a style-2 column, or any column when there
                // are no styles, takes two titles and moves i on by two, any other style takes
                // one. For styles {1,2,1} and titles A, B, C, D the headers read A, B/C and D.
                if (hasStyles && columnStyles[0] != 2) {
                    s = tit.getTitle(0);
                    i = 1;
                } else {
                    s = createTitle(tit.getTitle(0), tit.getTitle(++i));
                    i++;
                }
                titleView1.setText(s);
                titleView1.setVisibility(View.VISIBLE);
            } else {
                titleView1.setVisibility(View.GONE);
            }
            if (endIntex > 1) {
                String s;
                if (hasStyles && columnStyles[1] != 2) {
                    s = tit.getTitle(i++);
                } else {
                    s = createTitle(tit.getTitle(i), tit.getTitle(++i));
                    i++;
                }
                titleView2.setText(s);
                titleView2.setVisibility(View.VISIBLE);
            } else {
                titleView2.setVisibility(View.GONE);
            }
            if (endIntex > 2) {
                String s;
                if (hasStyles && columnStyles[2] != 2) {
                    s = tit.getTitle(i++);
                } else {
                    s = createTitle(tit.getTitle(i), tit.getTitle(++i));
                    i++;
                }
                titleView3.setText(s);
                titleView3.setVisibility(View.VISIBLE);
            } else {
                titleView3.setVisibility(View.GONE);
            }
            if (endIntex > 3) {
                String s;
                if (hasStyles && columnStyles[3] != 2) {
                    s = tit.getTitle(i++);
                } else {
                    s = createTitle(tit.getTitle(i), tit.getTitle(++i));
                    i++;
                }
                titleView4.setText(s);
                titleView4.setVisibility(View.VISIBLE);
            } else {
                titleView4.setVisibility(View.GONE);
            }

            // Shown only for this exact function id and when Tools.isHTZQ() is false; a later call
            // that does not match leaves it as it was.
            if(!Tools.isHTZQ() && functionId == 7439){
            	titleOperate.setVisibility(View.VISIBLE);
            	titleOperate.setText("操作");
            }
        } else {
            findViewById(R.id.title_list).setVisibility(View.GONE);
        }

    }

    private void formatTitle() {
        if (titleView1.getVisibility() == View.VISIBLE) {
            titleView1.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView1.getLineCount() == 2) {
                        titleView1.setText(titleView1.getText().toString().replace("/", "/\n"));
                    }
                }
            });
        }
        if (titleView2.getVisibility() == View.VISIBLE) {
            titleView2.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView2.getLineCount() == 2) {
                        titleView2.setText(titleView2.getText().toString().replace("/", "/\n"));
                    }
                }
            });
        }
        if (titleView3.getVisibility() == View.VISIBLE) {
            titleView3.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView3.getLineCount() == 2) {
                        titleView3.setText(titleView3.getText().toString().replace("/", "/\n"));
                    }
                }
            });
        }
        if (titleView4.getVisibility() == View.VISIBLE) {
            titleView4.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView4.getLineCount() == 2) {
                        titleView4.setText(titleView4.getText().toString().replace("/", "/\n"));
                    }

                }
            });
        }
    }

    /**
     * Marker that createTitle treats like a missing title.
     */
    private final String blankName = "shortnameblank";

    /**
     * If the first title is null or the marker, the second is returned as is; if only the second
     * is, the first is returned alone. Otherwise they are joined by a slash, with a line break
     * after it when the total length exceeds five and the first is under six characters: Price and
     * Qty give Price/ then Qty below, Code and A give Code/A.
     */
    private String createTitle(String s1, String s2) {
        if (s1 == null || s1.equals(blankName)) {
            s1 = s2;
        } else if (s2 != null && !s2.equals(blankName)) {
            if (s1.length() + s2.length() > 5 && s1.length() < 6) {
                s1 = s1 + "/\n" + s2;
            } else {
                s1 = s1 + "/" + s2;
            }
        }
        return s1;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        // Stored so that setAdapter can pass it on to any adapter set later.
        this.listener = listener;
        if(mAdapter != null){
            mAdapter.setOnItemMenuClickListener(listener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Goes straight to the list rather than the adapter, so it survives adapter changes.
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemExpandClickListener(TitleListViewAdapter.OnItemExpandClickListener listener) {
        // Stored here and passed to the current adapter, and to any adapter set later.
        this.onItemExpandClickListener = listener;
        if(mAdapter != null){
            mAdapter.setOnItemExpandClickListener(listener);
        }
    }

    public ListView getListView(){
        return this.listView;
    }

    /**
     * Colours the four column headers only; the operate header keeps its colour.
     */
    public void setTitleColor(int color){
        if(titleView1!=null){
            titleView1.setTextColor(color);
        }

        if(titleView2!=null){
            titleView2.setTextColor(color);
        }
        
        if(titleView3!=null){
            titleView3.setTextColor(color);
        }

        if(titleView4!=null){
            titleView4.setTextColor(color);
        }
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }
}
