/*
 * Runs a fiber-resource lookup screen in one of three modes. The mode comes from the
 * "gresourcename" extra: by area name, by phone number or by address. The matching TableLayout is
 * shown and only that mode's query button gets a listener. Area mode chains four web calls, each
 * started from the previous step's result or a spinner selection: QueryCom turns the area name
 * into a segment id, GetResByaddr with QueryType 0 fills the building spinner, GetResByaddr with
 * QueryType 1 fills the room spinner, and QueryResByAddr opens GuangResShowActivity. Number mode
 * calls GetOptResByAccount and address mode calls StandAddrService. Listeners write the region
 * codes, the selected type position and the current segment id into fields, and later click
 * handlers read those fields.
 */
package com.dradatro.complex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.complex.service.Guang3Parser;
import com.dradatro.complex.service.GuangFangParser;
import com.dradatro.complex.service.GuangLouParser;
import com.dradatro.complex.service.GuangResParser;
import com.dradatro.complex.vo.SegmInfoVo;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.SpinnerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 光资源查询（按小区、按号码、按地址）
 */
public class GuangShowActivity extends BaseActivity implements
        OnClickListener {
    /**
     * Each of the three city spinners serves one mode, and its listener writes a separate
     * region-code field: cityname, cityname2 or cityname3.
     */
    private Spinner city;
    private Spinner city2;
    private Spinner city3;
    /**
     * Area name typed in area mode; it is read only when pipei is clicked.
     */
    private EditText xiaoqu;
    /**
     * t1, t2 and t3 hold the input rows for area, number and address mode, in that order.
     */
    private TableLayout t1, t2, t3;
    /**
     * Compared against three literal mode labels in intUI; a null or unmatched value leaves every
     * table hidden and wires no query button.
     */
    private String typename;
    private Button pipei;
    /**
     * Both spinners start empty and get adapters only after a successful building or room
     * response.
     */
    private Spinner louyu, roomnum;
    /**
     * Snapshots of user input taken at click or selection time; axiaoqu holds the segment id of
     * the first area returned by QueryCom.
     */
    private String xiaoquname, axiaoqu, cityname, louyuname, roomname,
            cityname2, numname, cityname3, addressname;
    private Button cx1, cx2, cx3;
    private EditText num, address;
    private Spinner ywlx;
    /**
     * Zero-based position in the ywlx spinner, sent as the NumberType string; selecting the second
     * entry gives position 1, so "1" is sent.
     */
    private int ywlxnum;
    private String ywlxname;
    /**
     * When ano is non-empty it replaces the spinner's region code in number and address queries;
     * addrid holds the segment id of the last selected building, and later of the last selected
     * room.
     */
    private String sid, ano, addrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.complex_gresource_query);
        //接收传递过来的信息
        Intent intent = getIntent();
        // Null when the extra is absent; every equals check in intUI then fails and the screen
        // shows only the return button.
        typename = intent.getStringExtra("gresourcename");
        // Runs after setContentView because every findViewById call in intUI needs the inflated
        // layout.
        intUI();
    }

    private void intUI() {
        // The activity itself handles the return button; every query button gets its own anonymous
        // listener instead.
        this.findViewById(R.id.sys$btn_return).setOnClickListener(this);
        // 控制布局
        t1 = (TableLayout) this.findViewById(R.id.type_tb1);
        t2 = (TableLayout) this.findViewById(R.id.type_tb2);
        t3 = (TableLayout) this.findViewById(R.id.type_tb3);
        // All three tables start hidden, so if typename matches no mode, nothing is shown.
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);
        t3.setVisibility(View.GONE);

        //按小区查询
        city = (Spinner) this.findViewById(R.id.cityname);
        // Contans supplies the city adapter and maps a selected index back to a city code.
        final Contans contans = new Contans();
        ArrayAdapter<String> adapter = contans.initCityCode(this);
        city.setAdapter(adapter);
        city.setPrompt("请选择城市");
        city.setOnItemSelectedListener(new OnItemSelectedListener() {//城市选择

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int arg2, long id) {
                // Android normally reports the initial selection once the spinner is laid out, so
                // cityname usually already holds the first city's code before the user picks one.
                cityname = contans.getCityCodeBySelectedIndex(GuangShowActivity.this, arg2);


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //按号码查询
        city2 = (Spinner) this.findViewById(R.id.cityname2);
        final Contans contans1 = new Contans();
        ArrayAdapter<String> adapter2 = contans1.initCityCode(this);
        city2.setAdapter(adapter2);
        city2.setPrompt("请选择城市");
        city2.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int arg2, long id) {
                // Read by the number-mode click handler, where a non-empty ano overrides it.
                cityname2 = contans.getCityCodeBySelectedIndex(GuangShowActivity.this, arg2);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //按地址查询
        city3 = (Spinner) this.findViewById(R.id.cityname3);
        final Contans contans2 = new Contans();
        ArrayAdapter<String> adapter3 = contans2.initCityCode(this);
        city3.setAdapter(adapter3);
        city3.setPrompt("请选择城市");
        city3.setOnItemSelectedListener(new OnItemSelectedListener() {//城市选择

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int arg2, long id) {
                // Sent as AreaCode, not RegionCode, by the address-mode click handler.
                cityname3 = contans.getCityCodeBySelectedIndex(GuangShowActivity.this, arg2);


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        xiaoqu = (EditText) this.findViewById(R.id.xiaoquname1);
        louyu = (Spinner) this.findViewById(R.id.louyu1);
        roomnum = (Spinner) this.findViewById(R.id.roomnum);

        cx1 = (Button) this.findViewById(R.id.cx1);
        cx2 = (Button) this.findViewById(R.id.cx2);
        cx3 = (Button) this.findViewById(R.id.cx3);

        num = (EditText) this.findViewById(R.id.numname2);
        address = (EditText) this.findViewById(R.id.addressname3);


        pipei = (Button) this.findViewById(R.id.pipei1);


        ywlx = (Spinner) this.findViewById(R.id.ywlx);
        // Number types come from the R.array.ywlx string array, and the list position is what gets
        // sent.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.ywlx));
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ywlx.setAdapter(adapter1);
        ywlx.setPrompt("请选择号码类型：");
        ywlx.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Stores the position, not the label, so the request depends on the order of
                // entries in the string array.
                ywlxnum = position;

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 控制布局
        if ("按小区查询".equals(typename)) {
            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.GONE);
            t3.setVisibility(View.GONE);
            // 点击查询
            pipei.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time, so edits made after an earlier query are
                    // picked up.
                    xiaoquname = xiaoqu.getText().toString();
                    TemplateData templateData = new TemplateData();
                    // cityname stays null if no city selection has been reported yet.
                    templateData.putString("RegionCode", cityname);
                    templateData.putString("AreaName", xiaoquname);
                    // Starts the area chain; the same templateData object is later extended and
                    // passed to the building query.
                    new QuerylouyuAsyncTask(GuangShowActivity.this, templateData)
                            .execute();
                }
            });
        }
        if ("按号码查询".equals(typename)) {
            t2.setVisibility(View.VISIBLE);
            t1.setVisibility(View.GONE);
            t3.setVisibility(View.GONE);
            cx2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The number is sent as typed, with no format or empty check.
                    numname = num.getText().toString();
                    if ("固话号码".equals(ywlxnum)) {
                        ywlxnum = 0;
                    }
                    // ano是地区编码
                    if (ano != null && !"".equalsIgnoreCase(ano)) {
                        cityname2 = ano;
                    }
                    TemplateData templateData = new TemplateData();
                    templateData.putString("RegionCode", cityname2);
                    templateData.putString("Number", numname);
                    // String.valueOf turns the spinner position into a decimal string, for example
                    // 0 becomes "0".
                    templateData.putString("NumberType", String.valueOf(ywlxnum));
                    new QueryaddqueryAsyncTask(GuangShowActivity.this, templateData)
                            .execute();

                }
            });
        }
        if ("按地址查询".equals(typename)) {
            t1.setVisibility(View.GONE);
            t2.setVisibility(View.GONE);
            t3.setVisibility(View.VISIBLE);
            cx3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addressname = address.getText().toString();
                    // ano是地区编码
                    if (ano != null && !"".equalsIgnoreCase(ano)) {
                        // Like number mode, a non-empty ano permanently overwrites the
                        // address-mode city code field.
                        cityname3 = ano;
                    }
                    TemplateData templateData = new TemplateData();
                    templateData.putString("AreaCode", cityname3);
                    templateData.putString("Address", addressname);
                    // The result list opens in AddrListActivity, not in GuangResShowActivity.
                    new QueryAddrListAsyncTask(GuangShowActivity.this, templateData)
                            .execute();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the return button is registered with this listener, so the default branch just
        // ignores other ids.
        switch (v.getId()) {
            // 返回键点击操作
            case R.id.sys$btn_return:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 根据小区名称，获取小区编码后查询楼宇
     */
    private class QuerylouyuAsyncTask extends CommonBaseAsyTask {
        /**
         * Kept so showView can add SegmId and QueryType to it; the building request therefore also
         * carries the RegionCode and AreaName from the first call.
         */
        private TemplateData templateData;

        /**
         * activity is a field inherited from CommonBaseAsyTask and is used by the dialogs in
         * showView.
         */
        public QuerylouyuAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The loading text is set after super.onPreExecute, which uses the inherited proDialog
            // field.
            proDialog.setLoadingName("系统正在查询...");
        }

        /**
         * Three outcomes: a non-empty fault code shows a generic string resource; ResponseStatus
         * "0" continues the chain; any other status, including a missing one, shows "查询失败！".
         */
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity
                        .getResources().getString(errorValue), false,
                        null);

            } else {
                // The status is compared as the string "0"; if the key is missing, get returns
                // null and equals returns false, so the failure dialog appears.
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {
                    List<SegmInfoVo> list = (List<SegmInfoVo>) resultResponse
                            .getHashMap().get("segmInfoVoList");
                    // A null list stops the chain with a notice, and no building query is started.
                    if(list == null){
                        DialogUtil.displayWarning(activity, "系统信息", "接口未查询到数据！", false, null);
                    }else {
                        // Only the first returned area is used, even when the name matches several
                        // areas.
                        axiaoqu = list.get(0).getSegmId();
                        templateData.putString("SegmId", axiaoqu);
                        // QueryType "0" marks this GetResByaddr call as the building step; the
                        // room step sends "1".
                        templateData.putString("QueryType", String
                                .valueOf(0));
                        new QuerylouyuinfoAsyncTask(GuangShowActivity.this, templateData)
                                .execute();
                    }
                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Sends operation QueryCom with the template data and the logged-in user's name taken
            // from Session.currUserVO.
            WsCaller wsCaller = new WsCaller<GuangResParser>(templateData,
                    Session.currUserVO.loginName, new GuangResParser());
            BaseWsResponse resultResponse = wsCaller.invoke("QueryCom");
            return resultResponse;
        }

    }

    /**
     * 根据小区编码，获取楼宇列表
     */
    private class QuerylouyuinfoAsyncTask extends CommonBaseAsyTask {
        /**
         * Kept as a field so the selection listener can map a spinner position back to its
         * SegmInfoVo; positions line up because louyulist is built in the same order.
         */
        private List<SegmInfoVo> seglist;
        private TemplateData templateData;


        public QuerylouyuinfoAsyncTask(Activity activity,
                                       TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity
                        .getResources().getString(errorValue), false,
                        null);

            } else {
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {
                    seglist = (List<SegmInfoVo>) resultResponse.getHashMap()
                            .get("segmInfoVoList");
                    if (seglist != null) {
                        // The building names go into louyulist at the same index i as in seglist,
                        // which the listener relies on.
                        List<String> louyulist = new ArrayList<String>();
                        for (int i = 0; i < seglist.size(); i++) {
                            String name = seglist.get(i).getStandName();
                            louyulist.add(name);
                        }
                        // 动态建立下拉列表（加载楼宇）
                        // 创建ArrayAdapter对象
                        ArrayAdapter<String> typeAdapter = new SpinnerAdapter<String>(
                                getApplicationContext(), louyulist);
                        // 设置下拉列表的风格
                        typeAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // 将adapter添加到spinner中
                        louyu.setAdapter(typeAdapter);

                        louyu.setPrompt("请选择楼宇信息：");
                        // 设置楼宇选中事件监听器
                        louyu.setOnItemSelectedListener(new OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View arg1, int position, long arg3) {
                                // 取得选中的楼宇
                                louyuname = parent.getItemAtPosition(position)
                                        .toString();
                                // 取得楼宇地址编码，查询房号用
                                addrid = seglist.get(position).getSegmId();
                                // A fresh template is used here, so only SegmId and QueryType
                                // reach the room query, not the region or area name.
                                TemplateData templateData = new TemplateData();
                                templateData.putString("SegmId", addrid);
                                templateData.putString("QueryType", String
                                        .valueOf(1));

                                // Rapid selection changes can start several room queries, and the
                                // room spinner ends up with whichever response is shown last.
                                new QueryfanghaoinfoAsyncTask(GuangShowActivity.this, templateData)
                                        .execute();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } else {
                        DialogUtil.displayWarning(activity, "系统信息", "接口未查询到数据！",
                                false, null);
                    }

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // Same operation as the room step; only QueryType in the template separates the
            // building list from the room list.
            WsCaller wsCaller = new WsCaller<GuangLouParser>(templateData,
                    Session.currUserVO.loginName, new GuangLouParser());
            BaseWsResponse resultResponse = wsCaller.invoke("GetResByaddr");
            return resultResponse;
        }

    }

    /**
     * 根据楼宇编码，获取房号列表
     */
    private class QueryfanghaoinfoAsyncTask extends CommonBaseAsyTask {
        /**
         * Room entries kept so a selected position can be turned back into its segment id.
         */
        private List<SegmInfoVo> seglist;
        private TemplateData templateData;


        public QueryfanghaoinfoAsyncTask(Activity activity,
                                         TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity, "系统信息", activity
                                .getResources().getString(errorValue), false,
                        null);

            } else {
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {
                    seglist = (List<SegmInfoVo>) resultResponse.getHashMap()
                            .get("segmInfoVoList");
                    if (seglist != null) {
                        // The list is named louyulist but holds room names, in the same order as
                        // seglist.
                        List<String> louyulist = new ArrayList<String>();
                        for (int i = 0; i < seglist.size(); i++) {
                            String name = seglist.get(i).getStandName();
                            louyulist.add(name);
                        }
                        // 动态建立下拉列表（加载房号）
                        // 创建ArrayAdapter对象
                        ArrayAdapter<String> typeAdapter = new SpinnerAdapter<String>(
                                getApplicationContext(), louyulist);
                        // 设置下拉列表的风格
                        typeAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // 将adapter添加到spinner中
                        roomnum.setAdapter(typeAdapter);
                        roomnum.setPrompt("请选择房号信息：");

                        // 设置房号选中事件监听器
                        roomnum
                                .setOnItemSelectedListener(new OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent,
                                                               View arg1, int position, long arg3) {
                                        // 取得选中的房号
                                        roomname = parent.getItemAtPosition(position)
                                                .toString();
                                        // 取得房号地址编码，查询资源用
                                        addrid = seglist.get(position).getSegmId();
                                    }

                                    @Override
                                    public void onNothingSelected(
                                            AdapterView<?> parent) {

                                    }
                                });

                        // cx1 gets its listener only after a room list loads, and each load
                        // replaces it; the listener reads addrid when clicked, not when it is
                        // registered.
                        cx1.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                TemplateData templateData = new TemplateData();
                                // This request uses the key SegmCode rather than SegmId.
                                templateData.putString("SegmCode", addrid);

                                new QueryResinfoAsyncTask(GuangShowActivity.this, templateData)
                                        .execute();


                            }
                        });
                    } else {
                        DialogUtil.displayWarning(activity, "系统信息", "接口未查询到数据！",
                                false, null);
                    }

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            WsCaller wsCaller = new WsCaller<GuangLouParser>(templateData,
                    Session.currUserVO.loginName, new GuangLouParser());
            BaseWsResponse resultResponse = wsCaller.invoke("GetResByaddr");
            return resultResponse;
        }

    }

    /**
     * 根据房号获取房号资源详细信息
     */
    private class QueryResinfoAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds only SegmCode, set by the cx1 handler.
         */
        private TemplateData templateData;

        public QueryResinfoAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        /**
         * Same fault and status checks as the other tasks; on success a single SegmInfoVo, not a
         * list, is read.
         */
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity,
                        "系统信息",
                        activity.getResources().getString(errorValue), false,
                        null);

            } else {
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {
                    SegmInfoVo res = (SegmInfoVo) resultResponse.getHashMap()
                            .get("segmInfoVo");
                    // A null result closes the loading step without any message and opens no
                    // screen.
                    if (res != null) {

                        Intent intent = new Intent(activity,
                                GuangResShowActivity.class);
                        // Stored under the key "list" even though it is one object; the
                        // Serializable cast picks that putExtra overload.
                        intent.putExtra("list", (Serializable) res);
                        activity.startActivity(intent);

                    }

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            WsCaller wsCaller = new WsCaller<GuangFangParser>(templateData,
                    Session.currUserVO.loginName, new GuangFangParser());
            // QueryResByAddr is parsed with GuangFangParser, the same parser as the number lookup.
            BaseWsResponse resultResponse = wsCaller.invoke("QueryResByAddr");
            return resultResponse;
        }

    }

    /**
     * 调用模糊查详细资源地址信息
     */
    private class QueryAddrListAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds AreaCode and Address from the address-mode click handler.
         */
        private TemplateData templateData;

        public QueryAddrListAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity,
                        "系统信息",
                        activity.getResources().getString(errorValue), false,
                        null);

            } else {
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {
                    // The list is forwarded without a null or empty check; AddrListActivity
                    // receives whatever the response held.
                    List<SegmInfoVo> list = (List<SegmInfoVo>) resultResponse
                            .getHashMap().get("segmInfoVoList");
                    Intent intent = new Intent(GuangShowActivity.this,
                            AddrListActivity.class);
                    // The cast picks putParcelableArrayListExtra and needs the runtime object to
                    // be an ArrayList, or it throws ClassCastException.
                    intent.putParcelableArrayListExtra("list",
                            (ArrayList<? extends Parcelable>) list);
                    // Started from the outer activity reference instead of the inherited activity
                    // field; both point to this screen, since the task is created with
                    // GuangShowActivity.this.
                    GuangShowActivity.this.startActivity(intent);

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            // StandAddrService is parsed with Guang3Parser, whose result showView reads under
            // segmInfoVoList.
            WsCaller wsCaller = new WsCaller<Guang3Parser>(templateData,
                    Session.currUserVO.loginName, new Guang3Parser());
            BaseWsResponse resultResponse = wsCaller.invoke("StandAddrService");
            return resultResponse;
        }

    }

    /**
     * 查询号码的资源地址场景信息
     */
    private class QueryaddqueryAsyncTask extends CommonBaseAsyTask {
        /**
         * Holds RegionCode, Number and NumberType from the number-mode click handler.
         */
        private TemplateData templateData;

        public QueryaddqueryAsyncTask(Activity activity, TemplateData templateData) {
            this.activity = activity;
            this.templateData = templateData;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            proDialog.setLoadingName("系统正在查询...");
        }

        /**
         * Handles the response like QueryResinfoAsyncTask: one SegmInfoVo goes to
         * GuangResShowActivity, and a null result shows nothing.
         */
        public void showView(BaseWsResponse resultResponse) {
            if (resultResponse.getFaultCode() != null
                    && !"".equals(resultResponse.getFaultCode())) {
                int errorValue = R.string.tip_cust_detail_fail_message;
                DialogUtil.displayWarning(activity,
                        "系统信息",
                        activity.getResources().getString(errorValue), false,
                        null);

            } else {
                if ("0".equals(resultResponse.getHashMap().get(
                        "ResponseStatus"))) {

                    SegmInfoVo res = (SegmInfoVo) resultResponse.getHashMap()
                            .get("segmInfoVo");
                    if (res != null) {

                        Intent intent = new Intent(activity,
                                GuangResShowActivity.class);
                        // The same "list" key and Serializable cast as the room lookup, so
                        // GuangResShowActivity reads both results the same way.
                        intent.putExtra("list", (Serializable) res);
                        activity.startActivity(intent);

                    }

                } else {
                    DialogUtil.displayWarning(activity, "系统提示", "查询失败！",
                            false, null);
                }
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {

            WsCaller wsCaller = new WsCaller<GuangFangParser>(templateData,
                    Session.currUserVO.loginName, new GuangFangParser());
            // GetOptResByAccount shares GuangFangParser with QueryResByAddr, which is why showView
            // reads the same segmInfoVo key.
            BaseWsResponse resultResponse = wsCaller
                    .invoke("GetOptResByAccount");
            return resultResponse;
        }

    }
}
