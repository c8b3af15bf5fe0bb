/*
 * Describes one server endpoint: host, several kinds of port, an optional display name, and the
 * certificate, charset and key settings used to connect to it. The one-argument constructor parses
 * a colon-separated string, the two-argument constructor parses a shorter host:sslPort[:name]
 * form, and every other field is set through setters. Only the one-argument constructor stores the
 * original string, so getCompleteAddr throws NullPointerException on an address built with two
 * arguments.
 */
package com.wellebex.armo.sdk.common.config;

/**
 * @Title: NetworkAddr
 * @Description: 网络地址
 */
public class NetworkAddr {

    private String completeAddr;
    private String ip;
    private String name;   //服务器名称
    /**
     * Port fields default to 0 when the address string does not supply them.
     */
    private short netPort;
    private short wapPort;
    private short sslPort;
    private short httpsPort;
    private short gmSslPort;
    /**
     * A 5000 default that applies unless setConnectTimeOut changes it.
     */
    private int connectTimeOut = 5000;

    private byte[] keyBytes;

    private byte[] licenseBytes;

    private String charset = "UTF-8";//应答字符集

    /**
     * The password and local IP default to empty strings, not null.
     */
    private String sslPwd = "";//ssl登录密码

    private String localIp = "";

    /**
     * 证书文件名
     */
    private String certFile;
    /**
     * 证书文件密码
     */
    private String certPwd;
    /**
     * 加密证书文件名
     */
    private String encFile;
    /**
     * 加密证书文件密码
     */
    private String encPwd;
    /**
     * 根证书文件名
     */
    private String caFile;
    /**
     * 证书编号
     */
    private String licenseNo;

    /**
     * Becomes true only after a seven-part address has parsed all its ports, or through setGM.
     */
    private boolean gm;

    /**
     * NetworkAddr:构造方法
     * @param completeAddr
     */
    public NetworkAddr(String completeAddr) {
        // Fields are host:wapPort:netPort, then httpsPort:sslPort:name for six parts, or
        // httpsPort:sslPort:gmSslPort:name for seven. For example "h:80:8080:443:8443:main" sets
        // ip h, wap 80, net 8080, https 443, ssl 8443 and name main. Three, four, five or eight or
        // more parts set only ip, wap and net. String.split drops trailing empty fields, so
        // "h:80:8080:" counts as three parts.
        String s[] = completeAddr.split(":");
        if (s.length > 2) {
            this.ip = s[0];
            try {
                // Short.parseShort accepts only -32768 to 32767, so a port such as 40000, or an
                // empty field as in "h::8080", throws here and is rethrown as "端口号错误".
                this.wapPort = Short.parseShort(s[1]);
                this.netPort = Short.parseShort(s[2]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw new RuntimeException("端口号错误");
            }
            if (s.length == 6) {
                try {
                    this.sslPort = Short.parseShort(s[4]);
                    this.httpsPort = Short.parseShort(s[3]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    throw new RuntimeException("端口号错误");
                }
                if (s.length > 5) {
                    this.name = s[5];
                }
            } else if (s.length == 7) {
                try {
                    this.sslPort = Short.parseShort(s[4]);
                    this.httpsPort = Short.parseShort(s[3]);
                    this.gmSslPort = Short.parseShort(s[5]);
                    this.gm = true;
                } catch (NumberFormatException e) {
                    // In the seven-part form, a bad port also throws "端口号错误".
                    e.printStackTrace();
                    throw new RuntimeException("端口号错误");
                }
                if (s.length > 6) {
                    this.name = s[6];
                }
            }

        } else {
            // Fewer than three colon-separated parts is rejected, and no object is produced.
            throw new RuntimeException("地址格式错误");
        }
        this.completeAddr = completeAddr;
    }

    /**
     * NetworkAddr:构造方法
     * @param completeAddr
     * @param isSSL
     */
    public NetworkAddr(String completeAddr, boolean isSSL) {
        // Only ip, sslPort and, when a third part exists, name are set. For example "h:8443:main"
        // gives ssl port 8443 and name main, and every other port stays 0.
        String s[] = completeAddr.split(":");
        if (s.length > 1) {
            this.ip = s[0];
            try {
                // The same short range applies here, so an SSL port above 32767 raises "端口号错误".
                this.sslPort = Short.parseShort(s[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                throw new RuntimeException("端口号错误");
            }
            if (s.length > 2) {
                this.name = s[2];
            }

        } else {
            // A string without a colon, such as "h", yields a single part and is rejected.
            throw new RuntimeException("地址格式错误");
        }
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public byte[] getLicenseBytes() {
        return licenseBytes;
    }

    public void setLicenseBytes(byte[] licenseBytes) {
        this.licenseBytes = licenseBytes;
    }

    /**
     * 获取完整的IP地址
     *
     * @return completeAddr
     * @throws NullPointerException
     */
    public String getCompleteAddr() throws NullPointerException {
        // Throws instead of returning null, so callers must either have used the parsing
        // constructor or be ready to catch NullPointerException.
        if (this.completeAddr == null) {
            throw new NullPointerException("无效地址");
        }
        return this.completeAddr;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getNetPort() {
        return netPort;
    }

    public void setNetPort(short netPort) {
        this.netPort = netPort;
    }

    public short getWapPort() {
        return wapPort;
    }

    public void setWapPort(short wapPort) {
        this.wapPort = wapPort;
    }

    public short getSslPort() {
        return sslPort;
    }

    public void setSslPort(short sslPort) {
        this.sslPort = sslPort;
    }

    public short getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(short httpsPort) {
        this.httpsPort = httpsPort;
    }

    /**
     * getConnectTimeOut:获取socket连接超时
     * @return connectTimeOut
     */
    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public String getSSLPWD() {
        return sslPwd;
    }

    public void setSSLPWD(String sslpwd) {
        this.sslPwd = sslpwd;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public short getGmSslPort() {
        return gmSslPort;
    }

    public void setGmSslPort(short gmSslPort) {
        this.gmSslPort = gmSslPort;
    }

    /**
     * getCertFile:获取证书文件名
     * @return
     */
    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    /**
     * getCertPwd:获取证书文件密码
     * @return
     */
    public String getCertPwd() {
        return certPwd;
    }

    public void setCertPwd(String certPwd) {
        this.certPwd = certPwd;
    }

    /**
     * getEncFile:获取加密证书文件名
     * @return
     */
    public String getEncFile() {
        return encFile;
    }

    public void setEncFile(String encFile) {
        this.encFile = encFile;
    }

    /**
     * getEncPwd:获取加密证书文件密码
     * @return
     */
    public String getEncPwd() {
        return encPwd;
    }

    public void setEncPwd(String encPwd) {
        this.encPwd = encPwd;
    }

    /**
     * getCaFile:获取根证书文件名
     * @return
     */
    public String getCaFile() {
        return caFile;
    }

    public void setCaFile(String caFile) {
        this.caFile = caFile;
    }

    /**
     * getLicenseNo:获取证书编号
     * @return
     */
    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public boolean isGM() {
        return gm;
    }

    public void setGM(boolean gm) {
        this.gm = gm;
    }
}
