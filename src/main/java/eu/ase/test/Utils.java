/*
 * Holds a matrix of passengers and derives from it a name-sorted, filtered VIP list, an overall
 * average age and a threaded per-row average, plus binary save and load. writeBinary stores the
 * row and column counts, then every cell in row order, and readBinary rebuilds a rectangular
 * matrix in that same order. Each calculation reads the matrix field, so setMatrix or readBinary
 * must come first.
 */
package eu.ase.test;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Utils {
	private Object[][] matrix;
	private List<Passenger> listPassengers;
	private Stream<Passenger> streamPassenger;
	/**
	 * Keeps passengers strictly over 18, so an 18-year-old is left out.
	 */
	private Predicate<Passenger> predicate = p -> p.getAge() > 18;
	private MyR[] threadsArrayWorkerTasks;

	public Object[][] getMatrix() {
		return matrix;
	}

	public void setMatrix(Object[][] matrix) {
		// Copies each row array, so later changes to the caller's rows do not reach this matrix,
		// but the passenger objects stay shared.
		this.matrix = new Object[matrix.length][];
		for (int i = 0; i < matrix.length; i++)
			this.matrix[i] = matrix[i].clone();
	}

	public Stream<Passenger> getStreamPassenger() {
		return streamPassenger;
	}

	public Predicate<Passenger> getPredicate() {
		return predicate;
	}

	public void setPredicate(Predicate<Passenger> predicate) {
		this.predicate = predicate;
	}

	public MyR[] getThreadsArrayWorkerTasks() {
		return threadsArrayWorkerTasks;
	}

	public void writeBinary(String fileName) throws IOException {
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName))) {
			oos.writeInt(matrix.length);
			// Takes the column count from the first row only; readBinary reads every row back with
			// that length.
			oos.writeInt(matrix[0].length);
			for (Object[] row : matrix)
				for (Object cell : row)
					oos.writeObject(cell);
		}
	}

	public void readBinary(String fileName) throws IOException, ClassNotFoundException {
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName))) {
			int lin = ois.readInt();
			int col = ois.readInt();
			Object[][] read = new Object[lin][col];
			for (int i = 0; i < lin; i++)
				for (int j = 0; j < col; j++)
					read[i][j] = ois.readObject();
			matrix = read;
		}
	}

	public List<VipPassenger> transformMatrix2VectorAndSortPlusFilterWithLamdaPredicate() {
		listPassengers = Arrays.stream(matrix).flatMap(Arrays::stream).map(Passenger.class::cast)
				.collect(Collectors.toList());
		streamPassenger = listPassengers.stream();
		// Sorts by name through compareTo before filtering; a kept passenger that is not a
		// VipPassenger throws ClassCastException.
		return streamPassenger.sorted().filter(predicate).map(VipPassenger.class::cast).collect(Collectors.toList());
	}

	public float calculateAverageAge() {
		float sum = 0;
		int n = 0;
		for (Object[] row : matrix)
			for (Object cell : row) {
				sum += ((Passenger) cell).getAge();
				n++;
			}
		// With no cells n stays 0 and the float division gives NaN.
		return sum / n;
	}

	public float calculateAverageAgeMultiThreading() throws InterruptedException {
		threadsArrayWorkerTasks = new MyR[matrix.length];
		Thread[] threads = new Thread[matrix.length];
		for (int i = 0; i < matrix.length; i++) {
			threadsArrayWorkerTasks[i] = new MyR(matrix, i);
			threads[i] = new Thread(threadsArrayWorkerTasks[i]);
			threads[i].start();
		}
		float sum = 0;
		for (int i = 0; i < matrix.length; i++) {
			// join makes each worker's avg visible here before it is read.
			threads[i].join();
			sum += threadsArrayWorkerTasks[i].getAvg();
		}
		// Averages the row averages, which matches the overall average only for equal row lengths:
		// ages {10,20} and {30} give (15+30)/2 = 22.5, not 20.
		return sum / matrix.length;
	}
}
