/*
 * Shows the routes of one product as "old" and "new" resource tabs, with a header of product
 * details and a row of change buttons. The data task's doInBackground reads the "routes" list from
 * the intent extras, sorts it and splits it by route type into the shared lists map. It also fills
 * the header fields and stores productId and sequence in the Session. onComplete then draws the
 * title, header and tabs from that state. After onActivityResult, the next load first re-queries
 * the routes and waits for the result, which is written back into the intent before it is read.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.view.BadgeView;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.dialog.AddrChgDialog;
import com.dradatro.multifactorchg.dialog.CreateChgOrderDialog;
import com.dradatro.multifactorchg.dialog.QryResDialog;
import com.dradatro.multifactorchg.service.AddrChgAsync;
import com.dradatro.multifactorchg.service.MultifactorchgRollBackHandleAsyncTask;
import com.dradatro.multifactorchg.service.QryRouteByProductNoAsyncTask;
import com.dradatro.multifactorchg.vo.QryRoutesVo;
import com.dradatro.ne.vo.ProductInfVO;
import com.dradatro.utils.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The background task writes listCount, lists and the header strings on a worker thread, and
 * onComplete reads them on the UI thread. So the data task must finish before the UI uses them.
 */
public class QryRoutesShowActivity extends BillListBaseActivity<QryRoutesVo, Map<String, String>, Void> implements View.OnClickListener {
    /**
     * loadSetup resets these header values to "". initData fills each one only while it is still
     * empty, so each takes the first non-empty value found in the sorted routes.
     */
    private String               prodName, address, exchangeName, accessMode,
            logicNum, phyNum, sequence, productId;
    /**
     * Taken from the intent's "flag" extra. Only "0" shows the button group; "1" also raises a
     * warning in onCreate. It is read again after each load, because a re-query can replace it.
     */
    private String flag;
    private Activity             context         = this;
    private List<TextView>       menuViewList;
    /**
     * Maps "old" and "new" to route lists. When routes exist, both keys are always present, even
     * if a list is empty. It is null when there are no routes, and setSlideMenu then builds no
     * tabs.
     */
    private HashMap<String, ArrayList<QryRoutesVo>> lists;
    /**
     * Set in onActivityResult and cleared in onComplete. While it is true, doInBackground
     * re-queries the routes before reading them.
     */
    private Boolean              isOnActivityResult = false;
    /**
     * The size of the whole routes list, including layer "1" rows that go into neither tab. This
     * is the count shown in the title.
     */
    private int                  listCount       = 0;
    private Button               addrBtn, lineBtn, numBtn, rollBackBtn, createOrderBtn;
    private LinearLayout         btnGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        layoutId = R.layout.multifactor_viewgroupbase;
        super.onCreate(savedInstanceState);
        dataAdapter = new QryRoutesShowAdapter(this);
        // The launching intent must carry extras. A null or missing flag hides the buttons and
        // shows no warning.
        flag = context.getIntent().getExtras().getString("flag");
        if ("1".equalsIgnoreCase(flag)) {
            DialogUtil.displayWarning(context, "提示信息", "已经存在在途单，无法进行操作", false,  null);
        }

        // Clears the header fields before the first load so that initData's emptiness checks can
        // fill them.
        loadSetup();

        setupTitleBar();

