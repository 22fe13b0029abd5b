/*
 * Builds a horizontal row of text labels for an ActivityGroup and switches the embedded content
 * when a label is clicked. Each click highlights the clicked label and clears the background of
 * labels with other text. It then empties the linearLayoutContent view and adds the window of a
 * bill-list activity, chosen by which SlideMenuUtil substring the label contains. The activity
 * must be a BillActivity, because the switch casts it and records the chosen label in currText.
 */
package com.dradatro.business.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.agelasticplanbill.activity.AgElasticPlanBillList;
import com.dradatro.business.bill.agentbill.activity.AgentBillList;
import com.dradatro.business.bill.agplanbill.activity.AgPlanBillList;
import com.dradatro.business.bill.cusfaultbill.activity.CusfaultBillList;
import com.dradatro.business.bill.generalflowbill.activity.GeneralFlowBillList;
import com.dradatro.business.bill.netfaultbill.activity.NetfaultBillList;
import com.dradatro.business.bill.openbill.activity.OpenBillList;

import java.util.ArrayList;

public class SlideMenuLayout {

	/**
	 * Collects every label created by this instance, across all calls, so a click can clear the
	 * others' highlights.
	 */
	private ArrayList<TextView> menuList = null;
	private TextView textView = null;
	/**
	 * menuUtil.count keeps counting across calls, so only the first label this instance ever
	 * creates gets the initial highlight.
	 */
	private SlideMenuUtil menuUtil = null; 
	private ActivityGroup activity = null;
	
	public SlideMenuLayout(ActivityGroup activity) {
		this.activity = activity;
		this.menuList = new ArrayList<TextView>() ;
		menuUtil = new SlideMenuUtil();
	}

	
	/**
	 * <p>getSlideMenuLinerLayout：生成横向滑动菜单</p>
	 * param menuTextViews	  菜单文字
	 * param layoutWidth	  布局宽度
	 * return View
	 */
	public View getSlideMenuLinerLayout(String[] menuTextViews,int layoutWidth) {
		LinearLayout menuLinerLayout = new LinearLayout(this.activity);
		menuLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		menuLinerLayoutParames.gravity = Gravity.CENTER_HORIZONTAL;
		
		Drawable drawable= 	activity.getResources().getDrawable(R.drawable.lan);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		for (int i = 0; i < menuTextViews.length; i++) {
			// Null or empty names yield no label and do not advance the count.
			if (menuTextViews[i] == null || "".equals(menuTextViews[i])) 
				 continue;
			TextView tv_menu = new TextView(activity);
			// The tag holds the label text, which the click listener reads back to pick the
			// content.
			tv_menu.setTag(menuTextViews[i]);
			tv_menu.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth/4, 30));
			tv_menu.setPadding(0, 14, 0, 10);
			tv_menu.setText(menuTextViews[i]);
			tv_menu.setTextColor(Color.WHITE);
			tv_menu.setTextSize(12);
			TextPaint tp = tv_menu.getPaint();
			tp.setFakeBoldText(true);
			tv_menu.setGravity(Gravity.CENTER_HORIZONTAL);
			tv_menu.setOnClickListener(SlideMenuOnClickListener);
			menuUtil.count++;
			if (menuUtil.count == 1) {
				tv_menu.setBackgroundResource(R.drawable.itemselect);
			}

			menuLinerLayout.addView(tv_menu, menuLinerLayoutParames);
			menuList.add(tv_menu);
		}
		return menuLinerLayout;
	}

	/**
	 * <p>点击TextView 事件处理</p>
	 * param :
	 * return void
	 */
	View.OnClickListener SlideMenuOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			String menuTag = v.getTag().toString();
			
			if (v.isClickable()) {
				textView = (TextView) v;
				textView.setBackgroundResource(R.drawable.itemselect);
				for (int i = 0; i < menuList.size(); i++) {
					// Labels whose text differs from the clicked tag lose their background, so
					// labels with the same text keep theirs.
					if (!menuTag.equals(menuList.get(i).getText())) {
						menuList.get(i).setBackgroundDrawable(null);
					}
				}
				
				slideMenuOnChange(menuTag);
			}
		}
	};

	
	/**
	 * <p>选中按钮操作</p>
	 * param :
	 * return void
	 */
	private void slideMenuOnChange(String menuTag) {
		ViewGroup ll_content = (ViewGroup) activity.findViewById(R.id.linearLayoutContent);
		// The content area is emptied first, so only one embedded list is shown at a time.
		ll_content.removeAllViews();
		Class<?> clazz = null;
		String idString = null;
		BillActivity billActivity = (BillActivity) activity;
		billActivity.currText = menuTag;
		
		// Matching is by substring in this fixed order and the first match wins. A tag such as
		// "装机单(3)" contains INSTALL_TEXT and selects OpenBillList with id "openBill". With no
		// match clazz stays null and the area is left empty.
		if (menuTag.indexOf(SlideMenuUtil.INSTALL_TEXT)>-1) {
			clazz = OpenBillList.class;
			idString = "openBill";
		}  else if(menuTag.indexOf(SlideMenuUtil.CUS_WRONG)>-1){//客户故障单
			clazz = CusfaultBillList.class;
			idString = "cusfaultBill";
		} else if (menuTag.indexOf(SlideMenuUtil.NET_WRONG_TEXT)>-1) {
			clazz = NetfaultBillList.class;
			idString = "netfaultBill";
		} else if (menuTag.indexOf(SlideMenuUtil.AG_TEXT)>-1) {
			clazz = AgentBillList.class;
			idString = "agentBill";
		} else if (menuTag.indexOf(SlideMenuUtil.AGPLAN_TEXT)>-1) {
			clazz = AgPlanBillList.class;
			idString = "agPlanBill";
		} else if (menuTag.indexOf(SlideMenuUtil.AGELASTICPLAN_TEXT)>-1) {
			clazz = AgElasticPlanBillList.class;
			idString = "agElasticPlanBillList";
		}else if (menuTag.indexOf(SlideMenuUtil.GFBILL_TEXT)>-1) {
			clazz = GeneralFlowBillList.class;
			idString = "generalFlowBillList";
		}

		if (clazz != null) {
			// The id names the embedded activity inside the group's LocalActivityManager, and the
			// decor view of its window becomes the content.
			ll_content.addView(activity.getLocalActivityManager().startActivity(idString,
					new Intent(activity, clazz).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		}
	}
}
