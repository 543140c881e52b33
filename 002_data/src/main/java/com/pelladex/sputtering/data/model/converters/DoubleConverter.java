/*
 * Parses CSV numbers that may use a comma as the decimal separator.
 */
package com.pelladex.sputtering.data.model.converters;

import com.opencsv.bean.AbstractBeanField;
import com.opencsv.exceptions.CsvConstraintViolationException;
import com.opencsv.exceptions.CsvDataTypeMismatchException;

public class DoubleConverter extends AbstractBeanField<Double, String>{

	@Override
	protected Double convert(String value) throws CsvDataTypeMismatchException, CsvConstraintViolationException {
		if(value != null && !value.isEmpty()) {
			// Only commas are changed, so 3,14 becomes 3.14. Text that is still not a number, such
			// as 1.234,5 turning into 1.234.5, makes Double.valueOf throw NumberFormatException.
			return Double.valueOf(value.replace(',', '.'));
		}
		// Null or empty cells read as 0, not null.
		return 0d;
	}

}
