package com.eviware.loadui.impl.conversion;

import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.config.LoaduiSceneDocumentConfig;
import com.eviware.loadui.impl.model.canvas.SceneItemImpl;

/**
 * A scene as the text of a loadui-scene document (its components, connections and properties), as
 * sent to agents.
 */
public class SceneItemImplToStringConverter implements Converter<SceneItemImpl, String>
{
	@Override
	public String convert( SceneItemImpl scene )
	{
		// The config is wrapped in a new document so the text carries the loadui-scene root that
		// StringToSceneItemConverter parses.
		LoaduiSceneDocumentConfig document = LoaduiSceneDocumentConfig.Factory.newInstance();
		document.setLoaduiScene( scene.getConfig() );
		return document.xmlText();
	}
}
