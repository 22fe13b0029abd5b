/*
 * Shows the sub-items of a room inspection task, stores the photos taken for each sub-item, and
 * uploads the results that were filled in. onCreate reads the task from the launching intent and
 * starts BillDetailTask. When its response reports status "0", the item list is stored and the
 * screen is built. Camera results add photo names to a stored picture record keyed by task and
 * sub-item, then the list is redrawn. uploadData sends the task header and every item with entered
 * data; after a confirmed success, the task's picture records are deleted and the screen closes.
 */
package com.dradatro.bill.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.common.service.CommonWsResponseParser;
import com.dradatro.bill.room.vo.TaskInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.quickcheck.room.service.GetInspectItemParser;
import com.dradatro.quickcheck.room.service.PictureRecordBO;
import com.dradatro.quickcheck.room.vo.InspectItemVO;
import com.dradatro.quickcheck.room.vo.PictureRecordVO;
import com.dradatro.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 机房巡检明细
 */
public class RoomPatrolDetails extends BillDetailsBaseActivity implements OnClickListener {
    /**
     * Task received through the intent; its task ID keys the item query, the picture records and
     * the upload.
     */
    private TaskInfoVO billVO;
    /**
     * Request code that onActivityResult checks; the returning activity must also supply result
     * code 2.
     */
    private final int CAMERA_SUCCESS_REQUESTCODE = 1003;
    private RoomTaskItemAdapter adapter;

    /**
     * Filled from the query response and handed to the adapter; uploadData later reads each item's
     * score, result and corrective flag from this same list.
     */
    private List<InspectItemVO> inspectItemList;
    /**
     * Given to the adapter; uploadData sends its displayed text as the total score.
     */
    private TextView scoreTV; // 总分
    private PictureRecordBO picRecordBO; // 图片记录DB服务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a "billBundle" extra holding a serializable "billVO", or the cast
        // and lookups here fail.
        this.billVO = (TaskInfoVO) getIntent().getBundleExtra("billBundle").getSerializable("billVO");

        // 初始化标题
        TextView titleText = (TextView) findViewById(R.id.sys$tv_title);
        // The title is centred in the bar, its text centred vertically, and the width is 13 ems.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleText.setLayoutParams(titleLayoutParams);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setEms(13);
        titleText.setText("机房巡检");

        Button returnBtn = (Button) findViewById(R.id.sys$btn_return);
        returnBtn.setOnClickListener(this);
        // This screen uses only the sub-item list, so the base detail grid is hidden.
        findViewById(R.id.bill_gv_detail).setVisibility(View.GONE);

        picRecordBO = new PictureRecordBO();

