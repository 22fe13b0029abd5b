/*
 * Serializable holder for one rogueOnu string; it has the same shape as IpossCancelCheckVO but is
 * a separate type.
 */
package com.dradatro.business.bill.openbill.vo;

import java.io.Serializable;

public class IpossEponRigsterCheckVO implements Serializable {

    private static final long serialVersionUID = -4624377644116329165L;
    private String rogueOnu;

    public String getRogueOnu() {
        return rogueOnu;
    }

    public void setRogueOnu(String rogueOnu) {
        this.rogueOnu = rogueOnu;
    }
}
