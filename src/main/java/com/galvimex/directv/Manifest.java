/*
 * Holds one string constant naming a custom message permission.
 */
package com.galvimex.directv;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.fwc2014.directvpan.and.permission.C2D_MESSAGE";
	}
}
