/*
 * Plugs the OCR feature into the router under Module.OCR. onInit sets up the recognizer and
 * registers an OCR service and a URL parameter handler with shared singletons. onEvent turns
 * engine init and release events into RecognitionManager calls.
 */
package com.obrito.module.ocr;

import android.app.Activity;

import com.obrito.lib.core.info.url.URLParamManager;
import com.obrito.lib.core.route.Module;
import com.obrito.lib.core.route.inter.IRouteEvent;
import com.obrito.lib.core.route.inter.IRouter;
import com.obrito.lib.core.sdk.CRHServiceCore;
import com.obrito.module.ocr.core.OCRParam;
import com.obrito.module.ocr.core.OCRService;
import com.obrito.module.ocr.core.RecognizeOpenManager;

public class OcrModule implements IRouter {
    @Override
    public Module getModule() {
        return Module.OCR;
    }

    @Override
    public boolean onEvent(IRouteEvent routeEvent) {
        // INIT_ENGINE expects the event data to be an Activity, and the cast throws
        // ClassCastException otherwise. The method returns true for every event type, including
        // ones it ignores.
        switch (routeEvent.getType()) {
            case INIT_ENGINE:
                RecognitionManager.initIDCardEngine((Activity) routeEvent.getData());
                break;
            case RELEASE_ENGINE:
                RecognitionManager.finishEngine();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onInit() {
        // RecognizeOpenManager is initialised before the OCR service and URL parameter are
        // registered.
        RecognizeOpenManager.getInstance().init();
        CRHServiceCore.getInstance().registerCRHOCRService(new OCRService());
        URLParamManager.getInstance().registerURLParam(new OCRParam());
    }
}
