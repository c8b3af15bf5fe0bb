/*
 * Keeps the user list in app-private storage, encrypted with a DES file coder whose 8-character
 * key is generated once and stored in a private preferences file, together with a flag saying the
 * data file is encrypted. One shared instance is used, and setContext must be called before any
 * file work because every path comes from that context. Loading decrypts the encrypted file when
 * the flag is set. Otherwise it reads the older plain serialized file, deletes it, and re-encrypts
 * its content. In both cases the result goes to UserModel. Saving encrypts on a background task,
 * and clear wipes the preferences, makes a new key and deletes the encrypted file.
 */
package com.bridelia.stockscontest.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

import com.bridelia.stockscontest.base.MyApplication;
import com.bridelia.stockscontest.data.user.UserModel;
import com.bridelia.stockscontest.data.user.UserVO;
import com.bridelia.utils.DESFileCoder;
import com.bridelia.utils.RandomString;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

public class UserMemoryUtil {
	
	private final static String USER_FILE_PATH = "userlogin.txt";
	
	private final static String USER_ENCRYPT_FILE_PATH = "userlogin.data";
	
	private static String USER_ENCRYPT_SETTING = "USER_ENCRYPT_SETTING";
	
	private static String IS_USER_INFO_ENCRYPT = "IS_USER_INFO_ENCRYPT";
	private static String ENCRYPT_SEED_PATH = "ENCRYPT_SEED_PATH";
	
	private static UserMemoryUtil instance = null;
	
	private Context context;
	
	private DESFileCoder desCoder = null;
	
	/**
	 * Dereferences context, so setContext must have been called first.
	 */
	private String getEncryptUserFilePath(){
		return context.getFilesDir().getPath().toString() + "/" + USER_ENCRYPT_FILE_PATH;
	}
	
	/**
	 * Reusing the stored seed across restarts keeps an already encrypted file readable; a new seed
	 * is made only when none is stored yet.
	 */
	private UserMemoryUtil(){
		//获取秘钥
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(USER_ENCRYPT_SETTING,
				Context.MODE_PRIVATE);
		String seedName = settings.getString(ENCRYPT_SEED_PATH, "");
		if("".equals(seedName)){
			//尚未生成秘钥，则生成8位秘钥
			seedName = new RandomString().getRandomString(8,"ilus");
			Editor editor = settings.edit();
			editor.putString(ENCRYPT_SEED_PATH, seedName);
			editor.commit();
		}
		this.setEncryptKey(seedName);
	}
	
