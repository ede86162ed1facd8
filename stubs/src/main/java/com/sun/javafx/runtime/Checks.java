// Stand-in for the JavaFX 1.x script runtime: the equality tests of compiled script code.
package com.sun.javafx.runtime;

public class Checks {
	public static boolean equals(String a, String b) {
		return (a == null ? "" : a).equals(b == null ? "" : b);
	}

	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isNull(String s) {
		return s == null || s.isEmpty();
	}
}
