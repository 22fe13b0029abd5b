/*
 * Parses the body of an XML web-service reply into the response's hash map; the base parser calls
 * parseBodyStart once per start tag, passing the tag name and a pull parser positioned on that
 * tag. Tag names are matched ignoring case. The text of returnCode, resultDesc and totalCount is
 * stored under the keys status, message and totalCount. A CircuitList tag creates an empty list
 * and stores it in the map, each CircuitInfo tag appends a new value object to that list, and the
 * field tags that follow fill in the object appended last. The order of tags in the reply
 * therefore decides which object each field lands on.
 */
package com.dradatro.bill.predeal.service;

import com.dradatro.bill.predeal.vo.TransferObjectInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

    /**
     * @describe 搜索光路信息列表
     *
     */
    public class TransferSearchObjectInfoParser extends BaseWsResponseParser<BaseWsResponse> {

        /**
         * The object being filled. It is replaced on each CircuitInfo tag, so every later field
         * tag writes into the most recently appended entry.
         */
        private TransferObjectInfoVO transferObjectInfoVO ;
        /**
         * The map holds this same list, so entries appended after CircuitList appear in the map
         * without being put there again.
         */
        private List<TransferObjectInfoVO> transferObjectInfoVOList ;
        public  TransferSearchObjectInfoParser() {
            // Each parser instance gets its own response, whose hash map collects everything
            // parsed below.
            response = new BaseWsResponse();
        }

        /**
         * Tags not named here are skipped. nextText reads an element's text and leaves the parser
         * on its end tag; an empty element yields an empty string. CircuitList and CircuitInfo
         * contain child elements, so they are handled without nextText.
         */
        @Override
        public void parseBodyStart(String name, XmlPullParser xpp)
                throws XmlPullParserException, IOException {
            if ("returnCode".equalsIgnoreCase(name)) {
                response.getHashMap().put("status", xpp.nextText());
            } else if ("resultDesc".equalsIgnoreCase(name)) {
                response.getHashMap().put("message", xpp.nextText());
            }else if ("totalCount".equalsIgnoreCase(name)) {
                response.getHashMap().put("totalCount", xpp.nextText());
            } else if ("CircuitList".equalsIgnoreCase(name)) {
                // A second CircuitList tag replaces both this field and the map entry under the
                // same key, so the map keeps only the entries added after it.
                transferObjectInfoVOList = new ArrayList<TransferObjectInfoVO>();
                response.getHashMap().put("transferObjectInfoVOList", transferObjectInfoVOList);
            } else if ("CircuitInfo".equalsIgnoreCase(name)) {
                // Relies on a CircuitList tag having come first, because the new object is added
                // to the list held in the field.
                transferObjectInfoVO = new TransferObjectInfoVO();
                transferObjectInfoVOList.add(transferObjectInfoVO);
            } else if ("SUBNETWORK".equalsIgnoreCase(name)) {
                // Field tags are expected inside a CircuitInfo element, since they write to the
                // object created by the last CircuitInfo.
                transferObjectInfoVO.setSubNetwork(xpp.nextText());
            } else if ("STATE_NAME".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setState_name(xpp.nextText());
            }else if ("CSPECLINENO".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCspecLineNo(xpp.nextText());
            }else if ("CIRCUIT_NAME".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCircuit_name(xpp.nextText());
            } else if ("USER_ID".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setUser_id(xpp.nextText());
            } else if ("CIRCUIT_TYPE".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCircuit_type(xpp.nextText());
            } else if ("SPEC_ID".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setSpec_id(xpp.nextText());
            }else if ("NCIRSUBTYPE".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setNcirsubType(xpp.nextText());
            }else if ("CIRCUIT_LEVEL".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCircuit_level(xpp.nextText());
            }else if ("NRATEID".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setNrateId(xpp.nextText());
            }else if ("STATUS".equalsIgnoreCase(name)) {
                // STATUS sets the circuit object's own status. It is separate from returnCode,
                // which goes to the map key status.
                transferObjectInfoVO.setStatus(xpp.nextText());
            }else if ("SERVICE_LEVEL".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setService_level(xpp.nextText());
            }else if ("LONG_SERVICENO".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setLong_serviceNo(xpp.nextText());
            }else if ("CUSERNAMEA".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCuserNameA(xpp.nextText());
            }else if ("CUSERNAMEZ".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setCuserNameZ(xpp.nextText());
            }else if ("DATADOMAIN_ID".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setDataDomain_id(xpp.nextText());
            }else if ("I_VPDN_TYPE".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setI_vpdn_type(xpp.nextText());
            }else if ("I_MAX_ACCOUNTS".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setI_max_accounts(xpp.nextText());
            }else if ("I_REALM_STATE".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setI_realm_state(xpp.nextText());
            }else if ("I_IP_DIS_STRATEGY".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setI_ip_dis_strategy(xpp.nextText());
            }else if ("I_CERTIFICATION".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setI_certification(xpp.nextText());
            }else if ("NSOURCE".equalsIgnoreCase(name)) {
                transferObjectInfoVO.setNsource(xpp.nextText());
            }
        }
    }
