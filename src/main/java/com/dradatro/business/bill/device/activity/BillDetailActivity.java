/*
 * Shows one device work order and lets the user check and return it. The order's details are
 * fetched by the billId from the intent and shown as a label/value table page in a ViewFlipper,
 * with a row of page dots in a GridView; horizontal flings switch pages and move the selected dot.
 * A bottom popup menu opens a check dialog whose buttons run background checks against remote
 * services, keyed by a LOID, MAC or user value. Their results are stored in activity fields
 * (billDataMap, dialogView, the VO fields, isChecked and the check-result strings). The dialog's
 * confirm button reads those fields and then calls revert, which posts the return and finishes
 * with RESULT_OK on "200 OK".
 */
package com.dradatro.business.bill.device.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.service.IpossBoceCheckService;
import com.dradatro.business.bill.openbill.service.IpossCancelCheckService;
import com.dradatro.business.bill.openbill.service.IpossEponAcceptCheckService;
import com.dradatro.business.bill.openbill.service.IpossEponRigsterCheckService;
import com.dradatro.business.bill.openbill.service.IpossYuyinCheckService;
import com.dradatro.business.bill.openbill.vo.IpossBoCeCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossCancelCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossEponAcceptCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossEponRigsterCheckVO;
import com.dradatro.business.bill.openbill.vo.IpossYuyinCheckVO;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.common.service.OperateService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own gesture listener and click listener: the GestureDetector created in
 * initComponent calls back into this class, and the header buttons and popup button all route to
 * onClick.
 */
