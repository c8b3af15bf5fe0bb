/*
 * Holds one bank row's three views, which BankListAdapter caches in the row's tag.
 */
package com.bridelia.lib.kh.bankcard;

import android.widget.ImageView;
import android.widget.TextView;

public class Viewholder {

    public ImageView iconIV;
    public TextView nameTV;
    public TextView descTV;

}
