// Stand-in for the JavaFX 1.x script runtime: a script function of no argument.
package com.sun.javafx.functions;

import com.sun.javafx.runtime.FXObject;

public class Function0<R> extends Function<R> {
	public Function0(FXObject implementor, int number) {
		super(implementor, number);
	}

	public R invoke() {
		return invoke$(null, null, null);
	}
}
