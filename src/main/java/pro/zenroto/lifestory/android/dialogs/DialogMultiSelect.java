/*
 * Holds what a multi-choice dialog needs: the activity, title, item labels and the object to edit.
 * Subclasses decide how a chosen set of labels changes the object and how it is cleared.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;

import java.util.Set;

/**
 * Choice of several of the given items; the subclass writes the chosen set into editableObject or
 * clears it.
 */
public abstract class DialogMultiSelect<T> {

    protected final Activity activity;
    protected final String title;
    protected final String[] items;
    protected final T editableObject;

    public DialogMultiSelect(Activity activity, String title, String[] items, T editableObject) {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.editableObject = editableObject;
    }

    /**
     * selectedSet holds chosen labels, so duplicates cannot occur.
     */
    protected abstract void editObject(Set<String> selectedSet, T editableObject);

    protected abstract void clearParamObject(T editableObject);
}
