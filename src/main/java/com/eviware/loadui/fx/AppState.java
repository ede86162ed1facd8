// The state of a window of the JavaFX 1.x interface: its overlay layer and the name of the state it shows; one per name or scene.
package com.eviware.loadui.fx;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import java.util.HashMap;
import java.util.Map;
import javafx.scene.Group;
import javafx.scene.Scene;
public class AppState extends com.sun.javafx.runtime.FXBase implements FXObject {
	/**
	 * Holds -1 until VCNT$() first runs, then the superclass count plus two, with overlay and
	 * state in the last two slots. If the superclass has k vars, overlay is k and state is k+1.
	 */
	private static int VCNT$ = -1;
	public static int VOFF$overlay;
	public static int VOFF$state;
	/**
	 * Per-variable flag word. Setters and invalidation keep a state in its low three bits and test
	 * higher bits.
	 */
	public short VFLG$overlay = 1;
	public Overlay $overlay = null;
	public short VFLG$state = 1;
	public String $state = "";

	public static int VCNT$() {
		if (VCNT$ == -1) {
			int $count = VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 2;
			VOFF$overlay = $count - 2;
			VOFF$state = $count - 1;
		}
		return VCNT$;
	}

	public int count$() {
		return VCNT$();
	}

	public Overlay get$overlay() {
		return $overlay;
	}

	public Overlay set$overlay(Overlay value) {
		// When bit 0x200 is set, restrictSet$ is called before anything else.
		if ((VFLG$overlay & 0x200) != 0) {
			restrictSet$(VFLG$overlay);
		}
		Overlay oldValue = $overlay;
		int flags = VFLG$overlay;
		VFLG$overlay |= 0x18;
		// Stores and notifies only on a changed value (by Objects.equals) or when bit 0x10 was
		// clear before this call, so the first set always goes through. Either way the low bits
		// end at 1.
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$overlay(97);
			$overlay = value;
			invalidate$overlay(94);
			onReplace$overlay(oldValue, value);
		}
		VFLG$overlay = (short) (VFLG$overlay & ~7 | 1);
		return $overlay;
	}

	public void invalidate$overlay(int phase) {
		int state = VFLG$overlay & 7;
		// Acts only when the current low bits all lie within phase. After a set they are 1; 97
		// then moves them to 6 (97 >> 4), and 94 moves them to 5.
		if ((state & phase) == state) {
			VFLG$overlay = (short) (VFLG$overlay & ~7 | phase >> 4);
			notifyDependents$(VOFF$overlay, phase & ~0x22);
		}
	}

	public void onReplace$overlay(Overlay oldValue, Overlay newValue) {
	}

	public String get$state() {
		return $state;
	}

	public String set$state(String value) {
		if ((VFLG$state & 0x200) != 0) {
			restrictSet$(VFLG$state);
		}
		String oldValue = $state;
		int flags = VFLG$state;
		VFLG$state |= 0x18;
		if (!java.util.Objects.equals(oldValue, value) || (flags & 0x10) == 0) {
			invalidate$state(97);
			$state = value;
			invalidate$state(94);
			onReplace$state(oldValue, value);
		}
		VFLG$state = (short) (VFLG$state & ~7 | 1);
		return $state;
	}

	public void invalidate$state(int phase) {
		int state = VFLG$state & 7;
		if ((state & phase) == state) {
			VFLG$state = (short) (VFLG$state & ~7 | phase >> 4);
			notifyDependents$(VOFF$state, phase & ~0x22);
		}
	}

	public void onReplace$state(String oldValue, String newValue) {
	}

	@Override
	public Object get$(int varNum) {
		// varNum is matched relative to VCNT$: VCNT$ - 2 is overlay, VCNT$ - 1 is state, and
		// anything else goes to the superclass.
		switch (varNum - VCNT$) {
		case -2:
			return get$overlay();
		case -1:
			return get$state();
		default:
			return super.get$(varNum);
		}
	}

	@Override
	public void set$(int varNum, Object value) {
		switch (varNum - VCNT$) {
		case -2:
			set$overlay((Overlay) value);
			return;
		case -1:
			set$state((String) value);
			return;
		default:
			super.set$(varNum, value);
		}
	}

	@Override
	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
		switch (varNum - VCNT$) {
		case -2:
			invalidate$overlay(phase);
			return;
		case -1:
			invalidate$state(phase);
			return;
		default:
			super.invalidate$(varNum, startPos, endPos, newLength, phase);
		}
	}

	@Override
	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		switch (varNum - VCNT$) {
		case -2:
			return VFLG$overlay = (short) (VFLG$overlay & ~clearBits | setBits);
		case -1:
			return VFLG$state = (short) (VFLG$state & ~clearBits | setBits);
		default:
			return super.varChangeBits$(varNum, clearBits, setBits);
		}
	}

	/**
	 * Names and scenes are keys in this one map.
	 */
	private static final Map<Object, AppState> STATES = new HashMap<>();
	public static AppState byName(String name) {
		return of$(name);
	}
	public static AppState byScene(Scene scene) {
		// A null scene gives null and creates nothing.
		return scene == null ? null : of$(scene);
	}
	// The state kept for the key, made at first use with an overlay over its own group.
	private static synchronized AppState of$(Object key) {
		return STATES.computeIfAbsent(key, k -> {
			Overlay overlay = new Overlay(true);
			overlay.initVars$();
			overlay.varChangeBits$(Overlay.VOFF$group, -1, 8);
			overlay.set$group(new Group());
			overlay.applyDefaults$();
			overlay.complete$();
			AppState state = new AppState();
			state.set$overlay(overlay);
			return state;
		});
	}

	public AppState() {
		this(false);
		// The boolean constructor only fixes the var count; initialize$ runs the initialization
		// afterwards.
		initialize$(true);
	}

	public AppState(boolean dummy) {
		super(dummy);
		VCNT$();
	}
}
