/*
 * Checks order lookup through the ISystemService that the Osgi runner provides, against seeded
 * order data, and the two converters between calendar values and the database's numeric date and
 * year columns. Order 42 of type "A", year 2024, is the one found, with item, quantities, tag and
 * due date. Numbers 43 and 99 give the not-found message, and 44 the several-products message,
 * both as a RuntimeException.
 */
package com.pelladex.sputtering.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.sputtering.data.model.converters.XcondaDateConverter;
import com.pelladex.sputtering.data.model.converters.XcondaYearConverter;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Order lookup on the seeded DB2 stand-in, through the declarative service.
 */
@RunWith(Osgi.class)
public class SystemServiceTest {

	@Test
	public void findsTheOpenOrderWithItemQuantitiesAndTag() throws Exception {
		OrderDetail o = Osgi.service(ISystemService.class).getOrder("A", 2024, 42);
		assertEquals("CAL060CR", o.getItem().getCode());
		assertEquals("CALOTTA 60 MM CROMATA", o.getItem().getDescription());
		// compareTo is used because BigDecimal.equals also compares scale, so 900 and 900.00 would
		// count as different.
		assertEquals(0, new BigDecimal(900).compareTo(o.getToProductQty()));
		assertEquals(6, o.getItemAdd().getStickNo());
		assertEquals(4, o.getItemAdd().getSatNo());
		assertEquals(100042, o.getTagRFID());
		assertEquals(2024, o.getKey().getYear());
		assertEquals(new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime(), o.getDueDate().getTime());
	}

	@Test
	public void closedUnknownAndSeveralProductOrdersAreRefused() throws Exception {
		ISystemService service = Osgi.service(ISystemService.class);
		assertRefused(service, 43, "L'ordine indicato non è stato trovato");
		assertRefused(service, 99, "L'ordine indicato non è stato trovato");
		assertRefused(service, 44, "L'ordine indicato contiene più prodotti, impossibile processarlo");
	}

	/**
	 * The fail call throws an AssertionError, which is not a RuntimeException, so the catch lets
	 * it through and a found order fails the test.
	 */
	private static void assertRefused(ISystemService service, int num, String message) {
		try {
			service.getOrder("A", 2024, num);
			fail("order " + num + " found");
		} catch (RuntimeException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void xcondaConvertersUseTheCymdNumbers() {
		XcondaDateConverter dates = new XcondaDateConverter();
		Calendar d = new GregorianCalendar(2024, Calendar.DECEMBER, 17);
		// The date becomes a century digit and then yymmdd: 17 December 2024 gives 1 followed by
		// 241217, which is 1241217.
		assertEquals(new BigDecimal(1241217), dates.convertToDatabaseColumn(d));
		assertEquals(d.getTime(), dates.convertToEntityAttribute(new BigDecimal(1241217)).getTime());
		Calendar old = new GregorianCalendar(1999, Calendar.JANUARY, 5);
		// For 1999 the century digit is 0, so the number is just 990105.
		assertEquals(new BigDecimal(990105), dates.convertToDatabaseColumn(old));
		assertEquals(old.getTime(), dates.convertToEntityAttribute(new BigDecimal(990105)).getTime());
		// Zero stands for no date and reads back as null.
		assertNull(dates.convertToEntityAttribute(BigDecimal.ZERO));

		XcondaYearConverter years = new XcondaYearConverter();
		// A year is stored as the year minus 1900: 2024 gives 124, and 99 reads back as 1999.
		assertEquals(new BigDecimal(124), years.convertToDatabaseColumn(2024));
		assertEquals(Integer.valueOf(2024), years.convertToEntityAttribute(new BigDecimal(124)));
		assertEquals(Integer.valueOf(1999), years.convertToEntityAttribute(new BigDecimal(99)));
		// A null year is written as zero.
		assertEquals(BigDecimal.ZERO, years.convertToDatabaseColumn(null));
	}

}