        initUI();
    }

    private void initUI(){
        btnGroup = (LinearLayout)findViewById(R.id.multi_qryroutebyproductno_btngroup);
        // A flag of null, "1" or any value other than "0" hides the whole group.
        btnGroup.setVisibility("0".equalsIgnoreCase(flag)?View.VISIBLE:View.GONE);
        rollBackBtn = (Button) findViewById(R.id.multi_qryroutebyproductno_item_rollBackchg);
        lineBtn = (Button) findViewById(R.id.multi_qryroutebyproductno_item_linechg);
        numBtn = (Button) findViewById(R.id.multi_qryroutebyproductno_item_numchg);
        addrBtn = (Button) findViewById(R.id.multi_qryroutebyproductno_item_addrchg);
        createOrderBtn = (Button)findViewById(R.id.multi_qryroutebyproductno_item_createOrder);

        BtnListener btnListener = new BtnListener(context);
        createOrderBtn.setOnClickListener(btnListener);
        lineBtn.setOnClickListener(btnListener);
        numBtn.setOnClickListener(btnListener);
        addrBtn.setOnClickListener(btnListener);
        rollBackBtn.setOnClickListener(btnListener);
    }

    /**
     * Hides the sort and search buttons and turns the search box into a disabled white title
     * label.
     */
    private void setupTitleBar() {
        findViewById(R.id.comBillBar$btn_sort).setVisibility(View.GONE);
        findViewById(R.id.comBillBar$btn_search).setVisibility(View.GONE);
        searchValue.setBackgroundColor(Color.TRANSPARENT);
        searchValue.setEnabled(false);
        searchValue.setClickable(false);
        searchValue.setTextColor(Color.WHITE);
        searchValue.setText(getString(R.string.factorChg_qryRouteByProductNo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        isOnActivityResult = true;
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 169 carries a ProductInfVO under "proVO" inside the "bun" bundle. The
        // address change pairs that product's customer address id with the sequence of the route
        // held in the Session under "route".
        if (resultCode == 169) {
            ProductInfVO pro = (ProductInfVO) data.getBundleExtra("bun").getSerializable("proVO");
            if (pro!= null) {
                QryRoutesVo vo = (QryRoutesVo) Session.getSession().getAttribute("route");
                TemplateData templateData = new TemplateData();
                templateData.putString("AddressId", pro.getCustAddressId());
                templateData.putString("Sequence", vo.getSequence());
                new AddrChgAsync(context, templateData).execute();
            }
            else {
                // 在地址查询界面，点击查询后数据为空
                Toast.makeText(this,"地址为空", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every result code, not just 169, so the list redraws after any return.
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    protected BillListBaseAsyTask<QryRoutesVo, Map<String, String>, Void> getGetDataAsyTask() {
        // onComplete runs after doInBackground, so listCount, lists and the header fields reflect
        // the load that just finished.
        return new QryRouteByProductNoVoAsyTask(this){
            @Override
            public void onComplete(Page<QryRoutesVo> result) {
                context.setModuleTitle(context.getString(R.string.factorChg_qryRouteByProductNo) + "(" + listCount
                        + ")", false);
                searchValue.setText(context.getString(R.string.factorChg_qryRouteByProductNo) + "(" + listCount
                        + ")");
                searchValue.setTextColor(Color.WHITE);

                // The header block is shown only when the routes list was non-empty, which is the
                // same condition under which initData filled the header fields.
                if (listCount != 0) {
                    findViewById(R.id.multifactor_base_common).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.multifactor_base_ProdName)).setText(prodName);
                    ((TextView) findViewById(R.id.multifactor_base_Address)).setText(address);
                    ((TextView) findViewById(R.id.multifactor_base_ExchangeName)).setText(exchangeName);
                    ((TextView) findViewById(R.id.multifactor_base_AccessMode)).setText(accessMode);
                    ((TextView) findViewById(R.id.multifactor_base_logicNum)).setText(logicNum);
                    ((TextView) findViewById(R.id.multifactor_base_phyNum)).setText(phyNum);
                }
                else {
                    findViewById(R.id.multifactor_base_common).setVisibility(View.GONE);
                }

                // Read again because execASyncTask may have replaced the "flag" extra with the
                // query's status.
                flag = context.getIntent().getExtras().getString("flag");
                btnGroup.setVisibility("0".equalsIgnoreCase(flag)?View.VISIBLE:View.GONE);

                // Clearing the flag after drawing means later loads read the routes already in the
                // intent without querying again.
                setSlideMenu();
                isOnActivityResult = false;
            }

            ;
        };
    }

    /**
     * Rebuilds the tab strip from scratch. An "old" tab is added, then a "new" tab, each only if
     * its list is non-empty, and each has a badge showing its count. For example, 3 old and 0 new
     * routes give one "old" tab with badge 3, which is highlighted.
     */
    private void setSlideMenu() {
        LinearLayout menuLinerLayout = (LinearLayout) findViewById(R.id.multifac_linearLayoutMenu);
        menuLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLinerLayout.removeAllViews();
        menuViewList = new ArrayList<TextView>();

        // 没有路由数据时不创建菜单
        if (lists == null) {
            return;
        }

        //根据RouteType==0(新资源)判断显示的菜单名称

         if (lists.get("old").size() > 0) {
            // The tag is replaced with the map key "old", because the click handler uses the tag
            // to look up lists.
            TextView oldMenu = createTextView(context, "旧资源");
            oldMenu.setTag("old");
            menuLinerLayout.addView(oldMenu);
            // 创建Badge
            createBadge(context, oldMenu, lists.get("old").size());
            menuViewList.add(oldMenu);
        }
        if (lists.get("new").size() > 0) {
            TextView newMenu = createTextView(context, "新资源");
            newMenu.setTag("new");
            menuLinerLayout.addView(newMenu);
            createBadge(context, newMenu, lists.get("new").size());
            menuViewList.add(newMenu);
        }

        //默认选中第一个菜单
        if (menuViewList.size() > 0) {
            // initData returns the old list first when it is non-empty, otherwise the new list, so
            // the highlighted first tab matches the rows the adapter shows.
            menuViewList.get(0).setBackgroundColor(getResources().getColor(R.color.menu_selected));
        }
    }

    /**
     * 创建TextView
     */
    private TextView createTextView(Activity context, String text) {
        TextView textView = new TextView(context);
        // The weight of 1 with fill-parent width makes the tabs share the strip's width equally.
        LinearLayout.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        tLayoutParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(tLayoutParams);
        textView.setGravity(Gravity.CENTER);

        ColorStateList csl = context.getBaseContext().getResources().getColorStateList(R.color.white);
        textView.setTextColor(csl);
        textView.setTextSize(16);
        textView.setText(text);
        // The label becomes the default tag; setSlideMenu overwrites it with the "old" or "new"
        // key.
        textView.setTag(text);
        textView.setBackgroundColor(getResources().getColor(R.color.menu_normal));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab is reset to the normal color before the clicked one is highlighted, so
                // only one tab appears selected.
                for (int i = 0; i < menuViewList.size(); i++) {
                    menuViewList.get(i).setBackgroundColor(getResources().getColor(R.color.menu_normal));
                }
                v.setBackgroundColor(getResources().getColor(R.color.menu_selected));

                String tag = (String) v.getTag();
                if ("new".equalsIgnoreCase(tag)) {
                    // The "new" tab hides the change buttons; any other tab shows them when flag is "0".
                    btnGroup.setVisibility(View.GONE);
                }
                else {
                    btnGroup.setVisibility("0".equalsIgnoreCase(flag)?View.VISIBLE:View.GONE);
                }

                // 切换数据显示
                dataAdapter.setBillLists(lists.get(tag));
                dataAdapter.notifyDataSetChanged();
            }
        });

        // Pads short labels to roughly the width of a four-character reference, measured with the
        // same paint. Both measurements leave out the last character. For example, a label width
        // of 60 against a reference of 100 gives a distance of 40. The left padding becomes
        // 20+20=40 and the right becomes 24+20=44.
        String normalStr = "一二三四";
        TextPaint paint = textView.getPaint();
        int width = (int) Layout.getDesiredWidth(text, 0, text.length() - 1, paint);
        int normalWidth = (int) Layout.getDesiredWidth(normalStr, 0, normalStr.length() - 1, paint);
        int distance = 0;
        if (width < normalWidth) {
            distance = normalWidth - width;
        }

        textView.setPadding((int) (20 + distance * 0.5), 20, (int) (24 + distance * 0.5), 10);

        return textView;
    }

    /**
     * 创建Badge
     * @param context
     * @param tabView
     * @param number
     */
    private BadgeView createBadge(Activity context, View tabView, int number) {
        // Position 2 and a 10,10 margin place the badge on the tab. A count of zero hides it;
        // setSlideMenu passes only positive counts, so its badges are shown.
        BadgeView badge = new BadgeView(context, tabView);
        badge.setText(number + "");
        badge.setTextSize(10);
        badge.setBadgePosition(2);
        badge.setBadgeMargin(10, 10);
        if (number == 0) {
            badge.hide(false);
        } else {
            badge.show(true);
        }

        return badge;
    }

    /**
     * Called in onCreate and before each re-query so that the new routes, not the old values, fill
     * the header and the Session attributes.
     */
    private void loadSetup() {
        logicNum = "";
        phyNum = "";
        sequence = "";
        productId = "";
        prodName = "";
        address = "";
        exchangeName = "";
        accessMode = "";
    }

    @Override
    protected void sort() {
        // 不进行排序操作
    }

    @Override
    protected void search() {
        // 无查询操作，点击查询事件复写,不执行任何操作
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击ListItem事件复写，点击后不执行任务操作
    }

    /**
     * 异步线程，实现接口方法，实现请求返回数据的绑定
     */
    private class QryRouteByProductNoVoAsyTask extends BillListBaseAsyTask<QryRoutesVo, Map<String, String>, Void> {
        /**
         * Bound to this activity's adapter type through the base async task.
         */
        public QryRouteByProductNoVoAsyTask(BillListBaseActivity<QryRoutesVo, Map<String, String>, Void> context) {
            super(context);
        }

        /**
         * Runs on a worker thread. The page's total count is the size of the tab list returned,
         * not listCount. For example, 5 routes with 2 in layer "1", 2 old and 1 new give listCount
         * 5 and a total count of 2.
         */
        @Override
        protected Page<QryRoutesVo> doInBackground(Map<String, String>... params) {
            Page<QryRoutesVo> page = new Page<QryRoutesVo>();
            if (isOnActivityResult ) {
                loadSetup();
                execASyncTask();
            }
            List<QryRoutesVo> _list = initData();

            page.setResult(_list);
            page.setTotalCount(_list.size());
            return page;
        }

        /**
         * Blocks the calling worker thread until the route query reports back. The query task is
         * started from the UI thread and placed on the thread-pool executor, so it runs in
         * parallel rather than on AsyncTask's default serial executor.
         */
        private void execASyncTask() {
            // Counted down exactly once by the polling thread, which is the only thing that
            // releases the wait below.
            final CountDownLatch latch = new CountDownLatch(1);
            // put and get hold the map's lock, so the poller sees what the query task wrote.
            final HashMap<String,Object> resultMap = new HashMap<String, Object>() {
                @Override
                public synchronized Object put(String key, Object value) {
                    return super.put(key, value);
                }

                @Override
                public synchronized Object get(Object key) {
                    return super.get(key);
                }
            };
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QryRouteByProductNoAsyncTask task = new QryRouteByProductNoAsyncTask(QryRoutesShowActivity.this, resultMap);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });

            // 轮询等待查询任务结束，把结果写回Intent
            Thread waitCall = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends once the query task stores any value under "isfinish". It
                    // checks every 333 ms, and an interrupt is logged while the loop carries on.
                    while(resultMap.get("isfinish") == null) {
                        try {
                            Thread.sleep(333);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The routes and flag are replaced only when "isfinish" is "yes"; the latch is
                    // always released.
                    if ("yes".equalsIgnoreCase((String) resultMap.get("isfinish"))) {
                        // Writing into the intent is how the results reach initData and
                        // onComplete, both of which read the extras rather than resultMap.
                        context.getIntent().putExtra("routes",(ArrayList<QryRoutesVo>) resultMap.get("routes"));
                        context.getIntent().putExtra("flag",(String)resultMap.get("status"));
                    }
                    latch.countDown();
                }
            });

            waitCall.start();

            try {
                // Waits here, so initData runs only after the poller has released the latch.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        private List<QryRoutesVo> initData() {
            // The "routes" extra must be present; a missing list would fail on size().
            List<QryRoutesVo> routes = (List<QryRoutesVo>) context.getIntent().getExtras().getSerializable("routes");
            listCount = routes.size();
            Log.d("qryRoutesShowActivity-list",routes.toString());

            if (listCount != 0) {
                // Requires QryRoutesVo to be Comparable. Because sorting comes first, the header
                // values come from the earliest routes in sort order.
                Collections.sort(routes);

                lists = new HashMap<String, ArrayList<QryRoutesVo>>();
                ArrayList<QryRoutesVo> newList = new ArrayList<QryRoutesVo>();
                ArrayList<QryRoutesVo> oldList = new ArrayList<QryRoutesVo>();

                for (QryRoutesVo qryRoutesVo : routes) {
                    // 显示基本数据
                    if(StringHelper.isEmpty(sequence)) {
                        sequence = qryRoutesVo.getSequence();
                    }
                    if(StringHelper.isEmpty(productId)) {
                        productId = qryRoutesVo.getProdId();
                    }
                    if(StringHelper.isEmpty(prodName)) {
                        prodName = qryRoutesVo.getProdName();
                    }
                    if(StringHelper.isEmpty(address)) {
                        address = qryRoutesVo.getAddress();
                    }
                    if(StringHelper.isEmpty(exchangeName)) {
                        exchangeName = qryRoutesVo.getExchangeName();
                    }
                    if(StringHelper.isEmpty(accessMode)) {
                        accessMode = qryRoutesVo.getAccessMode();
                    }

                    // Layer "1" rows only supply the physical and logical numbers, and a later
                    // matching row overwrites an earlier one. Other rows go to "new" when the
                    // route type is "0" and to "old" when it is "1"; any other type is dropped.
                    if ("1".equalsIgnoreCase(qryRoutesVo.getLayer())) {
                        if ("物理号码".equalsIgnoreCase(qryRoutesVo.getPResType())) {
                            phyNum = qryRoutesVo.getPResNo();
                        }
                        else if ("逻辑号码".equalsIgnoreCase(qryRoutesVo.getPResType())) {
                            logicNum = qryRoutesVo.getPResNo();
                        }
                    }
                    else {
                        if ("0".equalsIgnoreCase(qryRoutesVo.getRouteType())) {
                            newList.add(qryRoutesVo);
                        }
                        else if ("1".equalsIgnoreCase(qryRoutesVo.getRouteType())) {
                            oldList.add(qryRoutesVo);
                        }
                    }
                }

                if (oldList != null) {
                    Log.d("qryRoutesShowActivity-newlist",newList.toString());
                    lists.put("old", oldList);
                }
                if (newList != null) {
                    Log.d("qryRoutesShowActivity-oldlist",oldList.toString());
                    lists.put("new", newList);
                }

                // The first non-empty product id and sequence are published to the Session.
                Session.getSession().setAttribute("productId",productId);
                Session.getSession().setAttribute("sequence",sequence);

                // Returns the old list if it is non-empty, otherwise the new list, otherwise an
                // empty list. The same order decides which tab setSlideMenu highlights.
                List<QryRoutesVo> list = new ArrayList<QryRoutesVo>();
                if (oldList.size() != 0) {
                    list = oldList;
                }
                else if (newList.size() != 0) {
                    list = newList;
                }

                return list;
            }

            // This is the empty routes list, which clears lists.
            lists = null;
            // The empty routes list is returned as the page.
            return routes;
        }
    }

    /**
     * Dispatches by comparing the clicked view's identity against the five button fields assigned
     * in initUI.
     */
    private class BtnListener implements View.OnClickListener{
        Activity context;
        public BtnListener(Activity context){
            this.context = context;
        }
        @Override
        public void onClick(View v) {
            if(v == addrBtn) {
                new AddrChgDialog().showDialog(context, null);
            } else if(v == lineBtn){
                /*线路查询*/
                new QryResDialog(context, null).qryLineRes();
            } else if(v == numBtn){
                /*号码资源变更*/
                new QryResDialog(context, null).qryNumRes();
            } else if(v == rollBackBtn){
                /*资源回退*/
                DialogUtil.displayQuestion(context, "资源变更","即将进行资源回退?",
                        new View.OnClickListener(){

                            @Override
                            public void onClick(View view) {
                                // The rollback task starts only when the question is confirmed;
                                // null is passed as the second listener.
                                new MultifactorchgRollBackHandleAsyncTask(context).execute();
                            }
                        }, null);
            } else if(v == createOrderBtn){
                // Opens the change-order dialog for the current context with a null second
                // argument, as the other dialogs do.
                new CreateChgOrderDialog().showDialog(context, null);
            }
        }
    }
}
