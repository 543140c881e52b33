/*
 * JPA entity persisted to the allarmi table, one row per record with a generated id, idAccensione,
 * ordine, codArt, allarme text, the acceso flag and a rilevazione timestamp. Each field has a
 * plain getter and setter. The no-arg constructor, which JPA also needs, presets acceso and
 * rilevazione.
 */
package com.pelladex.sputtering.data.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;

import java.util.Calendar;

@Entity
@Table(name = "allarmi")
public class PLCIntAllarmiData {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;
	/**
	 * Not generated and not null-able, so a record whose idAccensione is never set is saved with
	 * 0.
	 */
	private long idAccensione;

	/**
	 * Declared column sizes: ordine 8 characters, codArt 15, allarme 255.
	 */
	@Column(length = 8)
	private String ordine;
	
	@Column(length = 15)
	private String codArt;
	
	@Column(length = 255)
    private String allarme;
	
    private boolean acceso;
    
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar rilevazione;

	/**
	 * Stamps rilevazione with the construction time, which stands unless setRilevazione replaces
	 * it before saving.
	 */
	public PLCIntAllarmiData() {
		acceso = false;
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

	public Calendar getRilevazione() {
		return rilevazione;
	}

	public void setRilevazione(Calendar rilevazione) {
		this.rilevazione = rilevazione;
	}

	public String getAllarme() {
		return allarme;
	}

	public void setAllarme(String allarme) {
		this.allarme = allarme;
	}

	public boolean isAcceso() {
		return acceso;
	}

	public void setAcceso(boolean acceso) {
		this.acceso = acceso;
	}

	public long getIdAccensione() {
		return idAccensione;
	}

	public void setIdAccensione(long idAccensione) {
		this.idAccensione = idAccensione;
	}
	
	

}
