// Stand-in for the JavaFX 1.x script runtime: a sequence held in an array, filled while it is built.
package com.sun.javafx.runtime.sequence;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.TypeInfo;

public class ArraySequence<T> implements Sequence<T> {
	final List<T> items;

	/**
	 * This stub ignores typeInfo. The runtime's sequences keep it as their element type.
	 */
	ArraySequence(int capacity, TypeInfo<T> typeInfo) {
		this.items = new ArrayList<>(capacity);
	}

	public int size() {
		return items.size();
	}

	public T get(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public void add(T item) {
		if (item != null) {
			items.add(item);
		}
	}

	public void add(Sequence<? extends T> seq) {
		if (seq != null) {
			for (int i = 0; i < seq.size(); i++) {
				add(seq.get(i));
			}
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof Sequence<?> s) || s.size() != size()) {
			return false;
		}
		for (int i = 0; i < size(); i++) {
			if (!java.util.Objects.equals(get(i), s.get(i))) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return items.hashCode();
	}

	public String toString() {
		return items.toString();
	}
}
