package com.pelladex.videosupport;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the parts: the busy cursor around service calls and the error dialog.
 */
public abstract class APart {

	/**
	 * Shows the wait cursor on the application's windows.
	 */
	protected void setBusy() {
		setCursor(SWT.CURSOR_WAIT);
	}

	/**
	 * Takes the wait cursor away.
	 */
	protected void setIdle() {
		setCursor(-1);
	}

	private void setCursor(int cursor) {
		Display display = Display.getCurrent();
		if (display == null)
			return;
		for (Shell shell : display.getShells()) {
			shell.setCursor(cursor < 0 ? null : display.getSystemCursor(cursor));
		}
		// the cursor changes before the blocking call that follows
		display.update();
	}

	/**
	 * Opens an error dialog on the shell with the exception's message.
	 */
	protected void showErrMsg(Exception e, Shell shell) {
		MessageDialog.openError(shell, "Errore", e.getMessage() != null ? e.getMessage() : e.toString());
	}

}
