/*
 * Fills four text fields of a PLC data block from one OrderDetail: order code, item code, stick
 * count and quantity. The constructor does all the work, using the same order-code and quantity
 * formats as the CSV row.
 */
package com.pelladex.sputtering.data.inner.s7;

import com.github.s7connector.api.annotation.Datablock;
import com.github.s7connector.api.annotation.S7Variable;
import com.github.s7connector.impl.utils.S7Type;
import com.pelladex.sputtering.data.model.OrderDetail;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Optional;

@Datablock
public class S7OrderData {

	
	/**
	 * Uses the same patterns as the CSV row: at least five digits for the order number, and
	 * thousands grouping for the quantity.
	 */
	private NumberFormat numFormat = new DecimalFormat("00000");
	private NumberFormat qtyFormat = new DecimalFormat("#,###");

	/**
	 * Each STRING takes its size plus two header bytes, and the next field starts on an even
	 * offset. Order spans 0 to 9; code at 10 ends at 26, so stickNo starts at 28; stickNo ends at
	 * 32, so quantity starts at 34.
	 */
	@S7Variable(byteOffset = 0, type = S7Type.STRING, size = 8)
	public String order;
	
	@S7Variable(byteOffset = 10, type = S7Type.STRING, size = 15)
	public String code;
	
	@S7Variable(byteOffset = 28, type = S7Type.STRING, size = 3)
	public String stickNo;
	
	@S7Variable(byteOffset = 34, type = S7Type.STRING, size = 11)
	public String quantity;

	
	public S7OrderData( final OrderDetail orderDetail) {

		// Order code: type + two-digit year + zero-padded number
		setOrder(
				orderDetail.getKey().getType() + Integer.toString(orderDetail.getKey().getYear()).substring(2) + numFormat.format(orderDetail.getKey().getNum()));
		setCode(
				Optional.ofNullable(orderDetail.getItem())
						.map(d -> d.getCode())
						.orElse(""));
		// Without extra item data, the stick count is left empty, whereas the CSV row writes "0".
		setStickNo(
				Optional.ofNullable(orderDetail.getItemAdd())
						.map( d -> Integer.toString(d.getStickNo()))
						.orElse(""));
		setQuantity(qtyFormat.format(orderDetail.getToProductQty()));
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

	public String getStickNo() {
		return stickNo;
	}

	public void setStickNo(String stickNo) {
		this.stickNo = stickNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	@Override
	public String toString() {
		return "S7OrderData [" + (order != null ? "order=" + order + ", " : "") + (code != null ? "code=" + code + ", " : "")
				+ (stickNo != null ? "stickNo=" + stickNo + ", " : "") + (quantity != null ? "quantity=" + quantity : "") + "]";
	}

}
