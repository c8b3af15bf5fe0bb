/*
 * Ranks quote server addresses by measured response time. getNextSite gathers addresses from three
 * configuration keys into netAddrList, arms a five-second timer on the main looper and starts an
 * asynchronous speed measurement. It then polls every 100 ms until the callbacks mark the
 * measurement finished or the timer fires, sorts by delay and returns the addresses comma-joined.
 * The fields count, finished, timeOut and measureRound are shared between that polling thread and
 * the measurement callbacks, and netAddrList is emptied at the end of each call. save and
 * updateAddrNextTime separately manage the "site_current" runtime setting.
 */
package com.wellebex.winner.tools;

import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.LogUtils;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.winner.network.MacsNetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * 提供行情站点及交易站点的初始获取以及最优行情站点的获取及记录
 * 
 */
public class SiteOffer {

    private static SiteOffer siteOffer;

    /**
     * Bound to the main looper, so the timeout runnable only runs while the main thread is free; a
     * caller blocked in getNextSite on the main thread would wait for finished alone.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 站点测速何排序
     */
    private LinkedList<SortAddr> netAddrList = new LinkedList<SiteOffer.SortAddr>();

    /**
     * Number of measurement results still expected; it is set to the number of addresses sent and
     * decremented for each accepted result.
     */
    private int count = 0;

    private boolean finished = false;

    private boolean timeOut = false;

    private boolean isReset;

    private boolean isUpdate = false;

    private String markid = null;
    /**
     * Incremented per measurement, so results from an earlier, superseded measurement can be told
     * apart and dropped.
     */
    private int measureRound = 0;

    /**
     * Fired by mHandler five seconds after startClock; it only raises the flag, and the polling
     * loop in getNextSite does the stopping.
     */
    private Runnable clock = new Runnable() {
        @Override
        public void run() {
            timeOut = true;
        }
    };
    private Properties prop;

    private ShPrefUtils shPrefUtils;
    private DBUtils dbUtils;

    ArrayList<NetworkAddr> listAllAddr;

    // 这里需要同时处理速度
    private NetworkMeasureListener speedListener = new NetworkMeasureListener() {
        @Override
        public void onSpeed(NetworkAddr address, long speed, boolean isInterrupt) {
            // Results are matched to entries by address name; a result whose name matches nothing
            // is ignored and does not count toward finishing.
            int index = getPos(address);
            if (index != -1) {
                if (isInterrupt) {
                    // An interrupted measurement ranks the address with the same delay as one
                    // never measured.
                    netAddrList.get(index).setDelayTime(Integer.MAX_VALUE);
                } else {
                    netAddrList.get(index).setDelayTime(speed);
                }
                if (count == listAllAddr.size()) {
                }

                // finished becomes true only when every address sent has reported, so one missing
                // result leaves the wait to the timeout.
                count--;
                if (count == 0) {
                    finished = true;
                }
            }
        }

        @Override
        public void onSpeed(java.util.Map<String, String> addrMap) {
        }
    };

    /**
     * A linear scan that returns the first entry whose address name equals the given one, or -1;
     * entries with a null address or null name are skipped.
     */
    private int getPos(NetworkAddr concreteNetworkAddress) {
        for (int i = 0; i < netAddrList.size(); i++) {
            if (netAddrList.get(i) != null && netAddrList.get(i).networkAddr != null
                    && netAddrList.get(i).networkAddr.getName() != null
                    && netAddrList.get(i).networkAddr.getName().equals(concreteNetworkAddress.getName())) {
                return i;
            }
        }
        return -1;
    }

    private SiteOffer() {
    }

    public static SiteOffer getInstance() {
        if (siteOffer == null) {
            siteOffer = new SiteOffer();
        }
        return siteOffer;
    }

    /**
     * 获取最优的行情地址的接口
     * 
     * @return 按测速结果排序、以逗号分隔的地址列表
     */

