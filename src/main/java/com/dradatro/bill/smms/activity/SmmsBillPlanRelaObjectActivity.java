/*
 * Shows the inspection objects the server returns for the device's current coordinates and lets
 * the user link one of them to a work order. onCreate reads the order from the intent, makes sure
 * location is enabled (opening system settings if not), loads cached coordinates into longitude
 * and latitude, and calls isGetLongitude, which starts the query task only when both are
 * non-empty. The query task sends user, order, network id and coordinates to
 * "smms_queryPlanObjectList", and its showView fills the ListView through the adapter. Tapping a
 * row asks for confirmation, then the link task calls "smms_planRelaObject"; on success the
 * activity returns RESULT_OK with its launching intent and finishes.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.smms.service.SmmsBillQueryPlanObjectListParser;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillObjectInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.CommonUtils;

import java.util.List;

public class SmmsBillPlanRelaObjectActivity extends BaseActivity implements OnClickListener {

    /**
     * Read from the "billVO" entry of the "bundle" extra; stays null when that extra is missing,
     * and then both requests leave out the order fields.
     */
    private SmmsBillInfoVO billVO;

    private ListView listView;

    /**
     * Coordinates as text, empty until a cached GPS address is parsed; isGetLongitude needs both
     * non-empty before querying.
     */
    private String longitude = "";
    private String latitude = "";

    /**
     * Request code for the location settings screen; onActivityResult uses it to tell that the
     * user is coming back from there.
     */
    private final int REQUEST_BAIDU_GPS = 2222;

    /**
     * 列表项使用的组件类
     */
    public final class ViewHolder {
        public TextView itemInfo;

        public TextView objectName;
        public TextView objectCode;
        public TextView address;
        public TextView distance;
        public TextView objectType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_smms_queryplanobject_list);

        setModuleTitle("周边对象列表", false);

        listView = (ListView) findViewById(R.id.smmsbill_queryplanobject_listview);

        Bundle extra = getIntent().getBundleExtra("bundle");
        if (extra != null) {
            billVO = (SmmsBillInfoVO) extra.getSerializable("billVO");
        }

        // With location off, GPS is not started here; it is started in onActivityResult if the
        // user turns location on in settings.
        if (!LocationUtils.isProviderEnabled()) {
            Toast.makeText(SmmsBillPlanRelaObjectActivity.this,
                    GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_SHORT).show();

            // 若未开启 , 则打开定位设置
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationIntent, REQUEST_BAIDU_GPS);

        } else {
            // 获取GGpsManager实例后，设置监听
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this); // 设置监听
        }

        // The cached address is split on ";" as "longitude;latitude", e.g. "116.3;39.9" gives
        // longitude "116.3" and latitude "39.9". An empty value leaves both fields as they were.
        String gpsAddress = CommonUtils.getGpsAddress(SmmsBillPlanRelaObjectActivity.this);
        if (!TextUtils.isEmpty(gpsAddress)) {
            String[] split = gpsAddress.split(";");
            longitude = split[0];
            latitude = split[1];
            System.out.println(longitude + "--" + latitude);
        }

        // The first query uses only the cached coordinates, because the GPS manager above has only
        // just started; a newer fix shows up only after pressing refresh.
        isGetLongitude();

        Button btnRefresh = (Button) findViewById(R.id.sys_refresh);
        btnRefresh.setVisibility(View.VISIBLE);
        btnRefresh.setOnClickListener(this);

        Button btnReturn = (Button) findViewById(R.id.sys$btn_return);
        btnReturn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is restarted if the user comes back from settings with location still off.
        if (requestCode == REQUEST_BAIDU_GPS && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();
            GGpsManager.getInstance().setGpsListener(this); // 设置监听
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            // Refresh reads the cached coordinates again, keeps the previous values when the cache
            // is empty, and then runs the same gated query.
            case R.id.sys_refresh: {
                String gpsAddress = CommonUtils.getGpsAddress(SmmsBillPlanRelaObjectActivity.this);
                if (!TextUtils.isEmpty(gpsAddress)) {
                    String[] split = gpsAddress.split(";");
                    longitude = split[0];
                    latitude = split[1];
                }
                isGetLongitude();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Single gate for both the first load and refresh: either one query task starts or a toast
     * asks the user to locate first.
     */
    private void isGetLongitude() {
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            // 请求查询巡检对象列表
            new SmmsQueryPlanObjectAsyTask(SmmsBillPlanRelaObjectActivity.this).execute();
        } else {
            Toast.makeText(SmmsBillPlanRelaObjectActivity.this, "未获取经纬度。请定位成功后，再刷新当前对象列表！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 工单巡检周边对象列表适配器
     */
    private class SmmsBillShowObjectListAdapte extends BaseAdapter {
        private List<SmmsBillObjectInfoVO> list;

        private ViewHolder holder;

        public SmmsBillShowObjectListAdapte(List<SmmsBillObjectInfoVO> smmsBillObjectInfoVOList) {
            this.list = smmsBillObjectInfoVOList;
        }

        @Override
        public int getCount() {
            // showView only builds this adapter with a non-empty list, so the count is at least
            // one.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when there is no recycled view; otherwise the holder is
            // taken back from the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bill_smms_queryplanobject_item, null);
                // 为组件赋值
                holder.itemInfo = (TextView) convertView.findViewById(R.id.smms_queryplanobject_iteminfo);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if ((holder != null) && (list != null) && (list.size() > 0)) {

                final SmmsBillObjectInfoVO objectInfo = list.get(position);

                if (objectInfo != null) {
                    // Each part becomes an empty string when its field is empty, and every part
                    // after the name starts with a newline. For example, name "A", no code and
                    // address "B" give "对象名称：A\n地址：B".
                    final String objectName = TextUtils.isEmpty(objectInfo.getObjectName()) ? "" : "对象名称："
                            + objectInfo.getObjectName();
                    final String objectCode = TextUtils.isEmpty(objectInfo.getObjectCode()) ? "" : "\n对象编码："
                            + objectInfo.getObjectCode();

                    final String address = TextUtils.isEmpty(objectInfo.getAddress()) ? "" : "\n地址："
                            + objectInfo.getAddress();

                    // The distance is cut at the first ".", not rounded. For example, "12.75"
                    // becomes "\n当前距离：12.75(米)", then "\n当前距离：12" plus "(米)". Values without a dot
                    // keep their unit unchanged.
                    String distance = TextUtils.isEmpty(objectInfo.getDistance()) ? "" : "\n当前距离："
                            + objectInfo.getDistance() + "(米)";
                    if (!TextUtils.isEmpty(distance) && distance.contains(".")) {
                        distance = distance.substring(0, distance.indexOf(".")) + "(米)";
                    }
                    final String objectType = TextUtils.isEmpty(objectInfo.getObjectTypeName()) ? ""
                            : "\n点位类型："
                                    + objectInfo.getObjectTypeName();
                    holder.itemInfo.setText(objectName + objectCode + address + distance + objectType);

                    // The listener is set again on every bind, so a recycled row always links the
                    // object that is currently shown in it.
                    holder.itemInfo.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.displayQuestion(SmmsBillPlanRelaObjectActivity.this, "系统提示", "请确认！是否要关联次对象？",

                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // 关联巡检计划对象
                                            new SmmsPlanRelaObjectAsyTask(SmmsBillPlanRelaObjectActivity.this).execute(objectInfo.getObjectCode(), objectInfo.getObjectName());

                                        }
                                    },
                                    new OnClickListener() {
                                        // Cancel only closes the question; no request is sent.
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        }
                    });
                }
            }
            return convertView;
        }
    }

    /**
     * 工单巡检对象周边对象查询
     */
    private class SmmsQueryPlanObjectAsyTask extends CommonBaseAsyTask {

        public SmmsQueryPlanObjectAsyTask(Activity activity) {
            this.activity = activity;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(final BaseWsResponse resultResponse) {

            // Status "0" means the query worked. A non-empty list replaces the adapter, while an
            // empty list only shows a warning, so rows from an earlier query stay on screen.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<SmmsBillObjectInfoVO> smmsBillObjectInfoVOList = (List<SmmsBillObjectInfoVO>) resultResponse
                        .getHashMap().get("smmsBillObjectInfoVOList");

                if (smmsBillObjectInfoVOList != null && smmsBillObjectInfoVOList.size() > 0) {
                    SmmsBillShowObjectListAdapte adapte = new SmmsBillShowObjectListAdapte(smmsBillObjectInfoVOList);

                    listView.setAdapter(adapte);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "巡检周边对象查询为空！", false, null);
                }
            }else{
                // On failure the server's message is shown, with a fixed text used when the server
                // sends none.
                String message = (String) resultResponse.getHashMap().get("message");
                if(TextUtils.isEmpty(message)){
                    message = "巡检周边对象查询失败！";
                }
                DialogUtil.displayWarning(activity, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Request fields: user, order number and specialty (only when an order was passed in),
            // the user's network id, and the coordinates held when the task was created.
            TemplateData dataCallout = new TemplateData();
            dataCallout.putString("USERID", Session.currUserVO.userId);

            if (billVO != null) {
                dataCallout.putString("DISPATCHSN", billVO.getDispatchSn());
                dataCallout.putString("SPECIALTY", billVO.getSpecialty());
            }
            dataCallout.putString("NATIVENETID", Session.currUserVO.nativeNetId);

            dataCallout.putString("LONGITUDE", longitude);
            dataCallout.putString("LATITUDE", latitude);

            // The parser fills the response map whose "status", "message" and
            // "smmsBillObjectInfoVOList" entries showView reads.
            BaseWsResponse caller = new WsCaller<>(dataCallout, Session.currUserVO.userId,
                    new SmmsBillQueryPlanObjectListParser()).invoke("smms_queryPlanObjectList");
            return caller;
        }
    }

    /**
     * 巡检工单关联对象
     */
    private class SmmsPlanRelaObjectAsyTask extends CommonBaseAsyTask {

        public SmmsPlanRelaObjectAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {
            super.showView(resultResponse);
            // The message is read before the status check, so a server message overrides the
            // default text in both the success and the failure branch.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                if (TextUtils.isEmpty(message)) {
                    message = "关联对象成功！";
                }
                DialogUtil.displayWarning(SmmsBillPlanRelaObjectActivity.this, "系统提示", message, false,
                        new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                System.out.println("----getIntent():" + getIntent());
                                // The launching intent is passed back as the result data, so the
                                // caller receives the same extras it sent.
                                setResult(Activity.RESULT_OK, getIntent());
                                // The activity closes only after the user dismisses the success
                                // dialog; after a failure it stays open so another object can be
                                // picked.
                                finish();
                            }
                        });
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "关联对象失败！";
                }
                DialogUtil.displayWarning(SmmsBillPlanRelaObjectActivity.this, "系统提示 ", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData dataCallout = new TemplateData();
            dataCallout.putString("USERID", Session.currUserVO.userId);

            // Unlike the query, the link request sends the order number but not the specialty.
            if (billVO != null) {
                dataCallout.putString("DISPATCHSN", billVO.getDispatchSn());
            }
            dataCallout.putString("NATIVENETID", Session.currUserVO.nativeNetId);

            // The object is identified by the code and name taken from the row that was tapped.
            dataCallout.putString("OBJECTCODE", params[0]);
            dataCallout.putString("OBJECTNAME", params[1]);

            BaseWsResponse caller = new WsCaller<>(dataCallout, Session.currUserVO.userId,
                    new CommonWsResponseParser()).invoke("smms_planRelaObject");
            return caller;
        }
    }

}
