/*
 * Runs a staged fault check for one bill and shows the results as collapsible groups, one group
 * per check type. onCreate reads the intent extras and check() sends a first request. getCheckId
 * then turns the returned activity map into request parameter maps and files each one into one of
 * three structures: start groups (map2ParamList), children that wait on a parent's result ids
 * (childListMap), and static source chains (infStc2Map). The public callbacks getCheckId, getData,
 * callIfacePub, callIfaceByDepend, callIfaceByInfSrc, checkEnd and checkResult take results from
 * outside the class, merge them into mDataMap and start follow-up checks that carry values
 * accumulated by createExtParam. Repair links rendered in addListItem feed code2ActivityId, and
 * callIfaceByCode builds the interface-specific parameters for RepairAsyncTask, either for one
 * link or as a chain that repairs everything.
 */
package com.dradatro.business.bill.check;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Serves as its own click listener for the retest, set-condition and repair buttons, and onClick
 * dispatches on the view id; all list state lives in fields that the async callbacks update on
 * this instance.
 */
@SuppressWarnings("deprecation")
public class CheckListActivity extends ListActivity implements OnClickListener {
    
    /**
     * The activity's built-in list; its adapter is replaced in getCheckId, and again in getData
     * when a result arrives while mDataMap is empty.
     */
    private ListView listView;

    /**
     * Shared holder for the underlined text of each repair link built in addListItem; it keeps
     * only the most recently built one.
     */
    SpannableString msp = null;

    /**
     * Retest button; onClick clears mData, mDataMap and animMap before calling check() again.
     */
    Button btn = null;
    
    // 用户网络账号
    String netAccount;

    // 协议类型
    String lineType = null;

    // 端口类型
    String accessMode = null;

    // 终端类型
    String termType = null;

    // 错误码
    String errCode = null;

    // 用户会话
    String sessionId;
 
    // 初始化加载
    LoadingDialog loadingDialog = null;

    // 故障现象
    String complaintCause;
    // 故障现象Label
    String causeLabelStr;

    // 专业类型
    String specialtyId;
    // 专业类型Label
    String specialtyIdLabelStr;

    // 接入方式
    String accessTypeStr;

    // 故障号码
    String dealCodeStr;

    // 标准重试
    int reCheck = 0;
    
    // 存储扩展参数
    Map<String, String> extParamMap = new HashMap<String, String>();
    
    // 处理意见
    public StringBuffer opSuggestStr = null;
    
    // 页面后台数据
    List<String> mData = null;
    /**
     * Maps a check type to its group map, which has the keys eNum, oNum, title and dataList (the
     * row maps). initComponent creates a TreeMap, but getCheckId and retest replace it with a
     * HashMap, so the on-screen order comes from mData and not from this map.
     */
    Map<String, Map<String, Object>> mDataMap = null;
    
    // 业务类型
    String billId;
    /**
     * From the intent: "openList" forces complaintCause to "configchk" and hides the set-condition
     * button, and any value containing "open" makes finishAndChose close the activity instead of
     * offering new conditions.
     */
    String billType = null;

    // 存储未完成的动画模块
    Map<String, String> animMap = new HashMap<String, String>();
    
    // 设置条件按钮
    Button setBtn, repairBtn;

    String operateStr1 = null;

    // 存储所有活动id与入参数据的map
    List<Map<String, String>> paramList = null;

    /**
     * Maps a parent activity id to the parameter maps of activities that run only once that parent
     * reports a matching result id; getCheckId rebuilds it and callIfaceByDepend reads it.
     */
    Map<String, List<Map<String, String>>> childListMap = null;

    /**
     * Error-code field of the condition dialog; showConditionDialog assigns it each time the
     * dialog is built and its OK handler reads it.
     */
    EditText causeEt = null;

    /**
     * Cause spinner of the condition dialog; it is replaced by the spinner that SpinnerCreater
     * returns, and the OK handler reads its selected label.
     */
    Spinner causeSelect = null;

    // 故障表现
    Map<String, String> fauseMap = null;

    /**
     * Value views of the header rows (scene, handling suggestion, specialty, access type, fault
     * number) and their label views; initComponent finds and styles them.
     */
    TextView scene;
    TextView sceneLabel;
    TextView dealwithidea;
    TextView dealwithideaLabel;
    TextView specialty;
    TextView specialtyLable;
    TextView accessType;
    TextView accessTypeLabel;
    TextView dealCode;
    TextView dealCodeLabel;
    // 服务标识与请求编码之间的关系
    Map<String, String> code2ActivityId = new HashMap<String, String>();
    // 服务标识与请求名称之间的关系
    Map<String, String> code2Name = new HashMap<String, String>();

    /**
     * Maps an activity id to its check type (the group key); createParam fills it, and checkResult
     * and repairAllOver use it to find the group whose row they update.
     */
    Map<String, String> activityId2Type = new HashMap<String, String>();

    /**
     * Maps a group key (an infSrc string, or a random key for activities without a source) to a
     * queue of request maps; each callIfacePub call for that key runs the head and removes it.
     */
    Map<String, List<Map<String, String>>> map2ParamList = new HashMap<String, List<Map<String, String>>>();
    
    // 检测项总数与异常数
    public static int checkCount = 0;
    /**
     * Static, so these counters are shared by every instance; callIfaces sets checkCount to the
     * number of start items in paramList, which excludes dependent activities, and resets errCount
     * to zero.
     */
    public static int errCount = 0;
    
    // 未检测到错误提示 
    final String fauseStr = "未检测到错误，如果问题依然存在，请派单或联系网维中心处理.";

    // 结果展示用的html头
    final String htmlHead = "<html><body leftmargin=\"0px\" topmargin=\"0px\" rightmargin=\"0px\" bottommargin=\"0px\">"
            + "<table width=100% height=100% style=\"font-size:11px;color:#FFFFFF;\" border=\"1\">";

    /**
     * Every check task started by callIfacePub, callIfaceByInfSrc and CallIfaces2, kept so the
     * second Back press can cancel them; the first request from check() is not added.
     */
    List<CheckAsyncTask> taskList = new ArrayList<CheckAsyncTask>();
    // 返回判断
    int backCount = 0;

    /**
     * initComponent has to run before check(), because check() sends the fields it reads from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bill_check_main);
        initComponent();
        check();
    }

    /**
     * Resets per-run state and starts the first request for the current conditions.
     * activitiy2InfSrc and activity2Param are not cleared here.
     */
    private void check() {
        // 清空扩展参数
        extParamMap.clear();
        // These maps are cleared so that a retest does not start stale groups or offer repair
        // codes left over from the previous run.
        map2ParamList.clear();
        code2ActivityId.clear();
        code2Name.clear();
        activityId2Type.clear();
        // A fresh buffer for the handling suggestions collected by getData and shown by checkEnd;
        // checkEnd assumes it is non-null.
        opSuggestStr = new StringBuffer();

        // A configuration-check list always uses "configchk" as its cause, whatever the intent or
        // the condition dialog set.
        if (billType != null && billType.equals("openList")) {
            complaintCause = "configchk";
        }

        // Parameters of the first request: sessionId is sent empty, and accessMode goes out under
        // the key cnType.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("sessionId", "");
        // The client IP is read from a string resource, not from the device.
        paramMap.put("clientIP", this.getResources().getString(R.string.clientIP));
        paramMap.put("billId", billId);
        paramMap.put("complaintCause", complaintCause);
        paramMap.put("faultCode", this.dealCodeStr);
        paramMap.put("accessType", this.accessTypeStr);
        paramMap.put("netAccount", this.netAccount);
        paramMap.put("specialtyId", this.specialtyId);
        paramMap.put("cnType", accessMode);
        paramMap.put("termType", termType);
        paramMap.put("errCode", errCode);
        
        // The argument slot that callIfacePub fills with the check type gets "-1" here, and there
        // is no infSrc, item name or activity id.
        CheckAsyncTask task = new CheckAsyncTask(null, this, "数据读取中...", "-1", paramMap, null, null);
        task.execute();
    }
    
