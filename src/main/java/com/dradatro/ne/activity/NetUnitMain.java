/*
 * Activity that lists the net-element operations granted to the current user and opens the
 * matching dialog when a row is tapped. Row titles come from InitRight.getModuleName, and the menu
 * codes come separately from InitRight.getModule; the two are tied together only by position, so
 * row i maps to typeCode[i]. The "dataMap" extra from the launching intent is passed unchanged to
 * whichever IAlterDialog is chosen. onCreate finds the views before it wires listeners or loads
 * data, because both of those steps use the views.
 */
package com.dradatro.ne.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.bo.InitRight;
import com.dradatro.framework.Index;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.itms.bo.IAlterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网元操作
 */
public class NetUnitMain extends BaseActivity implements View.OnClickListener{

    
    private ListView operTypeListView = null;
    private OperTypeListAdapter operTypeListAdapter = null;
    private Button backBtn = null;
    private Button homeBtn = null;
    private TextView title = null;
    
    /**
     * Raw list of MenuVO objects returned by getModule for the IDM_ANDROID_NE module.
     */
    private List menuList;
    
    /**
     * typeCode[i] holds the menuCode of menuList[i] and is used as the code for list row i; it
     * stays null when no menus were returned.
     */
    private String[] typeCode = null;
    
    /**
     * Read from the launching intent and passed to every dialog as is; it is null if the extra was
     * not supplied.
     */
    private HashMap<String, String> mData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so these two
        // calls must keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_main);
        
        Intent i = new Intent();
        mData = (HashMap<String, String>) getIntent().getSerializableExtra("dataMap");
        
