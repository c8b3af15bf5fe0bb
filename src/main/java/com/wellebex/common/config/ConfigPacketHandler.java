/*
 * Turns network events delivered as Handler messages into configuration updates on the shared
 * ParamConfig. Function ids 300 and 204 go to ParamConfig.receiveData. Id 303 carries a downloaded
 * file: it is saved as the splash image when its event id matches the one ParamConfig recorded, or
 * else matched by name against file names stored in DBUtils to refresh trade, quote or service
 * config or to unpack a data archive. Id 5006 only logs the market count.
 */
package com.wellebex.common.config;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.common.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Built with the no-argument Handler constructor, so messages run on the looper of the thread that
 * creates it.
 */
class ConfigPacketHandler extends Handler {
	final ParamConfig paramConfig;

	ConfigPacketHandler(ParamConfig paramConfig) {
		this.paramConfig = paramConfig;
	}

	@Override
	public void handleMessage(Message msg) {
		// Payloads that are null or not INetworkEvent are ignored.
		if (msg.obj == null) {
			return;
		}
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			// This check is separate from the chain below, so a 5006 event is only logged.
			if (networkEvent.getFunctionId() == 5006) {

				QuoteSimpleInitPacket quoteSimpleInitPacket = new QuoteSimpleInitPacket(
						networkEvent.getMessageBody());
				String size = "" + quoteSimpleInitPacket.getSecuMarketList().size();
				LogUtils.i("初始化 市场数量", size);
			}

			if (networkEvent.getFunctionId() == 300 || 204 == networkEvent.getFunctionId()) {
				paramConfig.receiveData(networkEvent);
			} else if (networkEvent.getFunctionId() == 303) {
				MacsFileDownPacket macsFileDownPacket = new MacsFileDownPacket(
						networkEvent.getMessageBody());
				// DBUtils holds the stored file names that the downloaded file's name is compared
				// against.
				DBUtils dbUtils = DBUtils.getInstance(paramConfig.context);
				// 获取启动图片
				if (paramConfig.splashImageEventId != 0
						&& paramConfig.splashImageEventId == networkEvent.getEventId()
						&& networkEvent.getReturnCode() == 0) {
					macsFileDownPacket.getFileContent();
					// The splash record is removed before the new image bytes are written.
					dbUtils.deleteData("splash_image_file");
					byte[] data = macsFileDownPacket.getFileByteArray();
					FileOutputStream out = null;
					try {
						// The file sits in the app's private files directory and is truncated and
						// rewritten on each download.
						File file = HsConfiguration.getInstance().getContext().getFileStreamPath("hs_splash_image.png");
						file.createNewFile();
						out = new FileOutputStream(file);
						out.write(data);
						out.flush();
						out.close();
					} catch (Exception e) {
						LogUtils.e("HSEXCEPTION", e.getMessage());
					} finally {
						// A second close runs here in case write or flush threw before the close
						// in the try block.
						if (out != null) {
							try {
								out.close();
							} catch (Exception e) {
								LogUtils.e("HSEXCEPTION", e.getMessage());
							}
						}
					}
				} else {
					// 获取 业务功能配置
					if (macsFileDownPacket.getFileName().equals(
							dbUtils.getContent("url_trade_function_config"))) {
						// Branches are tried in order and the first matching stored name wins;
						// here the stored config is replaced only when the content is non-empty.
						String content = macsFileDownPacket.getFileContent();
						if (!Tools.isEmpty(content)) {
							dbUtils.deleteData("url_trade_function_config");
							paramConfig.updateData(dbUtils, "trade_config_str", content,
									"");
							// The cached trade config is cleared before initTradeSysConfig runs
							// again.
							HsConfiguration.getInstance().tradeSysConfig = null;
							HsConfiguration.getInstance().initTradeSysConfig();
						}
					} else if (macsFileDownPacket.getFileName().equals(
							dbUtils.getContent("url_quote_moreitem_config"))) {
						// Unlike the trade branch there is no emptiness check, but
						// QuoteMoreCofig.initData falls back to its bundled resource when the
						// stored string is empty.
						String content = macsFileDownPacket.getFileContent();
						dbUtils.deleteData("url_quote_moreitem_config");
						paramConfig.updateData(dbUtils, "quote_config_str",
								content, "");
						HsConfiguration.getInstance().initQuoteCofig();
					} else if (macsFileDownPacket.getFileName().equals(
							dbUtils.getContent("url_client_info_config"))) {
						String content = macsFileDownPacket.getFileContent();
						dbUtils.deleteData("url_client_info_config");
						paramConfig.updateData(dbUtils, "url_service_str", content,
								"");
						HsConfiguration.getInstance().initServiceConfig();
					} else if (macsFileDownPacket.getFileName().equals(
							dbUtils.getContent("url_special_data_file"))) {
						// The raw archive bytes come from the vc_file_content field, are written
						// to specialData.zip and are then unzipped into specialData.
						byte[] fileContentByte = macsFileDownPacket.getDataset().getByteArray("vc_file_content");
						String path = paramConfig.context.getFilesDir().getPath();
						String dirPath = path + "/specialData";
						String filePath = path + "/specialData.zip";
						ZipUtil.getInstance().copyDataToSD(fileContentByte, filePath, path);
						ZipUtil.getInstance().unZip(filePath, dirPath);
						// The stored name is deleted only after the unzip has run.
						dbUtils.deleteData("url_special_data_file");
					}
				}
			}
		}
	}

}
