// A widget of the JavaFX 1.x interface that shows scheduled runs, day by day, on an LCD-like display.
// Only the parts its compiled pieces in 015_fx use are here: the width of a day and the positions of
// the schedules.
package com.eviware.loadui.fx.widgets.componet;

import com.eviware.loadui.fx.ui.node.BaseNode;
import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;

/**
 * A horizontal day width shared by the whole class, and a nested SchedulePosition holding six
 * float values: day index, time, duration and three widths. Each value has a getter, a setter that
 * notifies dependents once before and once after the store, an invalidate step driven by the low
 * three bits of its flag word, and an empty onReplace hook. SchedulePosition numbers its vars
 * after those of FXBase, and the generic get$, set$, invalidate$ and varChangeBits$ pick a value
 * by its offset from that count. overflow hands its work to a local helper object.
 */
public class SchedulerLCDWidget extends BaseNode implements FXObject {
	static short[] MAP$SchedulePosition$ObjLit$576;

	/**
	 * Creates the map on the first call and reuses it after that. SchedulePosition.VCNT$() is the
	 * first argument, so it runs before the int array is built; that sets VOFF$dayIndex and
	 * VOFF$time, which would otherwise still be 0 when the array reads them.
	 */
	public static short[] GETMAP$SchedulePosition$ObjLit$576() {
		return MAP$SchedulePosition$ObjLit$576 == null
				? (MAP$SchedulePosition$ObjLit$576 = FXBase.makeInitMap$(SchedulePosition.VCNT$(),
						new int[] { SchedulePosition.VOFF$dayIndex, SchedulePosition.VOFF$time }))
				: MAP$SchedulePosition$ObjLit$576;
	}

	// The script-level vars of SchedulerLCDWidget.
	public static class SchedulerLCDWidget$Script extends FXBase implements FXObject {
		/**
		 * The var number that set$dayWidth passes to the script object's notifyDependents$.
		 */
		public static final int VOFF$dayWidth = 0;

		public SchedulerLCDWidget$Script(boolean dummy) {
			super(dummy);
		}
	}

	/**
	 * Created once, when the class initializes; set$dayWidth sends its dependency notices through
	 * this object.
	 */
	public static final SchedulerLCDWidget$Script $script$com$eviware$loadui$fx$widgets$componet$SchedulerLCDWidget$ = new SchedulerLCDWidget$Script(
			false);
	// The width of one day on the display, in pixels.
	private static float $dayWidth = 100.0F;

	public static float get$dayWidth() {
		return $dayWidth;
	}

	/**
	 * When the value equals the stored one, nothing is notified: setting 100 on a fresh class only
	 * returns 100. Otherwise dependents hear phase 97 before the store and phase 94 after it.
	 */
	public static float set$dayWidth(float value) {
		if (value != $dayWidth) {
			$script$com$eviware$loadui$fx$widgets$componet$SchedulerLCDWidget$.notifyDependents$(SchedulerLCDWidget$Script.VOFF$dayWidth, 97);
			$dayWidth = value;
			$script$com$eviware$loadui$fx$widgets$componet$SchedulerLCDWidget$.notifyDependents$(SchedulerLCDWidget$Script.VOFF$dayWidth, 94);
		}
		return $dayWidth;
	}

	public static class SchedulePosition extends com.sun.javafx.runtime.FXBase implements FXObject {
		/**
		 * -1 means the offsets are not computed yet; VCNT$() replaces it on its first call.
		 */
		private static int VCNT$ = -1;
		public static int VOFF$dayIndex;
		public static int VOFF$time;
		public static int VOFF$duration;
		public static int VOFF$minWidth;
		public static int VOFF$maxWidth;
		public static int VOFF$naturalWidth;
		/**
		 * Each flag word starts at 1, a state whose only bit is also set in phase 97, so the first
		 * invalidation goes through.
		 */
		public short VFLG$dayIndex = 1;
		public float $dayIndex = 0.0F;
		public short VFLG$time = 1;
		public float $time = 0.0F;
		public short VFLG$duration = 1;
		public float $duration = 0.0F;
		public short VFLG$minWidth = 1;
		public float $minWidth = 0.0F;
		public short VFLG$maxWidth = 1;
		public float $maxWidth = 0.0F;
		public short VFLG$naturalWidth = 1;
		public float $naturalWidth = 0.0F;

		public static int VCNT$() {
			if (VCNT$ == -1) {
				// This class's vars follow those of FXBase in declaration order. If FXBase had 10
				// vars, dayIndex would be 10, naturalWidth 15, and the count 16.
				int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 6;
				VOFF$dayIndex = $count - 6;
				VOFF$time = $count - 5;
				VOFF$duration = $count - 4;
				VOFF$minWidth = $count - 3;
				VOFF$maxWidth = $count - 2;
				VOFF$naturalWidth = $count - 1;
			}
			return VCNT$;
		}

		public int count$() {
			return VCNT$();
		}

		public float get$dayIndex() {
			return $dayIndex;
		}

