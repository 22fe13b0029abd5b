package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.LinkOtherSys.YiFenXiangActivity;
import com.dradatro.R;
import com.dradatro.business.MenuCreater;
import com.dradatro.business.bill.bo.GetRight;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.check.CheckListActivity;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.FillDataUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.outsystem.bo.OutSystemBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    public static boolean isSz = false;
    public OpenBillDetailVO detailVO;
    public LoadingDialog waitDialog;
    private String specialtyId;
    // 是否监控
    private String isMonitor;
    // 是否触发网管
    private String isTriggerOdm;
    String startTime;
    String phone;
    private MenuCreater menuCreater;
    private ProgressBar progressBar;
    private TextView barText;
    Map<String, String> requestTypeMap;
    InitRight moduleRight;
    private SelectArgsVO vo;
    // 是否有回单权限
    Boolean detailReverRight;
    Bundle bundle;
    private void initPopWindow() {
        FillDataUtils.addBusinessNumber(detailVO.getBillInfo().getServiceNo()
                , vo);
        FillDataUtils.addWideType(detailVO.getBillInfo().getSpecialtyName(), vo);
        FillDataUtils.addWideNumber(detailVO.getCustInfo().getBandAccount(), vo);
        // 需移除的权限列表
        List<String> removeKey = new ArrayList<String>();
        // 移除‘掌调监控箱’
        removeKey.add("掌调监控箱");
        removeKey.add("延伸服务");
        // 移除‘支撑单点评’
        removeKey.add("支撑单点评");
        // The map is rebuilt from the resource on every call, so entries removed on a previous
        // menu build come back before the rules below are applied again.
        requestTypeMap = MapUtils.array2map(
                R.array.openb_ill_requestType, "=");

        // 判断是否有预约开始时间
        String bookingBeginTime = detailVO.getBillInfo().getBookStartTime();
        if (!(bookingBeginTime == null || bookingBeginTime.equals(""))) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 设置格式
            try {
                // This compares against the fixed date 2000-01-01, not against the current time.
                // Any booking date after it hides "请求挂起". An unparsable date leaves the map
                // unchanged.
                long nowTime = format.parse("2000-01-01").getTime();
                long getTime = format.parse(bookingBeginTime).getTime();
                // 预约时间晚于2000-01-01则移除请求挂起
                if (getTime > nowTime) {
                    requestTypeMap.remove("请求挂起");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Monitor bills hide every operating action, whatever the task status.
        if (!StringUtil4Bill.ifNull(isMonitor)) {// 监控单

            removeKey.add("触发网管");
            removeKey.add("配置SN");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("终端绑定");
            removeKey.add("退单");
            removeKey.add("配置检查");
            removeKey.add("发送短信");
            removeKey.add("故障定位");
            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("请求");
            removeKey.add("转派");
            removeKey.add("服务反馈");
            removeKey.add("材料补录");
            removeKey.add("跳纤拍照");
            removeKey.add("零配置");
            removeKey.add("一键检测");
            removeKey.add("拍照");
            removeKey.add("报钟");
            removeKey.add("电话预约");


        } else if (!("SUSPEND".equalsIgnoreCase(detailVO.getTask()
                .getTaskStatus()) || "SUSPEND".equalsIgnoreCase(detailVO
                .getBillInfo().getBillStatus()))) {// 非监控单，且环节和工单均未挂起

            // This branch covers a bill that is not monitored and where neither the task nor the
            // bill is suspended, so resuming is never offered.
            requestTypeMap.remove("请求解挂");

            if (!"Y".equalsIgnoreCase(isTriggerOdm)) {// 不能触发网管
                removeKey.add("触发网管");
            }
            // Line check hides nearly every action. Revert is left to the revert-right rule
            // further down.
            if ("LINECHECK".equals(detailVO.getTask().getTaskStatus())) {

                removeKey.add("触发网管");
                removeKey.add("配置SN");
                removeKey.add("验证SN");
                removeKey.add("错误信息");
                removeKey.add("密码查询");
                removeKey.add("终端绑定");
                removeKey.add("退单");
                removeKey.add("配置检查");
                removeKey.add("发送短信");
                removeKey.add("故障定位");
                removeKey.add("请求");
                removeKey.add("材料补录");
                removeKey.add("跳纤拍照");
                removeKey.add("报钟");
                removeKey.add("拍照");

                removeKey.add("接单");
                removeKey.add("电话预约");

            } else if ("ACCEPT".equals(detailVO.getTask().getTaskStatus())) {// 已接单
                removeKey.add("回单");
            } else if ("REVERT".equals(detailVO.getTask().getTaskStatus())) {// 已回单
                removeKey.add("接单");
            } else {// 其它--移除接单回单
                removeKey.add("接单");
                removeKey.add("回单");
            }

            specialtyId = detailVO.getBillInfo().getSpecialtyId();

            // startTime或phone为空，或专业不在白名单中，则不显示发送短信
            if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(phone) || !("0002558".equals(specialtyId)
                    || "0002562".equals(specialtyId) || "0002564".equals(specialtyId)
                    || "0002566".equals(specialtyId) || "0002570".equals(specialtyId)
                    || "0002571".equals(specialtyId) || "0002593".equals(specialtyId)
                    || "0002595".equals(specialtyId) || "0002600".equals(specialtyId)
                    || "0002565".equals(specialtyId) || "8091107".equals(specialtyId)
                    || "5732669".equals(specialtyId) || "0002567".equals(specialtyId)
                    || "0002607".equals(specialtyId) || "1690752".equals(specialtyId)
                    || "0002569".equals(specialtyId) || "0002573".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "0002623".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "1697541".equals(specialtyId) || "0002572".equals(specialtyId)
                    || "0002621".equals(specialtyId) || "0002624".equals(specialtyId)
                    || "12120933".equals(specialtyId) || "12121568".equals(specialtyId)
                    || "12121613".equals(specialtyId) || "12121673".equals(specialtyId)
                    || "12121720".equals(specialtyId) || "12121792".equals(specialtyId)
                    || "0002644".equals(specialtyId) || "0002578".equals(specialtyId)
					|| "0002580".equals(specialtyId) || "8661475".equals(specialtyId)
					|| "0002626".equals(specialtyId) || "0002627".equals(specialtyId))) {
                removeKey.add("发送短信");
            }

            // 移除密码查询和终端绑定
            if (!("0002620".equals(specialtyId) || "0002623".equals(specialtyId)
                    || "0002625".equals(specialtyId)
                    || "0002627".equals(specialtyId)
                    || "0002558".equals(specialtyId)
                    || "0002570".equals(specialtyId)
                    || "0002571".equals(specialtyId)
                    || "0002595".equals(specialtyId)
                    || "0002567".equals(specialtyId)
                    || "0002607".equals(specialtyId)
                    || "0002569".equals(specialtyId)
                    || "0002573".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "0002572".equals(specialtyId)
                    || "1690752".equals(specialtyId)
                    || "1697541".equals(specialtyId)
                    || "0002562".equals(specialtyId))) {
                removeKey.add("密码查询");
                removeKey.add("终端绑定");
            }
            // 配置检查
            if (!("0002623".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "12120933".equals(specialtyId)
                    || "12121568".equals(specialtyId)
                    || "12121720".equals(specialtyId)
                    ||  "0002627".equals(specialtyId))) {
                removeKey.add("配置检查");
            }
            // 故障定位
            if (!("0002562".equals(specialtyId) || "0002625".equals(specialtyId)
                    || "0002623".equals(specialtyId)
                    || "0002573".equals(specialtyId)
                    || "0002569".equals(specialtyId)
                    || "0002574".equals(specialtyId)
                    || "1697541".equals(specialtyId))) {
                removeKey.add("故障定位");
            }


            // 多终端查询
            if (!"1".equals(detailVO.getBillInfo().getBrandNum())
                    || "881".equals(detailVO.getBillInfo().getBusinessType())) {
                removeKey.add("多终端查询");
            }
            //是否有回单权限
            if (!removeKey.contains("回单") && !detailReverRight) {
                removeKey.add("回单");
            }
            //是否有退单权限
            if (!removeKey.contains("退单")) {
                // Also unboxed, so a null right would throw instead of hiding "退单".
                Boolean cancleBillRight =GetRight.getOpenBillBackRight();
                if (!cancleBillRight) {
                    removeKey.add("退单");
                }
            }
            //是否有转派权限
            if (moduleRight == null) {
                moduleRight = new InitRight();
            }
            // The third argument is the preference key read just below, so this call must run
            // before the read. A missing preference defaults to false and hides "转派".
            moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_INSTALLBILL",
                    "IDM_PDA_ANDROID_IDA40_INSTALLBILL_DISPATCH", "OPENBILLDISPATCH");
            Boolean groupChangeDispatchRight = GlobalInfo
                    .getBooleanSharedPre("OPENBILLDISPATCH", false);
            if (!groupChangeDispatchRight) {
                removeKey.add("转派");
            }
        } else {// 已挂起
            // 只留请求解挂
            String temp = requestTypeMap.get("请求解挂");
            this.requestTypeMap = new HashMap<String, String>();
            this.requestTypeMap.put("请求解挂", temp);

            removeKey.add("接单");
            removeKey.add("回单");
            removeKey.add("触发网管");
            removeKey.add("配置SN");
            removeKey.add("错误信息");
            removeKey.add("密码查询");
            removeKey.add("终端绑定");
            removeKey.add("故障定位");
            removeKey.add("转派");

            removeKey.add("电话预约");
        }
        // removeKey may contain duplicates. For example, "触发网管" is added twice for an unmonitored
        // LINECHECK bill when odm triggering is off.
        if (isSz) {
            String[] str = new String[removeKey.size()];
            for (int i = 0; i < removeKey.size(); i++) {
                str[i] = removeKey.get(i);
            }
            menuCreater.removeSz(str);
            menuCreater.onCreate();
        } else {
            menuCreater.onCreate(removeKey);
        }
    }

    /**
     * 按键的处理 当二级菜单打开的时候不能直接finish
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Only the first key-down event counts, so holding the key does not rebuild the menu
        // repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 一级菜单关闭
            if (menuCreater._pWin_menu == null) {
                finish();
            } else {
                // With the first-level menu open, Back rebuilds the menu instead of closing the
                // activity.
                initPopWindow();
            }
            consume = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0) {
            initPopWindow();
            consume = true;
        } else {
            consume = false;
        }
        return consume;
    }

    /**
     * 进入一键检查页面
     */
    public void testCheck() {
        Intent intent = new Intent(this, CheckListActivity.class);

        intent.putExtra("specialtyIdLabel", detailVO.getBillInfo()
                .getSpecialtyName());
        intent.putExtra("causeLabel", "一键检查");
        intent.putExtra("dealCode", detailVO.getBillInfo().getServiceNo());
        intent.putExtra("accessType", "");
        intent.putExtra("termType", "");
        intent.putExtra("billId", detailVO.getBillInfo().getBillSn());
        intent.putExtra("specialtyId", detailVO.getBillInfo().getSpecialtyId());
        intent.putExtra("complaintCause", "imchk");
        intent.putExtra("netAccount", detailVO.getCustInfo().getBandAccount());
        intent.putExtra("billType", "open");
        intent.putExtra("errCode", "");
        // 判断是否IMS渠道
        String accessMode = detailVO.getBillInfo().getAccessMode();
        // Either "Y" or "1" marks the IMS channel.
        if (null != accessMode
                && (accessMode.equals("Y") || accessMode.equals("1")))
            intent.putExtra("accessMode", "IMS");
        else
            intent.putExtra("accessMode", "");
        startActivity(intent);

    }

    /**
     * 回单检测结果标识
     */
    boolean checked;
    boolean allowRevert;
    String unAllowMsg;

    /**
     * 检测项总数
     */
    int checkCount;

    InstallBillVO installBillVO4Check;

    public void revertCheck() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sessionId", "");
        paramMap.put("clientIP",
                this.getResources().getString(R.string.clientIP));
        // 检测类别
        paramMap.put("complaintCause", "revert");
        paramMap.put("accessType", "");
        paramMap.put("termType", "");
        paramMap.put("errCode", "");

        // Lookup goes by specialty id first, then by "specialtyId|nativeNetId". For example,
        // "0002558" is tried before "0002558|" followed by the user's net id.
        Object obj = BillUtil.checkBusMap.get(detailVO.getBillInfo()
                .getSpecialtyId());
        if (obj == null) {
            obj = BillUtil.checkBusMap.get(detailVO.getBillInfo()
                    .getSpecialtyId()
                    + "|"
                    + Session.currUserVO.nativeNetId);
        }
        // A mapping of "open", or the absence of an install bill, means the detail bill's own
        // fields are sent. Otherwise the install bill's fields are sent.
        if ((obj != null && String.valueOf(obj).equals("open"))
                || installBillVO4Check == null) {
            paramMap.put("billId", detailVO.getBillInfo().getBillSn());
            paramMap.put("faultCode", detailVO.getBillInfo().getServiceNo());
            paramMap.put("netAccount", detailVO.getCustInfo().getBandAccount());
            paramMap.put("specialtyId", detailVO.getBillInfo().getSpecialtyId());
            // 判断是否IMS渠道
            String accessMode = detailVO.getBillInfo().getAccessMode();
            if (null != accessMode
                    && (accessMode.equals("Y") || accessMode.equals("1")))
                paramMap.put("cnType", "IMS");
            else
                paramMap.put("cnType", "");
        } else {
            paramMap.put("billId", installBillVO4Check.getBillSn());
            paramMap.put("faultCode", installBillVO4Check.getServiceNo());
            paramMap.put("netAccount", installBillVO4Check.getNetAccount());
            paramMap
                    .put("specialtyId", installBillVO4Check.getSpecialtyId());
            // 判断是否IMS渠道
            String accessMode = installBillVO4Check.getAccessMode();
            if (null != accessMode
                    && (accessMode.equals("Y") || accessMode.equals("1")))
                paramMap.put("cnType", "IMS");
            else
                paramMap.put("cnType", "");
        }
        // Progress and results come back through setCount, updateProBar and checkResult on this
        // activity.
        CheckComAsyncTask checkLuanchTask = new CheckComAsyncTask(this,
                OpenBillDetail.class, "系统检验中...", paramMap, null, "-1", null,
                false, null, false);
        checkLuanchTask.execute();
    }

    public void checkResult(boolean isFirst, boolean result, String msg) {

        checked = true;
        // checked records that a check has finished, and allowRevert holds its outcome. A warning
        // is shown only for a non-empty message.
        allowRevert = result;

        unAllowMsg = msg;

        /**
         * 隐藏进度条
         */
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (barText != null) {
            barText.setVisibility(View.GONE);
        }

        if (msg != null && !msg.equals("")) {
            DialogUtil.displayWarn(this, msg, null);
        }

    }

    /**
     * 设置检测总数
     */
    public void setCount(int count) {
        // The text starts at zero completed items. updateProBar later computes progress against
        // this count.
        this.checkCount = count;
        if (barText != null) {
            barText.setText("已完成0项/共检测" + count + "项");
        }
    }

    /**
     * 更新进度条
     */
    public void updateProBar(int remaining) {
        int i = this.checkCount - remaining;
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {

            // checkCount must be non-zero whenever the bar is visible, since integer division by
            // zero throws. Example: checkCount 8 and remaining 2 give i = 6 and a progress of 600
            // / 8 = 75.
            progressBar.setProgress((i * 100) / this.checkCount);
        }
        if (barText != null) {
            barText.setText("已完成" + i + "项/共检测" + this.checkCount + "项");
        }
    }

    /**
     * @param fauseMap 单项检测
     */
    public void oneCheck(final Map<String, String> fauseMap) {
        // The session keeps one map per specialty id. The first fauseMap stored for a specialty is
        // kept, and later calls do not replace it.
        if (Session.getSession().getAttribute("onCheckFauseMap") == null) {
            Map<String, Map<String, String>> onCheckFauseMap = new HashMap<String, Map<String, String>>();
            onCheckFauseMap.put(detailVO.getBillInfo().getSpecialtyId(),
                    fauseMap);
            Session.getSession().setAttribute("onCheckFauseMap",
                    onCheckFauseMap);
        } else {
            Map<String, Map<String, String>> onCheckFauseMap = (Map<String, Map<String, String>>) Session
                    .getSession().getAttribute("onCheckFauseMap");
            if (onCheckFauseMap.get(detailVO.getBillInfo().getSpecialtyId()) == null) {
                onCheckFauseMap.put(detailVO.getBillInfo().getSpecialtyId(),
                        fauseMap);
                Session.getSession().setAttribute("onCheckFauseMap",
                        onCheckFauseMap);
            }
        }
        final ArrayList<Map<String, String>> fauseList = new ArrayList<Map<String, String>>();
        fauseList.add(fauseMap);

        View causeView = AlertDialogUtils.alertTextDialog(
                OpenBillDetail.this,
                R.layout.bill_onecheck_dialog,
                "检测类型",
                "确定",
                new DialogInterface.OnClickListener() {// 确认
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        // causeSelect and causeEt are read from the fields when the button is
                        // clicked, so they must be assigned after the dialog is built, as in the
                        // lines below this listener.
                        String causeName = causeSelect.getSelectedItem()
                                .toString();
                        String causeCode = fauseMap.get(causeName);
                        String errCode = causeEt.getText().toString();
                        // 新的工单检测页面
                        Intent intent = new Intent(OpenBillDetail.this, CheckListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fauseList", fauseList);
                        intent.putExtra("specialtyIdLabel", detailVO.getBillInfo().getSpecialtyName());
                        intent.putExtra("causeLabel", causeName);
                        intent.putExtra("dealCode", detailVO.getBillInfo().getServiceNo());
                        intent.putExtra("accessType", "");
                        intent.putExtra("termType", "");
                        intent.putExtra("billId", detailVO.getBillInfo().getBillSn());
                        intent.putExtra("specialtyId", detailVO.getBillInfo().getSpecialtyId());
                        intent.putExtra("complaintCause", causeCode);
                        intent.putExtra("netAccount", detailVO.getCustInfo().getBandAccount());
                        intent.putExtra("billType", "open");
                        intent.putExtra("errCode", errCode);
                        // 判断是否IMS渠道
                        if (null != detailVO.getBillInfo().getAccessMode() && detailVO.getBillInfo().getAccessMode()
                                .equals("Y"))
                            intent.putExtra("accessMode", "IMS");
                        else
                            intent.putExtra("accessMode", "");
                        intent.putExtra("OPENBL", bundle);
                        OpenBillDetail.this.startActivity(intent);
                        _dialog.dismiss();
                    }
                }, null);
        causeEt = (EditText) causeView
                .findViewById(R.id.billtestcheck$err_code);

        this.causeSelect = (Spinner) causeView
                .findViewById(R.id.billtestcheck$cause);
        SpinnerCreater sc1 = new SpinnerCreater(this, causeSelect, fauseMap, true);
        // The spinner returned by SpinnerCreater replaces the one found in the layout, and it is
        // the one read on confirm.
        this.causeSelect = sc1.onCreat();
    }

    EditText causeEt;
    Spinner causeSelect;

    /**
     * 一起来
     */
    public void yiqilai() {
        // 获取客户联系电话
        String clientPhone = detailVO.getCustInfo().getLinkPhone();
        // 1.判断客户联系电话是否有值，没有直接进入一分享页面
        if (clientPhone == null || clientPhone.length() <= 6) {
            Intent intent = new Intent(this, YiFenXiangActivity.class);
            startActivity(intent);
        } else {
            // 2.如果存在，启动一起来
            OutSystemBO outSystemBO = new OutSystemBO();
            Map<String, String> paramterMap = new HashMap<String, String>();
            paramterMap.put("appSign", "report");
            paramterMap.put("userId", Session.currUserVO.mobilePhone);// 登陆人电话号码
            paramterMap
                    .put("zduserName", Session.currUserVO.loginName);// 登陆名称
            paramterMap.put("userName", Session.currUserVO.userName); // 用户名
            paramterMap.put("userCityId", NativeNetCodeUtils
                    .naId2CityId(Session.currUserVO.nativeNetId));// 地市编号;
            paramterMap.put("userPhone", Session.currUserVO.mobilePhone); // 登陆人电话号码
            paramterMap.put("clientPhone", clientPhone); // 客户电话号码

            outSystemBO.startApk(this, "YIQILAI", paramterMap, -1);
        }

    }



    /**
     * 接单
     */
    public void acceptBill() {
        // In this mode the wait dialog cannot be dismissed by the user before the accept task
        // runs.
        if (isSz) {
            waitDialog.setCancelable(false);
            waitDialog.show();
            waitDialog.setLoadingName("系统处理中...");
        }
        acceptBillsAsyTask acceptBillsAsyTask = new acceptBillsAsyTask();
        acceptBillsAsyTask.execute();
    }
}
