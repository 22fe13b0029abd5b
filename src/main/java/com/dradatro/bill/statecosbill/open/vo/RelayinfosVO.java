/*
 * Holds one relay route detail as strings: a code, room, netelem, cabinets, subframe, chassis,
 * board, port, solt and odf, each with a getter and setter. It has the same fields as
 * OldRelayinfosVO but is a separate type, so the two are not interchangeable where a type is
 * expected. getID and toContVals both return null, so the object gives no identifier and no
 * ContentValues.
 */
package com.dradatro.bill.statecosbill.open.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

//路由明细
public class RelayinfosVO extends BaseVO {

    /**
     * Fixed at 1L; changing it stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String relayCode;
    private String room;
    private String netelem;
    private String cabinets;
    private String subframe;
    private String chassis;
    private String board;
    private String port;
    private String solt;
    /**
     * All location parts are independent strings, and nothing here ties one level to another.
     */
    private String odf;

    public String getRelayCode() {
        return relayCode;
    }

    public void setRelayCode(String relayCode) {
        this.relayCode = relayCode;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getNetelem() {
        return netelem;
    }

    public void setNetelem(String netelem) {
        this.netelem = netelem;
    }

    public String getCabinets() {
        return cabinets;
    }

    public void setCabinets(String cabinets) {
        this.cabinets = cabinets;
    }

    public String getSubframe() {
        return subframe;
    }

    public void setSubframe(String subframe) {
        this.subframe = subframe;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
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

    public String getSolt() {
        return solt;
    }

    public void setSolt(String solt) {
        this.solt = solt;
    }

    public String getOdf() {
        return odf;
    }

    public void setOdf(String odf) {
        this.odf = odf;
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
