/*
 * Holds one product record, its customer and its main product as strings, and can cross Android
 * component boundaries as a Parcel. writeToParcel writes eleven fields in a fixed order, and
 * CREATOR reads them back in the same order through the setters. returnMessage is not among them,
 * so a copy rebuilt from a Parcel has it null. toString prints all twelve fields, returnMessage
 * included, and both BaseVO overrides return null.
 */
package com.dradatro.ne.vo;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradatro.framework.base.BaseVO;

/**
 * 产品详细信息VO
 */
public class ProductInfVO extends BaseVO implements Parcelable {

	/**
	 * An explicit value, so the Java serialized form does not depend on a computed class hash.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 区域编码 **/
	private String areaCode;
	/** 产品ID **/
	private String productId;
	/** 产品类型 **/
	private String productType;
	/** 业务号码 **/
	private String accNbr;
	/** 客户名称 **/
	private String custName;
	/** 客户类型 **/
	private String custType;
	/** 客户类型名称 **/
	private String custTypeName;
	/** 客户地址 **/
	private String custAddress;
	/** 客户登录地址Id **/
	private String custAddressId;
	/** 主产品ID **/
	private String DepProductId;
	/** 主产品类型 **/
	private String DepProductType;
	/** 返回产品/请求错误编码  **/
	private String returnMessage;
	
	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getCustTypeName() {
		return custTypeName;
	}

	public void setCustTypeName(String custTypeName) {
		this.custTypeName = custTypeName;
	}

	public String getCustAddress() {
		return custAddress;
	}

	public void setCustAddress(String custAddress) {
		this.custAddress = custAddress;
	}
	
	public String getCustAddressId() {
		return custAddressId;
	}

	public void setCustAddressId(String custAddressId) {
		this.custAddressId = custAddressId;
	}

	public String getDepProductId() {
		return DepProductId;
	}

	/**
	 * Writes to the capitalized field DepProductId, while the setter name and parameter use the
	 * lower-case form.
	 */
	public void setDepProductId(String depProductId) {
		DepProductId = depProductId;
	}

	public String getDepProductType() {
		return DepProductType;
	}

	public void setDepProductType(String depProductType) {
		DepProductType = depProductType;
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	protected ContentValues toContVals() {
		return null;
	}

	/**
	 * Zero, since the parcel holds only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: accNbr goes second, ahead of productId, and
		// createFromParcel must read the same sequence or values land in the wrong fields. For
		// example, swapping just these two writes would make a rebuilt object carry the business
		// number as its productId.
		dest.writeString(areaCode);
		dest.writeString(accNbr);
		dest.writeString(productId);
		dest.writeString(productType);
		dest.writeString(custName);
		dest.writeString(custType);
		dest.writeString(custTypeName);
		dest.writeString(custAddress);
		dest.writeString(custAddressId);
		dest.writeString(DepProductId);
		dest.writeString(DepProductType);
	}

	/**
	 * Android's Parcelable contract looks up this public static field by name to rebuild
	 * instances, so it must keep this exact name.
	 */
	public static final Parcelable.Creator<ProductInfVO> CREATOR = new Creator() {

			@Override
			public ProductInfVO createFromParcel(Parcel source) {
				// Starts from a fresh object, so any field not read below, such as returnMessage,
				// stays null.
				ProductInfVO p = new ProductInfVO();
				p.setAreaCode(source.readString());
				p.setAccNbr(source.readString());
				p.setProductId(source.readString());
				p.setProductType(source.readString());
				p.setCustName(source.readString());
				p.setCustType(source.readString());
				p.setCustTypeName(source.readString());
				p.setCustAddress(source.readString());
				p.setCustAddressId(source.readString());
				p.setDepProductId(source.readString());
				p.setDepProductType(source.readString());
				return p;
			}

			// Used when a Parcel holds an array of these objects; every slot starts null.
			@Override
			public ProductInfVO[] newArray(int size) {
				return new ProductInfVO[size];
			}
		};

	@Override
	public String toString() {
		return "ProductInfVO [areaCode=" + areaCode + ", accNbr=" + accNbr + ", productId=" + productId
				+ ", productType=" + productType + ", custName=" + custName + ", custType=" + custType
				+ ", custTypeName=" + custTypeName + ", custAddress=" + custAddress + ", custAddressId="
				+ custAddressId + ", DepProductId=" + DepProductId + ", DepProductType=" + DepProductType
				+ ", returnMessage=" + returnMessage + "]";
	}
	

}
