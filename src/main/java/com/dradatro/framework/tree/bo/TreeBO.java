/*
 * Loads a tree definition by id when constructed, then serves child-node lists from TreeDAO using
 * the stored parameters and the selectable list.
 */
package com.dradatro.framework.tree.bo;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.tree.dao.TreeDAO;
import com.dradatro.framework.tree.vo.TreeNodeVO;
import com.dradatro.framework.tree.vo.TreeVO;

import java.util.List;

public class TreeBO extends BaseBO<TreeVO, TreeDAO> {
    private String[] paramters;
    private List<String> selectAble;
    private TreeVO treeVO;
    public TreeBO(String treeId, String[] paramters, List<String> selectAble){
        super();
        dao = new TreeDAO();
        this.selectAble = selectAble;
        this.paramters = paramters;
        // The definition is loaded once here and reused by every listChildren call.
        treeVO = get(treeId);
    }
    /**
     * 获取子节点
     * @param parentId
     * @param defaulValue
     * @return
     */
    public List<TreeNodeVO> listChildren(String parentId, List<String> defaulValue){
        // The connection is opened for this one query and closed in finally, even if the query
        // throws.
        try {
            dao.setDB(getDB());
            return dao.listChildren(treeVO, paramters, parentId, defaulValue , selectAble);
        } finally {
            close();
        }
    }
}
