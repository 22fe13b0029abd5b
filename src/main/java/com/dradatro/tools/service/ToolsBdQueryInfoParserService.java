/*
 * Reads an XML reply describing one broadband account into a single ToolsBdQueryInfoVO, walking
 * the document once with an Android pull parser. The object is created at a userinfo start tag.
 * Every recognised child tag after that copies its text, or a label derived from a code, onto it.
 * Nothing is reset at end tags, so a later userinfo start replaces the object and tags after
 * userinfo closes still write into it. When no userinfo tag is present the method returns null.
 */
package com.dradatro.tools.service;

import android.text.TextUtils;
import android.util.Xml;

import com.dradatro.Contans;
import com.dradatro.framework.log.Logger;
import com.dradatro.tools.vo.ToolsBdQueryInfoVO;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ToolsBdQueryInfoParserService {
	public ToolsBdQueryInfoVO parseXmlBodyStart(String xmlInfo) throws Exception {
		// Empty input is only logged, and the string is still handed to the parser.
		if(TextUtils.isEmpty(xmlInfo)){
			Logger.info("dradatro.mop","-----查询宽带信息接口返回空的字符串-----------------");
		}
		ToolsBdQueryInfoVO toolsBdAccountQueryInfoVO = null;
		
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xmlInfo));
		} catch (Exception e) {
			Logger.info("dradatro.mop","====解析查询宽带信息接口xml串失败====");
			throw e;
		}
		int eventType = parser.getEventType();
		String parserName;
		
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			parserName = parser.getName();  
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("userinfo".equals(parserName)) {
					toolsBdAccountQueryInfoVO = new ToolsBdQueryInfoVO();
				}
				if (toolsBdAccountQueryInfoVO != null) {
					if ("login".equals(parserName)) {
						String account=parser.nextText();
						
						toolsBdAccountQueryInfoVO.setBdAccount(account);
						if(account.contains("@tyt")){
							toolsBdAccountQueryInfoVO.setIsCardUser(Contans.TRUE);
						}else{
							toolsBdAccountQueryInfoVO.setIsCardUser(Contans.FALSE);
						}
					}
					if ("user_node".equals(parserName)) {
						String userNode=parser.nextText();
						if(userNode!=null&&!"".equals(userNode)){
							toolsBdAccountQueryInfoVO.setUserNode(userNode);
						}
					}
					if ("status".equals(parserName)) {
						// Only the mapped label is stored, never the raw code. "10100" gives its
						// status label, while an unlisted value such as "10101" leaves status
						// unset.
						String status=parser.nextText();
						if(status!=null&&!"".equals(status)){
							if("0".equals(status)){
								toolsBdAccountQueryInfoVO.setStatus("废弃");
							}else if("10100".equals(status)){
								toolsBdAccountQueryInfoVO.setStatus("正常");
							}else if("10102".equals(status)){
								toolsBdAccountQueryInfoVO.setStatus("锁定");
							}else if("10103".equals(status)){
								toolsBdAccountQueryInfoVO.setStatus("已销户");
							}
						}
					}
					if("last_mod_time".equals(parserName)){
						String last_mod_time=parser.nextText();
						// Here and in the similar checks below, empty text is skipped so that an
						// earlier value on the object is not overwritten with "".
						if(!"".equals(last_mod_time)){
							toolsBdAccountQueryInfoVO.setLastModTime(last_mod_time);
						}
					}
					if("plan_name".equals(parserName)){
						String plan_name=parser.nextText();
						if(!"".equals(plan_name)){
							toolsBdAccountQueryInfoVO.setPlanName(plan_name);
						}
					}
					
					if("xvc_bind_info".equals(parserName)){
						// The binding mode comes from the element's first attribute, not from its
						// text. Because nextText is not called, the parser stays on this start
						// tag, and the element's text then passes through the TEXT case unused.
						// Codes -1 through 4 each map to a label, and other values set nothing.
						String xvc_bind_info=parser.getAttributeValue(0);
						if(xvc_bind_info!=null&&!"".equals(xvc_bind_info)){
							if("-1".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("历史原因未绑定");
							}else if("0".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("不绑定");
							}else if("1".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("手工绑定");
							}else if("2".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("自动绑定");
							}else if("3".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("自动移动");
							}else if("4".equals(xvc_bind_info)){
								toolsBdAccountQueryInfoVO.setXvcControl("手工移动");
							}
							
						}
					}
					if("nas_domain".equals(parserName)){
						String nas_domain=parser.nextText();
						if(!"".equals(nas_domain)){
							toolsBdAccountQueryInfoVO.setNasDomain(nas_domain);
						}
					}
					if("xvc_xpi".equals(parserName)){
						String xvc_xpi=parser.nextText();
						if(!"".equals(xvc_xpi)){
							toolsBdAccountQueryInfoVO.setXvcXpi(xvc_xpi);
						}
					}
					if("xvc_xci".equals(parserName)){
						String xvc_xci=parser.nextText();
						if(!"".equals(xvc_xci)){
							toolsBdAccountQueryInfoVO.setXvcXci(xvc_xci);
						}
					}
					// Unlike status, the raw card type code is kept alongside its label. For
					// example, "40104" stores both the code and its matching label, while codes
					// outside 40101 to 40105 keep the code only.
					if("type".equals(parserName)){
						String type=parser.nextText();
						if(!"".equals(type)){
							toolsBdAccountQueryInfoVO.setCardType(type);
							if("40101".equals(type)){
								toolsBdAccountQueryInfoVO.setCardTypeName("可续款卡");
							}else if("40102".equals(type)){
								toolsBdAccountQueryInfoVO.setCardTypeName("固定到期日不可续款卡");
							}else if("40103".equals(type)){
								toolsBdAccountQueryInfoVO.setCardTypeName("固定有效期不可续款卡");
							}else if("40104".equals(type)){
								toolsBdAccountQueryInfoVO.setCardTypeName("时长卡");
							}else if("40105".equals(type)){
								toolsBdAccountQueryInfoVO.setCardTypeName("时效卡");
							}
						}
					}
					if("par_value".equals(parserName)){
						String par_value=parser.nextText();
						if(!"".equals(par_value)){
							toolsBdAccountQueryInfoVO.setParValue(par_value);
						}
					}
					if("balance".equals(parserName)){
						String balance=parser.nextText();
						if(!"".equals(balance)){
							toolsBdAccountQueryInfoVO.setBalance(balance);
						}
					}
					if("first_access_date".equals(parserName)){
						String first_access_date=parser.nextText();
						if(!"".equals(first_access_date)){
							toolsBdAccountQueryInfoVO.setFirstAccessDate(first_access_date);
						}
					}
					if("first_use_expiry_date".equals(parserName)){
						String first_use_expiry_date=parser.nextText();
						if(!"".equals(first_use_expiry_date)){
							toolsBdAccountQueryInfoVO.setFirstUseExpiryDate(first_use_expiry_date);
						}
					}
					if("vadid_duration_after_first_use".equals(parserName)){
						String vadid_duration_after_first_use=parser.nextText();
						if(!"".equals(vadid_duration_after_first_use)){
							toolsBdAccountQueryInfoVO.setVadidDurationAfterFirstUse(vadid_duration_after_first_use);
						}
					}
					if("expiry_date".equals(parserName)){
						String expiry_date=parser.nextText();
						if(!"".equals(expiry_date)){
							toolsBdAccountQueryInfoVO.setExpiryDate(expiry_date);
						}
					}
					
					
					
					
				}
				break;
			case XmlPullParser.TEXT:
				break;
			// End tags need no handling because no state here depends on leaving an element.
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = parser.next();
		}
		return toolsBdAccountQueryInfoVO;
	}
}
