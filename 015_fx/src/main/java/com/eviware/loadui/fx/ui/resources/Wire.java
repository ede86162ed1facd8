/*
 * Holds a connection's endpoints (startX, startY, endX, endY) and a fill Paint, and derives
 * control: the straight-line distance between the endpoints, capped at 200. The derivation runs
 * through a chain of lazily computed vars: the x and y differences, their squares, the sum, its
 * square root, and a min against the constant 200. Setting an endpoint runs two invalidation
 * passes down that chain, notifying dependents at each stage, but no stage recomputes until
 * something reads it. Each var keeps its status in a short VFLG$ word: the low three bits are a
 * state (1 up to date, 4 or 6 between the two passes, 5 invalid), and the higher bits are flags
 * tested in the getters. The generic get$, set$, invalidate$ and varChangeBits$ methods dispatch a
 * global var number by its offset from VCNT$, so VCNT$() must have run, as the constructor
 * ensures, before any dispatch.
 */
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

@Public
public class Wire extends CustomNode implements FXObject {

	/**
	 * Total var count, including the superclass's vars; it stays -1 until VCNT$() first runs, and
	 * until then every VOFF$ offset below is still 0.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$startX;
	public static int VOFF$startY;
	public static int VOFF$endX;
	public static int VOFF$endY;
	public static int VOFF$fill;
	public static int VOFF$_$ed;
	public static int VOFF$_$fd;
	public static int VOFF$_$gd;
	public static int VOFF$_$hd;
	public static int VOFF$_$id;
	public static int VOFF$_$jd;
	public static int VOFF$_$kd;
	public static int VOFF$_$ld;
	public static int VOFF$_$md;
	public static int VOFF$Wire$control;
	/**
	 * Inputs start in state 1, the same state set$ leaves them in, so the first invalidation pass
	 * on them goes through.
	 */
	public short VFLG$startX = 1;
	public short VFLG$startY = 1;
	public short VFLG$endX = 1;
	public short VFLG$endY = 1;
	public short VFLG$fill = 1;
	/**
	 * Each chain stage starts at 781, like control, so its first read computes a value instead of
	 * returning the zero field.
	 */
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
	 * control starts at 781 like the other bound vars: 0x08 marks it bound and state 5 marks it
	 * invalid, so its first read computes the value.
	 */
	public short VFLG$Wire$control = 781;

	/**
	 * Cached stage result: the getter returns it untouched while the stage's state is 1 and
	 * overwrites it after each stored recompute.
	 */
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

	/**
	 * Last stored control value; get$Wire$control() refreshes it when invalid, so reading the
	 * field directly can give a stale number.
	 */
	@Def
	@ScriptPrivate
	@SourceName("control")
	public double $Wire$control;

	@Public
	@SourceName("startX")
	public float $startX;

	@Public
	@SourceName("startY")
	public float $startY;

	@Public
	@SourceName("endX")
	public float $endX;

	@Public
	@SourceName("endY")
	public float $endY;

	/**
	 * applyDefaults$ sets this to gray through Color.get$GRAY().
	 */
	@Public
	@SourceName("fill")
	public Paint $fill;

