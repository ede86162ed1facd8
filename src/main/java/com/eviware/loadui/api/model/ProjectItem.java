package com.eviware.loadui.api.model;

import java.util.Collection;
import java.util.EventObject;
import java.util.List;

import com.welvitro.load.facade.LoadDistributionType;

/**
 * A load-test project: the top canvas holding the scenes, the agents and which scene runs on which
 * agent, plus the run settings (limits, reports, remote mode).
 */
public interface ProjectItem extends CanvasItem
{
	String getDescription();

	void setDescription( String description );

	/**
	 * The scenes of this project.
	 */
	Collection<SceneItem> getChildren();

	/**
	 * Creates a new scene with the given label in this project.
	 */
	SceneItem createScene( String label );

	/**
	 * The addon of the given type, created on first use.
	 */
	<T> T getAddon( Class<T> type );

	/**
	 * The statistic pages (charts) of this project.
	 */
	Object getStatisticPages();

	// agents and assignments

	List<AgentItem> getLoadUIAgentList();

	/**
	 * Adds an agent reached at url and returns its item.
	 */
	AgentItem addNewLoadUIAgent( String label, String url );

	void removeLoadUIAgent( AgentItem agent );

	/**
	 * Marks the agent of this label as one the project uses for the current run only (a cloud agent's
	 * instance).
	 */
	void registerTemporaryAgent( String label );

	Collection<Assignment> getAssignments();

	/**
	 * enabled decides whether the new assignment is active; Assignment.getEnabled reads it back.
	 */
	void assignScene( SceneItem scene, AgentItem agent, boolean enabled );

	void unassignScene( SceneItem scene, AgentItem agent );

	/**
	 * This method and the next give the two directions of getAssignments: by scene and by agent.
	 */
	Collection<? extends AgentItem> getAgentsAssignedTo( SceneItem scene );

	Collection<? extends SceneItem> getScenesAssignedTo( AgentItem agent );

	/**
	 * Whether the agent has loaded the current version of the scene.
	 */
	boolean isSceneLoaded( SceneItem scene, AgentItem agent );

	/**
	 * Sends the scene to the agent again.
	 */
	void sendRefreshMessage( AgentItem agent, SceneItem scene );

	/**
	 * Milliseconds to wait for agents to reconnect.
	 */
	void setAgentsReconnectionTimeout( long timeoutMillis );

	// run settings

	SceneItem.RemoteMode getExecutionMode();

	void setRemoteMode( SceneItem.RemoteMode remoteMode );

	LoadDistributionType getLoadDistributionType();

	void setAbortOnFinish( boolean abortOnFinish );

	void setSaveReport( boolean saveReport );

	String getReportFolder();

	void setReportFolder( String reportFolder );

	String getReportFormat();

	void setReportFormat( String reportFormat );

	/**
	 * Fires the event on the agents that run scenes of this project.
	 */
	void fireRemoteEvent( EventObject event );
}
