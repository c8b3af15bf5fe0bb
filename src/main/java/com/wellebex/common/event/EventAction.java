/*
 * Carries one routed event: the target module name, the sending module, an event id and an
 * arbitrary payload, each set through a constructor or a setter.
 */
package com.wellebex.common.event;

/**
 * 事件分发。交易、行情、首页、行情独立分发各自的消息。
 */
public class EventAction {
    private String mModuleName;  //接收事件的模块名称
    private String mFormModuleName;  //来自行情、交易、首页等模块的区分
    private String mEventId;
    /**
     * The payload is typed as Object, so receivers must cast it themselves.
     */
    private Object mEventObj; //模块事件

    public EventAction(String moduleName, String formModuleName,String eventId) {
        this.mModuleName = moduleName;
        this.mFormModuleName = formModuleName;
        this.mEventId = eventId;
    }

    /**
     * Fields not passed to a constructor stay null; ModuleEventBusRouter dispatches only when the
     * module name is non-empty.
     */
    public EventAction(String moduleName,String eventId) {
        this.mModuleName = moduleName;
        this.mEventId = eventId;
    }

    public EventAction(String eventId) {
        this.mEventId = eventId;
    }

    public EventAction() {

    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public String getEventId() {
        return mEventId;
    }

    public void setEventId(String eventId) {
        this.mEventId = eventId;
    }

    public Object getEventObj() {
        return mEventObj;
    }

    public void setEventObj(Object eventObj) {
        mEventObj = eventObj;
    }

    public String getmFormModuleName() {
        return mFormModuleName;
    }

    public void setmFormModuleName(String from) {
        this.mFormModuleName = from;
    }


}
