package com.eviware.loadui.api.assertion;

import com.eviware.loadui.api.addon.Addon;

/**
 * The addon holding the assertions of a canvas.
 */
public interface AssertionAddon extends Addon
{
}
