// Stand-in for the JavaFX 1.x script runtime: an immutable script sequence.
package com.sun.javafx.runtime.sequence;

public interface Sequence<T> extends Iterable<T> {
	int size();

	T get(int index);

	/**
	 * Out of range, get gives null in this stub, so this throws; the JavaFX runtime gives 0.
	 */
	default int getAsInt(int index) {
		return ((Number) get(index)).intValue();
	}

	default java.util.Iterator<T> iterator() {
		return new java.util.Iterator<T>() {
			int i;

			public boolean hasNext() {
				return i < size();
			}

			public T next() {
				return get(i++);
			}
		};
	}
}
