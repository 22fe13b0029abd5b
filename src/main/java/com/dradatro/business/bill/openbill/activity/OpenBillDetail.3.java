package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import com.dradatro.R;
import com.dradatro.business.bill.activity.BillActivity;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.service.GetNeComTask;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.itv.activity.ItvMainActivity;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class-level comment: the detail screen of an open bill. Its footer button runs the next flow
 * step that matches the bill's current status name, and the more button builds the network-element
 * menu.
 */
@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private String specialtyId;
    CharSequence[] totleItems;
    Map<String, String> paramsMap;
    Map<String, Integer> menuSortMap;
    private int index;

    private Button footBtn;
    private Button reUploadBtn;
    private String operateStr;
    private SelectArgsVO vo;

    private boolean isITVBill;
    public String disFlowStatusName;

    public ArrayList<InstallBillVO> sub_list_temp;
    String[] bill_flows;

    public static boolean isSz = false;
    public OpenBillDetailVO detailVO;
    Map<String, String> rightMap;
    EditText et;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billDetail$btn_return:
                back();
                break;
            case R.id.billDetail$btn_menu:
                // In this mode the menu button only shows or hides the footer and re-upload
                // buttons together, and only if the user holds the right for the current status.
                if (isSz) {
                    // A missing right leaves both buttons as they were and only warns.
                    if (rightMap.get(disFlowStatusName) == null) {
                        DialogUtil.displayWarn(this, "对不起,您没有" + disFlowStatusName + "权限.\n请联系管理员配置权限", null);
                        break;
                    }
                    if (footBtn.getVisibility() == View.VISIBLE) {
                        footBtn.setVisibility(View.GONE);
                        reUploadBtn.setVisibility(View.GONE);
                    } else {
                        footBtn.setVisibility(View.VISIBLE);
                        reUploadBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    initPopWindow();
                }
                break;
            case R.id.billDetail$btn_more:    //网元操作 
                specialtyId = detailVO.getBillInfo().getSpecialtyId();
                //私有化宽带 ITV私有
                if ("0002600".equals(specialtyId) || "0002621".equals(specialtyId) || "0002623".equals(specialtyId) ||
                        "1690752".equals(specialtyId) || "1697541".equals(specialtyId)) {
                    // isITVBill is only ever set here, never cleared in this class, so it stays
                    // true for the rest of the screen's life once an ITV specialty is seen. It
                    // adds the trailing ITV entry in getMoreMenu.
                    isITVBill = true;
                }
                paramsMap.put("specialtyId", specialtyId);
                paramsMap.put("businessId", "open");
                paramsMap.put("nativeNetId", Session.currUserVO.nativeNetId);
                paramsMap.put("acessType", detailVO.getBillInfo().getAcessType());
                // The task is given the specialty, native net and access type, so the menu it
                // leads to depends on this bill.
                new GetNeComTask(this, paramsMap, "open").execute();
                break;
            case R.id.footBtn:
                // Status names are matched against bill_flows in order. Except for index 3, a
                // non-empty sub_list_temp sends the action through showChild with an action code
                // instead of acting on this bill alone.
                if (bill_flows[0].equals(disFlowStatusName)) {
                    DialogUtil.displayQuestion(this, "确认窗口", "是否进行接单？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                                        showChild("ACCEPT");
                                    } else {
                                        acceptBill();
                                    }
                                }
                            }, null);
                } else if (bill_flows[1].equals(disFlowStatusName)) {
                    DialogUtil.displayQuestion(this, "确认窗口", "是否预约客户？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                                        showChild("BOOK");
                                    } else {
                                        book();
                                    }
                                }
                            }, null);
                } else if (bill_flows[2].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("JUMP");
                    } else {
                        camera2();
                    }
                } else if (bill_flows[3].equals(disFlowStatusName)) {
                    arriveClockSz(false);
                } else if (bill_flows[4].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("TRIGGER");
                    } else {
                        triggerOdm();
                    }
                } else if (bill_flows[5].equals(disFlowStatusName)) {
                    if (sub_list_temp != null && sub_list_temp.size() > 0) {
                        showChild("REVERT");
                    } else {
                        revertBill();
                    }
                }
                break;
            case R.id.reUploadPhoto:
                camera();
                break;
            case R.id.openbill_mapfind:
                // The listener reads the field et when the button is pressed. The field is
                // assigned by this same statement before any press can happen, so the lookup is
                // already in place.
                et = (EditText) AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog, "请确认地址", "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = et.getText().toString();
                        // An empty address keeps the dialog open with a warning. Only a non-empty
                        // one dismisses it and starts the lookup.
                        if (address != null && !address.equals("")) {
                            dialog.dismiss();
                            BillUtil.findAddress(OpenBillDetail.this, address);
                        } else {
                            DialogUtil.displayWarn(OpenBillDetail.this, "地址不能为空！", null);
                        }
                    }
                }).findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                // Prefill with the customer's install address when there is one.
                if (detailVO.getCustInfo().getInstAddr() != null && !detailVO.getCustInfo().getInstAddr().equals("")) {
                    et.setText(detailVO.getCustInfo().getInstAddr());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the operation list in a fixed order: NE menu names first, then complex menu names,
     * then "ITV综合网管" last for ITV bills. Example: 3 NE + 2 complex on an ITV bill gives 6 items,
     * with ITV at index 5.
     */
    public void getMoreMenu(Map<String, Object> menuMap) {
        List<MenuVO> neModuleList;
        List<MenuVO> complexModuleList;
        InitRight right = new InitRight();
        // A non-empty menuMap filters both module lists down to the names it contains. Otherwise
        // every module the user has rights to is offered.
        if (menuMap != null && menuMap.size() != 0) {
            neModuleList = new ArrayList<MenuVO>();
            complexModuleList = new ArrayList<MenuVO>();
            List<MenuVO> neModuleList_temp = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; i < neModuleList_temp.size(); i++) {
                MenuVO menuVO = neModuleList_temp.get(i);
                // menuSortMap keeps each name's position in the unfiltered NE list. If the full
                // list is [A, B, C] and only B and C are kept, choosing C has index 1 but
                // operationtype 2.
                menuSortMap.put(menuVO.menuName, i);
                if (menuMap.get(menuVO.menuName) != null) {
                    neModuleList.add(menuVO);
                }
            }
            List<MenuVO> complexModuleList_temp = right.getModule("IDM_PDA_ANDROID_COMPLEX");
            for (int i = 0; i < complexModuleList_temp.size(); i++) {
                MenuVO menuVO = complexModuleList_temp.get(i);
                if (menuMap.get(menuVO.menuName) != null) {
                    complexModuleList.add(menuVO);
                }
            }

        } else {
            // 查询权限菜单
            neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; i < neModuleList.size(); i++) {
                menuSortMap.put(neModuleList.get(i).menuName, i);
            }
            complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
        }

        // 两个权限链表都不为空
        if (neModuleList != null && complexModuleList != null) {
            if (isITVBill) {
                totleItems = new CharSequence[neModuleList.size() + complexModuleList.size() + 1];
                totleItems[totleItems.length - 1] = "ITV综合网管";
            } else
                totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];

            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
            for (int i = 0; i < complexModuleList.size(); i++) {
                totleItems[i + neModuleList.size()] = complexModuleList.get(i).menuName;
            }
        } else {
            if (neModuleList == null) {
                if (isITVBill) {
                    totleItems = new CharSequence[complexModuleList.size() + 1];
                    totleItems[totleItems.length - 1] = "ITV综合网管";
                } else
                    totleItems = new CharSequence[complexModuleList.size()];
                for (int i = 0; i < complexModuleList.size(); i++) {
                    totleItems[i] = complexModuleList.get(i).menuName;
                }
            }
            if (complexModuleList == null) {
                if (isITVBill) {
                    totleItems = new CharSequence[neModuleList.size() + 1];
                    totleItems[totleItems.length - 1] = "ITV综合网管";
                } else
                    totleItems = new CharSequence[neModuleList.size()];
                for (int i = 0; i < neModuleList.size(); i++) {
                    totleItems[i] = neModuleList.get(i).menuName;
                }
            }
        }

        AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型", totleItems, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button acts on the index and operateStr stored here, not on its own
                // which argument.
                index = which;
                operateStr = (String) totleItems[which];
            }
        }, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                FillDataUtils.addWideType(detailVO.getBillInfo().getSpecialtyName(), vo);
                FillDataUtils.addWideNumber(detailVO.getCustInfo().getBandAccount(), vo);
                // Indexes below the NE count are NE operations, which open NetUnitMain. Higher
                // ones are complex operations, handled through AlertDialogConf.
                if (neModuleList != null && index < neModuleList.size()) {
                    if (isITVBill && index == (totleItems.length - 1)) {
                        FillDataUtils.addItvAccount(detailVO.getBillInfo().getServiceNo());
                        Intent intent = new Intent();
                        intent.setClass(OpenBillDetail.this, ItvMainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        // NetUnitMain receives the unfiltered position from menuSortMap, not the
                        // list index.
                        intent.putExtra("operationtype", menuSortMap.get(operateStr));
                        intent.setClass(OpenBillDetail.this, NetUnitMain.class);
                        startActivity(intent);
                        System.out.println("第几项：" + index);
                    }
                } else {

                    if (isITVBill && index == (totleItems.length - 1)) {
                        FillDataUtils.addItvAccount(detailVO.getBillInfo().getServiceNo());
                        Intent intent = new Intent();
                        intent.setClass(OpenBillDetail.this, ItvMainActivity.class);
                        startActivity(intent);
                    } else {
                        if (operateStr != null) {
                            // A complex menu name with no registered dialog does nothing.
                            Map<String, IAlterDialog> confMap = AlertDialogConf.confMap;
                            IAlterDialog iface = confMap.get(operateStr);
                            if (iface != null) {
                                iface.showAlterDialog(OpenBillDetail.this, Session.currUserVO.loginName);
                            }
                        }
                    }
                }
            }
        });
    }

    private void addButton(String string, String button_status) {
    }


    //返回 
    private void back() {
        String freshBillList = (String) Session.getSession().getAttribute("freshBillList");
        // After a bill change, the list is reopened with CLEAR_TOP so the activities above it are
        // dropped. The flag is then reset so the next back simply finishes this screen.
        if ("true".equals(freshBillList)) {
            Intent intent = new Intent();
            intent.setClass(this, BillActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Session.getSession().setAttribute("freshBillList", "false");
        } else {
            finish();
        }
    }

}
