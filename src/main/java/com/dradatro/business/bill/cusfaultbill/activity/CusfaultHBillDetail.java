/*
 * Shows the details of an archived customer fault work order as swipeable pages with a floating
 * dot indicator. onCreate reads the bill id from the Intent, finds the flipper and starts
 * CusfaultHDetailTask. That task shows a loading dialog, fetches the detail through
 * CusBillDetailInfoService and, on success, stores detailVO and actionVOList. inflaterView turns
 * these into page views in arrViews, and addViewByList adds those pages to the ViewFlipper and one
 * icon per page to itemsIcon, which a grid shows in its own window. Horizontal flings switch pages
 * and move the selected icon, onDestroy removes the indicator window, and on failure a warning is
 * shown whose button finishes the activity.
 */
package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.service.CusBillDetailInfoService;
import com.dradatro.business.bill.cusfaultbill.vo.CusActinInfoVO;
import com.dradatro.business.bill.cusfaultbill.vo.CusBillDetailVO;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.common.utils.FormsUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户接口归档工单详情界面
 */
@SuppressLint("NewApi")
public class CusfaultHBillDetail extends BaseActivity implements View.OnClickListener, GestureDetector.OnGestureListener
{

    /**
     * Holds one child page per entry of arrViews, added in addViewByList; onFling moves between
     * its children and reads the displayed index to update the indicator.
     */
    private ViewFlipper flipper;
    /**
     * Built in initComponet with this activity as its listener, so detected swipes reach onFling;
     * it is fed from both dispatchTouchEvent and onTouchEvent.
     */
    private GestureDetector detector; //翻页探测器

    /**
     * Binds itemsIcon to the floating indicator grid; onFling calls notifyDataSetChanged on it
     * after changing icons, so it must exist before any fling changes a page.
     */
    SimpleAdapter gridViewAdapter = null;
    /**
     * One map per flipper page, in page order, each holding a drawable under the key "imageItem";
     * exactly one entry holds the selected drawable, at the index of the displayed child.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();

    /**
     * Read from the launching Intent extra "billId" and passed to the detail service by the
     * background task; it is null if the extra is absent.
     */
    String billId = null;

    private LayoutInflater inflater = null;
    private GridView pageGridView;
    /**
     * Pages built by inflaterView in display order; addViewByList adds them to the flipper and
     * sizes the indicator from this list's size.
     */
    ArrayList<View> arrViews = null;
    /**
     * Created and shown in onPreExecute, then dismissed in onPostExecute.
     */
    private LoadingDialog proDialog = null;
    private CusBillDetailVO detailVO; // 接口建档工单详情
    /**
     * Action records taken from the top-level response map; inflaterView reads them to fill the
     * action page.
     */
    private ArrayList<CusActinInfoVO> actionVOList;

    /**
     * Title bar and status bar from the shared detail layout; initComponet hides both.
     */
    RelativeLayout layout1;
    RelativeLayout layout2;

    /**
     * Captured in onCreate; it adds the floating indicator grid in addViewByList and removes it
     * again in onDestroy.
     */
    WindowManager m;

    ViewPager viewPager;
    /**
     * Sets up the screen and starts loading; pages and the indicator are built only later in
     * onPostExecute, so until then the flipper has no children.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.billdetail_page);
        m = getWindowManager();
        // Kept for inflaterView, which inflates the three page layouts with it.
        inflater = LayoutInflater.from(this);

        arrViews = new ArrayList<View>();
        Intent intent = this.getIntent();
        billId = intent.getStringExtra("billId");
        // initComponet looks views up in the content view, so it has to run after setContentView.
        initComponet();

        new CusfaultHDetailTask().execute(); // 异步加载接口归档工单详情
    }

    /**
     * Builds the grid that shows one dot per page; it is not placed in the layout but added as a
     * separate window in addViewByList, which also sets its column count and final size.
     */
    private GridView createPageGridView(){
        GridView vf2 = new GridView(getApplicationContext());
        // The 20 px column width matches the 20 px per page used for the grid and window width in
        // addViewByList.
        vf2.setColumnWidth(20);
        vf2.setStretchMode(GridView.NO_STRETCH);
        vf2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return vf2;
    }

    /**
     * Builds two table views through JumpPicUtil.createTableFromList, titled "详细列表" and "动作列表",
     * both from the same empty name and value lists, and returns them in that order.
     */
    private ArrayList<View> getData()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        List<String> tableNameList = new ArrayList<String>();
        List<String> tableValueList = new ArrayList<String>();
        View tab1 = JumpPicUtil.createTableFromList(inflater, tableNameList,
                tableValueList, this, "详细列表");
        ArrayList<View> viewList = new ArrayList<View>();
        viewList.add(tab1);

