// Stand-in for the JavaFX 1.x preview menu button.
package com.javafx.preview.control;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.control.ButtonBase;
public class MenuButton extends javafx.scene.control.ButtonBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$items;
	public static int VOFF$showing;
	public short VFLG$items = 193;
	public Sequence<? extends MenuItemBase> $items = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$showing = 1;
	public boolean $showing = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.control.ButtonBase.VCNT$() + 2;
			VOFF$items = $count - 2;
			VOFF$showing = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends MenuItemBase> get$items() {
		return $items;
	}

	public MenuItemBase elem$items(int pos) {
		return (MenuItemBase) $items.get(pos);
	}

	public int size$items() {
		return $items.size();
	}

	public void invalidate$items(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$items & 0x10) == 0x10) {
			notifyDependents$(VOFF$items, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$items & 0x18) == 0x18) {
				onReplace$items(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$items(int startPos, int endPos, int newLength) {
	}

	public boolean get$showing() {
		return $showing;
	}

	public boolean set$showing(boolean value) {
		if ((VFLG$showing & 0x200) != 0) {
			restrictSet$(VFLG$showing);
		}
		boolean oldValue = $showing;
		int flags = VFLG$showing;
		VFLG$showing |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$showing(97);
			$showing = value;
			invalidate$showing(94);
			onReplace$showing(oldValue, value);
		}
		VFLG$showing = (short) (VFLG$showing & ~7 | 1);
		return $showing;
	}

	public void invalidate$showing(int phase) {
		int state = VFLG$showing & 7;
		if ((state & phase) == state) {
			VFLG$showing = (short) (VFLG$showing & ~7 | phase >> 4);
			notifyDependents$(VOFF$showing, phase & ~0x22);
		}
	}

	public void onReplace$showing(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$items();
		case -1:
			return get$showing();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			Sequences.set(this, VOFF$items, (Sequence) value);
			return;
		case -1:
			set$showing(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			$items = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return size$items();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -2:
			return elem$items(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$items(startPos, endPos, newLength, phase);
			return;
		case -1:
			invalidate$showing(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$items = (short) (VFLG$items & ~clearBits | setBits);
		case -1:
			return VFLG$showing = (short) (VFLG$showing & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public void show() {
		set$showing(true);
	}
	public void hide() {
		set$showing(false);
	}

	public MenuButton() {
		this(false);
		initialize$(true);
	}

	public MenuButton(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
