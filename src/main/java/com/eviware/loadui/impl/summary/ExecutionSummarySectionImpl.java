package com.eviware.loadui.impl.summary;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.table.TableModel;

import com.eviware.loadui.api.summary.ExecutionSummarySection;

/**
 * A titled section of a summary chapter: values, tables, images and stored objects, in the order
 * they were added (the order they are shown in).
 */
public class ExecutionSummarySectionImpl implements ExecutionSummarySection
{
	private static final long serialVersionUID = 1L;

	private final String title;
	/**
	 * Every map keeps insertion order. Adding a key again replaces the value in place.
	 */
	private final Map<String, String> values = new LinkedHashMap<>();
	/**
	 * The tables are serialized with the section, so every TableModel has to be serializable.
	 */
	private final Map<String, TableModel> tables = new LinkedHashMap<>();
	/**
	 * Images are not serializable: a stored summary comes back without them.
	 */
	private transient Map<String, Image> images;
	private final Map<String, Object> objects = new LinkedHashMap<>();

	public ExecutionSummarySectionImpl( String title )
	{
		this.title = title;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public Map<String, String> getValues()
	{
		return values;
	}

	@Override
	public Map<String, TableModel> getTables()
	{
		return tables;
	}

	@Override
	public Map<String, Image> getImages()
	{
		// A transient field comes back null after deserialization, so the map is made here on
		// first use.
		if( images == null )
			images = new LinkedHashMap<>();
		return images;
	}

	@Override
	public void addValue( String key, String value )
	{
		values.put( key, value );
	}

	@Override
	public String getValue( String key )
	{
		return values.get( key );
	}

	@Override
	public void storeObject( String key, Object object )
	{
		objects.put( key, object );
	}

	@Override
	public Object getObject( String key )
	{
		return objects.get( key );
	}

	@Override
	public void addTable( String key, TableModel tm )
	{
		tables.put( key, tm );
	}

	@Override
	public void addImage( String key, Image image )
	{
		// Goes through getImages so the map exists even after the section has been read back.
		getImages().put( key, image );
	}
}
