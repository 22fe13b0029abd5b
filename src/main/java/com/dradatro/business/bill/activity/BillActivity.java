/*
 * Shows work-order categories as a paged slide menu and embeds the list activity for the selected
 * category in the content area below it. onCreate binds the views and starts two AsyncTasks.
 * getKeyAsyTask loads rights, per-type task counts and the call-phone setting, and clears cached
 * files. QueryRightAsyTask reads dictionary switches into Session. When getKeyAsyTask finishes,
 * its onPostExecute filters the counts by right, sorts them, lays them out four per row and calls
 * createMenu. createMenu fills menuViews, which SlideMenuAdapter and SlideMenuChangeListener both
 * read, and opens the first label through startActivityByCurrText.
 */
package com.dradatro.business.bill.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillList;
import com.dradatro.business.bill.agentbill.activity.AgentBillList;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillList;
import com.dradatro.business.bill.bo.Bill2PhotoBO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillList;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.generalflowbill.activity.GeneralFlowBillList;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillList;
import com.dradatro.business.bill.openbill.activity.OpenBillList;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.service.QueryTaskNumService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.bill.vo.QueryTaskNumVO;
import com.dradatro.common.CheckLocal;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;
import com.dradatro.test.SystemDate;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ActivityGroup host: it owns the slide-menu pager and the arrow buttons, and uses
 * getLocalActivityManager to run one embedded bill list at a time inside contentLayout.
 */
@SuppressLint("NewApi")
public class BillActivity extends ActivityGroup implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener{
    /**
     * Created in getKeyAsyTask.onPreExecute and dismissed in its onPostExecute; onKeyDown checks
     * whether it is showing to decide if the tasks must be cancelled.
     */
    private LoadingDialog proDialog = null;
    /**
     * Label of the menu entry shown in the content area; createMenu only fills it from the first
     * menu cell while it is still null.
     */
    String currText = null;
    private int billCount = 0;
	/**
	 * Three-slot array that leftPush and rightPush rotate by one position on a horizontal fling.
	 */
	String[] key = new String[3];
	InitRight allRight;
	GestureDetector mGestureDetector;
	/**
	 * A fling must move at least this many pixels horizontally; with a minimum velocity of 0, any
	 * nonzero horizontal speed is enough.
	 */
	private static final int FLING_MIN_DISTANCE = 120;
	private static final int FLING_MIN_VELOCITY = 0;
    /**
     * One pager page per menu row; SlideMenuAdapter takes its page count and views from this list,
     * and onPageSelected uses its size to place the arrows.
     */
    private List<View> menuViews = null;
    
    private ImageView imagePrevious = null;
    private ImageView imageNext = null;

    private ViewPager viewPager = null;
    private RelativeLayout relativeLayout = null;
    
    int screenWidth = 0;
    
    ViewGroup contentLayout = null;
    
    /**
     * Index of the page shown, kept in step by onPageSelected and moved by one by the arrow
     * clicks.
     */
    private int pagerIndex = 0;
    getKeyAsyTask keyAsyTask=null;
    
    /**
     * Locale value read from CheckLocal in onCreate.
     */
    int local=0;
    
    QueryRightAsyTask queryRightAsyTask=null;
    /**
     * When the Session flag "isWorked" is true on restart, the activity launches a fresh copy of
     * itself and finishes, so the menu and counts are rebuilt by onCreate.
     */
    @Override
	protected void onRestart() {

		super.onRestart();
		// Defaulting to false is needed because the Boolean cast below would throw on unboxing a
		// missing attribute.
		if(Session.getSession().getAttribute("isWorked")==null){
			Session.getSession().setAttribute("isWorked", false);
		}
		boolean isWorked = (Boolean) Session.getSession()
				.getAttribute("isWorked");

		if (isWorked) {

			// The flag is cleared before relaunching so that the next restart does not relaunch
			// again.
			Session.getSession().setAttribute("isWorked", false);
			Intent intent = new Intent(this, com.dradatro.business.bill.activity.BillActivity.class);
			startActivity(intent);
			finish();
			
		}
	}
	

