/*
 * Loads the advertisement images for the trade and margin home slots from a JSON config entry. It
 * downloads the images that are missing or flagged for update through MACS file requests, then
 * swaps in the new files once every response has arrived. The constructor parses the config only
 * when platform_data_fetch_type is 2. Each request's event id is registered in mListMap against
 * the shared model list. mHandler saves each file to app-private storage, stages its path on the
 * matching model and counts responses under lock; when the count reaches downloadNum and mListMap
 * is empty, the staged paths are promoted and the callbacks are told to refresh.
 */
package com.wellebex.winner.trade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.json.JSONArray;
import com.wellebex.common.json.JSONException;
import com.wellebex.common.json.JSONObject;
import com.wellebex.common.model.TradeType;
import com.wellebex.common.utils.DeviceUuidFactory;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.picture.AdvertiseModel;
import com.wellebex.winner.trade.R;
import com.wellebex.winner.trade.factory.TradeRequestAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 交易广告图帮助类
 */
public class TradeAdvertiseHelper {
    /**
     * 交易的广告图（内置图片）*
     */
    private final int[] tradeImageId = {
            R.drawable.stock_advertisement,
    };

	/**静态单例*/
    private static TradeAdvertiseHelper instance;
    /**交易广告位模型集合*/
	private List<AdvertiseModel> tradeAdvertisementMode ;
    /**两融广告位模型集合*/
	private List<AdvertiseModel> marginAdvertisementMode;

    private ParamConfig paramConfig;
    /**
     * Guards responseNum and the completion check that reads it.
     */
    private Object lock = new Object();
    /**
     * 已经下载完成的图片的数量 
     */
    private AtomicInteger downloadSuccNum = new AtomicInteger(0);

	/**
	 * Downloaded files are written to and read from this context's private files directory through
	 * getFileStreamPath.
	 */
	private Context mContext;
    /**广告位图片需要更新的下载任务*/
    private Map<Integer,List<AdvertiseModel>>  mListMap;
    /**广告位图片全部下载完毕后, 需要刷新界面*/
    private List<Callback> callbacks;

