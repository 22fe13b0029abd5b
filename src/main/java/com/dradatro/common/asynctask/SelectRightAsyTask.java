/*
 * Wraps permission lookups from OpenBillRightService for callers. Each method builds a new
 * service, makes a call, and reads the response's hash map. A right counts as granted when the map
 * merely contains the key "right", whatever value it holds.
 */
package com.dradatro.common.asynctask;

import com.dradatro.business.bill.openbill.service.OpenBillRightService;
import com.dradatro.framework.iface.BaseWsResponse;

import java.util.List;
import java.util.Map;

public class SelectRightAsyTask {


  /**
   * Adds type to removeKey when the right is missing and returns the same list, so callers can
   * collect keys to hide across repeated calls.
   */
  public List<String> getRemoveKey(List<String> removeKey, String meduleNo, String rightCode,
      String type) {
    OpenBillRightService service = new OpenBillRightService();
    BaseWsResponse rightResult = service.ifOwnRight(meduleNo, rightCode);
    Boolean right = rightResult.getHashMap().containsKey("right");
    if (!right) {
      removeKey.add(type);
    }
    return removeKey;
  }

  public Boolean getRight(String meduleNo, String childMeduleNo) {
    OpenBillRightService service = new OpenBillRightService();
    BaseWsResponse rightResult = service.ifOwnRight(meduleNo, childMeduleNo);
    Boolean right = rightResult.getHashMap().containsKey("right");

    return right;
  }
  
  @SuppressWarnings("unchecked")
  public Map<String, Boolean> getRightMap(String moduleList)
  {
    OpenBillRightService service = new OpenBillRightService();
    BaseWsResponse rightResult = service.getRightList(moduleList);
    // Returns the map stored under "code2Right" without a type check; the result is null if that
    // key is absent.
    return (Map<String, Boolean>) rightResult.getHashMap().get("code2Right");
  }

}
