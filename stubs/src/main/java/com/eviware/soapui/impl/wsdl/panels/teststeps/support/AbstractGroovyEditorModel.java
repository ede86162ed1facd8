// Stand-in for the host application's model behind a script editor: the script text of one model item,
// and the words the editor highlights.
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.model.ModelItem;

public abstract class AbstractGroovyEditorModel
{
	/**
	 * Both arguments are dropped in this stub; the real model keeps them.
	 */
	public AbstractGroovyEditorModel( ModelItem modelItem, String name )
	{
	}

	public abstract String getScript();

	public abstract void setScript( String script );

	public String[] getKeywords()
	{
		return new String[0];
	}

	public String getKeywordType( String keyword )
	{
		return null;
	}
}
