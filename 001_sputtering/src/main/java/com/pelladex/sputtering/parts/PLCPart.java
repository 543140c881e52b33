/*
 * An e4 part that shows live production values from the PLC in a scrollable grid of read-only
 * labels. createComposite builds the grid and then starts a java.util.Timer. Every three seconds
 * the timer switches to the UI thread with syncExec, reads PLCIntProdData from the injected
 * IPLCService and hands it to initVideo, which formats each value into its label. Each refresh is
 * bracketed by APart's setBusy and setIdle, and any failure is written to the errori box. cleanup
 * cancels the timer when the part is destroyed.
 */
package com.pelladex.sputtering.parts;

import com.pelladex.sputtering.data.IPLCService;
import com.pelladex.sputtering.data.model.PLCIntProdData;
import com.pelladex.videosupport.APart;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.inject.Inject;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

public class PLCPart extends APart {

	// PLC service
	@Inject
	private IPLCService plcService;

	// Timer
	private Timer timer;

	// Video fields
	private Label ciclo;
	private Label ordineManuale;

	private Label forno1;
	private Label forno2;

	/**
	 * A multi-line read-only box that initVideo fills with one alarm per line.
	 */
	private Text allarmi;

	/**
	 * Cleared at the start of every refresh, so it only ever holds the exception from the latest
	 * failed read.
	 */
	private Text errori;

	private Label ordine;
	private Label codArt;

	/**
	 * The rpm values are shown through intf as grouped integers.
	 */
	private Label rotDeio1;
	private Label rotFlamm;
	private Label rot1Cab1;
	private Label rot2Cab1;
	private Label rot1Cab2;
	private Label rot2Cab2;
	private Label rot1UV1;
	private Label rot2UV1;
	private Label rot3UV1;
	private Label rotDeio2;
	private Label rot1Cab3;
	private Label rot2Cab3;
	private Label rot1UV2;
	private Label rot2UV2;
	private Label rot3UV2;

	private Label velTrasp;
	private Label stecche;

	private Label bil1Cab1;
	private Label bil1Cab2;
	private Label bil2Cab2;
	private Label bil1Cab3;
	private Label bil2Cab3;

	private Label inizio;
	private Label tempoRil;

	// Formatter per orari e valori numerici
	private DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Both formats use the default locale. With comma grouping and dot decimals, 1234 gives
	 * "1,234" and 1234.5 gives "1,234.50" under floatf. Because floatf has no required integer
	 * digit, 0.5 gives ".50".
	 */
	private NumberFormat intf = new DecimalFormat("#,###");
	private NumberFormat floatf = new DecimalFormat("#,###.00");

	@PostConstruct
	public void createComposite(final Composite granpa) {
		// Creo la scroll area
		final ScrolledComposite sc = new ScrolledComposite(granpa, SWT.H_SCROLL | SWT.V_SCROLL);

		final Composite parent = new Composite(sc, SWT.NONE);
		sc.setContent(parent);

		// Every value cell fills its column horizontally, sits at the top, is about 100 pixels
		// wide and shares any extra width.
		final GridDataFactory gdf = GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).hint(100, SWT.DEFAULT)
				.grab(true, false);
		// Twelve columns hold six caption/value pairs per row, so the order of the widget
		// creations below decides where each value appears.
		parent.setLayout(new GridLayout(12, false));

		Label label;

		// Ciclo
		label = new Label(parent, SWT.NONE);
		label.setText("Ciclo");
		this.ciclo = new Label(parent, SWT.BORDER);
		gdf.applyTo(this.ciclo);

		// Tipo di ciclo
		label = new Label(parent, SWT.NONE);
		label.setText("Ord.Manuale");
		this.ordineManuale = new Label(parent, SWT.BORDER);
		gdf.applyTo(this.ordineManuale);

