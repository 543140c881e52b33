package com.pelladex.sputtering.data.model.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class SystemBooleanConverter implements AttributeConverter<Boolean, String>{

	@Override
	public String convertToDatabaseColumn(Boolean attribute) {
		// Se l'attributo è vero -> devo restituire S. Se è falso -> restituisco N
		return attribute ? "S" : "N";
	}

	@Override
	public Boolean convertToEntityAttribute(String dbData) {
		// Only "S" reads as true. "N", null, lowercase "s" or any other value read as false.
		return "S".equals(dbData);
	}

}