		/**
		 * Bit 0x200 routes the call through restrictSet$ first. The test on 0x10 uses the flags
		 * from before the OR, so the first set always fires, even with an equal value. A fresh
		 * object set to 0 still notifies and calls onReplace, and a second set to 0 does neither.
		 */
		public float set$dayIndex(float value) {
			if ((VFLG$dayIndex & 0x200) != 0) {
				restrictSet$(VFLG$dayIndex);
			}
			float oldValue = $dayIndex;
			int flags = VFLG$dayIndex;
			VFLG$dayIndex |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$dayIndex(97);
				$dayIndex = value;
				invalidate$dayIndex(94);
				onReplace$dayIndex(oldValue, value);
			}
			// Clears the phase state back to 1, so the next set can invalidate again.
			VFLG$dayIndex = (short) (VFLG$dayIndex & ~7 | 1);
			return $dayIndex;
		}

		/**
		 * Goes ahead only when every state bit is also set in phase, then stores phase >> 4 as the
		 * new state. Trace: state 1 with phase 97 becomes 6; state 6 with phase 94 (6 & 94 = 6)
		 * becomes 5. The phase passed on has bits 0x22 cleared, so 97 is sent as 65 and 94 as 92.
		 */
		public void invalidate$dayIndex(int phase) {
			int state = VFLG$dayIndex & 7;
			if ((state & phase) == state) {
				VFLG$dayIndex = (short) (VFLG$dayIndex & ~7 | phase >> 4);
				notifyDependents$(VOFF$dayIndex, phase & ~0x22);
			}
		}

		public void onReplace$dayIndex(float oldValue, float newValue) {
		}

		public float get$time() {
			return $time;
		}

