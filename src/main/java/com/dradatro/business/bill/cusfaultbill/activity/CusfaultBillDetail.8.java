package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.CusBillDetailInfoService;
import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.cusfaultbill.vo.RevertBillArgsVO;
import com.dradatro.business.bill.material.activity.ExtendMatQueryActivity;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.complex.line.service.RelateCodeParser;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CusfaultBillDetail extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener,
 AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /** 天翼宽带详情VO **/
    private CusBillDetailVO detailVO;
    /** Spinner 选项的Map集合，将数据字段和编码存入此集合中 */
    HashMap<String, String> spinMap;
    /** 存放View的ArrayList */
    ArrayList<View> arrViews;
    /** 总费用 **/
    private EditText totalFeeEt;
    /** RadioGroup-故障原因 **/
    private RadioGroup faultCauseRG;
    private SelectArgsVO vo;

    private ArrayList<CusActinInfoVO> actionVOList;
    /** 关联的线路信息list */
    private ArrayList<Map<String, String>> circuitList;

    private LoadingDialog proDialog;
    private View dialogView;
    String subName;
    private boolean isShowExtendService;
    ArrayList<PhotoInfoVO> photoInfoList;
    private ListView extendMatListView;
    private List<Map<String, String>> extendMatList;
    private List<ExtendMatViewHolder> extendMatHolderList;
    private ExtendMatAdapter extendMatAdapter;
    private String feeInfo;
    private boolean isFirstCaculate;

    /**
     * Keeps a count field from staying empty by writing "0" back into it. Every edit invalidates
     * the computed extended-service total.
     */
    private class extendCountTextListener implements TextWatcher{
        private EditText editText;
        public extendCountTextListener(EditText editText) {
            this.editText = editText;
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (editText.getText() == null
                    || "".equals(StringUtils.trimToEmpty(editText.getText().toString()))){
                editText.setText("0");
            }else if(editText.getText().toString().length() > 1 && editText.getText().toString().indexOf("0") == 0){
                editText.setText(editText.getText().toString().substring(1, editText.getText().toString().length()));
            }
            // Any change to a count makes the shown total stale. The total is zeroed and turned
            // red, and feeInfo is cleared, so extendRevert cannot send an old fee breakdown until
            // calculateExtendFee runs again.
            totalFeeEt.setText("0");
            totalFeeEt.setTextColor(Color.RED);
            feeInfo="";
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Builds one grid entry per photo type, in list order. The picture path is looked up by that
     * position in the bill's saved paths. A missing bill entry or index falls back to the default
     * take-photo drawable, so itemImage holds either a resource id or a path string.
     */
    private PicPathAdapter getPicAdapter(String billId,
            ArrayList< PhotoInfoVO> photoInfoList) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int i = 0;
        Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO vo : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if(index2Pic==null||index2Pic.get(i)==null){//没获取到则用默认照片
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }else{
                map.put("itemImage", index2Pic.get(i));
            }
            map.put("itemText", vo.getPhotoTypeName());
            map.put("itemId", vo.getPhotoTypeCode());
            data.add(map);
            i++;
        }

        PicPathAdapter picPathAdapter = new PicPathAdapter(this, data);
        return picPathAdapter;
    }

    /**
     * 查询用户产品并打开充值页面
     */
    private void collect()
    {
        String tips = "";
        String chargesum = "";
        String type = "";
        // An empty fee, "0" or "0.0" all count as not entered. Since every count edit resets the
        // field to "0", the user must recalculate before recharging. Any non-empty tip blocks the
        // recharge page, and the later query checks may replace this text.
        if (totalFeeEt.getText().toString() == null ||
                "".equals(totalFeeEt.getText().toString())||"0".equals(totalFeeEt.getText().toString())||"0.0".equals(totalFeeEt.getText().toString()))
        {
            tips = "请先录入费用";
        }
        else {
            chargesum = totalFeeEt.getText().toString();
        }

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        /**查询用户产品信息*/
        TemplateData templateData = new TemplateData();
        templateData.putString("faultCode", detailVO.getCusBillVO().getDealCode());
        templateData.putString("nativenetId", Session.currUserVO.nativeNetId);
        BaseWsResponse resultResponse = new WsCaller(templateData, paramsMap.get("loginName"), new RelateCodeParser()).invoke("interfaceBO.queryOdsProductInfo");

        if (FaultCodeUtils.isEmptyFaultCode(resultResponse)) {
            tips = "查询用户专业异常！";
        } else {
            List<RelateCodeVO> relateCodeList = (List<RelateCodeVO>) resultResponse.getHashMap().get("relateCodeList");
            if (relateCodeList != null && relateCodeList.size() > 0) {
                for(int i=0;i< relateCodeList.size();i++){
                    RelateCodeVO vo = relateCodeList.get(i);
                    if (!TextUtils.isEmpty(vo.getProductSpecialty()) && vo.getRelateCode().equals(detailVO.getCusBillVO().getDealCode()))
                    {
                        type = BillUtil.getOdsProductType(vo.getProductSpecialty());
                        if(type!=null&&!"".equals(type.trim())){
                            break;
                        }
                    }
                    //遍历到最后一条也没有匹配到相关的业务种类
                    if(i == relateCodeList.size()-1){
                        tips = "根据业务号码未匹配到用户产品！";
                    }
                }

            }
        }
        String citycode = BillUtil.naId2Code(Session.currUserVO.nativeNetId);
        String number = detailVO.getCusBillVO().getDealCode();
        // Broadband products are recharged against the net account instead of the deal code.
        if ("broadband".equals(type)) {
            number = detailVO.getCusBillVO().getNetAccount();
        }
        if ("".equals(tips))
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = "http://recharge.example/ztws/pages/recharge3/recharge_bank.html?ztInterSource=200140&platform=wap";
            url += "&type=" + type + "&number=" + number + "&chargesum=" + chargesum + "&citycode=" + citycode;
            System.out.println(url);
            Uri content_url = Uri.parse(url);
            // The question is shown on this activity before the browser opens, so it is waiting
            // when the user comes back. Answering yes submits the revert through extendRevert.
            AlertDialogUtils.displayQuestion(this, "系统提示", "是否已经成功充值？", "是", "否",
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            extendRevert();
                        }
                    }, null);
            intent.setData(content_url);
            startActivity(intent);
        }else{
            DialogUtil.displayWarning(this, "系统信息",
                    tips, false,
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            return;
                        }
                    });
        }
    }

    /**
     * Builds the revert arguments and submits them in the background. dialogView must carry the
     * open dialog as its tag, because the dialog is dismissed here before the task starts.
     */
    private void extendRevert() {
        RevertBillArgsVO revertBillArgsVO = new RevertBillArgsVO();
        Dialog cusTomDialog = (Dialog) dialogView.getTag();

        // The fee and fee breakdown are sent only when the extended service is shown. Otherwise
        // the fee is "0" and the breakdown is empty.
        if (isShowExtendService) {
            // 有增值服务
            // 费用
            revertBillArgsVO.setTotalFee(totalFeeEt.getText().toString());
            revertBillArgsVO
                    .setExtendFeeInfo(feeInfo);
        } else {
            // 没有增值服务
            // 费用
            revertBillArgsVO.setTotalFee("0");
            revertBillArgsVO
                    .setExtendFeeInfo("");
        }

        String faultCause;
        // Any state other than the yes button, including no selection, counts as a cancelled
        // extension. This means faultCauseName is always set.
        if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
            faultCause = "YSSQ";
        } else {
            faultCause = "YHQXYSFWSQ";
        }
        String faultCauseName="";
        if (faultCause.equals("YSSQ")) {
            faultCauseName="延伸申请";
        } else if (faultCause.equals("YHQXYSFWSQ")) {
            faultCauseName = "取消延伸";
        }
        // 物料
        StringBuffer materialStrs = new StringBuffer();
        // String.valueOf turns a missing attribute into the text "null". That is why the raw
        // attribute is also checked for null before the value is used.
        String materialStr = String.valueOf(Session.getSession().getAttribute(
                "materialStr"));
        if (Session.getSession().getAttribute("materialStr") != null
                && !materialStr.equals("")) {
            materialStrs.append(materialStr);
        }
        String materialStr2 = String.valueOf(Session.getSession().getAttribute(
                "materialStr2"));
        if (Session.getSession().getAttribute("materialStr2") != null
                && !materialStr2.equals("")) {
            // The two material strings are joined with one ";", e.g. "A" and "B" give "A;B", while
            // "A;" and "B" give "A;B". If both are empty or missing, the material string is never
            // set on the arguments.
            if (materialStrs.length() > 0
                    && !materialStrs.toString().endsWith(";")) {
                materialStrs.append(";").append(materialStr2);
            } else {
                materialStrs.append(materialStr2);
            }
        }
        if (materialStrs.length() > 0) {
            revertBillArgsVO.setMaterialStr(materialStrs.toString());
        }

        revertBillArgsVO.setFaultCause(faultCause);
        // These fixed values are sent with every revert from this screen.
        revertBillArgsVO.setUseMeter("01");
        revertBillArgsVO.setRepairMode("3");
        revertBillArgsVO.setFaultParagraph("2");
        revertBillArgsVO.setIsDispAccurate("Y");
        revertBillArgsVO.setIsArrive("Y");
        revertBillArgsVO.setIsModifyResource("N");
        revertBillArgsVO.setOperateWay("PDA");
        revertBillArgsVO.setOperateSrc("PDA");
        revertBillArgsVO.setLoginName(Session.currUserVO.loginName);

        String remarkTemp="故障原因:"+faultCauseName+";故障责任方:用户;外部原因:自然障碍;";
        revertBillArgsVO.setRemark(remarkTemp);
        // The task id is sent only when the detail has one.
        if (detailVO != null
                && detailVO.getCusTaskVO().getTaskId() != null) {
            revertBillArgsVO.setTaskId(detailVO.getCusTaskVO().getTaskId());
        }
        cusTomDialog.dismiss();
        new revertBillsAsyTask().execute(revertBillArgsVO);
    }

    /**
     * Returns true only if every number passes. An empty array returns true.
     */
    private boolean checkTelephone(String[] teles) {
        boolean falg = true;
        for (int i = 0; i < teles.length; i++) {
            if (!HtmlRegexpUtils.isPhoneNumber(teles[i])) {
                falg = false;
                break;
            }

        }
        return falg;
    }

    private void showOtherExtendFee(){
        Intent intent = new Intent(this, ExtendMatQueryActivity.class);
        // The chosen items come back to onActivityResult under request code 556.
        startActivityForResult(intent, 556);
    }

    /**
     * Computes each row's fee and the total from count times price, keyed by feeId. An empty count
     * is taken as 0.
     */
    private void calculateExtendFee(){
        Map<String,TextView> extendFeeMap = new HashMap<String, TextView>();
        Map<String,Long> countMap = new HashMap<String, Long>();
        Map<String,Long> priceMap = new HashMap<String, Long>();
        if(extendMatHolderList==null
                ||extendMatHolderList.size()==0){
            DialogUtil.displayWarning(this, "系统信息",
                    "未能获取到本地网的延伸服务项目信息，请联系管理员配置！",
                    false, null);
        }
        for (int i = 0; i < extendMatHolderList.size(); i++) {
            ExtendMatViewHolder holder = extendMatHolderList.get(i);
            // The maps are keyed by feeId. getView adds a new holder on every call, so the list
            // can hold several holders for one feeId, and the last one in the list wins.
            extendFeeMap.put(holder.feeId.getText().toString(), holder.fee);
            Long count=0l;
            if(holder.count.getText()==null
                    ||StringUtil4Bill.ifNull(holder.count.getText().toString())){
                count=0l;
            }
            else{
                count=Long.valueOf(holder.count.getText().toString());
            }
            countMap.put(holder.feeId.getText().toString(), count);
            priceMap.put(holder.feeId.getText().toString(), holder.price);
        }
        feeInfo = BillUtil.getExtendFeeNew(countMap, priceMap,
                extendFeeMap, totalFeeEt);
        // Green marks the total as matching the current counts. Count edits and newly added rows
        // turn it red again.
        totalFeeEt.setTextColor(Color.GREEN);
        // The total has now been computed at least once.
        isFirstCaculate=false;
    }
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    private void selectOtherExtendBack(List<Map<String, String>> selMatList){

        if(extendMatList==null){
            extendMatList = new ArrayList<Map<String, String>>();
        }
        // 去重
        List<Map<String, String>> otherExtendMatList = new ArrayList<Map<String, String>>();
        for(Map<String, String> map:selMatList){
            boolean isExists=false;
            // Duplicates are checked only against rows already listed. Repeated feeIds inside
            // selMatList itself are all added.
            for (int i = 0; i < extendMatList.size(); i++) {
                if(map.get("feeId").equals(extendMatList.get(i).get("feeId"))){
                    isExists=true;
                }
            }
            if(!isExists){
                otherExtendMatList.add(map);
            }
        }
        // Adding rows changes the total, so it is reset to "0" in red the same way a count edit
        // does. The list is also resized to fit the new rows.
        if(otherExtendMatList.size()>0){
            extendMatList.addAll(otherExtendMatList);
            extendMatAdapter.notifyDataSetChanged();
            BillUtil.setListViewHeightBasedOnChildren(extendMatListView);
            totalFeeEt.setTextColor(Color.RED);
            totalFeeEt.setText("0");
            feeInfo="";
        }
    }

    /**
     * Loads the bill detail for the id in the first parameter. Both failure paths show a warning
     * whose button closes this activity.
     */
    private class CusfaultBillDetailTask extends
            AsyncTask<String, Void, BaseWsResponse>
    {

        @Override
        protected BaseWsResponse doInBackground(String... paramArrayOfParams) {
            CusBillDetailInfoService service = new CusBillDetailInfoService();
            BaseWsResponse response = service.saBillDetailInfo(paramArrayOfParams[0]);
            return response;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            proDialog = new LoadingDialog(CusfaultBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result)
        {
            super.onPostExecute(result);
            // An empty fault code only means the call went through. The payload status must also
            // be "200 OK", compared ignoring case.
            if (result.getFaultCode() == null || "".equals(result.getFaultCode()) ){
                proDialog.dismiss();
                @SuppressWarnings("unchecked")
                HashMap<String, Object> resultMap =
                        (HashMap<String, Object>) result.getHashMap().get("cusBillDetailInfoMap");
                String status = (String) resultMap.get("status");
                if (status.equalsIgnoreCase("200 OK")) {
                    // All fields from the response are assigned before the views are built and
                    // filled.
                    detailVO = (CusBillDetailVO) resultMap.get("cusBillDetailVO");
                    // 故障处理actionList
                    actionVOList = (ArrayList<CusActinInfoVO>) result
                            .getHashMap().get("actionVOList");
                    // 关联的线路信息
                    circuitList = (ArrayList<Map<String, String>>) result.getHashMap()
                            .get("circuitList");
                    subName = detailVO.getCusBillVO().getCustomerName();

                    inflaterView();
                    addFlipperViews(arrViews);
                    intData();
                    if (Session.currUserVO.nativeNetId != null
                            && Session.currUserVO.nativeNetId.equals("0000014")) {
                        showMsg("点击【翼起来】进行营销有酬金呦！");
                    }
                } else{
                    DialogUtil.displayWarning(CusfaultBillDetail.this,
                            getResources().getString(R.string.tip_cust_detail_fail_title),
                            "接口异常：" + status,
                            false,
                            new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                }
            }else {
                DialogUtil.displayWarning(CusfaultBillDetail.this,
                        getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message),
                        false,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finish();
                            }
                        });
                proDialog.dismiss();
            }
        }
    }

    /**
     * Rows refuse clicks, so input goes only to the count field. Creating an adapter starts a new
     * holder list and drops the holders of any previous adapter.
     */
    class ExtendMatAdapter extends BaseAdapter {
        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<Map<String, String>> items;

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
        public ExtendMatAdapter(Context context, List<Map<String, String>> listVO) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            extendMatHolderList = new ArrayList<ExtendMatViewHolder>();
            items = listVO;
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is never reused. Each call builds a fresh row with count "0", a new
            // holder and a new watcher.
            View view = mInflater.inflate(R.layout.bill_extend_service_item,
                    null);
            final ExtendMatViewHolder holder = new ExtendMatViewHolder();
            holder.feeId = (TextView) view
                    .findViewById(R.id.extend$list_tv_feeId);
            holder.feeName = (TextView) view
                    .findViewById(R.id.extend$list_tv_feeName);
            holder.count = (EditText) view
                    .findViewById(R.id.extend$list_et_count);
            holder.fee = (TextView) view.findViewById(R.id.extend$list_tv_fee);
            holder.feeId.setText(items.get(position).get("feeId"));
            holder.feeName.setText(items.get(position).get("feeName"));
            holder.count.setText("0");
            holder.fee.setText("0");
            // A missing extendFee gives price 0. When present, it must parse as a whole number.
            holder.price=items.get(position).get("extendFee")==null?0:Long.valueOf(items.get(position).get("extendFee"));
            view.setTag(holder);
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

    private class GetNeComMenuTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Loads a dictionary into spinMap as item name to item value, where a repeated name keeps its
     * last value. On success it opens the feedback or score screen chosen by operType; any other
     * operType opens nothing. tip is the message shown on failure.
     */
    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        private LoadingDialog proDialog = null;
        private Context context = null;
        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;
        private String operType;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode, String dictionaryItem, String tip, String operType) {
            context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;
            this.operType = operType;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {
            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode,dictionaryItem);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(context);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() == null || "".equals(result.getFaultCode())){
                @SuppressWarnings("unchecked")
                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String)returnMap.get("status");
                @SuppressWarnings("unchecked")
                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>)returnMap.get("dictionaryItemList");
                // spinMap is replaced before the status is checked, so it changes even when the
                // status is not "200 OK".
                spinMap = new HashMap<String,String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }

                if (status.equalsIgnoreCase("200 OK")) {
                    if("FEEDBACK".equals(operType)) {
                        showFeedBack();
                    } else if("SCORE".equals(operType)) {
                        showScore();
                    }

                } else {
                    DialogUtil.displayWarning(context, "系统信息",
                            tip, false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息",
                        tip, false, null);
            }
        }

    }

}
