package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.activity.BillActivity;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.service.GetNeComTask;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.complex.cricuit.activity.ResultActivity;
import com.dradatro.business.ne.activity.NetUnitMain;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.boiface.IAlterDialog;
import com.dradatro.common.conf.AlertDialogConf;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private ViewFlipper flipper;
    private GestureDetector detector;

    private SelectArgsVO vo;
    private CusBillDetailVO detailVO;

    /**
     * This is the position picked in the operation list. It is compared with the NE list size to
     * choose where to go.
     */
    private int index;
    private String operateStr;
    String isCusMonitor;
    List<Map<String, Object>> itemsIcon;
    SimpleAdapter gridViewAdapter;
    private TextView adslRateValue;
    private Button adslRateBtn;
    private ProgressBar rateProBar;
    CharSequence[] totleItems;
    /**
     * Maps each NE menu name to its position in the full NE module list.
     */
    Map<String, Integer> sortMap;
    EditText et;
    private MenuCreater menuCreater;
    private Button workedLightbtn;
    private ProgressBar proBar;
    private boolean powerOpen;
    String gsResult;
    private int gsTestCount;
    double lightPower;
    InitRight moduleRight;
    Spinner guSpinner;
    private String upRatePar;
    private String downRate;
    private String upRate;
    private String downRatePar;
    private String netRateTemp;
    private Spinner accessType;

    private String checkRateResult;
    private String netRate;
    private int speedCount;

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    /** 手势监听 */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The threshold is 120 px of horizontal travel between the down and up events. A left
        // swipe shows the next page and a right swipe shows the previous one. A shorter move
        // returns false, so the fling is not consumed.
        int currPos;
        int previousPos = flipper.getDisplayedChild();

        if (e1.getX() - e2.getX() > 120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            flipper.showNext();
            currPos = flipper.getDisplayedChild();

        } else if (e1.getX() - e2.getX() < -120) {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            flipper.showPrevious();
            currPos = flipper.getDisplayedChild();
        } else {
            return false;
        }

        // The itemsIcon positions must match the flipper's child order. The old page's dot is
        // cleared and the new page's dot is selected.
        itemsIcon.get(previousPos).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(currPos).put("imageItem", R.drawable.sys_custom_radio_selected);
        gridViewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the child views do, so a swipe over buttons or
        // lists still flips pages. Its result is ignored, so the children still get the event as
        // usual.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.billDetail$btn_return:
                this.back();
                break;

            case R.id.billDetail$btn_menu:
                initPopWindow();
                break;

            case R.id.billDetail$btn_more:
                // 事务特征和接入方式
                String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
                String acessType = detailVO.getLineInfoVO().getAccessType();
                // A missing access type is sent as OTHER, so the task always gets a non-empty
                // value.
                if (acessType == null || acessType.equals("")) {
                    acessType = "OTHER";
                }

                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("specialtyId", specialtyId);
                paramsMap.put("businessId", "fault");
                paramsMap.put("nativeNetId", Session.currUserVO.nativeNetId);
                paramsMap.put("acessType", acessType);

                GetNeComTask task = new GetNeComTask(this, paramsMap, "fault");
                task.execute(new String[0]);
                break;

            case R.id.cusbill_mapfind:
                View view2 = AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog, "请确认地址", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String add = et.getText().toString();
                        // An empty address shows a warning and does not call findAddress.
                        if (add == null || add.equals("")) {
                            DialogUtil.displayWarn(CusfaultBillDetail.this, "地址不能为空！", null);
                            return;
                        } else {
                            dialog.dismiss();
                            BillUtil.findAddress(CusfaultBillDetail.this, add);
                        }
                    }
                });

                // et is set after the dialog is created. The confirm handler reads the field when
                // tapped, so the field must point at this dialog's input.
                et = (EditText) view2.findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                if (detailVO.getUserInfVO().getInstallAddr() != null && !detailVO.getUserInfVO().getInstallAddr().equals("")) {
                    et.setText(detailVO.getUserInfVO().getInstallAddr());
                }
                break;
            case R.id.cusbill_cir_btn:
                // The literal text "null" is treated like a missing code, so no query is made.
                if (detailVO.getLineInfoVO().getCir_fiber_cd() != null && !detailVO.getLineInfoVO().getCir_fiber_cd().equals("null")) {
                    String cirFiberCd = detailVO.getLineInfoVO().getCir_fiber_cd();
                    List<String> list = new ArrayList<String>();
                    String[] cirFiberCdAry;
                    // A comma-separated field becomes several codes and empty pieces are dropped.
                    // For example, "A,,B" gives A and B, and the user picks one in a spinner. With
                    // one code, the raw field value is passed on.
                    if (cirFiberCd.indexOf(",") > -1) {
                        cirFiberCdAry = cirFiberCd.split(",");
                        for (String filterCode : cirFiberCdAry) {
                            if (filterCode != null && !filterCode.equals("")) {
                                list.add(filterCode);
                            }
                        }
                    } else {
                        list.add(cirFiberCd);
                    }

                    if (list.size() > 1) {
                        String[] ary = new String[list.size()];
                        int k = 0;
                        for (String filterCode : list) {
                            ary[k] = filterCode;
                            k++;
                        }
                        View view36 = AlertDialogUtils.alertTextDialog(this, R.layout.common_dialog_layout, "选择光路信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // guSpinner is assigned below, after the dialog is built. This
                                // handler only runs on a later tap, when the field is already set.
                                String wideType = String.valueOf(guSpinner.getItemAtPosition(guSpinner.getSelectedItemPosition()));
                                Intent intent = new Intent(CusfaultBillDetail.this, ResultActivity.class);
                                intent.putExtra("faultCode", wideType);
                                intent.putExtra("areaCode", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));
                                intent.putExtra("type", "光路路由信息");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        TextView label = (TextView) view36.findViewById(R.id.common_dialog_label);
                        TextView value = (TextView) view36.findViewById(R.id.common_dialog_value);
                        // The dialog's label and value rows are hidden and only the spinner row is
                        // shown.
                        label.setVisibility(View.GONE);
                        value.setVisibility(View.GONE);

                        LinearLayout interLct = (LinearLayout) view36.findViewById(R.id.common_dialog_nativenet_layout);
                        guSpinner = (Spinner) view36.findViewById(R.id.common_dialog_spinner);
                        ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ary);
                        wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        guSpinner.setAdapter(wideTypeAdapter);
                        interLct.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(this, ResultActivity.class);
                        intent.putExtra("faultCode", detailVO.getLineInfoVO().getCir_fiber_cd());
                        intent.putExtra("areaCode", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));
                        intent.putExtra("type", "光路路由信息");
                        startActivity(intent);
                    }
                } else {
                    DialogUtil.displayWarn(this, "光路编码为空,无法查询光路信息！", null);
                }

                break;
        }
    }

    /**
     * 跟据后台查询到的本地网权限，显示起出现的操作。
     *
     * @param menuMap 用户所属本地网的菜单数据
     */
    public void getMoreMenu(Map<String, Object> menuMap) {

        List<MenuVO> neModuleList = null;
        List<MenuVO> complexModuleList = null;
        InitRight right = new InitRight();

        if (menuMap != null && menuMap.size() != 0) {
            neModuleList = new ArrayList<MenuVO>();
            complexModuleList = new ArrayList<MenuVO>();

            List<MenuVO> neModuleList_temp = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; i < neModuleList_temp.size(); i++) {
                MenuVO menuVO = neModuleList_temp.get(i);
                // sortMap keeps each NE menu's position in the full NE module list, not in the
                // filtered list. NetUnitMain therefore gets the same operationtype whatever
                // menuMap allows.
                sortMap.put(menuVO.menuName, i);
                if (menuMap.get(menuVO.menuName) != null)
                    neModuleList.add(menuVO);
            }

            List<MenuVO> complexModuleList_temp = right.getModule("IDM_PDA_ANDROID_COMPLEX");
            for (int i = 0; i < complexModuleList_temp.size(); i++) {
                MenuVO menuVO = complexModuleList_temp.get(i);
                if (menuMap.get(menuVO.menuName) != null)
                    complexModuleList.add(menuVO);
            }
        } else {
            // A null or empty menuMap means no local filtering, so every NE and complex module is
            // offered.
            neModuleList = right.getModule("IDM_PDA_ANDROID_NE");
            for (int i = 0; i < neModuleList.size(); i++) {
                sortMap.put(neModuleList.get(i).menuName, i);
            }
            complexModuleList = right.getModule("IDM_PDA_ANDROID_COMPLEX");
        }


        if (neModuleList != null && complexModuleList != null) {
            // NE items come first, then complex items. For example, with 3 NE and 2 complex menus,
            // positions 0-2 open NetUnitMain and positions 3-4 go through AlertDialogConf.
            totleItems = new CharSequence[neModuleList.size() + complexModuleList.size()];
            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
            for (int j = 0; j < complexModuleList.size(); j++) {
                totleItems[neModuleList.size() + j] = complexModuleList.get(j).menuName;
            }

        } else if (neModuleList == null) {
            totleItems = new CharSequence[complexModuleList.size()];
            for (int i = 0; i < complexModuleList.size(); i++) {
                totleItems[i] = complexModuleList.get(i).menuName;
            }
        } else if (complexModuleList == null) {
            totleItems = new CharSequence[neModuleList.size()];
            for (int i = 0; i < neModuleList.size(); i++) {
                totleItems[i] = neModuleList.get(i).menuName;
            }
        }

        final List<MenuVO> finalNeModuleList = neModuleList;
        AlertDialogUtils.alertSingleChoiceList(this, "选择操作类型", totleItems, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), vo);
                        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), null);
                        // The choice is only recorded here; the confirm button acts on index and
                        // operateStr.
                        index = which;
                        operateStr = (String) totleItems[which];
                    }
                }, "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Positions below the NE count are network-element operations. The rest
                        // are looked up by menu name in AlertDialogConf.confMap, and a name with
                        // no entry does nothing.
                        if (finalNeModuleList != null && index < finalNeModuleList.size()) {
                            Intent intent = new Intent();
                            intent.putExtra("operationtype", sortMap.get(operateStr));
                            intent.setClass(CusfaultBillDetail.this, NetUnitMain.class);
                            startActivity(intent);
                        } else {
                            if (operateStr != null) {
                                Map<String, IAlterDialog> map = AlertDialogConf.confMap;
                                IAlterDialog iface = map.get(operateStr);
                                if (iface != null) {
                                    iface.showAlterDialog(CusfaultBillDetail.this, Session.currUserVO.loginName);
                                }
                            }
                        }
                    }
                });
    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private void back() {
        String freshBillList = (String) Session.getSession().getAttribute("freshBillList");
        if ("true".equals(freshBillList)) {
            Intent intent1 = new Intent();
            intent1.setClass(this, BillActivity.class);
            // CLEAR_TOP brings the existing BillActivity forward and closes the activities above
            // it, this one included. The flag is then reset, so the next back press just finishes.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent1);
            Session.getSession().setAttribute("freshBillList", "false");
        } else {
            this.finish();
        }
    }

    /**
     * 初始化弹出框
     */
    private void initPopWindow() {
        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), vo);
        FillDataUtils.addBusinessNumber(detailVO.getCusBillVO().getDealCode(), null);

        // removeKey lists menu names that menuCreater must hide.
        List<String> removeKey = new ArrayList<String>();
        // 先加入肯定不需要的三个
        removeKey.add("掌调监控箱");
        removeKey.add("延伸服务");
        removeKey.add("支撑单点评");

        // When StringUtil4Bill.ifNull(isCusMonitor) is false, every working operation is removed
        // and only the remaining menu items stay.
        if (!StringUtil4Bill.ifNull(isCusMonitor)) {
            removeKey.add("密码复位");
            removeKey.add("故障定位");
            removeKey.add("发送短信");
            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("请求");
            removeKey.add("更换E8-C");
            removeKey.add("配置SN");
            removeKey.add("语音更线");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("宽带解绑");
            removeKey.add("转派"); //故障申告单的转派
            removeKey.add("材料补录");
            removeKey.add("拍照");
            removeKey.add("疑难反馈");
            removeKey.add("服务反馈");
        } else {
            // 挂起中不能有操作按钮
            if ("HANGUP".equals(detailVO.getCusTaskVO().getSubTaskStatus())) {
                // A hung-up task returns before menuCreater.onCreate, so no operation menu is
                // built at all.
                return;
            } else if ("s_repair_receive".equals(detailVO.getCusTaskVO().getTaskStatus())) {
                removeKey.add("回单");
            } else if ("s_repair_revert".equals(detailVO.getCusTaskVO().getTaskStatus())) {
                removeKey.add("接单");
            } else {
                removeKey.add("接单");
                removeKey.add("回单");
            }
            //根据 是ADSL还是EPON  是否显示故障定位
            String specialtyId = detailVO.getCusBillVO().getSpecialtyId();
            String accessType = detailVO.getLineInfoVO().getAccessType();
            // Fault location is kept only for the ADSL, EPON-FTTB and EPON-FTTH access types.
            if (!"ADSL".equals(accessType) && !"EPON-FTTB".equals(accessType) && !"EPON-FTTH".equals(accessType)) {
                removeKey.add("故障定位");
            }
            // The password, E8-C and broadband unbind items are kept only for these three
            // specialty IDs.
            if ("0001957".equals(specialtyId) || "0022878".equals(specialtyId) || "0022880".equals(specialtyId)) {
            } else {
                removeKey.add("密码查询");
                removeKey.add("更换E8-C");
                removeKey.add("密码复位");
                removeKey.add("宽带解绑");
            }

            // 没有回单权限则不显示回单
            if (!removeKey.contains("回单") && !GetRight.getCusBillReverRight()) {
                removeKey.add("回单");
            }
            // 根据权限配置工号转派按钮
            if (moduleRight == null) {
                moduleRight = new InitRight();

            }
            // This is called before CUSBILLDISPATCH is read on the next line. The read defaults to
            // false, so with no stored value the dispatch item is hidden.
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_DISPATCH", "CUSBILLDISPATCH");
            Boolean groupChangeDispatchRight = GlobalInfo.getBooleanSharedPre("CUSBILLDISPATCH", false);
            if (!groupChangeDispatchRight) {
                removeKey.add("转派");
            }
        }

        menuCreater.onCreate(removeKey);
    }

    public void checkOver(String isScene, String lightPower, String isCount, String powerChange, String errMessage) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        try {
            // A null powerChange leaves powerOpen as it was. Any value other than "1" turns it
            // off.
            if (powerChange != null && !powerChange.equals("1")) {
                powerOpen = false;
            }
            this.gsResult = isScene;
            // A null or empty power becomes -1. Non-numeric text throws and sets powerOpen to
            // true, and gsResult is already stored by then.
            this.lightPower = Double.parseDouble(lightPower == null || "".equals(lightPower) ? "-1" : lightPower);
        } catch (Exception e) {
            powerOpen = true;
            e.printStackTrace();
        }
    }

    public void showGsTestBtn() {
        gsTestCount++;
        workedLightbtn.setVisibility(View.VISIBLE);
    }

    public void checkRateOver(String errMessage, TestSpeedOnLineVO testSpeedOnLine) {
        String upActualSpeed = testSpeedOnLine.getItem9();
        String downActualSpeed = testSpeedOnLine.getItem10();

        // Each call counts one test. "用户不在表里" adds another, and "用户不在线" takes one back, so an
        // offline result counts zero.
        speedCount++;
        // The result is cleared first, so an error without either known phrase leaves it null.
        checkRateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);

        if (errMessage != null && errMessage.length() > 0) {
            if (errMessage.indexOf("用户不在表里") > -1) {
                speedCount++;
                checkRateResult = "用户不在表里";
            }
            this.adslRateValue.setText(errMessage);
            if (errMessage.indexOf("用户不在线") > -1) {
                speedCount--;
                checkRateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            // Success shows the rates in kb and stores them before checkAdslRate reads upRate and
            // downRate.
            this.adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");
            upRate = upActualSpeed;
            downRate = downActualSpeed;
            checkRateResult = checkAdslRate();
        }
    }

    public String checkAdslRate() {
        String msg = null;
        try {
            // 速率参数设置
            netRateTemp = detailVO.getCusBillVO().getNetRate();
            // The bill's own rate wins. The netRate field is used only when the bill has none.
            if ((detailVO.getCusBillVO().getNetRate() == null || "".equals(detailVO.getCusBillVO().getNetRate()))) {
                netRateTemp = netRate;
            }

            if (netRateTemp != null && !netRateTemp.equals("")) {
                // The rate must look like "up|down". For example, "512|4096" gives upRatePar "512"
                // and downRatePar "4096". Without "|", nothing is checked and the result is null.
                if (netRateTemp.indexOf("|") > -1) {
                    String upRatePar = netRateTemp.split("\\|")[0];
                    this.upRatePar = upRatePar;
                    String downRatePar = netRateTemp.split("\\|")[1];
                    this.downRatePar = downRatePar;

                    int valueSplit = 512;
                    int upRateInt = Integer.parseInt(upRate);
                    if (upRatePar != null && upRatePar.length() > 0) {
                        msg = checkAdslRate2(upRatePar, "上行", valueSplit, upRateInt);
                    }
                    // Downstream is checked only when upstream passed, and it uses 2048 instead of
                    // 512.
                    if (msg == null) {
                        valueSplit = 2048;
                        int downRateInt = Integer.parseInt(downRate);
                        if (downRatePar != null && downRatePar.length() > 0) {
                            msg = checkAdslRate2(downRatePar, "下行", valueSplit, downRateInt);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric rate or a missing part after "|" ends here, and the message found so
            // far, usually null, is returned.
            e.printStackTrace();
        }
        return msg;
    }


}
