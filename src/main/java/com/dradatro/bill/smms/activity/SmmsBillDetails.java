/*
 * Shows one inspection work order on a details screen and drives its photo upload flow. onCreate
 * takes the bill from the intent and starts BillDetailTask, whose response fills the detail, step,
 * object and related-equipment fields that inflaterView turns into up to three flipper pages: a
 * backfilled detail form, a step list served by SmmsBillStepAdapter, and a label/value table from
 * createObjectTable. The menu key builds a MenuCreater from menu codes chosen by the bill's
 * process flag. searchMethod looks up a menu code and hands it to SmmsBillBI.dealBill. For the
 * camera code, PhotoCountAsyTask asks the server how many photos exist and, together with
 * isReturnToCamera, decides whether to prompt, open Camera or do nothing; Camera results come back
 * through onActivityResult, which runs the count again.
 */
package com.dradatro.bill.smms.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.smms.service.PhotoCountParser;
import com.dradatro.bill.smms.service.SmmsBillBI;
import com.dradatro.bill.smms.service.SmmsBillGetDetailsAndStepParser;
import com.dradatro.bill.smms.vo.SmmsBillDetailInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillObjectInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillObjectRelationEquimentInfoVO;
import com.dradatro.bill.smms.vo.SmmsBillStepInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

public class SmmsBillDetails extends BillDetailsBaseActivity {

    /**
     * Pages handed to the flipper, rebuilt from scratch on each inflaterView call.
     */
    private List<View> arrViews = null;
    private ListView listView = null;

    private SmmsBillInfoVO billVO;
    private SmmsBillBI smmsBillBI;
    private MenuCreater menuCreater;

    /**
     * Shared by every getView call of the step adapter; it only points at the current row's holder
     * during that call.
     */
    private ViewHolder holder;

    /**
     * Set by BillDetailTask.showView from the response map; a key missing from the map stores null
     * here, which is why inflaterView and createObjectTable test for null and empty.
     */
    private SmmsBillDetailInfoVO smmsBillDetailInfoVO;
    private List<SmmsBillStepInfoVO> smmsBillStepInfoVOList;
    private SmmsBillObjectInfoVO smmsBillObjectInfoVO;
    private List<SmmsBillObjectRelationEquimentInfoVO> smmsBillObjectRelationEquimentInfoVOList;

    /**
     * Layout parameters for table rows: each row spans the table width and wraps its height;
     * FILL_PARENT is the older name of MATCH_PARENT.
     */
    final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    final int FP = ViewGroup.LayoutParams.FILL_PARENT;
    /**
     * Loading dialog of the latest PhotoCountAsyTask, created in its onPreExecute and dismissed in
     * its onPostExecute.
     */
    private LoadingDialog proDialog = null;
    /**
     * The current user's mobile number, or the SIM subscriber ID when that is empty; set by
     * searchMethod and sent to Camera as the UploadPhone extra.
     */
    private String operateMachineIp = "";
    /**
     * False when the photo count is started from the menu, true when it follows a return from
     * Camera; with 3 or more photos only the false case opens Camera, so finishing in the camera
     * does not lead straight back into it.
     */
    private boolean isReturnToCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bill arrives serialized under billVO inside the billBundle extra; without it the
        // screen closes at once, and the return keeps the rest of onCreate from running on a null
        // billVO.
        billVO = (SmmsBillInfoVO) getIntent().getBundleExtra("billBundle").getSerializable("billVO");
        if (billVO != null) {
            // The same object is later passed to SmmsBillBI.dealBill, so the "detail" value set
            // here travels with it.
            billVO.setWitchInput("detail");
        } else {
            finish();
            return;
        }
        System.out.println("详情---" + billVO.getIsRecord());

