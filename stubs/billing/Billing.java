/*
 * Stand-in for the app store's billing service (paid in-app purchases). Nothing is sent anywhere
 * and nothing is charged: every purchase answers unpaid, unless a test has called setPaid(true).
 */
package billing;

public class Billing {

	private static boolean paid;

	/** For tests only: whether the purchases asked for from now on answer paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Asks the store to buy the product; true when it has been paid. */
	public static boolean purchase(String product) {
		return paid;
	}
}
