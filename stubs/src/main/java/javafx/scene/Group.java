// Stand-in for the JavaFX 1.x group: its content are its children.
package javafx.scene;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * Adds one sequence variable, content, after Parent's variables. When the runtime reports a
 * replacement in content with the trigger flags set, onReplace$content copies the whole content
 * sequence into children and ignores the replaced range.
 */
public class Group extends javafx.scene.Parent implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$content;
	public short VFLG$content = 193;
	public Sequence<? extends Node> $content = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Parent.VCNT$() + 1;
			VOFF$content = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends Node> get$content() {
		return $content;
	}

	public Node elem$content(int pos) {
		return (Node) $content.get(pos);
	}

	public int size$content() {
		return $content.size();
	}

	public void invalidate$content(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$content & 0x10) == 0x10) {
			notifyDependents$(VOFF$content, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$content & 0x18) == 0x18) {
				onReplace$content(startPos, endPos, newLength);
			}
		}
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$content();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			Sequences.set(this, VOFF$content, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			$content = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$content();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$content(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$content(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$content = (short) (VFLG$content & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public void onReplace$content(int startPos, int endPos, int newLength) {
		Sequences.set(this, VOFF$children, get$content());
	}

	public Group() {
		this(false);
		initialize$(true);
	}

	public Group(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
