// Stand-in for the host application's string-to-string map.
package com.eviware.soapui.support.types;

import java.util.HashMap;

public class StringToStringMap extends HashMap<String, String>
{
}
