/*
 * Builds a name in the form year_month_day_number from the current date and a random int; the
 * month is 1-based and the number is written without a sign.
 */
package com.dradatro.common.utils;

import java.util.Calendar;
import java.util.Random;

/**
 * 
 * 描述：生成随机名称
 */
public class RandomFileName {

    public static String getGenerateName() {
        // Get a Random number generator
        Random rand = new Random();
        // Get a random int
        int random = rand.nextInt();
        Calendar calCurrent = Calendar.getInstance();
        int intYear = calCurrent.get(Calendar.YEAR); 
        int intMonth = calCurrent.get(Calendar.MONTH)+1; 
        int intDay = calCurrent.get(Calendar.DAY_OF_MONTH); 
        String now =String.valueOf(intYear) + "_" +String.valueOf(intMonth) + "_" +String.valueOf(intDay)+"_";
        // A negative random is negated so the name has no minus sign; zero takes the else branch
        // and yields 0.
        if (random > 0) {
            return (now + String.valueOf(random) );
        } else
            return now + String.valueOf(-random );
    }

}
