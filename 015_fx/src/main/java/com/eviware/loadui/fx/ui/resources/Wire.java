package com.eviware.loadui.fx.ui.resources;

import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

import javafx.scene.CustomNode;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

/**
 * Wire exposes startX, startY, endX, endY, fill and a derived control value. The private doubles
 * form the chain control = min(sqrt(_$gd + pow(_$hd, _$id)), _$md), with _$md fixed at 200. For
 * example, _$gd 9, _$hd 4 and _$id 2 give sqrt(9 + 16) = 5, so control is 5. Once the root passes
 * 200, control stays 200.
 */
@Public
public class Wire extends CustomNode implements FXObject {

	private static int VCNT$ = -1;
	public static int VOFF$_$id;
	public static int VOFF$_$jd;
	public static int VOFF$_$kd;
	public static int VOFF$_$ld;
	public static int VOFF$_$md;
	public static int VOFF$Wire$control;
	public short VFLG$startX = 1;
	public short VFLG$startY = 1;
	public short VFLG$endX = 1;
	public short VFLG$endY = 1;
	public short VFLG$fill = 1;
	private short VFLG$_$ed = 781;
	private short VFLG$_$fd = 781;
	private short VFLG$_$gd = 781;
	private short VFLG$_$hd = 781;
	private short VFLG$_$id = 781;
	private short VFLG$_$jd = 781;
	private short VFLG$_$kd = 781;
	private short VFLG$_$ld = 781;
	private short VFLG$_$md = 781;
	/**
	 * control starts at 769, which lacks the 0x08 and 0x04 bits of the 781 start. Until
	 * applyDefaults$ invalidates it, its getter only records the read in 0x400 and returns the
	 * stored value.
	 */
	public short VFLG$Wire$control = 769;

	@ScriptPrivate
	@SourceName("_$ed")
	private double $_$ed;

	@ScriptPrivate
	@SourceName("_$fd")
	private double $_$fd;

	@ScriptPrivate
	@SourceName("_$gd")
	private double $_$gd;

	@ScriptPrivate
	@SourceName("_$hd")
	private double $_$hd;

	@ScriptPrivate
	@SourceName("_$id")
	private double $_$id;

	@ScriptPrivate
	@SourceName("_$jd")
	private double $_$jd;

	@ScriptPrivate
	@SourceName("_$kd")
	private double $_$kd;

	@ScriptPrivate
	@SourceName("_$ld")
	private double $_$ld;

	@ScriptPrivate
	@SourceName("_$md")
	private double $_$md;

	@Def
	@ScriptPrivate
	@SourceName("control")
	public double $Wire$control;

