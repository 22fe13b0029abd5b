package com.dradatro.business.bill.cusfaultbill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.activity.Monitor;
import com.dradatro.business.bill.bo.InitRight;
import com.dradatro.business.bill.check.CheckComAsyncTask;
import com.dradatro.business.bill.cusfaultbill.vo.CusfaultBillVO;
import com.dradatro.business.bill.material.activity.MatTabSwitch;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.utils.StringUtil4Bill;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen for customer fault bills. Besides the list, it hosts the extended revert dialog and
 * turns horizontal swipes into rotations of key. It also restores results from the material and
 * camera screens in onRestart.
 */
@SuppressLint("NewApi")
public class CusfaultBillList extends ListActivity implements OnClickListener, OnTouchListener, OnGestureListener,
        OnItemClickListener, OnItemSelectedListener {
    private View                    dialogView;

    private TextView barText;
    InitRight moduleRight;
    private ProgressBar progressBar;
    private CusFaultBillListdapter cusFaultBillListdapter;
    private Spinner material;
    ArrayList<PhotoInfoVO> photoInfoList;
    private int picTypeIndex;
    private String changeIntentType;

    private PicPathAdapter   picAdapter;

    // 是否显示扩充服务
    private boolean isShowExtendService;

    private CusfaultBillVO currBillVO;
    private String feeInfo;

    private boolean isFirstCaculate;


    LinearLayout extendSerLayout; // 扩充费用布局
    private ListView extendMatListView;
    private ExtendMatAdapter extendMatAdapter;
    private List<Map<String, String>> extendMatList;
    private RadioGroup faultCauseRG;
    private EditText totalFeeEt;


    /**
     * Builds the photo grid adapter with one item per photo type, in list order. The item position
     * is the key into Constant.billId2PicPath for this bill, so a stored path replaces the
     * placeholder only at the same index.
     */
    private PicPathAdapter getPicAdapter(String billId, ArrayList<PhotoInfoVO> photoInfoList) {
        PicPathAdapter adapter = null;
        ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
        int index = 0;
        Map<Integer, String> index2Pic = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO photoInfoVO : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (index2Pic != null && index2Pic.get(index) != null) {
                map.put("itemImage", index2Pic.get(index));
            } else {
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }
            map.put("itemText", photoInfoVO.getPhotoTypeName());
            map.put("itemId", photoInfoVO.getPhotoTypeCode());
            meumList.add(map);
            index++;
        }
        adapter = new PicPathAdapter(this, meumList);
        return adapter;
    }

    Boolean REVERFLAG;

    /**
     * Builds and shows the extended revert dialog. Materials already chosen for the bill are
     * cleared first, so each opening starts with none selected.
     */
    public void alertExetendRevertDialog() {
        // 清空BILL中已经选择的材料
        BillUtil.cleanBillMat();
        // Resetting the fee and the first-calculation flag makes a confirm before any calculation
        // show the "calculate first" prompt.
        feeInfo = "";
        isFirstCaculate = true;

        dialogView = AlertDialogUtils.alertTextDialog(CusfaultBillList.this,
                R.layout.bill_cusfaultbill_extend_revert, "回单", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        DialogUtil.displayQuestion(CusfaultBillList.this, "系统提示", "您是否确定回单？",
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Only a "yes" fault cause requires a calculated fee and
                                        // asks whether the customer agrees to pay on site.
                                        // Answering yes leads to collect(), answering no leads to
                                        // extendRevert(). Any other fault cause goes straight to
                                        // extendRevert().
                                        if (faultCauseRG.getCheckedRadioButtonId() == R.id.exetSerBill$bill_rb_fc_yes) {
                                            if (StringUtil4Bill.ifNull(feeInfo)) {
                                                String msg = "录入信息有变更，请重新计算费用！";
                                                // An empty feeInfo means there is no usable
                                                // calculation. isFirstCaculate chooses between
                                                // asking for a first calculation and asking for a
                                                // recalculation.
                                                if (isFirstCaculate) {
                                                    msg = "请先计算费用！";
                                                }
                                                DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", msg, false,
                                                        new OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                            }
                                                        });
                                            } else {
                                                AlertDialogUtils.displayQuestion(CusfaultBillList.this, "系统提示", "用户是否同意现场收费？", "是", "否",
                                                        new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                                collect();
                                                            }
                                                        }, new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                                extendRevert();
                                                            }
                                                        });
                                            }

                                        } else {
                                            extendRevert();
                                        }

                                    }
                                }, null);

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // String.valueOf turns a missing attribute into the text "null", so the
                        // raw attribute is tested for null separately and the converted text only
                        // for being empty.
                        String materialStr = String.valueOf(Session.getSession().getAttribute("materialStr"));
                        String materialStr2 = String.valueOf(Session.getSession().getAttribute("materialStr2"));
                        if ((Session.getSession().getAttribute("materialStr") != null && !"".equals(materialStr))
                                || (Session.getSession().getAttribute("materialStr2") != null && !"".equals(materialStr2))) {
                            DialogUtil.displayWarning(CusfaultBillList.this, "系统消息", "取消后所选材料为空!", false,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 清空BILL中已经选择的材料
                                            BillUtil.cleanBillMat();
                                        }
                                    });
                        }
                        // The Dialog is taken from dialogView's tag. The warning above does not
                        // stop the dismissal, and materials are cleared only when that warning is
                        // acknowledged.
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        cusTomDialog.dismiss();
                    }
                });

        extendSerLayout = (LinearLayout) dialogView.findViewById(R.id.cusfaultBill$exetend_service_layout);
        extendMatListView = (ListView) dialogView.findViewById(R.id.extend_material_container); // 扩充材料相关控件
        extendMatAdapter = new ExtendMatAdapter(this, extendMatList);
        extendMatListView.setAdapter(extendMatAdapter);
        // Runs after setAdapter because the height is measured from the adapter's rows.
        BillUtil.setListViewHeightBasedOnChildren(extendMatListView);

        extendMatListView.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Descendants may take focus only while a row is selected, so the count field in
                // that row can receive input. With nothing selected, the list takes focus first
                // again.
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                EditText eText = (EditText) view.findViewById(R.id.extend$list_et_count);
                eText.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                extendMatListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            }

        });

        faultCauseRG = (RadioGroup) dialogView.findViewById(R.id.exetSerBill$bill_rg_fc_yesno);
        totalFeeEt = (EditText) dialogView.findViewById(R.id.exetSerBill$bill_et_fee_total);

        faultCauseRG.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change the state. Any other id, such as -1 when the group
                // is cleared, leaves the layout and isShowExtendService as they were.
                int checkedButtonId = group.getCheckedRadioButtonId();
                if (checkedButtonId == R.id.exetSerBill$bill_rb_fc_yes) {
                    extendSerLayout.setVisibility(View.VISIBLE);
                    isShowExtendService = true;
                }

                if (checkedButtonId == R.id.exetSerBill$bill_rb_fc_no) {
                    extendSerLayout.setVisibility(View.GONE);
                    isShowExtendService = false;
                }

            }
        });

        Button button2 = (Button) dialogView.findViewById(R.id.material_button2);
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIntentType = "mat";
                // Set before material() because that method unboxes this flag into the bundle.
                REVERFLAG = true;
                material();
            }
        });

        Button extendOtherFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_other);
        extendOtherFeeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showOtherExtendFee();

            }
        });


        Button extendCalculateFeeBtn = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_fee_calculate);
        extendCalculateFeeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                calculateExtendFee();
            }
        });


        //照相
        ImageView takePhoto = (ImageView) dialogView.findViewById(R.id.button_takephoto$cusfaultBill);
        // When the user has no mobile number, the SIM subscriber id is sent in its place. It may
        // be null if the device cannot supply one.
        takePhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIntentType = "photo";
                String taskId = currBillVO.getTaskId();
                String billId = currBillVO.getBillId();
                String operateMachineIp = Session.currUserVO.mobilePhone;
                if (operateMachineIp == null || "".equals(operateMachineIp)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    operateMachineIp = tm.getSubscriberId();
                }
                camera(billId, taskId, "TAKE_PHOTO", "拍照上传", operateMachineIp);
            }
        });


        Button scoreButton = (Button) dialogView.findViewById(R.id.exetSerBill$bill_btn_score);

        boolean isShowScoreBtn= false;
        if (moduleRight == null) {
            moduleRight = new InitRight();
        }

        moduleRight.getControlRight("IDM_PDA_ANDROID_IDA40_USERBILL", "IDM_PDA_ANDROID_IDA40_USERBILL_SCORE", "CUSBILLSCORE");
        Boolean canScore = GlobalInfo.getBooleanSharedPre("CUSBILLSCORE",false);

        // The score button is shown only when the CUSBILLSCORE preference is true (default false)
        // and the bill has a non-empty support bill id. The preference is read right after
        // getControlRight is called with the same key.
        if(canScore && !StringUtil4Bill.ifNull(currBillVO.getSupportBillId())){
            isShowScoreBtn = true;
        }

        if (isShowScoreBtn) {
            scoreButton.setVisibility(View.VISIBLE);
        } else {
            scoreButton.setVisibility(View.GONE);
        }

        scoreButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cusFaultBillListdapter.showScore4Revert();
            }
        });
    }

    /**
     * Set by checkResult from the asynchronous revert check.
     */
    boolean checked;
    boolean allowRevert;
    String unAllowMsg;

    /**
     * 网络系统检验，判断是否可以回单
     */
    public void revertCheck() {
        Object checkBusinessConfigVO = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId());
        if (checkBusinessConfigVO == null) {
            checkBusinessConfigVO = BillUtil.checkBusMap.get(currBillVO.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
        }
        // 设置CheckMap中需要的属性
        Map<String, String> checkMap = new HashMap<String, String>();
        // Fields the revert check does not use are sent as empty strings. billId carries the bill
        // serial number, not getBillId().
        checkMap.put("sessionId", "");
        checkMap.put("clientIP", getResources().getString(R.string.clientIP));
        checkMap.put("complaintCause", "revert");
        checkMap.put("accessType", "");
        checkMap.put("billId", currBillVO.getBillSn());
        checkMap.put("faultCode", currBillVO.getDealCode());
        checkMap.put("netAccount", currBillVO.getNetAccount());
        checkMap.put("specialtyId", currBillVO.getSpecialtyId());
        checkMap.put("cnType", "");
        checkMap.put("termType", "");
        checkMap.put("errCode", "");

        // The check runs asynchronously, and its outcome arrives through checkResult.
        CheckComAsyncTask mTask = new CheckComAsyncTask(this, CusfaultBillList.class, "系统检验中...", checkMap, null, "-1", null,
                false, null, false);
        mTask.execute(new String[] {});

    }

    /**
     * 网络系统检验后的异步回调
     *
     * @param secondCheckResultVO 是否允许回单
     * @param msg 检验提示信息
     */
    public void checkResult(boolean isFirst, boolean secondCheckResultVO, String msg) {
        // Records the outcome whatever it is, so checked becomes true even when the revert is
        // refused. A warning is shown only for a non-empty message.
        checked = true;
        allowRevert = secondCheckResultVO;
        unAllowMsg = msg;

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (barText != null)
            barText.setVisibility(View.GONE);
        if (msg != null && !msg.equals("")) {
            DialogUtil.displayWarn(this, msg, null);
        }
    }

    public boolean onDown(MotionEvent e) {

        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A swipe counts when the horizontal travel exceeds 120 pixels with any non-zero
        // horizontal velocity. A left swipe rotates key left and a right swipe rotates it right.
        // The event is never consumed.
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 0) {
            leftPush();
            reworkTitel();
        } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 0) {
            rightPush();
            reworkTitel();
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    GestureDetector mGestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector first. Its result is ignored so child views still
        // receive the event. mGestureDetector must be set before the first touch.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rotates key one step right: {A, B, C} becomes {C, A, B}. An empty array stays empty.
     */
    private void rightPush() {
        String[] returnArray = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                returnArray[0] = key[key.length - 1];
            } else {
                returnArray[i] = key[i - 1];
            }
        }
        key = returnArray;
    }

    /**
     * Rotates key one step left: {A, B, C} becomes {B, C, A}.
     */
    private void leftPush() {
        String[] returnArray = new String[key.length];
        for (int i = 0; i < key.length; i++) {
            if (i == key.length - 1) { //最后一个字符串，就应该和第一个字符串交替（即第一个字符串移到最后，其他字符串分别往前移动一位）。
                returnArray[key.length - 1] = key[0];
            } else {
                returnArray[i] = key[i + 1];
            }
        }
        key = returnArray;
    }

    /**
     * Rotated by swipes. It must be non-null before the first fling.
     */
    String[] key;

    private void reworkTitel() {
    }

    private void startActivityByCurrText(String str) {
        if (str.indexOf(this.getResources().getString(R.string.cus_wrong)) != -1) {
        } else if (str.indexOf(this.getResources().getString(R.string.install_text)) != -1) {
        } else if (str.indexOf(this.getResources().getString(R.string.net_wrong_text)) != -1) {
        }
    }

    /**
     * This overload also passes groupId and type, which the shorter overload leaves out.
     */
    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp,
            String groupId, String type) {
        Intent intent = new Intent();
        // 判断用系统相机还是自定义照相机进行更改
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            // The preference defaults to true, which opens TakePhotoActivity, while false opens
            // SystemCameraActivity. Both camera overloads choose the same way.
            intent.setClass(this, TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }

        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp) {

        Intent intent = new Intent();
        // 判断用系统相机还是自定义照相机进行更改
        if (GlobalInfo.getBooleanSharedPre("sys_camera_switch", true)) {
            intent.setClass(this, TakePhotoActivity.class);
        } else {
            intent.setClass(this, SystemCameraActivity.class);
        }

        intent.putExtra("billId", billId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("operateMachineIp", operateMachineIp);
        startActivity(intent);
    }

    private void monitor() {
        Intent intent = new Intent(this, Monitor.class);
        intent.putExtra("cusfaultbill_openbill", "cusfaultbill");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        Session.getSession().setAttribute("isVisitOver", "N");

        // 有查询条件时按条件重新查询，之后清空所填写的内容
        String allbillSn = (String) Session.getSession().getAttribute("allbill_et_billSn");
        String allBilldealCode = (String) Session.getSession().getAttribute("allbill_et_dealCode");
        if(!StringUtil4Bill.ifNull(allbillSn) || !StringUtil4Bill.ifNull(allBilldealCode)){
            // Parameters are, in order: login name, "all", start 0, size 10, deal code, bill
            // serial number and an empty value. The filter values are copied into this array
            // before the session keys are cleared below, so the running query still gets them.
            new CusfaultBillListTask().execute(new String[] {Session.currUserVO.loginName, "all", "0", "10",
                    allBilldealCode, allbillSn, ""});
        }

        // Cleared on every resume, whether or not a query ran, so a filter is applied only once.
        Session.getSession().setAttribute("allbill_et_dealCode", "");
        Session.getSession().setAttribute("allbill_et_billSn", "");
        Session.getSession().setAttribute("monitor_et_billSn","");
        Session.getSession().setAttribute("monitor_et_dealCode","");
        Session.getSession().setAttribute("_v_orderCode","");

    }

    //选择材料界面
    private void material() {
        Intent intent = new Intent(this, MatTabSwitch.class);
        intent.putExtra("isShowRecycle", true);
        Bundle bl = new Bundle();
        // putBoolean takes a primitive, so REVERFLAG is unboxed here. The material button sets it
        // to true before calling this method, and it must not be null on any other path.
        bl.putBoolean("REVERFLAG", REVERFLAG);

        String specialId = currBillVO.getSpecialtyId();
        bl.putString("specialId", currBillVO.getSpecialtyId());
        bl.putString("businessId", "0001024");
        // billId2Material is added only for this specialty id together with this native net id.
        if (specialId != null && specialId.equals("30489661") && Session.currUserVO.nativeNetId.equals("0000007")) {
            bl.putString("billId2Material", currBillVO.getBillId());
        }
        bl.putBoolean("isCusfault", true);
        bl.putSerializable("currBillVO", currBillVO);
        intent.putExtra("CUSBUNDLE", bl);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // changeIntentType records which screen was opened from the dialog. "mat" rebuilds the
        // material summary from the session map, one HTML-rendered line per entry. "extend" only
        // empties it, and "photo" refreshes the picture grid.
        if (dialogView != null && changeIntentType.equals("mat") && Session.getSession().getAttribute("materialList") != null) {
            Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute("materialList");
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.sa_material_list_info);
            layout.removeAllViews();
            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    TextView textView = new TextView(CusfaultBillList.this);
                    textView.setText(Html.fromHtml(map.get(key)));
                    layout.addView(textView);
                }
            }
        } else if (dialogView != null && changeIntentType.equals("extend")) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.sa_material_list_info);
            layout.removeAllViews();

        } else if (dialogView != null && changeIntentType.equals("photo")) {
            // The photo refresh applies only to this specialty id.
            if(currBillVO.getSpecialtyId().equals("36137323")){
                String billId = currBillVO.getBillId();
                String picPath = null;
                if (Constant.billId2PicPath.get(billId) != null) {
                    Map<Integer, String> index2Path = Constant.billId2PicPath.get(billId);
                    // Index -1 holds the newest picture path for this bill. It is copied into the
                    // slot of the current photo type, and when it is absent the placeholder image
                    // is restored.
                    if (index2Path.get(-1) != null) {
                        picPath = index2Path.get(-1);
                    }
                }
                // The item is the HashMap built in getPicAdapter, so its "itemImage" key may hold
                // either a file path or a drawable id.
                HashMap<String, Object> map = (HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
                if (picPath != null) {
                    Constant.billId2PicPath.get(billId).put(picTypeIndex, picPath);
                    map.put("itemImage", picPath);
                } else {
                    map.put("itemImage", R.drawable.bill_revert_takephoto);
                }
                picAdapter.notifyDataSetChanged();
            }
        }
    }

}
