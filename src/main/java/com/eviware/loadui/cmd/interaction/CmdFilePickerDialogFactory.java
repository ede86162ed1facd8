package com.eviware.loadui.cmd.interaction;

import com.eviware.loadui.api.ui.dialog.FilePickerDialogFactory;

/**
 * The file picker factory of command-line runs: there is no window to pick a file in, so it
 * offers no dialogs; files come from the command line.
 */
public class CmdFilePickerDialogFactory implements FilePickerDialogFactory
{
}
