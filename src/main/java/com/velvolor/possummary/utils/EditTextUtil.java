package com.velvolor.possummary.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolor.possummary.R;

/**
 * Behaviours shared by the input fields: search on the keyboard's search key, show/hide a
 * password, and amounts with at most two decimals.
 */
public class EditTextUtil {

    public interface EditTextSearchListener {
        void search(View view, String content);
    }

    public interface EditTextNumberListener {
        void editTextNumber(double number);
    }

    /**
     * The keyboard shows a search key; pressing it (or enter) hides the keyboard and calls the
     * listener with the trimmed text.
     */
    public static void searchEditText(final EditText editText, final EditTextSearchListener listener) {
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enterDown) {
                    hideKeyboard(v);
                    if (listener != null) {
                        listener.search(v, v.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Toggles the password between hidden and shown, with the eye icon to match, and keeps the
     * cursor at the end.
     */
    public static void setEditTextEyeVisible(EditText editText, ImageView eye) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (eye != null) {
                eye.setImageResource(R.drawable.ic_eye_visible);
            }
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (eye != null) {
                eye.setImageResource(R.drawable.ic_eye_invisible);
            }
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * Keeps an amount field to a number with at most two decimals: "." becomes "0.", "05"
     * becomes "5", a third decimal or a second dot is dropped. The listener gets the value after
     * each change (0 for an empty field).
     */
    public static void numberDotTwoEditText(final EditText editText, final EditTextNumberListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = fixAmount(text);
                if (!fixed.equals(text)) {
                    // Setting the text calls this watcher again with the fixed text.
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                    return;
                }
                if (listener != null) {
                    double value = 0;
                    if (fixed.length() > 0 && !fixed.equals(".")) {
                        value = Double.parseDouble(fixed);
                    }
                    listener.editTextNumber(value);
                }
            }
        });
    }

    private static String fixAmount(String text) {
        StringBuilder sb = new StringBuilder();
        boolean hasDot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (hasDot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                }
                sb.append(c);
            } else if (c == '.' && !hasDot) {
                hasDot = true;
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            }
        }
        // No leading zeros before other digits: "05" -> "5", "00.5" -> "0.5"
        while (sb.length() > 1 && sb.charAt(0) == '0' && sb.charAt(1) != '.') {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
