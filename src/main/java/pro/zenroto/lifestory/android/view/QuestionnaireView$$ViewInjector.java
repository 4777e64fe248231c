/*
 * Binds QuestionnaireView's two TextView fields to the views with the matching ids found through
 * the ButterKnife finder. inject requires both views to exist and casts them, and reset sets both
 * fields back to null. The field names passed as strings are used in error messages when a view is
 * missing or has the wrong type.
 */
package pro.zenroto.lifestory.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class QuestionnaireView$$ViewInjector<T extends pro.zenroto.lifestory.android.view.QuestionnaireView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_question_name, "field 'name_TV'");
        target.name_TV = (TextView) finder.castView(view, R.id.tv_question_name, "field 'name_TV'");
        view = finder.findRequiredView(source, R.id.tv_question_value, "field 'value_TV'");
        target.value_TV = (TextView) finder.castView(view, R.id.tv_question_value, "field 'value_TV'");
    }

    @Override
    public void reset(T target) {
        target.name_TV = null;
        target.value_TV = null;
    }
}
