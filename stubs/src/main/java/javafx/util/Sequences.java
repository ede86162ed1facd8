// Stand-in for the JavaFX 1.x script sequence functions.
package javafx.util;

import com.sun.javafx.runtime.sequence.IntArraySequence;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.TypeInfo;

public class Sequences {
	public static int indexOf(Sequence<?> seq, Object key) {
		for (int i = 0; seq != null && i < seq.size(); i++) {
			if (java.util.Objects.equals(seq.get(i), key)) {
				return i;
			}
		}
		return -1;
	}
	public static <T> Sequence<T> reverse(Sequence<? extends T> seq) {
		ObjectArraySequence<T> out = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
		for (int i = seq.size() - 1; i >= 0; i--) {
			out.add(seq.get(i));
		}
		return out;
	}
}
