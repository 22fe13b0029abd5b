/*
 * Declares no fields or methods; the class has only the implicit default constructor.
 */
package com.dradatro.business.bill.material.service;

public class MatQueryService {

}
