package com.pelladex.sputtering.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * Item master of the ERP, keyed by the item code that ORDIN07F.OCDART holds.
 */
@Entity
@Table(name = "ARTIC00F")
public class Item {

	@Id
	@Column(name = "ACDART", length = 15)
	private String code;

	@Column(name = "ADESAR", length = 35)
	private String description;

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

}
