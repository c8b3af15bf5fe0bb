/*
 * Holds one argument from JavaScript as its declared JS type name and its raw JSON value. getArg
 * converts that value to the Java type a target method expects.
 */
package com.obrito.lib.core.jsbridge.model;

import com.obrito.lib.core.jsbridge.JsCallBack;
import com.obrito.lib.core.uti.JsonUtil;
import com.google.gson.JsonElement;

public class JsParams {

  private String type;
  private JsonElement value;

  public JsParams(String type, JsonElement value){
    this.type = type;
    this.value = value;
  }


  public boolean isString(){
    return "string".equals(type);
  }

  /***
   * 按目标参数类型转换js传入的值
   */
  public Object getArg(Class type){
    // Primitive targets read the JSON value directly; a wrong kind of value makes Gson throw.
    if(type == String.class){
      return this.value.getAsString();
    }else if(type == int.class){
      return this.value.getAsInt();
    }else if(type == long.class){
      return this.value.getAsLong();
    }else if(type == double.class){
      return this.value.getAsDouble();
    }else if(type == boolean.class){
      return this.value.getAsBoolean();
    }else if(type == JsCallBack.class){
      // A callback argument carries only the function name; no WebView is attached here.
      return new JsCallBack(this.value.getAsString());
    }else {
      // A JS string holding JSON is parsed from its text; other values are mapped from the JSON
      // tree.
      if(isString()){
        return JsonUtil.mGson.fromJson(this.value.getAsString(), type);
      }else {
        return JsonUtil.mGson.fromJson(this.value, type);
      }
    }
  }
}
