/*
 * Shows one management work order in three switchable tabs (details, processing steps,
 * attachments) and builds the drawer menu of actions allowed for that order. The order summary
 * arrives serialized in the launching intent. onCreate starts three independent background
 * web-service calls: one fills the detail form, the step list adapter and the attachment table;
 * one stores the attachment download base in address; one stores applyTaskInfoVOList. Because the
 * calls finish in no fixed order, tab clicks and the menu key read whatever these fields hold at
 * that moment, and warn when data is still missing. A chosen menu code goes to searchMethod, which
 * hands most of the work to ManageBillBI.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.dradatro.bill.cutoff.vo.CutoffBillAttachListInfoVO;
import com.dradatro.bill.manage.service.ManageBillBI;
import com.dradatro.bill.manage.service.ManageBillGetApplyTaskInfoParser;
import com.dradatro.bill.manage.service.ManageGetBillDetailParser;
import com.dradatro.bill.manage.vo.ManageBillApplyTaskInfoVO;
import com.dradatro.bill.manage.vo.ManageBillDetailInfoVO;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.bill.manage.vo.ManageStepInfoVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.CustomDialog;
import com.dradatro.utils.Camera;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.InterfaceRecord;
import com.dradatro.utils.StringUtil4Bill;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so the back button and the three tab buttons all share the
 * single onClick switch below.
 */
public class ManageBillMainDetailActivity extends BaseActivity implements View.OnClickListener{

    private Button backBtn;

    /**
     * Height used for every row and for the cells added to the attachment table in showAttachList.
     */
    public final static int WC = ViewGroup.LayoutParams.WRAP_CONTENT;                		// 宽度属性：自适应

    /**
     * Width used for every row added to the attachment table, so each row spans the table.
     */
    public final static int FP = ViewGroup.LayoutParams.FILL_PARENT;                 		// 宽度属性：填充父对象

    /**
     * Replaced by a new instance on every menu key press. onKeyDown reads its _pWin_menu to decide
     * whether back closes the drawer or leaves the screen.
     */
    private MenuCreater menuCreater;

    /**
     * Business helper bound to this activity. searchMethod routes chosen menu actions through its
     * dealBill and reqExtendAudit.
     */
    private ManageBillBI manageBillBI = null;

    /**
     * Order summary from the launching screen. Its bill id, serial number, ext flag, task type and
     * statuses drive every request and the menu filtering.
     */
    private ManageBillVO manageBillVO;

    /**
     * Assigned only by the detail task when the service reports status "0". It stays null
     * otherwise.
     */
    private ManageBillDetailInfoVO manageBillDetailInfoVO;

    private List<ManageStepInfoVO> manageStepInfoVOList;                      // 步骤信息VO列表

    /**
     * Filled by ManageBillGetApplyTaskAsyTask and null until that call succeeds. removeMenu and
     * the extension-audit action read it as it stands at that moment.
     */
    private List<ManageBillApplyTaskInfoVO> applyTaskInfoVOList;           // 申请任务信息VO列表

    private List<CutoffBillAttachListInfoVO> attachListInfoVOList;            // 附件列表VO列表

    private Button billDetailBtn;

    private Button billStepBtn;

    private Button billFilesBtn;

    private LinearLayout billdetailLL;

    private LinearLayout stepdetailLL;

    private LinearLayout filesListLL;

    private ListView stepdetailLV;

    private TableLayout filesListTL;

    private int color_value;			// 值字体颜色

    private int color_title;			// 标题字体颜色

    /**
     * "1" means no usable detail is loaded: the initial value and the value after a failed detail
     * call. The detail task sets it to "0" only when a non-null detail VO arrives.
     */
    private String flagDetail = "1";

    /**
     * Collects every photo path reported to onPhotoed, in arrival order.
     */
    private List<String> absolutePathList = new ArrayList<String>();

    /**
     * Holds only the most recent photo's file name; each onPhotoed call overwrites it.
     */
    private String fileName;

    /**
     * Attachment download base read from a dictionary entry. It stays empty until
     * CutoffBillAttachDownloadAsyTask succeeds, and while empty, attachment clicks show a warning
     * instead of opening.
     */
    private String address="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_manage_maindetail);

