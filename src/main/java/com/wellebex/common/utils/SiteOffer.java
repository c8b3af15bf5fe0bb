/*
 * Ranks server addresses by measured delay and returns them best-first as a comma-separated
 * string. getNextSite loads addresses from three config keys, posts a 5-second timer on the main
 * looper and starts a speed measurement. It then polls every 100 ms on the calling thread until
 * all callbacks arrive or the timer fires. The listener writes each delay into the shared
 * netAddrList and counts down count; a callback from an older measurement round is dropped by
 * comparing round numbers. The lazy singleton also records whether the current address list is
 * saved for the next start or cleared.
 */
package com.wellebex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class SiteOffer {
    private static SiteOffer siteOffer;
    /**
     * Runs the timeout clock on the main thread, which must be free for the delayed post to fire
     * while getNextSite waits.
     */
    Handler                  mHandler     = new Handler(Looper.getMainLooper());
    /**
     * Filled by init from config and emptied by the poll loop at the end of getNextSite.
     */
    LinkedList<SortAddr>     netAddrList  = new LinkedList<SortAddr>();
    ArrayList<NetworkAddr>   listAllAddr;
    /**
     * Measurement results still outstanding; when it reaches 0 the listener sets finished.
     */
    int                      count        = 0;
    boolean                  finished     = false;
    boolean                  timeOut      = false;
    private boolean          isReset;
    private Properties       prop;
    private DBUtils          dbUtils;
    private ShPrefUtils      shPrefUtils;
    private boolean          isUpdate     = false;
    private String           markid       = null;
    /**
     * Raised once per launched measurement so that late callbacks from an earlier round can be
     * recognised.
     */
    private int              measureRound = 0;

    private SiteOffer() {
    }

    /**
     * Created lazily on the first call; later calls share the same instance and its state.
     */
    public static SiteOffer getInstance() {
        if (siteOffer == null) {
            siteOffer = new SiteOffer();
        }
        return siteOffer;
    }

    /**
     * Matches by address name and returns the first matching index, or -1; entries with a null
     * name never match.
     */
    final int getPos(NetworkAddr netWorkAddr) {
        int i;
        for (i = 0; i < netAddrList.size(); i++) {
            if (netAddrList.get(i) != null && netAddrList.get(i).networkAddr != null
                    && netAddrList.get(i).networkAddr.getName() != null
                    && netAddrList.get(i).networkAddr.getName().equals(netWorkAddr.getName())) {
                return i;
            }
        }
        return -1;
    }

    private Runnable   clock         = new Runnable() {
                                         @Override
                                         public void run() {
                                             // Ends the wait in getNextSite if results have not
                                             // all arrived within the 5000 ms posted by
                                             // startClock.
                                             timeOut = true;
                                         }
                                     };

    private NetworkMeasureListener speedListener = new NetworkMeasureListener() {
        @Override
        public void onSpeed(NetworkAddr networkAddr, long speed, boolean isError) {
            int pos = getPos(networkAddr);
            // Addresses not found in the list are ignored and do not reduce count.
            if (pos != -1) {
                if (isError) {
                    // A failed measurement gets the same value as the unmeasured default, so it
                    // sorts to the end.
                    netAddrList.get(pos).setDelayTime(Integer.MAX_VALUE);
                } else {
                    netAddrList.get(pos).setDelayTime(speed);
                }
                count--;
                if (count == 0) {
                    finished = true;
                }
            }
        }

        @Override
        public void onSpeed(Map<String, String> map) {


        }

    };

    public String getNextSite(int num) {
        // The mark id is saved here and written back after the wait, so any change made to it
        // meanwhile is undone.
        markid = DtkConfig.getInstance().getMarkId();
        init(num);
        // Leaves when every result has arrived, when the clock sets timeOut, or when the thread is
        // interrupted; the interrupt flag is restored before breaking.
        while (!finished && !timeOut) {
            LogUtils.i("siteOffer", "get in！");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                LogUtils.e( "HSEXCEPTION", e.getMessage());
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Sorts ascending by delay. Collections.sort is stable, so ties keep load order: site_cm,
        // then site_ct, then site_un.
        Collections.sort(netAddrList);
        DtkConfig.getInstance().setMarkId(markid);

        StringBuffer site = new StringBuffer();
        while (true) {
            SortAddr sortAddr = netAddrList.poll();
            if (sortAddr == null) {
                break;
            } else {
                site.append(sortAddr.getNetworkAddr().getCompleteAddr() + ",");
            }
        }
        // Drops the trailing comma; an empty list gives "".
        return site.length() > 0 ? site.substring(0, site.length() - 1) : "";
    }

    private void doVelocimetry(int num) {
        // With one address or none there is nothing to compare, so the clock is cancelled and the
        // wait ends at once.
        if (netAddrList.size() <= 1) {
            mHandler.removeCallbacks(clock);
            finished = true;
        } else {
            listAllAddr = new ArrayList<NetworkAddr>();
            // A num of 0 measures every loaded address.
            if(num == 0) {   //测速所有地址
                for(SortAddr sortAddr : netAddrList) {
                    listAllAddr.add(sortAddr.getNetworkAddr());
                }

            } else {
                //随机取地址
                listAllAddr.add(netAddrList.get(0).getNetworkAddr());
                // Example: with 5 addresses and num 3, size is min(3, 4) = 3, and the loop adds 2
                // distinct random picks to the first address, giving 3 in all. With num 1 only the
                // first address is measured.
                Random      random      = new Random(System.currentTimeMillis());
                int         size        = Math.min(num, netAddrList.size()-1);
                for (int i = 0; i < size - 1; i++) {
                    // nextInt(n-1)+1 yields indices 1..n-1, which skips the first address already
                    // added.
                    int     index       = random.nextInt(netAddrList.size()-1) +1;
                    NetworkAddr addr    = netAddrList.get(index).getNetworkAddr();
                    // A repeated pick decrements i so the same iteration is tried again; enough
                    // distinct addresses exist because size-1 ≤ n-2.
                    if (listAllAddr.contains(addr)) {
                        i--;
                    } else {
                        listAllAddr.add(netAddrList.get(index).getNetworkAddr());
                    }
                }
            }


            // Set before the launch, so each callback counts down from the full number.
            count = listAllAddr.size();//将要被测试的地址总数
            // Captured for this launch; callbacks check it against the current measureRound.
            final int round = ++measureRound;
            NetworkUtils.calNetworkSpeed(listAllAddr, new NetworkMeasureListener() {
                @Override
                public void onSpeed(NetworkAddr networkAddr, long speed, boolean isError) {
                    if (round == measureRound) {
                        speedListener.onSpeed(networkAddr, speed, isError);
                    }
                }

                @Override
                public void onSpeed(Map<String, String> map) {
                    // Map results are forwarded without the round check, and speedListener does
                    // nothing with them.
                    speedListener.onSpeed(map);
                }
            });
        }
    }

    private void init(int num) {
        addSite("site_cm");
        addSite("site_ct");
        addSite("site_un");
        // Addresses are loaded before the clock and the measurement, so doVelocimetry sees the
        // full list.
        startClock();
        doVelocimetry(num);
    }

    private void startClock() {
        timeOut = false;
        finished = false;
        // A pending clock from an earlier call is removed before reposting, so it cannot end this
        // wait early.
        mHandler.removeCallbacks(clock);
        mHandler.postDelayed(clock, 5000);
    }

    private void addSite(String name) {
        // Entries in the comma-separated value that NetworkAddr rejects with an exception are
        // skipped silently.
        String site = getConfig(name, null);
        if (site != null) {
            String[] sites = site.split(",");
            for (String s : sites) {
                try {
                    NetworkAddr addr = new NetworkAddr(s);
                    netAddrList.add(new SortAddr(addr));
                } catch (Exception e) {
                }
            }
        }
    }

    private String getConfig(String paramKey, String defaultValue) {
        // Lookup order is param config, shared preferences, database, then the properties file;
        // the first non-null value wins, and the default is used only if all are null.
        String config = null;
        Context context = HsConfiguration.getInstance().getContext();
        config = HsConfiguration.getInstance().getParamConfig().getConfig(paramKey);
        if (config == null) {
            if (shPrefUtils == null) {
                shPrefUtils = ShPrefUtils.getInstance(context);
            }
            config = shPrefUtils.get(paramKey, null);
        }
        if (config == null) {
            if (dbUtils == null) {
                dbUtils = DBUtils.getInstance(context);
            }
            config = dbUtils.getContent(paramKey);
        }
        if (config == null) {
            // The properties are loaded once and kept, even after a failed load, which leaves them
            // empty for every later lookup.
            if (prop == null) {
                prop = new Properties();
                InputStream inputStream = null;
                try {
                    inputStream = FileUtils.getWinnerConfig(context);
                    prop.load(inputStream);
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        LogUtils.e("HSEXCEPTION", e.getMessage());
                    }
                }
            }
            String property = prop.getProperty(paramKey);
            try {
                if (property != null) {
                    // Properties.load decodes ISO 8859-1, so the bytes are re-read as UTF-8 to
                    // recover multi-byte text; if that fails, config stays null.
                    config = new String(property.getBytes("ISO8859-1"), "UTF-8");
                }
            } catch (Exception e) {
            }
        }
        return config == null ? defaultValue : config;
    }

    class SortAddr implements Comparable<SortAddr> {
        /**
         * Defaults to the largest int so that unmeasured addresses sort after measured ones.
         */
        private long        delayTime    = Integer.MAX_VALUE;
        private NetworkAddr networkAddr;

        public SortAddr(NetworkAddr networkAddr) {
            this.networkAddr = networkAddr;
        }

        @Override
        public int compareTo(@NonNull SortAddr other) {
            // Orders by delay difference; for example, delays of 120 and 80 give 40, so the 120 ms
            // address sorts later.
            return (int) (delayTime - other.getDelayTime());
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

    }

    /**
     * 方法描述：保存地址，下次启动使用
     */
    public void save() {
        // After setResetFlag this does nothing, so a cleared address list is not written back.
        if (!isReset) {
            String addr = MacsNetManager.getNormalAddrList();
            if (addr != null) {
                HsConfiguration.getInstance().getRuntimeConfig().setConfig("site_current", addr);
            }
        }
    }

    public void setResetFlag() {
        isReset = true;
    }

    /**
     * 接通切换地址
     */
    public void updateAddrNextTime() {
        this.setResetFlag();
        isUpdate = true;
        // Clears the saved site_current that save would otherwise keep for the next start.
        HsConfiguration.getInstance().getRuntimeConfig().setConfig("site_current", null);
    }

    public boolean getUpdateFlage() {
        return isUpdate;
    }
}
