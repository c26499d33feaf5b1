package llc.blablatel.lib.screen.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import llc.blablatel.lib.R;
import llc.blablatel.lib.utils.Helper;

/**
 * Shows one text resource (HTML allowed) under a title resource.
 */
public class TextActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_TEXT = "EXTRA_TEXT";

    public static void start(@NonNull Activity activity, @StringRes int title, @StringRes int text) {
        Intent intent = new Intent(activity, TextActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        int title = getIntent().getIntExtra(EXTRA_TITLE, 0);
        int text = getIntent().getIntExtra(EXTRA_TEXT, 0);
        if (title != 0) {
            setTitle(title);
        }
        TextView textView = findViewById(R.id.text);
        if (text != 0) {
            textView.setText(Helper.fromHtml(getString(text)));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
