package com.dradatro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.Contans;
import com.dradatro.bill.commom.service.GetItemInfoParser;
import com.dradatro.bill.common.vo.ItemInfoVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.location.LocationService;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.galvatia.ScanServiceFacade;
import com.mapgis.phone.cfg.Cfg;
import com.ralvivan.support.client.hangzhou.BarCodeAPI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Helpers shared by the legacy bill screens: HTTP addresses from the server dictionary, local
 * network conversions, ID card and phone checks, GIS launch, scanning and small dialogs.
 */
public class CommonUtils {

    /** Dictionary that holds the HTTP addresses (item value = key, itemCode + internalCode = address). */
    private static final String HTTP_URL_DICTIONARY = "IDD_SVR_HTTP_URL";

    /** Area code of a local network (Contans.cityCodeMap) -> first letters of its city. */
    private static final String[][] AREA_LETTERS = {
            {"0991", "WLMQ"}, {"0901", "TC"}, {"0902", "HM"}, {"0903", "HT"}, {"0906", "ALT"}, {"0908", "KZ"},
            {"0909", "BOZ"}, {"0990", "KLMY"}, {"0992", "KT"}, {"0993", "SHZ"}, {"0994", "CJ"}, {"0995", "TLF"},
            {"0996", "BAZ"}, {"0997", "AKS"}, {"0998", "KS"}, {"0999", "YL"}};

    /** Equipment-fault transfer posts (EquipfaultBillChangeDisActivity) -> post code. */
    private static final String[][] POST_CODES = {
            {"客户服务调度中心", "KFDDZX"}, {"线路维护综合岗", "XLWHZHG"}, {"余杭设备中心", "YHSBZX"},
            {"塘栖设备中心", "TQSBZX"}, {"瓶窑设备中心", "PYSBZX"}, {"良渚设备中心", "LZSBZX"},
            {"临平城南设备中心", "LPCNSBZX"}, {"临平城北设备中心", "LPCBSBZX"}};

