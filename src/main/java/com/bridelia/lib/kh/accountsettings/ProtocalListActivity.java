/*
 * Lists agreements for the user to read. On each start it fetches config "1" and shows it, then
 * fetches one extra config chosen by the suit flag in the launching Intent and appends the first
 * entry of that response. Tapping a row opens ProtocalTextActivity with that entry's id and name.
 */
package com.bridelia.lib.kh.accountsettings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.model.GetEcontractConfigVO;
import com.bridelia.lib.kh.protocal.ProtocalTextActivity;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;
import com.bridelia.utils.ListUtil;

import java.util.List;

public class ProtocalListActivity extends KHBaseActivity {
    /**
     * Bundle key for an int. 0 and 1 each select an extra fetch; any other value selects none.
     */
    public final static String SUIT_FLAG="suit_flag";

    private ListView listView;
    private ProtocalListAdapter protocalListAdapter;
    private KhDelegate khDelegate;
    private List<GetEcontractConfigVO.Data> resultList;
    private List<GetEcontractConfigVO.Data> extraAddedList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocal);
        initView();
        initService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart so the list reloads whenever the screen becomes visible again, such as
        // on return from the text screen. initService has already created khDelegate in onCreate.
        khDelegate.getEcontractConfig("1",iBrideliaOnResultListener);
    }

    private void initService() {
        khDelegate=new KhDelegate();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
        protocalListAdapter=new ProtocalListAdapter();
        listView.setAdapter(protocalListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens a row only when resultList is non-null and the position is within its
                // size.
                if(ListUtil.isNotEmpty(resultList)&&resultList.size()>=position+1){
                    Bundle bundle=new Bundle();
                    bundle.putString("econtract_id",resultList.get(position).econtract_id);
                    bundle.putString("econtract_name",resultList.get(position).econtract_name);
                    openActivity(ProtocalTextActivity.class,bundle);
                }

            }
        });
    }

    /**
     * 获取电子合同配置
     */
    IBrideliaOnResultListener<GetEcontractConfigVO> iBrideliaOnResultListener=new IBrideliaOnResultListener<GetEcontractConfigVO>() {

        @Override
        public void onSuccess(Object o, GetEcontractConfigVO getEcontractConfigVO, Object o2) {
            if(getEcontractConfigVO!=null){
                if(getEcontractConfigVO.error_no==0){
                    // The adapter shows the list as received, before the extra entry arrives.
                    resultList=(getEcontractConfigVO.resultList);
                    protocalListAdapter.setData(resultList);
                    // Reads the int that AccountSettingActivity put under SUIT_FLAG.
                    int suitFlag = (Integer) getIntent().getExtras().get(SUIT_FLAG);
                    if (suitFlag==0){
                        khDelegate.getEcontractConfig("10085",getEcontractConfigVOIBrideliaOnResultListener);
                    }else if (suitFlag==1){
                        khDelegate.getEcontractConfig("10086",getEcontractConfigVOIBrideliaOnResultListener);
                    }
                }else{
                    showToast(getEcontractConfigVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };

    IBrideliaOnResultListener<GetEcontractConfigVO> getEcontractConfigVOIBrideliaOnResultListener=new IBrideliaOnResultListener<GetEcontractConfigVO>() {
        @Override
        public void onSuccess(Object o, GetEcontractConfigVO getEcontractConfigVO, Object o2) {
            if(getEcontractConfigVO!=null){
                if(getEcontractConfigVO.error_no==0){
                    // extraAddedList records the list instance that got the extra entry. A second
                    // extra response for the same instance adds nothing, while a new resultList
                    // instance allows one append.
                    if(ListUtil.isNotEmpty(getEcontractConfigVO.resultList) && extraAddedList != resultList) {
                        GetEcontractConfigVO.Data data = getEcontractConfigVO.resultList.get(0);
                        resultList.add(data);
                        extraAddedList = resultList;
                        protocalListAdapter.setData(resultList);
                    }
                }else{
                    showToast(getEcontractConfigVO.error_info);
                }
            }
        }

        @Override
        public void onFailure(Object o, Object o2) {

        }

        @Override
        public void onCompleted() {

        }
    };
}
