/*
 * Stores, lists and deletes condition-history records through ConditionDAO. Each public method
 * first binds the DAO to the database from getDB() and calls close() in a finally block, so the
 * DAO is bound only for that one operation. Single-record create fills in a generated id and the
 * current time before inserting. The bulk create simply repeats the single-record path.
 */
package com.dradatro.conditionhis.bo;

import com.dradatro.conditionhis.dao.ConditionDAO;
import com.dradatro.conditionhis.vo.ConditionHisVO;
import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 条件历史。
 */
public class ConditionBO extends BaseBO<ConditionHisVO, ConditionDAO> {

    public ConditionBO() {
        dao = new ConditionDAO();
    }

    /**
     * 添加历史
     * @param vo
     */
    public void create(ConditionHisVO vo) {
        dao.setDB(getDB());
        try {
        Random rand = new Random();
        // The id is nanoTime followed by a random 0–999 with no padding. For example, 123456789
        // and 42 give "12345678942", so id lengths vary.
        vo.setHisid(System.nanoTime() + "" + rand.nextInt(1000));
        vo.setTime(DateUtils.getDateTimeString(new Date()));
        dao.add(vo);
        } finally {
            close();
        }
    }

    /**
     * 批量添加
     * @param vos
     */
    public void create(List<ConditionHisVO> vos) {
        if (vos != null) {
            dao.setDB(getDB());
            try {
            for (ConditionHisVO vo : vos) {
                // Each nested create binds and closes on its own, so the outer close runs after
                // the last item's close.
                create(vo);
            }
            } finally {
                close();
            }
        }
    }

    /**
     * 查询历史
     * @param belong
     * @return
     */
    public List<ConditionHisVO> findByBelong(String belong) {
        List<ConditionHisVO> hises = new ArrayList<ConditionHisVO>();
        try {
            dao.setDB(getDB());
            hises = dao.findByBelong(belong);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return hises;
    }

    /**
     * 删除历史
     * @param belong
     */
    public void deleteByBelong(String belong) {
        try {
            dao.setDB(getDB());
            dao.deleteByBelong(belong);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }
}
