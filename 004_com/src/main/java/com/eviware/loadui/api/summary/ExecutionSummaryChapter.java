/*
 * Defines one node of an execution summary report as a contract. Each node has a tree of
 * sub-chapters found by name, string values found by key, a list of titled sections, a title,
 * description and date, and arbitrary objects stored by key. The constants give the fixed strings
 * that writers and readers of a chapter pass as section titles, table names and value keys.
 * Changing a constant's string value changes the key on both sides, while renaming the constant
 * changes neither.
 */
package com.eviware.loadui.api.summary;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Because this extends Serializable, anything an implementation keeps as a field from storeObject
 * or addSection must be serializable too for a chapter to serialize.
 */
public interface ExecutionSummaryChapter extends Serializable
{
	//general sections names for this execution summary
	public final static String EXECUTION_DATA_SECTION_NAME = "Execution Data";
	/**
	 * The _SECTION_NAME strings suit addSection and getSection, whose parameter is a title.
	 */
	public final static String EXECUTION_METRICS_SECTION_NAME = "Execution Metrics";
	public final static String EXECUTION_NOTABLES_SECTION_NAME = "Execution Notables";
	/**
	 * The text says Requests although the constant says test cases. The 5 is only part of the
	 * title; nothing in this interface limits a table to five rows.
	 */
	public final static String TOP_TEST_CASES_TABLE_NAME = "Top 5 Requests";
	public final static String BOTTOM_TEST_CASES_TABLE_NAME = "Bottom 5 Requests";
	public final static String TOP_TEST_STEPS_TABLE_NAME = "Top 5 Test Steps";
	public final static String BOTTOM_TEST_STEPS_TABLE_NAME = "Bottom 5 Test Steps";

	/**
	 * Named as a chapter name, so it fits addChaprter and getChapter rather than addValue.
	 */
	public final static String CHAPTER_NAME_COMPONENTS = "COMPONENTS";
	public final static String CHAPTER_VALUE_KEY_PROFILE = "PROFILE";
	public final static String CHAPTER_VALUE_KEY_PROFILE_ICON = "PROFILE_ICON";
	public final static String CHAPTER_VALUE_KEY_TARGETS_COUNT = "TARGETS_COUNT";
	public final static String CHAPTER_VALUE_KEY_PROFILE_VU_DESCRIPTION = "PROFILE_VU_DESCRIPTION";

	//performance values keys
	public final static String CHAPTER_VALUE_KEY_PROJECT_NAME = "PROJECT_NAME";
	public final static String CHAPTER_VALUE_KEY_LOAD_TEST_NAME = "LOAD_TEST_NAME";
	public final static String CHAPTER_VALUE_KEY_LOAD_TEST_DESCRIPTION = "LOAD_TEST_DESCRIPTION";
	public final static String CHAPTER_VALUE_KEY_PROJECT_DESCRIPTION = "PROJECT_DESCRIPTION";
	
	/**
	 * addValue and getValue take only String, so agent counts, duration and the other numbers
	 * keyed here travel as text and must be parsed by the reader. storeObject is the route for
	 * data that is not a string.
	 */
	public final static String CHAPTER_VALUE_KEY_LOCAL_AGENT_NUMBER = "LOCAL_AGENT_NUMBER";
	public final static String CHAPTER_VALUE_KEY_CLOUD_AGENT_NUMBER = "CLOUD_AGENT_NUMBER";
	public final static String CHAPTER_VALUE_KEY_CLOUD_INSTANCES = "CLOUD_INSTANCES";
	public final static String CHAPTER_VALUE_KEY_DURATION = "DURATION";

	public final static String CHAPTER_VALUE_KEY_ASSERTION_NUMBER = "ASSERTION_NUMBER";
	public final static String CHAPTER_VALUE_KEY_CHECKED_ASSERTIONS = "CHECKED_ASSERTIONS";
	/**
	 * The stored key is ASSERTION_FAILURE_NUMBER, not the constant's name, so code that reads
	 * values by literal string must use that text.
	 */
	public final static String CHAPTER_VALUE_KEY_FAILED_ASSERTION = "ASSERTION_FAILURE_NUMBER";

	public final static String CHAPTER_VALUE_KEY_EXECUTED_TARGETS = "EXECUTED_TARGETS";
	public final static String CHAPTER_VALUE_KEY_FAILED_TARGETS = "FAILED_TARGETS";

	public final static String CHAPTER_VALUE_KEY_MAX_RUNNING_VU = "MAX_RUNNING_VU";

