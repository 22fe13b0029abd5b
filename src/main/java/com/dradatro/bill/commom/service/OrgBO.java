package com.dradatro.bill.commom.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.bill.commom.dao.OrgDAO;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * Keeps the org tree of a user in MOP_CL_IDA_ORG, where the "orgTree" tree dialog reads it. The
 * tree is downloaded once (interface getOrgTree); onInitComplte runs when it is there.
 */
public class OrgBO extends BaseBO<OrgVO, OrgDAO> {

    private Activity activity;

    public OrgBO(Activity activity) {
        super();
        dao = new OrgDAO();
        this.activity = activity;
    }

    /** Runs when the tree of the user is stored; callers override it. */
    public void onInitComplte() {
    }

    public void init(String userId) {
        boolean stored;
        try {
            dao.setDB(getDB());
            stored = dao.contain(userId);
        } finally {
            close();
        }
        if (stored) {
            onInitComplte();
        } else {
            new UpdateOrgAsyncTask().execute(userId);
        }
    }

    private class UpdateOrgAsyncTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return updateOrg(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                onInitComplte();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "加载组织结构失败！", false, null);
            }
        }
    }

    private boolean updateOrg(String userId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("UserId", userId);
        BaseWsResponse response = new WsCaller<>(templateData, Session.currUserVO.loginName,
                new GetOrgParser()).invoke("getOrgTree");
        if (!"0".equals(response.getHashMap().get("status"))) {
            return false;
        }
        @SuppressWarnings("unchecked")
        List<OrgVO> orgList = (List<OrgVO>) response.getHashMap().get("orgList");
        try {
            beginTransaction();
            dao.setDB(getDB());
            dao.deleteByUserId(userId);
            if (orgList != null) {
                for (OrgVO orgVO : orgList) {
                    orgVO.userId = userId;
                    dao.add(orgVO);
                }
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error("data_update", e, "组织结构信息更新异常！");
            return false;
        } finally {
            endTransaction();
            close();
        }
        return true;
    }
}
