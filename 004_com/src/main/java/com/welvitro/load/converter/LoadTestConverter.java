package com.welvitro.load.converter;

import com.eviware.soapui.model.project.Project;

/**
 * Converts a list of SoapUI Load Tests present in a Project to a LoadUI test.
 */
public interface LoadTestConverter {

	/**
	 * Converts the LoadTests present in a Project.
	 *
	 * @param soapUIProject - Project inside which the LoadTests will be converted
	 */
	public void convertLoadTests(Project soapUIProject);
}