        // The query runs in the background, and the item list exists only once its response
        // arrives in showView.
        new BillDetailTask(this).execute();// 得到机房巡检子项列表
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this request code and result code 2 is handled; any other result
        // leaves the records untouched.
        if (CAMERA_SUCCESS_REQUESTCODE == requestCode && resultCode == 2) {
            String photoName = data.getStringExtra("photoName");// 照片文件名
            String mainSn = data.getStringExtra("mainSn");// 巡检子项ID

            // Photos are grouped per task ID and sub-item ID: the first photo for a pair creates a
            // record with a random ID, and later photos are appended to it.
            PictureRecordVO picRecordVO = picRecordBO.findWithTemplateidAItemid(billVO.getTaskId(), mainSn);
            if (null == picRecordVO) {
                picRecordVO = new PictureRecordVO();
                picRecordVO.setRecordId(UUID.randomUUID().toString());
                picRecordVO.setTemplateid(billVO.getTaskId());
                picRecordVO.setItemid(mainSn);
                picRecordVO.setPhotoNameStr(photoName);

                picRecordBO.add(picRecordVO);
            } else {
                String photoMessage = picRecordVO.getPhotoNameStr();
                if (TextUtils.isEmpty(photoMessage)) {
                    photoMessage = photoName;
                } else {
                    // Names are joined with "|", so an existing "a.jpg" plus a new "b.jpg" is
                    // stored as "a.jpg|b.jpg".
                    photoMessage = photoMessage + "|" + photoName;
                }

                picRecordVO.setPhotoNameStr(photoMessage);
                picRecordBO.update(picRecordVO);
            }

            // The adapter was given picRecordBO, so redrawing lets the rows reflect the updated
            // record.
            adapter.notifyDataSetChanged();// 刷新任务子项列表
        }
    }

    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);

        // With a null or empty list, no view is added to the flipper and scoreTV and adapter are
        // not created.
        if (null != inspectItemList && inspectItemList.size() > 0) {
            View detailView = inflater.inflate(R.layout.bill_roomitem_task_list, null);

            ListView itemListView = (ListView) detailView.findViewById(R.id.roomitem_task_list_view);
            TextView titleTV = (TextView) detailView.findViewById(R.id.bill_roomitem_task_Title);
            titleTV.setText("巡检任务子项列表");

            Button uploadItemsBtn = (Button) detailView.findViewById(R.id.bill_roomitem_upload$btn);
            uploadItemsBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadData();
                }
            });

            scoreTV = (TextView) detailView.findViewById(R.id.bill_roomitem_score$tv);
            // The adapter shares the item list, the score view, the task ID and the picture record
            // service with this activity.
            adapter = new RoomTaskItemAdapter(this, inspectItemList, scoreTV, billVO.getTaskId(), picRecordBO);
            itemListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();// 刷新任务子项列表

            flipper.addView(detailView);
        }
    }

    /**
     * 上传巡检子项数据
     */
    private void uploadData() {
        // Builds one request holding the task header, the operator details taken from
        // Session.currUserVO, and a list of items, then sends it in the background.
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);// 当前操作员

        templateData.putString("templateid", billVO.getTaskId());// 任务ID
        templateData.putString("operateType", "P");// 操作类型： 巡检
        templateData.putString("roomId", billVO.getRoomId());// 机房ID

        // The name is the task content, or the task name when the content is empty, followed by
        // today's date as yyyyMMdd in square brackets.
        templateData.putString("inspecthname",
                (TextUtils.isEmpty(billVO.getTaskContent()) ? billVO.getTaskName() : billVO.getTaskContent()) + "["
                        + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "]");// 任务名称

        templateData.putString("operater", Session.currUserVO.loginName);// 操作人
        templateData.putString("operatpost", Session.currUserVO.postId);// 操作人岗位
        templateData.putString("operatunit", Session.currUserVO.unitId);// 操作人组织
        templateData.putString("operattime", DateUtils.getCurrentDateTime());// 操作时间
        templateData.putString("istimeout", "N");// 是否超时巡检
        // Sent exactly as the text the score view currently shows.
        templateData.putString("score", scoreTV.getText().toString());// 总分
        templateData.putString("taskRecordId", billVO.getTaskRecordId());// 任务与单据的纽带信息

        // An item is sent if any one of score, result or corrective flag is non-empty; an item
        // with only a conclusion is skipped.
        for (InspectItemVO taskItemVO : inspectItemList) {
            // 只有填写巡检项信息才上传
            if (!TextUtils.isEmpty(taskItemVO.getScoreValue()) || !TextUtils.isEmpty(taskItemVO.getResult())
                    || !TextUtils.isEmpty(taskItemVO.getIsCorrective())) {

                HashMap<String, String> inspectItemMap = new HashMap<String, String>();

                inspectItemMap.put("itemId", taskItemVO.getItemid());// 子项ID
                inspectItemMap.put("itemName", taskItemVO.getItemname());// 名称
                inspectItemMap.put("conclusiont", taskItemVO.getConclusiont());// 巡检结论

                inspectItemMap.put("inspectResult", taskItemVO.getResult());// 巡检结果
                inspectItemMap.put("itemscore", taskItemVO.getScoreValue());// 巡检得分
                inspectItemMap.put("isNeedChange", taskItemVO.getIsCorrective());// 是否需要整改

                // Each qualifying item is added under the same "item" key.
                templateData.putList("item", inspectItemMap);
            }
        }

        new InspectRevertAsyncTask(templateData, this).execute();
    }

    /**
     * Sends the collected inspection data to the "room_inspectRevert" service and reports the
     * outcome in a dialog.
     */
    private class InspectRevertAsyncTask extends CommonBaseAsyTask {
        private TemplateData templateData;

        public InspectRevertAsyncTask(TemplateData templateData, Activity activity) {
            this.templateData = templateData;
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; any other value, including a missing one, is handled as a
            // failure.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                DialogUtil.displayWarning(RoomPatrolDetails.this, "系统提示", "巡检子项上传成功！", false, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Picture records are deleted only after the success dialog is confirmed,
                        // so a failed upload keeps the stored photos.
                        picRecordBO.deleteWithTemplateId(billVO.getTaskId());// 清除图片记录
                        finish();// 关闭当前Acitivity
                    }
                });
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                // An empty or missing message becomes "", so the dialog never shows the text
                // "null" that string concatenation would produce.
                if (TextUtils.isEmpty(message)) {
                    message = "";
                }

                DialogUtil.displayWarning(RoomPatrolDetails.this, "系统提示", "巡检子项上传失败！" + message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... string) {
            // 调用巡检上传的Wsims服务
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(this.templateData, Session.currUserVO.loginName, new CommonWsResponseParser());
            BaseWsResponse response = wsCaller.invoke("room_inspectRevert");
            return response;
        }
    }

    /**
     * Fetches the task's sub-items from "room_inspectItemQuery"; the response is parsed by
     * GetInspectItemParser.
     */
    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                // The list is read from the response map under "inspectItemList" and cast without
                // a check.
                inspectItemList = (List<InspectItemVO>) resultResponse.getHashMap().get("inspectItemList");// 设置机房巡检子项的记录

                initUI();
            } else {
                // On failure, no list is stored and only the warning is shown.
                DialogUtil.displayWarning(RoomPatrolDetails.this, "系统提示", "获取巡检的任务子项列表失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... string) {
            TemplateData templateData = new TemplateData();
            // The query sends the task ID as "templateId", while the upload uses "templateid".
            templateData.putString("templateId", billVO.getTaskId());// 任务ID
            templateData.putString("LoginName", Session.currUserVO.loginName);// 当前操作员

            // 调用查询Wsims服务
            WsCaller<TemplateData> wsCaller = new WsCaller<TemplateData>(templateData, Session.currUserVO.loginName, new GetInspectItemParser());
            BaseWsResponse response = wsCaller.invoke("room_inspectItemQuery");
            return response;
        }
    }

    /**
     * Always reports touches reaching the activity itself as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

}
