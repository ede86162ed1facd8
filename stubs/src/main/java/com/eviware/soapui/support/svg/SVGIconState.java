// Stand-in for the host application's states an icon is drawn in.
package com.eviware.soapui.support.svg;

public enum SVGIconState
{
	DEFAULT, HOVERED, DISABLED, FAILED, PASSED
}
