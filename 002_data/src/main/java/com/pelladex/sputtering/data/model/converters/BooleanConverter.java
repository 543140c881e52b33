/*
 * Reads a CSV cell as a Boolean and accepts either the English or the Italian word for true.
 */
package com.pelladex.sputtering.data.model.converters;

import com.opencsv.bean.AbstractBeanField;
import com.opencsv.exceptions.CsvConstraintViolationException;
import com.opencsv.exceptions.CsvDataTypeMismatchException;

public class BooleanConverter extends AbstractBeanField<Boolean, String> {

	@Override
	protected Boolean convert(String value) throws CsvDataTypeMismatchException, CsvConstraintViolationException {

		// Case is ignored, so TRUE or Vero give true. Null, empty, 1 and any other text give
		// false.
		return 
				"true".equalsIgnoreCase(value) 
				|| "vero".equalsIgnoreCase(value);
		
	}

}
