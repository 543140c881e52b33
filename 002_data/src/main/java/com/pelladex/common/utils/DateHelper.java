package com.pelladex.common.utils;

import java.util.Calendar;

/**
 * Dates and years as the ERP on IBM i stores them (*CYMD): a date is CYYMMDD and a year CYY, where
 * C is the century less 19 (0 for 19xx, 1 for 20xx). 17 Dec 2024 is 1241217, 2024 is 124.
 */
public final class DateHelper {

	private DateHelper() {
	}

	public static int toSystemDate(Calendar date) {
		return toSystemYear(date.get(Calendar.YEAR)) * 10000 + (date.get(Calendar.MONTH) + 1) * 100
				+ date.get(Calendar.DAY_OF_MONTH);
	}

	public static Calendar fromSystemDate(int date) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(fromSystemYear(date / 10000), (date / 100) % 100 - 1, date % 100);
		return c;
	}

	public static Integer toSystemYear(int year) {
		return year - 1900;
	}

	public static Integer fromSystemYear(int year) {
		return year + 1900;
	}

}
