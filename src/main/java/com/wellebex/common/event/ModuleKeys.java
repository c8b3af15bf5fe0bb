package com.wellebex.common.event;

/**
 * 模块事件总线标示
 */
public class ModuleKeys {

    //主模块
    public static final String MAIN_MODULE = "main_module";

    //首页模块
    public static final String HOME_MODULE = "home_module";

    //交易模块
    public static final String TRADE_MODULE = "trade_module";

    //消息模块
    public static final String MESSAGE_SX_MODULE = "message_sx_module";
}
