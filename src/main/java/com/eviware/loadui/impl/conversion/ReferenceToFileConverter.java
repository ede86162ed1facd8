/*
 * Turns a reference string back into a File by treating it as a path, the reverse of
 * FileToReferenceConverter's absolute path.
 */
package com.eviware.loadui.impl.conversion;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.api.addressable.AddressableRegistry;

/**
 * The file a reference made by FileToReferenceConverter names.
 */
public class ReferenceToFileConverter implements Converter<String, File>
{
	public ReferenceToFileConverter( AddressableRegistry addressableRegistry, ScheduledExecutorService executor )
	{
	}

	@Override
	public File convert( String reference )
	{
		// No existence check is made, and a relative reference resolves against the working
		// directory.
		return new File( reference );
	}
}
