/*
 * An in-memory container filled by the code that builds a summary and read by the code that
 * renders it. Each add or store call puts into an insertion-ordered map or list. Each getter
 * returns the live collection rather than a copy, so a caller that changes a returned map changes
 * the chapter. Map keys are unique: adding under an existing key replaces the value but keeps its
 * first position, while sections form a list and may repeat titles.
 */
package com.eviware.loadui.impl.summary;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.summary.ExecutionSummarySection;

/**
 * A chapter of an execution summary: sub-chapters by name, values, sections and stored objects,
 * all kept in the order they were added.
 */
public class ExecutionSummaryChapterImpl implements ExecutionSummaryChapter
{
	private static final long serialVersionUID = 1L;

	/**
	 * A second chapter under the same name replaces the first and keeps the first one's position.
	 */
	private final Map<String, ExecutionSummaryChapter> chapters = new LinkedHashMap<>();
	private final Map<String, String> values = new LinkedHashMap<>();
	private final Map<String, Object> objects = new LinkedHashMap<>();
	/**
	 * A list, so duplicate titles are allowed; getSection returns the earliest of them.
	 */
	private final List<ExecutionSummarySection> sections = new ArrayList<>();
	private String title;
	private String description;
	/**
	 * Null until setDate is called; the constructor sets only the title.
	 */
	private Date date;

	public ExecutionSummaryChapterImpl( String title )
	{
		this.title = title;
	}

	@Override
	public void addChaprter( String chapterName, ExecutionSummaryChapter chapter )
	{
		chapters.put( chapterName, chapter );
	}

	@Override
	public ExecutionSummaryChapter getChapter( String chapterName )
	{
		return chapters.get( chapterName );
	}

	@Override
	public Map<String, ExecutionSummaryChapter> getChapters()
	{
		return chapters;
	}

	@Override
	public void addValue( String key, String value )
	{
		values.put( key, value );
	}

	@Override
	public Map<String, String> getValues()
	{
		return values;
	}

	@Override
	public String getValue( String key )
	{
		return values.get( key );
	}

	@Override
	public void setDescription( String description )
	{
		this.description = description;
	}

	@Override
	public ExecutionSummarySection addSection( String title )
	{
		// Creates the section, appends it and returns it, so the caller fills it in after it is
		// already part of the chapter.
		ExecutionSummarySection section = new ExecutionSummarySectionImpl( title );
		sections.add( section );
		return section;
	}

	@Override
	public void addSection( ExecutionSummarySection section )
	{
		sections.add( section );
	}

	/**
	 * The first section with the title, or null.
	 */
	@Override
	public ExecutionSummarySection getSection( String title )
	{
		// A linear scan in the order sections were added; with duplicate titles the earlier
		// section hides the later ones.
		for( ExecutionSummarySection section : sections )
			if( section.getTitle().equals( title ) )
				return section;
		return null;
	}

	@Override
	public void setTitle( String title )
	{
		this.title = title;
	}

	@Override
	public void setDate( Date d )
	{
		this.date = d;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public Date getDate()
	{
		return date;
	}

	@Override
	public List<ExecutionSummarySection> getSections()
	{
		return sections;
	}

	@Override
	public void storeObject( String key, Object object )
	{
		// Objects live in a separate map from the string values, so the same key can hold one of
		// each.
		objects.put( key, object );
	}

	@Override
	public Object getObject( String key )
	{
		return objects.get( key );
	}
}
