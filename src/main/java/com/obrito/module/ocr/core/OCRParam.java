/*
 * Supplies an extra URL parameter and a user-agent fragment, but only while OCRService.isOpen is
 * true; otherwise it returns null and an empty string.
 */
package com.obrito.module.ocr.core;

import com.obrito.lib.core.info.url.IURLParam;

import java.util.HashMap;
import java.util.Map;

public class OCRParam implements IURLParam {

    private static Map<String,String> map = new HashMap<>();

    static {
        map.put("clientFlag","20190509");
    }

    @Override
    public Map<String, String> withUrlParamMap() {

        if(OCRService.isOpen){
            return map;
        }
        return null;
    }

    @Override
    public String withUseAgent() {
        return OCRService.isOpen?" dalravex ":"";
    }
}
