// Stand-in for the JavaFX 1.x preview menu item that shows a node.
package com.javafx.preview.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class CustomMenuItem extends com.javafx.preview.control.MenuItemBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$node;
	public short VFLG$node = 1;
	public javafx.scene.Node $node = null;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.javafx.preview.control.MenuItemBase.VCNT$() + 1;
			VOFF$node = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public javafx.scene.Node get$node() {
		return $node;
	}

	public javafx.scene.Node set$node(javafx.scene.Node value) {
		if ((VFLG$node & 0x200) != 0) {
			restrictSet$(VFLG$node);
		}
		javafx.scene.Node oldValue = $node;
		int flags = VFLG$node;
		VFLG$node |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$node(97);
			$node = value;
			invalidate$node(94);
			onReplace$node(oldValue, value);
		}
		VFLG$node = (short) (VFLG$node & ~7 | 1);
		return $node;
	}

	public void invalidate$node(int phase) {
		int state = VFLG$node & 7;
		if ((state & phase) == state) {
			VFLG$node = (short) (VFLG$node & ~7 | phase >> 4);
			notifyDependents$(VOFF$node, phase & ~0x22);
		}
	}

	public void onReplace$node(javafx.scene.Node oldValue, javafx.scene.Node newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -1:
			return get$node();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -1:
			set$node((javafx.scene.Node) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -1:
			invalidate$node(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -1:
			return VFLG$node = (short) (VFLG$node & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public CustomMenuItem() {
		this(false);
		initialize$(true);
	}

	public CustomMenuItem(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
