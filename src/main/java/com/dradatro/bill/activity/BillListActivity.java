/*
 * Shows a strip of tabs, one per type of pending work order with its count, and embeds the list
 * activity for the selected type below the strip. On create, the layout is set up and a background
 * web-service call fetches the pending counts for the logged-in user. The result is sorted into
 * tab entries of the form "title:count", which build the tabs and badges and open the first tab's
 * list. Tapping a tab highlights it, stores its title in currText and swaps the embedded activity,
 * chosen by matching the title against string resources. A failed or empty result shows a dialog
 * whose button closes the screen.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.bandwidth.activity.BandWidthBillList;
import com.dradatro.bill.bigfault.activity.BigFaultBillList;
import com.dradatro.bill.common.service.QueryTaskNumParser;
import com.dradatro.bill.common.view.BadgeView;
import com.dradatro.bill.common.vo.QueryTaskNumVO;
import com.dradatro.bill.comp.activity.CompBillList;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.job.activity.JobBillList;
import com.dradatro.bill.netfault.activity.NetFaultBillList;
import com.dradatro.bill.opeandpro.activity.OpeandProBill;
import com.dradatro.bill.openbill.activity.OpenBillList;
import com.dradatro.bill.request.activity.RequestBillList;
import com.dradatro.bill.room.activity.RoomPatrolActivity;
import com.dradatro.bill.suggest.activity.SugBillList;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultList;
import com.dradatro.common.bo.InitRight;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Child activities run through the local activity manager, so each tab's list is drawn inside this
 * screen's container rather than opening as a separate screen.
 */
@SuppressWarnings("deprecation")
public class BillListActivity extends ActivityGroup implements GestureDetector.OnGestureListener {

