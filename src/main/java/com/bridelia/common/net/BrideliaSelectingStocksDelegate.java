/*
 * Sends the banner request through a selecting-stocks service built against the app URL.
 * getCarouselViewData always passes location "2". It hands the call and listener to the network
 * manager and keeps the returned call in the inherited mCalls list.
 */
package com.bridelia.common.net;

import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.network.lib.core.BrideliaHttpDelegate;
import com.bridelia.network.lib.core.BrideliaNetworkManager;

public class BrideliaSelectingStocksDelegate extends BrideliaHttpDelegate {

    private BrideliaSelectingStocksService stocksService;

    public BrideliaSelectingStocksDelegate() {
        stocksService = BrideliaNetworkManager.getAppUrlService(BrideliaSelectingStocksService.class);
    }


    public void getCarouselViewData(String appcode, String spec,
                         IBrideliaOnResultListener brideliaOnResultListener) {
        mCalls.add(mBrideliaNetworkManager.doHttpRequest(stocksService.getCarouselViewData(appcode, spec, "2"),
                brideliaOnResultListener));
    }

}
