package com.dradatro.business.bill.openbill.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.listphoto.Constant;
import com.dradatro.business.bill.openbill.listphoto.PicPathAdapter;
import com.dradatro.business.bill.openbill.service.BackBillService;
import com.dradatro.business.bill.openbill.service.RevertBillService;
import com.dradatro.business.bill.openbill.vo.BackVO;
import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;
import com.dradatro.business.ne.vo.TestSpeedOnLineVO;
import com.dradatro.common.utils.AlertDialogUtils;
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
public class OpenBillList extends ListActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener {
    Button workedLightbtn;
    TextView workLightMes;
    String gsResult;
    String gsResult2;
    double lightPower;

    Button adslRateBtn;
    TextView adslRateValue;
    ProgressBar proBar;
    ProgressBar rateProBar;

    String upRate;
    String downRate;
    String netRateTemp;
    String upRatePar;
    String downRatePar;
    String rateResult;

    String[] key;
    List<InstallBillVO> openBillList;
    OpenBillListdapter openBillListdapter;
    InstallBillVO installBillVO;

    private String changeIntentType;

    BackBillService backBillService;
    RevertBillService revertBillService;

    private LoadingDialog proDialog;

    ArrayList<PhotoInfoVO> photoInfoList;
    private View dialogView;
    private PicPathAdapter picAdapter;
    private int picTypeIndex;
    boolean powerOpen;

    /**
     * Records the outcome of an online speed test. rateResult stays null when the test passed or
     * gave no verdict, and holds a message when it failed.
     */
    public void checkRateOver(String msg, TestSpeedOnLineVO testSpeedOnLine) {

        String upActualSpeed = null;
        String downActualSpeed = null;
        if (testSpeedOnLine != null) {
            upActualSpeed = testSpeedOnLine.getItem9();
            downActualSpeed = testSpeedOnLine.getItem10();
            upRate = upActualSpeed;
            downRate = downActualSpeed;
        }

        // netRateTemp holds the subscribed rates as "up|down", so "1024|512" gives upRatePar
        // "1024" and downRatePar "512". A null value or one without "|" throws here, and both
        // parts become null.
        try {
            upRatePar = netRateTemp.split("\\|")[0];
            downRatePar = netRateTemp.split("\\|")[1];
        } catch (Exception e) {
            upRatePar = null;
            downRatePar = null;
        }

        // Cleared first so a verdict from an earlier test never survives this one.
        rateResult = null;
        rateProBar.setVisibility(View.GONE);
        adslRateBtn.setVisibility(View.VISIBLE);
        if (msg != null && msg.length() > 0) {
            if (msg.indexOf("用户不在表里") > -1) {
                rateResult = "用户不在表里";
            }
            adslRateValue.setText(msg);
            // Checked after the "not in table" case, so a message containing both phrases ends
            // with the offline verdict. Any other message leaves rateResult null.
            if (msg.indexOf("用户不在线") > -1) {
                rateResult = "在线测速不通过,请确认终端处于开机状态。";
            }
        } else {
            // With no message and no test data, both speeds print as "null" and no verdict is
            // computed.
            adslRateValue.setText("上行:" + upActualSpeed + "kb;下行:" + downActualSpeed + "kb");

            if (testSpeedOnLine != null) {
                rateResult = BillUtil.checkAdslRate(
                        upActualSpeed,
                        downActualSpeed,
                        netRateTemp,
                        testSpeedOnLine.getItem11(),
                        testSpeedOnLine.getItem12(),
                        testSpeedOnLine.getItem13(),
                        testSpeedOnLine.getItem14(),
                        testSpeedOnLine.getItem15(),
                        testSpeedOnLine.getItem16()
                );
            }
        }
    }

    public void showGsTestBtn() {
        workedLightbtn.setVisibility(View.VISIBLE);
    }

