// Stand-in for the JavaFX 1.x script runtime: reports a failure while a bound value is computed.
package com.sun.javafx.runtime;

public class ErrorHandler {
	public static void bindException(RuntimeException e) {
		System.err.println("Exception in a bound expression: " + e);
	}
}
