// Stand-in for the JavaFX 1.x script runtime: a script function value, the function numbered
// `number` of its implementor.
package com.sun.javafx.functions;

import com.sun.javafx.runtime.FXObject;

public class Function<R> {
	protected final FXObject implementor;
	protected final int number;

	public Function(FXObject implementor, int number) {
		this.implementor = implementor;
		this.number = number;
	}

	@SuppressWarnings("unchecked")
	public R invoke$(Object arg1, Object arg2, Object[] args) {
		return (R) implementor.invoke$(number, arg1, arg2, args);
	}
}
