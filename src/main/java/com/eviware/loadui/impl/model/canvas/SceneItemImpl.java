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
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.welvitro.ready.core.EventBus;

/**
 * A scene of a project, kept in a SceneItemConfig of the project's config. Its version goes up with
 * every change of its components or connections. Its statistic variables gather its runners'.
 */
public class SceneItemImpl extends CanvasItemImpl<SceneItemConfig> implements SceneItem
{
	private volatile ProjectItem project;
	/**
	 * Starts at 0 and only grows, so -1 never matches it. Agents are sent this value with the
	 * scene definition.
	 */
	private final AtomicLong version = new AtomicLong();
	private volatile MessageEndpoint messageEndpoint;

	/**
	 * A scene of the given project; an agent makes a scene without a project from its definition
	 * and sets the project later.
	 */
	public SceneItemImpl( ProjectItem project, SceneItemConfig config, ConversionService conversionService )
	{
		super( config, conversionService );
		this.project = project;
		loadComponents();
		// Registered after loadComponents(), so whatever loading fires leaves the version at 0.
		// Every later CollectionEvent adds 1.
		addEventListener( CollectionEvent.class, new EventHandler<CollectionEvent>()
		{
			@Override
			public void handleEvent( CollectionEvent event )
			{
				version.incrementAndGet();
			}
		} );
	}

	/**
	 * Tells the bus when this scene starts or stops running (the licence limitators follow the
	 * running scene), before the action returns, so a start and a stop reach the handlers in turn.
	 */
	@Override
	public void triggerAction( String action )
	{
		// Notifications are posted only on a change of the running state. A START on a running
		// scene, or a STOP on a stopped one, posts nothing.
		boolean wasRunning = isRunning();
		super.triggerAction( action );
		if( !wasRunning && isRunning() )
			EventBus.getEventBus().post( new TestStartedNotification( this ) );
		else if( wasRunning && !isRunning() )
			EventBus.getEventBus().post( new TestStoppedNotification( this ) );
	}

	/**
	 * Also the triggers waiting in the runners.
	 */
	@Override
	public void addGatheringStatisticVariables()
	{
		super.addGatheringStatisticVariables();
		addStatisticVariable( RunnerBase.QUEUED_VARIABLE, "Triggers waiting in the runners", "VARIABLE" );
	}

	@Override
	public ProjectItem getProject()
	{
		return project;
	}

	public void setProject( ProjectItem project )
	{
		this.project = project;
	}

	@Override
	public RemoteMode getRemoteMode()
	{
		// A scene without a project, as made on an agent before setProject(), runs LOCAL.
		return project == null ? RemoteMode.LOCAL : project.getExecutionMode();
	}

	@Override
	public long getVersion()
	{
		return version.get();
	}

	@Override
	public void delete()
	{
		// The scene is removed from its project and the project's config before it is released.
		if( project instanceof ProjectItemImpl )
			( ( ProjectItemImpl )project ).removeScene( this );
		release();
	}

	@Override
	public void cancelComponents()
	{
		// Cancelling is a plain stop, which posts TestStoppedNotification if the scene was
		// running.
		triggerAction( STOP_ACTION );
	}

	@Override
	public void triggerLimit( Map<ComponentItem, Long> limits )
	{
		// Only components whose behaviour is a RunnerCategory take a limit. All other entries are
		// ignored.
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
