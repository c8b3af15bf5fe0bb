/*
 * A composite input for a security code and name, with a clear button and two small text views for
 * transaction type and layer that collapse when empty. Every constructor inflates the layout and
 * wires these children. The getters hand them out so other widgets can set their text, as
 * QuoteInfoUpdateTask does with the layer view.
 */
package com.wellebex.sharetransfer.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.hs_sharetransfer.R;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

/**
 * 股份转让代码和名称控件
 */
public class TransferCodeAndNameEditWidget extends LinearLayout {

    private TextView codeLabel;
    private TradeAutoCompleteTextView codeAndNameEdit;
    private ImageView clearButton;
    TextView transTypeView;
    TextView layerView;
    private LinearLayout typeAndLayerLayout;
    /**
     * One watcher serves both the type and layer views, so a text change in either re-checks the
     * visibility of both.
     */
    private TextWatcher textWatcher = new CodeNameTextWatcher(this);

    private Context context;

    public TextView getmCodeLabel() {
        return codeLabel;
    }

    public LinearLayout getmLinear() {
        return typeAndLayerLayout;
    }

    public TransferCodeAndNameEditWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TransferCodeAndNameEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TransferCodeAndNameEditWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.transfer_code_name_type_layer_layout, this);
        codeLabel = (TextView) this.findViewById(R.id.pricename_tv);
        codeAndNameEdit = (TradeAutoCompleteTextView) this.findViewById(R.id.code_et);
        transTypeView = (TextView) this.findViewById(R.id.trans_type_name);
        layerView = (TextView) this.findViewById(R.id.trans_layer_name);
        clearButton = (ImageView) this.findViewById(R.id.clear_code_img);
        typeAndLayerLayout = (LinearLayout) this.findViewById(R.id.linear_type_and_layer);

        // The watcher is attached only here. Until their text first changes, both views keep the
        // visibility the layout gives them.
        layerView.addTextChangedListener(textWatcher);
        transTypeView.addTextChangedListener(textWatcher);
    }

    public TradeAutoCompleteTextView getmCodeAndName() {
        return codeAndNameEdit;
    }

    /**
     * These setters replace the field only: the new view is not added to the layout and gets no
     * watcher. The watcher still reads the new view's text whenever an attached view changes.
     */
    public void setmCodeAndName(TradeAutoCompleteTextView codeAndName) {
        this.codeAndNameEdit = codeAndName;
    }

    public TextView getmTransType() {
        return transTypeView;
    }

    public void setmTransType(TextView transType) {
        this.transTypeView = transType;
    }

    public TextView getmLayer() {
        return layerView;
    }

    public void setmLayer(TextView layer) {
        this.layerView = layer;
    }

    public ImageView getmClear() {
        return clearButton;
    }

}
