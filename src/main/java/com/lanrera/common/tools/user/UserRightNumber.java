/*
 * Holds the int codes that UserRight levels carry; the private constructor blocks instances.
 */
package com.lanrera.common.tools.user;

public final class UserRightNumber {

	public static final int NORMAL_NUMBER = 0;
	public static final int BUSINESSER_NUMBER = 555;
	public static final int ADMIN_NUMBER = 777;
	public static final int SUPERADMIN_NUMBER = 999;

	private UserRightNumber() {
	}

}
