/*
 * Declares the contract for turning any value into a Label, plus two per-type int accessors that
 * DefaultLabelProvider implements.
 */
package com.eviware.loadui.fx.ui.layout;

import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;

import javafx.scene.control.Label;

@Public
public interface LabelProvider$Mixin extends FXObject, FXMixin {
    int DCNT$com$eviware$loadui$fx$ui$layout$LabelProvider();

    int FCNT$com$eviware$loadui$fx$ui$layout$LabelProvider();

    @Public
    Label labelFor(Object p0);
}
