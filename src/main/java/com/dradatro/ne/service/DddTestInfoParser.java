/*
 * Turns the body of an XML web-service response into a BaseWsResponse. parseBodyStart receives
 * each body start tag with the pull parser positioned on it, and copies the element's text either
 * into the response map or into a DddTestVo. ResponseStatus and FaultInfo go into the map under
 * "status" and "message". A recordInfo tag creates the value object and stores it in the map under
 * "dddTestVo", and each later recognised tag fills one of its fields. Many numeric and boolean
 * codes are turned into display labels on the way in, so the object holds text ready to show
 * rather than raw codes.
 */
package com.dradatro.ne.service;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.ne.vo.DddTestVo;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The response field it fills is inherited from BaseWsResponseParser. One instance holds the state
 * of one response, since dddTestVo carries over from one parseBodyStart call to the next.
 */
public class DddTestInfoParser extends BaseWsResponseParser<BaseWsResponse> {

  /**
   * The record currently being filled. It is null until the first recordInfo tag, and every field
   * branch in parseBodyStart writes through it.
   */
  private DddTestVo dddTestVo;
  private List<DddTestVo> list;

  /**
   * Creates the response up front so parseBodyStart can write into its map from the first tag on;
   * nothing here resets it, so each response needs a new parser.
   */
  public DddTestInfoParser() {
    this.response = new BaseWsResponse();
  }

