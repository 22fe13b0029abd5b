/*
 * Shows one cutover bill in four switchable tabs: basic information, cutover events (alarm
 * statistics per cable), steps and attachments. onCreate reads the bill passed in the intent,
 * binds every view, and starts two requests: one fetches the detail, steps and attachment list,
 * and the other fetches the attachment download address. The two have no fixed order, because the
 * attachment click handler reads the address only when clicked. The activity fields carry the
 * state that the tab handlers, the menu handling and the alarm and event queries read later. Each
 * query builds a TemplateData request and names a service for WsCaller, and its showView reads
 * "status", "message" and typed entries from the response map, where status "0" marks success.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.cutoff.service.CutoffBillGetDetailInfoParser;
import com.dradatro.bill.cutoff.service.CutoffBillOperateBI;
import com.dradatro.bill.cutoff.service.CutoffBillQueryEventInfoParser;
import com.dradatro.bill.cutoff.service.GetQueryCutoverAlarmTotalInfoParser;
import com.dradatro.bill.cutoff.service.GetQueryCutoverEventAlarmInfoParser;
import com.dradatro.bill.cutoff.vo.CutoffAlarmInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffAlarmTotalInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillAttachListInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillDetailInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillEventInfoVO;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.bill.cutoff.vo.CutoffStepInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 割接单详情界面
 */
public class CutoffBillMainDetailActivity extends BaseActivity implements OnClickListener {

    // 详情界面按钮
    private Button billDetailBtn;
    private Button cutoffEventBtn;
    private Button billStepBtn;
    private Button billFilesBtn;

    // 基本信息
    private TableLayout container;
    private LinearLayout billdetailLL;

    // 步骤信息
    private ListView stepdetailLV;
    private LinearLayout stepdetailLL;

    // 割接事件
    private ListView cutoffEventLV;
    private LinearLayout cutoffEventLL;

    // 附件信息
    private TableLayout filesListTL;
    private LinearLayout filesListLL;

    // 刷新按钮
    private Button refreshBtn;

    /**
     * Layout sizes used only when showAttachList adds table rows and cells: FP fills the parent
     * and WC wraps the content.
     */
    public static final int FP = ViewGroup.LayoutParams.FILL_PARENT;
    public static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Text colours read once in onCreate before any request starts, so showAttachList always finds
     * them set when it builds the attachment table.
     */
    private int color_value;
    private int color_title;

    /**
     * Created empty in onCreate so the back-key check in onKeyDown has an object to read before
     * the menu key is ever pressed. Each menu-key press replaces it with a new MenuCreater.
     */
    private MenuCreater menuCreater;

    // 割接单详情信息VO
    private CutoffBillDetailInfoVO cutoffBillDetailInfoVO;
    // 割接单步骤信息VO
    private List<CutoffStepInfoVO> cutoffStepInfoVOList;
    // 割接单附件信息VO
    private List<CutoffBillAttachListInfoVO> attachListInfoVOList;

    // 割接单VO信息
    private CutoffBillVO cutoffBillVO;
    /**
     * Receives every menu selection in searchMethod, together with the bill passed in the intent.
     */
    private CutoffBillOperateBI cutoffBillOperateBI;
    /**
     * "1" means no detail is loaded yet, and the basic-information tab then hides its table and
     * warns. The detail request sets it to "0" only when the response has status "0" and a
     * non-null detail VO. Any other status leaves it at "1".
     */
    private String flagDetail = "1";

    // 割接单附件信息下载地址
    private String address = "";
    /**
     * Sent as FIRSTREFRESH with every alarm-statistics query. It stays "Y" until the refresh
     * button is first pressed, then stays "N" for the rest of the activity's life, even when that
     * press stops at the event-ID check.
     */
    private String firstRefresh = "Y";
    /**
     * This stays true until the event tab is opened with the detail loaded. Only that switch starts
     * the statistics query without the refresh button.
     */
    private boolean isFirstQuery = true;

