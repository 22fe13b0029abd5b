/*
 * Registers a work-order action with the server on a background thread by calling the
 * sys_actionRegister web service. doInBackground builds the request from four positional arguments
 * and the logged-in user in Session. The nested parser leaves all tag handling to
 * BaseWsResponseParser.
 */
package com.dradatro.bill.commom.service;

import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：工单动作注册接口
 */
public class CommonActionRegisterAsyTask extends AsyncTask<String, Void, BaseWsResponse> {

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // params must hold at least four values, in the order MAINSN, ACTIONTYPE, MODULECODE,
        // REGIONID; fewer throws ArrayIndexOutOfBoundsException.
        TemplateData data = new TemplateData();
        data.putString("MAINSN", params[0]);
        // Session.currUserVO must be set, since its userId and nativeNetId are read here, and
        // userId is read again for the caller.
        data.putString("USERID", Session.currUserVO.userId);
        data.putString("LOCAL", Session.currUserVO.nativeNetId);
        data.putString("ACTIONTYPE", params[1]);
        data.putString("MODULECODE", params[2]);
        data.putString("REGIONID", params[3]);

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(
                data, Session.currUserVO.userId, new CommonActionRegisterParser());
        BaseWsResponse ysResponse = caller.invoke("sys_actionRegister");
        return ysResponse;
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
    }

    /**
     * 功能描述:解析器
     */
    public class CommonActionRegisterParser extends BaseWsResponseParser<BaseWsResponse> {

        public CommonActionRegisterParser() {
            response = new BaseWsResponse();
        }

        @Override
        public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
            super.parseBodyStart(tagName, parser);
        }
    }
}
