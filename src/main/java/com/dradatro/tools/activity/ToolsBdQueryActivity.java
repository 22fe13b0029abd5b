/*
 * Runs one of three broadband account queries against a remote service and routes the reply to a
 * matching screen or warning. onCreate builds the query-type spinner, prefills the account from
 * the intent and keeps mainSn, regionId and billType. onClick requires both a type and an account,
 * then starts ToolsBdSessionQueryAsyncTask with them. The task's service maps the type to a
 * function name and invokes "tools_hp_bandquery", storing the type in a field that showView later
 * reads to decide how to treat the xmlInfo text. Session and error-code replies are passed on as
 * raw XML, while account info is parsed into a ToolsBdQueryInfoVO first.
 */
package com.dradatro.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.tools.service.ToolsBdCommonParserService;
import com.dradatro.tools.service.ToolsBdQueryInfoParserService;
import com.dradatro.tools.vo.ToolsBdQueryInfoVO;
import com.dradatro.utils.SpinnerCreater;

import java.util.ArrayList;
import java.util.List;

/***
 * 宽带帐号查询
 */
public class ToolsBdQueryActivity extends BaseActivity implements View.OnClickListener {

    private Spinner spBdQueryType;   //查询类型
    private EditText accountNumEt;   //宽带帐号

    /**
     * Read from the intent in onCreate and used only by showView to choose the action-log
     * arguments; each is null when its extra is absent.
     */
    private String regionId, mainSn, billType;


    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.tools_bd_query);
        setModuleTitle(R.string.tools_bd_session_query_Title, false);

        String accounts = this.getIntent().getStringExtra("accounts");
        mainSn = this.getIntent().getStringExtra("mainSn");
        regionId = this.getIntent().getStringExtra("regionId");
        billType = this.getIntent().getStringExtra("billType");

        // 宽带  查询类型
        List<KeyValue<String, String>> bdQueryTypeList = new ArrayList<KeyValue<String, String>>();
        // The placeholder's empty key is what onClick's isEmpty check rejects, so the user must
        // pick a real type; keys "1" to "3" are the values service maps to function names.
        bdQueryTypeList.add(new KeyValue<String, String>("", "请选择"));
        bdQueryTypeList.add(new KeyValue<String, String>("1", "宽带帐号Session查询"));
        bdQueryTypeList.add(new KeyValue<String, String>("2", "宽带帐号信息查询"));
        bdQueryTypeList.add(new KeyValue<String, String>("3", "错误代码查询"));
        spBdQueryType = (Spinner) findViewById(R.id.bd_query_Type$value);
        new SpinnerCreater<KeyValue<String, String>>(this,
                spBdQueryType, bdQueryTypeList);

        accountNumEt = (EditText) this.findViewById(R.id.tools_bd_account_value_et);

        // The empty-string comparison cannot throw on null, since equalsIgnoreCase(null) is false,
        // and the null test then skips a missing extra.
        if (!"".equalsIgnoreCase(accounts) && accounts != null) {
            accountNumEt.setText(accounts);
            // Index 0 is the placeholder, so index 2 is the "2" row: a prefilled account defaults
            // the spinner to the account-info lookup.
            spBdQueryType.setSelection(2, true);
        }

        Button backBtn = (Button) this.findViewById(R.id.sys$btn_return);
        backBtn.setOnClickListener(this);

        Button queryBtn = (Button) this.findViewById(R.id.sys_search);
        queryBtn.setVisibility(View.VISIBLE);
        queryBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;
            case R.id.sys_search:
                // 宽带帐号查询按钮
                String spBdQueryTypeStr = ((KeyValue<String, String>) spBdQueryType.getSelectedItem()).getKey();
                String accountNumStr = accountNumEt.getText().toString();
                if (TextUtils.isEmpty(spBdQueryTypeStr) || TextUtils.isEmpty(accountNumStr)) {
                    DialogUtil.displayWarning(this, "系统提示", "查询类型和宽带帐号 不能为空！", false, null);
                } else {
                    try {
                        // Type first, account second, matching params[0] and params[1] in service.
                        new ToolsBdSessionQueryAsyncTask(this).execute(spBdQueryTypeStr, accountNumStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }


    private class ToolsBdSessionQueryAsyncTask extends CommonBaseAsyTask {
        /**
         * Written by service and read by showView, so service must run first; it starts empty, and
         * while empty showView takes none of the three type branches.
         */
        private String spBdQueryTypeStr = "";

        public ToolsBdSessionQueryAsyncTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showView(BaseWsResponse resultResponse){
            try {
                if (resultResponse != null) {
                    // Only status "0" is treated as a successful call; any other value, or none,
                    // produces the status-error dialog.
                    if ("0".equals(resultResponse.getHashMap().get("status"))) {
                        //行为日志记录
                        if ("CUSFAULT".equalsIgnoreCase(billType)) {
                            new CommonActionRegisterAsyTask().execute(mainSn, "BDQUERY", "IDM_PDA_ANDROID_BILL_CUSFAULT", regionId);
                        } else if ("OPEN".equalsIgnoreCase(billType)) {
                            new CommonActionRegisterAsyTask().execute(mainSn, "BDQUERY", "IDM_PDA_ANDROID_BILL_OPEN", regionId);
                        } else if ("BUSIKEEP".equalsIgnoreCase(billType)) {
                            new CommonActionRegisterAsyTask().execute(mainSn, "BDQUERY", "IDM_PDA_ANDROID_BILL_BUSIKEEP", regionId);
                        } else {
                            new CommonActionRegisterAsyTask().execute("", "BDQUERY", "IDM_PDA_ANDROID_TOOLS", "");
                        }

                        // A missing xmlInfo makes length() below throw, which lands in the catch
                        // block and shows the generic exception dialog.
                        String strBuf = (String) resultResponse.getHashMap().get("xmlInfo");

                        if (strBuf.length() <= 0) {
                            DialogUtil.displayWarning(activity, "系统提示", "HP服务器响应信息为空！", false, null);
                        } else {
                            // Session查询
                            if ("1".equals(spBdQueryTypeStr)) {
                                if (strBuf.contains("<error>")) {
                                    DialogUtil.displayWarning(activity, "系统提示", "HP服务器返回错误信息或此帐号不存在！", false, null);
                                } else if (!strBuf.toString().contains("<session>")) {
                                    DialogUtil.displayWarning(activity, "系统提示", "此用户暂无上网记录，可能不在线！", false, null);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("xmlInfo", strBuf);
                                    Intent intent = new Intent(activity, ToolsBdQuerySessionListActivity.class);
                                    intent.putExtra("bundle", bundle);
                                    activity.startActivity(intent);
                                }
                            }
                            // 宽带帐号信息查询
                            else if ("2".equals(spBdQueryTypeStr)) {
                                // Type "2" is parsed into a value object rather than matched as
                                // text; a null result from the parser is reported the same way as
                                // an empty reply.
                                ToolsBdQueryInfoVO toolsBdAccountQueryInfoVO = new ToolsBdQueryInfoParserService().parseXmlBodyStart(strBuf);
                                if (null != toolsBdAccountQueryInfoVO) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("toolsBdAccountQueryInfoVO", toolsBdAccountQueryInfoVO);
                                    // The value object travels as a Serializable inside the
                                    // bundle; a card-user flag equal to Contans.TRUE opens
                                    // ToolsBdInfoCardShowActivity, and any other value opens
                                    // ToolsBdInfoShowActivity.
                                    if (Contans.TRUE.equals(toolsBdAccountQueryInfoVO.getIsCardUser())) {  //卡用户
                                        Intent intent = new Intent(activity, ToolsBdInfoCardShowActivity.class);
                                        intent.putExtra("bundle", bundle);
                                        activity.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(activity, ToolsBdInfoShowActivity.class);
                                        intent.putExtra("bundle", bundle);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    DialogUtil.displayWarning(activity, "系统提示", "HP服务器响应信息为空！", false, null);
                                }
                            }
                            // 错误代码查询
                            else if ("3".equals(spBdQueryTypeStr)) {
                                // Type "3" mirrors type "1" with "<errorcode>" as the marker, and
                                // opens the error-code list with the raw XML.
                                if (strBuf.contains("<error>")) {
                                    DialogUtil.displayWarning(activity, "系统提示", "HP服务器返回错误信息或此帐号不存在！", false, null);
                                } else if (!strBuf.toString().contains("<errorcode>")) {
                                    DialogUtil.displayWarning(activity, "系统提示", "此用户暂无错误信息！", false, null);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("xmlInfo", strBuf);
                                    Intent intent = new Intent(activity, ToolsBdQueryErrorCodeListActivity.class);
                                    intent.putExtra("bundle", bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    } else {
                        DialogUtil.displayWarning(ToolsBdQueryActivity.this, "系统提示", "调用HP接口失败，返回状态错误！", false, null);
                    }
                } else {
                    DialogUtil.displayWarning(ToolsBdQueryActivity.this, "系统提示", "HP接口返回错误，响应对象为空！", false, null);
                }
            } catch (Exception e) {
                Logger.info("dradatro.mop", "----HP宽带查询接口返回错误，不明异常！-----" + e.getMessage());
                e.printStackTrace();
                DialogUtil.displayWarning(ToolsBdQueryActivity.this, "系统提示", "HP接口返回错误，不明异常！", false, null);
            }
        }


        @Override
        protected BaseWsResponse service(String... params) {
            // "gethpsession" serves both as the default and as the type "1" value, so a type
            // outside "1" to "3" still runs a session query; onClick only passes the spinner keys
            // "1" to "3".
            String functionName = "gethpsession";
            // Kept in the field rather than a local so that showView branches on the same type the
            // request was built for.
            spBdQueryTypeStr = params[0];
            String accountNumStr = params[1];

            //Session查询
            if ("1".equalsIgnoreCase(spBdQueryTypeStr)) {
                functionName = "gethpsession";
            }
            // 宽带帐号信息查询
            else if ("2".equalsIgnoreCase(spBdQueryTypeStr)) {
                functionName = "gethpmess";
            }
            // 错误代码查询
            else if ("3".equalsIgnoreCase(spBdQueryTypeStr)) {
                functionName = "gethperror";
            }

            TemplateData templateData = new TemplateData();
            // Only the function name and the account as "DN" are sent, under the current session
            // user's id; Session.currUserVO must already be set or the caller construction throws.
            templateData.putString("FunctionName", functionName);
            templateData.putString("DN", accountNumStr);
            ToolsBdCommonParserService queryParserService = new ToolsBdCommonParserService();
            WsCaller<ToolsBdCommonParserService> caller = new WsCaller<ToolsBdCommonParserService>(templateData, Session.currUserVO.userId, queryParserService);
            BaseWsResponse response = caller.invoke("tools_hp_bandquery");
            return response;
        }
    }

}
