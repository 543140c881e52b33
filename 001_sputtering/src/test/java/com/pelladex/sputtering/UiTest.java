/*
 * Runs inside the module's bundle through the Osgi runner, so e4 injection sees the services that
 * declarative services registered. Before each test a shell is opened and a child of the bundle's
 * service context is made with that shell as both Shell and Composite; parts and the preferences
 * handler are then made or invoked on it. Widgets are found by type and index in depth-first
 * order, or as the control right after a label with a given text. Modal dialogs block the invoking
 * call, so the checks meant for them are queued with asyncExec beforehand and run inside their
 * event loops; timer-driven parts are awaited by pumping the event loop in waitFor.
 */
package com.pelladex.sputtering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelladex.sputtering.data.Osgi;
import com.pelladex.sputtering.data.pub.SputteringMgrPreferences;
import com.pelladex.sputtering.handlers.PreferencesHandler;
import com.pelladex.sputtering.parts.PLCPart;
import com.pelladex.sputtering.parts.SystemPart;
import com.pelladex.sputtering.parts.VacuumPart;
import com.pelladex.stubs.S7Server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.core.runtime.Platform;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.FrameworkUtil;

/**
 * The preferences dialog and the order form, made by e4 injection on the services that declarative
 * services register, under Xvfb.
 */
@RunWith(Osgi.class)
public class UiTest {

	private Display display;
	private Shell shell;
	/**
	 * Per-test child of the service context; disposing it in close removes only what the test set.
	 */
	private IEclipseContext context;

	@Before
	public void open() {
		// Display.getDefault makes this thread the UI thread, as waitFor and the dialogs require.
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setSize(1000, 700);
		shell.open();
		context = EclipseContextFactory.getServiceContext(FrameworkUtil.getBundle(getClass()).getBundleContext()).createChild();
		context.set(Shell.class, shell);
		// Anything made or invoked on the context that asks for a Shell or a Composite receives
		// the test shell.
		context.set(Composite.class, shell);
	}

	@After
	public void close() {
		shell.dispose();
		context.dispose();
	}

	@Test
	public void preferencesRefuseBadInputAndSaveGoodInput() throws Exception {
		Path folder = Files.createTempDirectory("vacuum");
		Path file = Files.createFile(folder.resolve("Sequence.csv"));
		List<String> messages = new ArrayList<>();
		// Runs once the handler's dialog is open, inside its modal loop, since the invoke call
		// below only returns after the dialog closes.
		display.asyncExec(() -> {
			// The last shell in getShells is taken as the dialog just opened.
			Shell dialog = display.getShells()[display.getShells().length - 1];
			List<Text> fields = all(dialog, Text.class);
			// Read-only Text fields are dropped, so index 0 is taken as the PLC server field and
			// index 1 as the vacuum path field.
			fields.removeIf(t -> !t.getEditable());
			Text plcServer = fields.get(0);
			Text vacuumPath = fields.get(1);
			plcServer.setText("");
			vacuumPath.setText(folder.toString());
			// With an empty server the OK is refused and the dialog stays open, so its labels and
			// texts can be captured; the next OK is refused because the path points to a file
			// rather than a folder.
			press(dialog, "OK");
			messages.add(String.join("|", texts(dialog)));
			plcServer.setText("127.0.0.1");
			vacuumPath.setText(file.toString());
			press(dialog, "OK");
			messages.add(String.join("|", texts(dialog)));
			vacuumPath.setText(folder.toString());
			// Spinners 0, 1 and 2 and Button 1 feed the rack, slot, stick count and storeProd
			// values asserted below; this third OK is accepted and closes the dialog.
			find(dialog, Spinner.class, 0).setSelection(1);
			find(dialog, Spinner.class, 1).setSelection(3);
			find(dialog, Spinner.class, 2).setSelection(12);
			find(dialog, Button.class, 1).setSelection(true);
			press(dialog, "OK");
		});
		ContextInjectionFactory.invoke(new PreferencesHandler(), Execute.class, context);

		assertTrue(messages.get(0).contains("Occorre indicare l'indirizzo del PLC"));
		assertTrue(messages.get(1).contains("Il percorso indicato non punta ad una directory"));
		// A new preferences object reads back whatever the dialog saved.
		SputteringMgrPreferences saved = new SputteringMgrPreferences();
		assertEquals("127.0.0.1", saved.getPlcServer());
		assertEquals(1, saved.getPlcRack());
		assertEquals(3, saved.getPlcSlot());
		assertEquals(folder.toString(), saved.getVacuumPath());
		assertEquals(12, saved.getStickNo());
		assertTrue(saved.isStoreProd());
		// what a restart reads: the instance preferences on disk
		Properties onDisk = new Properties();
		// Instance-scope preferences are stored at
		// .metadata/.plugins/org.eclipse.core.runtime/.settings/<node>.prefs under the instance
		// location, which is what a restart would read.
		try (InputStream in = new FileInputStream(Paths.get(Platform.getInstanceLocation().getURL().getPath(),
				".metadata/.plugins/org.eclipse.core.runtime/.settings/com.pelladex.sputtering.data.prefs").toFile())) {
			onDisk.load(in);
		}
		assertEquals("127.0.0.1", onDisk.getProperty("plcServer"));
		assertEquals(folder.toString(), onDisk.getProperty("vacuumPath"));

		// values set before anything is read are the ones saved
		SputteringMgrPreferences fresh = new SputteringMgrPreferences();
		fresh.setPlcServer("plc");
		fresh.setVacuumPath(file.toString());
		fresh.setStickNo(5);
		fresh.save();
		saved = new SputteringMgrPreferences();
		assertEquals(file.toString(), saved.getVacuumPath());
		assertEquals(5, saved.getStickNo());
	}

