/*
 * JUnit tests that grade the eu.ase.test classes Passenger, VipPassenger, Utils and MyR.
 * Reflection checks each class's declared fields for count, privacy, type and static modifiers,
 * and counts its constructors. Behaviour tests cover setters and getters, constructor and setter
 * rejection of bad input, equals, compareTo, clone, matrix copying and binary file round trips.
 * The last tests cover stream sorting and filtering and single- and multi-threaded average age.
 * Binary tests create t1.bin and t2.bin in the working directory and delete them before asserting.
 */
package testing;

import eu.ase.test.MyR;
import eu.ase.test.Passenger;
import eu.ase.test.Utils;
import eu.ase.test.VipPassenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Every test name is an underscore plus three digits, so name-ascending order runs them by those
 * digits, from _311 up to _911.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JUnitEvaluation {

	@Test
	public void _311testInfoClass_mark3() throws Exception {
		Class<?> t;
		// A missing class makes Class.forName throw ClassNotFoundException, which the throws
		// clause reports as a test error rather than a failure.
		t = Class.forName("eu.ase.test.Passenger");
		// getDeclaredFields includes private and static fields but never inherited ones.
		if (t.getDeclaredFields().length < 6)
			fail("Not proper number of the fields");
		int noConstr = 0;
		for (Constructor<?> m : t.getDeclaredConstructors()) {
			// Constructor.getName returns the declaring class's binary name, so every declared
			// constructor matches and the count is simply the total number of constructors.
			if (m.getName().equals("eu.ase.test.Passenger")) {
				noConstr++;
			}
		}
		assertEquals(2, noConstr);

		assertEquals("eu.ase.test.Passenger", Passenger.getClassName());

		// Each declared field must be private and carry one of seven allowed names; any other name
		// reaches the final else and fails.
		for (Field f : t.getDeclaredFields()) {
			try {
				assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				if (f.getName().compareTo("bookingId") == 0) {
					assertEquals("The 'bookingId' is type int", int.class,f.getType());
				} else
					if (f.getName().compareTo("name") == 0) {
						assertEquals("The 'name' is type String", String.class,f.getType());
					} else
						if (f.getName().compareTo("placeNo") == 0) {
							assertEquals("The 'placeNo' is type float", float.class,f.getType());
						} else
							if (f.getName().compareTo("age") == 0) {
								assertEquals("The 'age' is type float", float.class,f.getType());
							} else
								if (f.getName().compareTo("serialVersionUID") == 0) {
									assertEquals("The 'serialVersionUID' is type long", long.class,f.getType());
								} else
									if (f.getName().compareTo("className") == 0) {
										assertEquals("The 'className' is type String", String.class,f.getType());
										if (!Modifier.isStatic(f.getModifiers()))
											fail("The field " + f.toString() + " is not static in the class: " + t.getName());
									} else
										if (f.getName().compareTo("passengersNo") == 0) {
											assertEquals("The 'passengersNo' is type String", int.class,f.getType());
											if (!Modifier.isStatic(f.getModifiers()))
												fail("The field " + f.toString() + " is not static in the class: " + t.getName());
										} else {
											fail("The field " + f.toString() + " has problems in the class: " + t.getName());
										}
			} 
			catch (Exception e) {
				// AssertionError is an Error, not an Exception, so assertion failures above pass
				// this catch with their own message; only other exceptions get this generic one.
				fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	} 

	@Test
	public void _411testInfoExtClass_mark4() throws Exception {
		Class<?> t;
		t = Class.forName("eu.ase.test.VipPassenger");
		// Superclass fields are counted on their own because getDeclaredFields leaves out
		// inherited fields: at least one own field and at least six in the parent are needed.
		if (t.getDeclaredFields().length < 1 || t.getSuperclass().getDeclaredFields().length < 6)
			fail("Not proper number of the fields");

		// Only vipCardNo and serialVersionUID are allowed as VipPassenger's own fields.
		for (Field f : t.getDeclaredFields()) {
			try {
				assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				if (f.getName().compareTo("vipCardNo") == 0) {
					assertEquals("The 'vipCardNo' is type String", String.class,f.getType());
				} 
				else
					if (f.getName().compareTo("serialVersionUID") == 0) {
						assertEquals("The 'serialVersionUID' is type long", long.class,f.getType());
					}
					else {
						fail("The field " + f.toString() + " has problems in the class: " + t.getName());
					}
			} 
			catch (Exception e) {
				fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	}

	@Test
	public void _412testSetGetField_mark4() throws Exception {
		VipPassenger t = new VipPassenger(1, "", 1.0f, 1.0f, "");
		t.setVipCardNo("");
		assertEquals("", t.getVipCardNo());

		t.setVipCardNo("viptestcard1");
		assertEquals("viptestcard1", t.getVipCardNo());
		t.setVipCardNo("viptestcard2");
		assertEquals("viptestcard2", t.getVipCardNo());
		// This test has just created an instance, so a counter of at least 1 holds whatever
		// earlier tests did.
		assertEquals(true, VipPassenger.getPassengersNo() >= 1);
		// The instance is not inside try-with-resources here, so it is closed by hand.
		t.close();
	}

	@Test
	public void _413testSetFieldException_mark4() {
		// Any Exception from the setter passes the test; the fail call throws AssertionError,
		// which this catch does not take, so accepting null fails.
		try (VipPassenger t = new VipPassenger(1, "", 1.0f, 1.0f, "")) {
			t.setVipCardNo(null);
			fail("setVipCardNo accepts null");
		}
		catch (Exception e1) {}
	}

	@Test
	public void _414testConstructorException_mark4() {
		Passenger t;
		try {
			// Construction must throw for these float arguments; if it succeeds, the object is
			// closed and the test fails. The Passenger-typed variable means close must be
			// reachable through Passenger.
			t = new VipPassenger(1, "", -1.0f, 0.0f, "-");
			t.close();
			fail("The constructor from the base class must not accept zero value for the parameter!");
		}
		catch (Exception e) {}
		VipPassenger tp;
		try {
			// A null card number must be rejected by the subclass constructor, even when the base
			// arguments are valid.
			tp = new VipPassenger(1, "", 1.0f, 1.0f, null);
			tp.close();
			fail("The constructor must not accept null value!");
		}
		catch (Exception e) {}
	}

	/**
	 * An exception from the constructor, equals or close is reported as a failure, as is a false
	 * equals.
	 */
	@Test
	public void _415testEqualsClass_mark4() throws Exception {
		// Two instances built from identical arguments must be equal; both are closed by nested
		// try-with-resources.
		try (VipPassenger t1 = new VipPassenger(1, " ", 1.0f, 1.0f, " ")) {
			try (VipPassenger t2 = new VipPassenger(1, " ", 1.0f, 1.0f, " ")) {
				if (!t1.equals(t2))
					fail("The equals method is not correct implemented!");
			}
		}
		catch (Exception e) {
			fail("The equals method is not correct implemented!");
		}
	}

	@Test
	public void _416testSetGetMethodsClass_mark4() throws Exception {
		// Every property is overwritten and read back; the float getters are compared with a 0.1
		// tolerance.
		try (VipPassenger t2 = new VipPassenger(1, " ", 1.0f, 1.0f, " ")) {
			t2.setBookingId(2);
			t2.setName("test 2");
			t2.setPlaceNo(2.1f);
			t2.setAge(2.2f);
			t2.setVipCardNo("test card 2");
			assertEquals(2, t2.getBookingId());
			assertEquals("test 2", t2.getName());
			assertEquals(2.1f, t2.getPlaceNo(),0.1);
			assertEquals(2.2f, t2.getAge(),0.1);
			assertEquals("test card 2", t2.getVipCardNo());
		}
		catch (Exception e) {
			fail("The set/get methods are not correct implemented!");
		}
	}

	@Test
	public void _417testCompareToMethodsClass_mark4() throws Exception {
		// Identical arguments, including card "21", must give compareTo 0.
		try (VipPassenger t1 = new VipPassenger(1, " ", 1.0f, 1.0f, "21")) {
			try (VipPassenger t2 = new VipPassenger(1, " ", 1.0f, 1.0f, "21")) {
				if (t1.compareTo(t2) != 0)
					fail("The compareTo method is not correct implemented!");
			}
		}
		catch (Exception e) {
			fail("The compareTo method is not correct implemented!");
		}
	}

	@Test
	public void _418testClone_mark4() throws Exception {
		VipPassenger t1 = new VipPassenger(1, " ", 1.0f, 1.0f, " ");
		t1.setVipCardNo("P1");

		// clone returns Object, so a cast is needed and clone must be callable from this package.
		VipPassenger t2 = (VipPassenger) t1.clone();
		// Replacing the original's card number with an equal but distinct String object passes the
		// check only if the card number is compared by content.
		t1.setVipCardNo(new String("P1"));
		
		// The clone must be a separate object, not the same reference.
		assertNotSame(t1, t2);

		// The primitive fields are compared exactly with !=, since a copy holds the same bits.
		if (t1.getBookingId() != t2.getBookingId())
			fail("clone not correct implemented");
		if (t1.getAge() != t2.getAge())
			fail("clone not correct implemented");
		if (t1.getPlaceNo() != t2.getPlaceNo())
			fail("clone not correct implemented");
		// String.compareTo throws NullPointerException on a null name or card, which surfaces as a
		// test error.
		if (t1.getName().compareTo(t2.getName()) != 0 || t1.getVipCardNo().compareTo(t2.getVipCardNo()) != 0)
			fail("clone not correct implemented");
	}

	@Test
	public void _419testAbstractMethodsClass_mark4() throws Exception {
		try (VipPassenger t1 = new VipPassenger(1, "N1", 1.0f, 1.0f, "21")) {
			// For these arguments the method must return exactly "121"; any exception becomes the
			// same failure through the catch.
			if ("121".compareTo(t1.getAbstractBookingId()) != 0)
				fail("abstract method not correct implemented");
		}
		catch (Exception e) {
			fail("abstract method not correct implemented");
		}
	}

	@Test
	public void _511testClass_mark5() throws Exception {
		Class<?> t;
		t = Class.forName("eu.ase.test.Utils");
		// Five names are allowed below, so at least five declared fields are needed.
		if (t.getDeclaredFields().length < 5)
			fail("Not proper number of the fields");

		int noConstr=0;
		// As in the Passenger check, this counts every declared constructor; Utils must declare
		// exactly one.
		for (Constructor<?> m:t.getDeclaredConstructors())
			if (m.getName().equals("eu.ase.test.Utils"))
				noConstr++;
		assertEquals(1, noConstr);


		for (Field f : t.getDeclaredFields()) {
			try {
				assertTrue("The field " + f.toString() + " is private", Modifier.isPrivate(f.getModifiers()));
				if (f.getName().compareTo("matrix") == 0) {
					assertEquals("The 'matrix' is type Object[][]", Object[][].class,f.getType());
				}
				else
					if (f.getName().compareTo("listPassengers") == 0) {
						// Generic type arguments are erased at runtime, so only the raw List,
						// Stream and Predicate types can be compared.
						assertEquals("The 'listPassengers' is type List<Passenger>", List.class,f.getType());
					}
					else
						if (f.getName().compareTo("streamPassenger") == 0) {
							assertEquals("The 'streamPassenger' is type Stream<Passenger>", Stream.class,f.getType());
						}
						else
							if (f.getName().compareTo("predicate") == 0) {
								assertEquals("The 'predicate' is type Predicate<Passenger>", Predicate.class,f.getType());
							}
							else
								if (f.getName().compareTo("threadsArrayWorkerTasks") == 0) {
									assertEquals("The 'threadsArrayWorkerTasks' is type MyR[]", MyR[].class,f.getType());
								}
								else {
									fail("The field " + f.toString() + " has problems in the class: " + t.getName());
								}
			} 
			catch (Exception e) {
				fail("The field " + f.toString() + " has problems in the class: " + t.getName());
			}
		}
	}

	@Test
	public void _512testSetGetMethodsClass_mark5() throws Exception {
		Utils m1 = new Utils();
		// A freshly built Utils must report a null matrix.
		if (m1.getMatrix() != null)
			fail("The constructor from the class must is not working properly!");

		Utils m2 = new Utils();
		m2.setMatrix(new Object[][] { new Object[3], new Object[3] });
		int lin = m2.getMatrix().length;
		int col = m2.getMatrix()[0].length;
		// The reference is a fresh 2x3 array of nulls, so the loop only confirms that the stored
		// matrix keeps its shape and null cells.
		Object[][] mv2 = { new Object[3], new Object[3] };
		for (int i = 0; i < lin; i++)
			for (int j = 0; j < col; j++)
				assertEquals(mv2[i][j], m2.getMatrix()[i][j]);

		// The int literals widen to the float parameters.
		VipPassenger v1 = new VipPassenger(1, "N 1", 3, 21, "VIP 1");
		VipPassenger v2 = new VipPassenger(2, "N 2", 4, 22, "VIP 2");
		VipPassenger v3 = new VipPassenger(3, "N 3", 5, 21, "VIP 3");
		VipPassenger v4 = new VipPassenger(4, "N 4", 6, 22, "VIP 4");
		VipPassenger[] v = { v1, v2, v3, v4 };

		Utils m3 = new Utils();
		m3.setMatrix(new Object[][] { { v1, v2 }, { v3, v4 } });

		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 2; j++) {
				VipPassenger vp = (VipPassenger)m3.getMatrix()[i][j];
				// Row-major index: with two columns, i=1, j=0 gives 1*2+0 = 2, which is v3.
				// assertEquals compares by equals.
				assertEquals(vp, v[i * m3.getMatrix()[0].length + j]);
			}
	}

	@Test
	public void _514testCloneEquals_mark5() throws Exception {
		Object[][] mv = { { new VipPassenger(1, "N 1", 1, 21, "VIPC 1"), new VipPassenger(2, "N 2", 2, 21, "VIPC 2"),
				new VipPassenger(3, "N 3", 3, 21, "VIPC 3") },
				{ new VipPassenger(4, "N 4", 4, 21, "VIPC 4"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
						new VipPassenger(6, "N 6", 6, 21, "VIPC 6") } };

		Utils m1 = new Utils();
		m1.setMatrix(mv);

		Utils m2 = new Utils();
		// m2 receives m1's matrix through the getter and setter pair.
		m2.setMatrix(m1.getMatrix());

		Object[][] mv1 = m1.getMatrix();
		Object[][] mv2 = m2.getMatrix();
		// Distinct outer arrays prove that getMatrix or setMatrix copies instead of sharing the
		// caller's array.
		if (mv1 == mv2)
			fail("The clone method is not working properly!");

		int c = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++)
				if (mv1[i][j] == mv2[i][j]|| mv1[i][j].equals(mv2[i][j]))
					c++;
		}
		// Two rows of three give 6, so every cell must match.
		assertEquals(mv.length * mv[0].length, c);
	}

	@Test
	public void _611testWriteBinaryFilesOps_mark6() throws Exception {
		Object[][] matrix = null;
		int lin = 0, col = 0;
		Object[][] mv = { { new VipPassenger(1, "N 1", 1, 21, "VIPC 1"), new VipPassenger(2, "N 2", 2, 21, "VIPC 2"),
				new VipPassenger(3, "N 3", 3, 21, "VIPC 3") },
				{ new VipPassenger(4, "N 4", 4, 21, "VIPC 4"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
						new VipPassenger(6, "N 6", 6, 21, "VIPC 6") } };

		Utils m1 = new Utils();
		m1.setMatrix(mv);
		// writeBinary must write the row count, the column count, then each element row by row, in
		// the order read back below.
		m1.writeBinary("t1.bin");
		
		try(FileInputStream fis= new FileInputStream("t1.bin"))
		{
			ObjectInputStream ois = new ObjectInputStream(fis);
			lin = ois.readInt();
			col = ois.readInt();
			// The VipPassenger[][] array is stored in an Object[][] variable through array
			// covariance; a non-VipPassenger element fails the cast.
			matrix = new VipPassenger[lin][col];
			for (int i = 0; i < lin; i++)
				for (int j = 0; j < col; j++)
					matrix[i][j] = (VipPassenger) ois.readObject();
			ois.close();
		}
		catch (Exception e) {
			// A read error only prints a message; lin and col can stay 0, and the size check below
			// then fails because 0 differs from 2.
			System.out.println("The list is complete created.");
		}
		
		// The file is deleted before the assertions, so a failing test does not leave it behind.
		File f= new File("t1.bin");
		if(f.exists())		
			f.delete();

		if (lin != mv.length || col != mv[0].length)
			fail("writeBinary / readBinary related to set matrix method / clone aren't correct");

		for (int i = 0; i < lin; i++)
			for (int j = 0; j < col; j++)
				if (matrix[i][j] == mv[i][j] || !mv[i][j].equals(matrix[i][j]))
					fail("writeBinary / readBinary related to set matrix method / clone aren't correct");
	}

	@Test
	public void _612testBinaryReadFilesOps_mark6() throws Exception {
		Object[][] mv = { { new VipPassenger(1, "N 1", 1, 21, "VIPC 1"), new VipPassenger(2, "N 2", 2, 21, "VIPC 2"),
				new VipPassenger(3, "N 3", 3, 21, "VIPC 3") },
				{ new VipPassenger(4, "N 4", 4, 21, "VIPC 4"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
						new VipPassenger(6, "N 6", 6, 21, "VIPC 6") } };

		Utils m1 = new Utils();
		m1.setMatrix(mv);

		try(FileOutputStream fos = new FileOutputStream("t2.bin"))
		{
			// The test writes, by hand, the layout readBinary must parse: two ints, then six
			// objects row by row.
			ObjectOutputStream oos= new ObjectOutputStream(fos);
			oos.writeInt(mv.length);
			oos.writeInt(mv[0].length);

			for (int i = 0; i < mv.length; i++)
				for (int j = 0; j < mv[i].length; j++)
					oos.writeObject(mv[i][j]);
			oos.close();
		}
		catch(Exception e)
		{
			// A write error is only printed; readBinary then runs on a missing or partial file.
			e.printStackTrace();
		}

		Utils m2 = new Utils();  
		m2.readBinary("t2.bin");
		File f= new File("t2.bin");
		if(f.exists())		
			f.delete();

		// If readBinary leaves the matrix null, the length lookups throw and the test errors.
		Object[][] matrix = m2.getMatrix();
		int lin = matrix.length;
		int col = matrix[0].length;

		if (lin != mv.length || col != mv[0].length)
			fail("writeBinary / readBinary related to set matrix method / clone aren't correct");

		for (int i = 0; i < lin; i++)
			for (int j = 0; j < col; j++)
				if (matrix[i][j] == mv[i][j] || !mv[i][j].equals(matrix[i][j]))
					fail("writeBinary / readBinary related to set matrix method / clone aren't correct");
	}

	@Test
	public void _711testTransformMatrix2VectorAndLambdaSortAdultsByName_point1() throws Exception {
		List<VipPassenger> list = new ArrayList<VipPassenger>();
		// Booking ids and names are deliberately out of order, and the name "N 5" appears twice.
		Object[][] mv = { { new VipPassenger(4, "N 1", 4, 21, "VIPC 4"), new VipPassenger(2, "N 5", 2, 21, "VIPC 2"),
				new VipPassenger(6, "N 6", 6, 21, "VIPC 6") },
				{ new VipPassenger(1, "N 4", 1, 21, "VIPC 1"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
						new VipPassenger(3, "N 3", 3, 21, "VIPC 3") } };

		Utils m1 = new Utils();
		m1.setMatrix(mv);

		for (int i = 0; i < mv.length; i++)
			for (int j = 0; j < mv[0].length; j++)
				list.add((VipPassenger) m1.getMatrix()[i][j]);
		
		// sorted() with no comparator uses natural order, so VipPassenger must be Comparable or
		// the stream throws ClassCastException.
		List<VipPassenger> sortedList = list
				.stream()
				.sorted()
				.collect(Collectors.toList());
		
		// All ages are 21, so the filter over 18 keeps all six entries and only the ordering is
		// really tested.
		List<VipPassenger> l1 = sortedList
				.stream()
				.filter(p -> p.getAge() > 18)
				.collect(Collectors.toList()); 

		List<VipPassenger> l2 = m1.transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate();

		// List.equals compares element by element in order, so the method's sort must match
		// natural order exactly.
		if (!l1.equals(l2))
			fail("transformMatrix2VectorAndLambdaSort isn't correct implemented!");

		//stream was not use for the filter with lambda expression
		try {
			// IllegalStateException is what a Java stream throws when it is reused after a
			// terminal operation. It is caught, so the stored stream must already have been
			// consumed by the transform call.
			m1.setPredicate(p -> p.getAge() > 18);
			List<Passenger> l3 = m1.getStreamPassenger().filter(m1.getPredicate()).collect(Collectors.toList());
			if (!l3.equals(l2))
				System.out.println("Stream was not use within the class!");
			// Reaching this line means the stream could be reused; the AssertionError is not
			// caught by the IllegalStateException handler.
			fail("transformMatrix2VectorAndLambdaSort isn't correct implemented at stream processing!");
		}
		catch(IllegalStateException ise) {}
	}

	@Test
	public void _811testCalculateAverageAge_point1() throws Exception {

		Object[][] mv = { { new VipPassenger(1, "N 1", 1, 20, "VIPC 4"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
				new VipPassenger(3, "N 3", 3, 22, "VIPC 3") },
				{ new VipPassenger(4, "N 4", 4, 23, "VIPC 1"), new VipPassenger(2, "N 2", 2, 24, "VIPC 2"),
						new VipPassenger(6, "N 6", 6, 25, "VIPC 6") } };
		float result = 0;

		Utils m1 = new Utils();
		m1.setMatrix(mv);

		for (int i = 0; i < mv.length; i++)
			for (int j = 0; j < mv[0].length; j++)
				result += ((Passenger) m1.getMatrix()[i][j]).getAge();

		// Ages 20..25 sum to 135, and 135 / 6 = 22.5.
		result = result / (mv.length * mv[0].length);

		// The method must match the hand-computed mean within 0.1.
		assertEquals(result, m1.calculateAverageAge(), 0.1);
	}

	@Test
	public void _911testCalculateAverageAgeMultiTh_point2() throws Exception {

		Object[][] mv = { { new VipPassenger(1, "N 1", 1, 20, "VIPC 4"), new VipPassenger(5, "N 5", 5, 21, "VIPC 5"),
				new VipPassenger(3, "N 3", 3, 22, "VIPC 3") },
				{ new VipPassenger(4, "N 4", 4, 23, "VIPC 1"), new VipPassenger(2, "N 2", 2, 24, "VIPC 2"),
						new VipPassenger(6, "N 6", 6, 25, "VIPC 6") } };
		float result1 = 0;

		Utils m1 = new Utils();
		m1.setMatrix(mv);

		// One worker task is created per matrix row; here that is two.
		MyR[] thArrayWorkerTasks = new MyR[mv.length];

		// The pool is sized to the row count, so every task gets its own thread.
		ExecutorService execThreadPool = Executors.newFixedThreadPool(mv.length);

		for (int i = 0; i < mv.length; i++) {
			thArrayWorkerTasks[i] = new MyR(mv, i);
			execThreadPool.execute(thArrayWorkerTasks[i]);
		}

		// shutdown stops new submissions; awaitTermination then blocks until every task has
		// finished, so getAvg is read only after all tasks have run.
		execThreadPool.shutdown();
		try {
			// Long.MAX_VALUE nanoseconds is roughly 292 years, in effect an unbounded wait.
			execThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
		} catch (InterruptedException ie) {
			// An interrupt is only printed, and the test goes on with whatever the tasks have
			// produced.
			ie.printStackTrace();
		}

		for(int it = 0; it < thArrayWorkerTasks.length; it++) 
			result1 += thArrayWorkerTasks[it].getAvg();

		// The result is the plain mean of the tasks' getAvg values, one per row index.
		result1 = result1 / thArrayWorkerTasks.length;

		assertEquals(result1, m1.calculateAverageAgeMultiThreading(), 0.1);

		float result2 = 0;
		// A shut-down executor rejects new tasks, so a fresh pool is needed to rerun the tasks.
		execThreadPool = Executors.newFixedThreadPool(mv.length);

		// The tasks come from Utils after calculateAverageAgeMultiThreading; the array must be
		// non-null and hold at least mv.length entries.
		thArrayWorkerTasks = m1.getThreadsArrayWorkerTasks();
		for(int i = 0; i < mv.length; i++)
			execThreadPool.execute(thArrayWorkerTasks[i]);

		execThreadPool.shutdown();
		try {
			execThreadPool.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}

		for(int it = 0; it < thArrayWorkerTasks.length; it++)
			result2 += thArrayWorkerTasks[it].getAvg();

		result2 = result2 / thArrayWorkerTasks.length;

		// Rerunning Utils' own tasks must reproduce the reference average within 0.1.
		assertEquals(result1, result2, 0.1);
	}
}
