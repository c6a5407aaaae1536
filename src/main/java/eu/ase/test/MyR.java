/*
 * Worker that averages the ages in one matrix row, whose cells must all be Passenger; getAvg holds
 * the result after run.
 */
package eu.ase.test;

public class MyR implements Runnable {
	private Object[][] matrix;
	private int row;
	private float avg;

	public MyR(Object[][] matrix, int row) {
		this.matrix = matrix;
		this.row = row;
	}

	@Override
	public void run() {
		float sum = 0;
		for (Object cell : matrix[row])
			sum += ((Passenger) cell).getAge();
		avg = sum / matrix[row].length;
	}

	public float getAvg() {
		return avg;
	}
}
