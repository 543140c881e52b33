package com.pelladex.sputtering.handlers;

import com.pelladex.sputtering.data.IPreferencesService;
import com.pelladex.sputtering.dialogs.PreferencesUI;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.swt.widgets.Shell;

/**
 * Gestisce l'opzione di preferenze utente da menu
 */
public class PreferencesHandler {

	/**
	 * Esegue l'handler
	 *
	 * @param shell interfaccia parent
	 * @param mgr   manager delle preferenze
	 */
	@Execute
	public void execute(final Shell shell, final IPreferencesService mgr) {
		// The dialog edits the service's preferences object directly and saves it on OK; open()
		// blocks until the dialog closes.
		final PreferencesUI prefsUi = new PreferencesUI(shell, mgr.getPreferences());
		prefsUi.open();
	}
}