        setModuleTitle("巡检工单：" + billVO.getDispatchSn(), false);
        smmsBillBI = new SmmsBillBI(this);
        menuCreater = new MenuCreater();
        // Empty lists until the detail request answers; showView may later replace them with
        // whatever the response holds.
        smmsBillStepInfoVOList = new ArrayList<SmmsBillStepInfoVO>();
        smmsBillObjectRelationEquimentInfoVOList = new ArrayList<SmmsBillObjectRelationEquimentInfoVO>();
        // The pages depend on this request: its showView stores the results and calls initUI.
        new BillDetailTask(this).execute();
    }

    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        // Without the detail record no page is added and the flipper is left as it was; otherwise
        // the detail page is first, the step page follows only when there is at least one step,
        // and the object page only when an object was returned, giving one to three pages.
        if (smmsBillDetailInfoVO != null) {
            View detailView = inflater.inflate(R.layout.bill_smms_billdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.smms$detail_tl_container);
            FormsUtils.BackfillForms(smmsBillDetailInfoVO, container);
            arrViews.add(detailView);
            if (smmsBillStepInfoVOList != null && smmsBillStepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_smms_billstep, null);
                listView = (ListView) stepView.findViewById(R.id.smms_bill_ListView);
                listView.setAdapter(new SmmsBillStepAdapter(smmsBillStepInfoVOList));
                arrViews.add(stepView);
            }
            if (smmsBillObjectInfoVO != null) {
                View objectView = inflater.inflate(R.layout.bill_smms_objectinfo, null);
                TableLayout objectContainer = (TableLayout) objectView.findViewById(R.id.smms$objectinfo_container);
                createObjectTable(smmsBillObjectInfoVO, objectContainer);
                arrViews.add(objectView);
            }
            addFlipperViews(arrViews);
        }
    }

    /**
     * Removes every flipper page and clears the inherited icon list, then adds the views in list
     * order, which becomes the page order.
     */
    public void addFlipperViews(List<View> arrayViews) {
        this.flipper.removeAllViewsInLayout();
        this.itemsIcon.clear();
        for (int i = 0; i < arrayViews.size(); i++) {
            this.flipper.addView(arrayViews.get(i));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back first closes an open menu popup and only closes the screen when no popup is
            // open; the repeat-count check ignores the extra events of a held key.
            if (menuCreater._pWin_menu == null) {
                this.finish();
            } else {
                menuCreater.closeMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {

            // A new MenuCreater is built on each menu press, so the codes always match the bill's
            // current process flag.
            List<String> list = removeMenu();
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_MYBILL_SMMS");
            menuCreater.onCreate(list);
        } else {
            // Returning false leaves all other keys to the system.
            ret = false;
        }
        return ret;
    }

    /**
     * Builds the list of menu codes passed to MenuCreater.onCreate, chosen by the bill's process
     * flag compared without regard to case; a null or unknown flag gives an empty list.
     */
    private List<String> removeMenu() {
        List<String> list = new ArrayList<String>();

        String flag = billVO.getProcessFlag();

        if ("ATTEMPER".equalsIgnoreCase(billVO.getProcessFlag())) {
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_ACCEPT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_REVERT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_BACKBILL");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_INPUT_RESULT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_CHANGEDIS");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_RELAOBJECT");
        } else if ("HANGUP".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_ACCEPT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_REVERT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_BACKBILL");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_SCHEDULING");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_RELAOBJECT");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_REVERT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_CHANGEDIS");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_BACKBILL");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_SCHEDULING");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_INPUT_RESULT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_RELAOBJECT");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_ACCEPT");
            list.add("IDM_PDA_ANDROID_MYBILL_SMMS_SCHEDULING");
            System.out.println("----billVO.getBillType():" + billVO.getBillType());
            System.out.println("----billVO.getObjectName():" + billVO.getObjectName());
            // In REVERT state the RELAOBJECT code is left out only for bill type T with an empty
            // object name; for example type T with a null name gives just ACCEPT and SCHEDULING,
            // while every other combination adds RELAOBJECT as well.
            if ("T".equals(billVO.getBillType()) && (TextUtils.isEmpty(billVO.getObjectName()))) {
            } else {
                list.add("IDM_PDA_ANDROID_MYBILL_SMMS_RELAOBJECT");
            }
        }
        return list;
    }

    /**
     * Looks up the menu by code and, for every code, passes it with the bill to
     * SmmsBillBI.dealBill; the camera code also starts a photo count first.
     */
    public void searchMethod(String menuCode) {
        MenuBO mbo = new MenuBO();
        MenuVO menuVO = mbo.findByCode(menuCode);
        if ("IDM_PDA_ANDROID_MYBILL_SMMS_CAMERA".equals(menuVO.menuCode)) {
            operateMachineIp = Session.currUserVO.mobilePhone;
            // A null or empty mobile number falls back to the subscriber ID from TelephonyManager,
            // which needs the phone-state permission.
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            new PhotoCountAsyTask(operateMachineIp).execute();
            // Setting the flag after execute is still in time, because onPostExecute runs later on
            // the main thread; false means a count of 3 or more opens Camera directly.
            isReturnToCamera = false;
        }

        smmsBillBI.dealBill(menuVO, billVO);
    }

    // 调用照相界面
    public void camera(String dispatchSn, String actionType, String btd, String operateMachineIp) {
        // Camera receives the dispatch number, action type, deal text and upload phone, with
        // billType fixed to SmmsBill; request code 473 lets onActivityResult recognise its return.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", dispatchSn);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", btd);
        intent.putExtra("UploadPhone", operateMachineIp);
        intent.putExtra("billType", "SmmsBill");
        startActivityForResult(intent, 473);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act: a return from Camera counts the photos again, and a result
        // for request code 201512301 closes this screen; cancelled results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (473 == requestCode) {
                new PhotoCountAsyTask(operateMachineIp).execute();
                // Set after execute, yet before onPostExecute can run on this thread, so the count
                // that follows does not reopen Camera when 3 or more photos exist.
                isReturnToCamera = true;
            } else if (201512301 == requestCode) {
                this.finish();
            }
        }
    }

    /**
     * Appends a header row, one name/value row per object field and a blank spacer, then, when
     * related equipment exists, a second header and, for each non-null item, six rows plus a
     * separator. For example an object with two equipment items gives 1 + 34 + 1 + 1 + 2 × 7 = 51
     * rows.
     */
    private void createObjectTable(SmmsBillObjectInfoVO smmsBillObjectInfoVO,
            TableLayout container) {
        // 维护对象信息
        String[] newCircuitRoute = {
                smmsBillObjectInfoVO.getObjectCode(),
                smmsBillObjectInfoVO.getObjectName(),
                smmsBillObjectInfoVO.getObjectTypeName(),
                smmsBillObjectInfoVO.getNativeNetName(),
                smmsBillObjectInfoVO.getRegionName(),
                smmsBillObjectInfoVO.getBureauName(),
                smmsBillObjectInfoVO.getObjectLevel(),
                smmsBillObjectInfoVO.getCommpanyName(),
                smmsBillObjectInfoVO.getRepairName(),
                smmsBillObjectInfoVO.getBasicTypeName(),
                smmsBillObjectInfoVO.getLongitude(),
                smmsBillObjectInfoVO.getLatitude(),
                smmsBillObjectInfoVO.getDevblongName(),
                smmsBillObjectInfoVO.getCompDateStr(),
                smmsBillObjectInfoVO.getNetNumber(),
                smmsBillObjectInfoVO.getIsMountainName(),
                smmsBillObjectInfoVO.getBasicKey(),
                smmsBillObjectInfoVO.getInsideMode(),
                smmsBillObjectInfoVO.getContacr(),
                smmsBillObjectInfoVO.getContactphone(),
                smmsBillObjectInfoVO.getAddress(),
                smmsBillObjectInfoVO.getGpslinenum(),
                smmsBillObjectInfoVO.getLtebtsnum(),
                smmsBillObjectInfoVO.getLtebbunum(),
                smmsBillObjectInfoVO.getLterrunum(),
                smmsBillObjectInfoVO.getCbtsnum(),
                smmsBillObjectInfoVO.getCbbunum(),
                smmsBillObjectInfoVO.getAsidecomp(),
                smmsBillObjectInfoVO.getProximalnum(),
                smmsBillObjectInfoVO.getRemotenum(),
                smmsBillObjectInfoVO.getThermometer(),
                smmsBillObjectInfoVO.getExtinguishernum(),
                smmsBillObjectInfoVO.getCleartools(),
                smmsBillObjectInfoVO.getRemark()};

        // Titles pair with the values above by index, and both arrays hold 34 entries; a field
        // added to one must go into the other at the same position, or the labels shift and a
        // shorter title array throws ArrayIndexOutOfBoundsException in the loop below.
        String[] circuitRouteTitle = {"对象编码：", "对象名称：", "对象类型：", "本地网：", "区域：", "支局：",
                "对象等级：", "代维公司：", "维护岗位：", "基站类型：", "经度：", "纬度：",
                "产权：", "并网日期：", "网络：", "是否山区：", "基站钥匙：", "进站方式：",
                "业主联系人：", "业主联系电话：", "地址：", "GPS天线数量：", "LTEBTS数量：", "LTEBBU数量：",
                "LTERRU数量：", "C网BTS数量：", "C网BBU数量：", "共站运营商：", "直放站近端机数量：", "直放站远端机数量：",
                "温湿度计：", "灭火器数量：", "卫生工具：", "备注："};
        TableRow tb1 = new TableRow(this);
        TextView tv_bank1 = new TextView(this);
        tv_bank1.setText("<维护对象信息>");
        tv_bank1.setGravity(Gravity.CENTER);
        tv_bank1.setTextColor(getResources().getColor(R.color.view_tip_value));
        tb1.addView(tv_bank1);
        tb1.setBackgroundResource(R.drawable.shappe);
        container.addView(tb1, new TableLayout.LayoutParams(FP, WC));
        // The bound comes from the values array; a null getter result shows as an empty value
        // cell.
        for (int j = 0; j < newCircuitRoute.length; j++) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);
            tv_value.setTextSize(14);
            tv_value.setEms(10);
            tv_value.setTextColor(getResources().getColor(R.color.view_value));
            tv_name.setTextColor(getResources().getColor(R.color.view_title));
            tv_name.setGravity(Gravity.RIGHT);
            tv_name.setText(circuitRouteTitle[j]);
            tv_value.setText(newCircuitRoute[j]);

            tb.addView(tv_name);
            tb.addView(tv_value);
            tb.setBackgroundResource(R.drawable.shappe);
            container.addView(tb, new TableLayout.LayoutParams(FP, WC));
        }
        // Blank spacer row, without the row background, between the object fields and the
        // equipment section.
        TableRow tb2 = new TableRow(this);
        TextView tv_bank2 = new TextView(this);
        tv_bank2.setText("");
        tb2.addView(tv_bank2);
        container.addView(tb2, new TableLayout.LayoutParams(FP, WC));
        if (smmsBillObjectRelationEquimentInfoVOList != null
                && smmsBillObjectRelationEquimentInfoVOList.size() > 0) {
            TableRow tb3 = new TableRow(this);
            TextView tv_bank3 = new TextView(this);
            tv_bank3.setText("<关联设备>");
            tv_bank3.setGravity(Gravity.CENTER);
            tv_bank3.setTextColor(getResources().getColor(R.color.view_tip_value));
            tb3.addView(tv_bank3);
            tb3.setBackgroundResource(R.drawable.shappe);
            container.addView(tb3, new TableLayout.LayoutParams(FP, WC));
            for (SmmsBillObjectRelationEquimentInfoVO smmsBillObjectRelationEquimentInfoVO : smmsBillObjectRelationEquimentInfoVOList) {
                // Null entries in the list produce no rows.
                if (smmsBillObjectRelationEquimentInfoVO != null) {
                    String[] newCircuitRoute2 = {
                            smmsBillObjectRelationEquimentInfoVO.getEquimNum(),
                            smmsBillObjectRelationEquimentInfoVO.getEquimCode(),
                            smmsBillObjectRelationEquimentInfoVO.getEquimName(),
                            smmsBillObjectRelationEquimentInfoVO.getEquitTypeName(),
                            smmsBillObjectRelationEquimentInfoVO.getFactory(),
                            smmsBillObjectRelationEquimentInfoVO.getModel()};

                    String[] circuitRouteTitle2 = {"序号：", "编码：", "设备名称：",
                            "设备类型：", "厂家：", "型号："};
                    for (int j = 0; j < newCircuitRoute2.length; j++) {
                        TableRow tb = new TableRow(this);
                        TextView tv_name = new TextView(this);
                        TextView tv_value = new TextView(this);
                        tv_value.setTextSize(14);
                        tv_value.setEms(10);
                        tv_value.setTextColor(getResources().getColor(R.color.view_value));
                        tv_name.setTextColor(getResources().getColor(R.color.view_title));
                        tv_name.setGravity(Gravity.RIGHT);
                        tv_name.setText(circuitRouteTitle2[j]);
                        tv_value.setText(newCircuitRoute2[j]);

                        tb.addView(tv_name);
                        tb.addView(tv_value);
                        tb.setBackgroundResource(R.drawable.shappe);
                        container.addView(tb, new TableLayout.LayoutParams(FP, WC));
                    }
                    // Blank row with background separates consecutive equipment items.
                    TableRow tb4 = new TableRow(this);
                    TextView tv_bank4 = new TextView(this);
                    tv_bank4.setText("");
                    tb4.addView(tv_bank4);
                    tb4.setBackgroundResource(R.drawable.shappe);
                    container.addView(tb4, new TableLayout.LayoutParams(FP, WC));
                }
            }
        }
    }

    /**
     * Loads the bill's detail, steps, object and related equipment with one web service call.
     */
    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            // The activity field is inherited from CommonBaseAsyTask.
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; any other status shows a warning and leaves the fields and
            // pages as they were.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                smmsBillDetailInfoVO = (SmmsBillDetailInfoVO) resultResponse.getHashMap()
                        .get("smmsBillDetailInfoVO");
                smmsBillStepInfoVOList = (List<SmmsBillStepInfoVO>) resultResponse.getHashMap()
                        .get("smmsBillStepInfoVOList");
                smmsBillObjectInfoVO = (SmmsBillObjectInfoVO) resultResponse.getHashMap().get(
                        "smmsBillObjectInfoVO");
                smmsBillObjectRelationEquimentInfoVOList = (List<SmmsBillObjectRelationEquimentInfoVO>) resultResponse
                        .getHashMap().get("smmsBillObjectRelationEquimentInfoVOList");
                // initUI runs only after all four fields are stored, since the pages read them.
                initUI();
            } else {
                DialogUtil.displayWarning(SmmsBillDetails.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Request keys are the bill's main and dispatch numbers plus the current user's id as
            // REPAIROPER; the parser turns the reply into the map that showView reads.
            TemplateData templateData = new TemplateData();
            if (billVO != null) {
                templateData.putString("MAINSN", billVO.getMainSn());
                templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPATCHSN", "");
            }
            templateData.putString("REPAIROPER", Session.currUserVO.userId);
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId,
                    new SmmsBillGetDetailsAndStepParser());
            BaseWsResponse response = wsCaller.invoke("smms_getDetailAndStepInfo");
            return response;
        }
    }

    /**
     * Asks the server how many photos the dispatch has and decides whether to open Camera. It
     * keeps its own upload phone, captured when constructed, which the dialog buttons pass on to
     * camera.
     */
    private class PhotoCountAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        private String operateMachineIp;

        public PhotoCountAsyTask(String operateMachineIp) {
            this.operateMachineIp = operateMachineIp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelable, so the user can dismiss the spinner while the request runs.
            proDialog = new LoadingDialog(SmmsBillDetails.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();

            // On success a count below 3 prompts the user, with confirm opening Camera and cancel
            // doing nothing; 3 or more opens Camera directly only when the count was started from
            // the menu, not after a camera return.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                String countStr = (String) resultResponse.getHashMap().get("count");
                int count = 0;
                try {
                    // A missing or non-numeric count throws NumberFormatException and leaves count
                    // at 0, so it is treated as too few photos and the prompt shows.
                    count = Integer.parseInt(countStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (count < 3) {
                    DialogUtil
                            .displayQuestion(
                                    SmmsBillDetails.this,
                                    "系统提示",
                                    "巡检回单拍照要求：至少3张，进门前正门、进门后整体、铁塔整体（含塔桅）。请拍照！",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            camera(billVO.getDispatchSn(), "TAKE_PHOTO",
                                                    "上传",
                                                    PhotoCountAsyTask.this.operateMachineIp);
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                } else {
                    // The unqualified operateMachineIp here is the task's own field, which hides
                    // the activity's field of the same name.
                    if (count >= 3 && !isReturnToCamera) {
                        camera(billVO.getDispatchSn(), "TAKE_PHOTO", "上传",
                                operateMachineIp);
                    }
                }

            } else {
                // On failure the server message, or a default text when it is empty, is shown as a
                // question; confirming still opens Camera.
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "统计拍照数量接口调用失败！";
                }
                DialogUtil.displayQuestion(SmmsBillDetails.this, "系统提示", message + "是否继续拍照？",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                camera(billVO.getDispatchSn(), "TAKE_PHOTO",
                                        "上传",
                                        PhotoCountAsyTask.this.operateMachineIp);
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            TemplateData templateData = new TemplateData();
            if (billVO != null) {
                templateData.putString("DISPATCHSN", billVO.getDispatchSn());
            } else {
                templateData.putString("DISPATCHSN", "");
            }
            // Identifies the caller by login name and sends only DISPATCHSN; onPostExecute reads
            // status, count and message from the parsed map.
            WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.loginName,
                    new PhotoCountParser());
            BaseWsResponse response = wsCaller.invoke("smmsBill_queryPhotoCount");

            return response;
        }
    }

    /**
     * Serves the bill's steps to the step page's ListView; it holds the same list object the
     * activity passed in.
     */
    public class SmmsBillStepAdapter extends BaseAdapter {
        private List<SmmsBillStepInfoVO> list;

        public SmmsBillStepAdapter(List<SmmsBillStepInfoVO> smmsBillStepInfoVOList) {
            this.list = smmsBillStepInfoVOList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled rows keep their ViewHolder as tag, so findViewById runs only when a row
            // view is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SmmsBillDetails.this).inflate(
                        R.layout.bill_smms_billstepitem, null);
                holder.stepNum = (TextView) convertView.findViewById(R.id.smmsBill_tv_stepNum);
                holder.stepName = (TextView) convertView.findViewById(R.id.smmsBill_tv_stepName);
                holder.procTime = (TextView) convertView.findViewById(R.id.smmsBill_tv_procTime);
                holder.procOper = (TextView) convertView.findViewById(R.id.smmsBill_tv_procOper);
                holder.procUnit = (TextView) convertView.findViewById(R.id.smmsBill_tv_procUnit);
                holder.isOutTime = (TextView) convertView.findViewById(R.id.smmsBill_tv_isOutTime);
                holder.procRemark = (TextView) convertView.findViewById(R.id.smmsBill_tv_procremark);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (holder != null && list != null && list.size() > 0) {

                SmmsBillStepInfoVO smmsBillStepInfoVO = list.get(position);
                if (smmsBillStepInfoVO != null) {
                    // The step number shown is the position plus one (position 0 shows 1), not a
                    // value from the step record.
                    holder.stepNum.setText(position + 1 + "");
                    holder.stepName.setText(smmsBillStepInfoVO.getStepName());
                    holder.procTime.setText(smmsBillStepInfoVO.getProcTime());
                    holder.procOper.setText(smmsBillStepInfoVO.getProcOper());
                    holder.procUnit.setText(smmsBillStepInfoVO.getProcUnit());

                    holder.isOutTime.setText(smmsBillStepInfoVO.getIsOutTime());
                    holder.procRemark.setText(smmsBillStepInfoVO.getProcRemark());
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the seven TextViews of one step row.
     */
    public final class ViewHolder {

        public TextView stepName;// 步骤名称
        public TextView stepNum;// 处理步骤
        public TextView procTime;// 处理完成时间
        public TextView procOper;// 处理人
        public TextView procUnit;// 处理单位
        public TextView isOutTime;// 是否超时
        public TextView procRemark;// 说明

    }
}
