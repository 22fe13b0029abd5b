/*
 * Holds one processing step of a bill. ArrearsGetBillDetailParser creates one for each billInfo
 * tag and fills it from the step tags. Fields are public and can also be reached through getters
 * and setters; getID and toContVals return null.
 */
package com.dradatro.bill.arrears.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

public class ArrearsBillStepInfoVO extends BaseVO {


  private static final long serialVersionUID = 1L;

  public String procOperName;
  /**
   * StepName and ProcTime start with capitals, so their setters assign without this, while the
   * accessors use normal camel case.
   */
  public String StepName;
  public String ProcTime;
  public String repairPostName;
  public String procOperTelphone;
  public String procDesc;
  public String getProcOperName() {
    return procOperName;
  }

  public void setProcOperName(String procOperName) {
    this.procOperName = procOperName;
  }

  public String getStepName() {
    return StepName;
  }

  public void setStepName(String stepName) {
    StepName = stepName;
  }

  public String getProcTime() {
    return ProcTime;
  }

  public void setProcTime(String procTime) {
    ProcTime = procTime;
  }

  public String getRepairPostName() {
    return repairPostName;
  }

  public void setRepairPostName(String repairPostName) {
    this.repairPostName = repairPostName;
  }

  public String getProcOperTelphone() {
    return procOperTelphone;
  }

  public void setProcOperTelphone(String procOperTelphone) {
    this.procOperTelphone = procOperTelphone;
  }

  public String getProcDesc() {
    return procDesc;
  }

  public void setProcDesc(String procDesc) {
    this.procDesc = procDesc;
  }


  /**
   * Always null, as in the other bill VOs.
   */
  @Override
  public String getID() {
    return null;
  }

  @Override
  protected ContentValues toContVals() {
    return null;
  }
}