        // Read once here because showAttachList applies these colors to every header and
        // description cell it creates.
        color_value = this.getResources().getColor(R.color.view_value);
        color_title = this.getResources().getColor(R.color.view_title);

        // If the intent lacks the "billBundle" extra, getBundleExtra returns null and this line
        // throws. Launching screens must therefore supply that bundle with a serializable
        // "billVO".
        manageBillVO = (ManageBillVO)getIntent().getBundleExtra("billBundle").getSerializable("billVO");

        TextView titleTv = (TextView)this.findViewById(R.id.sys$tv_title);
        // Title reads specialty name, a full-width colon, then the bill serial number.
        titleTv.setText(manageBillVO.getSpecialtyName()+"："+manageBillVO.getBillSn());

        menuCreater = new MenuCreater();
        manageBillBI = new ManageBillBI(this);

        billdetailLL = (LinearLayout)this.findViewById(R.id.manage$billdetail_ll_container);
        stepdetailLL = (LinearLayout)this.findViewById(R.id.manage$stepdetail_ll_container);
        // Only the detail container starts visible. The step and file containers stay hidden until
        // their tabs are clicked.
        stepdetailLL.setVisibility(View.GONE);
        stepdetailLV = (ListView)this.findViewById(R.id.manage_stepdetail_ListView);
        stepdetailLV.setVisibility(View.GONE);
        filesListLL = (LinearLayout)this.findViewById(R.id.manage$filesList_ll_container);
        filesListLL.setVisibility(View.GONE);
        filesListTL = (TableLayout)this.findViewById(R.id.manage_filesList_TL);

        billDetailBtn = (Button)this.findViewById(R.id.bill_manage_mainDetail_billInfoTab);
        billDetailBtn.setOnClickListener(this);
        billStepBtn = (Button)this.findViewById(R.id.bill_manage_mainDetail_billStepTab);
        billStepBtn.setOnClickListener(this);
        billFilesBtn = (Button)this.findViewById(R.id.bill_manage_mainDetail_billFilesTab);
        billFilesBtn.setOnClickListener(this);

