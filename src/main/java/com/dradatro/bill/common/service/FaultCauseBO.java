/*
 * Keeps locally stored fault causes for each specialty in step with the "getFaultcause" web
 * service. init checks the DAO for the specialty and either starts UpdateAsyncTask, which fetches
 * and stores the rows on a background thread and then calls onInitComplte(), or calls
 * onInitComplte() at once. execute also fetches on a background thread but only hands the raw
 * response to onInitComplte(BaseWsResponse), storing nothing. Storing replaces the specialty's
 * rows inside one transaction and records the response time. Both callbacks are empty here, so
 * nothing follows completion unless they are overridden.
 */
package com.dradatro.bill.common.service;

import android.os.AsyncTask;

import com.dradatro.bill.common.dao.FaultCauseDAO;
import com.dradatro.bill.common.vo.FaultcauseVO;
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

/**
 * 缺陷原因业务处理类
 */
public class FaultCauseBO extends BaseBO<FaultcauseVO, FaultCauseDAO> implements IDataHandler {

    /**
     * Taken from the last response with status "0" whose rows were stored locally; stays null until then.
     */
    private String upgradeTime;

    /**
     * Only the DAO is set here. init and the list upgrade attach a database with
     * dao.setDB(getDB()) before using the DAO.
     */
    public FaultCauseBO() {
        dao = new FaultCauseDAO();
    }

    /**
     * @see com.dradatro.framework.base.IDataHandler#getUpgradeTime()
     */
    @Override
    public String getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * @see com.dradatro.framework.base.IDataHandler#upgrade(com.dradatro.framework.version.vo.VersionVO, com.dradatro.framework.user.vo.UserVO)
     */
    @Override
    public boolean upgrade(VersionVO vo, UserVO userVO) {
        // Delegates to upgrade(String) with an empty specialty and returns its success flag.
        return upgrade("");
    }

    /**
     * 本地没有该专业的数据时从远程同步，否则直接回调 onInitComplte
     */
    public void init(String specialty) {
        try {
            dao.setDB(getDB());
            if (!dao.contain(specialty)) {
                // The finally close() runs as soon as the task is started. The background upgrade
                // calls getDB again itself.
                new UpdateAsyncTask().execute(specialty);
            } else {
                onInitComplte();
            }
        } finally {
            close();
        }
    }

    private boolean upgrade(String specialty) {
        TemplateData templateData = new TemplateData();
        templateData.putString("SpecialtyId", specialty);

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetFaultInfoParser());
        BaseWsResponse resultResponse = caller.invoke("getFaultcause");

        // 处理成功
        boolean isSuccess = false;
        // Any status other than "0", including a missing one, returns false and leaves the stored
        // rows untouched.
        if ("0".equals(resultResponse.getHashMap().get("status"))) {
            List<FaultcauseVO> faultCauseList = (List<FaultcauseVO>) resultResponse.getHashMap().get("faultList");
            // 更新表内容
            try {
                upgrade(faultCauseList, specialty);
            } catch (RuntimeException e) {
                // A failed store also returns false and leaves upgradeTime unchanged.
                return false;
            }
            upgradeTime = resultResponse.getTime();

            isSuccess = true;
        }
        return isSuccess;
    }

    public void execute(String params) {
        new UpdateFaultCauseAsyncTask().execute(params);
    }

    private void upgrade(List<FaultcauseVO> faultCauseList, String specialty) {
        try {
            beginTransaction();
            dao.setDB(getDB());
            //清除缺陷原因表数据
            dao.deleteBySpecialty(specialty);

            // A null or empty list still leaves the delete in place, so the specialty ends with no
            // rows.
            if (faultCauseList != null && faultCauseList.size() > 0) {
                //存缺陷原因数据到本地
                for (FaultcauseVO faultCause : faultCauseList) {
                    this.add(faultCause);
                }
            }

            // Reached only when the delete and every add finished without an exception.
            setTransactionSuccessful();
        } catch (Exception e) {
            // The error is logged and rethrown, so upgrade(String) returns false.
            Logger.error("data_update", e, "更新回单原因异常！");
            throw new RuntimeException(e);
        } finally {
            endTransaction();
            close();
        }
    }

    @Override
    public boolean upgradeDB() {
        return false;
    }

    /**
     * 数据同步完成
     */
    public void onInitComplte() {
    }

    public void onInitComplte(BaseWsResponse result) {
    }

    private class UpdateFaultCauseAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... arg0) {

            TemplateData templateData = new TemplateData();
            // Only the first argument is sent as SpecialtyId.
            templateData.putString("SpecialtyId", arg0[0]);
            WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.loginName, new GetFaultInfoParser());
            BaseWsResponse resultResponse = caller.invoke("getFaultcause");

            return resultResponse;
        }

        @Override
        protected void onPostExecute(BaseWsResponse resultResponse) {
            // Runs on the UI thread and passes on the response whatever its status.
            FaultCauseBO.this.onInitComplte(resultResponse);
        }
    }

    private class UpdateAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... arg0) {
            // The success flag is dropped, so onInitComplte() is called whether or not the fetch
            // stored anything.
            upgrade(arg0[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            FaultCauseBO.this.onInitComplte();
        }
    }
}
