// Stand-in for the JavaFX 1.x script runtime: a sequence of ints being built.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class IntArraySequence extends ArraySequence<Integer> {
	public IntArraySequence(int capacity) {
		super(capacity, TypeInfo.Integer);
	}

	public void add(int value) {
		items.add(value);
	}
}
