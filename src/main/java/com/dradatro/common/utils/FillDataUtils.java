/*
 * Saves form choices into a SelectArgsVO kept in the Session under the key "args" and later writes
 * them back into Spinner and EditText widgets. Each add method reads that shared object, creates
 * one if none is stored, sets its fields and stores it back under "args". Each fill method reads
 * the same object and does nothing when it is absent. Label texts are turned into Spinner
 * positions in the add methods, and the fill methods pass those positions to setSelection. The ITV
 * account is kept apart as a plain String under the key "itv".
 */
package com.dradatro.common.utils;

import android.widget.EditText;
import android.widget.Spinner;

import com.dradatro.business.ne.vo.SelectArgsVO;
import com.dradatro.framework.system.Session;

/**
 * 将参数保存到会话中，并根据会话中的参数自动填写数据
 */
public class FillDataUtils {


    /**
     * 当前本地网
     */
    public static void fillCurrLocalNet(Spinner spinner, SelectArgsVO vo) {
        // Nothing is stored until some add method has run, so calling this earlier leaves the
        // Spinner's selection unchanged.
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null && args.getCurrLocalNet() != null) {
            // The stored value is used directly as a position, so it must fall within the
            // Spinner's adapter.
            spinner.setSelection(args.getCurrLocalNet(),true);
        }
    }

    /**
     *  当前本地网
     *  把选中位置放到会话中的VO保存
     */
    public static void addCurrLocalNet(SelectArgsVO vo, Integer value) {
        // Both branches set the same field; the split only decides whether a fresh object is
        // created first.
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args == null) {
            args = new SelectArgsVO();
            args.setCurrLocalNet(value);
        } else {
            args.setCurrLocalNet(value);
        }
        // Storing it again is what makes a newly created object visible to later fill calls.
        Session.getSession().setAttribute("args",args);
    }

    /**
     * 业务号码
     */
    public static void addBusinessNumber(String value, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args == null) {
            args = new SelectArgsVO();
            args.setServiceNo(value);
        } else {
            args.setServiceNo(value);
        }
        Session.getSession().setAttribute("args",args);
    }

    /**
     * 业务号码
     */
    public static void fillBusinessNumber(EditText businessNumerEdi, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null) {
             // A null service number shows as empty text, since TextView treats null text as an
             // empty string.
             businessNumerEdi.setText(args.getServiceNo());
        }
    }
    /**
     *  宽带类型：ADSL=0，LAN=1，IPTV=2
     */
    public static void addWideType(String  value, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        int result = 0;
        // Substring checks run in this order and value must not be null. For example, "IPTV"
        // matches neither "ADSL" nor "LAN" and gives 2, while a text matching none of the three
        // keeps 0, the same as ADSL.
        if(value.indexOf("ADSL") != -1) {
            result = 0;
        } else if(value.indexOf("LAN") != -1) {
            result = 1;
        } else if(value.indexOf("IPTV") != -1) {
            result = 2;
        }

        if(args == null) {
            args = new SelectArgsVO();
            args.setBusinessType(result);
        } else {
            args.setBusinessType(result);
        }
        Session.getSession().setAttribute("args",args);
    }

    /**
     *  业务类型
     */
    public static void fillBusinessType(Spinner businessType, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null && args.getBusinessType() != null) {
            // The stored value is an Integer, so the null check above is needed before it is
            // unboxed here.
            int value = args.getBusinessType();
            businessType.setSelection(value,true);
        }
    }

    /**
     * 业务类型，IPTV(2)时不选中
     */
    public static void fillType(Spinner type, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null && args.getBusinessType() != null ) {
            int value = args.getBusinessType();
            // Position 2, which addWideType stores for IPTV, is skipped, so the Spinner keeps its
            // current choice; 0 and 1 are applied.
            if(2 != value) {
                type.setSelection(value,true);
            }
        }
    }


    /**
     * One value is written to four fields, so the wide-account text and all three user-info texts
     * show it afterwards. Each stays that way until the matching addUserInfo method overwrites its
     * own text.
     */
    public static void addWideNumber(String  value, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args == null) {
            args = new SelectArgsVO();
            args.setWideAccount(value);
            args.setUserInfoTypeValue(value);
            args.setUserInfoTypeFiveValue(value);
            args.setUserInfoTypeSixValue(value);
        } else {
            args.setWideAccount(value);
            args.setUserInfoTypeValue(value);
            args.setUserInfoTypeFiveValue(value);
            args.setUserInfoTypeSixValue(value);
        }

        Session.getSession().setAttribute("args",args);
    }

    /**
     * 宽带账户信息
     */
    public static void fillWideNumber(EditText wide,SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null ) {
            wide.setText(args.getWideAccount());
        }
    }


    public static void addNativeNetCode(String value, SelectArgsVO vo) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args == null) {
            args = new SelectArgsVO();
            args.setNativeNetCode(value);
        } else {
            args.setNativeNetCode(value);
        }
        Session.getSession().setAttribute("args",args);
    }

    public static void fillUserInfoFour(EditText edit, SelectArgsVO vo,Spinner userInfoFour) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null) {
            // The text is restored even when no type position has been stored yet.
            edit.setText(args.getUserInfoTypeValue());
            if(args.getUserInfoType() != null) {
                userInfoFour.setSelection(args.getUserInfoType(),true);
            }
        }
    }

    public static void addUserInfoFour(String value, SelectArgsVO vo,String userInfoFour) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        // Labels are matched exactly, and an unknown or null label gives 0, the same as the first
        // label. For example, "VOIP认证帐号" maps to 3.
        Integer result = 0;
        if("客户宽带帐号".equals(value)) {
            result = 0;
        } else if("IPTV宽带帐号".equals(value)) {
            result = 1;
        }  else if("VOIP业务电话号码".equals(value)) {
            result = 2;
        } else if("VOIP认证帐号".equals(value)) {
            result = 3;
        }

        if(args == null) {
            args = new SelectArgsVO();
            args.setUserInfoType(result);
            // The text stored comes from the third parameter; value is only the label used to
            // choose the position.
            args.setUserInfoTypeValue(userInfoFour);
        } else {
            args.setUserInfoType(result);
            args.setUserInfoTypeValue(userInfoFour);
        }
        Session.getSession().setAttribute("args",args);
    }

    public static void fillUserInfoFive(EditText edit, SelectArgsVO vo,Spinner userInfoFive) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null) {
            edit.setText(args.getUserInfoTypeFiveValue());
            if(args.getUserInfoFiveType() != null) {
                userInfoFive.setSelection(args.getUserInfoFiveType(),true);
            }
        }
    }

    public static void addUserInfoFive(String value, SelectArgsVO vo,String userInfoFive) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        // Uses the same mapping as addUserInfoFour plus a fifth label at 4, so positions run from
        // 0 to 4.
        Integer result = 0;
        if("客户宽带帐号".equals(value)) {
            result = 0;
        } else if("IPTV宽带帐号".equals(value)) {
            result = 1;
        }  else if("VOIP业务电话号码".equals(value)) {
            result = 2;
        } else if("VOIP认证帐号".equals(value)) {
            result = 3;
        } else if("终端设备序列号".equals(value)) {
            result = 4;
        }

        if(args == null) {
            args = new SelectArgsVO();
            args.setUserInfoFiveType(result);
            args.setUserInfoTypeFiveValue(userInfoFive);
        } else {
            args.setUserInfoFiveType(result);
            args.setUserInfoTypeFiveValue(userInfoFive);
        }
        Session.getSession().setAttribute("args",args);
    }

    public static void fillUserInfoSix(EditText edit, SelectArgsVO vo,Spinner userInfoSix) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        if(args != null) {
            edit.setText(args.getUserInfoTypeSixValue());
            if(args.getUserInfoSixType() != null) {
                userInfoSix.setSelection(args.getUserInfoSixType(),true);
            }
        }
    }

    public static void addUserInfoSix(String value, SelectArgsVO vo,String userInfoSix) {
        SelectArgsVO args = (SelectArgsVO) Session.getSession().getAttribute("args");
        // Here "逻辑SN号" takes position 1 and pushes the later labels up by one. So "IPTV宽带帐号" is 2
        // here but 1 in the four- and five-item versions, and positions from one variant can't be
        // reused in another.
        Integer result = 0;
        if("客户宽带帐号".equals(value)) {
            result = 0;
        } else if("逻辑SN号".equals(value)) {
            result = 1;
        }else if("IPTV宽带帐号".equals(value)) {
            result = 2;
        }  else if("VOIP业务电话号码".equals(value)) {
            result = 3;
        } else if("VOIP认证帐号".equals(value)) {
            result = 4;
        } else if("终端设备序列号".equals(value)) {
            result = 5;
        }

        if(args == null) {
            args = new SelectArgsVO();
            args.setUserInfoSixType(result);
            args.setUserInfoTypeSixValue(userInfoSix);
        } else {
            args.setUserInfoSixType(result);
            args.setUserInfoTypeSixValue(userInfoSix);

        }
        Session.getSession().setAttribute("args",args);
    }

    /**
     * 保存ITV帐号
     */
    public static void addItvAccount(String itvAccount) {
        // Kept under its own key and not in the "args" object, so the add and fill methods for
        // "args" never touch it.
        Session.getSession().setAttribute("itv",itvAccount);
    }

    public static void fillItvAccount(EditText itvEdit) {
        // Whatever is stored under "itv" must be a String, or this cast throws.
        itvEdit.setText((String)Session.getSession().getAttribute("itv"));
    }
}
