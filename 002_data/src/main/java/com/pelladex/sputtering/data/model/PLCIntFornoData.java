/*
 * JPA entity for the forni table that stores two float readings, forno1 and forno2, with ordine,
 * codArt, ciclo and a rilevazione timestamp. Its ciclo field uses the Cycle enum nested in
 * PLCIntProdData. The constructor only presets rilevazione to the current time, so ciclo stays
 * null until set.
 */
package com.pelladex.sputtering.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import java.util.Calendar;

@Entity
@Table(name = "forni")
public class PLCIntFornoData {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;

	/**
	 * Same column sizes as the allarmi entity: ordine 8 characters, codArt 15.
	 */
	@Column(length = 8)
	private String ordine;
	
	@Column(length = 15)
	private String codArt;
	
	/**
	 * Saved by constant name, so renaming a Cycle constant stops older rows from loading, while
	 * reordering constants is harmless.
	 */
	@Enumerated(EnumType.STRING)
    private PLCIntProdData.Cycle ciclo;

	@Temporal(TemporalType.TIMESTAMP)
	private Calendar rilevazione;

	/**
	 * Primitive floats cannot be null, so an unset reading is stored as 0.0 and looks the same as
	 * a real zero.
	 */
	private float forno1;

	private float forno2;

	public PLCIntFornoData() {

		rilevazione = Calendar.getInstance();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOrdine() {
		return ordine;
	}

	public void setOrdine(String ordine) {
		this.ordine = ordine;
	}

	public String getCodArt() {
		return codArt;
	}

	public void setCodArt(String codArt) {
		this.codArt = codArt;
	}
	public PLCIntProdData.Cycle getCiclo() {
		return ciclo;
	}

	public void setCiclo(PLCIntProdData.Cycle ciclo) {
		this.ciclo = ciclo;
	}

	public float getForno1() {
		return forno1;
	}

	public void setForno1(float forno1) {
		this.forno1 = forno1;
	}

	public float getForno2() {
		return forno2;
	}

	public void setForno2(float forno2) {
		this.forno2 = forno2;
	}

	public Calendar getRilevazione() {
		return rilevazione;
	}

	public void setRilevazione(Calendar rilevazione) {
		this.rilevazione = rilevazione;
	}

	
}
