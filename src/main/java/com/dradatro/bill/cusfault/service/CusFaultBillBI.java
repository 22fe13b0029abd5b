/*
 * Turns menu choices on a customer-fault work order into actions. dealBill maps a menu code to a
 * handler, and many handlers copy the order's serial number, region and related fields into an
 * Intent for a tool or bill screen opened from the held Activity. Handlers that need server data
 * first run a nested task: its background step calls a named web service, and its result step
 * checks for a "0" status or a non-empty result before it opens the next screen or shows a warning
 * dialog. Many actions also start CommonActionRegisterAsyTask with the serial number, an action
 * tag, the module code and the region, which records the operation. The reassignment tasks write
 * their dictionary lists into this object's fields, so those fields hold whatever the latest task
 * fetched.
 */
package com.dradatro.bill.cusfault.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.Contans;
import com.dradatro.bill.commom.activity.BillOperateScanLabelActivity;
import com.dradatro.bill.commom.activity.CablefaultActivity;
import com.dradatro.bill.commom.activity.CommonSellAvrActivity;
import com.dradatro.bill.commom.activity.CommonSellAvrChargeActivity;
import com.dradatro.bill.commom.activity.ResourceSupplementActivity;
import com.dradatro.bill.commom.activity.SignActivity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.service.GetWeiXinExtendUrlAsyTask;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.cusfault.activity.ChangeActivity;
import com.dradatro.bill.cusfault.activity.ChangeDispatchActivity;
import com.dradatro.bill.cusfault.activity.CusFaultBillLineDispActivity;
import com.dradatro.bill.cusfault.activity.CusFaultRepeatBillActivity;
import com.dradatro.bill.cusfault.activity.CusFaultTelephonePredealActivity;
import com.dradatro.bill.cusfault.activity.CusFeedbackActivity;
import com.dradatro.bill.cusfault.activity.CusRevertBillActivity;
import com.dradatro.bill.cusfault.vo.CusBillBusinessInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDeviceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealResourceInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillPredealZWInfoVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.equipfault.activity.EquipfaultBillKnowledgesActivity;
import com.dradatro.bill.marginal.activity.MarginalActivity;
import com.dradatro.bill.material.activity.MatTabSwitchActivity;
import com.dradatro.bill.open.activity.OpenBillItvZeroConfActivity;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.tools.activity.ToolsBdDetailQueryActivity;
import com.dradatro.tools.activity.ToolsBdPasswordActivity;
import com.dradatro.tools.activity.ToolsBdQueryActivity;
import com.dradatro.tools.activity.ToolsCusfaultPortResetActivity;
import com.dradatro.tools.activity.ToolsFindLabelActivity;
import com.dradatro.tools.activity.ToolsItmsFunctionActivity;
import com.dradatro.tools.activity.ToolsItvOperateActivity;
import com.dradatro.tools.activity.ToolsItvQueryActivity;
import com.dradatro.tools.activity.ToolsKeyPushActivity;
import com.dradatro.tools.activity.ToolsOnuConfigurationActivity;
import com.dradatro.tools.activity.ToolsOtherTestSpeedActivity;
import com.dradatro.tools.activity.ToolsOthersCollectForTypeActivity;
import com.dradatro.tools.activity.ToolsTestBillActivity;
import com.dradatro.tools.activity.ToolsTestSpeedActivity;
import com.dradatro.tools.activity.ToolsVlanOperateActivity;
import com.dradatro.utils.CommonUtils;
import com.mapgis.phone.cfg.Cfg;
import com.mapgis.phone.cfg.OtherSysParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CusFaultBillBI extends BaseBI {
    /**
     * Set by AcceptBillAsyTask.showView: true after a "0" accept status and false for any other
     * status. On success the value is passed to onComplete.
     */
    private boolean isAcceptOk;
    /**
     * Set to true by GetChangeTypeVReasonAsyncTask once the reason list is non-empty, and set
     * again once the notice list is non-empty. No code in this class resets it to false.
     */
    private boolean isAllOk;
    private Activity activity;
    /**
     * Reasons from the last dictionary fetch. Both GetChangeAsyncTask and
     * GetChangeTypeVReasonAsyncTask write this field, so it holds the list from whichever task
     * finished most recently.
     */
    private List<ItemInfoVO> reasonItemInfoList;
    /**
     * Notice-type dictionary items from the latest GetChangeTypeVReasonAsyncTask run, which are
     * forwarded to ChangeActivity.
     */
    private List<ItemInfoVO> noteItemInfoList;
    /**
     * Written on the background thread by GetChangeTypeVReasonAsyncTask. The same responses are
     * also returned in the task's result map, and onPostExecute reads them from that map, not from
     * these fields.
     */
    private BaseWsResponse changeReasonResponse;
    private BaseWsResponse noteTypeResponse;
    /**
     * True only while inputMaterial builds its bundle. The material screen therefore always
     * receives true, and the field reads false between calls.
     */
    private Boolean REVERFLAG = false;

    /**
     * Passes null to BaseBI and keeps only the Activity. Every launch, dialog and nested task in
     * this class goes through that Activity.
     */
    public CusFaultBillBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Routes a menu code to its handler, and a code that matches none does nothing. Most codes are
     * compared case-sensitively, but SIGN, GAIRESOURCE, SNCONFIG, INPUT_MATERIAL and FINDLABEL
     * ignore case. Several handlers take menuVO without reading it. Only accept passes it on, to
     * onComplete.
     */
    public void dealBill(MenuVO menuVO, CusFaultBillVO billVO) {
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT".equals(menuVO.menuCode)) {//接单
            accept(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_FEEDBACK".equals(menuVO.menuCode)) {//反馈
            feedBack(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_REVERT".equals(menuVO.menuCode)) {//回单
            revert(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_CHANGE".equals(menuVO.menuCode)) {//改派
            change(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_CHANGEDISPATCH".equals(menuVO.menuCode)) {//转派
            changeDis(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_TESTBILL".equals(menuVO.menuCode)) {//测试工单
            testBill(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_REPEAT".equals(menuVO.menuCode)) {//重复申告查询
            repeatQuery(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SIGN".equalsIgnoreCase(menuVO.menuCode)) {//现场签字
            sign(billVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_GAIRESOURCE".equalsIgnoreCase(menuVO.menuCode)) {//裸光纤换端口
            changeResource(billVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SNCONFIG".equalsIgnoreCase(menuVO.menuCode)) {//SN码开通
            snConfig(billVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_INPUT_MATERIAL".equalsIgnoreCase(menuVO.menuCode)) {//填写材料
            inputMaterial(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_FINDLABEL".equalsIgnoreCase(menuVO.menuCode)) {    //find
            findLabel(billVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_PORTRESET".equals(menuVO.menuCode)) {//主副口切换
            portResetBill(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_OTHERSCOLLECT".equals(menuVO.menuCode)) {//其他采集
            othersCollect(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SELL_AVR".equals(menuVO.menuCode)) { // 卖场
            sellAvr(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SELL_AVR_CHARGE".equals(menuVO.menuCode)) { // 卖场 二次缴费
            sellAvrCharge(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_TELEPHONEPREDEAL".equals(menuVO.menuCode)) { // 故障单固话预处理
            // The telephone pre-processing action is recorded before the pre-processing request
            // starts, so it is logged even when that request later reports a failure.
            new CommonActionRegisterAsyTask().execute(new String[]{
                    billVO.getMainsn(), "TELEPHONEPREDEAL", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
            telephonePredeal(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_ZEROCONF".equals(menuVO.menuCode)) { // ITV 零配置开通
            itvZeroConf(billVO, menuVO);
        } else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_LINEDISP".equals(menuVO.menuCode)) { // 维护线调度
            lineDisp(billVO);
        }
    }

    private void lineDisp(CusFaultBillVO billVO) {
        // Sends only the serial number under "mainSn". No region or bill type is sent.
        Intent intent = new Intent(activity, CusFaultBillLineDispActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        activity.startActivity(intent);
    }

    private void itvZeroConf(CusFaultBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, OpenBillItvZeroConfActivity.class);
        String clogCode = billVO.getClogCode();
        if (!TextUtils.isEmpty(clogCode)) {
            // Removes every "@itv", then every remaining "tv". For example "tvbox@itv" becomes
            // "tvbox" after the first replace and "box" after the second. A null or empty code is
            // passed on unchanged.
            clogCode = clogCode.replace("@itv", "").replace("tv", "");
        }
        intent.putExtra("clogCode", clogCode);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("type", "IDB_SVR_USR");
        activity.startActivity(intent);
    }

    /**
     * Builds a JSON description of the order and the current operator and hands it to
     * GetWeiXinExtendUrlAsyTask, after recording the WEIEXTEND action. The phone field and product
     * type depend on the order's specialty. The code commented as fixed line uses the log code,
     * the broadband and ITV codes use the bloc customer id, and any other specialty leaves both
     * fields empty.
     */
    public void weiExtend(CusFaultBillVO billVO, CusBillDetailInfoVO cusBillDetailInfoVO) {
        new CommonActionRegisterAsyTask().execute(new String[]{
                billVO.getMainsn(), "WEIEXTEND", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
        String mainsn = "";  // 工单编号
        String mobile = ""; // 客户手机号
        String userType = ""; // 用户类型 个人客户 或者 单位客户
        String area = ""; // 区域
        String productType = ""; // 产品类型 固话 或者 宽带

        // Serial number, phone, product type and area are filled only when billVO is present.
        // Otherwise they stay empty strings in the JSON.
        if (billVO != null) {
            mainsn = billVO.getMainsn();
            if (billVO.getSpecialty().equals("DD41FA3F4402C40A620370A5450A2BED")) {            //固话
                mobile = billVO.getClogCode();
                productType = "固话";
            } else if (billVO.getSpecialty().equals("0F9497A487FE679A9ED910C790968CFE")) {  //宽带
                mobile = billVO.getBloccustid();
                productType = "宽带";
            } else if (billVO.getSpecialty().equals("3923479C551349DC84A0F78D6C3A67ED")) {   //itv
                mobile = billVO.getBloccustid();
                productType = "ITV";
            }
            // A null or empty region name gives an empty area rather than a null in the JSON.
            if (TextUtils.isEmpty(cusBillDetailInfoVO.getRegionName())) {
                area = "";  //区域
            } else {
                area = cusBillDetailInfoVO.getRegionName();
            }
        }
        if (cusBillDetailInfoVO != null) {
            // The customer group is the text before the first "/", or the whole flag without one. For
            // example, "政企客户/x" gives "政企客户", which maps to 单位客户, and any other prefix maps to
            // 个人客户. A null or empty flag leaves userType empty.
            String str = cusBillDetailInfoVO.getSubClVipFlag();
            if (!TextUtils.isEmpty(str)) {
                // 对于subclViPFlag的不同的表达，用户类型的处理也有所不同
                userType = str.indexOf("/") < 0 ? str : str.substring(0, str.indexOf("/"));
                if ("政企客户".equals(userType)) {
                    userType = "单位客户";
                } else {
                    userType = "个人客户";
                }
            }
        }

        // Operator login name, user name and network name come from the logged-in session, not
        // from the order. The network id is turned into a name through CommonUtils.
        final String loginname = Session.currUserVO.loginName;  //当前操作员工号
        final String workername = Session.currUserVO.userName; //操作员名称
        final String lan = CommonUtils.convertNativeNetIdToName(Session.currUserVO.nativeNetId);  //固话为lan字段
        final String mainsn1 = mainsn;//工单编号
        final String mobile1 = mobile; // 客户手机号
        final String usertype1 = userType; //用户类型   个人客户 或者 单位客户
        final String productType1 = productType; //产品类型  固话 或者 宽带
        final String area1 = area;
        // Each value is concatenated directly between quotes. An empty source value therefore
        // yields an empty string field, for example "tel":"" when the specialty matched none of
        // the three codes.
        String json = "{\"orderType\":\"故障单\",\"orderNum\":\"" + mainsn1
                + "\",\"tel\":\"" + mobile1 + "\",\"userType\":\"" + usertype1
                + "\",\"productType\":\"" + productType1
                + "\",\"lan\":\"" + lan
                + "\",\"area\":\"" + area1 + "\",\"workerName\":\"" + workername
                + "\",\"workerNum\":\"" + loginname + "\"}";
        System.out.println("----" + json);
        // The task receives the JSON through its constructor and is executed with an empty
        // argument array.
        new GetWeiXinExtendUrlAsyTask(activity, json).execute(new String[]{});
    }

    private void telephonePredeal(CusFaultBillVO billVO, MenuVO menuVO) {
        // All pre-processing happens in CusFaultTelephonePredealAsyTask. The pre-process screen
        // opens only from that task's successful result, and menuVO is not used.
        new CusFaultTelephonePredealAsyTask(billVO, activity).execute(new String[]{});
    }

    private void sellAvrCharge(CusFaultBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, CommonSellAvrChargeActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        // The network number sent to the charge screen is the order's bloc customer id.
        intent.putExtra("networkNum", billVO.getBloccustid());
        intent.putExtra("regionId", billVO.getRegionId());
        activity.startActivity(intent);
    }

    private void othersCollect(CusFaultBillVO billVO, MenuVO menuVO) {
        // The other-collection tool receives only the serial number, region and the fixed CUSFAULT
        // bill type.
        Intent intent = new Intent(activity, ToolsOthersCollectForTypeActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 卖场
     */
    public void sellAvr(CusFaultBillVO billVO, MenuVO menuVO) {
        // The sales screen gets the same serial, region and CUSFAULT tag as the other tool
        // launchers.
        Intent intent = new Intent(activity, CommonSellAvrActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 资源补录
     *
     * @param billVO             当前工单信息
     * @param cusBillDetailInfoVO 当前工单信息
     */
    public void resSupplement(CusFaultBillVO billVO, CusBillDetailInfoVO cusBillDetailInfoVO) {
        // The customer type is the text before the first "/" of the VIP flag, so "政企客户/x" gives
        // "政企客户". A flag that is only "/" splits into an empty array, which leaves the type empty,
        // as a null or empty flag does.
        String type = cusBillDetailInfoVO.getSubClVipFlag();
        String customersType = "";
        if (!TextUtils.isEmpty(type)) {
            String[] array = type.split("/");
            if (array.length > 0)
                customersType = array[0];
        }
        Intent intent = new Intent(activity, ResourceSupplementActivity.class);
        intent.putExtra("srcMainSn", billVO.getMainsn());
        // The order's panel and customer-name fields are sent under the xhbm and wgbm keys. The
        // source serial goes under "srcMainSn" rather than "mainSn".
        intent.putExtra("xhbm", billVO.getPanel1());
        intent.putExtra("wgbm", billVO.getAcustname());
        intent.putExtra("contactor", billVO.getContactor());
        intent.putExtra("contactphone", billVO.getContactphone());
        intent.putExtra("address", billVO.getAddress());
        intent.putExtra("customersType", customersType);
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 端口复位
     */
    private void portResetBill(final CusFaultBillVO billVO, MenuVO menuVO) {
        Intent intent = new Intent(activity, ToolsCusfaultPortResetActivity.class);
        // Unlike most launchers, these values go into a nested Bundle stored under "bundle", and
        // the serial key is the lower-case "mainsn". They therefore arrive inside that extra
        // rather than as top-level extras.
        Bundle b = new Bundle();
        b.putString("assMainSn", billVO.getAssMainSn());
        b.putString("mainsn", billVO.getMainsn());
        b.putString("regionId", billVO.getRegionId());
        intent.putExtra("bundle", b);
        activity.startActivity(intent);
    }

    /**
     * ITMS功能
     */
    public void ITMSrepeat(CusFaultBillVO billVO, String bandAccounts) {
        // The broadband accounts come from the caller, not from billVO. The log code and serial
        // are taken from the order.
        Intent intent = new Intent(activity, ToolsItmsFunctionActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("clogCode", billVO.getClogCode());
        intent.putExtra("bandAccounts", bandAccounts);
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 边际掩码
     */
    public void marginal(CusBillDetailInfoVO cusBillDetailInfoVO) {
        Intent intent = new Intent(activity, MarginalActivity.class);
        Bundle bundle = new Bundle();
        // The whole detail record travels as one Serializable inside the "bundle" extra. No
        // serial, region or bill type is added.
        bundle.putSerializable("cusBillDetailInfoVO", cusBillDetailInfoVO);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * FIND标签
     */
    public void findLabel(CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsFindLabelActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 二维码扫描获取标签信息
     */
    public void scanLabel(CusBillDetailInfoVO cusBillDetailInfoVO, CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, BillOperateScanLabelActivity.class);
        // The serial number here is read from the detail record, while the region comes from
        // billVO. The access account is the business record's broadband account.
        intent.putExtra("mainSn", cusBillDetailInfoVO.getMainSn());
        intent.putExtra("accessAccount", cusBillBusInfoVO.getBandAccount());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 宽带查询
     */
    public void bdQuery(CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsBdQueryActivity.class);
        // The account is the business record's broadband account. The serial and region come from
        // the order.
        intent.putExtra("accounts", cusBillBusInfoVO.getBandAccount());
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 宽带密码修改
     */
    public void bdPassword(CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsBdPasswordActivity.class);
        intent.putExtra("accounts", cusBillBusInfoVO.getBandAccount());
        // Besides the account, the business record's stored password is sent so the password
        // screen can start from the current value.
        intent.putExtra("accountPwd", cusBillBusInfoVO.getPassWord());
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 宽带单机调试详细查询
     */
    public void bdDetailQuery(CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsBdDetailQueryActivity.class);
        // Uses the same account, serial and region extras as bdQuery. Only the target screen
        // differs.
        intent.putExtra("accounts", cusBillBusInfoVO.getBandAccount());
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 按键推送的宽带和传统设备测试
     */
    public void keyPush(CusBillDetailInfoVO cusBillDetailInfoVO, CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        // Builds a nested bundle of account credentials. The access way is always empty, each
        // account falls back to an empty string when its record is null, and each password is the
        // same fixed literal whether or not the record exists.
        Intent intent = new Intent(activity, ToolsKeyPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accessWay", "");
        if (cusBillBusInfoVO != null) {
            // The special account is the business record's physical telephone. The access account
            // below is the detail record's log code.
            bundle.putString("specialAccount", cusBillBusInfoVO.getPhyTelephone());
            bundle.putString("specialPwd", "111111");
        } else {
            bundle.putString("specialAccount", "");
            bundle.putString("specialPwd", "111111");
        }
        if (cusBillDetailInfoVO != null) {
            bundle.putString("accessAccount", cusBillDetailInfoVO.getClogCode());
            bundle.putString("accessPwd", "111111");
        } else {
            bundle.putString("accessAccount", "");
            bundle.putString("accessPwd", "111111");
        }
        intent.putExtra("bundle", bundle);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }


    private void snConfig(CusFaultBillVO billVO) {
        // The ONU configuration tool gets the serial, region and CUSFAULT tag, with no device or
        // account data.
        Intent intent = new Intent(activity, ToolsOnuConfigurationActivity.class);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    /**
     * 填写材料
     */
    private void inputMaterial(CusFaultBillVO billVO, MenuVO menuVO) {
        // The flag is raised before putBoolean stores its value and lowered after the launch, so
        // the bundle always carries true.
        REVERFLAG = true;
        // isShowRecycle is always sent as true. The full order goes under CUSFAULT_BILLVO inside
        // the CUSFAULT_BUNDLE extra, alongside top-level serial, region and bill type.
        Boolean isInstall = true;
        Intent intent = new Intent(activity, MatTabSwitchActivity.class);
        intent.putExtra("isShowRecycle", isInstall);
        Bundle bl = new Bundle();
        bl.putSerializable("CUSFAULT_BILLVO", billVO);
        bl.putBoolean("REVERFLAG", REVERFLAG);
        intent.putExtra("CUSFAULT_BUNDLE", bl);
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
        REVERFLAG = false;
    }

    /**
     * H核查
     */
    public void hCheck(CusBillBusinessInfoVO billVO) {
        // Targets an Activity in an external package by explicit component. Any exception inside
        // the try block, including a failed startActivity, leads to the not-installed warning in
        // the catch.
        ComponentName componentName =
                new ComponentName("cn.com.gxlu", "cn.com.gxlu.frame.impl.module.FtthMainActive");
        try {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String str = billVO.getGisInfo();
            // The optical-route marker must appear in the business record's GIS text. If it is
            // absent, the user is told this order needs no H check and nothing is launched.
            int position = str.indexOf("光路编码:]E");
            if (position < 0) {
                DialogUtil.displayWarning(activity, "系统提示", "该工单不需要进行'H核查'", false, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                    }
                });
            } else {
                // Takes 17 characters starting at the marker and drops the first 6, keeping the
                // "E" and the ten characters after it. For example "光路编码:]E1234567890" gives
                // "E1234567890", which is sent as "571@E1234567890".
                String gisStr = str.substring(position, position + 17);
                String code = "571@" + gisStr.substring(6);
                // The external app receives the session login name, a fixed source tag and the
                // optical code as plain extras.
                bundle.putString("username", Session.currUserVO.loginName);//用户名
                bundle.putString("source", "kediao_ftth");              //来源
                bundle.putString("opticcode", code);            //光路编码
                intent.putExtras(bundle);
                intent.setComponent(componentName);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            DialogUtil.displayWarning(activity, "系统提示", "没有找到H核查应用程序，请检查是否已装!", false, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    private void changeResource(CusFaultBillVO billVO) {
        // The external GIS app's login Activity receives a Cfg carrying area, source and the main
        // Activity name. It also receives an OtherSysParam with change flag "2" and the order's
        // log code as the device to adjust.
        Cfg cfg = new Cfg();
        cfg.setArea("571");                                 //所处城市
        cfg.setFrom("CCS");                                 //来源
        cfg.setMainActivity("com.mapgis.phone.activity.changefiber.MainActivity"); //主功能
        OtherSysParam otherSysParam = new OtherSysParam();
        otherSysParam.setChangeFlag("2");//变更原因
        otherSysParam.setChangeCode(billVO.getClogCode());// 需调整设备
        String newPackage = "com.mapgis.phoneires";
        if (CommonUtils.isOnlineAnotherApp(activity, newPackage) == true) {
            newPackage = "com.mapgis.phoneires";
        } else {
            newPackage = "com.mapgis.phoneires";
        }

        // The launch uses ACTION_VIEW with an explicit component, so the named package must be
        // installed for startActivity to succeed.
        try {
            ComponentName toActivity = new ComponentName(newPackage, "com.mapgis.phone.activity.LoginActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cfg", cfg);
            bundle.putSerializable("otherSysParam", otherSysParam);
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction(Intent.ACTION_VIEW);

            activity.startActivity(intent);
            // The CHANGERESOURCE action is recorded only after startActivity returns. If the
            // launch throws, nothing is recorded and the warning's button finishes the host
            // Activity.
            new CommonActionRegisterAsyTask().execute(new String[]{
                    billVO.getMainsn(), "CHANGERESOURCE", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
        } catch (Exception e) {
            DialogUtil.displayWarning(activity, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }


    }

    private void repeatQuery(CusFaultBillVO billVO, MenuVO menuVO) {
        // Records the REPEATQUERY action, then looks up past orders that share this order's log
        // code.
        new CommonActionRegisterAsyTask().execute(new String[]{
                billVO.getMainsn(), "REPEATQUERY", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
        new RepeatBillAsyTask(activity, billVO).execute(new String[]{});
    }

    public void unbind(CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsItvOperateActivity.class);
        // The ITV account is the business record's physical telephone number.
        intent.putExtra("accounts", cusBillBusInfoVO.getPhyTelephone());
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    public void vlanUnbind(CusBillBusinessInfoVO cusBillBusInfoVO) {
        // The VLAN tool gets only the physical-telephone account, with no serial, region or bill
        // type.
        Intent intent = new Intent(activity, ToolsVlanOperateActivity.class);
        intent.putExtra("accounts", cusBillBusInfoVO.getPhyTelephone());
        activity.startActivity(intent);
    }

    public void itvQuery(CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        Intent intent = new Intent(activity, ToolsItvQueryActivity.class);
        // ITV query uses the same physical-telephone account as unbind, plus the order's serial
        // and region.
        intent.putExtra("accounts", cusBillBusInfoVO.getPhyTelephone());
        intent.putExtra("mainSn", billVO.getMainsn());
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    private void testBill(CusFaultBillVO billVO, MenuVO menuVO) {
        // Records the TESTUSRBILL action first. The test screen always gets USER_TYPE "0" together
        // with the associated and own serial numbers.
        new CommonActionRegisterAsyTask().execute(new String[]{
                billVO.getMainsn(), "TESTUSRBILL", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
        Intent intent = new Intent(activity, ToolsTestBillActivity.class);
        intent.putExtra("assMainSn", billVO.getAssMainSn());
        intent.putExtra("mainsn", billVO.getMainsn());
        intent.putExtra("USER_TYPE", "0");
        intent.putExtra("regionId", billVO.getRegionId());
        intent.putExtra("billType", "CUSFAULT");
        activity.startActivity(intent);
    }

    private void changeDis(CusFaultBillVO billVO, MenuVO menuVO) {
        // A transfer first fetches assignment-cause dictionary items. The transfer screen opens
        // only if that list is non-empty.
        new GetChangeAsyncTask(activity, billVO).execute(new String[]{});
    }

    private void change(CusFaultBillVO billVO, MenuVO menuVO) {

        // Reassignment needs two dictionaries, change reasons and notice types, which are fetched
        // one after the other in a single task.
        new GetChangeTypeVReasonAsyncTask(activity, billVO).execute(new String[]{});
    }

    private void revert(CusFaultBillVO billVO, MenuVO menuVO) {
        //回单
        Intent intent = new Intent(
                activity, CusRevertBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("bundle", b);
        b.putSerializable("cusfaultBillVO", billVO);
        // Started for result with request code 3, so the host Activity's onActivityResult receives
        // this screen's result under that code.
        activity.startActivityForResult(intent, 3);
    }

    private void feedBack(CusFaultBillVO billVO, MenuVO menuVO) {
        //反馈
        Intent intent = new Intent(
                activity, CusFeedbackActivity.class);
        Bundle b = new Bundle();
        // Feedback uses the extra key "b" and the bundle key "billVO", unlike revert's "bundle"
        // and "cusfaultBillVO".
        intent.putExtra("b", b);
        b.putSerializable("billVO", billVO);
        activity.startActivity(intent);
    }

    private void accept(CusFaultBillVO installBillVO, MenuVO menuVO) {
        //接单
        new AcceptBillAsyTask(installBillVO, activity, menuVO).execute(new String[]{});
    }

    /**
     * Called with true after a successful accept. Its body is empty, so the call currently has no
     * effect.
     */
    public void onComplete(boolean sucess, MenuVO menuVO, CusFaultBillVO billVO) {

    }

    private BaseWsResponse getChangeReason() {
        // Returns the WsCaller response directly, so the call blocks until the dictionary arrives.
        // In this class it runs only from GetChangeTypeVReasonAsyncTask.doInBackground.
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_SVR_CHGCODE");
        BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                new GetItemInfoParser()).invoke("getDictionaryItems");

        return response;
    }

    private BaseWsResponse getNoteType() {
        // Same request shape as getChangeReason, but for the notice-mode dictionary. Its caller is
        // the same background step.
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("DictionaryCode", "IDD_PUB_NOTICEMODE");
        BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                new GetItemInfoParser()).invoke("getDictionaryItems");

        return response;
    }

    /**
     * Accepts the order on the server. service builds the cusfault_accept request and showView
     * treats status "0" as success.
     */
    private class AcceptBillAsyTask extends CommonBaseAsyTask {
        private CusFaultBillVO billVO;
        private MenuVO menuVO;

        public AcceptBillAsyTask(CusFaultBillVO billVO, Activity activity, MenuVO menuVO) {
            this.billVO = billVO;
            this.activity = activity;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // On success it shows a dialog, sets isAcceptOk, calls onComplete and records the
            // INCEPTBILL action. Any other status only shows the failure dialog and clears the
            // flag.
            if ("0".equals(result.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                onComplete(isAcceptOk, menuVO, billVO);
                new CommonActionRegisterAsyTask().execute(new String[]{
                        billVO.getMainsn(), "INCEPTBILL", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
                isAcceptOk = false;
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Sends the login name, serial, dispatch serial and the fixed RIGHTTAG "1".
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);
            templateData.putString("MAINSN", billVO.getMainsn());
            templateData.putString("DISPSN", billVO.getDispatchsn());
            templateData.putString("RIGHTTAG", "1");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser())
                    .invoke("cusfault_accept");

            return response;
        }

    }

    /**
     * Pre-processes the order's telephone on the server and, on success, opens the pre-process
     * screen with the three returned records.
     */
    private class CusFaultTelephonePredealAsyTask extends CommonBaseAsyTask {
        private CusFaultBillVO billVO;

        public CusFaultTelephonePredealAsyTask(CusFaultBillVO billVO, Activity activity) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        public void showView(BaseWsResponse result) {
            // The message is read before the status check so the failure dialog can append it to
            // its text.
            String message = (String) result.getHashMap().get("message");
            if ("0".equals(result.getHashMap().get("status"))) {
                // The three records and the streaming number are taken from the parser's result
                // map. noBill is fixed at "N" on this path, and the screen also gets the log code.
                CusBillPredealZWInfoVO zwInfoVO = (CusBillPredealZWInfoVO) result.getHashMap().get("zwInfoVO");
                CusBillPredealResourceInfoVO resourceInfoVO = (CusBillPredealResourceInfoVO) result.getHashMap().get("resourceInfoVO");
                CusBillDeviceInfoVO deviceInfoVO = (CusBillDeviceInfoVO) result.getHashMap().get("deviceInfoVO");
                String streamingNo = (String) result.getHashMap().get("streamingNo");
                Intent intent = new Intent(activity, CusFaultTelephonePredealActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("zwInfoVO", zwInfoVO);
                b.putSerializable("resourceInfoVO", resourceInfoVO);
                b.putSerializable("deviceInfoVO", deviceInfoVO);
                intent.putExtra("bundle", b);
                intent.putExtra("streamingNo", streamingNo);
                intent.putExtra("noBill", "N");
                intent.putExtra("clogCode", billVO.getClogCode()); //固话
                activity.startActivity(intent);
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "固话预处理 失败！" + message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The line is identified by the order's log code. The operator is identified by user,
            // post, unit, network id and an area code derived from that network id, all from the
            // session.
            templateData.putString("TELEPHONE", billVO.getClogCode());
            templateData.putString("BUSINESSID", "IDB_SVR_USR");
            templateData.putString("OPERATEWAY", "PONPDA");
            templateData.putString("DEALOPER", Session.currUserVO.userId);
            templateData.putString("DEALPOST", Session.currUserVO.postId);
            templateData.putString("DEALUNIT", Session.currUserVO.unitId);
            templateData.putString("NATIVEID", Session.currUserVO.nativeNetId);
            templateData.putString("AREACODE", CommonUtils.convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
            CusFaultBillTelephonePredealParser parser = new CusFaultBillTelephonePredealParser();
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, parser)
                    .invoke("cusfault_telephonepredeal");
            return response;
        }

    }

    /**
     * Fetches the assignment-cause dictionary and opens the transfer screen with the order and the
     * reasons.
     */
    public class GetChangeAsyncTask extends CommonBaseAsyTask {

        protected LoadingDialog proDialog = null;
        private CusFaultBillVO billVO;

        public GetChangeAsyncTask(Activity activity, CusFaultBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName", Session.currUserVO.loginName);
            templateData.putString("DictionaryCode", "IDD_SVR_APPOINTCAUSE");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId,
                    new GetItemInfoParser()).invoke("getDictionaryItems");

            return response;
        }

        @Override
        public void showView(BaseWsResponse result) {
            if ("0".equals(result.getHashMap().get("status"))) {
                // The fetched list replaces the outer reasonItemInfoList, and
                // ChangeDispatchActivity then receives it. A null or empty list shows the
                // no-reason warning instead.
                reasonItemInfoList = (List<ItemInfoVO>) result.getHashMap().get("itemInfoList");
                if (reasonItemInfoList != null && reasonItemInfoList.size() > 0) {

                    Intent intent;
                    intent = new Intent(activity, ChangeDispatchActivity.class); //转派
                    Bundle b = new Bundle();

                    intent.putExtra("b", b);
                    b.putSerializable("billVO", billVO);
                    b.putSerializable("reasonItemInfoList", (Serializable) reasonItemInfoList);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "未获取到指派原因，无法指派！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取指派原因失败！", false, null);
            }
        }
    }


    /**
     * A plain AsyncTask that runs two dictionary calls in one background pass and manages its own
     * loading dialog.
     */
    public class GetChangeTypeVReasonAsyncTask extends AsyncTask<String, Void, HashMap<String, Object>> {

        protected LoadingDialog proDialog = null;
        private Activity activity;
        private CusFaultBillVO billVO;

        public GetChangeTypeVReasonAsyncTask(Activity activity, CusFaultBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is cancelable, and onPostExecute dismisses it before looking at
            // either response.
            proDialog = new LoadingDialog(activity);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在获取通知类型和转派原因数据...");
        }

        @Override
        protected HashMap<String, Object> doInBackground(String... params) {
            // The two calls run one after the other, and both results are stored in the outer
            // fields as well as in the returned map.
            changeReasonResponse = getChangeReason();
            noteTypeResponse = getNoteType();

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("changeReasonResponse", changeReasonResponse);
            map.put("noteTypeResponse", noteTypeResponse);
            return map;
        }

        @Override
        protected void onPostExecute(HashMap<String, Object> map) {
            super.onPostExecute(map);
            proDialog.dismiss();
            // Checks run in a fixed order: reason status, reason list non-empty, notice status,
            // notice list non-empty. The first failed check shows its own warning, and
            // ChangeActivity opens only when all four pass.
            BaseWsResponse cresponse = (BaseWsResponse) map.get("changeReasonResponse");
            BaseWsResponse nresponse = (BaseWsResponse) map.get("noteTypeResponse");
            if ("0".equals(cresponse.getHashMap().get("status"))) {
                reasonItemInfoList = (List<ItemInfoVO>) cresponse.getHashMap().get("itemInfoList");
                if (reasonItemInfoList != null && reasonItemInfoList.size() > 0) {
                    isAllOk = true;

                    if ("0".equals(nresponse.getHashMap().get("status"))) {
                        noteItemInfoList = (List<ItemInfoVO>) nresponse.getHashMap().get("itemInfoList");
                        if (noteItemInfoList != null && noteItemInfoList.size() > 0) {
                            isAllOk = true;

                            // isAllOk was set to true just above, so this check always passes when
                            // reached.
                            if (isAllOk) {
                                Intent intent;

                                intent = new Intent(activity, ChangeActivity.class); //改派
                                Bundle b = new Bundle();

                                intent.putExtra("b", b);
                                b.putSerializable("billVO", billVO);

                                b.putSerializable("noteItemInfoList", (Serializable) noteItemInfoList);
                                b.putSerializable("reasonItemInfoList", (Serializable) reasonItemInfoList);
                                activity.startActivity(intent);
                            }
                        } else {
                            DialogUtil.displayWarning(activity, "系统提示", "未获取通知类型！", false, null);
                        }
                    } else {
                        DialogUtil.displayWarning(activity, "系统提示", "获取通知类型失败！", false, null);
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "未获取转派原因！", false, null);
                }
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "获取转派原因失败！", false, null);
            }
        }

    }

    /**
     * Fetches orders that share the log code, with ISHISTORY set so past orders are included.
     */
    private class RepeatBillAsyTask extends CommonBaseAsyTask {
        private CusFaultBillVO billVO;

        public RepeatBillAsyTask(Activity activity, CusFaultBillVO billVO) {
            this.activity = activity;
            this.billVO = billVO;
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("CLOGCODE", billVO.getClogCode());
            templateData.putString("ISHISTORY", Contans.TRUE);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetCusFaultRepeatBillParser())
                    .invoke("cusfault_getRepeatBillList");

            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse result) {
            // A null page shows nothing at all. A page with a null or empty result list shows the
            // failure warning, and otherwise the list opens CusFaultRepeatBillActivity.
            Page<CusFaultBillVO> page = (Page<CusFaultBillVO>) result.getHashMap().get(
                    "page");
            if (page != null) {
                List<CusFaultBillVO> cusFaultBillList = page.getResult();
                if (cusFaultBillList != null && cusFaultBillList.size() > 0) {
                    Intent intent = new Intent(activity,
                            CusFaultRepeatBillActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("bundle", bundle);
                    bundle.putSerializable("cusFaultBillList", (Serializable) cusFaultBillList);
                    activity.startActivity(intent);
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "获取重复工单信息失败！", false, null);
                }
            }

        }

    }

    /*
     * 现场签字
     */

    public void sign(CusFaultBillVO billVO) {
        // The signature screen is started for result with request code 222. billId and billMainSn
        // both carry the serial number, and the full order travels as a Serializable extra.
        Intent ints = new Intent(activity, SignActivity.class);

        ints.putExtra("billId", billVO.getMainsn());
        ints.putExtra("billMainSn", billVO.getMainsn());
        ints.putExtra("billType", "IDB_SVR_USR");
        ints.putExtra("returnImagePath", true);
        ints.putExtra("isShowLastImage", false);
        ints.putExtra("cusfaultBillVO", billVO);

        activity.startActivityForResult(ints, 222);
    }

    /**
     * 宽带三测
     */
    public void speed(CusBillDetailInfoVO cusBillDetailInfoVO, CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        // The network id compared here selects ToolsTestSpeedActivity, and every other network
        // uses ToolsOtherTestSpeedActivity. Both branches send the same extras.
        if ("3612B5463CA9C38CE040007F01000F00".equalsIgnoreCase(Session.currUserVO.nativeNetId)) {
            Intent ints = new Intent(activity, ToolsTestSpeedActivity.class);

            ints.putExtra("applyRate", cusBillDetailInfoVO.getBroadBandRate());
            ints.putExtra("pppoeUserName", cusBillBusInfoVO.getBandAccount());
            ints.putExtra("pppoeUserPwd", cusBillBusInfoVO.getPassWord());
            ints.putExtra("mainSn", billVO.getMainsn());
            ints.putExtra("regionId", billVO.getRegionId());
            ints.putExtra("businessCode", "IDB_SVR_USR");
            activity.startActivity(ints);
        } else {
            Intent ints = new Intent(activity, ToolsOtherTestSpeedActivity.class);
            ints.putExtra("applyRate", cusBillDetailInfoVO.getBroadBandRate());
            ints.putExtra("pppoeUserName", cusBillBusInfoVO.getBandAccount());
            ints.putExtra("pppoeUserPwd", cusBillBusInfoVO.getPassWord());
            ints.putExtra("mainSn", billVO.getMainsn());
            ints.putExtra("regionId", billVO.getRegionId());
            ints.putExtra("businessCode", "IDB_SVR_USR");
            activity.startActivity(ints);
        }


    }

    /**
     * 宽带三测
     */
    public void speedForFf(CusBillDetailInfoVO cusBillDetailInfoVO, CusBillBusinessInfoVO cusBillBusInfoVO, CusFaultBillVO billVO) {
        // Always uses ToolsOtherTestSpeedActivity, whatever the operator's network. The rate comes
        // from the detail record and the PPPoE credentials from the business record.
        Intent ints = new Intent(activity, ToolsOtherTestSpeedActivity.class);
        ints.putExtra("applyRate", cusBillDetailInfoVO.getBroadBandRate());
        ints.putExtra("pppoeUserName", cusBillBusInfoVO.getBandAccount());
        ints.putExtra("pppoeUserPwd", cusBillBusInfoVO.getPassWord());
        ints.putExtra("mainSn", billVO.getMainsn());
        ints.putExtra("regionId", billVO.getRegionId());
        ints.putExtra("businessCode", "IDB_SVR_USR");
        activity.startActivity(ints);
    }

    /**
     * 线路故障
     */
    public void cablefault(CusFaultBillVO billVO, CusBillDetailInfoVO cusBillDetailInfoVO) {
        // The detail record's receipt time and address are sent as alarm time and fault address,
        // and the order serial as the source serial.
        Intent intent = new Intent(activity, CablefaultActivity.class);
        intent.putExtra("srcMainSn", billVO.getMainsn());
        intent.putExtra("alarmTime", cusBillDetailInfoVO.getReceptTime());
        intent.putExtra("faultAddr", cusBillDetailInfoVO.getAddress());
        activity.startActivity(intent);
    }


    /**
     * 故障单知识库
     */
    public void knowledges(CusFaultBillVO billVO, CusBillDetailInfoVO cusBillDetailInfoVO) {
        // The knowledge screen opens before the KNOWLEDGE action is recorded. Its billType
        // "cusfaultBill" differs from the "CUSFAULT" tag the other launchers use.
        Intent intent = new Intent(activity, EquipfaultBillKnowledgesActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("cusBillDetailInfoVO", cusBillDetailInfoVO);
        intent.putExtra("bundle", b);
        intent.putExtra("billType", "cusfaultBill");
        activity.startActivity(intent);
        new CommonActionRegisterAsyTask().execute(new String[]{
                billVO.getMainsn(), "KNOWLEDGE", "IDM_PDA_ANDROID_BILL_CUSFAULT", billVO.getRegionId()});
    }
}