    /**
     * 结束或重新选择条件
     * 
     * @param msg
     */
    public void finishAndChose(String msg) {
        // Open bill types show the message and close when it is acknowledged; every other type
        // counts a retry and offers the condition dialog again.
        if (billType != null && billType.indexOf("open") > -1) {
            DialogUtil.displayWarn(this, msg, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // showConditionDialog refuses once reCheck exceeds 1 in auto mode: the first call here
            // gives reCheck 1 and shows the dialog, the second gives 2 and shows the refusal.
            reCheck++;
            initFauseMap(true);
        }
    }
    
    /**
     * Maps an activity id to its comma-split infSrc chain. The no-parent path records only chains
     * longer than one, and the parent path records any chain. check() does not clear it, so
     * entries from earlier runs stay in it.
     */
    private Map<String, String[]> activitiy2InfSrc = new HashMap<String, String[]>();
    
    /**
     * Maps an activity id to the same parameter map object that the groups and child lists hold,
     * so a later put of extParam is seen through every reference.
     */
    private Map<String, Map<String, String>> activity2Param = new HashMap<String, Map<String, String>>();
    
    /**
     * Files each recorded chain under its next-to-last source. For the chain "A,B,C" the
     * activity's parameters go into infStc2Map["B"], so callIfaceByInfSrc("B", …) starts it; its
     * own infSrc parameter is "C".
     */
    private void dealWithDepend() {
        // Rebuilt from scratch on each run.
        infStc2Map = new HashMap<String, List<Map<String, String>>>();
        for (String key : activitiy2InfSrc.keySet()) {
            String[] ary = activitiy2InfSrc.get(key);
            // 请求静态依赖
            if (ary.length != 1) {
                // 获取上一次请求
                String infStr1 = ary[ary.length - 2];
                List<Map<String, String>> list;
                if (infStc2Map.get(infStr1) == null) {
                    list = new ArrayList<Map<String, String>>();
                } else {
                    list = infStc2Map.get(infStr1);
                }
                // 将本次请求的ID当作下一次请求的依赖项
                list.add(activity2Param.get(key));
                infStc2Map.put(infStr1, list);
            }
        }
    }

    /**
     * Maps a predecessor source to the activities to start when that source reports. It stays null
     * until dealWithDepend runs, so callIfaceByInfSrc may only be called after getCheckId.
     */
    private Map<String, List<Map<String, String>>> infStc2Map = null;
    /**
     * Builds one extParam string and stores it in every activity waiting on infSrc, then starts
     * all of them at once (not one at a time as callIfacePub does), using the constructor form
     * with the trailing true flag.
     */
    public void callIfaceByInfSrc(String infSrc, String returnValue) {
        if(infStc2Map.get(infSrc) != null){
            List<Map<String, String>> list = infStc2Map.get(infSrc);
            // createExtParam merges returnValue into extParamMap, so the string carries every
            // value gathered so far in this run, not just this result.
            String extParamStr = createExtParam(returnValue);
            for (int i = 0; i < list.size(); i++) {
                Map<String, String> paramMap = list.get(i);
                paramMap.put("extParam", extParamStr);
                // 如果重试操作需要修改
                CheckAsyncTask task = new CheckAsyncTask(this, paramMap.get("itemName") + "...", paramMap.get("type"), paramMap,
                        paramMap.get("itemName"), paramMap.get("activityId"), true);
                task.execute();
                taskList.add(task);
            }
        }
    }

    /**
     * Builds the request map for one activity and files it. With no parent, it joins a start group
     * keyed by infSrc, or by a random key when infSrc is empty. With a parent, it joins that
     * parent's child list. Every map also goes into activity2Param.
     */
    private void createParam(String type, Map<String, String> actionMap, Map<String, String> tempMap) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // Session, process and instance ids come from the activity description; the remaining
        // values are this screen's current conditions.
        paramMap.put("sessionId", actionMap.get("sessionId"));
        paramMap.put("processId", actionMap.get("processId"));
        paramMap.put("tacticInstanceId", actionMap.get("tacticInstanceId"));
        paramMap.put("processInstanceId", actionMap.get("processInstanceId"));
        paramMap.put("activityId", actionMap.get("activityId"));
        paramMap.put("complaintCause", this.complaintCause);
        paramMap.put("errCode", this.errCode);
        paramMap.put("faultCode", this.dealCodeStr);
        paramMap.put("accessType", this.accessTypeStr);
        paramMap.put("lineType", this.lineType);
        paramMap.put("clientIP", this.getResources().getString(R.string.clientIP));
         paramMap.put("billId", this.billId);
        paramMap.put("netAccount", this.netAccount);
        paramMap.put("specialtyId", this.specialtyId);
        // type is the group key from getCheckId; getData and the repair callbacks use it to find
        // the row's group.
        paramMap.put("type", type);
        // 将事件名称一起存入
        paramMap.put("itemName", actionMap.get("activityName"));
        activityId2Type.put(actionMap.get("activityId"), type);
              
        String dependActivityId = actionMap.get("dependActivityId");
        String infSrc = actionMap.get("infSrc");
        // 没有依赖的活动
        if (dependActivityId == null || dependActivityId.equals("")) {
            // 只定义了一个静态接口,放入公共组
            boolean needAdd = false;
            // 请求依赖
            if (infSrc == null || infSrc.equals("")) {
                // 无请求依赖时生成随机key,单独成组
                infSrc = UUID.randomUUID().toString().replace("-", "");
                needAdd = true;
            } else {
                // The request carries only the last source of the chain, e.g. "C" for "A,B,C".
                String[] ary = infSrc.trim().split(",");
                paramMap.put("infSrc", ary[ary.length - 1]);
                // 如果只有一个静态依赖,走公共组
                if (ary.length == 1) {
                    // Activities naming the same single source share one group and run one per
                    // callIfacePub call for that key.
                    needAdd = true;
                } else {
                    // 如果在公共组中有第一个静态依赖,则不执行
                    if (tempMap.get(ary[0]) == null) {
                        // 静态依赖要特殊处理,只将起始加入执行集合
                        needAdd = true;
                    }
                    // 需要分别与其依赖关联起来
                    // 此处逻辑不与返回值挂钩
                    activitiy2InfSrc.put(actionMap.get("activityId"), infSrc.trim().split(","));
                }
            }
            // 存放标准化脚本执行体
            if (needAdd) {
                // The group key is the infSrc string as received (the full, untrimmed chain), not
                // the last element put into the request.
                if (map2ParamList.get(infSrc) == null) {
                    List<Map<String, String>> list2map = new ArrayList<Map<String, String>>();
                    list2map.add(paramMap);
                    map2ParamList.put(infSrc, list2map);
                } else {
                    List<Map<String, String>> list2map = map2ParamList.get(infSrc);
                    list2map.add(paramMap);
                    map2ParamList.put(infSrc, list2map);
                }
                // Only start items are counted here; callIfaces sets checkCount from this list.
                paramList.add(paramMap);
            }
        } else {
            // The result id that must appear in the parent's resultIds for this child to run.
            paramMap.put("dependAtResultId", actionMap.get("dependAtResultId"));
            if (infSrc != null && !infSrc.equals("")) {
                String[] ary = infSrc.trim().split(",");
                // A source chain is also recorded for dependent activities, so chains longer than
                // one are filed by dealWithDepend as well.
                activitiy2InfSrc.put(actionMap.get("activityId"), ary);
                paramMap.put("infSrc", ary[ary.length - 1]);
            }
            // 存放请求的依赖及请求脚本执行体
            if (childListMap.get(dependActivityId) == null) {
                List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                list.add(paramMap);
                childListMap.put(dependActivityId, list);
            } else {
                List<Map<String, String>> list = childListMap.get(dependActivityId);
                list.add(paramMap);
                childListMap.put(dependActivityId, list);
            }
        }
        // 存储所有活动的参数
        activity2Param.put(actionMap.get("activityId"), paramMap);
    }

