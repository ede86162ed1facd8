/*
 * Carries one scene item as a message, so listeners learn which item changed.
 */
package com.welvitro.load.event;

import com.eviware.loadui.api.model.SceneItem;
import com.welvitro.ready.core.event.ReadyApiMessage;

public class SceneItemUpdateMessage implements ReadyApiMessage {

	/**
	 * Final and set only in the constructor, so the message never changes which item it refers to.
	 */
	private final SceneItem sceneItem;

	public SceneItemUpdateMessage( SceneItem sceneItem ) {
		this.sceneItem = sceneItem;
	}

	public SceneItem getSceneItem() {
		return sceneItem;
	}

}
