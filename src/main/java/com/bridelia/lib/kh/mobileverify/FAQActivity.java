/*
 * Shows a full-screen ListView backed by a new FAQAdapter, calling the base onCreate first so the
 * activity field is set.
 */
package com.bridelia.lib.kh.mobileverify;

import android.os.Bundle;
import android.widget.ListView;

import com.bridelia.lib.kh.base.KHBaseActivity;

/**
 * 开户常见问题
 */
public class FAQActivity extends KHBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new FAQAdapter());
        setContentView(listView);
    }
}
