/*
 * Carries the item map from an IPOSS check and turns its optical-power reading into a readable
 * verdict line.
 */
package com.dradatro.business.bill.openbill.vo;

import com.dradatro.business.bill.utils.StringUtil4Bill;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IpossYuyinCheckVO implements Serializable {

    private static final long serialVersionUID = -4624377644116329165L;

    private String items23;// rows的23公共查验项

    private Map<String, String> itemMap;

    public String getItems23() {
        return items23;
    }

    public void setItems23(String items23) {
        this.items23 = items23;
    }

    public Map<String, String> getItemMap() {
        return itemMap;
    }

    public void setItemMap(Map<String, String> itemMap) {
        this.itemMap = itemMap;
    }

    /**
     * Builds the message from itemMap alone; items23 is not read here.
     */
    public String getYuyinCheckResult() {
        String result = "光率业务拨测:";
        if (itemMap == null) {
            result += "光率检测无结果";
        } else {
            String item23 = itemMap.get("23");// 光率
            String error_code = itemMap.get("original_error_code");

            Map<String, String> out = new HashMap<String, String>();
            // Only error code "0" evaluates the reading. Code "3" reports the user as missing from
            // IPOSS, and any other code leaves out empty, so the method ends with the no-result
            // text.
            if ("0".equals(error_code)) {
                // A blank value, "-1", "-3" or "-3.00" counts as abnormal without parsing, and
                // "-1" is also shown as device-not-supported in the description.
                if (StringUtil4Bill.ifNull(item23)
                        || ("-1".equals(item23)) || ("-3".equals(item23)) || ("-3.00".equals(item23))) {
                                       
                    // 判断类型
                    if ("-1".equals(item23)) {
                        item23 = "设备不支持";
                    }
                    out.put("result", "异常");
                    out.put("resultDesc", "光衰值:" + item23 + "   正常范围为："+"[5-28]");

                } else {
                    // Double.valueOf throws NumberFormatException on non-numeric text such as
                    // "N/A", and the exception escapes this method. The range test is exclusive:
                    // "15.2" gives normal, while "10" or "28" gives abnormal.
                    double vd = Double.valueOf(item23);
                    // 光衰值须在 (10,28) 之间
                    if (vd > 10 && vd < 28) {
                        out.put("result", "正常");
                        out.put("resultDesc", "光衰值:" + item23 + "   正常范围为："+"[5-28]");
                    } else {
                        out.put("result", "异常");
                        out.put("resultDesc", "光衰值:" + item23 + "   正常范围为："+"[5-28]");
                    }
                }
            }
            if ("3".equals(error_code)) {
                out.put("result", "异常");
                out.put("resultDesc", "IPOSS用户不在表里");
            }

            if (StringUtil4Bill.ifNull(out.get("result"))) {
                result += "光率检测无结果";
            } else {
                // Example: with code "0" and reading "15.2", the prefix is followed by 正常, a
                // comma, and a description that quotes 15.2 with the fixed range text.
                result = result + out.get("result") + "," + out.get("resultDesc");
            }

        }
        return result;
    }
}
