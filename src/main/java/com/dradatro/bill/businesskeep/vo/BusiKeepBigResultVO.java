/*
 * An empty class with no fields or methods.
 */
package com.dradatro.bill.businesskeep.vo;

public class BusiKeepBigResultVO {
}
