// Stand-in for the JavaFX 1.x script runtime: a sequence of objects being built.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.TypeInfo;

public class ObjectArraySequence<T> extends ArraySequence<T> {
	public ObjectArraySequence(int capacity, TypeInfo<T> typeInfo) {
		super(capacity, typeInfo);
	}

	public ObjectArraySequence(TypeInfo<T> typeInfo) {
		super(8, typeInfo);
	}
}
