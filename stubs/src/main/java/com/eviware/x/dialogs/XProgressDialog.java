// Stand-in for the host application's XProgressDialog (plain: only the members our code calls, simplest behaviour).
package com.eviware.x.dialogs;

public interface XProgressDialog
{
}
