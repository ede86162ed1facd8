// Stand-in for the JavaFX 1.x script runtime: the base of every compiled script object. It keeps the
// dependents of each var and runs the generic half of the init protocol; the compiled classes hold
// their vars, flags and triggers themselves.
//
// Var flag bits, as the compiled callers use them: 0x07 state (1 valid, phase >> 4 while invalid),
// 0x08 given a value (object literal or assignment), 0x10 holds its first value, 0x20 blocks
// defaults, 0x40 read again on a trigger phase, 0x100 bound, 0x200 checked by restrictSet$.
package com.sun.javafx.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FXBase implements FXObject {
	private Map<Integer, List<Object[]>> dependents$;

	public FXBase() {
		this(false);
		initialize$(true);
	}

	public FXBase(boolean dummy) {
	}

	public static int VCNT$() {
		return 0;
	}

	public static int DCNT$() {
		return 0;
	}

	public static int FCNT$() {
		return 0;
	}

	public int count$() {
		return 0;
	}

	// Runs the init protocol on an object made with the (boolean) constructor.
	public void initialize$(boolean applyDefaults) {
		initVars$();
		if (applyDefaults) {
			applyDefaults$();
		}
		complete$();
	}

	public void initVars$() {
	}

	public static void initVars$(FXObject obj) {
	}

	// Gives every var that was given no value its default.
	public void applyDefaults$() {
		int count = count$();
		for (int i = 0; i < count; i++) {
			varChangeBits$(i, 0, 8);
			applyDefaults$(i);
		}
	}

	// A var without a default of its own keeps its field value and counts as holding it.
	public void applyDefaults$(int varNum) {
		if (varTestBits$(varNum, 56, 8)) {
			varChangeBits$(varNum, 0x18, 0x10);
		}
	}

	public void complete$() {
		userInit$();
		postInit$();
	}

	public void userInit$() {
	}

	public void postInit$() {
	}

	public static void userInit$(FXObject obj) {
	}

	public static void postInit$(FXObject obj) {
	}

	public Object get$(int varNum) {
		throw new IllegalArgumentException("no var " + varNum + " in " + getClass().getName());
	}

	public void set$(int varNum, Object value) {
		throw new IllegalArgumentException("no var " + varNum + " in " + getClass().getName());
	}

	public void seq$(int varNum, Object value) {
		set$(varNum, value);
	}

	public int size$(int varNum) {
		return ((com.sun.javafx.runtime.sequence.Sequence<?>) get$(varNum)).size();
	}

	public Object elem$(int varNum, int pos) {
		return ((com.sun.javafx.runtime.sequence.Sequence<?>) get$(varNum)).get(pos);
	}

	public void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase) {
	}

	public int varChangeBits$(int varNum, int clearBits, int setBits) {
		return 0;
	}

	public boolean varTestBits$(int varNum, int maskBits, int testBits) {
		return (varChangeBits$(varNum, 0, 0) & maskBits) == testBits;
	}

	public int getFlags$(int varNum) {
		return varChangeBits$(varNum, 0, 0);
	}

	// A bound var takes no assignment.
	public void restrictSet$(int flags) {
		if ((flags & 0x100) != 0) {
			throw new UnsupportedOperationException("cannot assign to a bound variable");
		}
	}

	public static short[] makeInitMap$(int count, int[] varNums) {
		short[] map = new short[count];
		for (int i = 0; i < varNums.length; i++) {
			map[varNums[i]] = (short) (i + 1);
		}
		return map;
	}

	public static void addDependent$(FXObject src, int varNum, FXObject dep, int depNum) {
		if (src != null) {
			((FXBase) src).dependents(varNum, true).add(new Object[] { dep, depNum });
		}
	}

	public static void removeDependent$(FXObject src, int varNum, FXObject dep, int depNum) {
		List<Object[]> list = src == null ? null : ((FXBase) src).dependents(varNum, false);
		if (list != null) {
			list.removeIf(d -> d[0] == dep && (Integer) d[1] == depNum);
		}
	}

	public static void switchDependence$(FXObject dep, FXObject oldSrc, int oldVarNum, FXObject newSrc, int newVarNum,
			int depNum) {
		if (oldSrc != newSrc || oldVarNum != newVarNum) {
			removeDependent$(oldSrc, oldVarNum, dep, depNum);
			addDependent$(newSrc, newVarNum, dep, depNum);
		}
	}

	private List<Object[]> dependents(int varNum, boolean create) {
		if (dependents$ == null) {
			if (!create) {
				return null;
			}
			dependents$ = new HashMap<>();
		}
		return create ? dependents$.computeIfAbsent(varNum, k -> new ArrayList<>()) : dependents$.get(varNum);
	}

	public void notifyDependents$(int varNum, int phase) {
		notifyDependents$(varNum, -1000, -1000, -1000, phase);
	}

	public void notifyDependents$(int varNum, int startPos, int endPos, int newLength, int phase) {
		List<Object[]> list = dependents(varNum, false);
		if (list != null) {
			for (Object[] d : list.toArray(new Object[0][])) {
				((FXObject) d[0]).update$(this, (Integer) d[1], startPos, endPos, newLength, phase);
			}
		}
	}

	public boolean update$(FXObject src, int depNum, int startPos, int endPos, int newLength, int phase) {
		return false;
	}

	public static boolean update$(FXObject obj, FXObject src, int depNum, int startPos, int endPos, int newLength,
			int phase) {
		return false;
	}

	public Object invoke$(int number, Object arg1, Object arg2, Object[] args) {
		throw new IllegalArgumentException("no function " + number + " in " + getClass().getName());
	}

	public static Object invoke$(FXObject obj, int number, Object arg1, Object arg2, Object[] args) {
		throw new IllegalArgumentException("no function " + number + " in " + obj.getClass().getName());
	}
}
