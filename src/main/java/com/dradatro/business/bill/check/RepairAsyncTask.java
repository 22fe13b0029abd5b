/*
 * Runs one repair action for an inspection exception record in the background and reports the
 * outcome back to CheckListActivity. The interface code given at construction selects a branch in
 * doInBackground, which either calls a single web service or chains several (CRM user lookup, line
 * resource lookup, then a Radius or network-element call) and leaves marker keys such as isOnline,
 * flag or a named result map in the returned BaseWsResponse. onPostExecute then takes the branch
 * for the same code, reads those keys, and calls checkResult with isAll, a success flag, a
 * message, activityId and btnCode. onPreExecute shows the activity's loading dialog only for
 * single repairs, so both phases must agree on ifaceCode and on every key name.
 */
package com.dradatro.business.bill.check;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.R;
import com.dradatro.business.complex.adsl.service.AdslOnlineDelParser;
import com.dradatro.business.complex.adsl.service.QueryCrmUserInfoService;
import com.dradatro.business.complex.adsl.vo.ProductInfoVO;
import com.dradatro.business.complex.itms.service.ItmsUserAccountReleaseBo;
import com.dradatro.business.complex.line.service.TelLineInfService;
import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.business.complex.line.vo.TelLineInfVO;
import com.dradatro.business.complex.radius.service.RadiusAuthFailQueryService;
import com.dradatro.business.complex.radius.vo.RadiusAuthFailQueryVO;
import com.dradatro.business.itv.service.ItvCommonParser;
import com.dradatro.business.ne.service.ADSLPortSpeedSyncService;
import com.dradatro.business.ne.service.IptvOnlienUserStateService;
import com.dradatro.business.ne.service.WideBandAccountSpeedSyncService;
import com.dradatro.business.ne.service.WideBandPasswordResetService;
import com.dradatro.business.ne.vo.ADSLPortSpeedSyncVO;
import com.dradatro.business.ne.vo.IptvOnlineTokenVO;
import com.dradatro.business.ne.vo.WideBandAccountSpeedSyncVO;
import com.dradatro.business.ne.vo.WideBandPasswordResetVO;
import com.dradatro.common.boiface.IAlterDialogBaseBo;
import com.dradatro.common.utils.FaultCodeUtils;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检异常单修复异步操作接口
 */
public class RepairAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {
    /**
     * Selects the branch in both doInBackground and onPostExecute; each method compares it against
     * its own list of the same literals, so a code added or renamed in one list must be changed in
     * the other as well.
     */
    private String ifaceCode;
    /**
     * Request parameters for every branch except ADSL port speed sync; it stays null when the
     * first constructor is used. onPostExecute also reads serAccount from it for the ITV password
     * branch.
     */
    private Map<String, String> paramMap = null;
    /**
     * Receives each outcome through checkResult and supplies the loading dialog and string
     * resources; it is used only from onPreExecute and onPostExecute, which AsyncTask runs on the
     * UI thread, never from doInBackground.
     */
    private CheckListActivity checkListActivity = null;

    /**
     * activityId and btnCode are not read by this class; they are passed back unchanged in every
     * checkResult call.
     */
    private String activityId = null;
    private String btnCode = null;
    /**
     * userId, productNativeNetId and areaId are set only by the first constructor and read only by
     * the ADSL port speed sync branch of doInBackground.
     */
    private String userId = null;
    private String productNativeNetId = null;
    private String areaId = null;


    /**
     * True for a batch repair: onPreExecute then skips the loading dialog, and the flag is
     * forwarded to every checkResult call.
     */
    private boolean isAll = false;

    /**
     * 构造函数
     *
     * @param isAll              是否为批量修复
     * @param checkListActivity  巡检单修复界面的Activity
     * @param ifaceCode          接口处理类方法名
     * @param userId             发起单的用户名
     * @param productNativeNetId 用户归属网络ID
     * @param areaId             用户归属地市
     * @param activityId         单据ID
     * @param btnCode            按钮编码
     */
    public RepairAsyncTask(boolean isAll, CheckListActivity checkListActivity, String ifaceCode, String userId, String productNativeNetId, String areaId, String activityId, String btnCode) {
        // This constructor leaves paramMap null, so it serves the ipossAdslSpeedSyncOperate code,
        // whose branch reads the explicit user fields instead of the map.
        this.isAll = isAll;
        this.ifaceCode = ifaceCode;
        this.userId = userId;
        this.productNativeNetId = productNativeNetId;
        this.areaId = areaId;
        this.checkListActivity = checkListActivity;
        this.activityId = activityId;
        this.btnCode = btnCode;
    }

    /**
     * 构造函数
     *
     * @param isAll
     * @param checkListActivity
     * @param ifaceCode
     * @param paramMap
     * @param activityId
     * @param btnCode
     */
    public RepairAsyncTask(boolean isAll, CheckListActivity checkListActivity, String ifaceCode, Map<String, String> paramMap, String activityId, String btnCode) {
        // This constructor leaves userId, productNativeNetId and areaId null; every branch except
        // ADSL port speed sync takes its inputs from paramMap.
        this.isAll = isAll;
        this.ifaceCode = ifaceCode;
        this.paramMap = paramMap;
        this.checkListActivity = checkListActivity;
        this.activityId = activityId;
        this.btnCode = btnCode;
    }

