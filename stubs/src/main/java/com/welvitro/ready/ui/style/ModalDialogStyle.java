// Stand-in for the host application's ModalDialogStyle (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.style;

public class ModalDialogStyle
{
	public static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
}
