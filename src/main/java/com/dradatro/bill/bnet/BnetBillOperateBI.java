/*
 * Turns a menu choice on a bnet bill into the matching screen, external app or background
 * web-service call, all launched from the single Activity passed to the constructor. dealBill
 * matches the menu code against fixed code strings and calls one private handler per code; the
 * public methods are called directly by other code. Many handlers first start a
 * CommonActionRegisterAsyTask with the bill's mainSn, an action tag, the menu code and the
 * regionId, then build an Intent. Others pass the whole bill VO in a Bundle under "billBundle" or
 * "bundle". The two inner tasks make web-service calls and show a dialog or open the next screen
 * from the returned status.
 */
package com.dradatro.bill.bnet;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.bill.commom.activity.SignActivity;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.equipfault.activity.EquipfaultBillKnowledgesActivity;
import com.dradatro.bill.manage.activity.ManageBillRegistActivity;
import com.dradatro.bill.predeal.activity.WirelessActivity;
import com.dradatro.bill.vpnpre.activity.ShowPredealActivity;
import com.dradatro.bill.vpnpre.activity.VpnPreDealUserInfoActivity;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.mapgis.phone.cfg.Cfg;
import com.mapgis.phone.cfg.QueryParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BnetBillOperateBI extends BaseBI{
    /**
     * Every Intent, dialog and startActivity call in this class uses this Activity, so it must
     * still be alive when a handler or task finishes.
     */
    private Activity activity;

    public BnetBillOperateBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * 根据点击的菜单，获取对应的功能进行跳转
     * @param menuVO
     * @param bnetBillVO
     */
    public void dealBill(MenuVO menuVO, BnetBillVO bnetBillVO) {
        // A null menuVO, or a menuCode that matches no branch, does nothing. Comparing through the
        // literal means a null menuCode simply matches nothing.
        if (menuVO != null) {
            if ("IDM_PDA_ANDROID_BNETBILL_ACCEPT".equals(menuVO.menuCode)) {// 工单接单
                accept(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_REVERT".equals(menuVO.menuCode)) {// 工单回单
                revert(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_FEEDBACK".equals(menuVO.menuCode)) {// 工单反馈
                feedBack(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_CHANGE".equals(menuVO.menuCode)) {// 工单改派
                changDis(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_REQUEST".equals(menuVO.menuCode)) {// 工单来电
                request(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_RESPONSE".equals(menuVO.menuCode)) {
                response(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_VPNPREDEAL".equals(menuVO.menuCode)) {// 预处理
                vpnPredeal(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_VPNUSERINFO".equals(menuVO.menuCode)) {// 用户信息
                vpnUserInfo(bnetBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_SIGN".equals(menuVO.menuCode)) {// 线下签发
                sign(bnetBillVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_QUERYRES".equals(menuVO.menuCode)) {// GIS
                queryGrByDrClick(bnetBillVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_ADMINISTRATOR_OPERATION".equals(menuVO.menuCode)) {// 网管系统
                wgOperate(bnetBillVO);
            } else if ("IDM_PDA_ANDROID_BNETBILL_HANGDOWN".equals(menuVO.menuCode)) {//协同挂起
                hangDown(bnetBillVO);
            }else if ("IDM_PDA_ANDROID_BNETBILL_IPRAN".equals(menuVO.menuCode)) {//ipran
                ipRan(bnetBillVO);
            }
        }
    }


    /**
     * IPRAN协同
     * @param bnetBillVO
     */
    private void ipRan(BnetBillVO bnetBillVO) {

        // Pulls two fields out of the free-text pre-detail info by splitting on text markers, and
        // leaves each as an empty string when its marker or end delimiter is missing.
        String predetailInfo=bnetBillVO.getPredetailInfo();

        String neIp="";
        String nePort="";
        if (!TextUtils.isEmpty(predetailInfo)&&predetailInfo.contains("网元IP:")){
            String[] array=predetailInfo.split("网元IP:");
            if (array!=null&&array.length>1){
                String temp=array[1];
                if (!TextUtils.isEmpty(temp)&&temp.contains("厂家")){

                    neIp=temp.split("厂家")[0];
                    if (!TextUtils.isEmpty(neIp)){
                        neIp=neIp.trim();
                    }
                }

            }


        }

        // nePort is the text after the first "端口名称=" up to the next comma. For example
        // "端口名称=GE0/1, …" gives "GE0/1". With no comma after the marker, nePort stays "".
        if (!TextUtils.isEmpty(predetailInfo)&&predetailInfo.contains("端口名称=")){
            String[] array=predetailInfo.split("端口名称=");
            if (array!=null&&array.length>1){
                String temp=array[1];
                if (!TextUtils.isEmpty(temp)&&temp.contains(",")){

                    nePort=temp.split(",")[0];
                    if (!TextUtils.isEmpty(nePort)){
                        nePort=nePort.trim();
                    }
                }

            }


        }

        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "IPRAN",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());

        // Only the two parsed strings are passed on, not the bill VO.
        Intent intent=new Intent(activity,BnetBillIpRanActivity.class);
        intent.putExtra("neIp",neIp);
        intent.putExtra("nePort",nePort);
        activity.startActivity(intent);

    }

    /**
     * 处理协同挂起
     * @param bnetBillVO
     */
    private void hangDown(BnetBillVO bnetBillVO) {
        // The VO goes inside a Bundle under "bundle", unlike the "billBundle" key used by
        // response, revert, change and feedback.
        Intent intent = new Intent(activity, BnetBillHangDownActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("bnetBillVO", bnetBillVO);
        intent.putExtra("bundle", b);
        // Started for a result, so the outcome comes back to the calling activity's
        // onActivityResult under this request code.
        activity.startActivityForResult(intent, 150514);

    }

    /**
     * 跳转到管理工单登记界面
     */
    public void manageAccept(BnetBillDetailInfoVO bnetBillDetailInfoVO) {
        // The title is a fixed prefix joined to the bill's main serial number, and the body text
        // is the complaint-cause name. No bill VO is forwarded.
        String title = "政企故障工单：" + bnetBillDetailInfoVO.getMainSn();
        String text = bnetBillDetailInfoVO.getComplCauseName();

        Intent intent = new Intent(activity, ManageBillRegistActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        activity.startActivity(intent);
    }

    /**
     * 无线接口预处理
     */
    public void wirelessPredeal(BnetBillVO bnetBillVO, BnetBillDetailInfoVO bnetBillDetailInfoVO) {
        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "WIRELESSPREDEAL",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
        // Both IDs are parsed from the complaint-cause text. Primary parsing looks for "Ne="
        // entries, and two fallbacks fill whichever ID is still empty.
        String complCauseName = bnetBillDetailInfoVO.getComplCauseName();
        System.out.println("complCauseName----"+complCauseName);
        String bscId = "";
        String btsId = "";
        if(!TextUtils.isEmpty(complCauseName)){
            // Segments are split on the full-width semicolon "；", and within a segment on "/".
            // Only parts containing "Ne=" are used, and a later match overwrites an earlier one.
            String[] array = complCauseName.split("；");
            for(int i=0;i<array.length;i++){
                if(array[i].contains("Ne=")){
                    String[] arrays = array[i].split("/");
                    for(int j=0;j<arrays.length;j++){// 从Ne=取出bscId和btsId, bsc是基站控制器
                        if(arrays[j].contains("Ne=")){
                            String[] values = arrays[j].split("=");
                            // For this one big-specialty code only btsId is taken: "Ne=678_A"
                            // gives "678", and "Ne=678" gives "678". bscId is left for the
                            // fallback below.
                            if("365788B53A8B416E969870FDE873D482".equals(bnetBillVO.getBigSpecialty())){
                                if(values.length==2){
                                    if(values[1].contains("_")){
                                        btsId = values[1].substring(0, values[1].indexOf("_"));
                                    }else{
                                        btsId = values[1];
                                    }

                                }
                            }else{
                                // For other specialties the value must contain a dot. "Ne=12.345"
                                // gives bscId "12" and btsId "345", split at the first dot.
                                // Without a dot, neither ID is set here.
                                if(values.length==2&&values[1].contains(".")){
                                    bscId = values[1].substring(0, values[1].indexOf("."));
                                    btsId = values[1].substring(values[1].indexOf(".")+1);
                                    System.out.println("bscId--"+bscId);
                                    System.out.println("btsId--"+btsId);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fallback for bscId: it takes exactly one character after the first "BSC" in the text.
        // For example "…BSC3X…" gives "3".
        if(TextUtils.isEmpty(bscId)&&complCauseName!=null){
            String[] values = complCauseName.split("BSC");
            if(values.length>=2){
                bscId = values[1].substring(0,1);
            }
        }
        // Fallback for btsId: it scans comma-separated parts for "基站编号=" and uses the part after
        // the first "=". For example "基站编号=99" gives "99", and the last matching part wins.
        if(TextUtils.isEmpty(btsId)&&complCauseName!=null){
            String[] values = complCauseName.split(",");
            for(int i=0;i<values.length;i++){
                if(values[i].contains("基站编号=")){
                    String[] value = values[i].split("=");
                    if(value.length>=2){
                        btsId = value[1];
                    }
                }
            }
        }
        Intent intent = new Intent(activity, WirelessActivity.class);
        intent.putExtra("bscId", bscId);
        intent.putExtra("btsId", btsId);
        activity.startActivity(intent);
    }

    /**
     * 网管挂接模块
     */
    public void wgOperate(BnetBillVO bnetBillVO) {
        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "ADMINISTEROPERATE",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
        // Both values start empty and stay empty when their markers are absent. objectcode and
        // netidentify are later put in the Bundle.
        String objectname = "";
        String objectcode = "";
        if(bnetBillVO!=null){
            String preDetailInfo = bnetBillVO.getPredetailInfo() == null ? "" : bnetBillVO.getPredetailInfo();
            String[] array = preDetailInfo.split("基站名称=");
            if(array.length>1){
                String str = array[1];
                String[] array2 = new String[0];
                // The delimiter that ends the base-station name depends on the specialty code: a
                // comma for one code and a full-width "；" for the other. For any other specialty
                // array2 stays empty, so objectname remains "".
                if("3A400BC1502348FAA2B9D11C809FC241".equals(bnetBillVO.getSpecialty())){
                    array2 = str.split(",");
                }else if("DDDB1622685148C9A21108FA61B820C8".equals(bnetBillVO.getSpecialty())){
                    array2 = str.split("；");
                }
                if(array2.length>0){
                    if(!TextUtils.isEmpty(array2[0])){
                        objectname = array2[0].trim();
                    }else{
                        objectname = array2[0];
                    }
                }
            }
            // objectcode is the text after the first "基站编号=" up to the next comma, trimmed when
            // non-empty. With no comma the whole remainder is used.
            String[] arrayCode = preDetailInfo.split("基站编号=");
            if(arrayCode.length>1){
                String str = arrayCode[1];
                String[] array2Code = str.split(",");
                if(!TextUtils.isEmpty(array2Code[0])){
                    objectcode = array2Code[0].trim();
                }else{
                    objectcode = array2Code[0];
                }
            }
        }

        // remark01 carries the network identifier with "@@@@" in place of "&", and it is restored
        // here before being sent.
        String netidentify = bnetBillVO.getRemark01();
        if(!TextUtils.isEmpty(netidentify)){
            netidentify = netidentify.replace("@@@@", "&");
        }
        System.out.println("----objectname:"+objectname);
        System.out.println("----objectcode:"+objectcode);
        System.out.println("----netidentify:"+netidentify);
        try {
            // The target is an activity in a separate installed app, addressed by package and
            // class name. If startActivity throws, for instance because that app is absent, the
            // catch shows a warning instead.
            ComponentName comp = new ComponentName("cn.com.gxlu",
                    "cn.com.gxlu.frame.impl.module.BtsQueryKediaoActivity");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("source", "kediao_ftth2");
            bundle.putString("username", Session.currUserVO.loginName);
            bundle.putString("objectcode", objectcode);
            bundle.putString("netidentify", netidentify);
            intent.putExtras(bundle);
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            activity.startActivity(intent);

        } catch (Exception e) {
            // Dismissing this warning finishes the calling activity, not just the dialog.
            DialogUtil.displayWarning(activity, "系统提示", "没有找到“网管操作”应用程序包，请检查是否已装!",
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
        }

    }

    /**
     * 客户资源GIS模块
     */
    private void queryGrByDrClick(BnetBillVO bnetBillVO) {
        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "QUERYGIS",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
        // The Cfg is sent serialized in the Bundle with fixed area, source and main-activity
        // values, and only the bill's clogCode is taken from the bill as "drbm".
        Cfg cfg = new Cfg();
        QueryParam queryParam = new QueryParam();
        cfg.setArea("571");
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.linequery.MainActivity");

        queryParam.setDrbm(bnetBillVO.getClogCode());
        try {
            // The target is a login activity in another installed app. A failure to launch it
            // falls into the catch below.
            ComponentName toActivity = new ComponentName(
                    "com.mapgis.phonee",
                    "com.mapgis.phone.activity.LoginActivity");

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cfg", cfg);
            bundle.putString("drbm", queryParam.getDrbm());
            intent.putExtras(bundle);
            intent.setComponent(toActivity);
            intent.setAction("android.intent.action.VIEW");
            activity.startActivity(intent);

        } catch (Exception e) {
            // As in wgOperate, the warning's click handler finishes the calling activity.
            DialogUtil.displayWarning(activity, "系统提示", "没有找到GIS应用程序，请检查是否已装!",
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
        }

    }

    /**
     * 线下签发模块
     */
    public void sign(BnetBillVO bnetBillVO) {
        Intent ints = new Intent(activity, SignActivity.class);
        // The main serial number is sent as both billId and billMainSn, with a fixed bill-type
        // code so the signing screen knows which kind of bill it is.
        ints.putExtra("billId", bnetBillVO.getMainSn());
        ints.putExtra("billMainSn", bnetBillVO.getMainSn());
        ints.putExtra("billType", "IDB_SVR_BNET");
        // 是否要回传图片路径
        ints.putExtra("returnImagePath", true);
        // 是否显示上次签收的图片
        ints.putExtra("isShowLastImage", false);
        // The VO is put directly as an extra here, not wrapped in a Bundle.
        ints.putExtra("bnetBillVO", bnetBillVO);

        // The result, including the returned image path requested above, comes back through
        // onActivityResult with this request code.
        activity.startActivityForResult(ints, 333);
    }

    /**
     * 用户信息
     */
    private void vpnUserInfo(BnetBillVO bnetBillVO, MenuVO menuVO) {

        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "USERINFO",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());

        Intent intent = new Intent(activity, VpnPreDealUserInfoActivity.class);
        // The clogCode is what goes out as "vpnSn", alongside the mainSn. vpnPredeal uses the same
        // pair of keys.
        intent.putExtra("vpnSn", bnetBillVO.getClogCode());
        intent.putExtra("mainSn", bnetBillVO.getMainSn());

        activity.startActivity(intent);

    }

    /**
     * 预处理
     */
    private void vpnPredeal(BnetBillVO bnetBillVO, MenuVO menuVO) {

        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "PREDEAL",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());

        // Same extras as vpnUserInfo; only the action tag and target screen differ.
        Intent intent = new Intent(activity, ShowPredealActivity.class);
        intent.putExtra("vpnSn", bnetBillVO.getClogCode());
        intent.putExtra("mainSn", bnetBillVO.getMainSn());

        activity.startActivity(intent);

    }

    /**
     * 跳转到工单响应界面
     */
    private void response(BnetBillVO bnetBillVO, MenuVO menuVO) {

        // The response, change and revert screens all expect the VO inside a Bundle under
        // "billBundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("bnetBillVO", bnetBillVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, BnetBillResponseActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 工单来电
     */
    private void request(BnetBillVO bnetBillVO, MenuVO menuVO) {
        // No screen opens here directly: the task first loads the source-department dictionary,
        // and only on success opens the request screen with both the VO and the loaded list.
        new BnetBillQuerySourcedeptAsyTask(activity, bnetBillVO)
                .execute();
    }

    /**
     * 工单改派
     */
    private void changDis(BnetBillVO bnetBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bnetBillVO", bnetBillVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, BnetBillChangeDisActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 工单回单
     */
    private void revert(BnetBillVO bnetBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bnetBillVO", bnetBillVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, BnetBillRevertActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 工单接单
     */
    private void accept(BnetBillVO bnetBillVO, MenuVO menuVO) {

        // The action tag is sent before the accept call itself, so it is fired whether or not the
        // accept later succeeds.
        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "INCEPTBILL",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());

        // params
        TemplateData templateData = new TemplateData();
        // The login name comes from the global Session, so a user must be logged in before this
        // runs.
        templateData.putString("LOGINNAME", Session.currUserVO.loginName);

        if (bnetBillVO != null) {
            templateData.putString("MAINSN", bnetBillVO.getMainSn());
            templateData.putString("DISPSN", bnetBillVO.getDispSn());

        } else {
            // Without a bill, the template still carries both keys, set to empty strings.
            templateData.putString("MAINSN", "");
            templateData.putString("DISPSN", "");
        }

        // The accept runs as a web-service call in the task below, and its outcome is shown only
        // as a dialog, with no screen change.
        new BillBnetAcceptAsyncTask(templateData, activity).execute();

    }

    /**
     * 工单反馈
     */
    private void feedBack(BnetBillVO bnetBillVO, MenuVO menuVO) {

        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "FEEDBAK",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());


        // parameters
        Bundle bundle = new Bundle();
        bundle.putSerializable("bnetBillVO", bnetBillVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, BnetBillFeedBackActivity.class);
        activity.startActivity(intent);

    }

    /**
     * 接单操作
     */
    private class BillBnetAcceptAsyncTask extends CommonBaseAsyTask {

        /**
         * Holds the LOGINNAME, MAINSN and DISPSN parameters built by accept, and is used unchanged
         * as the web-service payload.
         */
        TemplateData templateData = null;

        public BillBnetAcceptAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            // This assigns the activity field the task inherits from CommonBaseAsyTask, which
            // showView then uses for dialogs.
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A status of "0" in the parsed response map counts as success. Any other value,
            // including a missing status, shows the failure message.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {

                DialogUtil.displayWarning(activity, "系统提示",
                        "接单成功！", false, null);
            } else {
                DialogUtil.displayWarning(activity, "系统提示",
                        "接单失败！", false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {
            // The call is authenticated with the session user's ID, and its reply is parsed by
            // CommonWsResponseParser into the map that showView reads.
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            BaseWsResponse response = caller.invoke("bnetBill_accept");
            return response;
        }
    }

    /**
     * 查询字典"IDD_SVR_BUSNAVIAGTE_SOURCEDEPT"（工单来电信息源）
     */
    private class BnetBillQuerySourcedeptAsyTask extends CommonBaseAsyTask {

        /**
         * Kept so that the bill VO can be forwarded to the request screen once the dictionary
         * arrives.
         */
        private BnetBillVO bnetBillVO;

        public BnetBillQuerySourcedeptAsyTask(Activity activity,
                                              BnetBillVO bnetBillVO) {
            this.activity = activity;
            this.bnetBillVO = bnetBillVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {

            List<ItemInfoVO> itemVOList = new ArrayList<ItemInfoVO>();

            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // On success the list comes from the "itemInfoList" entry that GetItemInfoParser
                // fills, and it is cast to Serializable to fit in the Bundle.
                itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");

                Bundle bundle = new Bundle();
                bundle.putSerializable("bnetBillVO", bnetBillVO);
                bundle.putSerializable("itemVOList", (Serializable) itemVOList);
                Intent intent = new Intent();
                intent.putExtra("billBundle", bundle);
                intent.setClass(activity, BnetBillRequestActivity.class);
                activity.startActivity(intent);


            } else {
                // When the server gives no message, a fixed text naming the dictionary code is
                // shown instead.
                String message = (String) resultResponse.getHashMap().get("message");
                if(TextUtils.isEmpty(message)){
                    message = "查询字典配置工单来信息源失败，请查看字典‘IDD_SVR_BUSNAVIAGTE_SOURCEDEPT’！";
                }
                DialogUtil.displayWarning(activity, "系统提示",
                        message, false, null);
            }

        }

        @Override
        protected BaseWsResponse service(String... params) {

            // The only parameter is the dictionary code, so the result does not depend on the
            // bill.
            TemplateData templateData = new TemplateData();

            templateData.putString("DictionaryCode",
                    "IDD_SVR_BUSNAVIAGTE_SOURCEDEPT");

            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                    templateData, Session.currUserVO.userId,
                    new GetItemInfoParser());
            BaseWsResponse response = caller.invoke("getItemInfo");
            return response;
        }
    }

    /**
     * 跳转到知识库界面
     */
    public void knowledges(BnetBillVO bnetBillVO, BnetBillDetailInfoVO bnetBillDetailInfoVO) {
        Intent intent = new Intent(activity, EquipfaultBillKnowledgesActivity.class);
        Bundle b = new Bundle();
        // The detail VO is what the knowledge screen receives. The billType extra tells it which
        // bill family the detail belongs to.
        b.putSerializable("bnetBillDetailInfoVO", bnetBillDetailInfoVO);
        intent.putExtra("bundle", b);
        intent.putExtra("billType", "bnetBill");
        activity.startActivity(intent);


        // Unlike the other handlers, this one fires the action task after starting the screen. It
        // needs a non-null bnetBillVO even though only the detail VO is forwarded.
        new CommonActionRegisterAsyTask().execute(bnetBillVO.getMainSn(), "KNOWLEDGE",
                "IDM_PDA_ANDROID_BNETBILL", bnetBillVO.getRegionId());
    }
}
