/*
 * Holds one network segment's attributes as thirteen strings and makes them Parcelable, so a
 * segment can be written to an Android Parcel and rebuilt from it. writeToParcel writes the fields
 * in a fixed order, and CREATOR's createFromParcel reads them back in exactly that order into a
 * fresh instance, so both lists must change together. Numeric-looking fields such as frequency,
 * score and access rate stay as text both in the object and in the parcel.
 */
package com.dradatro.complex.vo;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.framework.base.BaseVO;

public class SegmInfoVo extends BaseVO implements Parcelable {

    /**
     * Android locates this factory through the public static field named CREATOR, so the field's
     * name and modifiers must stay as they are for unparceling to work.
     */
    public static final Parcelable.Creator<SegmInfoVo> CREATOR = new Parcelable.Creator<SegmInfoVo>() {

        @Override
        public SegmInfoVo createFromParcel(Parcel source) {
            SegmInfoVo exchangePropertyVO = new SegmInfoVo();
            exchangePropertyVO.SegmId = source.readString();
            exchangePropertyVO.SegmType = source.readString();
            exchangePropertyVO.ParentSegmId = source.readString();
            exchangePropertyVO.RegionId = source.readString();
            exchangePropertyVO.RegionNo = source.readString();
            exchangePropertyVO.SegmName = source.readString();
            exchangePropertyVO.StandName = source.readString();
            exchangePropertyVO.Status = source.readString();
            exchangePropertyVO.frequency = source.readString();
            exchangePropertyVO.AccessWay = source.readString();
            exchangePropertyVO.Score = source.readString();
            exchangePropertyVO.AccessRate = source.readString();
            exchangePropertyVO.IsValid = source.readString();
            return exchangePropertyVO;
        }

        @Override
        public SegmInfoVo[] newArray(int size) {
            return new SegmInfoVo[size];
        }

    };

    private String SegmId; // 网段id
    private String SegmType; // 类型 "01:光接入网段,02:无线接入网段,03:天翼网段"
    private String ParentSegmId; // 父网段
    private String RegionId; // 地市
    private String RegionNo; // 片区
    private String SegmName; // 网段名称
    private String StandName; // 网段面积
    private String Status; // 上线状态
    /**
     * Marked as an integer but stored as a string, so parsing is left to the reader, which must
     * also handle null or empty values.
     */
    private String frequency; // 网段频率 整型
    private String AccessWay; // 接入方式
    private String Score; // 网段评分 整型
    private String AccessRate;// 接入率 number
    private String IsValid; // "01有效 02无效"

    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    public String getSegmId() {
        return SegmId;
    }

    public void setSegmId(String segmId) {
        SegmId = segmId;
    }

    public String getSegmType() {
        return SegmType;
    }

    public void setSegmType(String segmType) {
        SegmType = segmType;
    }

    public String getParentSegmId() {
        return ParentSegmId;
    }

    public void setParentSegmId(String parentSegmId) {
        ParentSegmId = parentSegmId;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRegionNo() {
        return RegionNo;
    }

    public void setRegionNo(String regionNo) {
        RegionNo = regionNo;
    }

    public String getSegmName() {
        return SegmName;
    }

    public void setSegmName(String segmName) {
        SegmName = segmName;
    }

    public String getStandName() {
        return StandName;
    }

    public void setStandName(String standName) {
        StandName = standName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getAccessWay() {
        return AccessWay;
    }

    public void setAccessWay(String accessWay) {
        AccessWay = accessWay;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getAccessRate() {
        return AccessRate;
    }

    public void setAccessRate(String accessRate) {
        AccessRate = accessRate;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    protected ContentValues toContVals() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SegmId);
        dest.writeString(this.SegmType);
        dest.writeString(this.ParentSegmId);
        dest.writeString(this.RegionId);
        dest.writeString(this.RegionNo);
        dest.writeString(this.SegmName);
        dest.writeString(this.StandName);
        dest.writeString(this.Status);
        dest.writeString(this.frequency);
        dest.writeString(this.AccessWay);
        dest.writeString(this.Score);
        dest.writeString(this.AccessRate);
        dest.writeString(this.IsValid);
    }

}
