// Stand-in for the JavaFX 1.x script runtime: the element type of sequences, with the shared empty one.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

public class TypeInfo<T> {
	private static final TypeInfo<Object> OBJECT = new TypeInfo<>();
	public static final NumericTypeInfo<Integer> Integer = new NumericTypeInfo<>();
	public static final NumericTypeInfo<Byte> Byte = new NumericTypeInfo<>();

	@SuppressWarnings("rawtypes")
	public final Sequence emptySequence = new ObjectArraySequence<>(this);

	@SuppressWarnings("unchecked")
	public static <T> TypeInfo<T> getTypeInfo() {
		return (TypeInfo<T>) OBJECT;
	}
}
