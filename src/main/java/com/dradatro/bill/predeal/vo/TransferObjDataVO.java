package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 传输对象数据VO
 */
public class TransferObjDataVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String nativeNetId;
    private String nativeNetName;
    private String boardId;
    private String boardName;
    private String portId;
    private String portName;

    public String getNativeNetId() {
        return nativeNetId;
    }

    public void setNativeNetId(String nativeNetId) {
        this.nativeNetId = nativeNetId;
    }

    public String getNativeNetName() {
        return nativeNetName;
    }

    public void setNativeNetName(String nativeNetName) {
        this.nativeNetName = nativeNetName;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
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
