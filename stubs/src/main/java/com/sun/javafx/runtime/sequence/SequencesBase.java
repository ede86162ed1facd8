// Stand-in for the JavaFX 1.x script runtime: sequence operations, and the changes of a sequence var of
// an object (the var is replaced by a new sequence; its dependents and on-replace trigger are told
// which slice changed).
package com.sun.javafx.runtime.sequence;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.NumericTypeInfo;
import com.sun.javafx.runtime.TypeInfo;

public class SequencesBase {
	private static <T> ObjectArraySequence<T> of(List<? extends T> items) {
		ObjectArraySequence<T> seq = new ObjectArraySequence<>(items.size(), TypeInfo.getTypeInfo());
		for (T t : items) {
			seq.add(t);
		}
		return seq;
	}

	private static <T> List<T> list(Sequence<? extends T> seq) {
		List<T> l = new ArrayList<>();
		for (int i = 0; seq != null && i < seq.size(); i++) {
			l.add(seq.get(i));
		}
		return l;
	}

	// Replaces the slice [start, end) of the var by the items.
	private static Sequence<?> change(FXObject obj, int varNum, int start, int end, List<?> items) {
		List<Object> now = list((Sequence<?>) obj.get$(varNum));
		int oldFlags = obj.getFlags$(varNum);
		List<Object> next = new ArrayList<>(now.subList(0, start));
		next.addAll(items);
		next.addAll(now.subList(end, now.size()));
		if ((oldFlags & 0x10) != 0 && next.equals(now)) {
			return (Sequence<?>) obj.get$(varNum);
		}
		obj.varChangeBits$(varNum, 0, 0x18);
		obj.invalidate$(varNum, start, end, items.size(), 97);
		obj.seq$(varNum, of(next));
		obj.invalidate$(varNum, start, end, items.size(), 94);
		obj.varChangeBits$(varNum, 7, 1);
		return (Sequence<?>) obj.get$(varNum);
	}

	public static <T> Sequence<? extends T> set(FXObject obj, int varNum, Sequence<? extends T> value) {
		change(obj, varNum, 0, obj.size$(varNum), list(value));
		return value;
	}

	public static <T> void insert(FXObject obj, int varNum, T value) {
		int size = obj.size$(varNum);
		change(obj, varNum, size, size, value == null ? List.of() : List.of(value));
	}

	public static <T> void insert(FXObject obj, int varNum, Sequence<? extends T> values) {
		int size = obj.size$(varNum);
		change(obj, varNum, size, size, list(values));
	}

	public static <T> Sequence<T> insert(Sequence<? extends T> seq, Sequence<? extends T> values) {
		List<T> l = list(seq);
		l.addAll(list(values));
		return of(l);
	}

	public static void deleteIndexed(FXObject obj, int varNum, int index) {
		if (index >= 0 && index < obj.size$(varNum)) {
			change(obj, varNum, index, index + 1, List.of());
		}
	}

	public static <T> void deleteValue(FXObject obj, int varNum, T value) {
		List<Object> l = list((Sequence<?>) obj.get$(varNum));
		for (int i = l.size() - 1; i >= 0; i--) {
			if (java.util.Objects.equals(l.get(i), value)) {
				change(obj, varNum, i, i + 1, List.of());
			}
		}
	}

	public static <T> Sequence<T> deleteValue(Sequence<? extends T> seq, T value) {
		List<T> l = list(seq);
		l.removeIf(t -> java.util.Objects.equals(t, value));
		return of(l);
	}

	public static <T> void replaceSlice(FXObject obj, int varNum, Sequence<? extends T> values, int start, int end) {
		change(obj, varNum, start, end, list(values));
	}

	// The ints from lower to upper, both included.
	public static Sequence<Integer> range(int lower, int upper) {
		IntArraySequence seq = new IntArraySequence(Math.max(0, upper - lower + 1));
		for (int i = lower; i <= upper; i++) {
			seq.add(i);
		}
		return seq;
	}

	public static int size(Sequence<?> seq) {
		return seq == null ? 0 : seq.size();
	}

	public static <T extends Number, F extends Number> Sequence<T> convertNumberSequence(NumericTypeInfo<T> to,
			NumericTypeInfo<F> from, Sequence<? extends F> seq) {
		List<Number> l = new ArrayList<>();
		for (int i = 0; i < size(seq); i++) {
			Number n = seq.get(i);
			// Only Byte and Integer targets are converted in this stub. Any other target keeps the
			// source numbers as they are, unlike the runtime, which converts to every numeric
			// target type.
			l.add(to == TypeInfo.Byte ? (Number) n.byteValue() : to == TypeInfo.Integer ? (Number) n.intValue() : n);
		}
		@SuppressWarnings("unchecked")
		Sequence<T> out = (Sequence<T>) (Sequence<?>) of(l);
		return out;
	}

	public static byte[] toByteArray(Sequence<? extends Number> seq) {
		byte[] bytes = new byte[size(seq)];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = seq.get(i).byteValue();
		}
		return bytes;
	}

	/**
	 * This stub returns the value untouched. The runtime marks the sequence as shared here.
	 */
	public static <T> T incrementSharing(T value) {
		return value;
	}

	public static <T> Sequence<T> convertObjectToSequence(T value) {
		return of(value == null ? List.<T>of() : List.of(value));
	}
}
