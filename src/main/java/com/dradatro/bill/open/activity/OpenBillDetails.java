/*
 * Shows one install-or-move work order, named by the OpenBillVO passed in the launching intent,
 * and runs the actions chosen from its menu. onCreate starts three independent background calls:
 * one loads the order detail, one reads the speed-test setting and one reads the new-label-scan
 * setting. When the detail call succeeds, its three value objects are stored and turned into
 * flipper pages, and a fourth call then fills the community service number. The menu key builds a
 * menu from which removeMenu hides codes; the order's process flag and fields and the two settings
 * decide which. A chosen code goes to searchMethod, which calls the matching OpenBillBI action and
 * then dealBill.
 */
package com.dradatro.bill.open.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.open.service.GetDetailsParser;
import com.dradatro.bill.open.service.OpenBillBI;
import com.dradatro.bill.open.vo.BillDetailInfoVO;
import com.dradatro.bill.open.vo.OpenBillVO;
import com.dradatro.bill.open.vo.OpenServicesInfoVO;
import com.dradatro.bill.open.vo.OpenStepInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;
import com.dradatro.utils.UploadFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the loaded order data in fields shared by the view builder, the menu filter and the menu
 * dispatcher, so each of them reads whatever the background tasks have stored so far.
 */
public class OpenBillDetails extends BillDetailsBaseActivity {

    /**
     * Null until BillDetailTask gets status "0"; while it is null, inflaterView builds nothing and
     * the menu key does nothing.
     */
    private BillDetailInfoVO billDetailInfo;
    private OpenServicesInfoVO openServicesInfoVO;
    private OpenStepInfoVO openStepInfoVO;
    /**
     * Step history list from the detail response; the step page is added only when it is non-null
     * and non-empty.
     */
    private List<OpenStepInfoVO> openStepInfoVOList;
    private OpenBillVO billVO;        //工单VO
    private TextView communityNumberTV;
    private TableRow communityNumberTR;
    private ListView stepListView;
    private MenuCreater menuCreater;
    private OpenBillBI openBillBi;
    /**
     * Every path passed to onPhotoed is appended here, while fileName keeps only the most recent
     * name.
     */
    private List<String> absolutePathList = new ArrayList<String>();
    private String fileName;
    /**
     * Filled by OpenBillSpeedForFfAsyTask; while it is null or anything other than "Y", the speed
     * menu uses speed instead of speedForFf.
     */
    private String hzSpeedForFf;

    /**
     * Pages collected by inflaterView and handed to addFlipperViews in the order they were added.
     */
    private List<View> arrViews = null;

    /**
     * Becomes true only when the new-scan setting lists the user's native net ID; until that task
     * answers, SCANLABEL_NEW stays hidden.
     */
    private boolean isScalOperateCont = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry bundle extra "b" holding a serialized OpenBillVO under
        // "billVO"; the title, detail request, menus and uploads all read this object.
        billVO = (OpenBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        setModuleTitle("装移机工单：" + billVO.getMainsn(), false);

        // Created before the detail task starts, because the task's success path fills this list
        // with pages.
        arrViews = new ArrayList<View>();

        menuCreater = new MenuCreater();
        openBillBi = new OpenBillBI(this);
        // Runs in the background; the detail fields stay null until showView handles a status "0"
        // response.
        new BillDetailTask(this).execute();

        //装移机工单添加关联提醒
        String notice = getIntent().getStringExtra("notice");
        // The reminder appears only when the "notice" extra is exactly "relate"; a missing or
        // empty extra skips it.
        if (!TextUtils.isEmpty(notice) && notice.equals("relate")) {
            Toast.makeText(this, "温馨提示：您可以利用装移机过程与客户交流是否有宽带提速、ITV加装及4G融合业务的需求，如商机达成，您将获得相应的酬金奖励！", Toast.LENGTH_LONG).show();
        }

        //查询测速方式配置
        new OpenBillSpeedForFfAsyTask().execute();

        //查询本网是否开放新扫标签操作
        new OpenBillNewScanLabelOperateAsyTask().execute();
    }

