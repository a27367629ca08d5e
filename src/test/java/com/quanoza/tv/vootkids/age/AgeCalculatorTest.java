/*
 * Checks AgeCalculator.calculateAge against birth dates made by shifting the current date, so the
 * expected ages hold whatever day the tests run.
 */
package com.quanoza.tv.vootkids.age;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import org.junit.Test;

public class AgeCalculatorTest {

    @Test
    public void birthdayTodayGivesWholeYears() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -6);
        AgeDifference age = AgeCalculator.calculateAge(c.getTime());
        assertEquals(6, age.getYears());
        assertEquals(0, age.getMonths());
        assertEquals(0, age.getDays());
    }

    @Test
    public void birthdayNotYetReachedThisYearCountsOneYearLess() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -5);
        // Five years back, then one month forward, puts the birthday a month ahead, so the age is
        // 4 years 11 months.
        c.add(Calendar.MONTH, 1);
        AgeDifference age = AgeCalculator.calculateAge(c.getTime());
        assertEquals(4, age.getYears());
        assertEquals(11, age.getMonths());
    }
}
