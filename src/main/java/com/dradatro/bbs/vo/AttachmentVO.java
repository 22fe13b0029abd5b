package com.dradatro.bbs.vo;

import java.io.Serializable;

/**
 * An attachment of a BBS topic, as read by GetTopicInfoParser.
 */
public class AttachmentVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String attachmentId;
	private String fileName;
	private String extendName;
	private String ftpPath;

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setExtendName(String extendName) {
		this.extendName = extendName;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}
}
