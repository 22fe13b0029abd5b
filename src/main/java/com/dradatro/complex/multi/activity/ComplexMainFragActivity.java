/*
 * Hosts a query screen whose content area swaps fragments while a bottom strip of tabs keeps the
 * fragments opened so far. The home fragment becomes the first tab at start; it calls
 * IndexCallback with a code, which looks up a fragment and a display name in FragmentConf and
 * opens or refocuses a tab for it. The selected tab is the one whose focus view is VISIBLE, and
 * onClick reads that mark to decide what the header button does. Each tab view holds its fragment
 * in its tag, and its text view holds the type, either "主页" or the code. The strip is hidden while
 * only one tab exists.
 */
package com.dradatro.complex.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.complex.multi.bo.FragmentConf;
import com.dradatro.complex.multi.callback.FragmentCallbackInf;
import com.dradatro.complex.multi.fragments.ComplexIndexFragment;
import com.dradatro.framework.Index;

import java.util.Map;

public class ComplexMainFragActivity extends FragmentActivity implements OnClickListener{

	/**
	 * These header widgets are shared by the click handlers and IndexCallback, which keep changing
	 * their text and visibility.
	 */
	private Button backBtn = null;
	private Button homeBtn = null;
	private TextView title = null;
	
	 private ComplexIndexFragment compleComplexIndexFragment;
	 /**
	  * The children of this container are the tab views, kept in the order the tabs were opened,
	  * with the home tab first.
	  */
	 private LinearLayout tab;	
	 private HorizontalScrollView bottomScrollview = null;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // 在Activity中使用Fragment，首先要注意是使用v4包下的
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
	  // The no-title window feature is requested before this call, which Android requires.
	  setContentView(R.layout.complex_frag_main);
	  // initView must run first, since it assigns the buttons that get listeners next.
	  initView();
	  backBtn.setOnClickListener(this);
	  homeBtn.setOnClickListener(this);
	 }

	 /**
	  * 初始化控件
	  */
	 private void initView() {
	  compleComplexIndexFragment = new ComplexIndexFragment();
	  tab = (LinearLayout) findViewById(R.id.complex_frag$ll_bottomBar);
	  bottomScrollview = (HorizontalScrollView)findViewById(R.id.complex_frag$horizontal_scrollview);//底部选项卡
	  backBtn = (Button) findViewById(R.id.com$backButton);
	  homeBtn = (Button) findViewById(R.id.com$queryButton);
	  title = (TextView) findViewById(R.id.com$tv_title);
	  title.setText("综合查询");
	  homeBtn.setText("首页");
	  // Passing the type "主页" makes CreatBottomItem hide the home button and show back.
	  CreatBottomItem(ComplexMainFragActivity.this,tab, "主页", "主页", compleComplexIndexFragment);
	  compleComplexIndexFragment.setCallback(new IndexCallback(title,backBtn,homeBtn));
	 }

	@Override
	public void onClick(View v) {
		// If no tab is marked, selectTo stays 0 and the button behaves as it does on the home tab.
		int selectTo = 0;
		//获取底部选项卡tab的个数
		int count = tab.getChildCount();
		View dView;
		//遍历底部选项卡中的小view，找到反色块的所在位置（其实就是根据反色块的visibility效果来判断反色块所在的位置）
		for(int j=0;j<count;j++){
			dView = tab.getChildAt(j).findViewById(R.id.v_focus);
			if(dView.getVisibility() == View.VISIBLE){
				//新找到的visible值覆盖原先的值，这样可以防止出现两个visibility为VISIBLE的view
				selectTo = j;
			}
		}
		
		// This transaction is committed only on the close-tab path.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.com$backButton:
			finish();
			break;
		case R.id.com$queryButton:
			// On the home tab the button opens the Index activity; on any other tab it closes that
			// tab.
			if(selectTo==0){
				Intent indexIntent = new Intent(this,Index.class);
				startActivity(indexIntent);
			}else{
				//点“首页”按钮，直接把底部选项卡中最上的去掉，显示其下面一个选项卡的内容
				tab.removeViewAt(selectTo);
				// The tab before the removed one becomes selected: with tabs home, A, B and B
				// selected, B is removed and A is marked and shown.
				tab.getChildAt(selectTo-1).findViewById(R.id.v_focus).setVisibility(View.VISIBLE);	
				tab.getChildAt(selectTo-1).findViewById(R.id.id_tab_text).setBackgroundColor(getResources().getColor(R.color.menu_selected));
				transaction.replace(R.id.complex_frag$fl_content, (Fragment)tab.getChildAt(selectTo-1).getTag());
				transaction.commit();
				// The header is reset only when falling back to the home tab; falling back to
				// another module tab leaves it unchanged.
				if(selectTo==1){
					homeBtn.setText("首页");
					backBtn.setVisibility(View.VISIBLE);
					title.setText("综合查询");
					if(1==tab.getChildCount()){
						tab.setVisibility(View.GONE);
					}else{
						tab.setVisibility(View.VISIBLE);
					}					
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	  * 新建底部选项卡
	  */
	 private void CreatBottomItem(final FragmentActivity context,ViewGroup parent,String name,String type,Fragment fragment) {
		  boolean isExist = false;
		  final FragmentManager fragmentManager = context.getSupportFragmentManager();
		  FragmentTransaction transaction =  fragmentManager.beginTransaction();
		  // A new tab view is built on every call, but the loop swaps in the existing view when
		  // the fragment already has a tab.
		  View v = LayoutInflater.from(context).inflate(R.layout.complex_frag_bottom_item, null);
		  TextView tv_title = (TextView) v.findViewById(R.id.id_tab_text);
		  tv_title.setText(name);
		  tv_title.setTag(type);
		  v.setTag(fragment);
		   final int count = parent.getChildCount();
		   for(int i=0;i<count;i++){
		    // Matching on the fragment in each tab's tag means the same fragment object refocuses
		    // its tab instead of adding a second one.
		    if(fragment.equals(parent.getChildAt(i).getTag())){
		     isExist = true;
		     v = parent.getChildAt(i);
		     tv_title = (TextView) v.findViewById(R.id.id_tab_text);
		    }else{
		     // Every other tab is unmarked here, and the chosen tab is marked after the loop.
		     parent.getChildAt(i).findViewById(R.id.v_focus).setVisibility(View.INVISIBLE);
		     parent.getChildAt(i).findViewById(R.id.id_tab_text).setBackgroundColor(getResources().getColor(R.color.menu_normal));
		    }
		   }
		   v.findViewById(R.id.v_focus).setVisibility(View.VISIBLE);
		   tv_title.setBackgroundColor(getResources().getColor(R.color.menu_selected));
		   if("主页".equals(type)){
			   title.setText("综合查询");
			   backBtn.setVisibility(View.VISIBLE);
			   homeBtn.setText("首页");
			   homeBtn.setVisibility(View.GONE);
		   }else{
			   title.setText(name);
			   backBtn.setVisibility(View.INVISIBLE);
			   homeBtn.setText("关闭");
			   homeBtn.setVisibility(View.VISIBLE);
		   }
		   // The listener and addView apply only to new tabs, so an existing tab keeps its place
		   // and its listener.
		   if(!isExist){
			   v.setOnClickListener(new OnClickListener(){
				   //点击后，将点击对象View的按钮变色，其它的变回正常色
				@Override
				  public void onClick(View v) {
					int count = ((ViewGroup)v.getParent()).getChildCount();
					for(int i=0;i<count;i++){
				      ((ViewGroup)v.getParent()).getChildAt(i).findViewById(R.id.v_focus).setVisibility(View.INVISIBLE);
				      ((ViewGroup)v.getParent()).getChildAt(i).findViewById(R.id.id_tab_text).setBackgroundColor(getResources().getColor(R.color.menu_normal));
					}
				    v.findViewById(R.id.v_focus).setVisibility(View.VISIBLE);
				    v.findViewById(R.id.id_tab_text).setBackgroundColor(getResources().getColor(R.color.menu_selected));
				    FragmentTransaction transaction =	fragmentManager.beginTransaction();
				    transaction.replace(R.id.complex_frag$fl_content, (Fragment)v.getTag());
				    transaction.commit();
				    // The text view's tag holds the type given at creation, and any type other
				    // than "主页" is used as the code to look up the title.
				    if("主页".equals(v.findViewById(R.id.id_tab_text).getTag())){
				    	title.setText("综合查询");
				 	    backBtn.setVisibility(View.VISIBLE);
				 	    homeBtn.setText("首页");
					    homeBtn.setVisibility(View.GONE);
				    }else{
				    	title.setText(FragmentConf.confNameMap.get(v.findViewById(R.id.id_tab_text).getTag()));
				 	    backBtn.setVisibility(View.INVISIBLE);
					    homeBtn.setText("关闭");
					    homeBtn.setVisibility(View.VISIBLE);
					}
				 }
			   });
			   parent.addView(v);
		   }
		   if(1==tab.getChildCount()){
			   tab.setVisibility(View.GONE);
		   }else{
			   tab.setVisibility(View.VISIBLE);
		   }
		   // The strip is scrolled so the chosen tab's text comes into view.
		   scrollToSubView(bottomScrollview, tv_title);
		   // The fragment is shown whether its tab is new or already existed.
		   transaction.replace(R.id.complex_frag$fl_content, fragment);
		   transaction.commit();
	}
	
	
	/**
	 * Receives module choices from the home fragment and turns each into a tab.
	 */
	class IndexCallback implements FragmentCallbackInf {
		
		private Button btBack;
		private Button btHome;
		private TextView tvTitle;
		
		public IndexCallback(TextView title, Button btBack, Button btHome) {
			this.btBack = btBack;
			this.tvTitle = title;
			this.btHome = btHome;
		}

		@Override
		public void transfer(Map<String, String> data) {
			String code = data.get("code");
			Fragment transFragment = FragmentConf.confMap.get(code);
			// An unknown code only shows a toast, and no tab or header change is made.
			if (transFragment == null) {//判断所点击的功能是不是还没做好
				Toast.makeText(getApplicationContext(), "模块未配置", Toast.LENGTH_LONG).show();
				return;
			}
			if (code != null) {
				btBack.setVisibility(View.GONE);
				btHome.setText("关闭");
				tvTitle.setText(FragmentConf.confNameMap.get(code));
				// Called with the code as the type, so the new tab counts as a module tab and the
				// home button reads "关闭".
				CreatBottomItem(ComplexMainFragActivity.this,tab ,FragmentConf.confNameMap.get(code),code,transFragment);
			}
		}
    }
	
	/**
	 * 含有滚动条的底部选项卡的滑动
	 * @param scroll 滚动条容器view，一般类型都是<ScollView 、 HorizontalScrollView />
	 * @param sub 滚动所到位置的view
	 */
	private static void scrollToSubView(final View scroll, final View sub){  
	  
	    Handler mHandler = new Handler();  
	  
	    // The scroll is posted rather than run at once, so it happens after the current call
	    // returns, once the tab just added may have been laid out.
	    mHandler.post(new Runnable() {  
	  
	            @Override  
	  
	            public void run() {  
	  
	                if (scroll != null && sub != null) {  
	  
	                    int left = 0;
	                    View p = sub;
	                    // Adds the left offsets up the parent chain until the scroll view, giving
	                    // sub's x in the strip: a text at left 10 in a tab at left 200 gives 210.
	                    while (p != null && p != scroll) {
	                        left += p.getLeft();
	                        p = p.getParent() instanceof View ? (View) p.getParent() : null;
	                    }
	                    int dx = left + sub.getWidth();  
	  
	                    int sx = scroll.getWidth();  
	  
	                    // Lines sub's right edge up with scroll's right edge. For example, a sub
	                    // width of 120 (left 0 in the strip) in a 100-wide scroll gives 20. A narrower sub
	                    // gives a negative value, which is clamped to 0.
	                    int distance = dx - sx;  
	  
	                    if (distance < 0) {  
	  
	                        distance = 0;  
	  
	                    }  
	  
	                    // scrollTo sets an absolute offset, so repeated calls do not add up.
	                    scroll.scrollTo(distance, 0);  
	  
	                }
	  
	            }  
	  
	        });  
	  
	}  
	
	
}
