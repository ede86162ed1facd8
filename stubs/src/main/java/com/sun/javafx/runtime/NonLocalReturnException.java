// Stand-in for the JavaFX 1.x script runtime: carries a return value out of a nested script function.
package com.sun.javafx.runtime;

public class NonLocalReturnException extends Throwable {
	public final Object value;

	public NonLocalReturnException(Object value) {
		super(null, null, false, false);
		this.value = value;
	}
}
