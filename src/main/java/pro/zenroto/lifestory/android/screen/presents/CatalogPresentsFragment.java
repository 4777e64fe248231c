/*
 * Shows the events of one ServerApi.EventType, fetched with the current EventsFilter, and lets the
 * user toggle likes, sort, search, filter by type (date lists only) and open a detail screen.
 * onCreate reads the filter from the arguments and requests the type list. onViewCreated wires the
 * adapter, refresh, sort menu and search, and loads the list unless it was restored. Every filter
 * change ends in reload(), which replaces presents and refreshes the adapter. Network results are
 * observed on uiScheduler before they touch presents, the filter or the views.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.EventsFilter;
import pro.zenroto.lifestory.android.databinding.ItemPresentCatalogBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCatalogPresentsBinding;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.IdAndName;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortEvent;
import pro.zenroto.lifestory.android.view.EmptyView;

import rx.Observable;
import rx.functions.Action0;

public class CatalogPresentsFragment extends BaseFragment {
  @Inject
  ServerApi api;
  @Icicle
  ArrayList<ShortEvent> presents;
  @Icicle
  EventsFilter eventsFilter;
  ScreenCatalogPresentsBinding binding;
  Adapter adapter;
  EmptyView emptyView;
  @Icicle
  ArrayList<IdAndName> typesEvents;
  @Icicle
  ServerApi.EventType eventType;
  /**
   * Header text: the chosen type name or the event type's title resource; it is applied again in
   * onResume.
   */
  String title;

  /**
   * True when the last load returned an empty list or failed. It is kept across recreation so
   * onViewCreated can reapply it through binding.setWhite.
   */
  @Icicle
  boolean isWhite;
  //свои лайки
  private View.OnClickListener likeClickListener = new View
      .OnClickListener() {
    @Override
    public void onClick(final View v) {
      // Disabling the view blocks a second request for the same row until the current one
      // terminates; doOnTerminate re-enables it on success or error.
      v.setEnabled(false);
      // The tag is the list position set in Adapter.getView, so it indexes presents directly.
      final ShortEvent item = presents.get((int) v.getTag());

      Observable likeRequest;
      // The request is chosen from the state before the call: a liked item sends a delete, any
      // other item sends an add.
      if (item.likeIsSet) {
        likeRequest = api.delLikeEvent(item.id);
      } else {
        likeRequest = api.addLikeEvent(item.id);
      }

      likeRequest.observeOn(uiScheduler)
          .doOnTerminate(new Action0() {
            @Override
            public void call() {
              v.setEnabled(true);
            }
          })
          .subscribe(new FragmentSubscription<Object>() {
            @Override
            public void onNext(Object gettedEvent) {
              // The counter and flag change only after the request emits. For example, likes 5
              // with likeIsSet true becomes likes 4 with likeIsSet false.
              if (item.likeIsSet) {
                item.likes--;
              } else {
                item.likes++;
              }
              LogS.v();
              item.likeIsSet = !item.likeIsSet;
              adapter.notifyDataSetChanged();
            }
          });
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The fragment must already have an arguments Bundle here, the same one setParametrs writes
    // into.
    eventsFilter = getArguments().getParcelable("eventsFilter");

    if (eventsFilter == null) {
      eventsFilter = new EventsFilter();
    }

    // No request is made when typesEvents was restored from saved state.
    getTypesEvents();
  }

  private void getTypesEvents() {
    if (typesEvents == null) {
      api.getTypesEvent()
          .observeOn(uiScheduler)
          .subscribe(new FragmentSubscription<ArrayList<IdAndName>>() {
            @Override
            public void onNext(ArrayList<IdAndName> gettedTypesEvents) {
              // This call covers a response that arrives after onViewCreated already ran
              // initializeFilterPopup while typesEvents was still null.
              typesEvents = gettedTypesEvents;
              initializeFilterPopup();
              LogS.v();
            }
          });
    }
  }

  private void initializeFilterPopup() {
    // Only date lists get the type-filter icon, and only once the type list is known.
    if (typesEvents != null && eventType == ServerApi.EventType.date) {
      ImageView filter_IV = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.view_head_filter, null);
      int sizeImage = getResources().getDimensionPixelSize(R.dimen.h_head);
      getViewController().addCustomView(filter_IV, new android.widget.LinearLayout.LayoutParams(sizeImage, sizeImage));
      filter_IV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PopupMenu popup = new PopupMenu(getActivity(), v);

          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

              // Resetting first means the trailing R.string.all item, which matches no type name,
              // clears the type filter and restores the default title.
              eventsFilter.type = null;
              eventsFilter.typeName = null;
              title = getString(eventType.idTitle);

              for (IdAndName typesEvent : typesEvents) {
                // Items are matched by their displayed name. If two types share a name, the first
                // one wins.
                if (typesEvent.name.equals(item.getTitle())) {
                  eventsFilter.type = typesEvent.id;
                  title = item.getTitle().toString();
                  eventsFilter.typeName = title;
                  break;
                }
              }
              getViewController().setHeader(title);
              reload();
              return true;
            }
          });

          // Menu items are added without ids, which is why the listener matches them by title.
          for (IdAndName typesEvent : typesEvents) {
            popup.getMenu().add(typesEvent.name);
          }
          popup.getMenu().add(getString(R.string.all));
          popup.show();
        }
      });
    }
  }

  private void reload() {
    // Initial load, refresh, sort, type choice and search all come through here. The request is
    // built by eventsFilter.getQueryMap from getQuery().
    api.getEvents(eventType, eventsFilter.getQueryMap(getQuery()))
        .observeOn(uiScheduler)
        .subscribe(new FragmentSubscription<ArrayList<ShortEvent>>() {
          @Override
          public void onNext(ArrayList<ShortEvent> gettedPreset) {
            presents = gettedPreset;
            // The assignment inside setWhite also stores isWhite for saved state. For example, an
            // empty result passes false to setLoadingFinished and sets isWhite to true.
            emptyView.setLoadingFinished(!presents.isEmpty());
            binding.setWhite(isWhite = presents.isEmpty());
            // The adapter is null until onViewCreated has run.
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // On a failed first load, presents is still null when it is passed here.
            emptyView.setLoadingError(presents);
            binding.setWhite(isWhite = true);
          }
        });
  }

  /**
   * Writes into the existing arguments Bundle, so arguments must already be set. It must run
   * before onCreate, which reads the filter back.
   */
  CatalogPresentsFragment setParametrs(EventsFilter eventsFilter) {
    getArguments().putParcelable("eventsFilter", eventsFilter);

    return this;
  }

  /**
   * eventType is not stored in the arguments. It must be set before the fragment resumes, because
   * onResume reads eventType.idTitle; after recreation it comes back from saved state.
   */
  public CatalogPresentsFragment setEventType(ServerApi.EventType eventType) {
    this.eventType = eventType;

    return this;
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.screen_catalog_presents, container, false);

    View headerLV = inflater.inflate(R.layout.header_presents_lv, null);
    Object tag = new Object();

    // The header is added as not selectable, so item clicks skip it. onItemClick relies on the
    // row's tag rather than on positions that count the header.
    binding.lvPresents.addHeaderView(headerLV, tag, false);
    headerLV.setClickable(true);

    // Mirrors the header's touch state onto bPresentsCall so the call button looks pressed.
    // Returning false lets the click listener below still fire.
    headerLV.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        LogS.v("" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          binding.bPresentsCall.setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          binding.bPresentsCall.setPressed(false);
        }

        return false;
      }
    });
    headerLV.setOnClickListener(new CallSupportClick());

    // The EmptyView wraps the binding root and becomes the fragment's view. It supplies the
    // loading, empty and error states and the pull-to-refresh used below.
    emptyView = new EmptyView(getActivity());
    emptyView.setContent(binding.getRoot());
    return emptyView;
  }

  private void showPresentFragment(ItemPresentCatalogBinding bindingItem) {
    // Falls back to the current time when the filter has no date.
    Date date = this.eventsFilter.date == null ? new Date() : this.eventsFilter.date;

    PresentFullFragment presentFragment = new PresentFullFragment()
        .setArguments(bindingItem.getPresent().id, date, eventType == ServerApi.EventType.surprise);

    // Targeting with request code 0 lets the detail screen report back through onActivityResult.
    presentFragment.setTargetFragment(this, 0);
    getFragmentStack().push(presentFragment);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogS.v();
    // Expects an Event under "event". The first row with the same id takes over its likes and
    // likeIsSet, so likes changed on the detail screen show up in the list.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      LogS.v();
      if (data != null) {
        Event getedEvent = data.getParcelableExtra("event");

        LogS.v("likes=" + getedEvent.likes);

        for (int i = 0; i < presents.size(); i++) {
          if (presents.get(i).id.equals(getedEvent.id)) {
            LogS.v("id=" + presents.get(i).id);
            presents.get(i).likeIsSet = getedEvent.likeIsSet;
            presents.get(i).likes = getedEvent.likes;
            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
            break;
          }
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // A chosen type name becomes the title only for date lists. Every other case uses the event
    // type's title resource.
    if (eventType == ServerApi.EventType.date && eventsFilter != null && eventsFilter.typeName != null) {
      title = eventsFilter.typeName;
    } else {
      title = getString(eventType.idTitle);
    }
    getViewController().setHeader(title);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new Adapter();
    binding.lvPresents.setAdapter(adapter);

    binding.lvPresents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showPresentFragment((ItemPresentCatalogBinding) view.getTag());
      }
    });

    binding.bPresentsCall.setOnClickListener(new CallSupportClick());

    // Restored presents are shown at once; only an instance without them loads from the network.
    adapter.notifyDataSetChanged();
    if (presents != null) {
      emptyView.setLoadingFinished(!presents.isEmpty());
    } else {
      reload();
    }

    emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        reload();
      }
    });

    //сортировка
    getViewController().setRightButton(R.drawable.ic_sort_white, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          public boolean onMenuItemClick(MenuItem item) {
            // An unknown id leaves sort unchanged but still reloads.
            switch (item.getItemId()) {
              case R.id.to_popularity:
                eventsFilter.sort = "ratingDown";
                break;
              case R.id.to_popularity_up:
                eventsFilter.sort = "ratingUp";
                break;
              case R.id.by_name:
                eventsFilter.sort = "nameUp";
                break;
              case R.id.by_name_desc:
                eventsFilter.sort = "nameDown";
                break;
            }

            reload();
            return true;
          }
        });

        popup.inflate(R.menu.sort_events);
        popup.show();
      }
    });

    // Each search emission triggers a reload. The emitted text itself is ignored because reload
    // builds its own query.
    getSearchObservableForNet(createSearch())
        .observeOn(uiScheduler)
        .subscribe(new ViewSubscription<CharSequence>() {
          @Override
          public void onNext(CharSequence charSequence) {
            reload();
          }
        });

    // This call covers restored typesEvents, where getTypesEvents made no request.
    initializeFilterPopup();

    // Any type not listed falls back to the date list's empty message.
    if (eventType != null) {
      int resource;
      switch (eventType) {
        case surprise:
          resource = R.string.empty_surprise_list;
          break;
        case date:
          resource = R.string.empty_date_list;
          break;
        case like:
          resource = R.string.empty_i_liked_list;
          break;
        case corporate:
          resource = R.string.empty_corporate_list;
          break;
        default:
          resource = R.string.empty_date_list;
      }
      emptyView.setEmptyText(getString(resource));
      binding.setWhite(isWhite);
    }
  }

  class Adapter extends BaseAdapter {
    @Override
    public int getCount() {
      // Returning 0 while presents is null lets the list attach before the first load.
      return presents == null ? 0 : presents.size();
    }

    @Override
    public Object getItem(int position) {
      return presents.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every item reports id 0; clicks rely on the row's tag instead.
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ItemPresentCatalogBinding binding;
      if (convertView == null) {
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_present_catalog, parent, false);
        convertView = binding.getRoot();
        
        // The listener is attached once per inflated row. The position tag is reset on every bind
        // because rows are recycled.
        binding.counterLikes.setOnClickListener(likeClickListener);//содержит тэг

        convertView.setTag(binding);
      } else {
        binding = (ItemPresentCatalogBinding) convertView.getTag();
      }

      binding.counterLikes.setTag(position);
      binding.setPresent(presents.get(position));
      return convertView;
    }
  }
}
