package com.dradatro.bbs.vo;

import java.io.Serializable;

/**
 * A BBS board or child board as read by BoardListParser and GetChildBoardListParser.
 */
public class BoardVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String boardId;
	private String boardName;
	private String parentId;
	private String managerIds;
	private String managerNames;

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setManagerIds(String managerIds) {
		this.managerIds = managerIds;
	}

	public String getManagerNames() {
		return managerNames;
	}

	public void setManagerNames(String managerNames) {
		this.managerNames = managerNames;
	}
}
