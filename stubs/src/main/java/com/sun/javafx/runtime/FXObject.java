// Stand-in for the JavaFX 1.x script runtime: the protocol every compiled script object answers.
package com.sun.javafx.runtime;

public interface FXObject {
	int count$();

	Object get$(int varNum);

	void set$(int varNum, Object value);

	void seq$(int varNum, Object value);

	int size$(int varNum);

	Object elem$(int varNum, int pos);

	void invalidate$(int varNum, int startPos, int endPos, int newLength, int phase);

	int varChangeBits$(int varNum, int clearBits, int setBits);

	boolean varTestBits$(int varNum, int maskBits, int testBits);

	int getFlags$(int varNum);

	void restrictSet$(int flags);

	void notifyDependents$(int varNum, int phase);

	void notifyDependents$(int varNum, int startPos, int endPos, int newLength, int phase);

	void applyDefaults$(int varNum);

	boolean update$(FXObject src, int depNum, int startPos, int endPos, int newLength, int phase);

	Object invoke$(int number, Object arg1, Object arg2, Object[] args);

	void initVars$();

	void userInit$();

	void postInit$();

	void complete$();
}
