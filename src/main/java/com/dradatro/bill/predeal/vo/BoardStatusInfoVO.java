package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 单板状态信息VO
 */
public class BoardStatusInfoVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    private String boardId;
    private String bStat;
    private String boardType;
    private String bService;
    private String pNum;
    private String swver;
    private String hwver;
    private String boardMem;
    private String boardCpu;

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getbStat() {
        return bStat;
    }

    public void setbStat(String bStat) {
        this.bStat = bStat;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getbService() {
        return bService;
    }

    public void setbService(String bService) {
        this.bService = bService;
    }

    public String getpNum() {
        return pNum;
    }

    public void setpNum(String pNum) {
        this.pNum = pNum;
    }

    public String getSwver() {
        return swver;
    }

    public void setSwver(String swver) {
        this.swver = swver;
    }

    public String getHwver() {
        return hwver;
    }

    public void setHwver(String hwver) {
        this.hwver = hwver;
    }

    public String getBoardMem() {
        return boardMem;
    }

    public void setBoardMem(String boardMem) {
        this.boardMem = boardMem;
    }

    public String getBoardCpu() {
        return boardCpu;
    }

    public void setBoardCpu(String boardCpu) {
        this.boardCpu = boardCpu;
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
