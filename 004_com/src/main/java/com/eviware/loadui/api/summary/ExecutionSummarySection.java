package com.eviware.loadui.api.summary;

import java.awt.Image;
import java.io.Serializable;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * Serializable, yet it holds TableModel and Image values, which need not be serializable
 * themselves.
 */
public interface ExecutionSummarySection extends Serializable
{
	/**
	 * A display key, unlike the chapter's TARGETS_COUNT key, so the two are not interchangeable.
	 */
	public static final String SECTION_VALUE_TARGETS_COUNT = "Targets Count";
	
	/**
	 * 
	 * @return String title
	 */
	public String getTitle();

	/**
	 * 
	 * @return Map<String, String> hashmap of all componentValues in this section
	 */
	public Map<String, String> getValues();

	/**
	 * 
	 * @return Map<String, TableModel> hashmap of all tables in this section
	 */
	public Map<String, TableModel> getTables();

	/**
	 * 
	 * @return Map<String, Image> hashmap of all images in this section
	 */
	public Map<String, Image> getImages();

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void addValue( String key, String value );

	/**
	 * 
	 * @param key
	 * @return String value
	 */
	public String getValue( String key );

	/**
	 * 
	 * @param key
	 * @param object
	 */
	public void storeObject( String key, Object object );

	/**
	 * 
	 * @param key
	 * @return Object
	 */
	public Object getObject( String key );

	/**
	 * 
	 * @param key
	 * @param tm
	 */
	public void addTable( String key, TableModel tm );

	/**
	 * 
	 * @param key
	 * @param image
	 */
	public void addImage( String key, Image image );
}
