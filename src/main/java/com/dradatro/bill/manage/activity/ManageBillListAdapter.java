/*
 * Turns a list of manage-bill records into list rows and wires each row's action buttons. For each
 * row, getView picks a status icon, a background for the large status button and a set of visible
 * action buttons from the bill's status, then trims the buttons by the list type in extFlag. Every
 * action button calls dealBill on one shared ManageBillBI, passing a MenuVO that carries the
 * action's code and label. When an accept succeeds, the BI callback changes that bill's task
 * status to REVERT and redraws the list. The holder field is shared state: getView assigns it
 * before calling setExpanded and setListener, and both of those read it.
 */
package com.dradatro.bill.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.activity.BillListBaseAdapter;
import com.dradatro.bill.manage.service.ManageBillBI;
import com.dradatro.bill.manage.vo.ManageBillVO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.List;

/**
 * Hands Contans.PAGE_SIZE to the base adapter, which supplies the bill list, the inflater, the
 * expanded-state array and toggle.
 */
public class ManageBillListAdapter extends BillListBaseAdapter<ManageBillVO> {
	
	private Activity context;
	private Resources resources;
	/**
	 * Reassigned on every getView call, so it always refers to the row currently being bound;
	 * setExpanded and setListener take no row argument and act on whatever this points to.
	 */
	private ViewHolder holder;
	
	/**
	 * getView reads rows from this by position; the constructor points it at the list held by the
	 * base adapter.
	 */
	private List<ManageBillVO> billLists;
	
	/**
	 * One MenuVO per action, shared by every row; only the bill passed alongside it in
	 * BillBtnListener differs from row to row.
	 */
	private MenuVO acceptBillMenu;    // 接单
	private MenuVO revertBillMenu;    // 退单
	private MenuVO redistributeMenu;  // 重分配
	private MenuVO hastenMenu;  // 催单
	private MenuVO feedbackMenu;    // 回单
	private MenuVO evaluateMenu;  // 评价工单
	private MenuVO isReadMenu;    // 已阅
	private MenuVO auditMenu;  // 审核
	private ManageBillBI manageBillBI;
	
