// Stand-in for the host application's report that an engine can write: its name, writing it in the
// given formats to a file (answering the paths written), and releasing its resources.
package com.eviware.soapui.reporting;

import com.eviware.soapui.model.settings.Settings;

public interface GeneratableReport
{
	String getName();

	String[] generate( Settings settings, String[] formats, String fileName ) throws Exception;

	void release();
}
