package com.welvitro.loadui.view.utils;

/**
 * The looks of a flat button: a plain flat button, or a preferences-style selector with a frame.
 */
public enum FlatButtonType
{
	/**
	 * FlatButton.setButtonType checks only PREFERENCIES_BUTTON. Every other value looks like
	 * DEFAULT_BUTTON.
	 */
	DEFAULT_BUTTON, PREFERENCIES_BUTTON
}
