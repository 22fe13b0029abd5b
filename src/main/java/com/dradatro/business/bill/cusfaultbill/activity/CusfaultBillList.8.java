package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.CusFeedbacklService;
import com.dradatro.business.bill.cusfaultbill.service.CusReceiveBillService;
import com.dradatro.business.bill.cusfaultbill.service.CusRevertBillService;
import com.dradatro.business.bill.cusfaultbill.service.CusfaultBillListService;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.cusfaultbill.vo.PagerVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{

    /**
     * Static, so it is shared by every instance of this activity and outlives a single screen.
     */
    private static String[] autoString = null;

    private EditText totalFeeEt;
    private HashMap<String, Object> resultMap;
    private List<CusfaultBillVO> billList;
    private List<CusfaultBillVO> tempList;
    private CusFaultBillListdapter cusFaultBillListdapter;
    private LoadingDialog proDialog;
    private CusfaultBillListService service;
    private CusfaultBillVO currBillVO;

    private ListView adapterListView;

    /**
     * Start index of the requested page, also used as the scroll position after loading.
     */
    public int begin;

    public int length;

    /**
     * Total bill count from the last non-empty server reply.
     */
    public int total;

    boolean isSearch;

    private List<ExtendMatViewHolder> extendMatHolderList;

    private String feeInfo;

    /**
     * Loads one page or a search result of customer fault bills and refreshes the list and the
     * deal-code autocomplete.
     */
    private class CusfaultBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        public CusfaultBillListTask(){

        }

        boolean  is4searchBtn=false;
        boolean isAddFlag=false;
        /**
         * True means the results are appended as a further page, even for a search.
         */
        public CusfaultBillListTask(boolean isAddFlag){
            this.isAddFlag=isAddFlag;
        }
        @Override
        protected BaseWsResponse doInBackground(String... params) {

            // The result map is read back from this service instance in onPostExecute, so the
            // field must not be replaced by another task before then.
            service = new CusfaultBillListService();
            BaseWsResponse response = service.getCusfaultBillList(params);
            // Only requests with more than five params count as search-button requests. This flag
            // and isAddFlag together decide in onPostExecute whether old rows are cleared.
            if(params.length>5)
                is4searchBtn=true;
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // One dialog field is shared by all tasks. A task started while another runs replaces
            // the reference held by the first.
            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);

            if ((response.getFaultCode() != null) && (!"".equals(response.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "获取失败,请重试！", false, null);
                proDialog.dismiss();
            }
            else {
                resultMap = service.getMap();
                String status = (String) resultMap.get("status");
                proDialog.dismiss();

                // Status is compared with "200 OK" ignoring case.
                if (status.equalsIgnoreCase("200 OK")) {


                    PagerVO pager= (PagerVO)resultMap.get("pager");
                    // The pager count arrives as a string and is parsed as an int.
                    int temp_total = Integer.parseInt(pager.getCount());
                    // With a zero count the method returns before touching the list or the
                    // adapter, and total keeps its previous value.
                    if(temp_total==0){
                        DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "未找到可用的故障工单！", false, null);
                        proDialog.dismiss();
                        return;
                    }else{
                        total = temp_total ;
                    }

                    ArrayList<CusfaultBillVO> templist = (ArrayList<CusfaultBillVO>)resultMap.get("billList");

                    // A search request (more than five params) that is not a page append replaces
                    // the list. A plain load or an append only adds to it.
                    if(is4searchBtn&&!isAddFlag){
                        billList.clear();
                    }

                    billList.addAll(templist);

                    if(billList==null||billList.size()==0){
                        DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "当前没有任何客户故障工单！", false, null);
                        proDialog.dismiss();
                        return;
                    }

                    // tempList only grows here, so it keeps every bill received across pages and
                    // searches and feeds the fuzzy-match candidates.
                    tempList.addAll(templist); //模糊查询的集合

                    try {//排序
                        // billList is reassigned to the returned list, so any holder of the old
                        // reference won't see the sorted order. On ParseException the unsorted
                        // list stays.
                        billList = sort(billList,2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The adapter is created and attached once. Later loads refresh it in place.
                    if(getListAdapter()!=null){

                        cusFaultBillListdapter.init();
                        cusFaultBillListdapter.notifyDataSetChanged();

                    }else{

                        cusFaultBillListdapter = new CusFaultBillListdapter(CusfaultBillList.this);
                        setListAdapter(cusFaultBillListdapter);

                    }

                    // Scrolls to the first row of the page just requested, so an append keeps the
                    // user near the new rows.
                    adapterListView.setSelection(begin);


                    // 模糊查询
                    if (tempList.size() > 0) {
                        // The array is rebuilt only when tempList has entries. Otherwise the
                        // earlier array stays in use.
                        autoString = new String[tempList.size()];
                        for (int i = 0; i < tempList.size(); i++) {
                            autoString[i] = tempList.get(i).getDealCode();
                        }
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(CusfaultBillList.this,
                            android.R.layout.simple_dropdown_item_1line, autoString);

                    AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView)CusfaultBillList.this.findViewById(R.id.comBillBar$ac_phoneNum);
                    m_AutoCompleteTextView.setAdapter(adapter);
                    m_AutoCompleteTextView.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // One character is too short to judge, so no match check is made below
                            // two.
                            if (s.length() < 2) { // 当小于两位时不执行查询

                                return;
                            }
                            boolean flag = false;
                            for (int i = 0; i < autoString.length; i++) {
                                // The match is a case-insensitive prefix match. For example, "ab"
                                // matches "AB12". The warning shows only when no deal code starts
                                // with the typed text.
                                if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                DialogUtil.displayWarn(CusfaultBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！", null);
                            }
                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        public void afterTextChanged(Editable s) {

                        }

                    });

                    // 点击模糊查询中,需重新加载数据
                    m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String dealCode = (String)parent.getItemAtPosition(position);
                            for (CusfaultBillVO tempVO : tempList) {
                                // Each match replaces billList with a one-element list. If deal
                                // codes repeat, the last match is the one shown.
                                if (tempVO.getDealCode().equals(dealCode)) {
                                    billList = new ArrayList<CusfaultBillVO>();
                                    billList.add(tempVO);
                                }
                            }

                            isSearch = true;
                            cusFaultBillListdapter.notifyDataSetChanged();
                        }
                    });


                }else{
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "获取工单列表失败！", false, null);
                    if(cusFaultBillListdapter==null){
                        cusFaultBillListdapter = new CusFaultBillListdapter(CusfaultBillList.this);
                    }
                    cusFaultBillListdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Lists extra fee items with an editable count per row. The holders are collected in
     * extendMatHolderList.
     */
    class ExtendMatAdapter extends BaseAdapter {

        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<Map<String, String>> items;

        /**
         * Rows are display-only and cannot be clicked or selected.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        public ExtendMatAdapter(Context context,List<Map<String, String>> listVO) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
            // Building an adapter resets the outer holder list, so it reflects only this adapter.
            extendMatHolderList = new ArrayList<ExtendMatViewHolder>();
            items = listVO;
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused. Each call also
            // appends a holder below, so the list grows per call, not per row.
            View view = mInflater.inflate(R.layout.bill_extend_service_item, null);
            ExtendMatViewHolder holder = new ExtendMatViewHolder();

            holder.feeId = (TextView)view.findViewById(R.id.extend$list_tv_feeId);
            holder.feeName = (TextView)view.findViewById(R.id.extend$list_tv_feeName);
            holder.count = (EditText)view.findViewById(R.id.extend$list_et_count);
            holder.fee = (TextView)view.findViewById(R.id.extend$list_tv_fee);

            holder.feeId.setText(items.get(position).get("feeId"));
            holder.feeName.setText(items.get(position).get("feeName"));
            holder.count.setText("0");
            holder.fee.setText("0");

            // A missing "extendFee" gives price 0. Otherwise the text must parse as a long.
            holder.price = items.get(position).get("extendFee") == null ? 0L : Long.valueOf(items.get(position).get("extendFee"));

            view.setTag(holder);

            // Each watcher is bound to this row's count field only.
            holder.count.addTextChangedListener(new extendCountTextListener(holder.count));

            extendMatHolderList.add(holder);

            return view;
        }
    }

    class ExtendMatViewHolder {
        public TextView feeId;
        public TextView feeName;
        public EditText count;
        public TextView fee;
        public Long price;
    }

    private final class ViewHolder {

        public TextView dealCode;
        public TextView userLinkPhone;
        public Button acceptBillBtn;
        public Button revertBillBtn;
        public LinearLayout userTypeLayout;
        public TextView userTypeText;
        public TextView isNewInstallText;
        public TextView is100mLabel;
        public TextView billDeallineTime;
        public TextView press;
        public TextView hangUp;
        public LinearLayout ly_bookBeginTime;//预约开始时间
        public LinearLayout ly_bookEndTime;//预约结束时间
        public TextView bookBeginTime;
        public TextView bookEndTime;
        public TextView warning;
        public TextView timeout;
        public TextView repeat;
        public TextView relate;
        public LinearLayout ly_state_btn_list;
        public TextView taskStatusLabel;// 任务单状态
        public TextView serviceLevelLabel; // 服务等级
        public TextView accessType; // 接入方式
        public TextView address;
        public Button enterBtn;

        public Button feedbackBtn;
        public Button feedbackBtn2;

        public Button icBackBtn;
    }

    private class acceptBillsAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {


        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            CusReceiveBillService service = new CusReceiveBillService();
            // Uses currBillVO, which must be set before the task is executed.
            BaseWsResponse result = service.saReceiveBill("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, currBillVO.getTaskId());
            return result ;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
            }
            else {
                // The status sits inside the nested "commonMap" entry of the response.
                String status = (String)((HashMap<String, Object>)result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                if (status.equalsIgnoreCase("200 OK")) {

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单成功！", false, null);
                    // The bill is moved to the revert state locally without reloading the list.
                    currBillVO.setTaskStatus("s_repair_revert");
                    currBillVO.setTaskStatusLabel("待回单");
                    cusFaultBillListdapter.notifyDataSetChanged();

                }else{
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "接单失败！", false, null);
                }
            }
        }

    }


    private class extendCountTextListener implements TextWatcher{
        private EditText editText;

        public extendCountTextListener(EditText editText) {
            this.editText = editText;
        }

        /**
         * A blank count becomes "0" and a leading zero is dropped. Because setText re-enters this
         * watcher, "007" becomes "07" and then "7".
         */
        @Override
        public void afterTextChanged(Editable s) {
            if(editText.getText() != null && !"".equals(StringUtils.trimToEmpty(editText.getText().toString()))){
                if(editText.getText().toString().length()>1 && editText.getText().toString().indexOf("0") == 0){
                    editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
                }
            } else {
                editText.setText("0");
            }
            // Any count change clears the displayed total and feeInfo, so the total must be worked
            // out again before it is used.
            totalFeeEt.setText("0");
            totalFeeEt.setTextColor(Color.RED);
            feeInfo = "";
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
    }

    private class feedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            CusFeedbacklService service = new CusFeedbacklService();
            BaseWsResponse result = service.saFeedback("PDA", Session.currUserVO.mobilePhone,
                    Session.currUserVO.loginName, params[0], params[1],currBillVO.getTaskId());
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                if (status.equalsIgnoreCase("200 OK")) {

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈成功！", false, null);

                } else {
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "反馈失败！", false, null);
                }
            }
        }

    }

    private class revertBillsAsyTask extends AsyncTask<RevertBillArgsVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(RevertBillArgsVO... params) {

            CusRevertBillService service = new CusRevertBillService();
            // Only the first argument is sent.
            BaseWsResponse result = service.saRevertBill(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(CusfaultBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);

            proDialog.dismiss();

            if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {// 如果链接后台异常,弹出提示框
                DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单失败！", false, null);
                proDialog.dismiss();
            } else {
                String status = (String) ((HashMap<String, Object>) result.getHashMap().get("commonMap")).get("status");
                proDialog.dismiss();

                if (status.equalsIgnoreCase("200 OK")) {

                    // 回单成功后删除该工单的本地材料记录文件
                    String specialId = currBillVO.getSpecialtyId();
                    // The local material file is removed only for this specialty and net id
                    // pairing.
                    if (specialId != null && specialId.equals("30489661")
                            && Session.currUserVO.nativeNetId.equals("0000007")) {
                        // One file per bill, named by bill id.
                        String filePath = FileUtils.getFilePath("attachment//mat_over//billIds//"
                                + currBillVO.getBillId() + ".txt");
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单成功！", false, null);
                    String billId = currBillVO.getBillId();
                    String billSn = currBillVO.getBillSn();
                    VisitMopVO visitMopVO = new VisitMopVO();
                    visitMopVO.setBillId(billId);
                    visitMopVO.setBillSn(billSn);
                    visitMopVO.setBusinessId("0001024");


                    // The follow-up task gets the same business id that is set on visitMopVO.
                    new VisitIsMopTask(CusfaultBillList.this, billId, null, currBillVO.getDealCode(), "0001024", "SA").execute(visitMopVO);
                    // The bill leaves only the displayed list. tempList and the autocomplete
                    // entries still hold it.
                    billList.remove(currBillVO);
                    cusFaultBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(CusfaultBillList.this, "系统信息", "回单失败！" + status, false, null);
                }
            }
        }

    }
}
