/*
 * Business object for the introduce-authorization records, wiring the shared base logic to an
 * IntroduceDAO instance.
 */
package com.dradatro.common.dao;

import com.dradatro.framework.base.BaseBO;

/**
 * @class IntroduceBO
 * @description 表MOP_CL_INTRODUCE的BO对象
 */
public class IntroduceBO extends BaseBO<IntroduceVO, IntroduceDAO> {

    public IntroduceBO() {
        super();
        dao = new IntroduceDAO();
	}
}
