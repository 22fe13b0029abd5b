/*
 * Shows the grids the user is responsible for, or the grids found at the device's GPS position
 * after a shake or a rock-button press, as a clickable table. Clicking a row fetches that grid's
 * business info and opens ToolsOthersCollectActivity with it. onCreate reads the pass-through
 * extras and calls init, which sets up the shake listener and GPS and starts the duty-grid task. A
 * position search splits a "longitude;latitude" string into the longitude and latitude fields,
 * which QueryQyAndWgInfoAsyTask sends. Every result task renders through showWgDetailInfo into the
 * one shared table. onShake and row clicks stop the shake listener; warning dialogs, a successful
 * grid search or onStart start it again.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.GGpsManager;
import com.dradatro.framework.location.LocationUtils;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.QueryDdYwInfoToCssInterfaceParser;
import com.dradatro.tools.service.ToolsOthersCollectGetDutyGridParser;
import com.dradatro.tools.service.ToolsOthersCollectQueryQyAndWgInfoParser;
import com.dradatro.tools.vo.ToolsQueryDdYwInfoVO;
import com.dradatro.tools.vo.ToolsQueryQyAndWgInfoVO;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.ShakeListener;

import java.util.List;

/**
 * The fields are state shared between this screen and its inner tasks: service() reads longitude,
 * latitude, currentAreacode and firstLetterName, and the result handlers write into qyAndWgInfoTL
 * and chooseTV.
 */
public class ToolsOthersCollectForTypeActivity extends BaseActivity implements OnClickListener {
    private TableLayout qyAndWgInfoTL;
    private int color_title;
    private int color_value;
    /**
     * WC and FP are reused for every cell (WC width, FP height) and every row (FP width, WC
     * height).
     */
    private int WC = LayoutParams.WRAP_CONTENT;
    private int FP = LayoutParams.FILL_PARENT;
    /**
     * This text size is used for header and data cells alike. The width caps set on the cells are
     * in pixels, so changing this size may require changing them too.
     */
    private int size = 9;
    private ShakeListener mShakeListener = null;
    /**
     * onActivityResult matches this code to know that the user came back from the location
     * settings screen.
     */
    private final int REQUEST_GPS = 2222;
    /**
     * Filled from a "longitude;latitude" string before each grid search; both values must be
     * non-empty or no search is sent.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Set in onRestart and never cleared, so every duty-grid reload after the first return to this
     * screen stays silent on empty or failed results.
     */
    private boolean isRestart = false; //Activity是否重启
    private String regionId;
    private String mainSn;
    private String billType;
    /**
     * init replaces this default from the user's nativeNetId before any task can read it.
     */
    private String currentAreacode = "571";