        // getUIComponent must run first, because setListener and intData both use the views it
        // looks up.
        getUIComponent();
        setListener(); 
        intData();
        // Pairs with remove(this) in onDestroy.
        join(this);
    }

    private void getUIComponent() {
        operTypeListView = (ListView) findViewById(R.id.complex$operationType_lv_list);
        backBtn = (Button) findViewById(R.id.com$backButton);
        homeBtn = (Button) findViewById(R.id.com$queryButton);
        title = (TextView) findViewById(R.id.com$tv_title);
        title.setText("网元操作");
        homeBtn.setText("首页");
    }
    
    
    private void setListener(){
        backBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        operTypeListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ListView lView = (ListView) arg0;
                String key;
                Map lMap = (Map) lView.getItemAtPosition(arg2);
                IAlterDialog alterDialog = null;
                // When no menu codes were loaded, alterDialog stays null and the tap is ignored.
                if(typeCode != null && typeCode.length != 0){
                    // The tapped position indexes straight into typeCode; for example, if
                    // typeCode[2] is "IDM_ANDROID_NE_ADSLPORTRESET", tapping the third row opens a
                    // RestartSocketDialog.
                    key =  typeCode[arg2];
                    if (key.equals("IDM_ANDROID_NE_TESTSPEED")) {
                        alterDialog = new OnlineTestDialog();
                    } else if (key.equals("IDM_ANDROID_NE_EPONINFO")) {
                        alterDialog = new PonfiberPowerTestDialog();
                    } else if (key.equals("IDM_ANDROID_NE_ADSLPORTRESET")) {
                        alterDialog = new RestartSocketDialog();
                    } else if (key.equals("IDM_ANDROID_NE_ADSLPROTSPEED")) {
                        alterDialog = new QueryAccountDialog();
                    } else if (key.equals("IDM_ANDROID_NE_CHGACCTPWD")) {
                        alterDialog = new PwdChgDialog();
                    } else if (key.equals("IDM_ANDROID_NE_CANCLEBINDPORT")) {
                        alterDialog = new CancelBindSocketDialog();
                    }else if (key.equals("IDM_ANDROID_NE_UNLOCK")) {
                        alterDialog = new ChgUserStateDialog();
                    }else if (key.equals("IDM_ANDROID_NE_PONREBOOT")) {
                        alterDialog = new PONRebootDialog();
                    }else if (key.equals("IDM_ANDROID_NE_PONUP")) {
                        alterDialog = new PONActivationDialog();
                    }else if (key.equals("IDM_ANDROID_NE_BROADBANDTEST")) {
                    	alterDialog = new BroadbandTestDialog();
                    }else if (key.equals("IDM_ANDROID_NE_SETTINGCHECK")) {
                    	alterDialog = new SettingCheckDialog();
                    }else if (key.equals("IDM_ANDROID_NE_OPERATEFAULT")) {
                    	alterDialog = new FaultCheckDialog();
                    }else if (key.equals("IDM_ANDROID_NE_BINDACCOUNTMODITY")) {
                    	alterDialog = new ReBindSocketDialog();
                    }else if (key.equals("IDM_ANDROID_NE_DELONLINEUSER")) {
                    	alterDialog = new DelOnlineUinfoDialog();
                    }else if (key.equals("IDM_ANDROID_NE_ITVPWDCHG")) {
                    	alterDialog = new ItvPwdChgDialog();
                    }else if (key.equals("IDM_ANDROID_NE_YJJCXF")) {
                    	alterDialog = new YjxfDialog();
                    }else if (key.equals("IDM_ANDROID_NE_DDDTEST")) {
                    	alterDialog = new DddTestDialog();
                    }
                }
                
                // A code with no matching branch also leaves alterDialog null, so that row does
                // nothing.
                if (alterDialog != null) {
                    // Each tap creates a new dialog instance, which receives this activity, the
                    // session login name and the intent's dataMap.
                    alterDialog.showAlterDialog(NetUnitMain.this, Session.currUserVO.loginName, mData);
                }
            }
        });
    }
    
    private void intData(){
        InitRight getRigth = new InitRight();
        // The titles drive how many rows the list shows, while the menu codes from getModule drive
        // what each row opens.
        String title[] = getRigth.getModuleName("IDM_ANDROID_NE","无权限,请配置权限!");
        menuList = getRigth.getModule("IDM_ANDROID_NE");
        if(menuList != null && menuList.size() > 0){
            // The array is sized exactly to menuList, one code per menu entry.
            typeCode = new String[menuList.size()];
            for(int i =0;i<menuList.size();i++){
                MenuVO menu = (MenuVO) menuList.get(i);
                typeCode[i] = menu.menuCode;
            }
        }
        
        List<Map<String, Object>> infData= new ArrayList<Map<String, Object>>();
        // Each title is wrapped in a map under "info", which is the key that getView reads.
        for(int i = 0;i < title.length;i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("info", title[i]);
            infData.add(map);
        }
        operTypeListAdapter= new OperTypeListAdapter(this, infData);
        operTypeListView.setAdapter(operTypeListAdapter);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        // 返回
        case R.id.com$backButton:
            this.finish();
            break;
        // 首页
        case R.id.com$queryButton:
            intent  = new Intent(this,Index.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    
    /**
     * Adapter over the list of "info" maps; the position itself serves as the item id.
     */
    public class OperTypeListAdapter extends BaseAdapter{
        
        private LayoutInflater mInflater;
        private List<Map<String, Object>> item;

        public OperTypeListAdapter(Context context, List<Map<String, Object>> data) {
            mInflater = LayoutInflater.from(context);
            item = data;
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Object getItem(int arg0) {
            return item.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row view is inflated only when no recycled view is offered; its child views are
            // cached in a ViewHolder stored as the tag, so later binds skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.complex_opertype_listitems, null);
                holder.info = (TextView) convertView.findViewById(R.id.complex$operationType_tv_info);
                holder.enterBtn = (Button) convertView.findViewById(R.id.complex$operationType_bt_enter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only the title text is bound; the row button gets no text or listener here.
            holder.info.setText((String)   item.get(position).get("info"));

            return convertView;
        }
    }
        
    /**
     * Caches the child views of a single row for the adapter.
     */
    public final class ViewHolder {
        public TextView info;
        public Button enterBtn;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made by join(this) in onCreate.
        remove(this);
    }
}
