/*
 * Holds one shared controller for the trade screen's six child pages, created up front in the
 * order login, positions, buy, sell, cancel order, details. The controller works through the
 * parent fragment's child fragment manager and the given container id. getInstance returns the
 * existing controller while it belongs to the same parent and its page list is still set.
 * Otherwise it builds a new controller with new page instances.
 */
package com.bridelia.deal.ui;

import android.support.v4.app.Fragment;

import com.bridelia.common.base.BrideliaBaseFragmentController;
import com.bridelia.deal.ui.buyandsell.BrideliaDealBuyIngFragment;
import com.bridelia.deal.ui.buyandsell.BrideliaDealSellingFragment;
import com.bridelia.deal.ui.cancelorder.BrideliaGiveUpEntrustFragment;
import com.bridelia.deal.ui.details.BrideliaDealInfoFragment;
import com.bridelia.deal.ui.position.BrideliaHoldPositionsFragment;

import java.util.ArrayList;

/**
 * 交易主页面的子页面：0 登录，1 持仓，2 买入，3 卖出，4 撤单，5 更多（页号 = 标签号 + 1）
 */
public class BrideliaDealFragmentController extends BrideliaBaseFragmentController {
    /**
     * Static, so it outlives single screens and keeps a reference to the last parent fragment
     * until replaced.
     */
    private static BrideliaDealFragmentController instance;
    private Fragment parent;

    private BrideliaDealFragmentController(Fragment parent, int containerId) {
        this.parent = parent;
        this.containerId = containerId;
        this.fm = parent.getChildFragmentManager();
        this.fragments = new ArrayList<Fragment>();
        fragments.add(new BrideliaDealLoginFragment());
        fragments.add(new BrideliaHoldPositionsFragment());
        fragments.add(new BrideliaDealBuyIngFragment());
        fragments.add(new BrideliaDealSellingFragment());
        fragments.add(new BrideliaGiveUpEntrustFragment());
        fragments.add(new BrideliaDealInfoFragment());
    }

    /**
     * 同一父页面复用；父页面不同或已 destroy 时重新创建
     */
    public static BrideliaDealFragmentController getInstance(Fragment parent, int containerId) {
        // The parent is compared by reference, so a recreated parent gets a new controller and
        // fresh pages. For the same parent, a different containerId passed later is ignored.
        if (instance == null || instance.parent != parent || instance.fragments == null) {
            instance = new BrideliaDealFragmentController(parent, containerId);
        }
        return instance;
    }
}
