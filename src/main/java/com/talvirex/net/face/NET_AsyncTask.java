/*
 * Runs one network request on a NetTask and routes the reply to a body parser or an Android
 * Handler. run() sends the request with this object as both body builder and parser, and
 * parseRequestData then receives the reply. When finished is set and the request failed, it either
 * fetches a session and replays the request or moves on to the next configured host. Replies reach
 * the caller through bodyParser or, in singleMode, as a Bundle in a Handler message. The NetTask
 * goes back to its pool once no retry is outstanding, and byte counts are added to per-network
 * totals in shared preferences.
 */
package com.talvirex.net.face;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talvirex.c.CookieUtil;
import com.talvirex.c.PacketReader;
import com.talvirex.net.I_BodyBuilder_inner;
import com.talvirex.net.I_ENOBodyParser;
import com.talvirex.net.I_ENOBodyParser_Msg;
import com.talvirex.net.I_ENOBodyParser_inner;
import com.talvirex.net.NetTask;

import org.apache.commons.pool.ObjectPool;

/**
 * 异步处理请求任务，处理后会把处理结果回掉给handler参数
 */
public final class NET_AsyncTask implements I_BodyBuilder_inner,
		I_ENOBodyParser_inner,Runnable
{
	/**
	 * Shared by all tasks: the dialog listeners set it to false, and showDialog sets it to true
	 * when it shows a new dialog in place of one that is not showing.
	 */
	static boolean dialogShowing=false;
	static AlertDialog dialog;
	static AlertDialog.Builder dialogBuilder;
	/**
	 * Selects how recordTraffic names its counters: 0 puts all traffic under one name, and 1 keeps
	 * WIFI apart from everything else.
	 */
	private static int networkType=1;
	/**
	 * Application context for the progress dialog and the default shared preferences; it must be
	 * set before showProgress or recordTraffic runs.
	 */
	static Context context = null;
	I_ENOBodyParser bodyParser;
	private MyHandler handler;
	String errorMessage;
	private String requestData;
	NetTask netTask;
	private ObjectPool pool;
	private boolean showProgress;
	private ProgressBar[] progressBars;
	private String progressMessage;
	private ProgressDialog progressDialog;
	private boolean showErrorDialog;
	private boolean multiServer;
	/**
	 * Holds the request type that failed with status 100, so that request can be resent once the
	 * session reply arrives.
	 */
	private int retryIndex;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private String networkName;
	private byte requestFlags;
	private boolean keepAlive;
	private int requestType;
	/**
	 * When set, failed replies trigger session renewal or host failover and session replies are
	 * handled here; when clear, every reply goes straight to the caller, failed or not.
	 */
	private boolean finished;
	/**
	 * In singleMode, replies are packed into a Bundle for the handler instead of being parsed on
	 * this thread.
	 */
	boolean singleMode;
	/**
	 * Read only by dispatchResult: final results then go to the handler as what=0, and nothing is
	 * parsed on this thread.
	 */
	boolean bufferMode;
	
	/**
	 * NetTask calls this with each reply; retried records whether this call sent a new request on
	 * the same NetTask, which decides whether the NetTask is released at the end.
	 */
	@Override
	public final void parseRequestData(int requestType, byte[] data,
			boolean bError)
	{
		Message mess=Message.obtain();
		boolean retried=false;
		if(finished)
		{
			boolean parseDone=false;

			if(bError)
			{
				netTask.clearError();
				
				// Status 100 starts a session request: the current request data goes to setCookie,
				// the failed type is saved in retryIndex, and type -100 is sent with
				// SessionBodyBuilder, whose reply comes back here.
				if(netTask.getStatus()==100)
				{
					//此时调用NetTask.request()请求一个sessionid
					netTask.setCookie(this.requestData);
					this.retryIndex=this.requestType;
					retried=true;
					netTask.request(-100, new SessionBodyBuilder(), this,(byte)0, true);
				}
				//连接失败，在下一个服务器上试试
				else if(multiServer)
				{
					String[] hosts=netTask.getHosts();
					int[] ports=netTask.getPorts();
					// Without a host list there is nothing to fail over to, so the error is
					// reported as it is.
					if(hosts==null)
					{
						parseDone=true;
					}
					else
					{
						// The host index moves forward one step: with three hosts, a failure on
						// index 1 resends on index 2, and a failure on index 2 ends the attempts
						// and reports the error.
						int i=netTask.getHostIndex();
						//不是最后一台服务器
						if(i<hosts.length-1)
						{
							netTask.setHostIndex(++i);	
							i=netTask.getHostIndex();
							netTask.setPort(ports[i]);
							netTask.setHost(hosts[i]);
							
							//在下一台服务器上重发出错的那次请求
							retried=true;
							netTask.request(requestType, this,this,requestFlags,keepAlive);
						}
						else
						{
							parseDone=true;
						}
					}
				}
				else
				{
					parseDone=true;
				}
			}
			else
			{
				// Type -100 is the reply to the session request sent above.
				if(requestType==-100)
				{
					PacketReader pr=new PacketReader(data);
					// An error or closed reply to the session request sends no retry, and
					// parseDone stays false, so nothing is dispatched and the NetTask returns to
					// the pool.
					if(pr.isError()||pr.isClosed())
					{
						pr.parse();
						pr.getField(0);
					}
					else
					{
						pr.parse();
						int index=pr.findField("session");
						String session;
						// If the reply has no session field, the empty string is used as the
						// session id.
						if(index<0)
						{
							session="";
						}
						else
						{
							session=pr.getField(index);
						}

						netTask.setSessionId(session);
						
						String cookie=netTask.getData();
						// The session id is wrapped in braces and added to the cookie under
						// TC_SESSION.
						cookie=CookieUtil.addCookie(cookie,"TC_SESSION",
								"{"+session+"}");
						netTask.setCookie(cookie);

						//用新的session重新发出原来的请求
						retried=true;
						// Replays the saved request type with DataBodyBuilder and keepAlive set to
						// false.
						netTask.request(retryIndex, new DataBodyBuilder(),
								this, requestFlags,false);
						netTask.setCookie("");//置空，只传递一次
						this.retryIndex=0;
					}
				}
				else
				{
					// A successful ordinary reply is delivered just as on the unfinished path
					// below.
					if(!singleMode)
					{
						if(I_ENOBodyParser_Msg.class.isInstance(bodyParser))
						{
							((I_ENOBodyParser_Msg)bodyParser).
							notifyMsg(requestType,this.errorMessage,bError);
						}
						bodyParser.parseRequestData(requestType, data, bError);
					}
					else
					{
						Bundle b=new Bundle();
						b.putInt("index", requestType);
						b.putBoolean("bError", bError);
						b.putByteArray("data", data);
						mess.setData(b);
					}
					// what=2 is sent in both modes; outside singleMode the message carries no data
					// and only signals that parsing has run.
					mess.what=2;
					handler.sendMessage(mess);
				}
			}
			
			// Only a failure with no retry left reaches dispatchResult, which sends the final
			// message.
			if(parseDone)
			{
				dispatchResult(requestType, data, bError, mess);
			}
		}
		else
		{
			if(!singleMode)
			{
				if(I_ENOBodyParser_Msg.class.isInstance(bodyParser))
				{
					((I_ENOBodyParser_Msg)bodyParser).
					notifyMsg(requestType,this.errorMessage,bError);
				}
				bodyParser.parseRequestData(requestType, data, bError);
			}
			else
			{
				Bundle b=new Bundle();
				b.putInt("index", requestType);
				b.putBoolean("bError", bError);
				b.putByteArray("data", data);
				mess.setData(b);
			}
			mess.what=2;
			handler.sendMessage(mess);
		}
		// Runs unless a retry was sent on this connection; that retry's reply releases it.
		if(!retried)
		{
			returnToPool();
		}
	}
	
	/**
	 * <BR>【功能说明】　把处理结果回掉给handler参数
	 * @param requestType
	 * @param data
	 * @param bError
	 * @param mess
	 */
	private void dispatchResult(int requestType, byte[] data, boolean bError,
			Message mess)
	{
		
		// bufferMode takes precedence over singleMode: the raw reply goes to the handler as
		// what=0, and nothing is parsed here.
		if(bufferMode)
		{
			Bundle b=new Bundle();
			//请求类型
			b.putInt("index", requestType);
			b.putBoolean("bError", bError);
			//数据
			b.putByteArray("data", data);
			mess.setData(b);
			//返回缓冲
			//注意，任务完成
			mess.what=0;
			handler.sendMessage(mess);
		}
		else
		{
			//缓冲模式由主线程来解包，否则直接在这里处理
			if(!singleMode)
			{
				if(I_ENOBodyParser_Msg.class.isInstance(bodyParser))
				{
					((I_ENOBodyParser_Msg)bodyParser).
					notifyMsg(requestType,this.errorMessage,bError);
				}
				bodyParser.parseRequestData(requestType, data, bError);
			}
			else
			{
				Bundle b=new Bundle();
				b.putInt("index", requestType);
				b.putBoolean("bError", bError);
				b.putByteArray("data", data);
				mess.setData(b);
				//注意，任务完成
				mess.what=-1000;
				handler.sendMessage(mess);
			}
		}
	}
	
	/**
	 * <BR>【功能说明】 记录流量
	 **/
	private void recordTraffic(long traffic,String prefex)
	{
		//得到网络状况
		switch(networkType)
		{
			// With networkType 0, all traffic shares the name AllFlux, so uploads are counted
			// under the key UPAllFlux.
			case 0:
			{
				networkName="AllFlux";
				break;
			}
			// When networkName is WIFI, a 300-byte download adds 300 to DOWNWIFI; any other name,
			// null included, is replaced in the field by NO_WIFI.
			case 1:
			{
				//如果不是WIFI，那么就记为NO_WIFI
				if(!"WIFI".equals(networkName))
				{
					networkName="NO_WIFI";
				}
				break;
			}
			default:
				break;
		}
		// Preferences are fetched once and reused, while a new editor is created on each call.
		if(prefs==null)
		{
			prefs=PreferenceManager.getDefaultSharedPreferences(context);
		}
		prefsEditor=prefs.edit();

		//构建键值
		String key=prefex+""+networkName;
		//得到以前的流量
		long t=prefs.getLong(key, 0);
		//累加
		t+=traffic;
		//防止溢出
		if(t<Long.MAX_VALUE)
		{
			//存入
			prefsEditor.putLong(key,t);
		}
		System.out.println("存入流量："+key+"="+t);
		// commit() writes synchronously on the calling thread.
		prefsEditor.commit();
	}
	
	/**
	 * Hands netTask back to its pool; with no pool set this does nothing, and a failure from the
	 * pool is only printed.
	 */
	private void returnToPool()
	{
		//把连接释放到池中
		if(pool!=null)
		{
			try
			{
				pool.returnObject(netTask);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * <BR>【功能说明】 弹出网络请求异常框信息
	 * <BR>【返回类型】void
	 * @param message 显示的错误信息
	 */
	public final void showDialog(Context context, String message)
	{
		// Does nothing unless showErrorDialog is set and the message is non-empty.
		if(showErrorDialog)
		{
			if(message!=null && !"".equals(message))
			{
				dialogBuilder=new AlertDialog.Builder(context);
				dialogBuilder.setTitle("系统提示！");
				dialogBuilder.setMessage(message);
				dialogBuilder.setPositiveButton("确定",new OkClickListener(this));
				dialogBuilder.create();
				try
				{
					// If a dialog is already on screen, the message is shown as a long Toast
					// instead, and the listeners below are attached again to the dialog that is
					// showing.
					if(dialog!=null)
					{
						if(dialog.isShowing())
						{
							Toast.makeText(context, message,
									Toast.LENGTH_LONG).show();
						}
						else
						{
							dialogShowing=true;
							dialog=dialogBuilder.show();
						}
					}
					else
					{
						dialog=dialogBuilder.show();
					}
					//对话框退出的时候
					dialog.setOnDismissListener(new DialogDismissListener(this));
					dialog.setOnCancelListener(new DialogCancelListener(this));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * <BR>【功能说明】 显示解释等待框
	 * <BR>【返回类型】void
	 */
	public final void showProgress(boolean b)
	{
		int i;
		// The inline progress bars are switched whatever showProgress says, and hiding touches
		// only bars that are currently VISIBLE.
		if(b)
		{
			if(progressBars != null)
			{
				for(i = 0; i < progressBars.length; i++)
				{
					progressBars[i].setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			if(progressBars != null)
			{
				for(i = 0; i < progressBars.length; i++)
				{
					if(progressBars[i].getVisibility()==View.VISIBLE)
					{
						progressBars[i].setVisibility(View.GONE);
					}
				}
			}
		}
		// The ProgressDialog is created on the first show and reused after that; if creating it
		// fails, the field stays null and a later call tries again.
		if(showProgress)
		{
			if(b)
			{
				if(progressDialog==null)
				{
					try
					{
						progressDialog=ProgressDialog.show(context,null,progressMessage,true);
						progressDialog.setCancelable(true);
						progressDialog.show();
					}
					catch(Exception e)
					{
						//出错不显示就是了
					}
				}
				else
				{
					progressDialog.show();
				}
			}
			else
			{
				if(progressDialog!=null)
				{
					if(progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
				}
			}
		}
	}
	
	@Override
	public final Object buildRequestData()
	{
		return requestData;
	}
	@Override
	public final void requestDataSize(long size)
	{
		//记录发送流量
		recordTraffic(size, "UP");
	}
	@Override
	public final void returnDataSize(long size)
	{
		//记录接收流量
		recordTraffic(size, "DOWN");
	}
	/**
	 * An errorCode of -1 releases the NetTask at once; the message is kept and passed to notifyMsg
	 * on later parse calls.
	 */
	@Override
	public final void returnError(int errorCode,String errorMessage)
	{
		if(errorCode==-1)
		{
			returnToPool();
		}
		this.errorMessage=errorMessage;
	}
	/**
	 * Only starts the request: this object also builds the body and receives the size and error
	 * callbacks, and the outcome arrives through parseRequestData.
	 */
	@Override
	public final void run()
	{
		//让本对象处理网络请求
		netTask.request(requestType, this,this,requestFlags,keepAlive);
	}
	
	/**
	 * Body for the session request, for example prefix a=1 and suffix b=2 give a=1&b=2.
	 */
	private final class SessionBodyBuilder implements I_BodyBuilder_inner
	{
		@Override
		public final Object buildRequestData()
		{
			// 仅仅拼接前后两段
			return netTask.getPrefix() + "&"
					+ netTask.getSuffix();
		}

		@Override
		public final void requestDataSize(long size)
		{
			recordTraffic(size, "UP");
		}
	}
	
	/**
	 * Body for the replayed request after a session is obtained; it reads netTask.getData() when
	 * the body is built, not this task's requestData.
	 */
	private final class DataBodyBuilder implements I_BodyBuilder_inner
	{
		@Override
		public final Object buildRequestData()
		{
			return netTask.getData();
		}

		@Override
		public final void requestDataSize(long size)
		{
			// 记录发送流量
			recordTraffic(size, "UP");
		}
	}
	
}
