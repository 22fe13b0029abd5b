/*
 * Shows one equipment-fault bill as a tabbed screen. A LinearLayout container hosts one of three
 * embedded activities (details, steps, resources), each started through the LocalActivityManager
 * with the same bill passed in a "billBundle" bundle. On creation it also starts three background
 * queries: two dictionary lookups that fill the specialty lists, and one detail lookup that fills
 * the detail object. removeMenu uses those lists to decide which operations to hide when the menu
 * key opens the operations menu, and searchMethod passes the detail object to the knowledge
 * lookup. Chosen operations go through the shared EquipfaultBillOperateBI, whose completion hook
 * can change the bill's process flag.
 */
package com.dradatro.bill.equipfault.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.equipfault.service.EquipfaultBillOperateBI;
import com.dradatro.bill.equipfault.service.GetEquipfaultBillDetailsParserService;
import com.dradatro.bill.equipfault.vo.EquipfaultBillDetailInfoVO;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivityGroup;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipfaultBillMainDetailActivity extends BaseActivityGroup {

    /**
     * Filled only by BillDetailTask when its response status is "0"; until then it stays null, and
     * searchMethod passes that null to the knowledge lookup.
     */
    private EquipfaultBillDetailInfoVO equipfaultBillDetailInfoVO = null;
    /**
     * The bill read from the launching intent. The same instance is put into every tab's bundle
     * and read by removeMenu, so a change to its process flag affects the next menu that is built.
     */
    private EquipfaultBillVO equipfaultBillVO = null;
    /**
     * Runs the chosen menu operation for the bill; created in onCreate as an anonymous subclass so
     * the completion hook can update the bill.
     */
    private EquipfaultBillOperateBI equipfaultBillOperateBI = null;

    /**
     * Holds only the decor view of the embedded activity for the selected tab; each tab switch
     * empties it before adding the new view.
     */
    private LinearLayout container;
    private Button billDetailBtn;
    private Button billStepBtn;
    private Button billResourceBtn;

    private Button backBtn;
    private Button menuBtn;
    /**
     * Id passed to showDialog by the menu button and matched in onCreateDialog to build the
     * sort-order dialog.
     */
    private static final int DIALOG_ORDER = 1;
    /**
     * Replaced by a new instance each time the menu key is pressed; onKeyDown checks its popup
     * field to decide whether back closes the menu or the screen.
     */
    private MenuCreater menuCreater;

    /** 无线预处理所属专业类型（字典） */
    private List<ItemInfoVO> itemInfoList;
    /** 动环预处理所属专业类型（字典） */
    private List<ItemInfoVO> itemInfoListForDHPredeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_equipfault_maindetail);
        // The launching intent must carry a "billBundle" bundle holding "equipfaultBillVO"; the
        // title and every tab depend on this object.
        equipfaultBillVO = (EquipfaultBillVO) getIntent().getBundleExtra("billBundle").getSerializable("equipfaultBillVO");
        menuCreater = new MenuCreater();
        // The hook only reacts to a completed ACCEPT. It sets the flag to REVERT, and removeMenu
        // then hides ACCEPT the next time the menu is built.
        equipfaultBillOperateBI = new EquipfaultBillOperateBI(this) {
            @Override
            public void onComplete(boolean hashAction, MenuVO menuVO, EquipfaultBillVO equipfaultBillVO) {
                if (hashAction && menuVO.menuCode.equals("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT")) {
                    equipfaultBillVO.setProcessFlag("REVERT");
                }
            }
        };

        container = (LinearLayout) findViewById(R.id.bill_equipfaultBill_mainDetail_content);
        billDetailBtn = (Button) findViewById(R.id.bill_equipfaultBill_mainDetail_billInfoTab);
        billStepBtn = (Button) findViewById(R.id.bill_equipfaultBill_mainDetail_billStepTab);
        billResourceBtn = (Button) findViewById(R.id.bill_equipfaultBill_mainDetail_billResourceTab);

        // 返回
        backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        // The on-screen return button always closes the screen, while the hardware back key in
        // onKeyDown first closes an open popup menu.
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = (TextView) this.findViewById(R.id.sys$tv_title);
        // The title is a fixed prefix followed by the bill's main serial number.
        titleTv.setText("\u8bbe\u5907\u6545\u969c\u5de5\u5355\uff1a" + equipfaultBillVO.getMainSn());

        menuBtn = (Button) findViewById(R.id.sys_search);
        // The menu button opens the sort dialog. The step tab shows this button, and the other two
        // tabs hide it.
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DIALOG_ORDER);
            }
        });

        // Initial tab: the details activity is embedded with the details button highlighted,
        // matching what the details tab listener does later.
        Bundle dataBundle = new Bundle();
        dataBundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", dataBundle);
        intent.setClass(EquipfaultBillMainDetailActivity.this, EquipfaultBillDetailsActivity.class);
        billDetailBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
        billStepBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab));
        billResourceBtn.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bill_prebox_tab));
        // With FLAG_ACTIVITY_CLEAR_TOP, the LocalActivityManager restarts an embedded activity
        // that is already running under the same id, so it receives the new extras instead of
        // being reused.
        container.addView(getLocalActivityManager().startActivity("billDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
        // The two dictionary queries fill the lists that removeMenu checks. If the menu is opened
        // before a list arrives, that list is null and its predeal item is not hidden.
        new BnetGetWirelessTypeAsyTask(this).execute();
        new BnetGetBigSpecialtyAsyTask(this).execute();
        // Loads the full bill details in the background for the knowledge operation in
        // searchMethod.
        new BillDetailTask().execute();

        // tab事件
        billDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the step tab has a sort order, so the sort button is hidden here.
                menuBtn.setVisibility(View.INVISIBLE);
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", dataBundle);
                intent.setClass(EquipfaultBillMainDetailActivity.this, EquipfaultBillDetailsActivity.class);
                billDetailBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billStepBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                billResourceBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));

                // Removing the previous tab's view first keeps exactly one embedded activity view
                // in the container.
                container.removeAllViews();
                container.addView(getLocalActivityManager().startActivity("billDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
            }
        });

        billStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sort button is restyled and shown only on this tab, because sorting applies
                // to the step list alone.
                menuBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_menu_sort));
                menuBtn.setVisibility(View.VISIBLE);
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", dataBundle);
                intent.setClass(EquipfaultBillMainDetailActivity.this, EquipfaultBillStepDetailsActivity.class);

                billDetailBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billResourceBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                container.removeAllViews();
                // The id "billStepDetail" is shared with the sort dialog, so a sort choice
                // restarts this same embedded step activity.
                container.addView(getLocalActivityManager().startActivity("billStepDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

            }
        });

        billResourceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource tab has no sort order, so the sort button is hidden.
                menuBtn.setVisibility(View.INVISIBLE);
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
                Intent intent = new Intent();
                intent.putExtra("billBundle", dataBundle);
                intent.setClass(EquipfaultBillMainDetailActivity.this, EquipfaultBillResourceDetailsActivity.class);
                billDetailBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                billResourceBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                container.removeAllViews();
                container.addView(getLocalActivityManager().startActivity("billResourceDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        switch (id) {
            case DIALOG_ORDER:// 排序的弹出框
                builder.setIcon(R.drawable.bill_menu_sort);

                builder.setTitle("选择排序方式");
                // Item 0 is checked at first. The index chosen from the bill_Step_sort_items array
                // decides the order flag sent to the step activity.
                builder.setSingleChoiceItems(R.array.bill_Step_sort_items, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Map<String, String> orderByMap = new HashMap<String, String>();
                                // Index 0 maps to DESC and index 1 to ASC. Any other index leaves
                                // the map empty, so the step activity gets no ORDERFLAG.
                                if (whichButton == 0) {
                                    orderByMap.put("ORDERFLAG", "DESC");// 倒序
                                } else if (1 == whichButton) {
                                    orderByMap.put("ORDERFLAG", "ASC");
                                }
                                Bundle dataBundle = new Bundle();
                                dataBundle.putSerializable("equipfaultBillVO", equipfaultBillVO);
                                // The map is declared as Map but is a HashMap, which is
                                // Serializable. The cast lets it go into the bundle beside the
                                // bill.
                                dataBundle.putSerializable("orderByMap", (HashMap<String, String>) orderByMap);
                                Intent intent = new Intent();
                                intent.putExtra("billBundle", dataBundle);
                                intent.setClass(EquipfaultBillMainDetailActivity.this, EquipfaultBillStepDetailsActivity.class);
                                // A sort choice also switches to the step tab: it highlights that
                                // tab and restarts the step activity under "billStepDetail" with
                                // the new order.
                                billDetailBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                                billStepBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                                billResourceBtn.setBackgroundDrawable(EquipfaultBillMainDetailActivity.this.getResources().getDrawable(R.drawable.bill_prebox_tab));
                                container.removeAllViews();
                                container.addView(getLocalActivityManager().startActivity("billStepDetail", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

                                // The toast shows the label of the chosen item from the same array
                                // that filled the dialog, so the index always matches its label.
                                String[] array = getResources().getStringArray(R.array.bill_Step_sort_items);
                                Toast.makeText(EquipfaultBillMainDetailActivity.this, array[whichButton], Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }

        dialog = builder.create();
        return dialog;
    }

    /**
     * 需要从菜单中移除的菜单编码集合
     */
    private List<String> removeMenu() {

        List<String> list = new ArrayList<String>();
        String processFlag = "";
        String queryFlag = "";
        String rp = "";
        if(equipfaultBillVO != null){
            processFlag = equipfaultBillVO.getProcessFlag();
            queryFlag = equipfaultBillVO.getQueryFlag();
            rp = equipfaultBillVO.getRp();
        }      
        
        // The process flag picks the first set of hidden operations: ACCEPT hides REVERT and
        // REQUEST, REVERT hides ACCEPT, and HANGUP (any case) hides six operations.
        if ("ACCEPT".equals(processFlag)) {
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST");
        } else if ("REVERT".equals(processFlag)) {
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT");
        } else if ("HANGUP".equalsIgnoreCase(processFlag)) {
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_FEEDBACK");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_CHANGE");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST");
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_RESPONSE");
        }

        // Bills from the device query hide ACCEPT, REVERT, CHANGE, REQUEST and RESPONSE. Archived
        // bills also hide FEEDBACK and CAMERA.
        if ("device_datebill".equalsIgnoreCase(queryFlag)) {
            if ("ARCHIVE".equalsIgnoreCase(processFlag)) {
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_FEEDBACK");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_CHANGE");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_CAMERA");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_RESPONSE");
            } else {
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_ACCEPT");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_CHANGE");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REQUEST");
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_RESPONSE");
            }
        }

        list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_REVERT");
        // 变更权限：只有以下权限可以看到“变更”功能
        if (!"CAFEF9135337FCE9307D470A7515590B".equals(rp) && !"455DEE52EA6D99A613942609BA531A7F".equals(rp)
                && !"5B6C4A472025E0F126046D4496DD4D4D".equals(rp) && !"EC247FE7822231418C0353D007B1D85B".equals(rp)
                && !"B7D079A695A985047B9E7F0B1DFDF5F2".equals(rp) && !"853A0DA97D60ED3A782B067587C4484A".equals(rp)
                && !"DA0A314E26820182845753DE2FBBD3BA".equals(rp) && !"61ECE6CB5ECF01E6C20ABC87FB4DC4F2".equals(rp)
                && !"D08C0065E8924823A700F10B1FC03D10".equals(rp) && !"122DFB90ED6D87775D3A783AFF9643D7".equals(rp)
                && !"5B0B049FE381FF639597F36251AF3AB9".equals(rp) && !"730E941E7B854902A2B6BB6CCFE70F73".equals(rp)
                && !"9176A1E1002B459EBC896626E15513E8".equals(rp) && !"825166EB9C25179009ADB4B4013EDAF0".equals(rp)
                && !"AAF9C848329046D6BE7743A99DF26103".equals(rp) && !"3D574C18DB2E4916B72B33D30420F372".equals(rp)
                && !"82D327FBCED449D1B10FBD92F1EA1591".equals(rp) && !"FA8F2758479A41BCAD274C30F321CE4C".equals(rp)
                && !"41E8D891E4214FEEB5D0FA0CF6AF7028".equals(rp) && !"EBF40E756F844C79837A82F6A811F252".equals(rp)
                && !"5DAF957DFA4243D1B0F36F82903347C9".equals(rp) && !"DA7C0FD38ED74EB48AE85B254F370C31".equals(rp)
                && !"665215E5153242C297E1F097963A3F80".equals(rp) && !"1CC4F9BDDBAA43579800DCEABEDDE1A0".equals(rp)
                && !"A681FC7649864AEF8227D3E82B23160C".equals(rp)) {
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_CHANGE");
        }
        
        // 【无线预处理】权限控制
        // 只有【字典】查询出来的专业可以看到“无线预处理”功能，其他专业无法看到该功能
        if (itemInfoList != null && itemInfoList.size() > 0) {
            boolean isContain = false;
            for (int i = 0; i < itemInfoList.size(); i++) {
                if (!TextUtils.isEmpty(equipfaultBillVO.getSpecialty()) && equipfaultBillVO.getSpecialty().equals(itemInfoList.get(i).getItemCode())) {
                    isContain = true;
                }
            }
            if (!isContain) {
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_WIRELESS_PREDEAL");
            }
        }
        // 【动环预处理】权限控制
        // 只有【字典】查询出来的专业或大专业可以看到“动环预处理”功能，其他专业无法看到该功能
        if (itemInfoListForDHPredeal != null && itemInfoListForDHPredeal.size() > 0) {
            // Unlike the wireless check, a match on either the specialty or the big specialty is
            // enough to keep DH_PREDEAL visible.
            boolean isContain = false;
            for (int i = 0; i < itemInfoListForDHPredeal.size(); i++) {
                if (!TextUtils.isEmpty(equipfaultBillVO.getSpecialty()) && equipfaultBillVO.getSpecialty().equals(itemInfoListForDHPredeal.get(i).getItemCode())
                        || (!TextUtils.isEmpty(equipfaultBillVO.getBigSpecialty()) && equipfaultBillVO.getBigSpecialty().equals(itemInfoListForDHPredeal.get(i).getItemCode()))) {
                    isContain = true;
                }
            }
            if (!isContain) {
                list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_DH_PREDEAL");
            }
        }
        
        /*
         *  只有指定大专业的工单才具有【网络预处理】按钮
         */
        if(!"F97B835705294F1D8220E42BBF4493DD".equals(equipfaultBillVO.getBigSpecialty())) {
            list.add("IDM_PDA_ANDROID_EQUIPFAULTBILL_TRANSFER_PREDEAL");
        }
        return list;
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_CAMERA".equals(menuVO.menuCode)) {
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            camera(equipfaultBillVO, "TAKE_PHOTO", "上传", operateMachineIp);
        }
        equipfaultBillOperateBI.dealBill(menuVO, equipfaultBillVO);
    }

    /**
     * Starts the Camera activity with the bill's main serial number, the action type, the
     * description text and the phone used to tag the upload.
     */
    public void camera(EquipfaultBillVO equipfaultBillVO, String actionType, String dealInfo, String operateMachineIp) {
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", equipfaultBillVO.getMainSn());
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (null == menuCreater._pWin_menu) {
                finish();
            } else {
                menuCreater.closeMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            List<String> list = removeMenu();
            // A new MenuCreater is made on each press, so the hidden list reflects the bill's
            // current flags and whatever dictionary results have arrived so far.
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_EQUIPFAULTBILL");
            menuCreater.onCreate(list);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Looks up the menu entry for a code and runs its local action (camera, wireless predeal or
     * knowledge lookup). It then always passes the entry to dealBill, as onOptionsItemSelected
     * does.
     */
    public void searchMethod(String code) {
        MenuBO menuBO = new MenuBO();
        MenuVO menuVO = menuBO.findByCode(code);
        if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_CAMERA".equals(menuVO.menuCode)) {
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            camera(equipfaultBillVO, "TAKE_PHOTO", "上传", operateMachineIp);
        } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_WIRELESS_PREDEAL".equals(menuVO.menuCode)) {
            equipfaultBillOperateBI.wirelessPredeal(equipfaultBillVO);
        } else if ("IDM_PDA_ANDROID_EQUIPFAULTBILL_KNOWLEDGES".equals(menuVO.menuCode)) {
            // The detail object is still null if BillDetailTask has not finished or returned a
            // non-zero status.
            equipfaultBillOperateBI.knowledges(equipfaultBillDetailInfoVO, equipfaultBillVO);
        }
        equipfaultBillOperateBI.dealBill(menuVO, equipfaultBillVO);
    }

    /**
     * 类描述：获取无线预处理所属专业类型（字典）
     */
    private class BnetGetWirelessTypeAsyTask extends CommonBaseAsyTask {
        
        /**
         * The activity is stored on the base task.
         */
        public BnetGetWirelessTypeAsyTask(Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success, and only then is the wireless specialty list replaced. On
            // failure the list stays as it was (null on first load), a warning dialog is shown,
            // and removeMenu skips the wireless check.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            } else {
                DialogUtil.displayWarning(EquipfaultBillMainDetailActivity.this, "\u7cfb\u7edf\u63d0\u793a", "\u7231\u7f51\u7edc\u201c\u65e0\u7ebf\u9884\u5904\u7406\u201d\u4e13\u4e1a\u7c7b\u578b\u67e5\u8be2\u5931\u8d25\uff01\u8bf7\u67e5\u770b\u5b57\u5178\u201cIDD_SVR_CUST_NET_WIRELESS_TYPE\u201d\uff01",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_CUST_NET_WIRELESS_TYPE");
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return result;
        }
    }
    
    /**
     * 类描述：获取动环预处理所属专业类型（字典）
     */
    private class BnetGetBigSpecialtyAsyTask extends CommonBaseAsyTask {

        public BnetGetBigSpecialtyAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On status "0", the list read by the DH predeal check in removeMenu is stored. Any
            // other status leaves it unchanged and shows a warning dialog.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                itemInfoListForDHPredeal = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            } else {
                DialogUtil.displayWarning(EquipfaultBillMainDetailActivity.this, "\u7cfb\u7edf\u63d0\u793a", "\u7231\u7f51\u7edc\u201c\u52a8\u73af\u9884\u5904\u7406\u201d\u5927\u4e13\u4e1a\u7c7b\u578b\u67e5\u8be2\u5931\u8d25\uff01\u8bf7\u67e5\u770b\u5b57\u5178\u201cIDD_SVR_EQUIPFAULT_DH_PREDEAL_BIGSPECIALTY\u201d\uff01",
                        false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_EQUIPFAULT_DH_PREDEAL_BIGSPECIALTY");
            BaseWsResponse result = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return result;
        }
    }

    /**
     * 工单详情查询
     */
    private class BillDetailTask extends AsyncTask<String, Void, BaseWsResponse> {
        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                equipfaultBillDetailInfoVO = (EquipfaultBillDetailInfoVO) resultResponse.getHashMap().get("equipfaultBillDetailInfoVO");
            }
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            if (equipfaultBillVO != null) {
                templateData.putString("MAINSN", equipfaultBillVO.getMainSn());
                templateData.putString("DISPSN", equipfaultBillVO.getDispSn());
                templateData.putString("ISHISTORY", equipfaultBillVO.getIsHistory());
            }
            BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new GetEquipfaultBillDetailsParserService()).invoke("bnetBill_getDetailsInfo");
            return response;
        }
    }
}
