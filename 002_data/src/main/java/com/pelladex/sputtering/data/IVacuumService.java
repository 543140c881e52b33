/*
 * Sends orders to the vacuum unit and reads its current production data.
 */
package com.pelladex.sputtering.data;

import com.opencsv.exceptions.CsvDataTypeMismatchException;
import com.opencsv.exceptions.CsvRequiredFieldEmptyException;
import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.sputtering.data.model.VacuumIntProdData;

import java.io.IOException;

public interface IVacuumService {

  /**
   * Besides I/O errors, the CSV exceptions surface when the order bean cannot be written as a CSV
   * row.
   */
  void sendOrder(OrderDetail orderDetail) throws IOException, CsvDataTypeMismatchException, CsvRequiredFieldEmptyException;

  VacuumIntProdData getIntData() throws IOException;

}
