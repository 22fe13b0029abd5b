/*
 * Keeps the local table of version items in step with the server. upgrade(VersionVO, UserVO) sends
 * the last update time and the client type to the versionItem web service, with the reply parsed
 * by VersionItemParser. It keeps the server time in upgradeTime and passes the parsed list to
 * upgrade(List). That method writes every item inside one transaction: it deletes items marked
 * invalid together with their version records through VersionBO, and updates or inserts the rest.
 */
package com.dradatro.framework.version.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.dao.VersionItemDAO;
import com.dradatro.framework.version.vo.VersionItemVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;
import java.util.Map;

/**
 * 版本功能维护相关业务逻辑
 * 
 */
public class VersionItemBO extends BaseBO<VersionItemVO, VersionItemDAO> implements IDataHandler {

    /**
     * Server time from the last fault-free call; null until then, and unchanged when the service
     * returns a fault code.
     */
    private String upgradeTime;

    public VersionItemBO(SQLiteDatabase db) {
        super(db);
        this.dao = new VersionItemDAO();
    }

    public VersionItemBO() {
        super();
        this.dao = new VersionItemDAO();
    }

    public List<Map<String, String>> list() {
        try {
            this.dao.setDB(this.getDB());
            return this.dao.list();
        } finally {
            this.close();
        }
    }

    @Override
    // 功能升级
    public boolean upgrade(VersionVO currVersionVO, UserVO currUserVO) {

        // With no current version record, an empty lastUpdateTime is sent instead of null.
        String lastUpdateTime = "";
        if (null != currVersionVO) {
            lastUpdateTime = currVersionVO.updateTime;
        }

        TemplateData reqData = new TemplateData();
        reqData.putString("lastUpdateTime", lastUpdateTime);// 上次获取时间
        reqData.putString("clientType", "ANDROID");

        // The login name comes from Session.currUserVO, not from the currUserVO argument, which
        // this method never reads.
        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(reqData, Session.currUserVO.loginName, new VersionItemParser());
        BaseWsResponse serviceResponse = caller.invoke("versionItem");

        String faultCode = serviceResponse.getFaultCode();
        boolean upgradeResult = true;
        // Any non-empty fault code makes the upgrade fail without touching the database or
        // upgradeTime.
        if (!TextUtils.isEmpty(faultCode)) {
            upgradeResult = false;
        } else {
            this.upgradeTime = serviceResponse.getTime();

            // 写数据
            @SuppressWarnings("unchecked")
            List<VersionItemVO> list = (List<VersionItemVO>) serviceResponse.getHashMap().get("versionItemList");
            // The list is null when the reply held no item element, and upgrade(List) then writes
            // nothing and returns true.
            upgradeResult = this.upgrade(list);
        }

        return upgradeResult;
    }

    @Override
    public String getUpgradeTime() {
        return this.upgradeTime;
    }

    public boolean upgrade(List<VersionItemVO> versionItemList) {
        boolean ret = true;
        try {
            // Null or empty input skips the writes, so true is returned without any change.
            if (null != versionItemList && versionItemList.size() > 0) {
                this.beginTransaction();
                // VersionBO is given this object's database, so its deletes run on the same
                // database as the item changes.
                VersionBO versionBO = new VersionBO(this.getDB());
                for (VersionItemVO vo : versionItemList) {
                    // An isValid of "0" removes the item and the version rows of every user for
                    // it. Any other value keeps the item, choosing update or insert by whether its
                    // itemId already exists.
                    if ("0".equals(vo.isValid)) {
                        this.delete(vo.itemId);
                        versionBO.deleteByItemId(vo.itemId);
                    } else {
                        if (this.exits(vo.itemId)) {
                            this.update(vo);
                        } else {
                            this.add(vo);
                        }
                    }
                }

                // Reached only when every item was written. An exception skips it, so the
                // transaction ended in finally is not marked successful and ret becomes false.
                this.setTransactionSuccessful();
            }

        } catch (Exception e) {
            ret = false;
            Logger.error("data_update", e, "更新数据升级条目信息异常！");
        } finally {
            this.endTransaction();
            this.close();
        }

        return ret;
    }
}
