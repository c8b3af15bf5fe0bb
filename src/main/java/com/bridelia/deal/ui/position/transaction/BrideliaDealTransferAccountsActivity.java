/*
 * Hosts BrideliaTransferAccountsFragment in a frame container built in code, adding the fragment
 * only on first creation. It can also open the transfer help page in the web-view activity with a
 * fixed title and URL.
 */
package com.bridelia.deal.ui.position.transaction;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bridelia.common.base.BrideliaBaseActivity;
import android.content.Intent;

import com.bridelia.common.web.BrideliaBaseWebViewActivity;

/**
 * 银证转账页面
 */
public class BrideliaDealTransferAccountsActivity extends BrideliaBaseActivity {
    public static final int CONTAINER_ID = 0x7f7e0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding another is
        // skipped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, new BrideliaTransferAccountsFragment()).commit();
        }
    }

    /**
     * 打开转账说明页面
     */
    public void openTransferHelpPage() {
        Intent intent = new Intent(this, BrideliaBaseWebViewActivity.class);
        // Uses the same "title" and "url" extra keys as the customer service page.
        intent.putExtra("title", "转账说明");
        intent.putExtra("url", TRANSFER_HELP_URL);
        startActivity(intent);
    }

    public static final String TRANSFER_HELP_URL = "http://securities.example/xgw/questions.html?tabNum=1";
}