        // Marks the detail tab as selected, matching the container that is initially visible.
        billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));

        backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        // The three requests run concurrently with no ordering between them. Each writes its own
        // fields when it completes, and the tab handlers cope with any of them not having
        // finished.
        new ManageBillMainDetailAsyTask(this).execute();
        new ManageBillGetApplyTaskAsyTask().execute();
        new CutoffBillAttachDownloadAsyTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Each tab case repaints all three tab backgrounds and toggles all three containers so
        // exactly one is visible. It then hides that content again and warns if its data is not
        // loaded yet.
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
            case R.id.bill_manage_mainDetail_billInfoTab:
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billdetailLL.setVisibility(View.VISIBLE);
                stepdetailLL.setVisibility(View.GONE);
                filesListLL.setVisibility(View.GONE);
                // Clicking this tab before the detail task has delivered a non-null VO, or after
                // it failed, hides the detail container again and shows the warning.
                if (flagDetail.equals("1")) {
                    billdetailLL.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "获取工单详情为空！", false, null);
                }
                break;
            case R.id.bill_manage_mainDetail_billStepTab:
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billdetailLL.setVisibility(View.GONE);
                stepdetailLL.setVisibility(View.VISIBLE);
                stepdetailLV.setVisibility(View.VISIBLE);
                filesListLL.setVisibility(View.GONE);
                // A null or empty step list hides only the ListView. The step container stays
                // visible behind the warning dialog.
                if (manageStepInfoVOList == null || (manageStepInfoVOList != null && manageStepInfoVOList.isEmpty())) {
                    stepdetailLV.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "获取步骤信息为空！", false, null);
                }
                break;
            case R.id.bill_manage_mainDetail_billFilesTab:
                billDetailBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billStepBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab));
                billFilesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bill_prebox_tab_select));
                billdetailLL.setVisibility(View.GONE);
                stepdetailLL.setVisibility(View.GONE);
                filesListLL.setVisibility(View.VISIBLE);
                filesListTL.setVisibility(View.VISIBLE);
                // A null or empty attachment list hides the table but leaves its container visible
                // behind the warning.
                if (attachListInfoVOList == null || (attachListInfoVOList != null && attachListInfoVOList.isEmpty())) {
                    filesListTL.setVisibility(View.GONE);
                    DialogUtil.displayWarning(this, "系统提示", "附件列表为空！", false, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 工单详情中展示附件
     * @param attachListInfoVOList 附件VO列表
     */
    public void showAttachList(List<CutoffBillAttachListInfoVO> attachListInfoVOList){
        TextView attachDesc;
        TextView attachTitle;
        TextView attach_fileName;

        // Header labels for the two columns. Each data row below adds a clickable file-name cell
        // and then a description cell, in the same order.
        String[] attachInfoTitle = {"附件名称","描述"};

        // Walks indices from high to low, so each removal leaves the lower indices in place. A
        // rebuild therefore starts from an empty table.
        int count =this.filesListTL.getChildCount();	// 清空表格中原有的行
        for(int j=count;j>=0;j--){
            filesListTL.removeView(filesListTL.getChildAt(j));
        }

        TableRow attachTitleTR = new TableRow(this);

        for(int k=0;k<attachInfoTitle.length;k++){
            attachTitle = new TextView(this);
            attachTitle.setTextColor(this.color_title);
            attachTitle.setText(attachInfoTitle[k]);
            attachTitle.setGravity(Gravity.CENTER);
            attachTitle.setBackgroundResource(R.drawable.shappe);
            attachTitleTR.addView(attachTitle);
        }

        // The header row is added first, so it always sits above the attachment rows.
        filesListTL.addView(attachTitleTR,new TableLayout.LayoutParams(FP,WC));

        // One row per attachment, in list order. An empty list leaves just the header row.
        for(int m=0;m<attachListInfoVOList.size();m++){
            TableRow attachTR = new TableRow(this);

            attach_fileName = new TextView(this);
            attach_fileName.setTextColor(getResources().getColor(R.color.view_tip_value));
            attach_fileName.setText(attachListInfoVOList.get(m).getFileName());
            attach_fileName.setBackgroundResource(R.drawable.shappe);
            attach_fileName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);				// 字体下划线
            attach_fileName.setGravity(Gravity.CENTER);
            attach_fileName.setMaxEms(6);		// 多行显示附件名称
            // The attachment id rides on the view's tag, so the click handler can read it back
            // from the clicked view instead of capturing the loop index.
            attach_fileName.setTag(attachListInfoVOList.get(m).getAttachmentId());
            attach_fileName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The address check happens on each click rather than at build time. A
                    // download base that arrives after the table was built still works.
                    if(!TextUtils.isEmpty(address)){
                        try {
                            Intent intent = new Intent();
                            System.out.println("----"+Uri.parse(address+"attachId="+URLEncoder.encode(v.getTag()+"", "utf-8")));
                            // The URL-encoded id is appended directly after address, so the
                            // dictionary value must already end with whatever separator precedes
                            // attachId=. ACTION_VIEW lets the system choose an app for the
                            // resulting URI.
                            intent.setData(Uri.parse(address+"attachId="+URLEncoder.encode(v.getTag()+"", "utf-8")));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }else{
                        DialogUtil.displayWarning(ManageBillMainDetailActivity.this, "系统提示", "管理工单附件列表下载地址为空！请查看字典“IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL”！", false, null);
                    }
                }
            });
            attachTR.addView(attach_fileName,new TableRow.LayoutParams(WC,FP));

            attachDesc = new TextView(this);
            attachDesc.setTextColor(this.color_value);

            // An upload date shaped like "YYYY-MM-DD hh:mm:ss" is cut before its last colon and
            // its dashes turned into dots, giving "YYYY.MM.DD hh:mm". A value with no colon leaves
            // date empty, so nothing appears after "上传于".
            String date="";
            if(!TextUtils.isEmpty(attachListInfoVOList.get(m).getUploadDate())){
                if(attachListInfoVOList.get(m).getUploadDate().contains(":")){
                    date = attachListInfoVOList.get(m).getUploadDate().substring(0,attachListInfoVOList.get(m).getUploadDate().lastIndexOf(":"));
                }
                if(!TextUtils.isEmpty(date)){
                    date = date.replace("-", ".");
                }
            }

            // String concatenation turns a null uploader name or file size into the text "null" in
            // the description.
            String desc = attachListInfoVOList.get(m).getUploadPoerName()+"上传于"+date+"，附件大小:"+attachListInfoVOList.get(m).getFileSize();
            attachDesc.setText(desc);
            attachDesc.setGravity(Gravity.CENTER_VERTICAL);
            attachDesc.setBackgroundResource(R.drawable.shappe);

            attachTR.addView(attachDesc,new TableRow.LayoutParams(WC,FP));

            filesListTL.addView(attachTR,new TableLayout.LayoutParams(FP,WC));
        }
    }

    @Override
    public void onPhotoed(String absolutePath, String fileName) {
        // Keeps BaseActivity's handling of the photo, then records the path and name locally.
        super.onPhotoed(absolutePath, fileName);

        absolutePathList.add(absolutePath);
        this.fileName=fileName;
    }


    /***********************************ASYNTASK START***********************************/

    private class ManageBillMainDetailAsyTask extends CommonBaseAsyTask {

        public ManageBillMainDetailAsyTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected BaseWsResponse service(String... strings) {
            // Sends the session's net id and user id with this order's bill id.
            // ManageGetBillDetailParser turns the reply into the hash-map entries that showView
            // reads.
            TemplateData templateData = new TemplateData();
            templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
            templateData.putString("USERID", Session.currUserVO.userId);
            templateData.putString("BILLID", manageBillVO.getBillId());

            BaseWsResponse response = new WsCaller<ManageGetBillDetailParser>(templateData, Session.currUserVO.userId, new ManageGetBillDetailParser()).invoke("manage_getDetailsInfo");

            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Read before the status check so the failure branch can show the service's own
            // message.
            String message = (String)resultResponse.getHashMap().get("message");					// 接口返回的状态信息

            // Status "0" marks success. Any other value, including a missing status, takes the
            // failure branch.
            if("0".equals(resultResponse.getHashMap().get("status"))){
                manageBillDetailInfoVO = (ManageBillDetailInfoVO)resultResponse.getHashMap().get("manageBillDetailInfoVO");
                manageStepInfoVOList = (List<ManageStepInfoVO>)resultResponse.getHashMap().get("manageStepInfoVOList");
                attachListInfoVOList = (List<CutoffBillAttachListInfoVO>)resultResponse.getHashMap().get("attachListInfoVOList");

                // Only a non-null detail VO switches flagDetail to "0" and fills the screen. A
                // success reply without one leaves the form blank, and the detail tab keeps
                // warning.
                if(manageBillDetailInfoVO != null){
                    flagDetail = "0";
                    TextView title= (TextView)findViewById(R.id.manage_tv_title);
                    title.setText(manageBillDetailInfoVO.getTitle());

                    TextView createTime= (TextView)findViewById(R.id.manage_tv_createTime);
                    createTime.setText(manageBillDetailInfoVO.getCreateTime());

                    TextView leftTime= (TextView)findViewById(R.id.manage_tv_leftTime);
                    // The deadline, creator and handler lines come from the summary passed in the
                    // intent, not from the detail reply.
                    leftTime.setText(manageBillVO.getLeftTime());

                    TextView createName_createUnitName= (TextView)findViewById(R.id.manage_tv_createName_createUnitName);
                    // Produces text such as "Name(phone)/Unit"; null parts appear as "null".
                    createName_createUnitName.setText(manageBillVO.getCreateName()+"("+manageBillVO.getCreateMobilePhone()+")/"+manageBillVO.getCreateUnitName());

                    TextView hostName_postName= (TextView)findViewById(R.id.manage_tv_hostName_postName);
                    hostName_postName.setText(manageBillVO.getHostName()+"("+manageBillVO.getHostMobilePhone()+")/"+manageBillVO.getPostName());

                    TableLayout container = (TableLayout)findViewById(R.id.manage$billdetail_tl_container);

                    // Copies the detail VO's values into the form rows inside this table.
                    FormsUtils.BackfillForms(manageBillDetailInfoVO, container);

                    // The attachment table is built only inside this branch, so attachments are
                    // rendered only when the step list is non-empty. With no steps, a warning
                    // appears instead.
                    if(manageStepInfoVOList != null && manageStepInfoVOList.size() > 0){
                        stepdetailLV.setAdapter(new StepDetailAdapter(manageStepInfoVOList));

                        if(attachListInfoVOList != null && attachListInfoVOList.size() > 0){
                            showAttachList(attachListInfoVOList);
                        }
                    } else {
                        DialogUtil.displayWarning(ManageBillMainDetailActivity.this, "系统提示", "步骤信息为空", false, null);
                    }
                }
            } else {
                // Forces the detail tab back into its warning state after a failed call.
                flagDetail = "1";
                // Falls back to a fixed text when the service sends no message.
                if(TextUtils.isEmpty(message)){
                    message = "获取工单详情失败";
                }
                DialogUtil.displayWarning(ManageBillMainDetailActivity.this, "系统提示", message, false, null);
            }

        }
    }
    /***********************************ASYNTASK END***********************************/

    private class ManageBillGetApplyTaskAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        public ManageBillGetApplyTaskAsyTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseWsResponse doInBackground(String... strings) {

            // Sends BILLSN. ISREQCOEXT is sent as "1" for pending_list and as "0" for
            // myrequire_list. Other sources, or a null summary, send no such flag.
            TemplateData templateData = new TemplateData();
            if(manageBillVO != null){
                templateData.putString("BILLSN", manageBillVO.getBillSn());
                if("pending_list".equalsIgnoreCase(manageBillVO.getExtFlag())){
                    templateData.putString("ISREQCOEXT", "1");
                } else if("myrequire_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {

                    templateData.putString("ISREQCOEXT", "0");
                }
            }
            // Runs on the background thread; the parser puts the task list under
            // "applyTaskInfoVOList".
            BaseWsResponse response = new WsCaller<ManageBillGetApplyTaskInfoParser>(templateData, Session.currUserVO.userId, new ManageBillGetApplyTaskInfoParser()).invoke("manage_getApplyTaskInfo");

            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);

            // On a null response or a non-zero status, nothing is shown, and applyTaskInfoVOList
            // keeps its previous value, which is null on first load.
            if(resultResponse != null && "0".equals(resultResponse.getHashMap().get("status"))){
                applyTaskInfoVOList = (List<ManageBillApplyTaskInfoVO>)resultResponse.getHashMap().get("applyTaskInfoVOList");
            }
        }
    }

    /**
     * Looks up the attachment download base in the dictionary and stores it in address for the
     * attachment click handler.
     */
    private class CutoffBillAttachDownloadAsyTask extends CommonBaseAsyTask{

        public CutoffBillAttachDownloadAsyTask(Activity activity) { this.activity = activity; }

        @Override
        protected BaseWsResponse service(String... strings) {
            TemplateData templateData = new TemplateData();

            // The same dictionary code is named in both warning texts, so the two must stay in
            // step.
            templateData.putString("DictionaryCode", "IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL");

            BaseWsResponse response = new WsCaller<GetItemInfoParser>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");

            return response;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            if("0".equals(resultResponse.getHashMap().get("status"))){
                List<ItemInfoVO> itemInfoList = (List<ItemInfoVO>)resultResponse.getHashMap().get("itemInfoList");
                // When several items come back, the loop keeps overwriting address, so the last
                // item's code wins. A null or empty list leaves address as it was.
                if(itemInfoList != null){
                    for(int i=0;i<itemInfoList.size();i++){
                        address = itemInfoList.get(i).getItemCode();
                    }
                }
            }else{
                DialogUtil.displayWarning(ManageBillMainDetailActivity.this, "系统提示", "管理工单附件列表下载地址查询失败！请查看字典“IDD_SVR_CUTOFF_ATTACH_DOWNLOAD_URL”！", false, null);
            }
        }
    }

    /***********************************抽屉菜单START***********************************/
    @Override
    public List<String> getDisabledMenuItem() {
        // Returns an empty list, so this hook disables nothing. Hiding entries is done by
        // removeMenu when the menu key opens the drawer.
        List<String> list = new ArrayList<String>();


        return list;
    }

    /**
     * Left empty; acting on a chosen menu code is done in searchMethod.
     */
    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {

    }


    /**
     * 抽屉菜单移除
     */
    private List<String> removeMenu() {
        // Builds the list of menu codes to hide. Independent rules add codes (status, creator,
        // archive status, source list), so the same code can appear more than once.
        List<String> list = new ArrayList<String>();

        // Stays empty when the summary is null, so none of the status branches below match.
        String flag = "";

        // For orders reached from pending_list, the task status decides. For any other source, the
        // bill status decides.
        if(manageBillVO!=null){
            if ("pending_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {
                flag = manageBillVO.getTaskStatus();
            } else {
                flag = manageBillVO.getBillStatus();
            }
        }
        // ACCEPT keeps accept, hasten-style entries and others not listed. REVERT keeps revert,
        // redistribute and request-extension. AUDIT keeps only audit among the seven, EVALUATE
        // only evaluate, and UNREAD only mark-read. The remaining matched statuses hide all seven,
        // and an unmatched status hides none here.
        if ("ACCEPT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
        } else if ("AUDIT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("MANAVERIFY".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("EVALUATE".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("UNREAD".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("ISREAD".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("REAPPLY".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        } else if ("CHGSPONSOR".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        }else if ("BILLDEAL".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
        }

        // Hides archive when the creator is blank or is not the logged-in user. Together with the
        // next rule, archive stays visible only to the creator while the status is MANAVERIFY or
        // BILLDEAL.
        if(TextUtils.isEmpty(manageBillVO.getCreateOper()) || (!TextUtils.isEmpty(manageBillVO.getCreateOper()) && !manageBillVO.getCreateOper().equals(Session.currUserVO.userId))){
            // 工单不是当前工号创建的，无权使用“归档”菜单
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE");
        }

        /**
         * 状态不是MANAVERIFY或BILLDEAL时移除“归档”菜单
         */
        if(!"MANAVERIFY".equalsIgnoreCase(flag) && !"BILLDEAL".equalsIgnoreCase(flag)){
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE");
        }

        /**
         * 从我待办跳转
         */
        if ("mydo_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {
            // Exclusions only ever add, so these entries are hidden from this source whatever the
            // status rules left visible.
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_HASTEN");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT");
        }

        /**
         * 从我的申请跳转
         */
        if ("myrequire_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {    // 我的申请
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            // Extension audit stays visible from myrequire_list only when the apply-task call has
            // already returned at least one task. If that call has not finished when the menu key
            // is pressed, the list is null and the entry is hidden.
            if(applyTaskInfoVOList == null || (applyTaskInfoVOList != null && applyTaskInfoVOList.size() <= 0)){
                list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT");
            }
        }

        /**
         * 从待审核跳转
         */
        if ("pending_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {    // 待审核来的
            // Archive is always hidden for orders reached from the pending list.
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE");
            // CO tasks never get extension audit from the pending list. MAIN tasks get it only
            // with at least one apply task, and other task types keep it.
            if("CO".equalsIgnoreCase(manageBillVO.getTaskType())){
                list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT");
            } else if("MAIN".equalsIgnoreCase(manageBillVO.getTaskType())){
                if(applyTaskInfoVOList == null || (applyTaskInfoVOList != null && applyTaskInfoVOList.size() <= 0)){
                    list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT");
                }
            }
        }

        // Already-handled orders lose twelve actions, including camera and feedback.
        if ("mydone_list".equalsIgnoreCase(manageBillVO.getExtFlag())) {    // 已处理
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REVERT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_HASTEN");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_FEEDBACK");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_CAMERA");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_EVALUATE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ARCHIVE");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_ISREAD");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_AUDIT");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTEND");
            list.add("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT");
        }
        // Example: a mydone_list order with bill status ACCEPT gives six status codes, ARCHIVE
        // from the status rule, ARCHIVE again if the user is not the creator, and twelve more.
        // That makes 19 or 20 entries, with duplicates.
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 返回键：抽屉菜单未打开时关闭界面
            if(menuCreater._pWin_menu==null){
                finish();
            }else{
                menuCreater.closeMenu();	// 如果抽屉菜单种按返回键，会隐藏抽屉而不是离开程序
            }
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) { // 菜单键：弹出抽屉菜单

            // The hide list is recomputed on every press, so it reflects the statuses and the
            // apply-task result at that moment. The new MenuCreater replaces the earlier one that
            // onKeyDown checks.
            List<String> list = removeMenu();
            menuCreater = new MenuCreater(this,"IDM_PDA_ANDROID_MANAGEBILL_LIST");
            menuCreater.onCreate(list);

            return true;
        } else {
            // Any other key is reported as unhandled without calling BaseActivity's onKeyDown.
            return false;
        }
    }

    public void searchMethod(String menuCode) {
        // Looks up the chosen code, runs the camera or extension-audit special case if it matches,
        // then always passes the menu to dealBill, including after those two special cases.
        MenuVO menuVO = new MenuBO().findByCode(menuCode);

        if("IDM_PDA_ANDROID_MANAGEBILL_CAMERA".equals(menuVO.menuCode)){	// 如果是拍照，上传单独处理
            // The upload id is the session user's mobile phone. When that is null or empty, the
            // SIM subscriber id from TelephonyManager is used instead.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = phoneMgr.getSubscriberId();
            }
            camera(manageBillVO,"TAKE_PHOTO","上传",operateMachineIp);
        } else if("IDM_PDA_ANDROID_MANAGEBILL_REQEXTENDAUDIT".equals(menuVO.menuCode)){
            // Receives applyTaskInfoVOList as it stands, which may still be null if that call has
            // not returned.
            manageBillBI.reqExtendAudit(manageBillVO, applyTaskInfoVOList);
        }

        manageBillBI.dealBill(menuVO, manageBillVO);			// 业务单处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, and this screen stays open.
        if (Activity.RESULT_OK == resultCode) {
            if (101 == requestCode) {	// 操作成功后把结果返回给上一界面并关闭
                Intent intent = getIntent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if(15020401 == requestCode){
                finish();
            } else if(20151102 == requestCode){
                finish();
            }
        }
    }

    /**
     * 启动拍照/附件上传界面
     */
    public void camera(ManageBillVO billVO,String actionType,String dealInfo,String operateMachineIp) {
        // Starts the upload screen with startActivity, so no result comes back through
        // onActivityResult. The bill id goes under "MainSn", and the bill type is fixed to
        // "IDB_SVR_MANAGE".
        Intent intent = new Intent(this, Camera.class);

        intent.putExtra("MainSn", billVO.getBillId());
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);

        intent.putExtra("billType", "IDB_SVR_MANAGE");
        startActivity(intent);
    }
    /***********************************抽屉菜单END***********************************/

    /***********************************适配器START***********************************/
    private class StepDetailAdapter extends BaseAdapter {

        /**
         * Holds the same list object the detail task received; the adapter keeps no copy.
         */
        List<ManageStepInfoVO> list = null;

        /**
         * One holder field shared by all getView calls. It is reassigned at the start of each
         * call, so it only ever refers to the row being bound.
         */
        private ViewHolder holder;

        private StepDetailAdapter(List<ManageStepInfoVO> manageStepInfoVOList) {
            list = manageStepInfoVOList;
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
            // Uses the position as the id, since the step VOs carry no id read here.
            return position;
        }

        // 适配器获取holder缓存的典型方法
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows inflate bill_manage_stepitem and cache their five TextViews in a holder
            // stored on the view tag. Recycled rows read the holder back, so findViewById runs
            // once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bill_manage_stepitem, null);

                holder.actionTypeName = (TextView) convertView.findViewById(R.id.manage_tv_actionTypeName);
                holder.operateTime = (TextView) convertView.findViewById(R.id.manage_tv_operateTime);
                holder.operateMobile = (TextView) convertView.findViewById(R.id.manage_tv_operateMobile);
                holder.operateUserUnit = (TextView) convertView.findViewById(R.id.manage_tv_operateUserUnit);
                holder.dealDesc = (TextView) convertView.findViewById(R.id.manage_tv_dealDesc);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Skips binding and returns the view untouched when there is nothing to show.
            if(holder!=null && list!=null &&list.size()>0) {
                ManageStepInfoVO manageStepInfoVO = list.get(position);

                if(manageStepInfoVO != null){
                    holder.actionTypeName.setText(manageStepInfoVO.getActionTypeName());
                    holder.operateTime.setText(manageStepInfoVO.getOperateTime());

                    String phone;
                    // A literal "null" string from the service is shown as blank, which also makes
                    // the number count as missing when tapped.
                    if("null".equals(manageStepInfoVO.getOperateMobile())){
                        phone = "";
                    } else {
                        phone = manageStepInfoVO.getOperateMobile();
                    }

                    holder.operateMobile.setText(phone);
                    // A final copy is needed so the nested listeners can use the number.
                    final String phoneNumber = phone;
                    // A new listener is set on every bind, replacing the one left from whichever
                    // step this recycled view showed before.
                    holder.operateMobile.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(phoneNumber)) {
                                Toast.makeText(ManageBillMainDetailActivity.this, "未找到该联系人号码", Toast.LENGTH_SHORT).show();
                            } else {
                                // Characters 8 to 19 are the recording note after the space,
                                // colored red, while the question keeps the default color.
                                // Changing the text means updating these offsets.
                                SpannableStringBuilder style = new SpannableStringBuilder("是否呼叫该用户 注：本次呼叫会被录音！");
                                style.setSpan(new ForegroundColorSpan(Color.RED), 8, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                TextView viewTv = new TextView(ManageBillMainDetailActivity.this);
                                viewTv.setText(style);
                                DialogUtil.displayQuestion(ManageBillMainDetailActivity.this,
                                        "系统提示", viewTv, 100, new View.OnClickListener() {
                                            public void onClick(View view) {// 呼叫电话
                                                // Numbers of length 7 to 11 are called directly, for
                                                // example an 11-character mobile number. Longer
                                                // numbers open an editable dialog so the user can
                                                // shorten them, and 6 characters or fewer are
                                                // rejected.
                                                if ((phoneNumber.length() > 6) && (phoneNumber.length() < 12)) {
                                                    // The call is recorded through InterfaceRecord with
                                                    // this order's serial number before it is placed.
                                                    new InterfaceRecord(manageBillVO.getBillSn(), "", "ONE_CALL", "", "", ManageBillMainDetailActivity.this, phoneNumber).execute();// 记录通话数据
                                                    // ACTION_CALL dials at once, without the dialer's
                                                    // confirmation, which needs the CALL_PHONE
                                                    // permission. The number goes through
                                                    // StringUtil4Bill.getNumber first.
                                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + StringUtil4Bill.getNumber(phoneNumber)));
                                                    startActivity(intent);
                                                } else if (phoneNumber.length() > 11) { // 长度大于11位
                                                    CustomDialog formDialog = new CustomDialog(ManageBillMainDetailActivity.this, R.layout.bill_contratorphone);
                                                    formDialog.setTitle(getString(R.string.bill_phoneCall));
                                                    final EditText tel = (EditText) formDialog.getView().findViewById(R.id.bill_contratorphone_select$value);
                                                    tel.setText(phoneNumber);
                                                    tel.setFocusable(true);
                                                    tel.setEnabled(true);
                                                    formDialog.setDescHeight(140);
                                                    formDialog.setPositiveButton(getString(R.string.bill_contratorphone_call), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {// 呼叫电话
                                                            String telNum = tel.getText().toString();
                                                            // Applies the same 7-to-11 length rule to whatever
                                                            // the user typed, so an edited number must fall in
                                                            // that range before it is recorded and dialed.
                                                            if ((telNum.length() > 6) && (telNum.length() < 12)) {
                                                                new InterfaceRecord(manageBillVO.getBillSn(), "",
                                                                        "ONE_CALL", "", "", ManageBillMainDetailActivity.this, telNum).execute();// 记录通话数据
                                                                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + StringUtil4Bill.getNumber(telNum)));
                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(ManageBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                    formDialog.show();
                                                } else {
                                                    Toast.makeText(ManageBillMainDetailActivity.this, "联系号码有误", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, null).setTitleIcon(R.drawable.phone);
                            }
                        }
                    });
                    holder.operateUserUnit.setText(manageStepInfoVO.getOperateUserUnit());

                    // Null or empty descriptions are shown as blank rather than left unset, which
                    // also clears text from a recycled row.
                    holder.dealDesc.setText(TextUtils.isEmpty(manageStepInfoVO.getDealDesc())?"":manageStepInfoVO.getDealDesc());
                }
            }
            return convertView;
        }
    }

    /**
     * Plain holder for one step row's five views, stored as the row view's tag by
     * StepDetailAdapter.getView.
     */
    public final class ViewHolder {
        public TextView actionTypeName;

        public TextView operateTime;

        public TextView operateMobile;

        public TextView operateUserUnit;

        public TextView dealDesc;
    }
    /***********************************适配器END***********************************/
}
