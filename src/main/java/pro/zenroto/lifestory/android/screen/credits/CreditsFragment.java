/*
 * Shows the user's credit balance and a credit history in a two-page pager with sliding tabs. The
 * history is requested from ServerApi when the fragment is created and again on pull-to-refresh,
 * then bound into a list wrapped in an EmptyView. The balance comes from a merged stream of socket
 * API counters and pushed socket events. Page 0 offers actions that share an invite, open profile
 * editing, load questions or open the map of users. Both the list and the count survive recreation
 * through the @Icicle fields.
 */
package pro.zenroto.lifestory.android.screen.credits;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.databinding.ItemCreditsBinding;
import pro.zenroto.lifestory.android.databinding.ItemCreditsHistoryBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCreditsBinding;
import pro.zenroto.lifestory.android.network.Counters;
import pro.zenroto.lifestory.android.network.CreditsHistoryItem;
import pro.zenroto.lifestory.android.network.Question;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.QuestionsFragment;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.functions.Action0;
import rx.functions.Func1;

public class CreditsFragment extends BaseFragment {
    /**
     * Kept across recreation by the state helper; null until the first history response arrives.
     */
    @Icicle
    ArrayList<CreditsHistoryItem> items;
    /**
     * Last known credit balance, 0 until a counter arrives or saved state restores it.
     */
    @Icicle
    int creditsCount;
    @Inject
    ServerApi api;
    @Inject
    Analitics analitics;

    /**
     * Built in code in onCreateView rather than inflated, and handed to the pager as page 1.
     */
    private EmptyView history_EV;
    private ListView history_LV;
    private ScreenCreditsBinding binding;
    @Inject
    WebSocketAPI socketApi;
    @Inject
    WebSocketEvents socketEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_credits;
        // The request starts here, before the views exist; its result reaches the list through
        // onNext, and instantiateItem binds any items already loaded when page 1 is created.
        reloadHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_credits, container, false);
        history_EV = new EmptyView(getActivity());
        history_LV = new ListView(getActivity());
        // A transparent selector and no divider mean taps draw no highlight and rows get no
        // separator lines.
        history_LV.setSelector(android.R.color.transparent);
        history_LV.setDivider(null);
        history_EV.setContent(history_LV);
        // Swipe-to-refresh repeats the same history request used in onCreate.
        history_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadHistory();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.vpCredits.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at two pages: 0 is the credits action page, 1 is the history list.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's root view itself as the key object, so
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (position == 0) {
                    ItemCreditsBinding itemCreditsBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_credits, container, false);
                    itemCreditsBinding.setClick(clickAction);
                    container.addView(itemCreditsBinding.getRoot());
                    return itemCreditsBinding.getRoot();
                } else {
                    // If the history arrived before this page was built, it is bound now;
                    // otherwise onNext in reloadHistory binds it later.
                    if (items != null) {
                        history_EV.setLoadingFinished(items);
                        history_LV.setAdapter(new Adapter(items));
                    }
                    container.addView(history_EV);
                    return history_EV;
                }
            }
        });
        binding.stlCredits.setTabInflater(new SlidingTabLayout.TabInflater() {
            @Override
            public View inflate(int position, ViewGroup container) {
                TextView tabView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_users, container, false);
                // Tab labels follow the same index order as the pager pages.
                tabView.setText(position == 0 ? R.string.t_credits : R.string.history);
                return tabView;
            }
        });
        binding.stlCredits.setSelectedIndicatorColors(getResources().getColor(R.color.t_accent));
        binding.stlCredits.setDistributeEvenly(true);
        binding.stlCredits.setBackgroundColor(getResources().getColor(R.color.bg_main));
        binding.stlCredits.setViewPager(binding.vpCredits);

        // Concatenating with an empty string passes text; passing the int alone would pick the
        // setText overload that treats it as a string resource id. For example, 12 shows "12".
        binding.tvCredits.setText(creditsCount + "");
        binding.setAvatar(user.get().avatar);

        // Counters from the socket API are merged with pushed counter events. Only the pushed
        // events are filtered for a non-null credits value; then both are mapped to that value and
        // delivered on the UI scheduler.
        socketApi.counters()
                .mergeWith(
                        socketEvents.counters()
                                .filter(new Func1<Counters, Boolean>() {
                                    @Override
                                    public Boolean call(Counters counters) {
                                        return counters.credits != null;
                                    }
                                })).map(new Func1<Counters, Integer>() {
            @Override
            public Integer call(Counters counters) {
                return counters.credits;
            }
        })
                .observeOn(uiScheduler).subscribe(new ViewSubscription<Integer>() {
            @Override
            public void onNext(Integer counter) {
                // Stored in the @Icicle field as well as shown, so a recreated view starts from
                // the latest balance.
                creditsCount = counter;
                binding.tvCredits.setText(creditsCount + "");
            }
        });

    }

    /**
     * Each response replaces items wholesale and gets a new Adapter. On failure, the error view
     * receives whatever items were loaded before, which is null if none were.
     */
    private void reloadHistory() {
        api.getScoresHistory()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<CreditsHistoryItem>>() {
                    @Override
                    public void onNext(ArrayList<CreditsHistoryItem> scoresHistoryItems) {
                        items = scoresHistoryItems;
                        history_EV.setLoadingFinished(items);
                        history_LV.setAdapter(new Adapter(items));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        history_EV.setLoadingError(items);
                    }
                });
    }

    /**
     * Binds each CreditsHistoryItem to the item_credits_history layout through its BR.item
     * variable.
     */
    private class Adapter extends DataBindingListAdapter<CreditsHistoryItem, ItemCreditsHistoryBinding> {
        public Adapter(List<CreditsHistoryItem> items) {
            super(items, R.layout.item_credits_history, BR.item);
        }
    }

    /**
     * Handed to the page 0 binding through setClick; the clicked view's id selects the action, and
     * ids not listed do nothing.
     */
    private View.OnClickListener clickAction = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.ll_invite_from_social:
                    analitics.sendEvent(Analitics.TypeMetrics.invitingSharing);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the invite message with the current user's id appended
                    // directly after it.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_message) + user.getId());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    break;
                case R.id.ll_fill_questionnaire:
                    getFragmentStack().push(new EditProfileFragment());
                    break;
                case R.id.ll_answer_questions:
                    // The row stays disabled while the questions request is in flight, so repeated
                    // taps do not start parallel requests. doOnTerminate re-enables it after
                    // either success or error, and because it follows observeOn it runs on the UI
                    // scheduler.
                    v.setEnabled(false);
                    api.getQuestions()
                            .observeOn(uiScheduler)
                            .doOnTerminate(new Action0() {
                                @Override
                                public void call() {
                                    v.setEnabled(true);
                                }
                            })
                            .subscribe(new ViewSubscription<ArrayList<Question>>() {
                                @Override
                                public void onNext(ArrayList<Question> questions) {
                                    getFragmentStack().push(new QuestionsFragment().set(questions));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(R.string.cannot_load_questions_list);
                                }
                            });
                    break;
                case R.id.ll_add_users:
                    getFragmentStack().push(new UsersOnMapFragment());
                    break;
            }
        }
    };


    private boolean isQuestionsDone(List<Question> questions) {
        int count = 0;
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            for (Question.Answer answer : question.answers) {
                count += answer.selected ? 1 : 0;
            }
        }
        return count == questions.size();
    }


}
