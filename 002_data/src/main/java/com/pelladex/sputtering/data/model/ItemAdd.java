package com.pelladex.sputtering.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/**
 * Additional item data of the ERP for the line: pieces per stick and satellites, keyed by the item
 * code.
 */
@Entity
@Table(name = "ARTIC10F")
public class ItemAdd {

	@Id
	@Column(name = "XCDART", length = 15)
	private String code;

	@Column(name = "XPZSTE")
	private int stickNo;

	@Column(name = "XNRSAT")
	private int satNo;

	public int getStickNo() {
		return stickNo;
	}

	public int getSatNo() {
		return satNo;
	}

}