    /**
     * Appended to the web-service method names of the grid search and the business-info query; the
     * duty-grid call does not use it.
     */
    private String firstLetterName = "";
    private TextView chooseTV;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_otherscollect_type);
        // The colors are loaded before init because showWgDetailInfo uses them for every cell it
        // builds.
        color_title = this.getResources().getColor(R.color.view_title);
        color_value = this.getResources().getColor(R.color.view_value);
        // These three extras are only carried forward into the intent that opens
        // ToolsOthersCollectActivity.
        mainSn = getIntent().getStringExtra("mainSn");
        regionId = getIntent().getStringExtra("regionId");
        billType = getIntent().getStringExtra("billType");
        // init creates mShakeListener, which onStart uses right after onCreate, so init must stay
        // in onCreate.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        currentAreacode = CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId);
        firstLetterName = CommonUtils.convertNativeNetIdToFirstLetterNameForOthers(Session.currUserVO.nativeNetId);
        System.out.println("firstLetterName--" + firstLetterName);
        qyAndWgInfoTL = (TableLayout) findViewById(R.id.bill_qyAndWgInfo_TL);
        chooseTV = (TextView) findViewById(R.id.bill_rock_title_choose);
        // Stays hidden until a task returns a non-empty grid list.
        chooseTV.setVisibility(View.GONE);

        // 摇晃
        Button rockBtn = (Button) findViewById(R.id.bill_rock);
        rockBtn.setOnClickListener(this);

        Button back = (Button) findViewById(R.id.sys$btn_return);
        back.setOnClickListener(this);

        // The listener is only created here; onStart starts it, so shaking is active from the
        // first time the screen is visible.
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(new shakeLitener());

        // 判断GPS是否开启,没有开启，则开启
        if (!LocationUtils.isProviderEnabled()) {
            Toast.makeText(this, GlobalInfo.getResourceId("sys_location_providerEnabled", "string"), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // 设置完成后返回原来的界面
            startActivityForResult(intent, REQUEST_GPS);
        } else {
            // Both places that start GPS call create, start and setGpsListener in this order.
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();

            // 绑定到activity中
            GGpsManager.getInstance().setGpsListener(this);
        }
        
        // 询问接口，获取责任网格信息
        new GetDutyGridAsyTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If location is still off on return, GPS is not started and nothing asks again.
        if (requestCode == REQUEST_GPS && LocationUtils.isProviderEnabled()) {
            GGpsManager.getInstance().create(this, 1);
            GGpsManager.getInstance().start();

            // 绑定到activity中
            GGpsManager.getInstance().setGpsListener(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the duty grids each time the screen comes back to the front, for example from
        // ToolsOthersCollectActivity. isRestart is set first so that this reload raises no empty
        // or error dialogs.
        isRestart = true;
        // 询问接口，获取责任网格信息
        new GetDutyGridAsyTask(this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mShakeListener.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped in onStop, so the listener is not registered while another screen
        // is in front.
        mShakeListener.stop();
    }

    /**
     * The rock button runs the same position search as a shake, but it does not stop the shake
     * listener and does not warn when no position is available.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_rock:
                String location = CommonUtils.getGpsAddress(this);
                if (!TextUtils.isEmpty(location)) {
                    // Expects "longitude;latitude": for "120.15;30.28", arr[0] becomes longitude
                    // and arr[1] becomes latitude.
                    String[] arr = location.split(";");
                    this.longitude = arr[0];
                    this.latitude = arr[1];
                } else {
                    this.longitude = "";
                    this.latitude = "";
                }
                // Without both coordinates the press does nothing.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    new QueryQyAndWgInfoAsyTask(this).execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 详细展示网格信息
     * @param container
     * @param toolsQueryQyAndWgInfoVOList
     */
    public void showWgDetailInfo(TableLayout container, final List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList, String type) {
        TextView numberTV = (TextView)findViewById(R.id.bill_rock_number);
        // The type "dutyGrid" shows the counter line above the table; any other value, such as the
        // empty type the position search passes, hides it.
        if ("dutyGrid".equalsIgnoreCase(type)) {
            int hasCj = 0;
            for (int i = 0; i < toolsQueryQyAndWgInfoVOList.size(); i++) {
                // A grid counts as collected when its hasCj equals the escaped constant or when it
                // has any last-collection date. For example, three grids where one has the
                // constant and one has only a date give 3 and 2 in the counter.
                if ("\u5df2\u91c7\u96c6".equals(toolsQueryQyAndWgInfoVOList.get(i).getHasCj()) || !TextUtils.isEmpty(toolsQueryQyAndWgInfoVOList.get(i).getLastCjrq())) {
                    hasCj++;
                }
            }
            numberTV.setVisibility(View.VISIBLE);
            numberTV.setText("（责任网格数量：" + toolsQueryQyAndWgInfoVOList.size() + "；已采集：" + hasCj + "）");
            numberTV.setTextColor(this.getResources().getColor(R.color.white));
        } else {
            numberTV.setVisibility(View.GONE);
        }
        // Removes the previous rows, header included, so each call replaces the table contents
        // instead of appending to them.
        for (int i = container.getChildCount(); i >= 0; i--) {
            container.removeView(container.getChildAt(i));
        }
        // 添加表头
        TableRow tb_title = new TableRow(this);
        TextView tv_wgmc_title = new TextView(this);
        tv_wgmc_title.setText("网格名称");
        tv_wgmc_title.setTextSize(size);
        tv_wgmc_title.setGravity(Gravity.CENTER);
        tv_wgmc_title.setLayoutParams(new LayoutParams(WC, FP));
        tv_wgmc_title.setTextColor(color_title);
        tv_wgmc_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_wgmc_title);

        TextView tv_wgqy_title = new TextView(this);
        tv_wgqy_title.setText("网格所属区域（本地网，支局，分局）");
        tv_wgqy_title.setTextSize(size);
        tv_wgqy_title.setGravity(Gravity.CENTER);
        tv_wgqy_title.setLayoutParams(new LayoutParams(WC, FP));
        tv_wgqy_title.setTextColor(color_title);
        tv_wgqy_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_wgqy_title);

        TextView tv_hasCj_title = new TextView(this);
        tv_hasCj_title.setText("是否已他网采集");
        tv_hasCj_title.setTextSize(size);
        tv_hasCj_title.setGravity(Gravity.CENTER);
        tv_hasCj_title.setLayoutParams(new LayoutParams(WC, FP));
        tv_hasCj_title.setTextColor(color_title);
        tv_hasCj_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_hasCj_title);

        TextView tv_lastCjrq_title = new TextView(this);
        tv_lastCjrq_title.setText("最后采集时间");
        tv_lastCjrq_title.setTextSize(size);
        tv_lastCjrq_title.setGravity(Gravity.CENTER);
        tv_lastCjrq_title.setLayoutParams(new LayoutParams(WC, FP));
        tv_lastCjrq_title.setTextColor(color_title);
        tv_lastCjrq_title.setBackgroundResource(R.drawable.shapee);
        tb_title.addView(tv_lastCjrq_title);
        container.addView(tb_title, new TableLayout.LayoutParams(FP, WC));

        for (int i = 0; i < toolsQueryQyAndWgInfoVOList.size(); i++) {
            // The VO is captured as final so that each row's click listener queries its own grid.
            final ToolsQueryQyAndWgInfoVO toolsQueryQyAndWgInfoVO = toolsQueryQyAndWgInfoVOList.get(i);
            TableRow tb = new TableRow(this);
            tb.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Stops shaking so that a shake cannot start a grid search while this query
                    // and the next screen are in progress.
                    mShakeListener.stop();
                    //询问接口，查询该网格的电渡业务信息
                    new QueryDdYwInfoToCssInterfaceTask(ToolsOthersCollectForTypeActivity.this,toolsQueryQyAndWgInfoVO).execute();
                }
            });

            TextView tv_wgmc = new TextView(this);
            tv_wgmc.setText(toolsQueryQyAndWgInfoVOList.get(i).getWgmc());
            tv_wgmc.setTextSize(size);
            tv_wgmc.setWidth(150);
            tv_wgmc.setGravity(Gravity.CENTER);
            tv_wgmc.setLayoutParams(new LayoutParams(WC, FP));
            tv_wgmc.setTextColor(color_value);
            tv_wgmc.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_wgmc);

            TextView tv_wgqy = new TextView(this);
            // Joins getQxmc, getZjmc and getFjmc with "/" in the order of the header's three-part
            // label.
            tv_wgqy.setText(toolsQueryQyAndWgInfoVOList.get(i).getQxmc() + "/" + toolsQueryQyAndWgInfoVOList.get(i).getZjmc() + "/"
                    + toolsQueryQyAndWgInfoVOList.get(i).getFjmc());
            tv_wgqy.setTextSize(size);
            tv_wgqy.setMaxWidth(210);
            tv_wgqy.setGravity(Gravity.CENTER);
            tv_wgqy.setLayoutParams(new LayoutParams(WC, FP));
            tv_wgqy.setTextColor(color_value);
            tv_wgqy.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_wgqy);

            TextView tv_hasCj = new TextView(this);
            tv_hasCj.setText(toolsQueryQyAndWgInfoVOList.get(i).getHasCj());
            tv_hasCj.setTextSize(size);
            tv_hasCj.setMaxWidth(160);
            tv_hasCj.setGravity(Gravity.CENTER);
            tv_hasCj.setLayoutParams(new LayoutParams(WC, FP));
            tv_hasCj.setTextColor(color_value);
            tv_hasCj.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_hasCj);

            TextView tv_lastCjrq = new TextView(this);
            tv_lastCjrq.setText(toolsQueryQyAndWgInfoVOList.get(i).getLastCjrq());
            tv_lastCjrq.setTextSize(size);
            tv_lastCjrq.setMaxWidth(140);
            tv_lastCjrq.setGravity(Gravity.CENTER);
            tv_lastCjrq.setLayoutParams(new LayoutParams(WC, FP));
            tv_lastCjrq.setTextColor(color_value);
            tv_lastCjrq.setBackgroundResource(R.drawable.shapee);
            tb.addView(tv_lastCjrq);
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
    }
    
    /**
     * 询问接口，获取责任网格信息
     */
    private class GetDutyGridAsyTask extends CommonBaseAsyTask {

        public GetDutyGridAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // For this service "0" means success, unlike the other two tasks here, where success
            // is "1".
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList = (List<ToolsQueryQyAndWgInfoVO>) resultResponse.getHashMap()
                        .get("toolsQueryQyAndWgInfoVOList");
                // A success with no grids is handled like an empty result: the hint is hidden, and
                // a warning shows only on the first load.
                if (toolsQueryQyAndWgInfoVOList != null && toolsQueryQyAndWgInfoVOList.size() > 0) {
                    chooseTV.setVisibility(View.VISIBLE);
                    showWgDetailInfo(qyAndWgInfoTL, toolsQueryQyAndWgInfoVOList,"dutyGrid");
                } else {
                    chooseTV.setVisibility(View.GONE);
                    if (!isRestart) {
                        DialogUtil.displayWarning(
                                ToolsOthersCollectForTypeActivity.this,
                                "系统提示",
                                "获取责任网格信息为空！", false, null);
                    }
                }
            } else {
                // Uses the server message when present, otherwise a fixed failure text.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "获取责任网格信息失败！";
                } 
                if (!isRestart) {
                    DialogUtil.displayWarning(ToolsOthersCollectForTypeActivity.this, "系统提示", message, false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
            templateData.putString("AREACODE", currentAreacode);

            // This call is identified by userId, while the other two tasks pass loginName.
            return new WsCaller<>(templateData, Session.currUserVO.userId, new ToolsOthersCollectGetDutyGridParser())
                    .invoke("othersCollect_getDutyGrid");
        }
    }

    /**
     * 询问接口，查询该网格的电渡业务信息
     */
    private class QueryDdYwInfoToCssInterfaceTask extends CommonBaseAsyTask {
        /**
         * This is the grid whose row was clicked: service sends its wgbm, and showView copies its
         * fields into the next screen's bundle.
         */
        private ToolsQueryQyAndWgInfoVO toolsQueryQyAndWgInfoVO;

        public QueryDdYwInfoToCssInterfaceTask(Activity hostActivity,ToolsQueryQyAndWgInfoVO toolsQueryQyAndWgInfoVO) {
            this.activity = hostActivity;
            this.toolsQueryQyAndWgInfoVO = toolsQueryQyAndWgInfoVO;
        }

        public void showView(BaseWsResponse resultResponse) {
            // The base handling runs first. A failed query warns and stays here; otherwise the next
            // screen is opened with whatever VO the parser stored.
            super.showView(resultResponse);

            // 1:成功 0:失败
            if (!"1".equals(resultResponse.getHashMap().get("status"))) {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "查询网格电渡业务信息失败！";
                }
                // The row click stopped shaking; no next screen starts it again, so the dialog does.
                DialogUtil.displayWarning(ToolsOthersCollectForTypeActivity.this, "系统提示", message, false, new OnClickListener() {
                    public void onClick(View arg0) {
                        mShakeListener.start();
                    }
                });
                return;
            }

            ToolsQueryDdYwInfoVO toolsQueryDdYwInfoVO = (ToolsQueryDdYwInfoVO) resultResponse.getHashMap().get("toolsQueryDdYwInfoVO");

            // 进入2级页面
            Intent intent = new Intent(ToolsOthersCollectForTypeActivity.this, ToolsOthersCollectActivity.class);
            // The grid fields travel in a nested Bundle under the extra "b", while mainSn,
            // regionId and billType from this screen's own intent are added as top-level extras.
            Bundle b = new Bundle();
            b.putString("fjmc", toolsQueryQyAndWgInfoVO.getFjmc());
            b.putString("zjmc", toolsQueryQyAndWgInfoVO.getZjmc());
            b.putString("wgbm", toolsQueryQyAndWgInfoVO.getWgbm());
            b.putString("wgmc", toolsQueryQyAndWgInfoVO.getWgmc());
            b.putString("wgmc", toolsQueryQyAndWgInfoVO.getWgmc());
            b.putSerializable("toolsQueryDdYwInfoVO", toolsQueryDdYwInfoVO);

            intent.putExtra("b", b);
            intent.putExtra("mainSn", mainSn);
            intent.putExtra("regionId", regionId);
            intent.putExtra("billType", billType);

            // Shaking is not restarted here: onStop stops it when this screen is left, and onStart
            // starts it when the user returns.
            startActivity(intent);
        }

        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("Areacode", currentAreacode);
            templateData.putString("Wgbm", toolsQueryQyAndWgInfoVO.getWgbm());

            // Because the method name ends with firstLetterName, the same task calls a per-network
            // variant of the business-info service.
            return new WsCaller<>(templateData, Session.currUserVO.loginName, new QueryDdYwInfoToCssInterfaceParser()).invoke("othersCollect_queryDdYwInfoToCssInterface"
                    + firstLetterName);
        }
    }  
    
    /**
     * 询问接口，查询区域和网格信息
     */
    private class QueryQyAndWgInfoAsyTask extends CommonBaseAsyTask {

        public QueryQyAndWgInfoAsyTask(Activity hostActivity) {
            this.activity = hostActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // 1:成功 0:失败
            if ("1".equals(resultResponse.getHashMap().get("status"))) {
                List<ToolsQueryQyAndWgInfoVO> toolsQueryQyAndWgInfoVOList = (List<ToolsQueryQyAndWgInfoVO>) resultResponse.getHashMap()
                        .get("toolsQueryQyAndWgInfoVOList");
                if (toolsQueryQyAndWgInfoVOList != null && toolsQueryQyAndWgInfoVOList.size() > 0) {
                    mShakeListener.start();
                    chooseTV.setVisibility(View.VISIBLE);
                    showWgDetailInfo(qyAndWgInfoTL, toolsQueryQyAndWgInfoVOList,"");
                } else {
                    // On an empty list the table keeps its previous rows and only the hint is
                    // hidden; the dialog's button resumes shaking.
                    chooseTV.setVisibility(View.GONE);
                    DialogUtil.displayWarning(
                            ToolsOthersCollectForTypeActivity.this,
                            "系统提示",
                            "调用Gis接口获取网格信息为空！", false, new OnClickListener() {
                                public void onClick(View arg0) {
                                    mShakeListener.start();
                                }
                            });
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                String ERROR = (String) resultResponse.getHashMap().get("ERROR");
                String s = "";
                // Joins message and ERROR, treating null as empty. For example, message "timeout"
                // with no ERROR gives "timeout", and when both are absent the fixed text is used.
                s = (message == null ? "" : message) + (ERROR == null ? "" : ERROR);
                if (TextUtils.isEmpty(s)) {
                    s = "调用Gis接口获取网格信息失败！";
                }
                DialogUtil.displayWarning(ToolsOthersCollectForTypeActivity.this, "系统提示", s, false, new OnClickListener() {
                    public void onClick(View arg0) {
                        mShakeListener.start();
                    }
                });
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("userId", Session.currUserVO.userId);
            templateData.putString("Areacode", currentAreacode);
            // Longitude is sent as Xposition and latitude as Yposition. Wgbm is sent empty, unlike
            // the business-info query, which sends the clicked grid's code.
            templateData.putString("Xposition", longitude);
            templateData.putString("Yposition", latitude);
            templateData.putString("Wgbm", "");

            return new WsCaller<>(templateData, Session.currUserVO.loginName, new ToolsOthersCollectQueryQyAndWgInfoParser())
                    .invoke("othersCollect_queryQyAndWgInfo" + firstLetterName);
        }
    }

    /**
     * Each detected shake first stops the listener, so further shakes are ignored. Every outcome
     * then calls start() again, either in the result handler or through a warning dialog's button.
     */
    private class shakeLitener implements ShakeListener.OnShakeListener {
        public void onShake() {
            mShakeListener.stop();
            String location = CommonUtils.getGpsAddress(ToolsOthersCollectForTypeActivity.this);
            if (!TextUtils.isEmpty(location)) {
                String[] arr = location.split(";");
                longitude = arr[0];
                latitude = arr[1];
            } else {
                longitude = "";
                latitude = "";
            }
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                new QueryQyAndWgInfoAsyTask(ToolsOthersCollectForTypeActivity.this).execute();
            } else {
                // No position: warn, and let the dialog button resume shaking.
                DialogUtil.displayWarning(ToolsOthersCollectForTypeActivity.this, "系统提示", "未获取经纬度", false, new OnClickListener() {
                    public void onClick(View arg0) {
                        mShakeListener.start();
                    }
                });
            }

        }
    }
}
