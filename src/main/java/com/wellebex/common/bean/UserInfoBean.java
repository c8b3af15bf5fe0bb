package com.wellebex.common.bean;

/**
 * Reply and request bodies of the user center's JSON interface, read and written with Gson.
 * Field names are the JSON keys.
 */
public class UserInfoBean {

	/** Plain result: "0" means success. */
	public static class Result {
		public String result;
	}

	/** Error reply. */
	public static class Error {
		public String error_no;
		public String error_info;
	}

	/** Login reply: the client id and token to keep for later calls. */
	public static class ClientId {
		public String client_id;
		public String access_token;
		public String login_time;
	}

	/** Extra user information. */
	public static class UserExInfo {
		public String mobile_tel;
	}

	/** Request from a web page to open a native page or action. */
	public static class H5forwardNative {
		public String type;
		public String pageID;
		public String target;
		public String title;
		public String url;
	}
}
