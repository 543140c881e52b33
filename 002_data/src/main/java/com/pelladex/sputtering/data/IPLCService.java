/*
 * Sends an order to the PLC and reads its current internal and production data; both calls may
 * fail with IOException.
 */
package com.pelladex.sputtering.data;

import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.sputtering.data.model.PLCIntProdData;

import java.io.IOException;

public interface IPLCService {

  void sendOrder(OrderDetail orderDetail) throws IOException;

  PLCIntProdData getIntData() throws IOException;

}
