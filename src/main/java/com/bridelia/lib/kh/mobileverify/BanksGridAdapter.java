/*
 * Supplies a grid of bank icons with their names, one cell per bank, built from two static arrays
 * that are paired by index.
 */
package com.bridelia.lib.kh.mobileverify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelia.lib.kh.R;

public class BanksGridAdapter extends BaseAdapter{
    /**
     * Parallel to bankImgs: the name at each index labels the icon at the same index, and both
     * arrays hold 16 entries.
     */
    public static String[] bankNames = new String[]{"农业银行", "光大银行", "宁波银行", "工商银行", "建设银行", "平安银行" ,"浦发银行", "中国银行", "中信银行", "上海银行", "民生银行" , "兴业银行", "招商银行", "广发银行","邮政储蓄", "交通银行"} ;
    public static Integer[] bankImgs = new Integer[]{R.drawable.icon_bank_ny_kh, R.drawable.icon_bank_gd_kh, R.drawable.icon_bank_nb_kh, R.drawable.icon_bank_gs_kh,
            R.drawable.icon_bank_js_kh, R.drawable.icon_bank_pa_kh, R.drawable.icon_bank_pf_kh, R.drawable.icon_bank_zg_kh,
            R.drawable.icon_bank_zx_kh, R.drawable.icon_bank_sh_kh, R.drawable.icon_bank_ms_kh, R.drawable.icon_bank_xy_kh,
            R.drawable.icon_bank_zs_kh, R.drawable.icon_bank_gf_kh, R.drawable.icon_bank_yz_kh, R.drawable.icon_bank_jt_kh};

    @Override
    public int getCount() {
        // The count comes from bankImgs, so bankNames needs at least as many entries or getView
        // reads past its end.
        return bankImgs.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers work with the position, which getItemId also returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused. Inflating with no
        // parent leaves the layout parameters of the root unapplied.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_bank, null);
        ImageView iconIV = (ImageView) convertView.findViewById(R.id.icon);
        TextView nameTV = (TextView) convertView.findViewById(R.id.name);
        iconIV.setImageResource(bankImgs[position]);
        nameTV.setText(bankNames[position]);
        return convertView;
    }
}
