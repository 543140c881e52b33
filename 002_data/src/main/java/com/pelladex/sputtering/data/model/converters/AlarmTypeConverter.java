/*
 * Maps the type column of an alarm CSV row to the AlarmType enum during opencsv bean binding.
 */
package com.pelladex.sputtering.data.model.converters;

import com.opencsv.bean.AbstractBeanField;
import com.opencsv.exceptions.CsvConstraintViolationException;
import com.opencsv.exceptions.CsvDataTypeMismatchException;
import com.pelladex.sputtering.data.model.VacuumIntAllarmiData;

public class AlarmTypeConverter extends
		AbstractBeanField<VacuumIntAllarmiData.AlarmType, String> {

	@Override
	protected VacuumIntAllarmiData.AlarmType convert(String value)
			throws CsvDataTypeMismatchException,
			CsvConstraintViolationException {
		
		// Only A or a give ALLARME. Every other value, including null and empty, falls back to
		// WARNING, so this never fails on bad input.
		return "A".equalsIgnoreCase(value) ? 
				VacuumIntAllarmiData.AlarmType.ALLARME : VacuumIntAllarmiData.AlarmType.WARNING;
	}

}
