// Stand-in for the host application's EmptyPanelBuilder (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl;

public class EmptyPanelBuilder
{
}
