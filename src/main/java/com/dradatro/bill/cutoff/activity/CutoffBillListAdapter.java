/*
 * Feeds cutover bills into the rows of a list view, one row layout per bill, and recycles rows
 * through a view holder kept in each row's tag. getView fills in the texts and uses the bill's
 * task status to pick a status icon and the action buttons to show. setListener then wires each
 * action button to a listener that hands a fixed menu and the row's bill to the bill operation
 * service. Tapping a row toggles its detail table through the base class's expanded flags, and the
 * more button opens the detail screen with the bill in a bundle. The viewHolder field is shared by
 * getView and setListener, so setListener must run after getView has set it for the current row.
 */
package com.dradatro.bill.cutoff.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.cutoff.service.CutoffBillOperateBI;
import com.dradatro.bill.cutoff.vo.CutoffBillVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

public class CutoffBillListAdapter extends BillListBaseAdapter<CutoffBillVO>{
	
	/**
	 * Holder of the row being bound right now; getView reassigns it on every call and setListener
	 * reads it, so it only describes the current row during one getView call.
	 */
	private ViewHolder viewHolder;
	/**
	 * Reference taken from the base adapter at construction; getView reads each row's bill from it
	 * by position.
	 */
	private List<CutoffBillVO> billLists;
	private Activity context;
	private Resources resources;
	
	/**
	 * Each of the six menus gets only its menu code in the constructor; BillBtnListener passes the
	 * matching one, with a row's bill, to dealBill when its button is pressed.
	 */
	private MenuVO handleMenu;
	private MenuVO feedbackMenu;
	private MenuVO teamworkMenu;
	private MenuVO createEventMenu;
	private MenuVO informConfirmMenu;
	private MenuVO dialConfirmMenu;
	/**
	 * One operation service instance shared by every button listener of every row.
	 */
	private CutoffBillOperateBI cutoffBillOperateBI;
    
