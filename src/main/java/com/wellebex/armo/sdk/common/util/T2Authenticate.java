/*
 * Builds and sends the login authentication event and lets the sending thread wait for its reply.
 * The expected order is: execute posts the event, the sender calls lock and waits up to 20
 * seconds, then the response path stores the reply with setResponseEvent and calls unlock. Because
 * the responded flag is guarded by the same monitor, an unlock that arrives before lock ends the
 * wait at once.
 */
package com.wellebex.armo.sdk.common.util;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.LicenseReader;
import com.wellebex.armo.sdk.common.event.CommonEvent_2;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

/**
 * 认证功能
 *
 */
public class T2Authenticate {

	private Object lock = null;
	private INetworkEvent responseEvent = null;
	private NetworkManager manager = null;
	private int resultCode = -101;
	private boolean locked = false;
	private boolean responded = false;
	/**
	 * 构造函数，生成认证实例
	 * @param manager 网络连接实例
	 */
	public T2Authenticate(NetworkManager manager){
		this.manager = manager;
		lock = new Object();
	}
	/**
	 * 发送认证请求
	 * @return 认证请求的事件号
	 * @throws Exception
	 */
	public int execute() throws Exception {
			INetworkEvent _event = makeRegEvent();
			synchronized(lock){
				// Reset before posting, so a flag left over from an earlier round cannot skip this
				// wait, and a fast reply's unlock is not overwritten.
				responded = false;
			}
			manager.postEventForLogin(_event);
	        return _event.getEventId();
	}

	/**
	 * 用于生成注册包
	 * @return 认证包
	 * @throws Exception
	 */
	public INetworkEvent makeRegEvent() throws Exception {
		CommonEvent_2 event = CommonEvent_2.class.cast(EventFactory.getEvent("32", "2"));
		Environment env = manager.getEnvironment();
		String encrypt = env.getEncrypt();
		String authString = "";
		byte[] licenseBytes = env.getLicenseBytes();
		// Without license bytes the auth string stays empty. With them, encrypt "jcc" selects
		// LicenseReader and any other value selects HSBlowfish. A decode failure in either becomes
		// an Exception with a fixed message and no cause.
		if (licenseBytes != null) {
			if ("jcc".equalsIgnoreCase(encrypt)) {
				LicenseReader licenseReader = new LicenseReader();
				try {
					authString = licenseReader.decodeLicenseFile(licenseBytes, "888888");
				} catch (Exception e) {
					throw new Exception("许可文件解码失败");
				}
			} else {
				try {
					authString = HSBlowfish.getLicenseNo(licenseBytes);
				} catch (Exception e) {
					throw new Exception("许可文件解码失败");
				}
			}
		}

		event.setStringAttributeValue("57", "1");
		event.setStringAttributeValue("31", authString);
		event.setStringAttributeValue("30", env.getIdentityName());
		event.setStringAttributeValue("73", "32");
		event.setStringAttributeValue("75", "1");
		// Client details and the mark id go into reserved data only when DtkConfig has a non-null
		// value for them.
		if (DtkConfig.getInstance().getClientVersion() != null)
			event.setResveredData("clientVersion", DtkConfig.getInstance().getClientVersion());
		if (DtkConfig.getInstance().getClientType() != null)
			event.setResveredData("clientType", DtkConfig.getInstance().getClientType());
		if (DtkConfig.getInstance().getClientUnique() != null)
			event.setResveredData("clientUnique", DtkConfig.getInstance().getClientUnique());
		String markID = DtkConfig.getInstance().getMarkId();
		if(markID != null)
			event.setResveredData("markid", markID);
        return event;
	}

	/**
     * 锁定发送线程，以便接收异步数据
     */
    public void lock(){
    	synchronized(lock){
       		try {
    			if (!responded) {
    				locked = true;
    				// After a timeout or an interruption, locked stays true, so isLocked
    				// afterwards distinguishes an unanswered wait from one ended by unlock.
    				lock.wait(20000);
    			}
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		return;
    	}
    }

    /**
     * 判断当前发送线程是否锁定
     * @return 锁定的结果
     */
    public boolean isLocked(){
		return locked;
	}

	/**
     * 解除发送线程锁定
     */
    public void unlock() {
		synchronized(lock){
			locked = false;
			responded = true;
    		// notify wakes one waiting thread. responded stays true until the next execute resets
    		// it.
    		lock.notify();
    		return;
    	}
	}
    /**
     * 获取认证结果码
     * @return 认证结果码
     */
    public int successful(){
		return resultCode;
	}
    /**
     * 获得返回的认证包
     * @return 认证结果包
     */
	public INetworkEvent getResponseEvent() {
		return responseEvent;
	}

	/**
     * 设置返回的认证包
     * @param event 认证结果包
     */
	public void setResponseEvent(INetworkEvent event) {
		this.responseEvent = event;
	}
}
