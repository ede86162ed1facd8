package com.eviware.loadui.api.model;

/**
 * A description of a chain of components to create or update on a scene (see
 * {@link ProjectBuilder#buildOrUpdateComponentChain(SceneItem, ComponentBlueprint)}).
 */
public interface ComponentBlueprint
{
}