	@Test
	public void plcPartShowsTheCycleAndAFailedRead() throws Exception {
		Path blocks = Files.createTempDirectory("plc");
		// A 196-byte DB200 that is all zero except byte 50 is served by S7Server from that folder
		// on port 102; the assertions below expect "ACCESO" on a green background at Ciclo.
		byte[] db200 = new byte[196];
		db200[50] = 1;
		Files.write(blocks.resolve("DB200.bin"), db200);
		Osgi.preferences(Files.createTempDirectory("vacuum").toString(), false);
		S7Server plc = new S7Server(blocks, 102);
		PLCPart part = ContextInjectionFactory.make(PLCPart.class, context);
		try {
			Label ciclo = after(shell, "Ciclo", Label.class);
			waitFor(() -> !ciclo.getText().isEmpty());
			assertEquals("ACCESO", ciclo.getText());
			assertEquals(display.getSystemColor(SWT.COLOR_GREEN), ciclo.getBackground());
			assertEquals("", after(shell, "Allarmi", Text.class).getText());

			// Once the server is closed, the part's next read fails and an S7Exception shows up
			// under Errori; the second close in finally covers a test that fails earlier.
			plc.close();
			Text errori = after(shell, "Errori", Text.class);
			waitFor(() -> !errori.getText().isEmpty());
			assertTrue(errori.getText(), errori.getText().contains("S7Exception"));
		} finally {
			ContextInjectionFactory.uninject(part, context);
			plc.close();
		}
	}

	@Test
	public void vacuumPartShowsRecipeAndAlarmsNewestFirst() throws Exception {
		Path folder = Files.createTempDirectory("vacuum");
		Files.write(folder.resolve("Sequence.csv"), Arrays.asList("CROMO_60"));
		// The alarm file name carries today's date in yyyy_MM_dd form; the first line is older
		// than the second, so newest-first order puts SECONDO before PRIMO.
		Files.write(folder.resolve(new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + "_Allarmi.csv"), Arrays.asList(
				"17/12/2026 06:30:12;INIZIO;PRIMO;W;C0001", "17/12/2026 06:40:00;INIZIO;SECONDO;A;C0001"));
		Osgi.preferences(folder.toString(), false);
		VacuumPart part = ContextInjectionFactory.make(VacuumPart.class, context);
		try {
			Label ricetta = after(shell, "Ricetta in corso di elaborazione", Label.class);
			waitFor(() -> !ricetta.getText().isEmpty());
			assertEquals("CROMO_60", ricetta.getText());
			String[] alarms = after(shell, "Allarmi", Text.class).getText().split("\n");
			assertEquals(2, alarms.length);
			assertTrue(alarms[0].contains("SECONDO"));
			assertTrue(alarms[1].contains("PRIMO"));
		} finally {
			ContextInjectionFactory.uninject(part, context);
		}
	}

