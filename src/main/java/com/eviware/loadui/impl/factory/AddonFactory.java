/*
 * Declares a single method that builds an assertion add-on from an add-on context and its canvas.
 */
package com.eviware.loadui.impl.factory;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.assertion.AssertionAddon;
import com.eviware.loadui.api.model.CanvasItem;

/**
 * Makes the add-ons of a canvas.
 */
public interface AddonFactory
{
	AssertionAddon createAssertionAddon( Addon.Context context, CanvasItem canvas );
}
