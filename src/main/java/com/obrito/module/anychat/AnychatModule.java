/*
 * Router module for the video feature. onInit registers the video service, the JavaScript API and
 * the URL parameter handler with their managers. onEvent turns an open-plugin route event into an
 * AnyChatModel and starts the video through AnyChatManager, reporting the finish flag back to the
 * page's script.
 */
package com.obrito.module.anychat;

import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.jsbridge.JsBridgeManager;
import com.obrito.lib.core.jsbridge.util.JSUtil;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.RouteType;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;
import com.obrito.lib.core.sdk.CRHServiceCore;
import com.obrito.lib.core.uti.ConvertUtil;
import com.obrito.module.anychat.bean.AnyChatModel;

import java.util.Locale;
import java.util.Map;

/**
 * desc : 视频模块
 */

public class AnychatModule implements IRouter {
    @Override
    public void onInit() {

        CRHServiceCore.getInstance().registerCRHDVideoService(new CRHAnyChatService());
        JsBridgeManager.getInstance().registerJsApi(new CRHAnyChatApi());
        URLParamManager.getInstance().registerURLParam(new CRHAnyChatParam());
    }

    @Override
    public boolean onEvent(IRouteEvent iRouteEvent) {

        // Events for other modules or types are skipped; onEvent returns false in every case,
        // including after starting the video.
        if(iRouteEvent.getModule() == Module.AnyChat && iRouteEvent.getType() == RouteType.OPEN_ANYCHAT_PLUNGIN) {

            // The event data is cast unchecked to a string map; the numeric fields pass through
            // ConvertUtil.toInt, so port, employee number, room and user are held as ints.
            Map<String, String> map = (Map<String, String>) iRouteEvent.getData();

            AnyChatModel anyChatModel = new AnyChatModel();
            anyChatModel.setVideoPort(ConvertUtil.toInt(map.get("videoPort")));
            anyChatModel.setVideoServer(map.get("videoServer"));
            anyChatModel.setEmpNo(ConvertUtil.toInt(map.get("empNo")));
            anyChatModel.setRoomId(ConvertUtil.toInt(map.get("roomId")));
            anyChatModel.setUserId(ConvertUtil.toInt(map.get("userId")));
            anyChatModel.setAppGuid(map.get("appGuid"));

            // DEFAULT_UI_VERSION is read when each event arrives, so a value set through
            // setVideoDefaultUIVersion applies to later events.
            AnyChatManager.getInstance().start(iRouteEvent.getContext(),
                    anyChatModel, new AnyChatManager.AnyChatCallBack() {
                @Override
                public void onCallBack(int flag, String entranceId, String cookie) {

                    // Only the flag reaches the page, as a script call such as
                    // APP_video.finishVideo(1); entranceId and cookie are dropped.
                    JSUtil.callJSFunc(String.format(Locale.CHINESE, "APP_video.finishVideo(%d)", flag));
                }
            }, CRHAnyChatService.DEFAULT_UI_VERSION);
        }

        return false;
    }

    @Override
    public Module getModule() {
        return Module.AnyChat;
    }
}
