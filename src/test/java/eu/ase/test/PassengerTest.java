/*
 * Unit checks on VipPassenger: each bad constructor argument is refused on its own, equals tells
 * card numbers apart, compareTo follows names, and close lowers the shared count.
 */
package eu.ase.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PassengerTest {

	@Test
	public void constructorRefusesZeroAgeOrZeroPlaceEachOnItsOwn() {
		assertThrows(IllegalArgumentException.class, () -> new VipPassenger(1, "N", 1.0f, 0.0f, "C"));
		assertThrows(IllegalArgumentException.class, () -> new VipPassenger(1, "N", 0.0f, 1.0f, "C"));
	}

	@Test
	public void equalsSeesTheCardNumber() {
		assertFalse(new VipPassenger(1, "N", 1.0f, 1.0f, "C1").equals(new VipPassenger(1, "N", 1.0f, 1.0f, "C2")));
	}

	@Test
	public void compareToOrdersByName() {
		VipPassenger a = new VipPassenger(2, "A", 2.0f, 2.0f, "C2");
		VipPassenger b = new VipPassenger(1, "B", 1.0f, 1.0f, "C1");
		assertTrue(a.compareTo(b) < 0);
		assertTrue(b.compareTo(a) > 0);
	}

	@Test
	public void closeTakesThePassengerOffTheCount() {
		VipPassenger p = new VipPassenger(1, "N", 1.0f, 1.0f, "C");
		// Reads the count after construction, so only the close call is measured, since the static
		// count is shared with every other test.
		int before = Passenger.getPassengersNo();
		p.close();
		assertEquals(before - 1, Passenger.getPassengersNo());
	}
}
