// Stand-in for the JavaFX 1.x script runtime: a live view of a sequence var of an object.
package com.sun.javafx.runtime.sequence;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;

public class SequenceRef<T> implements Sequence<T> {
	private final FXObject obj;
	private final int varNum;

	public SequenceRef(TypeInfo<T> typeInfo, FXObject obj, int varNum) {
		this.obj = obj;
		this.varNum = varNum;
	}

	public int size() {
		return obj.size$(varNum);
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		return index >= 0 && index < size() ? (T) obj.elem$(varNum, index) : null;
	}
}
