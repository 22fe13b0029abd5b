/*
 * printDate prints a label followed by the current time in yyyy-MM-dd HH:mm:ss form. main prints
 * 0, because String.split drops trailing empty strings, and splitting "/" leaves only empty ones.
 */
package com.dradatro.test;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemDate {  
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
      
    public static void printDate(String num){  
        System.out.println(num+"====="+dateFormat.format(new Date()));  
    }  
    
    public static void main(String[] args) {
    	String str="/";
    	String[] array=str.split("/");
    	
		System.out.print(array.length);
	}
}
