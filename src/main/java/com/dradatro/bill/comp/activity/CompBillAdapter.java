/*
 * Builds each row of the complaint work-order list from CompBillVO data held by
 * BillListBaseAdapter and wires the row's buttons to CompBillBI. getView reuses rows through
 * ViewHolder and resets every state view before applying the order's process flag. It shows the
 * timeout tag once the required repair time has passed and expands or collapses the detail section
 * from mExpanded. The accept, revert and feedback buttons call CompBillBI.dealBill with a fixed
 * MenuVO. After a successful accept, the anonymous onComplete sets the order to REVERT and
 * refreshes the list, so the row switches to its revert button.
 */
package com.dradatro.bill.comp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.comp.service.CompBillBI;
import com.dradatro.bill.comp.vo.CompBillVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 投诉工单列表Adapter
 */
public class CompBillAdapter extends BillListBaseAdapter<CompBillVO> {

    private Resources resources;
    private Activity context;

    /**
     * Fixed menu descriptors that dealBill receives. onComplete compares the accept descriptor's
     * code to recognise a finished accept.
     */
    private MenuVO acceptBillMenu;
    private MenuVO feedbackMenu;
    private MenuVO revertBillMenu;

    private CompBillBI compBillBI;
    /**
     * Holds the base adapter's list reference as it was at construction, and getView reads rows
     * from it by position.
     */
    private List<CompBillVO> billLists;// 列表数据List

    /**
     * Holder of the row currently being bound. setExpanded and setListener act on it, so they must
     * run inside getView after it has been set.
     */
    private ViewHolder holder;

