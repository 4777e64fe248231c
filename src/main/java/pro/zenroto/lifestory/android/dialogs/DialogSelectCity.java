/*
 * Builds a dialog from a single-line text field above a list and pushes every text change into a
 * PublishSubject. That stream is debounced and switch-mapped to a server search, so only the
 * newest query's answer reaches the list. Each answer refills three index-aligned lists: cities,
 * their ids, and the adapter's labels. A tap reads the city and id at the same position. The
 * subscription is also handed to the fragment, and it ends when the dialog is dismissed, which
 * also hides the keyboard.
 */
package pro.zenroto.lifestory.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import dravedor.util.KeyboardFn;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.ServerApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * City search dialog: the list shows the server's cities for the typed name, 800 ms after the last
 * keystroke, and a tap hands the city to the subclass.
 */
public abstract class DialogSelectCity<T> {

    private final ServerApi api;
    /**
     * Passed back unchanged to both abstract callbacks; this class never reads it.
     */
    private final T editableObject;
    /**
     * Supplies the activity, the UI scheduler for search results, and the owner of the search
     * subscription.
     */
    private final BaseFragment fragment;
    private final String title;

    public DialogSelectCity(ServerApi api, T editableObject, BaseFragment fragment, String title) {
        this.api = api;
        this.editableObject = editableObject;
        this.fragment = fragment;
        this.title = title;
    }

    /**
     * name is the picked city's name; its id is keys.get(selectedItemIndex).
     */
    protected abstract void editObject(String name, ArrayList<String> keys, int selectedItemIndex, T editableObject);

    protected abstract void clearParamObject(T editableObject);

    /**
     * With clear, a delete button calls clearParamObject.
     */
    public void showCitySelector(boolean clear) {
        // Read once per call and used as the context of every view built here.
        final Activity activity = fragment.getActivity();
        // keys, cities and the adapter are always cleared and refilled together, so a list
        // position is also an index into both lists.
        final ArrayList<String> keys = new ArrayList<>();
        final ArrayList<City> cities = new ArrayList<>();
        // Backed by its own mutable ArrayList so that clear and add work on it.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());

        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        EditText et = new EditText(activity);
        et.setSingleLine();
        group.addView(et);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        group.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        // Without clear there is no negative button, and the dialog has no positive button at all.
        if (clear) {
            builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    clearParamObject(editableObject);
                }
            });
        }
        // No positive listener is passed; the only way to pick is a tap on the list.
        final AlertDialog dialog = CustomDialogBuilder.create(builder, group, null);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for cities because the list shows only what the last refill
                // put into all three lists.
                editObject(cities.get(position).name, keys, position, editableObject);
                // Dismissing runs the dismiss listener below, which ends the search subscription.
                dialog.dismiss();
            }
        });

        // A PublishSubject emits only to current subscribers; the subscription below is made
        // before the dialog is shown, so no keystroke is lost.
        final PublishSubject<String> names = PublishSubject.create();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text on every change, deletions included.
                names.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The first list is loaded for an empty name at once; a failed search leaves the list as
        // it is.
        final Subscription subscription = names
                .debounce(800, TimeUnit.MILLISECONDS)
                .startWith("")
                .switchMap(new Func1<String, Observable<ArrayList<City>>>() {
                    @Override
                    public Observable<ArrayList<City>> call(String name) {
                        // switchMap drops the previous request when a newer name arrives, so a
                        // slow older answer cannot overwrite a newer one. For example, typing "Mo"
                        // and then "Mos" within 800 ms sends only "Mos". Results are moved to the
                        // UI scheduler because the subscriber touches the adapter. The error is
                        // swallowed inside the inner stream because an error reaching the outer
                        // stream would end every later search.
                        return api.getCities(name)
                                .observeOn(fragment.getUiScheduler())
                                .onErrorResumeNext(Observable.<ArrayList<City>>empty());
                    }
                })
                .subscribe(new Action1<ArrayList<City>>() {
                    @Override
                    public void call(ArrayList<City> found) {
                        // Clearing first keeps the three lists aligned; an empty answer empties
                        // the list.
                        cities.clear();
                        keys.clear();
                        adapter.clear();
                        for (City city : found) {
                            cities.add(city);
                            keys.add(city.id);
                            // Only the label carries the region, for example "Name, Region".
                            // editObject receives city.name alone.
                            adapter.add(city.region == null ? city.name : city.name + ", " + city.region);
                        }
                    }
                });
        fragment.addFragmentSubscription(subscription);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops any pending debounce and request, so no result arrives after the dialog is
                // gone.
                subscription.unsubscribe();
                // Without this, the keyboard opened for the text field stays up after the dialog
                // closes.
                KeyboardFn.hideKeyboard(activity);
            }
        });
        dialog.show();
    }
}
