package com.dradatro.bbs.vo;

import java.io.Serializable;

/**
 * One reply to a BBS topic, read by GetTopicInfoParser or made locally after posting a reply.
 */
public class ResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String topicId;
	private String title;
	private String content;
	private String responseTime;
	private String userId;
	private String userName;
	private String unitId;
	private String unitName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopicId() {
		return topicId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