		public float set$time(float value) {
			if ((VFLG$time & 0x200) != 0) {
				restrictSet$(VFLG$time);
			}
			float oldValue = $time;
			int flags = VFLG$time;
			VFLG$time |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$time(97);
				$time = value;
				invalidate$time(94);
				onReplace$time(oldValue, value);
			}
			VFLG$time = (short) (VFLG$time & ~7 | 1);
			return $time;
		}

		public void invalidate$time(int phase) {
			int state = VFLG$time & 7;
			if ((state & phase) == state) {
				VFLG$time = (short) (VFLG$time & ~7 | phase >> 4);
				notifyDependents$(VOFF$time, phase & ~0x22);
			}
		}

		public void onReplace$time(float oldValue, float newValue) {
		}

		public float get$duration() {
			return $duration;
		}

		public float set$duration(float value) {
			if ((VFLG$duration & 0x200) != 0) {
				restrictSet$(VFLG$duration);
			}
			float oldValue = $duration;
			int flags = VFLG$duration;
			VFLG$duration |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$duration(97);
				$duration = value;
				invalidate$duration(94);
				onReplace$duration(oldValue, value);
			}
			VFLG$duration = (short) (VFLG$duration & ~7 | 1);
			return $duration;
		}

		public void invalidate$duration(int phase) {
			int state = VFLG$duration & 7;
			if ((state & phase) == state) {
				VFLG$duration = (short) (VFLG$duration & ~7 | phase >> 4);
				notifyDependents$(VOFF$duration, phase & ~0x22);
			}
		}

		public void onReplace$duration(float oldValue, float newValue) {
		}

		public float get$minWidth() {
			return $minWidth;
		}

		public float set$minWidth(float value) {
			if ((VFLG$minWidth & 0x200) != 0) {
				restrictSet$(VFLG$minWidth);
			}
			float oldValue = $minWidth;
			int flags = VFLG$minWidth;
			VFLG$minWidth |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$minWidth(97);
				$minWidth = value;
				invalidate$minWidth(94);
				onReplace$minWidth(oldValue, value);
			}
			VFLG$minWidth = (short) (VFLG$minWidth & ~7 | 1);
			return $minWidth;
		}

		public void invalidate$minWidth(int phase) {
			int state = VFLG$minWidth & 7;
			if ((state & phase) == state) {
				VFLG$minWidth = (short) (VFLG$minWidth & ~7 | phase >> 4);
				notifyDependents$(VOFF$minWidth, phase & ~0x22);
			}
		}

		public void onReplace$minWidth(float oldValue, float newValue) {
		}

		public float get$maxWidth() {
			return $maxWidth;
		}

		public float set$maxWidth(float value) {
			if ((VFLG$maxWidth & 0x200) != 0) {
				restrictSet$(VFLG$maxWidth);
			}
			float oldValue = $maxWidth;
			int flags = VFLG$maxWidth;
			VFLG$maxWidth |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$maxWidth(97);
				$maxWidth = value;
				invalidate$maxWidth(94);
				onReplace$maxWidth(oldValue, value);
			}
			VFLG$maxWidth = (short) (VFLG$maxWidth & ~7 | 1);
			return $maxWidth;
		}

		public void invalidate$maxWidth(int phase) {
			int state = VFLG$maxWidth & 7;
			if ((state & phase) == state) {
				VFLG$maxWidth = (short) (VFLG$maxWidth & ~7 | phase >> 4);
				notifyDependents$(VOFF$maxWidth, phase & ~0x22);
			}
		}

		public void onReplace$maxWidth(float oldValue, float newValue) {
		}

		public float get$naturalWidth() {
			return $naturalWidth;
		}

		public float set$naturalWidth(float value) {
			if ((VFLG$naturalWidth & 0x200) != 0) {
				restrictSet$(VFLG$naturalWidth);
			}
			float oldValue = $naturalWidth;
			int flags = VFLG$naturalWidth;
			VFLG$naturalWidth |= 0x18;
			if (oldValue != value || (flags & 0x10) == 0) {
				invalidate$naturalWidth(97);
				$naturalWidth = value;
				invalidate$naturalWidth(94);
				onReplace$naturalWidth(oldValue, value);
			}
			VFLG$naturalWidth = (short) (VFLG$naturalWidth & ~7 | 1);
			return $naturalWidth;
		}

		public void invalidate$naturalWidth(int phase) {
			int state = VFLG$naturalWidth & 7;
			if ((state & phase) == state) {
				VFLG$naturalWidth = (short) (VFLG$naturalWidth & ~7 | phase >> 4);
				notifyDependents$(VOFF$naturalWidth, phase & ~0x22);
			}
		}

		public void onReplace$naturalWidth(float oldValue, float newValue) {
		}

		@Override
		public Object get$(int varNum) {
			// Subtracting VCNT$ maps this class's vars to -6 through -1. Smaller numbers belong to
			// FXBase, and 0 or above goes to super too. The static count must already be set,
			// which the constructor guarantees by calling VCNT$().
			switch (varNum - VCNT$) {
			case -6:
				return get$dayIndex();
			case -5:
				return get$time();
			case -4:
				return get$duration();
			case -3:
				return get$minWidth();
			case -2:
				return get$maxWidth();
			case -1:
				return get$naturalWidth();
			default:
				return super.get$(varNum);
			}
		}

		@Override
		public void set$(int varNum, Object value) {
			switch (varNum - VCNT$) {
			case -6:
				// The incoming object is turned into a float before the typed setter runs, so
				// every path gets the same change checks and notifications.
				set$dayIndex(Util.objectToFloat(value));
				return;
			case -5:
				set$time(Util.objectToFloat(value));
				return;
			case -4:
				set$duration(Util.objectToFloat(value));
				return;
			case -3:
				set$minWidth(Util.objectToFloat(value));
				return;
			case -2:
				set$maxWidth(Util.objectToFloat(value));
				return;
			case -1:
				set$naturalWidth(Util.objectToFloat(value));
				return;
			default:
				super.set$(varNum, value);
			}
		}

		@Override
		public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
			switch (varNum - VCNT$) {
			case -6:
				invalidate$dayIndex(phase);
				return;
			case -5:
				invalidate$time(phase);
				return;
			case -4:
				invalidate$duration(phase);
				return;
			case -3:
				invalidate$minWidth(phase);
				return;
			case -2:
				invalidate$maxWidth(phase);
				return;
			case -1:
				invalidate$naturalWidth(phase);
				return;
			default:
				super.invalidate$(varNum, startPos, endPos, newLength, phase);
			}
		}

		@Override
		public int varChangeBits$(int varNum, int clearBits, int setBits) {
			switch (varNum - VCNT$) {
			case -6:
				return VFLG$dayIndex = (short) (VFLG$dayIndex & ~clearBits | setBits);
			case -5:
				return VFLG$time = (short) (VFLG$time & ~clearBits | setBits);
			case -4:
				return VFLG$duration = (short) (VFLG$duration & ~clearBits | setBits);
			case -3:
				return VFLG$minWidth = (short) (VFLG$minWidth & ~clearBits | setBits);
			case -2:
				return VFLG$maxWidth = (short) (VFLG$maxWidth & ~clearBits | setBits);
			case -1:
				return VFLG$naturalWidth = (short) (VFLG$naturalWidth & ~clearBits | setBits);
			default:
				return super.varChangeBits$(varNum, clearBits, setBits);
			}
		}

		// The part of the position that overflows its cell, as a position of its own at the start of the
		// next day; null when it fits.
		public SchedulePosition overflow() {
			// A value returned from deep inside the helper arrives as a NonLocalReturnException,
			// and its value is returned, so both paths give the same result.
			try {
				return (SchedulePosition) new SchedulerLCDWidget$SchedulePosition$1Local$1078(this).doit$$1077();
			} catch (NonLocalReturnException e) {
				return (SchedulePosition) e.value;
			}
		}

		/**
		 * The one-argument constructor only computes the offsets; initialize$(true) is what sets
		 * the object up for use.
		 */
		public SchedulePosition() {
			this(false);
			initialize$(true);
		}

		public SchedulePosition(boolean dummy) {
			super(dummy);
			VCNT$();
		}
	}

	/**
	 * Like SchedulePosition, it builds the object through the dummy constructor first and
	 * initializes it afterwards.
	 */
	public SchedulerLCDWidget() {
		this(false);
		initialize$(true);
	}

	public SchedulerLCDWidget(boolean dummy) {
		super(dummy);
	}
}
