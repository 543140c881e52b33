package com.pelladex.sputtering.data.inner.s7;

import com.pelladex.sputtering.data.model.Alarm;

import java.util.Map;

/**
 * The previous poll's state that PLCService compares with: order, article, ovens, and the open
 * alarms with the id of the record that stored their start.
 */
public class S7PrvData {

	private String ordine;
	private String codArt;
	private float forno1;
	private float forno2;
	private Map<Alarm, Long> allarmi;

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

	public Map<Alarm, Long> getAllarmi() {
		return allarmi;
	}

	public void setAllarmi(Map<Alarm, Long> allarmi) {
		this.allarmi = allarmi;
	}

}
