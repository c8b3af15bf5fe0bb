/*
 * Serializable holder for one configured entry: an event URI string, image, text, title, type,
 * login flag, extra string parameters, serial number, an arbitrary tag and a callback code.
 * CenterControlNavigator reads evt, title, text, intents and callbackCode from it to decide where
 * to jump. The intents map is created lazily, so it stays null until addIntent or copy fills it.
 * copy overwrites every field from another instance in one step.
 */
package com.wellebex.winner.business.center;

import com.wellebex.winner.business.sxwebview.SxJsFunction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 中心配置数据 <br/>
 */
public class CenterControlData implements Serializable {
    private static final long serialVersionUID = 3691326095290013231L;
    /**
     * NATIVE, PAGE and RICHTEXT are compared with the scheme of the parsed evt URI by
     * CenterControlNavigator to choose between native routing and the web page container.
     */
    public static final String NATIVE = "native";
    public static final String WEB = "web";
    public static final String RICHTEXT = "richtext";
    public static final String PAGE = "page";
	private String id;
    /**
     * Parsed as a URI when navigating: its scheme picks the route, its host becomes the jump id
     * for native and page schemes, and its query parameters become intent extras.
     */
    private String evt;
    private String img;
    private String text;
    private String title;
    private String type;
    /**
     * Kept as a string with default "1", not a boolean.
     */
    private String needLogin = "1";
    /**
     * Null until addIntent runs or copy is given a source whose map is non-null.
     */
    private Map<String,String> intents;
    private String serialNo;
    private Object tag;
    /**
     * Defaults to SxJsFunction.CALLBACK_CODE_NULL; the navigator passes it on only when it is
     * greater than zero.
     */
    private int callbackCode = SxJsFunction.CALLBACK_CODE_NULL;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEvt() {
        return evt;
    }

    public void setEvt(String evt) {
        this.evt = evt;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A duplicate key replaces the earlier value, as HashMap.put does.
     */
    public void addIntent(String key, String value) {
    	if(intents == null) {
    		intents = new HashMap<>();
    	}
    	intents.put(key,value);
    }
    
    /**
     * Returns the live map, not a copy, and may return null.
     */
    public Map<String, String> getIntents(){
        return intents;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getCallbackCode() {
        return callbackCode;
    }

    public void setCallbackCode(int callbackCode) {
        this.callbackCode = callbackCode;
    }

    /**
     * 拷贝
     */
    public boolean copy(CenterControlData data) {
        // A null source leaves this object untouched and returns false. The tag is shared by
        // reference, but intent entries are copied into this object's own map, so later addIntent
        // calls on either object do not affect the other.
        if (data != null) {
            this.id = data.getId();
            this.img = data.getImg();
            this.evt = data.getEvt();
            this.needLogin = data.getNeedLogin();
            this.text = data.getText();
            this.title = data.getTitle();
            this.type = data.getType();
            this.serialNo = data.getSerialNo();
            this.tag = data.getTag();
            this.callbackCode = data.getCallbackCode();
            if (data.getIntents() == null) {
                this.intents = null;
            } else {
                if (this.intents == null) {
                    this.intents = new HashMap<>();
                } else {
                    // The existing map is reused but cleared, so keys that are absent from the
                    // source do not survive the copy.
                    this.intents.clear();
                }
                Map<String, String> intents = data.getIntents();
                if (intents != null) {
                    for (String key : intents.keySet()) {
                        String o = intents.get(key);
                        this.intents.put(key, o);
                    }

                }
            }
            return true;
        }

        return false;
    }
}