    /**菜单项宽度*/
    public int menuItemWidth = 120;
    /**
     * The count request shows this dialog when it starts and dismisses it when its result arrives.
     */
    private LoadingDialog proDialog = null;
    /**
     * Title of the selected tab, without its count; null until the first menu is built, which then
     * defaults it to the first tab.
     */
    String currText = null;
  //菜单项视图list
    private List<View> menuViews = null;
    //菜单项Title视图List
    private List<TextView> menuViewList;
    //主界面宽度
    int screenWidth = 0;
    //Activity容器
    ViewGroup billLinearLayout = null;
    InitRight allRight;
    /**
     * Tab entries as "title:count". Only row 0 is filled, with the largest count first and the
     * plan type last.
     */
    private String[][] menus;
    GestureDetector mGestureDetector;
    String key[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which the call order here keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //获取当前设备的高，宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Passed as the width of each slide-menu layout in createMenu.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Created before the request starts because createMenu appends to it when the result
        // arrives.
        menuViews = new ArrayList<View>();
        setContentView(R.layout.bill_main2);
        // The container must be found before the request's result reaches startActivityByCurrText.
        intData();
        //异步访问,获取待办工单的数量
        new getKeyAsyTask().execute();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /*
     * 切换到其他界面后回到此界面调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared flag each time this screen comes to the foreground, including right
        // after creation.
        Contans.returnOK = false;
    }

    //初始化变量的值
    private void intData() {
        billLinearLayout = (ViewGroup) findViewById(R.id.bill_linearLayout);
    }

    /**
     * 返回键事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and returns true so the default key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 设置菜单项
     * @param menus
     */
    private void setSlideMenu(String[][] menus) {
        // Builds one tab per entry of menus[0] only; any other row is ignored here.
        LinearLayout menuLinerLayout = (LinearLayout) findViewById(R.id.bill_linearLayoutMenu);
        menuLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        menuLinerLayoutParames.gravity = Gravity.CENTER_HORIZONTAL;
        menuViewList = new ArrayList<TextView>();
        //在TextView上添加图标，数字
        for (int i = 0; i < menus[0].length; i++) {
            // The positive limit keeps trailing empty strings, so "title:" still yields menu[1] as
            // "" and counts as 0. Each entry must contain a ':', which replace() always adds.
            String menu[] = menus[0][i].split(":", 99);
            String title = menu[0];
            int num = 0;
            // An empty count after the colon counts as zero. A non-numeric count throws from
            // parseInt, and the caller's catch turns that into the failure dialog.
            if (StringHelper.isEmpty(menu[1])) {
                num = 0;
            } else {
                num = Integer.parseInt(menu[1]);
            }
            TextView tvMenu =  createTextView(title);
            menuLinerLayout.addView(tvMenu);
            createBadge(tvMenu, num);
            menuViewList.add(tvMenu);
        }
        // currText is still null on the first build, so the first tab is highlighted to match the
        // list createMenu opens.
        if (currText == null) {
            menuViewList.get(0).setBackgroundColor(getResources().getColor(R.color.menu_selected));
        }

    }

    /**
     * 建立菜单项Tab，返回菜单项tab
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        tLayoutParams.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(tLayoutParams);
        textView.setGravity(Gravity.CENTER);
        // 设置字体颜色
        ColorStateList csl = getBaseContext().getResources().getColorStateList(R.color.white);
        textView.setTextColor(csl);
        textView.setTextSize(16);
        textView.setText(text);
        // The tag holds the plain title; click handling and currText compare against it.
        textView.setTag(text);
        textView.setBackgroundColor(getResources().getColor(R.color.menu_normal));
        textView.setOnClickListener(new SlideMenuOnClickListener());
        String normalStr="一二三四";
        TextPaint paint = textView.getPaint();
        // Measures the title without its last character and the first three characters of the
        // reference string with the same paint, so both widths share one font size.
        int width = (int) Layout.getDesiredWidth(text, 0, text.length() - 1, paint);
        int normalWidth = (int) Layout.getDesiredWidth(normalStr, 0, 3, paint);
        int distance=0;
        // A title narrower than the reference gets the difference split over both sides. For
        // example, width 60 and reference 90 give distance 30, so left padding 35 and right
        // padding 39.
        if (width < normalWidth) {
            distance = normalWidth - width;
        }
        textView.setPadding((int) (20+distance*0.5),20, (int) (24+distance*0.5), 10);
        return textView;
    }

    /**
     * 建立"角标显示"
     */
    private BadgeView createBadge(View tabView, int number) {
        // A zero count hides the badge; any other count shows it with the number as its text.
        BadgeView badge = new BadgeView(this, tabView);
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
     * 创建菜单并显示当前界面
     * @param menus
     */
    public void createMenu(String[][] menus) {
        // Builds one slide-menu view per row of menus at the screen width and keeps them in
        // menuViews.
        SlideMenuLayout menu = new SlideMenuLayout(this);
        setSlideMenu(menus);
        for (int i = 0; i < menus.length; i++) {
            menuViews.add(menu.getSlideMenuLinerLayout(menus[i], screenWidth));
        }
        // An empty first row skips opening any list.
        if (menus.length > 0 && menus[0].length > 0) {
            // The default selection is the first entry's text before its colon, so "X:12" gives
            // "X"; a currText that is already set is kept.
            currText = currText == null ? menus[0][0].substring(0, menus[0][0].indexOf(":")) : currText;
            //初始进来，第一次显示第一个界面
            startActivityByCurrText(currText);
        }
    }


    private void startActivityByCurrText(String currText) {
        //清空布局中的Activity容器
        billLinearLayout.removeAllViews();
        Class<?> cls = null;
        String idString = null;
        // Titles are matched by containment in this order and the first hit wins. The first branch
        // also requires the big-customer title to be absent, so a title that contains both
        // resource strings reaches the big-fault branch.
        if (currText.indexOf(getResources().getString(R.string.cus_wrong)) != -1
                && currText.indexOf(getResources().getString(R.string.big_wrong_text)) == -1) {// 客户故障申告单
            cls = CusFaultList.class;
            idString = "cusfaultBill";
        } else if (currText.indexOf(getResources().getString(R.string.install_text)) != -1) {// 装机服务单
            cls = OpenBillList.class;
            idString = "openBill";
        } else if (currText.indexOf(getResources().getString(R.string.big_wrong_text)) != -1) {// 大客户故障申告单
            cls = BigFaultBillList.class;
            idString = "bigfaultBill";
        } else if (currText.indexOf(getResources().getString(R.string.install_big_text)) != -1) {// 大客户宽带装机单
            cls = BandWidthBillList.class;
            idString = "bandwithBill";
        } else if (currText.indexOf(getResources().getString(R.string.net_wrong_text)) != -1) {// 网络故障申告单
            cls = NetFaultBillList.class;
            idString = "netfaultBill";
        } else if (currText.indexOf(getResources().getString(R.string.bill_comp)) != -1) {
            cls = CompBillList.class;
            idString = "compBill";
        } else if (currText.indexOf(getResources().getString(R.string.bill_sug)) != -1) {
            cls = SugBillList.class;
            idString = "sugBill";
        } else if (currText.indexOf(getResources().getString(R.string.bill_req)) != -1) {
            cls = RequestBillList.class;
            idString = "reqBill";
        } else if (currText.indexOf(getResources().getString(R.string.bill_all)) != -1) {
            cls = OpeandProBill.class;
            idString = "opeandProAllBill";
        } else if (currText.indexOf(getResources().getString(R.string.bill_plan)) != -1) {
            cls = JobBillList.class;
            idString = "jobBill";
        }  else if (currText.indexOf(getResources().getString(R.string.bill_room)) != -1) {
            cls = RoomPatrolActivity.class;
            idString = "roomPatrol";
        }else if(currText.indexOf(getResources().getString(R.string.bill_zqcustfault)) != -1) {
            cls = ZqCustFaultList.class;
            idString = "zqCustFaultList";
        }
        // A title that matches no branch leaves the container empty.
        if (cls != null) {
            // The id string names the embedded activity in the local activity manager, so
            // reopening a tab reuses the same id; the started activity's decor view is placed into
            // the container.
            billLinearLayout.addView(getLocalActivityManager().startActivity(idString, new Intent(BillListActivity.this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
        }

    }


    /**
     * Every gesture callback does nothing or returns false, so no gesture is consumed here.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    /**
     * Handles taps on any tab: every tab is reset to the normal color, then the tapped one is
     * highlighted and its list is opened.
     */
    class SlideMenuOnClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            //重置所有背景色
            for (int i = 0; i < menuViewList.size(); i++) {
                menuViewList.get(i).setBackgroundColor(getResources().getColor(R.color.menu_normal));
            }

            // The tag is the title set in createTextView.
            String menuTag = v.getTag().toString();
            // currText and the highlight change only for a clickable view, but the list opens from
            // the tag either way.
            if (v.isClickable()) {
                TextView textView = (TextView) v;
                for (int i = 0; i < menuViewList.size(); i++) {
                    String finalTag = menuTag;
                    if (finalTag.equals(menuViewList.get(i).getTag())) {
                        currText = finalTag;
                        //设置当前textView为被选中状态
                        textView.setBackgroundColor(getResources().getColor(R.color.menu_selected));
                    }
                }
            }
            startActivityByCurrText(menuTag);
        }
    }


    /**
     * 异步线程访问服务器方法
     */
    private class getKeyAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

        /**
         * Sends the current user's login name both as a request field and as a caller argument.
         * The parsed response is handed to onPostExecute on the main thread.
         */
        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            TemplateData templateData = new TemplateData();
            templateData.putString("LoginName",Session.currUserVO.loginName);
            BaseWsResponse queryTaskNumResponse;
            queryTaskNumResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName,
                      new QueryTaskNumParser()).invoke("getBusPendBillNum");

           return queryTaskNumResponse;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            proDialog = new LoadingDialog(BillListActivity.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        };
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // A non-empty fault code means the call failed. "nointerface" gets its own message and
            // any other fault gets the generic one; either dialog's button closes this screen.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                int message;
                if ("nointerface".equalsIgnoreCase(result.getFaultCode())) {
                    message = R.string.bill_null;
                } else {
                    message = R.string.tip_cust_detail_fail_message;
                }
                DialogUtil.displayWarning(BillListActivity.this, "系统信息", getResources().getString(message),
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BillListActivity.this.finish();
                            }
                        });
            } else {
                try {
                    // A missing list makes the size() call below throw, which reaches the catch
                    // and shows the generic failure.
                    List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get("queryTaskNumVOList");


                    Map<String, QueryTaskNumVO> treeMap = new TreeMap<String, QueryTaskNumVO>();
                    Map<String, QueryTaskNumVO> planMap = new HashMap<String, QueryTaskNumVO>();

                    for (int i = 0; i < queryTaskNumVOList.size(); i++) {
                        QueryTaskNumVO vo = queryTaskNumVOList.get(i);
                        // 派发生成工单取出放在最后
                        if ("IDB_EOMS_PLAN".equals(queryTaskNumVOList.get(i).getBusinessType())) {
                            // Stored under one fixed key, so only the last plan entry in the list
                            // is kept.
                            planMap.put("plan", vo);
                        }

                        if (!"IDB_EOMS_PLAN".equals(queryTaskNumVOList.get(i).getBusinessType())) {
                            // 根据待办工单的数量，进行升序排列
                            if (vo.getNum() < 10) {
                                // Counts are zero-padded to three digits so the TreeMap's string
                                // order matches numeric order below 1000, and the business-type
                                // suffix keeps equal counts from colliding. For example, 5 and 12
                                // give "005-..." and "012-...", iterated in that order.
                                treeMap.put("00" + vo.getNum() + "-"+vo.getBusinessType(), vo);
                            } else if (vo.getNum() < 100) {
                                treeMap.put("0" + vo.getNum() + "-"+vo.getBusinessType(), vo);
                            } else {
                                treeMap.put(vo.getNum() + "-"+vo.getBusinessType(), vo);
                            }
                        }

                    }
                    // 如果treeMap和planMap都不为空
                    if (treeMap.size() > 0 && planMap.size() > 0) {
                        // Filling from the last index backwards reverses the ascending tree order,
                        // so the largest count becomes the first tab, and the plan entry takes the
                        // extra final slot. With counts 5 and 12 plus a plan, menus[0] becomes the
                        // 12 entry, then the 5 entry, then the plan.
                        menus = new String[1][treeMap.size() + 1];// 初始化menus
                        int k = treeMap.size() - 1;
                        for (String key : treeMap.keySet()) {
                            menus[0][k] = replace(treeMap.get(key));
                            k--;
                        }
                        menus[0][treeMap.size()] = replace(planMap.get("plan"));
                        createMenu(menus);
                    } else if (treeMap.size() > 0 && planMap.size() <= 0) {
                        menus = new String[1][treeMap.size()];
                        int k = treeMap.size() - 1;
                        for (String key : treeMap.keySet()) {
                            menus[0][k] = replace(treeMap.get(key));
                            k--;
                        }
                        createMenu(menus);
                    } else if (treeMap.size() <= 0 && planMap.size() > 0) {
                        // planMap holds at most the single "plan" key, so this makes a one-tab
                        // menu.
                        menus = new String[1][planMap.size()];
                        int k = planMap.size() - 1;
                        for (String key : planMap.keySet()) {
                            menus[0][k] = replace(planMap.get(key));
                            k--;
                        }
                        createMenu(menus);
                    } else {
                        // Neither map has entries, which includes an empty list; the warning's
                        // button closes this screen.
                        DialogUtil.displayWarn(BillListActivity.this, "当前没有待办工单.", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BillListActivity.this.finish();
                            }
                        });
                    }
                    // Runs after every branch above, including the empty-result warning.
                    BaseActivity.join(BillListActivity.this);
                } catch (Exception e) {
                    // Any exception from reading the result or building the menu, such as a
                    // non-numeric count, ends in the generic failure dialog.
                    DialogUtil.displayWarning(BillListActivity.this, "系统信息", getResources().getString(R.string.tip_cust_detail_fail_message),
                            false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BillListActivity.this.finish();
                                }
                            });
                }

            }
        }
    }

    /**
     *  根据业务类型生成菜单标题（名称:数量）
     */
    public String replace(QueryTaskNumVO vo) {
        // Maps the business type to its tab-title resource and appends ":" and the count, so a
        // count of 7 gives "title:7". An unknown type keeps the empty title, giving ":7".
        String num = String.valueOf(vo.getNum());
        String title = "";
        if ("IDB_SVR_USR".equals(vo.getBusinessType())) {// 客户故障申告单
            title = getResources().getString(R.string.cus_wrong);
        } else if ("IDB_SVR_TEL97".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.install_text);
        } else if ("IDB_SVR_NET".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.net_wrong_text);
        } else if ("IDB_SVR_BIGCUST".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.big_wrong_text);
        } else if ("IDB_SVR_BANDWIDTH".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.install_big_text);
        } else if ("IDB_SVR_COMP".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_comp);
        } else if ("IDB_SVR_SUG".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_sug);
        } else if ("IDB_SVR_REQ".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_req);
        } else if ("IDB_EOMS_ALL".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_all);
        } else if ("IDB_EOMS_PLAN".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_plan);
        } else if ("IDB_EOMS_INSPECT".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_room);
        }else if ("IDB_SVR_BIGCUST_ZQ".equals(vo.getBusinessType())) {
            title = getResources().getString(R.string.bill_zqcustfault);
        }
        // The colon is what setSlideMenu splits on and createMenu searches for.
        title = title + ":" + num;
        return title;
    }

}
