/*
 * Stand-in for the Google Places picker screen (play-services-places of this era is not served): a
 * plain form for a place's name, address and coordinates; "Select" hands them back as the result.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

/**
 * Shows a form of four text fields instead of the Places library's map of nearby places, and
 * returns what was typed as the result.
 */
public class PlacePickerActivity extends Activity {
    private EditText name;
    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        name = field(form, "Name", InputType.TYPE_CLASS_TEXT);
        address = field(form, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(form, "Latitude", number);
        longitude = field(form, "Longitude", number);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                select();
            }
        });
        form.addView(select);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    private void select() {
        LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(latitude.getText().toString()), Double.parseDouble(longitude.getText().toString()));
        } catch (NumberFormatException e) {
            // Empty or non-numeric coordinates keep the screen open, and the error shows on
            // latitude even when only longitude is wrong.
            latitude.setError("Coordinates are numbers");
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, name.getText().toString())
                .putExtra(PlacePicker.EXTRA_ADDRESS, address.getText().toString())
                .putExtra(PlacePicker.EXTRA_LAT_LNG, latLng));
        finish();
    }
}