    /**
     * body中各节点处理
     *
     * @param name  标签名称
     * @param parser 解析器
     * @throws org.xmlpull.v1.XmlPullParserException
     * @throws java.io.IOException
     */
    @Override
    public void parseBodyStart(String name, XmlPullParser parser) throws XmlPullParserException, IOException {
    // Tags are matched case-insensitively, so "responsestatus" also hits this branch, and in the
    // else-if chain the first matching name wins. nextText returns the element's text and leaves
    // the parser on its end tag, so each handled element is consumed whole. Tags matching none of
    // the names are left untouched.
    if ("ResponseStatus".equalsIgnoreCase(name)) {
        response.getHashMap().put("status", parser.nextText());
    } else if ("FaultInfo".equalsIgnoreCase(name)) {
        response.getHashMap().put("message", parser.nextText());
    } else if ("recordInfo".equalsIgnoreCase(name)) {
        // Each recordInfo starts a new object and puts it in the map before any of its fields
        // arrive; the setters below fill that instance through the dddTestVo field. With several
        // recordInfo elements, fields always go to the newest one, which is put under the same
        // "dddTestVo" key.
        dddTestVo =new DddTestVo();
        response.getHashMap().put("dddTestVo", dddTestVo);
    }else if("TestFlag".equalsIgnoreCase(name)){
        // Plain fields like this one copy the element text as is, and an empty element yields an
        // empty string. Every field branch needs a preceding recordInfo, because dddTestVo is used
        // without a null check.
        dddTestVo.setTestFlag(parser.nextText());
    }
    else if("Hj_type".equalsIgnoreCase(name)){
        // The Hj_, Bas_ and Dslam_ groups each take the same kinds of device attribute straight
        // from the text, with no conversion: type, name, state, IP, port index and port states.
        dddTestVo.setHj_type(parser.nextText());
    }
    else if("Hj_device_name".equalsIgnoreCase(name)){
        dddTestVo.setHj_device_name(parser.nextText());
    }
    else if("Hj_state".equalsIgnoreCase(name)){
        dddTestVo.setHj_state(parser.nextText());
    }
    else if("Hj_port_admin_state".equalsIgnoreCase(name)){
        dddTestVo.setHj_port_admin_state(parser.nextText());
    }
    else if("Hj_ip".equalsIgnoreCase(name)){
        dddTestVo.setHj_ip(parser.nextText());
    }
    else if("Hj_port_oper_state".equalsIgnoreCase(name)){
        dddTestVo.setHj_port_oper_state(parser.nextText());
    }
    else if("Hj_port_index".equalsIgnoreCase(name)){
        dddTestVo.setHj_port_index(parser.nextText());
    }
    
    else if("Bas_type".equalsIgnoreCase(name)){
        dddTestVo.setBas_type(parser.nextText());
    }
    else if("Bas_device_name".equalsIgnoreCase(name)){
        dddTestVo.setBas_device_name(parser.nextText());
    }
    else if("Bas_state".equalsIgnoreCase(name)){
        dddTestVo.setBas_state(parser.nextText());
    }
    else if("Bas_port_admin_state".equalsIgnoreCase(name)){
        dddTestVo.setBas_port_admin_state(parser.nextText());
    }
    else if("Bas_ip".equalsIgnoreCase(name)){
        dddTestVo.setBas_ip(parser.nextText());
    }
    else if("Bas_port_oper_state".equalsIgnoreCase(name)){
        dddTestVo.setBas_port_oper_state(parser.nextText());
    }
    else if("Bas_port_index".equalsIgnoreCase(name)){
        dddTestVo.setBas_port_index(parser.nextText());
    }
    
    else if("Dslam_ip".equalsIgnoreCase(name)){
        dddTestVo.setDslam_ip(parser.nextText());
    }
    else if("Dslam_type".equalsIgnoreCase(name)){
        dddTestVo.setDslam_type(parser.nextText());
    }
    else if("Dslam_port_index".equalsIgnoreCase(name)){
        dddTestVo.setDslam_port_index(parser.nextText());
    }
    else if("Dslam_state".equalsIgnoreCase(name)){
        dddTestVo.setDslam_state(parser.nextText());
    }
    else if("Dslam_port_admin_state".equalsIgnoreCase(name)){
        dddTestVo.setDslam_port_admin_state(parser.nextText());
    }
    else if("Dslam_port_oper_state".equalsIgnoreCase(name)){
        dddTestVo.setDslam_port_oper_state(parser.nextText());
    }
    else if("Dslam_port_max_downrate".equalsIgnoreCase(name)){
        dddTestVo.setDslam_port_max_downrate(parser.nextText());
    }
    else if("Dslam_port_max_uprate".equalsIgnoreCase(name)){
        dddTestVo.setDslam_port_max_uprate(parser.nextText());
    }
    
    else if("Bas_Hj".equalsIgnoreCase(name)){
        dddTestVo.setBas_Hj(parser.nextText());
    }
    else if("Hj_Dslam".equalsIgnoreCase(name)){
        dddTestVo.setHj_Dslam(parser.nextText());
    }
    else if("Fault_Reason_Desc".equalsIgnoreCase(name)){
        dddTestVo.setFault_Reason_Desc(parser.nextText());
    }
    
    else if("ConExist".equalsIgnoreCase(name)){
        // Only the exact lower-case text "true" maps to 存在 (exists). "TRUE", "1", an empty element
        // or anything else gives 不存在 (does not exist), so an unexpected value reads as absent.
        if("true".equals(parser.nextText())){
        dddTestVo.setConExist("存在");
        } else {
            dddTestVo.setConExist("不存在");
        }
    }
            else if("ConDevStat".equalsIgnoreCase(name)){
                // Status codes treat "1" as the only normal value: "1" gives 正常 (normal), while
                // "0", "2" or empty text all give the abnormal label. This field uses 不正常, while
                // the other status fields below use 异常. Both mean abnormal, so any check on the
                // label must accept the form each field uses.
                if("1".equals(parser.nextText())){
                    dddTestVo.setConDevStat("正常");
                } else { dddTestVo.setConDevStat("不正常"); }
            }
            else if("ConAdmin".equalsIgnoreCase(name)){
                if("1".equals(parser.nextText())){
                    dddTestVo.setConAdmin("正常");
                } else { dddTestVo.setConAdmin("异常"); }
            }
            else if("ConOper".equalsIgnoreCase(name)){
                if("1".equals(parser.nextText())){
                    dddTestVo.setConOper("正常");
                } else { dddTestVo.setConOper("异常"); }
            }
            else if("ConIfDesc".equalsIgnoreCase(name)){
                dddTestVo.setConIfDesc(parser.nextText());
            }
    
    else if("ConDevModel".equalsIgnoreCase(name)){
        dddTestVo.setConDevModel(parser.nextText());
    }
    else if("ConDevName".equalsIgnoreCase(name)){
        dddTestVo.setConDevName(parser.nextText());
    }
    else if("ConIfDesc".equalsIgnoreCase(name)){
        dddTestVo.setConIfDesc(parser.nextText());
    }
    else if("ConDevIp".equalsIgnoreCase(name)){
        dddTestVo.setConDevIp(parser.nextText());
    }
    
    else if("BrasExist".equalsIgnoreCase(name)){
        // Same decoding as ConExist: only the exact text "true" yields 存在, and everything else
        // yields 不存在.
        if("true".equals(parser.nextText())){
            dddTestVo.setBrasExist("存在");
        } else {
            dddTestVo.setBrasExist("不存在");
        }
        
    }
            else if ("BrasDevModel".equalsIgnoreCase(name)) {
                dddTestVo.setBrasDevModel(parser.nextText());
            }
            else if ("BrasDevName".equalsIgnoreCase(name)) {
                dddTestVo.setBrasDevName(parser.nextText());
            }
            else if ("BrasDevStat".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setBrasDevStat("正常");
                } else { dddTestVo.setBrasDevStat("异常"); }
            }
            else if ("BrasAdmin".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setBrasAdmin("正常");
                } else { dddTestVo.setBrasAdmin("异常"); }
            }
            else if ("BrasIfDesc".equalsIgnoreCase(name)) {
                dddTestVo.setBrasIfDesc(parser.nextText());
            }
            else if ("BrasDevIp".equalsIgnoreCase(name)) {
                dddTestVo.setBrasDevIp(parser.nextText());
            }
    else if("OLTDevName".equalsIgnoreCase(name)){
        // OLT name, IP, model and port info are copied verbatim; its PON type, status codes and
        // open type are converted further down.
        dddTestVo.setOLTDevName(parser.nextText());
    }
    else if("OLTDevIp".equalsIgnoreCase(name)){
        dddTestVo.setOLTDevIp(parser.nextText());
    }
    else if("OLTDevModel".equalsIgnoreCase(name)){
        dddTestVo.setOLTDevModel(parser.nextText());
    }
    else if("OLTPortInfo".equalsIgnoreCase(name)){
        dddTestVo.setOLTPortInfo(parser.nextText());
    }
    else if("OLTPonType".equalsIgnoreCase(name)){
        // The PON type has only two outcomes: "1" gives EPON, and every other value, including
        // empty text, gives GPON. An unknown code is therefore shown as GPON.
        if("1".equals(parser.nextText())){
            dddTestVo.setOLTPonType("EPON");
        } else {
            dddTestVo.setOLTPonType("GPON");
        }
    }
    else if("OLTABType".equalsIgnoreCase(name)){
        dddTestVo.setOLTABType(parser.nextText());
    }
            else if ("OnuPOper".equalsIgnoreCase(name)) {
                // OnuPOper and OnuP1Oper to OnuP4Oper are each decoded on their own with the
                // "1"-means-正常 rule, so one port's state never affects another's.
                if("1".equals(parser.nextText())){
                    dddTestVo.setOnuPOper("正常");
                } else { dddTestVo.setOnuPOper("异常"); }
            }
            else if ("OnuP1Oper".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setOnuP1Oper("正常");
                } else { dddTestVo.setOnuP1Oper("异常"); }
            }
            else if ("OnuP2Oper".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setOnuP2Oper("正常");
                } else { dddTestVo.setOnuP2Oper("异常"); }
            }
            else if ("OnuP3Oper".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setOnuP3Oper("正常");
                } else { dddTestVo.setOnuP3Oper("异常"); }
            }
            else if ("OnuP4Oper".equalsIgnoreCase(name)) {
                if("1".equals(parser.nextText())){
                    dddTestVo.setOnuP4Oper("正常");
                } else { dddTestVo.setOnuP4Oper("异常"); }
            }
    else if("OLTOpenType".equalsIgnoreCase(name)){
        // Unlike the other fields, the text is suffixed with 开户 (account opening): for example "A"
        // becomes "A开户", and an empty element still yields "开户" on its own.
        dddTestVo.setOLTOpenType(parser.nextText()+"开户");
    }
    else if("OLTDevStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setOLTDevStat("正常");
        } else {
            dddTestVo.setOLTDevStat("异常");
        }
    }
    else if("OLTPAdminStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setOLTPAdminStat("正常");
        } else {
            dddTestVo.setOLTPAdminStat("异常");
        }
    }
    else if("OLTPOperStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setOLTPOperStat("正常");
        } else {
            dddTestVo.setOLTPOperStat("异常");
        }
    }
    else if("SOPower".equalsIgnoreCase(name)){
        dddTestVo.setSOPower(parser.nextText());
    }
    else if("ROPower".equalsIgnoreCase(name)){
        dddTestVo.setROPower(parser.nextText());
    }
    else if("Attenuator".equalsIgnoreCase(name)){
        dddTestVo.setAttenuator(parser.nextText());
    }
    else if("BoardSoftver".equalsIgnoreCase(name)){
        // BoardSoftver is a separate field from OLTBoardSoftver further down; each tag writes only
        // through its own setter.
        dddTestVo.setBoardSoftver(parser.nextText());
    }
    
    else if("ONUDevName".equalsIgnoreCase(name)){
        dddTestVo.setONUDevName(parser.nextText());
    }
    else if("ONUDevIp".equalsIgnoreCase(name)){
        dddTestVo.setONUDevIp(parser.nextText());
    }
    else if("ONUDevModel".equalsIgnoreCase(name)){
        dddTestVo.setONUDevModel(parser.nextText());
    }
    else if("ONUOnuSn".equalsIgnoreCase(name)){
        dddTestVo.setONUOnuSn(parser.nextText());
    }
    else if("ONUPortInfo".equalsIgnoreCase(name)){
        dddTestVo.setONUPortInfo(parser.nextText());
    }
    else if("ONUPonType".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setONUPonType("EPON");
        } else {
            dddTestVo.setONUPonType("GPON");
        }
    }
    else if("ONUDevStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setONUDevStat("正常");
        } else {
            dddTestVo.setONUDevStat("异常");
        }
    }
    else if("OnuPAdmin".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setOnuPAdmin("正常");
        } else {
            dddTestVo.setOnuPAdmin("异常");
        }
    }
    else if("SOPower".equalsIgnoreCase(name)){
        dddTestVo.setSOPower(parser.nextText());
    }
    else if("ROPower".equalsIgnoreCase(name)){
        dddTestVo.setROPower(parser.nextText());
    }
    else if("Attenuator".equalsIgnoreCase(name)){
        dddTestVo.setAttenuator(parser.nextText());
    }
    else if("Onusoftver".equalsIgnoreCase(name)){
        dddTestVo.setOnusoftver(parser.nextText());
    }
    else if("Onuhardver".equalsIgnoreCase(name)){
        dddTestVo.setOnuhardver(parser.nextText());
    }
    
    else if("UAdminStat".equalsIgnoreCase(name)){
        // UAdminStat and UOperStat use the same rule: "1" gives 正常, and anything else gives 异常.
        if("1".equals(parser.nextText())){
            dddTestVo.setUAdminStat("正常");
        } else {
            dddTestVo.setUAdminStat("异常");
        }
    }
    else if("UOperStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setUOperStat("正常");
        } else {
            dddTestVo.setUOperStat("异常");
        }
    }
    else if("OpticalLen".equalsIgnoreCase(name)){
        // Optical length is kept as text. No number parsing or unit conversion happens, so
        // non-numeric input is stored unchanged.
        dddTestVo.setOpticalLen(parser.nextText());
    }
    
    else if("AuthModel".equalsIgnoreCase(name)){
        dddTestVo.setAuthModel(parser.nextText());
    }
    
    else if("OnuUOperStat".equalsIgnoreCase(name)){
        // OnuUOperStat is kept as raw text, while the paired OnuUAdminStat below is decoded to 正常
        // or 异常, so the two fields hold values of different forms.
        dddTestVo.setOnuUOperStat(parser.nextText());
    }
    else if("OnuUAdminStat".equalsIgnoreCase(name)){
        if("1".equals(parser.nextText())){
            dddTestVo.setOnuUAdminStat("正常");
        } else {
            dddTestVo.setOnuUAdminStat("异常");
        }
    }
    
    else if("ONUPOWOff".equalsIgnoreCase(name)){
        dddTestVo.setONUPOWOff(parser.nextText());
    }
    
    else if("ODN_ONU".equalsIgnoreCase(name)){
        // ODN_ONU, OnuAuthModel, OLT_ODN, ODN_ODN and Reason are plain text copies with no
        // mapping.
        dddTestVo.setODN_ONU(parser.nextText());
    }
    
    else if("OnuAuthModel".equalsIgnoreCase(name)){
        dddTestVo.setOnuAuthModel(parser.nextText());
    }
    
    else if("OLT_ODN".equalsIgnoreCase(name)){
        dddTestVo.setOLT_ODN(parser.nextText());
    }
    else if("ODN_ONU".equalsIgnoreCase(name)){
        dddTestVo.setODN_ONU(parser.nextText());
    }
    else if("ODN_ODN".equalsIgnoreCase(name)){
        dddTestVo.setODN_ODN(parser.nextText());
    }
    else if("Reason".equalsIgnoreCase(name)){
        dddTestVo.setReason(parser.nextText());
    }
    else if("OnuAttenuator".equalsIgnoreCase(name)){
        // The Onu-prefixed attenuation and power tags fill their own fields, separate from those
        // set by SOPower, ROPower and Attenuator.
        dddTestVo.setOnuAttenuator(parser.nextText());
    }
    else if("OnuROPower".equalsIgnoreCase(name)){
        dddTestVo.setOnuROPower(parser.nextText());
    }
    else if("OnuSOPower".equalsIgnoreCase(name)){
        dddTestVo.setOnuSOPower(parser.nextText());
    }
    
    else if("Obd3addr".equalsIgnoreCase(name)){
        // The three OBD levels each carry an address, a name and a code, all stored verbatim.
        dddTestVo.setObd3addr(parser.nextText());
    }
    else if("Obd3name".equalsIgnoreCase(name)){
        dddTestVo.setObd3name(parser.nextText());
    }
    else if("Obd3code".equalsIgnoreCase(name)){
        dddTestVo.setObd3code(parser.nextText());
    }
    else if("Obd2addr".equalsIgnoreCase(name)){
        dddTestVo.setObd2addr(parser.nextText());
    }
    else if("Obd2name".equalsIgnoreCase(name)){
        dddTestVo.setObd2name(parser.nextText());
    }
    else if("Obd2code".equalsIgnoreCase(name)){
        dddTestVo.setObd2code(parser.nextText());
    }
    else if("Obd1addr".equalsIgnoreCase(name)){
        dddTestVo.setObd1addr(parser.nextText());
    }
    else if("Obd1name".equalsIgnoreCase(name)){
        dddTestVo.setObd1name(parser.nextText());
    }
    else if("Obd1code".equalsIgnoreCase(name)){
        dddTestVo.setObd1code(parser.nextText());
    }
    
    else if("OLTBoardSoftver".equalsIgnoreCase(name)){
        // The OLT-prefixed board version, attenuation and power tags likewise have fields distinct
        // from the unprefixed ones.
        dddTestVo.setOLTBoardSoftver(parser.nextText());
    }
    else if("OLTAttenuator".equalsIgnoreCase(name)){
        dddTestVo.setOLTAttenuator(parser.nextText());
    }
    else if("OLTROPower".equalsIgnoreCase(name)){
        dddTestVo.setOLTROPower(parser.nextText());
    }
    else if("OLTSOPower".equalsIgnoreCase(name)){
        dddTestVo.setOLTSOPower(parser.nextText());
    }
    
    else if("Dslam_downSpeed".equalsIgnoreCase(name)){
        // The Dslam_ line measurements are stored as strings: speed, noise, damping, delay and
        // configured speed, each in the down and up directions. Any units or number formats
        // therefore pass through unchanged.
        dddTestVo.setDslam_downSpeed(parser.nextText());
    }
    else if("Dslam_upSpeed".equalsIgnoreCase(name)){
        dddTestVo.setDslam_upSpeed(parser.nextText());
    }
    else if("Dslam_downNoise".equalsIgnoreCase(name)){
        dddTestVo.setDslam_downNoise(parser.nextText());
    }
    else if("Dslam_upNoise".equalsIgnoreCase(name)){
        dddTestVo.setDslam_upNoise(parser.nextText());
    }
    else if("Dslam_downDamping".equalsIgnoreCase(name)){
        dddTestVo.setDslam_downDamping(parser.nextText());
    }
    else if("Dslam_upDamping".equalsIgnoreCase(name)){
        dddTestVo.setDslam_upDamping(parser.nextText());
    }
    else if("Dslam_downDelay".equalsIgnoreCase(name)){
        dddTestVo.setDslam_downDelay(parser.nextText());
    }
    else if("Dslam_upDelay".equalsIgnoreCase(name)){
        dddTestVo.setDslam_upDelay(parser.nextText());
    }
    else if("Dslam_downCfgSpeed".equalsIgnoreCase(name)){
        dddTestVo.setDslam_downCfgSpeed(parser.nextText());
    }
    else if("Dslam_upCfgSpeed".equalsIgnoreCase(name)){
        dddTestVo.setDslam_upCfgSpeed(parser.nextText());
    }
    
}
}