    /**
     * Order matters: the no-title feature must be requested before setContentView, and intData and
     * setListener look up views, so they run only after the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	// Screen width is handed to SlideMenuLayout for each page built in createMenu.
	screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	getLayoutInflater();
	menuViews = new ArrayList<View>();
	setContentView(R.layout.bill_main2);
	if(Session.getSession().getAttribute("isWorked")==null){
		Session.getSession().setAttribute("isWorked", false);
	}
	
	local=CheckLocal.getLocale(this);
	intData();
	setListener();
    }
    

    /**
     * Binds the pager, arrows and content area, attaches an adapter over the still-empty
     * menuViews, then starts both background tasks; the menu appears only once getKeyAsyTask
     * completes.
     */
    private void intData() {
    viewPager = (ViewPager) findViewById(R.id.slideMenu);
    imagePrevious = (ImageView) findViewById(R.id.ivPreviousButton);
    imageNext = (ImageView) findViewById(R.id.ivNextButton);
    contentLayout = (ViewGroup) findViewById(R.id.linearLayoutContent);
    relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
    // Kept hidden until createMenu has pages to show.
    relativeLayout.setVisibility(View.GONE);
    
    SlideMenuAdapter slideMenuAdapter = new SlideMenuAdapter();
    viewPager.setAdapter(slideMenuAdapter);
    
    keyAsyTask = new getKeyAsyTask();
    keyAsyTask.execute();
    
    queryRightAsyTask = new QueryRightAsyTask();
    queryRightAsyTask.execute();
    // Each new activity instance puts a fresh empty map under "extend_photo", replacing any
    // earlier one.
    initExtendPhotoMap();//临时存放拍照数据
	}
    
