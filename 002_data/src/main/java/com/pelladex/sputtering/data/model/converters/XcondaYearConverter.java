/*
 * JPA converter that stores an Integer year in a numeric column using the system year encoding
 * given by DateHelper.
 */
package com.pelladex.sputtering.data.model.converters;

import com.pelladex.common.utils.DateHelper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;

@Converter
public class XcondaYearConverter implements AttributeConverter<Integer, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(Integer attribute) {
		
		// Null is stored as 0, and the read side maps 0 back to null.
		if (attribute == null) return BigDecimal.ZERO;
		// Converto in bigdecimal il risultato di DateHelper.toSystemYear()
		return new BigDecimal(DateHelper.toSystemYear(attribute).toString());
	}

	/**
	 * compareTo treats zero at any scale as empty. Otherwise intValue truncates any fraction
	 * before fromSystemYear decodes it, so only whole stored numbers map back to a year.
	 */
	@Override
	public Integer convertToEntityAttribute(BigDecimal dbData) {
		
		// Chiamo fromSystemYear() sul valore intero letto dal DB.
		return dbData != null && dbData.compareTo(BigDecimal.ZERO) != 0 ? 
				DateHelper.fromSystemYear(dbData.intValue()) 
				: null;
	}

}
