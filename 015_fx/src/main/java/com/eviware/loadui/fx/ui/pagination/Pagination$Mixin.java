/*
 * Declares what a paginating component must provide: for each attribute (fluid, comparator, items
 * per page, actual items per page, items, current page, page count, displayed items,
 * display-change callback and a refreshing flag) a group of abstract accessors, plus nextPage,
 * previousPage and refresh. Each non-sequence attribute gets a getter, a setter, an invalidation
 * hook taking int flags, a change hook given old and new values, mixin-level get and set, and an
 * int from getVOFF$. The two Node sequences, items and displayedItems, replace the plain setter
 * with element and size access and report changes as a replaced range. No state or call order is
 * fixed here; implementing classes supply all behaviour.
 */
package com.eviware.loadui.fx.ui.pagination;

import com.sun.javafx.functions.Function2;
import com.sun.javafx.runtime.FXMixin;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.sequence.Sequence;

import java.util.Comparator;

import javafx.scene.Node;

/**
 * Extends FXObject and FXMixin, so implementers take on the runtime's object and mixin contracts
 * as well as the members below.
 */
@Public
public abstract interface Pagination$Mixin extends FXObject, FXMixin {

    /**
     * get$ and set$ work on the attribute's value, and set$ returns a value of the same type;
     * getMixin$ and setMixin$ give a second read and write path with matching types.
     */
    public abstract boolean get$fluid();

    public abstract boolean set$fluid(final boolean fluid$new);

    public abstract void invalidate$fluid(final int flags);

    /**
     * The change hook receives both the previous and the new value, so an implementation can react
     * to the transition and not only to the result.
     */
    public abstract void onReplace$fluid(final boolean fluid$old, final boolean fluid$new);

    public abstract boolean getMixin$fluid();

    public abstract int getVOFF$fluid();

    public abstract boolean setMixin$fluid(final boolean val);

    /**
     * The comparator is a raw Comparator, so the types it compares are not checked at compile
     * time.
     */
    public abstract Comparator get$comparator();

    public abstract Comparator set$comparator(final Comparator comparator$new);

    public abstract void invalidate$comparator(final int flags);

    public abstract void onReplace$comparator(final Comparator comparator$old, final Comparator comparator$new);

    public abstract Comparator getMixin$comparator();

    public abstract int getVOFF$comparator();

    public abstract Comparator setMixin$comparator(final Comparator val);

    public abstract int get$itemsPerPage();

    public abstract int set$itemsPerPage(final int itemsPerPage$new);

    public abstract void invalidate$itemsPerPage(final int flags);

    public abstract void onReplace$itemsPerPage(final int itemsPerPage$old, final int itemsPerPage$new);

    public abstract int getMixin$itemsPerPage();

    public abstract int getVOFF$itemsPerPage();

    public abstract int setMixin$itemsPerPage(final int val);

    /**
     * actualItemsPerPage is a separate int attribute next to itemsPerPage, with its own full set
     * of hooks; this interface does not tie the two values together.
     */
    public abstract int get$actualItemsPerPage();

    public abstract int set$actualItemsPerPage(final int actualItemsPerPage$new);

    public abstract void invalidate$actualItemsPerPage(final int flags);

    public abstract void onReplace$actualItemsPerPage(final int actualItemsPerPage$old, final int actualItemsPerPage$new);

    public abstract int getMixin$actualItemsPerPage();

    public abstract int getVOFF$actualItemsPerPage();

    public abstract int setMixin$actualItemsPerPage(final int val);

    /**
     * items has no set$ method; writes go through setMixin$items only, and reads can take the
     * whole sequence, one Node through elem$items or the count through size$items.
     */
    public abstract Sequence<? extends Node> get$items();

    public abstract Node elem$items(int index);

    public abstract int size$items();

    /**
     * Sequence hooks describe a change by startPos, endPos and newLength instead of old and new
     * values, so a listener learns which span was touched and how long the replacement is.
     */
    public abstract void invalidate$items(final int flags, final int startPos, final int endPos, final int newLength);

