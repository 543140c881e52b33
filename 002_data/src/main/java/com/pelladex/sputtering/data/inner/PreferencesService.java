/*
 * Holds one preferences instance for the component's lifetime and returns that same object to
 * every caller.
 */
package com.pelladex.sputtering.data.inner;

import com.pelladex.sputtering.data.IPreferencesService;
import com.pelladex.sputtering.data.pub.SputteringMgrPreferences;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

@Component(service = { IPreferencesService.class }, property = {
    "osgi.command.scope=test",
    "osgi.command.function=sputteringPreferencesService",
    })
public class PreferencesService implements IPreferencesService {

  // Created once and never replaced, so every caller reads and mutates the same object.
  private final SputteringMgrPreferences preferences = new SputteringMgrPreferences();
  
  @Activate
  protected void activateService() {

  }

  @Deactivate
  protected void deactivateService() {

  }

  @Override
  public SputteringMgrPreferences getPreferences() {
    return preferences;
  }

}
