/*
 * Compound input row that inflates a layout holding an EditText, a clear button and a background
 * container, and keeps the text's content and length in public fields that a TextWatcher updates.
 * The clear button is shown only while the field has focus and holds text; clicking it empties the
 * field and reports to the ICallBack. Only the four-argument constructor inflates and wires the
 * views, so the setters below rely on that constructor having been used.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;

public class CleanEditTextView extends LinearLayout {
    private LayoutInflater inflater;
    public EditText editText;
    /**
     * Mirrors the EditText after each change; it starts empty and onTextChanged replaces it with a
     * non-null string.
     */
    public String editTextContent = "";
    boolean enabled;
    LinearLayout passwordLayout;
    ImageButton cleanButton;
    public int editTextLength;
    ICallBack callBack;
    int tagPosition;

    public CleanEditTextView(Context context) {
        super(context);
    }

    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanEditTextView(Context context, final ICallBack callBack, int tagPosition, String hintString) {
        super(context);
        this.callBack = callBack;
        this.tagPosition = tagPosition;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, then added with MATCH_PARENT width and WRAP_CONTENT height.
        View view = inflater.inflate(R.layout.clean_edittext_view, null);
        editText = (EditText) view.findViewById(R.id.password);
        editText.setHint(hintString);
        passwordLayout = (LinearLayout) view.findViewById(R.id.password_lin);
        editText.setTag(tagPosition);
        cleanButton = (ImageButton) view.findViewById(R.id.password_clean);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the button even when text is present.
                if (hasFocus && !editText.getText().toString().equals("")) {
                    cleanButton.setVisibility(View.VISIBLE);
                } else {
                    cleanButton.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextContent = s.toString();
                int length = editTextContent.length();
                editTextLength = length;
                // Past 16 characters the hint is cleared and recoloured; the watcher does not
                // restore it if the text gets shorter again.
                if (length > 16) {
                    editText.setHintTextColor(getResources().getColor(R.color.book_body));
                    cleanHint();
                }
                // Visibility is only updated here when a callback was supplied, and typing into an
                // unfocused field leaves the button as it was.
                if (callBack != null) {
                    if (s.length() == 0) {
                        cleanButton.setVisibility(View.GONE);
                    } else if (editText.isFocused()) {
                        cleanButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cleanButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged, which resets the content fields and
                // hides the button (when a callback exists) before the callback runs.
                editText.setText("");
                if (null != callBack) {
                    callBack.success(enabled, CleanEditTextView.this);
                }
            }
        });
        addView(view, params);
    }

    public void clearText() {
        editText.setText("");
    }

    public void focusEditText() {
        editText.requestFocus();
    }

    public void setPasswordStyle() {
        editText.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
    }

    public void cleanBackGroud() {
        passwordLayout.setBackgroundColor(0);
    }

    public void cleanHint() {
        editText.setHint("");


    }

    public String getEditTextContent() {
        return editTextContent;
    }

    public int getEditTextLength() {
        return editTextLength;
    }

    public void setMHint(String s) {
        editText.setHint(s);
    }

    public void setNumStyle() {
        // Allows digits and a decimal point, with no sign.
        editText.setKeyListener(new DigitsKeyListener(false, true));
    }

    public void setText(String s) {
        editText.setText(s);
    }

}
