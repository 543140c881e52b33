/*
 * JPA converter that stores a Calendar in a numeric column using the system date encoding done by
 * DateHelper.
 */
package com.pelladex.sputtering.data.model.converters;

import com.pelladex.common.utils.DateHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;
import java.util.Calendar;

@Converter
public class XcondaDateConverter implements AttributeConverter<Calendar, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(Calendar attribute) {
		// A null date is written as 0, and 0 reads back as null, so a missing date survives the
		// round trip.
		if (attribute == null) return BigDecimal.ZERO;
		return new BigDecimal(DateHelper.toSystemDate(attribute));
	}

	@Override
	public Calendar convertToEntityAttribute(BigDecimal dbData) {
		
		// compareTo ignores scale, so 0.00 also counts as empty. intValue drops any fraction
		// before decoding.
		return dbData != null && dbData.compareTo(BigDecimal.ZERO) != 0 ? 
				DateHelper.fromSystemDate(dbData.intValue())
				: null;
	}

}
