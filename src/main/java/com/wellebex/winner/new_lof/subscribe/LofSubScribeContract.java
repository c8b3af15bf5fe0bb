package com.wellebex.winner.new_lof.subscribe;

import com.wellebex.winner.new_lof.base.LofBasePresenter;
import com.wellebex.winner.new_lof.base.LofBaseView;

/**
 * Links the LOF subscribe page and its presenter; the presenter's constructor registers itself with the view.
 */
public interface LofSubScribeContract {
    interface View extends LofBaseView<Presenter> {
    }

    interface Presenter extends LofBasePresenter {
    }
}