	/**
	 * Runs the event loop, where the parts' timers update the widgets, until the condition holds.
	 */
	private void waitFor(BooleanSupplier condition) {
		// Fails after 15 s. When readAndDispatch finds no event, a 100 ms timer is scheduled so
		// that sleep wakes up and the condition is checked again even if nothing else happens.
		for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (!display.readAndDispatch()) {
				display.timerExec(100, () -> {
				});
				display.sleep();
			}
		}
	}

	/**
	 * The control that follows the label with that text.
	 */
	private static <T extends Control> T after(Composite root, String label, Class<T> type) {
		// Takes the first label with exactly that text in depth-first order and returns its next
		// sibling; a control of another type fails the cast.
		for (Label l : all(root, Label.class))
			if (l.getText().equals(label)) {
				List<Control> siblings = Arrays.asList(l.getParent().getChildren());
				return type.cast(siblings.get(siblings.indexOf(l) + 1));
			}
		throw new AssertionError("no label " + label);
	}

	@Test
	public void orderFormShowsFailedAndFoundLookups() {
		ContextInjectionFactory.make(SystemPart.class, context);
		shell.layout(true, true);
		// Order fields: Text 0, Combo 0 and Text 1; the number 99 is expected to fail the lookup
		// and 42 to succeed.
		find(shell, Text.class, 0).setText("A");
		find(shell, Combo.class, 0).setText("2024");
		find(shell, Text.class, 1).setText("99");
		Button send = find(shell, Button.class, 1);

		List<String> error = new ArrayList<>();
		// The lookup's error dialog is modal, so its texts are collected and it is closed from
		// inside its own event loop.
		display.asyncExec(() -> {
			Shell dialog = display.getShells()[display.getShells().length - 1];
			error.addAll(texts(dialog));
			dialog.close();
		});
		press(shell, "Cerca");
		assertTrue(error.contains("L'ordine indicato non è stato trovato"));
		assertFalse(send.getEnabled());

		find(shell, Text.class, 1).setText("42");
		press(shell, "Cerca");
		// Text fields 2 to 7 are filled from the lookup, and a successful lookup enables the send
		// button.
		assertEquals("CAL060CR", find(shell, Text.class, 2).getText());
		assertEquals("CALOTTA 60 MM CROMATA", find(shell, Text.class, 3).getText());
		assertEquals("6", find(shell, Text.class, 4).getText());
		assertEquals("4", find(shell, Text.class, 5).getText());
		assertEquals("900", find(shell, Text.class, 6).getText());
		assertEquals("100042", find(shell, Text.class, 7).getText());
		assertTrue(send.getEnabled());
	}

	/**
	 * Fires the Selection listeners of the first button with that exact label directly, without a
	 * real click; modal dialogs opened by a listener block until they close.
	 */
	private static void press(Composite root, String label) {
		for (Button b : all(root, Button.class))
			if (b.getText().equals(label)) {
				b.notifyListeners(SWT.Selection, null);
				return;
			}
		throw new AssertionError("no button " + label);
	}

	private static <T extends Control> T find(Composite root, Class<T> type, int index) {
		return all(root, type).get(index);
	}

	/**
	 * Label texts come first, then Text contents, each group in depth-first order.
	 */
	private static List<String> texts(Composite root) {
		List<String> texts = new ArrayList<>();
		all(root, Label.class).forEach(l -> texts.add(l.getText()));
		all(root, Text.class).forEach(t -> texts.add(t.getText()));
		return texts;
	}

	/**
	 * Pre-order walk: a matching Composite is added before its own children.
	 */
	private static <T extends Control> List<T> all(Composite root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control c : root.getChildren()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Composite)
				found.addAll(all((Composite) c, type));
		}
		return found;
	}

}
