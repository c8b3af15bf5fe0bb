/*
 * Holds one host's network probe result: address, port, connection count, delay, speed and last
 * error code. It can be filled field by field, from typed values, or from six parsed strings.
 */
package com.wellebex.hst2sdk.item;

public class NetworkSpeedResult {
    private String ip;
    private int port; // 端口号
    private int connCount; // 连接数
    private double netDelay; // 网络延时
    private double netSpeed; // 网络速度
    private int lastError; // 最后错误码

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getConnCount() {
        return connCount;
    }

    public void setConnCount(int connCount) {
        this.connCount = connCount;
    }

    public double getNetDelay() {
        return netDelay;
    }

    public void setNetDelay(double netDelay) {
        this.netDelay = netDelay;
    }

    public double getNetSpeed() {
        return netSpeed;
    }

    public void setNetSpeed(double netSpeed) {
        this.netSpeed = netSpeed;
    }

    public int getLastError() {
        return lastError;
    }

    public void setLastError(int lastError) {
        this.lastError = lastError;
    }

    public NetworkSpeedResult() {
    }

    public NetworkSpeedResult(String ip, int port, int connCount, double netDelay, double netSpeed, int lastError) {
        this.ip = ip;
        this.port = port;
        this.connCount = connCount;
        this.netDelay = netDelay;
        this.netSpeed = netSpeed;
        this.lastError = lastError;
    }

    /**
     * Expects at least six strings in the order ip, port, connCount, netDelay, netSpeed,
     * lastError. For example, {"hostA","9000","2","15.5","120.0","0"} gives port 9000 and delay
     * 15.5. A shorter array throws ArrayIndexOutOfBoundsException and non-numeric text throws
     * NumberFormatException, so no object is returned.
     */
    public NetworkSpeedResult(String[] parms) {
        this.ip = parms[0];
        this.port = Integer.valueOf(parms[1]);
        this.connCount = Integer.valueOf(parms[2]);
        this.netDelay = Double.valueOf(parms[3]);
        this.netSpeed = Double.valueOf(parms[4]);
        this.lastError = Integer.valueOf(parms[5]);
    }

    @Override
    public String toString() {
        return "NetworkSpeedResult [ip=" + ip + ", port=" + port + ", connCount=" + connCount + ", netDelay="
                + netDelay + ", netSpeed=" + netSpeed + ", lastError=" + lastError + "]";
    }


}
