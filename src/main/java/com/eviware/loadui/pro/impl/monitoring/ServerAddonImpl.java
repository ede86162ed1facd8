package com.eviware.loadui.pro.impl.monitoring;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.config.AddonHolderItemConfig;
import com.eviware.loadui.impl.model.ModelItemImpl;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerAddon;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;
import com.google.common.collect.ImmutableList;

/**
 * The project addon holding the monitored servers. Each server is stored as a "server" addon item
 * of the project's configuration, so the servers and their monitors are saved with the project
 * and rebuilt when it is loaded. Every monitor of the servers is started before each run of the
 * project (PRE_START) and stopped after it (POST_STOP); the addon is released with its project.
 */
public class ServerAddonImpl implements ServerAddon, Releasable
{
	static final String SERVER = "server";

	private final ProjectItem project;
	private final AddonHolderItemConfig config;
	/**
	 * Copy-on-write, so the run task can iterate while servers are added or removed.
	 */
	private final Collection<ServerItemImpl> servers = new CopyOnWriteArrayList<ServerItemImpl>();
	/**
	 * Looked up through BeanInjector because the addon is built with new, not by the injector.
	 */
	private final TestRunner testRunner = BeanInjector.getBean( TestRunner.class );
	private final TestExecutionTask runTask = new TestExecutionTask()
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			// The runner calls this task for every execution; only runs of this very project
			// object concern its monitors.
			if( execution.getCanvas() != project )
				return;
			// The task is registered only for PRE_START and POST_STOP, so every other phase is
			// POST_STOP. The cast requires every monitor to extend MonitorBaseImpl; otherwise it
			// throws ClassCastException.
			for( ServerItemImpl server : servers )
				for( Monitor monitor : server.getMonitors() )
					if( phase == Phase.PRE_START )
						( ( MonitorBaseImpl )monitor ).beforeStartTest( execution );
					else
						monitor.afterStopTest();
		}
	};

	public ServerAddonImpl( ProjectItem project, AddonHolderItemConfig config )
	{
		this.project = project;
		this.config = config;
		// Rebuilds the servers stored in the configuration when the project is loaded.
		for( AddonItem.Support support : ConfigAddonItemSupport.supportsOf( config.getAddons(), SERVER ) )
			servers.add( new ServerItemImpl( this, support ) );
		// Registered for both phases; release unregisters the task with the same phases.
		testRunner.registerTask( runTask, Phase.PRE_START, Phase.POST_STOP );
		// Without a project there is no release event, so whoever made the addon must call
		// release.
		if( project != null )
			project.addEventListener( BaseEvent.class, new EventHandler<BaseEvent>()
			{
				@Override
				public void handleEvent( BaseEvent event )
				{
					if( ModelItemImpl.RELEASED.equals( event.getKey() ) )
						release();
				}
			} );
	}

	public ProjectItem getProject()
	{
		return project;
	}

	@Override
	public Collection<ServerItemImpl> getServers()
	{
		// A snapshot; later changes to the servers do not show in it.
		return ImmutableList.copyOf( servers );
	}

	@Override
	public ServerItemImpl createServer( String host, String label )
	{
		// The addons element of the configuration is created with the first server.
		AddonItem.Support support = ConfigAddonItemSupport.create(
				config.getAddons() != null ? config.getAddons() : config.addNewAddons(), SERVER );
		ServerItemImpl server = new ServerItemImpl( this, support );
		// Host and label are set before the server is listed, so the run task never sees it
		// without them.
		server.setHost( host );
		server.setLabel( label );
		servers.add( server );
		return server;
	}

	/**
	 * Only drops the server from the list; the stored element is left as it is.
	 */
	void removeServerItem( ServerItemImpl server )
	{
		servers.remove( server );
	}

	@Override
	public void release()
	{
		// Unregistered first, so no run reaches servers that are being released.
		testRunner.unregisterTask( runTask, Phase.PRE_START, Phase.POST_STOP );
		ReleasableUtils.releaseAll( servers );
		servers.clear();
	}

	/**
	 * Makes the server addon of a project: its servers are kept in the project's configuration
	 * (a project not built from a configuration keeps them in a configuration of their own).
	 */
	public static class Factory implements Addon.Factory<ServerAddon>
	{
		@Override
		public Class<ServerAddon> getType()
		{
			return ServerAddon.class;
		}

		@Override
		public ServerAddon create( Addon.Context context )
		{
			Object owner = context.getOwner();
			// The owner is cast to ProjectItem below, so this factory may only be used for
			// projects.
			AddonHolderItemConfig config = owner instanceof ModelItemImpl
					&& ( ( ModelItemImpl<?> )owner ).getConfig() instanceof AddonHolderItemConfig ? ( AddonHolderItemConfig )( ( ModelItemImpl<?> )owner )
					.getConfig() : AddonHolderItemConfig.Factory.newInstance();
			return new ServerAddonImpl( ( ProjectItem )owner, config );
		}
	}
}
