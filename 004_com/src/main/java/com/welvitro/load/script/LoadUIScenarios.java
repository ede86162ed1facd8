/*
 * An indexed collection of scenarios, with both getCount and size offered as count accessors.
 */
package com.welvitro.load.script;

public interface LoadUIScenarios {
	int getCount();
	int size();

	LoadUIScenario getScenario( int index );
};
