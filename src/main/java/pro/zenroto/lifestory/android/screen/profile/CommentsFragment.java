/*
 * Shows the comments of one BlogMessage in a list placed in the layout's evComments view, with a
 * text field and a send button for adding a comment. The message and an optional preloaded list
 * come from set and survive recreation through Icicle; with no list, onViewCreated fetches one
 * from ServerApi. Sending a comment and swipe-to-refresh both fetch the whole list again and
 * install it through setComments. A long press offers removal only to the comment's author or the
 * message's owner.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenCommentsBinding;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Comment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

@Deprecated
public class CommentsFragment extends BaseFragment {

	@Inject ServerApi api;
	@Inject User user;
	@Icicle BlogMessage message;
	/**
	 * Null until it is passed to set or fetched; onViewCreated uses null to decide whether to
	 * fetch.
	 */
	@Icicle ArrayList<Comment> comments;

	private ScreenCommentsBinding binding;
	/**
	 * Built in code instead of inflated, then handed to the binding's evComments container.
	 */
	private ListView list;

	public CommentsFragment() { titleId = R.string.post; }

	/**
	 * Both values should be in place before the view is created: message.id is used by every
	 * request, and a non-null list skips the first fetch.
	 */
	public CommentsFragment set(BlogMessage message, ArrayList<Comment> comments) {
		this.message = message;
		this.comments = comments;
		return this;
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		list = new ListView(getActivity());
		list.setSelector(android.R.color.transparent);
		list.setDivider(null);

		binding = DataBindingUtil.inflate(inflater, R.layout.screen_comments, container, false);
		binding.evComments.setContent(list);

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.evComments.setEmptyText(getString(R.string.comments_empty_state_text));
		// A list restored by Icicle or passed to set is shown as it is; only a null list starts a
		// network fetch.
		if(comments == null) reloadComments();
		else setComments();

		binding.evComments.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() { reloadComments(); }
		});

		binding.bSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = binding.etText.getText().toString().trim();
				// Text that is only whitespace trims to empty and is not sent.
				if(!text.isEmpty()) {
					// The button stays disabled until the request ends, so a second tap cannot
					// send the same text twice; doOnTerminate turns it back on after either
					// success or error.
					binding.bSend.setEnabled(false);
					// reloadComments runs in doOnNext, before observeOn, so it starts on the
					// thread that delivers the response; it switches to uiScheduler itself before
					// touching any views.
					api.comment(message.id, text).doOnNext(new Action1<Object>() {
						@Override public void call(Object o) { reloadComments(); }
					}).observeOn(uiScheduler).doOnTerminate(new Action0() {
						@Override public void call() { binding.bSend.setEnabled(true); }
					}).subscribe(new FragmentSubscription<Object>() {
						// The field is cleared only after the server accepts the comment, so after
						// an error the typed text is still there.
						@Override public void onNext(Object o) { binding.etText.setText(""); }
					});
				}
			}
		});

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
				final Comment comment = comments.get(position);
				// Removal is offered when the current user wrote the comment or owns the message;
				// for anyone else, returning false leaves the long press unhandled.
				if(comment.user.id.equals(user.getId()) || message.userId.equals(user.getId())) {
					PopupMenu menu;
					// The PopupMenu constructor that takes a gravity argument needs KitKat or
					// later; older devices use the default placement.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) menu = new PopupMenu(getActivity(), view, Gravity.RIGHT);
					else menu = new PopupMenu(getActivity(), view);

					menu.getMenu().add(R.string.remove);
					menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override public boolean onMenuItemClick(MenuItem item) {
							api.deleteComment(comment.id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
								@Override public void onNext(Object o) {
									// The row is dropped from the local list and the adapter is
									// notified, instead of fetching the list again.
									comments.remove(position);
									((BaseAdapter)list.getAdapter()).notifyDataSetChanged();
								}
							});
							return true;
						}
					});
					menu.show();
					return true;
				}
				return false;
			}
		});
	}

	private void reloadComments() {
		// Results are observed on uiScheduler because setComments touches views; a successful
		// fetch replaces the whole list.
		api.getComments(message.id).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<Comment>>() {
			@Override
			public void onNext(ArrayList<Comment> newComments) {
				comments = newComments;
				setComments();
			}
		});
	}

	private void setComments() {
		// A new adapter is built on every call, binding each comment to the item_comment layout
		// through BR.comment.
		list.setAdapter(new DataBindingListAdapter(comments, R.layout.item_comment, BR.comment));
		binding.evComments.setLoadingFinished(comments);
		// The scroll is posted as a Runnable instead of run at once, so it happens after the new
		// rows are set. Scrolling to comments.size() targets the end of the list, for example
		// position 5 for five comments.
		post(new Runnable() {
			@Override
			public void run() {
				list.smoothScrollToPosition(comments.size());
			}
		});
	}
}