	// The members of the declared vars: startX..endY and fill, and the bound chain _$ed = endX - startX,
	// _$fd = 2, _$gd = pow(_$ed, _$fd), _$hd = endY - startY, _$id = 2 (the rest as commented below).
	public static int VOFF$startX, VOFF$startY, VOFF$endX, VOFF$endY, VOFF$fill, VOFF$_$ed, VOFF$_$fd, VOFF$_$gd, VOFF$_$hd;
	public float $startX, $startY, $endX, $endY;
	public Paint $fill;
	public static int VCNT$() {
		if (VCNT$ == -1) {
			int n = VCNT$ = CustomNode.VCNT$() + 15;
			VOFF$startX = n - 15; VOFF$startY = n - 14; VOFF$endX = n - 13; VOFF$endY = n - 12; VOFF$fill = n - 11; VOFF$_$ed = n - 10; VOFF$_$fd = n - 9; VOFF$_$gd = n - 8;
			VOFF$_$hd = n - 7; VOFF$_$id = n - 6; VOFF$_$jd = n - 5; VOFF$_$kd = n - 4; VOFF$_$ld = n - 3; VOFF$_$md = n - 2; VOFF$Wire$control = n - 1;
		}
		return VCNT$;
	}
	public int count$() { return VCNT$(); }
	public float get$startX() { return $startX; }
	public float get$startY() { return $startY; }
	public float get$endX() { return $endX; }
	public float get$endY() { return $endY; }
	public Paint get$fill() { return $fill; }
	public float set$startX(float v) { float o = $startX; VFLG$startX |= 0x18; if (o != v) { invalidate$startX(97); $startX = v; invalidate$startX(94); } VFLG$startX = (short) (VFLG$startX & ~7 | 1); return v; }
	public float set$startY(float v) { float o = $startY; VFLG$startY |= 0x18; if (o != v) { invalidate$startY(97); $startY = v; invalidate$startY(94); } VFLG$startY = (short) (VFLG$startY & ~7 | 1); return v; }
	public float set$endX(float v) { float o = $endX; VFLG$endX |= 0x18; if (o != v) { invalidate$endX(97); $endX = v; invalidate$endX(94); } VFLG$endX = (short) (VFLG$endX & ~7 | 1); return v; }
	public float set$endY(float v) { float o = $endY; VFLG$endY |= 0x18; if (o != v) { invalidate$endY(97); $endY = v; invalidate$endY(94); } VFLG$endY = (short) (VFLG$endY & ~7 | 1); return v; }
	public Paint set$fill(Paint v) { Paint o = $fill; VFLG$fill |= 0x18; if (o != v) { invalidate$fill(97); $fill = v; invalidate$fill(94); } VFLG$fill = (short) (VFLG$fill & ~7 | 1); return v; }
	private int phase$(int flags, int phase) { return (flags & 7 & phase) == (flags & 7) ? phase : 0; }
	public void invalidate$startX(int p) { if (phase$(VFLG$startX, p) != 0) { VFLG$startX = (short) (VFLG$startX & ~7 | p >> 4); notifyDependents$(VOFF$startX, p & ~0x22); invalidate$_$ed(p & ~0x22); } }
	public void invalidate$startY(int p) { if (phase$(VFLG$startY, p) != 0) { VFLG$startY = (short) (VFLG$startY & ~7 | p >> 4); notifyDependents$(VOFF$startY, p & ~0x22); invalidate$_$hd(p & ~0x22); } }
	public void invalidate$endX(int p) { if (phase$(VFLG$endX, p) != 0) { VFLG$endX = (short) (VFLG$endX & ~7 | p >> 4); notifyDependents$(VOFF$endX, p & ~0x22); invalidate$_$ed(p & ~0x22); } }
	public void invalidate$endY(int p) { if (phase$(VFLG$endY, p) != 0) { VFLG$endY = (short) (VFLG$endY & ~7 | p >> 4); notifyDependents$(VOFF$endY, p & ~0x22); invalidate$_$hd(p & ~0x22); } }
	public void invalidate$fill(int p) { if (phase$(VFLG$fill, p) != 0) { VFLG$fill = (short) (VFLG$fill & ~7 | p >> 4); notifyDependents$(VOFF$fill, p & ~0x22); } }
	private double bound$(int flags, double value) { return (flags & 0x18) != 0 && (flags & 0x104) == 260 ? value : Double.NaN; }
	private double get$_$ed() { double v = bound$(VFLG$_$ed, get$endX() - get$startX()); if (v == v) { $_$ed = v; VFLG$_$ed = (short) (VFLG$_$ed & ~7 | 0x19); } return $_$ed; }
	private double get$_$fd() { double v = bound$(VFLG$_$fd, 2.0); if (v == v) { $_$fd = v; VFLG$_$fd = (short) (VFLG$_$fd & ~7 | 0x19); } return $_$fd; }
	private double get$_$gd() { double v = bound$(VFLG$_$gd, javafx.util.Math.pow(get$_$ed(), get$_$fd())); if (v == v) { $_$gd = v; VFLG$_$gd = (short) (VFLG$_$gd & ~7 | 0x19); } return $_$gd; }
	private double get$_$hd() { double v = bound$(VFLG$_$hd, get$endY() - get$startY()); if (v == v) { $_$hd = v; VFLG$_$hd = (short) (VFLG$_$hd & ~7 | 0x19); } return $_$hd; }
	private double get$_$id() { double v = bound$(VFLG$_$id, 2.0); if (v == v) { $_$id = v; VFLG$_$id = (short) (VFLG$_$id & ~7 | 0x19); } return $_$id; }
	private void invalidate$_$ed(int p) { if (phase$(VFLG$_$ed, p) != 0) { VFLG$_$ed = (short) (VFLG$_$ed & ~7 | p >> 4); notifyDependents$(VOFF$_$ed, p); invalidate$_$gd(p); } }
	private void invalidate$_$fd(int p) { if (phase$(VFLG$_$fd, p) != 0) { VFLG$_$fd = (short) (VFLG$_$fd & ~7 | p >> 4); notifyDependents$(VOFF$_$fd, p); invalidate$_$gd(p); } }
	private void invalidate$_$gd(int p) { if (phase$(VFLG$_$gd, p) != 0) { VFLG$_$gd = (short) (VFLG$_$gd & ~7 | p >> 4); notifyDependents$(VOFF$_$gd, p); invalidate$_$kd(p); } }
	private void invalidate$_$hd(int p) { if (phase$(VFLG$_$hd, p) != 0) { VFLG$_$hd = (short) (VFLG$_$hd & ~7 | p >> 4); notifyDependents$(VOFF$_$hd, p); invalidate$_$jd(p); } }

