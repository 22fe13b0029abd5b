/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradatro.business.bill.bo;

public class GetRightService {
}
