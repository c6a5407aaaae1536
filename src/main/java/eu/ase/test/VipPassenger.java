/*
 * Passenger that also carries a VIP card number, which must not be null and which takes part in
 * equality and in the abstract booking id.
 */
package eu.ase.test;

public class VipPassenger extends Passenger {
	private static final long serialVersionUID = 1L;

	private String vipCardNo;

	public VipPassenger(int bookingId, String name, float placeNo, float age, String vipCardNo) {
		super(bookingId, name, placeNo, age);
		try {
			setVipCardNo(vipCardNo);
		}
		catch (IllegalArgumentException e) {
			// the base constructor counted this passenger, which is not built after all
			close();
			throw e;
		}
	}

	public String getVipCardNo() {
		return vipCardNo;
	}

	public void setVipCardNo(String vipCardNo) {
		if (vipCardNo == null)
			throw new IllegalArgumentException("The VIP card number must not be null");
		this.vipCardNo = vipCardNo;
	}

	@Override
	public String getAbstractBookingId() {
		// Joins id and card as text, so 7 and "C1" give "7C1".
		return getBookingId() + vipCardNo;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && vipCardNo.equals(((VipPassenger) o).vipCardNo);
	}
}
