/*
 * Converts an XML response body into a UserVideoInfoVO and stores it in the response object this
 * parser returns. The two overridden hooks share the userVideoInfo field. A "root" start tag
 * creates a fresh value object, and each recognised child start tag copies its element text into
 * one matching string property. The "root" end tag then puts the finished object into the
 * response's hash map under the key "userVideoInfo". Child tags are only handled once a root start
 * tag has been seen.
 */
package com.dradatro.business.itv.service;

import com.dradatro.business.itv.vo.UserVideoInfoVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserVideoInfoParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Holds the object being filled between the root start and end tags. It is null until the
	 * first root start tag arrives, so a recognised child tag must never come before it.
	 */
	private UserVideoInfoVO userVideoInfo;
	
	
	/**
	 * Creates the inherited response up front so parseBodyEnd always has a map to write into, even
	 * if the body contains no recognised tags.
	 */
	public UserVideoInfoParser(){
		response = new BaseWsResponse();
	}
	@Override
	public void parseBodyStart(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Tag names are compared ignoring case, so "ROOT" and "Root" match too. A second root
		// start tag replaces the object, and values read before it are lost unless its end tag
		// already stored them.
		if("root".equalsIgnoreCase(tagName)){
			userVideoInfo = new UserVideoInfoVO();
		}else if ("result".equalsIgnoreCase(tagName)) {
			// nextText returns the element's text and leaves the parser on that element's end tag.
			// An empty element such as <result/> yields an empty string rather than null. Each
			// branch below follows the same pattern, with one setter per tag name.
			userVideoInfo.setResult(parser.nextText());
		}else if ("description".equalsIgnoreCase(tagName)) {
			userVideoInfo.setDescription(parser.nextText());
		}else if ("sn".equalsIgnoreCase(tagName)) {
			userVideoInfo.setSn(parser.nextText());
		}else if ("serv_account".equalsIgnoreCase(tagName)) {
			userVideoInfo.setServ_account(parser.nextText());
		}else if ("mac".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMac(parser.nextText());
		}else if ("city_id".equalsIgnoreCase(tagName)) {
			userVideoInfo.setCity_id(parser.nextText());
		}else if ("channelAddr".equalsIgnoreCase(tagName)) {
			userVideoInfo.setChannelAddr(parser.nextText());
		}else if ("channelPort".equalsIgnoreCase(tagName)) {
			userVideoInfo.setChannelPort(parser.nextText());
		}else if ("mediaRate".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMediaRate(parser.nextText());
		}else if ("mos".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMos(parser.nextText());
		}else if ("codec".equalsIgnoreCase(tagName)) {
			userVideoInfo.setCodec(parser.nextText());
		}else if ("vstq".equalsIgnoreCase(tagName)) {
			userVideoInfo.setVstq(parser.nextText());
		}else if ("mdi_df".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMdi_df(parser.nextText());
		}else if ("mdi_mlr".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMdi_mlr(parser.nextText());
		}else if ("lossRate".equalsIgnoreCase(tagName)) {
			userVideoInfo.setLossRate(parser.nextText());
		}else if ("avgDelay".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgDelay(parser.nextText());
		}else if ("avgJitter".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgJitter(parser.nextText());
		}else if ("cpuRate".equalsIgnoreCase(tagName)) {
			userVideoInfo.setCpuRate(parser.nextText());
		}else if ("memUseRate".equalsIgnoreCase(tagName)) {
			userVideoInfo.setMemUseRate(parser.nextText());
		}else if ("downBandWidth".equalsIgnoreCase(tagName)) {
			userVideoInfo.setDownBandWidth(parser.nextText());
		}else if ("epgServerAddr".equalsIgnoreCase(tagName)) {
			userVideoInfo.setEpgServerAddr(parser.nextText());
		}else if ("avgDirectSeedTime".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgDirectSeedTime(parser.nextText());
		}else if ("directSeedReqTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setDirectSeedReqTimes(parser.nextText());
		}else if ("directSeedFailTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setDirectSeedFailTimes(parser.nextText());
		}else if ("avgOrderProgTime".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgOrderProgTime(parser.nextText());
		}else if ("orderProgReqTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setOrderProgReqTimes(parser.nextText());
		}else if ("orderProgFailTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setOrderProgFailTimes(parser.nextText());
		}else if ("avgLookBackTime".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgLookBackTime(parser.nextText());
		}else if ("lookBackReqTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setLookBackReqTimes(parser.nextText());
		}else if ("lookBackFailTimes".equalsIgnoreCase(tagName)) {
			userVideoInfo.setLookBackFailTimes(parser.nextText());
		}else if ("avgChannelChangeCost".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgChannelChangeCost(parser.nextText());
		}else if ("avgMulticastRequestTime".equalsIgnoreCase(tagName)) {
			userVideoInfo.setAvgMulticastRequestTime(parser.nextText());
		}else if ("lastupdatTime".equalsIgnoreCase(tagName)) {
			// Any other tag name falls through unchanged and is ignored. A tag that appears twice
			// overwrites the value stored from its first occurrence.
			userVideoInfo.setLastupdatTime(parser.nextText());
		}		
	}
	@Override
	public void parseBodyEnd(String tagName, XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Only the closing root tag publishes the object. Callers read it back from the response
		// map under "userVideoInfo", so renaming this key means changing every reader as well.
		if("root".equalsIgnoreCase(tagName)){
			response.getHashMap().put("userVideoInfo", userVideoInfo);
		}
	}

}
