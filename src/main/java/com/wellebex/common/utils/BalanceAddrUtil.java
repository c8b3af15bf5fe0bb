/*
 * Turns a balance-address response into lists of TCP quote and SSL trade addresses. It stores them
 * in the runtime configuration as comma-joined ip:port strings under site_tcp_list and
 * site_ssl_list. When either string ends up empty, both keys get the built-in defaults instead and
 * saveTcpAddrs returns false. getSslSite later builds one connection address, carrying SSL key and
 * license bytes, from a chosen entry of the SSL list, and one lazily created instance holds the
 * lists.
 */
package com.wellebex.common.utils;

import com.wellebex.armo.sdk.common.busi.macs.MacsBalanceAddressPacket;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.RuntimeConfig;
import com.wellebex.common.model.BalanceAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tcp平衡服务地址
 */
public class BalanceAddrUtil {

	public static final String defaultQuoteAddr = "203.0.113.10:7002:示例行情";
	public static final String defaultTradeAddr = "203.0.113.10:7004:示例交易";

	private static BalanceAddrUtil balanceAddr = null;

	/**
	 * ssl网络地址
	 */
	private static NetworkAddr sslNetworkAddr = null;

	/**
	 * Static; each successful getSslSite call replaces its contents with the selected entry.
	 */
	private static List<NetworkAddr> mSslAddrs = new ArrayList<NetworkAddr>();

	/**
	 * Both lists are cleared at the start of each saveTcpAddrs call.
	 */
	public List<BalanceAddress> addressTcpList = new ArrayList<BalanceAddress>();

	public List<BalanceAddress> addressSslList = new ArrayList<BalanceAddress>();

	public static BalanceAddrUtil getInstance() {
		if (balanceAddr == null) {
			balanceAddr = new BalanceAddrUtil();
		}
		return balanceAddr;
	}