		// Temperature forni
		label = new Label(parent, SWT.NONE);
		label.setText("Temp Forno 1 °C");
		this.forno1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.forno1);

		label = new Label(parent, SWT.NONE);
		label.setText("Temp Forno 2 °C");
		this.forno2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.forno2);

		// Ordine
		label = new Label(parent, SWT.NONE);
		label.setText("Ordine");
		this.ordine = new Label(parent, SWT.BORDER);
		gdf.applyTo(this.ordine);

		// Articolo
		label = new Label(parent, SWT.NONE);
		label.setText("Articolo");
		this.codArt = new Label(parent, SWT.BORDER);
		gdf.applyTo(this.codArt);

		// Velocità motori
		label = new Label(parent, SWT.NONE);
		label.setText("rotDeio1 rpm");
		this.rotDeio1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rotDeio1);

		label = new Label(parent, SWT.NONE);
		label.setText("rotFlamm rpm");
		this.rotFlamm = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rotFlamm);

		label = new Label(parent, SWT.NONE);
		label.setText("rot1Cab1 rpm");
		this.rot1Cab1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot1Cab1);

		label = new Label(parent, SWT.NONE);
		label.setText("rot2Cab1 rpm");
		this.rot2Cab1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot2Cab1);

		label = new Label(parent, SWT.NONE);
		label.setText("rot1Cab2 rpm");
		this.rot1Cab2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot1Cab2);

		label = new Label(parent, SWT.NONE);
		label.setText("rot2Cab2 rpm");
		this.rot2Cab2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot2Cab2);

		label = new Label(parent, SWT.NONE);
		label.setText("rot1UV1 rpm");
		this.rot1UV1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot1UV1);

		label = new Label(parent, SWT.NONE);
		label.setText("rot2UV1 rpm");
		this.rot2UV1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot2UV1);

		label = new Label(parent, SWT.NONE);
		label.setText("rot3UV1 rpm");
		this.rot3UV1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot3UV1);

		label = new Label(parent, SWT.NONE);
		label.setText("rotDeio2 rpm");
		this.rotDeio2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rotDeio2);

		label = new Label(parent, SWT.NONE);
		label.setText("rot1Cab3 rpm");
		this.rot1Cab3 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot1Cab3);

		label = new Label(parent, SWT.NONE);
		label.setText("rot2Cab3 rpm");
		this.rot2Cab3 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot2Cab3);

		label = new Label(parent, SWT.NONE);
		label.setText("rot1UV2 rpm");
		this.rot1UV2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot1UV2);

		label = new Label(parent, SWT.NONE);
		label.setText("rot2UV2 rpm");
		this.rot2UV2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot2UV2);

		label = new Label(parent, SWT.NONE);
		label.setText("rot3UV2 rpm");
		this.rot3UV2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.rot3UV2);

		// The 15 rpm pairs fill rows two and three and half of row four. Six blank labels pad the
		// rest of row four, and the seventh, kept in label, becomes the Vel.Trasport caption at
		// the start of row five. Adding or removing one shifts every later cell.
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		
		label.setText("Vel.Trasport. MT/min");
		this.velTrasp = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.velTrasp);

		label = new Label(parent, SWT.NONE);
		label.setText("Nr. stecche ora");
		this.stecche = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.stecche);

		label = new Label(parent, SWT.NONE);
		label.setText("Bil1Cab1 KG");
		this.bil1Cab1 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.bil1Cab1);

		label = new Label(parent, SWT.NONE);
		label.setText("Bil1Cab2 KG");
		this.bil1Cab2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.bil1Cab2);

		label = new Label(parent, SWT.NONE);
		label.setText("Bil2Cab2 KG");
		this.bil2Cab2 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.bil2Cab2);

		label = new Label(parent, SWT.NONE);
		label.setText("Bil1Cab3 KG");
		this.bil1Cab3 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.bil1Cab3);

		label = new Label(parent, SWT.NONE);
		label.setText("Bil2Cab3 KG");
		this.bil2Cab3 = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.bil2Cab3);

		label = new Label(parent, SWT.NONE);
		label.setText("Inizio Prod.");
		this.inizio = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.inizio);

		label = new Label(parent, SWT.NONE);
		label.setText("Orario Rilev.");
		this.tempoRil = new Label(parent, SWT.BORDER | SWT.RIGHT);
		gdf.applyTo(this.tempoRil);

		// Row six holds only three pairs (bil2Cab3, inizio, tempoRil), so six blank cells complete
		// it and Allarmi starts a new row.
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		label = new Label(parent, SWT.NONE);
		
		label = new Label(parent, SWT.NONE);
		label.setText("Allarmi");
		this.allarmi = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// The alarm box spans the remaining 11 columns, grabs extra space in both directions and
		// stays at least 100 pixels high.
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 11, 1);
		gd.minimumHeight = 100;
		this.allarmi.setLayoutData(gd);

		label = new Label(parent, SWT.NONE);
		label.setText("Errori");
		this.errori = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// Unlike the alarm box, the error box does not grab vertical space, so it keeps roughly
		// its 50-pixel height.
		gd = new GridData(SWT.FILL, SWT.FILL, true, false, 11, 1);
		gd.heightHint = 50;
		this.errori.setLayoutData(gd);

		// Setta l'aggiornamento timer
		this.setTimer();

		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		// The minimum size is the grid's preferred size, so scrollbars appear only when the part
		// is smaller than the full grid.
		sc.setMinSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	/**
	 * Avvia il timer che aggiorna periodicamente i dati letti dal PLC
	 */
	private void setTimer() {
		// Timer(String) starts a non-daemon thread, so the cancel in cleanup is what stops it.
		this.timer = new Timer("AggiornaDati");
		this.timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The task runs on the timer thread, so all widget access goes through syncExec.
				// The timer thread waits until the UI work finishes, and schedule with a period is
				// fixed-delay, so the next run starts three seconds after this one ends.
				if (PLCPart.this.ciclo != null)
					PLCPart.this.ciclo.getDisplay().syncExec(() -> {
						PLCPart.this.errori.setText("");
						try {
							PLCPart.this.setBusy();
							// The PLC read itself runs inside syncExec, on the UI thread, between
							// setBusy and setIdle.
							PLCPart.this.initVideo(PLCPart.this.plcService.getIntData());
						} catch (final Exception e) {
							// Exceptions thrown by initVideo land here too. Labels already updated
							// keep their new values and the rest keep the previous ones.
							PLCPart.this.errori.setText(e.toString());
							e.printStackTrace();
						} finally {
							// In finally, so the busy state is cleared after both success and
							// failure.
							PLCPart.this.setIdle();
						}
					});
			}
		}, 3000, 3000);
	}

	/**
	 * Carica i valori correnti sullo schermo
	 * 
	 * @param d dati letti dal PLC
	 */
	private void initVideo(final PLCIntProdData d) {
		this.ciclo.setText(d.getCiclo().name());
		// Any alarm turns the cycle cell red whatever the cycle is. Otherwise the colour follows
		// the cycle, and a value matched by no case leaves the previous background.
		if (!d.getAllarmi().isEmpty())
			this.ciclo.setBackground(this.ciclo.getDisplay().getSystemColor(SWT.COLOR_RED));
		else {
			switch (d.getCiclo()) {
			case ACCESO:
				this.ciclo.setBackground(this.ciclo.getDisplay().getSystemColor(SWT.COLOR_GREEN));
				break;
			case SPENTO:
				this.ciclo.setBackground(this.ciclo.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
				break;
			case ALLARME:
				this.ciclo.setBackground(this.ciclo.getDisplay().getSystemColor(SWT.COLOR_RED));
				break;
			}
		}
		this.ordineManuale.setText(d.isOrdineManuale() ? "MANUALE" : "SISTEMA");
		
		this.forno1.setText(this.floatf.format(d.getForno1()));
		this.forno2.setText(this.floatf.format(d.getForno2()));
		
		// The alarms are joined with newlines, and the empty identity lets the first element stand
		// alone: alarms A and B give "A\nB", and no alarms give an empty box.
		this.allarmi.setText(d.getAllarmi().stream().map(a -> a.toString()).reduce("", (a, b) -> a.isEmpty() ? b : a + "\n" + b));
		
		// Unlike inizio, these two values are not null-checked. SWT rejects null label text, so a
		// null here ends the refresh with the exception shown in errori.
		this.ordine.setText(d.getOrdine());
		this.codArt.setText(d.getCodArt());

		this.rotDeio1.setText(this.intf.format(d.getRotDeio1()));
		this.rotFlamm.setText(this.intf.format(d.getRotFlamm()));
		
		this.rot1Cab1.setText(this.intf.format(d.getRot1Cab1()));
		this.rot2Cab1.setText(this.intf.format(d.getRot2Cab1()));
		
		this.rot1Cab2.setText(this.intf.format(d.getRot1Cab2()));
		this.rot2Cab2.setText(this.intf.format(d.getRot2Cab2()));
		
		this.rot1UV1.setText(this.intf.format(d.getRot1UV1()));
		this.rot2UV1.setText(this.intf.format(d.getRot2UV1()));
		this.rot3UV1.setText(this.intf.format(d.getRot3UV1()));
		
		this.rotDeio2.setText(this.intf.format(d.getRotDeio2()));

		this.rot1Cab3.setText(this.intf.format(d.getRot1Cab3()));
		this.rot2Cab3.setText(this.intf.format(d.getRot2Cab3()));
		
		this.rot1UV2.setText(this.intf.format(d.getRot1UV2()));
		this.rot2UV2.setText(this.intf.format(d.getRot2UV2()));
		this.rot3UV2.setText(this.intf.format(d.getRot3UV2()));
		
		this.velTrasp.setText(this.floatf.format(d.getVelTrasp()));
		// The stick count goes through floatf, so it shows two decimals.
		this.stecche.setText(this.floatf.format(d.getStecche()));

		this.bil1Cab1.setText(this.floatf.format(d.getBil1Cab1()));

		this.bil1Cab2.setText(this.floatf.format(d.getBil1Cab2()));
		this.bil2Cab2.setText(this.floatf.format(d.getBil2Cab2()));

		this.bil1Cab3.setText(this.floatf.format(d.getBil1Cab3()));
		this.bil2Cab3.setText(this.floatf.format(d.getBil2Cab3()));

		// A null start time leaves the cell empty instead of formatting it.
		this.inizio.setText(d.getInizio() != null ? this.df.format(d.getInizio().getTime()) : "");
		// This is the local clock at refresh time, not a time read from the PLC.
		this.tempoRil.setText(this.df.format(Calendar.getInstance().getTime()));
	}

	@Focus
	public void setFocus() {
		this.ciclo.setFocus();
	}

	@PreDestroy
	void cleanup() {
		// The null check covers a part destroyed before createComposite started the timer. Cancel
		// stops future runs but lets a run already in progress finish.
		if (this.timer != null)
			this.timer.cancel();
	}

}
