// Stand-in for the JavaFX 1.x script runtime: a script function of one argument.
package com.sun.javafx.functions;

import com.sun.javafx.runtime.FXObject;

public class Function1<R, A1> extends Function<R> {
	public Function1(FXObject implementor, int number) {
		super(implementor, number);
	}

	public R invoke(A1 arg) {
		return invoke$(arg, null, null);
	}
}
