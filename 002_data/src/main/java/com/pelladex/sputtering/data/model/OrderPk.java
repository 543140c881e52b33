/*
 * Embedded key of an ERP order made of type, year and number. equals and hashCode both use all
 * three fields, so two keys with the same values are equal and share a hash code.
 */
package com.pelladex.sputtering.data.model;

import com.pelladex.sputtering.data.model.converters.XcondaYearConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of an order in the ERP: type, year (stored as CYY) and number.
 */
@Embeddable
public class OrderPk implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "OTIPOR")
	private String type;

	/**
	 * The year passes through XcondaYearConverter between the OANNO column and this field.
	 */
	@Column(name = "OANNO")
	@Convert(converter = XcondaYearConverter.class)
	private int year;

	@Column(name = "ONUMOR")
	private int num;

	public String getType() {
		return type;
	}

	public int getYear() {
		return year;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Any other type, including null, is unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof OrderPk))
			return false;
		OrderPk other = (OrderPk) obj;
		return Objects.equals(type, other.type) && year == other.year && num == other.num;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, year, num);
	}

}
