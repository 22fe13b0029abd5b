/*
 * Shows a customer fault work order in a horizontally flipping set of pages and offers a menu of
 * field operations on it. onCreate reads the order from the launching intent and starts three
 * background requests. BillDetailTask fetches the details, business info, market-activity entries,
 * feedback maps and step history, stores them in fields and calls initUI. The other two tasks read
 * dictionaries that decide whether the telephone pre-processing menu entry appears and which speed
 * query path runs. inflaterView turns the stored fields into pages for the flipper, and the menu
 * key builds a menu with the codes from removeMenu left out. searchMethod routes the chosen code
 * to CusFaultBillBI and always ends with dealBill.
 */
package com.dradatro.bill.cusfault.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.commom.MenuCreater;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.commom.activity.MarketRevertActivity;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.commom.vo.FloHisVO;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.bill.commom.vo.UsrMarketInfoVO;
import com.dradatro.bill.cusfault.service.CusFaultBillBI;
import com.dradatro.bill.cusfault.service.GetCusBillDetailsParser;
import com.dradatro.bill.cusfault.vo.CusBillBusinessInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillDetailInfoVO;
import com.dradatro.bill.cusfault.vo.CusBillStepInfoVO;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.Camera;
import com.dradatro.utils.CommonUtils;
import com.dradatro.utils.FormsUtils;
import com.dradatro.utils.UploadFileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 故障客户工单详情
 */
public class CusFaultBillDetails extends BillDetailsBaseActivity implements View.OnClickListener{

    // 当前工单信息
    private CusFaultBillVO            billVO;

    // 工单故障申告信息
    private CusBillDetailInfoVO       cusBillDetailInfoVO;

    // 工单故障业务信息
    private CusBillBusinessInfoVO     cusBillBusInfoVO;

    // 工单流程信息
    private List<CusBillStepInfoVO>   cusBillStepInfoVOList = null;

    private CusBillStepInfoVO         cusBillStepInfoVO;

    // 工单详情界面的tableLayout的流程ListView
    private ListView                  stepListView;

    /**
     * Pages for the flipper, appended by inflaterView in display order: detail, business info, one
     * per market entry, then step history.
     */
    private List<View>                arrViews              = null;
    /**
     * Replaced with a new instance on each menu-key press; the back key reads its _pWin_menu to
     * choose between closing the menu and finishing.
     */
    private MenuCreater               menuCreater;
    /**
     * Bound to this activity in onCreate and used by searchMethod for every menu action.
     */
    private CusFaultBillBI            cusfaultBI; // BI（业务逻辑层）定义

    // 静默用户市场活动信息
    private List<UsrMarketInfoVO>     usrMarketInfoVOList   = null;

    // 活动信息-反馈 按钮
    private Button                    marketFeedback;

    // 点击反馈跳转至反馈界面动态传递数据
    Map                               inacModesMap;                      // 动因

    /**
     * Like resultMap and inacModesMap, filled from the detail response and handed unchanged to
     * MarketRevertActivity by each feedback button; null until that response arrives.
     */
    Map                               causeMap;                          // 失败原因

    Map                               resultMap;                         // 处理办法

    /**
     * Points at the table of the last market page built; each market page hides its table when it
     * is inflated.
     */
    private TableLayout               tl;
    /**
     * Passed as it stands to cusfaultBI.ITMSrepeat.
     */
    private String                    bandAccount;                       // 宽带账号
    /**
     * Local nets open for telephone pre-processing, set by CusFaultBillTelephonePredealAsyTask;
     * removeMenu treats null the same as no match.
     */
    private List<ItemInfoVO>          itemInfoList;
    /**
     * Set asynchronously by CusFaultBillSpeedForFfAsyTask; while it is not "Y", the speed query
     * uses the plain path.
     */
    private String                    hzSpeedForFf;                      // “上网速率查询”是否走speedForFf(Y：是)

    // 新IVRTAB 静默用户市场活动工单详情内容
    private TextView                  userinfo;
    /**
     * These view fields, like the old-format ones below, reference the views of the last market
     * page of their format that was built.
     */
    private TextView                  usrmarketinfo;
    private TextView                  channelshareinfo;