    /**
     * Builds the flipper pages from the loaded value objects: the detail page when billDetailInfo
     * is set, the business page only if openServicesInfoVO is non-null, and the step page only if
     * there is at least one step.
     */
    @Override
    protected void inflaterView() {
        LayoutInflater li = LayoutInflater.from(this);

        if (billDetailInfo != null) {
            View open_billdetail = li.inflate(R.layout.bill_open_billdetail, null);
            TableLayout open_pass_container = ((TableLayout) open_billdetail.findViewById(R.id.open$detail_tl_container));
            // Both helpers write billDetailInfo into the same table, first the plain fill and then
            // the copy variant given this activity.
            FormsUtils.BackfillForms(billDetailInfo, open_pass_container);
            FormsUtils.MyBackfillFormsForCopy(this, billDetailInfo, open_pass_container);

            communityNumberTR = (TableRow) open_billdetail.findViewById(R.id.bill_open_community_service_Numb_TR);
            communityNumberTV = (TextView) open_billdetail.findViewById(R.id.bill_open_community_service_Numb);
            // Row and value start hidden; the community number task shows the row only when it
            // finds an entry for the user's native net.
            communityNumberTR.setVisibility(View.GONE);
            communityNumberTV.setVisibility(View.GONE);
            // Started only after communityNumberTR and communityNumberTV are assigned just above,
            // because its onPostExecute writes straight to those two views.
            new GetCommunityServiceNumberAsyTask().execute();

            // 添加备注信息
            final TextView remark = (TextView) open_billdetail.findViewById(R.id.bill_open_remark);
            remark.setText(billDetailInfo.getRemark());
            // The remark text is set but hidden; the expand and hide buttons below swap their own
            // visibility and the remark's.
            remark.setVisibility(View.GONE);
            final Button remarkHidden = (Button) open_billdetail.findViewById(R.id.bill_open_hidden);
            final Button remarkExpand = (Button) open_billdetail.findViewById(R.id.bill_open_expand);
            remarkHidden.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    remarkHidden.setVisibility(View.GONE);
                    remarkExpand.setVisibility(View.VISIBLE);
                    remark.setVisibility(View.GONE);
                }
            });
            remarkExpand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    remarkHidden.setVisibility(View.VISIBLE);
                    remarkExpand.setVisibility(View.GONE);
                    remark.setVisibility(View.VISIBLE);
                }
            });

            // These two buttons toggle only the number text view, not its row, so the row stays
            // visible once the task has shown it.
            final Button communityHidden = (Button) open_billdetail.findViewById(R.id.bill_open_community_service_Numb_hidden);
            final Button communityExpand = (Button) open_billdetail.findViewById(R.id.bill_open_community_service_Numb_expand);
            communityHidden.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    communityHidden.setVisibility(View.GONE);
                    communityExpand.setVisibility(View.VISIBLE);
                    communityNumberTV.setVisibility(View.GONE);
                }
            });
            communityExpand.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    communityHidden.setVisibility(View.VISIBLE);
                    communityExpand.setVisibility(View.GONE);
                    communityNumberTV.setVisibility(View.VISIBLE);
                }
            });

            arrViews.add(open_billdetail);
            if (openServicesInfoVO != null) {
                View open_businessdetail = li.inflate(R.layout.bill_open_businessdetail, null);
                TableLayout Open_Business_container = ((TableLayout) open_businessdetail.findViewById(R.id.open$businessdetail_tl_container));
                FormsUtils.BackfillForms(openServicesInfoVO, Open_Business_container);
                arrViews.add(open_businessdetail);
            }
            if (openStepInfoVOList != null && openStepInfoVOList.size() > 0) {
                View stepdetail = li.inflate(R.layout.bill_open_stepdetail, null);
                stepListView = (ListView) stepdetail.findViewById(R.id.open$stepdetail_ListView);
                stepListView.setAdapter(new StepDetailAdapter(openStepInfoVOList));
                arrViews.add(stepdetail);
            }
            // Pages are appended to the inherited flipper, so their order follows the order in
            // which arrViews was filled.
            addFlipperViews(arrViews);
        }

    }

    /**
     * Adds each view to the flipper in list order; an empty list adds nothing.
     */
    public void addFlipperViews(List<View> arrayViews) {
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }


    /**
     * Lets the base class handle the photo first, then records the path and file name for this
     * screen.
     */
    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        super.onPhotoed(absolutePath, fileName);
        absolutePathList.add(absolutePath);
        this.fileName = fileName;
    }

    @Override
    public List<String> getDisabledMenuItem() {
        // Returns a new empty list on each call, so this method disables no menu item.
        return new ArrayList<String>();
    }

    @Override
    public void onOptionsItemSelected(MenuVO opId) {

    }

    /**
     * Opens the Camera screen with the order number, action type, action text and upload phone as
     * extras; searchMethod uses the String overload further down instead.
     */
    public void camera(OpenBillVO billVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", billVO.getMainsn());
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * 电子签名上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the signature result only for request code 111 with result code 2013; the extras
        // give the image path, the photo type and the customer's answers.
        if (111 == requestCode && 2013 == resultCode) {
            //绝对路径
            String imgPath = data.getStringExtra("signImagePath");
            //获得拍照类型
            String billType = data.getStringExtra("billType");
            String satisfydegree = data.getStringExtra("satisfydegree");
            String chooseStr = data.getStringExtra("chooseStr");

            // The satisfaction degree and choice string go into the upload as customer sign data,
            // keyed by their extra names.
            HashMap<String, String> customerSignInfo = new HashMap<String, String>();
            customerSignInfo.put("satisfydegree", satisfydegree);
            customerSignInfo.put("chooseStr", chooseStr);

            String url = CommonUtils.GetHttpUri(this, "uploadUriPhotoCloud");
            // The upload address is the configured "uploadUriPhotoCloud" URL plus the order number
            // and the login name as query parameters; billType is passed as the task's only
            // argument.
            String uploadUrl = url + "&mainSn=" + billVO.getMainsn() + "&loginName=" + Session.currUserVO.loginName;
            new UploadFileUtils(this, billVO.getMainsn(), uploadUrl, imgPath, "", billVO, billVO.getRegionId(), customerSignInfo).execute(new String[]{billType});
        }

        //关闭详情页
        if (-1 == resultCode && 14121501 == requestCode) {
            this.finish();
        }

    }

    /**
     * 装移机动作移除
     */
    private List<String> removeMenu() {
        // Builds the list of menu codes that the menu key hides: first a set chosen by the process
        // flag, then codes added by later rules that each check the order's fields or the user's
        // native net. The list is not deduplicated. For example, flag "ACCEPT" with work action
        // "装" and a clog code containing "SN" adds REVERT twice, once from the flag and once from
        // the SN install rule.
        String flag = "";
        List<String> listMenu = new ArrayList<String>();
        //工单流程处理移除
        flag = billVO.getProcessFlag();
        // RECEDEBILL and HANGUP hide the same three actions: accept, revert and back-bill.
        if ("RECEDEBILL".equalsIgnoreCase(billVO.getProcessFlag())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_REVERT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BACKBILL");
        } else if ("HANGUP".equalsIgnoreCase(flag)) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_REVERT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BACKBILL");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_REVERT");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT");
        } else if ("VERIFY".equalsIgnoreCase(flag)) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ACCEPT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_INPUT_MATERIAL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_REVERT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_FEEDBACK");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CHANGE");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BOOKING");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BACKBILL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CAMERA");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CHANGEDISPATCH");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_PRINT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_TAILFINE_BATCHPRINT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_H_CHECK");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SIGN");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_GENGRESOURCE");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_TESTBILL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SNCONFIG");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITV_UNBIND");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITV_QUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_QUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_PASSWORD");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_DETAILQUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_FINDLABEL");
            //小区擘划人定位
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_MARGINAL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SPEED");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITMSREPEAT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_IVRPUSHACTIVE");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CABLEFAULT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_RESOURCESUPPLEMENT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_OTHERSCOLLECT");
        }
        // Resource generation stays visible only when the work action is the literal "装".
        if (!"装".equalsIgnoreCase(billVO.getWorkAction())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_GENGRESOURCE");
        }
        // Clog codes without "SN" lose SN configuration and the old label scan; the same scan code
        // may be added again by the native-net rule below.
        if (!billVO.getClogCode().contains("SN")) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SNCONFIG");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL");
        }
        // The new label scan needs both an "SN" clog code and the setting found by
        // OpenBillNewScanLabelOperateAsyTask; failing either hides it.
        if (!billVO.getClogCode().contains("SN") || !isScalOperateCont) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL_NEW");
        }
        // Key push, ITV unbind, ITV query and ITV zero-config stay visible only for the two
        // specialty IDs in this test.
        if (!(("A9E25B0027E588602EDF2E3953FAA017".equalsIgnoreCase(billVO.getSpecialty()) || ("809D2C41C17651EAE41678535AA47429".equalsIgnoreCase(billVO.getSpecialty()))))) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_KEY_PUSH");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITV_UNBIND");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITV_QUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ITV_ZEROCONF");
        }
        // Test-bill is hidden only when the band account is the empty string and the detail's clog
        // code lacks "SN"; a null band account would not match these empty-string checks.
        if ("".equalsIgnoreCase(billDetailInfo.getBandAccounts()) && !billDetailInfo.getClogCode().contains("SN")) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_TESTBILL");
        }
        if ("".equalsIgnoreCase(billDetailInfo.getBandAccounts())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_QUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_PASSWORD");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_BD_DETAILQUERY");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA");
        }
        //非指定本地网移除标签相关菜单
        if (!("3612B5463CA9C38CE040007F01000F00".equalsIgnoreCase(Session.currUserVO.nativeNetId))) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_SCANLABEL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_FINDLABEL");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_RESOURCESUPPLEMENT");
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_ERWEIMA");
        }
        if ("光纤".equalsIgnoreCase(billVO.getSpecialtyName())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS");
        }
        // SN orders whose work action is "装" cannot be reverted, whatever the process flag is.
        if (billVO.getClogCode().contains("SN") && "装".equalsIgnoreCase(billVO.getWorkAction())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_REVERT");
        }

        //非指定专业工单不展示绑定商家菜单
        if (!"F5A3C1566F09E601DD6892DCB3699C95".equals(billVO.getSpecialty())) {
            listMenu.add("IDM_PDA_ANDROID_BILL_OPEN_MERCHANT_BIND");
        }

        return listMenu;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open popup menu first; it finishes the screen only when
        // menuCreater holds no popup window. Repeated key events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (null == menuCreater._pWin_menu) {
                finish();
            } else {
                menuCreater.closeMenu();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            // While the detail is not loaded the menu key is used up without effect, because
            // removeMenu reads fields of billDetailInfo.
            if (billDetailInfo == null) {
                return true;
            }
            List<String> listMenu = removeMenu();
            // Each press makes a fresh MenuCreater for the open-bill menu root and passes it the
            // codes to hide, and the back key checks this latest instance.
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_BILL_OPEN");
            menuCreater.onCreate(listMenu);
            return true;
        }
        return false;
    }

    /**
     * 点击菜单调用方法
     */
    public void searchMethod(String menuCode) {
        MenuVO menuVO = new MenuBO().findByCode(menuCode);
        if ("IDM_PDA_ANDROID_BILL_OPEN_CAMERA".equals(menuVO.menuCode)) { // 拍照
            // The user's mobile phone is sent as the upload phone; when it is null or empty, the
            // SIM subscriber ID from TelephonyManager is used instead.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = telephonyManager.getSubscriberId();
            }
            camera(billVO.getMainsn(), "TAKE_PHOTO", "上传", operateMachineIp);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_SPEED".equals(menuVO.menuCode)) {//测速
            // Only the exact value "Y" picks speedForFf; an unset or failed setting lookup falls
            // back to speed.
            if ("Y".equals(hzSpeedForFf)) {
                openBillBi.speedForFf(billDetailInfo, openServicesInfoVO, billVO);
            } else {
                openBillBi.speed(billDetailInfo, openServicesInfoVO, billVO);
            }
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_H_CHECK".equals(menuVO.menuCode)) { // H系列访问检测
            openBillBi.hCheck(openServicesInfoVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_KEY_PUSH".equalsIgnoreCase(menuVO.menuCode)) {//ITV工单自动下发
            openBillBi.keyPush(openServicesInfoVO, billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_TESTBILL".equals(menuVO.menuCode)) {//测试工单点击方法
            openBillBi.testBill(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_ITV_UNBIND".equalsIgnoreCase(menuVO.menuCode)) {//终端解绑
            openBillBi.unbind(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_ITV_QUERY".equalsIgnoreCase(menuVO.menuCode)) {//查询ITV绑定状态
            openBillBi.itvQuery(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_BD_QUERY".equalsIgnoreCase(menuVO.menuCode)) {//宝得云账号查询
            openBillBi.bdQuery(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_BD_PASSWORD".equalsIgnoreCase(menuVO.menuCode)) {
            openBillBi.bdPassword(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_BD_DETAILQUERY".equalsIgnoreCase(menuVO.menuCode)) {//宝得详情查询
            openBillBi.bdDetailQuery(billDetailInfo, billVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_MARGINAL".equalsIgnoreCase(menuVO.menuCode)) {//小区擘划人定位
            openBillBi.marginal(billDetailInfo);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_ITMSREPEAT".equals(menuVO.menuCode)) {//ITMS重复上网
            openBillBi.ITMSrepeat(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_CHANGEACCESS".equalsIgnoreCase(menuVO.menuCode)) {//改接入方式
            // changeAccess receives the detail with the order number copied in from billVO first.
            billDetailInfo.setMainSn(billVO.getMainsn());
            openBillBi.changeAccess(billVO, billDetailInfo, openServicesInfoVO);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_CABLEFAULT".equals(menuVO.menuCode)) {//线缆故障
            openBillBi.cablefault(billVO, billDetailInfo);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_RESOURCESUPPLEMENT".equals(menuVO.menuCode)) {
                openBillBi.resSupplement(billVO,billDetailInfo);
        } else if ("IDM_PDA_ANDROID_BILL_OPEN_WEIEXTEND".equals(menuVO.menuCode)) {
            openBillBi.weiExtend(billVO, billDetailInfo);
        }else if ("IDM_PDA_ANDROID_BILL_OPEN_ITV_ZEROCONF".equals(menuVO.menuCode)) {
            openBillBi.itvZeroConf(billVO, billDetailInfo);
        }
        //处理工单菜单动作
        openBillBi.dealBill(menuVO, billVO, "");
    }

    //拍照
    public void camera(String mainSn, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", mainSn);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    /**
     * 抓取数据任务
     */
    class BillDetailTask extends CommonBaseAsyTask {

        /**
         * Stores the activity in the base task's activity field; the result is handled in showView
         * and the web call is made in service.
         */
        public BillDetailTask(Activity act) {
            this.activity = act;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only status "0" counts as success; the three objects are cast from the response map
            // under fixed keys, and any other status shows a warning and leaves the fields null.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                billDetailInfo = (BillDetailInfoVO) resultResponse.getHashMap().get(
                        "billDetailInfoVO");
                openServicesInfoVO = (OpenServicesInfoVO) resultResponse.getHashMap().get(
                        "openServicesInfoVO");
                openStepInfoVOList = (List<OpenStepInfoVO>) resultResponse.getHashMap().get(
                        "openStepInfoVOList");

                //填充界面
                initUI();
            } else {
                DialogUtil.displayWarning(OpenBillDetails.this, "系统提示", "获取工单详情失败！",
                        false, null);
            }
        }

        /**
         * Calls "open_getDetailsInfo" with the user ID and the order number, sending an empty
         * order number if billVO is null; GetDetailsParser turns the reply into the response map.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (billVO != null) {
                templateData.putString("USERID", Session.currUserVO.userId);
                templateData.putString("MAINSN", billVO.getMainsn());
            } else {
                templateData.putString("USERID", Session.currUserVO.userId);
                templateData.putString("MAINSN", "");
            }
            WsCaller wsCaller = new WsCaller(templateData,
                    Session.currUserVO.userId, new GetDetailsParser());
            BaseWsResponse resultResponse = wsCaller.invoke("open_getDetailsInfo");
            return resultResponse;
        }

    }

    /**
     * Shows one row per step, taking the action type, time, operator name and current unit from
     * each OpenStepInfoVO.
     */
    private class StepDetailAdapter extends BaseAdapter {
        private ViewHolder holder;
        List<OpenStepInfoVO> list = null;

        private StepDetailAdapter(List<OpenStepInfoVO> openStepInfoList) {
            list = openStepInfoList;
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, but a new ViewHolder is made and all four text views
            // are looked up again on every call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.bill_open_stepitem, null);
            }
            holder = new ViewHolder();
            holder.actiontypename = (TextView) convertView.findViewById(R.id.open_tv_actiontypename);
            holder.actiontypename.setText(list.get(position).getActiontypename());
            holder.operatetime = (TextView) convertView.findViewById(R.id.open_tv_operatetime);
            holder.operatetime.setText(list.get(position).getOperatetime());
            holder.operateusername = (TextView) convertView.findViewById(R.id.open_tv_operateusername);
            holder.operateusername.setText(list.get(position).getOperateusername());
            holder.currdealuserunit = (TextView) convertView.findViewById(R.id.open_tv_currdealuserunit);
            holder.currdealuserunit.setText(list.get(position).getCurrdealuserunit());
            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView actiontypename;
        public TextView operatetime;
        public TextView operateusername;
        public TextView currdealuserunit;
    }


    /**
     * 查询小区服务电话
     */
    private class GetCommunityServiceNumberAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData templateData = new TemplateData();
            // Reads the dictionary items stored under this code through the shared getItemInfo
            // service.
            templateData.putString("DictionaryCode", "IDD_SVR_OPEN_COMMUNITY_SERVICE_NUMBER");
            BaseWsResponse resultResponse = new WsCaller(templateData,
                    Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // A null response or any status other than "0" leaves the row hidden as inflaterView
            // set it.
            if (null == resultResponse || (!"0".equals(resultResponse.getHashMap().get("status")))) {
                return;
            }
            List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            if (null == itemVOList || itemVOList.size() <= 0) {
                communityNumberTR.setVisibility(View.GONE);
                communityNumberTV.setVisibility(View.GONE);
                return;
            }
            //按本网编码匹配服务电话
            for (int i = 0; i < itemVOList.size(); i++) {
                String nativeCode = itemVOList.get(i).getItemCode();
                if (!TextUtils.isEmpty(nativeCode) && nativeCode.contains(CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId))) {
                    communityNumberTR.setVisibility(View.VISIBLE);
                    communityNumberTV.setText(itemVOList.get(i).getItemDesc());
                    communityNumberTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String value = communityNumberTV.getText().toString();
                            if (TextUtils.isEmpty(value)) {
                                return;
                            }
                            // Only text containing ";" dials: the part before the first ";" is
                            // taken as the number. For example, "012345678901;desk" gives
                            // "012345678901".
                            if (value.contains(";")) {
                                String phone = value.substring(0, value.indexOf(";"));
                                takeNum(phone);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks before calling: a 12-character number is recorded and dialled at once, and any other
     * non-empty number opens an editable dialog that rechecks the length before calling.
     */
    private void takeNum(final String phone) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "是否呼叫该号码 " + "注：本次呼叫会被录音！");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.RED);
        // The first line is 19 characters; the red span covers indexes 7 to 17, which are the
        // space and the recording note up to its final mark.
        builder.setSpan(foregroundColorSpan, 7, 18,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView viewTv = new TextView(this);
        viewTv.setText(builder);
        DialogUtil.displayQuestion(this, "系统提示", viewTv, 60,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // An empty number stops here with a message and starts neither recording
                        // nor a call.
                        if (TextUtils.isEmpty(phone)) {
                            Toast.makeText(OpenBillDetails.this, "联系号码为空！", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (phone.length() == 12) {
                            //录音
                            new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL",
                                    "", "", OpenBillDetails.this, phone).execute();
                            // Starts the recording request, then posts ACTION_CALL to start 3000 ms
                            // later, so the request goes out ahead of the call and the screen stays
                            // responsive meanwhile.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                            .parse("tel:" + StringUtil4Bill.getNumber(phone)));
                                    startActivity(intent);
                                }
                            }, 3000);
                        } else {
                            // Numbers that are not 12 characters long go into an editable field so
                            // the user can correct them before calling.
                            final CustomDialog formDialog = new CustomDialog(OpenBillDetails.this, R.layout.bill_contratorphone);
                            formDialog.setTitle(getString(R.string.bill_phoneCall));
                            final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
                            tel.setText(phone);
                            // 可编辑
                            tel.setFocusable(true);
                            tel.setEnabled(true);
                            formDialog.setDescHeight(140);
                            formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String telNum = tel.getText().toString();
                                    // The same check is applied to the edited text: 12 characters
                                    // records and then dials after 3000 ms, 8 characters asks
                                    // whether the area code was added, and any other length is
                                    // rejected.
                                    if (telNum.length() == 12) {
                                        //录音
                                        new InterfaceRecord(billVO.getMainsn(), "", "ONE_CALL",
                                                "", "", OpenBillDetails.this, telNum).execute();
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                //开始拨号
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                startActivity(intent);
                                            }
                                        }, 3000);
                                    } else if (telNum.length() == 8) {
                                        Toast.makeText(OpenBillDetails.this, "请确认是否已添加区号", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(OpenBillDetails.this, "联系号码有误", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            formDialog.show();
                        }
                    }
                }, null).setTitleIcon(R.drawable.phone);
    }

    /**
     * Decides whether the new label scan is open for this user's native net by looking for an
     * exact match among the items of dictionary code IDD_SVR_OPERATE_SCANLABEL_NEW.
     */
    private class OpenBillNewScanLabelOperateAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_OPERATE_SCANLABEL_NEW");
            BaseWsResponse resultResponse = new WsCaller(templateData,
                    Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // On a null or non-"0" response the flag stays false, so SCANLABEL_NEW remains hidden.
            if (null == resultResponse || (!"0".equals(resultResponse.getHashMap().get("status")))) {
                return;
            }
            List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            for (int i = 0; i < itemVOList.size(); i++) {
                // The first item whose code equals the native net ID sets the flag and ends the
                // loop; this equality test differs from the contains test used for the community
                // number.
                if (Session.currUserVO.nativeNetId.equals(itemVOList.get(i).getItemCode())) {
                    isScalOperateCont = true;
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 查询装移机工单测速方式配置，字典code：IDD_SVR_SPEED_NATIVENET_HZ
     */
    private class OpenBillSpeedForFfAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            //根据字典code = IDD_SVR_SPEED_NATIVENET_HZ 取测速配置
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_SPEED_NATIVENET_HZ");
            BaseWsResponse resultResponse = new WsCaller(templateData,
                    Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if (null == resultResponse || (!"0".equals(resultResponse.getHashMap().get("status")))) {
                return;
            }
            // Every item overwrites hzSpeedForFf, so with several items the last item's value
            // decides which speed test runs.
            List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            for (int i = 0; i < itemVOList.size(); i++) {
                hzSpeedForFf = itemVOList.get(i).getItemValue();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
