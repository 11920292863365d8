/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dralaria.guitar.tuner;

public final class Manifest {

	public static final class permission {
	    public static final String C2D_MESSAGE = "com.dralaria.guitar.tuner.permission.C2D_MESSAGE";
	}

}
