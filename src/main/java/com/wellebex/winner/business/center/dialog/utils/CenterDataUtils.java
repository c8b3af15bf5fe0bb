/*
 * Converts a selected popup activity into the CenterControlData used for navigation. It sets the
 * event to the Android client jump URL and falls back to the activity name when the title is
 * empty. A null bean or jump address yields an empty data object, never null.
 */
package com.wellebex.winner.business.center.dialog.utils;

import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.center.CenterControlData;
import com.wellebex.winner.business.center.dialog.data.CenterControlPopupAboutModel;

public class CenterDataUtils {

    public static CenterControlData popupAboutModel2ControlData(CenterControlPopupAboutModel.ActivityBean.ActivityListBean bean) {
        CenterControlData centerControlData = new CenterControlData();
        if (bean != null && bean.getJump_address_android() != null) {
            centerControlData.setEvt(bean.getJump_address_android().getClient_jump_url());
            centerControlData.setTitle(bean.getTitle());

            String name = bean.getActivity_name();
            if (!Tools.isEmpty(name)) {
                if (Tools.isEmpty(centerControlData.getTitle())) {
                    centerControlData.setTitle(name);
                }
                // The name is passed as an intent extra even when a title is already set.
                centerControlData.addIntent("control_web_title", name);
            }
        }
        return centerControlData;
    }


}