	/**
	 * Invalidation runs in two phases: phase 65 moves the state bits to 4, and phase 92 moves them
	 * to 5. A repeat call in the same phase finds the state outside the phase mask and does
	 * nothing, so dependents are notified once per phase.
	 */
	private void invalidate$_$id(int phase$) {
		int varState$ = VFLG$_$id & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$_$id = (short) (VFLG$_$id & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$id, phase$);
			// Invalidation follows the binding chain: _$id feeds _$jd, then _$kd, then _$ld, then
			// control.
			invalidate$_$jd(phase$);
		}
	}

	// bound: _$jd = pow(_$hd, _$id)
	private double get$_$jd() {
		// With neither 0x08 nor 0x10 set, nothing is bound yet, so the read is only recorded in
		// 0x400.
		if ((VFLG$_$jd & 0x18) == 0) {
			VFLG$_$jd |= 0x400;
		} else if ((VFLG$_$jd & 0x104) == 260) {
			// The old flags are kept so they can be restored if the result may not be cached.
			int varFlags$ = VFLG$_$jd;
			// Clearing 0x18 makes a reentrant read during the computation return the stored value
			// instead of recursing.
			VFLG$_$jd = (short) (VFLG$_$jd & ~0x18 | 0);
			double varNewValue$;
			try {
				double oldHd = $_$hd;
				double newHd = get$_$hd();
				double oldId = $_$id;
				double newId = get$_$id();
				// When both inputs are unchanged and a result is already cached (0x10), the cached
				// result is reused and pow is not called again.
				varNewValue$ = oldHd == newHd && oldId == newId && (varFlags$ & 0x10) != 0 ? $_$jd
						: javafx.util.Math.pow(newHd, newId);
			} catch (RuntimeException e) {
				// A failing binding is reported and yields 0.0 instead of propagating.
				ErrorHandler.bindException(e);
				varNewValue$ = 0.0;
			}
			VFLG$_$jd |= 0x200;
			// State 4 means an invalidation is between its two phases. The fresh value is returned
			// but not cached, and the flags are restored so the next read recomputes.
			if ((VFLG$_$jd & 5) == 4) {
				VFLG$_$jd = (short) varFlags$;
				return varNewValue$;
			}
			// 0x19 marks the value as valid (state 1) and as holding a bound, cached result (0x08
			// and 0x10).
			VFLG$_$jd = (short) (VFLG$_$jd & ~7 | 0x19);
			$_$jd = varNewValue$;
		}
		return $_$jd;
	}

	private void invalidate$_$jd(int phase$) {
		int varState$ = VFLG$_$jd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			// In the second phase, an input still at state 4 has its own second phase pending, and
			// that phase will carry this invalidation on. Stopping here avoids a double
			// notification.
			if ((phase$ & 8) == 8 && ((VFLG$_$hd & 5) == 4 || (VFLG$_$id & 5) == 4)) {
				return;
			}
			VFLG$_$jd = (short) (VFLG$_$jd & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$jd, phase$);
			invalidate$_$kd(phase$);
		}
	}

	// bound: _$kd = _$gd + _$jd
	private double get$_$kd() {
		if ((VFLG$_$kd & 0x18) == 0) {
			VFLG$_$kd |= 0x400;
		} else if ((VFLG$_$kd & 0x104) == 260) {
			int varFlags$ = VFLG$_$kd;
			VFLG$_$kd = (short) (VFLG$_$kd & ~0x18 | 0);
			double varNewValue$ = get$_$gd() + get$_$jd();
			VFLG$_$kd |= 0x200;
			if ((VFLG$_$kd & 5) == 4) {
				VFLG$_$kd = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$kd = (short) (VFLG$_$kd & ~7 | 0x19);
			$_$kd = varNewValue$;
		}
		return $_$kd;
	}

	private void invalidate$_$kd(int phase$) {
		int varState$ = VFLG$_$kd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$_$gd & 5) == 4 || (VFLG$_$jd & 5) == 4)) {
				return;
			}
			VFLG$_$kd = (short) (VFLG$_$kd & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$kd, phase$);
			invalidate$_$ld(phase$);
		}
	}

	// bound: _$ld = sqrt(_$kd)
	private double get$_$ld() {
		if ((VFLG$_$ld & 0x18) == 0) {
			VFLG$_$ld |= 0x400;
		} else if ((VFLG$_$ld & 0x104) == 260) {
			int varFlags$ = VFLG$_$ld;
			VFLG$_$ld = (short) (VFLG$_$ld & ~0x18 | 0);
			double varNewValue$;
			try {
				double oldKd = $_$kd;
				double newKd = get$_$kd();
				varNewValue$ = oldKd == newKd && (varFlags$ & 0x10) != 0 ? $_$ld
						: javafx.util.Math.sqrt(newKd);
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				varNewValue$ = 0.0;
			}
			VFLG$_$ld |= 0x200;
			if ((VFLG$_$ld & 5) == 4) {
				VFLG$_$ld = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$ld = (short) (VFLG$_$ld & ~7 | 0x19);
			$_$ld = varNewValue$;
		}
		return $_$ld;
	}

	private void invalidate$_$ld(int phase$) {
		int varState$ = VFLG$_$ld & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && (VFLG$_$kd & 5) == 4) {
				return;
			}
			VFLG$_$ld = (short) (VFLG$_$ld & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$ld, phase$);
			invalidate$Wire$control(phase$);
		}
	}

	private double get$_$md() {
		if ((VFLG$_$md & 0x18) == 0) {
			VFLG$_$md |= 0x400;
		} else if ((VFLG$_$md & 0x104) == 260) {
			int varFlags$ = VFLG$_$md;
			VFLG$_$md = (short) (VFLG$_$md & ~0x18 | 0);
			// _$md is the constant 200.0 that caps control.
			double varNewValue$ = 200.0;
			VFLG$_$md |= 0x200;
			if ((VFLG$_$md & 5) == 4) {
				VFLG$_$md = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$md = (short) (VFLG$_$md & ~7 | 0x19);
			$_$md = varNewValue$;
		}
		return $_$md;
	}

	private void invalidate$_$md(int phase$) {
		int varState$ = VFLG$_$md & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$_$md = (short) (VFLG$_$md & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$md, phase$);
			invalidate$Wire$control(phase$);
		}
	}

	// bound: control = min(_$ld, _$md)
	public double get$Wire$control() {
		if ((VFLG$Wire$control & 0x18) == 0) {
			VFLG$Wire$control |= 0x400;
		} else if ((VFLG$Wire$control & 0x104) == 260) {
			int varFlags$ = VFLG$Wire$control;
			VFLG$Wire$control = (short) (VFLG$Wire$control & ~0x18 | 0);
			double varNewValue$;
			try {
				double oldLd = $_$ld;
				double newLd = get$_$ld();
				double oldMd = $_$md;
				double newMd = get$_$md();
				varNewValue$ = oldLd == newLd && oldMd == newMd && (varFlags$ & 0x10) != 0
						? $Wire$control : javafx.util.Math.min(newLd, newMd);
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				varNewValue$ = 0.0;
			}
			VFLG$Wire$control |= 0x200;
			if ((VFLG$Wire$control & 5) == 4) {
				VFLG$Wire$control = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$Wire$control = (short) (VFLG$Wire$control & ~7 | 0x19);
			$Wire$control = varNewValue$;
		}
		return $Wire$control;
	}

	public void invalidate$Wire$control(int phase$) {
		int varState$ = VFLG$Wire$control & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$_$ld & 5) == 4 || (VFLG$_$md & 5) == 4)) {
				return;
			}
			VFLG$Wire$control = (short) (VFLG$Wire$control & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$Wire$control, phase$);
		}
	}

	@Override
	public void applyDefaults$(int varNum) {
		if (varTestBits$(varNum, 56, 8)) {
			switch (varNum - VCNT$) {
			case -11:
				{
					// fill defaults to gray.
					set$fill(Color.get$GRAY());
					return;
				}
			case -1:
				// Both phases are applied back to back, so control starts at state 5. If control
				// was read early (0x400) or 0x40 is set, it is computed at once.
				invalidate$Wire$control(65);
				invalidate$Wire$control(92);
				if ((VFLG$Wire$control & 0x440) != 0) {
					get$Wire$control();
				}
				return;
			default:
				super.applyDefaults$(varNum);
				break;
			}
		}
	}

	@Override
	public Object get$(int varNum) {
		// varNum is mapped by its offset from VCNT$. This class owns the slots -15 through -1, and
		// any other slot goes to the superclass.
		switch (varNum - VCNT$) {
			case -15:
				return get$startX();
			case -14:
				return get$startY();
			case -13:
				return get$endX();
			case -12:
				return get$endY();
			case -11:
				return get$fill();
			case -10:
				return get$_$ed();
			case -9:
				return get$_$fd();
			case -8:
				return get$_$gd();
			case -7:
				return get$_$hd();
			case -6:
				return get$_$id();
			case -5:
				return get$_$jd();
			case -4:
				return get$_$kd();
			case -3:
				return get$_$ld();
			case -2:
				return get$_$md();
			case -1:
				return get$Wire$control();
			default:
				return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
			case -15:
				// startX through endY are floats, so a boxed number is narrowed with
				// Util.objectToFloat.
				set$startX(Util.objectToFloat(value));
				return;
			case -14:
				set$startY(Util.objectToFloat(value));
				return;
			case -13:
				set$endX(Util.objectToFloat(value));
				return;
			case -12:
				set$endY(Util.objectToFloat(value));
				return;
			case -11:
				set$fill((Paint) value);
				return;
			case -10:
				$_$ed = Util.objectToDouble(value);
				return;
			case -9:
				$_$fd = Util.objectToDouble(value);
				return;
			case -8:
				$_$gd = Util.objectToDouble(value);
				return;
			case -7:
				$_$hd = Util.objectToDouble(value);
				return;
			case -6:
				$_$id = Util.objectToDouble(value);
				return;
			case -5:
				$_$jd = Util.objectToDouble(value);
				return;
			case -4:
				$_$kd = Util.objectToDouble(value);
				return;
			case -3:
				$_$ld = Util.objectToDouble(value);
				return;
			case -2:
				$_$md = Util.objectToDouble(value);
				return;
			default:
				super.set$(varNum, value);
				return;
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos$, int endPos$, int newLength$, int phase$) {
		switch (varNum - VCNT$) {
			case -15:
				invalidate$startX(phase$);
				return;
			case -14:
				invalidate$startY(phase$);
				return;
			case -13:
				invalidate$endX(phase$);
				return;
			case -12:
				invalidate$endY(phase$);
				return;
			case -11:
				invalidate$fill(phase$);
				return;
			case -10:
				invalidate$_$ed(phase$);
				return;
			case -9:
				invalidate$_$fd(phase$);
				return;
			case -8:
				invalidate$_$gd(phase$);
				return;
			case -7:
				invalidate$_$hd(phase$);
				return;
			case -6:
				invalidate$_$id(phase$);
				return;
			case -5:
				invalidate$_$jd(phase$);
				return;
			case -4:
				invalidate$_$kd(phase$);
				return;
			case -3:
				invalidate$_$ld(phase$);
				return;
			case -2:
				invalidate$_$md(phase$);
				return;
			case -1:
				invalidate$Wire$control(phase$);
				return;
			default:
				super.invalidate$(varNum, startPos$, endPos$, newLength$, phase$);
				return;
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		// Returns the new flag word. clearBits are removed before setBits are added, so a bit
		// named in both ends up set.
		switch (varNum - VCNT$) {
			case -15:
				return VFLG$startX = (short) (VFLG$startX & ~clearBits | setBits);
			case -14:
				return VFLG$startY = (short) (VFLG$startY & ~clearBits | setBits);
			case -13:
				return VFLG$endX = (short) (VFLG$endX & ~clearBits | setBits);
			case -12:
				return VFLG$endY = (short) (VFLG$endY & ~clearBits | setBits);
			case -11:
				return VFLG$fill = (short) (VFLG$fill & ~clearBits | setBits);
			case -10:
				return VFLG$_$ed = (short) (VFLG$_$ed & ~clearBits | setBits);
			case -9:
				return VFLG$_$fd = (short) (VFLG$_$fd & ~clearBits | setBits);
			case -8:
				return VFLG$_$gd = (short) (VFLG$_$gd & ~clearBits | setBits);
			case -7:
				return VFLG$_$hd = (short) (VFLG$_$hd & ~clearBits | setBits);
			case -6:
				return VFLG$_$id = (short) (VFLG$_$id & ~clearBits | setBits);
			case -5:
				return VFLG$_$jd = (short) (VFLG$_$jd & ~clearBits | setBits);
			case -4:
				return VFLG$_$kd = (short) (VFLG$_$kd & ~clearBits | setBits);
			case -3:
				return VFLG$_$ld = (short) (VFLG$_$ld & ~clearBits | setBits);
			case -2:
				return VFLG$_$md = (short) (VFLG$_$md & ~clearBits | setBits);
			case -1:
				return VFLG$Wire$control = (short) (VFLG$Wire$control & ~clearBits | setBits);
			default:
				return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * The boolean constructor runs VCNT$() first. Only this no-arg form goes on to call
	 * initialize$(true).
	 */
	public Wire() {
		this(false);
		initialize$(true);
	}

	public Wire(boolean dummy) {
		super(dummy);
		VCNT$();
	}

}
