// Stand-in for the host application's modal dialog look.
package com.welvitro.ready.ui.style;

import java.awt.Color;

public class ModalDialogStyle
{
	public static final Color BACKGROUND_COLOR = Color.WHITE;
}
