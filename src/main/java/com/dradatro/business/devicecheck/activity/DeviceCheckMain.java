/*
 * Runs an access-network maintenance screen with two tabs that share one content layout. The views
 * are a four-part IP entry, slot and port fields, and a local-network spinner that is shown only
 * for some users. The selected tab sets currentType, which decides which buttons showOutMenu
 * reveals in a bottom popup. A popup button reaches clickMainBtn through onClick's default branch,
 * and clickMainBtn (or checkMainBtn2) fills the shared fields ifaceCode, operateNum and param.
 * These either go straight to ipossOperate or wait in createDialog for a board number. getDataList
 * later packs the returned rows together with the current operateNum and opens ResultActivity.
 */
package com.dradatro.business.devicecheck.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.common.calliface.CommonService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.NativeNetCodeUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 接入网维护
 */
@SuppressLint("NewApi")
public class DeviceCheckMain extends TabActivity implements View.OnClickListener, TextWatcher {
    /**
     * Popup that showOutMenu reuses. It is set to null, and so rebuilt, when a different main
     * button is clicked or the tab type changes.
     */
    private PopupWindow window = null;
    /**
     * Id of the main button that last opened the popup; 0 means none has been clicked yet.
     */
    private int lastClickId = 0;// 点击MainBtn的最后ID
    /**
     * Interface name that ipossOperate passes to CommonService. Every branch that calls
     * ipossOperate sets it first.
     */
    private String ifaceCode = "";
    /**
     * Code of the chosen operation. It is written into the param map as opType and read again by
     * getDataList, so the result bundle carries whatever value it holds at that moment.
     */
    private String operateNum = "";
    private int id = 0;// 用于判断点击那个按钮
    /**
     * Last parameter map built. For btn2 and btn3 it is only half filled here and completed later
     * in createDialog's confirm listener.
     */
    Map<String, String> param = null;// 用于传参

    // 页面组件
    // tab容器
    private TabHost tabHost = null;
    private TabWidget tabWidget = null;

    /**
     * The four IP fields share this activity's TextWatcher, which moves focus between them.
     */
    EditText editText1;// 用于接收第一段Ip地址
    EditText ipEditText2;
    EditText ipEditText3;
    EditText ipEditText4;
    Button mainBtn1;
    Button mainBtn2;
    Button mainBtn3;
    // 弹出窗口按钮
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12;
    // 输入信息
    EditText editText2;// 输入槽位号
    EditText editText3;// 输入端口号
    /**
     * The two tag strings are compared with equals against currentType. The tab listener switches
     * currentType between them.
     */
    final String searchType = "searchType";// 标识当前是查询类弹出窗口
    final String opType = "opType";// 标识当前是操作类弹出窗口
    String currentType = searchType;// 标识tab标签

    /**
     * Tab type the popup was last built for. A mismatch with currentType forces showOutMenu to
     * build a new window.
     */
    private String lastTab = searchType;

    /**
     * The slot and port values are read from editText2 and editText3 only in the btn6 and btn7
     * branches.
     */
    private String caoweiH = "";// 操作槽位号
    private String prot = "";// 操作端口号

    /**
     * Holds the view of the most recent input dialog so its confirm listener can find the
     * EditText. A newer dialog replaces it.
     */
    private View inputView;// 定义输入弹框
    /**
     * LinkedHashMap keeps the resource array order, mapping each displayed name to its id value.
     * It is filled only when the city row is shown.
     */
    private Map<String, String> nativenetidMap = new LinkedHashMap<String, String>();// 定义本地网