        View tab2 = JumpPicUtil.createTableFromList(inflater, tableNameList,
                tableValueList, this, "动作列表");

        viewList.add(tab2);
        return viewList;
    }

    /**
     * 初始化控件
     */
    private void initComponet()
    {
        // The indicator grid is created here but filled and shown only after a successful load.
        pageGridView = createPageGridView();
        // Passing this activity as listener routes detected gestures to the callbacks below, of
        // which only onFling acts.
        detector = new GestureDetector(this); // 手势事件

        // 绑定翻页控件
        layout1 = (RelativeLayout) findViewById(R.id.sys_title_layout);
        layout2 = (RelativeLayout) findViewById(R.id.billStatus_bar);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        // Pages are added to this flipper only after the background load succeeds.
        flipper = (ViewFlipper) findViewById(R.id.openBill_vf_detailViewFlipper);
    }

    /**
     * Moves the built pages into the flipper and shows a dot indicator as a floating window.
     * Example: with 3 pages itemsIcon becomes selected, unselected, unselected, the grid gets 3
     * columns, and the window is 20 * 3 = 60 px wide and 40 px high at x 0 and y half the screen
     * height minus 50. With no pages itemsIcon stays empty and a zero-width window is still added.
     */
    private void addViewByList(){
        addFlipperViews(arrViews);
        Map<String, Object> item = null;
        int viewSize = arrViews.size();
        // The first page is shown at start, so its dot gets the selected drawable; the loop below
        // adds an unselected dot for each remaining page, starting from index 1.
        if(viewSize>0)
        {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio_selected);
            itemsIcon.add(item);
        }

        for(int i=1;i<viewSize;i++)
        {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.add(item);
        }

            // SimpleAdapter maps the "imageItem" value of each itemsIcon entry onto the image view
            // of the item layout; it holds a reference to itemsIcon, so icon changes made in
            // onFling show after notifyDataSetChanged.
            gridViewAdapter = new SimpleAdapter(this,
                    itemsIcon, R.layout.billdetailgrid_item2, new String[] { "imageItem" },
                    new int[] { R.id.Bill$detail_lv_image_item2});

            // One column per page puts all dots in a single row.
            pageGridView.setNumColumns(viewSize); //设定列数

            pageGridView.setAdapter(gridViewAdapter);

            // The type and flags given to this constructor are replaced by the assignments on the
            // following lines.
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(2010, 8);
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE; // 设置window type
            wmParams.format = 1;

            /*
             * 悬浮窗不获取焦点，窗口以外的触摸事件交给后面的窗口处理。
             */
            wmParams.flags =WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.x = 0;
            // Places the indicator at the left edge, 50 px above the vertical middle of the
            // display.
            wmParams.y = m.getDefaultDisplay().getHeight() / 2 - 50;

            // Each dot column gets 20 px, so both the grid and its window grow by 20 px per page.
            pageGridView.setLayoutParams(new ViewGroup.LayoutParams(20 * viewSize, 30));
            wmParams.width = 20 * viewSize;
            wmParams.alpha = 0.8F;
            wmParams.height = 40;

            // The window stays on screen until onDestroy removes it.
            m.addView(pageGridView, wmParams);
    }


    // 添加flipper视图
    private void addFlipperViews(ArrayList<View> arrViews)
    {
        // Adds in list order, so flipper child i and itemsIcon entry i always refer to the same
        // page.
        for (int i = 0; i < arrViews.size(); i++)
        {
            flipper.addView(arrViews.get(i));
        }
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onDestroy()
    {
        // getParent is non-null only once the grid has been added to the window manager, which
        // happens only after a successful load; removing a view that was never added throws, so
        // the check guards that case.
        if (pageGridView != null && pageGridView.getParent() != null)
        {
            m.removeView(pageGridView);
        }
        super.onDestroy();
    }

    /**
     * The gesture callbacks other than onFling do nothing or return false.
     */
    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    /**
     * Switches pages on a horizontal swipe of more than 120 px between the down and up points and
     * moves the selected dot with the page. Example: down at x 400 and up at x 250 gives 150 >
     * 120, so the next page slides in; down at 250 and up at 400 gives -150 < -120, so the
     * previous page shows. Differences within ±120 change nothing; vertical distance and velocity
     * are ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        int now;
        // Read before the page changes so that this page's dot can be cleared afterwards.
        int previous = flipper.getDisplayedChild(); // 翻页前的位置
        boolean flag = false;

        if (e1.getX() - e2.getX() > 120)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));// 为ViewFlipper指定翻页进入动画
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));//为ViewFlipper指定翻页退出动画
            // showNext wraps from the last child back to the first, so now stays a valid index
            // into itemsIcon while that list has one entry per child.
            flipper.showNext(); // 显示下一屏幕
            flag = true;

            now = flipper.getDisplayedChild();

            // Depends on itemsIcon holding one entry per flipper child, as set up in
            // addViewByList.
            itemsIcon.get(previous).put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.get(now).put("imageItem", R.drawable.sys_custom_radio_selected);
            gridViewAdapter.notifyDataSetChanged();
        }
        else if (e1.getX() - e2.getX() < -120)
        {
            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));
            // showPrevious wraps from the first child to the last.
            flipper.showPrevious();
            flag = true;

            now = flipper.getDisplayedChild();

            itemsIcon.get(previous).put("imageItem", R.drawable.sys_custom_radio);
            itemsIcon.get(now).put("imageItem", R.drawable.sys_custom_radio_selected);
            gridViewAdapter.notifyDataSetChanged();
        }
        // True only when a page change took place.
        return flag;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    /**
     * touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that reach the activity itself go to the gesture detector, whose result decides
        // whether the event counts as handled.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Feeds every touch to the detector before normal dispatch, so swipes are detected even
        // when child views consume the event; the detector's result is ignored and dispatch goes
        // on as usual.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 填充视图
     */
    private void inflaterView()
    {
        // Builds the pages from detailVO: the basic-info page always, the line-info page only when
        // its fields are not all blank, and the action page always, in that order. A loaded bill
        // therefore yields two or three pages; with detailVO null nothing is added and the flipper
        // stays empty.
        if (detailVO != null)
        {
            // 加载归档单基本信息
            View view = inflater.inflate(R.layout.cusfault_billdetail, null);
            TableLayout container = (TableLayout) view.findViewById(R.id.cusfaultBill$detail_tl_container);
            // The phone is appended to the customer name inside the VO before backfilling, so the
            // name field shows both: name "A" with phone "123" becomes "A(电话：123)".
            if (!TextUtils.isEmpty(detailVO.getCusBillVO().getUserLinkPhone()))
            {
                detailVO.getCusBillVO().setCustomerName(detailVO.getCusBillVO().getCustomerName() + "(电话：" + detailVO.getCusBillVO().getUserLinkPhone() + ")");
            }
            // Both VOs fill the same table container, and each one is backfilled before its blank
            // fields are hidden.
            FormsUtils.BackfillForms(detailVO.getCusBillVO(), container);
            FormsUtils.hiddenBlank(detailVO.getCusBillVO(), container);
            FormsUtils.BackfillForms(detailVO.getUserInfVO(), container);
            FormsUtils.hiddenBlank(detailVO.getUserInfVO(), container);
            // 将view添加到arrviews管理
            arrViews.add(view);
            // 加载归档工单线路基本信息
            view = inflater.inflate(R.layout.cusfault_line_inf, null);
            TableLayout tabLineInf = (TableLayout) view.findViewById(R.id.cusfaultBill$lineinf_tl_container);
            // Blankness is checked before the equipment type is rewritten below; after the rewrite
            // that field always contains "/", so this order decides whether the line page is
            // dropped.
            boolean lineInfoBlank = FormsUtils.isAllBlank(detailVO.getLineInfoVO());
            // Prefixes the line type from the user info: line type "X" and equipment type "Y" give
            // "X/Y"; string concatenation turns a null part into "null".
            detailVO.getLineInfoVO().setEquipmentType(detailVO.getUserInfVO().getLineType() + "/" + detailVO.getLineInfoVO().getEquipmentType());
            FormsUtils.BackfillForms(detailVO.getLineInfoVO(), tabLineInf);
            FormsUtils.hiddenBlank(detailVO.getLineInfoVO(), tabLineInf);
            //加载归档动作信息
            View action_inf = inflater.inflate(R.layout.cus_action_inf, null);
            TableLayout action_containers = (TableLayout) action_inf.findViewById(R.id.openBill$lineinf_tl_container);
            // With no actions the action page is still added, just with an empty table.
            if (null != actionVOList && actionVOList.size() > 0)
            {
                createTable(actionVOList,action_containers);
            }

            // 按接入方式隐藏线路信息中的字段：EPON 隐藏 a 类字段，其他隐藏其余字段
            String access_type =  detailVO.getLineInfoVO().getAccessType();
            // Only access types starting with "EPON" take this branch; null and any other value
            // take the else branch. Rows are set INVISIBLE rather than GONE, so they keep their
            // space in the table.
            if(access_type!= null && access_type.startsWith("EPON")){ //EPON
                if(access_type == null || !access_type.startsWith("ADSL")){
                // Each hidden field has a label row and a value row; both are looked up in
                // tabLineInf and hidden together, ten pairs in this branch.
                TableRow tr_hidden_item_a1 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a1));
                TableRow tr_hidden_item_a2 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a2));
                TableRow tr_hidden_item_a3 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a3));
                TableRow tr_hidden_item_a4 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a4));
                TableRow tr_hidden_item_a5= (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a5));
                TableRow tr_hidden_item_a6 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a6));
                TableRow tr_hidden_item_a7 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a7));
                TableRow tr_hidden_item_a8 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a8));
                TableRow tr_hidden_item_a9 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a9));
                TableRow tr_hidden_item_a10 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a10));

                TableRow tr_hidden_item_a1_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a1_value));
                TableRow tr_hidden_item_a2_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a2_value));
                TableRow tr_hidden_item_a3_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a3_value));
                TableRow tr_hidden_item_a4_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a4_value));
                TableRow tr_hidden_item_a5_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a5_value));
                TableRow tr_hidden_item_a6_value= (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a6_value));
                TableRow tr_hidden_item_a7_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a7_value));
                TableRow tr_hidden_item_a8_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a8_value));
                TableRow tr_hidden_item_a9_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a9_value));
                TableRow tr_hidden_item_a10_value= (TableRow)(tabLineInf.findViewById(R.id.hidden_item_a10_value));

                tr_hidden_item_a1.setVisibility(View.INVISIBLE);
                tr_hidden_item_a2.setVisibility(View.INVISIBLE);
                tr_hidden_item_a3.setVisibility(View.INVISIBLE);
                tr_hidden_item_a4.setVisibility(View.INVISIBLE);
                tr_hidden_item_a5.setVisibility(View.INVISIBLE);
                tr_hidden_item_a6.setVisibility(View.INVISIBLE);
                tr_hidden_item_a7.setVisibility(View.INVISIBLE);
                tr_hidden_item_a8.setVisibility(View.INVISIBLE);
                tr_hidden_item_a9.setVisibility(View.INVISIBLE);
                tr_hidden_item_a10.setVisibility(View.INVISIBLE);
                tr_hidden_item_a1_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a2_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a3_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a4_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a5_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a6_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a7_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a8_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a9_value.setVisibility(View.INVISIBLE);
                tr_hidden_item_a10_value.setVisibility(View.INVISIBLE);
                }

            }else{
                // Seventeen label and value row pairs are hidden in this branch.
                TableRow tr_hidden_item1 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item1));
                TableRow tr_hidden_item2 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item2));
                TableRow tr_hidden_item3 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item3));
                TableRow tr_hidden_item4 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item4));
                TableRow tr_hidden_item5= (TableRow)(tabLineInf.findViewById(R.id.hidden_item5));
                TableRow tr_hidden_item6 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item6));
                TableRow tr_hidden_item7 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item7));
                TableRow tr_hidden_item8 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item8));
                TableRow tr_hidden_item9 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item9));
                TableRow tr_hidden_item10 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item10));
                TableRow tr_hidden_item11 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item11));
                TableRow tr_hidden_item12 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item12));
                TableRow tr_hidden_item13 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item13));
                TableRow tr_hidden_item14 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item14));
                TableRow tr_hidden_item15= (TableRow)(tabLineInf.findViewById(R.id.hidden_item15));
                TableRow tr_hidden_item16 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item16));
                TableRow tr_hidden_item17 = (TableRow)(tabLineInf.findViewById(R.id.hidden_item17));

                TableRow tr_hidden_item1_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item1_value));
                TableRow tr_hidden_item2_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item2_value));
                TableRow tr_hidden_item3_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item3_value));
                TableRow tr_hidden_item4_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item4_value));
                TableRow tr_hidden_item5_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item5_value));
                TableRow tr_hidden_item6_value= (TableRow)(tabLineInf.findViewById(R.id.hidden_item6_value));
                TableRow tr_hidden_item7_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item7_value));
                TableRow tr_hidden_item8_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item8_value));
                TableRow tr_hidden_item9_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item9_value));
                TableRow tr_hidden_item10_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item10_value));
                TableRow tr_hidden_item11_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item11_value));
                TableRow tr_hidden_item12_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item12_value));
                TableRow tr_hidden_item13_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item13_value));
                TableRow tr_hidden_item14_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item14_value));
                TableRow tr_hidden_item15_value= (TableRow)(tabLineInf.findViewById(R.id.hidden_item15_value));
                TableRow tr_hidden_item16_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item16_value));
                TableRow tr_hidden_item17_value = (TableRow)(tabLineInf.findViewById(R.id.hidden_item17_value));


                tr_hidden_item1.setVisibility(View.INVISIBLE);
                tr_hidden_item2.setVisibility(View.INVISIBLE);
                tr_hidden_item3.setVisibility(View.INVISIBLE);
                tr_hidden_item4.setVisibility(View.INVISIBLE);
                tr_hidden_item5.setVisibility(View.INVISIBLE);
                tr_hidden_item6.setVisibility(View.INVISIBLE);
                tr_hidden_item7.setVisibility(View.INVISIBLE);
                tr_hidden_item8.setVisibility(View.INVISIBLE);
                tr_hidden_item9.setVisibility(View.INVISIBLE);
                tr_hidden_item10.setVisibility(View.INVISIBLE);
                tr_hidden_item11.setVisibility(View.INVISIBLE);
                tr_hidden_item12.setVisibility(View.INVISIBLE);
                tr_hidden_item13.setVisibility(View.INVISIBLE);
                tr_hidden_item14.setVisibility(View.INVISIBLE);
                tr_hidden_item15.setVisibility(View.INVISIBLE);
                tr_hidden_item16.setVisibility(View.INVISIBLE);
                tr_hidden_item17.setVisibility(View.INVISIBLE);

                tr_hidden_item1_value.setVisibility(View.INVISIBLE);
                tr_hidden_item2_value.setVisibility(View.INVISIBLE);
                tr_hidden_item3_value.setVisibility(View.INVISIBLE);
                tr_hidden_item4_value.setVisibility(View.INVISIBLE);
                tr_hidden_item5_value.setVisibility(View.INVISIBLE);
                tr_hidden_item6_value.setVisibility(View.INVISIBLE);
                tr_hidden_item7_value.setVisibility(View.INVISIBLE);
                tr_hidden_item8_value.setVisibility(View.INVISIBLE);
                tr_hidden_item9_value.setVisibility(View.INVISIBLE);
                tr_hidden_item10_value.setVisibility(View.INVISIBLE);
                tr_hidden_item11_value.setVisibility(View.INVISIBLE);
                tr_hidden_item12_value.setVisibility(View.INVISIBLE);
                tr_hidden_item13_value.setVisibility(View.INVISIBLE);
                tr_hidden_item14_value.setVisibility(View.INVISIBLE);
                tr_hidden_item15_value.setVisibility(View.INVISIBLE);
                tr_hidden_item16_value.setVisibility(View.INVISIBLE);
                tr_hidden_item17_value.setVisibility(View.INVISIBLE);
            }
            // 线路信息字段全是空值时不添加该页
            if (!lineInfoBlank)
            {
                // When blank, the line page view is still built and filled; it is only left out of
                // the pages.
                arrViews.add(view);
            }
            // Always added last, so it is the final flipper page and has the last dot.
            arrViews.add(action_inf);
        }
    }

    /**
     * 动态生成表格
     *
     * @param list 动作信息列表
     * @param containers 表格容器
     */
    @SuppressWarnings("deprecation")
    private void createTable(ArrayList<CusActinInfoVO> list, TableLayout containers){
        // For each action adds six rows of label and value cells: a 1-based sequence number, the
        // action type, operator and group, the end time, remark and deal info joined with ";", and
        // an empty separator row. Example: two actions give twelve rows, numbered 1 and 2. Rows
        // are appended after whatever the inflated container already holds.
        TextView tv_name = null;
        TextView tv_value = null;
        for (int i = 0; i < list.size(); i++)
        {
            CusActinInfoVO actionInfoVO = list.get(i);

            TableRow tb = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("序号");
            // i+1+"" evaluates left to right, so the integer sum is formed before the string
            // conversion: i = 0 gives "1", not "01".
            tv_value.setText(i+1+"");

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb.addView(tv_name);
            tb.addView(tv_value);
            containers.addView(tb,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            TableRow tb1 = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("处理动作");
            tv_value.setText(actionInfoVO.getActionType());

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb1.addView(tv_name);
            tb1.addView(tv_value);
            containers.addView(tb1,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            TableRow tb2 = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("操作人/部门");
            // Prints the operator to standard output.
            System.out.println(actionInfoVO.getOperator());
            // A null group becomes an empty string, so operator "A" without a group shows "A/";
            // the operator is not checked and shows "null" when missing.
            String operatorGroup = actionInfoVO.getOperatorGroup() == null ? "" : actionInfoVO.getOperatorGroup();
            tv_value.setText(actionInfoVO.getOperator() + "/" + operatorGroup);

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb2.addView(tv_name);
            tb2.addView(tv_value);
            containers.addView(tb2,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            TableRow tb3 = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            tv_name.setText("操作时间");
            tv_value.setText(actionInfoVO.getOperateEndtime());

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb3.addView(tv_name);
            tb3.addView(tv_value);
            containers.addView(tb3,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            TableRow tb4 = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);
            // Lets the description wrap over several lines.
            tv_value.setSingleLine(false);
            tv_name.setText("操作描述");
            // Remark and deal info are joined without null checks, so a missing part shows as
            // "null".
            tv_value.setText(actionInfoVO.getRemark() + ";" + actionInfoVO.getDealInfo());

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb4.addView(tv_name);
            tb4.addView(tv_value);
            containers.addView(tb4,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));


            TableRow tb5 = new TableRow(this);
            tv_name = new TextView(this);
            tv_value = new TextView(this);
            tv_name.setText("");
            tv_value.setText("");

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb5.addView(tv_name);
            tb5.addView(tv_value);
            // Separator between actions, with empty cells in the same background; unlike the other
            // rows its layout height is FILL_PARENT.
            containers.addView(tb5,
                    new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT));

        }
    }

    /**
     * 工单详情
     */
    private class CusfaultHDetailTask extends AsyncTask<String, Void, BaseWsResponse>
    {

        /**
         * Loads the bill detail: onPreExecute shows the dialog on the UI thread, this method calls
         * the service on a worker thread, and onPostExecute builds the pages back on the UI
         * thread; billId must already be set, which onCreate does before execute.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params)
        {
            CusBillDetailInfoService service = new CusBillDetailInfoService();
            // The service call runs here, off the main thread, so the screen stays responsive
            // while it blocks.
            BaseWsResponse response = service.saHBillDetailInfo(billId, null);
            return response;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(BaseWsResponse result)
        {
            super.onPostExecute(result);

            // A non-empty fault code means the call failed; the warning's button finishes the
            // activity, and the loading dialog is dismissed in both branches.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode()))
            {
                // 失败了
                DialogUtil.displayWarning(CusfaultHBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                        getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                CusfaultHBillDetail.this.finish();
                            }
                        });
                proDialog.dismiss();
            }
            else
            {
                proDialog.dismiss();
                // The status comes from the nested map "cusBillDetailInfoMap" and must equal "200
                // OK" ignoring case, so "200 ok" also passes.
                HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getHashMap().get("cusBillDetailInfoMap");
                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK"))
                {

                    // 查询成功
                    detailVO = (CusBillDetailVO) resultMap.get("cusBillDetailVO");

                    // The action list comes from the top-level response map, not the nested detail
                    // map.
                    actionVOList = (ArrayList<CusActinInfoVO>)result.getHashMap().get("actionVOList");
                    // 填充信息
                    inflaterView();
                    // Runs after inflaterView because it sizes the flipper and the indicator from
                    // the pages inflaterView put in arrViews.
                    addViewByList();
                }
                else
                {
                    // 失败了
                    DialogUtil.displayWarning(CusfaultHBillDetail.this, getResources().getString(R.string.tip_cust_detail_fail_title),
                            getResources().getString(R.string.tip_cust_detail_fail_message), false, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Same title and message as for the fault-code failure; the
                                    // button closes the detail screen.
                                    CusfaultHBillDetail.this.finish();
                                }
                            });
                }
            }
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // Not cancelable, so the user cannot dismiss it during loading; onPostExecute
            // dismisses it.
            proDialog = new LoadingDialog(CusfaultHBillDetail.this);
            proDialog.setCancelable(false);
            proDialog.show();
            // The loading text is set after the dialog is shown.
            proDialog.setLoadingName("数据读取中...");
        }

    }

}
