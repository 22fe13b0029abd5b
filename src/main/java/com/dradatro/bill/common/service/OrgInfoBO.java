/*
 * Keeps a local table of the org tree for the user held in Session. init checks whether the DAO
 * already holds the given org id. If it does not, an AsyncTask fetches it in the background;
 * otherwise onInitComplte runs at once. Fetching calls the "getOneTreeOrgList" service through
 * WsCaller with GetOrgInfoParser. On status "0" it saves each returned org for the current user,
 * then fetches again with that org's id to walk down the tree. upgrade(VersionVO, UserVO) starts
 * from the top with an empty org id, which first clears the user's stored rows.
 */
package com.dradatro.bill.common.service;

import android.os.AsyncTask;

import com.dradatro.bill.common.dao.OrgInfoDAO;
import com.dradatro.bill.common.vo.OrgInfoVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class OrgInfoBO extends BaseBO<OrgInfoVO, OrgInfoDAO> implements IDataHandler {

    private String upgradeTime;

    public OrgInfoBO() {
        dao = new OrgInfoDAO();
    }

    public void init(final String pOrgId) {
        try {
            dao.setDB(getDB());
            // The lookup uses the database set just above. close in the finally runs before the
            // background task does any work, so the task's own save step sets the database again.
            if (!dao.contain(pOrgId)) {
                new UpdateAsyncTask().execute(pOrgId);
            } else {
                onInitComplte();
            }
        } finally {
            close();
        }
    }

    private class UpdateAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            upgrade(params[0]);
            // The Boolean result is not used; onPostExecute ignores it and always calls
            // onInitComplte.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onInitComplte();
        }
    }

    /**
     * Empty here. It is reached either straight from init or from onPostExecute once the
     * background fetch is done.
     */
    public void onInitComplte() {

    }

    @Override
    public String getUpgradeTime() {
        return upgradeTime;
    }

    @Override
    public boolean upgrade(VersionVO version, UserVO user) {
        return upgrade("");
    }

    private boolean upgrade(final String pOrgId) {
        boolean res = false;

        TemplateData templateData = new TemplateData();
        templateData.putString("LoginName", Session.currUserVO.loginName);
        templateData.putString("OrgId", pOrgId);
        templateData.putString("RightTag", "IDR_PUB_UNIT");

        templateData.putString("BusinessCode", "IDB_EOMS_PLAN");
        BaseWsResponse response = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetOrgInfoParser()).invoke("getOneTreeOrgList");
        // Only status "0" counts as success. Any other code writes nothing, returns false and
        // leaves upgradeTime as it was.
        if ("0".equals((String) response.getHashMap().get("status"))) {
            res = true;
            upgradeTime = response.getTime();
            List<OrgInfoVO> OrgInfoList = (List<OrgInfoVO>) response.getHashMap().get("orgInfoList");
            upgrade(OrgInfoList, pOrgId);
        }

        return res;
    }

    @Override
    public boolean upgradeDB() {
        return false;
    }

    private void upgrade(List<OrgInfoVO> OrgInfoList, String pOrgId) {
        try {
            beginTransaction();
            dao.setDB(getDB());

            // Removes every row of the current user before the top level's rows are added.
            if (pOrgId == null || pOrgId.length() == 0) {
                dao.deleteByUserId(Session.currUserVO.userId);
            }

            if (OrgInfoList != null && OrgInfoList.size() > 0) {
                for (OrgInfoVO OrgInfo : OrgInfoList) {
                    OrgInfo.setUserId(Session.currUserVO.userId);
                    // Each org is stamped with the current user's id before it is saved. That is
                    // what lets deleteByUserId clear them on the next top-level refresh.
                    add(OrgInfo);
                    // 递归获取下级机构
                    upgrade(OrgInfo.getOrgId());
                }
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            // On any exception, setTransactionSuccessful is skipped and the error is only logged;
            // the caller still gets the true set in the service call.
            Logger.error("data_update", e, "更新信息异常！");
        } finally {
            endTransaction();
            close();
        }
    }

}