    public abstract void onReplace$items(final int startPos, final int endPos, final int newLength);

    public abstract Sequence<? extends Node> getMixin$items();

    public abstract int getVOFF$items();

    public abstract Sequence<? extends Node> setMixin$items(final Sequence<? extends Node> val);

    public abstract int get$page();

    public abstract int set$page(final int page$new);

    public abstract void invalidate$page(final int flags);

    public abstract void onReplace$page(final int page$old, final int page$new);

    public abstract int getMixin$page();

    public abstract int getVOFF$page();

    public abstract int setMixin$page(final int val);

    public abstract int get$numPages();

    public abstract int set$numPages(final int numPages$new);

    public abstract void invalidate$numPages(final int flags);

    public abstract void onReplace$numPages(final int numPages$old, final int numPages$new);

    public abstract int getMixin$numPages();

    public abstract int getVOFF$numPages();

    public abstract int setMixin$numPages(final int val);

    /**
     * displayedItems has the same accessor set as items, also with no plain setter.
     */
    public abstract Sequence<? extends Node> get$displayedItems();

    public abstract Node elem$displayedItems(int index);

    public abstract int size$displayedItems();

    public abstract void invalidate$displayedItems(final int flags, final int startPos, final int endPos, final int newLength);

    public abstract void onReplace$displayedItems(final int startPos, final int endPos, final int newLength);

    public abstract Sequence<? extends Node> getMixin$displayedItems();

    public abstract int getVOFF$displayedItems();

    public abstract Sequence<? extends Node> setMixin$displayedItems(final Sequence<? extends Node> val);

    /**
     * The callback takes a Node sequence and an Integer and returns Void; it is stored and
     * replaced like any other attribute, with old and new values passed to onReplace$.
     */
    public abstract Function2<Void, ? super Sequence<? extends Node>, ? super Integer> get$onDisplayChange();

    public abstract Function2<Void, ? super Sequence<? extends Node>, ? super Integer> set$onDisplayChange(final Function2<Void, ? super Sequence<? extends Node>, ? super Integer> onDisplayChange$new);

    public abstract void invalidate$onDisplayChange(final int flags);

    public abstract void onReplace$onDisplayChange(final Function2<Void, ? super Sequence<? extends Node>, ? super Integer> onDisplayChange$old, final Function2<Void, ? super Sequence<? extends Node>, ? super Integer> onDisplayChange$new);

    public abstract Function2<Void, ? super Sequence<? extends Node>, ? super Integer> getMixin$onDisplayChange();

    public abstract int getVOFF$onDisplayChange();

    public abstract Function2<Void, ? super Sequence<? extends Node>, ? super Integer> setMixin$onDisplayChange(final Function2<Void, ? super Sequence<? extends Node>, ? super Integer> val);

    public abstract boolean get$Pagination$refreshing();

    public abstract boolean set$Pagination$refreshing(final boolean Pagination$refreshing$new);

    public abstract void invalidate$Pagination$refreshing(final int flags);

    public abstract void onReplace$Pagination$refreshing(final boolean Pagination$refreshing$old, final boolean Pagination$refreshing$new);

    public abstract boolean getMixin$Pagination$refreshing();

    public abstract int getVOFF$Pagination$refreshing();

    public abstract boolean setMixin$Pagination$refreshing(final boolean val);

    /**
     * DCNT$ and FCNT$ each return an int and carry Pagination's full package path in their names,
     * which keeps them apart from the same-named members that other mixins declare.
     */
    public abstract int DCNT$com$eviware$loadui$fx$ui$pagination$Pagination();

    public abstract int FCNT$com$eviware$loadui$fx$ui$pagination$Pagination();

    /**
     * nextPage and previousPage take no arguments and return nothing, so their effect can only
     * show through the object's state, such as page.
     */
    @Public
    public abstract void nextPage();

    @Public
    public abstract void previousPage();

    /**
     * refresh carries the ScriptPrivate annotation even though Java sees it as public; its single
     * int argument is an offset.
     */
    @ScriptPrivate
    public abstract void refresh(final int offset);

}
