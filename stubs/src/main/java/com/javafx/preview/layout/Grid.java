// Stand-in for the JavaFX 1.x preview grid.
package com.javafx.preview.layout;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import javafx.scene.layout.Container;
/**
 * Only rows and vgap are declared in this stub, whereas the library's Grid also has hgap and other
 * layout variables.
 */
public class Grid extends javafx.scene.layout.Container implements FXObject {
	private static int VCNT$ = -1;
	public static int VOFF$rows;
	public static int VOFF$vgap;
	public short VFLG$rows = 193;
	public Sequence<? extends GridRow> $rows = (Sequence) TypeInfo.getTypeInfo().emptySequence;
	public short VFLG$vgap = 1;
	public float $vgap = 0.0F;

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = javafx.scene.layout.Container.VCNT$() + 2;
			VOFF$rows = $count - 2;
			VOFF$vgap = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Sequence<? extends GridRow> get$rows() {
		return $rows;
	}

	public GridRow elem$rows(int pos) {
		return (GridRow) $rows.get(pos);
	}

	public int size$rows() {
		return $rows.size();
	}

	public void invalidate$rows(int startPos, int endPos, int newLength, int phase) {
		if ((VFLG$rows & 0x10) == 0x10) {
			notifyDependents$(VOFF$rows, startPos, endPos, newLength, phase);
			if ((phase & 8) == 8 && startPos >= 0 && (VFLG$rows & 0x18) == 0x18) {
				onReplace$rows(startPos, endPos, newLength);
			}
		}
	}

	public void onReplace$rows(int startPos, int endPos, int newLength) {
	}

	public float get$vgap() {
		return $vgap;
	}

	public float set$vgap(float value) {
		if ((VFLG$vgap & 0x200) != 0) {
			restrictSet$(VFLG$vgap);
		}
		float oldValue = $vgap;
		int flags = VFLG$vgap;
		VFLG$vgap |= 0x18;
		if (oldValue != value || (flags & 0x10) == 0) {
			invalidate$vgap(97);
			$vgap = value;
			invalidate$vgap(94);
			onReplace$vgap(oldValue, value);
		}
		VFLG$vgap = (short) (VFLG$vgap & ~7 | 1);
		return $vgap;
	}

	public void invalidate$vgap(int phase) {
		int state = VFLG$vgap & 7;
		if ((state & phase) == state) {
			VFLG$vgap = (short) (VFLG$vgap & ~7 | phase >> 4);
			notifyDependents$(VOFF$vgap, phase & ~0x22);
		}
	}

	public void onReplace$vgap(float oldValue, float newValue) {
	}

	@Override
	public Object get$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return get$rows();
		case -1:
			return get$vgap();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			Sequences.set(this, VOFF$rows, (Sequence) value);
			return;
		case -1:
			set$vgap(Util.objectToFloat(value));
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void seq$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			$rows = (Sequence) value;
			return;
		default:
			super.seq$(varNum, value);
		}
	}

	@Override
	public int size$(int varNum) {
		switch (varNum - VCNT$) {
		case -2:
			return size$rows();
		default:
			return super.size$(varNum);
		}
	}

	@Override
	public Object elem$(int varNum, int pos) {
		switch (varNum - VCNT$) {
		case -2:
			return elem$rows(pos);
		default:
			return super.elem$(varNum, pos);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$rows(startPos, endPos, newLength, phase);
			return;
		case -1:
			invalidate$vgap(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$rows = (short) (VFLG$rows & ~clearBits | setBits);
		case -1:
			return VFLG$vgap = (short) (VFLG$vgap & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	public Grid() {
		this(false);
		initialize$(true);
	}

	public Grid(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
