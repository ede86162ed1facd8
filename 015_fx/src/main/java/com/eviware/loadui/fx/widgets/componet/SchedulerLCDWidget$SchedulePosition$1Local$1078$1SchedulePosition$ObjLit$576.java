/*
 * Builds a follow-on schedule position whose duration and minWidth are not stored values but are
 * read from a holder object, while dayIndex and time get fixed starting values. The two getters
 * pull fresh numbers from the holder when their flags say so. update$ receives the holder's change
 * notifications on two dependency slots appended after the parent's and invalidates the matching
 * field. The holder's doit$$1077 creates the object, registers those dependencies through
 * initVars$, assigns values from the static init map and then calls complete$.
 */
package com.eviware.loadui.fx.widgets.componet;

import com.sun.javafx.runtime.ErrorHandler;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.ScriptPrivate;

@ScriptPrivate
final class SchedulerLCDWidget$SchedulePosition$1Local$1078$1SchedulePosition$ObjLit$576 extends
		SchedulerLCDWidget.SchedulePosition implements FXObject {
	/**
	 * Dependency count for this class; it stays -1 until DCNT$() first computes it from the
	 * parent's count.
	 */
	private static int DCNT$ = -1;

	static {
		// Registers the init map that doit$$1077 reads later to decide which fields get explicit
		// starting values (dayIndex and time) and which fall back to defaults.
		SchedulerLCDWidget.MAP$SchedulePosition$ObjLit$576 = FXBase.makeInitMap$(
				VCNT$(), new int[] { VOFF$dayIndex, VOFF$time });
	}

	/**
	 * Reads from the holder's overflow duration only when flag bits 0x100 and 0x4 are both set,
	 * and otherwise returns the stored field. A RuntimeException from the holder goes to
	 * ErrorHandler and yields 0.
	 */
	public float get$duration() {
		if ((this.VFLG$duration & 0x18) == 0) {
			this.VFLG$duration |= 1024;
		} else if ((this.VFLG$duration & 0x104) == 260) {
			int flags = this.VFLG$duration;
			this.VFLG$duration = ((short) (this.VFLG$duration & 0xFFFFFFE7 | 0));
			float newValue;
			try {
				newValue = this.local.get$Local$1078$$duration$ol$1();
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				newValue = 0.0F;
			}
			this.VFLG$duration |= 512;
			// If bit 0x4 is set while bit 0x1 is clear, the fresh value is returned without being
			// stored, and the saved flags are restored.
			if ((this.VFLG$duration & 0x5) == 4) {
				this.VFLG$duration = ((short) flags);
				return newValue;
			}
			float oldValue = this.$duration;
			this.VFLG$duration = ((short) (this.VFLG$duration & 0xFFFFFFF8 | 0x19));
			// Stores the value and fires onReplace when it changed, or when bit 0x10 was clear in
			// the saved flags, so the first computation notifies even if it equals the old 0.
			if ((oldValue != newValue) || ((flags & 0x10) == 0)) {
				this.$duration = newValue;
				onReplace$duration(oldValue, newValue);
			}
		}
		return this.$duration;
	}

	/**
	 * restrictSet$ checks the flags first. The field is then invalidated in phase 97 before the
	 * write and in phase 94 after it, so dependents see the change, and onReplace runs. The low
	 * three flag bits always end as 1.
	 */
	public float set$duration(float newValue) {
		restrictSet$(this.VFLG$duration);
		this.VFLG$duration |= 512;
		float oldValue = this.$duration;
		int flags = this.VFLG$duration;
		this.VFLG$duration |= 24;
		if ((oldValue != newValue) || ((flags & 0x10) == 0)) {
			invalidate$duration(97);
			this.$duration = newValue;
			invalidate$duration(94);
			onReplace$duration(oldValue, newValue);
		}
		this.VFLG$duration = ((short) (this.VFLG$duration & 0xFFFFFFF8 | 0x1));
		return this.$duration;
	}

	/**
	 * Follows the same get scheme as duration, reading the holder's copy of the source position's
	 * minWidth.
	 */
	public float get$minWidth() {
		if ((this.VFLG$minWidth & 0x18) == 0) {
			this.VFLG$minWidth |= 1024;
		} else if ((this.VFLG$minWidth & 0x104) == 260) {
			int flags = this.VFLG$minWidth;
			this.VFLG$minWidth = ((short) (this.VFLG$minWidth & 0xFFFFFFE7 | 0));
			float newValue;
			try {
				newValue = this.local.get$Local$1078$$minWidth$ol$2();
			} catch (RuntimeException e) {
				ErrorHandler.bindException(e);
				newValue = 0.0F;
			}
			this.VFLG$minWidth |= 512;
			if ((this.VFLG$minWidth & 0x5) == 4) {
				this.VFLG$minWidth = ((short) flags);
				return newValue;
			}
			float oldValue = this.$minWidth;
			this.VFLG$minWidth = ((short) (this.VFLG$minWidth & 0xFFFFFFF8 | 0x19));
			if ((oldValue != newValue) || ((flags & 0x10) == 0)) {
				this.$minWidth = newValue;
				onReplace$minWidth(oldValue, newValue);
			}
		}
		return this.$minWidth;
	}

	public float set$minWidth(float newValue) {
		restrictSet$(this.VFLG$minWidth);
		this.VFLG$minWidth |= 512;
		float oldValue = this.$minWidth;
		int flags = this.VFLG$minWidth;
		this.VFLG$minWidth |= 24;
		if ((oldValue != newValue) || ((flags & 0x10) == 0)) {
			invalidate$minWidth(97);
			this.$minWidth = newValue;
			invalidate$minWidth(94);
			onReplace$minWidth(oldValue, newValue);
		}
		this.VFLG$minWidth = ((short) (this.VFLG$minWidth & 0xFFFFFFF8 | 0x1));
		return this.$minWidth;
	}

	/**
	 * Acts only for variables that pass varTestBits$(varNum, 56, 8). For duration and minWidth it
	 * invalidates in phases 65 and 92, and when flag bits 1024 or 64 are set it computes the value
	 * at once through the getter; other variables go to the parent.
	 */
	public void applyDefaults$(int varNum) {
		if (varTestBits$(varNum, 56, 8)) {
			if (SchedulerLCDWidget.SchedulePosition.VOFF$minWidth == varNum) {
				invalidate$minWidth(65);
				invalidate$minWidth(92);
				if ((this.VFLG$minWidth & 1088) != 0) {
					get$minWidth();
				}
				return;
			}
			if (SchedulerLCDWidget.SchedulePosition.VOFF$duration == varNum) {
				invalidate$duration(65);
				invalidate$duration(92);
				if ((this.VFLG$duration & 1088) != 0)
					get$duration();
				return;
			}
			super.applyDefaults$(varNum);
		}
	}

	public void initVars$() {
		super.initVars$();
		// Subscribes to the holder's variables 0 and 1 so that update$ hears when their inputs
		// change. The dependency numbers must already have been set by DCNT$().
		FXBase.addDependent$(this.local, 0, this, DEP$$_$$duration$ol$1);
		FXBase.addDependent$(this.local, 1, this, DEP$$_$$minWidth$ol$2);
	}

	/**
	 * Appends two dependency numbers after the parent's. For example, if the parent returns 10,
	 * this returns 12, duration uses 10 and minWidth uses 11.
	 */
	public static int DCNT$() {
		if (DCNT$ == -1) {
			DCNT$ = SchedulerLCDWidget.SchedulePosition.DCNT$() + 2;
			DEP$$_$$minWidth$ol$2 = DCNT$ - 1;
			DEP$$_$$duration$ol$1 = DCNT$ - 2;
		}
		return DCNT$;
	}

	public boolean update$(FXObject instance, int depNum, int startPos, int endPos, int newLength, int phase) {
		// Subtracting DCNT$ maps the two added slots to -2 and -1. A matching number that comes
		// from anything other than the holder returns false instead of reaching the parent.
		switch (depNum - DCNT$) {
		case -2:
			if (instance == this.local) {
				invalidate$duration(phase);
				return true;
			}
			break;
		case -1:
			if (instance == this.local) {
				invalidate$minWidth(phase);
				return true;
			}
			break;
		default:
			return super.update$(instance, depNum, startPos, endPos, newLength, phase);
		}
		return false;
	}

	public SchedulerLCDWidget$SchedulePosition$1Local$1078$1SchedulePosition$ObjLit$576(SchedulerLCDWidget$SchedulePosition$1Local$1078 local) {
		this(local, false);

		// This form finishes initialization itself, whereas doit$$1077 uses the two-argument form
		// and drives initialization step by step.
		initialize$(false);
	}

	public SchedulerLCDWidget$SchedulePosition$1Local$1078$1SchedulePosition$ObjLit$576(SchedulerLCDWidget$SchedulePosition$1Local$1078 local, boolean dummy) {
		super(dummy);
		// DCNT$() runs here so the static dependency numbers exist before initVars$ registers
		// them. Both flag words keep only bit 0x40 and gain 0x301.
		this.local = local;DCNT$();this.VFLG$duration = ((short) (this.VFLG$duration & 0x40 | 0x301));this.VFLG$minWidth = ((short) (this.VFLG$minWidth & 0x40 | 0x301));
	}

	/**
	 * Holder that supplies the duration and minWidth values this object reads.
	 */
	final SchedulerLCDWidget$SchedulePosition$1Local$1078 local;
	public static int DEP$$_$$minWidth$ol$2;
	public static int DEP$$_$$duration$ol$1;
}
