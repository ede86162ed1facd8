/*
 * Measures how far one schedule position's natural width overflows its maximum width, expressed as
 * a time span, keeps a copy of the position's minWidth, and uses both to build a follow-on
 * position. The two cached floats, variables 0 and 1, are recomputed lazily on read. They are
 * invalidated through update$ when the position's naturalWidth, maxWidth or minWidth, or the
 * script's dayWidth, changes. Each invalidation is passed on to dependents registered on slot 0 or
 * 1, such as the object doit$$1077 creates. doit$$1077 does nothing unless the position overflows;
 * otherwise it hands back a new position inside a NonLocalReturnException.
 */
package com.eviware.loadui.fx.widgets.componet;

import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.NonLocalReturnException;
import com.sun.javafx.runtime.Util;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;

@com.sun.javafx.runtime.annotation.Package
final class SchedulerLCDWidget$SchedulePosition$1Local$1078 extends FXBase implements FXObject {
	private static int VCNT$ = 2;

	public static int VCNT$() {
		return 2;
	}

	public int count$() {
		return VCNT$();
	}

	/**
	 * Recomputes only when flag bits 0x100 and 0x4 are both set, and otherwise returns the cached
	 * field. Unlike the literal's getters, no onReplace is fired here.
	 */
	public float get$Local$1078$$duration$ol$1() {
		if ((this.VFLG$Local$1078$$duration$ol$1 & 0x18) == 0) {
			this.VFLG$Local$1078$$duration$ol$1 |= 1024;
		} else if ((this.VFLG$Local$1078$$duration$ol$1 & 0x104) == 260) {
			int flags = this.VFLG$Local$1078$$duration$ol$1;
			this.VFLG$Local$1078$$duration$ol$1 = ((short) (this.VFLG$Local$1078$$duration$ol$1 & 0xFFFFFFE7 | 0));
			float newValue;
			try {
				// width overflowing the cell, converted to milliseconds of a day
				newValue = (this.position.get$naturalWidth() - this.position.get$maxWidth())
						* 60000.0F * 1440.0F / SchedulerLCDWidget.get$dayWidth();
			} catch (RuntimeException e) {
				// A RuntimeException from any of the getters is reported to ErrorHandler, and the
				// value falls back to 0.
				ErrorHandler.bindException(e);
				newValue = 0.0F;
			}
			this.VFLG$Local$1078$$duration$ol$1 |= 512;
			if ((this.VFLG$Local$1078$$duration$ol$1 & 0x5) == 4) {
				this.VFLG$Local$1078$$duration$ol$1 = ((short) flags);
				return newValue;
			}
			this.VFLG$Local$1078$$duration$ol$1 = ((short) (this.VFLG$Local$1078$$duration$ol$1 & 0xFFFFFFF8 | 0x19));
			this.$Local$1078$$duration$ol$1 = newValue;
		}
		return this.$Local$1078$$duration$ol$1;
	}

	public void invalidate$Local$1078$$duration$ol$1(int phase) {
		// Acts only if the current low three flag bits are all contained in phase, so a repeated
		// invalidation in the same phase stops here. The new low bits are phase shifted right by
		// four, and dependents on slot 0 receive phase with bits 0x22 cleared.
		int invalidateFlag = this.VFLG$Local$1078$$duration$ol$1 & 0x7;
		boolean wasInvalid = (invalidateFlag & phase) == invalidateFlag;
		if (wasInvalid) {this.VFLG$Local$1078$$duration$ol$1 = ((short) (this.VFLG$Local$1078$$duration$ol$1
					& 0xFFFFFFF8 | phase >> 4));
			int modifiedState = phase & 0xFFFFFFDD;
			notifyDependents$(0, modifiedState);
		}
	}

	public float get$Local$1078$$minWidth$ol$2() {
		if ((this.VFLG$Local$1078$$minWidth$ol$2 & 0x18) == 0) {
			this.VFLG$Local$1078$$minWidth$ol$2 |= 1024;
		} else if ((this.VFLG$Local$1078$$minWidth$ol$2 & 0x104) == 260) {
			int flags = this.VFLG$Local$1078$$minWidth$ol$2;
			this.VFLG$Local$1078$$minWidth$ol$2 = ((short) (this.VFLG$Local$1078$$minWidth$ol$2 & 0xFFFFFFE7 | 0));
			float newValue;
			// There is no try block here, so an exception from the position reaches the caller
			// instead of yielding 0.
			newValue = this.position.get$minWidth();
			this.VFLG$Local$1078$$minWidth$ol$2 |= 512;
			if ((this.VFLG$Local$1078$$minWidth$ol$2 & 0x5) == 4) {
				this.VFLG$Local$1078$$minWidth$ol$2 = ((short) flags);
				return newValue;
			}
			this.VFLG$Local$1078$$minWidth$ol$2 = ((short) (this.VFLG$Local$1078$$minWidth$ol$2 & 0xFFFFFFF8 | 0x19));
			this.$Local$1078$$minWidth$ol$2 = newValue;
		}
		return this.$Local$1078$$minWidth$ol$2;
	}

