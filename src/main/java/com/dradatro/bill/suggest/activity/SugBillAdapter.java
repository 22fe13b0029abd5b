/*
 * Binds suggestion work orders to rows of a list. Each call to getView reuses or inflates a row
 * and resets its status widgets. It then shows the status text, action button and icon that match
 * the bill's process flag, plus an overdue marker once the requested repair time has passed. The
 * accept, revert, feedback and audit buttons all forward to one SugBillBI with a MenuVO whose
 * menuCode names the action, while the details button opens SugBillDetail with the bill serialized
 * into the intent. The holder field is shared state: getView must set it before setExpanded and
 * setListener run, since both act on whichever row was bound last.
 */
package com.dradatro.bill.suggest.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.suggest.service.SugBillBI;
import com.dradatro.bill.suggest.vo.SugBillVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SugBillAdapter extends BillListBaseAdapter<SugBillVO> {
	//上下文
	private Activity context;
	private Resources resources;
	/**
	 * Holds the row currently being bound and is overwritten on every getView call, so it
	 * describes only one row at a time.
	 */
	private ViewHolder holder;
	/**
	 * Points at the base adapter's list as it stands at construction; getView indexes it by
	 * position, so the position must be within its size or get throws.
	 */
	private List<SugBillVO> billLists;
	
	/**
	 * Shared by every row's buttons; its onComplete is overridden in the constructor.
	 */
	private SugBillBI sugBillBI;
	
	/**
	 * One MenuVO per row action, built once and passed with each click so SugBillBI can tell the
	 * actions apart by menuCode.
	 */
	private MenuVO acceptBillMenu;
	private MenuVO feedbackMenu;
	private MenuVO revertBillMenu;
	private MenuVO auditMenu;
	
	public SugBillAdapter(Activity context) {
		super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();	
        this.billLists = super.billLists;
        this.acceptBillMenu = new MenuVO();
        this.feedbackMenu = new MenuVO();
        this.revertBillMenu = new MenuVO();
        this.auditMenu = new MenuVO();
        
        //auditBill
        this.auditMenu.menuCode = "IDM_ANDROID_BILL_SUG_AUDIT";
        //ACCEPT
        this.acceptBillMenu.menuCode = "IDM_ANDROID_BILL_SUG_ACCEPT";
        //FEEDBACK
        this.feedbackMenu.menuCode = "IDM_ANDROID_BILL_SUG_FEEDBACK";
        //REVERT
        this.revertBillMenu.menuCode = "IDM_ANDROID_BILL_SUG_REVERT";
        acceptBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        feedbackMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        revertBillMenu.menuName = this.context.getResources().getString(R.string.bill_acceptBill);
        auditMenu.menuName = this.context.getResources().getString(R.string.bill_sug_audit);
        
	    // Only a successful accept is handled here. The bill's flag becomes REVERT and the list
	    // redraws, so a row showing 待接单 with the accept button rebinds as 待回单 with the revert
	    // button. Other actions and failures leave the list untouched.
	    this.sugBillBI = new SugBillBI(context){
			@Override
			public void onComplete(boolean sucess, MenuVO menuVO,
					SugBillVO installBillVO) {
				if(sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_SUG_ACCEPT")){
					installBillVO.setProcessFlag("REVERT");
					SugBillAdapter.this.notifyDataSetChanged();
					
				}
			}
		};
	}
	
	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	public final class ViewHolder{
    	public TextView billStatus, subBillStatus;//待接单,待回单
    	public Button showDetailsBtn;
    	public TextView mainBillStatus;
        public TextView clogCode;
        public TextView dispatchsn;
        public TextView limitTime;
        public TextView endTime;
        public TextView firstReceptTime;
        public TextView alarmFlag;
        public TextView timeoutlag;
        public TextView procFlag;
        public Button feedbackBtn;
        public Button acceptBillBtn;
        public Button revertBillBtn;
		public Button auditBtn;
        public ImageButton callOpt;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_state_btn_list;
        public LinearLayout linearLayout;
    	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated with no parent and its lookups are stored in the tag; a recycled
		// row just reads its holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_req_list_item, null);
			holder.billStatus = (TextView)convertView.findViewById(R.id.req_tv_mainBillStatus) ;
			holder.subBillStatus = (TextView)convertView.findViewById(R.id.req_tv_mainBillStatus) ;
			holder.dispatchsn = (TextView) convertView.findViewById(R.id.req$list_tv_dispatchsn);
			holder.clogCode = (TextView) convertView.findViewById(R.id.req$list_tv_clogCode);
			holder.limitTime = (TextView)convertView.findViewById(R.id.req$list_tv_limitTime);
			holder.endTime = (TextView) convertView.findViewById(R.id.req$list_tv_endTime);
		    holder.showDetailsBtn=(Button)convertView.findViewById(R.id.reqBillList$btn_showDetail);
		    holder.firstReceptTime = (TextView) convertView.findViewById(R.id.req_tv_firstReceptTime);
			holder.alarmFlag = (TextView) convertView.findViewById(R.id.req_tv_alarmflag);
			holder.timeoutlag = (TextView) convertView.findViewById(R.id.req_tv_timeoutlag);
			holder.procFlag = (TextView) convertView.findViewById(R.id.req_tv_processflag);
			holder.auditBtn=(Button) convertView.findViewById(R.id.reqBill$list_bt_audit);
			holder.acceptBillBtn=(Button) convertView.findViewById(R.id.reqBill$list_bt_acceptBill);
			holder.feedbackBtn=(Button) convertView.findViewById(R.id.reqBill$list_bt_feedback);
			holder.callOpt = (ImageButton) convertView.findViewById(R.id.reqbill_bt_billOpt);
			holder.revertBillBtn = (Button)convertView.findViewById(R.id.reqBill$list_bt_revertBill);
			holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.req$ly_state_btn_list);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.req$list_ll_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh listener is attached on every bind so a recycled row toggles the position it now
		// shows, not the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});

		SugBillVO billVo = billLists.get(position);
		holder.clogCode.setText(billVo.getClogcode());
		holder.dispatchsn.setText(billVo.getDispatchsn());
		holder.limitTime.setText(billVo.getBilllimit());
		holder.endTime.setText(billVo.getReqrepairtime());
		holder.firstReceptTime.setText(billVo.getFirstreceptTime());
		/**
     	 * 隐藏告警标志、接单、审核、回单
     	 */
   		holder.procFlag.setVisibility(View.GONE);
   		holder.alarmFlag.setVisibility(View.GONE);
   		holder.timeoutlag.setVisibility(View.GONE);
   		
   		holder.acceptBillBtn.setVisibility(View.GONE);
   		holder.revertBillBtn.setVisibility(View.GONE);
		holder.auditBtn.setVisibility(View.GONE);   
		// Recycled rows keep whatever text and icon the previous bill left, so these are cleared
		// before the flag checks below set them again.
		holder.billStatus.setText("");
		holder.callOpt.setImageDrawable(null);
		// Counts the state markers shown in ly_state_btn_list; only the overdue check below
		// increments it.
		int stateBtnCount = 0;
      	/**
      	 * 更新状态
      	 */
      	if("REQCHGDISP".equals(billVo.getSubprocflag())){
      		holder.subBillStatus.setText(billVo.getSubprocflag());
      	}
 		// The feedback button is shown for every bill, whatever its flag.
 		holder.feedbackBtn.setVisibility(View.VISIBLE);
      	// Flags are compared case-insensitively. ACCEPT is checked on its own, while REVERT and
      	// AUDIT form an else-if chain, so at most one branch fires for a given flag. A flag
      	// matching none of them leaves the cleared status text and the null icon.
      	if("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())){
      		holder.billStatus.setText("待接单");
      		holder.procFlag.setBackgroundResource(R.drawable.bill_daijie);
      		holder.acceptBillBtn.setVisibility(View.VISIBLE);
      		holder.acceptBillBtn.setEnabled(true);
      		holder.callOpt.setImageResource(R.drawable.icrecive);
      	}
      
      	if("REVERT".equalsIgnoreCase(billVo.getProcessFlag())){
      		holder.billStatus.setText("待回单");
      		holder.procFlag.setBackgroundResource(R.drawable.bill_return);
      		holder.revertBillBtn.setVisibility(View.VISIBLE);
      		holder.revertBillBtn.setEnabled(true);
      		holder.callOpt.setImageResource(R.drawable.sys_icback);
      	}else if("AUDIT".equalsIgnoreCase(billVo.getProcessFlag())){
      		holder.billStatus.setText("待审核");
      		holder.callOpt.setImageResource(R.drawable.bill_audit);
      		holder.auditBtn.setVisibility(View.VISIBLE);
      	}

      	// The requested repair time must be in yyyy-MM-dd HH:mm:ss form. A value one minute in the
      	// past makes curDate.after return true, so the timeout flag shows and stateBtnCount
      	// becomes 1. A future value leaves the flag hidden.
      	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
      	Date curDate = new Date(); 
      	Date timeoutDate;
      	try {
      		timeoutDate = sd.parse(billVo.getReqrepairtime());  
      		if (curDate.after(timeoutDate)) {
      			holder.timeoutlag.setVisibility(View.VISIBLE);
      			holder.timeoutlag.setBackgroundResource(R.drawable.bill_timeout);
      			stateBtnCount ++;
      		}
		} catch (Exception e) {
			// A missing or malformed time makes parse throw. The flag is then set INVISIBLE, still
			// taking its space, rather than GONE.
			holder.timeoutlag.setVisibility(View.INVISIBLE);
		}
		
      	// The marker strip is hidden entirely when no marker applies, which here means the bill is
      	// not overdue.
      	if(stateBtnCount == 0)
      		holder.ly_state_btn_list.setVisibility(View.GONE);
      	else
      		holder.ly_state_btn_list.setVisibility(View.VISIBLE);
      	// Must come after the holder assignment above, because setExpanded and setListener act on
      	// the holder field, which now belongs to this row.
      	setExpanded(mExpanded[position]);
      	setListener(billVo);
		return convertView;
	}
	
	
	/**
	 * 展开或收起详情区域
	 * @param expanded
	 */
    private void setExpanded(boolean expanded) {
        // Uses GONE rather than INVISIBLE so a collapsed row gives back the detail area's height.
        holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
	
	/**
	 * Rebinds every button of the current row to the given bill, replacing the listeners a
	 * recycled row carried for its previous bill.
	 */
	private void setListener(final SugBillVO billVO) {
        holder.acceptBillBtn.setOnClickListener(new BillBtnListener(acceptBillMenu, billVO));
        holder.revertBillBtn.setOnClickListener(new BillBtnListener(revertBillMenu, billVO));
        holder.feedbackBtn.setOnClickListener(new BillBtnListener(feedbackMenu, billVO));
        holder.auditBtn.setOnClickListener(new BillBtnListener(auditMenu, billVO));        
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keys billBundle and billVO are the ones SugBillDetail reads back in
				// onCreate. SugBillVO must be Serializable for putSerializable.
				Bundle billBundle = new Bundle();
				billBundle.putSerializable("billVO", billVO);
				Intent intent = new Intent();
				intent.putExtra("billBundle", billBundle);
				intent.setClass(context, SugBillDetail.class);
				context.startActivity(intent);			
			}
		});
    }
	/**
	 * Captures the action and the bill at bind time, so a click acts on the bill the row showed
	 * when it was bound.
	 */
	private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private SugBillVO billVO;

        public BillBtnListener(MenuVO menuVO, SugBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(View arg0) {
        	/**
             * isDetailBack参数表示是否是从详情界面进入
             */
            sugBillBI.dealBill(this.menuVO, this.billVO, false);
        }
    }

}
