/*
 * Shows a paged, expandable list of agent bills loaded from a query service, and lets the user
 * accept, revert or give feedback on a bill through dialogs that call background services.
 * Start-up first makes sure module rights are loaded, then runs the first page query, binds the
 * buttons and reads the per-action rights. The fields billList, tempList, currBillVO, begin,
 * length, total and isSearch are shared state. billList is what the adapter draws. tempList holds
 * every bill seen, used for local search and autocomplete. currBillVO is the bill the latest
 * action targets. Each background task ends by changing billList or currBillVO and redrawing the
 * adapter.
 */
package com.dradatro.business.bill.agentbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.agentbill.service.AcceptTaskService;
import com.dradatro.business.bill.agentbill.service.FeedbackTaskService;
import com.dradatro.business.bill.agentbill.service.QueryAgentBillService;
import com.dradatro.business.bill.agentbill.service.RevertTaskService;
import com.dradatro.business.bill.agentbill.vo.AgentBillVO;
import com.dradatro.business.bill.agentbill.vo.AgentRevertArgsVO;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.asynctask.SelectRightAsyTask;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代维单列表
 */
@SuppressLint("NewApi")
public class AgentBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {

    // 高级搜索
    private Button serarchBtn;

    // 排序
    private Button dialogSortBtn;

    // 返回
    private Button backBtn;

    // 排序之dialog items
    private String[] dialogSortArray;

    // 创建dialog标识常量
    private final int BILL_SORT_ITEMS = 9;

    // 模糊查询下拉列表数据（工单号）
    private static String[] autoString = {};

    // 模糊查询输入监听（只保留一个）
    private TextWatcher autoTextWatcher = null;

    // 列表控件
    private ListView adapterListView = null;

    // 当前弹出的dialog视图
    private View dialogView = null;

    // 进入物料页面时是否来自回单
    Boolean REVERFLAG = false;

    // loading动画
    private LoadingDialog proDialog = null;

    // 是否查询基准标识常量
    boolean isSearch = false;

    // 属性标识常量(记录当前起始位置)
    public int begin = 0;

    // 属性标识常量(每页显示几条)
    public int length = 15;

    // 保存所有单
    private List<AgentBillVO> billList = new ArrayList<AgentBillVO>();

    // 保存temp代维单
    private List<AgentBillVO> tempList = new ArrayList<AgentBillVO>();

    // 动态更新单列表dapter
    private AgentBillListdapter agentBillListdapter = null;

    // 当前正在操作代维单对象
    private AgentBillVO currBillVO = null;

    // 查询条件字段
    String _v_orderCode;

    /**
     * Maps each search-dialog spinner label to its value, built from the same sort-items array as
     * the sort dialog; the selected value lands in _v_orderCode.
     */
    Map<String, String> orderCodeMap;

    /**
     * Spinner in the search dialog; it is replaced by the spinner that SpinnerCreater.onCreat
     * returns, and that returned one is the one given the listener.
     */
    Spinner sp_orderCode;

    // 模块权限
    InitRight moduleRight;

    // 接单权限标识
    Boolean isReceiveRight = false;

    // 回单权限标识
    Boolean isRevertRight = false;

    // 反馈权限标识
    Boolean isFeedBackRight = false;

    /**
     * Feedback code picked in the feedback dialog, looked up in feedBackMap from the selected
     * label; FeedbackBillsAsyTask receives it as its first parameter.
     */
    String _v_feedBackCode;

    Spinner sp_feedBackCode;

    /**
     * Request code used when opening AgentBillDetail with startActivityForResult.
     */
    private final int REVERT_SUCCESS = 200;

    // 反馈集合信息
    private HashMap<String, String> feedBackMap = null;

    /**
     * 获取接口返回信息
     */
    private HashMap<String, Object> resultMap = null;

    /**
     * Total bill count from the last successful query with a non-zero count. isLastPage compares
     * begin + length against it, e.g. total 40 and length 15 gives pages at begin 0, 15 and 30,
     * and only the last reaches 45 >= 40.
     */
    public int total = 0;