	/**
	 * Applies the same rule as the duration invalidation, but notifies dependents on slot 1.
	 */
	public void invalidate$Local$1078$$minWidth$ol$2(int phase) {
		int invalidateFlag = this.VFLG$Local$1078$$minWidth$ol$2 & 0x7;
		boolean wasInvalid = (invalidateFlag & phase) == invalidateFlag;
		if (wasInvalid) {this.VFLG$Local$1078$$minWidth$ol$2 = ((short) (this.VFLG$Local$1078$$minWidth$ol$2
					& 0xFFFFFFF8 | phase >> 4));
			int modifiedState = phase & 0xFFFFFFDD;
			notifyDependents$(1, modifiedState);
		}
	}

	/**
	 * Registers dependency numbers 0 to 3, which are the cases update$ switches on. naturalWidth,
	 * maxWidth and dayWidth feed duration, and only minWidth feeds minWidth.
	 */
	public void initVars$() {
		super.initVars$();
		FXBase.addDependent$(this.position, SchedulerLCDWidget.SchedulePosition.VOFF$naturalWidth,
				this, 0);
		FXBase.addDependent$(this.position, SchedulerLCDWidget.SchedulePosition.VOFF$maxWidth, this,
				1);
		FXBase.addDependent$(this.position, SchedulerLCDWidget.SchedulePosition.VOFF$minWidth, this,
				2);
		FXBase.addDependent$(SchedulerLCDWidget.$script$com$eviware$loadui$fx$widgets$componet$SchedulerLCDWidget$,
				SchedulerLCDWidget.SchedulerLCDWidget$Script.VOFF$dayWidth, this, 3);
	}

	public static int DCNT$() {
		return 4;
	}

