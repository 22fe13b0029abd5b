/*
 * Shows the materials picked for one way (way "2" entries are labelled 回收, others 消耗), lets the
 * user delete rows, and then either saves the list back to the Session or submits it.
 * getIntentValue reads the Intent extras and merges in the list already saved under
 * "selectMatVOList" or "selectMatVOList2". It must run before init, which reads isRever,
 * materialWay and the merged list. The add button calls goon or goon2, which store the list and
 * switch the MatTabSwitch tab. confirm either rebuilds the Session summaries and closes the
 * material screens, or joins both ways' lists, runs MatComOperate.checkMat and starts
 * UpdateMatBillAsyncTask.
 */
package com.dradatro.business.bill.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusTaskVO;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.material.bo.MatComOperate;
import com.dradatro.business.bill.material.bo.UpdateMatBillAsyncTask;
import com.dradatro.business.bill.material.vo.SelectMatVO;
import com.dradatro.business.bill.openbill.vo.BillInfoVO;
import com.dradatro.business.bill.openbill.vo.Task;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatVertify extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound in init; the label and visibility of the add button depend on isRever,
     * materialWay and isShowRecycle.
     */
    Button addBtn;
    Button confirmMatBtn;
    Button returnBtn;
    ListView matContentLV;
    /**
     * List shown by SelectMatAdapter; the adapter holds this same list object. confirm extends it
     * in place with the other way's list and restores it when the check fails.
     */
    List<SelectMatVO> selectMatVOList;
    /**
     * Bill and task objects taken from the Intent. confirm passes the customer and open ones to
     * the update task and uses cusBillVO's specialty id to decide whether to run checks.
     */
    AgentBillVO agentBillVO;
    CusBillVO cusBillVO;
    CusTaskVO cusTaskVO;
    BillInfoVO openBillVO;
    Task openTaskVO;
    /**
     * Concatenated per-item strings: built from getMaterialStr when saving summaries, and from
     * getUpdateMatStr when submitting.
     */
    String mutipleMatStr;
    /**
     * Read from REVERFLAG with default false. It picks goon over goon2 for the add button and the
     * save-and-close path in confirm.
     */
    Boolean isRever;
    String billId2Material = null;
    /**
     * Map of display summaries keyed "materialWay" and "materialWay2", shared through the Session
     * attribute "materialList" so both ways' summaries survive.
     */
    Map<String, String> materialList = null;

    /**
     * Passed to the update task; replaced by an empty string when the extra is absent.
     */
    String deviceListStr = null;
    /**
     * "2" selects the second Session keys (selectMatVOList2, materialStr2, materialWay2); null or
     * any other value uses the first keys. "1" also triggers the folding merge in addAll.
     */
    String materialWay;

    /**
     * When false, init hides the add button whatever the other flags say.
     */
    private boolean isShowRecycle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentValue must come before init, because init reads the flags and the merged list
        // that it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meterial_vertifypage);
        getIntentValue();
        init();
    }

    /**
     * Reads every extra, then appends the list this way last saved in the Session, so returning to
     * this screen keeps earlier picks.
     */
    private void getIntentValue() {
        Intent intent = getIntent();
        materialWay = intent.getStringExtra("materialWay");
        isRever = intent.getBooleanExtra("REVERFLAG", false);
        cusBillVO = (CusBillVO) intent.getSerializableExtra("CUSBILLVO");
        cusTaskVO = (CusTaskVO) intent.getSerializableExtra("CUSTASKVO");
        openBillVO = (BillInfoVO) intent.getSerializableExtra("OPENBILLVO");
        openTaskVO = (Task) intent.getSerializableExtra("OPENTASKVO");
        agentBillVO = (AgentBillVO) intent.getSerializableExtra("AGENTBILLVO");
        billId2Material = intent.getStringExtra("billId2Material");
        deviceListStr = intent.getStringExtra("deviceListStr");

        selectMatVOList = intent.getExtras().getParcelableArrayList("SELECEDMAT");

        isShowRecycle = intent.getBooleanExtra("isShowRecycle", true);

        // Way "2" appends the saved list as it is, so repeated stock ids stay as separate rows.
        if (materialWay != null && materialWay.equals("2")) {
            Object obj = Session.getSession().getAttribute("selectMatVOList2");
            if (obj != null) {
                @SuppressWarnings("unchecked")
                List<SelectMatVO> listTemp = (List<SelectMatVO>) obj;
                if (listTemp.size() > 0) {
                    selectMatVOList.addAll(listTemp);
                }
            }
        } else {
            Object obj = Session.getSession().getAttribute("selectMatVOList");
            if (obj != null) {
                @SuppressWarnings("unchecked")
                List<SelectMatVO> listTemp = (List<SelectMatVO>) obj;
                if (listTemp.size() > 0) {
                    // Other ways go through addAll. For way "1" it folds matching stock ids into
                    // summed quantities; for null or other values it returns the Intent list with
                    // the saved items appended.
                    selectMatVOList = this.addAll(selectMatVOList, listTemp, materialWay);
                }
            }
        }
    }

    @SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
    private void init() {
        // Hides the shared title bar's back and query buttons, because this screen uses its own
        // return button.
        Button titleBtn01 = (Button) findViewById(R.id.com$backButton);
        titleBtn01.setVisibility(View.GONE);
        Button titleBtn02 = (Button) findViewById(R.id.com$queryButton);
        titleBtn02.setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.com$tv_title);
        titleName.setText("核对材料");
        titleName.setTextSize(18);
        addBtn = (Button) findViewById(R.id.material_vertify_add$btn);
        confirmMatBtn = (Button) findViewById(R.id.material_vertify_finish$btn);
        // The add button is made visible in both branches; only the confirm label differs (完成录入
        // with isRever, 完成补录 without). The add label names the other way: 回收录入 for way "1", 消耗录入
        // otherwise.
        if (isRever) {
            addBtn.setVisibility(View.VISIBLE);
            confirmMatBtn.setText("完成录入");

            if (materialWay != null && materialWay.equals("1")) {
                addBtn.setText("回收录入");
            } else {
                addBtn.setText("消耗录入");
            }
        } else {
            addBtn.setVisibility(View.VISIBLE);
            if (materialWay != null && materialWay.equals("1")) {
                addBtn.setText("回收录入");
            } else {
                addBtn.setText("消耗录入");
            }
            confirmMatBtn.setText("完成补录");
        }

        // Applied after the isRever branch so that it overrides the visibility set there.
        if (!isShowRecycle) {
            addBtn.setVisibility(View.GONE);
        }

        returnBtn = (Button) findViewById(R.id.material_vertify_return$btn);
        matContentLV = (ListView) findViewById(R.id.material_vertify_selectMat$listview);
        setListener();
        // The adapter receives the field's list object itself, so in-place changes to
        // selectMatVOList show up in the list view.
        matContentLV.setAdapter(new SelectMatAdapter(this, selectMatVOList));
    }

    private void setListener() {
        confirmMatBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
    }

    public void onClick(View view) {
        // Routes each of the three buttons by view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.material_vertify_finish$btn:
                confirm();
                break;

            case R.id.material_vertify_add$btn:
                if (isRever) {
                    goon();
                } else {
                    goon2();
                }
                break;

            case R.id.material_vertify_return$btn:
                finish();
                break;
        }
    }

    // 确认补录，退回选择材料页面
    private void goon2() {
        // Way "2" saves 回收 data, so it gets that message; every other value reports 消耗.
        String msg = "消耗材料信息已保存。";
        if (materialWay != null && materialWay.equals("2")) {
            msg = "回收材料信息已保存。";
        }
        DialogUtil.displayWarning(this, "系统信息", msg, false, new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // The screen closes before the tab switch. Way "1" moves to tab "2", null or "2"
                // moves to tab "1", and any other value leaves the tab unchanged.
                finish();

                if (MatTabSwitch.instance != null) {
                    if (materialWay == null) {
                        MatTabSwitch.instance.changeContainer("1");
                    } else if (materialWay.equals("1")) {
                        MatTabSwitch.instance.changeContainer("2");
                    } else if (materialWay.equals("2")) {
                        MatTabSwitch.instance.changeContainer("1");
                    }
                }
                // Only the list is stored here. Unlike goon, no summary string or materialList
                // entry is written, so the Session summaries keep their earlier values.
                if (materialWay != null && materialWay.equals("2")) {
                    Session.getSession().setAttribute("selectMatVOList2", selectMatVOList);
                } else {
                    Session.getSession().setAttribute("selectMatVOList", selectMatVOList);
                }

            }

        });

    }

    // 确认信息退回选择材料页面
    private void goon() {

        // Rebuilds the display summary for this way, one line per material joined by "<br>".
        // Example: consumption items A (1) and B (2, serial S) give
        // "消耗:A[数量:1]<br>消耗:B[数量:2]<br>&nbsp;&nbsp;&nbsp;&nbsp;串号：S".
        StringBuffer matStrBuf = new StringBuffer();

        // Reuses the summary map already in the Session so the other way's entry is kept; a new
        // empty map is made when none exists.
        if (Session.getSession().getAttribute("materialList") == null) {
            materialList = new HashMap<String, String>();
        } else {
            try {
                materialList = (Map<String, String>) Session.getSession().getAttribute("materialList");
            } catch (Exception e) {
                // If the stored attribute cannot be cast to a Map, it is dropped from the Session.
                Session.getSession().removeAttribute("materialList");
            }

        }

        String materialWayStr = null;
        // Removes only this way's entry so the loop rebuilds it from the current list, while the
        // other way's entry survives.
        if (materialWay != null && materialWay.equals("2")) {
            materialList.remove("materialWay2");
        } else {
            materialList.remove("materialWay");
        }

        for (int i = 0; i < selectMatVOList.size(); i++) {
            // getMaterialStr pieces form mutipleMatStr, which is stored separately from the
            // readable summary built below.
            matStrBuf.append(selectMatVOList.get(i).getMaterialStr());
            if (materialList != null) {
                if (materialWay != null && materialWay.equals("2")) {
                    if (materialList.get("materialWay2") != null) {
                        materialWayStr = materialList.get("materialWay2");
                        materialWayStr = materialWayStr + "<br>回收:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]";
                        materialList.put("materialWay2", materialWayStr);
                    } else {
                        materialList.put("materialWay2", "回收:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]");
                    }
                } else {
                    if (materialList.get("materialWay") != null) {
                        materialWayStr = materialList.get("materialWay");
                        materialWayStr = materialWayStr + "<br>消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]";
                        // A serial line is added only when the serial is non-null, non-empty and
                        // not "N"; "N" counts as no serial here and in addAll.
                        if (selectMatVOList.get(i).getTermSerial() != null && !"".equals(selectMatVOList.get(i).getTermSerial()) && !"N".equals(selectMatVOList.get(i).getTermSerial())) {
                            materialWayStr = materialWayStr + "<br>&nbsp;&nbsp;&nbsp;&nbsp;串号：" + selectMatVOList.get(i).getTermSerial();
                        }
                        materialList.put("materialWay", materialWayStr);
                    } else {
                        // For the first item the entry is put without the serial, then overwritten
                        // with the serial version if the item has one.
                        materialList.put("materialWay", "消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]");
                        if (selectMatVOList.get(i).getTermSerial() != null && !"".equals(selectMatVOList.get(i).getTermSerial()) && !"N".equals(selectMatVOList.get(i).getTermSerial())) {
                            materialList.put("materialWay", "消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]<br>&nbsp;&nbsp;&nbsp;&nbsp;串号：" + selectMatVOList.get(i).getTermSerial());
                        }
                    }
                }
            }
        }

        mutipleMatStr = matStrBuf.toString();
        String msg = "消耗材料信息已保存。";
        if (materialWay != null && materialWay.equals("2")) {
            msg = "回收材料信息已保存。";
        }
        // Nothing reaches the Session until the user dismisses the dialog; leaving it open keeps
        // the earlier Session values.
        DialogUtil.displayWarning(this, "系统信息", msg, false, new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                finish();

                // Same tab rule as goon2: way "1" moves to tab "2", and null or "2" moves to tab
                // "1".
                if (MatTabSwitch.instance != null) {
                    if (materialWay == null) {
                        MatTabSwitch.instance.changeContainer("1");

                    } else if (materialWay.equals("1")) {
                        MatTabSwitch.instance.changeContainer("2");
                    } else if (materialWay.equals("2")) {
                        MatTabSwitch.instance.changeContainer("1");
                    }
                }
                if (materialWay != null && materialWay.equals("2")) {
                    Session.getSession().setAttribute("materialStr2", mutipleMatStr);
                    Session.getSession().setAttribute("selectMatVOList2", selectMatVOList);
                } else {
                    Session.getSession().setAttribute("materialStr", mutipleMatStr);
                    Session.getSession().setAttribute("selectMatVOList", selectMatVOList);
                }
                // The map is stored back under its own key, so the next goon or confirm call finds
                // both ways' entries.
                Session.getSession().setAttribute("materialList", materialList);

                // 本地网为0000007时记录材料录入完成状态
                if (materialWay != null && materialWay.equals("2") && "0000007".equals(Session.currUserVO.nativeNetId)) {
                    Session.getSession().setAttribute("szmaterialfinish", "Y");
                }
            }

        });

    }

    // 确认提交
    @SuppressWarnings("unchecked")
    private void confirm() {

        // An empty list is accepted only if the other way has a saved summary: way "2" looks at
        // materialStr, every other way at materialStr2. Example: no rows in way "1" with
        // materialStr2 set to a non-empty string passes on.
        if (selectMatVOList.size() == 0) {
            Object materialStr2Obj = Session.getSession().getAttribute("materialStr2");
            Object obj = Session.getSession().getAttribute("materialStr");

            boolean haveMat = false;
            if (materialWay != null && materialWay.equals("2")) {
                if (obj == null || String.valueOf(obj).length() <= 0) {
                    haveMat = false;
                } else {
                    haveMat = true;
                }
            } else {
                if (materialStr2Obj != null && String.valueOf((materialStr2Obj)).length() > 0) {
                    haveMat = true;
                } else {
                    haveMat = false;
                }
            }

            // No material on either side: after the dialog, both summary strings are blanked and
            // materialList is dropped before the screen closes.
            if (haveMat == false) {
                DialogUtil.displayWarning(this, "系统信息", "材料为空，请选择材料！", false, new View.OnClickListener() {

                    public void onClick(View v) {
                        Session.getSession().setAttribute("materialStr2", "");
                        Session.getSession().setAttribute("materialStr", "");
                        Session.getSession().removeAttribute("materialList");

                        // 本地网为0000007时记录材料录入未完成状态
                        if (materialWay != null && materialWay.equals("2") && "0000007".equals(Session.currUserVO.nativeNetId)) {
                            Session.getSession().setAttribute("szmaterialfinish", "N");
                        }
                        finish();
                    }

                });
                // Stops here, so neither the save path nor the submit path runs on an empty
                // selection.
                return;
            }
        }

        StringBuffer matStrBuf = new StringBuffer();
        // With isRever, confirm rebuilds the summaries exactly as goon does but makes no server
        // call. Instead it closes this screen and the Material, SzMaterial and MatTabSwitch
        // screens.
        if (isRever) {
            if (Session.getSession().getAttribute("materialList") == null) {
                materialList = new HashMap<String, String>();
            } else {
                try {
                    materialList = (Map<String, String>) Session.getSession().getAttribute("materialList");
                } catch (Exception e) {
                    Session.getSession().removeAttribute("materialList");
                }

            }
            String materialWayStr = null;
            if (materialWay != null && materialWay.equals("2")) {
                materialList.remove("materialWay2");
            } else {
                materialList.remove("materialWay");
            }

            for (int i = 0; i < selectMatVOList.size(); i++) {
                matStrBuf.append(selectMatVOList.get(i).getMaterialStr());
                if (materialList != null) {
                    if (materialWay != null && materialWay.equals("2")) {
                        if (materialList.get("materialWay2") != null) {
                            materialWayStr = materialList.get("materialWay2");
                            materialWayStr = materialWayStr + "<br>回收:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]";
                            materialList.put("materialWay2", materialWayStr);
                        } else {
                            materialList.put("materialWay2", "回收:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]");
                        }
                    } else {
                        if (materialList.get("materialWay") != null) {
                            materialWayStr = materialList.get("materialWay");
                            materialWayStr = materialWayStr + "<br>消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]";
                            if (selectMatVOList.get(i).getTermSerial() != null && !"".equals(selectMatVOList.get(i).getTermSerial()) && !"N".equals(selectMatVOList.get(i).getTermSerial())) {
                                materialWayStr = materialWayStr + "<br>&nbsp;&nbsp;&nbsp;&nbsp;串号：" + selectMatVOList.get(i).getTermSerial();
                            }
                            materialList.put("materialWay", materialWayStr);
                        } else {
                            materialList.put("materialWay", "消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]");
                            if (selectMatVOList.get(i).getTermSerial() != null && !"".equals(selectMatVOList.get(i).getTermSerial()) && !"N".equals(selectMatVOList.get(i).getTermSerial())) {
                                materialList.put("materialWay", "消耗:" + selectMatVOList.get(i).getMatName() + "[数量:" + selectMatVOList.get(i).getUseMatNum() + "]<br>&nbsp;&nbsp;&nbsp;&nbsp;串号：" + selectMatVOList.get(i).getTermSerial());
                            }
                        }
                    }
                }

            }

            mutipleMatStr = matStrBuf.toString();
            String msg = "消耗材料信息已保存。";
            if (materialWay != null && materialWay.equals("2")) {
                msg = "回收材料信息已保存。";
            }
            DialogUtil.displayWarning(this, "系统信息", msg, false, new View.OnClickListener() {

                public void onClick(View v) {
                    if (materialWay != null && materialWay.equals("2")) {
                        Session.getSession().setAttribute("materialStr2", mutipleMatStr);
                        Session.getSession().setAttribute("selectMatVOList2", selectMatVOList);
                        Logger.debug("确认时回收数量：" + selectMatVOList.size());
                    } else {
                        Session.getSession().setAttribute("materialStr", mutipleMatStr);
                        Session.getSession().setAttribute("selectMatVOList", selectMatVOList);
                    }
                    Session.getSession().setAttribute("materialList", materialList);
                    // 本地网为0000007时记录材料录入完成状态
                    if (materialWay != null && materialWay.equals("2") && "0000007".equals(Session.currUserVO.nativeNetId)) {
                        Session.getSession().setAttribute("szmaterialfinish", "Y");
                    }

                    // Closes this screen first, then each static instance that is still set, so
                    // the user leaves the whole material flow.
                    finish();

                    if (Material.instance != null) {
                        Material.instance.finish();
                    }
                    if (SzMaterial.szInstance != null) {
                        SzMaterial.szInstance.finish();
                    }
                    if (MatTabSwitch.instance != null) {
                        MatTabSwitch.instance.finish();
                    }

                }

            });
            return;
        }
        // Shallow copy of the current rows, used to restore the list if the check fails.
        List<SelectMatVO> selMListTemp = new ArrayList<SelectMatVO>();
        selMListTemp.addAll(selectMatVOList);

        // 合并另一类（消耗/回收）材料信息
        if (materialWay != null && materialWay.equals("2")) {
            Object obj = Session.getSession().getAttribute("selectMatVOList");
            if (obj != null) {
                List<SelectMatVO> selMList = (List<SelectMatVO>) obj;
                // Appends in place to the list the adapter shows, so the check and the submit
                // cover both ways together.
                selectMatVOList.addAll(selMList);
            }
        } else {
            Object obj = Session.getSession().getAttribute("selectMatVOList2");
            if (obj != null) {
                List<SelectMatVO> selMList = (List<SelectMatVO>) obj;
                selectMatVOList.addAll(selMList);
            }
        }

        boolean matCheck = false;// 是否执行材料校验，默认不执行
        boolean matDeviceTypeCheck = false;// 是否进行设备类型校验，默认不执行。
        // 指定专业的工单不进行校验
        if (cusBillVO != null && !cusBillVO.getSpecialtyId().equals("30489661") && !"211118499".equals(cusBillVO.getSpecialtyId())) {

            // Two dictionary lookups, each keyed by the user's native net id. A check is enabled
            // only when the status is "200 OK" and the returned item code equals that net id.
            try {
                GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();

                // 获取字典项，判断本地网是否进行材料校验
                BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_NATIVENET", Session.currUserVO.nativeNetId);
                if (result != null && result.getHashMap() != null) {
                    // A missing itemValueMap makes the status read throw; the catch below then
                    // handles it.
                    Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                    if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                        DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
                        if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                            // 是，则进行材料校验
                            matCheck = true;
                        }
                    }
                }

                result = dictionItemObject.getDictionaryItemValue("IDD_MAT_CHECK_SA_TYPE_NATIVENET", Session.currUserVO.nativeNetId);
                if (result != null && result.getHashMap() != null) {
                    Map<String, Object> returnMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
                    if (String.valueOf(returnMap.get("status")).equalsIgnoreCase("200 OK")) {
                        DictionaryItemValueVO itemValue = (DictionaryItemValueVO) returnMap.get("itemValueVO");
                        if (itemValue != null && itemValue.getItemCode() != null && itemValue.getItemCode().equals(Session.currUserVO.nativeNetId)) {
                            // 是，则进行设备类型校验
                            matDeviceTypeCheck = true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure turns the material check off. matDeviceTypeCheck keeps whatever
                // value it had when the failure happened.
                matCheck = false;
            }

        } else {
            // With no customer bill, or with either listed specialty id, neither check runs;
            // checkMat is still called with both flags false.
            matCheck = false;
            matDeviceTypeCheck = false;
        }
        MatComOperate checkMaterial = new MatComOperate();
        // 提交前校验
        Map<String, String> checkResult = checkMaterial.checkMat(selectMatVOList, matCheck, matDeviceTypeCheck);
        // Any ISPASS value other than "N" passes, including a missing one, so only an explicit "N"
        // blocks the submit.
        if (!"N".equals(checkResult.get("ISPASS"))) {
            for (int i = 0; i < selectMatVOList.size(); i++) {
                // The submit string is built from getUpdateMatStr over the combined list of both
                // ways.
                matStrBuf.append(selectMatVOList.get(i).getUpdateMatStr());
            }
            // Both saved lists are removed before the task starts, so the next visit to the
            // material screens begins empty.
            Session.getSession().removeAttribute("selectMatVOList");
            Session.getSession().removeAttribute("selectMatVOList2");
            mutipleMatStr = matStrBuf.toString();

            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("CUSTASKVO", cusTaskVO);
            paramMap.put("CUSBILLVO", cusBillVO);
            paramMap.put("OPENTASKVO", openTaskVO);
            paramMap.put("OPENBILLVO", openBillVO);
            paramMap.put("MATERIAL", mutipleMatStr);
            // The update task always gets a deviceListStr entry, an empty string when the extra
            // was absent.
            if (deviceListStr != null) {
                paramMap.put("deviceListStr", deviceListStr);
            } else {
                paramMap.put("deviceListStr", "");
            }
            new UpdateMatBillAsyncTask(this, paramMap).execute();
        } else {
            // The check's MSG is shown, then the list is reset in place to the snapshot, which
            // removes the other way's rows added before the check.
            DialogUtil.displayWarn(this, checkResult.get("MSG"), null);
            selectMatVOList.clear();
            selectMatVOList.addAll(selMListTemp);
        }
    }

    /**
     * Merges the Intent list with the saved Session list. For way "1" it first folds each list by
     * stock id, then merges across the two lists. Any other way simply extends list1 with list2
     * and returns that same list1 object. Null inputs are treated as empty.
     */
    @SuppressWarnings({"unused", "unchecked"})
    private List<SelectMatVO> addAll(List<SelectMatVO> list1, List<SelectMatVO> list2, String materialWay) {
        if (list1 == null) {
            list1 = new ArrayList<SelectMatVO>();
        }
        if (list2 == null) {
            list2 = new ArrayList<SelectMatVO>();
        }
        List<SelectMatVO> selectMatVOList = new ArrayList<SelectMatVO>();
        if ("1".equals(materialWay)) {
            List<SelectMatVO> _list1 = new ArrayList<SelectMatVO>();
            List<SelectMatVO> _list2 = new ArrayList<SelectMatVO>();
            boolean isContain = false;
            for (SelectMatVO selectMatVO : list1) {
                isContain = false;
                for (SelectMatVO _selectMatVO : _list1) {
                    // Folding: an item with a serial and a known stock id is kept as its own
                    // entry. An item without a serial adds its quantity to the earlier serial-less
                    // entry of that stock id. It is appended when no earlier entry takes it.
                    if (selectMatVO.getStockId().equals(_selectMatVO.getStockId())) {
                        if (selectMatVO.getTermSerial() != null && !"".equals(selectMatVO.getTermSerial()) && !"N".equals(selectMatVO.getTermSerial())) {
                            isContain = true;
                            _list1.add(selectMatVO);
                            break;
                        } else if (_selectMatVO.getTermSerial() == null || "".equals(_selectMatVO.getTermSerial()) || "N".equals(_selectMatVO.getTermSerial())) {
                            isContain = true;
                            // Quantities are summed as Double and written back as text into the
                            // earlier object, which is one of the input items. Example: "1" and
                            // "2" become "3.0". A non-numeric quantity throws
                            // NumberFormatException.
                            _selectMatVO.setUseMatNum(String.valueOf(Double.valueOf(selectMatVO.getUseMatNum()) + Double.valueOf(_selectMatVO.getUseMatNum())));
                            break;
                        }
                    }
                }
                if (_list1.size() == 0 || isContain == false) {
                    _list1.add(selectMatVO);
                }
            }

            // Same folding for the saved list, kept in its own buffer so the two sides can be
            // merged afterwards.
            for (SelectMatVO selectMatVO : list2) {
                isContain = false;
                for (SelectMatVO _selectMatVO : _list2) {
                    if (selectMatVO.getStockId().equals(_selectMatVO.getStockId())) {
                        if (selectMatVO.getTermSerial() != null && !"".equals(selectMatVO.getTermSerial()) && !"N".equals(selectMatVO.getTermSerial())) {
                            isContain = true;
                            _list2.add(selectMatVO);
                            break;
                        } else if (_selectMatVO.getTermSerial() == null || "".equals(_selectMatVO.getTermSerial()) || "N".equals(_selectMatVO.getTermSerial())) {
                            isContain = true;
                            _selectMatVO.setUseMatNum(String.valueOf(Double.valueOf(selectMatVO.getUseMatNum()) + Double.valueOf(_selectMatVO.getUseMatNum())));
                            break;
                        }
                    }
                }
                if (_list2.size() == 0 || isContain == false) {
                    _list2.add(selectMatVO);
                }
            }
            list1 = _list1;
            list2 = _list2;

            // Cross-merge of the folded lists. Example: list1 [A 1, A 2] and list2 [A 3] fold to
            // [A 3.0] and [A 3.0], and the result is [A 6.0]. Only list2 items without a serial are
            // summed in; a list1 item with a serial is added without summing.
            for (SelectMatVO selectMatVO : list1) {
                isContain = false;
                for (SelectMatVO _selectMatVO : list2) {
                    if (selectMatVO.getStockId().equals(_selectMatVO.getStockId()) && (_selectMatVO.getTermSerial() == null || "".equals(_selectMatVO.getTermSerial()) || "N".equals(_selectMatVO.getTermSerial()))) {
                        isContain = true;

                        if (selectMatVO.getTermSerial() == null || "".equals(selectMatVO.getTermSerial()) || "N".equals(selectMatVO.getTermSerial())) {
                            // A list1 item with a serial is kept as it is; only a serial-less
                            // list1 item takes the list2 quantity, and that changes the list1
                            // object itself.
                            selectMatVO.setUseMatNum(String.valueOf(Double.valueOf(selectMatVO.getUseMatNum()) + Double.valueOf(_selectMatVO.getUseMatNum())));
                        }
                        selectMatVOList.add(selectMatVO);
                        break;
                    }
                }
                if (isContain == false) {
                    selectMatVOList.add(selectMatVO);
                }
            }
            // A list2 item is dropped if list1 already covers it. For serial items this needs the
            // same stock id and the same serial; for other items a list1 item of the same stock id
            // without a serial.
            for (SelectMatVO selectMatVO : list2) {
                isContain = false;

                if (selectMatVO.getTermSerial() != null && !"".equals(selectMatVO.getTermSerial()) && !"N".equals(selectMatVO.getTermSerial())) {
                    for (SelectMatVO _selectMatVO : list1) {
                        if (selectMatVO.getStockId().equals(_selectMatVO.getStockId()) && selectMatVO.getTermSerial().equals(_selectMatVO.getTermSerial())) {
                            isContain = true;
                            break;
                        }
                    }
                } else {
                    for (SelectMatVO _selectMatVO : list1) {
                        if (selectMatVO.getStockId().equals(_selectMatVO.getStockId()) && (_selectMatVO.getTermSerial() == null || "".equals(_selectMatVO.getTermSerial()) || "N".equals(_selectMatVO.getTermSerial()))) {
                            isContain = true;
                            break;
                        }
                    }
                }
                if (isContain == false) {
                    selectMatVOList.add(selectMatVO);
                }
            }
            return selectMatVOList;
        }

        // For null or other ways list1 itself is extended and returned, so the caller's list
        // object gains the saved items.
        selectMatVOList = list1;
        selectMatVOList.addAll(list2);
        return selectMatVOList;
    }

    /**
     * Rows cannot be selected (isEnabled is false); each row shows the name and quantity, plus a
     * delete icon.
     */
    class SelectMatAdapter extends BaseAdapter {

        private Context mContext = null;
        private List<SelectMatVO> items;// 材料对象列表
        private LayoutInflater mInflater;

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        public SelectMatAdapter(Context context, List<SelectMatVO> listVO) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.items = listVO;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and does not reuse convertView, so every row shows
            // current data.
            View view1 = mInflater.inflate(R.layout.material_vertifypage_list_item, null);
            TextView matName = (TextView) view1.findViewById(R.id.mat_vertify_matName$tv);
            TextView matNum = (TextView) view1.findViewById(R.id.mat_vertify_matNum$tv);
            ImageView delMat = (ImageView) view1.findViewById(R.id.mat_vertify_delMat$imageview);
            // The row position is kept in the icon's tag, because the click handler reads it from
            // the view rather than from the enclosing parameter.
            delMat.setTag(Integer.valueOf(position));
            matName.setText(items.get(position).getMatName());
            matNum.setText(items.get(position).getUseMatNum());
            delMat.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    Integer i = (Integer) view.getTag();
                    int position = i;
                    // Removes by int index. Because items is the activity's list object, the
                    // assignment below only re-points the field at that same list.
                    items.remove(position);
                    selectMatVOList = items;
                    // Redraws all rows, so every delete icon is tagged again with its shifted
                    // position.
                    notifyDataSetChanged();
                }

            });
            return view1;
        }

    }

}
