/*
 * Shows the about page. It inflates its layout into the base activity's content area and picks the
 * header image from build flags. It fills a version label, a service phone number and info text
 * from the shared parameter configuration, and opens the disclaimer screen when its frame is
 * tapped. onWellebexInitPage must look up the views before calling initEvent, because the listener
 * is attached to the field it sets.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

/**
 * 关于界面
 */
public class AboutActivity extends AbstractBaseActivity {
    private FrameLayout flDisclaimer;

    @Override
    protected void onSetContentView(Context baseContext, ViewGroup aboveTopLayout) {

        View.inflate(baseContext, R.layout.about_layout, mLayout.getContent());
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "关于";
    }

    @Override
    protected void onWellebexInitPage() {
        TextView tvInfo = (TextView) findViewById(R.id.TV_about);
        ImageView imgAbout = (ImageView) findViewById(R.id.image_about);
        // Only the two flagged builds replace the image; otherwise the drawable set in the layout
        // stays.
        if (Tools.isHTZQ()) {
            imgAbout.setImageResource(R.drawable.ht_about);
        } else if (Tools.isSXZQ()){
            imgAbout.setImageResource(R.drawable.sx_about);
        }
        TextView tvCopyright = (TextView) findViewById(R.id.TV_copyright);
        TextView tvVersion = (TextView) findViewById(R.id.TV_version);
        TextView tvPhone = (TextView) findViewById(R.id.TV_phone);
        flDisclaimer = (FrameLayout) findViewById(R.id.FL_disclaimer);
        tvVersion.setText("6.4.3.0");
        // Keys are looked up exactly as written, so "sercices_telephone" must match the spelling
        // used in the parameter configuration.
        tvPhone.setText(HsConfiguration.getInstance().getParamConfig().getConfig("sercices_telephone"));
        String info = HsConfiguration.getInstance().getParamConfig().getConfig("about");
        tvInfo.setText(info);
        initEvent();
    }

    /**
     * Depends on flDisclaimer having been assigned in onWellebexInitPage; if called earlier, it
     * throws NullPointerException.
     */
    private void initEvent() {
        flDisclaimer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this,
                        DisclaimerActivity.class);
                startActivity(intent);
            }
        });
    }

}