	/**
	 * Gives the vars their offsets after the superclass's: startX..endY, fill, the bound chain
	 * _$ed = endX - startX, _$fd = 2, _$gd = pow(_$ed, _$fd), _$hd = endY - startY, _$id = 2, _$jd,
	 * _$kd, _$ld, _$md and control.
	 */
	public static int VCNT$() {
		// Offsets are handed out once; after that the cached count is simply returned.
		if (VCNT$ == -1) {
			// Example: if the superclass reported 40 vars, VCNT$ becomes 55, startX gets offset 40
			// and control 54, so varNum - VCNT$ runs from -15 to -1 in the dispatchers.
			VCNT$ = CustomNode.VCNT$() + 15;
			VOFF$startX = VCNT$ - 15;
			VOFF$startY = VCNT$ - 14;
			VOFF$endX = VCNT$ - 13;
			VOFF$endY = VCNT$ - 12;
			VOFF$fill = VCNT$ - 11;
			VOFF$_$ed = VCNT$ - 10;
			VOFF$_$fd = VCNT$ - 9;
			VOFF$_$gd = VCNT$ - 8;
			VOFF$_$hd = VCNT$ - 7;
			VOFF$_$id = VCNT$ - 6;
			VOFF$_$jd = VCNT$ - 5;
			VOFF$_$kd = VCNT$ - 4;
			VOFF$_$ld = VCNT$ - 3;
			VOFF$_$md = VCNT$ - 2;
			VOFF$Wire$control = VCNT$ - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	/**
	 * Inputs are plain stored values, so their getters never recompute, unlike the chain getters
	 * further down.
	 */
	public float get$startX() {
		return $startX;
	}

	public float get$startY() {
		return $startY;
	}

	public float get$endX() {
		return $endX;
	}

	public float get$endY() {
		return $endY;
	}

	public Paint get$fill() {
		return $fill;
	}

	/**
	 * 0x18 is ORed in first to mark the var as set. On a real change, phase 97 puts this var in
	 * state 6 (97 >> 4) and warns dependents before the write. Phase 94 after the write puts it in
	 * state 5 (94 >> 4) and sends the change on. Finally the state returns to 1, since the input
	 * now holds its new value.
	 */
	public float set$startX(float value) {
		float oldValue$ = $startX;
		VFLG$startX |= 0x18;
		// Float compare: NaN never equals itself, so setting NaN always runs both passes, while
		// 0.0f and -0.0f count as equal and trigger nothing.
		if (oldValue$ != value) {
			invalidate$startX(97);
			$startX = value;
			invalidate$startX(94);
		}
		VFLG$startX = (short) (VFLG$startX & ~7 | 1);
		return value;
	}

	/**
	 * The pass runs only when all current state bits lie within phase: from state 1, phase 97
	 * passes (1 & 97 = 1), and from state 6, phase 94 passes (6 & 94 = 6). Clearing 0x22 turns 97
	 * into 65 and 94 into 92, so downstream stages go 1, then 4 (65 >> 4), then 5 (92 >> 4).
	 */
	public void invalidate$startX(int phase$) {
		int varState$ = VFLG$startX & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$startX = (short) (VFLG$startX & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$startX, phase$);
			// startX feeds only the x difference; the y inputs take the same route into _$hd
			// instead.
			invalidate$_$ed(phase$);
		}
	}

	public float set$startY(float value) {
		float oldValue$ = $startY;
		VFLG$startY |= 0x18;
		if (oldValue$ != value) {
			invalidate$startY(97);
			$startY = value;
			invalidate$startY(94);
		}
		VFLG$startY = (short) (VFLG$startY & ~7 | 1);
		return value;
	}

	/**
	 * Same two-state test as startX, but the change enters the y branch through _$hd.
	 */
	public void invalidate$startY(int phase$) {
		int varState$ = VFLG$startY & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$startY = (short) (VFLG$startY & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$startY, phase$);
			invalidate$_$hd(phase$);
		}
	}

	public float set$endX(float value) {
		float oldValue$ = $endX;
		VFLG$endX |= 0x18;
		if (oldValue$ != value) {
			invalidate$endX(97);
			$endX = value;
			invalidate$endX(94);
		}
		VFLG$endX = (short) (VFLG$endX & ~7 | 1);
		return value;
	}

