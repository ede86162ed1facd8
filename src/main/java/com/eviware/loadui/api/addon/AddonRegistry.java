package com.eviware.loadui.api.addon;

/**
 * Holds the {@link Addon.Factory}s by addon type.
 */
public interface AddonRegistry
{
}