    /**
     * The lightPower parameter shadows the field, so the field must be written through this.
     */
    public void checkOver(String rx, String lightPower, String outerCode, String outerMsg, String tx) {
        workedLightbtn.setVisibility(View.VISIBLE);
        proBar.setVisibility(View.GONE);
        try {
            powerOpen = true;
            gsResult = rx;
            gsResult2 = tx;

            // A missing reading becomes -1, so the field holds -1 rather than a parse failure.
            lightPower = (lightPower == null || "".equals(lightPower)) ? "-1" : lightPower;
            this.lightPower = Double.parseDouble(lightPower);
            workLightMes.setText("下行:" + gsResult + ",上行:" + gsResult2);
        } catch (Exception e) {
            // powerOpen is set even when parsing fails, and the field then keeps its earlier
            // reading.
            powerOpen = true;
            e.printStackTrace();
        }

    }

    /**
     * Builds one grid item per photo type. The position in photoInfoList is the key into the
     * bill's path map. itemImage is a String path once a photo exists, or an Integer drawable id
     * as a placeholder. onItemClick tells the two apart by that type.
     */
    private PicPathAdapter getPicAdapter(String billId, ArrayList<PhotoInfoVO> photoInfoList) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        int i = 0;
        Map<Integer, String> index2PicPath = Constant.billId2PicPath.get(billId);
        for (PhotoInfoVO vo : photoInfoList) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // 查询一下有没有拍张照片，如果没有拍，显示占位图
            if (index2PicPath != null && index2PicPath.get(i) != null) {
                map.put("itemImage", index2PicPath.get(i));
            } else {
                map.put("itemImage", R.drawable.bill_revert_takephoto);
            }
            map.put("itemText", vo.getPhotoTypeName());
            map.put("itemId", vo.getPhotoTypeCode());
            data.add(map);

