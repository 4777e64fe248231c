/*
 * Screen that shows the chosen city, with buttons that open BillCatalogFragment for a film type or
 * for liked films. The city comes from one of three sources: the Icepick restore, the nearest city
 * from obtainNearestRamblerCity at creation, or the result of the city search screen. Opening a
 * catalog needs a city with an id.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import icepick.Icicle;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ScreenBillBinding;
import pro.zenroto.lifestory.android.ensuring.CallSupportClick;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Film;

public class BillFragment extends BaseEventsFragment {
    private ScreenBillBinding binding;

    @Icicle
    City city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obtainNearestRamblerCity().observeOn(uiScheduler).subscribe(new FragmentSubscription<City>() {
            @Override
            public void onNext(City nearest) {
                // A city that was restored or picked by the user is not overwritten by the nearest
                // one, which may arrive later.
                if (city != null)
                    return;
                city = nearest;
                binding.setCity(nearest);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_bill, container, false);
        titleId = R.string.t_bill;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bPresentsCall.setOnClickListener(new CallSupportClick());
        binding.bSelectCity.setOnClickListener(citySelectForRamblerClickListener);
        binding.setCity(city);
        // Each type button carries its Film.Type in its tag, and that tag becomes the catalog's
        // type.
        binding.setShowClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catalog requests data by city.id, so a missing city or id shows a prompt to
                // choose a city instead.
                if (city == null || city.id == null)
                    showToast(R.string.choose_city);
                else
                    getFragmentStack().push(new BillCatalogFragment().set((Film.Type) v.getTag(), city));
            }
        });
        binding.llLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (city == null || city.id == null)
                    showToast(R.string.choose_city);
                else
                    getFragmentStack().push(new BillCatalogFragment().set(Film.Type.like, city));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQ_CODE_CITY that carries a "city" extra replaces the current
        // city.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQ_CODE_CITY && data.hasExtra("city")) {
            city = data.getParcelableExtra("city");
            binding.setCity(city);
        }
    }
}
