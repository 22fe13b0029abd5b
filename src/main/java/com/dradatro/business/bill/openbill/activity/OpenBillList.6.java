package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.bo.RelationBillAsyncTask;
import com.dradatro.business.bill.openbill.service.InstallBillService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@SuppressLint("NewApi")
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {
    private LoadingDialog proDialog;
    public int length;
    public int begin;
    public int total;
    private boolean isSearch = false;
    boolean needRate = false;
    boolean needGs = false;
    private boolean isGqItv = false;
    String gsResult;
    String rateResult;
    String gsResult2;
    String gsCheckNum;
    String gsCheckNetNum;
    String rateCheckNetNum;
    String rateCheckNum;
    String netRateTemp;
    private List<InstallBillVO> tempList;
    InstallBillVO installBillVO;
    Boolean DicValue;
    private Map<String, Map<String, String>> tvScMap2;
    AutoCompleteTextView m_AutoCompleteTextView;
    private ListView adapterListView;
    private static String[] autoString = null;
    private Map<String, String> bandResultMap;
    private Map<String, String> needTestMap;
    public class OpenBillListdapter extends BaseAdapter {
        private Context context;
        private LinearLayout linearLayout;
        private boolean[] mExpanded = null;
        private LayoutInflater mInflater;

        public OpenBillListdapter(Context context) {
            init();
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void init() {// 初始化收缩变量
            // mExpanded has one flag per bill and no flag for the next-page row. This reads
            // openBillList, so the list must be set before the adapter is built or re-initialised.
            if (isLastPage())
                mExpanded = new boolean[getCount()];
            else
                mExpanded = new boolean[getCount() - 1];
            for (int i = 0; i < mExpanded.length; i++)
                mExpanded[i] = false;
        }

        private boolean isLastPage() {
            // The list counts as the last page once the loaded window reaches the total, or always
            // during a search. Example: begin 0, length 10, total 25 gives begin + length = 10 <
            // 25, so a next-page row is shown.
            return (begin + length >= total) || isSearch;
        }

        @Override
        public int getCount() {
            // When this is not the last page, one extra row is added after the bills for loading
            // the next page. With 10 bills this returns 11.
            if (isLastPage())
                return openBillList.size();
            else
                return openBillList.size() + 1;
        }

        @Override
        public Object getItem(int paramInt) {
            return null;
        }

        /**
         * 非最后一页时，最后一行为下一页项，其 id 为 -1
         */
        @Override
        public long getItemId(int paramInt) {
            if (paramInt < getCount() - 1) {
                return paramInt;
            }
            return -1;
        }

    }

    /**
     * Loads a page of install bills, or a search result, and rebuilds the list, its sort order and
     * the service-number autocomplete.
     */
    private class OpenBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        boolean is4searchBtn = false;

        boolean isAddFlag = false;

        public OpenBillListTask() {
        }

        /**
         * Pass true when appending the next page, so that a long parameter list is not taken for a
         * search.
         */
        public OpenBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            preExecute();
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new InstallBillService();
            BaseWsResponse response = service.queryBillList(params);

            // 判断是否为查询时调用此方法。
            if (!isAddFlag && params.length > 7) {
                is4searchBtn = true;
            }

            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse response) {
            super.onPostExecute(response);
            if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {
                resultMap = (HashMap<String, Object>) response.getHashMap().get("openBillMap");
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {

                    // The leading "0" lets an empty count parse as 0 instead of throwing. For
                    // example, "25" becomes "025", which parses as 25.
                    int temp_total = Integer.parseInt("0" + StringUtils.trimToEmpty((String) resultMap.get("count")));

                    if (temp_total == 0) {
                        DialogUtil.displayWarning(OpenBillList.this, "系统信息", "当前没有任何装机单！", false, null);
                        proDialog.dismiss();
                    } else {
                        total = temp_total;
                        // 获取装机单的相关信息和附属的装机单
                        List<InstallBillVO> temp = (List<InstallBillVO>) resultMap.get("data_info");

                        // 查询时执行
                        // 如果点击的是查询按钮，先清空list
                        if (is4searchBtn) {
                            if (openBillList == null) {
                                openBillList = new ArrayList<InstallBillVO>();
                            } else {
                                openBillList.clear();
                            }
                        }
                        openBillList.addAll(temp);

                        if (openBillList == null || openBillList.size() == 0) {
                            DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                            proDialog.dismiss();
                            return;
                        }
                        proDialog.dismiss();

                        adapterListView.setSelection(begin);

                        // 记录综合列表所有单子
                        tempList.clear();
                        tempList.addAll(openBillList);

                        // Subordinate bills are taken out before sorting so that only main bills
                        // are ordered. In the mode 0 branch each one is then put back directly
                        // after the main bill whose billId equals its mainBillId.
                        openBillList.removeAll(sub_list);

                        boolean szSort = false;
                        try {
                            // 本地网 0000007 使用单独的排序方式
                            if (Session.currUserVO.nativeNetId.equals("0000007")) {
                                szSort = true;
                            }
                            // For local net 0000007 the list is sorted in mode 4 and subordinates
                            // are not re-inserted. All other nets use mode 0 followed by
                            // re-insertion.
                            if (szSort) {
                                openBillList = sort(openBillList, 4);
                            } else {
                                openBillList = sort(openBillList, 0);

                                List<InstallBillVO> temp1 = openBillList;
                                for (InstallBillVO iVO : sub_list) { // 遍历附属装机单
                                    for (int i = 0; i < temp1.size(); i++) { // 遍历列表 查找对应的索引
                                        if (iVO.getMainBillId().equals(temp1.get(i).getBillId())) {
                                            openBillList.add(i + 1, iVO);
                                        }
                                    }
                                }
                            }

                            if (getListAdapter() != null) {
                                // init runs before notifyDataSetChanged so the flag array is
                                // resized to the new bill count before rows are redrawn.
                                openBillListdapter.init();
                                openBillListdapter.notifyDataSetChanged();
                            } else {
                                openBillListdapter = new OpenBillListdapter(OpenBillList.this);
                                setListAdapter(openBillListdapter);
                            }
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }

                        // 采集自动填充字段到列表中
                        if (tempList.size() > 0) {

                            // The TreeSet drops duplicate service numbers and keeps them in
                            // natural order for the dropdown.
                            Set<String> set = new TreeSet<String>();
                            for (int i = 0; i < tempList.size(); i++) {
                                set.add(tempList.get(i).getServiceNo());
                            }
                            // autoString is static, so when nothing was loaded the previous
                            // suggestions stay in the dropdown.
                            autoString = new String[set.size()];
                            autoString = set.toArray(autoString);
                        }

                        if (autoString != null && autoString.length > 0) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(OpenBillList.this,
                                    android.R.layout.simple_dropdown_item_1line, autoString);
                            m_AutoCompleteTextView.setAdapter(adapter);
                        }
                        // The reply-right flag is re-read from shared preferences after every
                        // successful load.
                        DicValue = GlobalInfo.getBooleanSharedPre("ReverBillRightDic", false);
                    }
                } else {
                    DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                    proDialog.dismiss();
                }
            } else {
                DialogUtil.displayWarning(OpenBillList.this, "系统信息", "获取失败！", false, null);
                proDialog.dismiss();
                // 获取失败时退回到上一页的起始位置
                if (begin >= length) {
                    begin -= length;
                }
                if (getListAdapter() != null) {
                    openBillListdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private class MessageBtnListener implements View.OnClickListener {

        private int position;

        /**
         * The row position is fixed when the listener is created and is read from openBillList at
         * click time.
         */
        public MessageBtnListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View paramView) {
            // The selected bill is remembered before sendMessage runs.
            installBillVO = openBillList.get(position);
            sendMessage(openBillList.get(position).getSpecialtyId());
        }
    }

    InstallBillService service;
    List<InstallBillVO> openBillList;
    HashMap<String, Object> resultMap;
    OpenBillListdapter openBillListdapter;
    ArrayList<InstallBillVO> sub_list;


    private class GetDictionaryItemAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
        /**
         * This dialog shadows the activity's proDialog and belongs to this task only.
         */
        private LoadingDialog proDialog = null;
        private Context context = null;

        private String dictionaryCode;
        private String dictionaryItem;
        private String tip;
        private int position;
        private boolean isGroup;

        public GetDictionaryItemAsyncTask(Context c, String dictionaryCode, String dictionaryItem, String tip,
                int position, boolean isGroup) {

            this.context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
            this.tip = tip;

            this.position = position;
            this.isGroup = isGroup;
        }

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {

            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode, dictionaryItem);

            // Only the fibre into-user dictionary with a non-empty brand access type triggers a
            // second cover-type lookup. Its response is stored under "COVER_TYPE" for
            // onPostExecute.
            if ("IDD_OPEN_OPTICALFIBER_INTOUSER".equalsIgnoreCase(dictionaryCode)) {
                // 查询盖交接箱
                if (null != openBillList.get(position).getBrandAccessType() && !"".equals(openBillList.get(position).getBrandAccessType())) {
                    BaseWsResponse result2 = dictionItemObject.dictionaryInterface("IDD_OPEN_COVER_TYPE", "");
                    // 盖尖接箱的信息保存
                    try {
                        result.getHashMap().put("COVER_TYPE", result2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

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

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();

            if (result.getFaultCode() == null || "".equals(result.getFaultCode())) {

                HashMap<String, Object> returnMap = (HashMap<String, Object>) result.getHashMap().get("DictionaryMap");
                String status = (String) returnMap.get("status");

                List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");

                // spinMap is rebuilt from every response before the status is checked, keyed by
                // item name. A duplicate name keeps the last value.
                spinMap = new HashMap<String, String>();
                for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                    String key = dictionaryItemVOList.get(i).getItemName();
                    String value = dictionaryItemVOList.get(i).getItemValue();
                    spinMap.put(key, value);
                }

                if (status.equalsIgnoreCase("200 OK")) {
                    if ("IDD_OPEN_FEEDBACK".equalsIgnoreCase(dictionaryCode)) {
                        showFeedBack();
                    }
                    if ("IDD_SA_COMMENT_TYPE".equalsIgnoreCase(dictionaryCode)) {
                        showScore();
                    }

                    if ("IDD_OPEN_OPTICALFIBER_INTOUSER".equalsIgnoreCase(dictionaryCode)) {

                        if (isGqItv) {
                            tvScMap2 = BillUtil.getTVModel();
                        }

                        try {
                            // 封装盖尖交接箱的信息
                            BaseWsResponse result2 = (BaseWsResponse) result.getHashMap().get("COVER_TYPE");
                            @SuppressWarnings("unchecked")
                            Map<String, Object> returnMap2 = (Map<String, Object>) result2.getHashMap().get("DictionaryMap");
                            String status2 = String.valueOf(returnMap2.get("status"));

                            // 成功
                            if ("200 OK".equalsIgnoreCase(status2)) {
                                List<DictionaryItemVO> list = (List<DictionaryItemVO>) returnMap2.get("dictionaryItemList");

                                ftthSpinMap = new HashMap<String, String>();
                                fttxSpinMap = new HashMap<String, String>();
                                for (DictionaryItemVO vo : list) {
                                    String itemCode = vo.getItemCode();
                                    // Items are split by code prefix. Codes with neither prefix
                                    // are dropped.
                                    if (itemCode.startsWith("COVER_TYPE")) {// 光交接箱
                                        ftthSpinMap.put(vo.getItemName(), vo.getItemValue());
                                    } else if (itemCode.startsWith("LINK_TYPE")) { // 交接箱
                                        fttxSpinMap.put(vo.getItemName(), vo.getItemValue());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Check fields are cleared for every bill so values from an earlier bill
                        // never carry over into this one.
                        gsCheckNetNum = null;
                        gsCheckNum = null;
                        gsResult = null;
                        gsResult2 = null;
                        // The bandwidth check is needed only when bandResultMap has an entry for
                        // this bill's specialty id.
                        if (bandResultMap.get(openBillList.get(position).getSpecialtyId()) != null) {
                            needGs = true;
                            gsCheckNetNum = openBillList.get(position).getNetAccount();
                            gsCheckNum = openBillList.get(position).getServiceNo();

                        } else {
                            needGs = false;
                        }

                        rateCheckNetNum = null;
                        rateCheckNum = null;
                        rateResult = null;
                        System.out.println("------"  + openBillList.get(position).getSpecialtyId());
                        // The rate test is needed only when needTestMap has an entry for this
                        // bill's specialty id. The bill's net rate is kept for it.
                        if (needTestMap.get(openBillList.get(position).getSpecialtyId()) != null) {
                            needRate = true;
                            rateCheckNetNum = openBillList.get(position).getNetAccount();
                            rateCheckNum = openBillList.get(position).getServiceNo();
                            netRateTemp = openBillList.get(position).getNetRate();
                        } else {
                            needRate = false;
                        }

                        // 判断是否有从单，无从单直接跳往回单页面
                        if (!isGroup) {
                            showReverDialog(position, null);
                        } else {
                            // 查询从单列表
                            new RelationBillAsyncTask(OpenBillList.this, proDialog, openBillList.get(position).getBillId(),
                                    openBillList.get(position).getTaskStatus(), OpenBillList.class, position).execute();
                        }
                    }
                } else {
                    DialogUtil.displayWarning(context, "系统信息", tip, false, null);
                }
            } else {
                DialogUtil.displayWarning(context, "系统信息", tip, false, null);
            }
        }
    }

    Map<String, String> ftthSpinMap;
    Map<String, String> fttxSpinMap;
    HashMap<String, String> spinMap;
    String[] key;

}
