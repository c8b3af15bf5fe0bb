/*
 * Lists server sites and lets the user pick one, or pick automatic selection through a header row,
 * while measuring each site's response time in the background. getConfig resolves each of the keys
 * site_cm, site_ct and site_un through parameter config, shared preferences, the database and then
 * a properties file. addSite parses each comma-separated value into addrList, and the adapter
 * draws rows from addrList, currentAddr, randomSiteCount and cacheIpTime. A row tap writes the
 * chosen address first into the runtime key "site_current" and turns random selection off. The
 * speed listener fills cacheIpTime and posts a redraw to the main thread.
 */
package com.wellebex.user.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.util.NetworkUtils;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.network.MacsNetManager;
import com.wellebex.common.utils.DBUtils;
import com.wellebex.common.utils.FileUtils;
import com.wellebex.common.utils.LogUtils;
import com.wellebex.common.utils.ShPrefUtils;
import com.wellebex.common.utils.SiteOffer;
import com.wellebex.common.utils.Tools;
import com.wellebex.hs_person.R;
import com.wellebex.winner.business.base.AbstractBaseActivity;
import com.wellebex.winner.business.hswidget.header.HeaderTypeName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 功能：站点选择
 */
public class AddressSelectActivity extends AbstractBaseActivity {
    private ListView listView;
    private MyAdapter mMyAdapter = new MyAdapter();
    private View headView;
    private boolean hasSetting = false;
    /**
     * Complete address of the row drawn with a check mark. Null means nothing is chosen yet, so
     * the adapter selects the first row. An empty string, set by the header tap, matches no row.
     */
    private String currentAddr;
    private List<NetworkAddr> addrList = new ArrayList<NetworkAddr>();
    /**
     * Maps a complete address to its last measured time as text, or "--". The adapter reads it
     * when drawing rows. Written on the measurement thread and read on the main thread.
     */
    private final Map<String, String> cacheIpTime = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * -1 means no result has arrived yet. Together with fastAddr it tracks the smallest measured
     * time.
     */
    private long fastTime = -1;
    private String fastAddr;
    private ShPrefUtils shPrefUtils;
    /**
     * Current measurement thread. doVelocimetry starts a new one only when this is null or has
     * finished.
     */
    private Thread thread;
    /**
     * Loaded from "site_random_count". Above zero, the header's check mark is shown and the
     * adapter marks no site row.
     */
    private int randomSiteCount = 0;
    private ImageView headSelectIv;
    private DBUtils dbUtils;
    /**
     * Loaded lazily by getConfig. It is assigned before loading, so a failed load leaves it empty
     * and the file is not read again.
     */
    private Properties prop;
    /**
     * Created with the activity, so posted runnables run on the main thread, where adapter
     * refreshes must happen.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onSetContentView(Context context, ViewGroup container) {
        View.inflate(context, R.layout.address_select_layout, mLayout.getContent());
    }

    @Override
    protected void onWellebexInitPage() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_general);
        // The header reuses the row layout. Time and unit are hidden because the header is never
        // measured.
        headView = LayoutInflater.from(this).inflate(R.layout.address_list_item, null);
        headView.findViewById(R.id.TV_time).setVisibility(View.INVISIBLE);
        headView.findViewById(R.id.unite).setVisibility(View.INVISIBLE);
        // Fixed 45dp height, the same value getView gives site rows.
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Tools.dpToPx(45.0f)));
        headSelectIv = (ImageView) headView.findViewById(R.id.IV_select);
    }

    private void initData() {
        // The order of these calls sets the row order: every site_cm address first, then site_ct,
        // then site_un.
        addSite("site_cm", R.string.site_cm);
        addSite("site_ct", R.string.site_ct);
        addSite("site_un", R.string.site_un);

        if (MacsNetManager.getNormalAddrList() != null) {
            String site_current = HsConfiguration.getInstance().getRuntimeConfig().
                    getConfig("site_current");
            // The stored value is a comma-separated list whose first entry is the current site,
            // e.g. "a,b,c" gives currentAddr "a".
            String[] currSite = site_current.split(",");
            if (currSite.length > 0) {
                currentAddr = currSite[0];
            }
        }
        TextView title = (TextView) headView.findViewById(R.id.TV_name);
        title.setText("优选主站");
        // The header takes list position 0, so every site row's list position is its addrList
        // index plus one.
        listView.addHeaderView(headView);
        randomSiteCount = HsConfiguration.getInstance().getParamConfig().
                getConfigInt("site_random_count");

        if (randomSiteCount > 0) {
            headSelectIv.setVisibility(View.VISIBLE);
        } else {
            headSelectIv.setVisibility(View.INVISIBLE);
        }

        listView.setAdapter(mMyAdapter);
    }

    @Override
    protected void createTitleView() {
        super.createTitleView();
        HeaderTypeName h = new HeaderTypeName("head_text", "测速");
        mHeaderView.setButtons(1, h);
    }

    @Override
    public void onHeaderClick(String name) {
        super.onHeaderClick(name);

        if (name.equals("head_text")) {
            doVelocimetry();
        }
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (headSelectIv.getVisibility() == View.VISIBLE) {
                    headSelectIv.setVisibility(View.GONE);
                }
                // Picking a specific site turns random selection off in memory, and in the stored
                // config once the choice is saved.
                randomSiteCount = 0;
                // Subtract one for the header: tapping the first site gives position 1, which is
                // addrList index 0.
                NetworkAddr networkAddr = addrList.get(position - 1);
                currentAddr = networkAddr.getCompleteAddr();
                mMyAdapter.notifyDataSetChanged();
                // While the site update flag is set, only the on-screen selection changes and
                // nothing is written to config.
                if (SiteOffer.getInstance().getUpdateFlage()) {
                    Toast.makeText(AddressSelectActivity.this, "站点更新，请重启后修改.", Toast.LENGTH_LONG).show();
                } else {
                    String site_current = HsConfiguration.getInstance().getRuntimeConfig().
                            getConfig("site_current");
                    // Rebuilds the list with the chosen address first and the rest in stored
                    // order, skipping it where it was. Stored "a,b,c" and pick "b" gives "b,a,c,",
                    // and the substring trims the trailing comma to "b,a,c".
                    String currSiteNew = currentAddr + ",";
                    String[] currSite = site_current.split(",");

                    for (int i = 0; i < currSite.length; i++) {
                        if (!currentAddr.equals(currSite[i])) {
                            currSiteNew += currSite[i] + ",";
                        }
                    }
                    hasSetting = true;
                    HsConfiguration.getInstance().getParamConfig().
                            setConfig("site_random_count", "0");
                    SiteOffer.getInstance().setResetFlag();
                    HsConfiguration.getInstance().getRuntimeConfig().setConfig("site_current",
                            currSiteNew.substring(0, currSiteNew.length() - 1));
                    Toast.makeText(AddressSelectActivity.this, "重启软件后生效.", Toast.LENGTH_LONG).show();
                }
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headSelectIv.setVisibility(View.VISIBLE);
                // Stores the site count, e.g. 3 sites gives "3", which makes the header show as
                // selected the next time the page opens.
                HsConfiguration.getInstance().getParamConfig().setConfig("site_random_count", String.valueOf(addrList.size()));
                // Empty rather than null, so the adapter neither matches a row nor falls back to
                // selecting the first one, and no site row shows a mark.
                currentAddr = "";
                mMyAdapter.notifyDataSetChanged();
                Toast.makeText(AddressSelectActivity.this, "站点更新，请重启后修改.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 配置站点
     */
    private void addSite(String key, int title) {
        // A missing key adds no rows. An entry that the NetworkAddr constructor rejects with an
        // exception is skipped, and the rest are still added.
        String cmAddresses = getConfig(key, null);
        if (cmAddresses != null) {
            String[] addresses = cmAddresses.split(",");
            for (String address : addresses) {
                try {
                    NetworkAddr addr = new NetworkAddr(address);
                    addrList.add(addr);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 获取系统配置
     */
    private String getConfig(String key, String defVal) {
        //先从paramconfig获取
        String val = HsConfiguration.getInstance().getParamConfig().getConfig(key);
        // Each fallback source is tried only while val is still null, so the first source holding
        // the key wins.
        if (null == val) {
            // 如果为空，则从sharedpreferences中获取
            if (null == shPrefUtils) {
                // The helper is fetched once and kept for later keys.
                shPrefUtils = ShPrefUtils.getInstance(getApplicationContext());
            }
            val = shPrefUtils.get(key, null);
        }

        if (null == val) {
            // 如果为空，则从数据库中获取
            if (null == dbUtils) {
                dbUtils = DBUtils.getInstance(getApplicationContext());
            }
            val = dbUtils.getContent(key);
        }

        if (null == val) {
            if (null == prop) {
                prop = new Properties();
                InputStream in = null;

                try {
                    in = FileUtils.getWinnerConfig(this);
                    prop.load(in);
                } catch (Exception e) {
                    LogUtils.e("HSEXCEPTION", e.getMessage());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            LogUtils.e("HSEXCEPTION", e.getMessage());
                        }
                    }
                }
            }

            String property = prop.getProperty(key);
            if (property != null) {
                try {
                    // Properties.load reads the file as ISO-8859-1. Turning those chars back into
                    // bytes and decoding them as UTF-8 restores UTF-8 text from the file. If this
                    // throws, val stays null and defVal is returned.
                    val = new String(property.getBytes("ISO8859-1"), "UTF-8");
                } catch (Exception e) {
                }
            }
        }

        return val != null ? val : defVal;
    }

    /**
     * 测速
     */
    private void doVelocimetry() {
        // Allows at most one measurement run at a time. A call from onResume or the header button
        // while a run is alive is ignored.
        if (thread == null || !thread.isAlive()) {
            thread = new Thread() {
                @Override
                public void run() {
                    // Runs off the main thread. Results arrive one address at a time through
                    // speedListener.
                    NetworkUtils.calNetworkSpeed(addrList, speedListener);
                }
            };

            thread.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Measures again each time the screen returns to the foreground.
        doVelocimetry();
    }

    private NetworkMeasureListener speedListener = new NetworkMeasureListener() {
        @Override
        public void onSpeed(NetworkAddr networkAddr, long time, boolean isLastSite) {
            // The first result seeds the fastest entry, even one flagged as the last site.
            if (fastTime == -1) {
                fastTime = time;
                fastAddr = networkAddr.getCompleteAddr();
            }

            if (isLastSite) {
                // A result flagged isLastSite is shown as "--" and is not compared for fastest.
                cacheIpTime.put(networkAddr.getCompleteAddr(), "--");
            } else {
                if (time < fastTime) {
                    fastTime = time;
                    fastAddr = networkAddr.getCompleteAddr();
                }
                cacheIpTime.put(networkAddr.getCompleteAddr(), String.valueOf(time));
            }
            // This callback may run on the measurement thread, so the redraw goes through mHandler
            // to the main thread.
            mHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }
            );
        }

        @Override
        public void onSpeed(Map<String, String> addrMap) {

        }
    };

    @Override
    protected CharSequence getCustomeTitle() {
        return "站点选择";
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts only the site rows, because ListView adds the header itself.
            return addrList != null ? addrList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return addrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddressSelectActivity.this, R.layout.address_list_item, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Tools.dpToPx(45.0f)));
                holder.timeView = (TextView) convertView.findViewById(R.id.TV_time);
                holder.selectView = (ImageView) convertView.findViewById(R.id.IV_select);
                holder.nameView = (TextView) convertView.findViewById(R.id.TV_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            NetworkAddr networkAddr = addrList.get(position);

            // With no choice yet and random selection off, drawing the first row also makes it the
            // current choice. This is a side effect of rendering.
            if (currentAddr == null && position == 0 && randomSiteCount == 0) {
                currentAddr = networkAddr.getCompleteAddr();
                holder.selectView.setVisibility(View.VISIBLE);
            } else if (randomSiteCount == 0 && (currentAddr != null && currentAddr.equals(networkAddr.getCompleteAddr()))) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.INVISIBLE);
            }

            holder.nameView.setText(networkAddr.getName());

            // Times are keyed by complete address, so rows with the same address show the same
            // time.
            String time = cacheIpTime.get(networkAddr.getCompleteAddr());

            // Sites without a measurement show no time.
            if (time != null) {
                holder.timeView.setText(time);
            } else {
                holder.timeView.setText("");
            }

            return convertView;
        }
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips repeated findViewById
     * lookups.
     */
    static final class ViewHolder {
        TextView nameView;
        TextView timeView;
        ImageView selectView;
    }
}