    /**
     * Splits resultIds on commas (a null value is not accepted) and starts each child of
     * activityId whose dependAtResultId is in that set. With resultIds "2,5", a child waiting on
     * "5" runs and one waiting on "3" does not. Every child's extParam is refreshed, matched or
     * not.
     */
    public void callIfaceByDepend(String activityId, String resultIds, String returnValue) {
        String[] ids = resultIds.split(",");
        // Used as a set for membership tests.
        Map<String, String> id2id = new HashMap<String, String>();
        for (String key : ids) {
            id2id.put(key, key);
        }
        // 当前命中需要的活动实例ID
        List<Map<String, String>> tempList = new ArrayList<Map<String, String>>();
        List<Map<String, String>> list = childListMap.get(activityId);
        if (list != null) {
            for (Map<String, String> paramMap : list) {
                // 请求依赖ID
                String dependAtResultId = paramMap.get("dependAtResultId");
                // Each call merges the same returnValue again, so all children get the same
                // string.
                paramMap.put("extParam", createExtParam(returnValue));
                // 当前命中的请求依赖
                if (id2id.get(dependAtResultId) != null) {
                    tempList.add(paramMap);
                }
            }
            if (tempList.size() > 0) {
                // 调用依赖集合的请求
                CallIfaces2(tempList);
            }
        }
    }

    /**
     * Starts every given request at once and tracks each task so Back can cancel it.
     */
    private void CallIfaces2(List<Map<String, String>> tempList) {
        for (Map<String, String> paramMap : tempList) {
            // 如果重试操作需要修改
            CheckAsyncTask task = new CheckAsyncTask(this, paramMap.get("itemName") + "...", paramMap.get("type"), paramMap,
                    paramMap.get("itemName"), paramMap.get("activityId"), true);
            task.execute();
            taskList.add(task);
        }
    }
    
    /**
     * Parses "k=v;k2=v2;returnValue={a=1,b=2}" into extParamMap and returns the whole map as
     * "k=v;" pairs in HashMap order. For example, "activityId=7;oui=1;returnValue={dev_sn=9,x}"
     * adds oui=1 and dev_sn=9, removes x and skips activityId. With null input, only the existing
     * entries are returned.
     */
    private String createExtParam(String returnValue) {
        StringBuffer extStr = new StringBuffer();
        if (returnValue != null) {
            // 可能需要拼装，脚本的返回参数与请求的入参的格式
            String[] ary = returnValue.split(";");
            for (String entry : ary) {
                if (entry != null && !entry.equals("")) {
                    // The limit of 2 keeps any later '=' inside the value; values are not trimmed.
                    String[] aryChild = entry.split("=", 2);
                    // Segments with a blank name are ignored.
                    if (aryChild[0] == null || aryChild[0].trim().equals("")) continue;
                    String name = aryChild[0].trim();
                    if (aryChild.length > 1) {
                        if (name.equalsIgnoreCase("returnValue")) {
                            // Braces are stripped anywhere in the value, and the inner pairs are
                            // split on ',', so a comma inside an inner value would break it into
                            // separate pairs.
                            String str = aryChild[1].replace("{", "").replace("}", "");
                            String[] ary_param = str.split(",");
                            for (String param : ary_param) {
                                if (param == null || param.equals("")) continue;
                                String[] aryChild2 = param.split("=", 2);
                                if (aryChild2[0] == null || aryChild2[0].trim().equals("")) continue;
                                if (aryChild2.length > 1) {
                                    // An inner pair overwrites any earlier value with the same
                                    // name.
                                    extParamMap.put(aryChild2[0].trim(), aryChild2[1]);
                                } else {
                                    // A bare inner name with no '=' removes that key.
                                    if (extParamMap.containsKey(aryChild2[0].trim())) {
                                        extParamMap.remove(aryChild2[0].trim());
                                    }
                                }
                            }
                            // The returnValue entry itself is never stored.
                            continue;
                        }
                        // activityId is never stored, so a later request's own activityId
                        // parameter is not overwritten from here.
                        if (!aryChild[0].trim().equalsIgnoreCase("activityId")) {
                            extParamMap.put(aryChild[0].trim(), aryChild[1]);
                        }
                    } else {
                        // A bare outer name with no '=' also removes that key.
                        if (extParamMap.containsKey(aryChild[0].trim())) {
                            extParamMap.remove(aryChild[0].trim());
                        }
                    }
                }
            }
        }
        // Every accumulated entry is written out, including those from earlier results in the same
        // run.
        for (String key : extParamMap.keySet()) {
            extStr.append(key).append("=").append(extParamMap.get(key)).append(";");
        }
        return extStr.toString();
    }
    

    /**
     * Takes the head of the group for infSrc, attaches the current extParam and starts it, passing
     * infSrc as the task's first argument; an absent or empty group does nothing. Each later call
     * for the same key drains the next item.
     */
    public void callIfacePub(String infSrc, String returnValue) {
        List<Map<String, String>> list2map = map2ParamList.get(infSrc);
        if (list2map != null && list2map.size() > 0) {
            Map<String, String> paramMap = list2map.get(0);
            paramMap.put("extParam", createExtParam(returnValue));
            // 如果重试操作需要修改
            CheckAsyncTask task = new CheckAsyncTask(infSrc, this, paramMap.get("itemName") + "...", paramMap.get("type"), 
                     paramMap, paramMap.get("itemName"), paramMap.get("activityId"));
            task.execute();
            taskList.add(task);

            // 剔除已经命中的活动
            list2map.remove(0);
            map2ParamList.put(infSrc, list2map);
        }
    }

    /**
     * Resets the animation record and counters, then starts the first item of every group with a
     * null returnValue, so the first requests only carry what extParamMap already holds (empty
     * after check()).
     */
    private void callIfaces() {
        animMap.clear();
        // paramList holds only start items, so dependent activities are not in this count.
        checkCount = paramList.size();
        errCount = 0;

        for (String key : map2ParamList.keySet()) {
            callIfacePub(key, null);
        }
    }

