package com.eviware.loadui.api.terminal;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.model.CanvasItem;

/**
 * Owns terminals (a component); it sits on a canvas.
 */
public interface TerminalHolder extends Addressable
{
	/**
	 * The canvas the component sits on: a scene or a project.
	 */
	CanvasItem getCanvas();
}
