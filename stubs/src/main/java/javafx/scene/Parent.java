// Stand-in for the JavaFX 1.x parent node: its children name it as their parent.
package javafx.scene;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public abstract class Parent extends javafx.scene.Node implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$children;
	public short VFLG$children = 193;
	public Sequence<? extends Node> $children = (Sequence) TypeInfo.getTypeInfo().emptySequence;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.Node.VCNT$() + 1;
			VOFF$children = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends Node> get$children() {
		return $children;
	}

	public Node elem$children(int pos) {
		return (Node) $children.get(pos);
	}

	public int size$children() {
		return $children.size();
	}

	public void invalidate$children(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$children & 0x10) == 0x10) {
			notifyDependents$(VOFF$children, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$children & 0x18) == 0x18) {
				onReplace$children(startPos, endPos, newLength);
			}
		}
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$children();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			Sequences.set(this, VOFF$children, (Sequence) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			$children = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return size$children();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -1:
			return elem$children(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$children(startPos, endPos, newLength, phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$children = (short) (VFLG$children & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public void onReplace$children(int startPos, int endPos, int newLength) {
		adopt$(get$children());
	}
	// Makes this node the parent of each of the nodes.
	protected void adopt$(Sequence<? extends Node> nodes) {
		for (int i = 0; i < nodes.size(); i++) {
			Node n = nodes.get(i);
			if (n != null && n.get$parent() != this) {
				n.set$parent(this);
			}
		}
	}

	public Parent(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
