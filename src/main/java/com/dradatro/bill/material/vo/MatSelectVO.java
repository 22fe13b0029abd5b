/*
 * Holds one selected material line as string fields, lets it travel between Android components as
 * a Parcelable, and flattens it into comma-separated records ending in a semicolon for an ITEM
 * node. writeToParcel and CREATOR must list the fields in the same order for a round trip to
 * restore them. matName appears in neither record string, and rebackReason only in the add record.
 */
package com.dradatro.bill.material.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MatSelectVO implements Parcelable {
    private String materialWay;
    private String useWay;
    private String materialId;
    private String materialSn;
    private String useMatNum;
    private String termSerial;
    private String stockId;
    private String remark;
    private String matName;

    private String rebackReason;

    /**
     * 拼接ITEM节点用到的字符串(新增)
     *
     * @return
     */
    public String getMaterialStr() {
        // Joins materialWay, useWay, materialId, materialSn, useMatNum, termSerial, stockId,
        // remark, the literal "1" and rebackReason with commas and ends with ";". A null field
        // becomes the text "null" through string concatenation, and commas inside a value are not
        // escaped, so a remark of "a,b" puts an extra comma into the record.
        return materialWay + "," + useWay + "," + materialId + ","
                + materialSn + "," + useMatNum + "," + termSerial + ","
                + stockId + "," + remark + "," + "1" + "," + rebackReason + ";";
    }

    /**
     * 拼接ITEM节点用到的字符串(修改)
     *
     * @return
     */
    public String getUpdateMatStr() {
        // Uses the same first eight fields in the same order as getMaterialStr, but the ninth
        // value is the literal "2" and rebackReason is not appended, so this record has nine
        // values where the add record has ten.
        return materialWay + "," + useWay + "," + materialId + ","
                + materialSn + "," + useMatNum + "," + termSerial + ","
                + stockId + "," + remark + "," + "2" + ";";
    }

    public String getRebackReason() {
        return rebackReason;
    }

    public void setRebackReason(String rebackReason) {
        this.rebackReason = rebackReason;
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

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Writes all ten fields, including matName, in declaration order; createFromParcel reads
        // them back in exactly this order, so adding or reordering a field here needs the same
        // change there.
        dest.writeString(materialWay);
        dest.writeString(useWay);
        dest.writeString(materialId);
        dest.writeString(materialSn);
        dest.writeString(useMatNum);
        dest.writeString(termSerial);
        dest.writeString(stockId);
        dest.writeString(remark);
        dest.writeString(matName);
        dest.writeString(rebackReason);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public MatSelectVO createFromParcel(Parcel source) {
            // Builds the instance with the no-argument constructor and assigns the private fields
            // directly, reading strings in the order writeToParcel wrote them.
            MatSelectVO parcelableObj = new MatSelectVO();
            parcelableObj.materialWay = source.readString();
            parcelableObj.useWay = source.readString();
            parcelableObj.materialId = source.readString();
            parcelableObj.materialSn = source.readString();
            parcelableObj.useMatNum = source.readString();
            parcelableObj.termSerial = source.readString();
            parcelableObj.stockId = source.readString();
            parcelableObj.remark = source.readString();
            parcelableObj.matName = source.readString();
            parcelableObj.rebackReason = source.readString();
            return parcelableObj;
        }

        @Override
        public MatSelectVO[] newArray(int size) {
            return new MatSelectVO[size];
        }
    };
}
