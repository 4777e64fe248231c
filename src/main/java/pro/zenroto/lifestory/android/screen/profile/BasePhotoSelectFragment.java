/*
 * Base for fragments that show a grid of photos to pick from, wrapped in an EmptyView. Subclasses
 * fill the grid with a PhotoGridAdapter built over the photo list and a selected list shared with
 * the caller, and they implement setRightButton. In multi-choice mode a tap toggles the photo in
 * the selected list and calls setRightButton again. In single-choice mode a tap goes to the
 * listener given to setSingleChooseTapListener; without one, it pops the fragment stack and
 * returns the photo's identifier under "selectedImage". The singleChoose flag has to be set before
 * onViewCreated, because that method reads it.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.Viewable;
import pro.zenroto.lifestory.android.view.EmptyView;

public abstract class BasePhotoSelectFragment extends BaseFragment {

	protected EmptyView empty_EV;
	@Inject protected Picasso picasso;
	protected GridView photos_GV;
	/**
	 * Kept across recreation by the Icicle helper; false lets the user select several photos.
	 */
	@Icicle boolean singleChoose;
	@Deprecated private View.OnClickListener onPhotoClick;

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public BasePhotoSelectFragment setSingleChoose() {
		singleChoose = true;
		return this;
	}

	/**
	 * The listener is not part of the saved state, so a recreated fragment has none, and taps then
	 * fall back to popping the stack.
	 */
	protected void setSingleChooseTapListener(View.OnClickListener clickListener) {
		onPhotoClick = clickListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		empty_EV = new EmptyView(getActivity());
		// Inflating against the EmptyView with attachToRoot false gives the grid layout params for
		// that parent without adding it; setContent then places the grid.
		photos_GV = (GridView) inflater.inflate(R.layout.screen_select_photos, empty_EV, false);
		empty_EV.setContent(photos_GV);
		return empty_EV;
	}

	@Override
	public void onPause() {
		super.onPause();
		empty_EV.freeRefreshing();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		savable.put("photos", photos_GV);

		// Single-choice mode sets up no right button, because a tap ends the selection instead of
		// adding to it.
		if (!singleChoose) setRightButton();
	}

	/**
	 * Called from onViewCreated in multi-choice mode and again after every toggle, so
	 * implementations can reflect the current contents of the selected list.
	 */
	protected abstract void setRightButton();

	class PhotoGridAdapter extends BaseAdapter {

		private final List<Viewable> photos;
		/**
		 * This is the caller's own list: toggles add to it and remove from it directly, so the
		 * caller sees the selection without a copy.
		 */
		private final List<Viewable> selected;

		PhotoGridAdapter(List<Viewable> photos, List<Viewable> selected) {
			this.photos = photos;
			this.selected = selected;
		}

		@Override public int getCount() {
			return photos.size();
		}

		@Override public Object getItem(int i) { return photos.get(i); }

		@Override public long getItemId(int i) { return 0; }

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ContentHolder holder;
			// A recycled cell keeps its ContentHolder in its tag, so the view lookups happen only
			// when the cell is first inflated.
			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_photo, null);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
				holder = new ContentHolder();
				ButterKnife.inject(holder, view);
				view.setTag(holder);
			} else { holder = (ContentHolder) view.getTag(); }

			Viewable item = photos.get(i);

			// The current Viewable goes into the image's tag so OnPhotoClick knows which photo was
			// tapped, even when a recycled cell now shows a different item.
			holder.photo.setTag(item);
			// The checkbox and indicator are set on every bind, because a recycled cell still
			// carries the state of its previous item.
			boolean check = selected.contains(item);
			holder.selected_CB.setChecked(check);
			holder.selected_V.setVisibility(check ? View.VISIBLE : View.GONE);
			item.view(picasso).fit().centerCrop().into(holder.photo);

			return view;
		}

		class ContentHolder {
			@InjectView(R.id.iv_photo_select)    ImageView photo;
			@InjectView(R.id.cb_select_photo_1)  CheckBox selected_CB;
			@InjectView(R.id.iv_selected_indicator)    View selected_V;

			@OnClick(R.id.iv_photo_select)
			void OnPhotoClick(View v) {
				if (singleChoose) {
					if (onPhotoClick != null) { onPhotoClick.onClick(v); }
					else {
						Bundle args = new Bundle();
						args.putString("selectedImage", ((Viewable) v.getTag()).getIdentificator());
						getFragmentStack().popReturnArgs(args);
					}
				} else {
					// The new state is the inverse of the checkbox, which getView keeps in step
					// with the selected list; for example, an unchecked photo becomes checked and
					// is appended.
					boolean check = !selected_CB.isChecked();
					if(check) selected.add((Viewable) v.getTag());
					else selected.remove(v.getTag());
					selected_CB.setChecked(check);
					selected_V.setVisibility(check ? View.VISIBLE : View.GONE);
					setRightButton();
				}
			}
		}
	}
}