	public void invalidate$endX(int phase$) {
		int varState$ = VFLG$endX & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$endX = (short) (VFLG$endX & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$endX, phase$);
			invalidate$_$ed(phase$);
		}
	}

	public float set$endY(float value) {
		float oldValue$ = $endY;
		VFLG$endY |= 0x18;
		if (oldValue$ != value) {
			invalidate$endY(97);
			$endY = value;
			invalidate$endY(94);
		}
		VFLG$endY = (short) (VFLG$endY & ~7 | 1);
		return value;
	}

	public void invalidate$endY(int phase$) {
		int varState$ = VFLG$endY & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$endY = (short) (VFLG$endY & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$endY, phase$);
			invalidate$_$hd(phase$);
		}
	}

	/**
	 * Reference comparison: a distinct but equal Paint object still runs both passes, and null
	 * replaced by null runs none.
	 */
	public Paint set$fill(Paint value) {
		Paint oldValue$ = $fill;
		VFLG$fill |= 0x18;
		if (oldValue$ != value) {
			invalidate$fill(97);
			$fill = value;
			invalidate$fill(94);
		}
		VFLG$fill = (short) (VFLG$fill & ~7 | 1);
		return value;
	}

	/**
	 * No stage in this class derives from fill, so only outside dependents are notified.
	 */
	public void invalidate$fill(int phase$) {
		int varState$ = VFLG$fill & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$fill = (short) (VFLG$fill & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$fill, phase$);
		}
	}

	// bound: _$ed = endX - startX
	private double get$_$ed() {
		// A read that arrives while this stage's own computation is running finds 0x18 cleared; it
		// only sets 0x400 and returns the stored value, so a cycle cannot recurse.
		if ((VFLG$_$ed & 0x18) == 0) {
			VFLG$_$ed |= 0x400;
		} else if ((VFLG$_$ed & 0x104) == 260) {
			int varFlags$ = VFLG$_$ed;
			// Clearing 0x18 for the length of the computation is what lets the first branch catch
			// reentrant reads.
			VFLG$_$ed = (short) (VFLG$_$ed & ~0x18 | 0);
			double varNewValue$ = get$endX() - get$startX();
			VFLG$_$ed |= 0x200;
			// A read made between the two passes (state 4 under mask 5) restores the old flags and
			// returns the fresh value uncached, so the pending second pass still marks this stage
			// invalid.
			if ((VFLG$_$ed & 5) == 4) {
				VFLG$_$ed = (short) varFlags$;
				return varNewValue$;
			}
			// Stores the result as state 1 with 0x18 set, so later reads use the field until the
			// next invalidation.
			VFLG$_$ed = (short) (VFLG$_$ed & ~7 | 0x19);
			$_$ed = varNewValue$;
		}
		return $_$ed;
	}

	/**
	 * Same state test as the inputs. In the second pass (bit 8, present in 92 but not in 65) it
	 * stops while either input is still between passes: state 4 or 6 masked with 5 gives 4. That
	 * input's own second pass arrives afterwards and completes the marking.
	 */
	private void invalidate$_$ed(int phase$) {
		int varState$ = VFLG$_$ed & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$endX & 5) == 4 || (VFLG$startX & 5) == 4)) {
				return;
			}
			VFLG$_$ed = (short) (VFLG$_$ed & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$ed, phase$);
			invalidate$_$gd(phase$);
		}
	}

	// bound: _$fd = 2
	private double get$_$fd() {
		// Constant exponent, computed on first read and then kept, because no input in this class
		// invalidates it.
		if ((VFLG$_$fd & 0x18) == 0) {
			VFLG$_$fd |= 0x400;
		} else if ((VFLG$_$fd & 0x104) == 260) {
			int varFlags$ = VFLG$_$fd;
			VFLG$_$fd = (short) (VFLG$_$fd & ~0x18 | 0);
			double varNewValue$ = 2.0;
			VFLG$_$fd |= 0x200;
			if ((VFLG$_$fd & 5) == 4) {
				VFLG$_$fd = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$fd = (short) (VFLG$_$fd & ~7 | 0x19);
			$_$fd = varNewValue$;
		}
		return $_$fd;
	}

	private void invalidate$_$fd(int phase$) {
		int varState$ = VFLG$_$fd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$_$fd = (short) (VFLG$_$fd & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$fd, phase$);
			invalidate$_$gd(phase$);
		}
	}

	// bound: _$gd = pow(_$ed, _$fd)
	private double get$_$gd() {
		// Both inputs are read through their getters, which may recompute them, and compared
		// against the fields as they were before. If neither changed and 0x10 was set in the saved
		// flags, the stored square is reused instead of calling pow. 0x10 is set after any earlier
		// computation but absent from the initial 781.
		if ((VFLG$_$gd & 0x18) == 0) {
			VFLG$_$gd |= 0x400;
		} else if ((VFLG$_$gd & 0x104) == 260) {
			int varFlags$ = VFLG$_$gd;
			VFLG$_$gd = (short) (VFLG$_$gd & ~0x18 | 0);
			double varNewValue$;
			try {
				double oldEd = $_$ed;
				double newEd = get$_$ed();
				double oldFd = $_$fd;
				double newFd = get$_$fd();
				varNewValue$ = oldEd == newEd && oldFd == newFd && (varFlags$ & 0x10) != 0 ? $_$gd
						: javafx.util.Math.pow(newEd, newFd);
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				varNewValue$ = 0.0;
			}
			VFLG$_$gd |= 0x200;
			if ((VFLG$_$gd & 5) == 4) {
				VFLG$_$gd = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$gd = (short) (VFLG$_$gd & ~7 | 0x19);
			$_$gd = varNewValue$;
		}
		return $_$gd;
	}

	/**
	 * Both squares feed the sum, so the x branch joins _$kd here.
	 */
	private void invalidate$_$gd(int phase$) {
		int varState$ = VFLG$_$gd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$_$ed & 5) == 4 || (VFLG$_$fd & 5) == 4)) {
				return;
			}
			VFLG$_$gd = (short) (VFLG$_$gd & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$gd, phase$);
			invalidate$_$kd(phase$);
		}
	}

	// bound: _$hd = endY - startY
	private double get$_$hd() {
		// y difference, same lazy scheme as _$ed: startY 10 and endY 50 give 40.
		if ((VFLG$_$hd & 0x18) == 0) {
			VFLG$_$hd |= 0x400;
		} else if ((VFLG$_$hd & 0x104) == 260) {
			int varFlags$ = VFLG$_$hd;
			VFLG$_$hd = (short) (VFLG$_$hd & ~0x18 | 0);
			double varNewValue$ = get$endY() - get$startY();
			VFLG$_$hd |= 0x200;
			if ((VFLG$_$hd & 5) == 4) {
				VFLG$_$hd = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$hd = (short) (VFLG$_$hd & ~7 | 0x19);
			$_$hd = varNewValue$;
		}
		return $_$hd;
	}

	private void invalidate$_$hd(int phase$) {
		int varState$ = VFLG$_$hd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			if ((phase$ & 8) == 8 && ((VFLG$endY & 5) == 4 || (VFLG$startY & 5) == 4)) {
				return;
			}
			VFLG$_$hd = (short) (VFLG$_$hd & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$hd, phase$);
			invalidate$_$jd(phase$);
		}
	}

	// bound: _$id = 2
	private double get$_$id() {
		if ((VFLG$_$id & 0x18) == 0) {
			VFLG$_$id |= 0x400;
		} else if ((VFLG$_$id & 0x104) == 260) {
			int varFlags$ = VFLG$_$id;
			VFLG$_$id = (short) (VFLG$_$id & ~0x18 | 0);
			double varNewValue$ = 2.0;
			VFLG$_$id |= 0x200;
			if ((VFLG$_$id & 5) == 4) {
				VFLG$_$id = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$id = (short) (VFLG$_$id & ~7 | 0x19);
			$_$id = varNewValue$;
		}
		return $_$id;
	}

	private void invalidate$_$id(int phase$) {
		int varState$ = VFLG$_$id & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
			VFLG$_$id = (short) (VFLG$_$id & ~7 | phase$ >> 4);
			phase$ &= ~0x22;
			notifyDependents$(VOFF$_$id, phase$);
			invalidate$_$jd(phase$);
		}
	}

	// bound: _$jd = pow(_$hd, _$id)
	private double get$_$jd() {
		// Mirrors _$gd for the y branch: with _$hd = 40 and _$id = 2 it yields 1600.
		if ((VFLG$_$jd & 0x18) == 0) {
			VFLG$_$jd |= 0x400;
		} else if ((VFLG$_$jd & 0x104) == 260) {
			int varFlags$ = VFLG$_$jd;
			VFLG$_$jd = (short) (VFLG$_$jd & ~0x18 | 0);
			double varNewValue$;
			try {
				double oldHd = $_$hd;
				double newHd = get$_$hd();
				double oldId = $_$id;
				double newId = get$_$id();
				varNewValue$ = oldHd == newHd && oldId == newId && (varFlags$ & 0x10) != 0 ? $_$jd
						: javafx.util.Math.pow(newHd, newId);
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				varNewValue$ = 0.0;
			}
			VFLG$_$jd |= 0x200;
			if ((VFLG$_$jd & 5) == 4) {
				VFLG$_$jd = (short) varFlags$;
				return varNewValue$;
			}
			VFLG$_$jd = (short) (VFLG$_$jd & ~7 | 0x19);
			$_$jd = varNewValue$;
		}
		return $_$jd;
	}

	private void invalidate$_$jd(int phase$) {
		int varState$ = VFLG$_$jd & 7;
		boolean wasInvalid$ = (varState$ & phase$) == varState$;
		if (wasInvalid$) {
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
		// Squared length: both branch getters run on every recompute, pulling any stale square up
		// to date first. Squares of 900 and 1600 give 2500.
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
		// Square root of the squared length, so 2500 gives 50; it is reused from the field when
		// _$kd comes back unchanged and 0x10 was set.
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

	/**
	 * Only one input, so the second-pass guard checks only _$kd.
	 */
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

	/**
	 * Constant cap of 200.0; within this class only the invalidate$ dispatcher reaches
	 * invalidate$_$md, so it is normally computed once.
	 */
	private double get$_$md() {
		if ((VFLG$_$md & 0x18) == 0) {
			VFLG$_$md |= 0x400;
		} else if ((VFLG$_$md & 0x104) == 260) {
			int varFlags$ = VFLG$_$md;
			VFLG$_$md = (short) (VFLG$_$md & ~0x18 | 0);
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
		// Caps the endpoint distance at 200: (0,0) to (30,40) gives min(50, 200) = 50, while (0,0)
		// to (300,400) gives min(500, 200) = 200.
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
				// As in the other stages, min is skipped and the stored control kept when neither
				// input moved and 0x10 was set.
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

	/**
	 * No other var in this class derives from control, so this pass only notifies outside
	 * dependents.
	 */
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

	/**
	 * Acts only when varTestBits$(varNum, 56, 8) holds. fill gets gray. control runs both passes
	 * (65, then 92), which change anything only if control had been computed (state 1), and is
	 * read at once if 0x40 or 0x400 is set. Every other var, inputs and chain stages included,
	 * goes to the superclass.
	 */
	@Override
	public void applyDefaults$(int varNum) {
		if (varTestBits$(varNum, 56, 8)) {
			switch (varNum - VCNT$) {
			case -11:
				{
					set$fill(Color.get$GRAY());
					return;
				}
			case -1:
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

	/**
	 * Maps a global var number to this class's getters by offset, from -15 for startX to -1 for
	 * control. Chain entries go through their lazy getters, so a read may recompute them, and
	 * numbers outside the range go to the superclass.
	 */
	@Override
	public Object get$(int varNum) {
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

	/**
	 * Inputs and fill go through their setters, so dependents are invalidated. Chain stages get
	 * their field written directly, with no flag change and no notification. Util.objectToFloat
	 * and objectToDouble unbox the value.
	 */
	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
			case -15:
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

	/**
	 * startPos$, endPos$ and newLength$ play no part for these scalar vars; only phase$ is
	 * forwarded.
	 */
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

	/**
	 * Clears clearBits, then sets setBits, and returns the word narrowed to short. Example:
	 * clearing 7 and setting 5 on a stage in state 1 leaves it in state 5, so its next read
	 * recomputes.
	 */
	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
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
	 * this(false) assigns the offsets first, so initialize$(true) only runs once they are in
	 * place.
	 */
	public Wire() {
		this(false);
		initialize$(true);
	}

	/**
	 * Calling VCNT$() here makes sure the VOFF$ offsets exist before any var is dispatched by
	 * number.
	 */
	public Wire(boolean dummy) {
		super(dummy);
		VCNT$();
	}

}
