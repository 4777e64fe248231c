/*
 * Shows one questionnaire row, a title and a value, inflated from item_questionnaire_edit with
 * both TextViews bound by ButterKnife in every constructor. setInitValue records a baseline that
 * isEdited compares against the current text. getValue turns the displayed text into a result,
 * using info as a type hint: a Date info gives that Date in ISO format, text equal to the empty
 * placeholder gives null, an int[] info gives the text parsed as an Integer, and anything else
 * gives the text itself.
 */
package pro.zenroto.lifestory.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;

public class QuestionnaireView extends FrameLayout {
    @InjectView(R.id.tv_question_name)
    TextView name_TV;
    @InjectView(R.id.tv_question_value)
    TextView value_TV;
    private Object info;
    private CharSequence idObj;
    private String initValue;
    private String emptyValue;


    public QuestionnaireView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.item_questionnaire_edit, this,
                true);
        ButterKnife.inject(this);
        initValue = "";
        emptyValue = context.getString(R.string.questionnaire_empty);
    }

    public boolean isEdited() {
        // Every constructor starts the baseline at "", so a fresh view whose text is empty is not
        // edited.
        return !value_TV.getText().toString().equals(initValue);
    }

    @Override
    public String getTag() {
        // The cast requires any tag set on this view to be a String or null.
        return (String) super.getTag();
    }

    public Object getValue() {
        String text = value_TV.getText().toString();
        Object value = text;
        // The Date check comes first, so a Date info is returned formatted even when the text
        // shows the empty placeholder, and the text is ignored.
        if (info instanceof Date) {
            value = new IsoDateFormat().format((Date) info);
        } else if (text.equals(emptyValue)) {
            value = null;
        } else if (info instanceof int[]) {
            // Integer.valueOf throws NumberFormatException when the text is not a decimal integer.
            value = Integer.valueOf(text);
        }
        return value;
    }

    public void setInitValue(CharSequence value) {
        // Setting both the baseline and the text means isEdited is false right after this call.
        initValue = value.toString();
        value_TV.setText(value);
    }

    public void setTitle(String title) {
        name_TV.setText(title);
    }

    public String getTitle() {
        return name_TV.getText().toString();
    }

    public void setValue(CharSequence value) {
        // Unlike setInitValue, this leaves the baseline unchanged, so the view counts as edited
        // when the new text differs from it.
        value_TV.setText(value);
    }

    public QuestionnaireView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.item_questionnaire_edit, this,
                true);
        ButterKnife.inject(this);
        initValue = "";
        emptyValue = context.getString(R.string.questionnaire_empty);
    }

    public QuestionnaireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_questionnaire_edit, this,
                true);
        ButterKnife.inject(this);
        initValue = "";
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuestionnaireView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.item_questionnaire_edit, this,
                true);
        ButterKnife.inject(this);
        initValue = "";
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public CharSequence getIdObj() {
        return idObj;
    }

    public void setIdObj(CharSequence idObj) {
        this.idObj = idObj;
    }
}
