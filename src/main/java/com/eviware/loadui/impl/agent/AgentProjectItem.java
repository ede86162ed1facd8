package com.eviware.loadui.impl.agent;

import com.eviware.loadui.api.model.SceneItem;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * What an agent holds of one controller project: the scenes deployed from it and the limits the
 * controller set for them. A limit applies to the scenes deployed now and to those added later.
 */
class AgentProjectItem
{
	private final Set<SceneItem> scenes = new CopyOnWriteArraySet<>();
	private final Map<String, Long> limits = new ConcurrentHashMap<>();

	public void addScene( SceneItem scene )
	{
		// Limits are applied only to a scene newly added; adding the same scene again does
		// nothing.
		if( scenes.add( scene ) )
		{
			for( Map.Entry<String, Long> limit : limits.entrySet() )
				scene.setLimit( limit.getKey(), limit.getValue() );
		}
	}

	public void removeScene( SceneItem scene )
	{
		scenes.remove( scene );
	}

	public void setLimit( String counterName, long limit )
	{
		// Stored before the scenes are gone over, so a scene added meanwhile gets the limit from
		// addScene instead.
		limits.put( counterName, limit );
		for( SceneItem scene : scenes )
			scene.setLimit( counterName, limit );
	}
}
