// Stand-in for the JavaFX 1.x script runtime: unboxing of values given by var number.
package com.sun.javafx.runtime;

public class Util {
	public static float objectToFloat(Object o) {
		return o == null ? 0f : ((Number) o).floatValue();
	}

	public static double objectToDouble(Object o) {
		return o == null ? 0d : ((Number) o).doubleValue();
	}

	public static int objectToInt(Object o) {
		return o == null ? 0 : ((Number) o).intValue();
	}

	public static boolean objectToBoolean(Object o) {
		return o != null && (Boolean) o;
	}
}
