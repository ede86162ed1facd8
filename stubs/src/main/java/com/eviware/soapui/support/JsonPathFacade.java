// Stand-in for the host application's JSON reader: parses a JSON text (jackson) and gives its tree.
package com.eviware.soapui.support;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonPathFacade
{
	private static final ObjectMapper mapper = new ObjectMapper();

	private final JsonNode json;

	public JsonPathFacade( String text )
	{
		try
		{
			json = mapper.readTree( text );
		}
		catch( JsonProcessingException e )
		{
			throw new IllegalArgumentException( "Not JSON: " + e.getOriginalMessage(), e );
		}
	}

	public JsonNode getJSON()
	{
		return json;
	}
}
