/*
 * Turns one OrderDetail into a seven-column text row that OpenCSV binds by position. The
 * constructor reads the order key, item, extra item data and quantity, and fills every column
 * through the setters. stickPerSat comes from the caller and scales both the pieces per sat and
 * the step count.
 */
package com.pelladex.sputtering.data.inner.csv;

import com.opencsv.bean.CsvBindByPosition;
import com.pelladex.sputtering.data.model.OrderDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Optional;

public class CsvOrderData {

	/**
	 * Pads the order number with leading zeros to at least five digits: 42 becomes "00042", while
	 * 123456 keeps all six digits.
	 */
	private NumberFormat numFormat = new DecimalFormat("00000");
	/**
	 * Groups thousands with the default locale's separator and rounds away any fraction half-even,
	 * so 12345 gives "12,345" in an English locale.
	 */
	private NumberFormat qtyFormat = new DecimalFormat("#,###");

	@CsvBindByPosition(position = 0)
	public String order;

	@CsvBindByPosition(position = 1)
	public String code;

	@CsvBindByPosition(position = 2)
	public String quantity;

	@CsvBindByPosition(position = 3)
	public String tagRFID;
	
	@CsvBindByPosition(position = 4)
	public String satNo;

	@CsvBindByPosition(position = 5)
	public String pcsPerSat;
	
	@CsvBindByPosition(position = 6)
	public String stepNo;
	

	/**
	 * The key's year needs at least two digits, because substring(2) throws on a shorter string; a
	 * four-digit year keeps only its last two.
	 */
	public CsvOrderData(final OrderDetail orderDetail, final int stickPerSat) {

		// Order code: type + two-digit year + zero-padded number
		setOrder(orderDetail.getKey().getType() + Integer.toString(orderDetail.getKey().getYear()).substring(2)
				+ numFormat.format(orderDetail.getKey().getNum()));
		// A missing item leaves the code column as an empty string, not null.
		setCode(Optional.ofNullable(orderDetail.getItem()).map(d -> d.getCode()).orElse(""));
		setQuantity(qtyFormat.format(orderDetail.getToProductQty()));
		setTagRFID(Integer.toString(orderDetail.getTagRFID()));
		
		// Without extra item data, sat and stick both fall back to 0, which makes satNo "0",
		// pcsPerSat "0" and stepNo "---".
		final int sat = Optional.ofNullable(orderDetail.getItemAdd()).map(d -> d.getSatNo()).orElse(0);
		final int stick = Optional.ofNullable(orderDetail.getItemAdd()).map(d -> d.getStickNo()).orElse(0);
		
		setSatNo(Integer.toString(sat));
		setPcsPerSat(Integer.toString(stick * stickPerSat));
		
		// Number of steps, rounded up; "---" when the pieces per step are unknown
		final int totPerProd = sat * stick * stickPerSat;
		// The zero check prevents a BigDecimal division by zero. Otherwise the quotient is rounded
		// up to a whole step: sat 4, stick 10 and stickPerSat 5 give 200 pieces per step, and
		// quantity 1050 gives 5.25, shown as "6".
		setStepNo(totPerProd == 0 ? "---" : qtyFormat.format(
				orderDetail.getToProductQty().divide(new BigDecimal(Integer.toString(totPerProd)), 0, RoundingMode.CEILING)));
	}
	

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTagRFID() {
		return tagRFID;
	}

	public void setTagRFID(String tagRFID) {
		this.tagRFID = tagRFID;
	}

	public String getSatNo() {
		return satNo;
	}

	public void setSatNo(String satNo) {
		this.satNo = satNo;
	}

	public String getPcsPerSat() {
		return pcsPerSat;
	}

	public void setPcsPerSat(String pcsPerSat) {
		this.pcsPerSat = pcsPerSat;
	}

	public String getStepNo() {
		return stepNo;
	}

	public void setStepNo(String stepNo) {
		this.stepNo = stepNo;
	}
	
}