    /**交易广告位图片下载任务总数*/
    private int downloadNum;
    /**交易广告位图片下载任务响应数*/
    private int responseNum =0;
    
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the singleton; responses arrive as INetworkEvent objects in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages without a network event are ignored and do not count as responses.
            if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
                return;
            }
            INetworkEvent event = (INetworkEvent) msg.obj;
            // A non-zero return code is a failed response: it is still removed from mListMap and
            // counted, but downloadSuccNum is not raised.
            if (event.getReturnCode() != 0) {
                LogUtils.i("--------->download failed trade_home" + event.getErrorInfo());
            } else {
                int functionID = event.getFunctionId();
                // Only function 303 carries file data; other successful function ids are counted
                // but save nothing.
                if (functionID == 303) {
                    MacsFileDownPacket packet = new MacsFileDownPacket(event.getMessageBody());
                    byte[] data = packet.getFileByteArray();
                    String fileName = "macs_" + packet.getFileName().replace("/", "_");
                    try {
                        // A write failure is only logged; update then stages a path only if
                        // Tools.fileExists reports the file.
                        File file = createNewFile(fileName);
                        FileOutputStream fs = new FileOutputStream(file);
                        try {
                            fs.write(data);
                            fs.flush();
                        } finally {
                            fs.close();
                        }
                    } catch (Exception ex) {
                        LogUtils.i("AdvertiseHelper","save macs file failed " + ex);
                    }
                    update(fileName, event.getEventId());
                    downloadSuccNum.getAndIncrement();
                }
            }
            // On success update has already removed this id; this removal covers failed and
            // non-303 responses so that mListMap can drain to empty.
            mListMap.remove(event.getEventId());
            synchronized (lock) {
                responseNum ++;
                LogUtils.i("--------->responseNum   "+responseNum +" num----->"+downloadNum+"  eventId  "+event.getEventId());
                // Every sent request has answered and no event id is pending. Example: three
                // requests, two succeed and one fails, so responseNum 3 equals downloadNum 3 and
                // downloadSuccNum is 2, which takes the partial branch.
                if (responseNum == downloadNum && mListMap.isEmpty()) {
                    if (downloadNum > 0 && downloadSuccNum.get() == downloadNum) {
                        // Only a fully successful round drops needupdate from the stored config,
                        // so the next parse stops forcing every entry to download; after a partial
                        // round the flag stays.
                        String trade_home = paramConfig.getConfig("trade_home_advertisement_product");
                        try {
                            JSONObject root = new JSONObject(trade_home);
                            root.remove("needupdate");
                            paramConfig.setConfig("trade_home_advertisement_product", root.toString());
                            /*文件缓存添加完毕, 并且在{@link mListMap}中删除完毕, 将更新结果同步到内存*/
                            updateImages();
                            // Callbacks run only after the staged paths are promoted, so
                            // refreshImages sees the new paths.
                            if (callbacks!=null){
                                for(TradeAdvertiseHelper.Callback callback: callbacks){
                                    callback.refreshImages();
                                }
                            }
                        } catch (JSONException e) {
                            LogUtils.e(//
                                    "HSEXCEPTION",//
                                    e.getMessage());
                        }
                    } else if (downloadSuccNum.get() > 0) {
                        /*文件缓存添加完毕, 并且在{@link mListMap}中删除完毕, 将更新结果同步到内存*/
                        updateImages();
                        if (callbacks!=null){
                            for(TradeAdvertiseHelper.Callback callback: callbacks){
                                callback.refreshImages();
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * refreshImages runs on the handler's thread after a round with at least one successful
     * download.
     */
    public interface Callback {
        /**该回调用于通知界面更新广告图*/
        public void refreshImages();
    }

    /**
     * The list is created on first use; a callback added twice is notified twice.
     */
    public void addCallback(Callback callback) {
        if (callbacks==null){
            callbacks = new ArrayList<Callback>();
        }
        callbacks.add(callback);
    }
    /**
     * Returns false when no callback was ever added or this one is not registered.
     */
    public boolean removeCallback(Callback callback){
        return callbacks != null && callbacks.remove(callback);
    }

    private TradeAdvertiseHelper() {
        paramConfig = HsConfiguration.getInstance().getParamConfig();
        mContext = HsConfiguration.getInstance().getContext();
        tradeAdvertisementMode = new ArrayList<AdvertiseModel>();
        marginAdvertisementMode = new ArrayList<AdvertiseModel>();
        // 判断广告位数据来源, 决定是否更新缓存中的广告图
        if (HsConfiguration.getInstance().getParamConfig().getConfigInt("platform_data_fetch_type") == 2) {
            // With any other fetch type both lists stay empty and no request is sent.
            this.initProduct("trade_home_advertisement_product");
        }
    }


    /**解析有下载任务的广告位{@link jsonListTemp}, 创建广告位模型, 将广告模型交由
	 * 广告位管理模块{@link mListMap}管理, 下载完毕后再将更新结果同步到内存(内存模型属于广告位模块)*/
	private void initProduct(String productName) {
        List<String> jsonListTemp = new ArrayList<String>();//需要更新的下载任务url集合

	    List<AdvertiseModel> totalModelList = new ArrayList<AdvertiseModel>();//广告位模型总集合
		// An empty config string leaves both lists empty and sends nothing.
		String fundAdverJsonstr = HsConfiguration.getInstance().getParamConfig().getConfig(productName);
		if (!TextUtils.isEmpty(fundAdverJsonstr)) {
			//外部产品配置
			try {
				// A missing slot key sets that list to null, which its getter then returns;
				// needupdate counts as set whenever the key is present and not JSON null.
				JSONObject jsonRoot = new JSONObject(fundAdverJsonstr);
				
				/** 交易广告位解析 */
				if(jsonRoot.isNull(TradeType.getTradeTypeName(1)))
					this.tradeAdvertisementMode = null;
				else {
					JSONArray jsonArray = (JSONArray) jsonRoot.get(TradeType.getTradeTypeName(1));//取出所有广告位
					// Both slots append to jsonListTemp and totalModelList, so one list of models
					// serves every request in update.
					this.fetchAdvertisement(jsonArray, !jsonRoot.isNull("needupdate"), jsonListTemp, this.tradeAdvertisementMode);//从广告位根节点遍历
					totalModelList.addAll(this.tradeAdvertisementMode);
				}
				
				/** 两融广告位解析 */
				if(jsonRoot.isNull(TradeType.getTradeTypeName(3)))
					this.marginAdvertisementMode = null;
				else {
					JSONArray jsonArray = (JSONArray) jsonRoot.get(TradeType.getTradeTypeName(3));
					this.fetchAdvertisement(jsonArray, jsonRoot.isNull("needupdate") ? false : true, jsonListTemp, this.marginAdvertisementMode);
					totalModelList.addAll(this.marginAdvertisementMode);
				}

			} catch (JSONException e) {
                // A parse error keeps the models added before it, and the URLs collected so far
                // are still requested.
                LogUtils.e(//
                        "HSEXCEPTION",//
                        e.getMessage());
			}
			//下载需要更新的广告图
            if (jsonListTemp.size() > 0) {
                // Every request actually sent is counted here, and the handler compares its response
                // count against this number.
                downloadNum = 0;
                // Keyed by the event id that each request returns; every key maps to the same
                // totalModelList.
                if (mListMap == null) {
                    mListMap = new ConcurrentHashMap<Integer, List<AdvertiseModel>>();
                }
                for (String url : jsonListTemp) {
                    try {
                        if (url.startsWith("macs://")) {
                            mListMap.put(downProductMacs(url.substring(7), mHandler), totalModelList);
                            // Counted only after the request call returns, so a request that
                            // throws is not waited for.
                            downloadNum++;
                        }
                    } catch (Exception e) {
                        LogUtils.i("AdvertiseHelper",url + " download falied\n " + e);
                    }
                }
                jsonListTemp.clear();
            }

		}
	}

	/**
	 * 解析广告数组成广告模型, 将其中有网络访问链接的广告图加入下载任务集合中
	 * 
	 * @param jsonArray : 欲解析的广告总数组
	 * @param advertiseModes : 广告位模型
	 * @param jsonListTemp : 所有需要下载网络资源的广告图
	 * 
	 */
	private void fetchAdvertisement(JSONArray jsonArray, boolean isForUpdate, List<String> jsonListTemp,
			List<AdvertiseModel> advertiseModes) {
        try {

            // Each entry is an array: element 0 is the image URL, and elements 1 and 2 pass
            // unchanged into AdvertiseModel.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonTemp = jsonArray.getJSONArray(i);
                String fileName = jsonTemp.getString(0).replace("://", "_").replace(":", "_").replace("/", "_");
                boolean fileExist = Tools.fileExists(fileName);
                //文件不存在或者更新标志位设置为true 都需要新下载
                if (isForUpdate || !fileExist) {
                    jsonListTemp.add(jsonTemp.getString(0));
                }
                // Without a cached file, the path is a built-in drawable id as a string; with the
                // one-entry array, (i - 1) % 1 is 0 for every i, and -1 % 1 is 0 at i = 0.
                String imagePath = fileExist ? Tools.compleSDPath(fileName) : String.valueOf(tradeImageId[(i - 1) % tradeImageId.length]);
                AdvertiseModel advertiseModel = new AdvertiseModel(1,//
                        fileName,//
                        imagePath,//
                        jsonTemp.getString(1),//
                        jsonTemp.getString(2));
                advertiseModes.add(advertiseModel);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop; models and URLs added before it are kept.
            LogUtils.e(//
                    "HSEXCEPTION",//
                    e.getMessage());
        }
	}

	/**
	 * The returned id keys mListMap, and the handler looks it up by event.getEventId().
	 */
	private int downProductMacs(String url, Handler h) {
		return TradeRequestAPI.requestLoadTradeCoifg(url, h);
	}

    /**
     * Fills {app_type} with "android" and {openid} with the device UUID; a null url is returned as
     * null.
     */
    public static String replaceUrl(Context context,String url) {
        if (url != null) {
            url = url.replace("{app_type}", "android");
            DeviceUuidFactory factory = DeviceUuidFactory.getInstance(context);
            url = url.replace("{openid}", factory.getDeviceUuid());
        }
        return url;
    }

	/**
	 * Returns null when the named private file is absent.
	 */
	private Bitmap getImage(String url) {
		File file = mContext.getFileStreamPath(url);
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} else {
			return null;
		}
	}

	/**
	 * createNewFile does nothing if the file exists; the caller's FileOutputStream then truncates
	 * it, so a re-download replaces the old image.
	 */
	private File createNewFile(String name) throws IOException {
		File tofile = mContext.getFileStreamPath(name);
		tofile.createNewFile();
		return tofile;
	}

	/**
	 * Copies the stream until it ends; a zero-length read falls back to a single-byte read, which
	 * either ends the loop at -1 or writes that byte.
	 */
	private void save(InputStream bis, FileOutputStream fos) throws IOException {
		byte[] buffer = new byte[1024];
		int i;
		while ((i = bis.read(buffer)) != -1) {
			if (i != 0) {
				fos.write(buffer, 0, i);
			} else {
				i = bis.read();
				if (i < 0) {
					break;
				} else {
					fos.write(i);
				}
			}
		}
	}

    /**交易广告图下载完成, 将广告模型中下载路径复位为最新的路径*/
    private void updateImages() {
        // Promotes each staged imagePathTemp into imagePath; models whose download failed keep
        // their old path.
        if (this.tradeAdvertisementMode != null) {
            for (AdvertiseModel advertiseModel : this.tradeAdvertisementMode) {
                if (advertiseModel.getImagePathTemp() != null) {
                    advertiseModel.setImagePath(advertiseModel.getImagePathTemp());
                    advertiseModel.setImagePathTemp(null);
                }
            }
        }
        if (this.marginAdvertisementMode != null) {
            for (AdvertiseModel advertiseModel : this.marginAdvertisementMode) {
                if (advertiseModel.getImagePathTemp() != null) {
                    advertiseModel.setImagePath(advertiseModel.getImagePathTemp());
                    advertiseModel.setImagePathTemp(null);
                }
            }
        }
    }

    /**一个下载任务完成, 记录对应广告模型的新图片路径*/
    private void update(String fileName, int eventId) {
        // The removal means a repeated response for the same event id stages nothing.
        List<AdvertiseModel> modelList = mListMap.remove(eventId);
        if (modelList == null) {
            return;
        }
        // The search stops at the first model whose fileName matches.
        for (AdvertiseModel model : modelList) {
            if (model.getFileName().equals(fileName)) {
                if (Tools.fileExists(fileName)) {
                    // The path is only staged, so the visible lists change together in
                    // updateImages.
                    model.setImagePathTemp(Tools.compleSDPath(fileName));
                }
                break;
            }
        }
    }

    /**
     * Returns null when the margin slot key is absent from the config.
     */
    public List<AdvertiseModel> getMarginAdvertisementMode(){
        return this.marginAdvertisementMode;
    }

    public List<AdvertiseModel> getTradeAdvertisementMode() {
		return this.tradeAdvertisementMode;
	}

	/**
	 * Creates the single instance on the first call, with double-checked locking on the class.
	 */
	public static TradeAdvertiseHelper getInstance() {
        if (instance == null) {
            synchronized(TradeAdvertiseHelper.class) {
                if (instance == null) {
                    instance = new TradeAdvertiseHelper();
                }
            }
        }
        return instance;
    }

}
