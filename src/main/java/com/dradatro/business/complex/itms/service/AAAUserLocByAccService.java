/*
 * Wraps one web-service call that sends a service account under the key serv_account, as the
 * session's logged-in user, and returns the response parsed by AAAUserLocByAccParser.
 */
package com.dradatro.business.complex.itms.service;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

/**
 * 获取光改用户信息
 */
public class AAAUserLocByAccService {
    public BaseWsResponse aaaUserLocByAccServiceMethod(String serv_account) {

        TemplateData templateData = new TemplateData();
        templateData.putString("serv_account", serv_account);

        // 生成WsCaller,准备调用
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData,
                Session.currUserVO.loginName, new AAAUserLocByAccParser());
        // The response is returned without any checks; its parsed data sits in the hash map under
        // "resultMap".
        BaseWsResponse response = caller.invoke("predealInterfaceBO.updateUserPassInfoOpt");
        return response;
    }
}
