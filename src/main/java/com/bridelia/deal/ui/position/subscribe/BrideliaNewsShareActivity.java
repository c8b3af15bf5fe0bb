package com.bridelia.deal.ui.position.subscribe;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bridelia.common.base.BrideliaBaseActivity;

/**
 * 新股申购页面
 */
public class BrideliaNewsShareActivity extends BrideliaBaseActivity {
    public static final int CONTAINER_ID = 0x7f7e0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, new BrideliaNewsStayFragment()).commit();
        }
    }
}
