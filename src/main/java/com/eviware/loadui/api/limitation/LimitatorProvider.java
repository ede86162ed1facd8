package com.eviware.loadui.api.limitation;

/**
 * Gives the {@link Limitator}s that apply to runs.
 */
public interface LimitatorProvider
{
}
