package llc.blablatel.lib.screen.countries;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Country;
import llc.blablatel.lib.data.repository.CountryRepository;
import llc.blablatel.lib.screen.login.VerifyPhoneActivity;

/**
 * Lists the countries with their dial codes; a tap returns the chosen Country as the result.
 */
public class CountriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);

        final List<Country> countries = new CountryRepository().getCountries();
        List<String> titles = new ArrayList<>();
        for (Country country : countries) {
            titles.add(country.getTitle() + " (+" + country.getCode() + ")");
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra(VerifyPhoneActivity.EXTRA_COUNTRY, countries.get(position));
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
