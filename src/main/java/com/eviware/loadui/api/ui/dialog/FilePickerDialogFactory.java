package com.eviware.loadui.api.ui.dialog;

/**
 * Creates the dialogs in which the user picks a file.
 */
public interface FilePickerDialogFactory
{
}