    /**
     * 投诉工单列表Adapter
     * @param context
     */
    public CompBillAdapter( Activity context ) {
        super( context, Contans.PAGE_SIZE );
        this.context = context;
        this.resources = context.getResources();
        //列表数据List
        billLists = super.billLists;

        acceptBillMenu = new MenuVO();
        feedbackMenu = new MenuVO();
        revertBillMenu = new MenuVO();

        acceptBillMenu.menuCode = "IDM_ANDROID_BILL_COMP_ACCEPT";
        feedbackMenu.menuCode = "IDM_ANDROID_BILL_COMP_FEEDBACK";
        revertBillMenu.menuCode = "IDM_ANDROID_BILL_COMP_REVERT";

        acceptBillMenu.menuName = this.context.getResources().getString( R.string.bill_acceptBill );
        feedbackMenu.menuName = this.context.getResources().getString( R.string.bill_feedback );
        revertBillMenu.menuName = this.context.getResources().getString( R.string.bill_revertBill );

        compBillBI = new CompBillBI( context ) {
            @Override
            public void onComplete( boolean sucess, MenuVO menuVO, CompBillVO installBillVO )
            {
                // Only a successful accept changes state. The VO in the list is changed in place,
                // so notifyDataSetChanged redraws that row as 待回单 with the revert button.
                if ( sucess && menuVO.menuCode.equals( "IDM_ANDROID_BILL_COMP_ACCEPT" ) ) {
                    installBillVO.setProcessFlag( "REVERT" );
                    CompBillAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {

        if ( convertView == null ) {
            holder = new ViewHolder();
            convertView = mInflater.inflate( R.layout.bill_comp_billlist_item, null );
            holder.billStatus = (TextView) convertView.findViewById( R.id.comp_tv_mainBillStatus );
            holder.subBillStatus = (TextView) convertView.findViewById( R.id.comp_tv_subprocflag );

            holder.dispatchsn = (TextView) convertView.findViewById( R.id.comp$list_tv_dispatchsn );
            holder.clogCode = (TextView) convertView.findViewById( R.id.comp$list_tv_clogCode );

            holder.limitTime = (TextView) convertView.findViewById( R.id.comp$list_tv_limitTime ); // 工单回复时限
            holder.endTime = (TextView) convertView.findViewById( R.id.comp$list_tv_endTime ); // 要求完工时限

            holder.showDetailsBtn = (Button) convertView.findViewById( R.id.compBillList$btn_showDetail );
            holder.repclognum = (TextView) convertView.findViewById( R.id.comp_tv_repclognum ); // 重复投诉次数
            holder.ishighlevel = (TextView) convertView.findViewById( R.id.comp_tv_ishighlevel ); // 是否重点人群
            holder.isrecomp = (TextView) convertView.findViewById( R.id.comp_tv_isrecomp ); // 是否重复投诉
            holder.firstReceptTime = (TextView) convertView.findViewById( R.id.comp_tv_firstReceptTime ); //首次接单时间

            holder.alarmFlag = (TextView) convertView.findViewById( R.id.comp_tv_alarmflag );
            holder.timeoutlag = (TextView) convertView.findViewById( R.id.comp_tv_timeoutlag );
            holder.procFlag = (TextView) convertView.findViewById( R.id.comp_tv_processflag );

            holder.acceptBillBtn = (Button) convertView.findViewById( R.id.compBill$list_bt_acceptBill );
            holder.feedbackBtn = (Button) convertView.findViewById( R.id.compBill$list_bt_feedback );
            holder.callOpt = (ImageButton) convertView.findViewById( R.id.compbill_bt_billOpt );
            holder.revertBillBtn = (Button) convertView.findViewById( R.id.compBill$list_bt_revertBill );

            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById( R.id.comp$ly_state_btn_list );
            holder.linearLayout = (LinearLayout) convertView.findViewById( R.id.comp$list_ll_details );

            convertView.setTag( holder );
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind because a reused row can show a different position; a tap passes
        // the current position to toggle.
        convertView.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View view ) {
                toggle( position );
            }
        } );

        CompBillVO billVo = billLists.get( position );
        holder.clogCode.setText( billVo.getClogcode() );
        holder.dispatchsn.setText( billVo.getDispatchsn() );
        holder.limitTime.setText( billVo.getBilllimit() );
        holder.endTime.setText( billVo.getReqRepairTime() );
        holder.firstReceptTime.setText( billVo.getFirstreceptTime() );
        holder.repclognum.setText( billVo.getRepclognum() );
        // Values other than "1" or "0" leave whatever text a recycled row last showed.
        if ( "1".equals( billVo.getIsrecomp() )) {
            holder.isrecomp.setText( "是" );
        }else if( "0".equals( billVo.getIsrecomp() )){
            holder.isrecomp.setText( "否" );
        }
        if ( "1".equals( billVo.getIshighlevel() )) {
            holder.ishighlevel.setText( "是" );
        }else if( "0".equals( billVo.getIshighlevel() )){
            holder.ishighlevel.setText( "否" );
        }

        // Every state view is hidden first so that a recycled row never keeps the flags or buttons
        // of an earlier order.
        holder.procFlag.setVisibility( View.GONE );
        holder.alarmFlag.setVisibility( View.GONE );
        holder.timeoutlag.setVisibility( View.GONE );
        holder.acceptBillBtn.setVisibility( View.GONE );
        holder.revertBillBtn.setVisibility( View.GONE );

        // Counts the visible state tags. Only the timeout check adds to it, so the state strip
        // appears only for overdue orders.
        int stateBtnCount = 0;

        if( "REQCHGDISP".equals(  billVo.getSubprocflag() ) ) {
            holder.subBillStatus.setText( "请求转派" );
        }
        else {
            holder.subBillStatus.setText( "" );
        }

        holder.feedbackBtn.setVisibility( View.VISIBLE );

        holder.billStatus.setText( "" );
        holder.callOpt.setImageDrawable( null );
        // ACCEPT and REVERT match regardless of letter case. Any other flag leaves the status
        // blank, shows no icon and hides both action buttons, while the feedback button stays
        // visible.
        if( "ACCEPT".equalsIgnoreCase( billVo.getProcessFlag() ) ) {
            holder.billStatus.setText( "待接单" );
            holder.procFlag.setBackgroundResource( R.drawable.bill_daijie );

            holder.revertBillBtn.setVisibility( View.GONE );
            holder.acceptBillBtn.setVisibility( View.VISIBLE );
            holder.acceptBillBtn.setEnabled( true );
            holder.callOpt.setImageResource( R.drawable.icrecive );
        }
        if( "REVERT".equalsIgnoreCase( billVo.getProcessFlag() ) ) {
            holder.billStatus.setText( "待回单" );
            holder.procFlag.setBackgroundResource( R.drawable.bill_return );

            holder.acceptBillBtn.setVisibility( View.GONE );
            holder.revertBillBtn.setVisibility( View.VISIBLE );
            holder.revertBillBtn.setEnabled( true );
            holder.callOpt.setImageResource( R.drawable.sys_icback );
        }

        //超时
        SimpleDateFormat sd = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date curDate = new Date();
        try {
            Date timeoutDate = sd.parse( billVo.getReqRepairTime() );
            if( curDate.after( timeoutDate ) ) {
                holder.timeoutlag.setVisibility( View.VISIBLE );
                holder.timeoutlag.setBackgroundResource( R.drawable.bill_timeout );
                stateBtnCount++;
            }
        }catch( Exception e ) {
            holder.timeoutlag.setVisibility( View.INVISIBLE );
        }

        if( stateBtnCount == 0 ) {
            holder.ly_state_btn_list.setVisibility( View.GONE );
        }
        else {
            holder.ly_state_btn_list.setVisibility( View.VISIBLE );
        }

        // mExpanded comes from the base adapter and is indexed by list position.
        setExpanded( mExpanded[position] );
        // Rebound on every call so that the buttons of a reused row act on the order now shown in
        // it.
        setListener( billVo );
        return convertView;
    }

    private void setExpanded(boolean expanded)
    {
        holder.linearLayout.setVisibility( expanded ? View.VISIBLE : View.GONE );
    }

    /**
     * 按钮点击监听事件
     * @param billVO
     */
    private void setListener( final CompBillVO billVO ) {

        holder.acceptBillBtn.setOnClickListener( new BillBtnListener( acceptBillMenu, billVO ) );
        holder.revertBillBtn.setOnClickListener( new BillBtnListener( revertBillMenu, billVO ) );
        holder.feedbackBtn.setOnClickListener( new BillBtnListener( feedbackMenu, billVO ) );
        //点击跳转到工单详情界面
        holder.showDetailsBtn.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View view )
            {
                Bundle billBundle = new Bundle();
                billBundle.putSerializable( "compBillVO", billVO );

                Intent intent = new Intent();
                intent.putExtra( "billBundle", billBundle );
                intent.setClass( context, CompBillDetailActivity.class );

                context.startActivity( intent );
            }
        } );
    }

    /**
     * Captures the menu and the order at bind time, so a tap acts on the order that was shown when
     * the row was bound.
     */
    private class BillBtnListener implements View.OnClickListener {

        private MenuVO menuVO;
        private CompBillVO billVO;

        public BillBtnListener(MenuVO menuVO, CompBillVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick( View view ) {
            compBillBI.dealBill( menuVO, billVO, false );
        }

    }

    /**
     * Caches the child views found when a row is inflated. It is stored as the row's tag so that
     * rebinding skips findViewById.
     */
    public final class ViewHolder {
        public TextView billStatus;
        public TextView subBillStatus;
        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public TextView mainBillStatus;
        public TextView clogCode;
        public TextView dispatchsn; //工单号码
        public TextView limitTime;
        public TextView endTime;
        public Button showDetailsBtn;

        public TextView alarmFlag;
        public TextView timeoutlag;
        public TextView procFlag;

        public Button acceptBillBtn;
        public ImageButton callOpt;
        public Button revertBillBtn;
        public Button feedbackBtn;

        public LinearLayout ly_state_btn_list;
        public LinearLayout linearLayout;

        public TextView repclognum;  //重复投诉次数
        public TextView ishighlevel; //是否重点人群
        public TextView isrecomp; //是否重复投诉
        public TextView firstReceptTime; //首次接单时间
    }
}
