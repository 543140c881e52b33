/*
 * Shows the vacuum system's current recipe and alarm list, refreshed from the vacuum service by a
 * background timer. The timer starts when the view is built and fires every 30 seconds. Each run
 * moves onto the UI thread, clears the error box and fetches the data. It then fills the fields
 * through initVideo, or writes the exception text to the error box. The timer is cancelled when
 * the part is destroyed.
 */
package com.pelladex.sputtering.parts;

import com.pelladex.sputtering.data.IVacuumService;
import com.pelladex.sputtering.data.model.VacuumIntAllarmiData;
import com.pelladex.sputtering.data.model.VacuumIntProdData;
import com.pelladex.videosupport.APart;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.inject.Inject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.e4.ui.di.Focus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class VacuumPart extends APart {

	@Inject
	private IVacuumService vacuumService;

	/**
	 * Thread driving the periodic refreshes; it is created in setTimer and cancelled in cleanup.
	 */
	private Timer timer;

	private Label ricetta;
	private Label tempoRil;
	private Text allarmi;
	private Text errori;

	private DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	@PostConstruct
	public void createComposite(Composite granpa) {

		ScrolledComposite sc = new ScrolledComposite(granpa, SWT.H_SCROLL | SWT.V_SCROLL);
		Composite parent = new Composite(sc, SWT.NONE);
		sc.setContent(parent);

		GridDataFactory gdf = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).hint(200, SWT.DEFAULT).grab(true,
				false);

		parent.setLayout(new GridLayout(4, false));

		Label l;

		l = new Label(parent, SWT.NONE);
		l.setText("Ricetta in corso di elaborazione");
		ricetta = new Label(parent, SWT.BORDER);
		gdf.applyTo(ricetta);

		l = new Label(parent, SWT.NONE);
		l.setText("Orario Rilev.");
		tempoRil = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(tempoRil);

		l = new Label(parent, SWT.NONE);
		l.setText("Allarmi");
		allarmi = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		gd.minimumHeight = 100;
		allarmi.setLayoutData(gd);

		l = new Label(parent, SWT.NONE);
		l.setText("Errori");
		errori = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
		gd.heightHint = 50;
		errori.setLayoutData(gd);

		// Polling starts only after every widget exists, because the task writes to them.
		setTimer();

		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		sc.setMinSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));

	}

	private void setTimer() {

		timer = new Timer("AggiornaDati");

		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (ricetta != null) {
					// The task runs on the timer thread. syncExec runs the update on the UI thread
					// that owns the widgets and holds the timer thread until the update finishes.
					ricetta.getDisplay().syncExec(() -> {
						errori.setText("");

						try {
							setBusy();
							initVideo(vacuumService.getIntData());
						} catch (Exception e) {
							// On failure the previous recipe and alarms stay on screen; only the
							// error box changes.
							errori.setText(e.toString());
							e.printStackTrace();
						} finally {
							setIdle();
						}
					});
				}
			}
		};

		// The first refresh comes after 3 seconds, and each later one 30 seconds after the
		// previous run started.
		timer.schedule(task, 3 * 1000l, 30 * 1000l);
	}

	private void initVideo(VacuumIntProdData vacuumIntProdData) {
		ricetta.setText(vacuumIntProdData.getRecipe());
		// Reversing a copy leaves the service's list unchanged while the last entry is shown
		// first.
		List<VacuumIntAllarmiData> all = new ArrayList<>(vacuumIntProdData.getAllarmi());
		Collections.reverse(all);
		// Joins the entries with newlines, and the empty-accumulator check avoids a leading
		// newline, so entries [A, B] display as "B\nA".
		allarmi.setText(all.stream().map(a -> a.toString()).reduce("", (a, b) -> a.isEmpty() ? b : a + "\n" + b));
		// This is the time of this refresh on the local clock, not a time taken from the service
		// data.
		tempoRil.setText(df.format(Calendar.getInstance().getTime()));
	}

	@Focus
	public void setFocus() {
		ricetta.setFocus();
	}

	@PreDestroy
	void cleanup() {
		// Stops further refreshes once the part's widgets are being disposed.
		if (timer != null)
			timer.cancel();
	}

}
