// A mixin of the JavaFX 1.x interface that links a timer widget to a canvas: its limits, its state and its play button. (the interface of the mixin)
package com.eviware.loadui.fx.widgets;

import com.sun.javafx.runtime.*;
import com.sun.javafx.runtime.sequence.*;
import com.sun.javafx.functions.*;
import com.eviware.loadui.api.model.CanvasItem;
import javafx.scene.control.ToggleButton;
/**
 * Interface of a mixin with seven variables: canvas, canvasListener, playButton, timeLimit,
 * requestLimit, failureLimit and state. Each variable has the same seven methods: typed get$ and
 * set$, invalidate$ for a phase, an onReplace$ hook, getMixin$ and setMixin$ for its raw storage,
 * and getVOFF$ for its slot number. This is the same shape that BaseMixin's static helpers use to
 * reach the node variable.
 */
public interface TimerController$Mixin extends FXObject, FXMixin {
	CanvasItem get$canvas();
	CanvasItem set$canvas(CanvasItem value);
	void invalidate$canvas(int phase);
	void onReplace$canvas(CanvasItem oldValue, CanvasItem newValue);
	CanvasItem getMixin$canvas();
	CanvasItem setMixin$canvas(CanvasItem value);
	int getVOFF$canvas();

	/**
	 * The listener type is one nested in TimerController.
	 */
	TimerController.CanvasListener get$canvasListener();
	TimerController.CanvasListener set$canvasListener(TimerController.CanvasListener value);
	void invalidate$canvasListener(int phase);
	void onReplace$canvasListener(TimerController.CanvasListener oldValue, TimerController.CanvasListener newValue);
	TimerController.CanvasListener getMixin$canvasListener();
	TimerController.CanvasListener setMixin$canvasListener(TimerController.CanvasListener value);
	int getVOFF$canvasListener();

	ToggleButton get$playButton();
	ToggleButton set$playButton(ToggleButton value);
	void invalidate$playButton(int phase);
	void onReplace$playButton(ToggleButton oldValue, ToggleButton newValue);
	ToggleButton getMixin$playButton();
	ToggleButton setMixin$playButton(ToggleButton value);
	int getVOFF$playButton();

	/**
	 * The three limits and state are plain int variables, so their get$ and set$ take and return
	 * unboxed numbers.
	 */
	int get$timeLimit();
	int set$timeLimit(int value);
	void invalidate$timeLimit(int phase);
	void onReplace$timeLimit(int oldValue, int newValue);
	int getMixin$timeLimit();
	int setMixin$timeLimit(int value);
	int getVOFF$timeLimit();

	int get$requestLimit();
	int set$requestLimit(int value);
	void invalidate$requestLimit(int phase);
	void onReplace$requestLimit(int oldValue, int newValue);
	int getMixin$requestLimit();
	int setMixin$requestLimit(int value);
	int getVOFF$requestLimit();

	int get$failureLimit();
	int set$failureLimit(int value);
	void invalidate$failureLimit(int phase);
	void onReplace$failureLimit(int oldValue, int newValue);
	int getMixin$failureLimit();
	int setMixin$failureLimit(int value);
	int getVOFF$failureLimit();

	int get$state();
	int set$state(int value);
	void invalidate$state(int phase);
	void onReplace$state(int oldValue, int newValue);
	int getMixin$state();
	int setMixin$state(int value);
	int getVOFF$state();

}
