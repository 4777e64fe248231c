/*
 * Turns a raw text resource of questionnaire definitions into views. load reads the non-comment
 * lines off the main thread. Each line is split on runs of three or more whitespace characters
 * into a title, a field key, a type letter and extra arguments. loadForShow and loadForEdit then
 * map these to read-only rows or editable QuestionnaireView widgets on the activity scheduler.
 * Each editable widget gets one of the click listeners below, chosen by its type letter, and that
 * listener opens a dialog which writes the chosen value back into the widget, using a colored
 * placeholder when the answer is empty. initialValue translates stored answers to display text,
 * and idList holds server ids for the search-driven selector.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.QuestionnaireView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import dravedor.util.KeyboardFn;

public class QuestionnaireLoader {

    private final BaseActivity activity;
    private final BaseFragment fragment;

    /**
     * Placeholder text for an unset answer; the dialogs compare a picked label against it to
     * decide whether to clear the value.
     */
    private final String emptyValue;

    /**
     * Filled by App.inject in the constructor and used by the search dialog to query cities.
     */
    @Inject
    ServerApi api;

    /**
     * Server ids kept parallel to the rows of the current search result list, so row i maps to
     * idList.get(i). Every search dialog this loader opens shares it, and each new result replaces
     * it.
     */
    private final ArrayList<String> idList;

    /**
     * Key under which a search-selector view's info map stores its field key; the dialog reads it
     * back to choose which request to run.
     */
    private static final String KEY = "key";

    /**
     * Free-text dialog: the field is prefilled with the view's current text, and Ok writes the
     * typed text back, or the placeholder if the field was left empty.
     */
    View.OnClickListener openEditTextDialog = new View.OnClickListener() {
        @Override
        public void onClick(final View caller) {

            final EditText et = new EditText(activity);
            et.setSingleLine();

            final QuestionnaireView view = (QuestionnaireView)caller;
            String title = view.getTitle();

            // Casts the value to String, so the view's value must be text or null at this point.
            et.setText((String)view.getValue());

            final Dialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            CharSequence text = et.getText();

                            if (text.length() == 0) {
                                text = createEmpty();
                            }

                            view.setValue(text.toString());

                        }
                    }), et, null);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Keyboard hiding is posted 100 ms later through the edit text's handler, so
                    // it runs after the dismiss callback returns rather than inside it.
                    et.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardFn.hideKeyboard(activity);
                        }
                    }, 100);
                }
            });
            dialog.show();
            // Selects all existing text once the dialog is shown, so typing replaces the old
            // answer.
            et.setSelection(0, et.getText().length());
        }
    };

    /**
     * Number dialog: info carries {min, max} from createNumber; Done stores the picked number as a
     * string and Delete stores the placeholder.
     */
    View.OnClickListener openNumberDialog = new View.OnClickListener() {
        @Override
        public void onClick(final View caller) {

            final QuestionnaireView view = (QuestionnaireView)caller;

            final NumberPicker value_NP = new NumberPicker(activity);

            int[] diapason = (int[])view.getInfo();

            value_NP.setMinValue(diapason[0]);
            value_NP.setMaxValue(diapason[1]);

            if (view.getValue() != null) {
                // Unboxing cast: a non-null value must be an Integer here, otherwise this throws
                // ClassCastException.
                value_NP.setValue((int)view.getValue());
            }

            final Dialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity)
                    .setTitle(view.getTitle())
                    .setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            view.setValue(createEmpty());
                        }
                    })
                    .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            view.setValue("" + value_NP.getValue());
                        }
                    }), value_NP, null);
            dialog.show();
        }
    };

    /**
     * Single-choice dialog built from the view's label-to-value map: the placeholder option comes
     * first, then one radio button per label in definition order.
     */
    View.OnClickListener openSelectorDialog = new View.OnClickListener() {
        @Override
        public void onClick(final View caller) {

            final QuestionnaireView view = (QuestionnaireView) caller;

            Map<String, String> keys = (Map<String, String>)view.getInfo();

            final ScrollView container = new ScrollView(activity);
            final RadioGroup group = new RadioGroup(activity);
            container.addView(group);

            final Dialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity)
                            .setTitle(view.getTitle())
                            .setNegativeButton(R.string.cancel, null),
                    container, null);

            // Shared by all the buttons. Picking a label stores it as the view's text, and the
            // overridden getValue maps it back to the stored value; picking the placeholder clears
            // the answer.
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View caller) {
                    RadioButton button = (RadioButton)caller;
                    String val = button.getText().toString();
                    if (emptyValue.equals(val)) {
                        view.setValue(createEmpty());
                    } else {
                        view.setValue(val);
                    }
                    dialog.dismiss();
                }
            };

            RadioButton button = (RadioButton) LayoutInflater.from(activity).inflate
                    (R.layout.view_radio, group, false);
            button.setText(emptyValue);
            button.setOnClickListener(listener);
            // A selector view's getValue returns null when its text is not a label in the map, as
            // with the placeholder, so in that case the empty option starts checked.
            if (view.getValue() == null) {
                button.setChecked(true);
            }
            group.addView(button);

            for (Map.Entry entry : keys.entrySet()) {
                RadioButton b = (RadioButton) LayoutInflater.from(activity).inflate
                        (R.layout.view_radio, group, false);
                b.setText((CharSequence) entry.getKey());
                b.setOnClickListener(listener);
                // Compares stored values, not labels, because getValue on a selector view already
                // translates the shown label.
                if (entry.getValue().equals(view.getValue())) {
                    b.setChecked(true);
                }
                group.addView(b);
            }
            dialog.show();
        }
    };

    /**
     * Search dialog: typing in the edit text triggers a server lookup, the results fill the list
     * below it, and tapping a row stores that row's text and server id on the view.
     */
    View.OnClickListener openRequestSelectorDialog = new View.OnClickListener() {
        @Override
        public void onClick(final View caller) {

            // Collects this dialog's own subscriptions so they can be stopped on dismiss; each one
            // is also registered with the fragment through addFragmentSubscription.
            final SubscriptionList subscriptions = new SubscriptionList();

            final QuestionnaireView view = (QuestionnaireView) caller;
            Map info = (Map) view.getInfo();

            final LinearLayout group = new LinearLayout(activity);
            group.setOrientation(LinearLayout.VERTICAL);

            final Dialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity)
                            .setTitle(view.getTitle())
                            .setNegativeButton(R.string.cancel, null),
                    group, null);

            final EditText et = new EditText(activity);
            et.setSingleLine();

            et.setText((String)view.getValue());

            group.addView(et);

            final ListView listView = new ListView(activity);
            final ArrayList<String> arrayList = new ArrayList<String>();
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, arrayList);
            listView.setAdapter(adapter);
            listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view1, int i, long l) {
                    TextView tv = (TextView)view1.findViewById(android.R.id.text1);
                    String val = tv.getText().toString();
                    // Row position i indexes idList because the search subscriber fills the
                    // adapter and idList in the same loop and in the same order.
                    if (emptyValue.equals(val)) {
                        view.setValue(createEmpty());
                        view.setIdObj(null);
                    } else {
                        view.setValue(val);
                        view.setIdObj(idList.get(i));
                    }
                    dialog.dismiss();
                }
            });

            group.addView(listView);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Unsubscribes the debounce and any request still in flight, so late results
                    // do not reach a dismissed dialog's list.
                    subscriptions.unsubscribe();
                    subscriptions.clear();
                    et.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardFn.hideKeyboard(activity);
                        }
                    }, 100);
                }
            });

            // Receives every text change. The debounce below lets text through only after it has
            // stayed unchanged for 800 ms, so fast typing sends one request.
            final PublishSubject<String> searchTextEmitterSubject = PublishSubject.create();

            Observer<String> observer = new Observer<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String s) {
                    Subscription sub = null;
                    // The field key that createRequestSelector stored under KEY picks the request.
                    // Only "city" is handled; any other key sends nothing.
                    String key = ((Map<String, String>)view.getInfo()).get(KEY);

                    switch (key) {
                        case "city":
                            // Results are observed on the fragment's UI scheduler because they
                            // update the adapter; request errors are ignored, which leaves the
                            // previous list in place.
                            sub = api.getCities(s)
                                    .observeOn(fragment.getUiScheduler())
                                    .subscribe(new Subscriber<ArrayList<City>>() {
                                        @Override
                                        public void onCompleted() {}

                                        @Override
                                        public void onError(Throwable e) {}

                                        @Override
                                        public void onNext(ArrayList<City> cities) {
                                            adapter.clear();
                                            idList.clear();
                                            // Each row reads "name, region" when a region is
                                            // present and just the name otherwise; the id goes to
                                            // the same index in idList.
                                            for (City city : cities) {
                                                idList.add(city.id);
                                                if(city.region == null) {
                                                    adapter.add(city.name);
                                                } else {
                                                    adapter.add(city.name.concat(", ").concat(city.region));
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                    });
                            fragment.addFragmentSubscription(sub);
                            subscriptions.add(sub);
                            break;
                    }
                }
            };

            Subscription sub = searchTextEmitterSubject
                    .debounce(800, TimeUnit.MILLISECONDS)
                    .subscribe(observer);
            subscriptions.add(sub);
            fragment.addFragmentSubscription(sub);

            // The watcher is attached after the prefill setText, so the initial text does not
            // start a search.
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    searchTextEmitterSubject.onNext(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            dialog.show();

            et.setSelection(0, et.getText().length());
        }
    };

    /**
     * Date dialog: the latest selectable day is today moved back by the min_age resource in years,
     * and the view's info holds the chosen Date.
     */
    View.OnClickListener openDateDialog = new View.OnClickListener() {
        @Override
        public void onClick(View caller) {

            final QuestionnaireView view = (QuestionnaireView) caller;

            final DatePicker picker = (DatePicker)LayoutInflater.from(activity).inflate(R.layout.view_date_picker, null);

            Date curDate = (Date)view.getInfo();

            Calendar c = Calendar.getInstance();

            final int minAge = activity.getResources().getInteger(R.integer.min_age);
            // Subtracts min_age from the year and keeps today's month and day, so with a value of
            // N the newest allowed date is today's day and month N years back.
            c.set(c.get(Calendar.YEAR) - minAge, c.get(Calendar.MONTH), c.get(Calendar.DATE));

            picker.setMaxDate(c.getTimeInMillis());

            // A stored Date moves the picker to that date; without one the picker opens at its
            // default date, still bounded by the max set above.
            if (curDate != null) {
                c.setTime(curDate);
                picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
            }

            Dialog dialog = CustomDialogBuilder.create(new AlertDialog.Builder(activity)
                    .setTitle(view.getTitle())
                    .setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Delete clears both the Date and the text, so the next time the
                            // dialog opens it starts from the default date.
                            view.setInfo(null);
                            view.setValue(createEmpty());
                        }
                    }).setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Calendar c = Calendar.getInstance();
                            // Calendar.getInstance keeps the current time of day; only the year,
                            // month and day come from the picker.
                            c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());

                            view.setInfo(c.getTime());
                            SimpleDateFormat humanFormat = new SimpleDateFormat("dd.MM.yyyy");
                            // Shows the date as dd.MM.yyyy, the same pattern initialValue produces
                            // from ISO strings.
                            view.setValue(humanFormat.format(c.getTime()));
                        }
                    }), picker, null);

            dialog.show();
        }
    };

    /**
     * Takes the activity from the fragment, so the fragment must be attached when this is built;
     * App.inject then supplies api.
     */
    public QuestionnaireLoader(BaseFragment fragment) {
        this.activity = (BaseActivity) fragment.getActivity();
        this.fragment = fragment;
        this.emptyValue = activity.getString(R.string.questionnaire_empty);
        this.idList = new ArrayList<String>();
        App.inject(this);
    }

    /**
     * Builds read-only rows for answered questions. It returns an empty stream when there are no
     * answers, skips the name and city fields, and keeps only definitions whose key has an answer
     * in exists.
     */
    public Observable<View> loadForShow(int rawId, @Nullable final Map<String, String> exists) {

        if (exists == null || exists.isEmpty()) {
            return Observable.empty();
        }

        final LayoutInflater inflater = LayoutInflater.from(activity);


        // Parsing and filtering run on the io thread set in load; onBackpressureBuffer holds lines
        // without bound until observeOn hands them to the activity scheduler, where the views are
        // inflated.
        return load(rawId)
                .map(new Func1<String, String[]>() {
                    @Override
                    public String[] call(String s) {
                        // Fields are separated by three or more whitespace characters, so single
                        // or double spaces inside a title stay part of it; e.g. "Height   height
                        // n   100   250" yields a title, a key, a type letter and two arguments.
                        return s.split("(\\s\\s)\\s+");
                    }
                })
                .filter(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] definition) {
                        // String.matches must match the whole key, so only the exact keys name and
                        // city are dropped.
                        return !definition[1].matches("name|city");
                    }
                })
                .filter(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] definition) {
                        return exists.containsKey(definition[1]);
                    }
                })
                .onBackpressureBuffer()
                .observeOn(activity.getScheduler())
                .map(new Func1<String[], View>() {
                    @Override
                    public View call(String[] definition) {
                        View v = inflater.inflate(R.layout.item_questionare_show, null);

                        TextView tvName = (TextView) v.findViewById(R.id.tv_question_name);
                        tvName.setText(definition[0]);

                        String value = exists.get(definition[1]);

                        TextView tvValue = (TextView) v.findViewById(R.id.tv_question_value);
                        // initialValue turns the stored answer into display text, e.g. a selector
                        // value into its label or an ISO date into dd.MM.yyyy.
                        tvValue.setText(initialValue(value, definition));

                        // A zodiac answer also shows the drawable named ic_ plus the answer, and
                        // weight 0 lets the text wrap its content; getIdentifier returns 0 when no
                        // such drawable exists, so no icon is set.
                        if (definition[1].equals("zodiac")) {
                            String imageResName = "ic_" + exists.get(definition[1]);
                            int imageId = activity.getResources().getIdentifier(imageResName, "drawable", activity.getPackageName());
                            ((LinearLayout.LayoutParams) tvValue.getLayoutParams()).weight = 0;
                            tvValue.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
                            tvValue.setCompoundDrawablePadding(activity.getResources().getDimensionPixelSize(R.dimen.m_zodiac_icon));
                        }

                        return v;
                    }
                });

    }


    /**
     * Builds editable widgets for every definition except zodiac, each tagged with its field key;
     * exists gives the saved answers, and edited gives unsaved changes that override them.
     */
    public Observable<QuestionnaireView> loadForEdit(int rawId, @Nullable final Map<String, String> exists, @Nullable final Map<String, String> edited) {
        return load(rawId)
                .map(new Func1<String, String[]>() {
                    @Override
                    public String[] call(String s) {
                        return s.split("(\\s\\s)\\s+");
                    }
                })
                .filter(new Func1<String[], Boolean>() {
                    @Override
                    public Boolean call(String[] definition) {
                        return !definition[1].equals("zodiac");
                    }
                })
                .onBackpressureBuffer()
                .observeOn(activity.getScheduler())
                .map(new Func1<String[], QuestionnaireView>() {
                    @Override
                    public QuestionnaireView call(String[] definition) {
                        QuestionnaireView q;
                        // The type letter picks the widget: t text, s fixed choice, n number
                        // range, d date, r server search; any other letter yields a plain view
                        // with no click action.
                        switch (definition[2].charAt(0)) {
                            case 't':
                                q = createEditText(definition);
                                break;
                            case 's':
                                q = createSelector(definition);
                                break;
                            case 'n':
                                q = createNumber(definition);
                                break;
                            case 'd':
                                q = createDatePicker(definition);
                                break;
                            case 'r':
                                q = createRequestSelector(definition);
                                break;
                            default:
                                q = new QuestionnaireView(activity);
                        }

                        // A saved answer becomes the initial value; without one, the placeholder
                        // is the initial value.
                        if (exists != null && exists.containsKey(definition[1])) {
                            setInitialValue(q, exists.get(definition[1]), definition);
                        } else {
                            q.setInitValue(createEmpty());
                        }

                        if (edited != null && edited.containsKey(definition[1])) {
                            String val = edited.get(definition[1]);
                            // A null in edited marks an answer the user cleared, so it is shown as
                            // the placeholder.
                            if (val == null) {
                                q.setValue(createEmpty());
                            } else {
                                q.setValue(initialValue(val, definition));
                            }
                        }

                        q.setTag(definition[1]);

                        return q;
                    }
                });
    }

    /**
     * Besides setting the display text, gives date fields the parsed Date as info so the date
     * dialog opens on it; a date that cannot be parsed leaves info unset.
     */
    private void setInitialValue(QuestionnaireView v, String valueKey, String[] definition) {
        v.setInitValue(initialValue(valueKey, definition));

        if (definition[2].charAt(0) == 'd') {
            try {
                SimpleDateFormat format = new IsoDateFormat();
                Date d = format.parse(valueKey);
                v.setInfo(d);
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Returns the display text for a stored answer. If a date fails to parse, or a selector value
     * has no matching item, the raw value is returned unchanged.
     */
    private String initialValue(String value, String[] definition) {

        String resultValue = value;

        switch (definition[2].charAt(0)) {
            case 'd':
                SimpleDateFormat format = new IsoDateFormat();
                try {
                    Date d = format.parse(value);
                    SimpleDateFormat humanFormat = new SimpleDateFormat("dd.MM.yyyy");
                    resultValue = humanFormat.format(d);
                } catch (ParseException e) {
                    Easy.logE(QuestionnaireLoader.class, "Exception while parsing date: " + e.toString());
                }
                break;
            case 's':
                for (int i = 3; i < definition.length; i++) {
                    // Items have the form label#value, so an item "Yes#1" shows Yes for a stored
                    // 1.
                    String[] selectorItem = definition[i].split("#");
                    if (value.equals(selectorItem[1])) {
                        resultValue = selectorItem[0];
                        break;
                    }
                }
                break;
        }

        return resultValue;
    }

    /**
     * Placeholder text colored t_light for its whole length, used wherever an answer is empty or
     * cleared.
     */
    private CharSequence createEmpty() {
        Spannable spannable = new SpannableString(emptyValue);
        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.t_light)), 0, emptyValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private QuestionnaireView createEditText(String[] definition) {
        QuestionnaireView q = new QuestionnaireView(activity);
        q.setTitle(definition[0]);
        q.setOnClickListener(openEditTextDialog);
        return q;
    }

    private QuestionnaireView createNumber(String[] definition) {
        // definition[3] and definition[4] are the min and max, so arguments 100 and 250 give a
        // picker from 100 to 250; non-numeric arguments make parseInt throw.
        int[] diapason = {Integer.parseInt(definition[3]), Integer.parseInt(definition[4])};
        QuestionnaireView q = new QuestionnaireView(activity);
        q.setTitle(definition[0]);
        q.setOnClickListener(openNumberDialog);
        q.setInfo(diapason);
        return q;
    }

    private QuestionnaireView createSelector(String[] definition) {
        // Overrides getValue to return the stored value for the shown label, so readers get values
        // while the view displays labels.
        QuestionnaireView q = new QuestionnaireView(activity) {
            @Override
            public String getValue() {
                Map<String, String> info = (Map<String, String>)getInfo();
                return info.get(super.getValue());
            }
        };
        q.setTitle(definition[0]);
        // LinkedHashMap keeps the file order of the items, which is the order the dialog lists
        // them in; a repeated label keeps its first position but takes the later value.
        Map<String, String> keys = new LinkedHashMap<String, String>(definition.length - 3);
        for (int i = 3; i < definition.length; i++) {
            String[] selectorItem = definition[i].split("#");
            keys.put(selectorItem[0], selectorItem[1]);
        }
        q.setInfo(keys);
        q.setOnClickListener(openSelectorDialog);
        return q;
    }

    private QuestionnaireView createRequestSelector(String[] definition) {
        QuestionnaireView q = new QuestionnaireView(activity) {
            @Override
            public String getValue() {
                Map<String, String> info = (Map<String, String>)getInfo();
                return info.get(super.getValue());
            }
        };
        q.setTitle(definition[0]);
        // The info map holds only the field key under KEY, which openRequestSelectorDialog reads
        // to pick the request.
        Map<String, String> map = new LinkedHashMap<String, String>(1);
        map.put(KEY, definition[1]);
        q.setInfo(map);
        q.setOnClickListener(openRequestSelectorDialog);
        return q;
    }

    private QuestionnaireView createDatePicker(String[] definition) {
        QuestionnaireView q = new QuestionnaireView(activity);
        q.setTitle(definition[0]);
        q.setOnClickListener(openDateDialog);
        return q;
    }

    /**
     * The reader is created when load is called, but the reading runs on the io scheduler. Lines
     * starting with # are skipped, and a read failure is emitted as an error.
     */
    private Observable<String> load(int rawId){

        return Observable.just(new BufferedReader(new InputStreamReader(activity.getResources().openRawResource(rawId))))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BufferedReader, Observable<String>>() {
                    @Override
                    public Observable<String> call(BufferedReader in) {

                        final List<String> result = new LinkedList<String>();

                        try {
                            String line;
                            while((line = in.readLine()) != null) {
                                if (!line.startsWith("#")) result.add(line);
                            }
                        } catch (Exception e) {
                            return  Observable.error(e);
                        }

                        return Observable.from(result);
                    }
                });
    }
}
