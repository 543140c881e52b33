/*
 * A JFace title-area dialog that edits a preferences object the caller passes in. createDialogArea
 * builds a two-column grid for the PLC address, rack and slot, a network folder with a browse
 * button, a stick count and a database checkbox, then setData fills these controls from the
 * preferences. On OK, checkInput validates the input, saveData writes every control value back
 * into the same preferences object and calls save, and only then does the dialog close. A
 * validation or save failure leaves the dialog open with a message in the title area.
 */
package com.pelladex.sputtering.dialogs;

import com.pelladex.sputtering.data.pub.SputteringMgrPreferences;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.Optional;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Finestra per la definizione delle preferenze utente
 *
 */
public class PreferencesUI extends TitleAreaDialog {

	// Parametri per la widget costruction
	private final GridDataFactory gridDataFactory = GridDataFactory.fillDefaults().hint(300, SWT.DEFAULT);

	/// Le preferenze
	private final SputteringMgrPreferences preferences;

	/// Datio per PLC
	private Text plcServer;
	/**
	 * Rack and slot are limited to 0..100 in createPlcArea. A stored value outside that range is
	 * clamped by the spinner when setData loads it.
	 */
	private Spinner plcRack;
	private Spinner plcSlot;

	private Button storeProd;

	private Text vacuumPath;
	private Spinner stickNo;

	/**
	 * Costruttore
	 * 
	 * @param parentShell interfaccia parent
	 */
	public PreferencesUI(final Shell parentShell, final SputteringMgrPreferences preferences) {
		super(parentShell);
		// The reference is kept, not copied: saveData changes this same object, so the caller sees
		// the edits.
		this.preferences = preferences;
	}

	@Override
	public void create() {
		super.create();
		// The title area exists only after super.create, so the title is set afterwards.
		this.setTitle("Preferenze gestione produzione");
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);

		final Composite content = new Composite(area, SWT.NONE);
		// Each row is a caption in the first column and its control in the second. createStoreArea
		// adds a blank label to keep this pairing.
		content.setLayout(new GridLayout(2, false));

		// controlli gestione valori PLC
		this.createPlcArea(content);

		// gestione dati produzione
		this.createVacuumArea(content);
		this.createStoreArea(content);

		// setData must run after every create*Area call, because it writes into the widget fields
		// those calls assign.
		this.setData();

