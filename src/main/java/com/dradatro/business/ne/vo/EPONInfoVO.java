package com.dradatro.business.ne.vo;

import java.io.Serializable;

/** Bean of EPONInfoVO (fields as its callers use them). */
public class EPONInfoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String item0;
    private String item1;
    private String item2;
    private String item3;
    private String item4;
    private String item5;
    private String item6;
    private String item7;
    private String item8;
    private String item9;
    private String item10;
    private String item11;
    private String item12;
    private String item13;
    private String item14;
    private String item15;
    private String item16;
    private String item17;
    private String item18;
    private String item19;
    private String item20;
    private String item21;
    private String item22;
    private String item23;
    private String item24;
    private String item25;
    private String item26;
    private String item27;
    private String item28;
    private String item29;
    private String item30;
    private String item31;
    private String item32;
    private String item33;
    private String item34;
    private String item35;
    private String item36;
    private String item37;
    private String item38;
    private String item39;
    private String item40;
    private String item41;
    private String item42;
    private String item43;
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

    public String getItem6() {
        return item6;
    }

    public void setItem6(String item6) {
        this.item6 = item6;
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

    public String getItem10() {
        return item10;
    }

    public void setItem10(String item10) {
        this.item10 = item10;
    }

    public String getItem11() {
        return item11;
    }

    public void setItem11(String item11) {
        this.item11 = item11;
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

    public String getItem14() {
        return item14;
    }

    public void setItem14(String item14) {
        this.item14 = item14;
    }

    public String getItem15() {
        return item15;
    }

    public void setItem15(String item15) {
        this.item15 = item15;
    }

    public String getItem16() {
        return item16;
    }

    public void setItem16(String item16) {
        this.item16 = item16;
    }

    public String getItem17() {
        return item17;
    }

    public void setItem17(String item17) {
        this.item17 = item17;
    }

    public String getItem18() {
        return item18;
    }

    public void setItem18(String item18) {
        this.item18 = item18;
    }

    public String getItem19() {
        return item19;
    }

    public void setItem19(String item19) {
        this.item19 = item19;
    }

    public String getItem20() {
        return item20;
    }

    public void setItem20(String item20) {
        this.item20 = item20;
    }

    public String getItem21() {
        return item21;
    }

    public void setItem21(String item21) {
        this.item21 = item21;
    }

    public String getItem22() {
        return item22;
    }

    public void setItem22(String item22) {
        this.item22 = item22;
    }

    public String getItem23() {
        return item23;
    }

    public void setItem23(String item23) {
        this.item23 = item23;
    }

    public String getItem24() {
        return item24;
    }

    public void setItem24(String item24) {
        this.item24 = item24;
    }

    public String getItem25() {
        return item25;
    }

    public void setItem25(String item25) {
        this.item25 = item25;
    }

    public String getItem26() {
        return item26;
    }

    public void setItem26(String item26) {
        this.item26 = item26;
    }

    public String getItem27() {
        return item27;
    }

    public void setItem27(String item27) {
        this.item27 = item27;
    }

    public String getItem28() {
        return item28;
    }

    public void setItem28(String item28) {
        this.item28 = item28;
    }

    public String getItem29() {
        return item29;
    }

    public void setItem29(String item29) {
        this.item29 = item29;
    }

    public String getItem30() {
        return item30;
    }

    public void setItem30(String item30) {
        this.item30 = item30;
    }

    public String getItem31() {
        return item31;
    }

    public void setItem31(String item31) {
        this.item31 = item31;
    }

    public String getItem32() {
        return item32;
    }

    public void setItem32(String item32) {
        this.item32 = item32;
    }

    public String getItem33() {
        return item33;
    }

    public void setItem33(String item33) {
        this.item33 = item33;
    }

    public String getItem34() {
        return item34;
    }

    public void setItem34(String item34) {
        this.item34 = item34;
    }

    public String getItem35() {
        return item35;
    }

    public void setItem35(String item35) {
        this.item35 = item35;
    }

    public String getItem36() {
        return item36;
    }

    public void setItem36(String item36) {
        this.item36 = item36;
    }

    public String getItem37() {
        return item37;
    }

    public void setItem37(String item37) {
        this.item37 = item37;
    }

    public String getItem38() {
        return item38;
    }

    public void setItem38(String item38) {
        this.item38 = item38;
    }

    public String getItem39() {
        return item39;
    }

    public void setItem39(String item39) {
        this.item39 = item39;
    }

    public String getItem40() {
        return item40;
    }

    public void setItem40(String item40) {
        this.item40 = item40;
    }

    public String getItem41() {
        return item41;
    }

    public void setItem41(String item41) {
        this.item41 = item41;
    }

    public String getItem42() {
        return item42;
    }

    public void setItem42(String item42) {
        this.item42 = item42;
    }

    public String getItem43() {
        return item43;
    }

    public void setItem43(String item43) {
        this.item43 = item43;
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
