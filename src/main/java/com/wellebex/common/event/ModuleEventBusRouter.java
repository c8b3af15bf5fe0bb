/*
 * Routes EventBus posts to module handlers. A lazily created singleton subscribes itself to the
 * default bus, and modules add themselves to a name-keyed map. Each EventAction carrying a
 * non-empty module name goes to that module's handMessage, and its further delivery is then
 * stopped.
 */
package com.wellebex.common.event;

import android.text.TextUtils;

import com.wellebex.common.utils.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus模块路由，用于各个模块分发自己的事件
 * 非主模块禁止调用
 */
public class ModuleEventBusRouter {

  private HashMap<String, ModuleEventInterface> moduleMap = new HashMap<>();

  private static class RouterHolder {
    private static final ModuleEventBusRouter mRouter = new ModuleEventBusRouter();
  }

  private ModuleEventBusRouter() {
    EventBus.getDefault().register(this);
  }

  public static ModuleEventBusRouter getInstance() {
    return RouterHolder.mRouter;
  }

  //注册事件总线
  public void register(ModuleEventInterface mei) {
    // A second module with the same name replaces the first.
    moduleMap.put(mei.getModuleName(), mei);
  }

  //注销事件总线
  public void unregister(ModuleEventInterface mei) {
    if (moduleMap.containsKey(mei.getModuleName())) {
      moduleMap.remove(mei.getModuleName());
    }
  }

  /**
   * Priority 999 runs this before lower-priority subscribers, and POSTING mode permits the cancel
   * below; actions with an empty module name still reach the others.
   */
  @Subscribe(priority = 999, threadMode = ThreadMode.POSTING)
  public void handModuleMessage(Object obj) {
    if (obj instanceof EventAction) {
      EventAction ea = (EventAction) obj;
      String moduleName = ea.getModuleName();
      if (!TextUtils.isEmpty(moduleName)) {
        //如果没有注册过该moduleName则模块没有注册，提示
        if (!moduleMap.containsKey(moduleName)) {
          Tools.showToast(moduleName +"未注册，无法分发消息");
        } else {
          //分发消息
          moduleMap.get(moduleName).handMessage(ea);
        }
        //取消继续分发
        EventBus.getDefault().cancelEventDelivery(obj);
      }
    }
  }
}
