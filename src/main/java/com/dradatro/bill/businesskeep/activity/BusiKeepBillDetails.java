/*
 * Shows the details of one business-keep bill and offers the actions allowed by its state.
 * onCreate reads the bill from the intent's "b" extra, sets the title and starts BillDetailTask.
 * That task calls "busiKeep_getDetailsInfo" and, on status "0", stores the detail object and step
 * list, then calls initUI. inflaterView builds a detail page and, when steps exist, a step-list
 * page, and adds them to the flipper. The menu key opens a menu from which removeMenu has dropped
 * items based on the bill's process flag. A chosen code goes through searchMethod, which may open
 * the camera and then hands the bill to BusiKeepBillBI.dealBill.
 */
package com.dradatro.bill.businesskeep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.businesskeep.service.BusiKeepBillBI;
import com.dradatro.bill.businesskeep.service.BusiKeepGetDetailsParser;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillDetailInfoVO;
import com.dradatro.bill.businesskeep.vo.BusiKeepBillVO;
import com.dradatro.bill.businesskeep.vo.BusiKeepStepInfoVO;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

public class BusiKeepBillDetails extends BillDetailsBaseActivity {

    private BusiKeepBillBI busiKeepBillBI;

    private BusiKeepBillVO billVO;

    private MenuCreater menuCreater;

    /**
     * Null until BillDetailTask succeeds. It then holds whatever list the parser placed under
     * "busiKeepStepInfoVOList".
     */
    private List<BusiKeepStepInfoVO> busiKeepStepInfoVOList;

