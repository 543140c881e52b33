package com.pelladex.sputtering.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelladex.sputtering.data.model.Alarm;
import com.pelladex.sputtering.data.model.PLCIntProdData;
import com.pelladex.stubs.S7Server;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * PLCService against the S7 stand-in on port 102, data blocks set as the PLC would hold them.
 */
@RunWith(Osgi.class)
public class PLCServiceTest {

	private static Path blocks;
	private static S7Server plc;

	@BeforeClass
	public static void startPlc() throws Exception {
		blocks = Files.createTempDirectory("plc");
		plc = new S7Server(blocks, 102);
	}

	@AfterClass
	public static void stopPlc() throws Exception {
		plc.close();
	}

	/**
	 * DB200: alarm bytes, cycle, manual flag and ovens (0-59), then a production record at 60.
	 */
	private static void db200(int all0, float forno1, float forno2, String recordOrder) throws Exception {
		ByteBuffer b = ByteBuffer.allocate(196);
		b.put(0, (byte) all0).put(40, (byte) 0x80).put(44, (byte) 1).put(50, (byte) 2).put(51, (byte) 1);
		b.putFloat(52, forno1).putFloat(56, forno2);
		record(b, 60, recordOrder);
		Files.write(blocks.resolve("DB200.bin"), b.array());
	}

	private static void record(ByteBuffer b, int at, String order) {
		string(b, at, 8, order);
		string(b, at + 10, 15, "CAL060CR");
		b.putShort(at + 28, (short) 1200).putShort(at + 58, (short) 125).putFloat(at + 60, 320f);
		string(b, at + 92, 10, "16/12/2024");
		string(b, at + 104, 8, "06:30:15");
	}

	private static void string(ByteBuffer b, int at, int size, String s) {
		b.put(at, (byte) size).put(at + 1, (byte) s.length()).put(at + 2, s.getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	public void getIntDataDecodesTheBlocks() throws Exception {
		Osgi.preferences(blocks.toString(), false);
		db200(0b101, 180.5f, 175.25f, "");
		ByteBuffer db202 = ByteBuffer.allocate(264);
		record(db202, 128, "A2400042");
		Files.write(blocks.resolve("DB202.bin"), db202.array());

		PLCIntProdData d = Osgi.service(IPLCService.class).getIntData();

		assertEquals(Arrays.asList(Alarm.ALL_0_0, Alarm.ALL_0_2, Alarm.AL_PP_0_0, Alarm.PALL_0_7), d.getAllarmi());
		assertEquals(PLCIntProdData.Cycle.ALLARME, d.getCiclo());
		assertTrue(d.isOrdineManuale());
		assertEquals(180.5f, d.getForno1(), 0f);
		assertEquals(175.25f, d.getForno2(), 0f);
		assertEquals("A2400042", d.getOrdine());
		assertEquals("CAL060CR", d.getCodArt());
		assertEquals(1200, d.getRotDeio1());
		assertEquals(12.5f, d.getVelTrasp(), 0f);
		assertEquals(320f, d.getStecche(), 0f);
		assertEquals(new GregorianCalendar(2024, Calendar.DECEMBER, 16, 6, 30, 15).getTime(), d.getInizio().getTime());
	}

	@Test
	public void storeProdLogsRecordOvensAndAlarms() throws Exception {
		Osgi.preferences(blocks.toString(), true);
		IPLCService service = Osgi.service(IPLCService.class);
		ByteBuffer db202 = ByteBuffer.allocate(264);
		record(db202, 128, "B2400007");
		Files.write(blocks.resolve("DB202.bin"), db202.array());

		db200(1, 100f, 100f, "B2400007");
		service.getIntData();
		// the record was stored, then cleared on the PLC
		byte[] cleared = Files.readAllBytes(blocks.resolve("DB200.bin"));
		assertEquals(0, cleared[61]);
		assertEquals(0, cleared[71]);

		// the oven moves less than a degree, the alarm ends
		db200(0, 100.5f, 100f, "");
		service.getIntData();
		// the first oven moves
		db200(0, 102f, 100f, "");
		service.getIntData();

		try (Connection c = DriverManager.getConnection(Osgi.PROD, "prod", "")) {
			assertEquals(1, count(c, "select count(*) from produzione where ordine = 'B2400007' and rotDeio1 = 1200"));
			assertEquals(2, count(c, "select count(*) from forni where ordine = 'B2400007'"));
			long start = count(c, "select id from allarmi where ordine = 'B2400007' and acceso = true and allarme = '"
					+ Alarm.ALL_0_0 + "'");
			assertEquals(start, count(c, "select idAccensione from allarmi where ordine = 'B2400007' and acceso = false"));
		}
	}

	private static long count(Connection c, String sql) throws Exception {
		try (ResultSet r = c.createStatement().executeQuery(sql)) {
			r.next();
			return r.getLong(1);
		}
	}

	@Test
	public void sendOrderWritesDb201() throws Exception {
		Osgi.preferences(blocks.toString(), false);
		Osgi.service(IPLCService.class).sendOrder(Osgi.service(ISystemService.class).getOrder("A", 2024, 42));

		byte[] db201 = Files.readAllBytes(blocks.resolve("DB201.bin"));
		assertArrayEquals("\u0008\u0008A2400042".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(db201, 0, 10));
		assertArrayEquals("\u000f\u0008CAL060CR".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(db201, 10, 20));
		assertArrayEquals("\u0003\u00016".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(db201, 28, 31));
		assertArrayEquals("\u000b\u0003900".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(db201, 34, 39));
	}

}