	public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength, int phase) {
		// Each case also checks the sender, so a matching number from another object returns
		// false.
		switch (depNum) {
		case 0:
			if (instance == this.position) {
				invalidate$Local$1078$$duration$ol$1(phase);
				return true;
			}
			break;
		case 1:
			if (instance == this.position) {
				invalidate$Local$1078$$duration$ol$1(phase);
				return true;
			}
			break;
		case 2:
			if (instance == this.position) {
				invalidate$Local$1078$$minWidth$ol$2(phase);
				return true;
			}
			break;
		case 3:
			if (instance == SchedulerLCDWidget.$script$com$eviware$loadui$fx$widgets$componet$SchedulerLCDWidget$) {
				invalidate$Local$1078$$duration$ol$1(phase);
				return true;
			}
			break;
		default:
			return super.update$(instance, depNum, startPos, endPos, newLength, phase);
		}
		return false;
	}

	/**
	 * Gives generic access by variable number: 0 is duration, 1 is minWidth, and any other number
	 * goes to the parent.
	 */
	public Object get$(int varNum) {
		switch (varNum) {
		case 0:
			return Float.valueOf(get$Local$1078$$duration$ol$1());
		case 1:
			return Float.valueOf(get$Local$1078$$minWidth$ol$2());
		}
		return super.get$(varNum);
	}

	/**
	 * Writes the raw field only, without touching the flags or notifying dependents.
	 */
	public void set$(int varNum, Object value) {
		switch (varNum) {
		case 0:
			this.$Local$1078$$duration$ol$1 = Util.objectToFloat(value);
			return;
		case 1:
			this.$Local$1078$$minWidth$ol$2 = Util.objectToFloat(value);
			return;
		}
		super.set$(varNum, value);
	}

	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum) {
		case 0:
			invalidate$Local$1078$$duration$ol$1(phase);
			return;
		case 1:
			invalidate$Local$1078$$minWidth$ol$2(phase);
			return;
		}
		super.invalidate$(varNum, startPos, endPos, newLength, phase);
	}

	/**
	 * Clears clearBits, then sets setBits in the selected flag word and returns the result. For
	 * example, a clearBits of -1 wipes every bit before setBits is applied.
	 */
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum) {
		case 0:
			return this.VFLG$Local$1078$$duration$ol$1 = ((short) (this.VFLG$Local$1078$$duration$ol$1 & (clearBits ^ 0xFFFFFFFF) | setBits));
		case 1:
			return this.VFLG$Local$1078$$minWidth$ol$2 = ((short) (this.VFLG$Local$1078$$minWidth$ol$2 & (clearBits ^ 0xFFFFFFFF) | setBits));
		}
		return super.varChangeBits$(varNum, clearBits, setBits);
	}

	public SchedulerLCDWidget$SchedulePosition$1Local$1078(SchedulerLCDWidget.SchedulePosition position) {
		this(position, false);

		initialize$(false);
	}

	/**
	 * Leaves initialization to the caller, as doit$$1077 does for the object it creates.
	 */
	public SchedulerLCDWidget$SchedulePosition$1Local$1078(SchedulerLCDWidget.SchedulePosition position, boolean dummy) {
		super(dummy);
		this.position = position;
	}

	// when the position overflows its cell, returns the remainder as a new
	// position at day 1, time 0 through a non-local return
	@ScriptPrivate
	public Object doit$$1077() throws NonLocalReturnException {
		SchedulerLCDWidget$SchedulePosition$1Local$1078 receiver = this;
		// Without an overflow nothing is built, and null is returned.
		if (this.position.get$naturalWidth() > this.position.get$maxWidth()) {
			// Values whose 0x18 bits show only 0x8 get their defaults applied before the new
			// object reads them.
			if ((this.VFLG$Local$1078$$duration$ol$1 & 0x18) == 8) {
				applyDefaults$(0);
			}
			if ((this.VFLG$Local$1078$$minWidth$ol$2 & 0x18) == 8) {
				applyDefaults$(1);
			}
			// Created with the flag form so that initialization happens step by step below:
			// dependencies first, then per-variable values, then complete$.
			SchedulerLCDWidget$SchedulePosition$1Local$1078$1SchedulePosition$ObjLit$576 objLit = new SchedulerLCDWidget$SchedulePosition$1Local$1078$1SchedulePosition$ObjLit$576(receiver, true);
			objLit.initVars$();
			// Clears every flag bit of dayIndex and time and sets only 0x8, before the loop
			// assigns them.
			objLit.varChangeBits$(SchedulerLCDWidget.SchedulePosition.VOFF$dayIndex, -1, 8);
			objLit.varChangeBits$(SchedulerLCDWidget.SchedulePosition.VOFF$time, -1, 8);
			int varCount = objLit.count$();
			short[] map = SchedulerLCDWidget.GETMAP$SchedulePosition$ObjLit$576();
			// The map from the literal's static initializer decides each variable: entry 1 sets
			// dayIndex to 1, entry 2 sets time to 0, and any other entry applies defaults. For
			// duration and minWidth, applying defaults invalidates them so they are read from this
			// holder.
			for (int i = 0; i < varCount;)
				{
				objLit.varChangeBits$(i, 0, 8);
				switch (map[(i++)]) {
				default:
					objLit.applyDefaults$(i - 1);
					break;
				case 1:
					objLit.set$dayIndex(1.0F);
					break;
				case 2:
					objLit.set$time(0.0F);
				}
			}

			objLit.complete$();
			// The finished position leaves through the exception rather than through the return
			// value, so callers must catch NonLocalReturnException to receive it.
			throw new NonLocalReturnException(objLit);
		}
		return null;
	}

	public static final int VOFF$Local$1078$$duration$ol$1 = 0;
	@ScriptPrivate
	@SourceName("$duration$ol$1")
	public float $Local$1078$$duration$ol$1;
	public short VFLG$Local$1078$$duration$ol$1 = 781;
	public static final int VOFF$Local$1078$$minWidth$ol$2 = 1;
	@ScriptPrivate
	@SourceName("$minWidth$ol$2")
	public float $Local$1078$$minWidth$ol$2;
	public short VFLG$Local$1078$$minWidth$ol$2 = 781;
	/**
	 * Four dependency slots, matching the DEP$ constants below and the cases in update$.
	 */
	private static int DCNT$ = 4;

	public static final int DEP$SchedulerLCDWidget$_$dayWidth = 3;

	public static final int DEP$$_$minWidth = 2;

	public static final int DEP$$_$naturalWidth = 0;

	public static final int DEP$$_$maxWidth = 1;

	/**
	 * Position whose widths drive both values; initVars$ subscribes to its width variables.
	 */
	final SchedulerLCDWidget.SchedulePosition position;
}
