/*
 * Holds one alarm record as text: severities, cause, affected object, who acknowledged, cleared or
 * deleted it, detection times and occurrence counts. Each field has its own getter and setter, and
 * none reads or updates another, so any mix of filled and null fields is possible. The two BaseVO
 * hooks at the end return null.
 */
package com.dradatro.bill.predeal.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class WirelessBtsAlarmBeLInfoVO extends BaseVO{

    /**
     * Java serialization matches streams to the class by this number; changing it makes earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
	private String severity;
	/**
	 * A separate field from severity; setting severity leaves it unchanged, so the two can
	 * disagree.
	 */
	private String originalSeverity;
    private String probableCause;
	private String alarmName;
	private String type;
	private String affectedObjectFullName;
	private String affectedObjectClassName;
	/**
	 * Held as a String, not a boolean, so any text, including null, can be stored; its getter is
	 * getIsAcknowledged, giving the property name isAcknowledged.
	 */
	private String isAcknowledged;
	/**
	 * The getter and setter use this same spelling, so the JavaBeans property name is
	 * acknowldegedBy, and any name-based mapping must use it as written.
	 */
	private String acknowldegedBy;
	private String clearedBy;
	private String deletedBy;
	/**
	 * All detection and change times are plain strings with no parsing or format check, so
	 * ordering them needs the caller to parse first.
	 */
	private String firstTimeDetected;
	private String lastTimeDetected;
	private String lastTimeSeverityChanged;
	private String lastTimeCleared;
	private String lastTimeAcknowledged;
	/**
	 * Stored as text like the times; nothing here applies it to any time field.
	 */
	private String nodeTimeOffset;
	private String frequency;
	/**
	 * The three occurrence counts are independent strings; nothing enforces that the since-clear
	 * or since-ack count stays at or below the total, or that any is numeric.
	 */
	private String numberOfOccurences;
	private String numberOfOccurencesSinceClear;
	private String numberOfOccurencesSinceAck;
	private String additionalText;
	private String nodeId;
	private String nodeName;
	private String affectedObjectDisplayedName;
	private String objectFullName;
    
	
	/**
	 * Every accessor below is a plain read or write of one field, with no validation or side
	 * effect.
	 */
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getOriginalSeverity() {
		return originalSeverity;
	}
	public void setOriginalSeverity(String originalSeverity) {
		this.originalSeverity = originalSeverity;
	}
	public String getProbableCause() {
		return probableCause;
	}
	public void setProbableCause(String probableCause) {
		this.probableCause = probableCause;
	}
	public String getAlarmName() {
		return alarmName;
	}
	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAffectedObjectFullName() {
		return affectedObjectFullName;
	}
	public void setAffectedObjectFullName(String affectedObjectFullName) {
		this.affectedObjectFullName = affectedObjectFullName;
	}
	public String getAffectedObjectClassName() {
		return affectedObjectClassName;
	}
	public void setAffectedObjectClassName(String affectedObjectClassName) {
		this.affectedObjectClassName = affectedObjectClassName;
	}
	public String getIsAcknowledged() {
		return isAcknowledged;
	}
	public void setIsAcknowledged(String isAcknowledged) {
		this.isAcknowledged = isAcknowledged;
	}
	public String getAcknowldegedBy() {
		return acknowldegedBy;
	}
	public void setAcknowldegedBy(String acknowldegedBy) {
		this.acknowldegedBy = acknowldegedBy;
	}
	public String getClearedBy() {
		return clearedBy;
	}
	public void setClearedBy(String clearedBy) {
		this.clearedBy = clearedBy;
	}
	public String getDeletedBy() {
		return deletedBy;
	}
	public void setDeletedBy(String deletedBy) {
		this.deletedBy = deletedBy;
	}
	public String getFirstTimeDetected() {
		return firstTimeDetected;
	}
	public void setFirstTimeDetected(String firstTimeDetected) {
		this.firstTimeDetected = firstTimeDetected;
	}
	public String getLastTimeDetected() {
		return lastTimeDetected;
	}
	public void setLastTimeDetected(String lastTimeDetected) {
		this.lastTimeDetected = lastTimeDetected;
	}
	public String getLastTimeSeverityChanged() {
		return lastTimeSeverityChanged;
	}
	public void setLastTimeSeverityChanged(String lastTimeSeverityChanged) {
		this.lastTimeSeverityChanged = lastTimeSeverityChanged;
	}
	public String getLastTimeCleared() {
		return lastTimeCleared;
	}
	public void setLastTimeCleared(String lastTimeCleared) {
		this.lastTimeCleared = lastTimeCleared;
	}
	public String getLastTimeAcknowledged() {
		return lastTimeAcknowledged;
	}
	public void setLastTimeAcknowledged(String lastTimeAcknowledged) {
		this.lastTimeAcknowledged = lastTimeAcknowledged;
	}
	public String getNodeTimeOffset() {
		return nodeTimeOffset;
	}
	public void setNodeTimeOffset(String nodeTimeOffset) {
		this.nodeTimeOffset = nodeTimeOffset;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getNumberOfOccurences() {
		return numberOfOccurences;
	}
	public void setNumberOfOccurences(String numberOfOccurences) {
		this.numberOfOccurences = numberOfOccurences;
	}
	public String getNumberOfOccurencesSinceClear() {
		return numberOfOccurencesSinceClear;
	}
	/**
	 * Setting this count leaves numberOfOccurences unchanged; callers updating one must update the
	 * other themselves if they want them to agree.
	 */
	public void setNumberOfOccurencesSinceClear(String numberOfOccurencesSinceClear) {
		this.numberOfOccurencesSinceClear = numberOfOccurencesSinceClear;
	}
	public String getNumberOfOccurencesSinceAck() {
		return numberOfOccurencesSinceAck;
	}
	public void setNumberOfOccurencesSinceAck(String numberOfOccurencesSinceAck) {
		this.numberOfOccurencesSinceAck = numberOfOccurencesSinceAck;
	}
	public String getAdditionalText() {
		return additionalText;
	}
	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getAffectedObjectDisplayedName() {
		return affectedObjectDisplayedName;
	}
	/**
	 * Kept apart from affectedObjectFullName; each holds whatever its own setter was given.
	 */
	public void setAffectedObjectDisplayedName(String affectedObjectDisplayedName) {
		this.affectedObjectDisplayedName = affectedObjectDisplayedName;
	}
	public String getObjectFullName() {
		return objectFullName;
	}
	public void setObjectFullName(String objectFullName) {
		this.objectFullName = objectFullName;
	}
	
    @Override
    public String getID() {
        return null;
    }
    @Override
    protected ContentValues toContVals() {
        return null;
    }

}
