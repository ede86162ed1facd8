package com.eviware.loadui.util.limitation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;

/**
 * Helpers of the limitators: the runners of a project and the virtual users they run now.
 */
public final class LimitatorSupport
{
	private LimitatorSupport()
	{
	}

	/**
	 * The runner components of the project and of its scenes.
	 */
	public static List<ComponentItem> runnersFrom( ProjectItem project )
	{
		List<ComponentItem> runners = new ArrayList<>();
		// A null project gives an empty list that the caller may still add to.
		if( project == null )
			return runners;
		addRunners( project.getComponents(), runners );
		// Only the project and its direct child scenes are searched.
		for( SceneItem scene : project.getChildren() )
			addRunners( scene.getComponents(), runners );
		return runners;
	}

	private static void addRunners( Collection<? extends ComponentItem> components, List<ComponentItem> runners )
	{
		for( ComponentItem component : components )
			if( component.getBehavior() instanceof RunnerCategory )
				runners.add( component );
	}

	/**
	 * The samples (virtual users) the runners run now, together.
	 */
	public static long countCurrentVirtualUsersIn( Collection<? extends ComponentItem> runners )
	{
		long count = 0;
		for( ComponentItem runner : runners )
			if( runner.getBehavior() instanceof RunnerCategory )
				count += ( ( RunnerCategory )runner.getBehavior() ).getCurrentlyRunning();
		return count;
	}
}
