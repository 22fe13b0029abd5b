package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.dradatro.R;
import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.service.WorkFlowRevertAttachTypeService;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.OpenBillDetailVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.common.utils.HtmlRegexpUtils;
import com.dradatro.common.utils.SystemCameraActivity;
import com.dradatro.common.utils.TakePhotoActivity;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OpenBillDetail extends BaseActivity implements GestureDetector.OnGestureListener,
        View.OnClickListener, AdapterView.OnItemClickListener {
    public OpenBillDetailVO detailVO;
    /**
     * Because this is static, the value is shared by every instance of the activity and outlives
     * each one.
     */
    public static boolean isSz = false;
    private SelectArgsVO vo;
    private LoadingDialog proDialog;
    public ArrayList<InstallBillVO> childList;
    List<String> accessTypeRightList;
    Boolean accessTypeRight;
    InstallBillVO installBillVO;
    InstallBillVO installBillVO4Check;

    ArrayList<PhotoInfoVO> photoInfoList;
    /**
     * 点击跳转intent类型
     */
    private String changeIntentType;

    /**
     * This holds the grid position of the last tapped photo item.
     */
    private int picTypeIndex;

    private Map<String, String> bandResultMap;
    private Map<String, String> needTestMap;


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        picTypeIndex = position;
        changeIntentType = "photo";
        String billIdTemp = detailVO.getBillInfo().getBillId();
        String taskIdTemp = detailVO.getTask().getTaskId();
        // When isSz is set and haveBuildBill yields an InstallBillVO, the photo is filed under
        // that bill's id and task id instead of the detail's.
        if (isSz) {
            Object obj = haveBuildBill();
            if (obj != null && obj instanceof InstallBillVO) {
                InstallBillVO vo = (InstallBillVO) obj;

                billIdTemp = vo.getBillId();
                taskIdTemp = vo.getTaskId();
            }

        }
        final String billId = billIdTemp;
        final String taskId = taskIdTemp;
        // The first photo action for a bill creates its empty index-to-path map.
        if (Constant.billId2PicPath.get(billId) == null) {
            Map<Integer, String> index2Path = new HashMap<Integer, String>();
            Constant.billId2PicPath.put(billId, index2Path);
        } else {
            // An existing map for this bill is reused rather than replaced, so paths already
            // stored under other indexes stay; only the -1 entry is reset to null.
            Constant.billId2PicPath.get(billId).put(-1, null);
        }

        String operateMachineIp = Session.currUserVO.mobilePhone;

        @SuppressWarnings("unchecked")
        final HashMap<String, Object> map = (HashMap<String, Object>) arg0.getItemAtPosition(position);
        // An Integer itemImage opens the camera straight away. Any other value is taken as a file
        // path, decoded, and shown in a preview dialog that offers a reshoot.
        if (map.get("itemImage") instanceof Integer) {
            // When the user has no mobile number, the SIM subscriber id is sent as
            // operateMachineIp instead. Reading it requires phone-state permission and may give
            // null.
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            }
            camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp, detailVO.getBillInfo().getGroupId(), String.valueOf(map.get("itemId")));
        } else {
            AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
            try {
                buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 判断是否存在原图片
                        String picPathOld = String.valueOf(map.get("itRsemImage"));
                        File file = new File(picPathOld);
                        if (file.exists()) {
                            //删除原照片
                            file.delete();
                        }

                        String operateMachineIp = Session.currUserVO.mobilePhone;
                        if (operateMachineIp == null || "".equals(operateMachineIp)) {
                            operateMachineIp = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
                        }
                        camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp, detailVO.getBillInfo().getGroupId(), String.valueOf(map.get("itemId")));
                    }
                });

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // This decodes at half width and half height, a quarter of the pixels: a 4000x3000
                // photo loads as 2000x1500.
                options.inSampleSize = 2;
                Bitmap bi = BitmapFactory.decodeFile(String.valueOf(map.get("itemImage")), options);
                LayoutInflater layout = LayoutInflater.from(this);
                View diaLoagView = layout.inflate(R.layout.loadphoto_image, null);
                ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
                image1.setImageBitmap(bi);
                ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
                WindowManager manager = getWindowManager();
                // The preview is sized to 60% of display height and 80% of width. On a 1920x1080
                // display that is 1152 by 864.
                layoutParams.height = (int) (manager.getDefaultDisplay().getHeight() * 0.6);
                layoutParams.width = (int) (manager.getDefaultDisplay().getWidth() * 0.8);
                image1.setLayoutParams(layoutParams);
                buide.setView(diaLoagView);
                buide.show();
            } catch (Exception e) {
                Logger.debug("出现异常：" + e.getMessage());
            }

        }
    }

    /**
     * The band account is preferred over the service number. A warning is shown only when both are
     * empty.
     */
    public void queryMultiInterPort() {
        String valueStrBaAcc = detailVO.getBillInfo().getBandAccount();
        String valueStrSerNo = detailVO.getBillInfo().getServiceNo();
        if ((valueStrBaAcc != null && !valueStrBaAcc.equals(""))
                || (valueStrSerNo != null && !valueStrSerNo.equals(""))) {
            Intent intent = new Intent();
            if (detailVO.getBillInfo().getBandAccount() != null && !"".equals(detailVO.getBillInfo().getBandAccount())) {
                intent.putExtra("itmsBandAccount", detailVO.getBillInfo().getBandAccount());
            } else {
                intent.putExtra("itmsBandAccount", detailVO.getBillInfo().getServiceNo());
            }
            System.out.println("-----111-----111---");
            intent.setClass(OpenBillDetail.this, QueryMuchResultActivity.class);
            System.out.println("-----222-----2222---");
            startActivity(intent);
        } else {
            DialogUtil.displayWarn(OpenBillDetail.this, "获取宽带账号为空！", null);

        }
    }

    public void camera(String billId, String taskId, String actionType, String dealInfo, String operateMachineIp, String groupId, String type) {
        Intent intent = new Intent();
        // The preference defaults to true, which uses TakePhotoActivity. Setting it false switches
        // to SystemCameraActivity.
        boolean switchValue = GlobalInfo.getBooleanSharedPre("sys_camera_switch", true);
        if (switchValue) {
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
        // Results return under request code 0xb1 (177), so the result handler must test for this
        // value.
        startActivityForResult(intent, 0xb1);
    }

    /**
     * This returns true only if every entry passes isPhoneNumber and stops at the first failure.
     * An empty array gives true, and a null array throws.
     */
    private boolean checkTelephone(String[] teles) {
        boolean falg = true;
        for (int i = 0; i < teles.length; i++) {
            if (!HtmlRegexpUtils.isPhoneNumber(teles[i])) {
                falg = false;
                break;
            }

        }
        return falg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This loads attachment types, the access-type dictionary and the OPEN-GS/OPEN-RATE switches
     * off the UI thread. The results go into activity fields and are read again in onPostExecute.
     */
    private class AccessTypeRightAsyTask extends AsyncTask<String, Void, BaseWsResponse> {
        private Context context;
        private String dictionaryCode;
        private String dictionaryItem;

        public AccessTypeRightAsyTask(Context c, String dictionaryCode, String dictionaryItem) {
            this.context = c;
            this.dictionaryCode = dictionaryCode;
            this.dictionaryItem = dictionaryItem;
        }

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            WorkFlowRevertAttachTypeService attachTypeService = new WorkFlowRevertAttachTypeService();
            // 获取 附件分类 返回结果
            BaseWsResponse attachTypeResult = attachTypeService.getAttachType(
                    detailVO.getBillInfo().getSpecialtyId(), detailVO.getBillInfo().getWorkType());

            GetDictionaryItemService dictionItemObject = new GetDictionaryItemService();
            BaseWsResponse result = dictionItemObject.dictionaryInterface(dictionaryCode,
                    dictionaryItem);
            // The attachment-type response rides inside the dictionary response's map. If that map
            // is missing it is dropped, and onPostExecute then sets photoInfoList to null.
            if (null != result && null != result.getHashMap()) {
                result.getHashMap().put("attachTypeResult", attachTypeResult);
            }

            // 获取OPEN-GS、OPEN-RATE开关配置
            try {
                // Both maps are cleared on every run so entries from an earlier load do not
                // linger. If the "gsandtestswitch" attribute is absent they stay empty.
                bandResultMap.clear();
                needTestMap.clear();
                Object switchObj = Session.getSession().getAttribute("gsandtestswitch");
                if (switchObj != null) {
                    String switchStr = String.valueOf(switchObj);
                    // This is a substring test on the switch string. Only an "EPON" specialty
                    // value fills bandResultMap, with item codes whose value is "NET".
                    if (switchStr.indexOf("OPEN-GS") > -1) {
                        BaseWsResponse lightTestDicResult = dictionItemObject.getDictionaryItemValue("IDD_VISIT_IPOSSLOCATEFAULT_SPECIAITY",
                                installBillVO.getSpecialtyId());
                        if (lightTestDicResult != null) {
                            if (lightTestDicResult.getFaultCode() == null) {

                                Map<String, Object> lightTestDicResultMap = (Map<String, Object>) lightTestDicResult
                                        .getHashMap().get("itemValueMap");
                                if (lightTestDicResultMap != null
                                        && "200 OK".equalsIgnoreCase((String) lightTestDicResultMap.get("status"))) {
                                    if ("EPON"
                                            .equals(((DictionaryItemValueVO) lightTestDicResultMap.get("itemValueVO")).getItemValue())) {
                                        BaseWsResponse bandResult = dictionItemObject.dictionaryInterface(
                                                "IDD_OPEN_BAND_BUSINESS", "");
                                        HashMap<String, Object> bandMap = (HashMap<String, Object>) bandResult.getHashMap().get(
                                                "DictionaryMap");
                                        ArrayList<DictionaryItemVO> bandList = (ArrayList<DictionaryItemVO>) bandMap
                                                .get("dictionaryItemList");
                                        String value = null;
                                        for (DictionaryItemVO vo : bandList) {
                                            value = vo.getItemValue();
                                            if (value.equals("NET")) {
                                                bandResultMap.put(vo.getItemCode(), vo.getItemValue());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (switchStr.indexOf("OPEN-RATE") > -1) {
                        BaseWsResponse adslTestDicResult = dictionItemObject.dictionaryInterface(
                                "IDD_VISIT_IPOSSSSPEEDTEST_SPECIAITY", "");

                        if (adslTestDicResult != null && (adslTestDicResult.getFaultCode() == null
                                || adslTestDicResult.getFaultCode().equals(""))) {
                            Map<String, Object> adsResultMap = (Map<String, Object>) adslTestDicResult.getHashMap()
                                    .get("DictionaryMap");
                            String status = String.valueOf(adsResultMap.get("status"));
                            if ("200 OK".equalsIgnoreCase(status)) {
                                List<DictionaryItemVO> testList = (ArrayList<DictionaryItemVO>) adsResultMap.get("dictionaryItemList");
                                String value = null;
                                for (DictionaryItemVO vo : testList) {
                                    value = vo.getItemValue();
                                    if ("ADSL".equals(value)) {
                                        String itemCode = vo.getItemCode();
                                        // A code such as "X|Y" is keyed by its part before the
                                        // bar, "X", while the stored value keeps the full "X|Y". A
                                        // code without a bar maps to itself.
                                        if (itemCode.indexOf("|") > -1) {
                                            itemCode = itemCode.split("\\|")[0];
                                        }
                                        needTestMap.put(itemCode, vo.getItemCode());
                                    }
                                }
                            }
                        }
                    }

                    // Picks the first child bill whose specialty is marked "open" in checkBusMap.
                    // It looks up the specialty id, then "specialtyId|nativeNetId". Any entry
                    // under "specialtyId-nativeNetId" overrides both and disables the check. Later
                    // children are skipped once one is found.
                    installBillVO4Check = null;
                    if (childList != null && childList.size() > 0) {
                        for (InstallBillVO vo : childList) {
                            if (installBillVO4Check == null) {
                                Object tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId());
                                if (tempObj == null) {
                                    tempObj = BillUtil.checkBusMap.get(vo.getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);

                                }
                                if (BillUtil.checkBusMap.get(vo.getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                                    tempObj = null;
                                }
                                if (tempObj != null && String.valueOf(tempObj).equals("open")) {
                                    installBillVO4Check = vo;
                                }
                            }
                        }
                    }

                    Object obj = Session.getSession().getAttribute("revertcheck");
                    Object obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId());
                    if (obj2 == null) {
                        obj2 = BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId() + "|" + Session.currUserVO.nativeNetId);
                    }
                    if (BillUtil.checkBusMap.get(detailVO.getBillInfo().getSpecialtyId() + "-" + Session.currUserVO.nativeNetId) != null) {
                        obj2 = null;
                    }
                    // initPreAi runs when the "revertcheck" attribute contains "open" and this
                    // bill's own specialty resolves to "open" by the same lookup rules. It also
                    // runs when any child bill qualified above.
                    if ((obj != null && String.valueOf(obj).indexOf("open") > -1 &&
                            obj2 != null && String.valueOf(obj2).equals("open"))
                            || (installBillVO4Check != null)) {

                        BillUtil.initPreAi();
                    }

                }
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            super.onPostExecute(resultResponse);
            proDialog.dismiss();

            // A non-empty fault code shows a warning, and no second task is started.
            if (resultResponse.getFaultCode() != null && !"".equals(resultResponse.getFaultCode())) {
                DialogUtil.displayWarning(context, "系统信息", "获取入户方式权限失败", false, null);
            } else {
                try {
                    BaseWsResponse attachTypeResult = (BaseWsResponse) resultResponse.getHashMap().get("attachTypeResult");
                    HashMap<String, Object> resultAttachTypeMap = (HashMap<String, Object>) attachTypeResult.getHashMap()
                            .get("photoInfoListMap");
                    if (null != resultAttachTypeMap
                            && "200 OK".equalsIgnoreCase((String) resultAttachTypeMap.get("status"))) {
                        photoInfoList = (ArrayList<PhotoInfoVO>) resultAttachTypeMap.get("photoInfoList");
                    } else {
                        photoInfoList = null;
                    }
                } catch (Exception e) {
                    photoInfoList = null;
                }


                HashMap<String, Object> returnMap = (HashMap<String, Object>) resultResponse.getHashMap().get("DictionaryMap");

                // Only a "200 OK" status starts the second task. Any other status ends here with
                // no message.
                if (((String) returnMap.get("status")).equalsIgnoreCase("200 OK")) { //如果有权限，进行第二次异步任务
                    List<DictionaryItemVO> dictionaryItemVOList = (List<DictionaryItemVO>) returnMap.get("dictionaryItemList");
                    accessTypeRightList = new ArrayList<String>();
                    for (int i = 0; i < dictionaryItemVOList.size(); i++) {
                        String value = dictionaryItemVOList.get(i).getItemValue();
                        accessTypeRightList.add(value);
                    }
                    // accessTypeRight is only ever set true here, never false, so it keeps
                    // whatever value it had before when the specialty is not listed.
                    if (accessTypeRightList != null && accessTypeRightList.size() > 0) {
                        String specValue = detailVO.getBillInfo().getSpecialtyId();
                        for (int i = 0; i < accessTypeRightList.size(); i++) {
                            if (accessTypeRightList.contains(specValue)) {
                                accessTypeRight = true;
                            }
                        }
                    }
                    // The second task fetches the fibre entry-method dictionary. Its message is
                    // used when that lookup fails.
                    new GetDictionaryItemAsyncTask(OpenBillDetail.this, "IDD_OPEN_OPTICALFIBER_INTOUSER", ""
                            , "获取入户方式失败,不能回单").execute();
                    return;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            OpenBillDetail.this.preExecute();
        }

    }
}
