package com.wellebex.winner.business.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.config.ParamConfig;
import com.wellebex.common.network.RequestAPI;
import com.wellebex.common.utils.StringUtils;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.business.model.AdvertiseSlotModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdvertiseHelper {
	// 广告列表
	List<AdvertiseSlotModel> 			models;
	private List<AdvertiseSlotModel> 	productModes;
	private List<AdvertiseSlotModel> 	myStockMode;
	// 内置的广告资源
	private final int[]				SCENES = {R.drawable.scene1,R.drawable.scene2,R.drawable.scene3};
	// 内置的广告资源
	private final int[]				productImageId = { R.drawable.financial_product1,R.drawable.financial_product2,R.drawable.financial_product3 };
	// 自选股理财内置的广告资源
	private final int[]				myStockImageId = { R.drawable.my_stock_financial_product };
	
	// 创建单例
	private static AdvertiseHelper  instance;
	// 参数配置
	ParamConfig paramConfig;
	/**
	 * Maps each macs request id to the list holding the slot that waits for that file. Download
	 * threads add entries, and replies remove them.
	 */
	Map<Integer, List<AdvertiseSlotModel>> mListMap;
	private Context mContext;
	final Object lock = new Object();
	int downloadNum;
	int responseNum = 0;
	
	private AdvertiseHelper(Context context) {
		mContext     = context;
		paramConfig = HsConfiguration.getInstance().getParamConfig();
		//广告
		initAdv();
		//理财产品
		productModes  = new ArrayList<AdvertiseSlotModel>();
		initProduct(productModes, productImageId, "financial_products");
		//自选股理财产品
		myStockMode  = new ArrayList<AdvertiseSlotModel>();
		initProduct(myStockMode, myStockImageId, "my_stock_financial_products");
	}
	
	private void initAdv()	{
		List<String>	imageUrlList = new ArrayList<String>();
		String newsUrl = paramConfig.getConfig("advertisement");
		boolean newsUpdated = false;
		// 如果是needupdate
		if(newsUrl.startsWith("needupdate")){
			newsUpdated = true;
			newsUrl = newsUrl.substring("needupdate".length());
		}
		// For markers 1 and 2, adv[0] gives the style and adv[1], adv[2] are copied into all three
		// built-in scene slots, so "1,a,b" yields three style-1 slots.
		if(newsUrl.startsWith("1") || newsUrl.startsWith("2")){
			String[] adv = newsUrl.split(",");
			models = new ArrayList<AdvertiseSlotModel>(SCENES.length);
			for(int i=0; i<SCENES.length; i++)	{
				// 样式|URL|title
				int style = StringUtils.toInteger(adv[0], 1);
				models.add(new AdvertiseSlotModel(style, "", String.valueOf(SCENES[i]), adv[1], adv[2]));
			}
		}else if(newsUrl.startsWith("0")) {
			String[] adv = newsUrl.split(",");
			models = new ArrayList<AdvertiseSlotModel>(adv.length-1);
			for(int i=1; i<adv.length; i++)	{
				String[] splitStrs = adv[i].split("\\|");//样式|URL|Image|TTILE
				int style         = StringUtils.toInteger(splitStrs[0], 1);
				String filename   = splitStrs[1].replace("://", "_").replace(":", "_").replace("/", "_");
				boolean isFileExists = Tools.fileExists(filename);
				// A URL is queued when needupdate forces it or no cached file exists. An existing
				// cached file is used right away in both cases.
				if(newsUpdated || !isFileExists) {
					imageUrlList.add(splitStrs[1]);
				}
				String imagePath;
				if(isFileExists) {
					imagePath = Tools.compleSDPath(filename);
				}else {
					imagePath = String.valueOf(SCENES[(i-1)%SCENES.length]);
				}
				models.add(new AdvertiseSlotModel(style, filename, imagePath, splitStrs[2], splitStrs[3]));
			}
		}else {
			// Any other marker: every entry, the first included, is parsed. The link is rewritten
			// by AssembleurlUtils only after the cache name is taken from the raw URL.
			String[] adv = newsUrl.split(",");
			models = new ArrayList<AdvertiseSlotModel>(adv.length-1);
			int splitLength = 2;
			for(int i=0; i<adv.length; i++)	{
				// With two or fewer entries the method returns, leaving models empty and starting
				// no downloads.
				if(adv.length <= splitLength){
					return;
				}
				String[] splitStrs = adv[i].split("\\|");//样式|URL|SHOW_TYPE
				int style         = StringUtils.toInteger(splitStrs[0], 1);
				String filename   = splitStrs[1].replace("://", "_").replace(":", "_").replace("/", "_");
				boolean isFileExists = Tools.fileExists(filename);
				if(newsUpdated || !isFileExists) {
					imageUrlList.add(splitStrs[1]);
				}
				String imagePath;
				if(isFileExists) {
					imagePath = Tools.compleSDPath(filename);
				}else{
					imagePath = String.valueOf(SCENES[i%SCENES.length]);
				}
				splitStrs[1] = AssembleurlUtils.replaceUrl(mContext, splitStrs[1]);
				models.add(new AdvertiseSlotModel(style, filename, imagePath, splitStrs[1], splitStrs[2]));
			}
		}
		// 判断非空，下载图片
		if(imageUrlList.size() > 0) {
			// Only macs:// downloads answer on mHandler, so only they are counted.
			for(String url : imageUrlList) {
				if(url.startsWith("macs://")) downloadNum++;
			}
			mListMap = new ConcurrentHashMap<Integer, List<AdvertiseSlotModel>>();
			download(imageUrlList);
		}
	}

	private void initProduct(List<AdvertiseSlotModel> productModels, int[] productImages,  String configName) {
		List<String> productImageUrlList = new ArrayList<String>();
		String newsUrl = paramConfig.getConfig(configName);
		if(Tools.isEmpty(newsUrl)) {
			return;
		}
		boolean newsUpdated = false;
		// 如果是needupdate
		if(newsUrl.startsWith("needupdate")){
			newsUpdated = true;
			newsUrl = newsUrl.substring("needupdate".length());
		}
		// For marker 2, the whole first ';' segment is read as the style (default 2). Segments 1
		// and 2 fill every built-in image slot.
		if(newsUrl.startsWith("2")) {
			//样式|TITLE|COLOR
			String[] systemProducts = newsUrl.split(";");
			for(int i=0; i<productImages.length; i++)	{
				int style           = StringUtils.toInteger(systemProducts[0], 2);
				productModels.add(new AdvertiseSlotModel(style, "", String.valueOf(productImages[i]), systemProducts[1], systemProducts[2]));
			}
		}else if(newsUrl.startsWith("0")) {
			//样式|URL|Image|TTILE;
			String[] products = newsUrl.split(";");
			for(int i=1; i<products.length; i++) {
				String[] splitStrs = products[i].split("\\|");
				int style = StringUtils.toInteger(splitStrs[0], 1);
				String filename   = splitStrs[1].replace("://", "_").replace(":", "_").replace("/", "_");
				boolean isFileExists = Tools.fileExists(filename);
				if(newsUpdated || !isFileExists) {
					productImageUrlList.add(splitStrs[1]);
				}
				String imagePath;
				if(isFileExists) {
					imagePath = Tools.compleSDPath(filename);
				}else{
					imagePath = String.valueOf(productImages[(i-1)%productImages.length]);
				}
				productModels.add(new AdvertiseSlotModel(style, filename, imagePath, splitStrs[2], splitStrs[3]));
			}
		}else {
			//SYLE|URL|TITLE
			String[] myProduct = newsUrl.split(";");
			for(int i=0; i<myProduct.length; i++)	{
				String[] splitStrs = myProduct[i].split("\\|");
				int style         = StringUtils.toInteger(splitStrs[0], 2);
				String filename   = splitStrs[1].replace("://", "_").replace(":", "_").replace("/", "_");
				boolean isFileExists = Tools.fileExists(filename);
				if(newsUpdated || !isFileExists) {
					productImageUrlList.add(splitStrs[1]);
				}
				String imagePath;
				if(isFileExists) {
					imagePath = Tools.compleSDPath(filename);
				} else {
					imagePath = String.valueOf(productImages[i%productImages.length]);
				}
				splitStrs[1] = AssembleurlUtils.replaceUrl(mContext, splitStrs[1]);
				AdvertiseSlotModel model = new AdvertiseSlotModel(style, filename, imagePath, splitStrs[1], splitStrs[2]);
				productModels.add(model);
			}
		}
		// 判断非空，下载
		if(productImageUrlList.size() > 0) {
			for(String url : productImageUrlList) {
				if(url.startsWith("macs://")) downloadNum++;
			}
			if(mListMap == null) {
				mListMap = new ConcurrentHashMap<Integer, List<AdvertiseSlotModel>>();
			}

			// Each macs reply id is tied to this product list, so update searches only this list.
			new Thread(new Runnable(){
				@Override
				public void run() {
					for(String url : productImageUrlList) {
						try {
							if(url.startsWith("res://")) {
							}else if(url.startsWith("macs://")){
								int responseId = downProductMacs(url.substring(7), mHandler);
								mListMap.put(responseId, productModels);
							}else if(url.startsWith("http://")) {
							}
						}catch(Exception er) {
						}
					}
					productImageUrlList.clear();
				}
			}).start();
		}
	}
	
	/**
	 * The returned id is the eventId that the matching INetworkEvent carries back to mHandler.
	 */
	final int downProductMacs(String macsUrl, Handler handler)	{
		return RequestAPI.requestLoadTradeCoifg(macsUrl,handler);
	}
	
	/**
	 * Instance field initializers run before the constructor body, so this handler exists before
	 * initAdv starts threads. It binds to the looper of the thread that creates the helper.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				// Only a successful function-303 reply is written to a "macs_" file and matched to
				// its slot. Every reply, failed ones included, still counts toward completion
				// below.
				if(event.getReturnCode() == 0
						&& event.getFunctionId() == 303) {
					MacsFileDownPacket macs = new MacsFileDownPacket(event.getMessageBody());
					byte[] data = macs.getFileByteArray();
					String filename = "macs_"+macs.getFileName().replace("/", "_");
					try {
						File file = createNewFile(filename);
						FileOutputStream out=new FileOutputStream(file);
						try {
							out.write(data);
							out.flush();
						} finally {
							out.close();
						}
					}catch(Exception e){
					}
					// This sets only newImagePath, so the new image appears after updateImagePath
					// runs.
					update(filename, event.getEventId());
				}
				mListMap.remove(event.getEventId());
				synchronized(lock) {
					responseNum ++ ;
					// Completion requires every counted request to be answered and no id still
					// waiting. Removing "needupdate" then lets the next start reuse the cache.
					if(responseNum == downloadNum && mListMap.isEmpty()) {
						//更新图片路径
						String imageUrl =paramConfig.getConfig("advertisement");
						if(imageUrl.startsWith("needupdate")){
							paramConfig.setConfig("advertisement", imageUrl.substring("needupdate".length()));
						}
						String productMacs = paramConfig.getConfig("financial_products");
						if(productMacs.startsWith("needupdate")){
							paramConfig.setConfig("financial_products", productMacs.substring("needupdate".length()));
						}
						String myStockProductMacs = paramConfig.getConfig("my_stock_financial_products");
						if(myStockProductMacs.startsWith("needupdate")){
							paramConfig.setConfig("my_stock_financial_products", myStockProductMacs.substring("needupdate".length()));
						}
						updateImagePath();
					}
				}
			}
		}
	};

	/**
	 * Fetches the URLs one after another on a single thread. A failing URL is skipped silently and
	 * the rest still run.
	 */
	public void download(List<String> imageUrlList) {
		new Thread(new Runnable(){
			@Override
			public void run() {
				for(String url : imageUrlList) {
					try {
						if(url.startsWith("res://")) {
							downRes(url.substring(6));
						}else if(url.startsWith("macs://")){
							int responseId = downProductMacs(url.substring(7), mHandler);
							mListMap.put(responseId, models);
						}else if(url.startsWith("http://")) {
							downHttp(url);
						}
					}catch(Exception er) {
					}
				}
				imageUrlList.clear();
			}
		}).start();
	}
	
	/**
	 * Files go in the app's private files directory. An existing file is kept, and
	 * FileOutputStream truncates it when opened.
	 */
	final File createNewFile(String filename) throws IOException	{
		File file=mContext.getFileStreamPath(filename);
		file.createNewFile();
		return file;
	}
	
	final void downRes(String resUrl) throws IOException	{		
		String filename = "res_"+resUrl.replace("/", "_");
		File file = createNewFile(filename);
		InputStream input = mContext.getAssets().open(resUrl);
		FileOutputStream out=new FileOutputStream(file);
		save(input, out);
		input.close();
		out.flush();
		out.close();
		update(filename);
	}
	/**
	 * Copies in 1 KB blocks. If read reports zero bytes, a single-byte read decides whether the
	 * stream has ended.
	 */
	private void save(InputStream input, FileOutputStream out) throws IOException {
		byte buf[]=new byte[1024];
		int len;
		while((len=input.read(buf))!=-1)	{
			if(len != 0) {
				out.write(buf, 0, len);
			}else{
				int data = input.read();
				if(data < 0)
					break;
				out.write(data);
			}
		}
	}
	/**
	 * Any status other than 200 leaves the slot's current image without an error.
	 */
	final void downHttp(String imageUrl) throws IOException	{
		URL url=new URL(imageUrl);
		HttpURLConnection conn=(HttpURLConnection)url.openConnection();
		conn.connect();
		if(conn.getResponseCode() ==200)	{
			InputStream input=conn.getInputStream();
			
			String filename=imageUrl.replace("://", "_").replace(":", "_").replace("/", "_");
			File file=createNewFile(filename);
			FileOutputStream out=new FileOutputStream(file);
			try {
				save(input, out);
				out.flush();
			} finally {
				input.close();
				out.close();
			}
			update(filename);
					
		}
	}
	
	// 所有的下载执行完毕后,需要按照最新的状态来更新图片路径
	public void updateImagePath() {
		// Applies each pending newImagePath in all three lists and clears it. Slots without a
		// successful reply keep their earlier image.
		for(int i=0; i<models.size(); i++){
			AdvertiseSlotModel model = models.get(i);
			if(model.getNewImagePath() != null) {
				model.setImagePath(model.getNewImagePath());
				model.setNewImagePath(null);
			}
		}

		for(int i=0; i<productModes.size(); i++) {
			AdvertiseSlotModel model = productModes.get(i);
			if(model.getNewImagePath() != null) {
				model.setImagePath(model.getNewImagePath());
				model.setNewImagePath(null);
			}
		}

		for(int i=0; i<myStockMode.size(); i++) {
			AdvertiseSlotModel model = myStockMode.get(i);
			if(model.getNewImagePath() != null) {
				model.setImagePath(model.getNewImagePath());
				model.setNewImagePath(null);
			}
		}
	}

	// 更新URL对应的图片
	public void update(String filename, int eventID) {
		// Removing the id means each reply is applied once, and only the first slot whose name
		// matches is changed.
		List<AdvertiseSlotModel> list = mListMap.remove(eventID);
		if(list != null){
			Iterator<AdvertiseSlotModel> it = list.iterator();
			AdvertiseSlotModel model = null;
			while(it.hasNext()) {
				model = it.next();
				if(model.getFileName().equals(filename)) {
					if(Tools.fileExists(filename)) {
						model.setNewImagePath(Tools.compleSDPath(filename));
					}
					break;
				}
			}
		}
	}

	/**
	 * Searches only the advertisement list and sets imagePath at once, skipping the pending step.
	 */
	public void update(String filename) {
		Iterator<AdvertiseSlotModel> it = models.iterator();
		AdvertiseSlotModel model = null;
		while(it.hasNext()) {
			model = it.next();
			if(model.getFileName().equals(filename)) {
				if(Tools.fileExists(filename)) {
					model.setImagePath(Tools.compleSDPath(filename));
				}
				break;
			}
		}
	}

	/********************************************************************************************************************************
	 * 属性 获取方法
	 */
	public List<AdvertiseSlotModel> getAdvertises() {
		return models;
	}
	
	public List<AdvertiseSlotModel> getProductModes() {
		return productModes;
	}
	
	public List<AdvertiseSlotModel> getMyStockMode() {
		return myStockMode;
	}
	
	/**
	 * The context passed on the first call is kept for file and asset access, and later contexts
	 * are ignored.
	 */
	public static AdvertiseHelper getInstance(Context context) {
		if(instance == null) {
			synchronized(AdvertiseHelper.class){
				if(instance == null){
					instance = new AdvertiseHelper(context);
				}
			}
		}
		return instance;
	}
}
