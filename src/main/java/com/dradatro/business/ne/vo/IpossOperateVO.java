package com.dradatro.business.ne.vo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Bean of IpossOperateVO (fields as its callers use them). */
public class IpossOperateVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** item* tags of the reply (from item5 on), in the order they came. */
    public Map<String, String> map = new LinkedHashMap<String, String>();

    private String item0;
    private String item1;
    private String item2;
    private String item3;
    private String item4;
    private String item5;
    private String item5name;
    private String item6;
    private String item6name;
    private String item7;
    private String item8;
    private String item9;
    private String item9name;
    private String item10;
    private String item10name;
    private String item11;
    private String item11name;
    private String item12;
    private String item13;
    private String original_error_code;
    private String original_error_info;

    public String getItem0() {
        return item0;
    }

    public void setItem0(String item0) {
        this.item0 = item0;
    }

    public String getItem1() {
        return item1;
    }

    public void setItem1(String item1) {
        this.item1 = item1;
    }

    public String getItem2() {
        return item2;
    }

    public void setItem2(String item2) {
        this.item2 = item2;
    }

    public String getItem3() {
        return item3;
    }

    public void setItem3(String item3) {
        this.item3 = item3;
    }

    public String getItem4() {
        return item4;
    }

    public void setItem4(String item4) {
        this.item4 = item4;
    }

    public String getItem5() {
        return item5;
    }

    public void setItem5(String item5) {
        this.item5 = item5;
    }

    public String getItem5name() {
        return item5name;
    }

    public void setItem5name(String item5name) {
        this.item5name = item5name;
    }

    public String getItem6() {
        return item6;
    }

    public void setItem6(String item6) {
        this.item6 = item6;
    }

    public String getItem6name() {
        return item6name;
    }

    public void setItem6name(String item6name) {
        this.item6name = item6name;
    }

    public String getItem7() {
        return item7;
    }

    public void setItem7(String item7) {
        this.item7 = item7;
    }

    public String getItem8() {
        return item8;
    }

    public void setItem8(String item8) {
        this.item8 = item8;
    }

    public String getItem9() {
        return item9;
    }

    public void setItem9(String item9) {
        this.item9 = item9;
    }

    public String getItem9name() {
        return item9name;
    }

    public void setItem9name(String item9name) {
        this.item9name = item9name;
    }

    public String getItem10() {
        return item10;
    }

    public void setItem10(String item10) {
        this.item10 = item10;
    }

    public String getItem10name() {
        return item10name;
    }

    public void setItem10name(String item10name) {
        this.item10name = item10name;
    }

    public String getItem11() {
        return item11;
    }

    public void setItem11(String item11) {
        this.item11 = item11;
    }

    public String getItem11name() {
        return item11name;
    }

    public void setItem11name(String item11name) {
        this.item11name = item11name;
    }

    public String getItem12() {
        return item12;
    }

    public void setItem12(String item12) {
        this.item12 = item12;
    }

    public String getItem13() {
        return item13;
    }

    public void setItem13(String item13) {
        this.item13 = item13;
    }

    public String getOriginal_error_code() {
        return original_error_code;
    }

    public void setOriginal_error_code(String original_error_code) {
        this.original_error_code = original_error_code;
    }

    public String getOriginal_error_info() {
        return original_error_info;
    }

    public void setOriginal_error_info(String original_error_info) {
        this.original_error_info = original_error_info;
    }
}
