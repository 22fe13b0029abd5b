/*
 * Shows two pages in a ViewFlipper, with a row of dot icons underneath marking which page is
 * visible. The first page sends the share-address text by SMS to one or more numbers, and the
 * second is inflated from the QR code layout. onCreate inflates the pages and wires the buttons,
 * adds the pages to the flipper, then builds the dot grid from itemsIcon. A GestureDetector, fed
 * from dispatchTouchEvent, turns horizontal flings into page changes and moves the selected dot.
 * send checks the typed numbers and starts a single or a group SMS task.
 */
package com.dradatro.business.share.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.common.message.GroupSendMessageAsyTask;
import com.dradatro.common.message.SendMessageAsyTask;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAddressActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener{
	
	/**
	 * The activity is its own gesture listener; of its callbacks only onFling acts.
	 */
	private GestureDetector detector;
	
	private ViewFlipper flipper;
	private LayoutInflater inflater = null;	
	ArrayList<View> arrViews = null;
	private GridView pageGridView = null;
	/**
	 * Holds one map per page, in the same order as the flipper's children; onFling indexes it with
	 * the flipper's child index.
	 */
	List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
	SimpleAdapter gridViewAdapter = null;
	
	private Button backBut = null;
	//发送按钮
	private Button sendBut = null; 
	//重写按钮
	private Button resetBut = null;
	//电话号码EditTextView
	private EditText tv_phone = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_main);
		
		// 用于手势的识别获取
		detector = new GestureDetector(this);
		
		flipper = (ViewFlipper) findViewById(R.id.share_vf_detailViewFlipper);
		pageGridView= (GridView) findViewById(R.id.share_gv_detail);
		
		arrViews = new ArrayList<View>();
		inflater = LayoutInflater.from(this);
		// Order matters: arrViews must be filled before the flipper gets its pages and before init
		// sizes the dot grid from arrViews.size().
		inflaterView();	
		addFlipperViews(arrViews);
		init();
		
	}
	
	/**
	 * 加载地址分享页和二维码页，添加到集合中
	 * 
	 */
	@SuppressLint("InflateParams")
	private void inflaterView(){
		View view=inflater.inflate(R.layout.share_address, null); 
		// Stores the send and reset buttons and the phone field in fields, so it must run before
		// any click reaches onClick.
		initAddress(view);
		arrViews.add(view);
		
		View arcodeView = inflater.inflate(R.layout.share_qrcode, null); 
		initQrcode(arcodeView);
		arrViews.add(arcodeView);
	}
	
	
	/**
	 *  初始化数据
	 */
	public void init(){
		backBut = (Button) findViewById(R.id.com$backButton);
		View queryButton = findViewById(R.id.com$queryButton);
		queryButton.setVisibility(View.GONE);
		
		TextView tv_title = (TextView) findViewById(R.id.com$tv_title);
		tv_title.setText("地址分享");

		backBut.setOnClickListener(this);
		
		Map<String, Object> item = new HashMap<String, Object>();
		// The first dot starts selected because the flipper first shows its first child; with two
		// pages itemsIcon becomes [selected, unselected].
		if(arrViews.size() > 0){
			item.put("imageItem", R.drawable.sys_custom_radio_selected);
			itemsIcon.add(item);
		}		
		for(int i=1; i<arrViews.size(); i++){
			item = new HashMap<String, Object>();
			item.put("imageItem", R.drawable.sys_custom_radio);
			itemsIcon.add(item);
		}		
		
		gridViewAdapter = new SimpleAdapter(this,
				itemsIcon,
                R.layout.share_main_item,
                new String[] { "imageItem"},
                new int[] { R.id.share_lv_image_item});
		
		// One column per page keeps all the dots in a single row.
		pageGridView.setNumColumns(arrViews.size());
		pageGridView.setAdapter(gridViewAdapter);
		
	}

		
	/**
	 *  初始化地址分享（短信发送）页面
	 */
	private void initAddress(View addressView){
		sendBut = (Button)addressView.findViewById(R.id.msg_send);
		resetBut = (Button)addressView.findViewById(R.id.msg_reset);
		tv_phone = (EditText)addressView.findViewById(R.id.receiver);
		TextView tv_msg = (TextView)addressView.findViewById(R.id.message_content);
		tv_msg.setText(R.string.share_address);
		sendBut.setOnClickListener(this);
		resetBut.setOnClickListener(this);
		//让说明文字获取焦点
		TextView tv_instructions = (TextView) addressView.findViewById(R.id.instructions);      
		tv_instructions.setFocusableInTouchMode(true);
		// Putting focus on the instructions text keeps the phone field from taking focus when the
		// page opens.
		tv_instructions.requestFocus();
	}
		
	private void initQrcode(View arcodeView){
	
	}


	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		// Clicks from views with other ids fall through and are ignored.
		switch(v.getId()){
		   case R.id.msg_send:
			   send();
			   break;
		   case R.id.msg_reset:
			   clearTextView();
			   break;
		   case R.id.com$backButton:
			   finish();
			   break;
		}
	}
	
	/**
	 *   清空电话号码
	 */
	private void clearTextView(){
		tv_phone.setText(null);
	}
	
	/**
	 *   短信发送,多条用逗号或分号分隔
	 */
	private void send(){
		String telephone= tv_phone.getText().toString();
		
		// Commas are turned into semicolons before splitting, so "123;456,789" becomes three
		// numbers. The format is checked before the count, so six valid numbers get the "at most
		// 5" warning.
		if (telephone.indexOf(";") != -1 || telephone.indexOf(",") != -1){//群发
		    String[] teles = telephone.replaceAll(",",";").split(";");
			if(!checkTelephone(teles)){
				DialogUtil.displayWarning(ShareAddressActivity.this, "系统信息", "您输入的号码格式不正确，请重新输入！",false, null);
			} else if(teles.length > 5){
				DialogUtil.displayWarning(ShareAddressActivity.this, "系统信息", "最多输入5个号码！",false, null);
			} else{
				new GroupSendMessageAsyTask(ShareAddressActivity.this, getResources().getString(R.string.share_address)).execute(new String[][] { teles });
			}
		}else{
		    if(!HtmlRegexpUtils.isAllNumber(telephone)){
		    	DialogUtil.displayWarning(ShareAddressActivity.this, "系统信息", "您输入的号码格式不正确，请重新输入！",false, null);
		    }else{
		    	// 只有一条号码
		    	new SendMessageAsyTask(ShareAddressActivity.this,null,telephone,getResources().getString(R.string.share_address)).execute((Void[]) null);
		    }
		}
	}
	
	/**
	 * 判断多个电话号是否都是验证通过
	 */
	private boolean checkTelephone(String[] teles){
		// Stops at the first number that is not all digits.
		boolean falg = true;
		for(int i=0; i< teles.length; i++){
			if(!HtmlRegexpUtils.isAllNumber(teles[i])){
				falg = false;
				break;
			}
		}
		return falg;
	}
	
	/**
	 * 批量添加Views
	 * 
	 * @param arrayViews
	 *            ArrayList<View>
	 */
	public void addFlipperViews(ArrayList<View> arrayViews) {
		for (int i = 0; i < arrayViews.size(); i++) {
			flipper.addView(arrayViews.get(i));
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	/**
	 * 
	 * 手指在触摸屏上迅速移动，并松开的动作
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	
		// The old index is read before the page changes, so both the old dot and the new dot can
		// be updated.
		int previous = flipper.getDisplayedChild();
		int current = previous;

		// The distance is the start x minus the end x. For example, 400 to 250 gives 150, which is
		// over 120, so the flipper moves to the next page. Moves of 120 pixels or less either way
		// return false and leave the dots alone.
		if (e1.getX() - e2.getX() > 120) {		
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
			// ViewFlipper wraps around, so with two pages both directions switch between index 0
			// and 1.
			flipper.showNext();
			current = flipper.getDisplayedChild();
		} else if (e1.getX() - e2.getX() < -120) {			
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_right_out));
			flipper.showPrevious();
			current = flipper.getDisplayedChild();
		} else {
			return false;
		}
		// Clearing the old dot before marking the new one keeps a dot selected even when previous
		// equals current.
		itemsIcon.get(previous).put("imageItem", R.drawable.sys_custom_radio);
		itemsIcon.get(current).put("imageItem", R.drawable.sys_custom_radio_selected);
		// Tells the GridView to redraw, since the maps were changed in place.
		gridViewAdapter.notifyDataSetChanged();
		return true;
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
	public boolean onTouchEvent(MotionEvent event) {
	
		return this.detector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches the detector before normal dispatch, so flings are seen even over
		// child views that consume the touch.
		this.detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
}
