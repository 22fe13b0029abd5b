/*
 * Keeps a local copy of an organisation post list in step with a web service. initOrgPost checks
 * the local store for the given id and, only when nothing is stored, starts UpdatePostAsyncTask;
 * its background step calls updatePostIDA and its UI-thread step calls the onInitComplte hook or
 * shows a warning. updatePostIDA fetches the list through WsCaller with GetOrgParser, records the
 * server time in upgradeTime, and passes the list to updatePost, which replaces the stored rows
 * inside one transaction. upgrade runs the same fetch synchronously with an empty id.
 */
package com.dradatro.bill.commom.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.bill.commom.dao.OrgDAO;
import com.dradatro.bill.common.vo.OrgVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class OrgPostBO extends BaseBO<OrgVO, OrgDAO> implements IDataHandler {
    /**
     * Server time from the last successful fetch; null until updatePostIDA gets a "0" status.
     */
    private String upgradeTime;
    private Activity activity;

    public OrgPostBO(Activity activity){
        super();
        dao = new OrgDAO();
        this.activity = activity;
    }

    @Override
    public boolean upgrade(VersionVO versionVO, UserVO uservo) {
        return updatePostIDA("");
    }

    @Override
    public boolean upgradeDB() {
        return false;
    }

   /**
    * Empty hook, run when the posts were already stored or were just loaded.
    */
   public void onInitComplte(){

   };

    @Override
    public String getUpgradeTime() {
        return upgradeTime;
    }


    public void initOrgPost(String nativeNetId){
        try{
            dao.setDB(getDB());
            if(!dao.containPost(nativeNetId)){
                UpdatePostAsyncTask updatePostAsyncTask = new UpdatePostAsyncTask(activity);
                updatePostAsyncTask.execute(nativeNetId);
            } else {
                onInitComplte();
            }
        } finally {
            close();
        }
    }

    private class UpdatePostAsyncTask extends AsyncTask<String, Void,Boolean> {
        private Activity activity;
        public UpdatePostAsyncTask(Activity activity){
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return updatePostIDA(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, so both the hook and the dialog can touch the activity.
            if(result){
                onInitComplte();
            } else {
                DialogUtil.displayWarning(activity, "系统提示", "加载组织结构失败！", false, null);
            }

        }
    }

    public boolean updatePostIDA(String nativeNetId){
        TemplateData templateData = new TemplateData();
        // The request takes its id from the session user, not from the nativeNetId argument, which
        // only selects the rows deleted in updatePost.
        templateData.putString("NATIVENETID", Session.currUserVO.nativeNetId);
        BaseWsResponse response = new WsCaller<>(
                templateData, Session.currUserVO.userId, new GetOrgParser()).invoke("bnetBill_changeDisPost");
        // Any status other than the string "0", including a missing one, returns false here and
        // leaves upgradeTime and the stored rows unchanged.
        if (!"0".equals(response.getHashMap().get("status"))) {
            return false;
        }
        this.upgradeTime = response.getTime();
        @SuppressWarnings("unchecked")
        List<OrgVO> orgList = (List<OrgVO>) response.getHashMap().get("orgList");
        return updatePost(orgList, nativeNetId);
    }


    private boolean updatePost(List<OrgVO> orgList, String nativeNetId){
        try {
            beginTransaction();
            dao.setDB(getDB());
            // Old rows for the id are deleted before inserting, so a null or empty list leaves no
            // rows for it after commit.
            dao.deleteByPost(nativeNetId);
            if (orgList != null && orgList.size() > 0) {
                for (OrgVO orgVO : orgList) {
                    orgVO.userId = "";
                    dao.add(orgVO);
                }
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            // An exception skips setTransactionSuccessful, so the transaction ends without being
            // marked successful and false is returned.
            Logger.error("data_update", e, "组织结构-岗位信息更新异常！");
            return false;
        } finally {
            endTransaction();
            close();
        }
        return true;
    }
}
