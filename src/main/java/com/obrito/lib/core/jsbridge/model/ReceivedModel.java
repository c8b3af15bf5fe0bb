/*
 * Holds a call from JavaScript: a method name, its argument values and their JS type names.
 * getSign builds the key used to match a Java method. getParams pairs each type with the value at
 * the same index.
 */
package com.obrito.lib.core.jsbridge.model;

import com.obrito.lib.core.jsbridge.JsBridgeException;
import com.obrito.lib.core.jsbridge.util.SignUtil;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Describe: 从js层传过来的参数体 </p>
 */
public class ReceivedModel {

  private String method;
  private JsonArray args;
  private List<String> types;
  private List<JsParams> params;

  public String getSign() {
    // Returns an empty string when types is null.
    return SignUtil.jsMethodSign(this.method, getTypes());
  }

  public List<JsParams> getParams() {
    // Fails when args or types is missing or when their sizes differ.
    checkParams();
    // Built once and cached; setArgs or setTypes after the first call does not rebuild it.
    if (params == null) {
      params = new ArrayList<>();
      for (int i = 0; i < types.size(); i++) {
        params.add(new JsParams(types.get(i), args.get(i)));
      }
    }
    return params;
  }

  private void checkParams() {
    if (args == null && types == null) {
      throw new JsBridgeException("types and ags size Unequal,please check it");
    }
    if (args == null || types == null) {
      throw new JsBridgeException("types and ags size Unequal,please check it");
    }
    if (args.size() != types.size()) {
      throw new JsBridgeException("types and ags size Unequal,please check it");
    }
  }


  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public JsonArray getArgs() {
    return args;
  }

  public void setArgs(JsonArray args) {
    this.args = args;
  }

  public List<String> getTypes() {
    return types;
  }

  public void setTypes(List<String> types) {
    this.types = types;
  }
}
