package com.dradatro.multifactorchg.vo;

/**
 * One free number resource (Resource element of the DYS_qryCodeRes reply, read by QryNumParser):
 * the same No / ResID / TypeId fields as QryPortResVo.
 */
public class QryNumResVo extends QryPortResVo {
}
