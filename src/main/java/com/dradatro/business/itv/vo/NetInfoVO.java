/*
 * Serializable holder for sixteen string properties, each exposed through a plain getter and
 * setter pair. Values that look numeric, such as percentages and counts, are stored as text, so
 * any arithmetic or comparison needs parsing by the caller. Nothing is validated, defaulted or
 * derived: a getter returns exactly what was last set, or null.
 */
package com.dradatro.business.itv.vo;

import java.io.Serializable;

public class NetInfoVO implements Serializable{
	/**
	 * Adding or removing fields without changing this constant can break deserialization of copies
	 * written earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both this flag and the result field below are independent strings. Nothing here keeps them
	 * consistent with each other.
	 */
	private String result_flag;
	private String result;
	private String receiv_package;
	private String loss_package;
	private String net_loss_percent;
	private String media_loss_percent;
	private String min_df;
	private String max_df;
	private String avrg_df;
	private String shake;
	private String radio_stream;
	private String auth_num;
	private String multicast;
	private String unicast;
	private String radio_fail;
	private String http_num;
	/**
	 * The accessors below touch only their own field and have no side effects, so they may be
	 * called in any order.
	 */
	public String getResult_flag() {
		return result_flag;
	}
	public void setResult_flag(String result_flag) {
		this.result_flag = result_flag;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getReceiv_package() {
		return receiv_package;
	}
	public void setReceiv_package(String receiv_package) {
		this.receiv_package = receiv_package;
	}
	public String getLoss_package() {
		return loss_package;
	}
	public void setLoss_package(String loss_package) {
		this.loss_package = loss_package;
	}
	public String getNet_loss_percent() {
		return net_loss_percent;
	}
	public void setNet_loss_percent(String net_loss_percent) {
		this.net_loss_percent = net_loss_percent;
	}
	public String getMedia_loss_percent() {
		return media_loss_percent;
	}
	public void setMedia_loss_percent(String media_loss_percent) {
		this.media_loss_percent = media_loss_percent;
	}
	public String getMin_df() {
		return min_df;
	}
	public void setMin_df(String min_df) {
		this.min_df = min_df;
	}
	public String getMax_df() {
		return max_df;
	}
	public void setMax_df(String max_df) {
		this.max_df = max_df;
	}
	public String getAvrg_df() {
		return avrg_df;
	}
	public void setAvrg_df(String avrg_df) {
		this.avrg_df = avrg_df;
	}
	public String getShake() {
		return shake;
	}
	public void setShake(String shake) {
		this.shake = shake;
	}
	public String getRadio_stream() {
		return radio_stream;
	}
	public void setRadio_stream(String radio_stream) {
		this.radio_stream = radio_stream;
	}
	public String getAuth_num() {
		return auth_num;
	}
	public void setAuth_num(String auth_num) {
		this.auth_num = auth_num;
	}
	public String getMulticast() {
		return multicast;
	}
	public void setMulticast(String multicast) {
		this.multicast = multicast;
	}
	public String getUnicast() {
		return unicast;
	}
	public void setUnicast(String unicast) {
		this.unicast = unicast;
	}
	public String getRadio_fail() {
		return radio_fail;
	}
	public void setRadio_fail(String radio_fail) {
		this.radio_fail = radio_fail;
	}
	public String getHttp_num() {
		return http_num;
	}
	/**
	 * The last setter, like the others, stores the reference as given, including null or an empty
	 * string.
	 */
	public void setHttp_num(String http_num) {
		this.http_num = http_num;
	}
	
}