	/**
	 * 保存地址信息到配置文件
	 * 
	 * @param responseData
	 */
	public boolean saveTcpAddrs(byte[] responseData) {
		boolean btcp = true;
		RuntimeConfig runtimeConfig = HsConfiguration.getInstance()
				.getRuntimeConfig();
		String quote = "";
		String trade = "";
		addressTcpList.clear();
		addressSslList.clear();

		MacsBalanceAddressPacket balanceAddressPacket = new MacsBalanceAddressPacket(
				responseData);
		IDataset iDataset = balanceAddressPacket.getDataset();
		iDataset.beforeFirst();
		iDataset.setIndex(0);

		String sTcpAddr = balanceAddressPacket.getMacsTcp();
		String sSslTradeAddr = balanceAddressPacket.getMacsSslTrade();

		// The packet's current row is read before the loop. Its quote and trade fields are each
		// one JSON object with ip, port and is_connected. A parse failure is only logged, and
		// whichever string had not yet been set stays empty.
		try {
			JSONObject jsonQuote = new JSONObject(sTcpAddr);

			// For example, ip h1 and port 80 give "h1:80".
			quote = jsonQuote.getString("ip") + ":" + jsonQuote.getInt("port");
			if (quote != null) {
				addressTcpList.add(new BalanceAddress(
						jsonQuote.getString("ip"),
						jsonQuote.getInt("port"), jsonQuote
								.getBoolean("is_connected")));
			}

			JSONObject jsonTrade = new JSONObject(sSslTradeAddr);
			trade = jsonTrade.getString("ip") + ":" + jsonTrade.getInt("port");
			if (trade != null) {
				addressSslList.add(new BalanceAddress(
						jsonTrade.getString("ip"),
						jsonTrade.getInt("port"), jsonTrade
								.getBoolean("is_connected")));
			}

		} catch (JSONException e) {
			LogUtils.e("HSEXCEPTION", e.getMessage());
		}

		// Each further row appends to both the lists and the strings; a second row h2:81 turns
		// "h1:80" into "h1:80,h2:81". Quote and trade share one try, so a bad trade object still
		// keeps that row's quote entry, and the two lists can then differ in length.
		while (iDataset.hasNext()) {
			iDataset.next();
			String tempQuote = "";
			String tempTrade = "";
			tempQuote = balanceAddressPacket.getMacsTcp();
			tempTrade = balanceAddressPacket.getMacsSslTrade();
			try {
				JSONObject jsonQuote = new JSONObject(tempQuote);
				String sIp = jsonQuote.getString("ip");
				boolean bReconnect = jsonQuote.getBoolean("is_connected");
				int port = jsonQuote.getInt("port");
				addressTcpList.add(new BalanceAddress(sIp, port, bReconnect));
				// If the first row failed, quote is empty and no leading comma is added.
				quote += (quote.length() == 0 ? "" : ",") + sIp + ":" + port;

				JSONObject jsonTrade = new JSONObject(tempTrade);
				String tradeIp = jsonTrade.getString("ip");
				boolean tradeReconnect = jsonTrade.getBoolean("is_connected");
				int tradePort = jsonTrade.getInt("port");
				addressSslList.add(new BalanceAddress(tradeIp, tradePort, tradeReconnect));
				trade += (trade.length() == 0 ? "" : ",") + tradeIp + ":" + tradePort;

			} catch (JSONException e) {
				LogUtils.e("HSEXCEPTION", e.getMessage());
			}

		}

		// Both strings must be non-empty to be saved. If either is empty, both config keys get the
		// defaults even when the other string was valid, and the parsed lists are left as they
		// are.
		if (quote == null || "".equals(quote)|| 
				trade.trim() == null || "".equals(trade)) {
			btcp = false;
			runtimeConfig.setConfig("site_tcp_list", defaultQuoteAddr);
			runtimeConfig.setConfig("site_ssl_list", defaultTradeAddr);

			LogUtils.e("Tag-----",
					"tcp="
							+ HsConfiguration
							.getInstance()
							.getRuntimeConfig()
							.getConfig("site_tcp_list")
							+ ",ssl="
							+ HsConfiguration.getInstance()
							.getRuntimeConfig()
							.getConfig("site_ssl_list"));
		} else {
			btcp = true;
			runtimeConfig.setConfig("site_tcp_list", quote.trim());
			runtimeConfig.setConfig("site_ssl_list", trade.trim());

			LogUtils.e("Tag-----",
					"tcp="
							+ HsConfiguration
									.getInstance()
									.getRuntimeConfig()
									.getConfig("site_tcp_list")
							+ ",ssl="
							+ HsConfiguration.getInstance()
									.getRuntimeConfig()
									.getConfig("site_ssl_list"));
		}
		return btcp;
	}

	public List<BalanceAddress> getAddressTcpList() {
		return addressTcpList;
	}

	public void setAddressTcpList(List<BalanceAddress> addressTcpList) {
		this.addressTcpList = addressTcpList;
	}

	public List<BalanceAddress> getAddressSslList() {
		return addressSslList;
	}

	public void setAddressSslList(List<BalanceAddress> addressSslList) {
		this.addressSslList = addressSslList;
	}

	public List<NetworkAddr> getSslSite(int changeSitePos) {

		// changeSitePos selects the SSL entry. A null list, or an index at or past the list size,
		// returns null.
		if (addressSslList != null && addressSslList.size() > changeSitePos) {
			String ip = addressSslList.get(changeSitePos).getIp() + ":"
					+ addressSslList.get(changeSitePos).getPort();
			sslNetworkAddr = new NetworkAddr(ip, true);
			sslNetworkAddr.setConnectTimeOut(5000);
			sslNetworkAddr.setKeyBytes(Tools.getSSLBytes());
			sslNetworkAddr.setSSLPWD("YOUR_SSL_PASSWORD");
			// 设置商用许可信息
			sslNetworkAddr.setLicenseBytes(Tools.getLicenseBytes());
			// The shared list is emptied first, so it holds only this one address, and any
			// reference returned by an earlier call sees the change.
			mSslAddrs.clear();
			mSslAddrs.add(sslNetworkAddr);
			// Returns the shared static list, holding only the selected address.
			return mSslAddrs;
		} else {
			return null;
		}
	}

}
