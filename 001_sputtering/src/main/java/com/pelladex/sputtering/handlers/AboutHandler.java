/*
 * Shows a fixed information box with the application name and version over the given shell when
 * the command runs.
 */
package com.pelladex.sputtering.handlers;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Componente per l'informazione sull'applicazione
 */
public class AboutHandler {

	/**
	 * Esegue l'handler
	 */
	@Execute
	public void execute(final Shell shell) {
		MessageDialog.openInformation(shell, "About", "Interfaccia produzione Sputtering v. 1.0.0");
	}
}
