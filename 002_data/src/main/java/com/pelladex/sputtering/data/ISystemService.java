/*
 * Looks up a single order detail by order type, year and number.
 */
package com.pelladex.sputtering.data;

import com.pelladex.sputtering.data.model.OrderDetail;

public interface ISystemService {

  OrderDetail getOrder(String orderType, int orderYear, int orderNo);

}