	public final static String CHAPTER_VALUE_KEY_EXECUTION_SUCCESSFULL = "EXECUTION_SUCCESSFULL";
	public final static String CHAPTER_VALUE_KEY_EXECUTION_STATUS = "EXECUTION_STATUS";
	public final static String CHAPTER_VALUE_KEY_EXECUTED_TEST_STEPS = "EXECUTED_TEST_STEPS";
	public final static String CHAPTER_VALUE_KEY_FAILED_TEST_STEPS = "FAILED_TEST_STEPS";
	public final static String CHAPTER_VALUE_KEY_WARM_UP_TIME = "WARM_UP_TIME";
	
	public final static String CHAPTER_VALUE_KEY_MONITORS_NUMBER = "MONITORS_NUMBER";
	
	public final static String CHAPTER_VALUE_KEY_ALLOCATION_TYPE = "ALLOCATION_TYPE";
	public final static String CHAPTER_VALUE_KEY_ALLOCATION_DATA = "ALLOCATION_DATA";
	public final static String CHAPTER_VALUE_KEY_LOAD_TYPE = "LOAD_TYPE";
	public final static String CHAPTER_VALUE_KEY_PROFILE_ALL_FIELDS = "PROFILE_ALL_FIELDS";

	//target test steps execution count keys
	public final static String CHAPTER_VALUE_KEY_TARGET_TEST_STEP_COUNT = "TEST_STEP_COUNT_TARGET_";

	//assertions componentValues keys
	public final static String CHAPTER_VALUE_KEY_LABEL = "LABEL";
	/**
	 * Every key string in this interface is distinct, so values written under different constants
	 * never share a key.
	 */
	public final static String CHAPTER_VALUE_KEY_SCENARIO_NAME = "SCENARIO_NAME";
	public final static String CHAPTER_VALUE_KEY_SCENARIO_ID = "SCENARIO_ID";
	public final static String CHAPTER_VALUE_KEY_TEST_CASE_NAME = "TEST_CASE_NAME";
	public final static String CHAPTER_VALUE_KEY_TEST_STEP_NAME = "TEST_STEP_NAME";
	public final static String CHAPTER_VALUE_KEY_SUMMARY = "SUMMARY";
	public final static String CHAPTER_VALUE_KEY_SUBLEVEL_SUMMARY = "SUBLEVEL_SUMMARY";

	//various table values keys
	public final static String CHAPTER_VALUE_KEY_TOP_TEST_CASES = "TOP_SAMPLES";
	/**
	 * The test-case table keys are stored as TOP_SAMPLES and BOTTOM_SAMPLES, while the test-step
	 * keys match their constant names.
	 */
	public final static String CHAPTER_VALUE_KEY_BOTTOM_TEST_CASES = "BOTTOM_SAMPLES";
	public final static String CHAPTER_VALUE_KEY_TOP_TEST_STEPS = "TOP_TEST_STEPS";
	/**
	 * A chapter has no addTable, so a table under these keys can sit in a chapter only through
	 * storeObject, or in a section through addTable.
	 */
	public final static String CHAPTER_VALUE_KEY_BOTTOM_TEST_STEPS = "BOTTOM_TEST_STEPS";
	
	/**
	 * 
	 * @param chapterName
	 * @param chapter
	 */
	public void addChaprter( String chapterName, ExecutionSummaryChapter chapter );

	/**
	 * 
	 * @param chapterName
	 * @return ExecutionSummaryChapter
	 */
	public ExecutionSummaryChapter getChapter( String chapterName );

	/**
	 * 
	 * @return Map<String, ExecutionSummaryChapter> hashmap with all chapters
	 */
	public Map<String, ExecutionSummaryChapter> getChapters();

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void addValue( String key, String value );

	/**
	 * 
	 * @return Map<String, String> hashmap with all componentValues
	 */
	public Map<String, String> getValues();

	/**
	 * 
	 * @param key
	 * @return String value
	 */
	public String getValue( String key );

	/**
	 * 
	 * @param description
	 */
	public void setDescription( String description );

	/**
	 * 
	 * @param title
	 * @return ExecutionSummarySection
	 */
	public ExecutionSummarySection addSection( String title );

	/**
	 * 
	 * @param section
	 */
	public void addSection( ExecutionSummarySection section );

	/**
	 * 
	 * @param title
	 * @return ExecutionSummarySection
	 */
	public ExecutionSummarySection getSection( String title );

	/**
	 * 
	 * @param title
	 */
	public void setTitle( String title );

	/**
	 * 
	 * @param d
	 */
	public void setDate( Date d );

	/**
	 * 
	 * @return String title
	 */
	public String getTitle();

	/**
	 * 
	 * @return String description
	 */
	public String getDescription();

	/**
	 * 
	 * @return Date
	 */
	public Date getDate();

	/**
	 * 
	 * @return List<ExecutionSummarySection>
	 */
	public List<ExecutionSummarySection> getSections();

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
}
