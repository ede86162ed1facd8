package com.eviware.loadui.pro.impl.monitoring.jmx;

/**
 * Why a JMX attribute has no value.
 */
public enum JmxAttributeValueError
{
	/**
	 * NO_ERROR marks a value that was read; each of the others gives the reason a counter has no
	 * value.
	 */
	NO_ERROR, ATTRIBUTE_NOT_SUPPORTED, COMPOSITE_OBJECT_CHILD_NOT_EXIST, UNKNOWN_ERROR
}
