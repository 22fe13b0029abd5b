/*
 * Holds one selected material entry as ten string fields. It flattens seven of those fields into a
 * comma-separated record that ends in a flag and a semicolon. It also carries all ten fields
 * across Android Parcel boundaries, which only works if writeToParcel and CREATOR keep the same
 * field order.
 */
package com.dradatro.business.bill.material.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectMatVO implements Parcelable {

    /**
     * 物料领用方式
     */
    private String materialWay;
    /**
     * 使用方式
     */
    private String useWay;
    /**
     * 物资ID
     */
    private String materialId;
    /**
     * 使用数量
     */
    private String useMatNum;
    /**
     * 终端序列号
     */
    private String termSerial;
    /**
     * 物资仓库编码ID
     */
    private String stockId;
    /**
     * 退料/改造备注
     */
    private String remark;
    /**
     * 物料描述
     */
    private String  matName;
    /**
     * 光猫类型
     */
    private String classId;
    /**
     * 物料类型
     */
    private String  deviceType;

    /**
     * Joins materialWay, useWay, materialId, useMatNum, termSerial, stockId and remark with
     * commas, then appends the flag 1 and a semicolon. For example, A, B, M1, 2, T, S and r give
     * "A,B,M1,2,T,S,r,1;". A null field is concatenated as the text null, and matName, classId and
     * deviceType are left out.
     */
    public String getMaterialStr() {
        return materialWay + "," + useWay + "," + materialId + ","
                + useMatNum + "," + termSerial + "," + stockId + ","
                + remark + "," + 1 + ";";
    }

    /**
     * Uses the same seven-field layout as getMaterialStr; the only difference is the trailing
     * flag, which is 2 instead of 1.
     */
    public String getUpdateMatStr(){
        return materialWay + "," + useWay + "," + materialId + ","
                + useMatNum + "," + termSerial + "," + stockId + ","
                + remark + "," + 2 + ";";
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMaterialWay() {
        return materialWay;
    }

    public void setMaterialWay(String materialWay) {
        this.materialWay = materialWay;
    }

    public String getUseWay() {
        return useWay;
    }

    public void setUseWay(String useWay) {
        this.useWay = useWay;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getUseMatNum() {
        return useMatNum;
    }

    public void setUseMatNum(String useMatNum) {
        this.useMatNum = useMatNum;
    }

    public String getTermSerial() {
        return termSerial;
    }

    public void setTermSerial(String termSerial) {
        this.termSerial = termSerial;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMatName() {
        return matName;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes the ten fields in a fixed order that createFromParcel must read back identically;
        // swapping any two lines here without doing the same there would put values into the wrong
        // fields. The flag argument is not used.
        dest.writeString(materialWay);
        dest.writeString(useWay);
        dest.writeString(materialId);
        dest.writeString(useMatNum);
        dest.writeString(termSerial);
        dest.writeString(stockId);
        dest.writeString(remark);
        dest.writeString(matName);
        dest.writeString(classId);
        dest.writeString(deviceType);

    }

    /**
     * Rebuilds a SelectMatVO by reading the strings in the same order writeToParcel wrote them.
     */
    public static final Creator CREATOR = new Creator() {
        public SelectMatVO createFromParcel(Parcel source) {
            // Assigns the private fields directly after the no-argument constructor, since the
            // nested creator has access to them.
            SelectMatVO parcelableObj = new SelectMatVO();
            parcelableObj.materialWay = source.readString();
            parcelableObj.useWay = source.readString();
            parcelableObj.materialId = source.readString();
            parcelableObj.useMatNum =  source.readString();
            parcelableObj.termSerial = source.readString();
            parcelableObj.stockId = source.readString();
            parcelableObj.remark =  source.readString();
            parcelableObj.matName = source.readString();
            parcelableObj.classId = source.readString();
            parcelableObj.deviceType = source.readString();
            return parcelableObj;
        }

        // Returns an array of the given size whose slots are all null.
        public SelectMatVO[] newArray(int size) {
            return new SelectMatVO[size];
        }
    };
}
