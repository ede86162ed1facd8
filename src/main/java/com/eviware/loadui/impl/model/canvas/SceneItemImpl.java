package com.eviware.loadui.impl.model.canvas;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;

/**
 * A scene of a project, kept in a SceneItemConfig of the project's config. Its version goes up with
 * every change of its components or connections.
 */
public class SceneItemImpl extends CanvasItemImpl<SceneItemConfig> implements SceneItem
{
	private final ProjectItemImpl project;
	private final AtomicLong version = new AtomicLong();
	private volatile MessageEndpoint messageEndpoint;

	public SceneItemImpl( ProjectItemImpl project, SceneItemConfig config, ConversionService conversionService )
	{
		super( config, conversionService );
		this.project = project;
		loadComponents();
		addEventListener( CollectionEvent.class, new EventHandler<CollectionEvent>()
		{
			@Override
			public void handleEvent( CollectionEvent event )
			{
				version.incrementAndGet();
			}
		} );
	}

	@Override
	public ProjectItem getProject()
	{
		return project;
	}

	@Override
	public RemoteMode getRemoteMode()
	{
		return project.getExecutionMode();
	}

	@Override
	public long getVersion()
	{
		return version.get();
	}

	@Override
	public void delete()
	{
		project.removeScene( this );
		release();
	}

	@Override
	public void cancelComponents()
	{
		triggerAction( STOP_ACTION );
	}

	@Override
	public void triggerLimit( Map<ComponentItem, Long> limits )
	{
		for( Map.Entry<ComponentItem, Long> limit : limits.entrySet() )
			if( limit.getKey().getBehavior() instanceof RunnerCategory )
				( ( RunnerCategory )limit.getKey().getBehavior() ).setMaxConcurrentRequests( limit.getValue() );
	}

	@Override
	public void setMessageEndpoint( MessageEndpoint messageEndpoint )
	{
		this.messageEndpoint = messageEndpoint;
	}

	public MessageEndpoint getMessageEndpoint()
	{
		return messageEndpoint;
	}
}
