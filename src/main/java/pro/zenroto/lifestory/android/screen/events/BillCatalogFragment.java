/*
 * Shows a server-loaded list of films of one Film.Type for one city, filtered by the current
 * search query, with a like toggle on each row and a popup to change the type. Creation,
 * pull-to-refresh, a search change and a filter choice all call reload. Its result replaces bill,
 * updates the empty view and the white flag, and rebuilds the adapter once the list header exists.
 * The list sits over a scroll view, and a blank header as tall as that view passes its touches
 * down to it. set must be called before the fragment is created, since type and city are read in
 * onCreate.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemBillBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCatalogPresentsBinding;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.CountLikes;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.Observable;
import rx.functions.Action0;

public class BillCatalogFragment extends BaseFragment {
    @Inject
    ServerApi api;
    private ScreenCatalogPresentsBinding binding;

    @Icicle
    Film.Type type;
    @Icicle
    City city;

    @Icicle
    ArrayList<Film> bill;
    EmptyView emptyView;
    @Icicle
    boolean isWhite;

    /**
     * Returns this so that construction and setup chain; both values are saved by Icepick and read
     * by every reload.
     */
    public BillCatalogFragment set(Film.Type type, City city) {
        this.city = city;
        this.type = type;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts once per creation rather than on each view creation, so a loaded bill is
        // reused when the view is rebuilt.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_catalog_presents, container, false);
        // The inflated layout is wrapped in EmptyView, which is later given the empty text,
        // refresh listener and loading results.
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(binding.getRoot());
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleId = type.resTitle;
        getViewController().setHeader(title);
        binding.svPresents.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that this runs only once, after the scroll view has been laid
                // out and its bottom is known.
                binding.svPresents.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                final int height = binding.svPresents.getBottom();
                View header = new View(getActivity());
                header.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, height));
                // Touches on the header go to the scroll view, and returning true keeps the list
                // from handling them as well.
                header.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        binding.svPresents.dispatchTouchEvent(event);
                        return true;
                    }
                });
                binding.lvPresents.addHeaderView(header);

                // The adapter is set only here, or in reload after the header exists, so the
                // header is always added before any adapter.
                if (bill != null) {
                    binding.lvPresents.setAdapter(new Adapter(bill));
                }
            }
        });
        binding.lvPresents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so tapping the first film gives position 1, which
                // maps to bill.get(0).
                getFragmentStack().push(new FilmFragment().setFilm(bill.get(position - 1)).setCityId(city.id));
            }
        });
        binding.bPresentsCall.setOnClickListener(new CallSupportClick());

        initializeFilterPopup();
        int idEptyText;
        // movie and any other type fall back to the generic empty text.
        switch (type) {
            case event:
                idEptyText = R.string.empty_city_event_list;
                break;
            case like:
                idEptyText = R.string.empty_i_liked_list;
                break;
            case movie:
            default:
                idEptyText = R.string.empty_nothing;
                break;
        }
        emptyView.setEmptyText(getString(idEptyText));
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        // With restored data, the empty view is told at once whether there is anything to show,
        // without waiting for a reload.
        if (bill != null) {
            emptyView.setLoadingFinished(!bill.isEmpty());
        }
        // Every query change from the search field triggers a fresh server load; reload reads the
        // query through getQuery.
        getSearchObservableForNet(createSearch())
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<CharSequence>() {
                    @Override
                    public void onNext(CharSequence str) {
                        reload();
                    }
                });
        binding.setWhite(isWhite);
    }

    private void initializeFilterPopup() {
        // The liked list gets no filter button; for the other types, the popup offers every type
        // except like.
        if (type != Film.Type.like) {
            ImageView filter_IV = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.view_head_filter, null);
            int sizeH = getResources().getDimensionPixelSize(R.dimen.h_head);
            getViewController().addCustomView(filter_IV, new LinearLayout.LayoutParams(sizeH, sizeH));
            filter_IV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu items carry only their title, so this map turns the clicked title back
                    // into its type; two types with the same title would share the later one.
                    final Map<String, Film.Type> map = new HashMap<>();
                    PopupMenu popup = new PopupMenu(getActivity(), v);
                    for (Film.Type t : Film.Type.values()) {
                        if (t == Film.Type.like) continue;
                        String title = getString(t.resTitle);
                        map.put(title, t);
                        popup.getMenu().add(title);
                    }
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            type = map.get(item.getTitle());
                            reload();
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
    }

    private void reload() {
        // type, city.id and the current query define the request, and results are delivered on the
        // UI scheduler.
        api.getBill(type, city.id, getQuery()).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<Film>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the last loaded bill is passed to the empty view, and the white look
                // is forced on.
                emptyView.setLoadingError(bill);
                binding.setWhite(isWhite = true);
            }

            @Override
            public void onNext(ArrayList<Film> arrayList) {
                getViewController().setHeader(type.resTitle);
                titleId = type.resTitle;
                bill = arrayList;
                // The white look is on exactly when the returned list is empty.
                binding.setWhite(isWhite = arrayList.isEmpty());
                emptyView.setLoadingFinished(arrayList);
                // Until the header is added, setting the adapter is left to the layout listener,
                // which reads the new bill.
                if (binding.lvPresents.getHeaderViewsCount() != 0)
                    binding.lvPresents.setAdapter(new Adapter(bill));
            }
        });
    }

    /**
     * Binds each Film to item_bill through the film variable; the like counter of each row carries
     * its film as a tag.
     */
    class Adapter extends DataBindingListAdapter<Film, ItemBillBinding> {
        public Adapter(List<Film> data) {
            super(data, R.layout.item_bill, BR.film);
        }

        @Override
        public void onCreate(ItemBillBinding b) {
            b.counterLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Film item = (Film) v.getTag();
                    // The counter stays disabled until the request ends either way, so a second
                    // tap cannot send a duplicate like or dislike.
                    v.setEnabled(false);
                    // A film already liked sends a dislike, otherwise a like, using the type's
                    // source and the film id.
                    Observable<CountLikes> observable = item.iLike ? api.dislikeFilm(item.type.source, item.id) : api.likeFilm(item.type.source, item.id);
                    observable.observeOn(uiScheduler).doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            v.setEnabled(true);
                        }
                    }).subscribe(new FragmentSubscription<CountLikes>() {
                        @Override
                        public void onNext(CountLikes countLikes) {
                            // Only on success is the local flag flipped and the server's count
                            // stored, after which the rows are redrawn.
                            item.iLike = !item.iLike;
                            item.likes = countLikes.count;
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }


        @Override
        public void onBind(ItemBillBinding b, int position) {
            // Set on every bind so the counter points at whichever film its row currently shows.
            b.counterLikes.setTag(b.getFilm());
        }
    }

}
