package com.dradatro.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Form filling of the legacy bill screens. BackfillForms (and hiddenBlank, isAllBlank) are the
 * shared ones of com.dradatro.common.utils.FormsUtils: a VO property goes into the TextView whose
 * id is the property name or ends with "_name" / "$name".
 */
public class FormsUtils extends com.dradatro.common.utils.FormsUtils {

    /**
     * After BackfillForms: a long press on a filled value of the table copies it to the clipboard.
     */
    public static void MyBackfillFormsForCopy(final Activity activity, Object vo, TableLayout container) {
        if (vo == null || container == null) {
            return;
        }
        setCopyable(activity, container);
    }

    private static void setCopyable(final Activity activity, View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setCopyable(activity, group.getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommonUtils.copy(activity, (TextView) v);
                    return true;
                }
            });
        }
    }

    /**
     * Logs in to the test platform (uriLogin) and asks it for the PON optical power test of the
     * bill (uriPonTest). Returns the platform's JSON reply (returnCode, colorMsg, Message); when
     * the platform cannot be reached, a reply with returnCode "1" and the reason.
     */
    public static String getTestPonInfo(String uriLogin, String uriPonTest, String mainSn) {
        try {
            CommonUtils.getJsonString(uriLogin);
            String sep = uriPonTest.contains("?") ? "&" : "?";
            return CommonUtils.getJsonString(uriPonTest + sep + "mainSn="
                    + java.net.URLEncoder.encode(String.valueOf(mainSn), "UTF-8"));
        } catch (Exception e) {
            try {
                JSONObject json = new JSONObject();
                json.put("returnCode", "1");
                json.put("colorMsg", "");
                json.put("Message", "测光功率失败：" + e.getMessage());
                return json.toString();
            } catch (Exception ignored) {
                return "";
            }
        }
    }

    /**
     * Logs in to the HTTP platform (uriLogin), then asks uri with the given parameters as query
     * string. Returns the reply body, or null when the platform cannot be reached.
     */
    public static String getHttpCallerBackInfo(String uriLogin, String uri, java.util.Map<String, String> params) {
        try {
            CommonUtils.getJsonString(uriLogin);
            StringBuilder url = new StringBuilder(uri);
            char sep = uri.contains("?") ? '&' : '?';
            for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                url.append(sep).append(e.getKey()).append('=')
                        .append(java.net.URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                sep = '&';
            }
            return CommonUtils.getJsonString(url.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
