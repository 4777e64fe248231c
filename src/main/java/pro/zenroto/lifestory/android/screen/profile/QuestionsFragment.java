/*
 * Shows a list of Question objects one per page in a ViewPager, with a button per answer. Tapping
 * an unselected answer sends it through ServerApi.answer, marks it selected locally, rebuilds the
 * pages and moves on to the next question. The caller supplies the list and starting page through
 * set and setIndex, and the @Icicle fields keep both across recreation. After the last question is
 * answered, or when back is pressed, the fragment pops itself from the fragment stack and returns
 * the updated list under "answered_questions".
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemQuestionBinding;
import pro.zenroto.lifestory.android.network.Question;
import pro.zenroto.lifestory.android.network.ServerApi;

public class QuestionsFragment extends BaseFragment implements BackPressedListener {
    @Inject
    ServerApi api;
    @InjectView(R.id.vp_questions)
    ViewPager pager_VP;
    /**
     * Shared by the adapter, selectAnswer and goBack; selections are stored in these objects, so
     * the list handed back carries the user's choices.
     */
    @Icicle
    ArrayList<Question> questions;
    /**
     * Zero-based page position, changed by swipes and by next(), and applied to the pager in
     * onViewCreated.
     */
    @Icicle
    int index;


    public QuestionsFragment set(ArrayList<Question> questions) {
        this.questions = questions;
        return this;
    }

    public QuestionsFragment setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.questions;
        return inflater.inflate(R.layout.screen_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager_VP.setAdapter(new Adapter());
        // Keeps index in step with the visible page, so saved state and next() both start from
        // what the user sees.
        pager_VP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Reopens the saved page; for example, index 2 after recreation shows the third question.
        pager_VP.setCurrentItem(index);
    }

    @Override
    public boolean allowBackPress() {
        // Back always goes through goBack, so the answered list reaches the previous screen
        // whichever way the user leaves.
        goBack();
        return false;
    }

    private void goBack() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("answered_questions", questions);
        getFragmentStack().popReturnArgs(args);
    }

    /**
     * Finds the question that owns the given answer id, then sets selected to true for answers
     * with that id and false for the rest of that question. It stops at the first match, and an
     * unknown id changes nothing.
     */
    private void selectAnswer(String id) {
        for (Question question : questions) {
            for (Question.Answer answer : question.answers) {
                if (answer.id.equals(id)) {
                    for (Question.Answer answerRepeat : question.answers) {
                        answerRepeat.selected = id.equals(answerRepeat.id);
                    }
                    return;
                }
            }
        }
    }

    private View.OnClickListener answerClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A button that already shows the chosen answer just advances, without sending another
            // request.
            if (view.isSelected()) {
                next();
            } else {
                // The wait indicator stays up while the request runs and is hidden in onNext.
                getViewController().showWait(true);
                // The answer id travels as the button's tag, set in instantiateItem.
                final String id = (String) view.getTag();
                api.answer(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
                    @Override
                    public void onNext(Object response) {
                        selectAnswer(id);
                        // A new adapter rebuilds every page so the buttons show the new selection,
                        // and index is applied again to stay on the current question.
                        pager_VP.setAdapter(new Adapter());
                        pager_VP.setCurrentItem(index);
                        getViewController().showWait(false);
                        next();
                    }
                });
            }
        }

        void next() {
            // On the last page, for example index 4 of 5 questions, answering returns to the
            // previous screen; otherwise index is incremented and the pager scrolls there with
            // animation.
            if (index == questions.size() - 1) {
                goBack();
            } else {
                // Posting runs the page change later on the UI thread, outside the click or
                // response callback.
                pager_VP.post(new Runnable() {
                    @Override
                    public void run() {
                        pager_VP.setCurrentItem(++index, true);
                    }
                });
            }
        }
    };

    private View.OnClickListener closeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing goes through the activity's back handling, the same path as the hardware
            // back key.
            getActivity().onBackPressed();
        }
    };

    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page count equals question count; an empty list gives a pager with no pages.
            return questions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ItemQuestionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_question, container, false);
            Question current = questions.get(position);

            for (Question.Answer answer : current.answers) {
                // Creates one button per answer; its selected state mirrors answer.selected and
                // its tag holds the id that answerClick reads.
                Button button = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.view_question_button, binding.llAnswers, false);
                button.setText(answer.text);
                button.setOnClickListener(answerClick);
                button.setSelected(answer.selected);
                button.setTag(answer.id);
                binding.llAnswers.addView(button);
            }

            binding.setQuestion(current);
            // The page number shown is 1-based: position 0 appears as 1 out of size.
            binding.setIndex(position + 1);
            binding.setSize(questions.size());
            binding.ivClose.setOnClickListener(closeClick);

            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object given here is the root view that instantiateItem added, so removing it
            // undoes that page.
            container.removeView((View) object);
        }
    }
}
