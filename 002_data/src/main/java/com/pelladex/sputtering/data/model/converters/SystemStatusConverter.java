package com.pelladex.sputtering.data.model.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.math.BigDecimal;

@Converter
public class SystemStatusConverter implements AttributeConverter<Boolean, BigDecimal> {

	@Override
	public BigDecimal convertToDatabaseColumn(Boolean attribute) {
		// Se l'attributo è vero -> devo restituire 0. Se è falso -> restituisco 1
		return attribute ? BigDecimal.ZERO : BigDecimal.ONE;
	}

	/**
	 * Stored inverted: true as 0, false as 1. On read, only null or 1 (1.00 too, by compareTo)
	 * give false; any other number, 2 included, gives true.
	 */
	@Override
	public Boolean convertToEntityAttribute(BigDecimal dbData) {
		// Se 0 allora è ON -> true
		return dbData != null && dbData.compareTo(BigDecimal.ONE) != 0;
	}

}
