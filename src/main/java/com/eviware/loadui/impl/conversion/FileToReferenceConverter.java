package com.eviware.loadui.impl.conversion;

import java.io.File;

import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.api.dispatch.ExecutorManager;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;

/**
 * A file (a property value of a component) as the reference sent in its place: its absolute path.
 */
public class FileToReferenceConverter implements Converter<File, String>
{
	public FileToReferenceConverter( BroadcastMessageEndpoint endpoint, ExecutorManager executorManager )
	{
	}

	@Override
	public String convert( File file )
	{
		// The path is absolute, so it names the same file whatever the working directory of the
		// side that reads it.
		return file.getAbsolutePath();
	}
}