	/**
	 * If the coder constructor throws, the error is only logged and desCoder keeps its previous
	 * value, which is null on the first call.
	 */
	public void setEncryptKey(String encryptKey){
		try {
			desCoder = new DESFileCoder(encryptKey);
		} catch (Exception e) {
			LogUtil.e(this.getClass().toString(), e.getMessage(), e);
		}
	}
	
	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static UserMemoryUtil getInstance(){
		if(instance==null){
			instance = new UserMemoryUtil();
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Returns at once; the list is handed to the task as its only parameter and written on a
	 * background thread.
	 */
	public void save(List<UserVO> myUser){
		SaveTask task = new SaveTask();
		task.execute(myUser);
	}
	
	/**
	 * 用户数据文件是否已加密
	 */
	private boolean isUserInfoEnCrypt(){
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(USER_ENCRYPT_SETTING,
				Context.MODE_PRIVATE);
		return settings.getBoolean(IS_USER_INFO_ENCRYPT, false);
	}
	
	private void setIsUserInfoEnCrypt(boolean isEncrypt){
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(USER_ENCRYPT_SETTING,
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(IS_USER_INFO_ENCRYPT, isEncrypt);
		editor.commit();
	}
	
	/**
	 * 1、删除是否已加密
	 * 2、删除秘钥
	 * 3、删除加密的数据文件
	 */
	public void clear(){
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences(USER_ENCRYPT_SETTING,
				Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Clears every entry in this preference file, including the encryption flag, and replaces the seed.
		editor.clear();
		String seedName = new RandomString().getRandomString(8,"ilus");
		editor.putString(ENCRYPT_SEED_PATH, seedName);
		editor.commit();
		// Rebinds the coder so later saves use the key now stored in preferences.
		this.setEncryptKey(seedName);
		
		// getUserInfoFile creates the file if it is missing, so the exists check passes whenever a
		// context is set, and the file is then deleted.
		File file = getUserInfoFile(USER_ENCRYPT_FILE_PATH);
		if(file != null && file.exists()){
			file.delete();
		}
	}
	
	public Object getUserInfoFromUnEncryptFile(){
		Object rtn = null;
		File file = getUserInfoFile(USER_FILE_PATH);
		if(file != null){
			BufferedInputStream bin = null;
			ObjectInputStream oin = null;
			try {
				bin = new BufferedInputStream(new FileInputStream(file));
				// Skips an empty file, which getUserInfoFile may have just created, so no object
				// stream is opened over zero bytes; rtn then stays null.
				if(bin.available()>0){
					oin = new ObjectInputStream(bin);
					rtn = oin.readObject();
				}
			} catch (Exception e) {
				LogUtil.e(this.getClass().toString(), e.getMessage(), e);
			}finally{
				if(oin!=null){
					try {
						oin.close();
					} catch (IOException e) {
						LogUtil.e(this.getClass().toString(), e.getMessage(), e);
					}
				}
				if(bin!=null){
					try {
						bin.close();
					} catch (IOException e) {
						LogUtil.e(this.getClass().toString(), e.getMessage(), e);
					}
				}
			}
			// The plain file is removed after any read attempt, successful or not, so this
			// migration runs at most once.
			file.delete();
		}
		return rtn;
	}
	
	public void loadUserInfoFromFile(){
		Object data = null;
		if(this.isUserInfoEnCrypt()){
			//已加密
			try {
				data = desCoder.doDecryptFile(this.getEncryptUserFilePath());
			} catch (Exception e) {
				LogUtil.e(this.getClass().toString(), e.getMessage(), e);
			}
		}else{
			//从未加密读取，并转换
			data = this.getUserInfoFromUnEncryptFile();
			// Only a SaveUserInfoVO is migrated; anything else, including null, leaves the flag
			// false.
			if(data instanceof SaveUserInfoVO){
				desCoder.doEncryptFileFromData((Serializable)data, this.getEncryptUserFilePath());
				this.setIsUserInfoEnCrypt(true);
			}
		}
		//恢复UserModel的用户列表
		if(data instanceof SaveUserInfoVO){
			UserModel.instance().setUserList(((SaveUserInfoVO)data).userList);
		}
	}
	
	/**
	 * 取数据文件
	 */
	private File getUserInfoFile(String fileName){
		File file = null;
		// Without a context this returns null, which every caller here checks for.
		if(context==null){
			return file;
		}
		
		try{
			file = context.getFileStreamPath(fileName);
			if(!file.exists()){
				file.createNewFile();
			}
		} catch (Exception e) {
			LogUtil.e(this.getClass().toString(), e.getMessage(), e);
		}
		
		return file;
	}
	
	//后台保存用户
	class SaveTask extends AsyncTask<List<UserVO>,Integer,Void>{

		@Override
		protected Void doInBackground(List<UserVO>... params) {
			SaveUserInfoVO user = new SaveUserInfoVO(params[0]);
			// Called only to make sure the target file exists before encryption writes it; the
			// returned File is ignored.
			getUserInfoFile(USER_ENCRYPT_FILE_PATH);
			desCoder.doEncryptFileFromData(user, getEncryptUserFilePath());
			// The flag is set after the write so the next load takes the decrypt path.
			UserMemoryUtil.this.setIsUserInfoEnCrypt(true);
			return null;
		}
		
	}
}