    /**
     * The views must be bound before the two requests start, because their showView methods write
     * into stepdetailLV, container and filesListTL. The intent must carry a "bundle" extra holding
     * a "cutoffBillVO", which is used at once for the title with no null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_cutoff_maindetail);

        color_value = getResources().getColor(R.color.view_value);
        color_title = getResources().getColor(R.color.view_title);

        // 接收该界面跳转界面的传过来的VO
        cutoffBillVO = (CutoffBillVO) getIntent().getBundleExtra("bundle").getSerializable("cutoffBillVO");

        // 设置模块标题
        setModuleTitle(getResources().getString(R.string.bill_cutoff_title) + "：" + cutoffBillVO.getCutoverCode(), false);

        menuCreater = new MenuCreater();
        cutoffBillOperateBI = new CutoffBillOperateBI(this);

        // 获取基本信息控件并找到
        billdetailLL = (LinearLayout) findViewById(R.id.cutoff$billdetail_ll_container);
        container = (TableLayout) findViewById(R.id.cutoff$billdetail_tl_container);

        // 割接事件
        cutoffEventLL = (LinearLayout) findViewById(R.id.cutoff$cutoffevent_ll_container);
        cutoffEventLV = (ListView) findViewById(R.id.bill_cutoff_eventinfo_second_list);
        // Only the basic-information container starts visible. The other three tab containers and
        // their lists start hidden, matching the selected look given to billDetailBtn below.
        cutoffEventLL.setVisibility(View.GONE);
        cutoffEventLV.setVisibility(View.GONE);

        // 步骤信息
        stepdetailLL = (LinearLayout) findViewById(R.id.cutoff$stepdetail_ll_container);
        stepdetailLV = (ListView) findViewById(R.id.cutoff_stepdetail_ListView);
        stepdetailLL.setVisibility(View.GONE);
        stepdetailLV.setVisibility(View.GONE);

        // 附件信息
        filesListLL = (LinearLayout) findViewById(R.id.cutoff$filesList_ll_container);
        filesListTL = (TableLayout) findViewById(R.id.cutoff_filesList_TL);
        filesListLL.setVisibility(View.GONE);
        filesListTL.setVisibility(View.GONE);

        // 找到详细按钮并设置监听
        billDetailBtn = (Button) findViewById(R.id.bill_cutoff_mainDetail_billInfoTab);
        billDetailBtn.setOnClickListener(this);

        // 找到割接事件按钮并设置监听
        cutoffEventBtn = (Button) findViewById(R.id.bill_cutoff_mainDetail_cutEventTab);
        cutoffEventBtn.setOnClickListener(this);

        // 找到步骤按钮并设置监听
        billStepBtn = (Button) findViewById(R.id.bill_cutoff_mainDetail_billStepTab);
        billStepBtn.setOnClickListener(this);

        // 找到附件按钮并设置监听
        billFilesBtn = (Button) findViewById(R.id.bill_cutoff_mainDetail_billFilesTab);
        billFilesBtn.setOnClickListener(this);

        // 设置详情信息按钮背景为选中状态
        billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));

        // 返回按钮
        Button backBtn = (Button) findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // 刷新按钮(重新获取割接告警信息)
        refreshBtn = (Button) findViewById(R.id.sys_refresh);
        refreshBtn.setOnClickListener(this);
        // The refresh button re-queries alarm statistics, so it is shown only while the
        // cutover-event tab is active. onClick hides it again on every other tab.
        refreshBtn.setVisibility(View.GONE);

        // 获取割接详情信息
        new CutoffBillMainDetailAsyTask(this).execute();
        // 获取割接单附件下载地址
        new CutoffBillAttachDownloadAsyTask(this).execute();
    }

    /**
     * Each tab case sets all four tab backgrounds and the visibility of all eight containers
     * explicitly, so adding a tab means updating every case. The refresh case can return early and
     * skip the query.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 基本信息
            case R.id.bill_cutoff_mainDetail_billInfoTab:
                refreshBtn.setVisibility(View.GONE);
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                cutoffEventBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billdetailLL.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                cutoffEventLL.setVisibility(View.GONE);
                cutoffEventLV.setVisibility(View.GONE);
                stepdetailLL.setVisibility(View.GONE);
                stepdetailLV.setVisibility(View.GONE);
                filesListLL.setVisibility(View.GONE);
                filesListTL.setVisibility(View.GONE);
                // The container is made visible first and then hidden again when no detail has
                // been loaded, so the warning replaces an empty form each time the tab is opened.
                if (flagDetail.equals("1")) {
                    container.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "获取工单详情为空！", false, null);
                }
                break;

            // 割接事件
            case R.id.bill_cutoff_mainDetail_cutEventTab:
                // 仅在首次切换到该标签时查询割接告警统计
                if (isFirstQuery && cutoffBillDetailInfoVO != null) {
                    // The statistics query reads getGjId and getCutOverObjTypeCode from the detail
                    // VO while it builds its request, which is why the condition above requires
                    // the VO to be loaded. The FIRSTREFRESH value sent is whatever firstRefresh
                    // holds at that moment.
                    new QueryCutoverAlarmTotalAsyTask(this).execute();
                    // This is cleared once the query above has run. Later visits to this tab
                    // keep the list already loaded, and only the refresh button queries again.
                    isFirstQuery = false;
                }
                // Only this tab shows the refresh button, so a refresh always runs while the alarm
                // list is on screen.
                refreshBtn.setVisibility(View.VISIBLE);
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cutoffEventBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billdetailLL.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                cutoffEventLL.setVisibility(View.VISIBLE);
                cutoffEventLV.setVisibility(View.VISIBLE);
                stepdetailLL.setVisibility(View.GONE);
                stepdetailLV.setVisibility(View.GONE);
                filesListLL.setVisibility(View.GONE);
                filesListTL.setVisibility(View.GONE);
                break;

            // 步骤信息
            case R.id.bill_cutoff_mainDetail_billStepTab:
                refreshBtn.setVisibility(View.GONE);
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cutoffEventBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billdetailLL.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                cutoffEventLL.setVisibility(View.GONE);
                cutoffEventLV.setVisibility(View.GONE);
                stepdetailLL.setVisibility(View.VISIBLE);
                stepdetailLV.setVisibility(View.VISIBLE);
                filesListLL.setVisibility(View.GONE);
                filesListTL.setVisibility(View.GONE);
                // A null or empty step list hides the list view and warns on every visit to this
                // tab. The stepdetailLL container stays visible.
                if ((cutoffStepInfoVOList == null) || (cutoffStepInfoVOList != null && cutoffStepInfoVOList.isEmpty())) {
                    stepdetailLV.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "获取步骤信息为空！", false, null);
                }
                break;
            // 附件信息
            case R.id.bill_cutoff_mainDetail_billFilesTab:
                refreshBtn.setVisibility(View.GONE);
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                cutoffEventBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billdetailLL.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                cutoffEventLL.setVisibility(View.GONE);
                cutoffEventLV.setVisibility(View.GONE);
                stepdetailLL.setVisibility(View.GONE);
                stepdetailLV.setVisibility(View.GONE);
                filesListLL.setVisibility(View.VISIBLE);
                filesListTL.setVisibility(View.VISIBLE);
                // This is the only warning for an empty attachment list, because the detail
                // request skips showAttachList without a dialog when no attachments come back.
                if ((attachListInfoVOList == null) || (attachListInfoVOList != null && attachListInfoVOList.isEmpty())) {
                    filesListTL.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "附件列表为空！", false, null);
                }
                break;

            // 返回
            case R.id.sys$btn_return:
                finish();
                break;

            // 刷新（重新获取割接告警信息）
            case R.id.sys_refresh:
                // Set before the event-ID check, so even a rejected press makes every later
                // statistics query send "N".
                firstRefresh = "N";
                // The event ID must be present and numeric before a refresh is allowed. For
                // example, an empty ID or "abc" shows the toast and returns, while "123" starts
                // the statistics query.
                if (cutoffBillDetailInfoVO == null || TextUtils.isEmpty(cutoffBillDetailInfoVO.getGjId())
                        || !CommonUtils.isNumeric(cutoffBillDetailInfoVO.getGjId())) {
                    Toast.makeText(this, "请先生成割接事件ID！", Toast.LENGTH_SHORT).show();
                    return;
                }
                new QueryCutoverAlarmTotalAsyTask(this).execute();
                break;

            default:
                break;
        }
    }

    /**
     * 异步获取割接基本信息
     */
    private class CutoffBillMainDetailAsyTask extends CommonBaseAsyTask {
        /**
         * Stores the activity in the base task's field, since that class holds it rather than this
         * one.
         */
        public CutoffBillMainDetailAsyTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * Only status "0" is handled. Any other status shows no dialog here and leaves flagDetail
         * at "1", so the basic-information tab later reports an empty detail.
         */
        @Override
        public void showView(BaseWsResponse resultResponse) {
            String status = (String) resultResponse.getHashMap().get("status");
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(status)) {
                // The three entries are read by the keys that CutoffBillGetDetailInfoParser fills.
                // Either list may come back null, and both the tab handlers and the checks below
                // allow for that.
                cutoffBillDetailInfoVO = (CutoffBillDetailInfoVO) resultResponse.getHashMap().get("cutoffBillDetailInfoVO");
                cutoffStepInfoVOList = (List<CutoffStepInfoVO>) resultResponse.getHashMap().get("cutoffStepInfoVOList");
                attachListInfoVOList = (List<CutoffBillAttachListInfoVO>) resultResponse.getHashMap().get(
                        "attachListInfoVOList");

                // 绑定点击事件
                TextView gjIdTV = (TextView) findViewById(R.id.bill_cutoff_gjId_value);
                // The detail VO is required for everything that follows. Without it the steps and
                // attachments that came back are stored in the fields but never shown.
                if (cutoffBillDetailInfoVO != null) {
                    flagDetail = "0";
                    // 使用传入的割接单VO设置以下基本信息值
                    cutoffBillDetailInfoVO.setCutoverCode(cutoffBillVO.getCutoverCode());
                    cutoffBillDetailInfoVO.setProjectName(cutoffBillVO.getProjectName());
                    cutoffBillDetailInfoVO.setBillStatusName(cutoffBillVO.getBillStatusName());
                    cutoffBillDetailInfoVO.setSpecialTypeName(cutoffBillVO.getSpecialTypeName());
                    cutoffBillDetailInfoVO.setCutoverTypeName(cutoffBillVO.getCutoverTypeName());
                    cutoffBillDetailInfoVO.setCutoverSubTypeName(cutoffBillVO.getCutoverSubTypeName());
                    cutoffBillDetailInfoVO.setUrgentDegreeName(cutoffBillVO.getUrgentDegreeName());
                    cutoffBillDetailInfoVO.setCreateTime(cutoffBillVO.getCreateTime());
                    cutoffBillDetailInfoVO.setCreatePersonName(cutoffBillVO.getCreatePersonName());
                    cutoffBillDetailInfoVO.setCutoverBeginTime(cutoffBillVO.getCutoverBeginTime());
                    cutoffBillDetailInfoVO.setCutoverEndTime(cutoffBillVO.getCutoverEndTime());
                    // The click handler is attached only when the event ID is non-empty. It tests
                    // the ID for a number when clicked, reading the field at that time, so an ID
                    // that is not numeric gives a toast instead of a query.
                    if (!TextUtils.isEmpty(cutoffBillDetailInfoVO.getGjId())) {
                        gjIdTV.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (CommonUtils.isNumeric(cutoffBillDetailInfoVO.getGjId())) {
                                    // An empty cable code is sent as CIRCUITNO, and the event ID
                                    // reaches the service as params[0].
                                    new QueryCutoverEventAlarm(CutoffBillMainDetailActivity.this, "")
                                            .execute(cutoffBillDetailInfoVO.getGjId());
                                } else {
                                    Toast.makeText(CutoffBillMainDetailActivity.this, "请先生成割接事件ID！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    // 回填各字段的值
                    FormsUtils.BackfillForms(cutoffBillDetailInfoVO, container);

                    // An empty step list gives this warning once on load. The step tab gives its
                    // own warning again on each visit.
                    if (cutoffStepInfoVOList != null && cutoffStepInfoVOList.size() > 0) { // 根据数据生成步骤界面
                        stepdetailLV.setAdapter(new StepDetailAdapter(cutoffStepInfoVOList));
                    } else {
                        DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "步骤信息为空", false, null);
                    }
                    // The table is built only for a non-empty list, and no dialog appears here
                    // otherwise. The attachment tab warns instead when it is opened.
                    if (attachListInfoVOList != null && attachListInfoVOList.size() > 0) { // 根据数据生成附件
                        showAttachList(attachListInfoVOList);
                    }
                } else {
                    // A successful status with no detail VO falls back to the server message, or
                    // to a fixed text when that message is empty.
                    flagDetail = "1";
                    if (TextUtils.isEmpty(message)) {
                        message = "获取工单详情失败";
                    }
                    DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", message, false, null);
                }
            }
        }

        /**
         * CUTOVERID is added only when the intent's bill is non-null. Otherwise the request goes
         * out without it.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (cutoffBillVO != null) {
                templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            }
            // The parser decides which keys the response map holds, and showView reads those keys
            // back by name.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new CutoffBillGetDetailInfoParser())
                    .invoke("cutoffBill_getDetailsInfo");
            return response;
        }
    }

    /**
     * 步骤信息适配器
     */
    private class StepDetailAdapter extends BaseAdapter {
        /**
         * Set once from the constructor. The only caller passes a non-empty list, and getCount
         * relies on it being non-null.
         */
        List<CutoffStepInfoVO> list = null;

        private StepDetailAdapter(List<CutoffStepInfoVO> list) {
            this.list = list;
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

            // A recycled row already carries its holder in its tag, so only newly inflated rows
            // look up their five text views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bill_cutoff_stepitem, null);
                holder.operateName = (TextView) convertView.findViewById(R.id.cutoff_tv_operateName);
                holder.operateTime = (TextView) convertView.findViewById(R.id.cutoff_tv_operateTime);
                holder.operator = (TextView) convertView.findViewById(R.id.cutoff_tv_operator);
                holder.operatorGroup = (TextView) convertView.findViewById(R.id.cutoff_tv_operatorGroup);
                holder.operateDesc = (TextView) convertView.findViewById(R.id.cutoff_tv_operateDesc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Returns the bare row when there is no holder or no data, so a list row is never
            // filled from missing data.
            if (holder == null || list == null || (list != null && list.size() <= 0)) {
                return convertView;
            }

            final CutoffStepInfoVO stepInfo = list.get(position);
            // A null step entry leaves the row as inflated, or as it was when recycled, without
            // throwing.
            if (stepInfo == null) {
                return convertView;
            }
            holder.operateName.setText(stepInfo.getOperateName());
            holder.operateTime.setText(stepInfo.getOperateTime());
            holder.operator.setText(stepInfo.getOperator());
            holder.operatorGroup.setText(stepInfo.getOperatorGroup());
            holder.operateDesc.setText(stepInfo.getOperateDesc());
            return convertView;

        }

        /**
         * Shared by all getView calls and overwritten on each one, so it holds only the holder of
         * the row being built at that moment.
         */
        private ViewHolder holder;
    }

    /**
     * Holds the five step text views of one row, attached to that row as its tag.
     */
    public final class ViewHolder {
        public TextView operateName;
        public TextView operateTime;
        public TextView operator;
        public TextView operatorGroup;
        public TextView operateDesc;
    }

    /**
     * Starts the Camera activity with the bill code, the action, the description and the phone
     * number as extras. It is called only from searchMethod with "TAKE_PHOTO" and "上传".
     */
    public void camera(CutoffBillVO cutoffBillVO, String actionType, String dealInfo, String phoneNum) {
        Intent cameraIntent = new Intent(this, Camera.class); // 新建Intent对象。指定intent要启动的类；
        cameraIntent.putExtra("MainSn", cutoffBillVO.getCutoverCode()); // 工单编码
        cameraIntent.putExtra("actionType", actionType); // 操作类型
        cameraIntent.putExtra("dealInfo", dealInfo); // 操作明细
        cameraIntent.putExtra("UploadPhone", phoneNum); // 当前手机号码
        // The bill type is always sent empty from here.
        cameraIntent.putExtra("billType", ""); // 工单类型

        startActivity(cameraIntent); // 启动新的Activity;

    }

    /**
     * 工单菜单过滤
     *
     * @return 工单菜单
     */
    private List<String> removeMenu() {
        // Builds the list of menu codes passed to MenuCreater.onCreate from the bill's task
        // status. A missing bill keeps status "" and falls to the final else branch. For example,
        // "s_begin" gives only the inform-confirm and dial-confirm codes, while "s_receive" gives
        // three codes.
        String status = "";
        List<String> menuList = new ArrayList<String>();
        if (cutoffBillVO != null) {
            status = cutoffBillVO.getTaskStatus();
        }
        // Most statuses compare exactly and are case-sensitive. Only "s_cooperate_revert" and
        // "s_modify" below use equalsIgnoreCase.
        if ("s_audit_local".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_cooperate_revert".equalsIgnoreCase(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_receive".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_revert".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_begin".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_end".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_test".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_confirm".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_inform_confirm".equals(status)) {
            // The HANDLE code appears only for "s_inform_confirm", "s_dial_test", "s_modify" and
            // any status matched by no branch.
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_HANDLE");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_dial_test".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_HANDLE");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
        } else if ("s_appraise".equals(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else if ("s_modify".equalsIgnoreCase(status)) {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_HANDLE");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        } else {
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_HANDLE");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM");
            menuList.add("IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM");
        }
        return menuList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 keeps a held key from acting more than once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) { // 按返回键；
            /*
             * _pWin_menu不为空表示菜单已打开
             */
            if (menuCreater._pWin_menu == null) {
                finish();
            } else {
                menuCreater.closeMenu();
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && event.getRepeatCount() == 0) { // 按菜单键；
            // The status-based code list is computed before the MenuCreater for
            // "IDM_PDA_ANDROID_CUTOFFBILL" is built, then passed to onCreate.
            List<String> list = removeMenu();
            menuCreater = new MenuCreater(this, "IDM_PDA_ANDROID_CUTOFFBILL");
            menuCreater.onCreate(list);
            return true;
        }
        // Other keys are not consumed here, and super.onKeyDown is not called for them.
        return false;
    }

    /**
     * Handles a selected menu code. It looks up the MenuVO and uses it with no null check, so the
     * code must exist in MenuBO.
     */
    public void searchMethod(String menuCode) {

        String dealInfo = "";
        String actionType = "";

        MenuVO menuVO = new MenuBO().findByCode(menuCode);
        // Only the camera code opens the camera before the shared handling below.
        if ("IDM_PDA_ANDROID_MANAGEBILL_CAMERA".equals(menuVO.menuCode)) {
            actionType = "TAKE_PHOTO";
            dealInfo = "上传";
            String phoneNum = Session.currUserVO.mobilePhone;
            // A null or empty mobile number on the session user falls back to the SIM subscriber
            // ID from TelephonyManager.
            if (phoneNum == null || "".equals(phoneNum)) {
                // 没有手机号码时使用SIM卡的用户标识
                TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                phoneNum = phoneManager.getSubscriberId();
            }
            // 调用方法
            camera(cutoffBillVO, actionType, dealInfo, phoneNum);
        }
        // Runs for every menu code, including the camera code after the camera has been started.
        cutoffBillOperateBI.dealBill(menuVO, cutoffBillVO);
    }

    /**
     * 显示附件列表
     *
     * @param attachListInfoVOList
     */
    public void showAttachList(List<CutoffBillAttachListInfoVO> attachListInfoVOList) {
        // 清空列表
        int index = filesListTL.getChildCount();
        // Walks the children from the end so that removing one does not shift the indexes still to
        // be visited. This lets repeated calls rebuild the table instead of adding rows to it.
        for (int i = index; i >= 0; i--) {
            filesListTL.removeView(filesListTL.getChildAt(i));
        }
        // 附件表头
        String[] attachInfoTitle = { "附件名称", "描述" };
        TableRow attachTitleTR = null;
        attachTitleTR = new TableRow(this);
        // The header row has one centred, title-coloured cell for each entry of attachInfoTitle,
        // so the two columns are name and description.
        for (int i = 0; i < attachInfoTitle.length; i++) {
            final TextView attachTitle = new TextView(this);
            attachTitle.setTextColor(color_title);
            attachTitle.setText(attachInfoTitle[i]);
            attachTitle.setGravity(Gravity.CENTER);
            attachTitle.setBackgroundResource(R.drawable.shappe);
            attachTitleTR.addView(attachTitle);
        }
        filesListTL.addView(attachTitleTR, new TableLayout.LayoutParams(FP, WC));

        // 附件内容
        for (int i = 0; i < attachListInfoVOList.size(); i++) {
            TableRow attachTR = null;
            attachTR = new TableRow(this);
            TextView attach_fileName = new TextView(this);
            attach_fileName.setTextColor(getResources().getColor(R.color.view_tip_value));
            attach_fileName.setText(attachListInfoVOList.get(i).getFileName());
            attach_fileName.setBackgroundResource(R.drawable.shappe);
            attach_fileName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 显示下划线
            attach_fileName.setGravity(Gravity.CENTER);
            // setMaxEms(6) caps the name cell at about six ems wide, so longer names wrap onto
            // more lines.
            attach_fileName.setMaxEms(6); // 设置文本框宽度（多余的会自动换行）
            // The attachment ID is kept on the view and read back as v.getTag() when clicked, so
            // the listener needs no reference to the list.
            attach_fileName.setTag(attachListInfoVOList.get(i).getAttachmentId());
            attach_fileName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // address is read when clicked, not when the row is built. The
                    // download-address request may therefore finish before or after the table is
                    // built.
                    if (!TextUtils.isEmpty(address)) {
                        try {
                            Intent intent = new Intent();
                            // The encoded ID is added straight after the stored address, so the
                            // address must already end where a query parameter can follow. For
                            // example, an ID "a b" is sent as "attachId=a+b", and a null tag
                            // becomes "null".
                            intent.setData(Uri.parse(address + "attachId=" + URLEncoder.encode(v.getTag() + "", "utf-8")));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "割接管理附件列表下载地址为空！请查看字典“IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL”！",
                                false, null);
                    }
                }
            });
            // Both cells use WC width and FP height, so the two cells in a row share the same
            // height.
            attachTR.addView(attach_fileName, new TableRow.LayoutParams(WC, FP));

            TextView attach_desc = new TextView(this);
            attach_desc.setTextColor(color_value);
            // The date stays empty unless the upload date is non-empty and contains a ':'.
            String date = "";
            if (!TextUtils.isEmpty(attachListInfoVOList.get(i).getUploadDate())) {
                // Cuts at the last ':' and then turns '-' into '.', so a date in the form
                // "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd HH:mm" and the seconds are dropped.
                if (attachListInfoVOList.get(i).getUploadDate().contains(":")) {
                    date = attachListInfoVOList.get(i).getUploadDate()
                            .substring(0, attachListInfoVOList.get(i).getUploadDate().lastIndexOf(":"));
                }
                if (!TextUtils.isEmpty(date)) {
                    date = date.replace("-", ".");
                }
            }
            // String concatenation prints a null uploader name or file size as "null".
            String desc = attachListInfoVOList.get(i).getUploadPoerName() + "上传于" + date
                    + "，附件大小:" + attachListInfoVOList.get(i).getFileSize();
            attach_desc.setText(desc);
            attach_desc.setGravity(Gravity.CENTER_VERTICAL);
            attach_desc.setBackgroundResource(R.drawable.shappe);
            attachTR.addView(attach_desc, new TableRow.LayoutParams(WC, FP));

            filesListTL.addView(attachTR, new TableLayout.LayoutParams(FP, WC));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the detail screen only when an activity started with request code 150402 returns
        // RESULT_OK. Any other result is ignored.
        if (resultCode == RESULT_OK && 150402 == requestCode) { // 返回成功结果后关闭界面
            finish();
        }
    }

    /**
     * ListView适配器
     *
     */
    private class ListAdapter extends BaseAdapter {
        /**
         * Statistics rows built from the alarm query. A new adapter replaces this one on each
         * successful refresh.
         */
        private List<CutoffAlarmTotalInfoVO> list;
        private Holder holder;

        public ListAdapter(List<CutoffAlarmTotalInfoVO> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewgroup) {
            // Each call inflates a fresh row and a new Holder, and convertView is not reused. The
            // listeners capture position i and read list.get(i) only when clicked.
            holder = new Holder();
            View view = LayoutInflater.from(CutoffBillMainDetailActivity.this).inflate(R.layout.bill_cutoff_eventinfo_listview, null);
            holder.modelName = (TextView) view.findViewById(R.id.bill_cutoff_eventinfo_model);
            holder.modelName.setText("光缆名称：" + list.get(i).getCableCode());

            holder.recoverCount = (TextView) view.findViewById(R.id.bill_cutoff_eventinfo_model_recover);
            // Wraps the unrecovered count in brackets, and the span covers only the text between
            // them. For example, "(3)" gives start 1 and end 2, so only "3" is red.
            String value = "(" + list.get(i).getUnRecoverCount() + ")";
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, value.indexOf("(") + 1, value.indexOf(")"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.recoverCount.setText(builder);
            holder.recoverCount.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Three cases when clicked: a count that is not numeric (including one left
                    // unset by a short alarm string) asks for a refresh, "0" reports nothing to
                    // show, and any other number queries the alarms for this cable.
                    if (!CommonUtils.isNumeric(list.get(i).getUnRecoverCount())) {
                        DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "请刷新当前界面获取未恢复告警统计数值！", false, null);
                    } else if ("0".equals(list.get(i).getUnRecoverCount())) {
                        DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "当前割接未恢复数量为0！", false, null);
                    } else {
                        // The cable code narrows the alarm query, and the event ID comes from the
                        // detail VO loaded earlier.
                        new QueryCutoverEventAlarm(CutoffBillMainDetailActivity.this, list.get(i).getCableCode())
                                .execute(cutoffBillDetailInfoVO.getGjId());
                    }
                }
            });

