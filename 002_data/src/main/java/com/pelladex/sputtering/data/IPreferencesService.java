/*
 * Gives access to the shared preferences object for the sputtering services.
 */
package com.pelladex.sputtering.data;

import com.pelladex.sputtering.data.pub.SputteringMgrPreferences;

public interface IPreferencesService {
  
  SputteringMgrPreferences getPreferences();
}