    private Spinner citySpinner = null;
    private LinearLayout cityLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, so this line
        // has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        createComponent();
    }

    private void createComponent() {
        // 返回按钮
        Button return_btn = (Button) this.findViewById(R.id.sys$btn_return);
        // 标题
        TextView tv_title = (TextView) this.findViewById(R.id.sys$tv_title);
        tv_title.setText("接入网维护");
        // Both tabs use R.id.main_layout as content, so they show the same views. Only the tab
        // listener changes button labels and currentType.
        tabHost = getTabHost();
        // The title also becomes the tab tag in setIndicator, including its trailing space.
        setIndicator(R.drawable.sys_tab_icon_search, "设备状态检测 ", R.id.main_layout);
        setIndicator(R.drawable.sys_tab_icon_equipment, "设备操作", R.id.main_layout);

        // 子页面组件
        mainBtn1 = (Button) this.findViewById(R.id.main_btn1);
        mainBtn2 = (Button) this.findViewById(R.id.main_btn2);
        mainBtn3 = (Button) this.findViewById(R.id.main_btn3);

        editText1 = (EditText) this.findViewById(R.id.editText1);
        editText2 = (EditText) this.findViewById(R.id.editText2);
        editText3 = (EditText) this.findViewById(R.id.editText3);
        ipEditText2 = (EditText) this.findViewById(R.id.ipEditText2);
        ipEditText3 = (EditText) this.findViewById(R.id.ipEditText3);
        ipEditText4 = (EditText) this.findViewById(R.id.ipEditText4);

        // The same watcher serves all four fields; afterTextChanged works out the field from
        // focus, not from the Editable.
        editText1.addTextChangedListener(this);
        ipEditText2.addTextChangedListener(this);
        ipEditText3.addTextChangedListener(this);
        ipEditText4.addTextChangedListener(this);

        tabWidget = tabHost.getTabWidget();
        // 添加选项卡切换事件
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Restyles every tab on each change: the current one gets sys_tab_bg_select and
                // the rest get sys_tab_bg.
                for (int i = 0; i < tabWidget.getChildCount(); i++) {
                    View tabView = tabWidget.getChildAt(i);

                    // 更改选项卡样式
                    if (tabHost.getCurrentTab() == i) {
                        tabView.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.sys_tab_bg_select));
                    } else {
                        tabView.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.sys_tab_bg));
                    }
                }// end for
                // Tab 0 is the search tab and shows mainBtn2. The other tab hides it with
                // INVISIBLE, which keeps its space in the layout, and sets currentType to opType
                // so showOutMenu reveals btn10 to btn12.
                if (tabHost.getCurrentTab() == 0) {
                    mainBtn2.setVisibility(Button.VISIBLE);
                    mainBtn3.setText("操作类型");
                    currentType = searchType;
                } else {
                    currentType = opType;
                    mainBtn2.setVisibility(Button.INVISIBLE);
                    mainBtn3.setText(getResources().getString(R.string.btn_text13));
                }
            }// end tabChanged
        });

        // 本地网选择按钮
        citySpinner = (Spinner) this.findViewById(R.id.deviceCheck$userinfo_sp_nativenetid);
        // Session value used as the default local network. The spinner overrides it wherever
        // cityLayout is visible.
        String nativeNetCode = Session.currUserVO.nativeNetId;
        // 是否省级
        boolean isProvinceCompany = NativeNetCodeUtils.isProvinceCompany(nativeNetCode);
        cityLayout = (LinearLayout) this.findViewById(R.id.deviceCheck$city_layout);
        // The spinner row appears for province-level users or when the session has no
        // local-network id. Otherwise the session id is used directly and the row is GONE.
        if (isProvinceCompany || TextUtils.isEmpty(nativeNetCode)) {
            cityLayout.setVisibility(View.VISIBLE);
            String[] NativeNetCodeArray = this.getResources().getStringArray(R.array.nativeNet);
            String[] nativeNetValueArray = this.getResources().getStringArray(
                    R.array.nativeNetValue);
            // Pairs the two arrays by index, so nativeNetValue must be at least as long as
            // nativeNet or this throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < NativeNetCodeArray.length; i++) {
                nativenetidMap.put(NativeNetCodeArray[i], nativeNetValueArray[i]);
            }

            SpinnerCreater spinnerCreator = new SpinnerCreater(this, citySpinner, nativenetidMap,
                    true);
            // The spinner returned by SpinnerCreater replaces the field, and later lookups read
            // its selected item.
            citySpinner = spinnerCreator.onCreat();

            citySpinner.setPrompt("请选择本地网");
        } else {
            cityLayout.setVisibility(View.GONE);
        }

        // The three main buttons and the return button all go to this class's onClick.
        addListeners(mainBtn1, mainBtn2, mainBtn3, return_btn);

        // Gives the current tab its selected drawable before any tab change has run the listener.
        View tabView1 = tabWidget.getChildAt(tabHost.getCurrentTab());
        tabView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabselect));

        // TabHost fires its change listener only when the index really changes. Going to tab 1 and
        // back to 0 therefore runs the listener twice, leaving tab styles, button labels and
        // currentType set up for the search tab.
        tabHost.setCurrentTab(1);
        tabHost.setCurrentTab(0);
        // Paired with BaseActivity.remove in onDestroy.
        BaseActivity.join(this);
    }

    private void setVisibility(int vis, Button... buttons) {
        for (Button btn : buttons) {
            btn.setVisibility(vis);
        }
    }

    private void addListeners(Button... buttons) {
        for (Button btn : buttons) {
            btn.setOnClickListener(this);
        }
    }

    // 注册弹出窗口
    private void showOutMenu(int index) {
        // Inflates a fresh popup view on every call and points btn1 to btn12 at it, even when an
        // existing window is kept below.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop_view = inflater.inflate(R.layout.popmenu, null);
        btn1 = (Button) pop_view.findViewById(R.id.btn1);
        btn2 = (Button) pop_view.findViewById(R.id.btn2);
        btn3 = (Button) pop_view.findViewById(R.id.btn3);
        btn4 = (Button) pop_view.findViewById(R.id.btn4);
        btn5 = (Button) pop_view.findViewById(R.id.btn5);
        btn6 = (Button) pop_view.findViewById(R.id.btn6);
        btn7 = (Button) pop_view.findViewById(R.id.btn7);
        btn8 = (Button) pop_view.findViewById(R.id.btn8);
        btn9 = (Button) pop_view.findViewById(R.id.btn9);
        btn10 = (Button) pop_view.findViewById(R.id.btn10);
        btn11 = (Button) pop_view.findViewById(R.id.btn11);
        btn12 = (Button) pop_view.findViewById(R.id.btn12);
        // Search tab with main_btn1 shows btn1 to btn5, and search tab with main_btn3 shows btn6
        // to btn9. The operation tab shows btn10 to btn12 whatever index is passed.
        if (currentType.equals(searchType)) {
            if (index == R.id.main_btn1) {
                setVisibility(View.VISIBLE, btn1, btn2, btn3, btn4, btn5);
                addListeners(btn1, btn2, btn3, btn4, btn5);
                setVisibility(View.GONE, btn6, btn7, btn8, btn9, btn10, btn11, btn12);
            } else if (index == R.id.main_btn3) {
                setVisibility(View.GONE, btn1, btn2, btn3, btn4, btn5, btn10, btn11, btn12);
                setVisibility(View.VISIBLE, btn6, btn7, btn8, btn9);
                addListeners(btn6, btn7, btn8, btn9);
            }
        } else {
            setVisibility(View.VISIBLE, btn10, btn11, btn12);
            addListeners(btn10, btn11, btn12);
            setVisibility(View.GONE, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9);
        }
        // 当前点击按钮与上次不同则重新生成一个新的窗口
        if (lastClickId == 0 || lastClickId != index) {
            window = null;
            lastClickId = index;
        }
        if (!lastTab.equals(currentType)) {
            window = null;
            lastTab = currentType;
        }
        // A kept window goes on showing the view it was first built with.
        if (null == window) {
            window = new PopupWindow(pop_view, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);// 最后的true控制能否退出
            window.setAnimationStyle(R.style.popuStyle);
            // A non-null background lets a focusable popup close on outside touches on older
            // platform versions.
            window.setBackgroundDrawable(new BitmapDrawable());
        }
        // Shown full width at the bottom of main_layout.
        window.showAtLocation((View) this.findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 点击弹出窗口中的按钮
    private void clickMainBtn(Button btn) {
        String ipEdit1, ipEdit2, ipEdit3, ipEdit4;
        // Dismissed first, so the popup closes even when the IP check below fails.
        window.dismiss();
        ipEdit1 = editText1.getText().toString();
        ipEdit2 = ipEditText2.getText().toString();
        ipEdit3 = ipEditText3.getText().toString();
        ipEdit4 = ipEditText4.getText().toString();
        if (TextUtils.isEmpty(ipEdit1) || TextUtils.isEmpty(ipEdit2) || TextUtils.isEmpty(ipEdit3)
                || TextUtils.isEmpty(ipEdit4)) {
            DialogUtil.displayWarning(this, "系统信息", "IP地址不能为空", false, null);
        } else {
            String deviceIp = ipEdit1 + "." + ipEdit2 + "." + ipEdit3 + "." + ipEdit4;
            id = btn.getId();
            String nativeNetId = Session.currUserVO.nativeNetId;
            // When the city row is visible, the spinner's displayed text is looked up in
            // nativenetidMap to get the id sent to the server.
            if (cityLayout.getVisibility() == View.VISIBLE) {
                nativeNetId = nativenetidMap.get(citySpinner.getSelectedItem().toString());
            }
            switch (btn.getId()) {
                // btn1, btn4 and btn5 call the interface at once with an empty port. btn1 also
                // sends an empty num, while btn4 and btn5 send no num key.
                case R.id.btn1:
                    ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                    operateNum = "34";
                    param = new HashMap<String, String>();
                    param.put("deviceIp", deviceIp);
                    param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                    param.put("productNativeNetId", nativeNetId);
                    param.put("opType", operateNum);
                    param.put("port", "");
                    param.put("num", "");
                    ipossOperate(param, "");

                    break;
                // btn2 and btn3 put only deviceIp here. createDialog adds num, areaId,
                // productNativeNetId, opType and port once the user confirms a board number,
                // reading operateNum at that time.
                case R.id.btn2:
                    ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                    operateNum = "24";
                    param = new HashMap<String, String>();
                    param.put("deviceIp", deviceIp);
                    createDialog("请输入主控板板卡号", "板卡号不能为空", param);
                    break;
                case R.id.btn3:
                    operateNum = "25";
                    ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                    param = new HashMap<String, String>();
                    param.put("deviceIp", deviceIp);
                    createDialog("请输入主控板板卡号", "板卡号不能为空", param);
                    break;
                case R.id.btn4:
                    operateNum = "26";
                    ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                    param = new HashMap<String, String>();
                    param.put("deviceIp", deviceIp);
                    param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                    param.put("productNativeNetId", nativeNetId);
                    param.put("opType", operateNum);
                    param.put("port", "");
                    ipossOperate(param, "");

                    break;
                case R.id.btn5:
                    operateNum = "27";
                    ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                    param = new HashMap<String, String>();
                    param.put("deviceIp", deviceIp);
                    param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                    param.put("productNativeNetId", nativeNetId);
                    param.put("opType", operateNum);
                    param.put("port", "");
                    ipossOperate(param, "");

                    break;
                // btn6 and btn7 need both the slot and port fields from the main screen before any
                // call is made.
                case R.id.btn6:
                    caoweiH = editText2.getText().toString();

                    prot = editText3.getText().toString();
                    if (TextUtils.isEmpty(caoweiH) || TextUtils.isEmpty(prot)) {
                        DialogUtil.displayWarning(this, "系统信息", "槽位号和端口号都不能为空", false, null);
                    } else {
                        operateNum = "29";
                        ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                        System.out.println("--deviceIp--" + deviceIp);
                        param = new HashMap<String, String>();
                        param.put("deviceIp", deviceIp);
                        param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                        param.put("productNativeNetId", nativeNetId);
                        param.put("opType", operateNum);
                        param.put("num", caoweiH);
                        param.put("port", prot);

                        ipossOperate(param, "");
                    }

                    break;
                case R.id.btn7:
                    caoweiH = editText2.getText().toString();

                    prot = editText3.getText().toString();
                    if (TextUtils.isEmpty(caoweiH) || TextUtils.isEmpty(prot)) {
                        DialogUtil.displayWarning(this, "系统信息", "槽位号和端口号都不能为空", false, null);
                    } else {
                        operateNum = "30";
                        ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                        param = new HashMap<String, String>();
                        param.put("deviceIp", deviceIp);
                        param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                        param.put("productNativeNetId", nativeNetId);
                        param.put("opType", operateNum);
                        param.put("num", caoweiH);
                        param.put("port", prot);

                        ipossOperate(param, "");
                    }

                    break;
                // Ids not listed above pass the IP check and then make no call.
                default:
                    break;
            }
        }
    }

    // 按槽位号查询
    private void checkMainBtn2() {

        // Checks the IP first, then the slot. The local caoweiH shadows the field, so the field
        // keeps its last btn6 or btn7 value.
        String ipEdit1, ipEdit2, ipEdit3, ipEdit4;
        ipEdit1 = editText1.getText().toString();
        ipEdit2 = ipEditText2.getText().toString();
        ipEdit3 = ipEditText3.getText().toString();
        ipEdit4 = ipEditText4.getText().toString();
        if (TextUtils.isEmpty(ipEdit1) || TextUtils.isEmpty(ipEdit2) || TextUtils.isEmpty(ipEdit3)
                || TextUtils.isEmpty(ipEdit4)) {
            DialogUtil.displayWarning(this, "系统信息", "IP地址不能为空", false, null);
        } else {
            String nativeNetId = Session.currUserVO.nativeNetId;
            if (cityLayout.getVisibility() == View.VISIBLE) {
                nativeNetId = nativenetidMap.get(citySpinner.getSelectedItem().toString());
            }
            String deviceIp = ipEdit1 + "." + ipEdit2 + "." + ipEdit3 + "." + ipEdit4;
            String caoweiH = editText2.getText().toString();
            System.out.println("=====caoweiH=" + caoweiH);
            // Only the slot is needed for this query; port is sent empty.
            if (TextUtils.isEmpty(caoweiH)) {
                DialogUtil.displayWarning(this, "系统信息", "槽位号不能为空", false, null);
            } else {
                operateNum = "28";
                ifaceCode = "predealInterfaceBO.ipossDeviceCheck";
                param = new HashMap<String, String>();
                param.put("deviceIp", deviceIp);
                param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                param.put("productNativeNetId", nativeNetId);
                param.put("opType", operateNum);
                param.put("port", "");
                param.put("num", caoweiH);

                ipossOperate(param, "");
            }

        }
    }

    // 创建一个弹框，用于点击确定的时候调用接口
    private void createDialog(String dialogTitle, final String msg, final Map<String, String> param) {
        // The returned view is stored before the listener can run, because the listener reads
        // inputView to find the input field.
        inputView = AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog,
                dialogTitle, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        EditText et = (EditText) inputView
                                .findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                        String num = et.getText().toString();
                        // dialog.dismiss below is reached only for non-empty input. Empty input
                        // just shows the msg warning.
                        if (TextUtils.isEmpty(num)) {
                            DialogUtil.displayWarning(DeviceCheckMain.this, "系统信息", msg, false,
                                    null);
                        } else {
                            // The local network is read when the user confirms, so a spinner
                            // change made while the dialog is open is used.
                            String nativeNetId = Session.currUserVO.nativeNetId;
                            if (cityLayout.getVisibility() == View.VISIBLE) {
                                nativeNetId = nativenetidMap.get(citySpinner.getSelectedItem()
                                        .toString());
                            }
                            dialog.dismiss();
                            // Fills the same map object the caller passed, which is the param
                            // field set in clickMainBtn.
                            param.put("num", num);
                            param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                            param.put("productNativeNetId", nativeNetId);
                            param.put("opType", operateNum);
                            param.put("port", "");
                            ipossOperate(param, "");

                        }
                    }
                });
    }

    /**
     * Same flow as createDialog: on confirm it validates the entered number, resolves the local
     * network and completes param before calling ipossOperate.
     */
    private void pingDialog(String dialogTitle, final String msg, final Map<String, String> param) {

        inputView = AlertDialogUtils.alertTextDialog(this, R.layout.sncfg_loid_input_dialog,
                dialogTitle, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText et = (EditText) inputView
                                .findViewById(R.id.sncfg$tel_line_earch_et_faultCode);
                        String num = et.getText().toString();
                        if (TextUtils.isEmpty(num)) {
                            DialogUtil.displayWarning(DeviceCheckMain.this, "系统信息", msg, false,
                                    null);
                        } else {
                            String nativeNetId = Session.currUserVO.nativeNetId;
                            if (cityLayout.getVisibility() == View.VISIBLE) {
                                nativeNetId = nativenetidMap.get(citySpinner.getSelectedItem()
                                        .toString());
                            }
                            dialog.dismiss();
                            param.put("num", num);
                            param.put("areaId", NativeNetCodeUtils.getAreaCode(nativeNetId));
                            param.put("productNativeNetId", nativeNetId);
                            param.put("opType", operateNum);
                            param.put("port", "");
                            ipossOperate(param, "");
                        }
                    }
                });
    }

    /**
     * 接入网维护公共接口调用
     * 
     * @param userdata
     */
    protected void ipossOperate(Map<String, String> param, String userdata) {
        // 调用CommonService执行
        CommonService ser = new CommonService(this, param, DeviceCheckMain.class, ifaceCode,
                userdata);
        // Hands ifaceCode, the map and userdata to CommonService. This method returns nothing and
        // does not wait for a result.
        ser.execute();

    }

    // 获得从 CommonService 传递过来的数据
    public void getDataList(List<Map<String, String>> dataList,
            Map<String, String> name2Map) {
        // dataList is cast to ArrayList, so a caller must pass an ArrayList (or null), or a
        // ClassCastException is thrown.
        Intent intent = new Intent(this, ResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (ArrayList) dataList);
        // name2Map is wrapped in a one-element ArrayList so it can go into the bundle as a
        // Serializable.
        ArrayList<Map<String, String>> name2valueList = new ArrayList<Map<String, String>>();
        name2valueList.add(name2Map);
        bundle.putSerializable("name2valueList", name2valueList);
        bundle.putString("operateNum", operateNum);

        // Everything travels nested under the single extra key "bundle".
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled, popup buttons included.
        hideFromWindow();
        switch (v.getId()) {
            case R.id.main_btn1:
                showOutMenu(R.id.main_btn1);
                break;
            case R.id.main_btn2:
                checkMainBtn2();
                break;
            case R.id.main_btn3:
                // On the operation tab main_btn3 does nothing here. The btn10 to btn12 popup opens
                // from main_btn1 instead, since currentType is opType.
                if (currentType.equals(searchType))
                {
                    showOutMenu(R.id.main_btn3);
                }
                break;
            case R.id.sys$btn_return:
                finish();
                break;
            // Any other view that uses this listener is a popup button, so the cast to Button
            // holds for the views registered in this class.
            default:
                clickMainBtn((Button) v);
                break;
        }
    }

    // 设置标签页属性和内容
    private void setIndicator(int id, String title, int contentId) {
        // Inflates a custom indicator with the given icon and title from the TabHost's context.
        View indicator = LayoutInflater.from(tabHost.getContext()).inflate(
                R.layout.com_activity_tab, null);
        ImageView tabIcon = (ImageView) indicator.findViewById(R.id.main_activity_tab_image);
        tabIcon.setBackgroundResource(id);
        TextView tabLabel = (TextView) indicator.findViewById(R.id.main_activity_tab_text);
        tabLabel.setText(title);
        // 新建一个Tab页面,与现有区别在于采用指定的指示器
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(title).setIndicator(indicator)
                .setContent(contentId);
        tabHost.addTab(tabSpec);
    }// end setIndicator

    // 隐藏输入法键盘
    private void hideFromWindow() {
        IBinder token;
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Only the focused field's window token is used to hide the soft keyboard. With none
        // focused, nothing happens.
        if (this.editText1.isFocused()) {
            token = this.editText1.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
        if (this.ipEditText2.isFocused()) {
            token = this.ipEditText2.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
        if (this.ipEditText3.isFocused()) {
            token = this.ipEditText3.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
        if (this.ipEditText4.isFocused()) {
            token = this.ipEditText4.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
        if (this.editText2.isFocused()) {
            token = this.editText2.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
        if (this.editText3.isFocused()) {
            token = this.editText3.getWindowToken();
            manager.hideSoftInputFromWindow(token, 0);
        }
    }// end hideFromWindow

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the BaseActivity.join made in createComponent.
        BaseActivity.remove(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // 输满三位后自动跳到下一段IP输入框
    @Override
    public void afterTextChanged(Editable s) {

        // Any change leaving three or more characters moves on. Typing "192" in the first field
        // focuses the second, the second moves to the third, and the third to the fourth. In the
        // fourth field it hides the keyboard instead. Longer pasted text triggers the same step.
        if (s.length() >= 3) {
            if (editText1.isFocused()) {
                ipEditText2.requestFocus();
            } else if (ipEditText2.isFocused()) {
                ipEditText3.requestFocus();
            } else if (ipEditText3.isFocused()) {
                ipEditText4.requestFocus();
            } else if (ipEditText4.isFocused()) {
                hideFromWindow();
            }
        }
    }
}
