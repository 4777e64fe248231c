/*
 * Shows a dialog where the user edits a phone number and an e-mail, prefilled from a UserObject,
 * and sends the edited object back to the target fragment. setParametrs supplies the object before
 * the dialog is shown. onCreateView fills the fields and binds the object, and onViewCreated wires
 * Cancel and Save. Save only goes ahead when the phone field is non-empty.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import icepick.Icicle;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.DialogContactDataBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.network.UserObject;

import dravedor.util.KeyboardFn;

public class ContactDataDialogFragment extends BaseDialogFragment {
    /**
     * Stores the object to edit and switches the dialog to the no-title style, returning this so
     * the call can be chained. It must run before the view is created for the fields to be
     * prefilled.
     */
    public ContactDataDialogFragment setParametrs(UserObject userObject) {
        LogS.v();
        this.userObject = userObject;
        setStyle(STYLE_NO_TITLE, 0);
        return this;
    }

    @Inject
    Toaster toaster;

    @Icicle
    UserObject userObject;

    DialogContactDataBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogS.v();
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_contact_data, container, false);
        // Only non-null values are copied into the fields. With no object supplied a fresh empty
        // UserObject is made, so the binding and the Save handler never see null.
        if (userObject != null) {
            if (userObject.phone != null) {
                binding.etPhone.setText(userObject.phone);
            }
            if (userObject.email != null) {
                binding.etMail.setText(userObject.email);
            }
        } else {
            userObject = new UserObject();
        }
        binding.setObject(userObject);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogS.v();
        binding.bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                dismiss();
                LogS.v();
            }
        });
        binding.bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogS.v();
                // An empty phone keeps the dialog open with a toast. The e-mail may be left empty
                // and is then stored as an empty string.
                if (binding.etPhone.getText().toString().isEmpty()) {
                    toaster.toast(R.string.write_number_phone);
                } else {
                    hideKeyBoard();
                    // The text is written into userObject itself before that object is put into
                    // the Intent under the key "userObject".
                    userObject.phone = binding.etPhone.getText().toString();
                    userObject.email = binding.etMail.getText().toString();
                    Intent i = new Intent();
                    i.putExtra("userObject", (Parcelable) userObject);
                    // The result is delivered by calling onActivityResult directly, with request
                    // code 0 and RESULT_OK, and then the dialog closes.
                    getTargetFragment().onActivityResult(0, Activity.RESULT_OK, i);
                    dismiss();
                }
            }
        });
    }

    private void hideKeyBoard() {
        KeyboardFn.hideKeyboard(getActivity(), binding.etPhone);
        KeyboardFn.hideKeyboard(getActivity(), binding.etMail);
    }
}
