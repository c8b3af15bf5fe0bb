/*
 * Displays a disclaimer page whose text comes from the "disclaimer" parameter config value. The
 * text is rendered through Html.fromHtml, so HTML tags in that value format it, and the title
 * comes from a string resource.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;

/**
 * 功能：免责声明
 */
public class DisclaimerActivity extends AbstractBaseActivity {

    @Override
    protected void onWellebexInitPage() {
        TextView disclaimerTV = (TextView) findViewById(R.id.TV_disclaimer);
        // The text is read from config each time the page is set up, not from a resource.
        disclaimerTV.setText(Html.fromHtml(HsConfiguration.getInstance().getParamConfig().getConfig("disclaimer")));
    }

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.disclaimer_layout, mLayout.getContent());
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return getString(R.string.disclaimer);
    }

}
