package com.wellebex.winner.new_lof.purchase;

import com.wellebex.winner.new_lof.base.LofBasePresenter;
import com.wellebex.winner.new_lof.base.LofBaseView;

/**
 * Links the LOF purchase page and its presenter; the presenter's constructor registers itself with the view.
 */
public interface LofPurchaseContract {
    interface View extends LofBaseView<Presenter> {
        void showYesterdayNav(String nav);

        void showNewPrice(String price);
    }

    interface Presenter extends LofBasePresenter {
    }
}
