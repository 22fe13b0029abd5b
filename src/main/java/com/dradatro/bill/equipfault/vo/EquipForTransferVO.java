package com.dradatro.bill.equipfault.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 设备故障单传输预处理对象VO（网元、机框、单板、端口）
 */
public class EquipForTransferVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String ne;
    private String shelf;
    private String board;
    private String port;

    public String getNe() {
        return ne;
    }

    public void setNe(String ne) {
        this.ne = ne;
    }

    public String getShelf() {
        return shelf;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }
}