    /**
     * Back always finishes this activity and consumes the key. While the loading dialog is up, the
     * running tasks are cancelled first, so onPostExecute does not run on a finished activity;
     * AsyncTask calls onCancelled instead after cancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
  	  if(keyCode==KeyEvent.KEYCODE_BACK){
  		  
  		  if(proDialog!=null&&proDialog.isShowing()){
  		
  			  // keyAsyTask is non-null here because proDialog is only created inside its
  			  // onPreExecute.
  			  keyAsyTask.cancel(true);
  			  
  			  if(queryRightAsyTask != null && !queryRightAsyTask.isCancelled()){
  				  
  				queryRightAsyTask.cancel(true);
  				  
  			  }
  		  	finish();
  		  }else{
  			  finish();
  			}
  		  return true;
  	  }
  		  return super.onKeyDown(keyCode, event);
  	}


    private void setListener() {

	imagePrevious.setOnClickListener(this);
	imageNext.setOnClickListener(this);
	// The change listener keeps pagerIndex and arrow visibility in step with swipes as well as
	// arrow clicks.
	viewPager.setOnPageChangeListener(new SlideMenuChangeListener());

    }
    
    /**
     * Each row of menus becomes one pager page appended to menuViews, which is not cleared first.
     * The next arrow is shown only when there are at least two pages. For example, two rows give
     * two pages, the next arrow becomes visible, and the label in menus[0][0] is opened unless
     * currText was already set.
     */
    public void createMenu(String[][] menus) throws Exception {
	// 注册主菜单
		SlideMenuLayout menu = new SlideMenuLayout(this);
		for (int i = 0; i < menus.length; i++) {
		menuViews.add(menu.getSlideMenuLinerLayout(menus[i], screenWidth));
		}

		if (menuViews.size() > 1) {
			imageNext.setVisibility(View.VISIBLE); // 更新图片箭头
		}

		// ViewPager reads getCount again only after this call; without it the pages just appended
		// would not appear.
		viewPager.getAdapter().notifyDataSetChanged(); // 刷新一下Adapter,之前加入的menuViews生效
		// 默认显示第一项
		if (menus.length > 0 && menus[0].length > 0) {

			currText = (currText == null) ? menus[0][0] : currText;

			startActivityByCurrText(currText);
		}

		// The pager area is shown only now, after pages exist.
		relativeLayout.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Pages are the menuViews objects themselves, so instantiateItem adds the view to the pager
	 * and returns it as the page key, isViewFromObject compares by identity, and destroyItem
	 * removes the same view. The inherited getItemPosition treats existing pages as unchanged, so
	 * a refresh keeps current pages and only picks up a changed count.
	 */
	class SlideMenuAdapter extends PagerAdapter {
		
		@Override
		public int getCount() { // 设置要装载子项布局的数量
			return menuViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(menuViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(menuViews.get(position));
			return menuViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved, so the restore method has nothing to read back.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
	
	/**
	 * Only page selection is handled; it records the page and shows or hides each arrow by
	 * position.
	 */
	class SlideMenuChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int currenPageIndex) {

			// pageCount is the index of the last page. With three pages it is 2: page 0 shows only
			// next, page 1 shows both arrows, and page 2 shows only previous.
			int pageCount = menuViews.size() - 1; // 页数
			pagerIndex = currenPageIndex;
			if (currenPageIndex >= 0 && currenPageIndex < pageCount) {
				imageNext.setVisibility(View.VISIBLE);
			} else {
				imageNext.setVisibility(View.INVISIBLE);
			}

			if (currenPageIndex > 0 && currenPageIndex <= pageCount) {
				imagePrevious.setVisibility(View.VISIBLE);
			} else {
				imagePrevious.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	

	
	/**
	 * Arrow clicks move pagerIndex by one and ask the pager to show that page; onPageSelected then
	 * sets pagerIndex to the page actually selected. Because each arrow is hidden at its end,
	 * clicks normally stay within 0 to the last page.
	 */
	@Override
	public void onClick(View view) {

	switch (view.getId()) {
	case R.id.ivPreviousButton:
	    // 加载前一页,点击后箭头的处理在SlideMenuChangeListener类中处理
	    pagerIndex--;
	    viewPager.setCurrentItem(pagerIndex);
	    break;

	case R.id.ivNextButton:
	    // 加载下一页,点击后箭头的处理在SlideMenuChangeListener类中处理
	    pagerIndex++;
	    viewPager.setCurrentItem(pagerIndex);
	    break;
	}

    }
    
    /**
     * Picks the list activity by checking whether the label contains each localized category
     * string, since labels carry a "(n)" count suffix. The checks run in the order written and the
     * first hit wins. A label that matches none leaves the content area empty. The embedded
     * activity runs under idString in the local activity manager, and its decor view is placed in
     * contentLayout.
     */
    private void startActivityByCurrText(String currText) {
	// Clearing first keeps exactly one embedded list on screen.
	contentLayout.removeAllViews();
	Class<?> cls = null;
	String idString = null;
	if (currText.indexOf(getResources().getString(R.string.cus_wrong)) != -1) {// 客户故障单
	    cls = CusfaultBillList.class;
	    idString = "cusfaultBill";
	} else if (currText.indexOf(getResources().getString(R.string.install_text)) != -1) {// 装机单
	    cls = OpenBillList.class;
	    idString = "openBill";
	} else if (currText.indexOf(getResources().getString(R.string.net_wrong_text)) != -1) {// 网络故障单
	    cls = NetfaultBillList.class;
	    idString = "netfaultBill";
	} else if (currText.indexOf(getResources().getString(R.string.ag_text)) != -1) {// 代维单
	    cls = AgentBillList.class;
	    idString = "agentBillList";
	}else if (currText.indexOf(getResources().getString(R.string.agplan_text)) != -1) {// 代维计划单
	    cls = AgPlanBillList.class;
	    idString = "agPlanBillList";
	}else if (currText.indexOf(getResources().getString(R.string.agelastic_text)) != -1) {// 代维弹性计划单
	    cls = AgElasticPlanBillList.class;
	    idString = "agElasticPlanBillList";
	}else if (currText.indexOf(getResources().getString(R.string.generalflow_text)) != -1) {// 通用流程单
	    cls = GeneralFlowBillList.class;
	    idString = "generalFlowBillList";
	}

	if (cls != null) {
	    contentLayout.addView(getLocalActivityManager().startActivity(idString,
		    new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		    .getDecorView());
	}
    }

    @Override
    public boolean onDown(MotionEvent e) {
	return false;
    }

    /**
     * A right-to-left swipe, for example from x 400 to x 250 (150 > 120), rotates key left; a
     * left-to-right swipe of the same length rotates it right. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	    float velocityY) {
	
			if ((e1.getX() - e2.getX() > FLING_MIN_DISTANCE) && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				leftPush();
				reworkTitel();
			} else if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE) && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				rightPush();
				reworkTitel();
			}
			return false;
		}
    @Override
    public void onLongPress(MotionEvent e) {
	
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	    float distanceY) {
	return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
	
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
	return false;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Rotates key right by one into a new array, so {A,B,C} becomes {C,A,B}; building a separate
	 * array avoids overwriting slots still to be read.
	 */
	private void rightPush() {
		String[] order = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == 0) {
				order[0] = key[key.length - 1];
			} else {
				order[i] = key[i - 1];
			}
		}
		key = order;
	}

	/**
	 * Rotates key left by one, so {A,B,C} becomes {B,C,A}.
	 */
	private void leftPush() {

		String[] order = new String[key.length];
		for (int i = 0; i < key.length; i++) {
			if (i == key.length -1) {
				order[key.length - 1] = key[0];
			} else {
				order[i] = key[i + 1];
			}
		}
		key = order;
	}

	private void reworkTitel() {
	}

	/**
	 * Builds the menu label for one count entry as the category text plus the count in
	 * parentheses; for example IDB_MON with 5 gives the network-fault text followed by "(5)". That
	 * label is what startActivityByCurrText later matches on. A zero count for IDB_SA or IDB_OPEN
	 * also removes cached files through delete, and an unknown type gives "".
	 */
	public String replace(QueryTaskNumVO vo){

			String str;

			if ("IDB_MON".equals(vo.getBusinessType())) {

				str = getResources().getString(R.string.net_wrong_text) + "(" + vo.getNum() + ")";

			} else if ("IDB_SA".equals(vo.getBusinessType())) {

				if (vo.getNum() == 0) { 

					delete("IDB_SA");

				}

				str = getResources().getString(R.string.cus_wrong) + "(" + vo.getNum() + ")";

			} else if ("IDB_OPEN".equals(vo.getBusinessType())) {

				if (vo.getNum() == 0) {

					delete("IDB_OPEN");

				}

				str = getResources().getString(R.string.install_text) + "(" + vo.getNum() + ")";

			} else if ("IDB_AG".equals(vo.getBusinessType())) {

				str = getResources().getString(R.string.ag_text) + "(" + vo.getNum() + ")";

			} else if ("IDB_AGPLAN".equals(vo.getBusinessType())) {

				str = getResources().getString(R.string.agplan_text) + "(" + vo.getNum() + ")";

			} else if ("IDB_AG_PLAN".equals(vo.getBusinessType())) {

				str = getResources().getString(R.string.agelastic_text) + "(" + vo.getNum() + ")";

			} else if ("IDB_GFBILL".equals(vo.getBusinessType())) {

				str = getResources().getString(R.string.generalflow_text) + "(" + vo.getNum() + ")";

			} else {
				str = "";
			}

			return str;
		}
		
	/**
	 * IDB_OPEN also clears flow photos and the completed and jump flow XML files; every call then
	 * clears jpg files directly in attachment. Files flagged by Constant.checkPicCanntDel are
	 * kept.
	 */
	private void delete(String type) {

		try {
                // All directories share one try block. A missing directory is skipped by delete2,
                // and the remaining deletions still run.
                if(type.equals("IDB_OPEN")){
                    // 删除文件夹内的拍照文件
                    delete2("attachment"+File.separator+"photo_flow",".jpg");
                    // 删除已完成流程地址xml
                    delete2("attachment"+File.separator+"xml_flow"+File.separator+"completed",".xml");
                    // 删除流程跳转地址xml
                    delete2("attachment"+File.separator+"xml_flow"+File.separator+"jump",".xml");
                }
			// 删除文件夹内的拍照文件
			delete2("attachment",".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// 删除临时文件及可删除的拍照文件
	private void deleteOld(){
		
		// Clears the temp directory first, then removes jpg files in attachment that
		// Constant.checkPicCanntDel does not protect.
		try {
		    // 删除临时文件
		    deleteTemp();
		    
			DateFormat df = new SimpleDateFormat("yyyyMMdd");
			String creattime = df.format(new Date());
			
			// 删除文件夹内的拍照文件
			delete3("attachment",creattime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 删除临时文件
	private void deleteTemp(){
	    // Deletes only plain files directly inside the temp directory; subdirectories and their
	    // contents stay. Errors are logged here, so deleteOld still goes on to the photo cleanup.
	    try {
                String path = FileUtils.getFilePath("attachment//temp");
                // 转换成文件路径
                File file = new File(path);
                if (file.exists() && file.isDirectory()) {
                        File[] tempList = file.listFiles();// 目录下的所有文件
                        for (File temp : tempList) {
                                if (temp.isFile()) {
                                        temp.delete();
                                }
                        }
                }   
            } catch (Exception e) {
                    e.printStackTrace();
            }
	}
	
	// 删除目录下可删除的jpg文件
	private void delete3(String sdCard,String creattime) throws Exception {

		String path = FileUtils.getFilePath(sdCard);
		// 转换成文件路径
		File file = new File(path);
		// listFiles returns null when the path is not a readable directory; files.length then
		// throws, and the catch in deleteOld logs it.
		File[] files = file.listFiles();
		int n = files.length;
		if (n > 0) {
			for (File temp : files) {
				String name = temp.getName();
				if(name.endsWith(".jpg")){
					boolean flag=Constant.checkPicCanntDel(temp.getName());
					if(!flag){
						temp.delete();
					}
				}
			}
		}
	}
	

	/*
	 * sdCard 要删除的文件路径
	 */
	private void delete2(String sdCard,String endStr) throws Exception {

		// Removes files directly in the directory whose names end with endStr, skipping protected
		// ones; the suffix test is case-sensitive and subdirectories are not searched.
		String path = FileUtils.getFilePath(sdCard);
		// 转换成文件路径
		File file = new File(path);
		File[] files = file.listFiles();
		if (files == null) {
			return;
		}
		int n = files.length;
		if (n > 0) {
			for (File temp : files) {
				String name = temp.getName(); 
				if(name.endsWith(endStr)){
					boolean flag=Constant.checkPicCanntDel(temp.getName());
					if(!flag){
						temp.delete();
					}
				}
			}
		}
	}

	/**
	 * Maps a right code, compared case-insensitively, to its business type; any other code,
	 * including the general-flow code, gives null.
	 */
	private String changeValue(String menuCode){

			String busType = null;

			if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_USERBILL")) {
				busType = "IDB_SA";
			} else if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_NETBILL")) {
				busType = "IDB_MON";
			} else if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_INSTALLBILL")) {
				busType = "IDB_OPEN";
			} else if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_AGENTBILL")) {
				busType = "IDB_AG";
			}else if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_AGPLANBILL")) {
				busType = "IDB_AGPLAN";
			}else if (menuCode.equalsIgnoreCase("IDM_PDA_ANDROID_IDA40_AGELASTICBILL")) {
				busType = "IDB_AG_PLAN";	
			}else {
				busType = null;
			}

			return busType;

	}
	
	/**
	 * Runs on QueryRightAsyTask's background thread. Each lookup has its own try block, so one
	 * failed dictionary query does not stop the later ones, and results go into Session attributes
	 * read elsewhere.
	 */
	private void getSwitch() {
		GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
		try {
			// The switch is fetched only while absent from Session, so it is loaded once per
			// session.
			Object gsandtestswitchObject = Session.getSession().getAttribute("gsandtestswitch");
			if(null == gsandtestswitchObject){
				
				BaseWsResponse switchResult=null;
				Map<String, Object> switchResultMap=null;
		     	switchResult = dictionItemObject.getDictionaryItemValue("IDD_GF_GSANDTEST_SWITCH", Session.currUserVO.nativeNetId);
				switchResultMap = (Map<String, Object>)switchResult.getHashMap().get("itemValueMap");
				String status = String.valueOf(switchResultMap.get("status"));

				// Success is signalled by the status string "200 OK"; otherwise only the two
				// listed net ids get a default value.
				if(status.equalsIgnoreCase("200 OK")){
					//查询成功
					DictionaryItemValueVO itemValue = (DictionaryItemValueVO) switchResultMap.get("itemValueVO");
					if(itemValue!=null){
						Session.getSession().setAttribute("gsandtestswitch", itemValue.getItemValue());
						Session.getSession().setAttribute("gsandtestforceswitch", itemValue.getItemDesc());
					}
				}else{
					//查询失败
					if(Session.currUserVO.nativeNetId.equals("0000013") || Session.currUserVO.nativeNetId.equals("0000007")){
						Session.getSession().setAttribute("gsandtestswitch", "OPEN-GS,OPEN-RATE");
						Session.getSession().setAttribute("gsandtestforceswitch", "N");
					}
				}
			}
		}catch(Exception e){
			// On an exception only the switch gets the default; the force switch is left unset.
			if(Session.currUserVO.nativeNetId.equals("0000013") || Session.currUserVO.nativeNetId.equals("0000007")){
				Session.getSession().setAttribute("gsandtestswitch", "OPEN-GS,OPEN-RATE");
			}
		}
		
		// The revert check is queried on every call; on failure the attribute is removed so an
		// earlier value does not linger.
		try{
			BaseWsResponse switchResult=null;
			Map<String, Object> switchResultMap=null;
			switchResult = dictionItemObject.getDictionaryItemValue("IDD_PDA_OPEN_REVERT_CHECK",Session.currUserVO.nativeNetId);
			switchResultMap = (Map<String, Object>)switchResult.getHashMap().get("itemValueMap");
			String status = String.valueOf(switchResultMap.get("status"));
			if(status.equalsIgnoreCase("200 OK")){
				//查询成功
				DictionaryItemValueVO itemValue = (DictionaryItemValueVO) switchResultMap.get("itemValueVO");
				if(itemValue!=null){
					Session.getSession().setAttribute("revertcheck", itemValue.getItemValue());
				}
		}
		
		   }catch(Exception e){
			   Session.getSession().removeAttribute("revertcheck");
			}
		
		  //查询退单接口  begin
		   try{
				// checkBusMap is cleared first, so it holds entries only when revertcheck contains
				// "open" and the follow-up query succeeds; in every other case it stays empty.
				BillUtil.checkBusMap.clear();
				Object revertCheckObj=Session.getSession().getAttribute("revertcheck");
				if(null!=revertCheckObj && String.valueOf(revertCheckObj).indexOf("open")>-1){
					BaseWsResponse checkResultResponse = dictionItemObject.dictionaryInterface("IDD_PDA_OPEN_REVERTCHECK_BUSINESS", "");
					Map<String, Object> getDictionaryItemMap = (Map<String, Object>) checkResultResponse.getHashMap().get("DictionaryMap");
					String status = String.valueOf(getDictionaryItemMap.get("status"));
					if (status.equalsIgnoreCase("200 OK")) {
						// 查询成功
						List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) getDictionaryItemMap.get("dictionaryItemList");
						for(DictionaryItemVO vo : dictionaryItemVOList){
							BillUtil.checkBusMap.put(vo.getItemCode(), vo.getItemValue());
						}
					}
				}
			}catch(Exception e){
	 
			}		   
		//查询退单接口 end
		
		try {
			Map<String,String> rightBusMap = new HashMap<String, String>();
			//查询回访短信重发时限
			Map<String, String> dicMap = BillUtil.getDicCode("IDD_VISIT_VERIFY_SEND_MSG_OVER_TIME", null);
			// reSendLimit is stored only when the dictionary has a non-empty VISIT entry.
			if(dicMap != null && dicMap.size() > 0 && !dicMap.isEmpty()){
				if(dicMap.get("VISIT") != null && !dicMap.get("VISIT").equals("")){
					Session.getSession().setAttribute("reSendLimit", dicMap.get("VISIT"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//查询服务开卡模式，开通类型
		try {
			// Only for this net id: a value equal to "new", ignoring case, stores "new" and any
			// other value stores "old"; nothing is stored when the query fails.
			if(Session.currUserVO.nativeNetId.equals("0000007")){//开通类型为 new 或 old
				BaseWsResponse matType = null;
				Map<String, Object> matResultMap = null;
					matType = dictionItemObject.getDictionaryItemValue("IDD_OPEN_SZMAT_SWITCH", "SZ_SA_MAT_SWITCH");
					if (null != matType && null == matType.getFaultCode()) {
						matResultMap = (Map<String, Object>) matType.getHashMap().get("itemValueMap");
					}
				if (null != matResultMap && "200 OK".equalsIgnoreCase((String) matResultMap.get("status"))) {
					DictionaryItemValueVO itemValue = (DictionaryItemValueVO) matResultMap.get("itemValueVO");
					String type = itemValue.getItemValue();
					if(type.equalsIgnoreCase("new")){
						Session.getSession().setAttribute("usematquerytype", "new");						
					}else{
						Session.getSession().setAttribute("usematquerytype", "old");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Reuses one InitRight kept in Session. code2Right is queried again when the stored userid
	 * differs from the current user, for example "A" stored while "B" is logged in, or when no
	 * userid is stored and no code2Right is cached. The current userid is then saved.
	 */
	private void intRight(){
		
		if(Session.getSession().getAttribute("allRight")==null){
			allRight = new InitRight();
			Session.getSession().setAttribute("allRight", allRight);
		}else{
			allRight=(InitRight) Session.getSession().getAttribute("allRight");
		}
		if(Session.getSession().getAttribute("userid")!=null){

			String userid=(String) Session.getSession().getAttribute("userid");
			if(!userid.equals(Session.currUserVO.userId)){
				Map<String, Boolean> code2Right = allRight.queryRight();
				Session.getSession().setAttribute("code2Right", code2Right);
				Session.getSession().setAttribute("userid", Session.currUserVO.userId);
			}
		}else{
			if(Session.getSession().getAttribute("code2Right")==null){
				Map<String, Boolean> code2Right = allRight.queryRight();
				Session.getSession().setAttribute("code2Right", code2Right);
			}
			Session.getSession().setAttribute("userid", Session.currUserVO.userId);
		}
		
	}
	
	 /**
	  * Photo data keyed by File lives only in this Session map until the next initExtendPhotoMap
	  * call replaces it.
	  */
	 private void initExtendPhotoMap(){
		 Map<File,Map<String,Object>> extendPhotoMap=new HashMap<File,Map<String,Object>>();
		 Session.getSession().setAttribute("extend_photo", extendPhotoMap);
	 }
	
	/**
	 * Runs getSwitch off the main thread; its result is always null and nothing uses it.
	 */
	private class QueryRightAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {
		@Override
		protected void onPostExecute(BaseWsResponse result) {
			super.onPostExecute(result); 
			
		}
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			//增加系统开关
			getSwitch();
			
			return null;
		}	
	}
    
    
    

	
	/**
	 * doInBackground prepares rights, task counts, file cleanup and the call-phone setting.
	 * onPostExecute turns the counts into the menu or a warning dialog, each of which finishes the
	 * activity when dismissed.
	 */
	private class getKeyAsyTask extends AsyncTask<Void, Void, BaseWsResponse> {

		 
		@Override
		protected BaseWsResponse doInBackground(Void... params) {
			
			BaseWsResponse response=null;
			
			try{
				
				intRight();
				QueryTaskNumService service = new QueryTaskNumService();
				response = service.queryTaskNum(Session.currUserVO.loginName);
				
				deleteOld();
			}catch(Exception e){
				// A failure in rights, counts or cleanup returns null, which onPostExecute reports
				// as a load failure.
				return null;
			}
			try{
				//查询拨打电话配置表的值
				if(Session.getSession().getAttribute("call_phone")==null){
					GetDictionaryItemService dictionItemObject=new GetDictionaryItemService();
		    		BaseWsResponse	phoneResponse = dictionItemObject.getDictionaryItemValue("IDD_PDA_CALL_PHONE", Session.currUserVO.nativeNetId);
					DictionaryItemValueVO vo= (DictionaryItemValueVO) ((Map<String,Object>)phoneResponse.getHashMap().get("itemValueMap")).get("itemValueVO");
					if (vo!=null&&vo.getItemValue()!=null){

						Session.getSession().setAttribute("call_phone", vo.getItemValue());
						
					}else{
						Session.getSession().setAttribute("call_phone", "");
					}
				}
			}catch(Exception e){
				
			}
			return response;
		}	
		
		
		
		/**
		 * The dialog window is made not-focusable and not-touch-modal, so key events such as Back
		 * still reach onKeyDown while it is shown.
		 */
		@Override
		protected void onPreExecute() {  
		    super.onPreExecute();  
		    proDialog= new LoadingDialog(BillActivity.this);
		    Window mWindow = proDialog.getWindow();
		    WindowManager.LayoutParams lp = mWindow.getAttributes();
		    lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL 
		      	| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		    proDialog.onWindowAttributesChanged(lp);
		    proDialog.setCancelable(false);
		    proDialog.show();
		    proDialog.setLoadingName("系统正在进行处理...");
		}
		
		@Override
		protected void onPostExecute(BaseWsResponse result) { 
			super.onPostExecute(result);
			proDialog.dismiss();
			if (result == null) {
				DialogUtil.displayWarning(BillActivity.this, "系统信息", getResources().getString(R.string.tip_cust_detail_fail_message),
						false, new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				return;
			}
			
			// A non-empty fault code shows a warning; "nointerface", in any case, selects the
			// bill_null text instead of the generic failure text.
			if (result.getFaultCode() != null&&!"".equals(result.getFaultCode())) {
				int message = R.string.tip_cust_detail_fail_message;
				if("nointerface".equalsIgnoreCase(result.getFaultCode())){
					message = R.string.bill_null;
				}
				DialogUtil.displayWarning(BillActivity.this, "系统信息", getResources().getString(message),
						false, new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}else{
							
			try{
				List<QueryTaskNumVO> queryTaskNumVOList = (List<QueryTaskNumVO>) result.getHashMap().get("queryTaskNumVOList");

								
				// rightMap stays null when no InitRight is held, and then every returned count is
				// kept unfiltered.
				Map<String, String> rightMap = null;
				if (allRight != null) {

					rightMap = new HashMap<String, String>();
					SystemDate.printDate("r1");

					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_USERBILL")) {
						rightMap.put("IDB_SA", "IDB_SA");

					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_NETBILL")) {
						rightMap.put("IDB_MON", "IDB_MON");

					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL")) {
						rightMap.put("IDB_OPEN", "IDB_OPEN");

					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_AGENTBILL")) {
						rightMap.put("IDB_AG", "IDB_AG");

					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_AGPLANBILL")) {
						rightMap.put("IDB_AGPLAN", "IDB_AGPLAN");
					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_AGELASTICBILL")) {
						rightMap.put("IDB_AG_PLAN", "IDB_AG_PLAN");
					}
					if (allRight.checkCode("IDM_PDA_ANDROID_IDA40_GFBILL")) {
						rightMap.put("IDB_GFBILL", "IDB_GFBILL");
					}
				}
				QueryTaskNumVO vo;
				Map<String,QueryTaskNumVO> tm = new TreeMap<String,QueryTaskNumVO>();
				if(rightMap!=null){
					for (int i = 0; i < queryTaskNumVOList.size(); i++) {
						vo = queryTaskNumVOList.get(i);
						// A zero open-bill count clears all stored bill-to-photo records, whether
						// or not the user has that right.
						if (vo.getBusinessType().equals("IDB_OPEN") && vo.getNum() == 0) {
							Bill2PhotoBO ph = new Bill2PhotoBO();
							ph.deleteAll();
						}
						if (rightMap.get(vo.getBusinessType()) != null) {
							// Counts are zero-padded to ten digits so the TreeMap's string order
							// matches numeric order, with the business type breaking ties. For
							// example, 7 gives "0000000007-IDB_SA" and 1200 gives
							// "0000001200-IDB_MON". A repeated count-and-type pair overwrites the
							// earlier entry.
							tm.put(String.format("%010d", vo.getNum())+"-"+vo.getBusinessType(),vo);
						}
					}
				}else{
					for (int i = 0; i < queryTaskNumVOList.size(); i++) {
						vo = queryTaskNumVOList.get(i);
						tm.put(String.format("%010d", vo.getNum())+"-"+vo.getBusinessType(),vo);
					}
				}	
				SystemDate.printDate("r2");
				if (tm.size() > 0) {
					// With more than four entries, vos is filled from the end, so the highest
					// count comes first, and entries are laid out four per row. For six entries:
					// ceil(6/4) gives 2 rows; entries 1 to 4 fill row 0; entry 5 gives b =
					// ceil(5/4)-1 = 1 and column 0; entry 6 goes to column 1; row 1 columns 2 and
					// 3 stay null.
					if (tm.size() > 4) {
						QueryTaskNumVO[] vos = new QueryTaskNumVO[tm.size()];
						QueryTaskNumVO vo1;
						int y = tm.size() - 1;
						for(String key : tm.keySet()){
							vo1 = tm.get(key);
							vos[y] = vo1;
							y--;
						}
						
						// Math.round returns a long, so the row count is converted to int through
						// a string for the dimension array.
						int[] array = {Integer.parseInt(String.valueOf(Math.round(Math.ceil(tm.size()/4f)))),4};
						String[][] menus1 = (String[][]) Array.newInstance(String.class, array);
						int temp = 1;
						for (int j = 0; j < vos.length; j++) {
							vo = vos[j];
							int b = Integer.parseInt(String.valueOf(Math.round(Math.ceil(temp/4f))))-1;
							if(temp%4 == 0){
								menus1[b][3] = replace(vo);	
							}else{
								menus1[b][temp%4-1] = replace(vo);
							}						
							temp++;
						}
						createMenu(menus1);
					} else {
						// Up to four entries make one row of exactly that size, filled from the
						// last column back so counts run high to low; counts 3 and 9 give 9 in
						// column 0 and 3 in column 1.
						int[] array = {1,tm.size()};
						String[][] menus2 = (String[][]) Array.newInstance(String.class, array);
						int k = tm.size()-1;
						for(String key : tm.keySet()){
							vo = tm.get(key);
							menus2[0][k] = replace(vo);
							k--;
						}
						createMenu(menus2);
					}
				} else {
					// No entry left after filtering means the user holds none of the category
					// rights.
					DialogUtil.displayWarn(BillActivity.this, "你的权限还未分配,请联系管理员.", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
							}
						});
					}
						
				BaseActivity.join(BillActivity.this);
				
				SystemDate.printDate("4");
			}catch(Exception e){
				DialogUtil.displayWarning(BillActivity.this, "系统信息", getResources().getString(R.string.tip_cust_detail_fail_message),
						false, new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				
			}
			}
        }
    }
	     
}
