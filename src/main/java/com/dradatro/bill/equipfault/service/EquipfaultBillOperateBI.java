/*
 * Dispatches menu actions on an equipment-fault bill from an Android screen. dealBill matches the
 * menu code and then does one of three things: opens a follow-up activity with bill data as intent
 * extras, runs an accept web-service call, or parses the bill's fault text to pre-fill a predeal
 * screen. The Activity given to the constructor is the context for every intent, toast and dialog
 * built here. Several actions also pass the bill's mainSn, an action code, the module menu code
 * and regionId to CommonActionRegisterAsyTask. The accept task does this only after a "0" status,
 * and it stores the outcome in isAcceptOk before calling the onComplete hook.
 */
package com.dradatro.bill.equipfault.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.CommonWsResponseParser;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.equipfault.activity.EquipfaultBillChangeDisActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillFeedBackActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillKnowledgesActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillRequestActivity;
import com.dradatro.bill.equipfault.activity.EquipfaultBillRevertActivity;
import com.dradatro.bill.equipfault.vo.EquipForTransferVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.bill.predeal.activity.PredealAddrForDongHuanActivity;
import com.dradatro.bill.predeal.activity.PredealFttbAndFttnActivity;
import com.dradatro.bill.predeal.activity.PredealPingActivity;
import com.dradatro.bill.predeal.activity.PredealPonActivity;
import com.dradatro.bill.predeal.activity.TransferActivity;
import com.dradatro.bill.predeal.activity.TransferItemListActivity;
import com.dradatro.bill.predeal.activity.WirelessActivity;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.MapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipfaultBillOperateBI extends BaseBI {
    /**
     * Outcome of the latest accept call, written by the inner task's showView: true on status "0",
     * false otherwise. It stays false until an accept has reported back.
     */
    private boolean isAcceptOk;

    /**
     * Context for every intent, toast and dialog this class creates; the accept task is also
     * handed this activity to show its result dialog.
     */
    private Activity activity;

    /**
     * The base class receives null; only the activity is kept.
     */
    public EquipfaultBillOperateBI(Activity activity) {
        super(null);
        this.activity = activity;
    }

    /**
     * Routes on menuVO.menuCode; a null menu or an unmatched code does nothing. The two predeal
     * variants at the end take only the bill, not the menu.
     */
    public void dealBill(MenuVO menuVO, EquipfaultBillVO equipfaultBillVO) {
        if (menuVO != null) {
            if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT".equals(menuVO.menuCode)) {
                accept(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT".equals(menuVO.menuCode)) {
                revert(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_FEEDBACK".equals(menuVO.menuCode)) {
                feedBack(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_CHANGE".equals(menuVO.menuCode)) {
                changDis(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST".equals(menuVO.menuCode)) {
                request(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_PREDEAL".equals(menuVO.menuCode)) {
                predeal(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_PING".equals(menuVO.menuCode)) {
                pingTest(equipfaultBillVO, menuVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_DH_PREDEAL".equals(menuVO.menuCode)) {//动环预处理
                dongHuanPredeal(equipfaultBillVO);
            } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_TRANSFER_PREDEAL".equals(menuVO.menuCode)) {//传输预处理
                transferPredeal(equipfaultBillVO);
            }
        }
    }

    // 传输预处理，有可能是list列表，也可能是单条数据直接进入预处理故障设备处理单元界面
    private void transferPredeal(EquipfaultBillVO equipfaultBillVO) {
        // Expects the fault summary to hold a "位置：" marker followed by entries separated by "；",
        // each like Ne=A/Shelf=1/Board=2/Port=3, which yields ne "A", shelf "1", board "2", port
        // "3". With no text or no marker, no screen opens, but the action is still registered at
        // the end.
        String complCauseName = equipfaultBillVO.getComplCauseName();
        if (!TextUtils.isEmpty(complCauseName)) {
            String[] datas = complCauseName.split("位置：");
            String ne = "";
            String el1, el2, el3;
            List<EquipForTransferVO> transferVOList = new ArrayList<EquipForTransferVO>();
            if (datas.length > 1) {
                String[] equipForTransfer = datas[1].split("；");
                for (int i = 0; i < equipForTransfer.length; i++) {
                    // Entries lacking any of Shelf, Board or Port are skipped and add nothing to
                    // the list.
                    if (equipForTransfer[i].contains("Shelf") && equipForTransfer[i].contains("Board") && equipForTransfer[i].contains("Port")) {
                        // A full-width comma marks several ports on one element. The first piece
                        // carries Ne=, and later pieces omit it and reuse ne from the first. For
                        // example, Ne=A/Shelf=1/Board=2/Port=3，Shelf=1/Board=4/Port=5 gives two
                        // VOs, both with ne "A". The split accepts both comma widths, but only the
                        // full-width one selects this branch.
                        if (equipForTransfer[i].contains("，")) {
                            String[] equipForTransferChild = equipForTransfer[i].split("[，,]");
                            for (int j = 0; j < equipForTransferChild.length; j++) {
                                EquipForTransferVO transferVO = new EquipForTransferVO();
                                if (j == 0) {
                                    ne = equipForTransferChild[0].substring((equipForTransferChild[0].indexOf("Ne=") + 3), equipForTransferChild[0].indexOf("/Shelf"));
                                    el1 = equipForTransferChild[0].substring((equipForTransferChild[0].indexOf("Shelf=") + 6), equipForTransferChild[0].indexOf("/Board"));
                                    el2 = equipForTransferChild[0].substring((equipForTransferChild[0].indexOf("Board=") + 6), equipForTransferChild[0].indexOf("/Port"));
                                    // Port runs to the end of the piece, so any text after the
                                    // port value stays part of it.
                                    el3 = equipForTransferChild[0].substring(equipForTransferChild[0].indexOf("Port=") + 5);

                                    transferVO.setNe(ne);
                                    transferVO.setShelf(el1);
                                    transferVO.setBoard(el2);
                                    transferVO.setPort(el3);

                                } else {
                                    el1 = equipForTransferChild[j].substring((equipForTransferChild[j].indexOf("Shelf=") + 6), equipForTransferChild[j].indexOf("/Board"));
                                    el2 = equipForTransferChild[j].substring((equipForTransferChild[j].indexOf("Board=") + 6), equipForTransferChild[j].indexOf("/Port"));
                                    el3 = equipForTransferChild[j].substring(equipForTransferChild[j].indexOf("Port=") + 5);

                                    transferVO.setNe(ne);
                                    transferVO.setShelf(el1);
                                    transferVO.setBoard(el2);
                                    transferVO.setPort(el3);
                                }
                                transferVOList.add(transferVO);
                            }
                        } else {
                            EquipForTransferVO transferVO = new EquipForTransferVO();
                            //截取网元
                            ne = equipForTransfer[i].substring((equipForTransfer[i].indexOf("Ne=") + 3), equipForTransfer[i].indexOf("/Shelf"));
                            //截取机框
                            el1 = equipForTransfer[i].substring((equipForTransfer[i].indexOf("Shelf=") + 6), equipForTransfer[i].indexOf("/Board"));
                            //截取插板
                            el2 = equipForTransfer[i].substring((equipForTransfer[i].indexOf("Board=") + 6), equipForTransfer[i].indexOf("/Port"));
                            //截取端口
                            el3 = equipForTransfer[i].substring(equipForTransfer[i].indexOf("Port=") + 5);
                            transferVO.setNe(ne);
                            transferVO.setShelf(el1);
                            transferVO.setBoard(el2);
                            transferVO.setPort(el3);
                            transferVOList.add(transferVO);
                        }
                    }
                }
                // Exactly one parsed port opens TransferActivity with the four fields as separate
                // extras. Several open TransferItemListActivity with the whole list serialized in
                // a bundle under "bundle". None shows a toast and opens TransferActivity with no
                // extras.
                if (transferVOList != null && transferVOList.size() == 1) {
                    Intent intent = new Intent(activity, TransferActivity.class);
                    intent.putExtra("Ne", transferVOList.get(0).getNe());
                    intent.putExtra("Shelf", transferVOList.get(0).getShelf());
                    intent.putExtra("Board", transferVOList.get(0).getBoard());
                    intent.putExtra("Port", transferVOList.get(0).getPort());

                    activity.startActivity(intent);
                } else if (transferVOList != null && transferVOList.size() > 1) {
                    Intent intent = new Intent(activity, TransferItemListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("transferVOList", (Serializable) transferVOList);

                    intent.putExtra("bundle", bundle);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "该故障概述截取网元、插板、端口信息失败！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, TransferActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
        // Runs whether or not any screen was opened above, including when the summary is empty.
        new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "TRANSFERPREDEAL",
                "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
    }


    //普通动环工单预处理，弹出地址信息内容
    private void dongHuanPredeal(EquipfaultBillVO equipfaultBillVO) {
        //处理动环的地址信息数据
        List<KeyValue<String, String>> nameList = new ArrayList<KeyValue<String, String>>();
        // Each map value is expected as name/SPID=id; for example, X/SPID=7 becomes key "X" and
        // value "7". Values without "/SPID" are dropped.
        Map<Integer, String> map = MapUtils.getStationDevSpid(equipfaultBillVO.getComplCauseName());
        Iterator<Integer> itr = map.keySet().iterator();
        while (itr.hasNext()) {
            String value = map.get(itr.next()).toString();
            if (value.contains("/SPID")) {
                nameList.add(new KeyValue<String, String>(value.substring(0, value.indexOf("/SPID")), value.substring(value.indexOf("/SPID=") + 6)));
            }
        }
        // nameList only decides whether to proceed; the activity receives the whole bill and the
        // raw complCauseName, not this list. The action is registered only when the screen
        // actually opens.
        if (nameList != null && nameList.size() > 0) {
            Intent intent = new Intent(activity, PredealAddrForDongHuanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
            intent.putExtra("bundle", bundle);
            intent.putExtra("complCauseName", equipfaultBillVO.getComplCauseName());
            activity.startActivity(intent);

            new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "DONGHUANPREDEAL",
                    "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());

        } else {
            DialogUtil.displayWarning(activity, "系统提示", "动环预处理告警集合列表信息为空！", false, null);
        }
    }

    /**
     * Opens the knowledge screen with the detail VO under "bundle" and billType "EquipfaultBill".
     * The plain bill VO supplies only the mainSn and regionId for the action registration.
     */
    public void knowledges(EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO, EquipfaultBillVO equipfaultBillVO) {
        Intent intent = new Intent(activity, EquipfaultBillKnowledgesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("equipfaultBillDetailInfoVO", equipfaultBillDetailInfoVO);

        intent.putExtra("bundle", bundle);
        intent.putExtra("billType", "EquipfaultBill");

        activity.startActivity(intent);
        new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "KNOWLEDGE",
                "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
    }

    /**
     * Derives bscId, btsId and cellId from the fault summary and predetail text and passes them to
     * WirelessActivity; any value not found is sent as an empty string. The Ne= parse runs first,
     * then two fallbacks fill only what is still empty.
     */
    public void wirelessPredeal(EquipfaultBillVO equipfaultBillVO) {
        String bscId = "", btsId = "";
        String complCauseName = equipfaultBillVO.getComplCauseName();

        String cellId = "";
        String predetailInfo = equipfaultBillVO.getPredetailInfo();
        if (!TextUtils.isEmpty(complCauseName)) {
            String[] str = complCauseName.split("；");
            for (int m = 0; m < str.length; m++) {
                String[] txt;
                // Each "；" entry containing Ne= is split on "/", and its Ne= part must hold
                // exactly one "=". Later entries overwrite earlier ones, so the last match wins.
                if (str[m].contains("Ne=")) {
                    txt = str[m].split("/");
                    for (int n = 0; n < txt.length; n++) {
                        if (txt[n].contains("Ne=")) {
                            String[] neId = txt[n].split("=");
                            // For this specialty id, the element id is the base station, cut
                            // before the first "_": Ne=345_1 gives btsId "345". bscId is not set
                            // here and is left to the BSC fallback.
                            if ("365788B53A8B416E969870FDE873D482".equals(equipfaultBillVO.getBigSpecialty())) {
                                if (neId.length == 2) {
                                    if (neId[1].contains("_")) {
                                        btsId = neId[1].substring(0, neId[1].indexOf("_"));
                                    } else {
                                        btsId = neId[1];
                                    }
                                }
                            } else {
                                // Otherwise the id must have the form bsc.bts: Ne=12.345 gives
                                // bscId "12" and btsId "345". An id without "." sets neither.
                                if (neId.length == 2 && neId[1].contains(".")) {
                                    bscId = neId[1].substring(0, neId[1].indexOf("."));
                                    btsId = neId[1].substring(neId[1].indexOf(".") + 1);

                                    System.out.println("bscId--" + bscId);
                                    System.out.println("btsId--" + btsId);
                                }
                            }
                        }
                    }

                }

            }

        }

        // Fallback takes the single character right after the first "BSC" occurrence, so text
        // containing BSC3 gives "3"; only that one character is kept.
        if (TextUtils.isEmpty(bscId) && complCauseName != null) {
            String[] bServers = complCauseName.split("BSC");
            if (bServers.length >= 2) {
                bscId = bServers[1].substring(0, 1);
            }
        }
        // Fallback scans ","-separated parts for 基站编号= and takes the text after its first "="; if
        // several parts match, the last one wins.
        if (TextUtils.isEmpty(btsId) && complCauseName != null) {
            String[] bServers = complCauseName.split(",");
            for (int i = 0; i < bServers.length; i++) {
                if (bServers[i].contains("基站编号=")) {
                    String[] btss = bServers[i].split("=");
                    if (btss.length >= 2) {
                        btsId = btss[1];
                    }
                }
            }
        }
        // Three formats are tried in order. The offsets 5 and 7 are the lengths of the 小区标识 marker
        // with its separator and of 本地小区标识=. Following the sample line below, 本地小区标识=9, 小区双工模式=TDD
        // gives cellId "9".
        if (!TextUtils.isEmpty(predetailInfo)) {
            if (predetailInfo.contains("小区标识：") && predetailInfo.contains("：RRU板异")) {
                cellId = predetailInfo.substring((predetailInfo.indexOf("小区标识：") + 5), (predetailInfo.indexOf("：RRU板异")));
            } else if (predetailInfo.contains("小区标识=") && predetailInfo.contains(", 扇区标识")) {
                cellId = predetailInfo.substring((predetailInfo.indexOf("小区标识=") + 5), (predetailInfo.indexOf(", 扇区标识")));

                // 本地小区标识=9, 小区双工模式=TDD, 射频单元组=RRU1-R0|RRU1-R1, 工作模式=SHARE,
            } else if (predetailInfo.contains("本地小区标识=") && predetailInfo.contains(", 小区双工")) {
                cellId = predetailInfo.substring((predetailInfo.indexOf("本地小区标识=") + 7), (predetailInfo.indexOf(", 小区双工")));
            }
        }

        Intent intent = new Intent(activity, WirelessActivity.class);
        intent.putExtra("bscId", bscId);
        intent.putExtra("btsId", btsId);
        intent.putExtra("cellId", cellId);

        activity.startActivity(intent);
        new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "WIRELESSPREDEAL",
                "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
    }

    /**
     * Called by the accept task after a successful accept, with the result, menu and bill. Its
     * body is empty, so the call has no effect in this class.
     */
    public void onComplete(boolean sucess, MenuVO menuVO, EquipfaultBillVO equipfaultBillVO) {
    }

    private void pingTest(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        // Registers the PING action before the screen opens. A PonLos or EponPonLos alarm type,
        // compared ignoring case, sets isFtth for the ping screen; predeal uses the same test to
        // choose the PON screen.
        new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "PING",
                "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());

        boolean isFtth = false;
        if ("PonLos".equalsIgnoreCase(equipfaultBillVO.getWarntype()) || "EponPonLos".equalsIgnoreCase(equipfaultBillVO.getWarntype())) {
            isFtth = true;
        }
        Intent intent = new Intent(activity, PredealPingActivity.class);
        intent.putExtra("mainSn", equipfaultBillVO.getMainSn());
        intent.putExtra("ipAddr", equipfaultBillVO.getIpAddr());
        intent.putExtra("deviceFactory", equipfaultBillVO.getDeviceFactory());
        intent.putExtra("isFtth", isFtth);
        activity.startActivity(intent);
    }


    private void accept(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        // Only starts the async accept; the result is handled in
        // EquipfaultBillAcceptAsyncTask.showView and is not returned here.
        new EquipfaultBillAcceptAsyncTask(this.activity, equipfaultBillVO, menuVO).execute();
    }

    /**
     * An inner class, so showView can write the outer isAcceptOk and call the outer onComplete.
     * The activity its constructor assigns is a field inherited from CommonBaseAsyTask, not the
     * outer one.
     */
    private class EquipfaultBillAcceptAsyncTask extends CommonBaseAsyTask {
        private EquipfaultBillVO equipfaultBillVO;
        private MenuVO menuVO;

        public EquipfaultBillAcceptAsyncTask(Activity activity, EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
            this.activity = activity;
            this.equipfaultBillVO = equipfaultBillVO;
            this.menuVO = menuVO;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // A "status" entry of "0" means success. A dialog confirms it, isAcceptOk is set,
            // onComplete fires, and only then is INCEPTBILL registered. Any other value, including
            // a missing status, is treated as failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(activity, "系统提示", "接单成功！", false, null);
                isAcceptOk = true;
                EquipfaultBillOperateBI.this.onComplete(isAcceptOk, menuVO, equipfaultBillVO);

                new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "INCEPTBILL",
                        "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "接单失败！", false, null);
                isAcceptOk = false;
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            // Builds the request from the logged-in user's loginName plus the bill's MAINSN and
            // DISPSN; with no bill, both are sent as empty strings. The call goes to the
            // bnetBill_accept operation under the current userId, and the parsed response is
            // returned for showView.
            TemplateData templateData = new TemplateData();
            templateData.putString("LOGINNAME", Session.currUserVO.loginName);
            if (equipfaultBillVO != null) {
                templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
                templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
            } else {
                templateData.putString("MAINSN", "");
                templateData.putString("DISPSN", "");
            }

            WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                    new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("bnetBill_accept");
            return response;
        }
    }

    /**
     * revert, feedBack, changDis and request each put the bill, serialized under
     * "equipfaultBillVO", into a bundle stored as "billBundle". The predeal and knowledge screens
     * use "bundle" instead. None of these four registers an action.
     */
    private void revert(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("equipfaultBillVO", equipfaultBillVO);

        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, EquipfaultBillRevertActivity.class);
        activity.startActivity(intent);
    }

    private void feedBack(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("equipfaultBillVO", equipfaultBillVO);

        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, EquipfaultBillFeedBackActivity.class);
        activity.startActivity(intent);
    }

    private void changDis(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("equipfaultBillVO", equipfaultBillVO);

        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, EquipfaultBillChangeDisActivity.class);
        activity.startActivity(intent);
    }

    private void request(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("equipfaultBillVO", equipfaultBillVO);

        Intent intent = new Intent();
        intent.putExtra("billBundle", bundle);
        intent.setClass(activity, EquipfaultBillRequestActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Registers PREDEAL first, then picks the screen from the alarm type. PonLos or EponPonLos
     * goes to PredealPonActivity, which also gets dispSn and isHistory. Every other type opens
     * PredealFttbAndFttnActivity with only mainSn, ipAddr and deviceFactory.
     */
    private void predeal(EquipfaultBillVO equipfaultBillVO, MenuVO menuVO) {
        new CommonActionRegisterAsyTask().execute(equipfaultBillVO.getMainSn(), "PREDEAL",
                "IDM_PDA_ANDROID_EQUIPFAULTBILL", equipfaultBillVO.getRegionId());

        if ("PonLos".equalsIgnoreCase(equipfaultBillVO.getWarntype()) || "EponPonLos".equalsIgnoreCase(equipfaultBillVO.getWarntype())) {
            Intent intent = new Intent(activity, PredealPonActivity.class);
            intent.putExtra("mainSn", equipfaultBillVO.getMainSn());
            intent.putExtra("ipAddr", equipfaultBillVO.getIpAddr());
            intent.putExtra("deviceFactory", equipfaultBillVO.getDeviceFactory());
            intent.putExtra("dispSn", equipfaultBillVO.getDispSn());            //传入工单流水号
            intent.putExtra("isHistory", equipfaultBillVO.getIsHistory());        //传入是否是历史工单

            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PredealFttbAndFttnActivity.class);
            intent.putExtra("mainSn", equipfaultBillVO.getMainSn());
            intent.putExtra("ipAddr", equipfaultBillVO.getIpAddr());
            intent.putExtra("deviceFactory", equipfaultBillVO.getDeviceFactory());
            activity.startActivity(intent);
        }
    }

}
