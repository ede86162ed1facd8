// Stand-in for a row of the JavaFX 1.x preview grid.
package com.javafx.preview.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

public class GridRow extends com.sun.javafx.runtime.FXBase implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$cells;
	public static int VOFF$hfill;
	public short VFLG$cells = 193;
	public Sequence<? extends Object> $cells = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$hfill = 1;
	public boolean $hfill = false;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
			VOFF$cells = $count - 2;
			VOFF$hfill = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends Object> get$cells() {
		return $cells;
	}

	public Object elem$cells(int pos) {
		return (Object) $cells.get(pos);
	}

	public int size$cells() {
		return $cells.size();
	}

	public void invalidate$cells(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$cells & 0x10) == 0x10) {
			notifyDependents$(VOFF$cells, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$cells & 0x18) == 0x18) {
				onReplace$cells(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$cells(int startPos, int endPos, int newLength) {
	}

	public boolean get$hfill() {
		return $hfill;
	}

	public boolean set$hfill(boolean value) {
		if ((VFLG$hfill & 0x200) != 0) {
			restrictSet$(VFLG$hfill);
		}
		boolean oldValue = $hfill;
		int flags = VFLG$hfill;
		VFLG$hfill |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$hfill(97);
			$hfill = value;
			invalidate$hfill(94);
			onReplace$hfill(oldValue, value);
		}
		VFLG$hfill = (short) (VFLG$hfill & ~7 | 1);
		return $hfill;
	}

	public void invalidate$hfill(int phase) {
		int state = VFLG$hfill & 7;
		if ((state & phase) == state) {
			VFLG$hfill = (short) (VFLG$hfill & ~7 | phase >> 4);
			notifyDependents$(VOFF$hfill, phase & ~0x22);
		}
	}

	public void onReplace$hfill(boolean oldValue, boolean newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$cells();
		case -1:
			return get$hfill();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			Sequences.set(this, VOFF$cells, (Sequence) value);
			return;
		case -1:
			set$hfill(Util.objectToBoolean(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			$cells = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return size$cells();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -2:
			return elem$cells(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$cells(startPos, endPos, newLength, phase);
			return;
		case -1:
			invalidate$hfill(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$cells = (short) (VFLG$cells & ~clearBits | setBits);
		case -1:
			return VFLG$hfill = (short) (VFLG$hfill & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public GridRow() {
		this(false);
		initialize$(true);
	}

	public GridRow(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