    private TextView                  mainSnTv;
    private TextView                  assidTv;
    private TextView                  nameTv;
    private TextView                  idTv;
    private TextView                  countTv;
    private TextView                  telNumTv;
    private TextView                  bandNumTv;
    private TextView                  cNumTv;
    private TextView                  itvNumTv;
    private TextView                  rNameTv;
    private TextView                  rIdTv;
    private TextView                  rDescTv;

    /**
     * Toggled by onClick together with the two buttons below.
     */
    private TextView                  remark;
    private Button                    remarkHidden;
    private Button                    remarkExpand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The launching intent must carry a bundle under "bundle" holding the order under
        // "cusfaultBillVO"; every later step reads billVO.
        billVO = (CusFaultBillVO) intent.getBundleExtra("bundle").getSerializable("cusfaultBillVO");

        setModuleTitle("故障工单：" + billVO.getMainsn(), false);
        arrViews = new ArrayList<View>();
        menuCreater = new MenuCreater();
        // All three background requests below run concurrently, so their results can arrive in any
        // order relative to each other and to the first menu press.
        cusfaultBI = new CusFaultBillBI(this);

        // 请求工单详情信息
        new BillDetailTask(CusFaultBillDetails.this).execute();
        // 请求查询用户故障“固话预处理-本地网：开放的本地网”
        new CusFaultBillTelephonePredealAsyTask(CusFaultBillDetails.this).execute();
        // 普通线路或FTTN线路且属于指定本地网时提醒光纤平移
        if ((("普通线路".equals(billVO.getLineType())) || ("FTTN线路".equals(billVO.getLineType())))
                        && "3612B5463CA9C38CE040007F01000F00".equals(Session.currUserVO.nativeNetId)) {

            // Shown only for copper lines ("普通线路" or "FTTN线路") when the user's native net equals
            // the fixed id that removeMenu also uses to keep the label and resource-supplement
            // entries.
            Toast.makeText(this, "提醒：该客户目前是铜缆接入，请核实该处是否已经光纤覆盖，如已经覆盖，请做好光纤平移。谢谢！", Toast.LENGTH_LONG).show();

        }
        // “上网速率查询”
        new CusFaultBillSpeedForFfAsyTask().execute();
    }

    /**
     * Builds nothing while cusBillDetailInfoVO is null, so no pages exist until BillDetailTask has
     * stored a successful response.
     */
    @Override
    protected void inflaterView() {

        LayoutInflater inflater = LayoutInflater.from(this);

        if (null != cusBillDetailInfoVO) {
            // 工单详细信息
            View view = inflater.inflate(R.layout.bill_cusfault_billdetail, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            TableLayout tb = (TableLayout) view.findViewById(R.id.cusfault$detail_tl_container);
            // Fills the detail table's fields from the detail VO.
            FormsUtils.BackfillForms(cusBillDetailInfoVO, tb);
            // 备注
            remark = (TextView) view.findViewById(R.id.bill_cusfault_remark);
            remark.setText(cusBillDetailInfoVO.getRemark());
            // Starts hidden; onClick reveals or hides it through the expand and hide buttons
            // registered just below.
            remark.setVisibility(View.GONE);// 默认隐藏
            remarkHidden = (Button) view.findViewById(R.id.bill_cusfault_hidden);
            remarkExpand = (Button) view.findViewById(R.id.bill_cusfault_expand);
            remarkHidden.setOnClickListener(this);
            remarkExpand.setOnClickListener(this);

            // The detail page is always the first page.
            arrViews.add(view);

            // 业务信息
            if (cusBillBusInfoVO != null) {
                // The business page is added only when the response carried business info.
                view = inflater.inflate(R.layout.bill_cusfault_bill_businessdetail, null);
                TableLayout businessTb = (TableLayout) view.findViewById(R.id.cusfault$businessdetail_tl_container_tb);
                FormsUtils.BackfillForms(cusBillBusInfoVO, businessTb);
                arrViews.add(view);
            }

            // One page is built for each non-null entry; a null entry is skipped without a page.
            if (null != usrMarketInfoVOList) {
                // 静默用户市场活动信息
                Iterator<UsrMarketInfoVO> itrU = usrMarketInfoVOList.iterator();
                while (itrU.hasNext()) {
                    UsrMarketInfoVO usr = itrU.next();
                    if (null != usr) {
                        // 新IVRTAB静默用户
                        if ("1".equalsIgnoreCase(usr.getDatasrc())) {
                            view = inflater.inflate(R.layout.bill_usrmarket, null);
                            tl = (TableLayout) view.findViewById(R.id.usrmarket_tl_container);
                            // This branch hides usrmarket_tl_container, while the old-format
                            // branch hides usrmarket_container in the same layout.
                            tl.setVisibility(View.GONE);

                            // 用户信息
                            userinfo = (TextView) view.findViewById(R.id.bill_usrmarket_userinfo);
                            userinfo.setText(usr.getUserInfo());
                            // 市场活动信息
                            usrmarketinfo = (TextView) view.findViewById(R.id.bill_usrmarketinfo);
                            usrmarketinfo.setText(usr.getMarketInfo());
                            // 渠道分享动力信息
                            channelshareinfo = (TextView) view.findViewById(R.id.bill_usrmarket_channelshareinfo);
                            if (null != usr.getFloHisVOList()) {
                                Iterator<FloHisVO> itrF = usr.getFloHisVOList().iterator();
                                // Each record adds six "label value;" lines and a blank line, so
                                // two records give two blocks of six lines separated by a blank
                                // line; with a null list the text view keeps its layout default.
                                String floHisVOStr = "";
                                while (itrF.hasNext()) {
                                    FloHisVO flo = itrF.next();
                                    floHisVOStr += getString(R.string.channelName) + flo.getChannelName() + ";\n" + getString(R.string.inacModeName)
                                                    + flo.getInacModeName() + ";\n" + getString(R.string.replyDate) + flo.getReplyDate()
                                                    + ";\n" + getString(R.string.resultName) + flo.getResultName() + ";\n" + getString(R.string.causeName)
                                                    + flo.getCauseName() + ";\n" + getString(R.string.remark) + flo.getRemark() + ";\n\n";
                                }
                                channelshareinfo.setText(floHisVOStr);
                            }
                            // 反馈
                            marketFeedback = (Button) view.findViewById(R.id.bill_market_feedback_1);
                            // The listener reads the three map fields when clicked, so it passes
                            // whatever the detail response last stored.
                            marketFeedback.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CusFaultBillDetails.this, MarketRevertActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("resultMap", (Serializable) resultMap);
                                    bundle.putSerializable("causeMap", (Serializable) causeMap);
                                    bundle.putSerializable("inacModesMap", (Serializable) inacModesMap);
                                    bundle.putString("mainSn", billVO.getMainsn());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });// 跳转至反馈界面
                            arrViews.add(view);
                        }
                        // 旧IVRTAB静默用户
                        else {
                            // Old-format entries fill twelve separate text views instead of the
                            // combined info text.
                            view = inflater.inflate(R.layout.bill_usrmarket, null);
                            tl = (TableLayout) view.findViewById(R.id.usrmarket_container);
                            tl.setVisibility(View.GONE);

                            mainSnTv = (TextView) view.findViewById(R.id.bill_usrmarket_mainSn);
                            mainSnTv.setText(usr.getMainSn());
                            assidTv = (TextView) view.findViewById(R.id.bill_usrmarket_assid);
                            assidTv.setText(usr.getAssid());
                            nameTv = (TextView) view.findViewById(R.id.bill_usrmarket_name);
                            nameTv.setText(usr.getName());
                            idTv = (TextView) view.findViewById(R.id.bill_usrmarket_id);
                            idTv.setText(usr.getId());
                            countTv = (TextView) view.findViewById(R.id.bill_usrmarket_count);
                            countTv.setText(usr.getCount());
                            telNumTv = (TextView) view.findViewById(R.id.bill_usrmarket_telNum);
                            telNumTv.setText(usr.getTelNum());
                            bandNumTv = (TextView) view.findViewById(R.id.bill_usrmarket_bandNum);
                            bandNumTv.setText(usr.getBandNum());
                            cNumTv = (TextView) view.findViewById(R.id.bill_usrmarket_cNum);
                            cNumTv.setText(usr.getcNum());
                            itvNumTv = (TextView) view.findViewById(R.id.bill_usrmarket_itvNum);
                            itvNumTv.setText(usr.getItvNum());
                            rNameTv = (TextView) view.findViewById(R.id.bill_usrmarket_rName);
                            rNameTv.setText(usr.getrName());
                            rIdTv = (TextView) view.findViewById(R.id.bill_usrmarket_rId);
                            rIdTv.setText(usr.getrId());
                            rDescTv = (TextView) view.findViewById(R.id.bill_usrmarket_rDesc);
                            rDescTv.setText(usr.getrDesc());
                            // 反馈
                            marketFeedback = (Button) view.findViewById(R.id.bill_market_feedback_2);
                            // Same feedback action as the new-format button, bound to a different
                            // button id.
                            marketFeedback.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(CusFaultBillDetails.this, MarketRevertActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("resultMap", (Serializable) resultMap);
                                    bundle.putSerializable("causeMap", (Serializable) causeMap);
                                    bundle.putSerializable("inacModesMap", (Serializable) inacModesMap);
                                    bundle.putString("mainSn", billVO.getMainsn());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });// 跳转至反馈界面
                            arrViews.add(view);
                        }
                    }
                }

            }

            // 工单轨迹
            if (cusBillStepInfoVOList != null && cusBillStepInfoVOList.size() > 0) {
                view = inflater.inflate(R.layout.bill_cusfault_stepdetail, null);
                stepListView = (ListView) view.findViewById(R.id.cusfault$stepdetail_ListView);
                stepListView.setAdapter(new StepDetailAdapter(cusBillStepInfoVOList));
                arrViews.add(view);
            }

            // Pages reach the flipper only here, after all sections have been collected.
            addFlipperViews(arrViews);
        }

    }

    /**
     * 添加工单详情的各项信息用flipper 方式横向展示
     */
    public void addFlipperViews(List<View> arrayViews) {
        // Adds the views in list order, so the flipper shows them in the order inflaterView
        // appended them.
        for (int i = 0; i < arrayViews.size(); i++) {
            flipper.addView(arrayViews.get(i));
        }
    }

    /**
     * 工单详情的流程列表数据Adapter
     */
    private class StepDetailAdapter extends BaseAdapter {
        /**
         * Constructed only from a non-empty list in inflaterView; getCount reads its size
         * directly.
         */
        List<CusBillStepInfoVO> list            = null;
        private ViewHolder      holder;

        /**
         * 流程详情ListView适配器的构造方法
         * 
         * @param cusBillStepInfoList 流程列表
         */
        private StepDetailAdapter(List<CusBillStepInfoVO> cusBillStepInfoList) {
            list = cusBillStepInfoList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A layout is inflated only when no recycled row is offered; recycled rows are
                // filled again below.
                convertView = getLayoutInflater().inflate(R.layout.bill_cusfault_stepitem, null);
            }

            // A new holder is made on every call and not attached to the row, so each call looks
            // up the four TextViews again.
            holder = new ViewHolder();

            // 找到流程详情列表页面的各个组件
            holder.actiontypename = (TextView) convertView.findViewById(R.id.cusfault_tv_actiontypename);
            holder.actiontypename.setText(list.get(position).getActiontypename());

            holder.operatetime = (TextView) convertView.findViewById(R.id.cusfault_tv_operatetime);
            holder.operatetime.setText(list.get(position).getOperatetime());

            holder.operateusername = (TextView) convertView.findViewById(R.id.cusfault_tv_operateusername);
            holder.operateusername.setText(list.get(position).getOperateusername());

            holder.currdealuserunit = (TextView) convertView.findViewById(R.id.cusfault_tv_currdealuserunit);
            holder.currdealuserunit.setText(list.get(position).getCurrdealuserunit());

            return convertView;
        }

    }

    /**
     * 工单详情的流程列表数据 内嵌组件
     */
    public final class ViewHolder {
        /**
         * 操作类型名称
         */
        public TextView actiontypename;
        /**
         * 操作时间
         */
        public TextView operatetime;
        /**
         * 执行者
         */
        public TextView operateusername;
        /**
         * 处理单元
         */
        public TextView currdealuserunit;

    }

    /**
     * 工单详情的数据请求执行类
     */

    class BillDetailTask extends CommonBaseAsyTask {

        /**
         * Sets the activity used by CommonBaseAsyTask.
         */
        public BillDetailTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Status "0" means success; any other status shows a warning and leaves the fields
            // null, so inflaterView later builds no pages.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                cusBillDetailInfoVO = (CusBillDetailInfoVO) resultResponse.getHashMap().get("cusBillDetailInfoVO");
                cusBillBusInfoVO = (CusBillBusinessInfoVO) resultResponse.getHashMap().get("cusBillBusInfoVO");

                // 静默用户市场活动信息
                if (resultResponse.getHashMap().get("usrMarketInfoVOList") != null) {
                    usrMarketInfoVOList = (List<UsrMarketInfoVO>) resultResponse.getHashMap().get("usrMarketInfoVOList");
                }

                // 传入resultMap、causeMap、inacModesMap，第二个活动界面渠道反馈
                resultMap = new HashMap();
                // Each of the three fields ends up holding whatever the response has under its
                // key, or null when the key is absent.
                resultMap = (HashMap) resultResponse.getHashMap().get("resultMap");
                causeMap = new HashMap();
                causeMap = (HashMap) resultResponse.getHashMap().get("causeMap");
                inacModesMap = new HashMap();
                inacModesMap = (HashMap) resultResponse.getHashMap().get("inacModesMap");

                // May be null; inflaterView checks it before building the step page.
                cusBillStepInfoVOList = (List<CusBillStepInfoVO>) resultResponse.getHashMap().get("cusBillStepInfoVOList");

                // Runs only after every field above is set, because page building reads them.
                initUI();

            } else {
                DialogUtil.displayWarning(CusFaultBillDetails.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The order is requested by its main serial number, and always as a current
            // (non-history) order.
            templateData.putString("MAINSN", billVO.getMainsn());
            // 是否历史工单(Y：是，N：否)
            templateData.putString("ISHISTORY", "N");
            // The "cusfault_getDetailsInfo" call is parsed by GetCusBillDetailsParser into the map
            // that showView reads.
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetCusBillDetailsParser())
                            .invoke("cusfault_getDetailsInfo");
            return response;
        }
    }

    /**
     * Always returns an empty list; menu entries are filtered in removeMenu when the menu key is
     * pressed.
     */
    @Override
    public List<String> getDisabledMenuItem() {

        List<String> list = new ArrayList<String>();
        return list;
    }

    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {

    }

    /**
     * 拍照上传图片
     * 
     * @param mainSn 工单编号
     * @param actionType 操作类型
     */
    public void camera(String mainSn, String actionType, String dealInfo, String operateMachineIp) {
        // The photo extras go to the Camera activity; "UploadPhone" carries the number or
        // subscriber id that searchMethod picks.
        Intent intent = new Intent(this, Camera.class);
        intent.putExtra("MainSn", mainSn);
        intent.putExtra("actionType", actionType);
        intent.putExtra("dealInfo", dealInfo);
        intent.putExtra("UploadPhone", operateMachineIp);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 222 paired with result code 2013 triggers an upload; every other
        // result is ignored after the super call.
        if (222 == requestCode && 2013 == resultCode) {
            String imgPath = intent.getStringExtra("signImagePath");
            String billType = intent.getStringExtra("billType");
            String satisfydegree = intent.getStringExtra("satisfydegree");
            String chooseStr = intent.getStringExtra("chooseStr");

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("satisfydegree", satisfydegree);
            map.put("chooseStr", chooseStr);

            String uri = CommonUtils.GetHttpUri(this, "uploadUriPhotoCloud");
            // The order's serial and the user's login name are appended as query parameters, so
            // "…?a=1" becomes "…?a=1&mainSn=S&loginName=L".
            String uploadUrl = uri + "&mainSn=" + billVO.getMainsn() + "&loginName=" + Session.currUserVO.loginName;

            // The upload gets the signature image, the order, its region and the satisfaction map,
            // and runs with the bill type as its argument.
            new UploadFileUtils(this, billVO.getMainsn(), uploadUrl, imgPath, "", billVO, billVO.getRegionId(), map).execute(billType);

        }
    }

    /**
     * 移除菜单
     */
    private List<String> removeMenu() {
        // Collects the menu codes to hide. Example: flag HANGUP, a specialty other than the fixed
        // id, a user outside the fixed net, service flag not "Y", no dictionary match and an FTTN
        // line hide 3+4+3+1+1+1 = 13 codes.
        List<String> list = new ArrayList<String>();
        String flag = billVO.getProcessFlag();

        // Flags match case-insensitively; a null or unknown flag hides nothing in this group.
        if ("HANGUP".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_FEEDBACK");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_REVERT");
        } else if ("ACCEPT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_REVERT");
        } else if ("REVERT".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT");
        } else if ("BOOKING".equalsIgnoreCase(flag)) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ACCEPT");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_CHANGEDISPATCH");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_CHANGE");
        }

        // The constant is the receiver, so a null specialty counts as no match and the four ITV
        // and key entries are hidden.
        if (!"3923479C551349DC84A0F78D6C3A67ED".equalsIgnoreCase(billVO.getSpecialty())) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_KEY_PUSH");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_UNBIND");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_QURY");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_ZEROCONF");
        }
        // Same fixed native-net id as the copper-line reminder in onCreate.
        if (!"3612B5463CA9C38CE040007F01000F00".equalsIgnoreCase(Session.currUserVO.nativeNetId)) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_SCANLABEL");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_FINDLABEL");
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_RESOURCESUPPLEMENT");
        }
        // Only "Y", in any case, keeps the charge entry.
        if (!"Y".equalsIgnoreCase(billVO.getServiceFlag())) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_SELL_AVR_CHARGE");
        }

        boolean isContain = false;
        // 本地网字典尚未返回或查询失败时视为不包含
        for (int i = 0; itemInfoList != null && i < itemInfoList.size(); i++) {
            if (itemInfoList.get(i).getItemCode().equals(Session.currUserVO.nativeNetId)) {
                isContain = true;
            }
        }
        if (isContain == false) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_TELEPHONEPREDEAL");
        }
        // Only the exact text "FTTH线路" keeps the line display entry.
        if (!"FTTH线路".equals(billVO.getLineType())) {
            list.add("IDM_PDA_ANDROID_BILL_CUSFAULT_LINEDISP");
        }

        return list;
    }

    /***
     * 点击相应菜单动作执行方法
     * 
     * @param menuCode
     */
    public void searchMethod(String menuCode) {

        // The menu code must resolve to a MenuVO, since every branch below reads its code.
        MenuVO menuVO = new MenuBO().findByCode(menuCode);

        // 拍照
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_CAMERA".equals(menuVO.menuCode)) {
            // The session's mobile number is used first; when it is null or empty, the SIM
            // subscriber id from TelephonyManager takes its place.
            String operateMachineIp = Session.currUserVO.mobilePhone;
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            }
            camera(billVO.getMainsn(), "TAKE_PHOTO", "上传", operateMachineIp);
        }
        // 上网速率查询
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SPEED".equals(menuVO.menuCode)) {
            // speedForFf runs only when the dictionary returned exactly "Y"; before that task
            // finishes, the plain speed query runs.
            if ("Y".equals(hzSpeedForFf)) {
                cusfaultBI.speedForFf(cusBillDetailInfoVO, cusBillBusInfoVO, billVO);
            } else {
                cusfaultBI.speed(cusBillDetailInfoVO, cusBillBusInfoVO, billVO);
            }
        }
        // H测
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_H_CHECK".equals(menuVO.menuCode)) {
            // Menu codes are distinct strings, so at most one of these branches runs for a given
            // code.
            cusfaultBI.hCheck(cusBillBusInfoVO);
        }
        // 按键上报
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_KEY_PUSH".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.keyPush(cusBillDetailInfoVO, cusBillBusInfoVO, billVO);
        }
        // 解绑
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_UNBIND".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.unbind(cusBillBusInfoVO, billVO);
        }
        // Vlan解绑
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_VLAN_UNBIND".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.vlanUnbind(cusBillBusInfoVO);
        }
        // 查询
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_ITV_QURY".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.itvQuery(cusBillBusInfoVO, billVO);
        }
        // 宽带查询
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_BD_QUERY".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.bdQuery(cusBillBusInfoVO, billVO);
        }
        // 宽带修改密码
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_BD_PASSWORD".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.bdPassword(cusBillBusInfoVO, billVO);
        }
        // 宽带详单查询
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_BD_DETAIQUERY".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.bdDetailQuery(cusBillBusInfoVO, billVO);
        }
        // 扫描标签
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_SCANLABEL".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.scanLabel(cusBillDetailInfoVO, cusBillBusInfoVO, billVO);
        }
        // 外呼测试
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_MARGINAL".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.marginal(cusBillDetailInfoVO);
        }
        // ITMS拨测
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_ITMSREPEAT".equalsIgnoreCase(menuVO.menuCode)) {
            cusfaultBI.ITMSrepeat(billVO, bandAccount);
        }
        // 电子助手
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_CABLEFAULT".equals(menuVO.menuCode)) {
            cusfaultBI.cablefault(billVO, cusBillDetailInfoVO);
        }
        // 资源补登
        if ("IDM_PDA_ANDROID_BILL_CUSFAULT_RESOURCESUPPLEMENT".equals(menuVO.menuCode)) {
            cusfaultBI.resSupplement(billVO, cusBillDetailInfoVO);
        }
        // 微信投诉
        else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_WEIEXTEND".equals(menuVO.menuCode)) {
            cusfaultBI.weiExtend(billVO, cusBillDetailInfoVO);
        }
        // 知识库
        else if ("IDM_PDA_ANDROID_BILL_CUSFAULT_KNOWLEDGES".equals(menuVO.menuCode)) {
            cusfaultBI.knowledges(billVO, cusBillDetailInfoVO);
        }

        // 业务处理生成工单流程
        cusfaultBI.dealBill(menuVO, billVO);
    }

    /**
     * 捕获点击菜单键按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // A null popup reference means no menu is open, so back leaves the screen; otherwise
            // back only closes the menu.
            if (menuCreater._pWin_menu == null) {
                finish();
            } else {
                menuCreater.closeMenu();
            }
            // Only the first press counts, because held keys have a repeat count above zero.
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)) {

            // 创建onCreate，删除MenuButton中的按钮
            List<String> list = removeMenu();
            menuCreater = new MenuCreater(CusFaultBillDetails.this, "IDM_PDA_ANDROID_BILL_CUSFAULT");
            menuCreater.onCreate(list);
            return true;
        } else {
            // Other keys return false so they are not consumed here.
            return false;
        }
    }

    // 故障电话预处理在本地网的查询
    private class CusFaultBillTelephonePredealAsyTask extends CommonBaseAsyTask {

        public CusFaultBillTelephonePredealAsyTask(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse) {
            // On success the list replaces itemInfoList; on failure it stays as before and, if
            // still null, the telephone pre-processing entry stays hidden.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                itemInfoList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
            } else {
                DialogUtil.displayWarning(CusFaultBillDetails.this, "系统提示", "查询用户故障“固话预处理”所开放的本地网失败！请查看字典“IDD_SVR_USR_TELEPHONE_PREDEAL”！",
                                false, null);
            }
        }

        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The dictionary code names the local nets that allow telephone pre-processing.
            templateData.putString("DictionaryCode", "IDD_SVR_USR_TELEPHONE_PREDEAL");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");

            return response;
        }
    }

    // “上网速率查询”
    private class CusFaultBillSpeedForFfAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

        /**
         * Unlike the other two tasks, this one does not use CommonBaseAsyTask and shows nothing on
         * failure.
         */
        @Override
        protected BaseWsResponse doInBackground(String... params) {
            TemplateData templateData = new TemplateData();
            templateData.putString("DictionaryCode", "IDD_SVR_SPEED_NATIVENET_HZ");
            BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.userId, new GetItemInfoParser()).invoke("getItemInfo");
            return response;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            // A null response or non-"0" status leaves hzSpeedForFf unchanged.
            if (resultResponse != null) {
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    List<ItemInfoVO> itemVOList = (List<ItemInfoVO>) resultResponse.getHashMap().get("itemInfoList");
                    // Each item overwrites the value, so the last one wins: items valued "N" then
                    // "Y" give "Y", and an empty list leaves the field as it was.
                    for (int i = 0; i < itemVOList.size(); i++) {
                        hzSpeedForFf = itemVOList.get(i).getItemValue();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onClick(View v) {
        // The two buttons swap visibility, so only one of them is visible at a time and its action
        // matches the remark's current state.
        switch (v.getId()) {
            // 隐藏"备注"内容
            case R.id.bill_cusfault_hidden:
                remarkHidden.setVisibility(View.GONE);
                remarkExpand.setVisibility(View.VISIBLE);
                remark.setVisibility(View.GONE);
                break;
            // 展开"备注"内容
            case R.id.bill_cusfault_expand:
                remarkHidden.setVisibility(View.VISIBLE);
                remarkExpand.setVisibility(View.GONE);
                remark.setVisibility(View.VISIBLE);
                break;
        }
    }
}
