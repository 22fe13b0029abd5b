/*
 * Sends a user line lookup to the predealInterfaceBO.queryUserBSSInfo operation under the current
 * session's login name and returns the parsed response. Both methods build the same three-field
 * request from a RelateCodeVO and differ only in the parser: one yields a typed TelLineInfVO, the
 * other a raw name-to-text map.
 */
package com.dradatro.business.complex.line.service;

import com.dradatro.business.complex.line.vo.RelateCodeVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

public class TelLineInfService {
    /**
     * Holds only the latest reply; each call replaces it before returning it.
     */
    BaseWsResponse response = null;

    public BaseWsResponse queryUserBSSInfo(RelateCodeVO vo) {

        TemplateData one = new TemplateData();
        one.putString("number", vo.getRelateCode());
        one.putString("prodSpec", vo.getProdSpec());
        one.putString("productNativeNetId", vo.getNativenetId());

        response = new WsCaller<BaseWsResponse>(one, Session.currUserVO.loginName, new TelLineInfParser())
                .invoke("predealInterfaceBO.queryUserBSSInfo");
        return response;
    }

    public BaseWsResponse queryUserBSS(RelateCodeVO vo) {
        TemplateData one = new TemplateData();
        one.putString("number", vo.getRelateCode());
        one.putString("prodSpec", vo.getProdSpec());
        one.putString("productNativeNetId", vo.getNativenetId());
        response = new WsCaller<BaseWsResponse>(one, Session.currUserVO.loginName, new TelLineParser())
                .invoke("predealInterfaceBO.queryUserBSSInfo");
        return response;
    }
}