    /**
     * listMap maps a check type to activity maps, and the casts require both levels to be maps. A
     * first pass builds tempMap over all activities so that the second pass can tell chain starts
     * apart. The second pass builds parameters and placeholder rows, then sets the adapter, files
     * the source chains and starts the groups. An empty or null map still sets an empty adapter
     * and starts nothing.
     */
    @SuppressWarnings("unchecked")
    public void getCheckId(Map<String, Object> listMap) {
        // Fresh containers for this run; mDataMap becomes a HashMap here.
        childListMap = new HashMap<String, List<Map<String, String>>>();
        mData = new ArrayList<String>();
        mDataMap = new HashMap<String, Map<String, Object>>();// 存放展示数据
        paramList = new ArrayList<Map<String, String>>();
        
        Map<String, String> tempMap = new HashMap<String, String>();

        if (listMap != null && listMap.size() > 0) {
            // 添加调用活动实例获取全部入参
            Map<String, Object> id2Action = null;
            Map<String, String> actionMap = null;
            // 第一遍遍历,确定是否有动态
            for (String key : listMap.keySet()) {
                id2Action = (Map<String, Object>) listMap.get(key);
                for (String key2 : id2Action.keySet()) {
                    actionMap = (Map<String, String>) id2Action.get(key2);
                    String infSrc = actionMap.get("infSrc");
                    // 存在依赖则先记录
                    if (infSrc != null && !infSrc.equals("")) {
                        String[] iary = infSrc.split(",");
                        // For infSrc "A,B" this records tempMap["B"] = "A", meaning B is produced
                        // by a chain that starts at A.
                        tempMap.put(iary[iary.length - 1], iary[0]);
                    }
                }
            }

            for (String key : listMap.keySet()) {
                id2Action = (Map<String, Object>) listMap.get(key);
                // mData keeps the iteration order of listMap's keys, and that is the order of the
                // groups on screen.
                mData.add(key);
                if (mDataMap.get(key) == null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

                    for (String key2 : id2Action.keySet()) {
                        actionMap = (Map<String, String>) id2Action.get(key2);
                        // Every activity gets parameters, dependent ones included, before the row
                        // filter below.
                        this.createParam(key, actionMap, tempMap);
                        Map<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("itemName", actionMap.get("activityName"));
                        dataMap.put("activityId", actionMap.get("activityId"));
                        // The placeholder text "检测中" makes addListItem show a progress bar instead
                        // of a result view.
                        dataMap.put("testResult", "检测中");
                        dataMap.put("textButton", "");
                        dataMap.put("isOk", "Y");
                        dataMap.put("eNum", "0");
                        dataMap.put("oNum", "0");
                        
                        String infSrc = actionMap.get("infSrc");
                        
                        if (actionMap.get("dependActivityId") != null
                                && !actionMap.get("dependActivityId").equals("")) {
                            // Dependent activities get no row yet; getData appends one when their
                            // result arrives, because no row matches their id.
                            continue;
                        }
                        // Same rule as createParam's start-group test: only activities that begin
                        // a group get a row, so the row count matches this type's entries in
                        // paramList.
                        if (infSrc != null && !infSrc.equals("")) {
                            if (infSrc.split(",").length == 1) {
                                dataList.add(dataMap);
                            }else{
                                if(tempMap.get(infSrc.split(",")[0])==null){
                                    dataList.add(dataMap);
                                }
                            }
                        } else {
                            dataList.add(dataMap);
                        }
                    }
                    map.put("eNum", "0");
                    map.put("oNum", "0");
                    // The title counts the placeholder rows; errors and warnings start at 0.
                    map.put("title", key + "(检测" + dataList.size() + "项目,异常0项,警告0项)");
                    map.put("dataList", dataList);
                    mDataMap.put(key, map);
                }
            }
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        MyAdapter myAdapter = new MyAdapter(inflater);
        listView.setAdapter(myAdapter);
        
        // infStc2Map is built before any task starts, and callIfaces starts every group's first
        // item.
        dealWithDepend();
        callIfaces();
    }

    /**
     * Reads the intent extras, places the loading dialog, finds and styles the header and buttons,
     * and labels the header according to billType.
     */
    private void initComponent() {
        // A placeholder only; getCheckId and retest replace it.
        mDataMap = new TreeMap<String, Map<String, Object>>();

        loadingDialog = new LoadingDialog(CheckListActivity.this);
        // The dialog cannot be dismissed by the user and is placed by its y offset: a 800 px tall
        // screen gives 80 - 400 = -320.
        loadingDialog.setCancelable(false);
        int height = CheckListActivity.this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int y = 80 - height / 2;
        Window mWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();        
        lp.y = y;
        // A non-focusable, non-modal dialog lets touches and keys reach the activity, which is why
        // onClick and onKeyDown check isShowing themselves.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        loadingDialog.onWindowAttributesChanged(lp);
       
        // 静态参数
        // 终端类型
        termType = this.getIntent().getStringExtra("termType");

        specialtyIdLabelStr = this.getIntent().getStringExtra("specialtyIdLabel");
        causeLabelStr = this.getIntent().getStringExtra("causeLabel");
        dealCodeStr = this.getIntent().getStringExtra("dealCode");
        accessTypeStr = this.getIntent().getStringExtra("accessType");
        specialtyId = this.getIntent().getStringExtra("specialtyId");
        complaintCause = this.getIntent().getStringExtra("complaintCause");
        netAccount = this.getIntent().getStringExtra("netAccount");
        lineType = this.getIntent().getStringExtra("lineType");
        // With no network account, the fault number is used in its place.
        if (netAccount == null || netAccount.equals("")) {
            netAccount = dealCodeStr;
        }
        billId = this.getIntent().getStringExtra("billId");

        billType = this.getIntent().getStringExtra("billType");
        accessMode = this.getIntent().getStringExtra("accessMode");
        errCode = this.getIntent().getStringExtra("errCode");
        
        Bundle openBundle = getIntent().getBundleExtra("OPENBL");
        // 取故障表现代码
        if (openBundle != null) {
            // Uses the first map of the serialized fauseList as the cause options; the list must
            // not be empty.
            fauseMap = ((ArrayList<Map<String, String>>) openBundle.getSerializable("fauseList")).get(0);
        }

        listView = this.getListView();
        btn = (Button) findViewById(R.id.retestBtn);
        btn.setOnClickListener(this);

        // The access-type row is hidden when no access type was passed.
        if (accessTypeStr == null || accessTypeStr.equals("")) {
            ((LinearLayout) findViewById(R.id.test$accessLinearLayout)).setVisibility(View.GONE);
        }
        // 动态参数
        specialtyLable = (TextView) findViewById(R.id.test$specialtyLabel);
        accessTypeLabel = (TextView) findViewById(R.id.test$accessTypeLable);
        dealCodeLabel = (TextView) findViewById(R.id.test$dealCodeLabel);
        sceneLabel = (TextView) findViewById(R.id.test$sceneLabel);
        dealwithideaLabel = (TextView) findViewById(R.id.test$dealwithideaLabel);
        setTextViewStyle(Color.WHITE, 12, specialtyLable, accessTypeLabel, dealCodeLabel, sceneLabel,
                dealwithideaLabel);

        specialty = (TextView) findViewById(R.id.test$specialtyIdLabel);
        accessType = (TextView) findViewById(R.id.test$accessType);
        dealCode = (TextView) findViewById(R.id.test$dealCode);
        scene = (TextView) findViewById(R.id.test$scene);
        
        setBtn = (Button) findViewById(R.id.onecheck$setcondition);
        repairBtn = (Button) findViewById(R.id.onecheck$repair);

        setBtn.setTextColor(0xff7fff00);
        setBtn.setTextSize(15);
        setBtn.getPaint().setFakeBoldText(true);
        repairBtn.setTextColor(0xff7fff00);
        repairBtn.setTextSize(15);
        repairBtn.getPaint().setFakeBoldText(true);
        
        // 配置检查单不显示设置条件按钮
        if (billType != null && billType.equals("openList")) {
            setBtn.setVisibility(View.GONE);
        } else {
            setBtn.setOnClickListener(this);
        }
        repairBtn.setOnClickListener(this);
        dealwithidea = (TextView) findViewById(R.id.test$dealwithidea);

        setTextViewStyle(Color.WHITE, 12, specialty, accessType, dealCode, scene, dealwithidea);

        specialty.setText(specialtyIdLabelStr);
        accessType.setText(accessTypeStr);
        dealCode.setText(dealCodeStr);

        // The scene text is the cause label, except that "openList" shows a fixed
        // configuration-check label; open types also rename two header labels.
        if (billType == null) {
            scene.setText(this.causeLabelStr);
        } else if (billType.equals("openList")) {
            specialtyLable.setText("专业类型");
            accessTypeLabel.setText("施工类型");
            scene.setText("配置检查");
        } else if (billType.equals("open")) {
            specialtyLable.setText("专业类型");
            accessTypeLabel.setText("施工类型");
            scene.setText(this.causeLabelStr);
        }
        // 表头
        headerItemName = (TextView) findViewById(R.id.test$listheader_item_name);
        headerResult = (TextView) findViewById(R.id.test$listheader_item_result);
        headerButton = (TextView) findViewById(R.id.test$listheader_item_button);
        setTextViewStyle(Color.WHITE, 12, headerItemName, headerResult, headerButton);
    }

    /**
     * Looks for cause options cached in the session under specialtyId. If there are none,
     * GetDicItemTask loads them; otherwise the dialog is shown with isAuto. setFauseMap always
     * shows the dialog with isAuto false, so only the cached path can lead to the refusal.
     */
    private void initFauseMap(boolean isAuto) {
        boolean fauseMapFlag = true;
        // 如果故障表现为空
        if (Session.getSession().getAttribute("onCheckFauseMap") == null) {
            fauseMapFlag = false;
        } else {
            Map<String, Map<String, String>> sessionFauseMap = (Map<String, Map<String, String>>) Session
                    .getSession().getAttribute("onCheckFauseMap");
            if (sessionFauseMap.get(specialtyId) == null) {
                fauseMapFlag = false;
            } else {
                fauseMap = sessionFauseMap.get(specialtyId);
            }
        }

        if (!fauseMapFlag) {
            GetDicItemTask task = new GetDicItemTask(this, specialtyId);
            task.execute();
        } else {
            showConditionDialog(isAuto);
        }
    }

    @SuppressWarnings("unchecked")
    public void getData(String type, Map<String, String> dataMap) {
        try {
            // 更新动画列表
            if (animMap.containsKey(dataMap.get("activityId"))) {
                animMap.remove(dataMap.get("activityId"));
            }
            String opSuggest = dataMap.get("opSuggest");
            // 工单处理意见
            if (opSuggest != null && !opSuggest.equals("")) {
                // Suggestions are joined with ";" and checkEnd shows them.
                opSuggestStr.append(opSuggest).append(";");
            }
            // With no groups at all, a new group is created and a new adapter is set instead of
            // refreshing the old one.
            if (mDataMap.size() == 0) {
                Map<String, Object> map = new HashMap<String, Object>();
                List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                dataList.add(dataMap);
                map.put("eNum", dataMap.get("eNum"));
                map.put("oNum", dataMap.get("oNum"));
                map.put("title", type + "(检测1项目,异常" + dataMap.get("eNum") + "项,警告" + dataMap.get("oNum") + "项)");
                map.put("dataList", dataList);
                mDataMap.put(type, map);
                
                LayoutInflater inflater = LayoutInflater.from(this);
                MyAdapter myAdapter = new MyAdapter(inflater);
                listView.setAdapter(myAdapter);
                mData.add(type);
            } else {
                if (mDataMap.get(type) != null) {
                    Map<String, Object> map = mDataMap.get(type);
                    List<Map<String, String>> dataList = (List<Map<String, String>>) map.get("dataList");
                    boolean isHave = false;
                    for (Map<String, String> dataMap_temp : dataList) {
                        String activityId = dataMap_temp.get("activityId");
                        // Only isOk (when given), testResult, operationItems and result are
                        // copied. An absent operationItems therefore clears the row's repair
                        // links, and textButton is not copied.
                        if (activityId != null && activityId.equals(dataMap.get("activityId"))) {
                            if (dataMap.get("isOk") != null) {
                                dataMap_temp.put("isOk", dataMap.get("isOk"));
                            }
                            dataMap_temp.put("testResult", dataMap.get("testResult"));
                            dataMap_temp.put("operationItems", dataMap
                                    .get("operationItems"));
                            dataMap_temp.put("result", dataMap.get("result"));
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        dataList.add(dataMap);
                    }

                    // Without isOk, the result counts as a partial repair: the error count drops
                    // by one but not below zero, and warnings are added. A group at eNum 2 goes to
                    // 1.
                    if (dataMap.get("isOk") == null) {
                        // 需要还原DATAMAP的子项
                        int eNumTemp = Integer.parseInt(String.valueOf(map.get("eNum")));
                        if (eNumTemp > 0) {
                            eNumTemp--;
                        }
                        String eNum = String.valueOf(eNumTemp);
                        String oNum = String.valueOf(Integer.parseInt(String.valueOf(map.get("oNum")))
                                + Integer.parseInt(dataMap.get("oNum")));

                        map.put("eNum", eNum);
                        map.put("oNum", oNum);
                        map.put("title", type + "(检测" + dataList.size() + "项目,异常" + eNum
                                + "项,警告" + oNum + "项)");
                    } else {
                        // With isOk, the result's own counts are added, so a repair reporting eNum
                        // "0" leaves the error count unchanged.
                        String eNum = String.valueOf(Integer.parseInt(String.valueOf(map.get("eNum")))
                                + Integer.parseInt(dataMap.get("eNum")));
                        String oNum = String.valueOf(Integer.parseInt(String.valueOf(map.get("oNum")))
                                + Integer.parseInt(dataMap.get("oNum")));
                        map.put("eNum", eNum);
                        map.put("oNum", oNum);
                        map.put("title", type + "(检测" + dataList.size() + "项目,异常" + eNum + "项,警告"
                                + oNum + "项)");
                    }
                    map.put("dataList", dataList);
                    mDataMap.put(type, map);
                } else {
                    // A type not seen before becomes a new group with this single row and is
                    // appended to mData, so it is shown last.
                    Map<String, Object> map = new HashMap<String, Object>();
                    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
                    dataList.add(dataMap);
                    map.put("eNum", dataMap.get("eNum"));
                    map.put("oNum", dataMap.get("oNum"));
                    map.put("title", type + "(检测1项目,异常" + dataMap.get("eNum") + "项,警告"
                            + dataMap.get("oNum") + "项)");
                    map.put("dataList", dataList);
                    mDataMap.put(type, map);
                    mData.add(type);
                }
                // 数据刷新
                ((MyAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Swallowed here so that one malformed result does not end the activity.
            e.printStackTrace();
        }
    }

    /**
     * Adds up eNum over all groups. With no errors, it shows the collected suggestions or the
     * default "no error found" text. With errors, it shows the suggestions or "无". For example,
     * groups with eNum 0 and 2 and no suggestions give "无".
     */
    public void checkEnd() {
        int count_e = 0;
        for (String key : mDataMap.keySet()) {
            count_e += Integer.parseInt(String.valueOf(mDataMap.get(key).get("eNum")));
        }
        if (count_e == 0) {
            if (opSuggestStr != null && opSuggestStr.length() > 0) {
                dealwithidea.setText(opSuggestStr);
            } else {
                dealwithidea.setText(fauseStr);
            }
        } else {
            if (opSuggestStr.length() == 0) {
                dealwithidea.setText("无");
            } else {
                dealwithidea.setText(opSuggestStr);
            }
        }
    }
    
    /**
     * Drops the "业务检查" option, then caches the map in the session under specialtyId only when
     * nothing is cached for it yet, and shows the dialog. The caller's map is changed in place.
     */
    public void setFauseMap(Map<String, String> fauseMapTemp) {
        if (fauseMapTemp.containsKey("业务检查")) {
            fauseMapTemp.remove("业务检查");
        }
        this.fauseMap = fauseMapTemp;
        if (Session.getSession().getAttribute("onCheckFauseMap") == null) {
            Map<String, Map<String, String>> onCheckFauseMap = new HashMap<String, Map<String, String>>();
            onCheckFauseMap.put(specialtyId, fauseMapTemp);
            Session.getSession().setAttribute("onCheckFauseMap", onCheckFauseMap);
        } else {
            Map<String, Map<String, String>> sessionFauseMap = (Map<String, Map<String, String>>) Session
                    .getSession().getAttribute("onCheckFauseMap");
            if (sessionFauseMap.get(specialtyId) == null) {
                sessionFauseMap.put(specialtyId, fauseMapTemp);
                Session.getSession().setAttribute("onCheckFauseMap", sessionFauseMap);
            }
        }
        showConditionDialog(false);
    }

    /**
     * In auto mode after more than one retry, this only warns. Otherwise it builds the cause
     * dialog. Its OK handler stores the label, error code and cause code (looked up in fauseMap by
     * label) and updates the scene text, but does not start a check; the new values are used the
     * next time check() runs.
     */
    private void showConditionDialog(boolean isAuto) {
        if (reCheck > 1 && isAuto) {
            DialogUtil.displayWarn(this, "对不起,当前业务类型,不能进行一键检测！", new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // The helper returns the dialog's content view, and the two input fields are looked up
            // from it.
            View causeView = AlertDialogUtils.alertTextDialog(CheckListActivity.this, R.layout.bill_onecheck_dialog, "检测类型",
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CheckListActivity.this.causeLabelStr = causeSelect.getSelectedItem().toString();
                            CheckListActivity.this.errCode = causeEt.getText().toString();
                            CheckListActivity.this.complaintCause = fauseMap.get(CheckListActivity.this.causeLabelStr);
                            scene.setText(CheckListActivity.this.causeLabelStr);
                            dialog.dismiss();
                        }
                    }, null);

            causeEt = (EditText) causeView.findViewById(R.id.billtestcheck$err_code);
            causeSelect = (Spinner) causeView.findViewById(R.id.billtestcheck$cause);
            // SpinnerCreater fills the spinner from fauseMap, and its result replaces causeSelect
            // before the current label is preselected.
            SpinnerCreater sc1 = new SpinnerCreater(this, causeSelect, fauseMap, true);
            causeSelect = sc1.onCreat();
            causeSelect.setSelection(sc1.getIndex(this.causeLabelStr));
            // A null errCode leaves the field as inflated.
            if (errCode != null) {
                causeEt.setText(errCode);
            }
        }
    }
    
    /**
     * One list row per mData entry. Each getView inflates a new view and rebuilds all item rows
     * from mDataMap, so every type in mData must have a group there.
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Map<Integer, View> viewMap;

        public MyAdapter(LayoutInflater mInflater) {
            this.mInflater = mInflater;
        }

        public Map<Integer, View> getViewMap() {
            return viewMap;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return this.viewMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Nothing is reused between calls, so a group's expanded or collapsed state is lost
            // whenever the list redraws.
            ViewHolder holder = new ViewHolder();
            View view = mInflater.inflate(R.layout.bill_check_list, null);
            holder.title = (TextView) view.findViewById(R.id.titleLable);

            final LinearLayout itemsContain = (LinearLayout) view.findViewById(R.id.my_list_item_cells);
            String type = mData.get(position);
            Map<String, Object> map = mDataMap.get(type);
            holder.title.setText(String.valueOf(map.get("title")));

            List<Map<String, String>> dataList = (List<Map<String, String>>) map.get("dataList");

            addListItem(itemsContain, dataList);

            // Errors take precedence over warnings for the title colour: red, then gold, otherwise
            // green.
            int eNum = Integer.parseInt(map.get("eNum").toString());
            int oNum = Integer.parseInt(map.get("oNum").toString());
            // 区分字体颜色
            if (eNum > 0) {
                setTextViewStyle(Color.RED, 13, holder.title);
            } else if (oNum > 0) {
                setTextViewStyle(0xffffd700, 13, holder.title);
            } else {
                setTextViewStyle(Color.GREEN, 13, holder.title);
            }
            
            // Toggles the group's rows and swaps the indicator drawable to match.
            holder.title.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (itemsContain.getVisibility() == View.GONE) {
                        Drawable drawable = getResources().getDrawable(R.drawable.group_collapse);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(drawable, null, null, null);
                        itemsContain.setVisibility(View.VISIBLE);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.group_expand);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((TextView) v).setCompoundDrawables(drawable, null, null, null);
                        itemsContain.setVisibility(View.GONE);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Created for each getView call and not kept as a view tag; only title is set.
     */
    public final class ViewHolder {
        public TextView title;
        public ListView listView;
    }

    /**
     * Applies the colour, size (in sp, the unit setTextSize uses by default) and fake bold to each
     * view.
     */
    private void setTextViewStyle(int color, float textSize, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(color);
            textView.setTextSize(textSize);
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Assigned and styled at the end of initComponent.
     */
    TextView headerItemName;
    TextView headerResult;
    TextView headerButton;

    /**
     * Every button is ignored while the loading dialog shows, which covers a running repair-all
     * chain.
     */
    @Override
    public void onClick(View v) {
        if (!loadingDialog.isShowing()) {
            switch (v.getId()) {
            case R.id.retestBtn:
                // mData is null until getCheckId has run once.
                if (mData == null) {
                    mData = new ArrayList<String>();
                } else {
                    mData.clear();
                }
                if (mDataMap == null) {
                    mDataMap = new HashMap<String, Map<String, Object>>();
                } else {
                    mDataMap.clear();
                }
                animMap.clear();
                check();
                break;
            case R.id.onecheck$setcondition:
                // Uses the cached options when present; otherwise they are loaded first.
                if (fauseMap != null) {
                    showConditionDialog(false);
                }else{
                    initFauseMap(false);
                }
                break;
            case R.id.onecheck$repair:
                // code2ActivityId fills up as repair links are rendered and is cleared by check();
                // empty means there is nothing to repair.
                if (code2ActivityId.size() == 0) {
                    DialogUtil.displayWarn(this, "当前无需修复项", null);
                } else {
                    callIfaceByMap();
                }
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * For each row map, builds a horizontal line with the item name, a status icon, a result view
     * (a progress bar while checking, otherwise a WebView) and the repair links. A line slides in
     * only the first time its activity id is seen.
     */
    private void addListItem(LinearLayout itemsContain, List<Map<String, String>> dataList) {

        // Name and result both have weight 2 and the link column weight 1, so the width is split
        // about 2:2:1.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT); // 项目，结果，按钮所使用的布局
        layoutParams.setMargins(5, 0, 0, 0);
        layoutParams.weight = 2;

        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT); // 项目，结果，按钮所使用的布局
        layoutParams2.setMargins(0, 0, 0, 0);
        layoutParams2.weight = 1;
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        
        LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT); // 项目，结果，按钮所使用的布局
        layoutParams4.gravity = Gravity.CENTER_HORIZONTAL;

        LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT); // 子项之间的间距
        layoutParams3.topMargin = 3;

        LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT); // 抛错显示信息
        layoutParams5.setMargins(0, 0, 0, 0);
        layoutParams5.gravity = Gravity.TOP;
        layoutParams5.weight = 2;

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, String> dataMap = dataList.get(i);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(layoutParams3);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // 项目名
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            textView.setText(dataMap.get("itemName"));
            linearLayout.addView(textView);

            // 测试结果
            // 页面展示webview显示，展示异常与警告不同颜色
             WebView webView = new WebView(this);
             webView.setLayoutParams(layoutParams5);
             // A transparent background lets the screen show through the HTML table.
             webView.setBackgroundColor(0);
             webView.getSettings().setDefaultTextEncodingName("UTF-8");
             TextView textResult = new TextView(this);
             textResult.setLayoutParams(layoutParams);
             textResult.setTextColor(Color.WHITE);
             textResult.setTextSize(12);

            String isOk = dataMap.get("isOk");
            // Null or "检测中" means still running, so the spinner is shown and no result view is
            // added.
            if (dataMap.get("testResult") == null || dataMap.get("testResult").equals("检测中")) {
                ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
                progressBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                linearLayout.addView(progressBar);
            } else {
                // "N" shows the failure icon, "Y" the success icon, and any other value, such as
                // "O", the warning icon.
                if (isOk != null && isOk.equals("N")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.drop_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else if (isOk != null && isOk.equals("Y")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.drop_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.warning);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
            }
            
            // 记录解析结果
            StringBuffer rows = new StringBuffer();
            // An empty testResult, or one containing "error", shows the raw result field as one
            // table cell.
            if (dataMap.get("testResult") == null || dataMap.get("testResult").equals("")
                    || dataMap.get("testResult") != null && dataMap.get("testResult").indexOf("error") > -1) {
                textResult.setText(dataMap.get("result"));
                if (!dataMap.get("testResult").equals("检测中")) {
                    // result must be non-null here. Text longer than 100 characters gets a line
                    // break inserted at index 50; a 120-character message is split 50/70.
                    StringBuffer resultTemp = new StringBuffer(dataMap.get("result"));
                    if (resultTemp.length() > 100) {
                        resultTemp.insert(50, "<br>");
                    }
                    rows.append(htmlHead).append("<tr><td>").append(resultTemp).append(
                            "</td></tr></table><body></html>");
                    webView.loadDataWithBaseURL(null, rows.toString(), "text/html", "UTF-8", null);
                    
                    linearLayout.addView(webView);
                }
            } else {
                String testResult = dataMap.get("testResult");
                // 将网页化简为表单
                if (testResult.indexOf("◆") > -1) {
                    if (testResult.indexOf(":") > -1) {
                    }
                    String[] values = testResult.split("◆");
                    for (String value : values) {
                        if (value != null && !value.trim().equals("")) {
                            rows.append("<tr><td>").append(value).append("</td></tr>");
                        }
                    }
                } else {
                    rows.append(testResult);
                }
                // 有结果的标黄或标红
                if (isOk != null && isOk.equals("O") && dataMap.get("result") != null) {
                    if (rows.indexOf("<tr><td>") > -1) {
                        if (rows.indexOf("</td><td>") > -1) {
                            testResult = htmlHead + "<tr><td colspan=\"2\"><font color='#FFD700'>"+dataMap.get("result")
                                    + "</font></td></tr>" + rows + "</table><body></html>";
                        } else {
                            testResult = htmlHead + "<tr><td><font color='#FFD700'>"+dataMap.get("result")
                                    + "</font></td></tr>" + rows + "</table><body></html>";
                        }
                    } else {
                        testResult = htmlHead + "<tr><td><font color='#FFD700'>"+dataMap.get("result")
                                + "</font></td></tr><tr><td>" + rows + "</td></tr></table><body></html>";
                    }
                } else if (isOk != null && isOk.equals("N") && dataMap.get("result") != null) {
                    if (rows.indexOf("<tr><td>") > -1) {
                        testResult = htmlHead + "<tr><td><font color=red>"+dataMap.get("result") + "</font></td></tr>"
                                + rows + "</table><body></html>";
                    } else {
                        testResult = htmlHead + "<tr><td><font color=red>"+dataMap.get("result") + "</font></td></tr><tr><td>"
                                + rows + "</td></tr></table><body></html>";
                    }
                } else {
                    if (rows.indexOf("<tr><td>") > -1) {
                        testResult = htmlHead + rows + "</table><body></html>";
                    } else {
                        testResult = htmlHead + "<tr><td>" + rows + "</td></tr></table><body></html>";
                    }
                }
                webView.loadDataWithBaseURL(null, testResult, "text/html", "UTF-8", null);

                // The WebView is added only for finished checks.
                if (!dataMap.get("testResult").equals("检测中")) {
                    linearLayout.addView(webView);
                }
            }
            
            // 可操作的按钮
            String operationItems = dataMap.get("operationItems");
            // The format is "CODE(Text),CODE2(Text2)". Entries without '(' are skipped, an entry
            // with '(' but no ')' throws, and a repeated code keeps the last text.
            if (operationItems != null) {
                String btnCode, btnText;
                String[] ary = operationItems.split(",");
                Map<String, String> btnMap = new HashMap<String, String>();

                for (String text : ary) {
                    if (text.indexOf("(") != -1) {
                        btnCode = text.substring(0, text.indexOf("(")).trim();
                        btnText = text.substring(text.indexOf("(") + 1, text.indexOf(")")).trim();
                        if (btnCode != null && btnCode.length() != 0) {
                            btnMap.put(btnCode, btnText);
                        }
                    }
                }
                // Zero or one link goes in a single text view. A code without an interface mapping
                // is left blank there, while the multi-link branch below shows such a code anyway.
                if(btnMap.size() <= 1){
                    TextView textButton = new TextView(this);
                    textButton.setLayoutParams(layoutParams2);
                    textButton.setTextColor(0xffffA500);
                    textButton.setTextSize(12);
                    for (final String btnCodeTemp : btnMap.keySet()) {
                        // 操作编码
                        final String btnCode1 = btnCodeTemp;
                        String btnText1 = btnMap.get(btnCodeTemp);
                        if (btnText1 != null && btnText1.length() > 0) {
                            if (BillUtil.code2IfaceCode(btnCode1) == null) {
                                break;
                            }
                            btnCode = btnCode1;
                            btnText = btnText1;                 
                            msp = new SpannableString(btnText);                            
                            msp.setSpan(new UnderlineSpan(), 0, btnText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                     
                            textButton.setText(msp);
                            
                            final String btnCodeTemp1 = btnCode;
                            final String activityId = dataMap.get("activityId");
                            // The registration happens at render time; repair-all and the repair
                            // button rely on these two maps.
                            code2ActivityId.put(btnCodeTemp1, activityId);
                            code2Name.put(btnCodeTemp1, btnText);

                            textButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // A single click runs one repair, outside the repair-all
                                    // chain.
                                    callIfaceByCode(false, btnCodeTemp1, activityId);
                                }
                            });
                        }
                    }
                    linearLayout.addView(textButton);
                }else{
                    LinearLayout btnLinear = new LinearLayout(this);
                    btnLinear.setLayoutParams(layoutParams2);
                    btnLinear.setOrientation(LinearLayout.VERTICAL);
                    for (String btnCodeTemp : btnMap.keySet()) {
                        // 操作编码
                        final String btnCode1 = btnCodeTemp;
                        String btnText1 = btnMap.get(btnCodeTemp);
                        TextView textButton = new TextView(this);
                        textButton.setLayoutParams(layoutParams4);
                        textButton.setTextColor(0xffffA500);
                        textButton.setTextSize(12);
                        if (btnText1 != null && btnText1.length() > 0) {
                            btnCode = btnCode1;
                            btnText = btnText1;
                            msp = new SpannableString(btnText);                            
                            msp.setSpan(new UnderlineSpan(), 0, btnText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                     
                            textButton.setText(msp);
                            
                            final String btnCodeTemp1 = btnCode;
                            final String activityId = dataMap.get("activityId");
                            code2ActivityId.put(btnCodeTemp1, activityId);
                            code2Name.put(btnCodeTemp1, btnText);

                            textButton.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    callIfaceByCode(false, btnCodeTemp1, activityId);
                                }
                            });
                        }
                        btnLinear.addView(textButton);
                    }
                    linearLayout.addView(btnLinear);
                }
            } else {
                // An empty cell keeps the link column's width.
                TextView textButton = new TextView(this);
                textButton.setLayoutParams(layoutParams2);
                linearLayout.addView(textButton);
            }

            // animMap remembers animated rows until getData removes the id or a new run clears it.
            if (animMap.get(dataMap.get("activityId")) == null) {
                linearLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
                animMap.put(dataMap.get("activityId"), dataMap.get("itemName"));
            }

            itemsContain.addView(linearLayout);
        }
    }