	public CutoffBillListAdapter(Activity context) {
		// The base adapter takes the page size and supplies billLists, mInflater, toggle and the
		// expanded flags used below.
		super(context, Contans.PAGE_SIZE);
		this.context = context;
		resources = context.getResources();
		this.billLists = super.billLists;
		
		handleMenu = new MenuVO();
		feedbackMenu = new MenuVO();
        teamworkMenu = new MenuVO();
        createEventMenu = new MenuVO();
        informConfirmMenu = new MenuVO();
        dialConfirmMenu = new MenuVO();
        
        // The menu codes are the only thing that tells the six menus apart when they reach
        // dealBill.
        handleMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_HANDLE";
        feedbackMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_FEEDBACK";
        teamworkMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_TEAMWORK";
        createEventMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_CREATEEVENT";
        informConfirmMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_INFORMCONFIRM";
        dialConfirmMenu.menuCode = "IDM_PDA_ANDROID_CUTOFFBILL_DIALCONFIRM";
        cutoffBillOperateBI = new CutoffBillOperateBI(context);
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position is copied into a final local so the row click listener created below can
		// capture it.
		final int loc = position;
		// One-based number shown before the project name; position 0 is shown as (1), position 4
		// as (5).
		int i = position+1;
		// A null convertView means there is no recycled row, so a new one is inflated and each
		// child is looked up once; the holder goes into the tag so later binds of this row skip
		// the lookups.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_cutoff_listview_item, null);
			
			viewHolder.cutoverTime = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_times);
			viewHolder.billStatus = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_processflag);
			viewHolder.projectName = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_projectName);
			viewHolder.specialTypeName = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_specialTypeName);
			viewHolder.cutoverTypeName = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_cutoverTypeName);
			viewHolder.cutoverSubTypeName = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_cutoverSubTypeName);
			viewHolder.createPersonName = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_createPersonName);
			viewHolder.createTime = (TextView) convertView.findViewById(R.id.bill_cutoff_listview_item_createTime);
			
			viewHolder.handleBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_handleBtn);
			viewHolder.feedbackBillBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_feedback);
			viewHolder.teamworkBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_teamwork_10000);
			viewHolder.createEventBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_create_cutover_event);
			viewHolder.informConfirmBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_inform_confirm);
			viewHolder.dialConfirmBtn = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_dial_confirm);
			viewHolder.eastButton = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_east);
			viewHolder.contain = (TableLayout) convertView.findViewById(R.id.bill_cutoff_listview_item_more);
			viewHolder.callOpt = (Button) convertView.findViewById(R.id.bill_cutoff_listview_item_btn_west);
			convertView.setTag(viewHolder);
		} else {

			// A recycled row brings its holder back from the tag, but it may still show the
			// previous bill's state, which the code below overwrites.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind because a recycled row may have served another
		// position; the captured loc makes toggle flip this position's expanded flag.
		convertView.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//--不需要vo
			toggle(loc);
			}
		});
		if (viewHolder != null) {
			//显示
			CutoffBillVO billVO = billLists.get(position);
			// The five status-dependent buttons are hidden first because a recycled row may still
			// show buttons for another status; each status branch below shows only its own. The
			// feedback button is not touched here and keeps whatever visibility it has.
			viewHolder.handleBtn.setVisibility(View.GONE);
	        viewHolder.teamworkBtn.setVisibility(View.GONE);
	        viewHolder.createEventBtn.setVisibility(View.GONE);
	        viewHolder.informConfirmBtn.setVisibility(View.GONE);
	        viewHolder.dialConfirmBtn.setVisibility(View.GONE);
	        
			if (billVO != null) {
				
				// Begin and end times are joined with a slash after a fixed label.
				viewHolder.cutoverTime.setText("割接(开始/结束):"+billVO.getCutoverBeginTime() +"/" +billVO.getCutoverEndTime());
				viewHolder.projectName.setText("("+i+")"+billVO.getProjectName());
				viewHolder.specialTypeName.setText(billVO.getSpecialTypeName());
				viewHolder.cutoverTypeName.setText(billVO.getCutoverTypeName());
				viewHolder.cutoverSubTypeName.setText(billVO.getCutoverSubTypeName());
				viewHolder.createPersonName.setText(billVO.getCreatePersonName());
				viewHolder.createTime.setText(billVO.getCreateTime());
				
				// Task status drives the icon and the buttons; matching ignores case, and a null
				// or unlisted status falls through to the last branch.
				String flag = billVO.getTaskStatus();
				/**
				 * 判断流程状态
				 */
				if ("s_receive".equalsIgnoreCase(flag)) {
					Drawable img=resources.getDrawable(R.drawable.bill_daijie);
					// setCompoundDrawables draws with the drawable's own bounds, so each branch
					// first sets them to the drawable's minimum size; with the default empty
					// bounds the icon would not appear.
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					// Shown again explicitly because the fallback branch hides this view, and the
					// row may be recycled from such a bill.
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					// Received status: the handle and teamwork actions are offered.
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					
					viewHolder.teamworkBtn.setVisibility(View.VISIBLE);
					viewHolder.teamworkBtn.setEnabled(true);
					// Each branch sets the callOpt background to a status icon, so a recycled row
					// never keeps the previous bill's icon.
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
					
				}else if ("s_revert".equalsIgnoreCase(flag)) {// 返回修改
					Drawable img=resources.getDrawable(R.drawable.bill_return);
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
				}else if ("s_begin".equalsIgnoreCase(flag)) {//割接开始
					Drawable img=resources.getDrawable(R.drawable.bill_begin);
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					
					viewHolder.teamworkBtn.setVisibility(View.VISIBLE);
					viewHolder.teamworkBtn.setEnabled(true);
					
					viewHolder.createEventBtn.setVisibility(View.VISIBLE);
					viewHolder.createEventBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_begin);
				}else if ("s_end".equalsIgnoreCase(flag)) {//割接结束
					Drawable img=resources.getDrawable(R.drawable.bill_end);
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_cutoff_end);
				} else if ("s_test".equalsIgnoreCase(flag)) {//割接测试
					Drawable img=resources.getDrawable(R.drawable.bill_test);
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_test);
				} else if ("s_confirm".equalsIgnoreCase(flag)) {//割接确认
					Drawable img=resources.getDrawable(R.drawable.bill_comfirm);
					img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img,null, null, null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_comfirm);
				} else if ("s_inform_confirm".equalsIgnoreCase(flag)) {// 相关单位确认
					Drawable img = resources.getDrawable(R.drawable.bill_inform_confirm);
					img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					// Inform-confirm status hides the handle action and shows the inform-confirm
					// button in its place.
					viewHolder.handleBtn.setVisibility(View.GONE);
					viewHolder.handleBtn.setEnabled(false);
					
					viewHolder.informConfirmBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_inform_confirm);
				}else if ("s_dial_test".equalsIgnoreCase(flag)) {// 新割接验证
					Drawable img = resources.getDrawable(R.drawable.bill_dial_test);
					img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					// Dial-test status likewise swaps the handle action for the dial-confirm
					// button.
					viewHolder.handleBtn.setVisibility(View.GONE);
					viewHolder.handleBtn.setEnabled(false);
					
					viewHolder.dialConfirmBtn.setVisibility(View.VISIBLE);
					viewHolder.dialConfirmBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_dial_test);
				}else if ("s_audit_local".equalsIgnoreCase(flag)) {//分公司审批
					Drawable img = resources.getDrawable(R.drawable.bill_daishenpi);
					img.setBounds(0,0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_manaverify);
				}else if ("s_cooperate_revert".equalsIgnoreCase(flag)) {//协助单位再处理
					Drawable img = resources.getDrawable(R.drawable.bill_cooperate);
					img.setBounds(0,0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_cooperate);
				}else if ("s_appraise".equalsIgnoreCase(flag)) {//待评价
					Drawable img = resources.getDrawable(R.drawable.bill_daipingjia);
					img.setBounds(0,0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					
					viewHolder.handleBtn.setVisibility(View.VISIBLE);
					viewHolder.handleBtn.setEnabled(true);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_evaluate);
				}else if ("s_modify".equalsIgnoreCase(flag)) {//修改
					Drawable img = resources.getDrawable(R.drawable.bill_modify);
					img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_modify);
				}else if ("s_countersign_local".equalsIgnoreCase(flag)) {//待会签
					Drawable img = resources.getDrawable(R.drawable.bill_countersign_local);
					img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_countersign_local);
				}else if ("s_complete_confirm".equalsIgnoreCase(flag)) {//相关单位处理完成确认
					Drawable img = resources.getDrawable(R.drawable.bill_complete_confirm);
					img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
					viewHolder.billStatus.setCompoundDrawables(img, null, null,null);
					viewHolder.billStatus.setVisibility(View.VISIBLE);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_complete_confirm);
				}else{
					viewHolder.billStatus.setVisibility(View.GONE);
					viewHolder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);
				}
			}
			
			// Listeners are rebound on every call so they carry this row's bill rather than the
			// one a recycled row was bound to.
			setListener(billVO);
			//显示细节项        
            if (viewHolder.contain != null){
                // Detail table visibility follows this position's expanded flag in the base class,
                // which a tap on the row toggles.
                viewHolder.contain.setVisibility(mExpanded[loc] ? View.VISIBLE : View.GONE);
            }		
		}
	return convertView;
	}
	
	private void setListener(CutoffBillVO billVO){
		// Each action button gets its own listener that pairs a fixed menu with this bill.
		viewHolder.handleBtn.setOnClickListener(new BillBtnListener(handleMenu, billVO));
		viewHolder.feedbackBillBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        viewHolder.teamworkBtn.setOnClickListener(new BillBtnListener(teamworkMenu, billVO));
        viewHolder.createEventBtn.setOnClickListener(new BillBtnListener(createEventMenu, billVO));
        viewHolder.informConfirmBtn.setOnClickListener(new BillBtnListener(informConfirmMenu, billVO));
        viewHolder.dialConfirmBtn.setOnClickListener(new BillBtnListener(dialConfirmMenu, billVO));
        
		// The more button opens the detail activity with the bill serialized under key
		// cutoffBillVO, inside a bundle stored under key bundle; the receive activity reads the
		// same two keys.
		viewHolder.eastButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CutoffBillMainDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cutoffBillVO", billVO);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Child views of one row, looked up once at inflation and reached afterwards through the row's
	 * tag.
	 */
	private final class ViewHolder {
		
		public TextView billStatus,		//---单据状态
		cutoverTime,					//---割接时间
		projectName,					//---工程名
		specialTypeName,				//---特殊类型
		cutoverTypeName,				//---割接类型
		cutoverSubTypeName,				//---割接子类型
		createPersonName,				//---创建人
		createTime;						//---创建时间
		
		
		public Button callOpt, 			//---状态图标
		dialConfirmBtn,					//---新割接验证
		informConfirmBtn,				//---相关单位确认
		createEventBtn,					//---创建割接事件
		teamworkBtn,					//---协助单位处理
		feedbackBillBtn,				//---工单反馈
		handleBtn, 						//---处理单据
		eastButton; 					//---更多
		
		public TableLayout contain;		//---细节项
		}
	
	/**
	 * Captures one menu and one bill at bind time; a click passes both unchanged to dealBill of
	 * the shared operation service.
	 */
	private class BillBtnListener implements View.OnClickListener {

        private MenuVO menuVO;

        private CutoffBillVO billVO;

        public BillBtnListener(MenuVO menuVO, CutoffBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View view) {
            cutoffBillOperateBI.dealBill(menuVO, billVO);
        }
    }
}
