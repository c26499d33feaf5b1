/*
 * Phone keypad view that inflates keyboard_view into itself and wires the digit, star, hash and
 * backspace keys. Each tapped number key's content description is appended to the phone field
 * while a short DTMF tone plays. After every click or long click it refreshes whether backspace is
 * enabled and reports the full field text, plus the typed character if any, to the optional
 * listener. Long-pressing 0 inserts a plus sign, and long-pressing backspace clears the field. The
 * ToneGenerator created in init is released when the view leaves the window.
 */
package llc.blablatel.lib.screen.general;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;

public class KeyboardView extends FrameLayout implements
        View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Field holding the typed number; getInputText reads it and each key action edits it.
     */
    public EditText mPhoneField;

    private ToneGenerator mToneGenerator;

    @Nullable
    private OnKeyboardClickListener mOnKeyboardClickListener;
    private Integer textSizeSmall;
    private Integer textColorSmall;

    public KeyboardView(Context context) {
        super(context);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Typed shortcut for findViewById. The result type is inferred from the assignment, so a wrong
     * id or type fails at run time with a ClassCastException.
     */
    protected <T extends View> T $(int id) {
        return super.findViewById(id);
    }

    private void init() {
        // Must be read before initViews runs, since initKey applies these to the letters on each
        // key.
        textSizeSmall = getResources().getDimensionPixelSize(R.dimen.text_12);
        textColorSmall = getResources().getColor(R.color.text_primary);

        FrameLayout.inflate(getContext(), R.layout.keyboard_view, this);
        initViews();

        AudioManager audioManager =
                (AudioManager)
                        App.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Tone volume follows the ring volume; 7 when the audio service is unavailable
        int audioManagerVolume = 7;
        if (audioManager != null) {
            audioManagerVolume = audioManager.getStreamVolume(
                    AudioManager.STREAM_RING);
        }

        // Tone volume is the ring volume times 14; for example, ring volume 5 gives 70 on
        // ToneGenerator's 0 to 100 scale. The tones play on the music stream.
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC,
                audioManagerVolume * 14
        );

        mToneGenerator.stopTone();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the tone generator's native resources when the view leaves the window.
        mToneGenerator.release();
    }

    private void initViews() {
        mPhoneField = $(R.id.phone_number);

        initKey(R.id.t9_key_0);
        initKey(R.id.t9_key_1);
        initKey(R.id.t9_key_2);
        initKey(R.id.t9_key_3);
        initKey(R.id.t9_key_4);
        initKey(R.id.t9_key_5);
        initKey(R.id.t9_key_6);
        initKey(R.id.t9_key_7);
        initKey(R.id.t9_key_8);
        initKey(R.id.t9_key_9);
        initKey(R.id.t9_key_star);
        initKey(R.id.t9_key_backspace);
        initKey(R.id.t9_key_hash);
    }

    public void setOnKeyboardClickListener(@Nullable OnKeyboardClickListener onKeyboardClickListener) {
        mOnKeyboardClickListener = onKeyboardClickListener;
    }

    @Override
    public void onClick(View view) {
        String digit = null;
        // Backspace removes only the last character. On an empty field nothing changes, and digit
        // stays null.
        if (view.getId() == R.id.t9_key_backspace) {
            Editable digits = mPhoneField.getText();
            int length = digits.length();
            if (length > 0) {
                digits.delete(length - 1, length);
            }
        } else if (view.getTag() != null && "number_button".equals(view.getTag())) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getContentDescription();
            mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100);
            mPhoneField.append(text);
            digit = String.valueOf(text);
        }

        // Runs after every click so that backspace is disabled whenever the field becomes empty.
        // It then reports the whole text and the added character, or null for backspace.
        setBackspaceState();
        onKeyboardClick(getInputText(), digit);
    }

    private void setBackspaceState() {
        if (getInputText().length() > 0) {
            $(R.id.t9_key_backspace).setEnabled(true);
        } else {
            $(R.id.t9_key_backspace).setEnabled(false);
        }
    }

    public String getInputText() {
        return mPhoneField.getText().toString();
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        String digit = null;

        // Long-pressing 0 adds a plus sign instead of a zero.
        if (id == R.id.t9_key_0) {
            mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 200);
            mPhoneField.append("+");
            digit = "+";
            setBackspaceState();
        }

        // Long-pressing backspace empties the whole field, and digit stays null.
        if (view.getId() == R.id.t9_key_backspace) {
            mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 200);
            mPhoneField.setText("");

        }

        setBackspaceState();
        onKeyboardClick(getInputText(), digit);
        // Returning true consumes the press, so onClick does not also run and add a 0 or delete
        // one character.
        return true;
    }

    private void onKeyboardClick(String text, @Nullable String digit) {
        // Forwards only when a listener is set; events before setOnKeyboardClickListener are
        // dropped.
        if (mOnKeyboardClickListener != null) {
            mOnKeyboardClickListener.onKeyboardClick(text, digit);
        }
    }

    public interface OnKeyboardClickListener {
        void onKeyboardClick(String text, @Nullable String digit);
    }

    private void initKey(Integer id) {
        $(id).setOnClickListener(this);

        // Only 0 and backspace get long-click handling, matching the two cases in onLongClick.
        if (id == R.id.t9_key_0 || id == R.id.t9_key_backspace) {
            $(id).setOnLongClickListener(this);
        }

        if (id == R.id.t9_key_backspace) {
            // Sets the initial enabled state of backspace from the field's current text.
            setBackspaceState();
        } else {
            TextView keyTextView = $(id);

            // For a label "2\nABC", split gives "2" and "ABC". The letters part gets the small
            // size, color and sans-serif font and is joined back under the digit. Labels that do
            // not split into exactly two parts keep their plain text.
            String[] keyParts = keyTextView.getText().toString().split("\n");
            if (keyParts.length == 2) {
                SpannableString lettersSpan = new SpannableString(keyParts[1]);
                lettersSpan.setSpan(new AbsoluteSizeSpan(textSizeSmall), 0, keyParts[1].length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                lettersSpan.setSpan(new ForegroundColorSpan(textColorSmall), 0, keyParts[1].length(), 0);
                lettersSpan.setSpan(new TypefaceSpan("sans-serif"), 0, keyParts[1].length(), 0);
                keyTextView.setText(TextUtils.concat(keyParts[0], "\n", lettersSpan));


            }
        }
    }
}