    /**
     * In repair-all mode, the work passes to repairAllOver. Otherwise the dialog is closed and, on
     * success, the code is removed from the repairable set. If the activity still has another
     * code, its row shows "已执行一项操作" with no isOk, and getData lowers the error count by one. If
     * not, the row is marked "操作成功" and Y. Failures show an error dialog.
     */
    public void checkResult(boolean isAll, boolean isSuccess, String msg, String activityId, String btnCode) {
        if (isAll) {
            repairAllOver(isSuccess, msg, activityId, btnCode);
        } else {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            if (isSuccess) {
                if (code2ActivityId.containsKey(btnCode)) {
                    code2ActivityId.remove(btnCode);
                }
                boolean have2 = false;
                String textButton = null;
                for (String key : code2ActivityId.keySet()) {
                    String activityId_temp = code2ActivityId.get(key);
                    if (activityId_temp.equals(activityId)) {
                        textButton = code2Name.get(key);
                        have2 = true;
                        break;
                    }
                }
                String type = activityId2Type.get(activityId);

                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("activityId", activityId);
                
                if (have2) {
                    dataMap.put("testResult", "已执行一项操作");
                    dataMap.put("textButton", textButton);
                    dataMap.put("oNum", "0");
                } else {
                    dataMap.put("testResult", "操作成功");
                    dataMap.put("textButton", "");
                    dataMap.put("isOk", "Y");
                    dataMap.put("eNum", "0");
                    dataMap.put("oNum", "0");
                }
                // This result has no operationItems, so getData clears the row's links; any
                // remaining code stays in code2ActivityId and repair-all can still reach it.
                this.getData(type, dataMap);

                // Only the two password-reset success messages are shown in a dialog.
                if (msg != null && (msg.indexOf("ITV机顶盒业务密码重置成功") > -1 || msg.indexOf("密码复位操作成功") > -1)) {
                    DialogUtil.displaySucess(this, msg, null);
                }
            } else {
                DialogUtil.displayError(this, msg, null);
            }
        }
    }

