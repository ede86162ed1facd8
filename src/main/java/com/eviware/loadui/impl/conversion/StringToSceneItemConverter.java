package com.eviware.loadui.impl.conversion;

import org.apache.xmlbeans.XmlException;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.config.LoaduiSceneDocumentConfig;
import com.eviware.loadui.impl.model.canvas.SceneItemImpl;
import com.eviware.loadui.util.BeanInjector;

/**
 * Makes a scene (without a project) from the text of a loadui-scene document, as an agent does with
 * the scene the controller sent.
 */
public class StringToSceneItemConverter implements Converter<String, SceneItem>
{
	@Override
	public SceneItem convert( String definition )
	{
		try
		{
			LoaduiSceneDocumentConfig document = LoaduiSceneDocumentConfig.Factory.parse( definition );
			// The project is null because the scene arrives on its own; the conversion service
			// comes from BeanInjector.
			return new SceneItemImpl( null, document.getLoaduiScene(), BeanInjector.getBean( ConversionService.class ) );
		}
		catch( XmlException e )
		{
			// Unparsable text becomes an unchecked exception, since Converter.convert declares no
			// checked ones.
			throw new IllegalArgumentException( "Not a scene definition", e );
		}
	}
}
