/*
 * Shows the online customer service web page through the base web-view activity. It fills in the
 * title and URL as intent extras unless the caller already supplied a url.
 */
package com.bridelia.deal.ui;

import android.os.Bundle;

import com.bridelia.common.web.BrideliaBaseWebViewActivity;

/**
 * 在线客服页面（网页）
 */
public class BrideliaCustomerActivity extends BrideliaBaseWebViewActivity {
    public static final String CUSTOMER_URL = "https://hd.broker.example/customer/service.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the extras are present when the base class's onCreate
        // runs. A caller's own url is left as given, with whatever title it sent.
        if (!getIntent().hasExtra("url")) {
            getIntent().putExtra("title", "在线客服");
            getIntent().putExtra("url", CUSTOMER_URL);
        }
        super.onCreate(savedInstanceState);
    }
}