    /**
     * Runs on the UI thread with doInBackground's return value. A null result or a non-empty fault
     * code goes straight to the generic failure message; otherwise the branch for ifaceCode
     * decodes the markers doInBackground left. Every path ends in a checkResult call, and the
     * surrounding catch turns any exception raised while reading the maps, such as a missing
     * nested map or a failed cast, into a failure whose message is the exception text.
     */
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        // 处理结果
        try {
            // Only a present response with a null or empty fault code enters the branches below;
            // anything else is reported with the generic string resource.
            if (result != null && (result.getFaultCode() == null || "".equals(result.getFaultCode()))) {
                // 特殊的接口
                if ("predealInterfaceBO.ipossAdslSpeedSyncOperate".equalsIgnoreCase(ifaceCode)) {
                    // doInBackground puts data_info "0" here only when the sync reply's item3 was
                    // "0"; any other text, such as 宽带帐号不存在 or 用户不在表里面, is shown after the failure
                    // prefix.
                    HashMap<String, Object> map = (HashMap<String, Object>) result.getHashMap().get("ADSLPortSpeedSyncMap");
                    String data_info = (String) map.get("data_info");
                    if (data_info != null && !"".equalsIgnoreCase(data_info) && "0".equalsIgnoreCase(data_info)) {
                        checkListActivity.checkResult(isAll, true, "端口速率同步成功", activityId, btnCode);
                    } else {
                        checkListActivity.checkResult(isAll, false, "端口速率同步失败:" + data_info, activityId, btnCode);
                    }
                } else if ("predealInterfaceBO.radiusOnlineUserDeleteService".equalsIgnoreCase(ifaceCode)) {
                    // A missing "isOnline" becomes the text "null" through String.valueOf, which
                    // reaches the last failure branch.
                    String isOnline = String.valueOf(result.getHashMap().get("isOnline"));
                    // Y means doInBackground found the user online and ran the delete call; that
                    // reply's item0 decides the outcome.
                    if (isOnline.equals("Y")) {
                        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                            checkListActivity.checkResult(isAll, false, "在线剔除失败", activityId, btnCode);
                        } else {
                            // A missing item0 becomes the text "null" through String.valueOf and
                            // is reported as a failed removal.
                            String resultCode = String.valueOf(result.getHashMap().get("item0"));
                            if (resultCode != null && resultCode.equals("0")) {
                                checkListActivity.checkResult(isAll, true, "在线剔除成功", activityId, btnCode);
                            } else {
                                checkListActivity.checkResult(isAll, false, "在线剔除失败", activityId, btnCode);
                            }
                        }
                    } else if (isOnline.equals("N")) {
                        // N means the online query returned no servicetypeName key, so no delete
                        // was sent; this still counts as a successful repair.
                        checkListActivity.checkResult(isAll, true, "用户不在线不需要剔除", activityId, btnCode);

                    } else {
                        // The "O" marker that doInBackground sets after a failed online query
                        // arrives with a non-empty fault code, so it is handled by the outer
                        // failure branch rather than here.
                        checkListActivity.checkResult(isAll, false, "在线剔除失败", activityId, btnCode);
                    }
                } else if ("predealInterfaceBO.raduisSyncPortService".equalsIgnoreCase(ifaceCode)) {
                    // data_info holds the Radius sync's item0 or an explanatory text, and only "0"
                    // is success. item4 is set only on the explanatory paths, so after a Radius
                    // reply other than "0" the message ends with the text null.
                    HashMap<String, String> netSpeedSyncMap = (HashMap<String, String>) result.getHashMap().get("netSpeedSyncMap");
                    if ("0".equals(netSpeedSyncMap.get("data_info"))) {
                        checkListActivity.checkResult(isAll, true, "宽带帐号速率同步成功", activityId, btnCode);
                    } else {
                        checkListActivity.checkResult(isAll, false, "宽带帐号速率同步失败:" + netSpeedSyncMap.get("item4"), activityId, btnCode);
                    }
                } else if ("predealInterfaceBO.radiusPasswordModifyService".equalsIgnoreCase(ifaceCode)) {

                    // Explanatory refusals set a non-empty data_info without item0, so they land
                    // in the failure branch below with item4 as the reason; an empty data_info
                    // comes from a reset reply whose item0 was not "0" and is shown as 调用接口失败.
                    Map<String, Object> responseMap = (Map<String, Object>) result.getHashMap().get("resetNetPasswordMap");
                    String data_info = (String) responseMap.get("data_info");
                    if (data_info == null || "".equalsIgnoreCase(data_info)) {
                        checkListActivity.checkResult(isAll, false, "调用接口失败", activityId, btnCode);
                    } else {
                        String item0 = (String) responseMap.get("item0");
                        if ("0".equalsIgnoreCase(item0)) {
                            // passWord is stored by doInBackground only together with item0 "0";
                            // String.valueOf would show a missing one as "null".
                            String passWord = String.valueOf(responseMap.get("passWord"));
                            checkListActivity.checkResult(isAll, true, "密码复位操作成功,密码重置为：" + passWord, activityId, btnCode);
                        } else {
                            checkListActivity.checkResult(isAll, false, "密码复位操作失败" + responseMap.get("item4"), activityId, btnCode);
                        }
                    }
                } else if ("predealInterfaceBO.iptvOnlineTokenQueryService".equalsIgnoreCase(ifaceCode)) {
                    // flag Y means the first online token was deleted and status and description
                    // come from the delete reply; N means the query listed no tokens.
                    String flag = String.valueOf(result.getHashMap().get("flag"));
                    if (flag.equals("Y")) {
                        String status = (String) result.getHashMap().get("status");
                        String description = (String) result.getHashMap().get("description");

                        // Only a status of "0" is success; the service's own description is the
                        // message in both cases.
                        if (status != null && "0".equals(status)) {
                            checkListActivity.checkResult(isAll, true, description, activityId, btnCode);
                        } else {
                            checkListActivity.checkResult(isAll, false, description, activityId, btnCode);
                        }
                    } else if (flag.equals("N")) {
                        checkListActivity.checkResult(isAll, true, "当前无在线用户", activityId, btnCode);
                    } else {
                        checkListActivity.checkResult(isAll, false, "IPTV在线删除失败！", activityId, btnCode);
                    }
                } else if ("setStbReboot".equalsIgnoreCase(ifaceCode)) {
                    String result_flag = null;
                    if (result.getHashMap().get("result_flag") != null) {
                        result_flag = (String) result.getHashMap().get("result_flag");
                    }

                    // A missing or empty result_flag is reported as a platform timeout; "1" is
                    // success and any other value shows the reply's result text as the reason.
                    if (TextUtils.isEmpty(result_flag)) {

                        checkListActivity.checkResult(isAll, false, "接口平台超时未响应!", activityId, btnCode);

                    } else if ("1".equals(result_flag)) {
                        //1：重新启动操作成功
                        checkListActivity.checkResult(isAll, true, "机顶盒重启成功!", activityId, btnCode);

                    } else {
                        checkListActivity.checkResult(isAll, false, (String) result.getHashMap().get("result"), activityId, btnCode);

                    }
                } else if ("predealInterfaceBO.itvnmSetPasswd".equalsIgnoreCase(ifaceCode)) {
                    String serv_account = paramMap.get("serAccount");
                    String result_flag = (String) result.getHashMap().get("result_flag");
                    String s = (String) result.getHashMap().get("description");

                    // The reset password shown is the last seven characters of serAccount from the
                    // request map: for "02012345678" it is "2345678". A null account or one
                    // shorter than seven characters throws here and is reported through the catch.
                    String password = serv_account.substring(serv_account.length() - 7, serv_account.length());
                    if (result_flag != null && !result_flag.equals("")) {

                        // Flags 1 and 2 both count as a successful reset; 2 adds that the set-top
                        // box still needs a reboot, and any other non-empty flag is a failure.
                        if ("1".equals(result_flag)) {
                            checkListActivity.checkResult(isAll, true, "ITV机顶盒业务密码重置成功,修改后的密码为:" + password + "重启成功!", activityId, btnCode);

                        } else if ("2".equals(result_flag)) {
                            checkListActivity.checkResult(isAll, true, "ITV机顶盒业务密码重置成功,修改后的密码为:" + password + "重启失败!(需要重启才生效)", activityId, btnCode);

                        } else {

                            checkListActivity.checkResult(isAll, false, "机顶盒重置密码失败！", activityId, btnCode);

                        }
                    } else {

                        checkListActivity.checkResult(isAll, false, "机顶盒重置密码失败！", activityId, btnCode);

                    }
                } else if ("predealInterfaceBO.radiusBindModifyService.user".equalsIgnoreCase(ifaceCode)) {
                    // The keys are tested in a fixed order: a present AccNbr or getBssReSource
                    // value is reported as the failure reason, and only an unbind entry together
                    // with item0 "0" is success.
                    if (result.getHashMap().get("AccNbr") != null) {
                        checkListActivity.checkResult(isAll, false, "用户解绑失败:" + result.getHashMap().get("AccNbr"), activityId, btnCode);
                    } else if (result.getHashMap().get("getBssReSource") != null) {
                        checkListActivity.checkResult(isAll, false, "用户解绑失败:" + result.getHashMap().get("getBssReSource"), activityId, btnCode);
                    } else if (result.getHashMap().get("unbind") != null) {
                        if (result.getHashMap().get("item0") != null && "0".equals(result.getHashMap().get("item0"))) {
                            checkListActivity.checkResult(isAll, true, "用户解绑成功", activityId, btnCode);
                        } else {
                            checkListActivity.checkResult(isAll, false, "用户解绑失败.", activityId, btnCode);
                        }
                    } else {
                        checkListActivity.checkResult(isAll, false, "用户解绑失败:调用解绑接口错误", activityId, btnCode);
                    }


                } else {
                    // Every remaining code comes from RePairService.callIface and is read through
                    // a resultMap with status and error_info; if resultMap is absent the lookup
                    // throws and the catch reports it.
                    Map<String, String> resultMap = (Map<String, String>) result.getHashMap().get("resultMap");
                    String status = resultMap.get("status");
                    String data_info = resultMap.get("error_info");
                    // For EPON the outcome rests only on error_info: empty or missing means
                    // repaired, otherwise its text is the reason.
                    if ("predealInterfaceBO.ipossEponUpOperate".equalsIgnoreCase(ifaceCode)) {
                        if (TextUtils.isEmpty(data_info)) {
                            checkListActivity.checkResult(isAll, true, "已修复", activityId, btnCode);
                        } else {
                            checkListActivity.checkResult(isAll, false, "修复失败：" + data_info, activityId, btnCode);
                        }
                    } else if ("predealInterfaceBO.itmsServiceDone".equalsIgnoreCase(ifaceCode)) {
                        // Status must equal "200 OK" ignoring case, and RstMsg must be present and
                        // differ from 查无此客户; a missing RstMsg is reported with that same 查无此客户
                        // text.
                        if (status != null && status.equalsIgnoreCase("200 OK")) {
                            String rstMsg = resultMap.get("RstMsg");
                            if (rstMsg != null && !rstMsg.equals("查无此客户")) {
                                checkListActivity.checkResult(isAll, true, "已修复", activityId, btnCode);
                            } else {
                                checkListActivity.checkResult(isAll, false, "修复失败：查无此客户", activityId, btnCode);
                            }
                        } else {
                            checkListActivity.checkResult(isAll, false, "修复失败：" + status, activityId, btnCode);
                        }
                    } else {
                        // Any other code succeeds only on a "200 OK" status, compared ignoring
                        // case; a null status shows as 修复失败：null.
                        if (status != null && status.equalsIgnoreCase("200 OK")) {
                            checkListActivity.checkResult(isAll, true, "已修复", activityId, btnCode);
                        } else {
                            checkListActivity.checkResult(isAll, false, "修复失败：" + status, activityId, btnCode);
                        }
                    }
                }
            } else {
                // Covers a null result, including the explicit null doInBackground returns when
                // the ADSL sync reply has no item3, and every non-empty fault code.
                checkListActivity.checkResult(isAll, false, checkListActivity.getResources().getString(R.string.tip_cust_detail_fail_message), activityId, btnCode);
            }
        } catch (Exception e) {
            // The exception message may be null, in which case the shown text is 修复失败：null.
            checkListActivity.checkResult(isAll, false, "修复失败：" + e.getMessage(), activityId, btnCode);
        }
    }

    /**
     * Runs on the UI thread before doInBackground. For a single repair it shows the activity's
     * loading dialog with a processing label; batch repairs skip the dialog.
     */
    @Override
    protected void onPreExecute() {
        if (!isAll) {
            checkListActivity.loadingDialog.show();
            checkListActivity.loadingDialog.setLoadingName("系统处理中...");
        }
    }

    /**
     * Runs off the UI thread and ignores params; ifaceCode alone picks the branch. Multi-step
     * branches stop at the first call for which FaultCodeUtils.isEmptyFaultCode returns true and
     * return that call's response as is; otherwise they pack their outcome into a named map or
     * marker key for onPostExecute. Nothing in this method is caught, so an exception here ends
     * the task without onPostExecute running.
     */
    @Override
    protected BaseWsResponse doInBackground(String... params) {
        BaseWsResponse response;

        //特殊接口ADSL端口速率同步
        if ("predealInterfaceBO.ipossAdslSpeedSyncOperate".equalsIgnoreCase(ifaceCode)) {
            // This fresh response is returned unless a step below replaces it; the
            // ADSLPortSpeedSyncMap built later is attached to it.
            response = new BaseWsResponse();
            ADSLPortSpeedSyncService aDSLPortSpeedSyncservice = new ADSLPortSpeedSyncService();
            Map<String, String> ADSLPortSpeedSyncMap = new HashMap<String, String>();
            // The CRM lookup uses the explicit userId and productNativeNetId fields with a fixed
            // product code, not paramMap.
            BaseWsResponse queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(userId,// 电话号码
                    productNativeNetId, // 用户归属网络ID
                    "0001415");
            // When isEmptyFaultCode returns true the CRM response itself becomes the result and no
            // further call is made.
            if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
                response = queryCrmUserInfoResponse;
            } else {
                // 用户归属本地网
                Map<String, Object> map = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
                // crmUserInfoMap and productInfo are read without null checks; a missing one
                // throws out of the task.
                ProductInfoVO productInfo = (ProductInfoVO) map.get("productInfo");
                // 宽带帐号
                String accNbr = productInfo.getAccNbr();
                // Without a broadband account number no line lookup is made; data_info carries the
                // reason, which onPostExecute shows after its failure prefix.
                if (TextUtils.isEmpty(accNbr)) {
                    //判断用户
                    ADSLPortSpeedSyncMap.put("data_info", "宽带帐号不存在");
                    ADSLPortSpeedSyncMap.put("item4", "调用CRM接口,CRM接口提示宽带帐号不存在,不允许ADSL端口速率同步,请核实宽带帐号");
                    response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);

                } else {
                    // 调用线路资源信息接口查询线路资源信息接口
                    RelateCodeVO vo = new RelateCodeVO();
                    // The line resource query takes the account number, the same network ID and
                    // product spec "2".
                    vo.setRelateCode(accNbr);
                    vo.setNativenetId(productNativeNetId);
                    vo.setProdSpec("2");
                    BaseWsResponse TelLineInfResponse = new TelLineInfService().queryUserBSSInfo(vo);
                    // As with the CRM call, a true isEmptyFaultCode returns the line lookup
                    // response unchanged.
                    if (FaultCodeUtils.isEmptyFaultCode(TelLineInfResponse)) {
                        response = TelLineInfResponse;
                    } else {
                        Map<String, Object> resResourceMap = (Map<String, Object>) TelLineInfResponse.getHashMap().get("resultMap");
                        TelLineInfVO resultVo = (TelLineInfVO) resResourceMap.get("resultVo");

                        String prodDownMaxRate = resultVo.getProdDownMaxRate();
                        String prodUpMaxRate = resultVo.getProdUpMaxRate();
                        // Both rates must be non-empty; if either is missing, the explanatory
                        // data_info below is returned and the sync is never called.
                        if (prodUpMaxRate != null && !"".equalsIgnoreCase(prodUpMaxRate) && prodDownMaxRate != null && !"".equalsIgnoreCase(prodDownMaxRate)) {
                            if (prodDownMaxRate.endsWith("M") || prodDownMaxRate.endsWith("m")) {
                                // Rates are converted to K: "10M" becomes "10240", "1.5M" becomes
                                // "1536", "512k" becomes "512", and a value with no suffix is
                                // passed as is.
                                prodDownMaxRate = String.valueOf(Math.round(Double.parseDouble(prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1)) * 1024));
                            } else if (prodDownMaxRate.endsWith("K") || prodDownMaxRate.endsWith("k")) {
                                prodDownMaxRate = prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1);
                            }
                            // The upstream rate gets the same unit handling as the downstream one,
                            // so both reach the sync in K.
                            if (prodUpMaxRate.endsWith("M") || prodUpMaxRate.endsWith("m")) {
                                prodUpMaxRate = String.valueOf(Math.round(Double.parseDouble(prodUpMaxRate.substring(0, prodUpMaxRate.length() - 1)) * 1024));

                            } else if (prodUpMaxRate.endsWith("K") || prodUpMaxRate.endsWith("k")) {
                                prodUpMaxRate = prodUpMaxRate.substring(0, prodUpMaxRate.length() - 1);
                            }
                            // The sync receives the user, network and area IDs, a fixed "3", then
                            // the upstream rate before the downstream rate.
                            BaseWsResponse raduisSyncResponse = aDSLPortSpeedSyncservice.ADSLPortSpeedSync(userId, productNativeNetId, areaId, "3", prodUpMaxRate, prodDownMaxRate);
                            if (FaultCodeUtils.isEmptyFaultCode(raduisSyncResponse)) {
                                response = raduisSyncResponse;
                            } else {
                                HashMap<String, Object> map2 = (HashMap<String, Object>) raduisSyncResponse.getHashMap().get("ADSLPortSpeedSyncMap");
                                ADSLPortSpeedSyncVO ADSLPortSpeedSync = (ADSLPortSpeedSyncVO) map2.get("ADSLPortSpeedSync");
                                // item3 decides the outcome: "0" is copied into data_info as
                                // success, any other non-empty value becomes 用户不在表里面, and a null
                                // or empty item3 returns null so onPostExecute shows the generic
                                // failure.
                                if (ADSLPortSpeedSync.getItem3() != null && !"".equalsIgnoreCase(ADSLPortSpeedSync.getItem3())) {

                                    if ("0".equalsIgnoreCase(ADSLPortSpeedSync.getItem3())) {
                                        ADSLPortSpeedSyncMap.put("data_info", ADSLPortSpeedSync.getItem3());
                                        response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
                                    } else {
                                        ADSLPortSpeedSyncMap.put("data_info", "用户不在表里面");
                                        response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
                                    }

                                } else {
                                    response = null;
                                }

                            }

                        } else {
                            ADSLPortSpeedSyncMap.put("data_info", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许ADSL端口速率同步!");
                            ADSLPortSpeedSyncMap.put("item4", "从BSS资源信息接口获取上行速率和下行速率都为空,不允许ADSL端口速率同步!");
                            response.getHashMap().put("ADSLPortSpeedSyncMap", ADSLPortSpeedSyncMap);
                        }

                    }
                }
            }
        } else if ("predealInterfaceBO.radiusOnlineUserDeleteService".equalsIgnoreCase(ifaceCode)) {
            TemplateData templateData = new TemplateData();
            // The online query sends username and servicetype, while the delete call below sends
            // userId and businessType; both pairs come from the same two paramMap entries.
            templateData.putString("username", paramMap.get("userId"));
            templateData.putString("servicetype", paramMap.get("businessType"));

            BaseWsResponse userOnlineQueryResponse = new WsCaller<>(templateData, Session.currUserVO.loginName, new AdslOnlineDelParser()).invoke("predealInterfaceBO.queryRadiusGetUserOnlineQuery");
            // A failed online query is marked O and returned with its fault code, which
            // onPostExecute's outer check reports as the generic failure.
            if (userOnlineQueryResponse.getFaultCode() != null && !"".equals(userOnlineQueryResponse.getFaultCode())) {
                userOnlineQueryResponse.getHashMap().put("isOnline", "O");
                response = userOnlineQueryResponse;
            } else {
                //返回中含有servicetypeName字段即为在线
                Boolean isOnline = userOnlineQueryResponse.getHashMap().containsKey("servicetypeName");

                String businessType = paramMap.get("businessType");
                if (isOnline) {
                    //在线
                    if ("301".equals(businessType) || "201".equals(businessType)) {
                        businessType = "200";
                    } else if ("203".equals(businessType)) {
                        businessType = "203";
                    }
                    //调用接口剔除
                    TemplateData templateData2 = new TemplateData();
                    templateData2.putString("userId", paramMap.get("userId"));
                    templateData2.putString("businessType", businessType);
                    // The delete reply replaces the query reply, and isOnline Y is then added to
                    // it so onPostExecute reads its item0.
                    userOnlineQueryResponse = new WsCaller<>(templateData2, Session.currUserVO.loginName, new RepairParser()).invoke("predealInterfaceBO.radiusOnlineUserDeleteService");
                    //标记在线状态
                    userOnlineQueryResponse.getHashMap().put("isOnline", "Y");
                    response = userOnlineQueryResponse;
                } else {
                    //不在线
                    response = new BaseWsResponse();
                    //标记在线状态
                    response.getHashMap().put("isOnline", "N");
                }
            }

        } else if ("predealInterfaceBO.raduisSyncPortService".equalsIgnoreCase(ifaceCode)) {
            // As in the ADSL branch, this response is returned unless a step replaces it, and
            // netSpeedSyncMap is attached to it with the outcome.
            response = new BaseWsResponse();
            // 宽带帐号速率同步
            Map<String, String> netSpeedSyncMap = new HashMap<String, String>();
            //产品规格id
            String prodSpec = "";
            //业务类型
            String businessType = paramMap.get("businessType");
            //本地网ID
            String localNet = Session.currUserVO.nativeNetId;
            //用户号码
            String userNetCode = paramMap.get("userId");
            // businessType must be non-null, since equals is called on it first. ADSL gives spec
            // 2, product 0022880, bind type 3; LAN gives 2, 0001957, 4; ITV gives 3, 0022878, 17;
            // any other value gives an empty spec, 0022878 and 4.
            if (businessType.equals("ADSL") || businessType.equals("LAN")) {
                prodSpec = "2";
            } else if (businessType.equals("ITV")) {
                prodSpec = "3";
            } else {
                prodSpec = "";
            }
            //产品类型
            String specialtyId = "";
            if ("ADSL".equals(businessType)) {
                specialtyId = "0022880";
            } else if ("LAN".equals(businessType)) {
                specialtyId = "0001957";
            } else {
                specialtyId = "0022878";
            }
            //绑定端口接口上绑定的设备类型
            String bindSerType = "";
            if ("ADSL".equals(businessType)) {
                bindSerType = "3";
            } else if ("ITV".equals(businessType)) {
                bindSerType = "17";
            } else {
                bindSerType = "4";
            }
            // 其他接口  查询宽带帐号
            BaseWsResponse queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(
                    userNetCode,// 电话号码
                    localNet, // 用户归属网络ID
                    specialtyId);

            // A true isEmptyFaultCode returns the CRM response unchanged and ends the chain.
            if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
                response = queryCrmUserInfoResponse;
            } else {
                // 用户归属本地网
                Map<String, Object> map = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
                ProductInfoVO productInfo = (ProductInfoVO) map.get("productInfo");

                // 宽带帐号
                String accNbr = productInfo.getAccNbr();
                // An empty account number stops the chain with a reason that onPostExecute shows
                // through item4.
                if (TextUtils.isEmpty(accNbr)) {
                    //判断用户,宽带帐号为空
                    netSpeedSyncMap.put("data_info", "宽带帐号不存在");
                    netSpeedSyncMap.put("item4", "调用CRM接口,提示该用户不存在,请核实宽带帐号");
                    response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);

                } else {
                    // 调用线路资源信息接口查询线路资源信息接口
                    RelateCodeVO vo = new RelateCodeVO();
                    vo.setRelateCode(accNbr);
                    // Unlike the ADSL branch, the network ID is the logged-in user's nativeNetId
                    // from Session and the spec follows businessType.
                    vo.setNativenetId(localNet);
                    vo.setProdSpec(prodSpec);
                    BaseWsResponse TelLineInfResponse = new TelLineInfService().queryUserBSSInfo(vo);
                    if (FaultCodeUtils.isEmptyFaultCode(TelLineInfResponse)) {
                        response = TelLineInfResponse;
                    } else {
                        Map<String, Object> resResourceMap = (Map<String, Object>) TelLineInfResponse.getHashMap().get("resultMap");
                        TelLineInfVO resultVo = (TelLineInfVO) resResourceMap.get("resultVo");
                        //跟ADSLPortSpeedSync区别下行速率。
                        String prodDownMaxRate = resultVo.getProdDownMaxRate();
                        // Only the downstream rate is used here; it is converted to K as in the
                        // ADSL branch before the Radius sync.
                        if (prodDownMaxRate != null && !"".equalsIgnoreCase(prodDownMaxRate)) {
                            if (prodDownMaxRate.endsWith("M") || prodDownMaxRate.endsWith("m")) {
                                prodDownMaxRate = String.valueOf(Math.round(Double.parseDouble(prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1)) * 1024));
                            } else if (prodDownMaxRate.endsWith("K") || prodDownMaxRate.endsWith("k")) {
                                prodDownMaxRate = prodDownMaxRate.substring(0, prodDownMaxRate.length() - 1);
                            }
                            //调用Radius接口进行同步
                            WideBandAccountSpeedSyncService wideBandAccountSpeedSyncservice = new WideBandAccountSpeedSyncService();
                            // The account sync takes the user number, the bind type chosen above
                            // and the converted downstream rate.
                            BaseWsResponse wideBandResponse = wideBandAccountSpeedSyncservice.accountSpeedSync(userNetCode, bindSerType, prodDownMaxRate);
                            if (FaultCodeUtils.isEmptyFaultCode(wideBandResponse)) {
                                response = wideBandResponse;
                            } else {
                                // The result VO is read from the service object's own map, not
                                // from wideBandResponse; its item0 goes to data_info, and a null
                                // or empty one is stored as an empty string, which onPostExecute
                                // reports as a failure.
                                WideBandAccountSpeedSyncVO syncVO = (WideBandAccountSpeedSyncVO) wideBandAccountSpeedSyncservice.getMap().get("wideBandAccountSpeedSync");
                                if (syncVO.getItem0() != null && !"".equalsIgnoreCase(syncVO.getItem0())) {
                                    netSpeedSyncMap.put("data_info", syncVO.getItem0());
                                    response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
                                } else {
                                    netSpeedSyncMap.put("data_info", "");
                                    response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
                                }
                            }
                        } else {
                            netSpeedSyncMap.put("data_info", "线路资源信息接口获取到速率为空");
                            netSpeedSyncMap.put("item4", "调用线路资源信息接口无法获取该用户配置速率,不允许同步!");
                            response.getHashMap().put("netSpeedSyncMap", netSpeedSyncMap);
                        }
                    }
                }
            }
        } else if ("predealInterfaceBO.radiusPasswordModifyService".equalsIgnoreCase(ifaceCode)) {
            //业务类型
            String businessType = paramMap.get("businessType");
            //本地网ID
            String localNet = Session.currUserVO.nativeNetId;
            //用户号码
            String userNetCode = paramMap.get("userId");

            response = new BaseWsResponse();
            Map<String, Object> resetNetPasswordMap = new HashMap<String, Object>();

            //产品规格id
            String prodSpec = "";
            // The same businessType mappings as the speed sync branch apply, so businessType must
            // again be non-null.
            if (businessType.equals("ADSL") || businessType.equals("LAN")) {
                prodSpec = "2";
            } else if (businessType.equals("ITV")) {
                prodSpec = "3";
            } else {
                prodSpec = "";
            }

            //产品类型
            String specialtyId = "";
            if ("ADSL".equals(businessType)) {
                specialtyId = "0022880";
            } else if ("LAN".equals(businessType)) {
                specialtyId = "0001957";
            } else {
                specialtyId = "0022878";
            }

            //绑定端口接口上绑定的设备类型
            String bindSerType = "";
            if ("ADSL".equals(businessType)) {
                bindSerType = "3";
            } else if ("ITV".equals(businessType)) {
                bindSerType = "17";
            } else {
                bindSerType = "4";
            }
            // 其他接口  查询宽带帐号
            BaseWsResponse queryCrmUserInfoResponse = new QueryCrmUserInfoService().queryCrmUserInfo(
                    userNetCode,// 电话号码
                    localNet, // 用户归属网络ID
                    specialtyId);

            if (FaultCodeUtils.isEmptyFaultCode(queryCrmUserInfoResponse)) {
                response = queryCrmUserInfoResponse;
            } else {
                // 用户归属本地网
                Map<String, Object> map = (Map<String, Object>) queryCrmUserInfoResponse.getHashMap().get("crmUserInfoMap");
                ProductInfoVO productInfo = (ProductInfoVO) map.get("productInfo");
                // productStatusName gates the reset: empty means a CRM problem, 在用 or "0"
                // continues, and any other status is refused with 宽带帐号不存在 in data_info.
                String productStatusName = productInfo.getProductStatusName();

                if (TextUtils.isEmpty(productStatusName)) {
                    resetNetPasswordMap.put("data_info", "CRM异常");
                    resetNetPasswordMap.put("item4", "用户非在用状态，不允许密码重置复位！");
                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                } else if (!"".equals(productStatusName) && (productStatusName.equals("在用") || productStatusName.equals("0"))) {
                    // The authentication failure query uses the same specialty code as the CRM
                    // lookup.
                    BaseWsResponse resRadiusAuthFailResponse = new RadiusAuthFailQueryService().radiusAuthFailQuery(userNetCode, specialtyId);
                    List<RadiusAuthFailQueryVO> voList = (List<RadiusAuthFailQueryVO>) resRadiusAuthFailResponse.getHashMap().get("radiusAuthFailQueryList");
                    String isBindError = "";
                    // An empty or missing list leaves isBindError empty, which blocks the reset
                    // below.
                    if (voList == null || voList.size() == 0) {

                    } else {
                        // The loop does not stop at the first match; any record whose error code
                        // is 密码错 sets the marker, and a record with a null error code throws.
                        for (int i = 0; i < voList.size(); i++) {
                            //判断是否存在密码错的认证失败记录
                            if (voList.get(i).getErrorcode().equals("密码错")) {
                                isBindError = "true";
                            }
                        }
                    }
                    // Without a recorded password error the reset is refused and the reset service
                    // is never called.
                    if (TextUtils.isEmpty(isBindError)) {
                        resetNetPasswordMap.put("data_info", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                        resetNetPasswordMap.put("item4", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                        response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                    } else {
                        WideBandPasswordResetService wideBandPasswordResetservice = new WideBandPasswordResetService();
                        // The reset takes the user number and the bind type derived from
                        // businessType.
                        BaseWsResponse pwdResetResponse = wideBandPasswordResetservice.WideBandPwdReset(userNetCode, bindSerType);

                        if (FaultCodeUtils.isEmptyFaultCode(pwdResetResponse)) {
                            response = pwdResetResponse;
                        } else {
                            Map<String, Object> responseMap = (Map<String, Object>) pwdResetResponse.getHashMap().get("resetNetPasswordMap");
                            WideBandPasswordResetVO wideBandPassword = (WideBandPasswordResetVO) responseMap.get("wideBandPassword");
                            // On item0 "0" the new password and item0 are copied for
                            // onPostExecute; any other item0 leaves data_info empty, reported as a
                            // failed call, and a missing VO reuses the no-password-error text.
                            if (wideBandPassword != null) {
                                if (wideBandPassword.getItem0() != null && "0".equals(wideBandPassword.getItem0())) {
                                    resetNetPasswordMap.put("data_info", "执行成功");
                                    resetNetPasswordMap.put("passWord", wideBandPassword.getPassWord());
                                    resetNetPasswordMap.put("item0", wideBandPassword.getItem0());
                                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                                } else {
                                    resetNetPasswordMap.put("data_info", "");
                                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                                }
                            } else {
                                resetNetPasswordMap.put("data_info", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                                resetNetPasswordMap.put("item4", "Radius系统无密码错信息返回，不允许进行宽带密码复位！");
                                response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                            }
                        }
                    }
                } else {
                    resetNetPasswordMap.put("data_info", "宽带帐号不存在");
                    resetNetPasswordMap.put("item4", "不是在用状态用户，不允许密码重置复位！");
                    response.getHashMap().put("resetNetPasswordMap", resetNetPasswordMap);
                }
            }

        } else if ("predealInterfaceBO.iptvOnlineTokenQueryService".equalsIgnoreCase(ifaceCode)) {
            String nativeNetId = Session.currUserVO.nativeNetId;//本地网ID
            String userNetCode = paramMap.get("userId");//用户号码

            IptvOnlienUserStateService service = new IptvOnlienUserStateService();
            //首先判断在线用户
            response = service.getIptvOnlineTokenResult(userNetCode);
            // A failed token query is marked O and keeps its fault code, so onPostExecute's outer
            // check reports the generic failure.
            if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
                response.getHashMap().put("flag", "O");
            } else {
                List<IptvOnlineTokenVO> iptvOnlineTokenVOList = (List<IptvOnlineTokenVO>) response.getHashMap().get("iptvOnlineTokenQueryList");
                // Only the first listed token is deleted, using its STB ID; the delete reply
                // replaces the query reply before flag Y is set on it.
                if (iptvOnlineTokenVOList != null && iptvOnlineTokenVOList.size() > 0) {
                    //存在在线用户
                    //删除在线用户
                    IptvOnlineTokenVO iptvOnlineTokenVO = iptvOnlineTokenVOList.get(0);
                    String stbId = iptvOnlineTokenVO.getStbID();
                    response = service.delIptvOnlineToken(userNetCode, stbId);
                    response.getHashMap().put("flag", "Y");

                } else {
                    //当前无在线用户
                    response.getHashMap().put("flag", "N");
                }
            }

        }
        else if ("setStbReboot".equalsIgnoreCase(ifaceCode)) {
            TemplateData templateData = new TemplateData();
            // The reboot request sends the device serial and OUI from paramMap, and its reply is
            // parsed by ItvCommonParser.
            templateData.putString("dev_sn", paramMap.get("dev_sn"));
            templateData.putString("oui", paramMap.get("oui"));
            response = new WsCaller<>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("setStbReboot");
        }
        else if ("predealInterfaceBO.itvnmSetPasswd".equals(ifaceCode)) {
            // This branch is entered through a case-sensitive equals, unlike the other tests, so
            // any other casing of the code falls through to the RePairService branch while
            // onPostExecute's test still ignores case.
            TemplateData templateData = new TemplateData();
            templateData.putString("serAccount", paramMap.get("serAccount"));
            templateData.putString("deviceSerialnumber", paramMap.get("deviceSerialnumber"));
            templateData.putString("oui", paramMap.get("oui"));
            response = new WsCaller<>(templateData, Session.currUserVO.loginName, new ItvCommonParser()).invoke("predealInterfaceBO.itvnmSetPasswd");
        }
        else if ("predealInterfaceBO.radiusBindModifyService.user".equalsIgnoreCase(ifaceCode)) {
            // The unbind goes through ItmsUserAccountReleaseBo.searchData with the whole paramMap;
            // onPostExecute then looks for the AccNbr, getBssReSource and unbind keys in its
            // reply.
            IAlterDialogBaseBo iBaseBo = new ItmsUserAccountReleaseBo();
            response = iBaseBo.searchData(paramMap);


        }
        else {// 一般接口处理
            // Every code not matched above is passed with paramMap to RePairService.callIface, and
            // onPostExecute reads a resultMap from that reply.
            RePairService service = new RePairService();
            response = service.callIface(ifaceCode, paramMap);
        }
        // This method sets response to null explicitly only on the ADSL path where the sync reply
        // lacks item3.
        return response;
    }

}
