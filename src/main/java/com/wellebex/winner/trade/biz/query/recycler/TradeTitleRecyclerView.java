/*
 * Shows a header of up to four column titles above a MaxHeightRecyclerView, with an empty-state
 * view. setAdapter must be called before setOnItemMenuClickListener or notifyDataSetChanged, since
 * both use the adapter. initTitle only stores the title. notifyDataSetChanged redraws the header
 * from it, shows or hides the empty view by the adapter's item count, then refreshes the adapter.
 * Header columns use the same pairing rule as the adapter's cells.
 */
package com.wellebex.winner.trade.biz.query.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.widget.nestedscrollview.MaxHeightRecyclerView;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.biz.query.view.TitleListViewTitle;

public class TradeTitleRecyclerView extends LinearLayout {

    private LinearLayout titleLayout;

    private TextView listTitle1;

    private TextView listTitle2;

    private TextView listTitle3;

    private TextView listTitle4;

    private TradeRecyclerViewAdapter adapter;

    private MaxHeightRecyclerView recyclerView;

    private View emptyView;

    private OnItemMenuClickListener itemMenuClickListener;

    /**
     * Set by initTitle. While it is null, showTitles leaves the header as it is.
     */
    private TitleListViewTitle titles;

    public TradeTitleRecyclerView(Context context) {
        super(context);
        init();
    }

    public TradeTitleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors. The layout is inflated into this view itself, and the
     * RecyclerView needs a layout manager before it can lay out any rows.
     */
    void init() {
        inflate(getContext(), R.layout.trade_title_recycler_view, this);
        setOrientation(VERTICAL);
        titleLayout = findViewById(R.id.trade_list_title_layout);
        listTitle1 = findViewById(R.id.trade_list_title_1);
        listTitle2 = findViewById(R.id.trade_list_title_2);
        listTitle3 = findViewById(R.id.trade_list_title_3);
        listTitle4 = findViewById(R.id.trade_list_title_4);
        emptyView = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.trade_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public MaxHeightRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener itemMenuClickListener) {
        // A null listener is ignored, so this cannot clear one. The adapter must already be set.
        if (itemMenuClickListener != null) {
            this.itemMenuClickListener = itemMenuClickListener;
            adapter.setOnItemMenuClickListener(this.itemMenuClickListener);
        }
    }

    public void setAdapter(TradeRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    public void initTitle(TitleListViewTitle titles) {
        this.titles = titles;
    }

    public void notifyDataSetChanged() {
        // The header is redrawn first so it matches the title before the rows refresh.
        showTitles();
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(GONE);
        }else {
            emptyView.setVisibility(VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void showTitles() {
        if (this.titles != null) {
            // Five titles give 2 + 1 = 3 columns. A style array, even an empty one, replaces this
            // count, and an empty array hides every header column.
            int columnCount = this.titles.getTitleLength() / 2 + this.titles.getTitleLength() % 2;
            int[] styles = this.titles.getColumnStyles();
            boolean isSupportStyle = false;
            if (styles != null) {
                columnCount = styles.length;
                isSupportStyle = true;
            }
            // index walks the titles in order. A column with no styles, or with style 2, uses two
            // titles joined by createTitle; otherwise it uses one. Styles {2,1} build column 1
            // from titles 0 and 1 and column 2 from title 2.
            int index = 0;
            if (columnCount > 0) {
                String text = "";
                if (!isSupportStyle || styles[0] == 2) {
                    // Java evaluates arguments left to right, so the two index++ calls pass
                    // consecutive titles.
                    text = createTitle(this.titles.getTitle(index++), this.titles.getTitle(index++));
                } else {
                    text = this.titles.getTitle(index++);
                }
                listTitle1.setText(text);
                listTitle1.setVisibility(VISIBLE);
            } else {
                listTitle1.setVisibility(GONE);
            }

            if (columnCount > 1) {
                String text = "";
                if (!isSupportStyle || styles[1] == 2) {
                    text = createTitle(this.titles.getTitle(index++), this.titles.getTitle(index++));
                } else {
                    text = this.titles.getTitle(index++);
                }
                listTitle2.setText(text);
                listTitle2.setVisibility(VISIBLE);
            } else {
                listTitle2.setVisibility(GONE);
            }

            if (columnCount > 2) {
                String text = "";
                if (!isSupportStyle || styles[2] == 2) {
                    text = createTitle(this.titles.getTitle(index++), this.titles.getTitle(index++));
                } else {
                    text = this.titles.getTitle(index++);
                }
                listTitle3.setText(text);
                listTitle3.setVisibility(VISIBLE);
            } else {
                listTitle3.setVisibility(GONE);
            }

            if (columnCount > 3) {
                String text = "";
                if (!isSupportStyle || styles[3] == 2) {
                    text = createTitle(this.titles.getTitle(index++), this.titles.getTitle(index++));
                } else {
                    text = this.titles.getTitle(index++);
                }
                listTitle4.setText(text);
                listTitle4.setVisibility(VISIBLE);
            } else {
                listTitle4.setVisibility(GONE);
            }
        }
    }

    // joins two titles with "/" (or "/\n" when long); "shortnameblank" marks an empty title
    private String createTitle(String title1, String title2) {
        String text = "";
        if (title1 == null || title1.equals("shortnameblank")) {
            text = title2;
        } else {
            text = title1;
            if (title2 != null && !title2.equals("shortnameblank")) {
                // The break is chosen by combined length. "Px" and "Qty" total 5 and give
                // "Px/Qty". "Price" and "Qty" total 8 and give "Price/" and "Qty" on two lines.
                if (title1.length() + title2.length() > 5) {
                    text += "/\n";
                } else {
                    text+= "/";
                }
                text += title2;
            }
        }
        return text;
    }

}
