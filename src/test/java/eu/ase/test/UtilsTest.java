/*
 * Checks that the transform drops the 18-year-old, keeps the older ones, and returns them sorted
 * by name whatever their positions in the matrix.
 */
package eu.ase.test;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void transformLeavesOutMinorsAndSortsByName() {
		VipPassenger a = new VipPassenger(1, "A", 1, 18, "C1");
		VipPassenger b = new VipPassenger(2, "B", 2, 40, "C2");
		VipPassenger c = new VipPassenger(3, "C", 3, 30, "C3");
		VipPassenger d = new VipPassenger(4, "D", 4, 19, "C4");
		Utils utils = new Utils();
		utils.setMatrix(new Object[][] { { c, a }, { d, b } });
		assertEquals(List.of(b, c, d), utils.transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate());
	}
}