	public ManageBillListAdapter(Activity context) {
		super(context,Contans.PAGE_SIZE);
		this.context = context;
		resources = context.getResources();
		// Aliases the base adapter's list object so getView can use it without the super prefix.
		billLists = super.billLists;
		
		acceptBillMenu = new MenuVO();
		revertBillMenu = new MenuVO();
		redistributeMenu = new MenuVO();
		hastenMenu = new MenuVO();
		feedbackMenu = new MenuVO();
		evaluateMenu = new MenuVO();
		isReadMenu = new MenuVO();
		auditMenu = new MenuVO();
		
		// ManageBillBI receives these codes; the onComplete override below compares against the
		// literal accept code, so the two strings must stay identical.
		acceptBillMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_ACCEPT";  // 接单
		revertBillMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_REVERT";    // 退单
		redistributeMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_REDISTRIBUTE"; // 重分配
		hastenMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_HASTEN"; // 催单
		feedbackMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_FEEDBACK";    // 回单
		evaluateMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_EVALUATE";  // 评价工单
		isReadMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_ISREAD";    // 已阅
		auditMenu.menuCode = "IDM_PDA_ANDROID_MANAGEBILL_AUDIT";  // 审核
		
		// Labels come from string resources and follow the device locale; the codes above are
		// fixed.
		acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);  // 接单
		revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_revertBill);    // 退单
		redistributeMenu.menuName = this.context.getResources().getString(R.string.bill_redistribute); // 重分配
		hastenMenu.menuName = this.context.getResources().getString(R.string.bill_hasten); // 催单
		feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_feedback);    // 回单
		evaluateMenu.menuName = this.context.getResources().getString(R.string.bill_evaluateBill);  // 评价工单
		isReadMenu.menuName = this.context.getResources().getString(R.string.bill_isRead);    // 已阅
		auditMenu.menuName = this.context.getResources().getString(R.string.bill_checkBill);  // 审核
		
		// Anonymous subclass, so the completion callback can update rows in this adapter.
		manageBillBI = new ManageBillBI(context){
			@Override
			public void onComplete(boolean sucess, MenuVO menuVO, ManageBillVO installBillVO){
				
				// Only a successful accept is handled here. Setting taskStatus to REVERT means
				// that, for a pending_list row, the next getView shows the revert and redistribute
				// buttons in place of accept. Other actions and failures leave the row unchanged.
				if(sucess&&menuVO.menuCode.equals("IDM_PDA_ANDROID_MANAGEBILL_ACCEPT")){
					installBillVO.setTaskStatus("REVERT");
					ManageBillListAdapter.this.notifyDataSetChanged();
				}
				
			}
		};
	}
	
	/**
	 * Rows are numbered from 1 in the bill number text; for example, position 0 is shown as "(1)"
	 * followed by the bill number.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		
		/** 序号，从1开始  */
		int i = position+1;
		
		// A null convertView means there is no recycled row, so the layout is inflated and all
		// child views are looked up once and stored in a new holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_manage_billlist_item, null);
			
			// 工单号
			holder.mainSn = (TextView) convertView.findViewById(R.id.manageBill$list_tv_mainSn);
			// 剩余时间
			holder.leftTime = (TextView) convertView.findViewById(R.id.manageBill$list_tv_leftTime);
			// 专业名称为"specialtyName"
			holder.specialtyName = (TextView) convertView.findViewById(R.id.manageBill$listview_item_specialtyName);
			// 主题为"title"
			holder.title = (TextView) convertView.findViewById(R.id.manageBill$listview_item_title);
			// 工单关联状态图片
			holder.procFlag = (TextView) convertView.findViewById(R.id.manageBill_tv_processflag);
			// 紧急程度
			holder.urgent = (TextView) convertView.findViewById(R.id.manageBill_tv_urgent);
			// 申请单位 申请人
			holder.createNameAndCreateUnitName = (TextView) convertView.findViewById(R.id.manageBill_tv_createName_createUnitName);
			//申请受理单位  申请受理人
			holder.hostNameAndPostName = (TextView) convertView.findViewById(R.id.manageBill_tv_hostName_postName);
			// 派单时间
			holder.dispatchTime = (TextView) convertView.findViewById(R.id.manageBill_tv_dispatchTime);
			// 响应时间
			holder.billDeadlineTime = (TextView) convertView.findViewById(R.id.manageBill_tv_billDeadlineTime);
			// 跟据工单当前的状态显示的查看工单状态缩略图最大的按钮
			holder.callOpt = (Button) convertView.findViewById(R.id.manageBill_bt_billOpt);
			// 详细情况层的显示或隐藏的按钮
			holder.showDetailsBtn = (Button) convertView.findViewById(R.id.manageBillBillList$btn_showDetail);
			
			// 状态按钮开始
			// 接单
			holder.acceptBillBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_acceptBill);
			// 退单按钮
			holder.revertBillBtn = (Button)  convertView.findViewById(R.id.manageBillBill$list_bt_revertBill);
			// 重分配按钮
			holder.redistributeBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_redistribute);
			// 催单按钮
			holder.hastenBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_hasten);
			// 回单按钮
			holder.feedbackBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_feedback);
			// 工单评价
			holder.evaluateBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_evaluateBill);
			// 已阅按钮
			holder.isReadBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_isReadBill);
			// 审核按钮
			holder.auditBtn = (Button) convertView.findViewById(R.id.manageBillBill$list_bt_auditBill);
			// 状态按钮结束
			
			// 状态按钮的容器
			holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.manageBill$ly_state_btn_list);
			// 详细情况层的隐藏或显示
			holder.listLl = (LinearLayout) convertView.findViewById(R.id.manageBill$list_ll_details);
			
			// Stores the holder on the row so a recycled row can skip the findViewById calls.
			convertView.setTag(holder);
			
		} else {
			
			// For a recycled row, the holder may still show the previous bill's state; the code
			// below resets each button's visibility before applying this bill's rules.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 点击item，详细缩进出现
		convertView.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on each bind, so the captured position always matches the bill
            // now shown in the row.
            @Override
            public void onClick(View v) {
            	toggle(position);
            }
        });
		
		// 赋值
		// 获取当前的工单对象
		final ManageBillVO billVO = billLists.get(position);
		
		// 工单号
		holder.mainSn.setText("("+i+")"+billVO.getBillSn());
		// 剩余时间
		final String leftTime = billVO.getLeftTime();
		// The displayed text comes from leftTime, but the color comes from the separate
		// billLeftTime value.
		holder.leftTime.setText(leftTime);
		// Color bands on the parsed whole number: 2 or below is red (0 and negatives included), 3
		// to 12 is orange, 13 to 48 is yellow, and anything higher is green. For example, "5"
		// gives orange and "49" gives green.
		final String billLeftTime = billVO.getBillLeftTime();
		try {
			if(!TextUtils.isEmpty(billLeftTime)){
				final int time = Integer.parseInt(billVO.getBillLeftTime());
				if(time <= 2){
					holder.leftTime.setTextColor(convertView.getResources().getColor(R.color.red));
				}else if(time>2&&time<=12){
					holder.leftTime.setTextColor(convertView.getResources().getColor(R.color.orange));
				}else if(time>12&&time<=48){
					holder.leftTime.setTextColor(convertView.getResources().getColor(R.color.yellow));
				}else{
					holder.leftTime.setTextColor(convertView.getResources().getColor(R.color.green));
				}
			}
		} catch (NumberFormatException e) {
			// A value that is not a whole number, such as "1.5", is logged and leaves the text
			// color as it was; an empty value skips the color step altogether.
			e.printStackTrace();
		}
		// 专业名称
		holder.specialtyName.setText(billVO.getSpecialtyName());
		// 工单的主题
		holder.title.setText(billVO.getTitle());
		//申请人(手机)/单位
		holder.createNameAndCreateUnitName.setText(billVO.getCreateName()+"("+billVO.getCreateMobilePhone()+")/"+billVO.getCreateUnitName());
		//受理人(手机)/受理班组
		holder.hostNameAndPostName.setText(billVO.getHostName()+"("+billVO.getHostMobilePhone()+")/"+billVO.getPostName());
		//派单时间
		holder.dispatchTime.setText(billVO.getDispatchTime());
		//截止时间
		holder.billDeadlineTime.setText(billVO.getBillDeadlineTime());
		// 紧急程度
		if("0".equals(billVO.getUrgent())){
			// Only "0" and "1" set the urgency text; any other value leaves the view's current
			// text as it is.
			holder.urgent.setText("普通");
		}else if("1".equals(billVO.getUrgent())){
			holder.urgent.setText("紧急");
		}
		// 以下几项控制按钮的显示和隐藏
		// 是否有审核状态和已阅状态的图标的显示
		holder.procFlag.setVisibility(View.GONE);
		// 接单
		holder.acceptBillBtn.setVisibility(View.GONE);
		// 退单
		holder.revertBillBtn.setVisibility(View.GONE);
		// 重分配
		holder.redistributeBtn.setVisibility(View.GONE);
		// 催单
		holder.hastenBtn.setVisibility(View.GONE);
		// 评价工单按钮
		holder.evaluateBtn.setVisibility(View.GONE);
		// 已阅按钮
		holder.isReadBtn.setVisibility(View.GONE);
		// 审核按钮
		holder.auditBtn.setVisibility(View.GONE);
		// 回单按钮
		holder.feedbackBtn.setVisibility(View.VISIBLE);
		
		// 只有申请人才能显示催单按钮
		if(!TextUtils.isEmpty(billVO.getCreateOper())&&billVO.getCreateOper().equals(Session.currUserVO.userId)){
			// Hasten is shown only when the bill's creator matches the logged-in user id in
			// Session.
			holder.hastenBtn.setVisibility(View.VISIBLE);
			holder.hastenBtn.setEnabled(true);
		}
		
		/** 按钮的状态 */
		int stateBtnCount = 0;
		// Rows from pending_list use the task status; every other list uses the overall bill
		// status.
		String flag;
		if("pending_list".equalsIgnoreCase(billVO.getExtFlag())){
			flag=billVO.getTaskStatus();
		}else{
			flag=billVO.getBillStatus();
		}
		// 根据工单状态设置图标和按钮
		if ("ACCEPT".equalsIgnoreCase(flag)) { // 待接单
			// Each recognised status repeats the same steps: status icon, large-button background,
			// any action buttons, then one increment of stateBtnCount.
			Drawable img = resources.getDrawable(R.drawable.bill_daijie);
			// setCompoundDrawables draws the drawable using its own bounds, so the bounds must be
			// set to its minimum size or the icon will not appear.
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			// 设置按钮文字的图标
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			
			// 显示“接单”按钮.
			holder.acceptBillBtn.setVisibility(View.VISIBLE);
			holder.acceptBillBtn.setEnabled(true);
			// 显示工单大按钮的样式
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_receive);
			// stateBtnCount counts the matched status, not the visible buttons. MANAVERIFY,
			// ISREAD, REAPPLY, CHGSPONSOR and BILLDEAL show no action button, but they still set
			// it to 1, which keeps the container visible.
			stateBtnCount++;
		} else if ("REVERT".equalsIgnoreCase(flag)) { // 待回单
			Drawable img = resources.getDrawable(R.drawable.bill_return);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			
			// 显示“退单”按钮
			holder.revertBillBtn.setVisibility(View.VISIBLE);
			holder.revertBillBtn.setEnabled(true);
			// 重分配按钮
			holder.redistributeBtn.setVisibility(View.VISIBLE);
			holder.redistributeBtn.setEnabled(true);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_return);
			
			stateBtnCount++;
		} else if ("AUDIT".equalsIgnoreCase(flag)) { // 待审核
			Drawable img = resources.getDrawable(R.drawable.bill_daishenhe);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			
			// 显示“审核”按钮
			holder.auditBtn.setVisibility(View.VISIBLE);
			holder.auditBtn.setEnabled(true);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_audit);
			stateBtnCount++;
		} else if ("MANAVERIFY".equalsIgnoreCase(flag)) { // 待审批
			Drawable img = resources.getDrawable(R.drawable.bill_daishenpi);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_manaverify);
			stateBtnCount++;
		} else if ("EVALUATE".equalsIgnoreCase(flag)) { // 待评价
			Drawable img = resources.getDrawable(R.drawable.bill_daipingjia);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			
			// 显示“评价”按钮
			holder.evaluateBtn.setVisibility(View.VISIBLE);
			holder.evaluateBtn.setEnabled(true);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_evaluate);
			stateBtnCount++;
		} else if ("UNREAD".equalsIgnoreCase(flag)) { // 待查阅
			Drawable img = resources.getDrawable(R.drawable.bill_daichayue);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			
			// 显示“已阅”按钮
			holder.isReadBtn.setVisibility(View.VISIBLE);
			holder.isReadBtn.setEnabled(true);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_unread);
			stateBtnCount++;
		} else if ("ISREAD".equalsIgnoreCase(flag)) {// 已查阅
			Drawable img = resources.getDrawable(R.drawable.bill_yichayue);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_isread);
			stateBtnCount++;
		} else if ("REAPPLY".equalsIgnoreCase(flag)) {// 待重新填单
			Drawable img = resources.getDrawable(R.drawable.bill_daichongxintiandan);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_reapply);
			stateBtnCount++;
		} else if ("CHGSPONSOR".equalsIgnoreCase(flag)) { // 待主办变更
			Drawable img = resources.getDrawable(R.drawable.bill_daizhubangenghuan);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			holder.procFlag.setCompoundDrawables(img, null, null, null);
			holder.procFlag.setVisibility(View.VISIBLE);
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_chgsponsor);
			stateBtnCount++;
		} else if ("FINISH".equalsIgnoreCase(flag)) { // 已归档
			// FINISH shows no status icon and does not increment the count, so the button
			// container is hidden below; feedback is hidden too, although it is shown for every
			// other status.
			holder.callOpt.setBackgroundResource(R.drawable.ic_bill_archive);
			// 已归档不显示回单按钮
			holder.feedbackBtn.setVisibility(View.GONE);

		} else if("BILLDEAL".equalsIgnoreCase(flag)){//待处理
		    Drawable img = resources.getDrawable(R.drawable.bill_billdeal);
            img.setBounds(0, 0,img.getMinimumWidth(), img.getMinimumHeight());
            holder.procFlag.setCompoundDrawables(img,null,null,null);
            holder.procFlag.setVisibility(View.VISIBLE);
            holder.callOpt.setBackgroundResource(R.drawable.ic_bill_billdeal);
            stateBtnCount++;
		}
		
		// Runs after the status block, so it overrides it. For example, a myrequire_list row with
		// status ACCEPT loses its accept button, but stateBtnCount is still 1 and the container
		// stays visible.
		if("myrequire_list".equalsIgnoreCase(billVO.getExtFlag())||"mydone_list".equalsIgnoreCase(billVO.getExtFlag())){
			//我申请和我处理过的列表不能有接单,重分配,催单,已办列表不能有接单,重分配
			holder.acceptBillBtn.setVisibility(View.GONE);
			holder.revertBillBtn.setVisibility(View.GONE);
			holder.redistributeBtn.setVisibility(View.GONE);
			holder.hastenBtn.setVisibility(View.GONE);
			holder.evaluateBtn.setVisibility(View.GONE);
		}else if("mydo_list".equalsIgnoreCase(billVO.getExtFlag())){
			// Unlike the branch above, mydo_list keeps the hasten button when the user is the
			// creator.
			holder.acceptBillBtn.setVisibility(View.GONE);
			holder.revertBillBtn.setVisibility(View.GONE);
			holder.redistributeBtn.setVisibility(View.GONE);
			holder.evaluateBtn.setVisibility(View.GONE);
		}
		
		// 完成按键的状态，是否有需要操作按钮，如果不存在则隐藏这个容器
		if(stateBtnCount==0){
			// Hides the whole button row only when no listed status matched, which happens for
			// FINISH, a null flag or an unknown status.
			holder.ly_state_btn_list.setVisibility(View.GONE);
		}else{
			holder.ly_state_btn_list.setVisibility(View.VISIBLE);
		}
		
		// 控制详细情况层的伸缩
		setExpanded(mExpanded[position]);
		
		// 给容器中的按钮绑定事件
		setListener(billVO);
		
		return convertView;
	}
	
	/**
	 * 缩进情况层是隐藏还是显示
	 * 
	 * @param isExpanded
	 */
	private void setExpanded(boolean isExpanded) {
		// Acts on the holder field, so getView must assign holder for this row before calling
		// this.
		holder.listLl.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Binds one action to one bill; a new instance is created on each bind so recycled buttons act
	 * on the bill now shown, not the earlier one.
	 */
	private class BillBtnListener implements View.OnClickListener {
		
		private MenuVO menuVO;
		private ManageBillVO billVO;
		
		public BillBtnListener(MenuVO menuVO, ManageBillVO billVO) {
			this.menuVO = menuVO;
			this.billVO = billVO;
		}
		
		/**
		 * All actions go through the shared ManageBillBI; for the accept action, its onComplete
		 * callback in the constructor updates the row.
		 */
		@Override
		public void onClick(View v) {
			
			// 点击工单的按钮处理
			manageBillBI.dealBill(menuVO, billVO);
			
		}
	}
	
	/**
	 * 给容器中的按钮绑定事件
	 */
	private void setListener(final ManageBillVO billVO){
		
		// 接单
		holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu,billVO));
		// 退单按钮
		holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu,billVO));
		// 重分配按钮
		holder.redistributeBtn.setOnClickListener(new BillBtnListener(redistributeMenu,billVO));
		// 催单按钮
		holder.hastenBtn.setOnClickListener(new BillBtnListener(hastenMenu,billVO));
		// 回单按钮
		holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu,billVO));
		// 工单评价
		holder.evaluateBtn.setOnClickListener(new BillBtnListener(evaluateMenu,billVO));
		// 已阅按钮
		holder.isReadBtn.setOnClickListener(new BillBtnListener(isReadMenu,billVO));
		// 审核按钮
		holder.auditBtn.setOnClickListener(new BillBtnListener(auditMenu,billVO));
		// 进入详细情况的界面
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            // Passes the bill to the detail screen as a Serializable inside a Bundle under the key
            // "billVO".
            @Override
            public void onClick(View v) {
            	
            	// The bundle itself travels in the intent under "billBundle", so the detail screen
            	// must unwrap both keys in that order.
            	final Bundle billBundle = new Bundle();
        		billBundle.putSerializable("billVO",billVO);
            	final Intent intent = new Intent();
            	intent.putExtra("billBundle",billBundle);
            	intent.setClass(context, ManageBillMainDetailActivity.class);
            	// Uses request code 1; this is why the context field is typed as Activity, since
            	// startActivityForResult is an Activity method.
            	context.startActivityForResult(intent,1);
            }
        });
		
	}
	
	/**
	 * Caches the row's child views; one instance is created per inflated row and stored as the
	 * row's tag.
	 */
	public final class ViewHolder {
		
		// 工单号
		public TextView mainSn;
		// 剩余时间
		public TextView leftTime;
		// 专业名称
		public TextView specialtyName;
		// 工单的主题
		public TextView title;
		// 工单关联状态图片
		public TextView procFlag;
		// 紧急程度
		public TextView urgent;
		// 申请单位 申请人
		public TextView createNameAndCreateUnitName;
		//申请受理单位  申请受理人
		public TextView hostNameAndPostName;
		// 派单时间
		public TextView dispatchTime;
		// 响应时间
		public TextView billDeadlineTime;
		// 跟据工单当前的状态显示的查看工单状态缩略图最大的按钮
		public Button callOpt;
		// 详细情况层的显示或隐藏的按钮
		public Button showDetailsBtn;
		
		// 状态按钮开始
		// 接单按钮
		public Button acceptBillBtn;
		// 退单按钮
		public Button revertBillBtn;
		// 重分配按钮
		public Button redistributeBtn;
		// 催单按钮
		public Button hastenBtn;
		// 回单按钮
		public Button feedbackBtn;
		// 工单评价
		public Button evaluateBtn;
		// 已阅按钮
		public Button isReadBtn;
		// 审核按钮
		public Button auditBtn;
		// 状态按钮结束
		
		// 状态按钮的容器
		public  LinearLayout ly_state_btn_list;
		// 详细情况层的隐藏或显示
		public LinearLayout listLl;
		
	}
	
}