    /**
     * The HTTP address configured under key in dictionary IDD_SVR_HTTP_URL. Addresses are cached
     * for ten minutes (MainLoveOutFitActivity fills the cache too); on a miss the dictionary is read
     * from the server. Empty when the server has none; an address starting with "/" is relative
     * to the configured server address (setting sys_ws_ip).
     */
    public static String GetHttpUri(final Activity activity, String key) {
        final ACache cache = ACache.get(activity);
        String uri = cache.getAsString(key);
        if (uri == null) {
            Thread loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    TemplateData templateData = new TemplateData();
                    templateData.putString("DictionaryCode", HTTP_URL_DICTIONARY);
                    BaseWsResponse response = new WsCaller<TemplateData>(templateData, Session.currUserVO.userId,
                            new GetItemInfoParser()).invoke("getItemInfo");
                    if (response != null && "0".equals(response.getHashMap().get("status"))) {
                        @SuppressWarnings("unchecked")
                        List<ItemInfoVO> items = (List<ItemInfoVO>) response.getHashMap().get("itemInfoList");
                        if (items != null) {
                            for (ItemInfoVO item : items) {
                                cache.put(item.getItemValue(), item.getItemCode() + item.getInternalCode(), 10 * 60);
                            }
                        }
                    }
                }
            });
            loader.start();
            try {
                loader.join(30000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            uri = cache.getAsString(key);
        }
        if (uri == null) {
            return "";
        }
        // An address given relative to the server ("/upload?...") is on the configured server.
        return uri.startsWith("/") ? GlobalInfo.getServiceURL() + uri : uri;
    }

    /**
     * Checks a resident ID card number (15 digits, or 17 digits plus a check digit 0-9/X). Returns
     * an empty string when it is valid, otherwise the reason.
     */
    public static String IDCardValidate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空。";
        }
        String id = idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!isNumeric(body)) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        Calendar cal = Calendar.getInstance();
        cal.setLenient(false);
        try {
            cal.clear();
            cal.set(year, month - 1, day);
            cal.getTime();
        } catch (Exception e) {
            return "身份证生日无效。";
        }
        if (year < 1900 || cal.getTimeInMillis() > System.currentTimeMillis()) {
            return "身份证生日不在有效范围。";
        }
        if (id.length() == 18) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            String checks = "10X98765432";
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            if (checks.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }

    /** Area code of the local network (e.g. "0991"), empty when unknown. */
    public static String convertNativeNetIdToCode(String nativeNetId) {
        String code = Contans.cityCodeMap.get(nativeNetId);
        return code == null ? "" : code;
    }

    /** Name of the local network (e.g. "乌鲁木齐本地网"), empty when unknown. */
    public static String convertNativeNetIdToName(String nativeNetId) {
        String name = Contans.nativeMap.get(nativeNetId);
        return name == null ? "" : name;
    }

    /** First letters of the local network's city (e.g. "WLMQ"), empty when unknown. */
    public static String convertNativeNetIdToFirstLetterName(String nativeNetId) {
        return lookup(AREA_LETTERS, convertNativeNetIdToCode(nativeNetId));
    }

    /** Suffix of the other-resource-collection interfaces: the city letters in lower case. */
    public static String convertNativeNetIdToFirstLetterNameForOthers(String nativeNetId) {
        return convertNativeNetIdToFirstLetterName(nativeNetId).toLowerCase();
    }

    /** Package of the GIS resource app (the one the bill screens start). */
    public static String convertNativeNetIdToGisResourcePackageCode(String nativeNetId) {
        return "com.mapgis.phoneires";
    }

    /** Tree code (area code) of a local network chosen by name (R.array.bill_nativeName). */
    public static String convertNativeNetNameToTreeCode(String nativeNetName) {
        for (Map.Entry<String, String> net : Contans.nativeMap.entrySet()) {
            if (net.getValue().equals(nativeNetName)) {
                return convertNativeNetIdToCode(net.getKey());
            }
        }
        return "";
    }

    private static String lookup(String[][] table, String key) {
        for (String[] row : table) {
            if (row[0].equals(key)) {
                return row[1];
            }
        }
        return "";
    }

    /** Selects the spinner entry that names the user's local network (by name or area code). */
    public static void chooseItemForNativeNetId(String nativeNetId, Spinner spinner) {
        String name = convertNativeNetIdToName(nativeNetId);
        String code = convertNativeNetIdToCode(nativeNetId);
        if (TextUtils.isEmpty(name) || spinner.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            String item = String.valueOf(spinner.getAdapter().getItem(i));
            if (item.contains(name) || name.contains(item) || item.equals(code)) {
                spinner.setSelection(i, true);
                return;
            }
        }
    }

    /** Code of an equipment-fault transfer post, empty when none is chosen. */
    public static String postNameToCode(String postName) {
        return lookup(POST_CODES, postName);
    }

    /** Copies the text of the view to the clipboard. */
    public static void copy(Activity activity, TextView textView) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        Toast.makeText(activity, "已复制：" + textView.getText(), Toast.LENGTH_SHORT).show();
    }

    /** The last position as "longitude;latitude", empty when there is none yet. */
    public static String getGpsAddress(Activity activity) {
        String longitude = LocationService.getLongitude();
        String latitude = LocationService.getLatitude();
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude) || "0".equals(longitude)
                || "0".equals(latitude)) {
            return "";
        }
        return longitude + ";" + latitude;
    }

    /** The body of an HTTP GET of url. */
    public static String getJsonString(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The address ("url") carried by a JSON reply of getJsonString. */
    public static String jsonToObj(String json) throws Exception {
        return new JSONObject(json).getString("url");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True for a non-empty string of digits. */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** A mobile number (11 digits starting with 1) or a fixed number (7-8 digits, optional 0 area code). */
    public static boolean isPhoneNum(String str) {
        return str != null && (str.matches("1[0-9]{10}") || str.matches("(0[0-9]{2,3}-?)?[0-9]{7,8}"));
    }

    /** True when the app of that package is installed. */
    public static boolean isOnlineAnotherApp(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Scans a bar code with the device scanner and puts it into the field. */
    public static void onBtnScan(Activity activity, EditText editText) {
        try {
            String barcode;
            if ("Full Android on SMDKV210".equals(Build.MODEL)) {
                barcode = ScanServiceFacade.scan(20L);
            } else {
                barcode = BarCodeAPI.SCAN();
            }
            if (!TextUtils.isEmpty(barcode)) {
                TipHelper.playSound(activity);
                editText.setText(barcode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogUtil.displayWarning(activity, "系统信息", "启动红外线扫描出现异常！", false, null);
        }
    }

    /** Removes the characters that break the display of a server text (CDATA marks, tags, &nbsp;). */
    public static String replaceSpecialChar(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("<![CDATA[", "").replace("]]>", "").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** A message dialog with one confirm button. */
    public static void showDialog(Activity activity, String tag, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }

    /** Shows the physical route of a line in the GIS app; the route code is the part after the first "@". */
    public static void showGisLineInfo(String lineCode, Activity activity) {
        Cfg cfg = new Cfg();
        cfg.setArea(convertNativeNetIdToCode(Session.currUserVO.nativeNetId));
        cfg.setFrom("CCS");
        cfg.setMainActivity("com.mapgis.phone.activity.linequery.GrActivity");
        String[] codes = lineCode.split("@");
        String code = codes.length > 1 ? codes[1] : "";
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cfg", cfg);
            bundle.putString("grbm", code);
            intent.putExtras(bundle);
            intent.setComponent(new ComponentName(convertNativeNetIdToGisResourcePackageCode(
                    Session.currUserVO.nativeNetId), "com.mapgis.phone.activity.LoginActivity"));
            intent.setAction("android.intent.action.VIEW");
            activity.startActivity(intent);
        } catch (Exception e) {
            DialogUtil.displayWarning(activity, "系统提示", "没有找到GIS应用程序，请检查是否已装!", false, null);
        }
    }

    /** Text of a result code of the wireless network-management interface. */
    public static String theResultForWireless(String code) {
        if ("0".equals(code)) {
            return "成功";
        } else if ("1".equals(code)) {
            return "查询失败";
        } else if ("2".equals(code)) {
            return "参数错误";
        } else if ("3".equals(code)) {
            return "网管连接超时";
        } else if ("-1".equals(code)) {
            return "系统异常";
        }
        return "未知结果（" + code + "）";
    }
}
