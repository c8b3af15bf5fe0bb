/*
 * Routes Handler messages that carry a network event. A nonzero return code goes to error
 * classification, and a zero code reaches the subclass's hsHandleMessage. A null message, a null
 * payload or a payload that is not an INetworkEvent is reported as "no data". Each failure path
 * shows feedback chosen by the error number and then calls errorResult once, so subclasses put
 * their UI cleanup there.
 */
package com.wellebex.winner.tools;

import com.wellebex.common.utils.LogUtils;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

public abstract class HsHandler extends Handler
{
	public void handleMessage(Message msg) 
	{	
		//添加对消息进行处理
		if( msg == null || null == msg.obj )
		{
			nullMessage();
		}
		else 
		{
			// Payloads of any other type are treated the same as a missing payload, not handed to
			// the subclass.
			if( msg.obj instanceof INetworkEvent)
			{
				INetworkEvent netWorkEvent = (INetworkEvent)msg.obj;
				//先判断是否有错误
				if(netWorkEvent.getReturnCode() != 0)
				{
					error(netWorkEvent);
				}
				else
				{
					hsHandleMessage(msg);
				}
			}
			else
			{
				nullMessage();
			}
		}
	}
	
	/**
	 * 获取信息超时或失败的处理
	 */
	protected void netWorkError(INetworkEvent netWorkEvent) 
	{
		
		// A null error info would throw inside the try; the exception is printed and errorResult
		// below still runs.
		try {
			if (netWorkEvent.getErrorInfo().trim().length()!= 0) {
				Tool.showSimpleDialog(WinnerApplication.curContext, netWorkEvent.getErrorInfo());
				LogUtils.i("返回fid:"+netWorkEvent.getFunctionId(),netWorkEvent.getErrorInfo() );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		errorResult();
	}
	
	protected void logicalError(INetworkEvent netWorkEvent) 
	{
		Tool.showToast("数据返回错误，请稍后再试！");
		errorResult();
	}
	
	
	public void error(INetworkEvent netWorkEvent)
	{
		//表示逻辑错误
		if(netWorkEvent.getErrorNo() == null || !Tool.isNum(netWorkEvent.getErrorNo()))
		{
			logicalError(netWorkEvent);
			return;
		}
		int errorNo = Integer.parseInt(netWorkEvent.getErrorNo());
		// -10500 and -10400 show the SDK's message text, -10300 and -10200 end silently, and any
		// other number shows the server's own error info.
		switch(errorNo)
		{
			case -10500:
			case -10400:
				Tool.showToast(ErrorUtils.getErrorInfoByNo(errorNo));
				errorResult();
				break;
				
			case -10300:
			case -10200:
				errorResult();
				break;
			default:
		       netWorkError(netWorkEvent);
		       break;
		}	
	}
	
	private void nullMessage() 
	{
		Tool.showToast("无数据返回，请稍后再试！");
		errorResult();
	}

	
	//以上错误处理完之后，对界面的一些操作
	//例如：关闭dialog等
	public abstract void errorResult();
	
	public abstract void hsHandleMessage(Message msg);
}
