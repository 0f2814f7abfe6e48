/*
 * Serializable type whose implementations report their UserRight level through right().
 */
package com.lanrera.common.tools.user;

import java.io.Serializable;

public interface Loginable extends Serializable {
	UserRight right();
}
