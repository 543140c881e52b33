/*
 * Drives IVacuumService against a temporary folder laid out as the plant writes it. getIntData
 * takes the recipe from the first line of Sequence.csv and the alarms from today's dated alarm
 * file. With storeProd set, it also moves earlier days' files into old/ and writes rows to
 * produzione_vacuum and allarmi_vacuum. sendOrder writes the order to Leggi.csv. Each test first
 * creates its own folder through folder(), so the preferences name that folder before the service
 * is called.
 */
package com.pelladex.sputtering.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelladex.sputtering.data.model.VacuumIntAllarmiData;
import com.pelladex.sputtering.data.model.VacuumIntProdData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * VacuumService on a vacuum folder made here, in the formats the plant writes.
 */
@RunWith(Osgi.class)
public class VacuumServiceTest {

	/**
	 * Matches the yyyy_MM_dd prefix of the dated files, such as 2024_12_16_Allarmi.csv, so a test
	 * can name today's file.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy_MM_dd").format(new Date());

	/**
	 * Points the preferences at a fresh folder, so the service calls made after it read and write
	 * there.
	 */
	private static Path folder(boolean storeProd) throws Exception {
		Path dir = Files.createTempDirectory("vacuum");
		Osgi.preferences(dir.toString(), storeProd);
		return dir;
	}

	@Test
	public void getIntDataReadsRecipeAndTodaysAlarms() throws Exception {
		Path dir = folder(false);
		// Only the first line is the recipe; the second line must be ignored.
		Files.write(dir.resolve("Sequence.csv"), Arrays.asList("CROMO_60", "altra riga"));
		// Each line holds, separated by semicolons, a timestamp, INIZIO or FINE, the alarm text,
		// the type letter (A for ALLARME, W for WARNING) and the cycle id. The dates inside the
		// lines are not used to select them: the file name picks the day.
		Files.write(dir.resolve(TODAY + "_Allarmi.csv"), Arrays.asList(
				"17/12/2026 06:30:12;INIZIO;VUOTO INSUFFICIENTE;A;C0001",
				"17/12/2026 06:31:40;FINE;VUOTO INSUFFICIENTE;W;C0001"));
		// An earlier day's file is neither counted nor moved without storeProd, so only two alarms
		// are expected.
		Files.write(dir.resolve("2024_12_16_Allarmi.csv"), Arrays.asList("16/12/2024 06:30:12;INIZIO;IERI;A;C0001"));

		VacuumIntProdData d = Osgi.service(IVacuumService.class).getIntData();

		assertEquals("CROMO_60", d.getRecipe());
		List<VacuumIntAllarmiData> all = d.getAllarmi();
		assertEquals(2, all.size());
		assertEquals("VUOTO INSUFFICIENTE", all.get(0).getAllarme());
		assertTrue(all.get(0).isInizio());
		assertEquals(VacuumIntAllarmiData.AlarmType.ALLARME, all.get(0).getTipo());
		assertFalse(all.get(1).isInizio());
		assertEquals(VacuumIntAllarmiData.AlarmType.WARNING, all.get(1).getTipo());
		// without storeProd nothing is archived
		assertTrue(Files.exists(dir.resolve("2024_12_16_Allarmi.csv")));
	}

	@Test
	public void storeProdArchivesEarlierDaysOnly() throws Exception {
		Path dir = folder(true);
		Path sample = Osgi.top().resolve("stubs/vacuum");
		for (String f : new String[] { "Sequence.csv", "2024_12_16_CyclesDB.csv", "2024_12_16_Allarmi.csv" })
			Files.copy(sample.resolve(f), dir.resolve(f));
		// Today's alarm file is a copy of the sample day's file, so the three alarms come from it
		// and it stays in place, while the dated original moves to old/.
		Files.copy(sample.resolve("2024_12_16_Allarmi.csv"), dir.resolve(TODAY + "_Allarmi.csv"));

		VacuumIntProdData d = Osgi.service(IVacuumService.class).getIntData();

		assertTrue(Files.exists(dir.resolve("old/2024_12_16_CyclesDB.csv")));
		assertTrue(Files.exists(dir.resolve("old/2024_12_16_Allarmi.csv")));
		assertFalse(Files.exists(dir.resolve("2024_12_16_CyclesDB.csv")));
		assertTrue(Files.exists(dir.resolve(TODAY + "_Allarmi.csv")));
		assertEquals(3, d.getAllarmi().size());
		// the folder's listing is closed again
		for (File fd : new File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().equals(dir.toRealPath().toString()));
		// The expected values come from the sample CyclesDB row for cycle C0001.
		try (Connection c = DriverManager.getConnection(Osgi.PROD, "prod", "");
				ResultSet r = c.createStatement().executeQuery(
						"select nomeSequenza, kwTarget1, presenzaSegnalazione, ordine from produzione_vacuum where idCiclo = 'C0001'")) {
			assertTrue(r.next());
			assertEquals("CROMO_CALOTTE_60", r.getString(1));
			assertEquals(12.5, r.getDouble(2), 0);
			assertTrue(r.getBoolean(3));
			assertEquals("A2400042", r.getString(4));
			try (ResultSet a = c.createStatement().executeQuery("select count(*) from allarmi_vacuum where allarme = 'TARGET 2 CORTOCIRCUITO'")) {
				a.next();
				assertEquals(1, a.getInt(1));
			}
		}
	}

	@Test
	public void sendOrderWritesLeggiCsv() throws Exception {
		Path dir = folder(false);
		Osgi.service(IVacuumService.class).sendOrder(Osgi.service(ISystemService.class).getOrder("A", 2024, 42));
		// The line carries order A2400042, item CAL060CR, quantity 900 and tag 100042, as read by
		// getOrder in SystemServiceTest.
		assertEquals(Arrays.asList("A2400042;CAL060CR;900;100042;4;60;4"), Files.readAllLines(dir.resolve("Leggi.csv")));
	}

}