    public String getNextSite(int size) {
        // The mark id is read before measuring and written back after it, so DtkConfig ends with
        // the value it had on entry.
        markid = DtkConfig.getInstance().getMarkId();
        init(size);
        // The loop ends on completion, on timeout or on interruption; on interruption the flag is
        // set again on the thread before breaking.
        while (!finished && !timeOut) { //等待测速完成，最多5s
            LogUtils.i("siteOffer", "get in！");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Sorting is ascending by delay: a measured 80 ms address compares as 80 - 2147483647, a
        // negative value, so it comes before any address left at the initial maximum.
        Collections.sort(netAddrList);
        //恢复markid
        DtkConfig.getInstance().setMarkId(markid);
        StringBuilder result = new StringBuilder();
        // poll removes each entry as it is appended, leaving netAddrList empty so the next call's
        // init does not stack duplicates.
        while (true) {
            SortAddr sortAddr = netAddrList.poll();
            if (sortAddr != null) {
                result.append(sortAddr.getNetworkAddr().getCompleteAddr() + ",");
            } else {
                break;
            }
        }
        // Drops the trailing comma; with no addresses the result is an empty string.
        return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
    }

    private void doVelocimetry(final int size) {
        // 先进行速度测试,
        //随机取出size个数组来进行测速，随机是相对与第一个元素
        if (netAddrList.size() <= 1) {
            mHandler.removeCallbacks(clock);
            finished = true;
        } else {
            listAllAddr = new ArrayList<NetworkAddr>();
            // 在这里需要先判断一下情况，假如为0就是全部进行测速，否则随机取出size个元素进行测速，随机相对于地址1进行
            if (size == 0) {
                for (SortAddr sortAddr : netAddrList) {
                    listAllAddr.add(sortAddr.getNetworkAddr());
                }
            } else {
                listAllAddr.add(netAddrList.get(0).getNetworkAddr());
                //如果size为3个，有4个地址，则随机的个数为2个
                Random random = new Random(System.currentTimeMillis());
                // The total measured is min(size, n - 1), counting the first entry. Size 3 with 4
                // addresses measures the first and 2 of the other 3, and size 5 with 4 addresses
                // also measures 3.
                int min = Math.min(size, netAddrList.size() - 1);
                for (int i = 0; i < min - 1; i++) {
                    //如果随机结果不再集合中则添加
                    int index = random.nextInt(netAddrList.size() - 1);
                    NetworkAddr addr = netAddrList.get(index + 1).getNetworkAddr();
                    if (listAllAddr.contains(addr)) {
                        // A repeated pick undoes the loop step and draws again; this ends because
                        // fewer picks are needed than there are other addresses.
                        i--;
                    } else {
                        listAllAddr.add(netAddrList.get(index + 1).getNetworkAddr());
                    }
                }
            }

            count = listAllAddr.size();
            // The round number is captured per call, so a callback from an older call sees a
            // different measureRound and is discarded before it can touch count or delays.
            final int round = ++measureRound;
            NetworkUtils.calNetworkSpeed(listAllAddr, new NetworkMeasureListener() {
                @Override
                public void onSpeed(NetworkAddr address, long speed, boolean isInterrupt) {
                    if (round == measureRound) {
                        speedListener.onSpeed(address, speed, isInterrupt);
                    }
                }

                @Override
                public void onSpeed(Map<String, String> map) {
                    // The map overload is forwarded without the round check, and speedListener
                    // ignores it.
                    speedListener.onSpeed(map);
                }
            });
        }
    }

    /**
     * 初始化方法，读取配置的站点地址并开始测速
     */

    private void init(int size) {
        //地址1
        addSite("site_cm");
        //地址2
        addSite("site_ct");
        //地址3
        addSite("site_un");
        // Addresses must be in netAddrList before measuring picks from it, and the first entry of
        // the first key becomes index 0, which is always measured. The clock starts before
        // measuring so the timeout covers the whole measurement.
        startClock();
        doVelocimetry(size);

    }

    private void startClock() {
        // Both flags are reset and any pending timer removed, so a timer left from a previous call
        // cannot end this wait early.
        timeOut = false; //定时到达默认归为false
        finished = false;
        mHandler.removeCallbacks(clock);
        mHandler.postDelayed(clock, 5000);
    }

    private void addSite(String site) {
        String addAllStr = getConfig(site, null);
        if (addAllStr != null) {
            // Each comma-separated entry becomes one address; entries the NetworkAddr constructor
            // rejects are skipped silently.
            String[] ayAddr = addAllStr.split(",");
            for (String addStr : ayAddr) {
                try {
                    NetworkAddr networkAddr = new NetworkAddr(addStr);
                    netAddrList.add(new SortAddr(networkAddr));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Looks the key up in order: parameter config, shared preferences, database, then the bundled
     * properties file. It returns the first non-null value found, or defValue.
     */
    private String getConfig(String key, String defValue) {
        WinnerApplication mContext = WinnerApplication.getInstance();
        String value = mContext.getParamConfig().getConfig(key);
        if (value == null) {
            if (shPrefUtils == null) {
                shPrefUtils = ShPrefUtils.getInstance(mContext);
            }
            value = shPrefUtils.get(key, null);
        }
        if (value == null) {
            if (dbUtils == null) {
                dbUtils = DBUtils.getInstance(mContext);
            }
            value = dbUtils.getContent(key);
        }

        if (value == null) {
            // The properties file is loaded once and cached in prop; if loading fails, prop stays
            // empty and is not reloaded later.
            if (prop == null) {
                prop = new Properties();
                InputStream is = null;
                try {
                    is = FileUtils.getWinnerConfig(mContext);
                    prop.load(is);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
            String temp = prop.getProperty(key);
            if (temp != null) {
                try {
                    // Properties.load from a stream reads bytes as ISO-8859-1, so the value is
                    // turned back into its bytes and decoded as UTF-8 to recover non-Latin text.
                    value = new String(temp.getBytes("ISO8859-1"), "UTF-8");
                } catch (Exception e) {
                }
            }
        }

        return value == null ? defValue : value;
    }

    /**
     * 将当前可用地址列表存入运行时配置,数据库不进行存储
     */
    public void save() {
        // Once setResetFlag has been called, save writes nothing, and no member here clears the
        // flag.
        if (!isReset) {
            String addrs = MacsNetManager.getNormalAddrList();
            if (addrs != null) {
                WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", addrs);
            }
        }

    }

    public void setResetFlag() {
        isReset = true;
    }

    public void updateAddrNextTime() {
        setResetFlag();
        isUpdate = true;
        // Because the reset flag is set alongside, save will not write "site_current" back for the
        // rest of this instance's life.
        WinnerApplication.getInstance().getRuntimeConfig().setConfig("site_current", null);
    }

    public boolean getUpdateFlage() {
        return isUpdate;
    }

    class SortAddr implements Comparable<SortAddr> {

        private NetworkAddr networkAddr;
        // 速度最初设置为整型的最大值
        private long delayTime = Integer.MAX_VALUE;

        public SortAddr(NetworkAddr addr) {
            this.networkAddr = addr;
        }

        public long getDelayTime() {
            return delayTime;
        }

        public void setDelayTime(long delayTime) {
            this.delayTime = delayTime;
        }

        public NetworkAddr getNetworkAddr() {
            return networkAddr;
        }

        @Override
        public int compareTo(SortAddr another) {
            // Orders by delay ascending by casting the difference of the two delays to int.
            return (int) (delayTime - another.getDelayTime());
        }
    }
}