            holder.allCount = (TextView) view.findViewById(R.id.bill_cutoff_eventinfo_model_all);
            // Shows the total after a slash. For example, a line count of 10 shows "/(10)", and
            // this text is not coloured.
            holder.allCount.setText("/(" + list.get(i).getLineCount() + ")");
            holder.allCount.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The total and the enter button start the same event-object query for this
                    // row's cable code.
                    new CutoffBillQueryEventInfoAsyTask(CutoffBillMainDetailActivity.this, list.get(i)
                            .getCableCode()).execute();
                }
            });

            holder.preVpnEnter = (Button) view.findViewById(R.id.bill_cutoff_eventinfo_enter);
            holder.preVpnEnter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CutoffBillQueryEventInfoAsyTask(CutoffBillMainDetailActivity.this, list.get(i)
                            .getCableCode()).execute();
                }
            });
            return view;
        }

    }

    /**
     * Holds the four views of one statistics row. A new Holder is filled for each row that getView
     * builds.
     */
    public final class Holder {
        public TextView modelName; // 光缆名称编号
        public TextView recoverCount;// 未恢复数量
        public TextView allCount;// 总数量
        public Button preVpnEnter;// 查看割接对象信息
    }

    /**
     * 查询割接告警统计信息
     */
    private class QueryCutoverAlarmTotalAsyTask extends CommonBaseAsyTask {
        public QueryCutoverAlarmTotalAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Runs the base class's showView first, unlike the other tasks in this file.
            super.showView(resultResponse);
            String status = (String) resultResponse.getHashMap().get("status");
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(status)) {
                List<CutoffAlarmInfoVO> cutoffAlarmInfoVOList = (List<CutoffAlarmInfoVO>) resultResponse.getHashMap()
                        .get("cutoffAlarmInfoVOList");
                // An empty result warns and returns, and the adapter already on cutoffEventLV
                // stays in place.
                if (cutoffAlarmInfoVOList != null && cutoffAlarmInfoVOList.size() > 0) {
                    List<CutoffAlarmTotalInfoVO> list = new ArrayList<CutoffAlarmTotalInfoVO>();

                    // 告警信息格式：光缆编码;未恢复数量;总数量
                    for (int i = 0; i < cutoffAlarmInfoVOList.size(); i++) {
                        String info = cutoffAlarmInfoVOList.get(i).getAlarmInfo();
                        // Entries with no ';' are skipped, so the list shown can be shorter than
                        // the response.
                        if (!TextUtils.isEmpty(info) && info.contains(";")) {
                            CutoffAlarmTotalInfoVO alarmTotalVO = new CutoffAlarmTotalInfoVO();
                            // split drops trailing empty parts, and parts past the third are
                            // ignored. For example, "C1;3;10" sets all three fields, while "C1;3"
                            // or "C1;3;" leaves the line count unset.
                            String infos[] = info.split(";");
                            for (int j = 0; j < infos.length; j++) {
                                if (j == 0) {
                                    alarmTotalVO.setCableCode(infos[0]);
                                }
                                if (j == 1) {
                                    alarmTotalVO.setUnRecoverCount(infos[1]);
                                }
                                if (j == 2) {
                                    alarmTotalVO.setLineCount(infos[2]);
                                }
                            }
                            list.add(alarmTotalVO);
                        }
                    }
                    // 显示列表
                    cutoffEventLV.setAdapter(new ListAdapter(list));
                } else {
                    DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "查询告警统计信息为空！", false, null);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "查询告警统计失败！";
                }
                DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (cutoffBillVO != null) {
                templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            }
            // Reads the detail VO with no null check. Both callers check it before starting this
            // task.
            templateData.putString("GJID", cutoffBillDetailInfoVO.getGjId());
            templateData.putString("CUTOVEROBJTYPE", cutoffBillDetailInfoVO.getCutOverObjTypeCode());
            templateData.putString("FIRSTREFRESH", firstRefresh);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetQueryCutoverAlarmTotalInfoParser()).invoke("cutoffBill_queryCutoverAlarmTotal");
            return response;
        }

    }

    /**
     * 割接查看告警事件
     */
    private class QueryCutoverEventAlarm extends CommonBaseAsyTask {
        /**
         * The cable code becomes CIRCUITNO in the request. The caller must pass the event ID to
         * execute as the first parameter.
         */
        public QueryCutoverEventAlarm(Activity activity, String cableCode) {
            this.activity = activity;
            this.cableCode = cableCode;
        }

        private String cableCode = "";

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String status = (String) resultResponse.getHashMap().get("status");
            String message = (String) resultResponse.getHashMap().get("message");
            if ("0".equals(status)) {
                // The alarm list, alarmField and the object type code are passed on to
                // CutoffBillShowAlarmInfoActivity. A missing alarmField is treated like an empty
                // list.
                String alarmField = (String) resultResponse.getHashMap().get("alarmField");
                List<CutoffAlarmInfoVO> cutoffAlarmInfoVOList = (List<CutoffAlarmInfoVO>) resultResponse.getHashMap()
                        .get("cutoffAlarmInfoVOList");
                if (cutoffAlarmInfoVOList != null && cutoffAlarmInfoVOList.size() > 0 && !TextUtils.isEmpty(alarmField)) {
                    Intent intent = new Intent(CutoffBillMainDetailActivity.this, CutoffBillShowAlarmInfoActivity.class);
                    Bundle b = new Bundle();
                    // The cast needs the list from the parser to be a Serializable implementation,
                    // so it can travel in the bundle.
                    b.putSerializable("cutoffAlarmInfoVOList", (Serializable) cutoffAlarmInfoVOList);
                    intent.putExtra("bundle", b);
                    intent.putExtra("alarmField", alarmField);
                    intent.putExtra("cutOverObjTypeCode", cutoffBillDetailInfoVO.getCutOverObjTypeCode());
                    startActivity(intent);
                } else {
                    DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "查询告警信息为空!", false, null);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(message)) {
                    message = "查询告警信息失败!";
                }
                DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", message, false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (cutoffBillVO != null) {
                templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            }
            // params[0] is the event ID given to execute by both callers. An empty cable code
            // sends CIRCUITNO empty.
            templateData.putString("GJID", params[0]);
            templateData.putString("CUTOVEROBJTYPE", cutoffBillDetailInfoVO.getCutOverObjTypeCode());
            templateData.putString("CIRCUITNO", cableCode);
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetQueryCutoverEventAlarmInfoParser()).invoke("cutoffBill_queryAlarm");
            return response;
        }
    }

    /**
     * 割接事件信息
     */

    private class CutoffBillQueryEventInfoAsyTask extends CommonBaseAsyTask {
        /**
         * The cable code is sent as CABLENAME and also forwarded to the second-level event screen.
         */
        public CutoffBillQueryEventInfoAsyTask(Activity activity, String cableCode) {
            this.activity = activity;
            this.cableCode = cableCode;
        }

        private String cableCode;

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String status = (String) resultResponse.getHashMap().get("status");
            if ("0".equals(status)) {
                String cutoverObjField = (String) resultResponse.getHashMap().get("cutoverObjField");
                List<CutoffBillEventInfoVO> cutoffBillEventInfoVOList = (List<CutoffBillEventInfoVO>) resultResponse.getHashMap()
                        .get("cutoffBillEventInfoVOList");
                // Both a non-empty event list and a non-empty cutoverObjField are needed before
                // the next screen opens. Otherwise the user gets the empty-object warning.
                if (cutoffBillEventInfoVOList != null && cutoffBillEventInfoVOList.size() > 0
                        && !TextUtils.isEmpty(cutoverObjField)) {
                    Intent intent = new Intent(CutoffBillMainDetailActivity.this, CutoffBillSecondEventInfoActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("cutoffBillEventInfoVOList", (Serializable) cutoffBillEventInfoVOList);
                    intent.putExtra("bundle", b);
                    intent.putExtra("cutoverObjField", cutoverObjField);
                    intent.putExtra("cutOverObjTypeCode", cutoffBillDetailInfoVO.getCutOverObjTypeCode());
                    // Forwards the cutover ID, event ID and cable code so the next screen can
                    // issue its own requests for the same bill and cable. cutoffBillVO is used
                    // here with no null check.
                    intent.putExtra("cutoverId", cutoffBillVO.getCutoverId());
                    intent.putExtra("gjId", cutoffBillDetailInfoVO.getGjId());
                    intent.putExtra("cableCode", cableCode);
                    startActivity(intent);
                } else {
                    DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "割接对象信息为空！", false, null);
                }
            } else {
                String message = (String) resultResponse.getHashMap().get("message");
                if (TextUtils.isEmpty(message)) {
                    message = "查询割接对象信息失败！";
                }
                DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", message, false, null);

            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            if (cutoffBillVO != null) {
                templateData.putString("CUTOVERID", cutoffBillVO.getCutoverId());
            }
            // The object type code comes from the detail VO with no null check. Every entry point
            // to this task is a statistics row, and those rows exist only after a detail-based
            // query.
            templateData.putString("CUTOVEROBJTYPE", cutoffBillDetailInfoVO.getCutOverObjTypeCode());
            templateData.putString("CABLENAME", cableCode);
            BaseWsResponse response = new WsCaller<>(templateData,
                    Session.currUserVO.userId, new CutoffBillQueryEventInfoParser()).invoke("cutoffBill_getEventInfo");
            return response;
        }

    }

    /**
     * 获取割接管理附件列表下载地址
     */
    private class CutoffBillAttachDownloadAsyTask extends CommonBaseAsyTask {
        /**
         * Started from onCreate at the same time as the detail request, and its result only sets
         * address.
         */
        public CutoffBillAttachDownloadAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            String status = (String) resultResponse.getHashMap().get("status");
            if ("0".equals(status)) {
                List<ItemInfoVO> itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                if (itemInfoList != null) {
                    // Each item overwrites address, so the code of the last item in the list is
                    // the one kept.
                    for (int i = 0; i < itemInfoList.size(); i++) {
                        address = itemInfoList.get(i).getItemCode();
                    }
                } else {
                    // A null list leaves address as "", and clicking an attachment then shows the
                    // missing-address warning.
                    return;
                }
            } else {
                DialogUtil.displayWarning(CutoffBillMainDetailActivity.this, "系统提示", "割接管理附件列表下载地址查询失败！" + "请查看字典“IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL”！", false,
                        null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // Looks up the download address in the dictionary by this code. The result comes back
            // under "itemInfoList" through GetItemInfoParser.
            templateData.putString("DictionaryCode", "IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

    }
}
