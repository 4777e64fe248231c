/*
 * Lets the user finish an order for an event by entering contact email and phone, an address
 * picked on a map or typed in, a comment, and reminder and agreement checkboxes. setParametrs
 * supplies order and event, which onCreateView, updateView and the listeners set in onViewCreated
 * all read and write directly, so both must be set before the view is built. Sending posts the
 * order when it has no fullOrder yet, then edits it by id and replaces this screen with the
 * order's full info. A back press instead returns the edited order to the target fragment.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import icepick.Icicle;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenCommentOrderBinding;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.FullOrder;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortOrder;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.dialogFragment.ContactDataDialogFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.welcome.screen.AgreementFragment;

import rx.functions.Action0;

import dravedor.util.KeyboardFn;

public class CommentOrderFragment extends BaseFragment implements BackPressedListener
{
    /**
     * Request code for the place picker, matched against results coming through the activity's
     * result stream.
     */
    private static final int PLACE_PICKER_REQUEST = 6069;

    @Inject User user;
    @Inject ServerApi api;

    /**
     * Assigned in onCreateView; updateView and every listener assume it is non-null.
     */
    ScreenCommentOrderBinding binding;
    /**
     * order and event are kept in saved state, so a recreated fragment still has them.
     */
    @Icicle Order order;
    @Icicle Event event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleId = R.string.comments;
        // updateView reads binding, which is only assigned in onCreateView, so it is posted rather
        // than called here.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                updateView();
            }
        });
    }

    /**
     * Returns this, so creating the fragment and setting its parameters chain in one expression.
     */
    public CommentOrderFragment setParametrs(Order order, Event event)
    {
        this.order = order;
        this.event = event;

        return this;
    }

    private void updateView()
    {
        binding.etEmail.setText(order.email);
        // An empty phone shows as the "+7" prefix so the user only types the rest; order.phone
        // itself is unchanged until send copies the field back.
        binding.etPhone.setText(TextUtils.isEmpty(order.phone) ? "+7" : order.phone);

        updateAddress();
    }

    /**
     * A null or empty address shows as empty text.
     */
    private void updateAddress()
    {
        binding.tvAddress.setText(TextUtils.isEmpty(order.address) ? "" : order.address);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binds order and event to the layout. A stored comment is restored into the text field,
        // and only the first event image, if there is one, is bound.
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_comment_order, container, false);

        binding.setOrder(order);

        if (order.comment != null && !order.comment.isEmpty())
            binding.etText.setText(order.comment);

        binding.setEvent(event);

        if (event.images != null && !event.images.isEmpty())
            binding.setImageUrl(event.images.get(0));

        return binding.getRoot();
    }

    /**
     * Appends the agreement text to the checkbox label as a single link that opens
     * AgreementFragment, drawn in the t_accent color.
     */
    private void setSpanAgree()
    {
        String agreeTextSpan = getString(R.string.agree_with_rules_clicked_span);
        // Without LinkMovementMethod the ClickableSpan would receive no clicks.
        binding.cbAgree.setMovementMethod (LinkMovementMethod.getInstance());

        SpannableString rules = new SpannableString(agreeTextSpan);
        ClickableSpan span = new ClickableSpan()
        {
            @Override
            public void onClick (View widget) {
                getFragmentStack().push(new AgreementFragment());
            }

            @Override
            public void updateDrawState (TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.t_accent));
            }
        };
        // The span covers the whole text, from 0 to its length.
        rules.setSpan(span, 0, rules.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.cbAgree.append(rules);
        // The plain agreement text is also kept as the checkbox tag.
        binding.cbAgree.setTag(agreeTextSpan);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Send validates before any request. The phone must be non-empty, then the agreement box
        // must be checked, and each failing case shows its own alert. Only when both pass is
        // sendOrder called; email is copied with no check.
        binding.bSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                order.phone = binding.etPhone.getText().toString();
                order.email = binding.etEmail.getText().toString();

                if (order.phone == null || order.phone.isEmpty())
                    showAlert(R.string.input_phone);
                else if (!binding.cbAgree.isChecked())
                    showAlert(R.string.accept_ofert);
                else
                {
                    showAlert(R.string.thank_you);
                    sendOrder();
                }
            }
        });

        // Checking "call me" needs at least 10 characters in the phone field, otherwise the box is
        // unchecked again with a toast. For example, the "+7" prefix alone (2 characters) fails,
        // while "+71234567890" (12) passes. Unchecking is never blocked.
        binding.cbLetCallMe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!binding.cbLetCallMe.isChecked())
                    return;

                if (binding.etPhone.getText().length() < 10)
                {
                    showToast(R.string.enter_a_valid_phone);
                    binding.cbLetCallMe.setChecked(false);
                }
            }
        });
        // remind follows the checkbox directly, so it is current whenever the order is sent or
        // returned.
        binding.cbRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                order.remind = isChecked;
            }
        });

        // Tapping the background takes focus off the comment field by moving it to ivEvents, and
        // hides the keyboard.
        binding.llCommentOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                binding.etText.clearFocus();
                binding.ivEvents.requestFocusFromTouch();
                KeyboardFn.hideKeyboard(getActivity());
            }
        });

        // Missing contact data is filled from the logged-in user only when the order has none, so
        // values already on the order are kept.
        if (order.email == null)
            order.email = user.get().email;
        if (order.phone == null)
            order.phone = user.get().phone;

        binding.rlAddress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectAddress();
            }
        });

        setSpanAgree();

        ((BaseActivity)getActivity()).activityResults()
             .observeOn(uiScheduler)
             .subscribe(new ViewSubscription<BaseActivity.ActivityResult>()
             {
                 @Override
                 public void onNext(BaseActivity.ActivityResult result)
                 {
                     // The picker is started from the activity, so its result arrives through the
                     // activity's result stream. Results with any other request code are ignored.
                     if (result.requestCode != PLACE_PICKER_REQUEST)
                         return;

                     // A cancel is silent; any other result code that is not OK shows the places
                     // quota toast.
                     if (result.resultCode == Activity.RESULT_OK)
                     {
                         Place place = PlacePicker.getPlace(result.data, getActivity());

                         String name = null;
                         if (!TextUtils.isEmpty(place.getName()))
                             name = place.getName().toString();
                         String address = null;
                         if (!TextUtils.isEmpty(place.getAddress()))
                             address = place.getAddress().toString();

                         // Builds the address from the place's name and address, whichever exist.
                         // "Cafe" and "Main St 1" give "Cafe, Main St 1", either one alone gives
                         // just that value, and neither gives "".
                         String street = "";
                         if (name != null && address != null)
                             street = String.format("%1$s, %2$s", name, address);
                         else if (name != null)
                             street = String.format("%s", name);
                         else if (address != null)
                             street = String.format("%s", address);

                         order.address = street;
                         updateAddress();
                     }
                     else if (result.resultCode != Activity.RESULT_CANCELED)
                         showToast(R.string.places_api_quota_failed);
                 }
             });
    }

    /**
     * Copies a non-empty comment into order, so an empty field keeps any earlier comment. It then
     * disables send while the requests run.
     */
    private void sendOrder()
    {
        String comment = binding.etText.getText().toString();
        if (comment != null && !comment.isEmpty())
            order.comment = comment;

        binding.bSend.setEnabled(false);
        // A new order is first posted to obtain a fullOrder, whose id editOrder then uses. An
        // order that already has one goes straight to editOrder.
        if (order.fullOrder == null)
            api.postOrder(new ShortOrder().setOrder(order))
                    .observeOn(uiScheduler)
                    .doOnTerminate(new Action0()
                    {
                        @Override
                        public void call()
                        {
                            binding.bSend.setEnabled(true);
                        }
                    })
                    .subscribe(new FragmentSubscription<FullOrder>()
                    {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(FullOrder fullOrder)
                        {
                            order.fullOrder = fullOrder;
                            editOrder();
                        }
                    });
        else
            editOrder();
    }

    /**
     * Sends the current order as an edit of fullOrder.id and re-enables send when the request
     * ends. On success it stores the returned fullOrder and replaces this screen with
     * OrderFullInfoFragment.
     */
    private void editOrder()
    {
        api.editOrder(order.fullOrder.id, new ShortOrder().setOrder(order))
                .observeOn(uiScheduler)
                .doOnTerminate(new Action0()
                {
                    @Override
                    public void call()
                    {
                        binding.bSend.setEnabled(true);
                    }
                })
                .subscribe(new FragmentSubscription<FullOrder>()
                {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(FullOrder fullOrder)
                    {
                        order.fullOrder = fullOrder;
                        getFragmentStack().replace(new OrderFullInfoFragment().setOrder(order));
                    }
                });
    }

    /**
     * Opens the contact dialog prefilled with the user's avatar and the order's email and phone.
     * Target request code 0 routes its result to onActivityResult.
     */
    private void showContactDataDialog()
    {
        UserObject userObject = new UserObject();
        userObject.avatar = user.get().avatar;
        userObject.email = order.email;
        userObject.phone = order.phone;

        ContactDataDialogFragment contactDataDialogFragment = new ContactDataDialogFragment().setParametrs(userObject);
        contactDataDialogFragment.setTargetFragment(this, 0);
        contactDataDialogFragment.show(getFragmentManager(), "tag");
    }

    /**
     * A popup anchored to the address row offers picking the address on the map or typing it.
     */
    private void selectAddress()
    {
        PopupMenu menu = new PopupMenu(getActivity(), binding.rlAddress);
        menu.inflate(R.menu.select_address);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.pick_on_map:
                        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                        try {
                            // Building or starting the picker intent can throw when the services
                            // are unavailable; that case becomes a toast.
                            getActivity().startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
                        } catch (Exception ex) {
                            showToast(R.string.services_not_available);
                        }
                        break;
                    case R.id.manual:
                        // Manual entry edits the address in an EditText. order changes only when
                        // OK is pressed, with surrounding spaces trimmed.
                        final EditText et = new EditText(getActivity());
                        et.setText(order.address);
                        CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                                            .setTitle(R.string.address)
                                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    order.address = et.getText().toString().trim();
                                                    updateAddress();
                                                    KeyboardFn.showKeyboard(et);
                                                }
                                            }),
                                            et, null)
                                       .show();
                        break;
                }
                // Every menu item counts as handled.
                return true;
            }
        });
        menu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 0 with RESULT_OK and data is accepted. The contact result is applied
        // only if it carries a non-empty phone; it then also sets shouldCall and rebinds the
        // order.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null)
        {
            UserObject userObject = data.getParcelableExtra("userObject");
            if (userObject != null && userObject.phone != null && !userObject.phone.isEmpty())
            {
                order.shouldCall = true;
                order.email = userObject.email;
                order.phone = userObject.phone;

                binding.setOrder(order);
            }
        }
    }

    /**
     * On back, the comment text is saved into order even when empty. The order is then handed to
     * the target fragment under request code 0 before this screen pops itself, so a target
     * fragment must be set.
     */
    @Override
    public boolean allowBackPress()
    {
        order.comment = binding.etText.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("order", order);

        getTargetFragment().onActivityResult(0, Activity.RESULT_OK, intent);
        getFragmentStack().pop();

        return false;
    }
}