    /**
     * 全体维修
     */
    public void callIfaceByMap() {
        String btnCode = null;
        String activityId = null;
        for (String key : code2ActivityId.keySet()) {
            btnCode = key;
            activityId = code2ActivityId.get(key);
        }
        if (btnCode != null) {
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
            // The dialog is named after the link text of the code about to run.
            loadingDialog.setLoadingName(code2Name.get(btnCode) + "进行中...");
            // 每次只执行一个按钮,结束后再继续下一个
            callIfaceByCode(true, btnCode, activityId);
        }
    }

    /**
     * On success, the code is removed and the row is updated. With codes {A→act1, B→act1},
     * finishing A leaves the row "已修复一项" with link B, then B runs. When B finishes the map is
     * empty, the row becomes "已修复" and Y, and the dialog closes. A failure stops the chain and
     * names the failing link.
     */
    public void repairAllOver(boolean isSuccess, String msg, String activityId, String btnCode) {

        if (isSuccess) {
            code2ActivityId.remove(btnCode);
            String type = activityId2Type.get(activityId);
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("activityId", activityId);

            boolean have2 = false;
            String textButton = null;
            for (String key : code2ActivityId.keySet()) {
                String activityId_temp = code2ActivityId.get(key);
                if (activityId_temp.equals(activityId)) {
                    textButton = code2Name.get(key);
                    have2 = true;
                    break;
                }
            }

            if (have2) {
                dataMap.put("testResult", "已修复一项");
                dataMap.put("textButton", textButton);
                // The remaining code is kept on the row as its only link, in the same "code(text)"
                // form that addListItem parses.
                dataMap.put("operationItems", btnCode + "(" + textButton + ")");
                dataMap.put("eNum", "0");
                dataMap.put("oNum", "0");
            } else {
                dataMap.put("testResult", "已修复");
                dataMap.put("textButton", "");
                dataMap.put("isOk", "Y");
                dataMap.put("eNum", "0");
                dataMap.put("oNum", "0");
            }
            // 设置为正常
            this.getData(type, dataMap);

            if (code2ActivityId.size() == 0) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }                
            } else {
                callIfaceByMap();
            }
        } else {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }           
            DialogUtil.displayError(this, code2Name.get(btnCode) + "失败：" + msg, null);
        }
    }
    
    /**
     * 根据活动的Code 调用接口
     * 
     * @param activityId
     */
    @SuppressWarnings("null")
    private void callIfaceByCode(boolean isAll, String btnCode, String activityId) {
        if ((!isAll && !loadingDialog.isShowing()) || isAll) {
            
            // The area code is derived from the current user's native network id.
            String areaCode = NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId);

            Map<String, String> paramsMap = new HashMap<String, String>();
            
            RepairAsyncTask task;
            String ifaceCode = BillUtil.code2IfaceCode(btnCode);
            
            // 默认LAN
            String businessType = "LAN";
            // The comparison is case-insensitive, so a label containing "adsl" also gives ADSL.
            if (this.specialtyIdLabelStr.toUpperCase().indexOf("ADSL") > -1) {
                businessType = "ADSL";
            } else if (this.specialtyIdLabelStr.toUpperCase().indexOf("ITV") > -1) {
                businessType = "ITV";
            }
            /**
             * 端口速率自适应处理 接口标识：IDA_IPOSS_SYNC_RATE
             */
            if (btnCode.indexOf("IDA_IPOSS_SYNC_RATE") > -1) {
                // This interface gets the account and network ids as separate arguments instead of
                // a parameter map.
                task = new RepairAsyncTask(isAll, this, ifaceCode, netAccount, 
                        Session.currUserVO.nativeNetId, areaCode, activityId, btnCode);
                task.execute();
            }

            /**
             * 重拨 接口标识：IDA_ITMS_BUS_DONE
             */
            else if (btnCode.indexOf("IDA_ITMS_BUS_DONE") > -1) {
                paramsMap.put("loginName", Session.currUserVO.loginName);
                // 0:表示宽带业务号码；1：表示：ITV业务号码；2：表示数字家庭业务
                paramsMap.put("ServiceType", "0");
                // 1:宽带账号
                paramsMap.put("UserInfoType", "1");
                // 1：按业务号码查找；2按MAC地址查找 ；3按设备查找
                paramsMap.put("SearchType", "1");
                // 设备序列号
                paramsMap.put("DevSN", "examplecorp");
                paramsMap.put("UserInfo", netAccount);

                paramsMap.put("areaCode", areaCode);
                paramsMap.put("OperateType", "1");
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * 资源加锁(增量参数) 接口标识：IDA_RADIUS_PORT_ACT
             */
            else if (btnCode.indexOf("IDA_RADIUS_PORT_ACT") > -1) {
                paramsMap.put("userId", netAccount);
                paramsMap.put("productNativeNetId", Session.currUserVO.nativeNetId);
                paramsMap.put("areaId", areaCode);
                paramsMap.put("opType", "6");
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * 更改设备绑定状态 接口标识：IDA_RADIUS_SET_BIND_STAUTS111
             */
            else if (btnCode.indexOf("IDA_RADIUS_SET_BIND_STAUTS111") > -1) {
                paramsMap.put("userId", netAccount);
                paramsMap.put("localNet", NativeNetCodeUtils.getItmsAreaCode(Session.currUserVO.nativeNetId));
                // This interface expects IPTV rather than ITV.
                if (businessType.equals("ITV"))
                    businessType = "IPTV";
                paramsMap.put("businessType", businessType);
                paramsMap.put("loginName", Session.currUserVO.loginName);
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * 踢用户重新上线 接口标识：IDA_RADIUS_KICK_ONLINE
             */
            else if (btnCode.indexOf("IDA_RADIUS_KICK_ONLINE") > -1) {
                // 管理类型 201:adsl 203:ITV 301:LAN
                if (businessType.equals("ADSL"))
                    businessType = "201";
                else if (businessType.equals("ITV"))
                    businessType = "203";
                else
                    businessType = "301";

                paramsMap.put("userId", netAccount);
                paramsMap.put("businessType", businessType);
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * 端口速率自适应处理 接口标识：IDA_RADIUS_SYNC_RATE
             */
            else if (btnCode.indexOf("IDA_RADIUS_SYNC_RATE") > -1) {
                paramsMap.put("businessType", businessType);
                paramsMap.put("userId", netAccount);
                // 调用接口
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * 密码复位 接口标识：IDA_RADIUS_RESET_PWD
             */
            else if (btnCode.indexOf("IDA_RADIUS_RESET_PWD") > -1) {
                paramsMap.put("businessType", businessType);
                paramsMap.put("userId", netAccount);
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * ITV机顶盒下线 接口标识：IDA_IPTV_KICK_ONLINE
             */
            else if (btnCode.indexOf("IDA_IPTV_KICK_ONLINE") > -1) {
                paramsMap.put("userId", netAccount);
                task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                task.execute();
            }
            /**
             * ITV机顶盒重启 接口标识：IDA_STB_CHECK_REBOOT
             */
            else if (btnCode.indexOf("IDA_STB_CHECK_REBOOT") > -1) {
                // OUI
                String oui = extParamMap.get("oui");
                // 设备SN
                String dev_sn = extParamMap.get("dev_sn");
                if (oui != null && dev_sn != null) {
                    paramsMap.put("oui", oui);
                    paramsMap.put("dev_sn", dev_sn);
                    task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                    task.execute();
                } else if (isAll && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            /**
             * ITV密码重置 接口标识：IDA_STB_CHECK_PASSWD
             */
            else if (btnCode.indexOf("IDA_STB_CHECK_PASSWD") > -1) {
                // OUI
                String oui = extParamMap.get("oui");
                // 设备SN
                String dev_sn = extParamMap.get("dev_sn");
                // The password reset also needs oui and dev_sn from earlier results, and sends the
                // fault number as the service account.
                if (oui != null && dev_sn != null) {
                    // 前台参数
                    paramsMap.put("oui", oui);
                    paramsMap.put("deviceSerialnumber", dev_sn);
                    paramsMap.put("serAccount", dealCodeStr);
                    task = new RepairAsyncTask(isAll, this, ifaceCode, paramsMap, activityId, btnCode);
                    task.execute();
                } else if (isAll && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // The link text is looked up from code2Name, which addListItem fills when it
                // renders the link.
                DialogUtil.displayWarn(this, code2Name.get(btnCode) + "还未配置,无法操作！", null);
            }
        } 
    }

    /**
     * While the dialog shows, the first Back shows a hint and the second cancels every tracked
     * task, clears the list and closes the dialog. Without a dialog, Back closes the screen.
     * backCount is reset only by that second press, so an earlier unconfirmed press still counts.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(loadingDialog.isShowing()){
                if(backCount!=0){
                    backCount = 0;
                    // Finished tasks are not marked cancelled, so they are cancelled too, which
                    // has no effect; the list is never emptied.
                    for(CheckAsyncTask task:taskList){
                        if(!task.isCancelled()){
                            // 中断正在执行的检测任务
                            task.cancel(true);
                        }
                    }
                    if (mData == null) {
                        mData = new ArrayList<String>();
                    } else {
                        mData.clear();
                    }
                    if (mDataMap == null) {
                        mDataMap = new HashMap<String, Map<String, Object>>();
                    } else {
                        mDataMap.clear();
                    }
                    animMap.clear();
                    if(listView.getAdapter()!=null){
                        ((MyAdapter)listView.getAdapter()).notifyDataSetChanged();
                    }
                    loadingDialog.dismiss();
                    return true;
                }else{
                    backCount++;
                    Toast.makeText(this, "再次按返回键，取消本次检测。", Toast.LENGTH_SHORT).show();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
