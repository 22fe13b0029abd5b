/*
 * Reads an account information reply into a list of account objects kept in the response map under
 * accountInfoVOList, using the same recordList and recordInfo pattern as the other parsers. Most
 * field nodes are copied as text. AccountState, IsOnline and UserState codes are replaced by fixed
 * Chinese labels before they are stored, and any code outside the known set is stored unchanged.
 * The reply status goes under status and the fault text under message.
 */
package com.dradatro.complex.service;

import com.dradatro.complex.vo.AccountInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 账号信息解析类
 *
 */
public class GetAccountInfoParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Each instance starts with its own empty response, and all parsed nodes add to it.
     */
    public GetAccountInfoParser() {
        this.response = new BaseWsResponse();
    }

    /**
     * The current account object and the list it belongs to. Both stay null until recordList and
     * recordInfo nodes arrive, in that order.
     */
    private AccountInfoVO accountInfoVO;
    private List<AccountInfoVO> accountInfoVOList;

    @Override
    public void parseBodyStart(String currentNodeName, XmlPullParser xmlParser)
            throws XmlPullParserException, IOException {
        if ("ResponseStatus".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("status",
                    xmlParser.nextText());
        } else if ("FaultInfo".equalsIgnoreCase(currentNodeName)) {
            response.getHashMap().put("message",
                    xmlParser.nextText());
        } else if ("recordList".equalsIgnoreCase(currentNodeName)) {
            accountInfoVOList = new ArrayList<AccountInfoVO>();
            response.getHashMap().put("accountInfoVOList",
                    accountInfoVOList);
        } else if ("recordInfo".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO = new AccountInfoVO();
            accountInfoVOList.add(accountInfoVO);
        } else if ("AccountState".equalsIgnoreCase(currentNodeName)) {
            // Codes 0 to 9 each map to a label; for example, 3 becomes the label for an automatic
            // lock over arrears. A value of 10 or an empty text falls through every branch and is
            // stored as read.
            String value = xmlParser.nextText();
            if ("0".equals(value)) {
                value = "正常使用";
            } else if ("1".equals(value)) {
                value = "人工加锁(可通过解锁恢复为可用)";
            } else if ("2".equals(value)) {
                value = "核销(不可用，不可恢复)";
            } else if ("3".equals(value)) {
                value = "因欠费被系统自动加锁";
            } else if ("4".equals(value)) {
                value = "加锁";
            } else if ("5".equals(value)) {
                value = "自订购未激活";
            } else if ("6".equals(value)) {
                value = "待装(仅对工单方式)";
            } else if ("7".equals(value)) {
                value = "限时用户周期内的限时用完被系统自动加锁";
            } else if ("8".equals(value)) {
                value = "换资费";
            } else if ("9".equals(value)) {
                value = "被强制解锁";
            }
            // The label, or the raw code when none matched, is what the object keeps; the numeric
            // code itself is not stored.
            accountInfoVO.setAccountState(value);
        } else if ("TieMess".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setTieMess(xmlParser.nextText());
        } else if ("IsOnline".equalsIgnoreCase(currentNodeName)) {
            String value = xmlParser.nextText();
            // Only 0 and 1 are translated; other values are stored as read.
            if ("0".equals(value)) {
                value = "不在线";
            } else if ("1".equals(value)) {
                value = "在线";
            }
            accountInfoVO.setIsOnline(value);
        } else if ("OnlineDate".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setOnlineDate(xmlParser.nextText());
        } else if ("AccessServer".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setAccessServer(xmlParser.nextText());
        } else if ("NetSorcket".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setNetSorcket(xmlParser.nextText());
        } else if ("AutoIp".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setAutoIp(xmlParser.nextText());
        } else if ("NetAccount".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setNetAccount(xmlParser.nextText());
        } else if ("Password".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setPassword(xmlParser.nextText());
        } else if ("UserName".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setUserName(xmlParser.nextText());
        } else if ("UserState".equalsIgnoreCase(currentNodeName)) {
            // UserState uses its own codes 0 to 2, and a digit can mean something different here
            // than in AccountState. For example, 1 here is a plain lock, while in AccountState it
            // is a manual lock, so the two tables must stay separate.
            String value = xmlParser.nextText();
            if ("0".equals(value)) {
                value = "正常";
            } else if ("1".equals(value)) {
                value = "加锁";
            } else if ("2".equals(value)) {
                value = "注销";
            }
            accountInfoVO.setUserState(value);
        } else if ("Type".equalsIgnoreCase(currentNodeName)) {
            // The remaining nodes, Type through Mac, are copied as text with no translation.
            accountInfoVO.setType(xmlParser.nextText());
        } else if ("BindWidth".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setBindWidth(xmlParser.nextText());
        } else if ("ProductId".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setProductId(xmlParser.nextText());
        } else if ("Mac".equalsIgnoreCase(currentNodeName)) {
            accountInfoVO.setMac(xmlParser.nextText());
        }
    }
}
