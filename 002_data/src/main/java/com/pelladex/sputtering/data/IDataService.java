/*
 * Declares the store operation for one production record or a list of them, keyed by the record's
 * class.
 */
package com.pelladex.sputtering.data;

import java.util.List;

public interface IDataService {
  
  <C> void storeProd(Class<C> clazz, C values);

  <C> void storeProd(Class<C> clazz, List<C> values);

}
