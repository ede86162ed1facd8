/*
 * Contract for a load test that hands out its facade, imports a project file into a soapUI
 * project, and can be released.
 */
package com.welvitro.load;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.load.facade.LoadTestFacade;

import java.io.File;
import java.io.IOException;

public interface LoadUITest {

	LoadTestFacade getLoadTestFacade();
	
	/**
	 * Declared to throw IOException, so callers must handle failure to read the given file.
	 */
	ProjectItem importLoadUIProject( WsdlProject project, File file) throws IOException;
	/**
	 * Release the load test for garbage collection
	 */
	void release();
	

}
