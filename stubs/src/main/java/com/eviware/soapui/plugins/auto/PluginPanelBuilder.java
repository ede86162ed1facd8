// Stand-in for the host application's mark of a panel builder and the model item kind it builds for.
package com.eviware.soapui.plugins.auto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.eviware.soapui.model.ModelItem;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface PluginPanelBuilder
{
	Class<? extends ModelItem> targetModelItem();
}
