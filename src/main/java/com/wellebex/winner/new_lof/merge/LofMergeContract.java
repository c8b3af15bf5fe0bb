package com.wellebex.winner.new_lof.merge;

import com.wellebex.winner.new_lof.base.LofBasePresenter;
import com.wellebex.winner.new_lof.base.LofBaseView;

/**
 * Links the LOF merge page and its presenter; the presenter's constructor registers itself with the view.
 */
public interface LofMergeContract {
    interface View extends LofBaseView<Presenter> {
        void showYesterdayNav(String nav);

        void showNewPrice(String price);
    }

    interface Presenter extends LofBasePresenter {
    }
}