            i++;

        }
        PicPathAdapter picPathAdapter = new PicPathAdapter(this, data);
        return picPathAdapter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // changeIntentType tells which screen the user is returning from: materials, extension or
        // camera.
        if (dialogView != null && changeIntentType.equals("mat")) {
            if (Session.getSession().getAttribute("materialList") != null) {
                Map<String, String> map = (Map<String, String>) Session.getSession().getAttribute("materialList");
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
                layout.removeAllViews();
                if (map.size() > 0) {
                    for (String key : map.keySet()) {
                        TextView textView = new TextView(this);
                        textView.setText(Html.fromHtml(map.get(key)));
                        layout.addView(textView);
                    }
                }
            } else {
                LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
                layout.removeAllViews();
            }
        } else if (dialogView != null && changeIntentType.equals("extend")) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.material_list_info);
            layout.removeAllViews();
        } else if (dialogView != null && changeIntentType.equals("photo")) {
            if (photoInfoList == null || photoInfoList.size() <= 0) {

            } else {
                // 拍照上传结束返回
                String billId = installBillVO.getBillId();
                String path = null;
                // Key -1 holds the path of the photo just taken. It is copied below into the slot
                // of the tapped item.
                if (Constant.billId2PicPath.get(billId) != null) {
                    Map<Integer, String> index2PicPath = Constant.billId2PicPath.get(billId);
                    if (index2PicPath.get(-1) != null) {
                        path = index2PicPath.get(-1);
                    }
                }
                // 重新修改adapter上的图片
                HashMap<String, Object> map = (HashMap<String, Object>) picAdapter.getItem(picTypeIndex);
                // With no new path the placeholder comes back, so the item opens the camera again
                // on the next tap.
                if (path != null) {
                    Constant.billId2PicPath.get(billId).put(picTypeIndex, path);
                    map.put("itemImage", path);
                } else {
                    map.put("itemImage", R.drawable.bill_revert_takephoto);
                }

                picAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        picTypeIndex = position;
        changeIntentType = "photo";
        final String billId = installBillVO.getBillId();
        final String taskId = installBillVO.getTaskId();

        // The map must exist before the camera opens, because onRestart writes the result into it.
        if (Constant.billId2PicPath.get(billId) == null) {
            Map<Integer, String> index2PicPath = new HashMap<Integer, String>();
            Constant.billId2PicPath.put(billId, index2PicPath);
        } else {
            // Clears the last capture so onRestart cannot assign an older photo to this item.
            Constant.billId2PicPath.get(billId).put(-1, null);
        }

        String operateMachineIp = Session.currUserVO.mobilePhone;

        final HashMap<String, Object> map = (HashMap<String, Object>) parent.getItemAtPosition(position);

        // 是否已经拍照，如果没拍照，则弹出拍照窗体，否则弹出大图
        if (map.get("itemImage") instanceof Integer) {
            // Without a phone number on the current user, the SIM subscriber id is sent instead.
            if (operateMachineIp == null || "".equals(operateMachineIp)) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                operateMachineIp = tm.getSubscriberId();
            }
            camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp,
                    installBillVO.getGroupId(), map.get("itemId") + "");
        } else {
            AlertDialog.Builder buide = new AlertDialog.Builder(this).setPositiveButton("关闭", null);
            try {

                buide.setNegativeButton("重拍", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // 删除原来的图片
                        String picPathOld = map.get("itemImage") + "";

                        // The old file is removed before retaking, so only the new photo remains
                        // for this item.
                        File file = new File(picPathOld);
                        if (file.exists()) {
                            file.delete();
                        }

                        String operateMachineIp = Session.currUserVO.mobilePhone;
                        if (operateMachineIp == null || "".equals(operateMachineIp)) {
                            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            operateMachineIp = tm.getSubscriberId();
                        }
                        camera(billId, taskId, "TAKE_PHOTO", map.get("itemText") + "上传", operateMachineIp,
                                installBillVO.getGroupId(), map.get("itemId") + "");
                    }
                });
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 2; // 宽高缩小为原来的一半
                // Sampling by 2 halves width and height, so 3264x2448 decodes as 1632x1224, a
                // quarter of the pixels.
                Bitmap bi = BitmapFactory.decodeFile(map.get("itemImage") + "", options);
                LayoutInflater layout = LayoutInflater.from(this);
                View diaLoagView = layout.inflate(R.layout.loadphoto_image, null);
                ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
                image1.setImageBitmap(bi);

                ViewGroup.LayoutParams layoutParams2 = image1.getLayoutParams();
                WindowManager manage = getWindowManager();
                // The preview takes 60% of screen height and 80% of width: a 1280x720 display
                // gives 768x576.
                layoutParams2.height = (int) (manage.getDefaultDisplay().getHeight() * 0.6);
                layoutParams2.width = (int) (manage.getDefaultDisplay().getWidth() * 0.8);
                image1.setLayoutParams(layoutParams2);
                buide.setView(diaLoagView);
                buide.show();
            } catch (Exception e) {
                Logger.debug("出现异常：" + e.getMessage());
            }
        }

    }

    private class BackBillBtnListener implements View.OnClickListener {

        private int position;

        public BackBillBtnListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View arg0) {
            // Selects the bill for this row first; the later callbacks act on installBillVO.
            installBillVO = openBillList.get(position);
            new faultCauseAsyTask().execute(Session.currUserVO.loginName);
        }
    }

    private class CancelBillsAsyTask extends AsyncTask<BackVO, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(BackVO... params) {
            backBillService = new BackBillService();
            BaseWsResponse response = backBillService.doTaskCancelBill(params[0]);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            preExecute();
        }

        @Override
        protected void onPostExecute(BaseWsResponse result) {
            super.onPostExecute(result);
            proDialog.dismiss();

            // Any non-empty fault code counts as failure, whatever the status says.
            if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
                DialogUtil.displayWarning(OpenBillList.this, "系统信息", "退单失败！", false, null);
                proDialog.dismiss();
            } else {

                String code = (String) revertBillService.getMap().get("status");
                proDialog.dismiss();
                // Success requires the status text "200 OK", compared without case. Any other
                // status is shown to the user.
                if (code.equalsIgnoreCase("200 OK")) {
                    DialogUtil.displayWarning(OpenBillList.this, "系统提示", "退单成功！", false, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Blanking both statuses and refreshing lets the list show the bill as
                            // returned.
                            installBillVO.setTaskStatus("");
                            installBillVO.setBillStatus("");
                            openBillListdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    AlertDialogUtils.alert("退单失败：" + code, OpenBillList.this);
                }
            }
        }

    }
}
