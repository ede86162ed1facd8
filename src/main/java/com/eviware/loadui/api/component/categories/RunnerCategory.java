package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of a runner component (one that runs the requests, e.g. a test case runner).
 */
public interface RunnerCategory extends ComponentBehavior
{
}
