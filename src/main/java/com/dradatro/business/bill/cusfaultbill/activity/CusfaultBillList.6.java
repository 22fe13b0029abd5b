package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.bill.visit.activity.VisitIsMopTask;
import com.dradatro.business.bill.visit.vo.VisitMopVO;
import com.dradatro.common.message.InterfaceRecord;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen for customer fault bills, shown one page at a time; a search result is shown as a
 * single unpaged list.
 */
@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Holds the views of one bill row and is stored as the row view's tag, so a recycled row skips
     * the findViewById calls.
     */
    private final class ViewHolder {
        public TextView dealCode;
        public TextView address;
        public TextView bookBeginTime;
        public TextView billDeallineTime;
        public TextView bookEndTime;
        public TextView is100mLabel;
        public TextView taskStatusLabel;
        public TextView serviceLevelLabel;
        public TextView userLinkPhone;

        public TextView hangUp;
        public TextView warning;
        public TextView timeout;
        public TextView relate;
        public TextView repeat; //重复投诉
        public TextView press;
        public Button enterBtn;
        public LinearLayout userTypeLayout;// 用户小类
        public TextView userTypeText;

        public Button acceptBillBtn;

        public Button revertBillBtn; //回单按钮
        public Button feedbackBtn;

        public LinearLayout ly_bookBeginTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_state_btn_list;

        public TextView accessType;
        public TextView isNewInstallText;

        public Button icBackBtn;
        public Button feedbackBtn2;

    }

    /**
     * Boxed flag that stays null until some row in s_repair_revert state is drawn with the revert
     * right; getView only ever sets it to true.
     */
    Boolean detailReverRight;

    private List<CusfaultBillVO> billList;

    private CusfaultBillVO currBillVO;

    /**
     * Paging state: begin is the offset, length the page size, total the full count. With begin
     * 20, length 10 and total 30, the page is the last one and no "更多" row is added.
     */
    public int begin;
    public int length;
    public int total;
    /**
     * When true, the list counts as the last page whatever the paging values are.
     */
    boolean isSearch;
    boolean feedback2Flag;
    /**
     * A value of 1 switches some row labels to English.
     */
    int local;


    /*******************************************************************************************/
    private class CusFaultBillListdapter extends BaseAdapter {

        /* 接单按钮监听 */
        private class acceptBillBtnListener implements View.OnClickListener {
            /**
             * The index is fixed when the row is bound but read from billList at click time, so
             * billList must still hold that index when the button is clicked.
             */
            private int position;

            public acceptBillBtnListener(int positon) {
                this.position = positon;
            }

            @Override
            public void onClick(View view) {
                // currBillVO is shared by the whole activity; it is set before the task starts,
                // and the task is given no arguments.
                currBillVO = billList.get(position);
                new acceptBillsAsyTask().execute();
            }
        }

        /* 反馈按钮监听 */
        private class feedbackBtnListener implements View.OnClickListener {
            private int position;

            public feedbackBtnListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                currBillVO = billList.get(position);
                // currBillVO is set before the feedback reason lookup starts.
                new GetDictionaryItemAsyncTask(CusfaultBillList.this, "IDD_SA_FEEDBACK_TYPE", "",
                        "获取反馈原因失败", "FEEDBACK").execute(new String[0]);
            }
        }

        private Context context;
        private LayoutInflater mInflater;
        private LinearLayout LinearLayout;
        /**
         * One flag per bill row; the "更多" row has no entry.
         */
        private boolean[] mExpanded = null;

        public CusFaultBillListdapter(Context context) {
            // init runs before context is assigned but uses only billList and the paging fields,
            // so billList must already be set. The array is sized once, so if billList changes, a
            // new adapter is needed or mExpanded[position] goes out of bounds.
            init();
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        private void init() {
            // Both branches give billList.size(). With 10 bills on a page that is not the last,
            // getCount is 11 and the array length is 10.
            if (isLastPage()) {
                mExpanded = new boolean[getCount()];
            } else {
                // 非最后一页时末行是“更多”，不计入展开状态
                mExpanded = new boolean[getCount() - 1];
            }
            for (int i = 0; i < mExpanded.length; i++) {
                mExpanded[i] = false;
            }
        }

        @Override
        public int getCount() {
            // Pages other than the last one get one extra row at the end for "更多".
            return isLastPage() ? billList.size() : billList.size() + 1;
        }

        private boolean isLastPage() {
            return begin + length >= total || isSearch;
        }

        @Override
        public Object getItem(int i) {
            // Always null; read rows from billList by position instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View converView, ViewGroup viewGroup) {
            View getview = null;
            ViewHolder holder;
            // The "更多" row is inflated fresh every time and never takes a recycled view.
            if (!isLastPage() && position == getCount() - 1) {
                getview = LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
                TextView textView = (TextView) getview.findViewById(R.id.textView);
                textView.setText("更多");
            } else {
                // A recycled view is reused only if it contains openBill$list_tv_phoneNum; any
                // other view is replaced with a freshly inflated bill row.
                if (converView == null || converView.findViewById(R.id.openBill$list_tv_phoneNum) == null) {
                    holder = new ViewHolder();
                    converView = mInflater.inflate(R.layout.cusfault_billlist_item, null);
                    holder.dealCode = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_dealCode);
                    holder.address = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_address);
                    holder.bookBeginTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_bookBeginTime);
                    holder.hangUp = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_hangUp);
                    holder.warning = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_warning);
                    holder.timeout = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_timeout);
                    holder.repeat = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_repeat);
                    holder.press = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_press);
                    holder.relate = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_relate);

                    holder.billDeallineTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_billDeallineTime);
                    holder.taskStatusLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_taskStatusLabel);
                    holder.userLinkPhone = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_userLinkPhone);
                    holder.serviceLevelLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_serviceLevelLabel);
                    holder.bookEndTime = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_bookEndTime);
                    holder.is100mLabel = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_is100mLabel);

                    holder.ly_bookBeginTime = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_bookBeginTime);
                    holder.ly_bookEndTime = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_bookEndTime);
                    holder.ly_state_btn_list = (LinearLayout) converView.findViewById(R.id.cusfaultBill$ly_state_btn_list);

                    holder.acceptBillBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_acceptBill);
                    holder.enterBtn = (Button) converView.findViewById(R.id.cusfaultBill$btn_enter);
                    holder.feedbackBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_feedback);
                    holder.icBackBtn = (Button) converView.findViewById(R.id.cusfaultBillList$btn_icBack);
                    holder.revertBillBtn = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_revertBill);
                    holder.feedbackBtn2 = (Button) converView.findViewById(R.id.cusfaultBill$list_bt_feedback2);

                    holder.accessType = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_accessTypeStatusLabel);
                    holder.isNewInstallText = (TextView)converView.findViewById(R.id.cusfaultBill$list_tv_new);

                    holder.userTypeLayout = (LinearLayout) converView.findViewById(R.id.cusfaultBill$userType_layout);
                    holder.userTypeText = (TextView) converView.findViewById(R.id.cusfaultBill$list_tv_userType);

                    converView.setTag(holder);
                } else {
                    holder = (ViewHolder) converView.getTag();
                }
                // This adapter field points at the current row's expandable section; setExpanded
                // at the end of getView acts on it, so it has to be assigned before that call.
                LinearLayout = (LinearLayout) converView.findViewById(R.id.cusfaultBill$list_ll);

                final String dealCode = billList.get(position).getDealCode();//服务号码
                holder.dealCode.setText(dealCode);

                String accessType = billList.get(position).getLineType();//接入类型
                holder.accessType.setText(accessType);
                //小类
                String userType = billList.get(position).getUserType();//用户小类
                // A null or empty user type hides the whole user type block.
                if(userType == null || userType.equals("")){
                    holder.userTypeLayout.setVisibility(View.GONE);
                }else{
                    holder.userTypeLayout.setVisibility(View.VISIBLE);
                    holder.userTypeText.setText(userType);
                }


                //数据时间格式化
                String bookBeginTime = DateUtils.formatDateString(billList.get(position).getBookBeginTime(), "MM-dd");//预约起始时间
                if (bookBeginTime != null) {
                    holder.bookBeginTime.setText(bookBeginTime);
                } else {
                    holder.ly_bookBeginTime.setVisibility(View.GONE);
                }

                // The deadline text is set only when a deadline exists; a ParseException leaves
                // the old text in place.
                String billDeallineTime = "";//处理时限
                if (!TextUtils.isEmpty(billList.get(position).getBillDeallineTime())) {
                    try {
                        billDeallineTime = DateUtils.compareWithToday(billList.get(position).getBillDeallineTime());
                        // Swaps the Chinese words one at a time, so the numbers in the text are
                        // kept.
                        if(local == 1){
                            billDeallineTime = billDeallineTime.replace("已超时","Overtime").replace("天","Day").replace("小时", "Hour").replace("分", "Min").replace("剩余","last");
                        }
                        holder.billDeallineTime.setText(billDeallineTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String bookEndTime = DateUtils.formatDateString(billList.get(position).getBookEndTime(), "MM-dd");
                if (bookEndTime != null) {
                    holder.bookEndTime.setText(bookEndTime);
                } else {
                    holder.ly_bookEndTime.setVisibility(View.GONE);
                }

                String is100m = billList.get(position).getIs100m();
                if (StringUtil4Bill.ifNull(is100m)) {
                    holder.is100mLabel.setVisibility(View.GONE);
                } else {
                    holder.is100mLabel.setVisibility(View.VISIBLE);
                    holder.is100mLabel.setText(is100m);
                }
                // Recycled rows keep their earlier visibility, so these flags and buttons are
                // reset to GONE before the checks below.
                holder.hangUp.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);
                holder.timeout.setVisibility(View.GONE);
                holder.relate.setVisibility(View.GONE);
                holder.repeat.setVisibility(View.GONE);
                holder.isNewInstallText.setVisibility(View.GONE);
                holder.acceptBillBtn.setVisibility(View.GONE);
                holder.revertBillBtn.setVisibility(View.GONE);

                //state的个数统计，用来布局是否显示
                int stateBtnCount = 0;


                //投诉重复次数  0次不显示，
                String repeatNumStr = billList.get(position).getRepeatFaultNum();
                // A null or non-numeric repeat count counts as 0, so no repeat flag is shown.
                int repeatNum = 0;
                try {
                    repeatNum = Integer.parseInt(repeatNumStr);
                } catch (Exception e) {

                }
                if (repeatNum > 0) {
                    holder.repeat.setVisibility(View.VISIBLE);
                    holder.repeat.setText("(" + repeatNum + ")");
                    stateBtnCount++;
                }


                // A hung-up bill hides the feedback button and shows neither the accept nor the
                // revert button.
                if ("HANGUP".equalsIgnoreCase(billList.get(position).getSubTaskStatus())) {
                    holder.hangUp.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                    holder.feedbackBtn.setVisibility(View.GONE);//在工单挂起时屏蔽反馈按钮
                } else {
                    holder.feedbackBtn.setVisibility(View.VISIBLE);
                    if ("s_repair_receive".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        holder.acceptBillBtn.setVisibility(View.VISIBLE);
                        holder.icBackBtn.setBackgroundResource(R.drawable.sys_icback);
                    }
                    if ("s_repair_revert".equalsIgnoreCase(billList.get(position).getTaskStatus())) {
                        // The revert button needs both the s_repair_revert state and the user's
                        // revert right.
                        if(GetRight.getCusBillReverRight()){
                            holder.revertBillBtn.setVisibility(View.VISIBLE);
                            detailReverRight = true;
                        }
                        holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
                    }
                }
                //新装标签，“是”或Y显示
                String isNewInstall = billList.get(position).getIsNewInstall();
                if (isNewInstall != null) {
                    if (isNewInstall.equals("是") || isNewInstall.equals("Y")) {
                        holder.isNewInstallText.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    } else {
                        holder.isNewInstallText.setVisibility(View.GONE);
                    }
                }
                //系统时间
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date();
                Date warmDate;
                try {
                    //预警
                    warmDate = sd.parse(billList.get(position).getBillWarnTime());
                    if (curDate.after(warmDate)) {
                        holder.warning.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                } catch (Exception e) {
                    holder.warning.setVisibility(View.GONE);
                    holder.timeout.setVisibility(View.GONE);
                }
                try {
                    //超时
                    Date timeoutDate = sd.parse(billList.get(position).getBillDeallineTime());
                    // A bill past its deadline also shows the warning flag. The count rises twice
                    // here, which is harmless because it is only tested against zero.
                    if (curDate.after(timeoutDate)) {
                        holder.warning.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                        holder.timeout.setVisibility(View.VISIBLE);
                        stateBtnCount++;
                    }
                } catch (Exception e) {
                    holder.timeout.setVisibility(View.GONE);
                }

                //催办次数
                if (Integer.parseInt(billList.get(position).getHurryNum()) > 0) {
                    holder.press.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                    holder.press.setText("(" + billList.get(position).getHurryNum() + ")");
                } else {
                    holder.press.setVisibility(View.GONE);
                }

                if ("Y".equals(billList.get(position).getIsSourceFault())) { //Y显示
                    holder.relate.setVisibility(View.VISIBLE);
                    stateBtnCount++;
                } else {
                    holder.relate.setVisibility(View.GONE);
                }



                if (stateBtnCount == 0) {
                    holder.ly_state_btn_list.setVisibility(View.GONE);
                } else {
                    holder.ly_state_btn_list.setVisibility(View.VISIBLE);
                }
                // In English mode the service level shows the same fixed text for every bill.
                if(local == 1){
                    holder.taskStatusLabel.setText(billList.get(position).getTaskStatusLabel().replace("待接单","To-be-Accept Ticket"));
                    holder.serviceLevelLabel.setText("Silver Card Level Service (Copper)");
                }else{
                    //任务状态及其下面的服务等级
                    holder.taskStatusLabel.setText(billList.get(position).getTaskStatusLabel());
                    holder.serviceLevelLabel.setText(billList.get(position).getServiceLevelLabel());
                }
                //任务状态下面的联系电话
                holder.userLinkPhone.setText(billList.get(position).getUserLinkPhone());
                String addressStr = billList.get(position).getFaultAddress();
                if(TextUtils.isEmpty(addressStr)){
                    holder.address.setVisibility(View.GONE);
                }else{
                    holder.address.setText(addressStr);
                }
                final String linkPhone = billList.get(position).getUserLinkPhone();

                final String billId = billList.get(position).getBillId();
                final String taskId = billList.get(position).getTaskId();
                // The session value "call_phone" goes into the call record text; when it is
                // missing, a fixed number is used instead.
                Object obj = Session.getSession().getAttribute("call_phone");

                final String s;
                if (obj == null) {
                    s = "通过5550100拨过电话";
                } else {
                    s = "通过" + obj + "拨过电话";
                }
                //点击拨打用户电话
                holder.icBackBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DialogUtil.displayQuestion(CusfaultBillList.this,
                                "系统提示", "是否呼叫该用户", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // Numbers of six characters or fewer are treated as
                                        // missing, and the warning is shown instead of a call
                                        // record. linkPhone must not be null.
                                        if (linkPhone.length() > 6) {
                                            // If the user has no mobile phone on record, the SIM
                                            // subscriber ID is used. Reading it needs the phone
                                            // state permission.
                                            String operateMachineIp = Session.currUserVO.mobilePhone;
                                            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                                                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                                operateMachineIp = tm.getSubscriberId();
                                            }

                                            // Records the dial action as "op_dial_up"; the number
                                            // is trimmed only in the dial argument, not in the
                                            // record text.
                                            InterfaceRecord interfaceRecord = new InterfaceRecord(
                                                    billId, taskId, "op_dial_up", s + linkPhone,
                                                    operateMachineIp, CusfaultBillList.this, linkPhone.trim(), "falut");
                                            interfaceRecord.execute(new String[]{});
                                        } else {
                                            DialogUtil.displayWarning(context, "系统信息", "未找到该用户号码或号码有误", false,
                                                    null);
                                        }
                                    }
                                }, null).setTitleIcon(R.drawable.phone);
                    }
                });
                if (feedback2Flag) {
                    holder.feedbackBtn2.setVisibility(View.VISIBLE);
                    //需要的参数
                    final String billSn = billList.get(position).getBillSn();
                    final String specialtyName = billList.get(position).getSpecialtyName();
                    // subName and instAddr are both taken from the fault address.
                    final String subName = billList.get(position).getFaultAddress();
                    final String instAddr = billList.get(position).getFaultAddress();
                    final String netAccount = billList.get(position).getNetAccount();

                    // 设置反馈按钮监听
                    holder.feedbackBtn2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            OutSystemBO outSystemBO = new OutSystemBO();
                            Map<String, String> paramterMap = new HashMap<String, String>();
                            paramterMap.put("loginName", Session.currUserVO.loginName);
                            paramterMap.put("workType", "维修");
                            paramterMap.put("billSn", billSn);
                            paramterMap.put("specialtyName", specialtyName);
                            paramterMap.put("subName", subName);
                            paramterMap.put("serviceNo", dealCode);
                            paramterMap.put("linkPhone", linkPhone);
                            paramterMap.put("instAddr", instAddr);
                            paramterMap.put("bandAccount", netAccount);
                            // The broadband password is always sent empty.
                            paramterMap.put("bandAccPwd", "");
                            paramterMap.put("userId", Session.currUserVO.userId);
                            paramterMap.put("userName", Session.currUserVO.userName);
                            outSystemBO.startApk(CusfaultBillList.this, "WXZWJX", paramterMap, -1);
                        }
                    });
                } else {
                    holder.feedbackBtn2.setVisibility(View.GONE);
                }

                // Listeners are made again on each bind, so a recycled row acts on its current
                // position and not the one it was first built for.
                holder.acceptBillBtn.setOnClickListener(new acceptBillBtnListener(position));
                holder.enterBtn.setOnClickListener(new enterBtnListener(position));
                holder.feedbackBtn.setOnClickListener(new feedbackBtnListener(position));
                holder.revertBillBtn.setOnClickListener(new revertBillBtnListener(position));

                // Applies this row's saved expanded state to the section set above.
                setExpanded(mExpanded[position]);
                getview = converView;
            }
            return getview;
        }

        /**
         * Flips one row's expanded state and redraws the list. The position must be a bill row,
         * not the "更多" row.
         */
        public void toggle(int position) {
            mExpanded[position] = !mExpanded[position];
            notifyDataSetChanged();
        }

        public void setExpanded(boolean isExpanded) {
            LinearLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }


        /* mop上门 */
        private void test() {
            VisitMopVO visitMopVO = new VisitMopVO();
            visitMopVO.setBillId(currBillVO.getBillId());
            visitMopVO.setBillSn(currBillVO.getBillSn());
            visitMopVO.setBusinessId("0001024");
            VisitIsMopTask visitMopTask = new VisitIsMopTask(CusfaultBillList.this,
                    currBillVO.getBillId(), null, currBillVO.getDealCode(), "0001024", "SA");
            visitMopTask.execute(visitMopVO);

        }
    }

}
