/*
 * Holds security settings: safe level, node number, parent name, license bytes, encryption key, a
 * cipher name that defaults to "blowfish", and an identity name. getLicenseStr is the only method
 * that computes anything: it turns the license bytes into a String, returning null when none are
 * set.
 */
package com.wellebex.armo.sdk.common.config;

public class Environment {

	private int safeLevel = 0;

	private int nodeNumber = 0;

	private String parentName = null;

	/**
	 * setLicenseBytes keeps the caller's array itself, so later changes to that array show through
	 * getLicenseBytes and getLicenseStr.
	 */
	private byte[] licenseBytes = null; // 设置certificates的内容、字节数组形式

	private String encryptKey = null;

	private String encrypt = "blowfish"; //默认blowfish加密
	
	private String identityName;

	public int getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	public int getNodeNumber() {
		return nodeNumber;
	}

	public void setNodeNumber(int nodeNumber) {
		this.nodeNumber = nodeNumber;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public byte[] getLicenseBytes() {
		return licenseBytes;
	}

	public void setLicenseBytes(byte[] licenseBytes) {
		this.licenseBytes = licenseBytes;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}
	
	public String getLicenseStr() {
		if (licenseBytes != null) {
			byte[] d = new byte[licenseBytes.length];
			System.arraycopy(licenseBytes, 0, d, 0, d.length);
			// new String(byte[]) decodes with the platform default charset, so any non-ASCII
			// license text depends on that charset.
			return new String(d);
		}
		return null;
	}

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}
}
