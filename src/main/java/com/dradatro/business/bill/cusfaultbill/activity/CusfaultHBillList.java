/*
 * Shows a paged list of bills passed in the launching Intent, lets each bill row expand or
 * collapse, and loads more rows when the trailing "more" row is tapped. onCreate reads the Intent
 * extras, binds the list view, then builds the adapter. The adapter reads dataList, total, begin
 * and isSearch from the activity, so those must be set first. Tapping "more" advances begin and
 * starts a CusfaultHistoryTask, which hands the rows back through refresh(). refresh() appends
 * them and rebuilds the adapter's expansion flags. Each row's button opens CusfaultHBillDetail for
 * that row's billId.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CusfaultHBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener {


    private ListView adapterListView = null;
    private String dealCode;
    private String specialtyId;
    private Map<String, String> currMap = null;
    /**
     * Rows received so far, one map per bill keyed by names such as "dealCode" and "billLimit";
     * refresh() appends later pages here.
     */
    private ArrayList<Map<String, String>> dataList = null;
    private CusFaultHBillListdapter cusFaultHBillListdapter;
    /**
     * Offset of the most recently requested page; it starts at 0 and grows by length on each
     * "more" tap, e.g. 0, 15, 30.
     */
    public int begin = 0;
    /**
     * Page size sent with each request and used by isLastPage() to decide whether another page
     * remains.
     */
    public int length = 15;
    /**
     * total is set only in initData(), from the server's count of bills passed in the Intent.
     */
    public int total = 0;
    /**
     * When true, isLastPage() treats the list as complete, so no "more" row is shown.
     */
    boolean isSearch = false;
    private AutoCompleteTextView m_AutoCompleteTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cusfault_history_billlist);

        // Must run before initData(), since the adapter built there sizes itself from dataList.
        getIntentValue();

        initComponet();

        // Failures here are only printed; if parsing count throws, no adapter is set and the list
        // stays empty.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentValue() {
        dealCode = getIntent().getStringExtra("dealCode");
        specialtyId = getIntent().getStringExtra("specialtyId");
        dataList = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("dataList");
    }

    private void initComponet() {
        adapterListView = this.getListView();

        m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
    }


    private void initData() throws Exception {
        // Prefixing "0" lets an empty count parse as zero: "" becomes "0", and "40" becomes "040",
        // which is 40. total must be set before the adapter exists, because its constructor asks
        // isLastPage().
        total = Integer.parseInt("0" + StringUtils.trimToEmpty(getIntent().getStringExtra("count")));

        // On the first call no adapter is set yet, so one is created; a later call resets the
        // existing adapter's flags and redraws.
        if (getListAdapter() != null) {
            cusFaultHBillListdapter.init();
            cusFaultHBillListdapter.notifyDataSetChanged();
        } else {
            cusFaultHBillListdapter = new CusFaultHBillListdapter(this);
            this.setListAdapter(cusFaultHBillListdapter);
        }

        adapterListView.setSelection(begin);
    }

    /**
     * Caches a row's child views in the row view's tag so that a reused view needs no new
     * findViewById lookups.
     */
    private final class ViewHolder {
        public TextView accessType;
        public TextView dealCode;
        public TextView complaintSrc;
        public TextView billId;
        public TextView billLimit;
        public TextView billStatus;
        public TextView customerType;
        public TextView serviceLevel;
        public TextView repeatFaultNum;
        public TextView specialtyId;

        public Button enterBtn;
    }

    /**
     * Shows one row per bill in dataList, plus one extra "more" row while further pages remain,
     * and keeps an expanded flag per bill row.
     */
    private class CusFaultHBillListdapter extends BaseAdapter {
        private Context context;
        /**
         * init() sizes this to dataList.size() in both branches: 15 rows on a non-last page give
         * getCount() 16 and an array of 15.
         */
        private boolean[] mExpanded = null;
        private LayoutInflater mInflater;

        public CusFaultHBillListdapter(Context context) {
            // init() runs before context is assigned; it only needs getCount(), which reads the
            // activity's dataList.
            init();
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Recreates every flag as collapsed, so each refresh after a page loads collapses all
         * rows.
         */
        private void init() {
            if (isLastPage()) {
                mExpanded = new boolean[getCount()];
            } else {
                mExpanded = new boolean[getCount() - 1];
            }

            for (int i = 0; i < mExpanded.length; i++) {
                mExpanded[i] = false;
            }
        }

        /**
         * The page is last when begin + length reaches total, or when searching. With total 40 and
         * length 15: begin 0 gives 15, not last; begin 15 gives 30, not last; begin 30 gives 45 >=
         * 40, last.
         */
        private boolean isLastPage() {
            if (begin + length >= total) {
                return true;
            }
            if (isSearch == true) {
                return true;
            }
            return false;
        }

        @Override
        public int getCount() {
            if (isLastPage()) {
                return dataList.size();
            } else {
                return dataList.size() + 1;
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Holds the collapsible section of the row most recently bound in getView(); setExpanded()
         * acts only on that row.
         */
        LinearLayout LinearLayout;

        public void setExpanded(boolean expanded) {
            LinearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        public void toggle(int position) {
            // Redrawing re-binds the visible rows, and getView() then applies the new flag through
            // setExpanded().
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // 不是最后一页时，末尾多出一行“更多”用于加载下一页
            if (!isLastPage() && position == getCount() - 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                textView.setText("更多");
                return convertView;
            }
            ViewHolder holder = new ViewHolder();
            // A fresh item view is inflated when none is offered, or when the offered one lacks
            // the openBill$list_tv_phoneNum view; otherwise the holder in its tag is reused.
            if (convertView == null || convertView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.cusfault_history_billlist_item, null);
                // 绑定控件的 id
                holder.dealCode = (TextView) convertView.findViewById(R.id.cusfaultHBill$list_tv_dealCode);
                holder.complaintSrc = (TextView) convertView.findViewById(R.id.cusfaultHBill$complaint_src);
                holder.billId = (TextView) convertView.findViewById(R.id.cusfaultHBill$billid);
                holder.billLimit = (TextView) convertView.findViewById(R.id.cusfaultHBill$bill_limit);
                holder.billStatus = (TextView) convertView.findViewById(R.id.cusfaultHBill$bill_status);
                holder.customerType = (TextView) convertView.findViewById(R.id.cusfaultHBill$customer_type);
                holder.serviceLevel = (TextView) convertView.findViewById(R.id.cusfaultHBill$service_level);
                holder.repeatFaultNum = (TextView) convertView.findViewById(R.id.cusfaultHBill$repeat_fault_num);
                holder.specialtyId = (TextView) convertView.findViewById(R.id.cusfaultHBill$specialty_id);
                holder.enterBtn = (Button) convertView.findViewById(R.id.cusfaultHBill$btn_enter);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Looked up on every bind, reused views included, so that setExpanded() below targets
            // this row.
            LinearLayout = (LinearLayout) convertView.findViewById(R.id.cusfaultHBill$list_ll);
            final Map<String, String> map = dataList.get(position);

            // 给控件赋值
            holder.dealCode.setText(map.get("dealCode"));
            holder.complaintSrc.setText(map.get("complaintSrc"));
            holder.billId.setText(map.get("billId"));

            String billLimitStr = map.get("billLimit");
            // A non-empty billLimit is shown in whole hours by integer division: "150" gives
            // "2小时". A null or empty value is shown unchanged.
            if (billLimitStr != null && !billLimitStr.equals("")) {
                int billLimitInt = Integer.parseInt(billLimitStr);


                holder.billLimit.setText(String.valueOf(billLimitInt / 60) + "小时");
            } else {
                holder.billLimit.setText(billLimitStr);
            }

            holder.billStatus.setText(map.get("billStatus"));
            holder.customerType.setText(map.get("customerType"));
            holder.serviceLevel.setText(map.get("serviceLevel"));
            holder.repeatFaultNum.setText(map.get("repeatFaultNum"));
            holder.specialtyId.setText(map.get("specialtyId"));

            // The listener is replaced on each bind, so the button always sends the billId of the
            // bill now shown in this row.
            holder.enterBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CusfaultHBillList.this, CusfaultHBillDetail.class);
                    intent.putExtra("billId", map.get("billId"));
                    CusfaultHBillList.this.startActivity(intent);

                }
            });
            setExpanded(mExpanded[position]);
            return convertView;
        }
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Returns false so the event is not consumed; the other gesture and touch callbacks below
        // likewise do nothing.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
                           float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
                            float arg3) {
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
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Positions below dataList.size() are bill rows and toggle their expansion. Position
        // dataList.size() exists only as the "more" row.
        if (position < dataList.size()) {
            currMap = dataList.get(position);
            ((CusFaultHBillListdapter) this.getListAdapter()).toggle(position);
        } else if (position == dataList.size()) {
            // begin advances before the request, so the query asks for the next page and
            // isLastPage() sees the new offset when refresh() runs.
            begin = begin + length;

            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("dealCode", dealCode);
            // The request carries the session user's loginName and nativeNetId plus the dealCode
            // and specialtyId this list was opened with.
            paramsMap.put("loginName", Session.currUserVO.loginName);
            paramsMap.put("nativenetId", Session.currUserVO.nativeNetId);
            paramsMap.put("specialtyId", specialtyId);
            paramsMap.put("complaintSrc", "");
            paramsMap.put("begin", String.valueOf(begin));
            paramsMap.put("length", String.valueOf(length));

            (new CusfaultHistoryTask(this, paramsMap, false)).execute();
        }
    }


    /**
     * Called by CusfaultHistoryTask after a later page arrives. A null list adds nothing but still
     * rebuilds the flags and redraws, which drops the "more" row once isLastPage() turns true.
     */
    public void refresh(ArrayList<Map<String, String>> resultList) {
        if (resultList != null) {
            dataList.addAll(resultList);
        }

        // init() must follow the append so the flag array grows to the new dataList.size().
        cusFaultHBillListdapter.init();
        cusFaultHBillListdapter.notifyDataSetChanged();
    }
}
