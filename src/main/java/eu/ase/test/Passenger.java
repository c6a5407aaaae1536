/*
 * Abstract passenger record with booking id, name, place number and age, ordered by name and
 * tallied in a static count that each constructor raises and close lowers. The four-argument
 * constructor refuses a place number or age at or below zero before setting any field, while the
 * no-argument one and the setters check nothing.
 */
package eu.ase.test;

import java.io.Serializable;
import java.util.Objects;

public abstract class Passenger implements Cloneable, Serializable, AutoCloseable, Comparable<Passenger> {
	private static final long serialVersionUID = 1L;
	private static final String className = Passenger.class.getName();
	private static int passengersNo;

	private int bookingId;
	private String name;
	private float placeNo;
	private float age;

	public Passenger() {
		passengersNo++;
	}

	public Passenger(int bookingId, String name, float placeNo, float age) {
		if (placeNo <= 0 || age <= 0)
			throw new IllegalArgumentException("The place number and the age must be above zero");
		this.bookingId = bookingId;
		this.name = name;
		this.placeNo = placeNo;
		this.age = age;
		passengersNo++;
	}

	public static String getClassName() {
		return className;
	}

	public static int getPassengersNo() {
		return passengersNo;
	}

	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPlaceNo() {
		return placeNo;
	}

	public void setPlaceNo(float placeNo) {
		this.placeNo = placeNo;
	}

	public float getAge() {
		return age;
	}

	public void setAge(float age) {
		this.age = age;
	}

	public abstract String getAbstractBookingId();

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Passenger p = (Passenger) o;
		// Floats are compared with ==, and both objects must be the same runtime class, so a
		// Passenger subclass never equals another subclass.
		return bookingId == p.bookingId && Objects.equals(name, p.name) && placeNo == p.placeNo && age == p.age;
	}

	@Override
	public int compareTo(Passenger p) {
		// Orders only by name, so two passengers with the same name compare as 0 even when equals
		// is false; a null name throws NullPointerException.
		return name.compareTo(p.name);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone runs no constructor, so the copy shares the name and does not raise the
		// count.
		return super.clone();
	}

	@Override
	public void close() {
		// Lowers the count on every call, so closing one passenger twice counts it off twice.
		passengersNo--;
	}
}
