package com.wellebex.common.event;

/**
 * 模块名称bus接口，方便实现类分发事件
 * 各个独立模块需要实现该接口
 */
public interface ModuleEventInterface {
  /**
   * 模块名称用来区分不同的模块
   */
  String getModuleName();

  /**
   * 处理事件
   *
   * @param eventObj
   */
  void handMessage(Object eventObj);
}