    /**
     * Pages are collected here in display order before being added to the flipper.
     */
    private List<View> arrViews = null;
    /**
     * Null until a successful detail response arrives. While it is null, inflaterView adds no
     * pages.
     */
    private BusiKeepBillDetailInfoVO billDetailInfoVO;
    private ListView stepListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is "b", unlike the "bundle" key read by the return screen, so callers must use
        // this key.
        billVO = (BusiKeepBillVO) getIntent().getBundleExtra("b").getSerializable("billVO");
        if (billVO != null)
            this.setModuleTitle("续包商机工单：" + billVO.getMainSn(), false);
        else
            this.setModuleTitle("续包商机工单", false);
        arrViews = new ArrayList<View>();
        menuCreater = new MenuCreater();
        busiKeepBillBI = new BusiKeepBillBI(this);
        // The request runs asynchronously, so the detail fields stay null until showView fills
        // them.
        new BillDetailTask(this).execute();
    }

    @Override
    // 设置规格流转信息Tab界面
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Without details, no page is built at all, and the step page is skipped as well.
        if (billDetailInfoVO == null) {
            return;
        }
        View billDetail = inflater.inflate(R.layout.bill_busikeep_billdetail, null);
        TableLayout detailContainer = (TableLayout) billDetail.findViewById(R.id.busikeep$detail_tl_container);
        // The table inside the inflated layout is filled from the detail object's values.
        FormsUtils.BackfillForms(billDetailInfoVO, detailContainer);
        arrViews.add(billDetail);

        // The step page is added only for a non-null, non-empty list. The flipper therefore gets
        // one page (details) or two (details, then steps).
        if (busiKeepStepInfoVOList != null && busiKeepStepInfoVOList.size() > 0) {
            View stepDetail = inflater.inflate(R.layout.bill_busikeep_stepdetail, null);
            stepListView = (ListView) stepDetail.findViewById(R.id.busikeep$stepdetail_ListView);
            stepListView.setAdapter(new StepDetailAdapter(busiKeepStepInfoVOList));
            arrViews.add(stepDetail);
        }

        addFlipperViews(arrViews);
    }

    /**
     * 加入tab页
     */
    public void addFlipperViews(List<View> arrayViews) {
        // Views are added in list order, so the detail page always comes before the step page.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    @Override
    public List<String> getDisabledMenuItem() {
        // Returns an empty list, so no item is disabled here. State-based hiding is done by
        // removeMenu when the menu key is pressed.
        List<String> disabledMenuItems = new ArrayList<String>();
        return disabledMenuItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result leaves this screen open.
        if (Activity.RESULT_OK == resultCode) {
            // Request code 101 passes result code 2 back with this screen's own intent, then
            // closes. Request code 15050701 closes without setting a result.
            if (101 == requestCode) {
                Intent intent = this.getIntent();
                setResult(2, intent);
                finish();
            } else if (15050701 == requestCode) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Checking repeatCount == 0 makes a held key act only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back closes an open menu first. The screen finishes only when no menu window is held
            // in _pWin_menu.
            if (menuCreater._pWin_menu == null) {
                finish();
            } else {
                menuCreater.closeMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
            List<String> removeList = removeMenu();
            // A new MenuCreater is built on each menu press, so the removal list reflects the
            // bill's current process flag.
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_BILL_BUSIKEEP");
            menuCreater.onCreate(removeList);
        } else {
            // Other keys return false, so Android's default key handling still runs for them.
            flag = false;
        }
        return flag;
    }

    private List<String> removeMenu() {
        List<String> stateList = new ArrayList<String>();
        // A null bill gives a null flag. equalsIgnoreCase(null) is false, so no branch matches and
        // nothing is removed.
        String processFlagAfter = billVO == null ? null : billVO.getProcessFlag();
        // 已经退单
        if ("RECEDEBILL".equalsIgnoreCase(processFlagAfter)) {
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_CHANGE");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BACKBILL");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_MARGINAL");// 用户侧边界
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_EDITTEL");// 编辑电话
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING");// 预约
        }
        // 工单挂起
        else if ("HANGUP".equalsIgnoreCase(processFlagAfter)) {
            // This is the same as the returned-bill list except that the edit-phone item stays
            // available.
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_CHANGE");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BACKBILL");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING");// 预约
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_MARGINAL");// 用户侧边界
        }
        // 已经接单
        else if ("ACCEPT".equalsIgnoreCase(processFlagAfter)) {
            // The ACCEPT and DISPATCH lists are identical, and both keep the accept item. Unlike
            // the returned and hang-up states, both also remove the feedback item.
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_CHANGE");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BACKBILL");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_FEEDBACK");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_MARGINAL");// 用户侧边界
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_EDITTEL");// 编辑电话
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING");// 预约
        }
        // 已经派单
        else if ("DISPATCH".equalsIgnoreCase(processFlagAfter)) {
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_REVERT");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_CHANGE");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_HISRECORD");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BACKBILL");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_FEEDBACK");
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_MARGINAL");// 用户侧边界
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_EDITTEL");// 编辑电话
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_BOOKING");// 预约
        }
        // 已经回复
        else if ("REVERT".equalsIgnoreCase(processFlagAfter)) {
            // In the reply state only the accept item is removed, so all other actions remain.
            stateList.add("IDM_PDA_ANDROID_BILL_BUSIKEEP_ACCEPT");
        }
        return stateList;
    }

    /**
     * Finds the menu entry by code. dealBill runs for every code, including after the camera case
     * has launched its screen.
     */
    public void searchMethod(String code) {
        MenuBO menuBO = new MenuBO();
        MenuVO menuVO = menuBO.findByCode(code);

        if ("IDM_PDA_ANDROID_BILL_BUSIKEEP_CAMERA".equals(menuVO.menuCode)) {
            String operateMachineIp = Session.currUserVO.mobilePhone;
            // When the session has no mobile number, the subscriber ID from TelephonyManager is
            // sent as the upload phone instead.
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                String IMSI = tm.getSubscriberId();
                operateMachineIp = IMSI;
            }

            camera(billVO.getMainSn(), "TAKE_PHOTO", "上传", operateMachineIp);
        }
        busiKeepBillBI.dealBill(menuVO, billVO);
    }

    /**
     * Started with startActivity, not for a result, so the camera screen never reaches
     * onActivityResult here.
     */
    public void camera(String mainsn, String actionType, String description, String operateMachineIp) {
        Intent intent = new Intent(BusiKeepBillDetails.this, Camera.class);
        intent.putExtra("MainSn", mainsn);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", description);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    private class BillDetailTask extends CommonBaseAsyTask {
        public BillDetailTask(Activity odActivity) {
            activity = odActivity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // The message is read before the status check so the failure branch can use it.
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // These keys must match the ones that BusiKeepGetDetailsParser puts in the
                // response map.
                billDetailInfoVO = (BusiKeepBillDetailInfoVO) resultResponse.getHashMap().get("billDetailInfoVO");
                busiKeepStepInfoVOList =
                        (List<BusiKeepStepInfoVO>) resultResponse.getHashMap().get("busiKeepStepInfoVOList");
                initUI();
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "获取工单详情失败！";
                }
                DialogUtil.displayWarning(BusiKeepBillDetails.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // LOGINNAME is always sent. A missing bill sends an empty MAINSN rather than leaving
            // the field out.
            if (billVO != null) {
                templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                templateData.putString("MAINSN", billVO.getMainSn());
            } else {
                templateData.putString("LOGINNAME", Session.currUserVO.loginName);
                templateData.putString("MAINSN", "");
            }

            WsCaller<TemplateData> caller =
                    new WsCaller<TemplateData>(templateData, Session.currUserVO.userId, new BusiKeepGetDetailsParser());
            BaseWsResponse response = caller.invoke("busiKeep_getDetailsInfo");
            return response;
        }
    }

    /**
     * Wraps the given list as it is. inflaterView creates it only with a non-empty list, so
     * getCount never sees null there.
     */
    private class StepDetailAdapter extends BaseAdapter {
        List<BusiKeepStepInfoVO> list = null;

        private StepDetailAdapter(List<BusiKeepStepInfoVO> busikeepStepInfoList) {
            list = busikeepStepInfoList;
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

        /**
         * Overwritten on every getView call, so it holds only the last row's views.
         */
        private ViewHolder holder;

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.bill_busikeep_stepitem, null);
            // The holder is not stored as the view's tag, so the four findViewById lookups run on
            // every call, even for a reused row.
            holder = new ViewHolder();

            holder.procOperName = (TextView) convertView.findViewById(R.id.busikeep_tv_operateusername);
            holder.procOperName.setText((list.get(pos).getProcOperName()));

            holder.stepName = (TextView) convertView.findViewById(R.id.busikeep_tv_actiontypename);
            holder.stepName.setText((list.get(pos).getStepName()));

            holder.procTime = (TextView) convertView.findViewById(R.id.busikeep_tv_operatetime);
            holder.procTime.setText((list.get(pos).getProcTime()));

            holder.repairPostName = (TextView) convertView.findViewById(R.id.busikeep_tv_currdealuserunit);
            holder.repairPostName.setText((list.get(pos).getRepairPostName()));
            return convertView;
        }
    }

    /**
     * Holds the four text views of one step row: operator, time, step name and the unit of the
     * current handler.
     */
    public final class ViewHolder {
        public TextView procOperName;
        public TextView procTime;
        public TextView stepName;
        public TextView repairPostName;
    }

}
