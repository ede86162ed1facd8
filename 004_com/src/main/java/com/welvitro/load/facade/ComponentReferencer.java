/*
 * Lets an object hold a component id that can be read and replaced.
 */
package com.welvitro.load.facade;

public interface ComponentReferencer {

	String getComponentId();
	void setComponentId(String uuid);

}
