/*
 * Offers one static method per fixed prompt about phone numbers, passwords, verification codes,
 * terms and operation results, so callers show a message without repeating its text. Each method
 * hands a constant string to Tools.showToast, except showEmptyError, which passes the caller's
 * content through, and showGetVerifyNum, which uses the shared GenericToast instead.
 */
package com.wellebex.common.utils.toast;

import com.wellebex.common.utils.Tools;

public class ToastHelper {

    /**
     * 空的错误提示
     * @param content 提示内容
     */
    public static void  showEmptyError(String content){
        Tools.showToast(content);
    }

    /**空的原密码提示*/
    public static void showEmptyOldPasswordError(){
       Tools.showToast("旧密码不能为空");
    }



    /**空的密码提示*/
    public static void showEmptyPasswordError(){
        Tools.showToast("密码不能为空");
    }

    /**非法的密码提示*/
    public static void showInvilidPassword(){
        // Only the message is shown here; no password is checked against the 6 to 16 letters,
        // digits or underscores rule.
        Tools.showToast("密码必须是6-16位的字母、数字或者下划线组成");
    }

    /**手机号码已经存在*/
    public static void showExsitPhone(){
        Tools.showToast("手机号已经存在");
    }

    /**手机号码不存在*/
    public static void showNotExsitPhone(){
        Tools.showToast("手机号不存在");
    }
    /**手机号账号或密码不正确*/
    public static void showErrorPhoneOrPassword(){
        Tools.showToast("手机号账号或密码不正确");
    }

    /**手机号码或验证码输入有误*/
    public static void showErrorPhoneOrVerifyNum(){
        Tools.showToast("手机号码或验证码输入有误");
    }
    /**空的手机号码提示*/
    public static void showEmptyPhoneError(){
        Tools.showToast("手机号码不能为空");
    }
    /**空的验证码提示*/
    public static void showEmptyVerifyError(){
        Tools.showToast("验证码不能为空");
    }

    /**手机号码验证*/
    public static void showErrorPhone(){
        Tools.showToast("手机号码输入有误");
    }

    /**两次输入的密码不一致*/
    public static void showUnEqualsPassword(){
        Tools.showToast("两次输入的密码不一致");
    }
    /**操作成功*/
    public static void showSuccess(){
        Tools.showToast("操作成功");
    }
    /**操作失败*/
    public static void showFailure(){
        Tools.showToast("操作失败");
    }
    /**连接失败*/
    public static void showConnectError(){
        Tools.showToast("连接失败,请检查网路!");
    }
    /**验证码已发送*/
    public static void showGetVerifyNum(){
        // The 1000 ms duration is under the 3500 ms chunk, so GenericToast shows it once and the
        // next scheduled run then cancels it.
        GenericToast.makeText("验证码已发送",1000).show();
    }

    /**您还未阅读上述内容*/
    public static void showNotReadInfo(){
        Tools.showToast("您还未阅读上述内容");
    }
    /**请接受服务条款*/
    public static void showAgreement(){
        Tools.showToast("请接受服务条款");
    }

}