    /**
     * Created in setListener; every gesture callback in this class returns false or does nothing.
     */
    GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initRight, because both of its paths end in intData, which
        // looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_billlist);
        initRight();
    }

    /**
     * 初始化权限验证
     */
    private void initRight() {
        // QueryRight stores "Y" here once its rights query finishes, so later visits in the same
        // session skip that query.
        Object obj = Session.getSession().getAttribute("AgBillRight");
        if (obj == null || !String.valueOf(obj).equals("Y")) {
            // QueryRight.onPostExecute runs the same three steps as the else branch, so the
            // start-up order is identical on both paths.
            new QueryRight().execute();
        } else {
            // The empty argument means no bill-number filter, so the task treats this as a default
            // load rather than a search. Its onPostExecute runs on the UI thread after this method
            // returns, so intData has already set adapterListView and the buttons by then.
            new AgentBillListTask().execute("");
            intData();
            setListener();
        }

    }

    /**
     * 初始化功能
     */
    private void intData() {
        // 初始化按钮
        serarchBtn = (Button) findViewById(R.id.comBillBar$btn_search);
        // The sort, back and search buttons come from a shared bill bar layout; setListener needs
        // all three to be non-null.
        dialogSortBtn = (Button) findViewById(R.id.comBillBar$btn_sort);
        backBtn = (Button) findViewById(R.id.comBillBar$btn_return);
        adapterListView = this.getListView();
        // Moving focus to the back button keeps the search text field from holding the initial
        // focus.
        backBtn.setFocusableInTouchMode(true);
        backBtn.requestFocus();
        // 排序分割方式
        dialogSortArray = StringUtil4Bill.splitArray(R.array.agent_bill_sort_items, "=", 1);
        // Maps each feedback label shown in the feedback spinner to the code sent to the server,
        // for example "待观察" maps to "11".
        feedBackMap = new HashMap<String, String>();
        this.feedBackMap.put("无资源", "03");
        this.feedBackMap.put("用户原因", "04");
        this.feedBackMap.put("天气原因", "05");
        this.feedBackMap.put("装维人员来不及", "06");
        this.feedBackMap.put("无终端", "07");
        this.feedBackMap.put("电源问题", "08");
        this.feedBackMap.put("需要升级处理", "09");
        this.feedBackMap.put("待观察", "11");
        this.feedBackMap.put("其他局方原因", "12");
        this.feedBackMap.put("其他", "13");
        this.feedBackMap.put("联系不上", "14");
        this.feedBackMap.put("政企客户首次响应", "15");
        this.feedBackMap.put("一般反馈", "16");

        // 初始化模块权限验证Bean
        moduleRight = new InitRight();
        // 接单权限判断
        this.isReceiveRight = moduleRight.checkCode("IDM_PDA_ANDROID_IDA40_AGENTBILL_RECEIVE");
        // 回单权限判断
        this.isRevertRight = moduleRight.checkCode("IDM_PDA_ANDROID_IDA40_AGENTBILL_REVERT");
        // 反馈权限判断
        this.isFeedBackRight = moduleRight.checkCode("IDM_PDA_ANDROID_IDA40_AGENTBILL_FEEDBACK");
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        // 查询
        serarchBtn.setOnClickListener(this);
        // 排序
        dialogSortBtn.setOnClickListener(this);
        // 返回
        backBtn.setOnClickListener(this);
        // The detector is created here but is not attached to any view in this class.
        mGestureDetector = new GestureDetector(this);
    }

    /**
     * When more pages exist, the adapter adds one extra "load more" row at position
     * billList.size(). Clicking a bill row makes it current and toggles its detail area. Clicking
     * the extra row requests the next page. For example, with begin 0 and length 15, fifteen rows
     * are shown, row 15 is "load more", and clicking it sets begin to 15 before querying.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // 说明：加载更多的加入需要判断当前点击位置是否加载更多的位置
        if (position < billList.size()) {
            currBillVO = billList.get(position);
            ((AgentBillListdapter) this.getListAdapter()).toggle(position);
        } else if (position == billList.size()) {
            // 记录加载的起始位置---增量，每次动态初始化该值
            begin += length;
            // The keyword is empty, so onPostExecute appends the new page to billList instead of
            // replacing the list.
            new AgentBillListTask(true).execute("");
        }
    }

    /**
     * 拍照加参数
     * 
     * @param billId
     * @param taskId
     * @param actionType
     * @param dealInfo
     * @param operateMachineIp
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp) {
        // The shared preference "sys_camera_switch" defaults to true, which picks the in-app
        // TakePhotoActivity; when it is false, the system camera wrapper is used. Both receive the
        // same extras, with groupId always empty.
        Intent intent = new Intent();
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {// 判断是否使用自定义相机
            intent.setClass(this, TakePhotoActivity.class);
        } else {// 系统相机
            intent.setClass(AgentBillList.this, SystemCameraActivity.class);
        }
        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("groupId", "");
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    /**
     * 跳转物料页面
     */
    public void material() {
        // Opens the material page for currBillVO. REVERFLAG tells that page whether it was opened
        // from the revert dialog.
        Intent intent = new Intent(this, MatTabSwitch.class);
        Bundle bl = new Bundle();
        bl.putSerializable("AGENTBILLVO", currBillVO);
        bl.putBoolean("REVERFLAG", REVERFLAG);
        intent.putExtra("AGENTBUNDLE", bl);
        intent.putExtra("isShowRecycle", true);
        startActivity(intent);
        // The flag is reset after launching, so a later entry that is not made from the revert
        // dialog sends false.
        REVERFLAG = false;
    }

    /**
     * @ClassName: ViewHolder
     * @Description: 代维单显示属性统一初始化类
     */
    private final class ViewHolder {
        /**
         * Holds the views of one bill row and is stored as the row's tag, so a recycled row skips
         * the findViewById lookups.
         */
        public TextView billSn;

        public TextView billInfo;

        public TextView billLimit;

        public TextView createTime;

        public TextView dealLineTime;

        public TextView taskStatusLabel;

        public Button feedbackBtn;

        public Button revertBtn;

        public Button acceptBtn;

        public Button enterBtn;

        public Button icBackBtn;

        /**
         * Bar of state buttons; getView sets its visibility on every bind.
         */
        public LinearLayout ly_state_btn_list;
    }

    /**
     * @ClassName: AgentBillListdapter
     * @Description: 自定义代维单列表dapter
     */
    private class AgentBillListdapter extends BaseAdapter {

        private Context context;

        private LayoutInflater mInflater;

        /**
         * One expand flag per bill, indexed by position in billList. The "load more" row has no
         * flag. init() rebuilds the array with all flags false.
         */
        private boolean[] mExpanded = null;

        /**
         * Detail area of the row that getView is binding at that moment; setExpanded acts on it,
         * so setExpanded must follow the lookup in the same getView call.
         */
        private LinearLayout linearLayout_ll;

        public AgentBillListdapter(Context context) {
            // init only reads billList and the paging fields, so calling it before context is set
            // is fine.
            init();
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * getCount includes the "load more" row only when this is not the last page, so both
         * branches build an array of exactly billList.size() entries, all false. Queries and local
         * searches call init before notifyDataSetChanged when they replace billList.
         */
        private void init() {
            if (isLastPage()) {
                mExpanded = new boolean[getCount()];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false;
                }
            } else {
                mExpanded = new boolean[getCount() - 1];
                for (int i = 0; i < mExpanded.length; i++) {
                    mExpanded[i] = false;
                }
            }
        }

        /**
         * This is the last page when the next page would start at or past total, or when a local
         * search result is shown. For example, begin 15, length 15 and total 25 gives 30 >= 25, so
         * it is the last page.
         */
        private boolean isLastPage() {
            // 当查询不足begin+length条或者是查询结果，设为最后一页
            return begin + length >= total || isSearch ? true : false;
        }

        @Override
        public int getCount() {
            // Adds one row for "load more" while more pages remain.
            return isLastPage() ? billList.size() : billList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Callers read billList directly, so no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int index) {
            // Every position except the last returns its own index. The last position returns -1,
            // whether it is the "load more" row or, on the last page, the final bill.
            return index < getCount() - 1 ? index : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // 是否是最后一页
            boolean isLastPage = isLastPage();
            // The "load more" row is inflated fresh on every call and gets no holder.
            if (!isLastPage && position == getCount() - 1) {
                // 加载更多
                return LayoutInflater.from(context).inflate(R.layout.list_moreitems, null);
            } else {
                // A recycled view is reused only if it contains the openBill$list_tv_phoneNum
                // view. Any other view, including a recycled "load more" row, gets a newly
                // inflated item layout and a new holder.
                if (convertView != null && convertView.findViewById(R.id.openBill$list_tv_phoneNum) != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    convertView = mInflater.inflate(R.layout.agent_billlist_item, null);
                    holder.billSn = (TextView) convertView.findViewById(R.id.agentBill$list_tv_billSn);
                    holder.billInfo = (TextView) convertView.findViewById(R.id.agentBill$list_tv_billInfo);
                    holder.billLimit = (TextView) convertView.findViewById(R.id.agentBill$list_tv_billLimit);
                    holder.createTime = (TextView) convertView.findViewById(R.id.agentBill$list_tv_createTime);
                    holder.dealLineTime = (TextView) convertView.findViewById(R.id.agentBill$list_tv_dealLineTime);
                    holder.taskStatusLabel = (TextView) convertView.findViewById(R.id.agentBill$list_tv_taskStatusName);

                    // 反馈按钮
                    holder.feedbackBtn = (Button) convertView.findViewById(R.id.agentBill$list_bt_feedback);
                    // 回单按钮
                    holder.revertBtn = (Button) convertView.findViewById(R.id.agentBill$list_bt_revert);
                    // 接单按钮
                    holder.acceptBtn = (Button) convertView.findViewById(R.id.agentBill$list_bt_accept);
                    // 接单标识
                    holder.icBackBtn = (Button) convertView.findViewById(R.id.agentBillList$btn_icBack);
                    // 进入按钮
                    holder.enterBtn = (Button) convertView.findViewById(R.id.agentBill$btn_enter);
                    holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.agentBill$ly_state_btn_list);

                    // set 缓存数据
                    convertView.setTag(holder);
                }
                // The detail area is looked up on every bind instead of being cached in the
                // holder.
                linearLayout_ll = (LinearLayout) convertView.findViewById(R.id.agentBill$list_ll);

                // 初始化权限隐藏
                holder.acceptBtn.setVisibility(View.GONE);
                holder.revertBtn.setVisibility(View.GONE);
                holder.feedbackBtn.setVisibility(View.GONE);

                // Feedback depends only on the right, not on the bill's task status.
                if (isFeedBackRight) {
                    holder.feedbackBtn.setVisibility(View.VISIBLE);
                }

                // 接单
                if ("RECEIVE".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isReceiveRight) {
                    // 接单按钮显示
                    holder.acceptBtn.setVisibility(View.VISIBLE);
                    // 待接单标识
                    holder.icBackBtn.setBackgroundResource(R.drawable.sys_icback);
                    // 回单
                } else if ("REVERT".equalsIgnoreCase(billList.get(position).getTaskStatus()) && isRevertRight) {
                    // 回单按钮显示
                    holder.revertBtn.setVisibility(View.VISIBLE);
                    // 已接单标识
                    holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
                } else {
                    // 已接单标识
                    holder.icBackBtn.setBackgroundResource(R.drawable.icrecive);
                }

                int stateBtnCount = 0;
                if (stateBtnCount == 0) {
                    holder.ly_state_btn_list.setVisibility(View.GONE);
                } else {
                    holder.ly_state_btn_list.setVisibility(View.VISIBLE);
                }

                // Values are copied straight from the bill at this position; null values reach
                // setText unchanged.
                holder.billSn.setText(billList.get(position).getBillSn());
                holder.billInfo.setText(billList.get(position).getBillInfo());
                holder.billLimit.setText(billList.get(position).getBillLimit());
                holder.taskStatusLabel.setText(billList.get(position).getTaskStatusName());
                holder.createTime.setText(billList.get(position).getCreateTime());
                holder.dealLineTime.setText(billList.get(position).getBillDealLineTime());
                // New listeners are made on every bind with the current position, so a recycled
                // row's buttons act on the bill now shown at that position.
                holder.enterBtn.setOnClickListener(new EnterBtnListener(position));
                holder.revertBtn.setOnClickListener(new RevertBillBtnListener(position));
                holder.acceptBtn.setOnClickListener(new AcceptBillBtnListener(position));
                holder.feedbackBtn.setOnClickListener(new FeedbackBtnListener(position));

                // Applies the stored flag to linearLayout_ll, which was set for this row a few
                // lines above.
                setExpanded(mExpanded[position]);
                return convertView;
            }
        }

        /**
         * Flips the flag and redraws; getView then shows or hides the detail area through
         * setExpanded.
         */
        public void toggle(int position) {
            mExpanded[position] = !mExpanded[position];
            // 界面重新加载
            notifyDataSetChanged();
        }

        public void setExpanded(boolean expanded) {
            linearLayout_ll.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        /**
         * @ClassName: RevertBillBtnListener
         * @Description: 回单按钮监听事件
         */
        private class RevertBillBtnListener implements View.OnClickListener {

            /**
             * Position in billList captured when the row was bound.
             */
            private int position;

            public RevertBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
                // currBillVO is set first because the dialog's buttons, the material page and the
                // camera all read it instead of this position.
                currBillVO = billList.get(position);
                // 显示回单处理dialog
                dialogView = AlertDialogUtils.alertTextDialog(AgentBillList.this, R.layout.agent_bill_revert, "外线施工回单", "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The dialog object is stored as the tag of the view that
                                // AlertDialogUtils returns.
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                // 获取回单处理描述
                                String dealDesc = ((EditText) dialogView.findViewById(R.id.agentBill$revert_et_dealDesc)).getText().toString();

                                // dismiss is called only in the else branch, so an empty
                                // description shows a warning and leaves the dialog open.
                                if (TextUtils.isEmpty(dealDesc)) {
                                    DialogUtil.displayWarning(AgentBillList.this, "系统消息", "处理描述不能为空", false, null);
                                } else {
                                    cusTomDialog.dismiss();
                                    // 新增需要调用的参数
                                    AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                                    agentRevertArgsVO.setOperateWay("PDA");
                                    agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);

                                    // The task id comes from currBillVO as it stands when the
                                    // button is pressed.
                                    agentRevertArgsVO.setTaskId(currBillVO.getTaskId());

                                    // 拼接所选材料，以";"分隔
                                    String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                                    String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                                    StringBuffer materialStrs = new StringBuffer();
                                    if (Session.getSession().getAttribute("materialStr2") != null && !materialStr2.equals("")) {
                                        materialStrs.append(materialStr2);
                                    }
                                    if (Session.getSession().getAttribute("materialStr") != null && !materialStr.equals("")) {
                                        if (materialStrs.length() > 0 && !materialStrs.toString().endsWith(";")) {
                                            materialStrs.append(";").append(materialStr);
                                        } else {
                                            materialStrs.append(materialStr);
                                        }
                                    }
                                    agentRevertArgsVO.setMaterialStr(materialStrs.toString());
                                    agentRevertArgsVO.setRemark(dealDesc);
                                    // The selected materials are cleared once they have been
                                    // copied into the request arguments.
                                    BillUtil.cleanBillMat();
                                    // 执行回单
                                    new RevertBillsAsyTask().execute(agentRevertArgsVO);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            // If any material is selected, the user is warned that cancelling
                            // clears it; the clearing happens only in the warning's button
                            // callback. The revert dialog closes in either case.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                                String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                                // 已选材料时提示取消后材料被清空
                                if (Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr)
                                        || Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2)) {
                                    DialogUtil.displayWarning(AgentBillList.this, "系统消息", "取消后所选材料为空!", false,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    BillUtil.cleanBillMat();
                                                }
                                            });
                                }
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                cusTomDialog.dismiss();
                            }
                        });

                // 材料按钮
                Button button = (Button) dialogView.findViewById(R.id.material_button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the material page as opened from the revert flow; material()
                        // resets the flag after starting it.
                        REVERFLAG = true;
                        material();
                    }
                });

                // 拍照按钮
                ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto_agentbill);
                takePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String billId = currBillVO.getBillId();
                        String taskId = currBillVO.getTaskId();
                        // When the user has no phone number, the SIM subscriber id from
                        // TelephonyManager is sent as the operating machine id instead.
                        String operateMachineIp = Session.currUserVO.mobilePhone;
                        if (operateMachineIp == null || "".equals(operateMachineIp)) {
                            operateMachineIp = ((TelephonyManager) AgentBillList.this.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                        }
                        camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);
                    }
                });
            }
        }

        /**
         * @ClassName: AcceptBillBtnListener
         * @Description: 接单按钮监听事件
         */
        private class AcceptBillBtnListener implements View.OnClickListener {

            private int position;

            public AcceptBillBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
                // Same pattern as the revert listener, but it uses the accept layout, sends no
                // materials and passes no cancel handler.
                currBillVO = billList.get(position);
                // 显示接单处理dialog
                dialogView = AlertDialogUtils.alertTextDialog(AgentBillList.this, R.layout.agent_bill_comdo, "外线施工接单", "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                // 获取接单处理描述
                                String dealDesc = ((EditText) dialogView.findViewById(R.id.agentBill$revert_et_dealDesc)).getText().toString();

                                if (TextUtils.isEmpty(dealDesc)) {
                                    DialogUtil.displayWarning(AgentBillList.this, "系统消息", "处理描述不能为空", false, null);
                                } else {
                                    cusTomDialog.dismiss();
                                    // 新增需要调用的参数
                                    AgentRevertArgsVO agentRevertArgsVO = new AgentRevertArgsVO();
                                    agentRevertArgsVO.setOperateWay("PDA");
                                    agentRevertArgsVO.setOperateSrc(Session.currUserVO.mobilePhone);
                                    agentRevertArgsVO.setLoginName(Session.currUserVO.loginName);

                                    agentRevertArgsVO.setTaskId(currBillVO.getTaskId());
                                    // Only the description and user fields are filled; the
                                    // material string stays unset for accept.
                                    agentRevertArgsVO.setRemark(dealDesc);
                                    // 执行接单
                                    new AcceptBillsAsyTask().execute(agentRevertArgsVO);
                                }
                            }
                        });
            }
        }

        /**
         * @ClassName: FeedbackBtnListener
         * @Description: 反馈按钮监听事件
         */
        private class FeedbackBtnListener implements View.OnClickListener {

            private int position;

            public FeedbackBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
                // The feedback task reads currBillVO in its background step, so this assignment
                // decides which task receives the feedback.
                currBillVO = billList.get(position);
                // 显示反馈处理dialog
                dialogView = AlertDialogUtils.alertTextDialog(AgentBillList.this, R.layout.agent_bill_feedback, "反馈", "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Dialog cusTomDialog = (Dialog) dialogView.getTag();
                                // 获取反馈备注
                                String remark = ((EditText) dialogView.findViewById(R.id.agentBill$feedback_et_remark)).getText().toString();

                                if (TextUtils.isEmpty(remark)) {
                                    DialogUtil.displayWarning(AgentBillList.this, "系统消息", "备注不能为空", false, null);
                                } else {
                                    cusTomDialog.dismiss();
                                    // 执行反馈
                                    new FeedbackBillsAsyTask().execute(_v_feedBackCode, remark);
                                }
                            }
                        });

                // SpinnerCreater fills the spinner from feedBackMap, and the spinner it returns is
                // the one used from here on.
                sp_feedBackCode = (Spinner) dialogView.findViewById(R.id.agentBill$feedback_choice_result);
                SpinnerCreater sc2 = new SpinnerCreater(AgentBillList.this, sp_feedBackCode, feedBackMap, true);
                sp_feedBackCode = sc2.onCreat();
                sp_feedBackCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The selected label is mapped back to its code, and then the label is
                        // copied into the remark field, overwriting any typed text.
                        _v_feedBackCode = feedBackMap.get(sp_feedBackCode.getItemAtPosition(position));

                        // 反馈备注中选择后把名称输出
                        ((EditText) dialogView.findViewById(R.id.agentBill$feedback_et_remark)).setText((String) sp_feedBackCode.getItemAtPosition(position));

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }

        /**
         * @ClassName: EnterBtnListener
         * @Description: 进入按钮监听事件
         */
        private class EnterBtnListener implements View.OnClickListener {

            private int position;

            public EnterBtnListener(int pos) {
                position = pos;
            }

            @Override
            public void onClick(View v) {
                // Opens the detail screen with both ids and the whole bill; REVERT_SUCCESS is the
                // request code.
                currBillVO = billList.get(position);
                Intent enterIntent = new Intent(AgentBillList.this, AgentBillDetail.class);
                enterIntent.putExtra("taskId", currBillVO.getTaskId());
                enterIntent.putExtra("billId", currBillVO.getBillId());
                enterIntent.putExtra("currBillVO", currBillVO);
                AgentBillList.this.startActivityForResult(enterIntent, REVERT_SUCCESS);
            }
        }
    }

    /**
     * @ClassName: RevertBillsAsyTask
     * @Description: 回单局方任务AsyTask
     */
    private class RevertBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {

        /**
         * Kept as a field so onPostExecute can read the status from service.getMap() after the
         * call.
         */
        RevertTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new RevertTaskService();
            BaseWsResponse result = service.revertTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each action task creates a new, non-cancellable loading dialog and stores it in the
            // shared proDialog field.
            proDialog = new LoadingDialog(AgentBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            // A non-empty fault code means the call failed. Otherwise the "status" entry must
            // equal "200 OK", ignoring case, for the revert to count as done.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillList.this, "系统信息", "回单失败！", false, null);
                proDialog.dismiss();
                return;
            } else {

                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "回单成功！", false, null);
                    // 本界面移除回单工单
                    billList.remove(currBillVO);
                    agentBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "回单失败！", false, null);
                }
            }
        }

    }

    /**
     * @ClassName: FeedbackBillsAsyTask
     * @Description: 局方任务反馈AsyTask
     */
    private class FeedbackBillsAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        FeedbackTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new FeedbackTaskService();
            // The task id is read from currBillVO when the background step runs; the user fields
            // come from the session.
            BaseWsResponse result = service.feedback("PDA", Session.currUserVO.mobilePhone, Session.currUserVO.loginName, currBillVO.getTaskId(), params[0], params[1]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(AgentBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            // Same outcome rules as the revert task: a non-empty fault code means failure, and
            // otherwise the status must be "200 OK". Feedback does not change the list.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillList.this, "系统信息", "反馈失败！", false, null);
                proDialog.dismiss();
                return;
            } else {

                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "反馈成功！", false, null);
                } else {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "反馈失败！", false, null);
                }
            }
        }

    }

    /**
     * @ClassName: AcceptBillsAsyTask
     * @Description: 接单局方任务AsyTask
     */
    private class AcceptBillsAsyTask extends AsyncTask<AgentRevertArgsVO, Void, BaseWsResponse> {

        AcceptTaskService service = null;

        @Override
        protected BaseWsResponse doInBackground(AgentRevertArgsVO... params) {
            service = new AcceptTaskService();
            BaseWsResponse result = service.acceptTask(params[0]);
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(AgentBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillList.this, "系统信息", "接单失败！", false, null);
                proDialog.dismiss();
                return;
            } else {

                String status = (String) service.getMap().get("status");
                proDialog.dismiss();
                if (status.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "接单成功！", false, null);
                    // 此界面更新该工单状态（任务状态、任务状态名）
                    currBillVO.setTaskStatus("REVERT");
                    currBillVO.setTaskStatusName("待施工回单");
                    agentBillListdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "接单失败！", false, null);
                }
            }
        }

    }

    /**
     * @ClassName: AgentBillListTask
     * @Description: 代维单查询AsyTask
     */
    private class AgentBillListTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Kept as a field for symmetry with the action tasks; onPostExecute reads the result from
         * the response instead.
         */
        QueryAgentBillService service = null;

        // 是否为查询按钮发起的查询
        boolean is4searchBtn = false;

        // 滚动加载更多=true
        boolean isAddFlag = false;

        public AgentBillListTask() {

        }

        public AgentBillListTask(boolean isAddFlag) {
            this.isAddFlag = isAddFlag;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            service = new QueryAgentBillService();
            // begin and length are sent as strings, so the server returns the page starting at
            // begin. params[0] is the bill-number keyword, and an empty string means no filter.
            BaseWsResponse response = service.queryAgentBill(Session.currUserVO.loginName, Session.currUserVO.userId, begin + "", length + "", params[0], "", "");
            // 当前是查询按钮查询时
            if (!"".equals(params[0].trim())) {
                is4searchBtn = true;
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is reused and shown only if it is hidden, so loading the first page right
            // after QueryRight, or loading more, never stacks two dialogs.
            if (proDialog == null) {
                proDialog = new LoadingDialog(AgentBillList.this);
                proDialog.setCancelable(false);
            }
            if (!proDialog.isShowing()) {
                proDialog.show();
                proDialog.setLoadingName("系统正在进行处理...");
            }
        }

        @Override
        protected void onPostExecute(BaseWsResponse response) {
            proDialog.dismiss();
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                DialogUtil.displayWarning(AgentBillList.this, "系统信息", "获取失败！", false, null);
            } else {

                // 保存返回数据
                resultMap = (HashMap<String, Object>) response.getHashMap().get("queryAgentBillMap");

                if (((String) resultMap.get("status")).equalsIgnoreCase("200 OK")) {
                    // Prefixing "0" lets an empty count parse as 0; for example, "15" becomes
                    // "015", which parses to 15.
                    int temp_total = Integer.parseInt("0" + StringUtils.trimToEmpty((String) resultMap.get("count")));
                    // 当前查询无记录，则消息提示界面显示
                    if (temp_total == 0) {
                        DialogUtil.displayWarning(AgentBillList.this, "系统信息", "未找到可用代维单！", false, null);
                    } else {
                        // 设置总记录数
                        total = temp_total;
                        List<AgentBillVO> tempAgentBillList = (List<AgentBillVO>) resultMap.get("data_info");

                        // 查询按钮查询时清空原列表
                        if (is4searchBtn) {
                            // A search result replaces the list; a default load or a "load more"
                            // page is appended to it.
                            billList = new ArrayList<AgentBillVO>();
                        }
                        // 加载更多综合上一页都是通过这里，并保存数据
                        billList.addAll(tempAgentBillList);

                        if (billList == null || billList.size() == 0) {
                            DialogUtil.displayWarning(AgentBillList.this, "系统信息", "当前没有任何代维工单！", false, null);
                        } else {
                            // 如果请求多次页面
                            if (getListAdapter() != null) {
                                agentBillListdapter.init();
                                agentBillListdapter.notifyDataSetChanged();
                            } else {
                                agentBillListdapter = new AgentBillListdapter(AgentBillList.this);
                                setListAdapter(agentBillListdapter);
                            }

                            // 更新起始位置到上一个位置
                            adapterListView.setSelection(begin);

                            // 加载更多时：加入全部模糊工单列表(用于模糊查询)
                            for (AgentBillVO vo : tempAgentBillList) {
                                boolean held = false;
                                for (AgentBillVO old : tempList) {
                                    held |= String.valueOf(old.getTaskId()).equals(String.valueOf(vo.getTaskId()));
                                }
                                if (!held) {
                                    tempList.add(vo);
                                }
                            }

                            // 排序
                            try {
                                // 查询按钮查询时按所选条件排序
                                if (is4searchBtn) {
                                    if ("dealLineTime".equals(_v_orderCode)) {
                                        billList = sort(billList, 1);
                                    } else if ("billLimit".equals(_v_orderCode)) {
                                        billList = sort(billList, 0);
                                    }
                                    // 初始界面默认按处理时限升序排列
                                } else {
                                    billList = sort(billList, 1);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The autocomplete entries are rebuilt from the bill numbers of every
                            // bill in tempList.
                            if (tempList.size() > 0) {
                                autoString = new String[tempList.size()];
                                for (int i = 0; i < tempList.size(); i++) {
                                    autoString[i] = tempList.get(i).getBillSn();
                                }
                            }
                            // 加入模糊查询下拉列表
                            if (autoString != null && autoString.length > 0) {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AgentBillList.this, android.R.layout.simple_dropdown_item_1line,
                                        autoString);
                                AutoCompleteTextView m_AutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.comBillBar$ac_phoneNum);
                                m_AutoCompleteTextView.setAdapter(adapter);
                                // The previous watcher is removed before a new one is added, so
                                // only one is registered no matter how many loads run.
                                m_AutoCompleteTextView.removeTextChangedListener(autoTextWatcher);
                                m_AutoCompleteTextView.addTextChangedListener(autoTextWatcher = new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        boolean flag = false;
                                        // 少于两个字符不做模糊匹配
                                        if (s.length() < 2) {
                                            return;
                                        }

                                        for (int i = 0; i < autoString.length; i++) {
                                            if (autoString[i].toUpperCase().startsWith(s.toString().toUpperCase())) {
                                                flag = true;
                                                break;
                                            }
                                        }
                                        if (!flag) {
                                            DialogUtil.displayWarn(AgentBillList.this, "模糊查询中查不到信息,请转到精确查询中查询！", null);
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                                m_AutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A new list is made for each bill whose number matches
                                        // the picked suggestion, so if several bills share the
                                        // number, only the last one remains.
                                        String billSn = (String) parent.getItemAtPosition(position);
                                        for (AgentBillVO tempVO : tempList) {
                                            if (tempVO.getBillSn().equals(billSn)) {
                                                billList = new ArrayList<AgentBillVO>();
                                                billList.add(tempVO);
                                            }
                                        }
                                        // isSearch makes the adapter treat the result as the last
                                        // page, so the "load more" row disappears.
                                        isSearch = true;
                                        agentBillListdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                    // 当前失败
                } else {
                    // The status was not "200 OK"; the adapter is created if it does not exist yet
                    // and then notified.
                    DialogUtil.displayWarning(AgentBillList.this, "系统信息", "获取工单列表失败！", false, null);
                    if (agentBillListdapter == null) {
                        agentBillListdapter = new AgentBillListdapter(AgentBillList.this);
                    }
                    agentBillListdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 模块功能权限查询
     */
    private class QueryRight extends AsyncTask<Void, Void, BaseWsResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Rights loading shows the same loading dialog; AgentBillListTask, started in
            // onPostExecute, reuses it while it is still showing.
            proDialog = new LoadingDialog(AgentBillList.this);
            proDialog.setCancelable(false);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");
        }

        /*
         * 接口调用后处理
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            // The result is always null and is ignored; this only continues start-up in the same
            // order as initRight's else branch.
            new AgentBillListTask().execute("");
            intData();
            setListener();
        }

        /*
         * 异步请求接口
         */
        @Override
        protected BaseWsResponse doInBackground(Void... params) {

            // Each flag below is stored as true only when the map exists and the key maps to true;
            // a missing map or key stores false.
            Map<String, Boolean> temp = new SelectRightAsyTask().getRightMap("IDM_PAGE_CONTROL_BOX#IDM_AG_BILLBUTTON_MODULE");
            if (temp != null && temp.get("IDE_AG_OP_AREA_REVERT") != null && temp.get("IDE_AG_OP_AREA_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillAreaRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillAreaRevert", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_CENTER_REVERT") != null && temp.get("IDE_AG_OP_CENTER_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillCenterRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillCenterRevert", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_DESIGN") != null && temp.get("IDE_AG_OP_DESIGN")) {
                GlobalInfo.setBooleanSharedPre("agentBillDesignRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillDesignRevert", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_RECEIVE") != null && temp.get("IDE_AG_OP_RECEIVE")) {
                GlobalInfo.setBooleanSharedPre("agentBillReceive", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillReceive", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_REVERT") != null && temp.get("IDE_AG_OP_REVERT")) {
                GlobalInfo.setBooleanSharedPre("agentBillRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillRevert", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_PRO_CHECK") != null && temp.get("IDE_AG_OP_PRO_CHECK")) {
                GlobalInfo.setBooleanSharedPre("agentBillCheckRevert", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillCheckRevert", false);
            }
            if (temp != null && temp.get("IDE_AG_OP_CONFIRM") != null && temp.get("IDE_AG_OP_CONFIRM")) {
                GlobalInfo.setBooleanSharedPre("agentBillConfirm", true);
            } else {
                GlobalInfo.setBooleanSharedPre("agentBillConfirm", false);
            }
            // The feedback flag is always stored as false; this class decides feedback visibility
            // with InitRight.checkCode instead.
            GlobalInfo.setBooleanSharedPre("agentBillFeedBack", false);

            // Marks the rights as loaded for the session, so initRight skips this query next time.
            Session.getSession().setAttribute("AgBillRight", "Y");
            return null;

        }

    };

    /**
     * 按钮监听事件
     */
    @Override
    public void onClick(View v) {
        // For the search button: an empty keyword opens the exact-search dialog. A keyword filters
        // tempList locally when it has bills. A keyword with an empty tempList does nothing.
        switch (v.getId()) {
        // 查询
        case R.id.comBillBar$btn_search:
            boolean dialogBoo = false;
            String keyWord = ((EditText) findViewById(R.id.comBillBar$ac_phoneNum)).getText().toString();
            if (TextUtils.isEmpty(keyWord)) {
                dialogBoo = true;
            } else if (tempList != null && tempList.size() > 0) {
                // 模糊查询
                billList = tempList;
                if (!TextUtils.isEmpty(keyWord)) {
                    List<AgentBillVO> resultList = new ArrayList<AgentBillVO>();
                    for (AgentBillVO vo : billList) {
                        // The match is a case-sensitive substring test on the bill's toString
                        // text.
                        if (vo.toString().indexOf(keyWord) > -1) {// -1不存在
                            resultList.add(vo);
                        }
                    }
                    billList = resultList;
                }
                isSearch = true;
                // 界面显示
                agentBillListdapter.init();
                agentBillListdapter.notifyDataSetChanged();
            }
            // 精确查询
            if (dialogBoo) {
                dialogView = AlertDialogUtils.alertTextDialog(AgentBillList.this, R.layout.billlist_search, "查询", "查询", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 获取自定义dialog对象
                        Dialog cusTomDialog = ((Dialog) dialogView.getTag());
                        String billSn = ((EditText) dialogView.findViewById(R.id.billList$search_et_billSn)).getText().toString();
                        // An empty bill number shows a toast and keeps the dialog open.
                        if (TextUtils.isEmpty(billSn)) {
                            Toast.makeText(AgentBillList.this, "查询条件不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            cusTomDialog.dismiss();
                            // Resets paging so the search result is fetched from the first row;
                            // the non-empty keyword makes the task replace billList.
                            AgentBillList.this.begin = 0;
                            // 实现精确查询
                            new AgentBillListTask().execute(billSn);
                        }
                    }

                });

                // The deal-code label and field in the shared search layout are hidden here.
                TextView tv_dealCode = (TextView) dialogView.findViewById(R.id.billList$search_tv_dealCode);
                tv_dealCode.setVisibility(View.GONE);

                EditText et_dealCode_EditText = (EditText) dialogView.findViewById(R.id.billList$search_et_dealCode);
                et_dealCode_EditText.setVisibility(View.GONE);

                // 查询条件
                sp_orderCode = (Spinner) dialogView.findViewById(R.id.billList$search_sp_orderCode);
                orderCodeMap = MapUtils.array2map(R.array.agent_bill_sort_items, "=");
                SpinnerCreater sc2 = new SpinnerCreater(this, sp_orderCode, orderCodeMap, true);
                sp_orderCode = sc2.onCreat();
                sp_orderCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen label is mapped to its value, which AgentBillListTask
                        // compares with "dealLineTime" and "billLimit".
                        _v_orderCode = orderCodeMap.get(sp_orderCode.getItemAtPosition(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
            break;
        // 排序
        case R.id.comBillBar$btn_sort:
            // 只有查询到代维单列表时，才弹出排序选择列表
            if (billList != null && billList.size() > 0) {
                // showDialog creates the dialog through onCreateDialog only the first time, then
                // reuses it.
                showDialog(BILL_SORT_ITEMS);
            }
            break;
        // 返回
        case R.id.comBillBar$btn_return:
            this.finish();
            break;
        }
    }

    /**
     * 按下时触发
     */
    @Override
    public boolean onDown(MotionEvent e) {
        // The gesture callbacks below consume nothing: each boolean one returns false, and the
        // void ones are empty.
        return false;
    }

    /**
     * 滑屏
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 长按
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * 拖动
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * 手指按住屏幕一段时间没有松开
     */
    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * 手指抬起的时候被触发
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 触摸触发
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * 排序--dialog显示内容
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id other than BILL_SORT_ITEMS returns null.
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(AgentBillList.this);
        builder.setTitle("选择排序方式");
        switch (id) {
        case BILL_SORT_ITEMS:
            // Item 0 starts checked. The index picked is passed directly to sort, and the toast
            // shows the matching label.
            builder.setSingleChoiceItems(dialogSortArray, 0, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        billList = sort(billList, which);
                        agentBillListdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(AgentBillList.this, dialogSortArray[which], Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            break;
        }
        return dialog;
    }

    /**
     *  排序比较
     * 
     * @param list
     * @param witch
     * @return 排序后的队列
     * @throws ParseException
     */
    private List<AgentBillVO> sort(List<AgentBillVO> list, int witch) throws ParseException {
        // Sorts the list in place in ascending order with a bubble sort and returns the same list.
        // Pass i moves the largest remaining item to position size minus i. Items are swapped only
        // when the right one is strictly smaller, so equal keys keep their order.
        Date billDealLineTime_temp1;
        Date billDealLineTime_temp2;
        // 时间排序格式"yyyy-MM-dd HH:mm"
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        for (int i = 1; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i; j++) {
                if (witch == 0) {
                    // Mode 0 compares bill limits as numbers, with blank treated as 0. For
                    // example, "3", "" and "1.5" sort to "", "1.5" and "3".
                    double temp1_double = new Double(checkValue(list.get(j).getBillLimit()) ? "0" : list.get(j).getBillLimit().trim());
                    double temp2_double = new Double(checkValue(list.get(j + 1).getBillLimit()) ? "0" : list.get(j + 1).getBillLimit().trim());
                    if (temp2_double < temp1_double) {
                        swap(list, j, j + 1);
                    }
                } else if (witch == 1) {
                    // Mode 1 compares deadlines parsed as "yyyy-MM-dd HH:mm". A blank deadline is
                    // parsed from the fixed placeholder string instead, and a deadline in any
                    // other format throws ParseException to the caller.
                    if (TextUtils.isEmpty(list.get(j).getBillDealLineTime())) {
                        billDealLineTime_temp1 = sd.parse("0000-00-00 00:00");
                    } else {
                        billDealLineTime_temp1 = sd.parse(list.get(j).getBillDealLineTime());
                    }
                    if (TextUtils.isEmpty(list.get(j + 1).getBillDealLineTime())) {
                        billDealLineTime_temp2 = sd.parse("0000-00-00 00:00");
                    } else {
                        billDealLineTime_temp2 = sd.parse(list.get(j + 1).getBillDealLineTime());
                    }
                    // Swaps only when the right-hand deadline is strictly earlier.
                    if (billDealLineTime_temp2.compareTo(billDealLineTime_temp1) <= -1) {
                        swap(list, j, j + 1);
                    }
                }
            }
        }
        return list;
    }

    /**
     * @param list
     * @param x
     * @param y
     *  交换list队列中x与y位置上的对象(AgentBillVO)
     */
    private void swap(List<AgentBillVO> list, int x, int y) {
        // Both indices must be within the list; sort only passes j and j + 1 with j + 1 less than
        // the size.
        AgentBillVO temp = list.get(x);
        list.set(x, list.get(y));
        list.set(y, temp);
    }

    /**
     *  检查值是否为空
     * 
     * @param value
     * @return
     */
    private boolean checkValue(String value) {
        // True for null, empty or whitespace-only text; sort uses it to treat such limits as 0.
        if (value == null || "".equals(value.trim())) {
            return true;
        }
        return false;
    }
}
