/*
 * Confirmation dialog showing a person's name, ID number and address in the
 * dialog_personal_info_confirm layout, with custom text views acting as positive and negative
 * buttons. The layout is inflated and set as the dialog view in the constructor, so setContent and
 * the listener setters can be called before show(). Each setter returns this for chaining. The
 * button listeners decide for themselves whether to dismiss the dialog.
 */
package com.bridelia.lib.kh.weight;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridelia.lib.kh.R;

public class PersonalInfoConfirmDialog extends AlertDialog {

    private View rootView;

    private TextView nameTV;
    private TextView idNoTV;
    private TextView addressTV;

    private TextView negativeTV;
    private TextView positiveTV;

    protected PersonalInfoConfirmDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    public PersonalInfoConfirmDialog(@NonNull Activity activity){
        // A theme of 0 lets AlertDialog resolve its theme from the activity's theme.
        this(activity, 0);
    }

    private void init(Activity activity){
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_personal_info_confirm,null);
        nameTV = (TextView) rootView.findViewById(R.id.name);
        idNoTV = (TextView) rootView.findViewById(R.id.idno);
        addressTV = (TextView) rootView.findViewById(R.id.address);

        positiveTV = (TextView) rootView.findViewById(R.id.positive_tv);
        negativeTV = (TextView) rootView.findViewById(R.id.negative_tv);

        // The custom view must be set before the dialog is shown.
        setView(rootView);
    }

    public PersonalInfoConfirmDialog setContent(String name, String id, String address){
        nameTV.setText(name);
        idNoTV.setText(id);
        addressTV.setText(address);
        return this;
    }

    public PersonalInfoConfirmDialog setPositiveListener(View.OnClickListener listener){
        // A null listener is ignored, so an earlier handler stays attached.
        if(listener != null){
            positiveTV.setOnClickListener(listener);
        }
        return this;
    }

    public PersonalInfoConfirmDialog setNegativeListener(View.OnClickListener listener){
        if(listener != null){
            negativeTV.setOnClickListener(listener);
        }
        return this;
    }

}
