// Stand-in for the JavaFX 1.x script runtime: a script function of two arguments.
package com.sun.javafx.functions;

import com.sun.javafx.runtime.FXObject;

public class Function2<R, A1, A2> extends Function<R> {
	public Function2(FXObject implementor, int number) {
		super(implementor, number);
	}
}
