/*
 * Pairs each user right level with its int code from UserRightNumber, and maps codes back to
 * levels.
 */
package com.lanrera.common.tools.user;

public enum UserRight {
	NORMAL(UserRightNumber.NORMAL_NUMBER), BUSINESSER(UserRightNumber.BUSINESSER_NUMBER), ADMIN(
			UserRightNumber.ADMIN_NUMBER), SUPERADMIN(UserRightNumber.SUPERADMIN_NUMBER);

	private int right;

	public int getRight() {
		return right;
	}

	/**
	 * Maps a code back to its level by matching it against UserRightNumber's constants; any other
	 * code, such as 1, gives null.
	 */
	public static UserRight getCorrespondingRight(int right) {
		switch (right) {
		case UserRightNumber.NORMAL_NUMBER:
			return UserRight.NORMAL;
		case UserRightNumber.BUSINESSER_NUMBER:
			return UserRight.BUSINESSER;
		case UserRightNumber.ADMIN_NUMBER:
			return UserRight.ADMIN;
		case UserRightNumber.SUPERADMIN_NUMBER:
			return UserRight.SUPERADMIN;
		default:
			return null;
		}
	}

	private UserRight(int right) {
		this.right = right;
	}
}