@SuppressLint("NewApi")
public class BillDetailActivity extends BaseActivity implements
        OnGestureListener, OnClickListener {

    private static final int REVERT_CODE2 = 13;
    private static final int GET_CODE = 0;

    private LayoutInflater _inflater = null;

    /**
     * Pages for the flipper, built by inflaterView. Their count sets the number of indicator dots
     * and grid columns in intData.
     */
    ArrayList<View> arrViews = null;
    private ViewFlipper flipper; // 动画
    private GestureDetector detector;// 管理屏幕触屏事件


    private GridView pageGridView = null;

    private Button backBtn = null;
    private Button moreBtn = null;
    private Button menuBtn = null;

    private PopupWindow window = null;

    private Button btn1 = null;
    private Button btn2 = null;

    private TextView title = null;

    /**
     * First row of the findBillDetail result, null until getDataList receives data. The dialog
     * handlers, compare and revert read oltIp, ponPort, flowId, billId and dealCode from it, so
     * the check dialog assumes the details have loaded.
     */
    private Map<String, String> billDataMap = null;

    /**
     * One icon map per flipper page, with list index equal to the flipper child index; onFling
     * swaps which entry holds the selected drawable.
     */
    List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    /**
     * Maps result column keys to display labels. It also acts as a whitelist: inflaterView shows
     * only keys present here.
     */
    Map<String, String> column2Label = new HashMap<String, String>();

    SimpleAdapter gridViewAdapter = null;

    private String scanCode = null;
    String billId = null;//表单编号

    private View dialogView;

    private Button registBtn;
    private Button ponBtn;
    private Button cancelBtn;
    private Button boceBtn;
    private Button bandBtn;
    private Spinner typeSp;
    private TextView paramValueTv;
    private TextView revertRemarkTv;
    /**
     * Label of the selected spinner entry, "LOID" until the spinner reports a selection. Each
     * check task uses it to decide whether the typed value is sent as the serial (LOID or MAC) or
     * as a user id.
     */
    private String typeStr = "LOID";
    private String revertRemarkStr = null;
    private String linkMan = null;//修复联系人
    private String linkPhone = null;//修复联系人电话
    /**
     * Gate for the confirm button. showRevert resets it to false. checkInterface sets it after a
     * response without a fault code; the register, cancel and voice tasks set it once they finish,
     * whatever their result. The dial-test task never sets it.
     */
    private boolean isChecked = false;
    /**
     * Kept from the last pre-acceptance check that returned a VO. It is not cleared when the
     * dialog reopens, so confirm can use a VO from an earlier dialog session.
     */
    private IpossEponAcceptCheckVO ipossEponVO = null;
    private IpossEponRigsterCheckVO ipossRigsterCheckVO = null;
    private IpossCancelCheckVO ipossCancelCheckVO = null;
    private IpossBoCeCheckVO ipossBoCeCheckVO = null;
    private IpossYuyinCheckVO ipossYuyinCheckVO = null;
    private String commonStr = null;
    /**
     * Text from the dial test and the voice test. Each task clears its string when it starts and
     * fills it only on success, and revert appends both to the remark, so a failed or skipped test
     * adds only a space.
     */
    private String boceCheckResult = "";
    private String yuyinCheckResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_billdetail_page);

        _inflater = LayoutInflater.from(this);
        arrViews = new ArrayList<View>();
        initComponent();
        // billId is read after initComponent so the views exist before any data arrives.
        // getBillInfo then posts it to deviceBillBO.findBillDetail through CommonService, passing
        // this class and "billInfo".
        billId = this.getIntent().getStringExtra("billId");
        this.getBillInfo();

    }

    private void getBillInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("billId", billId);
        CommonService service = new CommonService(this, paramsMap,
                BillDetailActivity.class, "deviceBillBO.findBillDetail", "billInfo");
        service.execute();
    }

    /**
     * Only the first row is used. The page is built, added to the flipper, and then the dot
     * indicator is sized to the page count, in that order, since intData reads arrViews. A null or
     * empty list only shows a "no data" toast and leaves the flipper empty.
     */
    public void getDataList(List<Map<String, String>> dataList, Map<String, String> name2Value) {
        if (dataList != null && dataList.size() > 0) {
            billDataMap = dataList.get(0);
            inflaterView();
            addFlipperViews(arrViews);
            intData();

        } else {
            Toast.makeText(this, "未查询到数据。 ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the page the same way, but only when status is "Y". It reuses billDataMap as it
     * stands, so getDataList must have filled it first. A missing status becomes the text "null"
     * and does nothing.
     */
    public void resultData(Map<String, Object> resultMap) {
        if (String.valueOf(resultMap.get("status")).equals("Y")) {
            inflaterView();
            addFlipperViews(arrViews);
            intData();
        }
    }

    /* 
     * 初始化控件
     */
    private void initComponent() {

        // The activity is the listener here. Only onFling does work; the other gesture callbacks
        // are empty or return false.
        detector = new GestureDetector(this);

        flipper = (ViewFlipper) findViewById(R.id.bill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);

        backBtn = (Button) findViewById(R.id.billDetail$btn_return);
        moreBtn = (Button) findViewById(R.id.billDetail$btn_more);
        menuBtn = (Button) findViewById(R.id.billDetail$btn_menu);
        title = (TextView) findViewById(R.id.com$tv_title);

        backBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        menuBtn.setOnClickListener(this);

        column2Label.put("billSn", "工单编号");
        column2Label.put("specialtyName", "业务类型");
        column2Label.put("dealObjectGroupName", "处理组");
        column2Label.put("createTime", "创建时间");
        column2Label.put("bureauName", "局向");
        column2Label.put("dealCode", "业务号码");
        column2Label.put("dealId", "dealId");
        column2Label.put("dealAddr", "地址");
        column2Label.put("projectNo", "工程编码");
        column2Label.put("projectName", "工程名称");
    }

    /**
     * 显示工单详情
     */
    private void inflaterView() {
        View actionInfoView = _inflater.inflate(R.layout.net_action_inf, null);
        TextView titleTv = (TextView) actionInfoView
                .findViewById(R.id.net_action_info_title_tv);
        titleTv.setText("工单详情");
        TableLayout container = (TableLayout) actionInfoView
                .findViewById(R.id.openBill$lineinf_tl_container);

        // label2Value is a HashMap, so the table rows follow hash order, not the order in which
        // column2Label was filled.
        Map<String, String> label2Value = new HashMap<String, String>();
        for (String key : billDataMap.keySet()) {
            if (!key.equals("rn")) {
                String label = column2Label.get(key);
                if (label != null) {
                    Object obj = billDataMap.get(key);
                    // A null value, or a value whose text is the literal "null", shows as an empty
                    // cell, so the label row still appears.
                    if (obj != null && !obj.toString().equals("null")) {
                        label2Value.put(label, obj.toString());
                    } else {
                        label2Value.put(label, "");
                    }
                }
            }
        }

        createTable(label2Value, container);

        arrViews.add(actionInfoView);

    }

    /**
     * Builds one TableRow per entry: a black label cell and a blue value cell, both with the
     * shappe background, each row as wide as the table.
     */
    private void createTable(Map<String, String> label2Value,
                             TableLayout container) {
        for (String key : label2Value.keySet()) {
            TableRow tb = new TableRow(this);
            TextView tv_name = new TextView(this);
            TextView tv_value = new TextView(this);

            tv_name.setTextColor(Color.BLACK);
            tv_value.setTextColor(Color.BLUE);

            tv_name.setText(key);
            tv_value.setText(label2Value.get(key));

            tv_name.setBackgroundResource(R.drawable.shappe);
            tv_value.setBackgroundResource(R.drawable.shappe);

            tb.addView(tv_name);
            tb.addView(tv_value);

            // 将每个TableRow放到TableLayout中
            container.addView(tb, new TableLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        }

    }

    /**
     * Adds the views in list order, so flipper child i matches itemsIcon entry i as built by
     * intData.
     */
    public void addFlipperViews(ArrayList<View> arrayViews) {
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));// 选择一个View
        }
    }

    // 在底部弹出菜单
    private void showOutMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.device_popmenu, null);
        btn2 = (Button) view.findViewById(R.id.btn2);
        btn2.setOnClickListener(this);

        if (window == null) {
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            window.setAnimationStyle(R.style.popuStyle);
            window.setBackgroundDrawable(new BitmapDrawable());
        }
        window.showAtLocation((View) findViewById(R.id.billdetail_page_layout), Gravity.BOTTOM, 0, 0);
    }

    /* 
     * 初始化数据,设置页码指示图标
     */
    private void intData() {
        title.setText("工单详情");

        Map<String, Object> item = null;
        if (arrViews.size() > 0) {
            item = new HashMap<String, Object>();
            item.put("imageItem", R.drawable.sys_custom_radio_selected); //设图标
            itemsIcon.add(item);
        }
        for (int i = 1; i < arrViews.size(); i++) {
            Map<String, Object> item1 = new HashMap<String, Object>();
            item1.put("imageItem", R.drawable.sys_custom_radio); //设图标
            itemsIcon.add(item1);
        }
        gridViewAdapter = new SimpleAdapter(this, itemsIcon,
                R.layout.billdetailgrid_item, new String[]{"imageItem"},
                new int[]{R.id.Bill$detail_lv_image_item});

        pageGridView.setNumColumns(arrViews.size());// 按页数初始化Grid的列数
        pageGridView.setAdapter(gridViewAdapter);// 设置适配器

    }

    @Override
    public void onClick(View v) {
        // Both header buttons close an open popup first. The return button finishes the activity
        // only when no popup is showing; the menu button toggles the popup. The popup's btn2
        // closes the popup and opens the check dialog.
        switch (v.getId()) {
            case R.id.billDetail$btn_return:
                if (null != window && window.isShowing()) {
                    window.dismiss();
                } else {
                    finish();
                }
                break;
            case R.id.billDetail$btn_menu:
                if (null != window && window.isShowing()) {
                    window.dismiss();
                } else {
                    showOutMenu();
                }
                break;

            case R.id.btn2:
                if (null != window && window.isShowing()) {
                    window.dismiss();
                }
                showRevert();
                break;
        }

    }


    /**
     * Opens the check dialog and wires its buttons. isChecked is reset first so that each dialog
     * session needs a new check before confirm will submit.
     */
    private void showRevert() {
        isChecked = false;

        dialogView = AlertDialogUtils.alertTextDialog(BillDetailActivity.this,
                R.layout.device_revert_input_layout, "输入检测信息", "确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The Dialog object is read from dialogView's tag, so AlertDialogUtils has
                        // to store it there for the dismiss below to work.
                        Dialog cusTomDialog = (Dialog) dialogView.getTag();
                        if (!isChecked) {
                            DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", "请先进行比对再回单", false, null);
                        } else {
                            // The remark, contact person and contact phone are read when confirm
                            // is pressed, not when the checks run, so edits made after a check
                            // still go out.
                            revertRemarkStr = revertRemarkTv.getText().toString();
                            linkMan = ((EditText) dialogView.findViewById(R.id.deviceBill$linkMan_tv)).getText().toString();
                            linkPhone = ((EditText) dialogView.findViewById(R.id.deviceBill$linkPhone_tv)).getText().toString();
                            // Only the pre-acceptance VO decides the return. A completed register,
                            // cancel or voice check sets isChecked, but without a VO confirm only
                            // warns that no comparison data was obtained.
                            if (ipossEponVO != null) {
                                String item4 = ipossEponVO.getItems4();
                                String item6 = ipossEponVO.getItems6();
                                String item7 = ipossEponVO.getItems7();
                                String item8 = ipossEponVO.getItems8();
                                String item9 = ipossEponVO.getItems9();
                                String item10 = ipossEponVO.getItems10();
                                revert(item4, item6, item7, item8, item9, item10);
                            } else {
                                DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", "未获取到比对信息请稍候重试！", false, null);
                            }

                            // Dismisses only on the checked path. The return request itself runs
                            // in OperateService, and its outcome arrives through operateResult.
                            cusTomDialog.dismiss();
                        }


                    }

                });


        registBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn2);
        registBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The value field is read on every click, so each check uses whatever text is
                // present at that moment.
                String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", typeStr + "不能为空", false, null);
                } else {
                    // ponPort must have at least three "/"-separated parts, otherwise a warning is
                    // shown. For "1/2/3" the frame is 1, the slot is 2 and the port is 3. The
                    // whole string is passed along as well.
                    String oltIp = billDataMap.get("oltIp");
                    String port = billDataMap.get("ponPort");
                    // A null ponPort becomes an empty array, so it takes the same "incomplete
                    // port" warning path instead of throwing.
                    String[] ary = port == null ? new String[0] : port.split("/");
                    if (ary.length < 3) {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", "端口信息不完整", false, null);
                        return;
                    }
                    String oltponframe = ary[0];
                    String oltponslot = ary[1];
                    String oltponport = ary[2];
                    new checkRigsterInterface(oltIp, port, oltponframe, oltponslot, oltponport, remark, typeStr).execute();
                }
            }
        });

        // Button 4 (bandBtn) starts the dial test task checkBoceInterface, and button 5 (boceBtn)
        // starts the voice test task checkYuyinInterface. Both need a non-empty value and send it
        // with the selected type.
        bandBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn4);
        bandBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", typeStr + "不能为空", false, null);
                } else {

                    new checkBoceInterface(remark, typeStr).execute();
                }
            }
        });

        boceBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn5);
        boceBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", typeStr + "不能为空", false, null);
                } else {
                    new checkYuyinInterface(remark, typeStr).execute();
                }
            }
        });


        // Cancel registration uses the same port split as register: "1/2/3/4" passes, with frame
        // 1, slot 2 and port 3, and the fourth part is ignored. compare and revert, however,
        // accept only exactly three parts.
        cancelBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn3);
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", typeStr + "不能为空", false, null);
                } else {
                    String oltIp = billDataMap.get("oltIp");
                    String port = billDataMap.get("ponPort");
                    String[] ary = port == null ? new String[0] : port.split("/");
                    if (ary.length < 3) {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", "端口信息不完整", false, null);
                        return;
                    }
                    String oltponframe = ary[0];
                    String oltponslot = ary[1];
                    String oltponport = ary[2];
                    new checkCancelInterface(oltIp, port, oltponframe, oltponslot, oltponport, remark, typeStr).execute();
                }
            }
        });

        // Button 1 starts the pre-acceptance comparison. It is the only task that fills
        // ipossEponVO, which confirm needs in order to submit.
        ponBtn = (Button) dialogView.findViewById(R.id.deviceBill$revert_bill_btn1);
        ponBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String remark = ((EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv)).getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统消息", typeStr + "不能为空", false, null);
                } else {
                    new checkInterface(remark, typeStr).execute();
                }
            }
        });

        // These lookups come after the listeners are attached. That works because the listeners
        // only read the fields when clicked or when the spinner reports a selection.
        revertRemarkTv = (EditText) dialogView.findViewById(R.id.deviceBill$remark_tv);

        paramValueTv = (EditText) dialogView.findViewById(R.id.deviceBill$params_value_tv);

        typeSp = (Spinner) dialogView.findViewById(R.id.deviceBill$params_type_sp);
        ArrayAdapter<String> wideTypeAdapter = new ArrayAdapter<String>(BillDetailActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.test_config_type));
        wideTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSp.setAdapter(wideTypeAdapter);
        typeSp.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same string array backs the adapter, so the position maps straight to the
                // entry text. The text becomes the hint and the subject of the "cannot be empty"
                // warnings.
                typeStr = getResources().getStringArray(R.array.test_config_type)[position];
                paramValueTv.setHint("请输入" + typeStr);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Results from started activities are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A fling counts only when the horizontal travel exceeds 120 pixels. For example, e1.x=400 and
     * e2.x=250 give 150, so the next page slides in from the right; e1.x=100 and e2.x=300 give
     * -200, so the previous page is shown. Vertical movement is not checked. ViewFlipper wraps
     * around, so next on the last page returns to the first.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int old = flipper.getDisplayedChild();
        int curr;

        if (e1.getX() - e2.getX() > 120) {

            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));

            flipper.showNext();
            curr = flipper.getDisplayedChild();

        } else if (e1.getX() - e2.getX() < -120) {

            flipper.setInAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_right_out));

            flipper.showPrevious();
            curr = flipper.getDisplayedChild();

        } else {
            return false;
        }

        // The old dot is cleared before the new one is set. With a single page, old and curr are
        // both 0, so the dot ends up selected again.
        itemsIcon.get(old).put("imageItem", R.drawable.sys_custom_radio);
        itemsIcon.get(curr).put("imageItem",
                R.drawable.sys_custom_radio_selected); //设图标

        gridViewAdapter.notifyDataSetChanged();

        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach the detector here as well.
        return detector.onTouchEvent(event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /* 
     * 对屏幕触屏的的捕捉方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds the detector before the children see the event, so flings over the table or grid
        // are still seen. The detector's return value is ignored, so the children still get every
        // event.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware keys mirror the header buttons. Menu toggles the popup; back closes the
        // popup, or finishes when none is showing. Both return true as handled, and all other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (null != window && window.isShowing()) {
                window.dismiss();
            } else {
                showOutMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != window && window.isShowing()) {
                window.dismiss();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Fills the dialog's bill-side column from billDataMap and the service-side column from the
     * pre-acceptance items. Each service value that matches is shown green and each mismatch red,
     * then the check result shows yes or no. For example, ponPort "1/2/3" with items 8 to 10 of
     * "1","2","4" turns the port cell red and shows no.
     */
    private void compare(String item4, String item6, String item7, String item8, String item9, String item10) {
        boolean checkSuccess = true;
        String ponPort = billDataMap.get("ponPort");//端口
        String oltIp = billDataMap.get("oltIp");
        TextView ipTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_ip);
        ipTv.setTextColor(Color.GREEN);
        TextView ipTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_ip);


        TextView portTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_port);
        portTv.setTextColor(Color.GREEN);
        TextView portTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_port);

        TextView kuangTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_kuang);
        kuangTv.setTextColor(Color.GREEN);
        TextView kuangTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_kuang);

        TextView caoTv = (TextView) dialogView.findViewById(R.id.deviceBill$bill_cao);
        caoTv.setTextColor(Color.GREEN);
        TextView caoTv2 = (TextView) dialogView.findViewById(R.id.deviceBill$iposs_cao);

        try {
            // Empty or null values are not written, leaving the layout's own text in place.
            if (oltIp != null && !oltIp.equals("")) {
                ipTv.setText(oltIp);
            }

            if (item6 != null && !item6.equals("")) {
                ipTv2.setText(item6);
            }
            if ((oltIp != null && item6 != null) && (!oltIp.equals(item6))) {
                ipTv2.setTextColor(Color.RED);
                checkSuccess = false;

            } else {
                ipTv2.setTextColor(Color.GREEN);
            }
            if (ponPort != null) {
                String[] ary = ponPort.split("/");
                // Unlike the register and cancel buttons, this requires exactly three parts. With
                // any other count, frame, slot and port are not shown or compared, and the result
                // rests on the IP alone.
                if (ary.length == 3) {
                    String kuang = ary[0];
                    String cao = ary[1];
                    String port = ary[2];

                    kuangTv.setText(kuang);
                    caoTv.setText(cao);
                    portTv.setText(port);

                    kuangTv2.setText(item8);
                    caoTv2.setText(item9);
                    portTv2.setText(item10);

                    if (Integer.parseInt(item8) == Integer.parseInt(kuang)) {
                        kuangTv2.setTextColor(Color.GREEN);
                    } else {
                        kuangTv2.setTextColor(Color.RED);
                        checkSuccess = false;

                    }

                    if (Integer.parseInt(item9) == Integer.parseInt(cao)) {
                        caoTv2.setTextColor(Color.GREEN);
                    } else {
                        caoTv2.setTextColor(Color.RED);
                        checkSuccess = false;
                    }

                    if (Integer.parseInt(item10) == Integer.parseInt(port)) {
                        portTv2.setTextColor(Color.GREEN);
                    } else {
                        portTv2.setTextColor(Color.RED);
                        checkSuccess = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkSuccess = false;
        }

        TextView checkResultTv =
                (TextView) dialogView.findViewById(R.id.deviceBill$check_result);
        if (checkSuccess) {
            checkResultTv.setTextColor(Color.GREEN);
            checkResultTv.setText("是");

        } else {
            checkResultTv.setTextColor(Color.RED);
            checkResultTv.setText("否");
        }


    }

    /**
     * Decides testResult and posts the return. testResult starts at "0" and becomes "1" only on
     * the path traced below. The request runs through OperateService.
     */
    private void revert(String item4, String item6, String item7, String item8, String item9, String item10) {

        String testResult = "0";
        String ponPort = billDataMap.get("ponPort");//端口
        String oltIp = billDataMap.get("oltIp");
        try {
            if (ponPort != null) {
                String[] ary = ponPort.split("/");
                if (ary.length == 3) {
                    String kuang = ary[0];
                    String cao = ary[1];
                    String port = ary[2];


                    // The result is "1" only when ponPort has exactly three "/"-separated parts
                    // (frame, slot, port, as compare shows them) and items 8 to 10 equal them in
                    // order as integers. Leading zeros are ignored, so "2/3/4" matches items
                    // "2","03","4". Any null or non-numeric part throws, and the catch below leaves
                    // the result at "0".
                    if (Integer.parseInt(item8) == Integer.parseInt(kuang) &&
                            Integer.parseInt(item9) == Integer.parseInt(cao) &&
                            Integer.parseInt(item10) == Integer.parseInt(port)) {

                        if ((item6 == null || item6.equals("")) ||
                                (oltIp == null || oltIp.equals(""))) {
                            testResult = "1";
                        } else if (item6.equals(oltIp)) {
                            testResult = "1";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // flowId, billId and dealCode come from the loaded details and nativenetId from the
        // session; eqpTypeId and eqpID are sent empty.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("flowId",
                billDataMap.get("flowId"));
        paramsMap.put("nativenetId",
                Session.currUserVO.nativeNetId);

        paramsMap.put("billId",
                billDataMap.get("billId"));
        paramsMap.put("eqpTypeId", "");

        paramsMap.put("eqpNo", billDataMap.get("dealCode"));
        paramsMap.put("eqpID", "");
        paramsMap.put("testResult", testResult);

        // Appends the dial and voice results, separated by spaces. For example, remark "ok" with
        // both results empty gives "ok" followed by two spaces.
        revertRemarkStr += " " + boceCheckResult + " " + yuyinCheckResult;
        paramsMap.put("testCommnets", revertRemarkStr);
        paramsMap.put("linkMan", linkMan);
        paramsMap.put("linkPhone", linkPhone);

        // The outcome comes back as a message to operateResult.
        OperateService service = new OperateService(this, paramsMap,
                BillDetailActivity.class, "deviceBillBO.revertBill", "status");
        service.execute();
    }

    /**
     * Only "200 OK", in any letter case, counts as success. The billId is then returned to the
     * caller with RESULT_OK and the activity finishes; any other message is shown as a warning and
     * the dialog flow can be retried.
     */
    public void operateResult(String msg) {

        if (msg.equalsIgnoreCase("200 OK")) {
            Intent data = new Intent();
            data.putExtra("billId", billDataMap.get("billId"));
            setResult(RESULT_OK, data);
            finish();
        } else {

            DialogUtil.displayWarn(this, msg, null);
        }
    }

    /**
     * Pre-acceptance check. It shows a cancelable loading dialog, queries the service off the main
     * thread, then on the main thread stores the VO and fills the comparison in the dialog.
     */
    private class checkInterface extends
            AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private String paramValue = null;
        private String paramType = null;

        public checkInterface(String paramValue, String paramType) {
            super();
            this.paramType = paramType;
            this.paramValue = paramValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            proDialog = new LoadingDialog(BillDetailActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");// 设置正在加载时的名称
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();

            // 网络接入ID和地域ID的获取
            String productNativeNetId = Session.currUserVO.nativeNetId;
            String oltip = billDataMap.get("oltIp");
            // A null or empty net id, or one equal to the listed value, is replaced by a fixed
            // default before the area code is derived from it. The other four tasks use the same
            // rule.
            if (productNativeNetId == null || productNativeNetId.equals("")
                    || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);// 地域ID

            IpossEponAcceptCheckService ipossEpon = new IpossEponAcceptCheckService();
            String userid = null;
            String snStr = "";
            // For LOID or MAC the typed value is the serial and the user is the login name. For
            // any other type the value is the user id and the serial stays empty.
            if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
                snStr = paramValue;
                userid = Session.currUserVO.loginName;
            } else {
                userid = paramValue;
            }
            BaseWsResponse ipossEponAcceptCheck_response = ipossEpon
                    .ipossEponAcceptCheck(
                            userid,
                            productNativeNetId,
                            areaID, "1023", snStr, oltip, "");


            return ipossEponAcceptCheck_response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {

            proDialog.dismiss();
            // A non-empty fault code only warns. ipossEponVO and isChecked keep their earlier
            // values, so an older VO can still be used.
            if (result.getFaultCode() != null
                    && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "获取预配置信息失败,请重新操作", false,
                        null);
            } else {
                // 获取的预受理信息
                ipossEponVO = (IpossEponAcceptCheckVO) result.getHashMap()
                        .get("IpossEponAcceptMap");
                if (ipossEponVO != null) {
                    String item4 = ipossEponVO.getItems4();
                    String item6 = ipossEponVO.getItems6();//olt Ip
                    String item7 = ipossEponVO.getItems7();//架号
                    String item8 = ipossEponVO.getItems8();//框号
                    String item9 = ipossEponVO.getItems9();//槽号
                    String item10 = ipossEponVO.getItems10();//端口
                    compare(item4, item6, item7, item8, item9, item10);//比对
                }
                // Set even when the VO is missing. Confirm then warns that no comparison data was
                // obtained instead of submitting.
                isChecked = true;
            }
        }
    }

    /**
     * Register check. It sends the OLT IP and the split frame, slot and port from the register
     * button, plus the serial when the type is LOID or MAC, and reports success or failure in a
     * dialog.
     */
    private class checkRigsterInterface extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private String oltIp = null;
        private String oltponframe = null;
        private String oltponslot = null;
        private String oltponport = null;
        private String paramValue = null;
        private String paramType = null;
        private String port = null;

        public checkRigsterInterface(String oltIp, String port, String oltponframe, String oltponslot,
                                     String oltponport, String paramValue, String paramType) {
            super();
            this.oltIp = oltIp;
            this.oltponframe = oltponframe;
            this.port = port;
            this.oltponslot = oltponslot;
            this.oltponport = oltponport;
            this.paramType = paramType;
            this.paramValue = paramValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            proDialog = new LoadingDialog(BillDetailActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");// 设置正在加载时的名称
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();
            // 网络接入ID和地域ID的获取
            String productNativeNetId = Session.currUserVO.nativeNetId;
            if (productNativeNetId == null || productNativeNetId.equals("")
                    || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);// 地域ID

            IpossEponRigsterCheckService ipossEpon = new IpossEponRigsterCheckService();
            String snStr = "";
            if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
                snStr = paramValue;
                commonStr += paramValue;
            }
            BaseWsResponse ipossEponCheck_response = ipossEpon.ipossEponRigsterCheck(productNativeNetId, oltIp, oltponframe, oltponslot, oltponport, null,
                    null, snStr);

            return ipossEponCheck_response;
        }

        /**
         * Success needs a VO whose RogueOnu is exactly "0"; a missing VO, an empty value or any
         * other value reports failure. isChecked is set either way, which unlocks confirm.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // 获取的注册接口信息
            ipossRigsterCheckVO = (IpossEponRigsterCheckVO) result.getHashMap()
                    .get("IpossRigstertMap");
            if (ipossRigsterCheckVO != null) {
                if (ipossRigsterCheckVO.getRogueOnu() != null && !"".equals(ipossRigsterCheckVO.getRogueOnu())) {
                    if ("0".equals(ipossRigsterCheckVO.getRogueOnu())) {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "注册操作成功", false,
                                null);
                    } else {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "注册操作失败", false,
                                null);
                    }
                } else {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "注册操作失败", false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "注册操作失败", false,
                        null);
            }
            isChecked = true;

        }
    }

    /**
     * Cancel-registration check, with the same inputs and flow as the register task but a
     * different service and map key.
     */
    private class checkCancelInterface extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private String oltIp = null;
        private String oltponframe = null;
        private String oltponslot = null;
        private String oltponport = null;
        private String paramValue = null;
        private String paramType = null;
        private String port = null;

        public checkCancelInterface(String oltIp, String port, String oltponframe, String oltponslot,
                                    String oltponport, String paramValue, String paramType) {
            super();
            this.oltIp = oltIp;
            this.oltponframe = oltponframe;
            // The later assignment wins, so oltponport ends up holding the third split part, not
            // the whole port string.
            this.oltponport = port;
            this.oltponslot = oltponslot;
            this.oltponport = oltponport;
            this.paramType = paramType;
            this.paramValue = paramValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            proDialog = new LoadingDialog(BillDetailActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");// 设置正在加载时的名称
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            BaseWsResponse response = new BaseWsResponse();
            // 网络接入ID和地域ID的获取
            String productNativeNetId = Session.currUserVO.nativeNetId;
            if (productNativeNetId == null || productNativeNetId.equals("")
                    || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);// 地域ID

            IpossCancelCheckService ipossEpon = new IpossCancelCheckService();
            String snStr = "";
            if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
                snStr = paramValue;
            }
            BaseWsResponse ipossEponCheck_response = ipossEpon.ipossEponCancelCheck(productNativeNetId, oltIp, oltponframe, oltponslot, oltponport, null,
                    null, snStr);

            return ipossEponCheck_response;
        }

        /**
         * Same success rule as register: RogueOnu must be exactly "0". isChecked is set whatever
         * the outcome.
         */
        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // 获取的取消注册接口信息
            ipossCancelCheckVO = (IpossCancelCheckVO) result.getHashMap()
                    .get("IpossCancelMap");
            if (ipossCancelCheckVO != null) {
                if (ipossCancelCheckVO.getRogueOnu() != null && !"".equals(ipossCancelCheckVO.getRogueOnu())) {
                    if ("0".equals(ipossCancelCheckVO.getRogueOnu())) {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "取消注册操作成功", false,
                                null);
                    } else {
                        DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "取消注册操作失败", false,
                                null);
                    }
                } else {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "取消注册操作失败", false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "取消注册操作失败", false,
                        null);
            }
            isChecked = true;

        }
    }

    /**
     * Dial test. Only the net id and the serial are sent, so a type other than LOID or MAC sends
     * an empty serial.
     */
    private class checkBoceInterface extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private String paramValue = null;
        private String paramType = null;

        public checkBoceInterface(String paramValue, String paramType) {
            super();
            this.paramType = paramType;
            this.paramValue = paramValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the request, so a failed run leaves nothing from an earlier success
            // to be appended by revert.
            boceCheckResult = "";
            proDialog = new LoadingDialog(BillDetailActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");// 设置正在加载时的名称
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {


            BaseWsResponse response = new BaseWsResponse();
            // 网络接入ID和地域ID的获取
            String productNativeNetId = Session.currUserVO.nativeNetId;
            if (productNativeNetId == null || productNativeNetId.equals("")
                    || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);// 地域ID

            IpossBoceCheckService ipossEpon = new IpossBoceCheckService();
            String snStr = "";
            if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
                snStr = paramValue;
            }
            BaseWsResponse ipossEponCheck_response = ipossEpon.ipossBoceCheckCheck(productNativeNetId,
                    snStr);

            return ipossEponCheck_response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // 获取拨测接口信息
            ipossBoCeCheckVO = (IpossBoCeCheckVO) result.getHashMap()
                    .get("IpossBoCeCheckMap");
            // Success means at least one row. Only then is the result text stored for revert. This
            // task never sets isChecked, so a dial test alone does not unlock confirm.
            if (ipossBoCeCheckVO != null) {
                if (ipossBoCeCheckVO.getTotalRows() > 0) {
                    //获取拨测结果

                    boceCheckResult = ipossBoCeCheckVO.getBoCeCheckResult();
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "上网业务拨测成功", false,
                            null);

                } else {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "上网业务拨测失败", false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "上网业务拨测失败", false,
                        null);

            }

        }
    }

    /**
     * Voice test. It sends the same two inputs as the dial test and stores the voice result text
     * for revert.
     */
    private class checkYuyinInterface extends AsyncTask<String, Void, BaseWsResponse> {
        private LoadingDialog proDialog = null;
        private String paramValue = null;
        private String paramType = null;

        public checkYuyinInterface(String paramValue, String paramType) {
            super();
            this.paramType = paramType;
            this.paramValue = paramValue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the request for the same reason as the dial-test result.
            yuyinCheckResult = "";
            proDialog = new LoadingDialog(BillDetailActivity.this);
            proDialog.setCancelable(true);
            proDialog.show();
            proDialog.setLoadingName("系统正在进行处理...");// 设置正在加载时的名称
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {

            BaseWsResponse response = new BaseWsResponse();
            // 网络接入ID和地域ID的获取
            String productNativeNetId = Session.currUserVO.nativeNetId;
            if (productNativeNetId == null || productNativeNetId.equals("")
                    || productNativeNetId.equals("0000002")) {
                productNativeNetId = "0000003";
            }
            String areaID = NativeNetCodeUtils.getAreaCode(productNativeNetId);// 地域ID

            IpossYuyinCheckService ipossEpon = new IpossYuyinCheckService();
            String snStr = "";
            if (paramType.equals("LOID") || paramType.equals("MAC地址")) {
                snStr = paramValue;
            }
            BaseWsResponse ipossEponCheck_response = ipossEpon.ipossYuyinCheckCheck(productNativeNetId,
                    snStr);

            return ipossEponCheck_response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            proDialog.dismiss();
            // 获取语音检测接口信息
            ipossYuyinCheckVO = (IpossYuyinCheckVO) result.getHashMap()
                    .get("IpossYuyinCheckMap");
            if (ipossYuyinCheckVO != null) {
                // A non-empty Items23 is taken as success, and the result text is shown as the
                // message and stored. isChecked is set afterwards whatever the outcome.
                if (ipossYuyinCheckVO.getItems23() != null && !"".equals(ipossYuyinCheckVO.getItems23())) {
                    //获取语音检测结果
                    yuyinCheckResult = ipossYuyinCheckVO.getYuyinCheckResult();
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", ipossYuyinCheckVO.getYuyinCheckResult(), false,
                            null);
                } else {
                    DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "语音检测结果失败", false,
                            null);
                }
            } else {
                DialogUtil.displayWarning(BillDetailActivity.this, "系统信息", "语音检测结果失败", false,
                        null);

            }
            isChecked = true;

        }
    }
}