		return area;
	}

	/**
	 * Controlo dati per PLC
	 *
	 */
	private void createPlcArea(final Composite container) {
		Label label = new Label(container, SWT.NONE);
		label.setText("Indirizzo PLC");

		this.plcServer = new Text(container, SWT.BORDER);
		this.gridDataFactory.applyTo(this.plcServer);

		label = new Label(container, SWT.NONE);
		label.setText("Id rack");

		this.plcRack = new Spinner(container, SWT.NONE);
		this.plcRack.setMinimum(0);
		this.plcRack.setMaximum(100);

		label = new Label(container, SWT.NONE);
		label.setText("Id slot");

		this.plcSlot = new Spinner(container, SWT.NONE);
		this.plcSlot.setMinimum(0);
		this.plcSlot.setMaximum(100);
	}

	/**
	 * Controlli impianto per vuoto
	 *
	 * @param container composite base
	 */
	private void createVacuumArea(final Composite container) {
		Label label;
		label = new Label(container, SWT.NONE);
		label.setText("Cartella di rete impianto vuoto");

		// This nested two-column composite keeps the path text and the Cerca button together in
		// the single second cell of the outer grid.
		final Composite pathArea = new Composite(container, SWT.NONE);
		pathArea.setLayout(new GridLayout(2, false));
		pathArea.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		this.vacuumPath = new Text(pathArea, SWT.BORDER);
		this.gridDataFactory.applyTo(this.vacuumPath);

		final Button find = new Button(pathArea, SWT.PUSH);
		find.setText("Cerca");
		find.setToolTipText("Cerca la cartella di salvataggio");
		find.addListener(SWT.Selection, event -> {
			final DirectoryDialog dd = new DirectoryDialog(this.vacuumPath.getShell());
			String dir = null;
			// DirectoryDialog.open returns null when cancelled, so the current path is replaced
			// only when a folder is chosen.
			if ((dir = dd.open()) != null) {
				this.vacuumPath.setText(dir);
			}
		});

		label = new Label(container, SWT.NONE);
		label.setText("Nr stecche per satellite");

		this.stickNo = new Spinner(container, SWT.NONE);
		// The minimum is 1, so a stored count of 0 is shown and saved as 1.
		this.stickNo.setMinimum(1);
		this.stickNo.setMaximum(100);
	}

	/**
	 * Controlli dati produzione
	 */
	private void createStoreArea(final Composite container) {
		// The blank label fills the caption column, so the checkbox lands in the control column.
		new Label(container, SWT.NONE);
		this.storeProd = new Button(container, SWT.CHECK);
		this.storeProd.setText("Salvare dati produzione su Database");
	}

	/**
	 * Scarica i dati di preferenza nei controlli
	 */
	protected void setData() {
		// SWT Text rejects null text, so a missing address or path is shown as an empty field.
		this.plcServer.setText(Optional.ofNullable(this.preferences.getPlcServer()).orElse(""));
		this.plcRack.setSelection(this.preferences.getPlcRack());
		this.plcSlot.setSelection(this.preferences.getPlcSlot());

		this.storeProd.setSelection(this.preferences.isStoreProd());

		this.vacuumPath.setText(Optional.ofNullable(this.preferences.getVacuumPath()).orElse(""));
		this.stickNo.setSelection(this.preferences.getStickNo());

	}

	@Override
	/**
	 * Override per abilitare il resize
	 */
	protected boolean isResizable() {
		return true;
	}

	/**
	 * Scarica nei parametri di preferenza i dati della finestra
	 */
	private void saveData() throws BackingStoreException, ParseException {
		// Holding the object's monitor means code that also synchronizes on it never sees a
		// half-updated set of values.
		synchronized (this.preferences) {
			this.preferences.setPlcServer(this.plcServer.getText());
			this.preferences.setPlcRack(this.plcRack.getSelection());
			this.preferences.setPlcSlot(this.plcSlot.getSelection());

			this.preferences.setStoreProd(this.storeProd.getSelection());

			this.preferences.setVacuumPath(this.vacuumPath.getText());
			this.preferences.setStickNo(this.stickNo.getSelection());

			// If save throws, the setters above have already changed the in-memory preferences.
			this.preferences.save();
		}
	}

	@Override
	/**
	 * Modifica di okPressed per salvare i dati in uscita dalla dialog
	 */
	protected void okPressed() {
		// checkInput has already set the message and focus, so returning here simply keeps the
		// dialog open.
		if (!this.checkInput())
			return;

		try {
			this.saveData();
		} catch (BackingStoreException | ParseException e) {
			this.setMessage(e.getMessage(), IMessageProvider.ERROR);
			return;
		}

		// super.okPressed closes the dialog with the OK code, and it is reached only after a
		// successful save.
		super.okPressed();
	}

	/**
	 * Check dei controlli
	 */
	protected boolean checkInput() {
		// Only an exactly empty string is rejected, and these messages use the plain message type
		// rather than ERROR.
		if (this.plcServer.getText().isEmpty()) {
			this.setMessage("Occorre indicare l'indirizzo del PLC");
			this.plcServer.setFocus();
			return false;
		}
		if (this.vacuumPath.getText().isEmpty()) {
			this.setMessage("Occorre indicare il percorso contenente i files dell'impianto per il vuoto");
			this.vacuumPath.setFocus();
			return false;
		}
		final Path path = Paths.get(this.vacuumPath.getText());
		// Files.isDirectory returns false for a missing or unreadable path as well as for a file.
		if (!Files.isDirectory(path)) {
			this.setMessage("Il percorso indicato non punta ad una directory");
			this.vacuumPath.setFocus();
			return false;
		}

		return true;
	}

}
