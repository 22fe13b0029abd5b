package com.dradatro.bbs.vo;

import java.io.Serializable;

/**
 * A BBS topic as read from the topic list and topic info replies (GetTopicListByBoardIdParser, SearchIndexTopicParser, GetTopicInfoParser).
 */
public class TopicVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicId;
	private String boardId;
	private String title;
	private String content;
	private int visitTotal;
	private int revertTotal;
	private String isExcellence;
	private String isTop;
	private String isLock;
	private String isAttachment;
	private String userId;
	private String userName;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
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

	public void setVisitTotal(int visitTotal) {
		this.visitTotal = visitTotal;
	}

	public void setRevertTotal(int revertTotal) {
		this.revertTotal = revertTotal;
	}

	public void setIsExcellence(String isExcellence) {
		this.isExcellence = isExcellence;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public void setIsAttachment(String isAttachment) {
		this.isAttachment = isAttachment;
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
}
