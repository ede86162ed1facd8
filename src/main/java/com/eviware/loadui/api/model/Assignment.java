package com.eviware.loadui.api.model;

/**
 * One scene assigned to one agent in a project.
 */
public interface Assignment
{
	SceneItem getScene();

	AgentItem getAgent();

	/**
	 * An assignment can exist while disabled; see ProjectItem.assignScene.
	 */
	boolean getEnabled();
}
