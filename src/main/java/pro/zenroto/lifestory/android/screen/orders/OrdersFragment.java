/*
 * Shows two swipeable pages, one for orders and one for invitations, each a ListView inside an
 * EmptyView that handles pull-to-refresh, empty text and load errors. Pages are built by the pager
 * adapter, and each page fetches from ServerApi only when its list is still null; otherwise it
 * renders the kept list through setContent. setContent is shared by both pages: it wires the click
 * and long-click handlers and either creates the adapter or hands it the new list. The lists, the
 * completed count, the ended-rows toggle and a Bundle of view states are kept through Icicle, and
 * that Bundle is refilled in onPause and reapplied as pages are built. A long press offers removal
 * behind a confirmation dialog, and a successful delete reloads the affected list.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemInvitationBinding;
import pro.zenroto.lifestory.android.databinding.ItemOrderBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrdersBinding;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.FullOrderInvitation;
import pro.zenroto.lifestory.android.network.OrderedEvent;
import pro.zenroto.lifestory.android.network.RamblerOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

public class OrdersFragment extends BaseFragment {

	/**
	 * Stays null until the first successful fetch, and a null value makes the page start a load
	 * when it is built.
	 */
	@Icicle ArrayList<OrderedEvent> invitations;
	@Icicle ArrayList<OrderedEvent> orders;
	/**
	 * Count of orders whose ended flag is set, recomputed on every orders load and shown in the
	 * header above the first ended row.
	 */
	@Icicle int completedOrders;
	/**
	 * Toggled by tapping the completed-count header and passed to every order row binding.
	 */
	@Icicle boolean endedVisible;

	private ListView orders_LV;
	private ListView invitations_LV;
	private EmptyView orders_EV;
	private EmptyView invitations_EV;

	@Inject ServerApi api;

	private ScreenOrdersBinding binding;

	private OrdersAdapter adapterOrders;

	private InvitationsAdapter adapterInvitations;

	/**
	 * View states captured in onPause; reapplied each time a pager page is instantiated.
	 */
	@Icicle Bundle restoringState;

	public OrdersFragment() {
		super();
		titleId = R.string.t_events;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.screen_orders, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Tab 0 is labelled orders and every other position invitations, matching the page order
		// in instantiateItem.
		binding.stlOrders.setTabInflater(new SlidingTabLayout.TabInflater() {
			@Override
			public View inflate(int position, ViewGroup container) {
				TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_users, container, false);
				textView.setText(position == 0 ? R.string.orders : R.string.invitations);
				return textView;
			}
		});
		binding.vpOrders.setAdapter(new PagerAdapter() {

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ListView listView = new ListView(container.getContext());
				EmptyView emptyView = new EmptyView(container.getContext());
				emptyView.setContent(listView);
				// The page fields are assigned before any load or setContent call, because
				// setContent and the fetch callbacks dereference orders_LV/orders_EV and
				// invitations_LV/invitations_EV.
				if (position == 0) {
					orders_LV = listView;
					orders_EV = emptyView;
					orders_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							reloadOrders();
						}
					});
					emptyView.setEmptyText(getString(R.string.empty_orders_list));
					if (orders == null) {
						reloadOrders();
					} else {
						setContent(true);
					}
					// Registered in savable under a fixed key, which has to stay the same between
					// saving and restoring view states.
					savable.put("1", orders_LV);
				} else {
					invitations_LV = listView;
					invitations_EV = emptyView;
					invitations_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							reloadInvitations();
						}
					});
					emptyView.setEmptyText(getString(R.string.empty_invitations_list));
					if (invitations == null) {
						reloadInvitations();
					} else {
						setContent(false);
					}
					savable.put("2", invitations_LV);
				}
				listView.setSelector(android.R.color.transparent);
				listView.setItemsCanFocus(false);
				listView.setDivider(null);
				listView.setPadding(
						0, getResources().getDimensionPixelSize(R.dimen.m_half_general),
						0, 0);
				listView.setClipToPadding(false);
				container.addView(emptyView);
				// Runs on every page creation, after the new list has been added to savable, so
				// the page just built also gets its saved state.
				if (restoringState != null) {
					restoreViewsStates(restoringState);
				}
				return emptyView;
			}

			@Override
			public int getCount() {
				// Always two pages: position 0 for orders, position 1 for invitations.
				return 2;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the EmptyView that it added to the container, so a page
				// is matched by identity.
				return view == object;
			}
		});
		savable.put("3", binding.vpOrders);
		binding.stlOrders.setSelectedIndicatorColors(getResources().getColor(R.color.t_accent));
		binding.stlOrders.setDistributeEvenly(true);
		binding.stlOrders.setBackgroundColor(getResources().getColor(R.color.bg_main));
		binding.stlOrders.setViewPager(binding.vpOrders);

		if (invitations != null && invitations_LV != null) {
			invitations_LV.setAdapter(new InvitationsAdapter(invitations));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// A fresh Bundle each pause, so the Icicle-saved snapshot holds the latest positions
		// rather than merging with older ones.
		restoringState = new Bundle();
		saveViewsStates(restoringState);
	}

	/**
	 * Applies the "going" answer passed back through the arguments to the matching invitation. The
	 * keys are then removed so the answer is not applied twice. If invitations is not loaded yet,
	 * there is nothing to update and the pending fetch supplies the list.
	 */
	@Override
	public void onFragmentResult() {
		super.onFragmentResult();
		String idGoing = getArguments().getString("idGoing");
		// getBoolean yields false when the arguments carry no "going" key.
		Boolean going = getArguments().getBoolean("going");
		if (invitations != null) {
			for (OrderedEvent orderedEvent : invitations) {
				if (orderedEvent.id.equals(idGoing)) {
					orderedEvent.going = going;
				}
			}
		}
		setContent(false);
		getArguments().remove("idGoing");
		getArguments().remove("going");
	}

	private void reloadOrders() {
		api.getOrders(ServerApi.OrderType.events).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<OrderedEvent>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Passes the current list, which is null if no earlier load succeeded.
				orders_EV.setLoadingError(orders);
			}

			@Override
			public void onNext(ArrayList<OrderedEvent> models) {
				// Moves ended orders after open ones: lhs ended and rhs open gives 1, the reverse
				// gives -1, and two of the same kind give 0. Collections.sort is stable, so the
				// server order is kept within each group.
				Collections.sort(models, new Comparator<OrderedEvent>() {
					@Override
					public int compare(OrderedEvent lhs, OrderedEvent rhs) {
						int compare = 0;
						if (lhs.ended) {
							compare++;
						}
						if (rhs.ended) {
							compare--;
						}
						return compare;
					}
				});
				orders = models;
				// Reset before counting so repeated reloads don't add up. For example, three ended
				// orders give 3 on every reload, not 3, 6, 9.
				completedOrders = 0;
				for (OrderedEvent order : orders) {
					if (order.ended) {
						completedOrders++;
					}
				}
				setContent(true);
				// True when the list has items, false when it is empty.
				orders_EV.setLoadingFinished(!models.isEmpty());
			}
		});
	}

	private void reloadInvitations() {
		api.getOrders(ServerApi.OrderType.invitations).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<OrderedEvent>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				invitations_EV.setLoadingError(invitations);
			}

			@Override
			public void onNext(ArrayList<OrderedEvent> models) {
				invitations = models;
				setContent(false);
				invitations_EV.setLoadingFinished(!models.isEmpty());
			}
		});
	}

	/**
	 * Picks the orders or invitations page by isOrders and rewires its click handlers on every
	 * call. If that page's list is loaded, it creates and stores the adapter on the first call; on
	 * later calls it passes the new list to the stored adapter, because each reload replaces the
	 * list object.
	 */
	private void setContent(final boolean isOrders) {

		EmptyView emptyView;
		ListView listView;
		List<OrderedEvent> deedsList;
		if (isOrders) {
			emptyView = orders_EV;
			listView = orders_LV;
			deedsList = orders;
			// A click dispatches on the order's source: rambler and afisha fetch details and open
			// a film screen, event opens the full info screen, and any other source does nothing.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LogS.v(orders.get(position).source + "");
					if (orders.get(position).source == RamblerOrder.Source.rambler) {
						openRamblerOrder(position);
					} else if (orders.get(position).source == RamblerOrder.Source.afisha) {
						openEventCityOrder(position);

					} else if (orders.get(position).source == RamblerOrder.Source.event) {
						showOrderFullInfoFragment(position);
					}
				}
			});
		} else {
			emptyView = invitations_EV;
			listView = invitations_LV;
			deedsList = invitations;
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LogS.v(invitations.get(position).totalPrice + "");
					openInvitation(position);
				}
			});
		}

		// The tapped event is captured when the menu opens, so removal uses that event's id even
		// if the list is reloaded before the menu item is tapped.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final OrderedEvent event;
				if (isOrders) {
					event = orders.get(position);
				} else {
					event = invitations.get(position);
				}
				PopupMenu popupMenu;
				// The PopupMenu constructor that takes a gravity exists only from KitKat on; older
				// devices use the default placement.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					popupMenu = new PopupMenu(getActivity(), view, Gravity.RIGHT);
				} else {
					popupMenu = new PopupMenu(getActivity(), view);
				}
				popupMenu.getMenu().add(R.string.remove);
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						delete(event.id, isOrders);
						return true;
					}
				});
				popupMenu.show();
				// Returning true consumes the long press, so a normal item click is not also
				// delivered.
				return true;
			}
		});
		if (deedsList != null) {
			emptyView.setLoadingFinished(!deedsList.isEmpty());
			// A null adapter means this is the first time the page has content.
			if (listView.getAdapter() == null) {
				DataBindingListAdapter adapter;
				if (isOrders) {
					adapter = adapterOrders = new OrdersAdapter(orders);
				} else {
					adapter = adapterInvitations = new InvitationsAdapter(invitations);
				}
				listView.setAdapter(adapter);
			} else {
				if (isOrders) {
					adapterOrders.notifyDataSetChanged(orders);
				} else {
					adapterInvitations.notifyDataSetChanged(invitations);
				}
			}
		}
	}

	/**
	 * Asks for confirmation first; cancel does nothing. After the server reports a successful
	 * delete, only the list the item came from is reloaded.
	 */
	private void delete(final String id, final boolean isOrders) {
		CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
				.setTitle(R.string.do_delete)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						api.deleteOrder(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
							@Override
							public void onNext(Object o) {
								if (isOrders) {
									reloadOrders();
								} else {
									reloadInvitations();
								}
							}
						});
					}
				}), null, null).show();
	}

	/**
	 * Binds each OrderedEvent to item_order through the order variable, greys out ended orders and
	 * shows a completed-count header above the first ended row.
	 */
	class OrdersAdapter extends DataBindingListAdapter<OrderedEvent, ItemOrderBinding> {

		public OrdersAdapter(List<OrderedEvent> items) {
			super(items, R.layout.item_order, BR.order);
		}

		@Override
		public void onCreate(final ItemOrderBinding orderBinding) {
			orderBinding.tvCompletedCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flipping the flag and calling notifyDataSetChanged rebinds every row with
					// the new value; the list then scrolls to the row holding this header so it
					// stays in view.
					endedVisible = !endedVisible;
					notifyDataSetChanged();
					orders_LV.smoothScrollToPosition(orders.indexOf(orderBinding.getOrder()));
				}
			});
		}

		@Override
		public void onBind(ItemOrderBinding binding, int position) {
			OrderedEvent order = binding.getOrder();
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 renders an ended order's image in greyscale; 1 leaves its colours as
			// they are.
			matrix.setSaturation(order.ended ? 0 : 1);

			// create a ColorMatrixColorFilter from the ColorMatrix
			ColorFilter filter = new ColorMatrixColorFilter(matrix);
			binding.ivEvents.setColorFilter(filter);

			binding.setEndedVisible(endedVisible);

			// Only the first ended row shows the header: either it is at position 0 or the row
			// before it is not ended. With the sort above, [open, open, ended, ended] shows the
			// header at position 2 only.
			if (order.ended && (position == 0 || (position > 0 && !orders.get(position - 1).ended))) {
				binding.tvCompletedCount.setVisibility(View.VISIBLE);
				binding.tvCompletedCount.setText(completedOrders + " " + getString(R.string.completed));
			} else {
				binding.tvCompletedCount.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Binds invitations to item_invitation; the accept button sends an accept response and then
	 * reloads the invitations.
	 */
	class InvitationsAdapter extends DataBindingListAdapter<OrderedEvent, ItemInvitationBinding> {

		public InvitationsAdapter(List<OrderedEvent> items) {
			super(items, R.layout.item_invitation, BR.order);
		}

		@Override
		public void onCreate(final ItemInvitationBinding binding) {
			binding.bAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					api.respondToInvitation(binding.getOrder().id, ServerApi.InvitationRespond.accept).observeOn(uiScheduler)
							.subscribe(new FragmentSubscription<Object>() {
								@Override
								public void onNext(Object o) {
									reloadInvitations();
								}
							});
				}
			});
		}
	}

	/**
	 * Fetches details according to the invitation's source and pushes the matching screen; unlike
	 * the orders page, film screens opened from here are not marked setFromList.
	 */
	private void openInvitation(final int position) {
		String ramblerId = invitations.get(position).id;
		LogS.v(invitations.get(position).source + "");
		if (invitations.get(position).source == RamblerOrder.Source.rambler) {
			api.getRamblerOrder(ramblerId).observeOn(uiScheduler).subscribe(new FragmentSubscription<RamblerOrder>() {
				@Override
				public void onNext(RamblerOrder deedRambler) {
					LogS.v();
					getFragmentStack().push(new FilmFragment().setRamblerOrder(deedRambler));
				}
			});
		} else if (invitations.get(position).source == RamblerOrder.Source.afisha) {
			api.getEventCityOrder(ramblerId).observeOn(uiScheduler).subscribe(new FragmentSubscription<RamblerOrder>() {
				@Override
				public void onNext(RamblerOrder deedRambler) {
					LogS.v();
					getFragmentStack().push(new FilmFragment().setRamblerOrder(deedRambler));
				}
			});
		} else if (invitations.get(position).source == RamblerOrder.Source.event) {
			api.getOrderInvitation(ramblerId).observeOn(uiScheduler).subscribe(new FragmentSubscription<FullOrderInvitation>() {
				@Override
				public void onNext(FullOrderInvitation fullOrderInvitation) {
					getFragmentStack().push(new OrderFullFragment().setId(fullOrderInvitation.id));
				}
			});

		}
	}

	private void openRamblerOrder(int position) {
		api.getRamblerOrder(orders.get(position).id).observeOn(uiScheduler).subscribe(new FragmentSubscription<RamblerOrder>() {
			@Override
			public void onNext(RamblerOrder deedRambler) {
				getFragmentStack().push(new FilmFragment().setRamblerOrder(deedRambler).setFromList(true));
			}
		});
	}

	private void openEventCityOrder(int position) {
		api.getEventCityOrder(orders.get(position).id).observeOn(uiScheduler).subscribe(new FragmentSubscription<RamblerOrder>() {
			@Override
			public void onNext(RamblerOrder deedRambler) {
				getFragmentStack().push(new FilmFragment().setRamblerOrder(deedRambler).setFromList(true));
			}
		});
	}

	private void showOrderFullInfoFragment(int position) {
		Fragment fragment = new OrderFullInfoFragment().setId(orders.get(position).id);
		// Request code 0 is the one onActivityResult checks before reloading the orders.
		fragment.setTargetFragment(this, 0);
		getFragmentStack().push(fragment);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the result is for request 0, is RESULT_OK and carries data.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			reloadOrders();
		}
	}
}
