/*
 * Turns the start/end column of an alarm CSV row into a Boolean during opencsv bean binding.
 */
package com.pelladex.sputtering.data.model.converters;

import com.opencsv.bean.AbstractBeanField;
import com.opencsv.exceptions.CsvConstraintViolationException;
import com.opencsv.exceptions.CsvDataTypeMismatchException;

public class AlarmStartConverter extends AbstractBeanField<Boolean, String> {

	@Override
	protected Boolean convert(String value)
			throws CsvDataTypeMismatchException, CsvConstraintViolationException {
		// Matching ignores case, and null or any other text gives false.
		return "INIZIO".equalsIgnoreCase(value);
	}

}
