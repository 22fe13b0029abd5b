/*
 * Wraps BackBillReasonDAO for the return-reason table: update replaces the whole table with a new
 * list inside one transaction, and the two getters pass their queries straight to the DAO. It also
 * implements IDataHandler, whose upgrade hooks here return false without touching the database.
 */
package com.dradatro.bill.commom.service;

import com.dradatro.bill.commom.dao.BackBillReasonDAO;
import com.dradatro.bill.open.vo.BackBillInfoVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

/**
 * 功能描述:获取全部的退单原因 BO
 */
public class BackBillReasonBO extends BaseBO<BackBillInfoVO, BackBillReasonDAO> implements IDataHandler {

    private String upgradeTime;

    public BackBillReasonBO() {
        this.dao = new BackBillReasonDAO();
    }

    @Override
    public String getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * <更新数据>
     *
     * @param backBillInfoVOs
     * @return boolean
     */
    public boolean update(List<BackBillInfoVO> backBillInfoVOs) {
        try {
            beginTransaction();
            // The DAO is handed this BO's own database, so its deleteAll runs inside the
            // transaction begun above, together with the inserts.
            dao.setDB(getDB());
            // Old rows are cleared first, so a null or empty list leaves the table empty and
            // update still returns true.
            dao.deleteAll();
            if (backBillInfoVOs != null && backBillInfoVOs.size() > 0) {
                for (BackBillInfoVO backBillInfoVO : backBillInfoVOs) {
                    add(backBillInfoVO);
                }
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure skips setTransactionSuccessful before endTransaction runs in finally; on
            // both paths the database is closed there before the result is returned.
            Logger.error("data_update", e, "获取退单原因失败！");
            return false;
        } finally {
            this.endTransaction();
            this.close();
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dradatro.framework.base.IDataHandler#upgradeDB()
     */
    @Override
    public boolean upgradeDB() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dradatro.framework.base.IDataHandler#upgrade(com.dradatro.framework.version.vo.VersionVO, com.dradatro.framework.user.vo.UserVO)
     */
    @Override
    public boolean upgrade(VersionVO version, UserVO currUser) {
        return false;
    }

    /**
     * <获取全部大中类退单原因>
     *
     * @return List<BackBillInfoVO>
     */
    public List<BackBillInfoVO> getAllData() {
        return dao.getAllData();
    }

    /**
     * <根据大类获取具体退单原因>
     *
     * @param id
     * @return List<BackBillInfoVO>
     */
    public List<BackBillInfoVO> getReasonInfoByBigId(String id) {
        return dao.getReasonInfoByBigId(id);
    }
}
